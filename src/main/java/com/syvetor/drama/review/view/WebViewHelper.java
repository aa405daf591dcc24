/*
 * Configures bridge-enabled WebViews, decides how their navigation is handled, and sends them data
 * and script. setupWebView registers the view in a static weak-reference list, and
 * setGlobalBlockNetworkImage later walks that list. setupWebViewWithListener instead installs a
 * WebViewClient that asks the caller's listener first and then handleCustomScheme. registerWebView
 * and setGlobalBlockNetworkImage both lock on the class object, so registration and the image
 * toggle never interleave. The remaining helpers post a JSON envelope, normalize and encode URLs,
 * and run fixed script snippets through evaluateJs, which chooses evaluateJavascript or loadUrl by
 * API level.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.WebViewSetup;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Weak references let registered views be garbage collected. Entries whose referent is gone
     * are pruned lazily by registerWebView and setGlobalBlockNetworkImage. The list is created on
     * first registration and is touched only while holding the WebViewHelper class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;
    /**
     * Returned by urlEncode when the charset lookup throws, so normalizeUrl yields a string
     * instead of propagating the exception.
     */
    public static final String FALLBACK_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used only by the client that setupWebViewWithListener installs. A true result from
     * shouldOverrideUrl stops the URL before handleCustomScheme sees it.
     */
    public interface WebViewNavigationListener {
        boolean shouldOverrideUrl(WebView webView, String s1);

        void onPageFinished2(WebView webView, String s1);
    }

    /**
     * The debugging flag is a static WebView setting, so it affects every WebView in the process.
     * Unlike setupWebViewWithListener, this path leaves file access, databases and geolocation on,
     * registers the view for setGlobalBlockNetworkImage, and installs no WebViewClient. If
     * getSettings returns null, it returns early and the view is never registered.
     */
    public static void setupWebView(Context context, DWebView dWebView, boolean isDebug) {
        if (dWebView == null) return;
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        dWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = dWebView.getSettings();
        if (webSettings == null) return;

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
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // getDir returns an app-private directory and creates it if absent, so the database path
        // always exists.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        // Calling setup again on the same view adds no second registry entry.
        registerWebView(dWebView);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJavascriptInterfaces(dWebView);
        // The user agent is read only after WebViewSetup.configure has run, so DeviceUtils
        // receives whatever that call leaves in the settings.
        WebViewSetup.configure(dWebView);
        DeviceUtils.setCustomTag(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Scans the list once. Null or cleared entries are collected for removal, and finding this
     * same instance (compared by identity) returns at once, which also skips that pruning.
     * Otherwise stale entries are removed and one new reference is appended. Example: with
     * [cleared, viewA], registering viewB gives [viewA, viewB], and registering viewA again leaves
     * the list unchanged.
     */
    public static void registerWebView(DWebView dWebView) {
        if (dWebView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Removal goes through a second list because removing from webViewRefs inside the
            // for-each loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> weakReferences = new ArrayList<>();
            for (WeakReference<DWebView> dWebViewWeakReference : webViewRefs) {
                if (dWebViewWeakReference == null) {
                    weakReferences.add(dWebViewWeakReference);
                } else if (dWebViewWeakReference.get() == null) {
                    weakReferences.add(dWebViewWeakReference);
                } else if (dWebViewWeakReference.get() == dWebView) {
                    return;
                }
            }
            webViewRefs.removeAll(weakReferences);
            webViewRefs.add(new WeakReference<DWebView>(dWebView));
        }
    }

    /**
     * Compared with setupWebView, this variant turns off file access, file-URL access, databases
     * and geolocation, and disables overscroll. It also skips WebViewSetup.configure and
     * registration, so setGlobalBlockNetworkImage never reaches views set up only here. The
     * listener may be null.
     */
    public static void setupWebViewWithListener(DWebView dWebView, boolean isDebug, WebViewNavigationListener listener) {
        if (dWebView == null) return;
        dWebView.setOverScrollMode(DWebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        dWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = dWebView.getSettings();
        if (settings == null) return;

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(dWebView);
        DeviceUtils.setCustomTag(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Navigation is decided in a fixed order: listener, then handleCustomScheme, then default
        // loading. handleCustomScheme returns false only in its first-prefix branch, so the super
        // call is reached only for those URLs when they were not handed to an activity.
        dWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null && listener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                if (handleCustomScheme(dWebView.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The listener hears about completion before the base class's onPageFinished runs.
                if (listener != null) {
                    listener.onPageFinished2(webView, url);
                }
                super.onPageFinished(webView, url);
            }
        });
    }

    /**
     * Applies the flag to each live registered view and drops dead entries in the same pass.
     * Example: entries [viewA, cleared, viewB] with true set blockNetworkImage on viewA and viewB
     * and leave [viewA, viewB]. Does nothing if no view was ever registered.
     */
    public static void setGlobalBlockNetworkImage(boolean blockNetworkImages) {
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) return;
            ArrayList<WeakReference<DWebView>> weakReferences = new ArrayList<>();
            for (WeakReference<DWebView> dWebViewWeakReference : webViewRefs) {
                if (dWebViewWeakReference == null) {
                    weakReferences.add(dWebViewWeakReference);
                    continue;
                }
                DWebView dWebView = dWebViewWeakReference.get();
                if (dWebView == null) {
                    weakReferences.add(dWebViewWeakReference);
                    continue;
                }
                WebSettings webSettings = dWebView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(blockNetworkImages);
                }
            }
            webViewRefs.removeAll(weakReferences);
        }
    }

    /**
     * Acts only below API 17; on later versions the call does nothing.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView != null && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whether the WebView should skip loading url. A URL with either of the first two
     * prefixes is launched as an activity only if it also ends with a given suffix. Otherwise, or
     * when that launch throws, false lets the WebView load it. Every other URL is consumed: those
     * matching isSpecialScheme are dropped without action, and the rest go to an activity with
     * launch failures ignored. url must be non-null because startsWith runs on it first.
     */
    public static boolean handleCustomScheme(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                    return true;
                } catch (Exception ignored) {
                }
            }
            return false;
        }
        if (isSpecialScheme(url)) return true;
        try {
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * True when url starts with any of four prefixes, or when url is null.
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) return true;
        boolean isSpecial = false;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isSpecial = true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isSpecial = true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isSpecial = true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isSpecial = true;
        }
        return isSpecial;
    }

    /**
     * Sends a POST whose body is the UTF-8 JSON envelope: two fields set to 0 and the caller's
     * object under a third key. If a put throws, the trace is printed and the partly built object
     * is still posted. The same url and bytes are then passed to the analytics helper.
     */
    public static void postJsonData(WebView webView, String url, JSONObject wrapper) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wrapper);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        byte[] content = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, content);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, content);
    }

    /**
     * Detaching from the parent before destroy keeps the hierarchy from holding a destroyed
     * WebView. removeAllViews clears its children first.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup vg = ((ViewGroup) webView.getParent());
                if (vg != null) vg.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * A null url gives false rather than throwing.
     */
    public static boolean containsKeyword(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * A url with the leading prefix first gets another fixed string prepended. If the result fully
     * matches the matchesRegex pattern it is returned untouched; otherwise urlEncode
     * percent-encodes it and adds its own prefix. A null url throws at startsWith.
     */
    public static String normalizeUrl(String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (matchesRegex(url)) {
            return url;
        }
        return urlEncode(url);
    }

    public static boolean matchesRegex(String url) {
        // The pattern is compiled on every call, and matches() requires the whole trimmed url to
        // match, not just part of it.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        Matcher matcher = pattern.matcher(url.trim());
        return matcher.matches();
    }

    /**
     * URLEncoder encodes the whole url, so separators such as ':' and '/' become percent escapes
     * placed after the fixed prefix.
     */
    public static String urlEncode(String url) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return FALLBACK_URL;
        }
    }

    /**
     * Returns false when there is no history to go back to, letting the caller fall back to its
     * own handling.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Each sender passes one fixed script string to evaluateJs; sendJsFlag chooses between two of
     * them by b.
     */
    public static void sendJsMessage(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void sendJsEvent(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void sendJsCommand(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void sendJsFlag(DWebView webView, boolean b) {
        evaluateJs(webView, b ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On API 19 and later, the script runs through evaluateJavascript with a fixed prefix and no
     * callback, so any result is discarded. Older versions load a URL built from a separate fixed
     * prefix and also report that URL to the analytics helper.
     */
    private static void evaluateJs(DWebView dWebView, String js) {
        if (Build.VERSION.SDK_INT >= 19) {
            dWebView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {
            String jsUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            dWebView.loadUrl(jsUrl);
            SensorsDataAutoTrackHelper.loadUrl2(dWebView, jsUrl);
        }
    }
}
