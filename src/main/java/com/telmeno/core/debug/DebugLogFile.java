/*
 * Keeps a plain-text debug log in app storage through FileStore, split into sections whose header
 * is a prefix plus a section separator. The writers add or rewrite the section for the current
 * AdCoreContext prefix. The reader finds a section by key and splits its body into items. Each
 * public method does nothing, or returns null, unless AdCoreContext reports enabled.
 */
package com.telmeno.core.debug;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.FileStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 调试日志文件
 */
public class DebugLogFile {
    /**
     * Ends a section header; readLogValues also splits on it, and String.split treats it as a
     * regular expression.
     */
    private static final String sectionSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Joins key and value in appendLogTo and separates the items that readLogValues returns.
     */
    public static final String itemSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String defaultFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 将日志插入到默认文件中
     */
    public static void appendLog(String message) {
        if (!AdCoreContext.isEnabled()) {
            return;
        }
        writeLogEntry(message, defaultFileName);
    }

    /**
     * 将日志插入到自定义文件中
     */
    public static void appendLogTo(String key, String value) {
        if (!AdCoreContext.isEnabled()) {
            return ;
        }

        writeLogEntry(key + itemSeparator + value, fileName);
    }

    /**
     * 查找key对应的日志
     */
    public static String[] readLogValues(String key) {
        if (!AdCoreContext.isEnabled()) {
            return null;
        }

        // The whole file is read and only the first match for this key is used; a missing section,
        // an empty match or a body without a separator all give null.
        String section = key + sectionSeparator;

        String str = FileStore.read(AdCoreContext.getContext(),fileName);
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(section) + StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str);
        if (matcher.find()){
            String value = matcher.group();
            if (!TextUtils.isEmpty(value)){
                // Newlines are dropped before splitting, so a multi-line section reads as one
                // line; when a match splits into three tokens, only the second is returned, split
                // into items.
                String[] token = value.replace("\n", "").split(sectionSeparator);
                if (token.length >=2){
                    return token[1].split(itemSeparator);
                }
            }
        }

        return null;
    }

    /**
     * A null or empty message writes nothing; otherwise the section for the current prefix is
     * created, or an existing one is rewritten by a regular-expression replace over the whole
     * file, which is then written back.
     */
    private static void writeLogEntry(String message, String fileName) {
        if (!TextUtils.isEmpty(message)) {
            String name = AdCoreContext.getSectionPrefix();

            String section = name + sectionSeparator;

            String content = FileStore.read(AdCoreContext.getContext(),fileName);
            // When the file is empty or has no header for this prefix yet, the header and message
            // go to FileStore with a newline argument.
            if ( TextUtils.isEmpty(content) || !content.contains(section)){
                FileStore.write(AdCoreContext.getContext(), fileName, section + message, "\n");
            } else {
                String regular = StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(section) + StringDecoder.decode(new byte[]{}, new byte[]{});
                String replace = section +  message + "\n";
                // quoteReplacement stops any $ or \ in the message from being read as a group
                // reference.
                content = content.replaceAll(regular, Matcher.quoteReplacement(replace));
                FileStore.write(AdCoreContext.getContext(), fileName, content);
            }
        }
    }

}
