package e2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a load error.
 */
public class m_2 extends a_2 {
    public m_2(String message) {
        super(message);
    }
}
