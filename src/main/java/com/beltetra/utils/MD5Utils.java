/*
 * Hashes a string with the JDK's MD5 MessageDigest and renders the 16-byte digest as 32 uppercase
 * hex characters. It returns an empty string if the algorithm is unavailable.
 */
package com.beltetra.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {



    //生成32位大写十六进制MD5字符串
    public static String MD5(String plainText) {
        StringBuffer buf = null;
        try {
            //选择jdk提供的 MD5加密算法
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            int i;
            buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values below 16 get
                // a leading zero, so 10 becomes "0a", keeping two digits per byte.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return "";
    }
}
