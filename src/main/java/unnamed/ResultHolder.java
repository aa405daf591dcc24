/*
 * Forwarder that tolerates a null target: onResult passes the data to the wrapped callback, or
 * drops it when that callback is null.
 */
package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

/**
 * 持有一个结果回调，收到结果时转给它（可为空）
 */
public class ResultHolder<T> implements ResultCallback<T> {
    public final ResultCallback<T> callback;

    public ResultHolder(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(T data) {
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
