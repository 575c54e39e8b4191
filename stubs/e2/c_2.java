package e2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * an ad inspector error.
 */
public class c_2 {
}
