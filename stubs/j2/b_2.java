package j2;

import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the initialization status: a map of adapter names to their status.
 */
public interface b_2 {
    Map<String, a_2> a();
}
