/*
 * Derives a token from the app's signing certificate. It hashes the first signature with SHA-256,
 * renders the digest as hex through toHex, joins three slices of that hex, and Base64-encodes the
 * result.
 */
package au.com.elnenix.winx.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import au.com.elnenix.winx.app.exception.WinxException;
import au.com.elnenix.winx.app.module.WinxApplication;

import java.security.MessageDigest;

public class AppUtil {

    public static byte[] getSignatureToken() throws WinxException {
        final Context context = WinxApplication.instance;
        final String encoded;
        try {
            final PackageInfo pack = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            final Signature[] sigs = pack.signatures;
            // Only the first signature is used; any further signatures do not affect the token.
            final byte[] sig0 = sigs[0].toByteArray();
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            final byte[] digest = md.digest(sig0);
            // Removing the separators leaves 64 hex characters for the 32-byte digest.
            encoded = toHex(digest).replace(" ", "");
        } catch (Exception ex) {
            // Any lookup or digest failure is wrapped, so callers see only WinxException.
            throw new WinxException(ex);
        }
        final int len = encoded.length();
        // With len 64 the slices are characters 16 to 31, 40 to 47 and 56 to 63: 32 characters,
        // which Base64 encodes to 44 bytes without a line break.
        final String token = encoded.substring(16, 32)
                + encoded.subSequence(len - 24, len - 16) + encoded.subSequence(len - 8, len);
        byte[] tokenBytes = Base64.encode(token.getBytes(), Base64.NO_WRAP);
        return tokenBytes;
    }

    public static String toHex(byte[] bytes) {
        // Two hex digits per byte, separated by spaces
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        // Three characters per byte minus the trailing space; two bytes give "0A FF", which is
        // five characters.
        char[] hexChars = new char[bytes.length * 3 - 1];
        for (int j = 0; j < bytes.length; j++) {
            // Masking maps a signed byte to 0 to 255, so -1 becomes 255 and prints as FF.
            int v = bytes[j] & 0xFF;
            int k = j * 3;
            hexChars[k] = hexArray[v / 16];
            hexChars[k + 1] = hexArray[v % 16];
            if (j < bytes.length - 1) {
                hexChars[k + 2] = ' ';
            }
        }
        return new String(hexChars);
    }
}
