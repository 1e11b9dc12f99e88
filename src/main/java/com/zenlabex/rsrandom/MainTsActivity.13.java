package com.zenlabex.rsrandom;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import b.b.k.j;

import java.util.ArrayList;

public class MainTsActivity extends j {

    /**
     * Static, so the mode is shared by every instance and survives activity recreation within the
     * process.
     */
    public static String mode = "number";
    public float density;
    public Point screenSize;
    public LayoutInflater inflater;
    public FrameLayout resultFrame;
    public EditText inputField;
    public ImageView resultImage;
    public LinearLayout settingsLayout;
    public TextView headerTV;
    public TextView minValueTV;
    public TextView maxValueTV;
    public int clickSoundId;
    public TextView numberLimitTV;
    public LinearLayout itemsLL;
    public FrameLayout settingsFragment;
    public TextView multipleWinnersTV;
    public Handler handler;
    public float animationScale;
    /**
     * These Boolean flags are unboxed in conditions, so they must be set before Keyboard_Open or
     * Lock_Editing runs; a null value throws.
     */
    public Boolean editingLocked;
    public Boolean inProgress;
    public Boolean keyboardDefault;
    public Boolean animationAutoDuration;
    public int accentColor2;
    public int accentColor3;
    public int maxWinners;
    /**
     * Holds the tag of the field being edited: "numberMin", "numberMax", "resultLimit" or
     * "multipleWinners", or "" when editing was refused.
     */
    public String activeInputFiled;
    public ArrayList itemList;
    public int inputMaxLength;
    /**
     * Replaced on each keyboard open. castomET, targetTV and itemTV belong to the dialog currently
     * shown and are set to null when it closes through an editor action.
     */
    public Dialog castomDialog;
    public Dialog billingDialog;
    public Dialog adDialog;
    public int minRepetitions;
    public int maxRepetitions;
    public TextView targetTV;
    public TextView itemTV;
    public EditText castomET;
    public int selectedValue;
    public int textColor;
    public int clearButtonTint;
    public int tintColor;
    public int hintColor;
    public c.a.a.a.c_2 billingClient;
    public String billingResult;

    public void Keyboard_Open(View view) {
        activeInputFiled = view.getTag().toString();
        // While editing is locked, only the min and max fields are blocked, and the lock icon
        // shakes instead. resultLimit and multipleWinners stay editable. activeInputFiled is
        // cleared so no field counts as active.
        if (editingLocked && (activeInputFiled.equals("numberMin") || activeInputFiled.equals("numberMax"))) {
            activeInputFiled = "";
            Lock_Editing_Try_Click(view);
            return;
        } else {
            if (keyboardDefault) {
                String itemName = "";
                String hintValue = "0 - 999999";
                switch (activeInputFiled) {
                    case "numberMin":
                        inputMaxLength = 7;
                        targetTV = minValueTV;
                        itemName = getResources().getString(R.string.minimum_value);
                        break;

                    case "numberMax":
                        inputMaxLength = 7;
                        targetTV = maxValueTV;
                        itemName = getResources().getString(R.string.maximum_value);
                        break;

                    case "resultLimit":
                        // Allows one more digit than maxRepetitions has, so out-of-range values
                        // can be typed and range-checked elsewhere. For maxRepetitions 100, "1001"
                        // gives a limit of 4.
                        inputMaxLength = (Integer.toString(maxRepetitions) + "1").length();
                        targetTV = numberLimitTV;
                        itemName = getResources().getString(R.string.repetitions);
                        hintValue = Integer.toString(minRepetitions) + " - " + Integer.toString(maxRepetitions);
                        break;

                    case "multipleWinners":
                        // Allows one digit more than the current winner count. For "12" the limit
                        // is 3.
                        inputMaxLength = multipleWinnersTV.getText().length() + 1;
                        targetTV = multipleWinnersTV;
                        itemName = getResources().getString(R.string.number_of_winners);
                        hintValue = "1 - " + Integer.toString(maxWinners);
                        break;

                    // Any other tag leaves targetTV as it was before this call. The next line
                    // reads its text.
                    default:
                        inputMaxLength = 0;
                        itemName = "";
                        hintValue = "";
                        break;
                }

                // The dialog starts with the field's current text, and the field itself is not
                // changed here.
                String currentValue = targetTV.getText().toString();

                castomDialog = new Dialog(this, R.style.TsDialogAplha);
                castomDialog.setContentView(R.layout.ts_keyboard_default);
                castomDialog.findViewById(R.id.parentFL).setLayoutParams(new LinearLayout.LayoutParams(screenSize.x, screenSize.y));
                castomDialog.show();

                ScrollView scrollView = castomDialog.findViewById(R.id.sv);
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true; // Desabilita o sistema de toques
                    }
                });

                LinearLayout itemFL = (LinearLayout) castomDialog.findViewById(R.id.itemFL);
                itemFL.setBackgroundTintList(ColorStateList.valueOf(tintColor));


                TextView titleTV = (TextView) itemFL.findViewById(R.id.titleTV);
                titleTV.setText(itemName);

                TextView hintTV = (TextView) itemFL.findViewById(R.id.hintTV);
                hintTV.setHint(hintValue);

                ImageView castomIV = (ImageView) castomDialog.findViewById(R.id.clearIV);
                castomIV.setImageTintList(ColorStateList.valueOf(clearButtonTint));

                itemTV = (TextView) castomDialog.findViewById(R.id.itemTV);
                itemTV.setBackgroundTintList(ColorStateList.valueOf(hintColor));
                itemTV.setText(currentValue);
                itemTV.setTextColor(textColor);

                castomET = (EditText) castomDialog.findViewById(R.id.itemET);
                castomET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    // Dismisses the dialog and drops the per-dialog references on any editor
                    // action. Returning false leaves the event to the default handling as well.
                    public boolean onEditorAction(TextView textView, int msg, KeyEvent event) {
                        if (castomDialog != null && castomDialog.isShowing()) {
                            castomDialog.cancel();
                            castomDialog.dismiss();
                            castomET = null;
                            targetTV = null;
                            itemTV = null;
                        }
                        return false;
                    }
                });

                castomET.setText(currentValue);
                castomET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every keystroke with the full current text, not just the changed
                        // part.
                        MainTsActivity.selectTheme(MainTsActivity.this, s.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainTsActivity.refreshClearVisibility(MainTsActivity.this);
                        // Keeps the cursor at the end after each change.
                        castomET.setSelection(castomET.getText().length());
                    }
                });

                updateClearVisibility();
                // Only the system-keyboard branch asks for the soft input. The custom branch
                // relies on its own buttons.
                castomET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(castomET, 0);
            } else {
                int screenWidth = screenSize.x;

                int buttonMargin = screenWidth / 10 / 3 / 2;
                // Each of the three buttons in a row takes a third of 90% of the width, and its
                // height is half its width. The margin is a sixth of the leftover tenth. At 1080
                // px wide, 1080/10 = 108, width (1080-108)/3 = 324, height 162, margin 108/3/2 =
                // 18, so 3*324 + 6*18 = 1080 fills the row. Integer division can leave a few
                // pixels unused on other widths.
                LinearLayout.LayoutParams containerResult = new LinearLayout.LayoutParams((screenWidth - screenWidth / 10) / 3, ((screenWidth - screenWidth / 10) / 3) / 2);
                containerResult.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

                castomDialog = new Dialog(this, R.style.TsDialogBottom);
                castomDialog.setContentView(R.layout.ts_keyboard_castom_numbers);
                // Pins the number pad to the bottom of the screen. The system-keyboard dialog
                // instead fills the screen at screenSize.
                castomDialog.getWindow().setGravity(Gravity.BOTTOM);
                castomDialog.show();


                String itemName = "";
                String hintValue = "0 - 999999";
                switch (activeInputFiled) {
                    case "numberMin":
                        inputMaxLength = 7;
                        targetTV = minValueTV;
                        itemName = getResources().getString(R.string.minimum_value);
                        break;

                    case "numberMax":
                        inputMaxLength = 7;
                        targetTV = maxValueTV;
                        itemName = getResources().getString(R.string.maximum_value);
                        break;

                    case "resultLimit":
                        inputMaxLength = (Integer.toString(maxRepetitions) + "1").length();
                        targetTV = numberLimitTV;
                        itemName = getResources().getString(R.string.repetitions);
                        hintValue = Integer.toString(minRepetitions) + " - " + Integer.toString(maxRepetitions);

                        break;

                    case "multipleWinners":
                        inputMaxLength = multipleWinnersTV.getText().length() + 1;
                        targetTV = multipleWinnersTV;
                        itemName = getResources().getString(R.string.number_of_winners);
                        hintValue = "1 - " + Integer.toString(maxWinners);
                        break;

                    default:
                        inputMaxLength = 0;
                        hintValue = "";
                        break;
                }

                String currentValue = targetTV.getText().toString();

                LinearLayout castomLL = (LinearLayout) castomDialog.findViewById(R.id.itemFL);
                castomLL.setBackgroundTintList(ColorStateList.valueOf(tintColor));


                TextView titleTV = (TextView) castomLL.findViewById(R.id.titleTV);
                titleTV.setText(itemName);

                TextView hintTV = (TextView) castomLL.findViewById(R.id.hintTV);
                hintTV.setHint(hintValue);

                ImageView castomIV = (ImageView) castomDialog.findViewById(R.id.clearIV);
                castomIV.setImageTintList(ColorStateList.valueOf(clearButtonTint));

                itemTV = (TextView) castomDialog.findViewById(R.id.itemTV);
                itemTV.setBackgroundTintList(ColorStateList.valueOf(hintColor));
                itemTV.setText(currentValue);
                itemTV.setTextColor(textColor);

                castomET = (EditText) castomDialog.findViewById(R.id.itemET);
                castomET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView textView, int msg, KeyEvent event) {
                        if (castomDialog != null && castomDialog.isShowing()) {
                            castomDialog.cancel();
                            castomDialog.dismiss();
                            castomET = null;
                            targetTV = null;
                            itemTV = null;
                        }
                        return false;
                    }
                });

                castomET.setText(currentValue);
                castomET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        MainTsActivity.selectTheme(MainTsActivity.this, s.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainTsActivity.refreshClearVisibility(MainTsActivity.this);
                        castomET.setSelection(castomET.getText().length());
                    }
                });

                castomLL = castomDialog.findViewById(R.id.containerLL);
                castomLL.setBackgroundTintList(ColorStateList.valueOf(tintColor));

                // Starts at 1, so child 0 of containerLL is left as laid out. Only later children
                // are treated as rows of buttons. All buttons share the single containerResult
                // params object.
                for (int f3 = 1; f3 < castomLL.getChildCount(); f3++) {
                    LinearLayout linearLayoutLine = (LinearLayout) castomLL.getChildAt(f3);

                    for (int f4 = 0; f4 < linearLayoutLine.getChildCount(); f4++) {
                        View button = (View) linearLayoutLine.getChildAt(f4);
                        button.setLayoutParams(containerResult);
                        button.setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
                        button.setBackgroundTintList(ColorStateList.valueOf(accentColor3));
                    }
                }
            }
        }
        updateClearVisibility();
    }

    public final void logConnectionStopped() {
        Log.d("log", "connection stoped");
    }

    public void Lock_Editing(View view) {
        String tag = view.getTag().toString();
        ImageButton lockEditing = (ImageButton) findViewById(R.id.lockEditingIV);
        switch (tag) {
            case "progressLock":
                if (inProgress) {

                    lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_true));
                    inputField.setEnabled(false);
                    findViewById(R.id.nameLockBTN).setVisibility(View.VISIBLE);
                    settingsFragment.findViewById(R.id.settingsAnimationSB).setEnabled(false);
                } else if (!editingLocked) {
                    lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_false));
                    inputField.setEnabled(true);
                    findViewById(R.id.nameLockBTN).setVisibility(View.GONE);
                    // The animation seek bar is enabled only when the duration is not automatic.
                    settingsFragment.findViewById(R.id.settingsAnimationSB).setEnabled(!animationAutoDuration);
                }
                break;

            case "userLock":
                // The user toggle is ignored while a run is in progress, so it can never clear the
                // lock set by progressLock.
                if (!inProgress) {
                    playSound("soundKey", clickSoundId);
                    editingLocked = !editingLocked;
                    if (editingLocked) {
                        lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_true));
                        inputField.setEnabled(false);
                        findViewById(R.id.nameLockBTN).setVisibility(View.VISIBLE);
                        settingsFragment.findViewById(R.id.settingsAnimationSB).setEnabled(false);

                    } else {
                        lockEditing.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_false));
                        inputField.setEnabled(true);
                        findViewById(R.id.nameLockBTN).setVisibility(View.GONE);
                        settingsFragment.findViewById(R.id.settingsAnimationSB).setEnabled(!animationAutoDuration);

                    }
                    // Fades the settings views back in over 1000 ms after a toggle, in every mode
                    // but roulette.
                    if (!mode.equals("roulette")) {
                        View[] view1 = {settingsLayout, inputField, findViewById(R.id.settingsItemsLL)};
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(1000);

                        for (View view2 : view1) {
                            view2.startAnimation(animation);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Tints the lock icon red for the length of anim_lock_editing, then restores clearButtonTint.
     * Nothing else changes, so this is feedback only.
     */
    public void Lock_Editing_Try_Click(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_lock_editing);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((ImageButton) findViewById(R.id.lockEditingIV)).setImageTintList(ColorStateList.valueOf(0xffff0000));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ImageButton) findViewById(R.id.lockEditingIV)).setImageTintList(ColorStateList.valueOf(clearButtonTint));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.lockEditingIV).startAnimation(anim);
    }

    /**
     * doInBackground does nothing; the theme is applied on the UI thread in onPreExecute, which
     * runs inside execute(). RefreshTask behaves the same way.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... unused) {
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainTsActivity.applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... unused) {
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }


    /**
     * Marks billingResult as "start" before any early return, so the value is set even when the
     * connection is stopped.
     */
    public final void loadBillingDialog() {
        Log.d("log", "billingDialogLoadNEW");
        billingResult = "start";
        if (shouldStopConnection()) {
            logConnectionStopped();
            return;
        }

        // The ad dialog is made cancelable before it is cancelled, so it is closed before billing
        // UI appears.
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.setCancelable(true);
            adDialog.cancel();
        }

        // Drops the old billing client reference, and a new one is expected for each load.
        if (billingClient != null) billingClient = null;

        // If the billing dialog is already showing, it is not recreated; after 500 ms the activity
        // handler gets message 66613. Otherwise the dialog is shown after 500 ms. In both branches
        // the theme task has run its onPreExecute before the delay starts.
        if (billingDialog != null && billingDialog.isShowing()) {
            new PreloadTask().execute();
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread with one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(66613);
                }
            }, 500);
        } else {
            new RefreshTask().execute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainTsActivity.showBillingDialog(MainTsActivity.this);
                }
            }, 500);
        }

    }
}
