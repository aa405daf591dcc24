/*
 * Declares two overloads that intercept WebView resource loads, one keyed by URL string and one by
 * request.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebInterceptor {
    WebResourceResponse interceptRequest(WebView webView, String str);

    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);
}
