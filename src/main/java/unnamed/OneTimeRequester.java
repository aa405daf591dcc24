/*
 * Posts a request for a MatchInfo until one succeeds. The key is owner plus testName, and on
 * success it is marked true in an MMKV store, so later calls for that key return early. While a
 * post is outstanding the key sits in pendingKeys, so repeat calls are skipped until onSuccess or
 * onError removes it. A failure leaves no mark, so the next call posts again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 一次性请求管理器
 * 用于处理单次请求任务，避免重复请求，并进行持久化存储
 */
public class OneTimeRequester {
  private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  private static volatile OneTimeRequester instance;
  /** 待处理的请求键值缓存 */
  private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

  private OneTimeRequester() {
  }

  /**
   * 获取单例实例
   * @return OneTimeRequester实例
   */
  public static OneTimeRequester getInstance() {
    if (instance == null) {
      synchronized (OneTimeRequester.class) {
        if (instance == null) {
          instance = new OneTimeRequester();
        }
      }
    }
    return instance;
  }

  /**
   * 发起一次性请求
   * @param matchInfo 包含请求所需的必要信息
   */
  public void request(MatchInfo matchInfo) {
    // Plain concatenation, so owner "ab" with test "c" gives the same key "abc" as owner "a" with
    // test "bc".
    String key = matchInfo.owner + matchInfo.testName;
    try {
      MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
      // decodeBool gives false for a key never written, so only a stored success stops the request
      // here.
      if (mmkv != null && mmkv.decodeBool(key)) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return;
      }
      // A key already in flight ends here without a second post.
      if (pendingKeys.contains(key)) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return;
      }
      pendingKeys.add(key);
      LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

      // Both callbacks capture the same key, so the pending entry is cleared whichever way the
      // request ends.
      SignedNetRequester.getInstance().postRequest(matchInfo, response -> onSuccess(key, matchInfo, response), error -> onError(matchInfo,key,error));
    } catch (Exception e) {
      LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
      // Clears the key if anything above threw, so a later call can try again. If the throw came
      // before the add, the remove does nothing.
      pendingKeys.remove(key);
    }
  }

  private void onSuccess(String key, MatchInfo matchInfo, JSONObject response) {
    MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
    if (mmkv != null) {
      // Only this path writes the mark, and if the store is unavailable nothing is recorded, so
      // the request can be posted again later.
      mmkv.encode(key, true);
    }
    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    pendingKeys.remove(key);
  }

  private void onError(MatchInfo matchInfo, String key,VolleyError error) {
    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
    // Writes nothing to the store, so the same MatchInfo will be posted again on its next request
    // call.
    pendingKeys.remove(key);
  }
}
