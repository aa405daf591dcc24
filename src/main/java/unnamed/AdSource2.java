/*
 * Contract for an ad source that loads through an AdLoader, reports failures by message, and
 * exposes a priority.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdSource2 {
    void setCallback(LoadCallback callback);

    void load(AdLoader adLoader, LoadCallback callback);
    int getPriority();

    
    public interface LoadCallback {
        void onFailure(String errorMessage);
    }
}
