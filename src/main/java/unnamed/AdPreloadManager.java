/*
 * Lets later ad requests for a position id be held back behind a load already in flight for that
 * id. Callers use submit, which hands each request to one worker thread, so preload calls run one
 * at a time. Two shared structures record work in flight. loadGroups maps a position to the
 * cache-enabled request leading it and the requests queued behind that leader. loadingKeys lists
 * positions that have a non-cached load running. When a leader loads or fails, its listener calls
 * loadAd on every queued request and clears the group.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloadManager {

    /**
     * Each key is a leading request and its value is the list of requests waiting on it; a group
     * holds at most one key because the cache path only inserts into an empty group.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> loadGroups = new ConcurrentHashMap<>();

    /**
     * A list rather than a set, so an id appears once per concurrent non-cached load, and each
     * completion removes one occurrence.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The holder class is initialised on first call, which creates the single instance lazily.
     */
    public static AdPreloadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns at once. The callback later gets true when another load for the same position is
     * already tracked, and false otherwise.
     */
    public void submit(AdProxy adProxy, ResultCallback<Boolean> callback) {
        executor.execute(() -> preload(adProxy, callback));
    }

    private void preload(final AdProxy proxy, final ResultCallback<Boolean> callback) {
        final String adPosId = proxy.getAdPosId();
        // A null or empty id cannot be grouped, so the request is reported as not held back.
        if (TextUtils.isEmpty(adPosId)) {
            callback.onResult(false);
            return;
        }

        RequestKey requestKey = new RequestKey();
        requestKey.request = proxy;
        if (proxy.isCacheOn()) {
            // A non-cached load for this position is running, so the cached request returns true
            // without being queued anywhere.
            if (loadingKeys.contains(adPosId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), proxy.getAdPosId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onResult(true);
                return;
            }
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestGroup;
            if (loadGroups.containsKey(adPosId)) {
                requestGroup = loadGroups.get(adPosId);
                if (requestGroup == null) {
                    requestGroup = new ConcurrentHashMap<>();
                }
            } else {
                requestGroup = new ConcurrentHashMap<>();
                loadGroups.put(adPosId, requestGroup);
            }
            // A non-empty group already has a leader, so this request reports true and is not
            // added to that leader's pending list.
            if (!requestGroup.isEmpty()) {
                callback.onResult(true);
                return;
            }
            CopyOnWriteArrayList<RequestKey> list = new CopyOnWriteArrayList<>();
            // This request becomes the group's leader, with an empty pending list that later
            // non-cached requests append to.
            requestGroup.put(requestKey, list);
            requestKey.request.addListener(new PreloadListener(proxy) {
                @Override
                public void onAdLoaded() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), proxy.getAdPosId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Success and failure are handled the same way: each queued request gets its
                    // own loadAd call, and then the group is removed so the next request for this
                    // position can start a new one.
                    List<RequestKey> pendings = getPendingRequests(proxy);
                    if (pendings == null) {
                        return;
                    }

                    for (RequestKey holder : pendings) {
                        holder.request.loadAd();
                    }
                    loadGroups.remove(proxy.getAdPosId());
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), proxy.getAdPosId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    List<RequestKey> pendings = getPendingRequests(proxy);
                    if (pendings == null) {
                        return;
                    }
                    for (RequestKey holder : pendings) {
                        holder.request.loadAd();
                    }
                    loadGroups.remove(proxy.getAdPosId());
                }
            });
            callback.onResult(false);
        }
        else {
            // Example: cached request A for position p becomes leader and reports false; a
            // non-cached request B for p then lands here, is appended to A's list and reports
            // true; when A finishes, B.loadAd() runs and p's group is removed.
            if (loadGroups.containsKey(adPosId)) {
                //just wait the first request return, and then start load
                ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestGroup =
                        loadGroups.get(adPosId);
                if (requestGroup != null && !requestGroup.isEmpty()) {
                    RequestKey key = null;
                    for (RequestKey k : requestGroup.keySet()) {
                        key = k;
                        break;
                    }
                    if (key != null) {
                        CopyOnWriteArrayList<RequestKey> list = requestGroup.get(key);
                        if (list == null) {
                            list = new CopyOnWriteArrayList<>();
                            requestGroup.put(key, list);
                        }
                        list.add(requestKey);
                        callback.onResult(true);
                        return;
                    }
                }
            }
            // With no leader to wait on, this request runs alone and marks the position busy until
            // it finishes; cached requests for the same position return true in the meantime.
            requestKey.request.addListener(new PreloadListener(proxy) {
                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(adPosId);
                }

                @Override
                public void onAdFailed(String msg) {
                    loadingKeys.remove(adPosId);
                }
            });
            loadingKeys.add(adPosId);
            callback.onResult(false);
        }
    }

    private List<RequestKey> getPendingRequests(AdProxy proxy) {
        String sourcePosId = proxy.getAdPosId();
        // The null check has to come first, because ConcurrentHashMap throws NullPointerException
        // for a null key.
        if (sourcePosId == null) {
            return null;
        }
        if (loadGroups.containsKey(sourcePosId)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> requestGroup =
                    loadGroups.get(sourcePosId);

            if (requestGroup != null && !requestGroup.isEmpty()) {
                Set<RequestKey> keySet = requestGroup.keySet();
                for (RequestKey holder : keySet) {
                    CopyOnWriteArrayList<RequestKey> pending = requestGroup.get(holder);
                    if (pending != null) {
                        return pending;
                    }
                }
            }
        }
        return null;
    }

    private static class SingletonHolder {
        private static final AdPreloadManager instance = new AdPreloadManager();
    }

    private static class PreloadListener extends AdTimingListener {

        final AdProxy request;

        public PreloadListener(AdProxy request) {
            this.request = request;
        }
    }

    /**
     * Map lookups use the wrapped proxy's equals and hashCode, so request must be set before the
     * key goes into a map, or hashCode throws NullPointerException.
     */
    private static class RequestKey {

        private AdProxy request;

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RequestKey)) {
                return false;
            }

            RequestKey other = (RequestKey) object;
            return request.equals(other.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }
}
