/*
 * Turns a string map into ad fields. Three map entries, chosen by decoded key names, fill the
 * source id, the raw params and the ad unit. The params string is then split on a decoded
 * separator, and each piece whose decoded prefix matches fills the click URL, impression URL, icon
 * or title. When strip is true, each parsed value also loses a decoded leading token and one
 * trailing character. The getters only return what the constructor stored; nothing is parsed again
 * later.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AdParams {
    private String sourceId;

    private String params;
    private String adUnit;

    //解析后的数据
    private String clickUrl;
    private String impressionUrl;
    private String icon;
    private String title;

    public AdParams(Map<String, String> stringStringMap, boolean strip) {
        if (stringStringMap == null) {
            // A null map leaves every field null and skips all parsing below.
            return;
        }
        for (String name : stringStringMap.keySet()) {
            if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceId = stringStringMap.get(name);
            } else if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                params = stringStringMap.get(name);
            } else if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adUnit = stringStringMap.get(name);
            }
        }
        String[] kvs = params.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        for (String kv : kvs) {
            // Prefixes are tested in a fixed order, so a piece that matches more than one prefix
            // fills only the first field checked, and a later piece with the same prefix
            // overwrites an earlier one.
            if (kv.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                clickUrl = stripAffixes(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), kv), strip);
            } else if (kv.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                impressionUrl = stripAffixes(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), kv), strip);
            } else if (kv.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                icon = stripAffixes(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), kv), strip);
            } else if (kv.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = stripAffixes(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), kv), strip);
            }
        }

    }

    /**
     * Returns the value unchanged when strip is false or the value is null or empty. Otherwise it
     * removes the first match of the decoded text, which replaceFirst treats as a regular
     * expression, but only when the value starts with that text. It then drops exactly one last
     * character when the value ends with the decoded suffix.
     */
    private String stripAffixes(String value, boolean strip) {
        if (strip && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.substring(0, (value.length() - 1));
            }
        }
        return value;
    }


    @Override
    public String toString() {
        // Joins icon, sourceId, adUnit and params between decoded labels; a null field appears as
        // the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + icon + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnit + StringDecoder.decode(new byte[]{}, new byte[]{}) + params + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Drops as many leading characters as the prefix has, without checking that kv really starts
     * with it, so callers use it only after a startsWith test; a 4-character prefix on a
     * 10-character kv leaves the last 6 characters.
     */
    private String removePrefix(String prefix, String kv) {
        return kv.substring(prefix.length(), kv.length());
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
