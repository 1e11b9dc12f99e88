/*
 * Covers the screens and behaviour outside the draw itself: the other-apps panel, the new-version
 * notice, the developer screen, closing a dialog, hiding the keyboard, and the exit toast around
 * leaving and returning. Some tests keep the ActivityController so leave and comeBack can pause,
 * stop, restart and resume the same activity. Between those calls the tests check a.lifeCycleValue
 * and the toast count. A test may pass its own executor, so the app's background steps are queued
 * and then run by hand in a set order. The static mode is set to number before each kept launch
 * and after each test.
 */
package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @After
    public void newProcessStartsInNumberMode() {
        MainTsActivity.mode = "number"; // the static mode outlives the activity, not the process
    }

    /**
     * Set by startKeepingController; leave and comeBack use it, so a test must start that way
     * before calling them.
     */
    ActivityController<MainTsActivity> controller;

    /** Launch.start(), keeping the controller so that the user can leave the app and come back. */
    MainTsActivity startKeepingController() throws Exception {
        return startKeepingController(Runnable::run);
    }

    /** The same, with the app's background steps handed to the given executor. */
    MainTsActivity startKeepingController(java.util.concurrent.Executor background) throws Exception {
        MainTsActivity.mode = "number";
        controller = Launch.controller(background);
        return controller.get();
    }

    /**
     * Pause then stop, the order the activity goes through when the user leaves; settle runs the
     * work those callbacks post.
     */
    void leave() {
        controller.pause().stop();
        Launch.settle();
    }

    void comeBack() {
        // Restart, start and resume, the order a stopped activity goes through when the user comes
        // back.
        controller.restart().start().resume();
        Launch.settle();
    }

    @Test
    public void otherAppsOpensTheStorePageOfTheTappedApp() throws Exception {
        MainTsActivity a = ModesTest.start();

        // The other tile opens the apps panel in settingsDialog instead of switching mode, so the
        // mode stays number.
        ModesTest.tapMode(a, "other");
        assertTrue(a.settingsDialog.isShowing());
        // Tapping an app's icon opens that app's store page as a view intent and closes the panel.
        a.settingsDialog.findViewById(R.id.rsrouletteIV).performClick();

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.zenlabex.rsroulette", intent.getDataString());
        assertFalse(a.settingsDialog.isShowing());
        assertEquals("number", MainTsActivity.mode);
    }

    @Test
    public void newerCachedVersionShowsTheUpdateDialogIconAndRedMenuEntry() throws Exception {
        ModesTest.prefs().edit().putString("NEW VERSION", "2.0").commit();
        // As on a device, the store page is fetched after the screen and its menu are shown.
        java.util.List<Runnable> background = new java.util.ArrayList<>();
        // background::add queues each background step instead of running it at once.
        MainTsActivity a = startKeepingController(background::add);
        // Each step runs alone with a settle after it, so the results it posts are shown before
        // the next step runs; steps queued while draining are run as well.
        while (!background.isEmpty()) {
            background.remove(0).run(); // onResume's version check (offline: the cached version)
            Launch.settle();
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title joins the new_version string, a colon and the cached version.
        assertEquals(a.getString(R.string.new_version) + ": 2.0", shadowOf(dialog).getTitle().toString());
        // The dialog cannot be closed by back or by a tap outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, a.findViewById(R.id.versionNewIV).getVisibility());
        MenuItem item = a.optionsMenu.findItem(R.id.action_new_version);
        assertTrue(item.isVisible());
        // The menu title is a Spanned with one ForegroundColorSpan over its first character, which
        // colours the entry.
        assertEquals(1, ((Spanned) item.getTitle()).getSpans(0, 1, ForegroundColorSpan.class).length);
    }

    @Test
    public void minorNewVersionMenuEntryOpensThisAppsStorePage() throws Exception {
        ModesTest.prefs().edit().putString("NEW VERSION", "1.5").commit();
        MainTsActivity a = startKeepingController();
        // Leaving and coming back runs the resume-time version check again, on the same activity,
        // with the cached version.
        leave();
        comeBack();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // 1.10 -> 1.5: no blocking dialog

        // The menu entry opens a confirm dialog. Its positive button opens the store page and
        // hides both the icon and the menu entry.
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_new_version));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom", intent.getDataString());
        assertEquals(View.GONE, a.findViewById(R.id.versionNewIV).getVisibility());
        assertFalse(a.optionsMenu.findItem(R.id.action_new_version).isVisible());
    }

    @Test
    public void developerScreenShowsAPermutationOfTheRouletteItems() throws Exception {
        MainTsActivity a = ModesTest.start();
        // The developer screen is offered only to developers.
        assertEquals(View.GONE, a.findViewById(R.id.menuContentTR).findViewWithTag("developer").getVisibility());

        a.isDeveloper = true; // a try of the developer screen starts behind the developer flag

        ModesTest.tapMode(a, "developer");
        assertEquals("developer", MainTsActivity.mode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.developerFL).getVisibility());
        // devRouletteShow writes the drawn order into devText as numbers, each followed by a dash.
        a.findViewById(R.id.devRouletteShow).performClick();

        String text = ((TextView) a.findViewById(R.id.devText)).getText().toString();
        assertTrue(text.endsWith("-"));
        // split drops the trailing empty string left by the last dash. With three segments, for
        // example, "2-0-1-" gives 2, 0 and 1, which sort to 0, 1 and 2.
        String[] drawn = text.split("-");
        Arrays.sort(drawn);
        String[] expected = new String[a.segmentCount];
        for (int i = 0; i < expected.length; i++) expected[i] = Integer.toString(i);
        Arrays.sort(expected);
        // Both lists are sorted as strings, so equality means each index from 0 to segmentCount-1
        // appears exactly once. At least two segments are needed for the order to be a real
        // permutation.
        assertTrue(expected.length >= 2);
        assertEquals(Arrays.asList(expected), Arrays.asList(drawn));
    }

    @Test
    public void dialogCloseButtonCancelsTheOpenDialog() throws Exception {
        MainTsActivity a = ModesTest.start();
        shadowOf(a).clickMenuItem(R.id.action_app_settings);
        assertTrue(a.appSettingsDialog.isShowing());

        a.appSettingsDialog.findViewById(R.id.cancelIB).performClick();

        assertFalse(a.appSettingsDialog.isShowing());
    }

    @Test
    public void touchOutsideATextFieldHidesTheKeyboard() throws Exception {
        MainTsActivity a = ModesTest.start();
        a.inputEditText.requestFocus();
        shadowOf(a).setCurrentFocus(a.inputEditText); // Robolectric keeps the activity's focus apart
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that its hiding can be seen.
        imm.showSoftInput(a.inputEditText, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        long t = SystemClock.uptimeMillis();
        // A down event on the activity at (5, 5), away from the field, is enough to hide the
        // keyboard.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));

        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void noToastWhileStoppedAndToastsAgainAfterReturn() throws Exception {
        MainTsActivity a = startKeepingController();

        // Baseline count, because toasts from start-up or earlier steps are already counted.
        int shown = ShadowToast.shownToastCount();

        leave();
        // lifeCycleValue holds the name of the last lifecycle callback the activity ran.
        assertEquals("onStop", a.lifeCycleValue);
        // While the activity is stopped, a back press shows no toast.
        a.onBackPressed();
        assertEquals(shown, ShadowToast.shownToastCount());

        comeBack();
        assertEquals("onResume", a.lifeCycleValue);
        a.lastBackPressTime -= 2500; // as if 2.5 s had passed: a second press within 2 s exits the app
        a.onBackPressed();
        // Once the activity has resumed, the same press shows exactly one toast again.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}
