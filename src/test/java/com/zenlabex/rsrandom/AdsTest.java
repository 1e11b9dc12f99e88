/*
 * Robolectric tests of ad behaviour. Each test starts the main activity after PremiumTest's
 * billing setup, runs draws with the start button and the main looper, and checks adCounter,
 * adState, the daily dialog and the "DATE WITH AD" date in the "Settings" preferences.
 * Interstitials are counted from log lines with the tag "log" and the message
 * "onAdShowedFullScreenContent". Static state such as mode, b_2.noFill and the purchase list is
 * reset in setUp or clearStore, so one test's settings never reach the next.
 */
package com.zenlabex.rsrandom;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import c.a.a.a.d_2;
import c.a.a.a.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Interstitial, daily and rewarded ads of a free user on the ads stand-in; none for a premium user. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). It backdates both the install date and the
     * purchase time.
     */
    private static final long DAY = 86400000L;

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // mode is static, so without this reset the mode left by an earlier test would carry into
        // the next activity.
        MainTsActivity.mode = "number";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    @After
    public void clearStore() {
        // Both fields are static and outlive a single test in the same JVM. Clearing them keeps a
        // premium purchase or the no-fill flag from reaching later tests.
        c.b.b.a.a.f0.b_2.noFill = false;
        d_2.TestAnswers.purchases.clear();
    }

    @Test
    public void everyThirdDrawOfAFreeUserShowsAnInterstitialAndTheNextDrawRuns() throws Exception {
        MainTsActivity a = start();
        // Start-up initialised the ads and showed none.
        assertEquals(0, interstitialsShown());
        assertEquals("null", a.adState);

        draw(a);
        draw(a);
        assertEquals(0, interstitialsShown());
        // The third draw is the one that shows the interstitial. Afterwards adCounter is back at 0
        // and adState at "null", so the count starts over.
        draw(a);
        assertEquals(1, interstitialsShown());
        assertEquals("null", a.adState);
        assertEquals(0, a.adCounter);

        // A fourth draw must still finish, with the "clear" tag and a result, and show no second
        // interstitial. This proves the ad did not block the start button.
        draw(a);
        assertEquals("clear", a.spinButton.getTag());
        assertFalse(text(a, R.id.mainResultTV).isEmpty());
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void dailyDialogShowsOnceWithCountdownAndBenefitsAndNotAgainThatDay() throws Exception {
        installedYesterday();
        c.b.b.a.a.f0.b_2.noFill = true; // no rewarded ad: the app offers its own dialog
        MainTsActivity a = start();

        // Start-up's few seconds let the dialog count down from 5 and close itself.
        Dialog dialog = a.adDialog;
        // ShadowDialog remembers every dialog that was shown, so this holds even though the dialog
        // has already closed.
        assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
        assertEquals("0", text(dialog.findViewById(R.id.feikTV)));
        assertFalse(dialog.isShowing());
        GridLayout benefits = dialog.findViewById(R.id.gl);
        assertEquals("25", text(benefits.getChildAt(9)));
        assertEquals("50", text(benefits.getChildAt(10)));
        // Today's date in "dd.MM.yyyy" form is saved. That saved date is what keeps a second start
        // the same day from building the dialog again.
        assertEquals(today(), prefs.getString("DATE WITH AD", ""));

        MainTsActivity again = start();
        assertNull(again.adDialog);
    }

    @Test
    public void rewardedAdsRewardEndsTheDailyOffer() throws Exception {
        installedYesterday();
        MainTsActivity a = start();

        // noFill is not set here, so the rewarded path runs instead of the app's dialog. The date
        // is still saved, and no dialog or pending rewarded ad is left after start-up.
        assertEquals(today(), prefs.getString("DATE WITH AD", ""));
        assertNull(a.adDialog);
        assertNull(a.rewardedAd);
        assertEquals("null", a.adState);
    }

    @Test
    public void premiumUserSeesNoAd() throws Exception {
        installedYesterday();
        // A purchase made one day ago, with state 0 and acknowledged. Start-up must read it back
        // through billing and set isPremium.
        d_2.TestAnswers.purchases.add(new j("{\"productId\":\"premium_30\",\"purchaseTime\":"
                + (System.currentTimeMillis() - DAY) + ",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}"));
        MainTsActivity a = start();
        assertTrue(a.isPremium);

        for (int i = 0; i < 3; i++) {
            draw(a);
        }
        assertEquals(0, interstitialsShown());
        assertEquals(0, a.adCounter);
        assertNull(a.adDialog);
        // The daily-offer date is never written for a premium user, so the key keeps its default.
        assertEquals("", prefs.getString("DATE WITH AD", ""));
    }

    // --- helpers ---

    /** Starts the app as the launcher does, with a Play Store to answer billing, draws allowed. */
    private static MainTsActivity start() throws Exception {
        // The billing answers must be in place before the activity starts, because start-up reads
        // the purchases.
        PremiumTest.fakePlayStore();
        MainTsActivity a = PremiumTest.start();
        a.canStart = true;
        return a;
    }


    /** One finished draw (start, let it run), then the clear tap that readies the next. */
    private static void draw(MainTsActivity a) {
        // After a finished draw the button's tag is "clear". Tapping once first empties the
        // result, so the next tap starts a new draw instead of clearing.
        if ("clear".equals(a.spinButton.getTag())) {
            a.findViewById(R.id.startBTN).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        a.findViewById(R.id.startBTN).performClick();
        // Ten seconds of looper time lets the spin and reveal animations end, so the draw is
        // counted as finished.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    private static int interstitialsShown() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("log")) {
            // Only exact message matches count, so other ad callbacks logged under the same tag
            // are ignored.
            n += item.msg.equals("onAdShowedFullScreenContent") ? 1 : 0;
        }
        return n;
    }

    private void installedYesterday() {
        // The install date carries a time part, while today() and "DATE WITH AD" use the date
        // alone.
        prefs.edit().putString("DATE FIRST DOWNLOAD", new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss")
                .format(new Date(System.currentTimeMillis() - DAY))).commit();
    }

    private static String today() {
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    }

    private static String text(MainTsActivity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }
}
