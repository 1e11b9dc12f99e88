/*
 * Checks under Robolectric that starting from the launcher opens number mode, shows the saved
 * minimum, maximum and count, and finishes start-up as an unpaid user.
 */
package com.zenlabex.rsrandom;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsNumberModeWithSavedValues() throws Exception {
        // commit() writes synchronously, so the three values are stored before Launch.start()
        // builds the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putInt("RANDOM MIN VALUE", 3).putInt("RANDOM MAX VALUE", 42).putInt("RANDOM COUNT VALUE", 2).commit();

        MainTsActivity activity = Launch.start();

        // mode is a static field on the activity class, so it holds whatever the most recent start
        // set.
        assertEquals("number", MainTsActivity.mode);
        assertEquals("3", ((TextView) activity.findViewById(R.id.numberMinTV)).getText().toString());
        assertEquals("42", ((TextView) activity.findViewById(R.id.numberMaxTV)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.multiProgressLimitTXT)).getText().toString());
        // Start-up ran to its end: the loading frame is gone and billing answered unpaid.
        assertNull(activity.findViewById(R.id.initLoadFL));
        assertFalse(activity.isPremium);
        // Passes when the dialog was never created (null) or is no longer showing.
        assertFalse(activity.loadingDialog != null && activity.loadingDialog.isShowing());
    }
}
