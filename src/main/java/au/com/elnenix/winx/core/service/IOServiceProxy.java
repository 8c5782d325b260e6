/*
 * Reads one serialized object whose bytes were compressed and then encrypted. Also builds an AES
 * key spec from caller bytes after passing them through a_2 and b_2. Both methods are static and
 * keep no state of their own.
 */
package au.com.elnenix.winx.core.service;

import au.com.elnenix.winx.core.exception.WinxCoreException;

import f4.a_2;
import f4.b_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class IOServiceProxy {

    /**
     * Decrypts, inflates and deserializes a single object from the given stream.
     */
    public static Object readEncryptedObject(InputStream inputStream, Cipher cipher, Inflater inflater)
            throws WinxCoreException {

        Object result;

        // Declared outside the try so the finally block can close it. Closing it closes the whole
        // chain, down to the caller's inputStream. If a wrapper constructor throws before ois is
        // set, nothing is closed.
        ObjectInputStream ois = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // The cipher must already be initialised for decryption with the matching key, because
            // the inflater reads what it outputs.
            CipherInputStream cis = new CipherInputStream(bis, cipher);
            InflaterInputStream iis = new InflaterInputStream(cis, inflater);
            ois = new ObjectInputStream(iis);
            result = ois.readObject();
        } catch (Exception e) {
            // Any exception raised while building the chain or reading is rethrown as a
            // WinxCoreException, with the original as its cause.
            throw new WinxCoreException(e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                // Failures on close are ignored
            }
        }

        return result;
    }


    /**
     * Decodes the given bytes and wraps the result in an AES key
     */
    public static SecretKeySpec createAesKey(byte[] passcodeBytes) {

        SecretKeySpec result;

        byte[] salt = passcodeBytes;

        a_2 pbeg = new a_2();
        byte[] pbesk;
        if (salt == null || salt.length == 0) {
            pbesk = salt;
        } else {
            b_2 s = new b_2();
            pbeg.a(salt, salt.length, s);
            pbeg.a(salt, -1, s);
            // Copy the decoded bytes out of the decoding context
            int size = s.c;
            pbesk = new byte[size];
            if (s.b != null) {
                // Copies bytes from offset s.d into pbesk. For example, with s.c 16 and s.d 0, all
                // 16 bytes are copied, s.d becomes 16 and s.b is cleared.
                int available = Math.min(size - s.d, size);
                System.arraycopy(s.b, s.d, pbesk, 0, available);
                s.d += available;
                if (s.d >= s.c) {
                    s.b = null;
                }
            }
        }

        result = new SecretKeySpec(pbesk, 0, pbesk.length, "AES");
        return result;
    }

}
