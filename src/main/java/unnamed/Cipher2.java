/*
 * Contract for string ciphers: isSupported takes the key as a String, while encrypt and decrypt
 * take it as bytes.
 */
package unnamed;

/**
 * 用给定密钥加密字符串、解密回字符串
 */
public interface Cipher2 {

    byte[] encrypt(String toEncrypt, byte[] key);

    String decrypt(byte[] toDecrypt, byte[] key);

    /** 是否支持该密钥 */
    boolean isSupported(String key);
}
