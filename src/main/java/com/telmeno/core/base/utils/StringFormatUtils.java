/*
 * Pretty-prints the one JSON object inside a log line. The text before and after the object is
 * kept as it is.
 */
package com.telmeno.core.base.utils;

import org.json.JSONObject;

/**
 * 日志文本的排版：文本中的 JSON 对象按缩进展开，便于阅读。
 */
public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // The object is taken from the first '{' to the last '}'. For example, "resp {"a":1} ok"
        // keeps "resp " and " ok" and puts the object between them, indented by 2 spaces.
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        if (start < 0 || end <= start) {
            return text;
        }
        try {
            String json = new JSONObject(text.substring(start, end + 1)).toString(2);
            return text.substring(0, start) + json + text.substring(end + 1);
        } catch (Exception e) {
            return text;
        }
    }
}
