/*
 * Encrypts strings with AES/CBC/PKCS5Padding and Base64-encodes the result, and reverses this to
 * decrypt, with all cipher work going through cipherOperation. Every operation uses the UTF-8
 * bytes of AES_KEY as the IV; encryption takes its key from the caller, while decryption uses a
 * fixed key literal. Failures are printed and turned into null.
 */
package com.xh.common.util;

import com.xh.xhcore.common.util.XHLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XHAESUtil {

    public static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String CHARSET = "UTF-8";

    public static String aesEncryptString(String content, String encryptKey) {
        try {
            byte[] data = aesEncryptBytes(content.getBytes(CHARSET), encryptKey.getBytes(CHARSET));
            String cipherText = XhBase64.getEncoder().encodeToString(data);
            return cipherText;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] aesEncryptBytes(byte[] content, byte[] encryptKey) {
        return cipherOperation(content, encryptKey, Cipher.ENCRYPT_MODE);
    }

    private static byte[] aesDecryptBytes(byte[] content, byte[] decryptKey) {
        return cipherOperation(content, decryptKey, Cipher.DECRYPT_MODE);
    }

    private static byte[] cipherOperation(byte[] content, byte[] password, int mode) {
        try {
            // The key bytes must be 16, 24 or 32 long and the IV 16, otherwise init throws and
            // null is returned.
            SecretKeySpec key = new SecretKeySpec(password, "AES");
            // iv 取 AES_KEY 的字节
            byte[] ivParams = AES_KEY.getBytes(CHARSET);
            IvParameterSpec iv = new IvParameterSpec(ivParams);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            // On decrypt, a wrong key or damaged input surfaces as BadPaddingException or
            // IllegalBlockSizeException and yields null.
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String aesDecryptString( String cipherText ) {
        try {
            // Any failure here, including bad Base64 or a null from aesDecryptBytes reaching new
            // String, is caught, logged with the cipher text, and returns null.
            byte[] decryptFrom = XhBase64.getDecoder().decode(cipherText);
            byte[] byteKey = "AES_KEY_16_BYTES".getBytes(CHARSET);
            byte[] decryptResult = aesDecryptBytes(decryptFrom, byteKey);
            String plainText = new String(decryptResult, "UTF-8");
            return plainText;
        } catch (Exception e) {
            XHLog.d("exception_content",cipherText);
            e.printStackTrace();
        }
        return null;
    }


}
