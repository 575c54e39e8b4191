package e2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the ad request, built by new g_2.a_2().c().
 */
public class g_2 {
    public static class a_2 {
        public g_2 c() {
            return new g_2();
        }
    }
}
