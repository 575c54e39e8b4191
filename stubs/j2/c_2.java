package j2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the initialization listener.
 */
public interface c_2 {
    void onInitializationComplete(b_2 initializationStatus);
}
