package au.com.elnenix.winx.app.view;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Plain holder for an activity, its items, their layout and tile size; sets no defaults and checks
 * nothing.
 */
public class WnxControlBox {

    public Activity activity;

    public ArrayList items;

    public int layoutId;

    public int tileSize;

}
