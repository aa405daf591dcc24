/*
 * Forwards to Glide.with, which returns a RequestManager tied to the given context's lifecycle.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 取 Glide 的请求入口。
 */
public class GlideHolder {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
