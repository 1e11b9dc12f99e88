/*
 * Drives MainTsActivity's premium purchase flow under Robolectric, using canned billing answers
 * kept in the static lists of d_2.TestAnswers: product details, purchases and purchase history.
 * Each test fills those lists, launches the activity and opens the premium dialog. It then checks
 * the dialog views, the PREMIUM preference and the free or premium count limit, which is 25 or 50
 * in number mode. The lists are static and shared by all tests, so clearStore empties them after
 * each one. settle has to follow every step that starts billing work, because the answers arrive
 * through the billing client's background task and then through main-looper messages.
 */
package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ui.PurchaseUpdateListener;
import c.a.a.a.d_2;
import c.a.a.a.g;
import c.a.a.a.j;
import c.a.a.a.k;
import c.a.a.a.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. Purchase times are set back by
     * whole days so they fall inside or outside a premium period.
     */
    private static final long DAY = 86400000L;

    /**
     * The answer lists are static. Without this clearing, a product or purchase from one test
     * would still be returned in the next.
     */
    @After
    public void clearStore() {
        d_2.TestAnswers.skuDetails.clear();
        d_2.TestAnswers.purchases.clear();
        d_2.TestAnswers.history.clear();
    }

    @Test
    public void unpaidMenuPremiumShowsConnectionErrorAndCancelEndsConnection() throws Exception {
        cachePremium(); // a saved "PREMIUM" alone makes no one premium
        // No billing service is registered in this test, and the dialog is expected to show the
        // connection error.
        MainTsActivity a = Launch.start();
        assertFalse(a.isPremium);
        // The loading dialog is expected to appear at once, before any billing answer arrives, and
        // to be set to null once the result is in.
        a.billingDialogLoadClickNEW(new View(a));
        assertTrue(a.loadingDialog.isShowing());
        settle(a);

        assertTrue(a.billingDialog.isShowing());
        assertEquals(View.VISIBLE, a.billingDialog.findViewById(R.id.errorLL).getVisibility());
        assertEquals(a.getString(R.string.error_message_total), text(a.billingDialog.findViewById(R.id.errorMessageTV)));
        // The error code is shown as the hint of errorCodeTV, not as its text.
        assertEquals("[google play connection error]", ((TextView) a.billingDialog.findViewById(R.id.errorCodeTV)).getHint().toString());
        assertNull(a.loadingDialog);
        assertFalse(a.isPremium);

        // Cancelling the dialog is expected to end the billing connection: billingClient becomes
        // null and billingResult reads the string "null".
        a.billingDialog.cancel();
        settle(a);
        assertEquals("null", a.billingResult);
        assertNull(a.billingClient);
    }

    @Test
    public void productsAreListedWithTitlePriceAndStatus() throws Exception {
        MainTsActivity a = Launch.start();
        // The store is set up after launch; the products are needed only when the premium menu
        // queries them.
        fakePlayStore();
        // Product titles carry markers after " / ". The test expects HIT to show as a status, NOT
        // AVAILABLE to show as a status and also be kept as the buy button's tag, and DEVELOPER to
        // hide the row from a user who is not a developer.
        product("premium_30", "$3", "Month", "Thirty days / HIT");
        product("premium_7", "$1", "Week / NOT AVAILABLE", "Seven days");
        product("premium_1", "$0.5", "Day / DEVELOPER", "One day");
        openPremiumMenu(a);

        LinearLayout list = a.billingDialog.findViewById(R.id.containerBillingLL);
        View month = list.findViewWithTag("premium_30");
        // The row title comes from the SKU, not from the product title: premium_30 is expected to
        // read "Premium - 30 DAYS".
        assertEquals("Premium - 30 DAYS", text(month.findViewWithTag("title")));
        assertEquals("$3", text(month.findViewById(R.id.buyTV)));
        assertEquals("HIT", text(month.findViewById(R.id.enableStatusTV)));
        View week = list.findViewWithTag("premium_7");
        assertEquals("NOT AVAILABLE", text(week.findViewById(R.id.enableStatusTV)));
        assertEquals("NOT AVAILABLE", week.findViewById(R.id.buyTV).getTag());
        assertEquals(View.GONE, list.findViewWithTag("premium_1").getVisibility());
        assertEquals(View.VISIBLE, a.billingDialog.findViewById(R.id.premStatusLL).getVisibility());
        assertFalse(a.isPremium);
    }

    @Test
    public void buyingEndsPremiumAndRaisesTheLimits() throws Exception {
        MainTsActivity a = Launch.start();
        DrawTest.switchTo(a, "dice"); // a switch applies the free limits
        DrawTest.switchTo(a, "number");
        // 25 is the free count limit in number mode; the premium limit checked after the purchase
        // is 50.
        assertEquals(25, a.maxCount);
        fakePlayStore();
        product("premium_30", "$3", "Month", "Thirty days");
        openPremiumMenu(a);
        LinearLayout list = a.billingDialog.findViewById(R.id.containerBillingLL);
        // performClick returns true only when the view has a click listener, so this line also
        // checks that the buy button is wired.
        assertTrue(list.findViewWithTag("premium_30").findViewById(R.id.buyTV).performClick());
        settle(a);

        // The stand-in has no purchase screen: the test itself answers the flow with a purchase.
        j bought = purchase("premium_30", System.currentTimeMillis(), "t1", false);
        // The purchase is passed straight to PurchaseUpdateListener's a, together with g(0) and a
        // one-item list. acknowledged is false here, unlike the purchases that are already in the
        // store at start.
        new PurchaseUpdateListener(a).a(new g(0), Collections.singletonList(bought));
        settle(a);

        assertTrue(a.isPremium);
        assertTrue(a.prefs.getBoolean("PREMIUM", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.appPremium).getVisibility());
        assertEquals(50, a.maxCount);
        // The benefits grid is read by child index: children 9 and 10 are expected to hold the
        // free and premium count limits, 25 and 50.
        GridLayout benefits = a.billingDialog.findViewById(R.id.gl);
        assertEquals("25", text(benefits.getChildAt(9)));
        assertEquals("50", text(benefits.getChildAt(10)));
        assertEquals("load", a.billingDialog.findViewById(R.id.dialogFL).getTag());
    }

    @Test
    public void startRestoresAnActivePurchase() throws Exception {
        // The cached flag is set as well, but the premium state is expected to follow the purchase
        // the store returns at start.
        cachePremium();
        fakePlayStore();
        // Bought one day ago and acknowledged, so the purchase falls well inside a 30-day period.
        purchase("premium_30", System.currentTimeMillis() - DAY, "t1", true);
        // The store and the purchase have to be in place before start, because the queries run
        // during start itself.
        MainTsActivity a = start();

        assertTrue(a.isPremium);
        assertTrue(a.prefs.getBoolean("PREMIUM", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.appPremium).getVisibility());
        assertEquals("null", a.billingResult);
    }

    @Test
    public void startConsumesAnExpiredPurchaseAndClearsPremium() throws Exception {
        cachePremium();
        fakePlayStore();
        // premium_7 was bought 8 × DAY ago, which is past a 7-day period. The purchase is expected
        // to be consumed, which removes it from the list, and the cached flag is expected to be
        // cleared.
        purchase("premium_7", System.currentTimeMillis() - 8 * DAY, "t1", true);
        MainTsActivity a = start();

        assertFalse(a.isPremium);
        assertFalse(a.prefs.getBoolean("PREMIUM", true));
        assertTrue(d_2.TestAnswers.purchases.isEmpty());
    }

    @Test
    public void aPremiumLostMeanwhileIsSignalledWhenTheDialogQueries() throws Exception {
        fakePlayStore();
        purchase("premium_30", System.currentTimeMillis() - DAY, "t1", true);
        MainTsActivity a = start();
        // 50 shows that premium was restored at start, before the purchase is removed.
        assertEquals(50, a.maxCount);
        // The purchase disappears between start and the dialog's query. That query must then take
        // premium away: the flag, the badge and the limit, which drops back to 25.
        d_2.TestAnswers.purchases.clear();
        openPremiumMenu(a);

        assertFalse(a.isPremium);
        assertFalse(a.prefs.getBoolean("PREMIUM", true));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.appPremium).getVisibility());
        assertEquals(25, a.maxCount);
    }

    @Test
    public void premiumInfoShowsBenefitsToAFreeUserAndThePurchaseToAPremiumOne() throws Exception {
        MainTsActivity a = Launch.start();
        fakePlayStore();
        product("premium_30", "$3", "Month", "Thirty days");
        openPremiumMenu(a);
        // premStatusLL opens settingsDialog. For a free user it shows a benefits grid, in which
        // child 21 is expected to read 15.
        a.billingDialog.findViewById(R.id.premStatusLL).performClick();
        GridLayout grid = a.settingsDialog.findViewById(R.id.gl);
        assertEquals("25", text(grid.getChildAt(9)));
        assertEquals("50", text(grid.getChildAt(10)));
        assertEquals("15", text(grid.getChildAt(21)));
        // Both dialogs are closed and the looper settled, so the next openPremiumMenu starts from
        // a closed billing dialog.
        a.settingsDialog.cancel();
        a.billingDialog.cancel();
        settle(a);

        // A 30-day purchase with token t9 now exists, so the same click is expected to show that
        // purchase: its period as "premium 30" and its token.
        purchase("premium_30", System.currentTimeMillis() - DAY, "t9", true);
        openPremiumMenu(a);
        a.billingDialog.findViewById(R.id.premStatusLL).performClick();
        assertEquals("premium 30", text(a.settingsDialog.findViewById(R.id.period)));
        assertEquals("t9", text(a.settingsDialog.findViewById(R.id.token)));
    }

    @Test
    public void developerSeesEveryHistoryRecordAndCanOverPurchase() throws Exception {
        MainTsActivity a = Launch.start();
        a.isDeveloper = true; // the developer switch itself is not under test
        fakePlayStore();
        product("premium_30", "$3", "Month", "Thirty days");
        long now = System.currentTimeMillis();
        purchase("premium_30", now - DAY, "t2", true);
        // History holds two records: the current t2 and an older premium_7 from 30 days back. The
        // developer's history view is expected to list both.
        d_2.TestAnswers.history.add(new k("{\"productId\":\"premium_30\",\"purchaseTime\":" + (now - DAY) + ",\"purchaseToken\":\"t2\"}"));
        d_2.TestAnswers.history.add(new k("{\"productId\":\"premium_7\",\"purchaseTime\":" + (now - 30 * DAY) + ",\"purchaseToken\":\"t1\"}"));
        openPremiumMenu(a);

        View historyButton = a.billingDialog.findViewById(R.id.historyIB);
        assertEquals(View.VISIBLE, historyButton.getVisibility());
        historyButton.performClick();
        settle(a);
        // The history records are the children of the first child of containerFL.
        ViewGroup records = (ViewGroup) ((ViewGroup) a.settingsDialog.findViewById(R.id.containerFL)).getChildAt(0);
        assertEquals(2, records.getChildCount());
        assertEquals("yes", text(a.settingsDialog.findViewById(R.id.devPremStatus)));

        // premOverBTN asks for confirmation first. The positive button is expected to consume the
        // purchase, which leaves the purchase list empty.
        a.settingsDialog.findViewById(R.id.premOverBTN).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(a);
        assertTrue(d_2.TestAnswers.purchases.isEmpty());
    }

    @Test
    public void technicalWorkHidesTheListFromNonDevelopers() throws Exception {
        MainTsActivity a = Launch.start();
        fakePlayStore();
        // A product whose title carries TECHNICAL WORK is expected to replace the list with a
        // message for a user who is not a developer, even though premium_30 is also offered.
        product("premium_00", "$0", "Test / TECHNICAL WORK DEVELOPER", "Test");
        product("premium_30", "$3", "Month", "Thirty days");
        openPremiumMenu(a);

        assertEquals("Technical work is progress", text(a.billingDialog.findViewById(R.id.errorMessageTV)));
        assertEquals(View.GONE, a.billingDialog.findViewById(R.id.containerBillingLL).getVisibility());
        assertEquals(View.GONE, a.billingDialog.findViewById(R.id.premStatusLL).getVisibility());
    }

    @Test
    public void aPurchaseOnAnotherDeviceIsExplainedBeforeTheList() throws Exception {
        MainTsActivity a = Launch.start();
        fakePlayStore();
        product("premium_30", "$3", "Month", "Thirty days");
        // A history record with no matching current purchase is expected to keep the list hidden
        // behind a message naming PREMIUM 30. The list shows only after errorClickMainTV is
        // tapped.
        d_2.TestAnswers.history.add(new k("{\"productId\":\"premium_30\",\"purchaseTime\":" + (System.currentTimeMillis() - DAY) + ",\"purchaseToken\":\"t3\"}"));
        openPremiumMenu(a);

        LinearLayout list = a.billingDialog.findViewById(R.id.containerBillingLL);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(text(a.billingDialog.findViewById(R.id.errorMessageTV)).startsWith(a.getString(R.string.purchase_detected) + " PREMIUM 30"));
        assertFalse(a.isPremium);
        a.billingDialog.findViewById(R.id.errorClickMainTV).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // --- helpers ---

    /** What the menu's premium item does (the menu itself needs clickAnimation). */
    private static void openPremiumMenu(MainTsActivity a) {
        a.billingDialogLoadClickNEW(new View(a));
        settle(a);
    }

    /** A Play Store billing service for the app's own lookup and bind. */
    static void fakePlayStore() throws Exception {
        // addServiceIfNotPresent lets a test call this helper more than once without registering
        // the component twice.
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(play);
        // The intent filter lets an intent with this action resolve to the service. The next line
        // makes a bind to that component succeed with an empty Binder.
        pm.addIntentFilterForService(play, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(play, new Binder());
    }

    /**
     * The arguments are pasted into the JSON text as they are, so they must not contain a quote or
     * a backslash.
     */
    private static void product(String sku, String price, String title, String description) throws Exception {
        d_2.TestAnswers.skuDetails.add(new o("{\"productId\":\"" + sku + "\",\"price\":\"" + price + "\",\"title\":\""
                + title + "\",\"description\":\"" + description + "\"}"));
    }

    /**
     * Adds the purchase to the answer list and also returns it. A test can then leave it to be
     * queried or pass it on itself. purchaseState is always 0.
     */
    private static j purchase(String sku, long time, String token, boolean acknowledged) throws Exception {
        j p = new j("{\"productId\":\"" + sku + "\",\"purchaseTime\":" + time + ",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged + "}");
        d_2.TestAnswers.purchases.add(p);
        return p;
    }

    private static void cachePremium() {
        // commit, unlike apply, finishes the write before it returns, so the flag is in place when
        // the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putBoolean("PREMIUM", true).commit();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Launch.start(), settled so that the billing client's background answers arrive before their time-outs. */
    static MainTsActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent for this package, so the activity starts as it would from the home
        // screen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Makes AsyncTask work run at once on the calling thread instead of in the background, so
        // tasks started during setup finish inside it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume and shows it.
        MainTsActivity a = Robolectric.buildActivity(MainTsActivity.class, intent).setup().get();
        settle(a);
        return a;
    }

    /** Lets due messages run in short steps, waiting each time for the billing client's background task. */
    private static void settle(MainTsActivity a) {
        // Ten rounds of 600 ms move the main looper on by 6 seconds in all. Each round first waits
        // for r, so answers posted from there are already queued before the looper idles.
        for (int i = 0; i < 10; i++) {
            // The wait happens only for a d_2 whose r is set; otherwise the round just moves the
            // clock on.
            if (a.billingClient instanceof d_2 && ((d_2) a.billingClient).r != null) {
                try {
                    ((d_2) a.billingClient).r.submit(() -> { }).get(5, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
            }
            // Runs every main-looper message that falls due within the next 600 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }
}
