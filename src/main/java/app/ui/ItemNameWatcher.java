/*
 * Text watcher that saves the input field's current text to shared preferences after every edit.
 * The key is picked from the activity's static mode, so each mode keeps its own name value. Only
 * afterTextChanged does any work, and the other two callbacks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenlabex.rsrandom.MainTsActivity;

public class ItemNameWatcher implements TextWatcher {

    public final MainTsActivity activity;

    public ItemNameWatcher(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //не используется
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //не используется
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A mode outside the five listed leaves nameKey empty, and the text is still written.
        String nameKey = "";
        switch (MainTsActivity.mode) {
            case "number":
                nameKey = "NUMBER NAME VALUE";
                break;
            case "dice":
                nameKey = "DICE NAME VALUE";
                break;
            case "lot":
                nameKey = "LOT NAME VALUE";
                break;
            case "coin":
                nameKey = "COIN NAME VALUE";
                break;
            case "roulette":
                nameKey = "ROULETTE NAME VALUE";
                break;
        }
        // Each change takes a fresh editor from prefs and stores it on the activity. apply writes
        // asynchronously, so typing does not wait on storage.
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putString(nameKey, activity.inputEditText.getText().toString());
        activity.prefsEditor.apply();
    }
}
