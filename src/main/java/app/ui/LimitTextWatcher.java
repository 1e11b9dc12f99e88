package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenlabex.rsrandom.MainTsActivity;

/**
 * Takes a count typed into the count field, keeps it within minCount..maxCount and shows it as
 * the current count.
 */
public class LimitTextWatcher implements TextWatcher {

    public final MainTsActivity activity;

    public LimitTextWatcher(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().isEmpty()) return;
        int count = Integer.parseInt(editable.toString());
        activity.currentCount = Math.max(activity.minCount, Math.min(count, activity.maxCount));
        activity.countText.setText(Integer.toString(activity.currentCount));
    }
}
