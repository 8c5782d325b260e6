/*
 * Mutable holder for one boolean flag, with no behaviour of its own.
 */
package au.com.elnenix.winx.app.model;

public class HintResult {

    public boolean valid;

}
