/*
 * Symmetric cipher that XORs bytes with a repeating key. encrypt() encodes the text as UTF-8
 * before XOR; decrypt() XORs and then decodes UTF-8. Applying the same key twice restores the
 * input. isSupported() returns true for any key.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * XOR 加密算法
 */
public final class XorCipher implements Cipher2 {

    @Override
    public byte[] encrypt(String toEncrypt, byte[] key) {
        return xor(toEncrypt.getBytes(StandardCharsets.UTF_8), key);
    }

    @Override
    public String decrypt(byte[] toDecrypt, byte[] key) {
        return new String(xor(toDecrypt, key), StandardCharsets.UTF_8);
    }

    /**
     * Works in place: the passed array is modified and returned. Example: bytes {0x41,0x42,0x43}
     * with key {0x01,0x02} give {0x40,0x40,0x42}. An empty key with non-empty bytes fails on
     * key[0].
     */
    private static byte[] xor(byte[] bytes, byte[] key) {
        for (int bi = 0, ki = 0, length = bytes.length, keySize = key.length; bi < length; bi++) {
            // Wraps the key index so a short key repeats across longer input.
            if (ki >= keySize) {
                ki = 0;
            }
            bytes[bi] = (byte) (bytes[bi] ^ key[ki]);
            ki++;
        }
        return bytes;
    }

    @Override
    public boolean isSupported(String key) {
        return true;
    }
}
