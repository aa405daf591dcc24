/*
 * Contract exposing a settable priority and a source name, receiving each AdLoader's result and
 * answering whether an AdLoader is available.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdLoaderCallback {
    int getPriority();

    String getSourceName();

    void setPriority(int priority);

    void notifyLoaderResult(AdLoader finished, boolean success);

    boolean isLoaderAvailable(AdLoader adLoader);
}
