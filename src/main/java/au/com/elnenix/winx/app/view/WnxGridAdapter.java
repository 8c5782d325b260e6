/*
 * Shows a list of strings in a grid. Each cell inflates or reuses a grid_item LinearLayout and
 * puts its string in the label, and an empty string gives a disabled cell. activity and items are
 * public fields with no defaults, so both must be set before the adapter is used. Every entry must
 * be a non-null String, or the casts and equals calls throw.
 */
package au.com.elnenix.winx.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import au.com.elnenix.winx.core.R;

public class WnxGridAdapter extends BaseAdapter {

    public Activity activity;

    public ArrayList items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position serves as the id, so ids follow positions and move when the list changes.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        String item = (String) items.get(pos);

        LinearLayout layout;
        // A reused view is cast to LinearLayout, so recycled views must come from this adapter's
        // own layout.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            layout = (LinearLayout) inflater.inflate(R.layout.grid_item, parent, false);
        } else {
            layout = (LinearLayout) convertView;
        }

        TextView label = layout.findViewById(R.id.id_grid_item_label);
        label.setText(item);

        return layout;

    }

    @Override
    public boolean isEnabled(int pos) {

        String item = (String) items.get(pos);

        // An empty string makes the cell disabled, so it can't be clicked.
        if (item.equals("")) {
            return false;
        }

        return true;
    }

}
