/*
 * Checks the number pad, the text keypad and the settings rows by driving the launched activity
 * with taps and reading back both the shown text and the "Settings" shared preferences. Each test
 * calls start, which hands back the activity only once Launch has run its start-up work. The pad
 * helpers key and clearPad work on a.castomDialog, so a click or long click must open a pad before
 * either is called. Both helpers call Launch.settle, so work posted by a tap has run before the
 * next assertion. Seeded preferences are written before start, so start-up reads them.
 */
package com.zenlabex.rsrandom;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and keypad: typed values, the count buttons, the switches and the lock. */
@RunWith(RobolectricTestRunner.class)
public class KeypadSettingsTest {

    /**
     * Opens the same preferences file the app writes, so tests can seed values before a launch and
     * check what a tap saved.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    static String text(MainTsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Launch returns only after queued main-looper work has run, so views and saved values are
     * ready to read.
     */
    static MainTsActivity start() throws Exception {
        return Launch.start();
    }

    /** Taps the key of the open number pad that shows this text or carries this tag. */
    static void key(MainTsActivity a, String label) {
        // The search starts at containerLL, which the app's own pad has and the text keypad lacks.
        // With the text keypad open, or with a label that no button matches, the lookup or the
        // click throws NullPointerException.
        find((ViewGroup) a.castomDialog.findViewById(R.id.containerLL), label).performClick();
        Launch.settle();
    }

    /**
     * Searches depth first for the first Button whose text equals the label or whose tag equals
     * it, and returns null when nothing matches. label.equals(tag) compares against the tag
     * object, so only a String tag can match.
     */
    static View find(ViewGroup g, String label) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && (label.equals(((Button) v).getText().toString()) || label.equals(v.getTag()))) return v;
            // A subtree ends the search only when it holds a match; otherwise the loop goes on to
            // the next sibling.
            if (v instanceof ViewGroup && find((ViewGroup) v, label) != null) return find((ViewGroup) v, label);
        }
        return null;
    }

    /**
     * Empties the pad's field so the digits typed next start a new value instead of being added
     * after the one shown.
     */
    static void clearPad(MainTsActivity a) {
        a.castomDialog.findViewById(R.id.clearIV).performClick();
        Launch.settle();
    }

    // ---- the jobs ----

    @Test
    public void maxTypedOnTheNumberPadIsShownSavedAndClosedWithDone() throws Exception {
        MainTsActivity a = start();
        // A short click on the max field opens the app's own number pad unless the system keyboard
        // setting is on.
        a.findViewById(R.id.numberMaxTV).performClick();
        Dialog pad = a.castomDialog;
        assertTrue(pad.isShowing());
        assertTrue(pad.findViewById(R.id.containerLL) != null); // the app's own pad by default

        // Without clearing, the 4 and 2 would be added after the current maximum instead of giving
        // 42.
        clearPad(a);
        key(a, "4");
        key(a, "2");

        assertEquals("42", ((TextView) pad.findViewById(R.id.itemTV)).getText().toString());
        assertEquals(View.VISIBLE, pad.findViewById(R.id.clearIV).getVisibility());
        // The main field and the saved value already follow each key before done is pressed.
        assertEquals("42", text(a, R.id.numberMaxTV));
        assertEquals(42, prefs().getInt("RANDOM MAX VALUE", -1));
        // The value is saved by this point, so done only has to close the pad.
        key(a, "done");
        assertFalse(pad.isShowing());
    }

    @Test
    public void systemKeyboardSettingOpensTheTextKeypadWhichClosesOnATapOutside() throws Exception {
        // With KEYBOARD DEFAULT true, the count's long click opens a text keypad, which has no
        // containerLL.
        prefs().edit().putBoolean("KEYBOARD DEFAULT", true).commit();
        MainTsActivity a = start();
        a.findViewById(R.id.multiProgressLimitTXT).performLongClick();
        Dialog pad = a.castomDialog;
        assertTrue(pad.isShowing());
        assertNull(pad.findViewById(R.id.containerLL));

        // setText alone updates the count and its preference, so the keypad reacts to changes in
        // the text rather than to a confirm key.
        a.castomET.setText("7");
        assertEquals("7", text(a, R.id.multiProgressLimitTXT));
        assertEquals(7, prefs().getInt("RANDOM COUNT VALUE", -1));

        // parentFL is the area around the keypad, and a tap on it dismisses the dialog.
        pad.findViewById(R.id.parentFL).performClick();
        assertFalse(pad.isShowing());
    }

    @Test
    public void plusMinusAndHoldingPlusStepTheCountWithinItsLimitAndSaveIt() throws Exception {
        MainTsActivity a = start();
        View minus = a.findViewById(R.id.leftLimitIB), plus = a.findViewById(R.id.rightLimitIB);
        plus.performClick();
        plus.performClick();
        // Two plus taps reaching 3, and one minus tap then giving 2, show that the count starts at
        // 1 and moves by one per tap.
        assertEquals("3", text(a, R.id.multiProgressLimitTXT));
        minus.performClick();
        assertEquals("2", text(a, R.id.multiProgressLimitTXT));
        assertEquals(2, prefs().getInt("RANDOM COUNT VALUE", -1));

        // Held down, plus repeats until the mode's limit; on release the count is saved.
        long t = SystemClock.uptimeMillis();
        // settle runs the looper until no tasks are left, delayed ones included, so the repeats
        // posted by the held button climb to maxCount in one call instead of in real time.
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Launch.settle();
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Launch.settle();
        assertEquals(Integer.toString(a.maxCount), text(a, R.id.multiProgressLimitTXT));
        assertEquals(a.maxCount, prefs().getInt("RANDOM COUNT VALUE", -1));
        // One more tap at the limit leaves the count at maxCount; it neither wraps nor goes past
        // the limit.
        plus.performClick();
        assertEquals(Integer.toString(a.maxCount), text(a, R.id.multiProgressLimitTXT));
    }

    @Test
    public void eachSwitchFlipsItsSettingAndDimsItsRow() throws Exception {
        MainTsActivity a = start();
        // The three arrays run in parallel: index i pairs a row with its checkbox and with its
        // preference key, whose value is the string ON or OFF.
        int[] rows = {R.id.settingsAnimationLL, R.id.settingsAutoModeLL, R.id.settingsRepeatNoLL};
        int[] boxes = {R.id.settingsAnimationCBOX, R.id.settingsAutoModeCBOX, R.id.settingsRepeatNoCBOX};
        String[] keys = {"ANIMATION", "AUTO MODE", "NO REPEAT"};
        for (int i = 0; i < rows.length; i++) {
            View row = a.findViewById(rows[i]);
            row.performClick();
            assertEquals(keys[i], "OFF", prefs().getString(keys[i], null));
            assertFalse(keys[i], ((CheckBox) a.findViewById(boxes[i])).isChecked());
            // A dimmed row has alpha strictly between 0 and 1; the test does not fix the exact
            // value.
            assertTrue(keys[i], row.getAlpha() > 0f && row.getAlpha() < 1f);
            row.performClick();
            assertEquals(keys[i], "ON", prefs().getString(keys[i], null));
            assertEquals(1f, row.getAlpha(), 0f);
        }

        // Unlike the three rows above, multiple winners is stored as a boolean, and turning it on
        // fills the winners field.
        a.findViewById(R.id.settingsMultipleWinnersLL).performClick();
        assertTrue(prefs().getBoolean("MULTIPLE WINNERS", false));
        assertTrue(((CheckBox) a.findViewById(R.id.settingsMultipleWinnersCBOX)).isChecked());
        assertFalse(text(a, R.id.multipleWinnersTV).isEmpty());

        SeekBar bar = a.findViewById(R.id.settingsAnimationSB);
        // Turning on automatic duration disables the manual duration bar.
        a.findViewById(R.id.settingsAnimationAutoDurationLL).performClick();
        assertTrue(prefs().getBoolean("AUTO ANIMATION DURATION", false));
        assertFalse(bar.isEnabled());
    }

    @Test
    public void appSettingsSwitchesAreSavedAndTheSoundItemOpensTheVolumeDialog() throws Exception {
        MainTsActivity a = start();
        // clickMenuItem runs the activity's menu handler as a real tap on the item would.
        shadowOf(a).clickMenuItem(R.id.action_app_settings);
        Dialog settings = a.appSettingsDialog;
        assertTrue(settings.isShowing());
        // Each row is found by its tag inside bodyLL. One tap each turns sound and history off and
        // the system keyboard on, so sound and history start out on and the keyboard setting
        // starts out off.
        for (String tag : new String[]{"soundKey", "history", "keyboardDefault"}) {
            settings.findViewById(R.id.bodyLL).findViewWithTag(tag).performClick();
        }
        assertFalse(prefs().getBoolean("SOUND KEY", true));
        assertFalse(prefs().getBoolean("HISTORY", true));
        assertTrue(prefs().getBoolean("KEYBOARD DEFAULT", false));
        // The app settings dialog is closed first; the sound item opens a different dialog, held
        // in settingsDialog.
        settings.cancel();

        shadowOf(a).clickMenuItem(R.id.action_sound);
        assertTrue(a.settingsDialog.isShowing());
    }

    @Test
    public void animationDurationBarSavesItsValueAndStartUpShowsItAgain() throws Exception {
        MainTsActivity a = start();
        SeekBar bar = a.findViewById(R.id.settingsAnimationSB);
        bar.setProgress(7);
        // setProgress alone saves nothing, so the test calls the activity's listener as the end of
        // a drag would. The value is stored as a string.
        a.seekBarListener.onStopTrackingTouch(bar);
        assertEquals("7", prefs().getString("ANIMATION DURATION", null));

        // A second launch reads the stored string back into the bar's progress.
        MainTsActivity again = start();
        assertEquals(7, ((SeekBar) again.findViewById(R.id.settingsAnimationSB)).getProgress());
    }

    @Test
    public void lockKeepsMinMaxNameAndSwitchesFromChangeUntilUnlocked() throws Exception {
        MainTsActivity a = start();
        View lock = a.findViewById(R.id.lockEditingIV);
        // The lock disables the name field, shows nameLockBTN and disables the duration bar.
        lock.performClick();
        assertFalse(a.findViewById(R.id.nameET).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.nameLockBTN).getVisibility());
        assertFalse(a.findViewById(R.id.settingsAnimationSB).isEnabled());

        a.findViewById(R.id.numberMinTV).performClick();
        // No pad has been opened in this test, so a null castomDialog shows that the locked min
        // field opened none.
        assertNull(a.castomDialog);
        a.findViewById(R.id.settingsAnimationLL).performClick();
        // With "ON" as the fallback, this passes if the tap left the preference unset or left it
        // ON, so the locked row did not turn the setting off.
        assertEquals("ON", prefs().getString("ANIMATION", "ON"));
        a.findViewById(R.id.multiProgressLimitTXT).performClick(); // the count stays editable
        assertTrue(a.castomDialog.isShowing());
        // The pad is cancelled so that the later check really tests the min field. If that click
        // opened nothing, castomDialog would still be this cancelled pad and isShowing would fail.
        a.castomDialog.cancel();

        lock.performClick();
        assertTrue(a.findViewById(R.id.nameET).isEnabled());
        a.findViewById(R.id.numberMinTV).performClick();
        assertTrue(a.castomDialog.isShowing());
    }

    // ---- the rules ----

    @Test
    public void countTypedAboveTheModeLimitIsClampedToIt() throws Exception {
        MainTsActivity a = start();
        // The count's long click opens its pad. 99 is above the mode's maxCount, so the field and
        // the preference hold maxCount instead.
        a.findViewById(R.id.multiProgressLimitTXT).performLongClick();
        clearPad(a);
        key(a, "9");
        key(a, "9");
        assertEquals(Integer.toString(a.maxCount), text(a, R.id.multiProgressLimitTXT));
        assertEquals(a.maxCount, prefs().getInt("RANDOM COUNT VALUE", -1));
    }

    @Test
    public void aSeventhDigitOfTheMaximumIsCut() throws Exception {
        MainTsActivity a = start();
        a.findViewById(R.id.numberMaxTV).performClick();
        clearPad(a);
        // split("") gives the seven single digits. The seventh tap is dropped because the maximum
        // keeps at most six digits.
        for (String digit : "1234567".split("")) key(a, digit);
        assertEquals("123456", ((TextView) a.castomDialog.findViewById(R.id.itemTV)).getText().toString());
        assertEquals(123456, prefs().getInt("RANDOM MAX VALUE", -1));
    }

    @Test
    public void winnersTypedAboveTheCountAreClampedToIt() throws Exception {
        prefs().edit().putInt("RANDOM COUNT VALUE", 12).commit(); // winners off: their field is empty
        MainTsActivity a = start();
        a.findViewById(R.id.multipleWinnersTV).performClick();
        clearPad(a);
        key(a, "1");
        key(a, "5");
        // With the count seeded at 12, the typed 15 is too high, so both the field and the
        // preference are cut to 12.
        assertEquals("12", text(a, R.id.multipleWinnersTV));
        assertEquals(12, prefs().getInt("MULTIPLE WINNERS VALUE", -1));
    }

    @Test
    public void anEmptyCountFallsBackToTheModeMinimum() throws Exception {
        prefs().edit().putInt("RANDOM COUNT VALUE", 9).commit();
        MainTsActivity a = start();
        a.findViewById(R.id.multiProgressLimitTXT).performLongClick();
        // Clearing the pad leaves the count empty. The field and the preference then fall back to
        // minCount rather than keeping the seeded 9 or becoming zero.
        clearPad(a);
        assertEquals(Integer.toString(a.minCount), text(a, R.id.multiProgressLimitTXT));
        assertEquals(a.minCount, prefs().getInt("RANDOM COUNT VALUE", -1));
    }

    @Test
    public void theNameIsSavedUnderTheKeyOfEachMode() throws Exception {
        MainTsActivity a = start();
        TextView name = a.findViewById(R.id.nameET);
        // Each change of the name text is saved under a key built from the current mode: NUMBER
        // NAME VALUE in number mode.
        name.setText("Lunch");
        assertEquals("Lunch", prefs().getString("NUMBER NAME VALUE", null));
        // Changing only the static mode, with no screen switch, changes the key, so the key is
        // worked out each time the text changes.
        MainTsActivity.mode = "coin";
        try {
            name.setText("Heads or tails");
            assertEquals("Heads or tails", prefs().getString("COIN NAME VALUE", null));
        } finally {
            MainTsActivity.mode = "number";
        }
    }
}
