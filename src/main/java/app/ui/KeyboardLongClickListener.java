/*
 * Long-click handler that passes the pressed view to the activity's Keyboard_Open. Returning false
 * reports the long click as not consumed.
 */
package app.ui;

import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;

public class KeyboardLongClickListener implements View.OnLongClickListener {

    public final MainTsActivity activity;

    public KeyboardLongClickListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.Keyboard_Open(view);
        return false;
    }
}
