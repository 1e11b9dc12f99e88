/*
 * Checks the look-and-sound settings: theme, style, fixed and random colour, and sound volume. A
 * test starts the app and opens a list with openSetting or menu. It then taps a tagged choice in
 * a.settingsDialog and checks the saved preference, the restyled or retinted views and, through
 * the SoundPool shadow, which sound played. Several taps set the activity's clickReady flag to
 * true just before the click. A theme choice destroys the activity and creates a new one, which
 * the theme test catches through a lifecycle callback; the static themeRestartPending is cleared
 * before each test.
 */
package com.zenlabex.rsrandom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LooksSoundTest {

    /**
     * These are the same preferences the app reads at start-up, so a later Launch.start in the
     * same test sees what was saved.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /** Taps a menu item. */
    private static void menu(MainTsActivity a, int id) {
        // Runs the activity's menu handler as a real tap on the item would.
        shadowOf(a).clickMenuItem(id);
    }

    /** Opens the app settings from the menu and taps the row tagged with the given setting. */
    private static void openSetting(MainTsActivity a, String tag) {
        menu(a, R.id.action_app_settings);
        // The row is found by its tag under containerFL. The tap opens a second dialog,
        // a.settingsDialog, which lists the choices.
        a.appSettingsDialog.findViewById(R.id.containerFL).findViewWithTag(tag).performClick();
    }


    /**
     * Tags are the choice names as stored, such as "extra", "neon" or "#0000FF".
     */
    private static View item(MainTsActivity a, String tag) {
        return a.settingsDialog.findViewById(R.id.containerFL).findViewWithTag(tag);
    }

    /**
     * The shadow records each resource played, so a test can ask whether a given sound played.
     */
    private static ShadowSoundPool sounds(MainTsActivity a) {
        return shadowOf(a.soundPool);
    }

    @Before
    public void noPendingRestore() {
        // The flag is static, so a value left by an earlier test would otherwise change how this
        // test's activity starts up.
        MainTsActivity.themeRestartPending = false;
    }

    @Test
    public void pickingAThemeSavesItAndRestartsInIt() throws Exception {
        MainTsActivity a = Launch.start();
        // A one-element array lets the anonymous callback hand the new activity back to the test.
        MainTsActivity[] next = new MainTsActivity[1];
        // The callback is registered on the application, so it also sees the activity created
        // after the first one is destroyed.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Created() {
            @Override public void onActivityCreated(Activity created, Bundle state) {
                next[0] = (MainTsActivity) created;
                // Skips the mode restore after the restart: Menu_Fragment's views and
                // animations are ModesTest's.
                MainTsActivity.themeRestartPending = false;
            }
        });
        openSetting(a, "theme");
        item(a, "extra").performClick();
        // settle runs the posted restart, so the old activity is destroyed and the new one created
        // before the checks.
        Launch.settle();

        assertEquals("extra", prefs().getString("THEME", null));
        assertTrue(a.isDestroyed());
        // The new activity uses the extra theme's colours: the light main colour and the
        // extra-light text colour.
        assertEquals("extra", next[0].currentTheme);
        assertEquals(getColor(R.color.colorTsMainLight), next[0].mainColor);
        assertEquals(getColor(R.color.colorTsTextExtraLight), next[0].textExtraColor);
    }

    @Test
    public void premiumThemeIsRefusedToAFreeUser() throws Exception {
        MainTsActivity a = Launch.start();
        openSetting(a, "theme");
        item(a, "red").performClick();
        Launch.settle();

        // THEME stays unset or "main", the activity is not restarted, and the default theme's dark
        // main colour stays in place.
        assertEquals("main", prefs().getString("THEME", "main"));
        assertFalse(a.isDestroyed());
        assertEquals(getColor(R.color.colorTsMainDark), a.mainColor);
    }

    @Test
    public void pickingAStyleRestylesAndIsReadBackAfterARestart() throws Exception {
        MainTsActivity a = Launch.start();
        openSetting(a, "style");
        item(a, "neon").performClick();

        assertEquals("neon", prefs().getString("APP STYLE", null));
        // getCreatedFromResId tells which drawable resource backs the left limit button.
        assertEquals(R.drawable.style_btn_limit_left_neon, shadowOf(a.limitLeftImage.getBackground()).getCreatedFromResId());
        // The style row of the app settings dialog now shows the neon name.
        assertEquals(getString(R.string.neon_en), ((TextView) a.appSettingsDialog.findViewById(R.id.containerFL).findViewWithTag("style")).getText().toString());
        assertTrue(sounds(a).wasResourcePlayed(R.raw.sound_checkbox));

        // A second launch in the same test reads APP STYLE back and gives the right limit button
        // its neon drawable too.
        MainTsActivity b = Launch.start();
        assertEquals("neon", b.themeName);
        assertEquals(R.drawable.style_btn_limit_right_neon, shadowOf(b.limitRightImage.getBackground()).getCreatedFromResId());
    }

    @Test
    public void pickingAColourRetintsTheScreenAndIsSaved() throws Exception {
        MainTsActivity a = Launch.start();
        openSetting(a, "color");
        // clickReady is set to true just before the tap; the style tap above goes without it.
        a.clickReady = true;
        item(a, "#0000FF").performClick();

        assertEquals("#0000FF", prefs().getString("APP COLOR", null));
        // Color.BLUE and the parsed "#0000FF" are the same opaque blue. It is compared with a
        // settings row's background tint, the roulette cursor's image tint, the right limit button
        // and the premium name text.
        int blue = Color.BLUE;
        assertEquals(blue, a.findViewById(R.id.settingsAutoModeLL).getBackgroundTintList().getDefaultColor());
        assertEquals(blue, ((ImageView) a.findViewById(R.id.rouletteCursorIV)).getImageTintList().getDefaultColor());
        assertEquals(blue, a.limitRightImage.getBackgroundTintList().getDefaultColor());
        assertEquals(blue, ((TextView) a.findViewById(R.id.appNamePremium)).getCurrentTextColor());
        assertTrue(sounds(a).wasResourcePlayed(R.raw.sound_checkbox));
    }

    @Test
    public void randomColourCanDrawTheLastColourAndIsSaved() throws Exception {
        MainTsActivity a = Launch.start();
        openSetting(a, "color");
        View randomRow = a.settingsDialog.findViewById(R.id.randomColorLL);
        CheckBox randomBox = a.settingsDialog.findViewById(R.id.randomColorCHB);
        Set<String> drawn = new HashSet<>();
        // If the draw could never pick the last colour, it would never be added. With ten colours,
        // for example, all 250 draws would miss it only with chance 0.9^250, about 4 in a
        // trillion.
        for (int i = 0; i < 250; i++) {
            // Unchecking first makes every row tap turn random colour on, and so draw a colour,
            // instead of turning it off.
            randomBox.setChecked(false);
            a.clickReady = true;
            randomRow.performClick();
            drawn.add(a.appColor);
        }
        // The last of the colours can be drawn too.
        assertTrue(drawn.contains(a.colorNames[a.colorNames.length - 1]));
        // After the loop random colour is on, and the last colour drawn is both saved and applied
        // as the tint.
        assertTrue(prefs().getBoolean("APP COLOR RANDOM", false));
        assertEquals(a.appColor, prefs().getString("APP COLOR", null));
        assertEquals(Color.parseColor(a.appColor), a.findViewById(R.id.settingsAutoModeLL).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void volumeStepsSetIconsAndAreReadBackAfterARestart() throws Exception {
        MainTsActivity a = Launch.start();
        menu(a, R.id.action_sound);
        // One plus step from the default volume gives 4, so the default is 3.
        View plus = a.settingsDialog.findViewById(R.id.plusIV);
        a.clickReady = true;
        plus.performClick();

        assertEquals(4, a.soundVolume);
        assertEquals(4, prefs().getInt("SOUND VOLUME", -1));
        // The label shows the volume step times ten as a percentage, 4 giving "40 %", and each
        // step has its own volume_N icon.
        assertEquals("40 %", ((TextView) a.settingsDialog.findViewById(R.id.progressTV)).getText().toString());
        assertEquals(R.drawable.volume_4, shadowOf(((ImageView) a.settingsDialog.findViewById(R.id.volumeIV)).getDrawable()).getCreatedFromResId());
        assertTrue(sounds(a).wasResourcePlayed(R.raw.sound_key));

        a.clickReady = true;
        // Two minus steps from 4 leave 2.
        a.settingsDialog.findViewById(R.id.minusIV).performClick();
        a.clickReady = true;
        a.settingsDialog.findViewById(R.id.minusIV).performClick();
        assertEquals(2, prefs().getInt("SOUND VOLUME", -1));

        // A fresh launch reads the saved volume back.
        assertEquals(2, Launch.start().soundVolume);

        // At volume 0, the lowest step, the label reads "0 %" and the icon is volume_0.
        prefs().edit().putInt("SOUND VOLUME", 0).commit();
        MainTsActivity muted = Launch.start();
        menu(muted, R.id.action_sound);
        assertEquals("0 %", ((TextView) muted.settingsDialog.findViewById(R.id.progressTV)).getText().toString());
        assertEquals(R.drawable.volume_0, shadowOf(((ImageView) muted.settingsDialog.findViewById(R.id.volumeIV)).getDrawable()).getCreatedFromResId());
    }

    /** Lifecycle callbacks of which a test needs only onActivityCreated. */
    private abstract static class Created implements Application.ActivityLifecycleCallbacks {
        /**
         * The empty bodies leave only onActivityCreated abstract, so each anonymous subclass must
         * supply it.
         */
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * Resources are read through the application, so the lookups do not depend on which activity
     * is alive after a theme restart.
     */
    private static int getColor(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
