/*
 * Resolves a Typeface for a font family and style name through two HashMap caches. getTypeface
 * first checks a cache keyed by the family and style pair. On a miss it loads the unstyled family
 * typeface, then derives bold or italic from the style name and caches the styled result. The
 * family load tries the delegate's fetchFont, then the delegate's asset path, then "fonts/" plus
 * the family name and extension.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetLoader {
    /**
     * Refilled on every getTypeface call and used as the lookup key, so cache hits need no new
     * pair object.
     */
    private final MutablePair<String> mutableFontKey = new MutablePair<>();
    /**
     * Holds styled results, one per family and style pair.
     */
    private final Map<MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
    /**
     * Holds unstyled base typefaces by family alone, so several styles of one family read the font
     * asset only once.
     */
    private final Map<String, Typeface> typefaceCache = new HashMap<>();

    private final AssetManager assetManager;
    private FontAssetDelegate delegate;
    private String fontExtension = "";

    public FontAssetLoader(Drawable.Callback callback, FontAssetDelegate delegate) {
        this.delegate = delegate;
        // Assets are read through the hosting View's context; any other callback logs a warning
        // and leaves assetManager null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }
        assetManager = ((View) callback).getContext().getAssets();
    }

    public void setDelegate(FontAssetDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Used only by the fallback path, so family "Roboto" with ".ttf" resolves to
     * "fonts/Roboto.ttf".
     */
    public void setFontExtension(String fontExtension) {
        this.fontExtension = fontExtension;
    }

    public Typeface getTypeface(String fontFamily, String style) {
        mutableFontKey.set(fontFamily, style);
        Typeface typeface = typefaceCacheByKey.get(mutableFontKey);
        if (typeface != null) {
            return typeface;
        }
        typeface = applyStyle(loadTypefaceByFamily(fontFamily), style);
        typefaceCacheByKey.put(mutableFontKey, typeface);
        return typeface;
    }

    private Typeface loadTypefaceByFamily(String fontFamily) {
        Typeface typeface = typefaceCache.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }
        // Order matters: fetchFont wins, and getFontPath is consulted only when fetchFont returned
        // null. Without a delegate, both steps are skipped.
        if (delegate != null) {
            typeface = delegate.fetchFont(fontFamily);
        }
        if (delegate != null && typeface == null) {
            String path = delegate.getFontPath(fontFamily);
            if (path != null) {
                typeface = Typeface.createFromAsset(assetManager, path);
            }
        }
        // Reached when neither delegate step produced a typeface.
        if (typeface == null) {
            String path = "fonts/" + fontFamily + fontExtension;
            typeface = Typeface.createFromAsset(assetManager, path);
        }
        // Stores the unstyled base, so applyStyle runs again for each new style of a cached
        // family.
        typefaceCache.put(fontFamily, typeface);
        return typeface;
    }

    // Derives bold/italic from the style name, e.g. "BoldItalic".
    private Typeface applyStyle(Typeface typeface, String style) {
        int fontWeight = Typeface.NORMAL;
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        if (italic && bold) {
            fontWeight = Typeface.BOLD_ITALIC;
        } else if (italic) {
            fontWeight = Typeface.ITALIC;
        } else if (bold) {
            fontWeight = Typeface.BOLD;
        }
        // Matching is case-sensitive: "BoldItalic" gives BOLD_ITALIC, "Regular" or "bold" gives
        // NORMAL. A base that already has that style is returned unchanged.
        if (typeface.getStyle() == fontWeight) {
            return typeface;
        }
        return Typeface.create(typeface, fontWeight);
    }
}
