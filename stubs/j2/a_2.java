package j2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * an adapter's status.
 */
public interface a_2 {
    String getDescription();

    int a();
}
