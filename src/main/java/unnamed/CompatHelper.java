package unnamed;

import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

/**
 * 按系统版本分发的兼容调用
 * API 9 以下不做任何处理
 */
public class CompatHelper {

    static BaseImpl impl;
    
    static {
        if(Build.VERSION.SDK_INT >= 9)
            impl = new ApiLevel9Impl();
        else
            impl = new BaseImpl();
    }

    /**
     * 设置ListView过度滚动时头部显示的Drawable
     */
    public static void setOverscrollHeader(ListView view, Drawable header) {
        impl.setOverscrollHeader(view, header);
    }
    
    /**
     * 设置View的过度滚动模式
     * 
     * @param mode
     *            View.OVER_SCROLL_ALWAYS:Always allow a user to over-scroll
     *            this view, provided it is a view that can scroll.
     *            View.OVER_SCROLL_IF_CONTENT_SCROLLS:Allow a user to
     *            over-scroll this view only if the content is large enough to
     *            meaningfully scroll, provided it is a view that can scroll.
     *            View.OVER_SCROLL_NEVER : Never allow a user to over-scroll
     *            this view.
     */
    public static void setOverScrollMode(View view, int mode) {
        impl.setOverScrollMode(view, mode);
    }
    
    /**
     * LocationManager.requestSingleUpdate(Criteria criteria, LocationListener
     * listener, Looper looper)
     */
    public static void requestSingleLocationUpdate(LocationManager manager,
            Criteria criteria, LocationListener listener, Looper looper) {
        impl.requestSingleLocationUpdate(manager, criteria, listener, looper);
    }
    
    /**
     * LocationManager.requestSingleUpdate(String provider, LocationListener
     * listener, Looper looper)
     */
    public static void requestSingleProviderUpdate(LocationManager manager,
            String provider, LocationListener listener, Looper looper) {
        impl.requestSingleProviderUpdate(manager, provider, listener, looper);
    }

    static class BaseImpl {

        public void setOverscrollHeader(ListView view, Drawable header) {
        }
        
        public void setOverScrollMode(View view, int mode) {
        }
        
        public void requestSingleLocationUpdate(LocationManager manager,
                Criteria criteria, LocationListener listener, Looper looper) {
        }
        
        public void requestSingleProviderUpdate(LocationManager manager,
                String provider, LocationListener listener, Looper looper) {
        }
    }

    static class ApiLevel9Impl extends BaseImpl {

        @Override
        public void setOverscrollHeader(ListView view, Drawable header) {
            view.setOverscrollHeader(header);
        }
        
        @Override
        public void setOverScrollMode(View view, int mode) {
            view.setOverScrollMode(mode);
        }
        
        @Override
        public void requestSingleLocationUpdate(LocationManager manager,
                Criteria criteria, LocationListener listener, Looper looper) {
            manager.requestSingleUpdate(criteria, listener, looper);
        }
        
        @Override
        public void requestSingleProviderUpdate(LocationManager manager,
                String provider, LocationListener listener, Looper looper) {
            manager.requestSingleUpdate(provider, listener, looper);
        }
    }

}
