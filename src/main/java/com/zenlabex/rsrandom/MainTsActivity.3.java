package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.b.k.j;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.f0;
import c.a.a.a.g;
import c.a.a.a.k0;
import c.a.a.a.o;
import c.a.a.a.x;
import c.a.a.a.y;
import app.ui.PurchaseHistoryListener2;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;

/**
 * Activity holding the color picker, the stored result history, a custom keypad, and a billing
 * flow driven by the text in billingResult.
 */
public class MainTsActivity extends j {
    public LinearLayout historyLayout;
    public LinearLayout bgLinearLayout;

    public ImageView resultImage;
    public ImageView altImage;
    public ImageView finishFrameTopImage;
    public ImageView topImage;
    public ImageView accentImage;

    public TextView hintText;
    public TextView titleText;

    public EditText inputEditText;
    public FrameLayout bottomPanel;
    public View historyItemView;

    public Dialog settingsDialog, settingsDialog2;
    public Boolean canClear;
    public Boolean billingReady;

    public int adCounter;
    public static String mode = "number";

    public int textColor, tintColor, accentColor2, accentColor3, accentColor4;

    public int finishFrameSoundId;

    public String resultValue;
    public float touchY;
    public int selectedCount;
    public String[] themeNames;
    public String[] colorNames;
    public Animation pressAnimation;
    public String autoModeSetting;
    public String appColor;
    public int themeIndex;
    public Random random;
    public int styleIndex;
    public String styleName;
    public String historyValue;
    public int dialogColor;
    public int panelColor;

    public Handler handler;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public LayoutInflater inflater;
    public CoordinatorLayout coordinatorLayout;

    /**
     * All the work is applyTheme in onPreExecute, on the thread calling execute(). doInBackground
     * does nothing.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            applyTheme(MainTsActivity.this);
        }
        @Override
        public Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            applyTheme(MainTsActivity.this);
        }
        @Override
        public Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public Boolean historyEnabled;

    public void App_Color_Enter(View view) {

        if (!canClear) {return;}

        String tag = view.getTag().toString();
        // Re-tapping the selected swatch is ignored. "random" always passes, because the random
        // path re-applies the stored color.
        if (tag.equals(appColor) && !tag.equals("random")) {return;}

        canClear = false;
        view.startAnimation(pressAnimation);

        CheckBox checkBox = settingsDialog.findViewById(R.id.randomColorCHB);

        // In random mode, only the "random" tag proceeds, and it re-applies the current color.
        // Tapping a fixed swatch just animates the random row.
        if (checkBox.isChecked()) {
            if (!tag.equals("random")) {
                playViewAnimation(settingsDialog.findViewById(R.id.randomColorLL));
                return;
            } else {
                tag = appColor;
            }
        }

        // Kept so the check mark can be removed from the old swatch below.
        String previousColor = appColor;
        appColor = tag;
        // Swatch tags must be color strings that Color.parseColor accepts. Otherwise it throws
        // IllegalArgumentException.
        accentColor2 = Color.parseColor(appColor);

        playSound("soundKey", billingState);
        applyColorTheme();
        applyModeTint();

        if ((settingsDialog2 != null) && (settingsDialog2.isShowing())) {
            FrameLayout frameLayout = settingsDialog2.findViewById(R.id.containerFL);
            ImageView imageView = frameLayout.findViewWithTag("color");
            imageView.setBackgroundTintList(ColorStateList.valueOf(accentColor2));

            imageView = settingsDialog2.findViewById(R.id.bgIV);
            imageView.setBackgroundTintList(ColorStateList.valueOf(accentColor3));
            imageView.setImageTintList(ColorStateList.valueOf(accentColor3));

            ImageButton imageButton = settingsDialog2.findViewById(R.id.cancelIB);
            imageButton.setImageTintList(ColorStateList.valueOf(accentColor3));

            SwitchCompat switchCompat = frameLayout.findViewWithTag("soundKey");
            applyTintByType(switchCompat, "switchCompat");

            switchCompat = frameLayout.findViewWithTag("history");
            applyTintByType(switchCompat, "switchCompat");

            switchCompat = frameLayout.findViewWithTag("keyboardDefault");
            applyTintByType(switchCompat, "switchCompat");

            TextView textView = frameLayout.findViewWithTag("style");
            applyTintByType(textView, "textView");

            textView = frameLayout.findViewWithTag("theme");
            applyTintByType(textView, "textView");
        }

        if ((bottomPanel.getVisibility() == View.VISIBLE) && (autoModeSetting.equals("OFF"))) {
            altImage.setImageTintList(ColorStateList.valueOf(accentColor3));
        }

        if ((settingsDialog != null) && (settingsDialog.isShowing())) {
            ImageView imageView = settingsDialog.findViewById(R.id.bgIV);
            imageView.setBackgroundTintList(ColorStateList.valueOf(accentColor3));
            imageView.setImageTintList(ColorStateList.valueOf(accentColor3));

            ImageButton imageButton = settingsDialog.findViewById(R.id.cancelIB);
            imageButton.setImageTintList(ColorStateList.valueOf(accentColor3));

            // In random mode, App_Color_Random moves the check marks itself. Each swatch in bodyLL
            // must carry its color string as its tag, or the lookup returns null.
            if (!checkBox.isChecked()) {
                LinearLayout linearLayout = settingsDialog.findViewById(R.id.bodyLL);
                ImageButton imageButtonA = linearLayout.findViewWithTag(previousColor);
                imageButtonA.setImageDrawable(null);
                ImageButton imageButtonB = linearLayout.findViewWithTag(appColor);
                imageButtonB.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            }
        }

        // Stored in both modes, so the last applied color survives a restart.
        prefsEditor = prefs.edit();
        prefsEditor.putString("APP COLOR", appColor);
        prefsEditor.apply();
    }

    public void App_Color_Random(View view) {

        if (!canClear) {return;}

        canClear = false;
        view.startAnimation(pressAnimation);

        CheckBox checkBox = settingsDialog.findViewById(R.id.randomColorCHB);
        boolean randomColor = false;

        if (!checkBox.isChecked()) {
            random = new Random();

            checkBox.setChecked(true);
            LinearLayout linearLayout = settingsDialog.findViewById(R.id.bodyLL);
            ImageButton imageButton = linearLayout.findViewWithTag(appColor);
            imageButton.setImageDrawable(null);

            // nextInt(length - 1) yields 0..length-2, so the last name is never drawn. With 10
            // names, indices 0..8 are possible. colorNames needs at least two entries, or nextInt
            // throws.
            int randomInt = random.nextInt(colorNames.length - 1);
            String color = colorNames[randomInt];

            if (color.equals(appColor)) {
                randomInt = random.nextInt(colorNames.length - 1);
                color = colorNames[randomInt];
            }

            appColor = color;

            imageButton = linearLayout.findViewWithTag(appColor);
            imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));

            AlphaAnimation buttonAnimation = new AlphaAnimation(0.5f, 1.0f);
            imageButton.startAnimation(buttonAnimation);

            showToast(getResources().getString(R.string.random_color_on_application_launch));
            View viewNEW = new View(getApplicationContext());
            // The "random" tag gets past the same-color check in App_Color_Enter, and because the
            // checkbox is now checked, that method swaps it for appColor. So the color chosen
            // above is the one applied.
            viewNEW.setTag("random");

            canClear = true;
            App_Color_Enter(viewNEW);

            randomColor = true;

        } else {
            playSound("soundKey", billingState);
            checkBox.setChecked(false);

            prefsEditor = prefs.edit();
            prefsEditor.putString("APP COLOR", appColor);
            prefsEditor.apply();
        }

        // Written on both paths: true after enabling random mode, false after disabling it.
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("APP COLOR RANDOM", randomColor);
        prefsEditor.apply();
    }

    public final void saveHistory() {
        if (historyEnabled) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss", Locale.getDefault());
            String dateStr = simpleDateFormat.format(date);

            String name = inputEditText.getText().toString();
            // An empty field falls back to its hint, so the stored name matches what was
            // displayed.
            if (name.equals("")) {
                name = inputEditText.getHint().toString();
            }

            historyValue = historyValue.trim();

            String historyValueAll = prefs.getString("HISTORY VALUE", "");
            String[] historyValuesSplitter = historyValueAll.split("/-/-/");

            // Keep at most 60 entries: drop the oldest one
            if (historyValuesSplitter.length >= 60) {
                // replace removes the oldest entry together with its leading separator. At 60
                // stored entries, one is dropped and one is added, keeping 60.
                historyValueAll = historyValueAll.replace("/-/-/" + historyValuesSplitter[historyValuesSplitter.length - 1], "");
            }

            // Entry layout is date#%#%#mode#%#%#name#%#%#value. Entries are joined with /-/-/,
            // newest first.
            String str = "";
            str += dateStr;
            str += "#%#%#";
            str += mode;
            str += "#%#%#";
            str += name;
            str += "#%#%#";
            str += historyValue;

            String allValues = str;
            // An empty store gets the entry alone, with no trailing separator. Splitting "" yields
            // one empty element, so an empty store counts as one entry above.
            if (!historyValueAll.equals("")) {
                String separator = "/-/-/";
                allValues = str + separator + historyValueAll;
            }

            // The open dialog is updated only when it shows the history list. Any exception there
            // is swallowed so the save at the end still runs.
            if ((settingsDialog != null) && (settingsDialog.isShowing())) {
                try {
                    LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);

                    if (linearLayout.getTag().equals("history")) {
                        String newValue = str;
                        post: {
                            boolean isAll = prefs.getBoolean("HISTORY ALL", true);
                            String[] historyLines = newValue.split("#%#%#");

                            // The next line inserts historyItemView, so addHistoryItem must leave
                            // the new row in that field.
                            addHistoryItem(linearLayout, isAll, historyLines);
                            linearLayout.addView(historyItemView, 0);

                            // Renumber the visible history entries
                            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                                historyItemView = linearLayout.getChildAt(i);

                                if (historyItemView.getVisibility() == View.VISIBLE) {
                                    TextView textView = historyItemView.findViewById(R.id.countTV);
                                    // Numbers come from the child index, so hidden rows still use
                                    // up a number.
                                    textView.setText(Integer.toString(i + 1));
                                }
                            }
                            historyItemView = null;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            prefsEditor = prefs.edit();
            prefsEditor.putString("HISTORY VALUE", allValues);
            prefsEditor.apply();
        }
    }

    public void History_Show_Cancel(View view) {
        if (!historyEnabled) {return;}
        String s = view.getTag().toString();
        switch (s) {
            case "show":
                canClear = false;
                view.startAnimation(pressAnimation);

                // RefreshTask applies the theme in onPreExecute on this thread. The dialog is
                // built 300 ms later.
                new MainTsActivity.RefreshTask().execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showHistoryDialog(MainTsActivity.this);

                        hideLoadingDialog();
                        settingsDialog.show();
                    }
                }, 300);
                break;

            case "cancel":
                settingsDialog.cancel();
                break;
        }
    }

    public void Keyboard_Custom_Press_Key(View view) {

        String tag = view.getTag().toString();
        // The click sound plays before the canClear check, so ignored presses still sound.
        playSound("soundKey", clickSoundId);

        if (tag.equals("number")) {
            if (!canClear) {return;}

            Button button = (Button) view;
            String number = button.getText().toString();
            String hintTextString = hintText.getText().toString() + number;

            canClear = false;
            button.startAnimation(pressAnimation);
            handleKeyInput(hintTextString);

        } else if (tag.equals("delete")) {
            if (!canClear) {return;}

            String hintTextString = hintText.getText().toString();
            // Delete on an empty hint passes the empty string through unchanged.
            if (hintTextString.length() > 0) {
                hintTextString = hintTextString.substring(0, hintTextString.length() - 1);
            }

            handleKeyInput(hintTextString);

        } else if (tag.equals("done")) {
            settingsDialog.cancel();
            settingsDialog.dismiss();
        }
    }

    public c_2 billingClient;
    public List<o> historyItems;

    public int billingState, clickSoundId;
    public String[] billingLabels;

    public int billingAttempts;
    public String billingResult;

    public c.a.a.a.j adLoaderA, adLoaderB;

    public final void endBillingConnection() {
        Log.d("log", "billingConnectionEndNEW");
        // Connection state 2 means connected
        if ((billingClient != null) && (((d_2) billingClient).a == 2)) {
            d_2 clientImpl = (d_2) billingClient;
            try {
                clientImpl.d.a();
                if (clientImpl.g != null) {
                    clientImpl.g.b();
                }
                // g is nulled after unbinding, so the service is unbound at most once.
                if (clientImpl.g != null && clientImpl.f != null) {
                    c.b.b.a.e.e.a_2.a("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executorService = clientImpl.r;
                if (executorService != null) {
                    executorService.shutdownNow();
                    clientImpl.r = null;
                }
            } catch (Exception e) {
                String message = String.valueOf(e);
                c.b.b.a.e.e.a_2.b("BillingClient", "There was an exception while ending connection: " + message);
            } finally {
                // Connection state 3 means closed
                clientImpl.a = 3;
            }
        }

        // The literal text "null" is stored rather than a null reference, so later contains() and
        // equals() calls on billingResult cannot throw.
        billingResult = "null";
        billingClient = null;

        adLoaderA = null;
        adLoaderB = null;

        Log.d("log", "null");
    }

    public final void handleBillingDialogResult() {
        Log.d("log", "billingDialogResultNEW: " + billingResult);

        // Error strings are checked first, so any result containing "error" ends here, including
        // "sku details error" and "unknown error".
        if (billingResult.contains("error")) {
            if (billingResult.equals("acknowledged error")) {
                if (adLoaderA != null) {
                    handler.sendEmptyMessage(6660);
                    handlePurchase(adLoaderA);

                } else {
                    // Re-dispatching as "unknown error" falls into the generic branch below. It
                    // cannot loop, because that text never equals "acknowledged error".
                    billingResult = "unknown error";
                    handleBillingDialogResult();
                }

                return;
            }

            handler.sendEmptyMessage(66612);

        } else if (billingResult.equals("need in consume")) {
            if (adLoaderA != null) {
                consumePurchase(adLoaderA, "dialog");

            } else {
                billingResult = "unknown error";
                handleBillingDialogResult();
            }

        } else if (billingResult.equals("premium is ready") || billingResult.equals("premium is null")) {
            queryProductDetails();

        } else if (billingResult.equals("check other devices")) {
            Log.d("log", "queryPurchaseHistoryAsync");
            billingClient.a("inapp", new PurchaseHistoryListener2(MainTsActivity.this, "dialog"));

        } else if (billingResult.equals("premium in other device")) {
            queryProductDetails();

        } else if (billingResult.equals("sku details successfully") || billingResult.equals("premium in other device sku details successfully")) {
            handler.sendEmptyMessage(66612);
        }
    }

    public final void handleBillingInitResult() {
        Log.d("log", "billingInitResultNEW: " + billingResult);

        if (billingResult.contains("error")) {
            if (prefs.getBoolean("PREMIUM", false)) {
                Snackbar snackbar = Snackbar.a(coordinatorLayout, R.string.error_check_premium_status, 5000);

                ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getMessageView().setTextColor(textColor);
                ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView().setTextColor(accentColor3);
                snackbar.c_4.setBackgroundTintList(ColorStateList.valueOf(tintColor));

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View viewNEW = new View(getApplicationContext());
                        // The Details action passes a new untagged View.
                        billingDialogLoadClickNEW(viewNEW);
                    }
                };
                snackbar.a(snackbar.b_4.getText(R.string.details), onClickListener);
                snackbar.f();
            }

            handler.sendEmptyMessage(6664);

        } else if (billingResult.equals("need in consume")) {
            if (adLoaderA != null) {
                consumePurchase(adLoaderA, "init");

                // Returns without ending the connection, leaving it open for consumePurchase.
                return;
            } else {
                billingResult = "unknown error";
                handleBillingInitResult();

                return;
            }

        } else if (billingResult.equals("premium is ready")) {
            handler.sendEmptyMessage(6664);

            String snackbarText = getResources().getString(R.string.premium_en);
            String string = getResources().getString(R.string.actively);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(snackbarText);
            stringBuilder.append(" ");
            stringBuilder.append(string);
            snackbarText = stringBuilder.toString();

            try {
                Snackbar snackbar = Snackbar.a(coordinatorLayout, "", 0);

                FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.ts_snackbar_custom, null);
                frameLayout.setPadding(0, 0, 0, 0);

                TextView textView = new TextView(MainTsActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setText(snackbarText);
                frameLayout.addView(textView);

                ((Snackbar.SnackbarLayout) snackbar.c_4).addView(frameLayout);

                snackbar.f();
            } catch (Exception ignored) {
            }

        } else if (billingResult.equals("premium is null")) {
            handler.sendEmptyMessage(6663);
        } else {
            // Unlisted results return early and leave the billing connection open. Only the
            // handled branches reach endBillingConnection.
            return;
        }

        endBillingConnection();
    }

    public final void queryProductDetails() {
        Log.d("log", "billingProductsDetailsNEW");
        if (isBillingStopped()) {
            logConnectionStopped();
            return;
        }

        ArrayList<String> stringArrayList = new ArrayList<>();

        for (String e : billingLabels) {
            stringArrayList.add(e);
        }

        List<String> list = new ArrayList<>(stringArrayList);
        c.a.a.a.p skuDetailsListener = new c.a.a.a.p() {
            @Override
            public void a(g dhResult, List<o> purchases) {
                if (isBillingStopped()) {
                    logConnectionStopped();
                    return;
                }

                if ((dhResult.a == 0) && (purchases != null)) {
                    // historyItems is replaced only on a successful, non-null result.
                    historyItems = purchases;

                    // This produces "premium in other device sku details successfully", which
                    // handleBillingDialogResult also accepts.
                    if (billingResult.equals("premium in other device")) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(billingResult);
                        stringBuilder.append(" sku details successfully");
                        billingResult = stringBuilder.toString();

                    } else {
                        billingResult = "sku details successfully";
                    }
                } else {
                    billingResult = "sku details error";
                }

                handleBillingDialogResult();
            }
        };

        // Query the in-app product details through the billing client
        d_2 clientImpl = (d_2) billingClient;
        g queryResult;
        if (!clientImpl.a()) {
            queryResult = x.m;
        } else if (TextUtils.isEmpty("inapp")) {
            c.b.b.a.e.e.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            queryResult = x.f;
        } else {
            ArrayList<y> skuParams = new ArrayList<>();
            for (String sku : list) {
                if (TextUtils.isEmpty(sku)) {
                    // An empty label throws out of this method uncaught. Every entry of
                    // billingLabels must be non-empty.
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new y(sku));
            }
            // A non-null return means the query was scheduled and the listener will be called
            // later. Otherwise the listener gets the error result with a null list, which lands in
            // "sku details error".
            if (clientImpl.a(new f0(clientImpl, "inapp", skuParams, skuDetailsListener), 30000L,
                    new k0(skuDetailsListener), clientImpl.b()) != null) {
                return;
            }
            queryResult = clientImpl.c();
        }
        skuDetailsListener.a(queryResult, null);
    }
}
