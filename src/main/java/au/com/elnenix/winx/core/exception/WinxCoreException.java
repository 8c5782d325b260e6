package au.com.elnenix.winx.core.exception;

/**
 * Generic checked exception for this module
 */
public class WinxCoreException extends Exception {

    /**
     * Wraps the cause so callers catch one checked type.
     */
    public WinxCoreException(Throwable t) {
        super(t);
    }

}
