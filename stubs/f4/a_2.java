// Stand-in for a streaming Base64 decoder: hands on to android.util.Base64.
package f4;

import android.util.Base64;

public class a_2 {

    /**
     * Takes n bytes of input; n = -1 ends the input and decodes it into the context.
     */
    public void a(byte[] in, int n, b_2 context) {
        if (n >= 0) {
            context.a.write(in, 0, n);
        } else {
            context.b = Base64.decode(context.a.toByteArray(), Base64.DEFAULT);
            context.c = context.b.length;
        }
    }
}
