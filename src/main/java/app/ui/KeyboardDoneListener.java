/*
 * Editor action handler that clears focus from the activity's input field on any action, not only
 * done. Returning false leaves the default handling of the action in place.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenlabex.rsrandom.MainTsActivity;

public class KeyboardDoneListener implements TextView.OnEditorActionListener {

    public final MainTsActivity activity;

    public KeyboardDoneListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.inputEditText.clearFocus();
        return false;
    }
}
