/*
 * Styles TextView text in two ways. One wraps every occurrence of a keyword in markup built from
 * decoded strings and renders the result as HTML. The other paints the glyphs with a vertical
 * linear gradient. highlightMarkup is filled once when the class loads and is inserted into every
 * keyword replacement.
 */
package com.syvetor.drama.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightTextUtil {

    /**
     * Public and not final, so any caller can replace it, which changes every later highlight.
     */
    public static String highlightMarkup;

    static {
        highlightMarkup = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 高亮指定关键词
     * @param keywordToHighlight 要高亮的关键词
     * @param originalText 原始文本
     * @param targetView 目标TextView
     */
    public static void applyHighlight(String keywordToHighlight, String originalText, TextView targetView) {
        // Pattern.quote makes the keyword match literally, and Matcher.quoteReplacement stops a $
        // or \ in it from being read as a group reference. Matching is case-sensitive, and an
        // empty keyword matches at every position.
        String modifiedText = originalText.replaceAll(
                Pattern.quote(keywordToHighlight),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        highlightMarkup +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        Matcher.quoteReplacement(keywordToHighlight) +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        targetView.setText(Html.fromHtml(modifiedText));
    }

    /**
     * 应用文字渐变色
     * @param textView 目标TextView
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     */
    public static void applyGradient(TextView textView, String startColor, String endColor) {
        // The gradient runs vertically over a distance equal to the text size in pixels, and CLAMP
        // repeats the edge colours beyond it. parseColor throws IllegalArgumentException for
        // colour text it cannot read.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, textView.getPaint().getTextSize(),
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP
        );
        textView.getPaint().setShader(gradient);
        // Setting the shader on the paint does not redraw the view by itself, so invalidate asks
        // for that redraw.
        textView.invalidate();
    }
}
