package au.com.elnenix.winx.core;

public final class R {

    private R() {
        // Ensures the class cannot be instantiated
    }

}
