/*
 * Tests IOServiceProxy's reading of stored objects and its AES key, under Robolectric so that
 * android.util.Base64 works on the JVM. The encrypt helper builds the layering that
 * readEncryptedObject undoes: serialisation, then deflate compression, then AES. The read helper
 * pairs a decrypting cipher with a fresh Inflater. The last test checks AppUtil's hex output.
 */
package au.com.elnenix.winx.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import au.com.elnenix.winx.app.Maps;
import au.com.elnenix.winx.app.util.AppUtil;
import au.com.elnenix.winx.core.exception.WinxCoreException;
import au.com.elnenix.winx.core.model.MapContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOServiceProxyTest {

    /**
     * The encrypt helper always uses this key, while read takes a key argument so the wrong-key
     * test can pass a different one.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("0123456789abcdef".getBytes(), "AES");

    private static byte[] encrypt(Object object) throws Exception {
        // The bare "AES" transformation leaves mode and padding to the provider, so read must name
        // it the same way.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Objects are serialised into the deflater, whose output is encrypted. Closing the outer
        // stream flushes the deflater and the cipher's last block, so the bytes are taken only
        // after the try block.
        try (ObjectOutputStream out = new ObjectOutputStream(
                new DeflaterOutputStream(new CipherOutputStream(bytes, cipher)))) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    private static Object read(byte[] data, SecretKeySpec key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Each read gets a fresh Inflater, since an Inflater keeps state between inputs.
        return IOServiceProxy.readEncryptedObject(new ByteArrayInputStream(data), cipher, new Inflater());
    }

    @Test
    public void encryptedObjectReadsBack() throws Exception {
        MapContainer map = Maps.ring(11);
        assertEquals(map, read(encrypt(map), KEY));
    }

    @Test(expected = WinxCoreException.class)
    public void wrongKeyThrows() throws Exception {
        // Decrypting under another key must surface as WinxCoreException.
        read(encrypt(Maps.ring(11)), new SecretKeySpec("fedcba9876543210".getBytes(), "AES"));
    }

    @Test
    public void aesKeyIsTheDecodedToken() {
        byte[] secret = "0123456789abcdef0123456789abcdef".getBytes();
        // The token is Base64 text with no line breaks, and the key holds its 32 decoded bytes
        // unchanged.
        SecretKeySpec key = IOServiceProxy.createAesKey(Base64.encode(secret, Base64.NO_WRAP));
        assertArrayEquals(secret, key.getEncoded());
        assertEquals("AES", key.getAlgorithm());
    }

    @Test
    public void hexSpacesTheBytes() {
        // Bytes print as two upper-case hex digits separated by spaces, with -1 read as unsigned
        // FF.
        assertEquals("0A FF 00", AppUtil.toHex(new byte[] {10, -1, 0}));
    }
}
