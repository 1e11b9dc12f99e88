/*
 * Callback for a query of current purchases that works out whether premium is active, then saves
 * and reports the result. On success it walks every returned purchase and keeps the last one in
 * adLoaderA. For a purchased, acknowledged purchase whose length has not run out, it sets
 * purchase, the expiry text in lastAction and the premium flag. The flag is stored on the activity
 * and in preferences, and a change also posts message 66615 to the handler. The source, "init" or
 * "dialog", picks which activity method reports the outcome. Nothing runs while billing is
 * stopped.
 */
package app.ui;

import android.util.Log;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

import c.a.a.a.g;
import c.a.a.a.j;
import c.a.a.a.m;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PurchaseQueryListener implements m {
    public final MainTsActivity activity;
    public final String source;

    public PurchaseQueryListener(MainTsActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void a(g billingResult, List<j> list) {
        if (activity.isBillingStopped()) {
            activity.logConnectionStopped();
            return; // ignore, if billing is stopped
        }

        if (billingResult.a == 0 && list != null) {
            activity.billingResult = "query purchases async successfully";
            Log.d("log", "query purchases async successfully");
            Log.d("log", "queryPurchasesAsyncNEW - list.size " + list.size());

            // adLoaderA ends as the last purchase in the list, or null when the list is empty.
            // purchase keeps the last unexpired purchase.
            activity.adLoaderA = null;
            // By default lastAction joins the premium_en and no strings with a colon. Only an
            // unexpired purchase replaces it, using that purchase's expiry date.
            String lastAction = activity.getResources().getString(R.string.premium_en) + ": " + activity.getResources().getString(R.string.no);

            // codeTemp is only ever set to true inside the loop. Once one purchase is unexpired,
            // premium stays on for this result even if later purchases are not.
            boolean codeTemp = false;

            if (list.size() > 0) {

                // The loop keeps rewriting billingResult, so afterwards it holds the outcome of
                // the last purchase whose state matched a branch.
                activity.billingResult = new StringBuilder("purchases: ").append(Integer.toString(list.size())).toString();
                Log.d("log", activity.billingResult);

                long timeNow = new Date().getTime();

                for (j purchase : list) {
                    Log.d("log", purchase.a);

                    activity.adLoaderA = purchase;

                    // purchase state 1: purchased
                    if (purchase.a() == 1) {
                        activity.billingResult = "Purchase.PurchaseState.PURCHASED";
                        Log.d("log", "Purchase.PurchaseState.PURCHASED");
                        // A purchase with no acknowledged key counts as acknowledged, because the
                        // default passed here is true.
                        boolean testResponse = purchase.c.optBoolean("acknowledged", true);

                        if (testResponse) {
                            long purchaseTime = purchase.c.optLong("purchaseTime");

                            String purchaseId = (String) purchase.c().get(0);
                            // Same length rule as the history listener: the number after the first
                            // underscore of the product id, in days, with "premium_00" set to
                            // 600000 ms. Example: purchaseTime 1,000,000 and "premium_7" give
                            // 1,000,000 + 604,800,000 = 605,800,000, which is then compared with
                            // the current time in ms.
                            long purchaseLasting = Integer.parseInt(purchaseId.split("_")[1]) * 86400000L;
                            if (purchaseId.equals("premium_00")) {
                                purchaseLasting = 600000L;
                            }
                            purchaseTime += purchaseLasting;

                            if (purchaseTime > timeNow) {

                                // The expiry is formatted as day.month.year hours:minutes, in the
                                // device's default time zone.
                                SimpleDateFormat purchaseDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                                lastAction = purchaseDateFormat.format(purchaseTime);

                                codeTemp = true;
                                if (codeTemp) {
                                    activity.billingResult = "premium is ready";
                                    activity.purchase = purchase;
                                    Log.d("log", "premium is ready");
                                }

                            } else {
                                activity.billingResult = "need in consume";
                                Log.d("log", "need in consume");
                            }

                        } else {
                            activity.billingResult = "acknowledged error";
                            Log.d("log", "acknowledged error");
                        }

                        activity.adLoaderA = purchase;
                    } else if (purchase.a() == 2) {
                        // purchase state 2: pending
                        activity.billingResult = "need in consume";
                        Log.d("log", "Purchase.PurchaseState.PENDING");

                    } else if (purchase.a() == 0) {
                        // purchase state 0: unspecified
                        activity.billingResult = "need in consume";
                        Log.d("log", "Purchase.PurchaseState.UNSPECIFIED_STATE");

                    }
                }

            } else {
                activity.billingResult = "premium is null";
                if (source.equals("dialog")) {
                    activity.billingResult = "check other devices";
                }

                Log.d("log", activity.billingResult);

            }

            boolean premStatusNew = codeTemp;

            // The handler message is posted only when the flag changes. lastAction and the PREMIUM
            // preference are written on every successful result.
            if (activity.isPremium != premStatusNew) {
                activity.isPremium = premStatusNew;
                String logNew = "premStatus != premStatusNew " + Boolean.toString(activity.isPremium);
                Log.d("log", logNew);
                activity.handler.sendEmptyMessage(66615);
            }

            activity.lastAction = lastAction;

            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putBoolean("PREMIUM", activity.isPremium);
            activity.prefsEditor.apply();

            // Any other source value stops here without reporting.
            switch (source) {
                case "init":
                    activity.handleBillingInitResult();
                    break;
                case "dialog":
                    activity.handleBillingDialogResult();
                    break;
            }

        } else {
            // A failed query reports through the same method that the source picks on success. Any
            // other source leaves everything unchanged.
            if (source.equals("init")) {
                activity.billingResult = "query purchases error";
                activity.handleBillingInitResult();
            } else if (source.equals("dialog")) {
                activity.billingResult = "query purchases error";
                activity.handleBillingDialogResult();
            }
        }
    }
}
