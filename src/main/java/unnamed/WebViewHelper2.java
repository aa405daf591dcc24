package unnamed;

import android.os.Build;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper2 {
	public static final int TEXT_SIZE_SMALLER = 1;
	public static final int TEXT_SIZE_SMALL = 1;
	public static final int TEXT_SIZE_NORMAL = 2;
	public static final int TEXT_SIZE_LARGE = 3;
	public static final int TEXT_SIZE_LARGEST = 4;

	private static final int ZOOM_SMALL = 75;
	private static final int ZOOM_NORMAL = 100;
	private static final int ZOOM_LARGE = 125;
	private static final int ZOOM_LARGEST = 150;
	static LegacyImpl impl;
	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			impl = new ModernImpl();
		} else {
			impl = new LegacyImpl();
		}
	}

	// textSize: 1:字体小, 注: API<14, 对应: WebSettings.TextSize.SMALLER
	// textSize: 2:字体正常
	// textSize: 3:字体大, 注: API<14, 对应: WebSettings.TextSize.LARGER
	// textSize: 4:字体超大, 注: API<14, 对应: WebSettings.TextSize.LARGEST
	public static void setTextSize2(WebView webView, int textSize) {
		impl.setTextSize3(webView, textSize);
	}

	public static void setUiOptions(Window window, int options, int mask) {
		impl.setUiOptions(window, options, mask);
	}

	public static void setUiOptions(Window window, int options) {
		impl.setUiOptions(window, options);
	}

	private static class LegacyImpl {
		/**
		 * Use the deprecated {@link WebSettings.TextSize} mechanism of varying text size.
		 */
		public void setTextSize3(WebView webView, int textSize) {
			WebSettings.TextSize textSizeEnum = WebSettings.TextSize.NORMAL;
			if (textSize == TEXT_SIZE_LARGE) {
				textSizeEnum = WebSettings.TextSize.LARGER;
			} else if (textSize == TEXT_SIZE_SMALL) {
				textSizeEnum = WebSettings.TextSize.SMALLER;
			} else if (textSize == TEXT_SIZE_LARGEST) {
				textSizeEnum = WebSettings.TextSize.LARGEST;
			}
			webView.getSettings().setTextSize(textSizeEnum);
		}

		public void setUiOptions(Window window, int options) {
			// do nothing, setUiOptions is not used below API 14
		}

		public void setUiOptions(Window window, int options, int mask) {
			// do nothing, setUiOptions is not used below API 14
		}
	}

	private static class ModernImpl extends LegacyImpl {
		/**
		 * Use the newer method of specifying a percentage to change text size.
		 */
		@Override
		public void setTextSize3(WebView webView, int textSize) {
			int textZoom = ZOOM_NORMAL;
			if (textSize == TEXT_SIZE_LARGEST) {
				textZoom = ZOOM_LARGEST;
			} else if (textSize == TEXT_SIZE_LARGE) {
				textZoom = ZOOM_LARGE;
			} else if (textSize == TEXT_SIZE_SMALL) {
				textZoom = ZOOM_SMALL;
			}
			webView.getSettings().setTextZoom(textZoom);
		}

		@Override
		public void setUiOptions(Window window, int options) {
			window.setUiOptions(options);
		}

		@Override
		public void setUiOptions(Window window, int options, int mask) {
			window.setUiOptions(options, mask);
		}
	}
}
