/*
 * Checks moving between the modes: tapping the mode menu, swiping the background, and picking from
 * the category panel in the default and classic styles. It also checks that each mode shows its
 * own saved name and count. The current mode is the static MainTsActivity.mode, which outlives an
 * activity, so start and the @After method both set it back to number. Each tap or swipe is
 * followed by advance, which moves the looper clock so the slide animations and their end
 * callbacks finish before the checks. The rate item, the first back press and the progress lock
 * are covered too.
 */
package com.zenlabex.rsrandom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {

    @After
    public void newProcessStartsInNumberMode() {
        MainTsActivity.mode = "number"; // the static mode outlives the activity, not the process
    }

    /**
     * This is the preferences file the app reads at start-up; the per-mode keys are seeded here
     * before start.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /** Starts the app. */
    static MainTsActivity start() throws Exception {
        MainTsActivity.mode = "number"; // a new process: the static mode starts over
        return Launch.start();
    }


    /** Lets the slide animations and their end callbacks run. */
    static void advance(int ms) {
        // The looper clock moves forward by ms and runs what falls due; settle then runs whatever
        // those callbacks posted.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        Launch.settle();
    }

    /**
     * Mode buttons are found by tag inside menuContentTR; 300 ms covers the slide to the new mode.
     */
    static void tapMode(MainTsActivity a, String mode) {
        a.findViewById(R.id.menuContentTR).findViewWithTag(mode).performClick();
        advance(300);
    }

    @Test
    public void modeTapShowsTheModeWithItsSavedNameAndCount() throws Exception {
        prefs().edit().putString("DICE NAME VALUE", "Board game").putInt("DICE COUNT VALUE", 3).commit();
        MainTsActivity a = start();

        tapMode(a, "dice");

        assertEquals("dice", MainTsActivity.mode);
        assertEquals("Board game", a.inputEditText.getText().toString());
        assertEquals("3", a.countText.getText().toString());
        // The min and max range is shown only in number mode.
        assertEquals(View.GONE, a.numberRangeLayout.getVisibility());
    }

    @Test
    public void settingsTapDuringTheSlideStillShowsTheTappedMode() throws Exception {
        MainTsActivity a = start();

        // Both taps land before the slide ends. The mode still ends as dice and the content item
        // is titled for dice, so the second tap does not replace the first.
        a.findViewById(R.id.menuContentTR).findViewWithTag("dice").performClick();
        a.findViewById(R.id.menuContentTR).findViewWithTag("other").performClick();
        advance(300);

        assertEquals("dice", MainTsActivity.mode);
        assertEquals(a.getString(R.string.playing_dice), a.optionsMenu.findItem(R.id.action_content).getTitle().toString());
    }

    @Test
    public void horizontalSwipeMovesToTheNextAndPreviousMode() throws Exception {
        MainTsActivity a = start();
        // Swipes run between 90% and 10% of the screen width: right to left moves to the next
        // mode, left to right to the previous one.
        int width = a.getResources().getDisplayMetrics().widthPixels;

        swipe(a, width * 0.9f, width * 0.1f);
        assertEquals("dice", MainTsActivity.mode);
        swipe(a, width * 0.1f, width * 0.9f);
        assertEquals("number", MainTsActivity.mode);
    }

    /**
     * A swipe is only a down event and an up event 50 ms apart at the same height, with no move
     * events between them.
     */
    static void swipe(MainTsActivity a, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // The events go to the background image, whose touch handling turns them into a mode
        // change.
        a.appBgDecorImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        a.appBgDecorImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
        advance(300);
    }

    @Test
    public void categoryPanelPickSwitchesMode() throws Exception {
        MainTsActivity a = start();

        // The content item opens the category panel in settingsDialog.
        shadowOf(a).clickMenuItem(R.id.action_content);
        assertTrue(a.settingsDialog.isShowing());
        View row = a.settingsDialog.findViewById(R.id.containerLL).findViewWithTag("lot");
        ((android.view.ViewGroup) row).getChildAt(0).performClick();
        // 1000 ms lets the panel close and the slide finish.
        advance(1000);

        assertEquals("lot", MainTsActivity.mode);
        assertFalse(a.settingsDialog.isShowing());
    }

    @Test
    public void classicCategoryPanelPickSwitchesMode() throws Exception {
        // Seeded before start so start-up builds the classic panel.
        prefs().edit().putString("APP STYLE", "classic").commit();
        MainTsActivity a = start();

        shadowOf(a).clickMenuItem(R.id.action_content);
        View row = a.settingsDialog.findViewById(R.id.containerLL).findViewWithTag("coin");
        row.findViewWithTag("itemButton").performClick();
        advance(1000);

        assertEquals("coin", MainTsActivity.mode);
    }

    @Test
    public void rateMenuItemOpensTheStorePage() throws Exception {
        MainTsActivity a = start();

        // clickMenuItem returns true when the menu handler reports the item as handled.
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_app_rate));

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom", intent.getDataString());
    }

    @Test
    public void firstBackPressShowsPressOnceAgainToast() throws Exception {
        MainTsActivity a = start();

        a.onBackPressed();

        // The toast uses its own layout, so its text is read from messageTV inside its view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.messageTV);
        assertEquals(a.getString(R.string.press_once_again_for_exit), message.getText().toString());
        // A single press only warns; the activity keeps running.
        assertFalse(a.isFinishing());
    }

    @Test
    public void lockedRunRefusesModeTapAndSwipe() throws Exception {
        MainTsActivity a = start();
        // With the progress lock on, neither the mode tap nor the swipe changes the mode.
        a.setProgressLock(true);

        tapMode(a, "dice");
        int width = a.getResources().getDisplayMetrics().widthPixels;
        swipe(a, width * 0.9f, width * 0.1f);

        assertEquals("number", MainTsActivity.mode);
    }

    @Test
    public void eachModeRestoresItsOwnSavedValuesWithinTheFreeLimit() throws Exception {
        // Count and name are seeded for number, dice, lot and coin; roulette gets only a name.
        prefs().edit().putInt("RANDOM COUNT VALUE", 4).putString("NUMBER NAME VALUE", "n")
                .putInt("DICE COUNT VALUE", 9).putString("DICE NAME VALUE", "d")
                .putInt("LOT COUNT VALUE", 7).putString("LOT NAME VALUE", "l")
                .putInt("COIN COUNT VALUE", 2).putString("COIN NAME VALUE", "c")
                .putString("ROULETTE NAME VALUE", "r").commit();
        MainTsActivity a = start();

        tapMode(a, "dice");
        assertEquals("d 5", a.inputEditText.getText() + " " + a.countText.getText()); // free dice limit 5
        tapMode(a, "lot");
        // Lot and coin show their seeded 7 and 2, so those values are within their free limits.
        assertEquals("l 7", a.inputEditText.getText() + " " + a.countText.getText());
        tapMode(a, "coin");
        assertEquals("c 2", a.inputEditText.getText() + " " + a.countText.getText());
        tapMode(a, "roulette");
        // Roulette is checked by its name alone.
        assertEquals("r", a.inputEditText.getText().toString());
        tapMode(a, "number");
        // Going back to number brings back its own name and count and shows the range again.
        assertEquals("n 4", a.inputEditText.getText() + " " + a.countText.getText());
        assertEquals(View.VISIBLE, a.numberRangeLayout.getVisibility());
    }
}
