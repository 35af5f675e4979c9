/*
 * Computes lowercase hexadecimal MD5 digests of strings.
 */
package app.helpers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {
    public static final char[] HEX_DIGITS;

    static {
        HEX_DIGITS = "0123456789abcdef".toCharArray();
    }

    /** md5Hex under the name the HTML image cache names its files by. */
    public static String hash(final String s) throws NoSuchAlgorithmException {
        return md5Hex(s);
    }

    public static String md5Hex(final String s) throws NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so non-ASCII input is hashed as encoded in
        // that charset.
        instance.update(s.getBytes());
        final byte[] digest = instance.digest();
        final StringBuilder sb = new StringBuilder(32);
        final int length = digest.length;
        int i = 0;
        while (i < length) {
            final byte b = digest[i];
            // The mask removes sign extension: byte 0xAB (-85) shifted right gives -6, which masks
            // to 0xA, so the pair written is "ab". The 16 digest bytes yield 32 characters.
            sb.append(Md5Util.HEX_DIGITS[b >> 4 & 0xF]);
            sb.append(Md5Util.HEX_DIGITS[b & 0xF]);
            ++i;
        }
        return sb.toString();
    }
}
