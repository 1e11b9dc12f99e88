/*
 * Robolectric tests of the draw history. All entries live in one preferences string, "HISTORY
 * VALUE". Entries are joined by "/-/-/", newest first, and each holds date, mode, name and result
 * separated by "#%#%#". Tests either seed that string with store or create entries through real
 * draws. They then open the list from the history button, read the rows in settingsDialog's
 * containerLL, and check numbering, the mode filter, clearing, the limit setting and the 60-entry
 * cap.
 */
package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History: each finished draw is saved and listed; the list is filtered, cleared and limited. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        MainTsActivity.mode = "number";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // A count of 1 from 1..9 makes each draw a single digit, which the first test matches with
        // [1-9].
        prefs.edit().putInt("RANDOM MIN VALUE", 1).putInt("RANDOM MAX VALUE", 9).putInt("RANDOM COUNT VALUE", 1).commit();
    }

    /** Starts the app with draws allowed. */
    private MainTsActivity start() throws Exception {
        MainTsActivity a = Launch.start();
        a.canStart = true;
        return a;
    }


    /** A full number draw: start, let it run, then clear for the next one. */
    private static void draw(MainTsActivity a) {
        a.findViewById(R.id.startBTN).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The second tap clears the finished draw, so the next call starts a fresh one.
        a.findViewById(R.id.startBTN).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the history button and waits for the list. */
    private static ViewGroup openHistory(MainTsActivity a) {
        a.findViewById(R.id.historyIV).performClick();
        // The history list is shown in settingsDialog, and its rows are read from containerLL.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.settingsDialog.isShowing());
        return a.settingsDialog.findViewById(R.id.containerLL);
    }

    /** Stored entries, newest first: each "mode:result". */
    private void store(String... entries) {
        StringBuilder all = new StringBuilder();
        for (String e : entries) {
            String[] p = e.split(":");
            // Every entry gets the same date and the name "Name". The mode and result come from
            // splitting on ":", and only entries after the first are preceded by "/-/-/".
            all.append(all.length() == 0 ? "" : "/-/-/").append("01.01.2026.10.00.00#%#%#").append(p[0])
                    .append("#%#%#Name#%#%#").append(p[1]);
        }
        prefs.edit().putString("HISTORY VALUE", all.toString()).commit();
    }

    /** Each visible row as "number mode result". */
    private static List<String> shown(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows hidden by the type filter stay in the list but are not VISIBLE, so only visible
            // ones are kept. Each row's tag holds its mode.
            if (row.getVisibility() == View.VISIBLE) {
                rows.add(text(row, R.id.countTV) + " " + row.getTag() + " " + text(row, R.id.resultTV));
            }
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int helpVisibility(MainTsActivity a) {
        return a.settingsDialog.findViewById(R.id.helpTV).getVisibility();
    }

    @Test
    public void aDrawAddsANumberedRowToTheHistory() throws Exception {
        MainTsActivity a = start();
        draw(a);
        String result = ((TextView) a.findViewById(R.id.mainResultTV)).getText().toString().trim();

        // For the one stored entry, split gives [date, mode, name, result].
        String[] saved = prefs.getString("HISTORY VALUE", "").split("#%#%#");
        assertEquals("number", saved[1]);
        assertTrue(saved[3], saved[3].matches("[1-9]"));
        assertEquals(a.inputEditText.getHint().toString(), saved[2]);
        ViewGroup list = openHistory(a);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("1", text(row, R.id.countTV));
        assertEquals(saved[0], text(row, R.id.dateTimeTV));
        assertTrue(text(row, R.id.resultTV).endsWith(": " + saved[3]));
        // Compares the resource ids the drawables were created from, because separately loaded
        // drawables are different objects.
        assertEquals(shadowOf(a.getResources().getDrawable(R.drawable.ic_menu_number)).getCreatedFromResId(),
                shadowOf(((android.widget.ImageView) row.findViewById(R.id.typeIV)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, helpVisibility(a));
    }

    @Test
    public void emptyHistoryShowsTheHintUntilADrawIsListedAndCloses() throws Exception {
        MainTsActivity a = start();
        ViewGroup list = openHistory(a);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, helpVisibility(a));

        draw(a);
        // The open list picks up the new draw without being reopened, and the hint hides.
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, helpVisibility(a));

        a.settingsDialog.findViewById(R.id.bodyLL).findViewWithTag("cancel").performClick();
        assertFalse(a.settingsDialog.isShowing());
    }

    @Test
    public void typeFilterShowsOnlyThisModeAndAllAgain() throws Exception {
        store("dice:4", "number:7", "coin:Euro", "number:2");
        MainTsActivity a = start();
        ViewGroup list = openHistory(a);
        assertEquals(List.of("1 dice Result: 4", "2 number Result: 7", "3 coin Result: Euro", "4 number Result: 2"), shown(list));

        a.settingsDialog.findViewById(R.id.typeCHB).performClick();
        // The filter keeps only the current mode, number, and renumbers the visible rows from 1.
        // Its state is saved as "HISTORY ALL" false.
        assertEquals(List.of("1 number Result: 7", "2 number Result: 2"), shown(list));
        assertFalse(prefs.getBoolean("HISTORY ALL", true));

        a.settingsDialog.findViewById(R.id.typeCHB).performClick();
        assertEquals(4, shown(list).size());
        assertTrue(prefs.getBoolean("HISTORY ALL", false));
    }

    @Test
    public void filteredListStaysFilteredAndNumberedAfterOpeningAndAfterADraw() throws Exception {
        store("dice:4", "number:7", "coin:Euro", "number:2");
        prefs.edit().putBoolean("HISTORY ALL", false).commit();
        MainTsActivity a = start();
        ViewGroup list = openHistory(a);
        assertEquals(List.of("1 number Result: 7", "2 number Result: 2"), shown(list));

        draw(a);
        List<String> rows = shown(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("1 number"));
        // The new draw goes on top as row 1, and the two older number rows shift to 2 and 3.
        assertEquals(List.of("2 number Result: 7", "3 number Result: 2"), rows.subList(1, 3));
    }

    @Test
    public void clearEmptiesTheListAndTheStoreAfterConfirming() throws Exception {
        store("dice:4", "number:7");
        MainTsActivity a = start();
        ViewGroup list = openHistory(a);

        // The clear control is the second child of the filter checkbox's parent. The negative
        // answer keeps both rows, and the positive one empties the list and stores "".
        View clear = ((ViewGroup) a.settingsDialog.findViewById(R.id.typeCHB).getParent()).getChildAt(1);
        clear.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.settle();
        assertEquals(2, list.getChildCount());

        clear.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, helpVisibility(a));
        assertEquals("", prefs.getString("HISTORY VALUE", null));
    }

    @Test
    public void limitDialogFromTheSettingsRowSetsTheLimitAndStartUpReadsItBack() throws Exception {
        MainTsActivity a = start();
        // With nothing stored the limit is 30.
        assertEquals(30, a.historyLimit);
        shadowOf(a).clickMenuItem(R.id.action_app_settings);
        ((View) a.appSettingsDialog.findViewById(R.id.bodyLL).findViewWithTag("history").getParent()).performClick();

        assertTrue(a.settingsDialog.isShowing());
        SeekBar bar = a.settingsDialog.findViewById(R.id.settingsHistorySB);
        // Free users: 10 to 30.
        assertEquals(20, bar.getMax());
        assertEquals("30", text(a.settingsDialog.findViewById(R.id.parentLL), R.id.endLimit));
        assertEquals(20, bar.getProgress());
        // The bar's progress is an offset from 10, so 5 shows 15 and 2 shows 12. The last value,
        // 2, is saved and historyLimit becomes 12.
        for (int progress : new int[]{5, 2}) {
            a.seekBarListener.onStartTrackingTouch(bar);
            bar.setProgress(progress);
            assertEquals(Integer.toString(progress + 10), text(a.settingsDialog.findViewById(R.id.parentLL), R.id.progressTV));
            a.seekBarListener.onStopTrackingTouch(bar);
        }
        assertEquals(12, a.historyLimit);
        // The preference keeps the offset 2, not the limit 12.
        assertEquals(2, prefs.getInt("HISTORY LIMIT", -1));

        // Premium (set by the test itself): 10 to 60.
        a.isPremium = true;
        ((View) a.appSettingsDialog.findViewById(R.id.bodyLL).findViewWithTag("history").getParent()).performClick();
        // A premium user gets a maximum of 50, so the range is 10 to 60.
        assertEquals(50, ((SeekBar) a.settingsDialog.findViewById(R.id.settingsHistorySB)).getMax());
        assertEquals("60", text(a.settingsDialog.findViewById(R.id.parentLL), R.id.endLimit));

        // A fresh start reads the offset 2 back as a limit of 12.
        assertEquals(12, start().historyLimit);
    }

    @Test
    public void theListShowsOnlyTheNewestRowsUpToTheLimit() throws Exception {
        String[] entries = new String[14];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = "number:" + i;
        }
        store(entries);
        // An offset of 2 means a limit of 12. Of 14 stored entries the newest 12 are listed, and
        // entry 0 comes first because store writes newest first.
        prefs.edit().putInt("HISTORY LIMIT", 2).commit();
        MainTsActivity a = start();
        List<String> rows = shown(openHistory(a));
        assertEquals(12, rows.size());
        assertEquals("1 number Result: 0", rows.get(0));
        assertEquals("12 number Result: 11", rows.get(11));
    }

    @Test
    public void theStoreKeepsSixtyEntriesDroppingTheOldest() throws Exception {
        // The 60 entries fill the store. The draw adds one entry at the front and drops the
        // oldest, "dice:59", so entries 0..58 follow the new one.
        String[] entries = new String[60];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = "dice:" + i;
        }
        store(entries);
        MainTsActivity a = start();
        draw(a);
        String[] all = prefs.getString("HISTORY VALUE", "").split("/-/-/");
        assertEquals(60, all.length);
        assertTrue(all[0].contains("#%#%#number#%#%#"));
        assertTrue(all[1].endsWith("#%#%#0"));
        assertTrue(all[59].endsWith("#%#%#58"));
    }

    @Test
    public void historyOffSavesNothingAndTheButtonOpensNothing() throws Exception {
        // With HISTORY false nothing is saved. settingsDialog may never have been created, so both
        // null and a hidden dialog are accepted.
        prefs.edit().putBoolean("HISTORY", false).commit();
        MainTsActivity a = start();
        draw(a);
        assertEquals("", prefs.getString("HISTORY VALUE", ""));
        a.findViewById(R.id.historyIV).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.settingsDialog == null || !a.settingsDialog.isShowing());
    }
}
