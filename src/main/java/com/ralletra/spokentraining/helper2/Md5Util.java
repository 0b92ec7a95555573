/*
 * Turns a string into the lowercase hexadecimal text of its MD5 digest.
 */
package com.ralletra.spokentraining.helper2;

import java.security.MessageDigest;

/**
 * <p/>
 * MD5校验工具.
 */

public class Md5Util {
    public static final String md5(String key) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            byte[] bytes = key.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] digest = md.digest();
            int len = digest.length;
            char hex[] = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte b = digest[i];
                // Each byte gives two characters, high nibble first. Masking with 0xf drops the
                // sign extension of the shift, so byte -1 becomes "ff", and the 16-byte digest
                // becomes 32 characters.
                hex[k++] = hexDigits[b >> 4 & 0xf];
                hex[k++] = hexDigits[b & 0xf];
            }
            return new String(hex);
        } catch (Exception e) {
            return null;
        }
    }
}
