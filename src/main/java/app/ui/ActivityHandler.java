/*
 * Turns integer message codes into UI work on the one MainTsActivity it holds, reading and writing
 * that activity's fields directly. Two chains capture views into images through the drawing cache.
 * In the first, 1001 captures three containers and starts Message1002Task, and 1002 copies those
 * captures to the visible roulette images and then runs tinting, ad and billing setup. In the
 * second, 1003 captures the repeat container, 1004 keeps a capture in cachedBitmap and 1005 shows
 * it once. Codes from 6660 up drive loading and billing dialogs and the purchase history dialog
 * that PurchaseHistoryListener requests with 66614. Codes with no case are ignored.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.b.b.a.e.a.eq;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityHandler extends Handler {
    /**
     * Set once in the constructor; every case works on this activity's fields, so the handler and
     * the activity share all of that state.
     */
    public final MainTsActivity activity;

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        // Codes 1, 4, 5 and 6 do exactly what 6663, 6664, 6661 and 6660 do in the store block.
        switch (msg.what) {
            case 1:
                MainTsActivity.checkDailyAd(activity);
                break;

            case 2002:
                // A null billingDialog is skipped, but the loading dialog is hidden in either
                // case.
                Dialog dialog = activity.billingDialog;
                if (dialog != null){
                    dialog.show();
                }
                activity.hideLoadingDialog();
                break;

            case 3:
                // Expects billingDialog to be set; nulling the field afterwards makes a later 2002
                // show nothing.
                activity.billingDialog.dismiss();
                activity.billingDialog = null;
                break;

            case 4:
                // Only a VISIBLE banner container is hidden; one that is already GONE or INVISIBLE
                // is left as it is.
                if (activity.adContainer.getVisibility() == View.VISIBLE){
                    activity.adContainer.setVisibility(View.GONE);
                }
                break;

            case 5:
                MainTsActivity.closeLoadingDialog(activity);
                break;

            case 6:
                MainTsActivity.openLoadingDialog(activity);
                break;

//RULETKA
            case 1001:
                // Each container is captured into its hidden ImageView before its children are
                // removed, so the image keeps what the container showed.
                ImageView roulMainCIV = activity.findViewById(R.id.roulMainCIV);
                activity.mainItemsContainer.setDrawingCacheEnabled(true);
                activity.mainItemsContainer.buildDrawingCache();
                activity.cachedBitmap = activity.mainItemsContainer.getDrawingCache();
                roulMainCIV.setImageBitmap(activity.cachedBitmap);
                activity.mainItemsContainer.removeAllViews();
                ImageView roulDecorCIV = activity.findViewById(R.id.roulDecorCIV);
                activity.decorContainer.setDrawingCacheEnabled(true);
                activity.decorContainer.buildDrawingCache();
                activity.decorBitmap = activity.decorContainer.getDrawingCache();
                roulDecorCIV.setImageBitmap(activity.decorBitmap);
                activity.decorContainer.removeAllViews();
                // winContainer is captured the same way but, unlike the other two, keeps its
                // children.
                ImageView roulWinCIV = activity.findViewById(R.id.roulWinCIV);
                activity.winContainer.setDrawingCacheEnabled(true);
                activity.winContainer.buildDrawingCache();
                activity.winBitmap = activity.winContainer.getDrawingCache();
                roulWinCIV.setImageBitmap(activity.winBitmap);
                // Only the fields are cleared; each ImageView keeps its own reference to the
                // bitmap it was given.
                activity.cachedBitmap = null;
                activity.decorBitmap = null;
                activity.winBitmap = null;
                activity.new Message1002Task().execute();
                break;

//MIXED DRAW => VISIBLE THEME
            case 1002:
                // Second pass: the hidden ImageViews filled by 1001 are captured again and copied
                // to rouletteImage, decorImage and winItemImage, so 1001 must have run first or
                // these show whatever the hidden views hold.
                roulMainCIV = activity.findViewById(R.id.roulMainCIV);
                roulMainCIV.setDrawingCacheEnabled(true);
                roulMainCIV.buildDrawingCache();
                activity.cachedBitmap = roulMainCIV.getDrawingCache();
                activity.rouletteImage.setImageBitmap(activity.cachedBitmap);

                roulDecorCIV = activity.findViewById(R.id.roulDecorCIV);
                roulDecorCIV.setDrawingCacheEnabled(true);
                roulDecorCIV.buildDrawingCache();
                activity.decorBitmap = roulDecorCIV.getDrawingCache();
                activity.decorImage.setImageBitmap(activity.decorBitmap);

                roulWinCIV = activity.findViewById(R.id.roulWinCIV);
                roulWinCIV.setDrawingCacheEnabled(true);
                roulWinCIV.buildDrawingCache();
                activity.winBitmap = roulWinCIV.getDrawingCache();
                activity.winItemImage.setImageBitmap(activity.winBitmap);
                activity.cachedBitmap = null;
                activity.decorBitmap = null;
                activity.winBitmap = null;

                // A "mix" redraw stops once the images are swapped. The key is reset, and tinting,
                // removal of the loading frame, ad setup and billing setup are all skipped.
                if (activity.activeInputKey.equals("mix")){
                    activity.activeInputKey = "";
                    return;
                }

                activity.applyModeTint();

                // A pending theme restart is replayed by handing Menu_Fragment a throwaway View
                // tagged with the current mode; the flag is then cleared so this runs once.
                if (MainTsActivity.themeRestartPending){
                    View modeBTN = new View(activity);
                    modeBTN.setTag(MainTsActivity.mode);
                    activity.Menu_Fragment(modeBTN);
                    MainTsActivity.themeRestartPending = false;
                }

//remove ANIMATION FRAME
                ((CoordinatorLayout) activity.findViewById(R.id.mainActivity)).removeView(activity.findViewById(R.id.initLoadFL));
                // isLoading turns false only after the initial loading frame has been removed from
                // the main layout.
                activity.isLoading = false;

//AD Mob
                if (activity.debugMode){
                    // In debug mode both ad unit ids are replaced with the fixed ids assigned
                    // here, before ad setup runs.
                    activity.adUnitId = "ca-app-pub-3940256099942544/5224354917";
                    activity.interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
                }

                IgnoredResultListener adsInitListener = new IgnoredResultListener(activity);
                eq.c().a(activity, null, adsInitListener);

                // "start" marks a billing connection in progress; BillingSetupListener writes its
                // own success or error text into this same field.
                activity.billingResult = "start";
                activity.connectBilling("init");
                break;

            case 1003:
                // Same capture-then-clear order as 1001, applied to the inner repeat container
                // only.
                FrameLayout containerRepeat2FL = activity.repeatContainer.findViewById(R.id.roulContainerRepeat2FL);
                ImageView roulRepeatCIV = activity.findViewById(R.id.roulRepeatCIV);
                containerRepeat2FL.setDrawingCacheEnabled(true);
                containerRepeat2FL.buildDrawingCache();
                activity.cachedBitmap = containerRepeat2FL.getDrawingCache();
                roulRepeatCIV.setImageBitmap(activity.cachedBitmap);
                containerRepeat2FL.removeAllViews();
                activity.new Message1004Task().execute();
                break;

            case 1004:
                roulRepeatCIV = activity.findViewById(R.id.roulRepeatCIV);
                roulRepeatCIV.setDrawingCacheEnabled(true);
                roulRepeatCIV.buildDrawingCache();
                // Unlike the other captures, this one stays in cachedBitmap for 1005; if 1005
                // arrives without a prior 1004 it finds null and shows nothing.
                activity.cachedBitmap = roulRepeatCIV.getDrawingCache();
                break;

            case 1005:
                // The capture is used once: it is cleared here, so a second 1005 leaves
                // roulRepeatNoIV unchanged.
                if (activity.cachedBitmap != null){
                    ImageView roulRepeatNoIV = activity.findViewById(R.id.roulRepeatNoIV);
                    roulRepeatNoIV.setImageBitmap(activity.cachedBitmap);
                }
                activity.cachedBitmap = null;
                break;
//RULETKA

//STORE
            case 6660:
                MainTsActivity.openLoadingDialog(activity);
                break;
            case 6661:
                MainTsActivity.closeLoadingDialog(activity);
                break;
            case 6663:
                MainTsActivity.checkDailyAd(activity);
                break;
            case 6664://Hide BANNER AD
                if (activity.adContainer.getVisibility() == View.VISIBLE){
                    activity.adContainer.setVisibility(View.GONE);
                }
                break;
            case 6665:
                MainTsActivity.reloadState(activity);
                break;
            case 6666:
                MainTsActivity.showBillingDialog(activity);
                break;
            case 6667:
                MainTsActivity.loadProductDetails(activity);
                break;
            case 6668:
                 MainTsActivity.reloadState(activity);
                 // Like case 3, this expects billingDialog to be non-null.
                 activity.billingDialog.dismiss();
                 activity.billingDialog = null;
                break;
            case 6669:
                 // A placeholder View built on the application context stands in for a clicked
                 // button.
                 View loadingBTN = new View(activity.getApplicationContext());
                 activity.billingDialogLoadClickNEW(loadingBTN);
                 break;
            case 66610:
                 activity.new RefreshTask().execute();
                 break;
            case 66611:
                 MainTsActivity.showPremiumDialog(activity);
                 break;
            case 66612:
                 MainTsActivity.showBillingDialog2(activity);
                 break;
            case 66613:
                 MainTsActivity.beginBillingSetup(activity, "dialog");
                 break;
            case 66614://purchase history dialog
                 // PurchaseHistoryListener fills historyEntries just before it sends this code;
                 // null means there is nothing to list, so a toast is shown instead.
                 if (activity.historyEntries != null){
                     int baseCategory = 0;
                     activity.settingsDialog = new Dialog(activity, R.style.TsDialog);
                     activity.settingsDialog.setContentView(R.layout.ts_app_dialog);
                     activity.styleDialog(activity.settingsDialog, "", "big", "total");
//basic layout for history
                     FrameLayout containerFL = activity.settingsDialog.findViewById(R.id.containerFL);
                     LinearLayout containerLL = new LinearLayout(activity.getApplicationContext());
                     FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                     containerLL.setLayoutParams(containerParams);
                     containerLL.setOrientation(LinearLayout.VERTICAL);
                     containerFL.addView(containerLL);

                     // Every record is added. The developer block uses only the first record,
                     // because baseCategory becomes nonzero after it.
                     for (c.a.a.a.k purchaseHistoryRecord : activity.historyEntries){
                         // The value from a() is formatted as a date here and is also the start of
                         // the developer premium window.
                         long millisecondsDate = purchaseHistoryRecord.a();

                         // Pattern is day.month.year and 24-hour hour:minute, in the device's
                         // default time zone.
                         SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                         String date = activity.getResources().getString(R.string.date) + ": " + dateFormat.format(millisecondsDate);
                         // When the record has no "token" value, the one under "purchaseToken" is
                         // shown instead.
                         String token = activity.getResources().getString(R.string.token) + ":\n" + purchaseHistoryRecord.c.optString("token", purchaseHistoryRecord.c.optString("purchaseToken"));
                         // Only the first SKU of the record is used, and it must be a String.
                         String skuName = (String) purchaseHistoryRecord.b().get(0);
                         // The SKU must also be the name of a string resource: getIdentifier
                         // returns 0 for an unknown name, and getString(0) then throws.
                         int titleResId = activity.getResources().getIdentifier(skuName, "string", activity.getPackageName());
                         String skuTitle = activity.getString(titleResId);
                         String packageName = activity.getResources().getString(R.string.premium_en) + " - " + skuTitle.toUpperCase();

                         // The inflated row must contain TextViews tagged "name", "date" and
                         // "token".
                         LinearLayout historyItemLL = (LinearLayout) activity.inflater.inflate(R.layout.ts_billing4_history_item, null);
                         TextView nameItemTV = historyItemLL.findViewWithTag("name");
                         TextView dateItemTV = historyItemLL.findViewWithTag("date");
                         TextView tokenItemTV = historyItemLL.findViewWithTag("token");
                         nameItemTV.setText(packageName);
                         dateItemTV.setText(date);
                         tokenItemTV.setText(token);

                         containerLL.addView(historyItemLL);
                         if (baseCategory == 0){
                             baseCategory = activity.historyEntries.size();

//developer info
                             if (activity.isDeveloper){
                                 if (activity.historyEntries != null && activity.historyEntries.size() > 0){
                                     activity.settingsDialog.findViewById(R.id.forDeveloper).setVisibility(View.VISIBLE);
                                     long PUSdateI = new Date().getTime();
                                     long PEdateI = 864_000_000;
                                     // premium period in days is the number after "_" in the SKU
                                     int globalPPeriod = Integer.parseInt(skuName.split("_")[1]);
                                     // 864_000_000 / 10 is 86_400_000 ms, one day, so "premium_30"
                                     // gives 30 × 86_400_000 = 2_592_000_000 ms; the math is done
                                     // in long.
                                     PEdateI = PEdateI / 10 * globalPPeriod;
                                     // premium_00 would give a zero-length window, so it gets a
                                     // fixed 600_000 ms (ten minutes) instead.
                                     if (skuName.equals("premium_00")) {
                                         PEdateI = 600_000;
                                     }
                                     // The window end is the record time plus the window length.
                                     PEdateI += millisecondsDate;
                                     String POdate = dateFormat.format(millisecondsDate);
                                     String POdateI = dateFormat.format(PEdateI);

                                     TextView super_premium = activity.settingsDialog.findViewById(R.id.devPremStatus);
                                     // Premium counts as active while that end time is later than
                                     // now, and only then is the over-purchase button shown and
                                     // wired.
                                     if (PEdateI > PUSdateI) {
                                         super_premium.setText("yes");
                                         super_premium.setTextColor(Color.GREEN);
                                         Button premOverBTN = activity.settingsDialog.findViewById(R.id.premOverBTN);
                                         premOverBTN.setVisibility(View.VISIBLE);
                                         premOverBTN.setOnClickListener(new OverPurchaseClickListener(activity));
                                     } else {
                                         super_premium.setText("no");
                                         super_premium.setTextColor(Color.RED);
                                     }

                                     ((TextView) activity.settingsDialog.findViewById(R.id.devPremStart)).setText( POdate );
                                     ((TextView) activity.settingsDialog.findViewById(R.id.devPremOver)).setText( POdateI );
                                 }
                             }
//developer info END

                         }
                     }
                     // Entries are used up here, so a later 66614 shows the empty-history toast
                     // unless a new query fills the list again.
                     activity.historyEntries = null;
                     activity.settingsDialog.show();
                 } else {
                     activity.showToast(activity.getResources().getString(R.string.history_is_empty));
                 }
                 break;
            case 66615:
                 MainTsActivity.triggerCounterRefresh(activity);
                 break;
            default:
                break;
        }
    }

    public ActivityHandler(MainTsActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the thread that creates it
        // and fails if that thread has none, so cases touch views only when the handler is built
        // on the UI thread.
        super();
        this.activity = activity;
    }
}
