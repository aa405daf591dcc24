/*
 * Sets up Android WebViews (DSBridge DWebView) and drives them through static helpers. The two
 * setup paths apply nearly the same WebSettings. setupWebView also records the view in a shared
 * list of weak references, and setBlockNetworkImageForAll walks that list to switch network images
 * on or off for every live view. configureWebView adds a WebViewClient that forwards URL-loading
 * and page-finished events to a PageListener. The other helpers route URLs to activities, post
 * JSON, turn input into a URL or encoded query, run scripts, go back and tear views down; only the
 * weak-reference list is shared state, and it is guarded by the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.WebViewUtils;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Returned by buildEncodedUrl when the named charset is not supported.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by registerWebView, so setBlockNetworkImageForAll does nothing until a first
     * registration. Weak references do not keep views alive; entries whose view was collected are
     * pruned on the next register or image toggle.
     */
    private static ArrayList<WeakReference<DWebView>> liveWebViews;

    /**
     * Applies the broader profile: file and content access on, database and geolocation on,
     * database stored in a private directory from context.getDir, and the view registered for bulk
     * image blocking. If the settings are null, the chrome client and debugging flag are already
     * applied but the view is never registered. context must be non-null whenever settings exist.
     */
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        if(webView == null) {
            return;
        }

        // WebView.setWebContentsDebuggingEnabled is static and applies to every WebView in the
        // process, so the flag from the last setup call wins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);

        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);

        WebViewUtils.setup(webView);
        // The user agent is read after WebViewUtils.setup, so the tag reflects any change that
        // call made to it.
        DeviceUtils.setCustomTag(webSettings.getUserAgentString());

        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * One pass under the class lock both deduplicates and prunes, comparing by identity. Example:
     * with list [A, collected, B], registering B returns at once and removes nothing; registering
     * C drops the collected entry and leaves [A, B, C].
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewHelper.class) {
            if (liveWebViews == null) {
                liveWebViews = new ArrayList<>();
            }
            // clear the dead web views
            ArrayList<WeakReference<DWebView>> needClearList = new ArrayList<>();
            for (WeakReference<DWebView> liveWebView : liveWebViews) {
                if (liveWebView == null) {
                    needClearList.add(liveWebView);
                } else {
                    DWebView dWebView = liveWebView.get();
                    if (dWebView == null) {
                        needClearList.add(liveWebView);
                    } else {
                        if (dWebView == webView) {
                            return;
                        }
                    }
                }
            }
            liveWebViews.removeAll(needClearList);
            liveWebViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Applies a stricter profile: file access, database and geolocation off, and no
     * WebViewUtils.setup. Views set up here are not registered, so setBlockNetworkImageForAll
     * never reaches them. A null listener makes the client fall back to default behaviour. A null
     * settings return leaves the client unset.
     */
    public static void configureWebView(DWebView webView, boolean isDebug, final WebViewHelper.PageListener listener) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(
                true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJavascriptInterfaces(webView);
        DeviceUtils.setCustomTag(webSettings.getUserAgentString());

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The listener decides first; only when it declines does the base client answer,
                // which by default returns false so the WebView loads the URL itself.
                boolean shouldOverride = false;
                if (listener != null) {
                    shouldOverride = listener.shouldOverrideUrlLoading2(view, url);
                }
                if (!shouldOverride) {
                    shouldOverride = super.shouldOverrideUrlLoading(view, url);
                }
                return shouldOverride;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The listener is notified before the base onPageFinished runs.
                if (listener != null) {
                    listener.onPageFinished3(webView, url);
                }
                super.onPageFinished(webView, url);
            }
        });
    }

    /**
     * Sets the flag on each registered view that is still alive and prunes collected entries in
     * the same locked pass.
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            if (liveWebViews == null) {
                return;
            }
            // clear the dead web views
            ArrayList<WeakReference<DWebView>> needClearList = new ArrayList<>();
            for (WeakReference<DWebView> liveWebView : liveWebViews) {
                if (liveWebView == null) {
                    needClearList.add(liveWebView);
                } else {
                    DWebView dWebView = liveWebView.get();
                    if (dWebView == null) {
                        needClearList.add(liveWebView);
                    } else {
                        WebSettings webSettings = dWebView.getSettings();
                        if (webSettings != null) {
                            webSettings.setBlockNetworkImage(blockNetworkImage);
                        }
                    }
                }
            }
            liveWebViews.removeAll(needClearList);
        }
    }

    /**
     * Acts only below API 17; on newer versions nothing is removed.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when the page should not load the URL itself. For the two prefixes, an activity
     * is launched only if the URL also ends with the given suffix; a failed launch or a missing
     * suffix returns false. Special schemes return true without launching anything. Any other URL
     * triggers a launch attempt and returns true even if it throws. uri must be non-null, since
     * startsWith runs before the null check in isSpecialScheme.
     */
    public static boolean handleUrlScheme(Context context, String uri) {
        if (uri.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                uri.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (uri.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                }
            }
            return false;
        } else if (isSpecialScheme(uri)) {
            return true;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Treats null as special, so handleUrlScheme would report it as handled.
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Wraps data in an envelope with two fields set to 0 and a third holding data. A failed put is
     * printed and posting continues with the fields already added. The UTF-8 body is posted and
     * then passed with the URL to SensorsDataAutoTrackHelper.postUrl2.
     */
    public static void postJsonData(WebView webView, String url, JSONObject data) {
        JSONObject ext = new JSONObject();
        try {
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = ext.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, bytes);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * Detaches the view from its parent, then clears its children and destroys it; it is unusable
     * afterwards. It is not removed from liveWebViews, and its weak entry clears once the view is
     * collected.
     */
    public static void destroyWebView(WebView v) {
        if (v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    parent.removeView(v);
                }
            }
            v.removeAllViews();
            v.destroy();
        }
    }

    public static void evaluateJavascript(BaseWebView v, String script) {
        try {
            // Blank or whitespace-only scripts are skipped; exceptions from evaluation are printed
            // and swallowed.
            if (v != null && script != null && !TextUtils.isEmpty(script.trim())) {
                v.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe; true if either substring appears anywhere in the URL.
     */
    public static boolean containsMarker(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * If the input starts with the first prefix, a second prefix is put in front of it. The result
     * is returned as is if it fully matches the pattern; otherwise it is treated as a keyword and
     * encoded into the base URL. url must be non-null.
     */
    public static String normalizeUrl(String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (matchesPattern(url)) {
            return url;
        } else {
            return buildEncodedUrl(url);
        }
    }

    public static boolean matchesPattern(String url) {
        boolean matched = false;
        // The regex is compiled on every call. Both the regex and the input are trimmed and
        // matches() needs the whole trimmed string, so input with surrounding spaces can match yet
        // is returned untrimmed.
        String urlRegex = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        Pattern pattern = Pattern.compile(urlRegex);
        Matcher matcher = pattern.matcher(url.trim());
        if (matcher.matches()) {
            matched = true;
        }
        return matched;
    }

    /**
     * URLEncoder uses form encoding, so "a b" becomes "a+b" before it is appended to the base
     * prefix.
     */
    public static String buildEncodedUrl(String keyword) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    /**
     * Returns true only if a history step was taken; false lets the caller handle the back action
     * itself.
     */
    public static boolean goBackIfPossible(WebView v) {
        if (v.canGoBack()) {
            v.goBack();
            return true;
        }
        return false;
    }

    /**
     * Each of these callers passes a fixed script to runScript; callScriptWithFlag chooses between
     * two scripts by its flag.
     */
    public static void callScriptOne(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void callScriptTwo(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void callScriptThree(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void callScriptWithFlag(DWebView webView, boolean flag) {
        runScript(webView, flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On KitKat and later, runs the prefixed script with no result callback; earlier versions load
     * it as a URL with another prefix and report that load to SensorsDataAutoTrackHelper.loadUrl2.
     * webView must be non-null.
     */
    private static void runScript(DWebView webView, String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView,url);
        }
    }

    /**
     * Callbacks for the client installed by configureWebView. Returning true from
     * shouldOverrideUrlLoading2 skips default handling; onPageFinished3 runs before the base
     * onPageFinished.
     */
    public interface PageListener {
        boolean shouldOverrideUrlLoading2(WebView view, String url);

        void onPageFinished3(WebView webView, String url);
    }

}
