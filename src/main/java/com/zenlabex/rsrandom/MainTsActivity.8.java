package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b.b.k.j;
import b.b.k.m;
import app.util.DiceHelper;
import c.b.b.a.a.l;
import c.b.b.a.e.a.u80;
import app.ui.StoreLinkClickListener;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MainTsActivity extends j{

    /**
     * Both the theme and the UI work happen in onPreExecute, which runs on the UI thread.
     * doInBackground does nothing, so running this task only applies the theme.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        public void onPreExecute(){ //На этом этапе можно ещё продолжить строить интерфейс, так как результат работы ещё нет
            super.onPreExecute();

            applyTheme(MainTsActivity.this);
        }

        public Void doInBackground(Void... params){ //на этом этапе только работа в фоне без обращения к UI
            return null;
        }

        public void onPostExecute( Void result){ //Работа с UI
            super.onPostExecute(result);
        }
    }

    /**
     * Same body as PreloadTask: the only effect is applyTheme on the UI thread before an empty
     * background step.
     */
    public class RefreshTask extends AsyncTask <Void, Void, Void>{
        public void onPreExecute(){ //На этом этапе можно ещё продолжить строить интерфейс, так как результат работы ещё нет
            super.onPreExecute();

            applyTheme(MainTsActivity.this);
        }

        public Void doInBackground(Void... params){ //на этом этапе только работа в фоне без обращения к UI
            return null;
        }

        public void onPostExecute( Void result){ //Работа с UI
            super.onPostExecute(result);
        }
    }

    //ТИПЫ ЭЛЕМЕНТОВ В МЕНЮ
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items act only when progress is not locked, spinState is not "start" and canClear
        // is true. Otherwise the method returns false without calling super. progressLocked and
        // canClear are boxed Booleans and spinState is compared with equals, so all three must be
        // set before the menu is used.
        if(!progressLocked && !spinState.equals("start") && canClear) { //ПРОВЕРКА НА НЕ СВОБОДНОСТЬ ВЫЗОВА МЕНЮ
            final int id = item.getItemId();
            // The input field is animated whatever item was picked.
            final View view = inputEditText;
            //ЭФФЕКТЫ
            playViewAnimation(view);

            // The sound item gets no click sound here; it is routed below to the same handler as a
            // settings item tagged "sound".
            if (id != R.id.action_sound) {
                playSound("soundKey", clickSoundId);
            }

            if (id == R.id.action_content) {
                settingsDialog = new Dialog(MainTsActivity.this, R.style.TsDialog);
                // The two loops below depend on this choice. Classic walks the v1 children by
                // position, and every other style looks up v2 rows by category tag.
                if(themeName.equals("classic")) {settingsDialog.setContentView(R.layout.ts_category_panel_v1);} else{settingsDialog.setContentView(R.layout.ts_category_panel_v2);}
                settingsDialog.show();

                int modeIndex=0;


                final ColorStateList categoryItemImageMainTint= ColorStateList.valueOf(tintColor);
                final ColorStateList categoryItemImageTint= ColorStateList.valueOf(accentColor2);
                final ColorStateList categoryItemImageTint2 = ColorStateList.valueOf(accentColor3);
                final ColorStateList categoryTextColor = ColorStateList.valueOf(clearButtonTint);

                //ИНТЕРФЕЙС
                //РАЗМЕРЫ
                ImageView bgIV = (ImageView) settingsDialog.findViewById(R.id.bgIV);
                // The background is sized to the full screenSize, which must be filled in before
                // the menu opens.
                FrameLayout.LayoutParams bgLP = new FrameLayout.LayoutParams(screenSize.x, screenSize.y, Gravity.CENTER);
                bgIV.setLayoutParams(bgLP);

                LinearLayout containerLL = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
                FrameLayout.LayoutParams containerLLLP = new FrameLayout.LayoutParams(screenSize.x, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                containerLL.setLayoutParams(containerLLLP);

                if(themeName.equals("classic")) { //СТАРАЯ ВЕРСИЯ ДИЗАЙНА
                    bgIV.setImageTintList(categoryItemImageTint2);
                    int childIndex=0;
                    // Every child of containerLL is cast to FrameLayout and must hold views tagged
                    // "itemButton" and "itemText". The frame's own tag must be non-null for the
                    // mode comparison.
                    while (childIndex < containerLL.getChildCount()) {
                        FrameLayout frameLayout = (FrameLayout) containerLL.getChildAt(childIndex);
                        ImageButton iconButton = (ImageButton) frameLayout.findViewWithTag("itemButton");
                        TextView textView = (TextView) frameLayout.findViewWithTag("itemText");

                        frameLayout.setBackgroundTintList(categoryItemImageTint2);
                        // backgroundResIds needs at least two entries.
                        frameLayout.setBackgroundResource(backgroundResIds[1]);
                        iconButton.setBackgroundTintList(categoryItemImageMainTint);
                        iconButton.setImageTintList(categoryItemImageTint2);
                        // setCompoundDrawableTintList exists only from API 23, so older devices
                        // keep the default text drawable tint.
                        if (Build.VERSION.SDK_INT >= 23) textView.setCompoundDrawableTintList(categoryTextColor);

                        if (frameLayout.getTag().toString().equals(mode)) {
                            iconButton.setImageDrawable(getResources().getDrawable(R.drawable.ts_category_item_selected));
                            iconButton.setImageTintList(categoryItemImageTint2);
                            // This tag replaces "itemButton", so a later
                            // findViewWithTag("itemButton") no longer finds the selected button.
                            iconButton.setTag("selected");
                        }

                        childIndex++;
                    }
                }
                else{ //НОВАЯ ВЕРСИЯ ДИЗАЙНА
                    bgIV.setAlpha(0.3f);
                    // Rows are found by category name, not position: every entry in categories
                    // needs a LinearLayout with that tag and an "itemImage" child, or the lookup
                    // returns null.
                    while (modeIndex < categories.length) {
                        LinearLayout linearLayout = (LinearLayout) containerLL.findViewWithTag(categories[modeIndex]);
                        ImageButton categoryImage = (ImageButton) linearLayout.findViewWithTag("itemImage");

                        // The selected row gets the accent tint, accent text and the "selected"
                        // tag. Every row gets the same transparent background.
                        if (linearLayout.getTag().equals(mode)) {
                            categoryImage.setImageTintList(categoryItemImageTint);
                            final int color = getResources().getColor(R.color.colorBlackTransparent);
                            categoryImage.setBackgroundTintList(ColorStateList.valueOf(color));
                            categoryImage.setTag("selected");

                            TextView categoryText = (TextView) linearLayout.findViewWithTag("itemText");
                            categoryText.setTextColor(accentColor2);
                        } else {
                            categoryImage.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                            final int color2 = getResources().getColor(R.color.colorBlackTransparent);
                            categoryImage.setBackgroundTintList(ColorStateList.valueOf(color2));
                        }
                        modeIndex++;
                    }
                }

                return true;
            } else if (id == R.id.action_sound) {
                // A throwaway view carries the "sound" tag so the settings click handler can be
                // reused without a real widget.
                View v = new View(MainTsActivity.this); v.setTag("sound");
                Settings_Item_Clik(v);
                return true;
            } else if (id == R.id.action_app_share) {
                String share_text = getResources().getString(R.string.app_name) +"\n"+ "https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom";
                ImageView appShareIV = (ImageView) findViewById(R.id.appShareIMG);

                // This replaces the VM policy with an empty one, which drops file-URI exposure
                // detection. Without it, sending Uri.fromFile in an intent throws from API 24 on.
                // The change holds for the whole process afterwards.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // appShareIMG must hold a BitmapDrawable, or this cast fails.
                Bitmap bm = ((BitmapDrawable)appShareIV.getDrawable()).getBitmap();

                // The same file name is reused, so each share overwrites the previous image in the
                // external cache.
                File f = new File(getExternalCacheDir() + "/" + getResources().getString(R.string.app_name)+".png");
                Intent share = new Intent(Intent.ACTION_SEND);
                FileOutputStream fOut;

                // Type and extras are set only inside the try. After an IOException the chooser
                // still opens, with a bare ACTION_SEND intent.
                try {
                    fOut = new FileOutputStream(f);
                    // PNG is lossless, so the quality argument has no effect.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                    share.putExtra(Intent.EXTRA_TEXT, share_text);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));

                return true;
            } else if (id == R.id.action_app_rate) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom")));
                return true;
            }
            else if (id == R.id.action_new_version) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // latestVersion starts as "", so the title ends in ": " until a version is stored.
                builder.setTitle(getResources().getString(R.string.new_version) + ": " + latestVersion);
                builder.setMessage(getResources().getString(R.string.download_new_version) + "?");
                builder.setCancelable(true);

                builder.setPositiveButton(R.string.update, new StoreLinkClickListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
            else if (id == R.id.action_app_settings) {
                //СТРОИМ ДИЗАЙН
                String[] appSettings = {
                        getResources().getString(R.string.key_sound),
                        getResources().getString(R.string.history),
                        getResources().getString(R.string.keyboard_default),
                        getResources().getString(R.string.theme),
                        getResources().getString(R.string.style),
                        getResources().getString(R.string.color)
                };

                LinearLayout linearLayout = null;
                settingsDialog2 = new Dialog(MainTsActivity.this, R.style.TsDialog);
                final String themePref = "theme";
                final String stylePref = "style";
                if (themeName.equals("classic")) {
                    settingsDialog2.setContentView(R.layout.ts_app_dialog);
                } else {
                    settingsDialog2.setContentView(R.layout.ts_app_dialog);
                }

                FrameLayout containerFL = (FrameLayout) settingsDialog2.findViewById(R.id.containerFL);
                // attachToRoot is true, so bodyLL is looked up inside containerFL.
                layoutInflater.inflate(R.layout.ts_app_settings_new, containerFL, true);
                LinearLayout bodyLL = (LinearLayout) containerFL.findViewById(R.id.bodyLL);

                //СТРОИМ ЗАГОЛОВОК
                styleDialog(settingsDialog2, getResources().getString(R.string.settings), "big", "settings");

                // The index into appSettings picks the control: 0–2 are switches, 3–4 text values,
                // and 5 a colour swatch. Reordering the array means reordering the cases.
                for (int a = 0; a < appSettings.length; a++) {
                    // With a null parent, the layout_* attributes on the item's root are not
                    // applied; addView below gives default params.
                    linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.ts_app_settings_item, null);
                    linearLayout.setBackgroundTintList(ColorStateList.valueOf(buttonTint));

                    TextView title = (TextView) linearLayout.findViewById(R.id.titleTV);
                    title.setText(appSettings[a]);

                    SwitchCompat switchCompat;
                    TextView textView;
                    switch (a) {
                        case 0:
                            switchCompat = (SwitchCompat) linearLayout.findViewById(R.id.switchSC);

                            // Each switch is tagged with its setting key. soundEnabled,
                            // historyEnabled and keyboardDefault are boxed, so they must be
                            // non-null before this dialog opens.
                            switchCompat.setTag("soundKey");
                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setChecked(soundEnabled);

                            applyTintByType(switchCompat, "switchCompat");

                            break;

                        case 1:
                            switchCompat = (SwitchCompat) linearLayout.findViewById(R.id.switchSC);

                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setTag("history");
                            switchCompat.setChecked(historyEnabled);

                            applyTintByType(switchCompat, "switchCompat");

                            break;

                        case 2:
                            switchCompat = (SwitchCompat) linearLayout.findViewById(R.id.switchSC);
                            switchCompat.setTag("keyboardDefault");
                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setChecked(keyboardDefault);

                            applyTintByType(switchCompat, "switchCompat");

                            break;

                        case 3:
                            // An unset THEME reads as "main". A known value is shown as its
                            // localized name, and any other stored value is shown raw through the
                            // default branch.
                            final String theme = prefs.getString("THEME", "main");

                            textView = (TextView) linearLayout.findViewById(R.id.valueTV);
                            textView.setTag(themePref);
                            textView.setVisibility(View.VISIBLE);

                            int hu = -1;
                            switch (theme) {
                                case "main":
                                    hu = 0;
                                    break;

                                case "extra":
                                    hu = 1;
                                    break;

                                case "red":
                                    hu = 2;
                                    break;

                                case "green":
                                    hu = 3;
                                    break;

                                case "blue":
                                    hu = 4;
                                    break;
                            }
                            switch (hu) {
                                case 0:
                                    textView.setText(getResources().getString(R.string.dark_en));

                                    break;

                                case 1:
                                    textView.setText(getResources().getString(R.string.light_en));

                                    break;

                                case 2:
                                    textView.setText(getResources().getString(R.string.red_en));

                                    break;

                                case 3:
                                    textView.setText(getResources().getString(R.string.green_en));

                                    break;

                                case 4:
                                    textView.setText(getResources().getString(R.string.blue_en));

                                    break;

                                default:
                                    textView.setText(theme);

                                    break;
                            }

                            applyTintByType(textView, "textView");

                            break;

                        case 4:
                            textView = (TextView) linearLayout.findViewById(R.id.valueTV);

                            textView.setTag(stylePref);
                            textView.setVisibility(View.VISIBLE);
                            // Each themeName needs a string resource named after it plus "_en";
                            // for example, "classic" needs classic_en. A missing name gives id 0,
                            // and setText(0) throws.
                            final int stringId = getResources().getIdentifier(themeName + "_en", "string", getPackageName());

                            textView.setText(stringId);

                            applyTintByType(textView, "textView");

                            break;

                        case 5:
                            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.imageViewIV);

                            imageView.setTag("color");
                            imageView.setVisibility(View.VISIBLE);
                            // The swatch shows accentColor2, the same accent used for selected
                            // categories.
                            imageView.setBackgroundTintList(ColorStateList.valueOf(accentColor2));

                            break;
                    }

                    bodyLL.addView(linearLayout);
                }
                // Shown only after all six rows are added.
                settingsDialog2.show();
                return true;
            } else if (id == R.id.action_premium) {
                // The comparison is against the literal text "null", not a null reference.
                // billingResult must be non-null, and any other value leaves the item unhandled.
                if (billingResult.equals("null")) {
                    View v = new View(MainTsActivity.this);
                    billingDialogLoadClickNEW(v);
                    return true;
                } else{return false;}
            }

            // Ids not matched above go to the default handling.
            return super.onOptionsItemSelected(item);
        } else {return false;}
    }

    public Bitmap shareBitmap;



    /**
     * Returns the screen to its idle state after a round. The lock is released first, and
     * spinState becomes "stop", so the menu check in onOptionsItemSelected passes again.
     */
    public void resetGame(){ //БЛОК СБРОСА ЛОКОВ
        //СТАРТ
        if (snackbar != null && c.b.b.b.g0.o.b().a(snackbar.o_2)) { //Проверяет, отображается ли снекбар в данный момент
            snackbar.a(3);
        }

        setProgressLock(false);

        billingReady=false;

        currentItemIndex=0;
        animation=null;
        spinState="stop";
        bottomPanel.setVisibility(View.GONE);
        altImage.setImageTintList(ColorStateList.valueOf(tintColor));

        stopSound();
        resetProgress();

        playSound("soundKey", soundKeyId);

        try {
            topImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the first ten results are kept. With 13 children the loop removes index 10 three
        // times and leaves indices 0–9.
        if (!(resultContainer.getChildCount() > 10)) {
            //nothing
        } else {
            // Removing shifts the following views down, so index 10 is removed until only 10 remain
            for (int resultX = 10; resultX < resultContainer.getChildCount(); ) {
                resultContainer.removeViewAt(resultX);
            }
        }
        finishFrameTopImage.setVisibility(View.INVISIBLE);
        accentImage.setVisibility(View.INVISIBLE);
        bottomLeftImage.setVisibility(View.INVISIBLE);
        bottomRightImage.setVisibility(View.INVISIBLE);
        // Texts are hidden with a transparent colour, not visibility, so they keep their layout
        // space.
        titleTextView.setTextColor(getResources().getColor(R.color.colorTransparent));
        finishDownText.setTextColor(getResources().getColor(R.color.colorTransparent));

        // Per-round references are cleared so the next round starts without the previous lists or
        // views.
        counterView = null;
        historyItemView = null;
        itemList = null;
        extraEntries = null;
        historyValue = "";
        dialogText = "";
        selectedIndex = 0;

        //CLEAR
        if (!mode.equals("roulette")) {clearButton.setVisibility(View.GONE);}
        spinButton.setAlpha(1.0f);
        spinButton.setText(getResources().getString(R.string.start));
        spinButton.setTag("start");

        //START
        DiceHelper.setIcon(this, R.drawable.ic_start, actionIcon);

        actionFrame.setAlpha(1.0f);

        if(contentFrame.getVisibility()==View.VISIBLE) {contentFrame.setVisibility(View.INVISIBLE);}

        colorIndex=0;
        drawnCount=0;

        counterText.setText("");

        // Cleanup depends on the static mode. Modes not named in these branches, other than
        // "other" and "developer", get no mode-specific reset.
        if (!mode.equals("number")) { //Все что не цифра
            if(mode.equals("dice")){ //ДАЙС С ЦВЕТАМИ
                diceImage.clearAnimation();
                animationLayer.clearAnimation();
                // Dice resets its tint to gray, while coin below clears the tint entirely.
                m.e_2.a(diceImage, b.b.l.a.a_2.b(getApplicationContext(), R.color.colorGray));

                settingsFrame.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.VISIBLE);
                diceImage.setVisibility(View.GONE);
                diceResultText.setText("");
                diceResultText.setVisibility(View.GONE);

                currentIndex2 = 0;

                maxValueView.setEnabled(true);
                minValueView.setEnabled(true);

                diceFrame.setBackgroundDrawable(null);
                boardFrame.setVisibility(View.GONE);

                LinearLayout containerMultiLL = (LinearLayout) findViewById(R.id.containerMultiLL);
                // containerMultiLL must exist in the current layout, because findViewById is
                // called without a null check.
                if (containerMultiLL.getChildCount() > 0) {
                    containerMultiLL.removeAllViews();
                }
            }
            else if(mode.equals("lot")){
                historyLayout.setVisibility(View.VISIBLE);
                settingsFrame.setVisibility(View.VISIBLE);
            }
            else if(mode.equals("coin")){
                diceImage.clearAnimation();
                m.e_2.a(diceImage, (ColorStateList) null);

                settingsFrame.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.VISIBLE);
                diceImage.setVisibility(View.GONE);

                animationLayer.setBackground(null);

                currentIndex2 = 0;

                maxValueView.setEnabled(true);
                minValueView.setEnabled(true);

                diceFrame.setBackgroundDrawable(null);
                boardFrame.setVisibility(View.GONE);

                LinearLayout containerMultiLL = (LinearLayout) findViewById(R.id.containerMultiLL);
                if (containerMultiLL.getChildCount() > 0) {
                    containerMultiLL.removeAllViews();
                }
            }
            else if(mode.equals("roulette")){
                collapseMenu();

                // Angle and scale go back to zero so the next spin starts from the rest position.
                currentAngle=0;
                animationScale=0;

                rouletteFrame.findViewById(R.id.rouletteCenterSpinIV).setEnabled(true);

                clearButton.setTag("edit");
                clearButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_edit));

                clearButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                rouletteFrame.findViewById(R.id.rouletteSettingsFL).setVisibility(View.VISIBLE);
                rouletteItemsFrame.removeAllViews();
                ((ImageView)rouletteFrame.findViewById(R.id.roulRepeatNoIV)).setImageDrawable(null);
                ((TextView)rouletteFrame.findViewById(R.id.rouletteCounterTV)).setText("");

            }
            else {
                if (mode.equals("other")) {
                    bannerLayout.setVisibility(View.GONE);
                } else{if (mode.equals("developer")) {
                    findViewById(R.id.developerFL).setVisibility(View.GONE);
                }}}}
        else{
            appNameTextView.clearAnimation();
            settingsFrame.setVisibility(View.VISIBLE);
            historyText.setText("");
            appNameTextView.setText("");
            mainResultText.setText("");
            historyLayout.setVisibility(View.VISIBLE);
            lastResult="";
            currentIndex2=0;
            maxValueView.setEnabled(true);
            minValueView.setEnabled(true);
            diceFrame.setBackgroundDrawable(null);
            boardFrame.setVisibility(View.GONE);
        }}

    /////////////////////БЛОК РЕКЛАМЫ///////////////////////////////

    public String adState;
    public c.b.b.a.a.f0.b_2 adHelper;


    public String billingResult;
    public Boolean progressLocked;

    public float currentAngle; public float animationScale;

    public boolean isPremium;

//ПОПЫТКА СТАРТА РЕКЛАМЫ
    public final void showRewardedAd(){
        try {
            l ownAdEventListener = new l() {
                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void a(c.b.b.a.a.a_2 event) {

                }
            };
            ((u80) adHelper).c_4.c=ownAdEventListener;

            if(adHelper!=null) {
                if (isPremium) {
                    adState = "prem";
                    resetAdState();
                }

                adHelper.a(this, new c.b.b.a.a.p() {
                    @Override
                    public void a(c.b.b.a.a.f0.a_2 reward) {
                        // adState is set before resetAdState runs, both for premium users and
                        // after a granted reward.
                        adState = "adRewardShowed";
                        resetAdState();
                    }
                });
            }
        }catch (Exception e){}
    }
/////////////////////КОНЕЦ РЕКЛАМЫ//////////////////////////

    public static String mode = "number";

    public SharedPreferences prefs;
    public String themeName;

    public int tintColor;
    public int buttonTint;
    public int clearButtonTint;

    public int accentColor1;
    public int accentColor2;
    public int accentColor3;

    public Dialog settingsDialog;
    public Dialog settingsDialog2;

    /**
     * Stays empty until a newer version is known, and is shown as is in the update dialog title.
     */
    public String latestVersion="";

    public TextView mainResultText;
    public TextView diceResultText;
    public FrameLayout rouletteFrame;
    public Point screenSize;
    public FrameLayout rouletteItemsFrame;
    public LayoutInflater layoutInflater;
    public FrameLayout resultContainer;
    public ImageView topImage;
    public ImageView finishFrameTopImage;
    public ImageView accentImage;
    public EditText inputEditText;
    public ImageView bottomLeftImage;
    public ImageView bottomRightImage;
    public TextView titleTextView;
    public TextView minValueView;
    public TextView finishDownText;
    public TextView maxValueView;
    public Button spinButton;
    public FrameLayout actionFrame;
    public FrameLayout bottomPanel;
    public ImageView actionIcon;
    public ImageView altImage;
    public ImageButton secondaryButton;
    public FrameLayout diceFrame;
    public ImageButton clearButton;
    public TextView appNameTextView;
    public TextView historyText;
    public FrameLayout panelFrame;
    public int soundId;
    public int soundKeyId;
    public FrameLayout contentFrame;
    public LinearLayout itemsLayout;
    public int clickSoundId;
    public FrameLayout settingsFrame;
    public FrameLayout bannerLayout;
    public TextView counterText;
    public LinearLayout historyLayout;
    public TextView counterView;
    public FrameLayout boardFrame;
    public FrameLayout animationLayer;
    public int selectedIndex;
    public ImageView diceImage;
    public Snackbar snackbar;
    public String[] categories;
    public Animation animation;
    public Boolean historyEnabled;
    public Boolean soundEnabled;
    public Boolean keyboardDefault;
    public String spinState;
    public Boolean billingReady;
    public int currentIndex2;
    public int drawnCount;
    public String lastResult;
    public String selectedValue;
    public int[] backgroundResIds;
    public String historyValue;
    public ArrayList itemList;
    public ArrayList extraEntries;
    public int currentItemIndex;
    public String dialogText;
    public int colorIndex;
    public View historyItemView;
    public TextView infoTextView;
    public Boolean canClear;


}
