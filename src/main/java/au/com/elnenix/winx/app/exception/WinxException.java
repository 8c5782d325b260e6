package au.com.elnenix.winx.app.exception;

/**
 * General exception class of the application.
 */
public class WinxException extends Exception {

    public WinxException(String msg) {
        super(msg);
    }

    /**
     * Wraps a checked failure with its cause kept, as AppUtil.getSignatureToken does.
     */
    public WinxException(Throwable e) {
        super(e);
    }
}
