/*
 * A fastjson bean holding three image URLs, a display condition and an action. preloadImages posts
 * work to the main thread, where Glide fetches each URL into its disk cache.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.basis.utils.AppHelper;

/**
 * 预加载图片数据
 */
public class PreloadImages{
    @JSONField(name = "img")
    public String img;

    @JSONField(name = "subImg")
    public String subImg;

    @JSONField(name = "movieImg")
    public String movieImg;


    public static class PreloadItem extends IndexedValue {

    }

    @JSONField(name = "erlouImgDispalyCondition")
    public int erlouImgDispalyCondition;

    @JSONField(name = "action")
    public String action;

    public void preloadImages(){
        // The Glide requests are started on the main thread through MainThreadDispatcher rather
        // than on the calling thread.
        MainThreadDispatcher.post(() -> this.doPreload());
    }

    private void doPreload(){
        // IMMEDIATE priority puts these fetches ahead of normal requests. DATA caches the original
        // downloaded bytes, so a later load of the same URL can skip the network.
        RequestOptions options = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // The application context ties the preloads to the application's lifetime rather than to
        // any activity, so closing a screen does not cancel them.
        Glide.with(AppHelper.getApplication()).load(img).apply(options).preload();
        Glide.with(AppHelper.getApplication()).load(subImg).apply(options).preload();
        Glide.with(AppHelper.getApplication()).load(movieImg).apply(options).preload();
    }
}
