/*
 * Wraps one ad object of type T and gives subclasses a shared base for its content (title, images,
 * call to action) and for reporting show, click, close and show-failure events to a listener. Each
 * event method passes its listener call to TaskExecutor2 instead of calling it directly. Each task
 * reads the adListener field when it runs, so a listener replaced in between receives the event.
 * View binding has two stages: bindView calls onBindView at once and schedules a one-view
 * bindViews on the main thread 200 ms later. The bound flag makes every bindViews call after the
 * first skip onBindViews.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the wrapped ad object. Subclasses supply loading, validity, the view and the content
 * getters through the abstract methods, and may override the getters that return null by default.
 */
public abstract class AbstractAdController<T> {

    /**
     * May be null, in which case each doNotify method does nothing. The constructor sets it
     * through setAdListener.
     */
    protected IAdListener adListener ;

    /**
     * The ad object passed to the constructor, kept for subclasses.
     */
    protected T adData;

    /**
     * Stored by setNativeAdRender for subclasses; no method in this class reads it.
     */
    protected INativeAdRender nativeAdRender;

    /**
     * False until the first bindViews call. It is set to true there and never reset, so
     * onBindViews runs only on that first call and later calls only log.
     */
    private boolean bound ;

    protected List<String> keywords;
    /**
     * The Handler is built on the main looper, so the delayed bind from bindView runs on the UI
     * thread whichever thread constructs the controller.
     */
    public AbstractAdController(T ad, IAdListener adListener) {
        this.adData = ad;
        this.setAdListener(adListener);
        mainHandler = new Handler(Looper.getMainLooper());
        bound = false;
    }
    /**
     * bindViews removes every pending callback and message on this handler, which also cancels a
     * bindViewList that bindView scheduled and that is still waiting.
     */
    protected Handler mainHandler;

    public abstract void startLoad();

    public abstract boolean isValid();

    public abstract View getAdView();

    public void setNativeAdRender(INativeAdRender nativeAdRender) {
        long currentTimeMillis = System.currentTimeMillis();
        this.nativeAdRender = nativeAdRender;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs doNotifyShowed through TaskExecutor2.execute with false as the second argument.
     * notifyAdClicked, notifyAdClosed and dispatchShowFailed use the same pattern and flag.
     */
    public void notifyAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2.execute(() -> doNotifyShowed(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doNotifyShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is copied to a local before the null check, so a setAdListener(null) from
        // another thread between the check and the call cannot cause a NullPointerException. The
        // click and close paths do the same.
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdShowed();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2.execute(() -> doNotifyClicked(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doNotifyClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdClicked();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2.execute(() -> doNotifyClosed(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doNotifyClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo is captured by the lambda and passed on unchanged. Only IAdListener2 listeners
     * receive it.
     */
    public void dispatchShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2.execute(() -> doShowFailed(errorInfo), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = adListener;
        if (listener != null) {
            // Listeners that implement IAdListener2 get the ErrorInfo. Plain IAdListener listeners
            // get the callback without arguments, so they never see the error detail.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onBindView runs at once with the single clickable view, then 200 ms later the same view goes
     * to bindViews as a one-element list. Example: bindView at t=0 followed by a direct
     * bindViews(list) at t=100 ms removes the pending task, so onBindViews receives list. With no
     * such call, onBindViews receives [view] at about t=200 ms.
     */
    public void bindView(ViewGroup viewGroup, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        onBindView(viewGroup, view);
        mainHandler.postDelayed(() -> bindViewList(view, viewGroup), 200L);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs from the main-thread handler. It puts the view in a new mutable list so that subclasses
     * get the same List<View> form as from a direct bindViews call.
     */
    private void bindViewList(View view, ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        List<View> arrayList = new ArrayList<>();
        arrayList.add(view);
        bindViews(viewGroup, arrayList);
        LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindViews(ViewGroup viewGroup, List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null token removes every callback and message on the handler. This cancels the delayed
        // call from bindView, so a direct call and the delayed call cannot both reach onBindViews.
        mainHandler.removeCallbacksAndMessages(null);
        if (!bound) {
            bound = true;
            onBindViews(viewGroup, list);
        } else {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook for subclasses. bindView calls it synchronously, before it schedules the delayed
     * bind.
     */
    protected void onBindView(ViewGroup container, View clickableView) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook for subclasses. Because of the bound flag, only the first bindViews call reaches
     * it.
     */
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getAdListener() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iAdListener;
    }

    /**
     * Accepts null, and the doNotify methods then skip their callbacks. Events already passed to
     * TaskExecutor2 go to whichever listener is set when they run.
     */
    public void setAdListener(IAdListener iAdListener) {
        long currentTimeMillis = System.currentTimeMillis();
        adListener = iAdListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract int getAdType();

    public abstract List<String> getImageUrls();

    public abstract String getImageUrl();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract String getLogoUrl();

    /**
     * These optional metadata getters return null here; a subclass overrides them to supply a
     * value.
     */
    public String getAppName2() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAppVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getDeveloperName() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract String getCallToAction();

    /**
     * Puts title, icon URL, call to action, image URLs and description under five keys in a new
     * object. In org.json, putting a null value removes the key, so a getter that returns null
     * leaves its key absent.
     */
    public JSONObject toJson() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCallToAction());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(getImageUrls()));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
        } catch (JSONException unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Returns the tag_native_render id from the library's R class. Because it is a method, a
     * subclass can override the key.
     */
    protected int getNativeRenderTagId() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.id.tag_native_render;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns null by default, so callers must handle null unless a subclass overrides it.
     */
    protected ViewGroup getContainer(ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPermissionsUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Computed once when the class loads and shared by all subclasses.
     */
    protected static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
