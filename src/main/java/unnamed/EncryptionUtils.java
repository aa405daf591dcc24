/*
 * Static helpers that send byte arrays through ByteCipher and wrap them in Base64 text for string
 * use. encryptString encodes the text with a named charset, encrypts the bytes, then
 * Base64-encodes them; decryptString undoes these steps in reverse order. Every method times
 * itself and prints the elapsed span only when it exceeds a fixed threshold. main decrypts one
 * built-in string and prints it.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class EncryptionUtils {
    public static byte[] encrypt(byte[] data) {
        long curTime = System.currentTimeMillis();
        // The second argument 1 is passed straight to ByteCipher and is not interpreted here.
        byte[] ret = ByteCipher.encrypt(data, 1);
        long timeSpan = System.currentTimeMillis() - curTime;
        // The print happens only past this fixed limit; the result is returned either way.
        if (timeSpan > 1698116270085L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static byte[] decrypt(byte[] data) {
        long curTime = System.currentTimeMillis();
        byte[] ret = ByteCipher.decrypt(data);
        long timeSpan = System.currentTimeMillis() - curTime;
        if (timeSpan > 1698116270085L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String encryptString(String data) {
        long curTime = System.currentTimeMillis();
        try {
            // The charset name comes from StringDecoder; an unknown name raises
            // UnsupportedEncodingException, which makes the method return null after printing the
            // stack trace.
            byte[] bytes = data.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] encryptedBytes = encrypt(bytes);
            String base64String = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            return base64String;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } finally {
            long timeSpan = System.currentTimeMillis() - curTime;
            if (timeSpan > 1698116270085L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String decryptString(String data) {
        long curTime = System.currentTimeMillis();
        try {
            // Base64.DEFAULT matches the flag used in encryptString, so output from that method
            // decodes here.
            byte[] requestBytes = Base64.decode(data, Base64.DEFAULT);
            byte[] decryptBytes = decrypt(requestBytes);
            // Must use the same charset as encryptString, or the decrypted bytes would turn into
            // different text.
            String ret = new String(decryptBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } finally {
            long timeSpan = System.currentTimeMillis() - curTime;
            if (timeSpan > 1698116270085L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void main(String[] args) {
        long curTime = System.currentTimeMillis();
        String encrypted = StringDecoder.decode(new byte[]{}, new byte[]{});
        System.out.println(decryptString(encrypted));
        long timeSpan = System.currentTimeMillis() - curTime;
        if (timeSpan > 1698116270085L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
