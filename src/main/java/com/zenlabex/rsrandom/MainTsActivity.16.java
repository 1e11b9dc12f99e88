package com.zenlabex.rsrandom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Screen controlling the random draws (number, dice, lot, coin), their settings, history, sounds,
 * themes and dialogs.
 */
public class MainTsActivity extends AppCompatActivity
{

    /**
     * Static, so the current mode is shared by every instance and outlives a recreated activity.
     * History filtering and the saved count keys read it.
     */
    public static String mode = "number";

    public float density;
    public float scaledDensity;
    public Point screenSize;
    public int screenHeight;
    public LayoutInflater inflater;
    public FrameLayout mainFrame;
    public TableRow menuContentRow;
    public ImageView rouletteImageView;
    public TextView minValueView;
    public TextView titleView;
    public TextView maxValueView;
    public Button spinButton;
    public TextView resultView;
    public TextView countText;
    public FrameLayout settingsFrame;
    public CheckBox animationCheckBox;
    public CheckBox soundKeyCheckBox;
    public CheckBox autoModeCheckBox;
    public CheckBox multipleWinnersCheckBox;
    public CheckBox historyCheckBox;
    public ImageView limitLeftImage;
    public ImageView limitRightImage;
    public String languageCode;
    public Handler handler;
    public String selectedItem;
    public String[] itemNames;
    public SoundPool soundPool;
    public int soundId;
    public Animation limitLeftAnimation;
    public Animation limitRightAnimation;
    public Animation showAnimation;
    public Animation clickAnimation;
    public Boolean progressLocked;
    public String shareAction;
    public int soundVolume;
    public Boolean soundEnabled;
    public String themeName;
    public int accentColor2;
    public int accentColor3;
    public int selectedIndex;
    public int currentCount;
    public String activeInputKey;
    public int[] backgroundResIds;
    public int currentItemIndex;
    public Dialog billingDialog;
    public Dialog loadingDialog;
    public Boolean isLoading;
    public int minCount;
    public int maxCount;
    public int multipleWinnersCount;
    public View historyItemView;
    public TextView statusText;
    public TextView hintText;
    public EditText customInput;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Boolean clickEnabled;
    public int menuPosition;
    public int textColor;
    public int clearButtonTint;
    public int buttonTint;
    public int tintColor;
    public int hintColor;
    public String billingResult;
    public Animation.AnimationListener limitLeftListener;
    public Animation.AnimationListener limitRightListener;

    /**
     * prepareActivity runs in onPreExecute, on the UI thread. The background step does nothing, so
     * all the work happens before the task goes off the main thread.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        public void onPreExecute()
        {

            super.onPreExecute();

            prepareActivity(MainTsActivity.this);

        }

        @Override
        public Void doInBackground(Void... params)
        {


            return null;

        }

        @Override
        public void onPostExecute(Void result)
        {

            super.onPostExecute(result);

        }

    }

    /**
     * Same flow as PreloadTask: prepareActivity runs on the UI thread in onPreExecute, and the
     * background step is empty.
     */
    public class RefreshTask extends AsyncTask <Void, Void, Void>
    {

        @Override
        public void onPreExecute()
        {

            super.onPreExecute();

            prepareActivity(MainTsActivity.this);

        }

        @Override
        public Void doInBackground(Void... params)
        {


            return null;

        }

        @Override
        public void onPostExecute(Void result)
        {

            super.onPostExecute(result);

        }

    }

    /**
     * Shows a non-cancelable loading indicator. If the billing dialog is open, its own overlay is
     * revealed instead, so two dialogs never stack.
     */
    public final void showLoadingDialog()
    {

        isLoading = true;

        if(billingDialog != null && billingDialog.isShowing())
        {

            billingDialog.findViewById(R.id.loadingDialogFL).setVisibility(View.VISIBLE);

        }
        else
        {

            loadingDialog = new Dialog(this,R.style.TsDialogTransparent);

            loadingDialog.setContentView(R.layout.ts_app_dialog_load);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

        }

    }

    public void Test_Test(View view)
    {

    }

    /**
     * The view's tag picks the action. "share" starts ShareTask at once, without checking storage
     * permission.
     */
    public void Try_Random_Share_Screenshot(View view)
    {

        shareAction = view.getTag().toString();

        if(shareAction.equals("share"))
        {

            new ShareTask().execute(new Void[0]);

            return;

        }

        // 0 is PERMISSION_GRANTED. Until write access is granted, only the request (code 100) is
        // made and nothing is captured.
        if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
        {

            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);

        }
        else if(!shareAction.equals("screenshot") && !shareAction.equals("share"))
        {

            if(shareAction.equals("share"))
            {

                shareResult();

            }

        }
        else
        {

            new ScreenshotTask().execute(new Void[0]);

        }

    }

    /**
     * Undoes both forms of showLoadingDialog: it hides the billing overlay and disposes of the
     * standalone dialog.
     */
    public final void hideLoadingDialog()
    {

        Log.d("log", "loading stop");

        isLoading = false;

        if(billingDialog != null && billingDialog.isShowing())
        {

            billingDialog.findViewById(R.id.loadingDialogFL).setVisibility(View.GONE);

        }

        if(loadingDialog != null && loadingDialog.isShowing())
        {

            loadingDialog.setCancelable(true);
            loadingDialog.cancel();
            loadingDialog.dismiss();
            // Cleared so the next showLoadingDialog builds a fresh dialog.
            loadingDialog = null;

        }

    }

    /**
     * Applies theme colours and sizes to a dialog whose layout has parentFL, parentContainerLL,
     * bgIV, cancelIB and titleTV. backgroundResIds[2] must already be filled by applyAppStyle.
     */
    public final void styleDialog(Dialog dialog, String tsText, String size, final String tsType)
    {

        int formatDialogSize;
        int dialogMargin;
        int formatDialogBg;

        if(size.equals("small"))
        {

            formatDialogSize = screenSize.x;

            // The margin is a fraction of the screen width. At 1080 px, "small" gives 54 px of
            // margin and 51 px of padding; any other size gives 72 px and 69 px.
            dialogMargin = (formatDialogSize / 20);

            formatDialogBg = backgroundResIds[2];

        }
        else
        {

            formatDialogSize = screenSize.x;

            dialogMargin = (formatDialogSize / 15);

            formatDialogBg = backgroundResIds[2];

        }

        int dialogPadding = dialogMargin - 3;



        if (themeName.equals("classic"))
        {

        }

        final ColorStateList bbtnCL = ColorStateList.valueOf(tintColor);
        final ColorStateList formatTintCL = ColorStateList.valueOf(accentColor2);

        FrameLayout parentFL = dialog.findViewById(R.id.parentFL);
        parentFL.setBackgroundTintList(formatTintCL);

        LinearLayout parentLL = dialog.findViewById(R.id.parentContainerLL);

        FrameLayout.LayoutParams finalParentLayoutParams = new FrameLayout.LayoutParams(
                formatDialogSize,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        parentFL.setLayoutParams(finalParentLayoutParams);

        FrameLayout.LayoutParams finalParentLLParams = (FrameLayout.LayoutParams) parentLL.getLayoutParams();

        finalParentLLParams.setMargins(dialogMargin, dialogMargin, dialogMargin, dialogMargin);

        parentLL.setBackgroundTintList(bbtnCL);

        // Minimum height is half the dialog width: 540 px on a 1080 px screen.
        parentLL.setMinimumHeight(formatDialogSize / 2);

        ImageView imageView = dialog.findViewById(R.id.bgIV);

        imageView.setPadding(dialogPadding,dialogPadding,dialogPadding,dialogPadding);

        imageView.setImageTintList(ColorStateList.valueOf(accentColor3));

        imageView.setBackgroundTintList(ColorStateList.valueOf(accentColor3));

        imageView.setBackgroundResource(formatDialogBg);

        ImageButton cancelBtn = dialog.findViewById(R.id.cancelIB);
        cancelBtn.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        cancelBtn.setImageTintList(ColorStateList.valueOf(accentColor3));

        TextView titleText = dialog.findViewById(R.id.titleTV);
        titleText.setText(tsText);

        // An empty title hides the title view so it leaves no blank row.
        if(tsText.equals(""))
        {

            titleText.setVisibility(View.GONE);

        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {

                // Cancelling a "premium" dialog records the string "null" as the billing result.
                // It also clears any loading state and ends the billing connection.
                if(tsType.equals("premium"))
                {

                    billingResult = "null";

                    hideLoadingDialog();
                    endBillingConnection();

                }

                dialog.dismiss();


            }
        });


    }

    /**
     * Turns off clickEnabled while the click animation plays, so repeated taps are not handled
     * during it.
     */
    public final void startClickAnimation(View view)
    {

        clickEnabled = false;

        view.startAnimation(clickAnimation);

    }

    /**
     * Tints a control according to its type. Unknown types are ignored. The classic theme uses
     * textColor where other themes use accentColor2.
     */
    public final void applyTintByType(View vw, String type)
    {

        int formatTintColor = accentColor2;

        if(themeName.equals("classic"))
        {

            formatTintColor = textColor;

        }

        final ColorStateList formatTintCL = ColorStateList.valueOf(formatTintColor);

        ColorStateList hintCL = ColorStateList.valueOf(hintColor);

        switch(type)
        {

            case "switchCompat":

                SwitchCompat mSwitchC = (SwitchCompat) vw;

                if(mSwitchC.isChecked())
                {

                    mSwitchC.setThumbTintList(formatTintCL);

                }
                else
                {

                    mSwitchC.setThumbTintList(hintCL);

                }

                break;

            case "seekBar":

                SeekBar mSeekBar = (SeekBar) vw;

                mSeekBar.setProgressTintList(ColorStateList.valueOf(accentColor3));

                if(mSeekBar.isEnabled())
                {

                    mSeekBar.setThumbTintList(ColorStateList.valueOf(accentColor3));

                }
                else
                {

                    mSeekBar.setThumbTintList(ColorStateList.valueOf(clearButtonTint));

                }

                break;

            case "textView":

                ((TextView) vw).setTextColor(accentColor3);

                break;

            // The checkbox's parent must be a LinearLayout with the label TextView at child index
            // 1. A null tint list clears the tint when unchecked.
            case "checkBoxAuto":

                CheckBox mCheckBoxAuto = (CheckBox) vw;
                LinearLayout mLinearLayoutAuto = (LinearLayout) mCheckBoxAuto.getParent();
                TextView boutonTVAuto = (TextView) mLinearLayoutAuto.getChildAt(1);

                ColorStateList CBFT;
                int taseTextColorButton;

                if(mCheckBoxAuto.isChecked())
                {

                    CBFT = formatTintCL;
                    taseTextColorButton = accentColor3;

                }
                else
                {

                    CBFT = null;
                    taseTextColorButton = textColor;

                }

                mCheckBoxAuto.setButtonTintList(CBFT);
                boutonTVAuto.setTextColor(taseTextColorButton);

                break;

        }


    }

    /**
     * historyData holds date/time, mode, name and result, at indexes 0 to 3. The inflated row is
     * not attached to itParent; it is left in historyItemView.
     */
    public final void addHistoryItem(LinearLayout itParent, Boolean historyR, String[] historyData)
    {

        historyItemView = inflater.inflate(R.layout.ts_history_item, itParent, false);
        historyItemView.setBackgroundTintList(ColorStateList.valueOf(accentColor2));
        historyItemView.setBackgroundResource(backgroundResIds[1]);

        ImageView bgIV = historyItemView.findViewById(R.id.bgIV);
        bgIV.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
        bgIV.setImageTintList(ColorStateList.valueOf(accentColor3));

        TextView dateTimeTV = historyItemView.findViewById(R.id.dateTimeTV);
        ImageView typeIV = historyItemView.findViewById(R.id.typeIV);
        TextView nameTV = historyItemView.findViewById(R.id.nameTV);
        TextView resultTV = historyItemView.findViewById(R.id.resultTV);

        String resourceName = "ic_menu_".concat(historyData[1]);
        // The icon is found by name ("ic_menu_" plus the mode). getIdentifier returns 0 when no
        // such drawable exists.
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());

        typeIV.setImageResource(resourceId);
        typeIV.setImageTintList(ColorStateList.valueOf(accentColor3));

        dateTimeTV.setText(historyData[0]);
        nameTV.setText(historyData[2]);
        resultTV.setText(getResources().getString(R.string.result).concat(": ") + historyData[3]);


        // The mode tag lets rows be filtered by mode later.
        historyItemView.setTag(historyData[1]);

        // Items of other modes stay hidden unless the whole history is shown
        if(!historyR
                && (!mode.equals(historyData[1]))
        )
        {

            historyItemView.setVisibility(View.GONE);

        }


    }

    /**
     * Records the lock flag, then passes the request to Lock_Editing through a throwaway view
     * tagged "progressLock".
     */
    public final void setProgressLock(Boolean flagKey)
    {

        progressLocked = flagKey;

        View mView = new View(this);
        String formatActionMode = "progressLock";
        mView.setTag(formatActionMode);

        Lock_Editing(mView);

    }

    /**
     * Looks up theme drawables by name suffix ("classic", "modern", "neon" and so on). A missing
     * resource resolves to id 0.
     */
    public final void applyAppStyle(final String exclude)
    {

        int animId;

        if(themeName.equals("classic"))
        {

            int resId = getResources().getIdentifier("ts_button_bg_classic",
                    "drawable", getPackageName());

            minValueView.setBackgroundResource(resId);
            maxValueView.setBackgroundResource(resId);
            countText.setBackgroundResource(resId);
            spinButton.setBackgroundResource(resId);

            resId = getResources().getIdentifier("style_btn_limit_left_".concat(themeName),
                    "drawable", getPackageName());

            limitLeftImage.setBackgroundResource(resId);

            resId = getResources().getIdentifier("style_btn_limit_right_".concat(themeName),
                    "drawable", getPackageName());

            limitRightImage.setBackgroundResource(resId);

            // Classic uses one limit animation resource, loaded twice so each arrow gets its own
            // Animation instance.
            int resIdAnimationLimit = R.anim.anim_limit;

            limitLeftAnimation = AnimationUtils.loadAnimation(this, resIdAnimationLimit);
            limitRightAnimation = AnimationUtils.loadAnimation(this, resIdAnimationLimit);

        }
        else
        {

            int resId = getResources().getIdentifier("ts_button_bg",
                    "drawable", getPackageName());

            settingsFrame.findViewById(R.id.multiProgressLimitFL).setBackgroundResource(resId);

            resId = getResources().getIdentifier("style_bg_btn_square_".concat(themeName),
                    "drawable", getPackageName());


            minValueView.setBackgroundResource(resId);



            maxValueView.setBackgroundResource(resId);



            spinButton.setBackgroundResource(resId);


            resId = getResources().getIdentifier("style_bg_btn_cube_".concat(themeName),
                    "drawable", getPackageName());


            countText.setBackgroundResource(resId);



            resId = getResources().getIdentifier("style_btn_limit_left_".concat(themeName),
                    "drawable", getPackageName());


            limitLeftImage.setBackgroundResource(resId);


            resId = getResources().getIdentifier("style_btn_limit_right_".concat(themeName),
                    "drawable", getPackageName());


            limitRightImage.setBackgroundResource(resId);



            if(themeName.equals("modern"))
            {

                animId = R.anim.anim_limit_modern;

                limitLeftAnimation = AnimationUtils.loadAnimation(this, animId);
                limitRightAnimation = AnimationUtils.loadAnimation(this, animId);

            }
            else if(themeName.equals("neon"))
            {

                // Neon is the only theme with a different animation per side.
                limitLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.anim_limit_neon_left);
                limitRightAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_limit_neon_right);

            }


        }

        int resId = getResources().getIdentifier("checkbox_".concat(themeName),
                "drawable", getPackageName());

        animationCheckBox.setButtonDrawable(resId);
        soundKeyCheckBox.setButtonDrawable(resId);
        autoModeCheckBox.setButtonDrawable(resId);
        multipleWinnersCheckBox.setButtonDrawable(resId);
        historyCheckBox.setButtonDrawable(resId);



        resId = getResources().getIdentifier("roulette_cursor_".concat(themeName),
                "drawable", getPackageName());


        ((ImageView) findViewById(R.id.rouletteCursorIV)).setImageResource(resId);

        // Caught so a layout without roulCenterIV does not stop the rest of the styling.
        try
        {

            resId = getResources().getIdentifier("roulette_center_".concat(themeName), "drawable", getPackageName());

            ((ImageView) findViewById(R.id.roulCenterIV)).setImageResource(resId);

        }
        catch (Exception e)
        {


        }

        // Slot 0 highlights the selected menu entry, slot 1 is used by history rows, and slot 2 by
        // styleDialog. The menu row must hold a LinearLayout tagged with the current mode that has
        // at least two children.
        backgroundResIds[0] = getResources().getIdentifier("menu_content_selected_item_bg_".concat(themeName),
                "drawable", getPackageName());

        ((LinearLayout) menuContentRow.findViewWithTag(mode)).getChildAt(1).setBackgroundResource(backgroundResIds[0]);

        backgroundResIds[1] = getResources().getIdentifier("dialog_bg_small_".concat(themeName),
                "drawable", getPackageName());


        backgroundResIds[2] = getResources().getIdentifier("dialog_bg_".concat(themeName),
                "drawable", getPackageName());


        // Listeners are attached again because new Animation objects were just loaded above.
        limitLeftAnimation.setAnimationListener(limitLeftListener);
        limitRightAnimation.setAnimationListener(limitRightListener);
        applyColorTheme();

        // On "init" the mode tint and the saved "APP STYLE" preference are skipped.
        if(exclude.equals("init"))
        {

            return;

        }


        applyModeTint();

        prefsEditor = prefs.edit();

        prefsEditor.putString("APP STYLE", themeName);
        prefsEditor.apply();

    }

    // SOUND

    public final void playSound(String key, int resource)
    {

        if(soundVolume == 0)
        {

            return;

        }
        else
        {

            // soundVolume is on a 0 to 10 scale; 7 becomes 0.7, within SoundPool's 0.0 to 1.0
            // range.
            float formatVolume = soundVolume/10f;

            // By && precedence, "sound" always plays, while "soundKey" plays only when
            // soundEnabled is true.
            if(key.equals("sound") || key.equals("soundKey") && soundEnabled)
            {

                soundPool.play(resource, formatVolume, formatVolume, 0,0, 1);

            }

        }

    }




    public final void playLoopingSound(int resource)
    {

        if(soundVolume == 0)
        {

            return;

        }
        else
        {

            float formatVolume = soundVolume/10f;

            // Loops 10000 times. The returned stream ID is stored in soundId, because SoundPool
            // needs that ID to stop or change this stream.
            soundId = soundPool.play(resource, formatVolume, formatVolume, 0, 10000, 1);

        }

    }

    /**
     * Validates typed digits for the active input, clamps them, shows them and saves them under a
     * key chosen from activeInputKey and mode. Integer.parseInt throws on text that is not a
     * number.
     */
    public final void handleKeyInput(String input)
    {

        int multipleWinnersCountOneChar;
        String formatInputChar = 0 + "";

        if(input.length() == 2)
        {

            if(input.substring(0, 1).equals("0"))
            {

                // Strips a leading zero, for example "05" becomes "5". Because replace removes
                // every '0', "00" becomes empty. It returns without saving.
                String formatFinalString = input.replace("0", "");

                customInput.setText(formatFinalString);

                return;

            }

        }
        else if(input.length() == currentItemIndex)
        {

            // Input that reaches currentItemIndex characters loses its last character, and the
            // hint flashes.
            String formatFinalString = input.substring(0, input.length() - 1);

            customInput.setText(formatFinalString);

            flashHintText();

            return;

        }

        String formatActionMode = "";

        if(activeInputKey.equals("numberMin"))
        {

            formatActionMode = "RANDOM MIN VALUE";

        }
        else if(activeInputKey.equals("numberMax"))
        {

            formatActionMode = "RANDOM MAX VALUE";

        }
        else if(activeInputKey.equals("resultLimit"))
        {

            // The saved value defaults to minCount when the field is empty.
            formatInputChar = Integer.toString(minCount);

            if(input.equals(""))
            {

                currentCount = minCount;

            }
            else
            {

                currentCount = Integer.parseInt(input);

                // Counts above maxCount are clamped, and the shown text is rewritten to match.
                if (currentCount > maxCount)
                {

                    currentCount = maxCount;
                    input = Integer.toString(maxCount);

                    flashHintText();

                }

            }

            if(mode.equals("number"))
            {

                formatActionMode = "RANDOM COUNT VALUE";

            }
            else if(mode.equals("dice"))
            {

                formatActionMode = "DICE COUNT VALUE";

            }
            else if(mode.equals("lot"))
            {

                formatActionMode = "LOT COUNT VALUE";

            }
            else if(mode.equals("coin"))
            {

                formatActionMode = "COIN COUNT VALUE";

            }

        }
        else if(activeInputKey.equals("multipleWinners"))
        {

            // The limit is the count currently shown in countText, so winners never exceed the
            // number of results.
            multipleWinnersCountOneChar = Integer.parseInt(countText.getText().toString());

            currentCount = multipleWinnersCountOneChar;

            if(input.equals(""))
            {

                multipleWinnersCount = minCount;

            }
            else
            {

                multipleWinnersCount = Integer.parseInt(input);

                if (multipleWinnersCount > multipleWinnersCountOneChar)
                {

                    multipleWinnersCount = multipleWinnersCountOneChar;

                    input = Integer.toString(multipleWinnersCountOneChar);

                    flashHintText();

                }

            }

            // When the field is empty, 1 is saved, while multipleWinnersCount itself takes
            // minCount.
            formatInputChar = 1 + "";

            formatActionMode = "MULTIPLE WINNERS VALUE";

        }

        // Non-empty input replaces the default before it is shown and saved.
        if (!input.equals(""))
        {

            formatInputChar = input;

        }

        statusText.setText(formatInputChar);
        hintText.setText(input);

        updateClearVisibility();

        prefsEditor = prefs.edit();

        prefsEditor.putInt(formatActionMode, Integer.parseInt(formatInputChar));
        prefsEditor.apply();

    }

    /**
     * Ends any open billing connection before loading the billing dialog.
     */
    public void billingDialogLoadClickNEW(View view)
    {

        Log.d("log", "billingDialogLoadClickNEW");

        endBillingConnection();
        loadBillingDialog();

    }

}
