/*
 * Checks MainTsActivity's roulette mode: spinning the wheel and picking the item under the cursor,
 * the no-repeat mode, the settings and item editor dialogs and what they save under the "Settings"
 * preferences, and the mix action. MainTsActivity.mode is static, so it outlives an activity and a
 * test. roulette() sets it before launch, and numberModeAgain resets it after each test. Time
 * moves only through run, which idles the main looper for a given span and then calls
 * Launch.settle. spin allows 20 seconds of looper time for each turn of the wheel.
 */
package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouletteTest {

    /** Starts the app and taps the roulette item of the mode menu. */
    static MainTsActivity roulette() throws Exception {
        MainTsActivity.mode = "number"; // static: a new process starts in number mode
        MainTsActivity a = Launch.start();
        // The roulette item of the mode row is passed to Menu_Fragment as the clicked view; one
        // second of looper time lets the switch finish.
        a.Menu_Fragment(a.menuContentRow.findViewWithTag("roulette"));
        run(1000);
        // canStart is set to true before any spin; ShareResultTest sets it the same way before a
        // draw.
        a.canStart = true;
        return a;
    }

    @After
    public void numberModeAgain() {
        // mode is static. Without this reset, a test that ends in roulette would start the next
        // test's activity in roulette.
        MainTsActivity.mode = "number";
    }

    static void run(long ms) {
        // Runs the main-looper messages that fall due within ms of looper time, then settles the
        // rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Launch.settle();
    }

    static void spin(MainTsActivity a) {
        a.rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).performClick();
        // 20 seconds of looper time covers the whole spin and the steps that end it.
        run(20000);
    }

    static String prefs(String key) {
        // Returns null when the key has never been saved.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).getString(key, null);
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // 100 ms lets the button's handler and the dialog's dismissal run.
        run(100);
    }

    @Test
    public void centreTapSpinsTheWheelAndShowsTheItemUnderTheCursor() throws Exception {
        MainTsActivity a = roulette();
        assertEquals("roulette", MainTsActivity.mode);
        // The default item list holds two items, so the wheel has two segments.
        assertEquals(2, a.segmentCount);

        spin(a);
        assertEquals(View.VISIBLE, a.overlayFrame.getVisibility());

        // The cursor's place on the wheel is the wheel's turn reduced to 0–360 and taken from 360.
        // Example: a currentAngle of 1290 gives 1290 % 360 = 210, so the cursor is at 150.
        float cursor = 360f - (a.currentAngle % 360f);
        // sectorAt turns that angle into an index into choiceList. The title is expected to end
        // with the winner written as "( item ) ".
        String winner = a.choiceList.get(MainTsActivity.sectorAt(a, cursor)).toString();
        assertTrue(a.titleTextView.getText().toString().endsWith("( " + winner + " ) "));
        assertEquals(winner, a.historyValue);
        // The centre button is enabled again once the spin has ended.
        assertTrue(a.rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).isEnabled());
    }

    @Test
    public void theWheelIsBuiltInEveryModeAndShownBelowTheModeRow() throws Exception {
        MainTsActivity.mode = "number";
        MainTsActivity a = Launch.start();
        // The wheel's item bitmap is built even in number mode, and it is as wide as the screen.
        Bitmap items = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.roulMainCIV)).getDrawable()).getBitmap();
        assertEquals(a.screenSize.x, items.getWidth());

        a.Menu_Fragment(a.menuContentRow.findViewWithTag("roulette"));
        run(1000);
        View row = a.findViewById(R.id.menuContentSV);
        int[] wheelAt = new int[2];
        int[] rowAt = new int[2];
        a.rouletteMainContainerFL.getLocationInWindow(wheelAt);
        row.getLocationInWindow(rowAt);
        // The wheel's top, in window coordinates, must be at or below the bottom edge of the mode
        // row.
        assertTrue(wheelAt[1] >= rowAt[1] + row.getHeight());
    }

    @Test
    public void repeatNoDrawsEveryItemOnceThenStops() throws Exception {
        MainTsActivity a = roulette();
        View repeat = a.rouletteFrame.findViewById(R.id.rouletteRepeatIB);
        // The first click comes from a free user and must leave the tag "false". Only after
        // isPremium is set does the toggle turn on.
        repeat.performClick();
        assertEquals("premium only: unpaid stays off", "false", repeat.getTag());
        a.isPremium = true;
        repeat.performClick();
        assertEquals("true", repeat.getTag());

        spin(a);
        String first = a.historyValue;
        spin(a);
        String second = a.historyValue;
        // With two items and no repeats, the two spins must pick different items, and the counter
        // then reads 2 / 2.
        assertNotEquals(first, second);
        assertEquals("2 / 2", ((TextView) a.rouletteFrame.findViewById(R.id.rouletteCounterTV)).getText().toString());

        // Once every item has been used, a third spin must not turn the wheel. currentAngle is
        // compared with zero tolerance.
        float angle = a.currentAngle;
        spin(a);
        assertEquals("all used: no third spin", angle, a.currentAngle, 0f);
        // The marks of the used items (messages 1003-1005) are shown on the wheel.
        assertNotNull(((ImageView) a.rouletteFrame.findViewById(R.id.roulRepeatNoIV)).getDrawable());
    }

    @Test
    public void settingsChangeAutoDirectionAndLauncherAndAreSaved() throws Exception {
        MainTsActivity a = roulette();
        a.rouletteFrame.findViewById(R.id.rouletteSettingsFL).performClick();
        View body = a.settingsDialog.findViewById(R.id.bodyLL);
        SeekBar duration = body.findViewById(R.id.durationSB);
        // The duration seek bar starts disabled, and a tap on the duration row enables it.
        assertFalse(duration.isEnabled());

        body.findViewWithTag("duration").performClick();
        assertTrue(duration.isEnabled());
        body.findViewWithTag("direction").performClick();
        // The direction and launcher rows open a second dialog, subDialog, whose choices are found
        // by tag.
        a.subDialog.findViewById(R.id.bodyLL).findViewWithTag("left").performClick();
        body.findViewWithTag("launcher").performClick();
        a.subDialog.findViewById(R.id.bodyLL).findViewWithTag("swipe").performClick();

        assertEquals(a.getString(R.string.rotation_direction_left_en), ((TextView) body.findViewById(R.id.directionValueTV)).getText().toString());
        // The saved settings string is compared whole, so any change to its order or format breaks
        // this check. Here "left" and "swipe" come from the two choices made above.
        assertEquals("5-false-5-true-left-swipe-true-", prefs("ROULETTE SETTINGS"));

        // Launcher "swipe": a centre tap no longer spins, a swipe across the wheel does, and
        // another swipe once the wheel has stopped spins it again.
        spin(a);
        assertEquals("stop", a.spinState);
        swipe(a);
        assertEquals("start", a.spinState);
        // 20 seconds lets the swiped spin end, which enables the centre button again. A disabled
        // centre button after the next swipe then shows that a new spin is running.
        run(20000);
        View centre = a.rouletteFrame.findViewById(R.id.rouletteCenterSpinIV);
        assertTrue(centre.isEnabled());
        swipe(a);
        assertFalse("a new spin runs", centre.isEnabled());
    }

    static void swipe(MainTsActivity a) {
        // The swipe crosses the frame at y = 120, from x = 2 to two pixels short of the screen
        // width. It goes down at time 0 and up at 50 ms.
        a.rouletteFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 120, 0));
        a.rouletteFrame.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, a.getResources().getDisplayMetrics().widthPixels - 2, 120, 0));
    }

    @Test
    public void editorAddsEditsDeletesAndMixesItems() throws Exception {
        MainTsActivity a = roulette();
        // clearButton opens the item editor in settingsDialog, with one row for each saved item.
        a.clearButton.performClick();
        run(200);
        LinearLayout rows = a.settingsDialog.findViewById(R.id.containerLL);
        assertEquals(2, rows.getChildCount());

        addItem(a, "three");
        // Starting from the two default rows plus "three": the first row is renamed "one", and the
        // second row is checked and deleted after confirmation. That leaves "one" and "three".
        rows.getChildAt(0).findViewWithTag("edit").performClick();
        ((EditText) a.subDialog.findViewById(R.id.itemET)).setText("one");
        a.subDialog.findViewById(R.id.addItemSaveIV).performClick();
        rows.getChildAt(1).findViewById(R.id.itemCHB).performClick();
        a.settingsDialog.findViewById(R.id.bodyLL).findViewWithTag("itemDelete").performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rows.getChildCount());

        a.settingsDialog.findViewById(R.id.bodyLL).findViewWithTag("save").performClick();
        run(500);
        // Items are saved in list order, each one followed by %@.
        assertEquals("one%@three%@", prefs("ROULETTE ITEMS"));
        assertEquals(Arrays.asList("one", "three"), a.choiceList);
        // The rebuilt wheel shows no winner highlight until a spin ends.
        assertEquals(View.GONE, a.overlayFrame.getVisibility());

        // rouletteActionButton mixes the items. With two items, the only other order is the
        // reverse, so the expected result is certain.
        a.rouletteActionButton.performClick();
        run(500);
        assertEquals(Arrays.asList("three", "one"), a.choiceList);
    }

    @Test
    public void eachMixGivesAnotherOrder() throws Exception {
        MainTsActivity a = roulette();
        a.clearButton.performClick();
        run(200);
        addItem(a, "three");
        a.settingsDialog.findViewById(R.id.bodyLL).findViewWithTag("save").performClick();
        run(500);
        // Thirty mixes in a row must each change the saved string. With three distinct items, this
        // checks that a mix never hands back the order it started from.
        for (int i = 0; i < 30; i++) {
            String before = prefs("ROULETTE ITEMS");
            a.rouletteActionButton.performClick();
            run(500);
            assertNotEquals(before, prefs("ROULETTE ITEMS"));
        }
    }

    @Test
    public void mixKeepsItemsThatAllReadTheSame() throws Exception {
        // All three items are the same, so no mix can give another order. The mix is still
        // expected to return, and to keep all three items.
        ModesTest.prefs().edit().putString("ROULETTE ITEMS", "x%@x%@x%@").commit();
        MainTsActivity a = roulette();
        a.rouletteActionButton.performClick();
        run(500);
        assertEquals("x%@x%@x%@", prefs("ROULETTE ITEMS"));
        assertEquals(Arrays.asList("x", "x", "x"), a.choiceList);
    }

    static void addItem(MainTsActivity a, String name) {
        // Opens the add-item dialog, types the name and saves it, with no looper time in between.
        a.settingsDialog.findViewById(R.id.addItemIV).performClick();
        ((EditText) a.subDialog.findViewById(R.id.itemET)).setText(name);
        a.subDialog.findViewById(R.id.addItemSaveIV).performClick();
    }

    @Test
    public void editorRefusesAnEmptyNameAndNoKeepsTheSavedItems() throws Exception {
        MainTsActivity a = roulette();
        String saved = prefs("ROULETTE ITEMS");
        a.clearButton.performClick();
        run(200);
        LinearLayout rows = a.settingsDialog.findViewById(R.id.containerLL);

        addItem(a, "x");
        assertEquals(3, rows.getChildCount());
        a.settingsDialog.findViewById(R.id.addItemIV).performClick();
        ((EditText) a.subDialog.findViewById(R.id.itemET)).setText("y");
        // textClearIV empties the field, so the save that follows is given an empty name.
        a.subDialog.findViewById(R.id.textClearIV).performClick();
        a.subDialog.findViewById(R.id.addItemSaveIV).performClick();
        assertTrue("an empty name is refused", a.subDialog.isShowing());
        assertEquals(3, rows.getChildCount());
        a.subDialog.findViewById(R.id.parentFL).performClick();
        assertTrue("Remove_Keyboard closes the item dialog only", a.subDialog == null && a.settingsDialog.isShowing());

        // Back asks whether to keep the changes. The negative answer must leave the saved string,
        // choiceList and the segment count as they were, with two items.
        a.settingsDialog.findViewById(R.id.bodyLL).findViewWithTag("back").performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

        assertEquals(saved, prefs("ROULETTE ITEMS"));
        assertEquals(2, a.choiceList.size());
        assertEquals(2, a.segmentCount);

        // Closing the editor with its X after an add also keeps the wheel at its saved items.
        a.clearButton.performClick();
        run(200);
        addItem(a, "z");
        // cancelIB closes the editor without a question; segmentCount must still be 2 after the
        // added "z".
        a.settingsDialog.findViewById(R.id.cancelIB).performClick();
        assertEquals(2, a.segmentCount);
    }

    @Test
    public void aRecreatedActivityInRouletteModeSpinsWithTheSavedSettings() throws Exception {
        roulette();
        MainTsActivity b = Launch.start(); // a new instance; the static mode is still "roulette"
        b.canStart = true;
        // The frame is made visible directly; the test only needs a spin to start on the new
        // instance with its saved settings.
        b.rouletteFrame.setVisibility(View.VISIBLE);
        spin(b);
        assertEquals("start", b.spinState);
    }

    @Test
    public void theWinnerIsTheSectorUnderTheCursor() throws Exception {
        MainTsActivity a = roulette();
        // With 4 segments, each sector spans 90 degrees and the boundaries sit at 45, 135, 225 and
        // 315. So 44.9 falls in sector 0, 45 in sector 1 and 135 in sector 2, and 315 and 359.5
        // wrap back to sector 0.
        a.segmentCount = 4;
        float[] angles = {0f, 44.9f, 45f, 134.9f, 135f, 225f, 314.9f, 315f, 359.5f};
        int[] sectors = {0, 0, 1, 1, 2, 3, 3, 0, 0};
        for (int i = 0; i < angles.length; i++) {
            assertEquals("angle " + angles[i], sectors[i], MainTsActivity.sectorAt(a, angles[i]));
        }
    }
}
