/*
 * Robolectric tests that run each draw mode from end to end. Each test writes preferences under
 * "Settings", launches the activity, switches mode through the menu row, taps the start button and
 * advances the main looper so the animations finish. Results are read from the shown text, from
 * the activity's public fields (itemList, spinState, the spinButton tag) and from the views built
 * in resultContainer. The start button's tag follows the draw: "next" partway through a manual
 * draw and "clear" once it ends. One more tap then clears the draw and leaves spinState at "stop".
 */
package com.zenlabex.rsrandom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Number, dice, coin and lot draws, started from the start button as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // mode is static, so this reset makes every launch open in number mode whatever the
        // previous test chose.
        MainTsActivity.mode = "number";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /** Starts the app in the given mode (tapping its menu item) with draws allowed. */
    private MainTsActivity start(String mode) throws Exception {
        // setUp leaves the mode at "number", so any other mode is reached by tapping its menu item
        // after launch.
        MainTsActivity a = Launch.start();
        if (!mode.equals("number")) {
            switchTo(a, mode);
        }
        a.canStart = true;
        return a;
    }

    /** Taps the mode's item of the mode row. */
    static void switchTo(MainTsActivity a, String mode) {
        // Mode items are found by a tag equal to the mode name. settle lets the layout changes of
        // the switch complete before the test goes on.
        a.menuContentRow.findViewWithTag(mode).performClick();
        Launch.settle();
    }


    /** Taps the start button and lets the draw's animations run for the given time. */
    private static void tapStart(MainTsActivity a, int seconds) {
        a.findViewById(R.id.startBTN).performClick();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static String text(MainTsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<Integer> numbers(String s) {
        List<Integer> list = new ArrayList<>();
        // Trimming first avoids an empty first token, which parseInt would reject. For example " 3
        // 17 " gives [3, 17].
        for (String v : s.trim().split("\\s+")) {
            list.add(Integer.parseInt(v));
        }
        return list;
    }

    /**
     * Counts the item views in every row of containerMultiLL: rows of 2 and 1 items give 3.
     */
    private static int multiItems(MainTsActivity a) {
        ViewGroup rows = a.findViewById(R.id.containerMultiLL);
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            n += ((ViewGroup) rows.getChildAt(i)).getChildCount();
        }
        return n;
    }

    private static List<View> lots(MainTsActivity a) {
        List<View> lots = new ArrayList<>();
        // The round's grid is the child tagged "container". Each of its children is a row and each
        // row's child is one lot, so rows of 3 and 2 give 5 lots.
        ViewGroup grid = a.resultContainer.findViewWithTag("container");
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                lots.add(row.getChildAt(j));
            }
        }
        return lots;
    }

    /** The round's grid, padding included, is no wider than the square result frame. */
    private static void assertGridFitsTheFrame(MainTsActivity a) {
        View grid = a.resultContainer.findViewWithTag("container");
        // UNSPECIFIED lets the grid report its natural width instead of one capped by its parent,
        // so a grid too wide for the frame fails the check.
        grid.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(grid.getMeasuredWidth() + " > " + a.frameSize, grid.getMeasuredWidth() <= a.frameSize);
    }

    private static Rect inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Right and bottom add the view's size to its window position. A view at (10, 40) sized
        // 100×20 gives Rect(10, 40, 110, 60).
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The view lies whole inside the window, and the finish frame does not cover it. */
    private static void assertShownWhole(MainTsActivity a, int id) {
        Rect view = inWindow(a.findViewById(id));
        Rect window = inWindow(a.getWindow().getDecorView());
        // Rect.contains alone would accept a zero-height view lying inside the window, so the
        // height is checked as well.
        assertTrue(view + " in " + window, view.height() > 0 && window.contains(view));
        assertFalse(view + " under the frame", Rect.intersects(view, inWindow(a.resultContainer)));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void numberDrawShowsValuesInRangeThenClears() throws Exception {
        // The bounds are 3 and 42, and the count is 2, so two values must appear, each within
        // 3..42.
        prefs.edit().putInt("RANDOM MIN VALUE", 3).putInt("RANDOM MAX VALUE", 42).putInt("RANDOM COUNT VALUE", 2).commit();
        MainTsActivity a = start("number");

        tapStart(a, 10);

        List<Integer> values = numbers(text(a, R.id.mainResultTV));
        assertEquals(2, values.size());
        for (int v : values) {
            assertTrue(v >= 3 && v <= 42);
        }
        // The counter reads "drawn / count".
        assertEquals("2 / 2", text(a, R.id.progressCounterTXT));
        assertEquals("clear", a.spinButton.getTag());
        assertShownWhole(a, R.id.mainResultTV);
        assertShownWhole(a, R.id.progressCounterTXT);

        // On a finished draw the same button clears. One second is enough for the state to become
        // "stop" and the result to empty.
        tapStart(a, 1);
        assertEquals("stop", a.spinState);
        assertEquals("", text(a, R.id.mainResultTV));
    }

    @Test
    public void diceDrawShowsEachDieAndTheirSum() throws Exception {
        prefs.edit().putInt("DICE COUNT VALUE", 3).commit();
        MainTsActivity a = start("dice");

        tapStart(a, 10);

        int sum = 0;
        // itemList holds the dice faces as Integer objects, so each is cast and checked against
        // 1..6.
        for (Object die : a.itemList) {
            int v = (Integer) die;
            assertTrue(v >= 1 && v <= 6);
            sum += v;
        }
        assertEquals(3, a.itemList.size());
        assertEquals(Integer.toString(sum), text(a, R.id.diceSumTXT));
        // The title carries this roll's total.
        assertTrue(a.titleTextView.getText().toString().endsWith(" - " + sum));
        // One view per die is built in containerMultiLL.
        assertEquals(3, multiItems(a));
        assertEquals("clear", a.spinButton.getTag());
    }

    @Test
    public void coinDrawShowsOneFaceAFlip() throws Exception {
        prefs.edit().putInt("COIN COUNT VALUE", 3).commit();
        MainTsActivity a = start("coin");

        tapStart(a, 10);

        // The last automatic flip adds no extra row and the counter stops at the count.
        assertEquals(3, multiItems(a));
        assertEquals("3 / 3", text(a, R.id.progressCounterTXT));
        ViewGroup grid = a.resultContainer.findViewWithTag("container");
        // A view tagged "coin2" must exist in the round's grid after three flips.
        assertTrue(grid.findViewWithTag("coin2") != null);
        assertEquals("clear", a.spinButton.getTag());
    }

    @Test
    public void lotDrawRevealsTheWinnersAmongTheTappedLots() throws Exception {
        prefs.edit().putInt("LOT COUNT VALUE", 5).putBoolean("MULTIPLE WINNERS", true).putInt("MULTIPLE WINNERS VALUE", 2).commit();
        MainTsActivity a = start("lot");

        // One second lays the lots out. Each lot is then tapped and given three seconds for its
        // reveal.
        tapStart(a, 1);
        List<View> lots = lots(a);
        assertEquals(5, lots.size());
        // Before any tap the counter shows winners found against the winner setting, here 0 of 2.
        assertEquals("0 / 2", text(a, R.id.progressCounterTXT));
        for (View lot : lots) {
            lot.performClick();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }

        int winners = 0;
        for (View lot : lots) {
            // Revealed winners carry the tag "usedWinner", and exactly 2 of the 5 must do so.
            winners += lot.getTag().equals("usedWinner") ? 1 : 0;
        }
        assertEquals(2, winners);
        assertEquals("2 / 2", text(a, R.id.progressCounterTXT));
        assertEquals("clear", a.spinButton.getTag());
    }

    @Test
    public void eachRoundHasTheBoardToItselfAndTakesTheColour() throws Exception {
        prefs.edit().putInt("DICE COUNT VALUE", 3).putInt("COIN COUNT VALUE", 2).putInt("LOT COUNT VALUE", 4).commit();
        MainTsActivity a = start("dice");
        tapStart(a, 10);
        assertGridFitsTheFrame(a);
        // A short tap after a finished round clears it before the mode switch, so the coin round
        // starts on an empty board.
        tapStart(a, 1);

        switchTo(a, "coin");
        tapStart(a, 10);
        assertGridFitsTheFrame(a);
        // After the dice round is cleared and a coin round is run, resultContainer holds 11
        // children and no "dice0" view, so the earlier round left nothing behind.
        assertEquals(11, a.resultContainer.getChildCount());
        assertTrue(a.resultContainer.findViewWithTag("dice0") == null);
        a.appAccentColor = Color.BLUE;
        // applyModeTint reapplies appAccentColor to the current round's views, and the coin's
        // first image must take the new tint.
        a.applyModeTint();
        ViewGroup coin = a.resultContainer.findViewWithTag("coin0");
        assertEquals(Color.BLUE, ((ImageView) coin.getChildAt(0)).getImageTintList().getDefaultColor());
        tapStart(a, 1);

        switchTo(a, "lot");
        tapStart(a, 1);
        a.appAccentColor = Color.GREEN;
        a.applyModeTint();
        List<View> lots = lots(a);
        assertEquals(4, lots.size());
        for (View lot : lots) {
            assertEquals(Color.GREEN, lot.getBackgroundTintList().getDefaultColor());
        }
        for (View lot : lots) {
            lot.performClick();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        // With MULTIPLE WINNERS not set, the lot round has a single winner, so the counter ends at
        // "1 / 1".
        assertEquals("1 / 1", text(a, R.id.progressCounterTXT));
    }

    @Test
    public void lotWinnersAreCappedAtTheLotCount() throws Exception {
        // Nine winners are asked for among only 3 lots.
        prefs.edit().putInt("LOT COUNT VALUE", 3).putBoolean("MULTIPLE WINNERS", true).putInt("MULTIPLE WINNERS VALUE", 9).commit();
        MainTsActivity a = start("lot");

        tapStart(a, 1);

        for (View lot : lots(a)) {
            // Before any tap all three lots carry the tag "BINGO".
            assertEquals("BINGO", lot.getTag());
        }
        // The winner setting is written back capped at the lot count: min(9, 3) = 3.
        assertEquals(3, prefs.getInt("MULTIPLE WINNERS VALUE", 0));
        assertEquals("0 / 3", text(a, R.id.progressCounterTXT));
    }

    @Test
    public void noRepeatDrawsDistinctValuesAndCapsTheCountAtTheRange() throws Exception {
        prefs.edit().putInt("RANDOM MIN VALUE", 1).putInt("RANDOM MAX VALUE", 5).putInt("RANDOM COUNT VALUE", 8).commit();
        MainTsActivity a = start("number");

        tapStart(a, 10);

        // The range 1..5 holds 5 values, so a count of 8 without repeats is cut to 5. The set
        // comparison ignores order, and the counter confirms 5 values were drawn.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5)), new HashSet<>(numbers(text(a, R.id.mainResultTV))));
        assertEquals("5 / 5", text(a, R.id.progressCounterTXT));
    }

    @Test
    public void boundsHoldInEitherOrderWithRepeats() throws Exception {
        // With NO REPEAT off the count may exceed the range. Min 10 above max 3 must still draw
        // within 3..10, here 12 values from 8 possibilities.
        prefs.edit().putString("NO REPEAT", "OFF").putInt("RANDOM MIN VALUE", 10).putInt("RANDOM MAX VALUE", 3).putInt("RANDOM COUNT VALUE", 12).commit();
        MainTsActivity a = start("number");

        tapStart(a, 10);

        List<Integer> values = numbers(text(a, R.id.mainResultTV));
        assertEquals(12, values.size());
        for (int v : values) {
            assertTrue(v >= 3 && v <= 10);
        }
    }

    @Test
    public void manualModeRevealsOneValuePerTap() throws Exception {
        // With animation and auto mode off, each tap reveals one value.
        prefs.edit().putString("ANIMATION", "OFF").putString("AUTO MODE", "OFF")
                .putInt("RANDOM MIN VALUE", 1).putInt("RANDOM MAX VALUE", 9).putInt("RANDOM COUNT VALUE", 3).commit();
        MainTsActivity a = start("number");

        tapStart(a, 1);
        assertEquals("1 / 3", text(a, R.id.progressCounterTXT));
        // Partway through, the tag is "next" and the values so far collect in multiResultText.
        assertEquals("next", a.spinButton.getTag());
        assertEquals(1, numbers(a.multiResultText.getText().toString()).size());
        tapStart(a, 1);
        tapStart(a, 1);
        assertEquals("3 / 3", text(a, R.id.progressCounterTXT));
        assertEquals(3, numbers(a.multiResultText.getText().toString()).size());

        // Once the count is reached, one more tap moves the values into mainResultTV and sets the
        // tag to "clear".
        tapStart(a, 1);
        assertEquals(3, numbers(text(a, R.id.mainResultTV)).size());
        assertEquals("clear", a.spinButton.getTag());
    }

    @Test
    public void theClearButtonEndsADrawHalfWay() throws Exception {
        prefs.edit().putString("ANIMATION", "OFF").putString("AUTO MODE", "OFF")
                .putInt("RANDOM MIN VALUE", 1).putInt("RANDOM MAX VALUE", 9).putInt("RANDOM COUNT VALUE", 3).commit();
        MainTsActivity a = start("number");
        tapStart(a, 1);

        // clearBTN stops a draw before its count is reached, and the next start begins again at 1
        // / 3.
        a.findViewById(R.id.clearBTN).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("stop", a.spinState);
        assertEquals("", a.multiResultText.getText().toString());

        tapStart(a, 1);
        assertEquals("1 / 3", text(a, R.id.progressCounterTXT));
    }

    @Test
    public void aTapWhileRunningEndsTheRollingValue() throws Exception {
        prefs.edit().putInt("RANDOM COUNT VALUE", 1).commit();
        MainTsActivity a = start("number");

        a.findViewById(R.id.startBTN).performClick();
        assertEquals("start", a.spinState);
        // A second tap during the spin jumps animationStep to its last step. The rolling value
        // then ends on the next frame, and one second finishes the draw.
        a.findViewById(R.id.startBTN).performClick();
        assertEquals(a.animationDuration - 1, a.animationStep);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, numbers(text(a, R.id.mainResultTV)).size());
        assertEquals("1 / 1", text(a, R.id.progressCounterTXT));
    }

    @Test
    public void coinCountFromThePlusButtonIsKept() throws Exception {
        prefs.edit().putInt("COIN COUNT VALUE", 2).commit();
        MainTsActivity a = start("coin");

        // The plus button raises the coin count by one and saves it, so 2 becomes 3.
        a.findViewById(R.id.rightLimitIB).performClick();

        assertEquals(3, prefs.getInt("COIN COUNT VALUE", 0));
    }
}
