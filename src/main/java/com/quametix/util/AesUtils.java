/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and IV fixed in the class and
 * zero bytes instead of a standard padding scheme. encrypt zero-fills the text to whole blocks
 * with fullZore, encrypts it and returns trimmed Base64. decrypt reverses these steps and trims
 * away the zero fill. Both catch every exception and return an empty string, and the
 * AESEncryption/AESDecryption wrappers forward to them.
 */
package com.quametix.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class AesUtils {
    private  static final String SecretKey="KEY_PLACEHOLDER";
    private  static final String IVKEY="IV_PLACEHOLDER";


    public static String encrypt(String sSrc) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            // Key and IV are zero-filled to a multiple of the 16-byte block. init fails, and "" is
            // returned, unless the key ends up 16, 24 or 32 bytes long and the IV exactly 16.
            SecretKeySpec key = new SecretKeySpec(fullZore(SecretKey, blockSize), "AES");
            IvParameterSpec iv = new IvParameterSpec(fullZore(IVKEY, blockSize));
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] srcBytes = fullZore(sSrc, blockSize);
            byte[] encrypted = cipher.doFinal(srcBytes);
            // trim drops the trailing newline that Base64.DEFAULT appends.
            return new String(Base64.encode(encrypted, Base64.DEFAULT)).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String decrypt(String sSrc) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            SecretKeySpec keySpec = new SecretKeySpec(fullZore(SecretKey, blockSize), "AES");
            IvParameterSpec iv = new IvParameterSpec(fullZore(IVKEY, blockSize));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] encryptedBytes = Base64.decode(sSrc, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encryptedBytes);
            // NoPadding leaves the zero fill in the output, and trim removes those NUL chars along
            // with any real leading or trailing whitespace of the plaintext.
            return new String(original).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 用0补齐到块大小的整数倍
    public static byte[] fullZore(String str, int blockSize) {
        // The default charset is used. With blockSize 16, 20 bytes give rem 4, so the result is a
        // 32-byte array ending in 12 zeros; exactly 16 bytes stay 16.
        byte[] dataBytes = str.getBytes();
        int len = dataBytes.length;
        int div = len / blockSize;
        int rem = len % blockSize;
        int last = len;
        if (rem != 0) {
            last = blockSize * (div + 1);
        }

        byte[] newdata = new byte[last];
        System.arraycopy(dataBytes, 0, newdata, 0, dataBytes.length);
        return newdata;
    }

//提供加密接口
    public static String AESEncryption(String res){
        String encrypted = null;
        try {
            encrypted = encrypt(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  encrypted;
    }



//    提供解密接口
    public static String AESDecryption(String res){
        String decryption = "";
        try {
            // A null res throws here, and the catch leaves the result as "".
            decryption  = decrypt(res.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  decryption.trim();
    }

}
