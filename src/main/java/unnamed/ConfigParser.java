/*
 * Turns a JSON config whose values are RSA-encrypted strings into a map from each top-level key to
 * a list of fields. parseConfig walks the keys, decrypts each value through decryptValue with the
 * class-wide private key, and hands the plaintext JSON to parseFields, which picks four string
 * fields out of it. printConfig follows the same decrypt path, but only in debug mode: it swaps
 * each value for its decrypted JSON object and logs the whole tree. Each method also times itself
 * and prints the elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    /**
     * Key that decryptValue uses for every decryption; it is decoded once, when the class is
     * initialised, and shared by all callers.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Every top-level key gets an entry, even when its value is empty or fails to decrypt, in
     * which case its list is empty; a malformed root throws before the loop and yields an empty
     * map.
     */
    public static Map<String, List<String>> parseConfig(String config) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();

        // Null or empty input returns the empty map without any JSON parsing.
        if (TextUtils.isEmpty(config)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        try {
            JSONObject rootObject = new JSONObject(config);
            Iterator<String> keys = rootObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives an empty string for a missing or null value, so such keys skip
                // decryption and map to an empty list.
                String encryptedValue = rootObject.optString(key);
                List<String> fieldList = new ArrayList<>();

                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedValue = decryptValue(encryptedValue);
                    if (!TextUtils.isEmpty(decryptedValue)) {
                        // If the decrypted text is not valid JSON, parseFields returns an empty
                        // list, so the key still maps to an empty list rather than being dropped.
                        List<String> fields = parseFields(decryptedValue);
                        fieldList.addAll(fields);
                    }
                }

                result.put(key, fieldList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns whatever RSAUtils.decryptByPrivate yields for this key; parseConfig checks the
     * result for emptiness before parsing it, while printConfig passes it straight to the
     * JSONObject constructor.
     */
    public static String decryptValue(String encrypted) {
        long startTime = System.currentTimeMillis();
        String decrypted = RSAUtils.decryptByPrivate(encrypted, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }

    /**
     * When the text parses, the list always holds exactly four entries in fixed order, each
     * defaulting to an empty string if its key is absent; when the text does not parse, the list
     * is empty.
     */
    private static List<String> parseFields(String json) {
        long startTime = System.currentTimeMillis();
        List<String> fields = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            String first = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String second = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String third = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourth = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            fields.add(first);
            fields.add(second);
            fields.add(third);
            fields.add(fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fields;
    }

    /**
     * Does nothing unless AdCoreContext.isDebug() is true; that check comes first, so non-debug
     * runs never decrypt anything.
     */
    public static void printConfig(String config) {
        long startTime = System.currentTimeMillis();
        if (!AdCoreContext.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An empty config is reported through a warning and not parsed.
        if (TextUtils.isEmpty(config)) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject rootObject;
        try {
            rootObject = new JSONObject(config);
            Iterator<String> keys = rootObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = rootObject.optString(key);

                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedValue = decryptValue(encryptedValue);
                    // Replaces the encrypted string in place with the decrypted object; a
                    // decrypted value that is not valid JSON throws and sends the whole output to
                    // the fallback below.
                    rootObject.put(key, new JSONObject(decryptedValue));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure the log shows an empty object rather than a partly decrypted
            // tree.
            rootObject = new JSONObject();
        }
        String output = rootObject.toString();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + output);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
