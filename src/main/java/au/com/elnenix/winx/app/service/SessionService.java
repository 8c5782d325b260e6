package au.com.elnenix.winx.app.service;

import au.com.elnenix.winx.app.model.GameData;
import au.com.elnenix.winx.app.model.Result;

/**
 * Root of holding objects in the entire application.
 */
public class SessionService {

    /**
     * Static, kept for the process lifetime; null until assigned.
     */
    public static GameData currentData;
    public static Result currentResult;
}
