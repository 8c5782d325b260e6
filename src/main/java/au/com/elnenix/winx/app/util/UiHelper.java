/*
 * Static helpers that screens call during onCreate to install the toolbar, route the volume keys,
 * and colour, size, weigh and fill their views. Every helper that reads colours or dimensions goes
 * through the shared resources field, so init must run before any of them.
 */
package au.com.elnenix.winx.app.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import au.com.elnenix.winx.app.R;
import au.com.elnenix.winx.app.module.WinxApplication;

/**
 * Helpers the screens share to set up and style their views.
 */
public class UiHelper {

    /**
     * The application's resources, kept by init.
     */
    public static Resources resources;

    /**
     * Needs WinxApplication.instance to be set; until this runs, resources is null and
     * styleButton, styleView and setHeight fail.
     */
    public static void init() {
        resources = WinxApplication.instance.getResources();
    }

    /**
     * Installs the layout's Toolbar as the screen's action bar, titled with the screen's label.
     */
    public static void initToolbar(Activity activity) {
        // The layout must hold a Toolbar with the id toolbar, because a view of another type fails
        // the cast.
        activity.setActionBar((Toolbar) activity.findViewById(R.id.toolbar));
    }

    /**
     * Last setup step of a screen: the volume keys control the stream the game's sounds play on.
     */
    public static void finishSetup(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @SuppressWarnings("deprecation")
    public static void styleButton(View view, int colorId) {
        view.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(colorId)));
    }

    /**
     * The view must be a TextView; its background tint comes from the second colour through
     * styleButton.
     */
    @SuppressWarnings("deprecation")
    public static void styleView(View view, int textColorId, int backgroundColorId) {
        ((TextView) view).setTextColor(resources.getColor(textColorId));
        styleButton(view, backgroundColorId);
    }

    public static void setText(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    /**
     * Sets the view's height to the dimension.
     */
    public static void setHeight(View view, int dimenId) {
        // Needs layout params to be present already, such as those given when the view was
        // inflated into its parent; they are changed in place and then set back on the view.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = resources.getDimensionPixelSize(dimenId);
        view.setLayoutParams(params);
    }

    /**
     * Shares a two-part bar between its views by their weights.
     */
    public static void setWeights(Activity activity, int firstId, int secondId, int firstWeight, int secondWeight) {
        weigh(activity.findViewById(firstId), firstWeight);
        weigh(activity.findViewById(secondId), secondWeight);
    }

    private static void weigh(View view, int weight) {
        // The cast holds only for children of a LinearLayout; with weights 1 and 3, the second
        // view gets three quarters of the spare space.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * Spaces the letters: "SUN" gives "S U N".
     */
    public static String spaceLetters(String text) {
        StringBuilder builder = new StringBuilder();
        // An empty string gives an empty string and a single letter comes back unchanged, with no
        // trailing space added.
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }
}
