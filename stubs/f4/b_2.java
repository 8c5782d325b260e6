// Stand-in for a streaming Base64 codec's context: the input gathered so far and the decoded
// bytes.
package f4;

import java.io.ByteArrayOutputStream;

public class b_2 {

    /** Encoded input not yet decoded. */
    public final ByteArrayOutputStream a = new ByteArrayOutputStream();

    /** Decoded bytes. */
    public byte[] b;

    /** Count of decoded bytes. */
    public int c;

    /** Read position in b. */
    public int d;
}
