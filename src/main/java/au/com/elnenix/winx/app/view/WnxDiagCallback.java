/*
 * A single action with no arguments and no result; WnxDiag keeps one for confirm and one for
 * cancel.
 */
package au.com.elnenix.winx.app.view;

public interface WnxDiagCallback {

    public void call();

}
