package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MainTsActivity extends AppCompatActivity {

    /**
     * Static, so the mode is shared by all instances and lasts as long as the process does.
     */
    public static String mode = "number";

    public LinearLayout bgLinearLayout;
    public CoordinatorLayout coordinatorLayout;
    public ImageView shareImageView;
    public EditText inputEditText;

    public Point screenSize;

    public  int[] backgroundResIds;

    public Display display;

    public LayoutInflater inflater;

    public SoundPool soundPool;
    public int soundId;
    public int buttonSoundId;
    public int keySoundId;

    public  SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    // VARIABLES
    public Boolean     keyboardDefault;
    public String      lastAction;
    public String      activeInputKey;

    public int         minCount;
    public int         maxCount;
    public int         currentCount;
    public String[]    settingValues;
    public String[]    itemNames;

    public ArrayList choiceList;
    public ArrayList activeItems;
    public String       currentLabel;
    public int          segmentCount;
    public int          accentColor2;
    public int          accentColor3;
    public int          accentColor4;
    public int          multipleWinnersCount;
    public int          limitedHistoryCount;

    public int          adCounter;

    public float        rotationAngle;

    public Dialog       settingsDialog;
    public View         childView;

    public Bitmap       shareBitmap;
    public int          buttonTint;
    public int          tintColor;
    // VIEWS
    public FrameLayout menuFrame;
    public FrameLayout rotatingFrame;
    public FrameLayout overlayFrame;
    public TextView   multipleWinnersText;
    public TextView   countText;
    public TextView   hintText;
    public EditText   customInput;
    public LinearLayout    historyLayout;
    public TextView historyText;
    public int     historyLimit;

    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // applyTheme runs on the main thread before the background step, which does nothing.
            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Same as PreloadTask: the theme is applied on the main thread and the background step
            // does nothing.
            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    // -----------------------------------------------
    public void shareScreen() {

        View v = findViewById(R.id.screenContent);
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(b);
        v.draw(backgroundCanvas);

        v.setDrawingCacheEnabled(false);

        String share = getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=com.zenlabex.rsrandom";

        ImageView iv = findViewById(R.id.appShareIMG);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // This cast requires the appShareIMG drawable to be a BitmapDrawable, or it throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) iv.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();


        // The file name is fixed, so each share overwrites the previous image in the external
        // cache.
        File imagePath = new File(getExternalCacheDir() + "/" + getResources().getString(R.string.app_name) + ".png");
        Intent intent = new Intent(Intent.ACTION_SEND);

        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, share.toString());

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even after an IOException, so the chooser can open with an intent that has no
        // type or extras.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    // -----------------------------------------------
    public void openRouletteEditor(){

        settingsDialog = new Dialog(MainTsActivity.this, R.style.TsDialog);
        settingsDialog.setContentView(R.layout.ts_app_dialog);

        final FrameLayout frame = settingsDialog.findViewById(R.id.containerFL);
        inflater.inflate(R.layout.ts_roulette_edit_new, frame, true);
        LinearLayout existingContainer = frame.findViewById(R.id.bodyLL);

        // Apply style
        styleDialog(settingsDialog, getResources().getString(R.string.roulette_edit), "big", "roulette edit");

        existingContainer.findViewById(R.id.shadowTopIV).setBackgroundTintList(ColorStateList.valueOf(tintColor));
        existingContainer.findViewById(R.id.shadowBottomIV).setBackgroundTintList(ColorStateList.valueOf(tintColor));

        final LinearLayout linearLayout    = existingContainer.findViewById(R.id.containerLL);
        ((TextView)existingContainer.findViewById(R.id.rouletteNameTV)).setText(inputEditText.getText());
        settingsDialog.show();

        // FILL ITEMS
        View itemView;

        final ColorStateList tint_b1 = ColorStateList.valueOf(buttonTint);
        final ColorStateList tint_b2 = ColorStateList.valueOf(accentColor2);
        final ColorStateList tint_b3 = ColorStateList.valueOf(accentColor3);

        for (int i = 0; i < choiceList.size(); i++) {

            itemView = inflater.inflate(R.layout.ts_roulette_edit_item, linearLayout, false);

            // SET COLOR
            itemView.setBackgroundTintList(tint_b2);
            itemView.setBackgroundResource(backgroundResIds[1]);

            // The tag stores the zero-based index as a string, while the visible number is
            // one-based.
            itemView.setTag(Integer.toString(i));

            final ImageView bgIV = itemView.findViewById(R.id.bgIV);
            bgIV.setBackgroundTintList(tint_b1);
            bgIV.setImageTintList(tint_b3);

            ((TextView)itemView.findViewById(R.id.itemNumberTV)).setText(Integer.toString(i + 1) + ". ");
            ((TextView)itemView.findViewById(R.id.itemNameTV)).setText(choiceList.get(i).toString());

            linearLayout.addView(itemView);
        }

        ImageView addItem = existingContainer.findViewById(R.id.addItemIV);
        addItem.setImageTintList(ColorStateList.valueOf(accentColor3));

        String counterMax;
        // Once segmentCount reaches maxCount, the counter shows a full ratio and the add button is
        // hidden. For example, 12 items with a max of 10 show "12 / 12".
        if(segmentCount < maxCount) {
            counterMax = Integer.toString(maxCount);
        } else {
            counterMax = Integer.toString(segmentCount);
            addItem.setVisibility(View.GONE);
        }

        ((TextView)existingContainer.findViewById(R.id.counterTV)).setText(Integer.toString(segmentCount) + " / " + counterMax);
        currentLabel = "";
        // This assignment shares the same list object, so changes made through activeItems also
        // change choiceList.
        activeItems   = choiceList;
        hideLoadingDialog();
    }

    public final void collapseMenu(){

        // Cancels any rotation still running, so the new animation or the snap to 0 starts from a
        // clean state.
        rotatingFrame.clearAnimation();

        // When the menu is hidden there is nothing to animate, so the else branch snaps straight
        // to 0.
        if (menuFrame.getVisibility() == View.VISIBLE){
            // ROTATE TO ZERO
            final RotateAnimation rotate = new RotateAnimation(360 + rotationAngle % 360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (overlayFrame.getVisibility() == View.VISIBLE) {
                        overlayFrame.setVisibility(View.GONE);
                    }
                    // setFillAfter only holds the last animated frame; this sets the view's own
                    // rotation property to match it.
                    rotatingFrame.setRotation(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            rotatingFrame.startAnimation(rotate);



        } else {
            if (overlayFrame.getVisibility() == View.VISIBLE) {
                overlayFrame.setVisibility(View.GONE);
            }
            rotatingFrame.setRotation(0);
        }

    }

    // -----------------------------------------------
    public void History_Clear(View v) {
        LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);

        // Check if history not empty
        if (linearLayout.getChildCount() == 0){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.clear_history));
        builder.setCancelable(true);

        builder.setNegativeButton(
                R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton(
                R.string.yes,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);
                        linearLayout.removeAllViews();

                        settingsDialog.findViewById(R.id.helpTV).setVisibility(View.VISIBLE);

                        prefsEditor = prefs.edit();
                        prefsEditor.putString("HISTORY VALUE", "");
                        // Empties the stored history synchronously before the snackbar appears.
                        prefsEditor.commit();
                        Snackbar.make(coordinatorLayout, R.string.deleted, Snackbar.LENGTH_LONG).show();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // -----------------------------------------------
    public void History_Type(View v){
        CheckBox checkBox = (CheckBox) v;
        LinearLayout linearLayout = settingsDialog.findViewById(R.id.containerLL);
        int count;
        TextView helpText = settingsDialog.findViewById(R.id.helpTV);
        boolean isAll;

        // Get the checkbox state
        if (checkBox.isChecked()){
            isAll = true;
            // Shows every row and numbers all of them from 1, including rows hidden by an earlier
            // filter.
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                childView = linearLayout.getChildAt(i);
                count = i + 1;
                ((TextView) childView.findViewById(R.id.countTV)).setText(Integer.toString(count));
                if (childView.getVisibility() == View.GONE){
                    childView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            isAll = false;
            count = 0;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                childView = linearLayout.getChildAt(i);
                // Every row must have a non-null tag, or equals throws. Rows tagged with the
                // current mode stay visible and are renumbered 1, 2, 3 in order.
                if (!childView.getTag().equals(mode)){
                    childView.setVisibility(View.GONE);
                } else {
                    count = count + 1;
                    ((TextView)childView.findViewById(R.id.countTV)).setText(Integer.toString(count));
                }
            }
        }
        // Clears the shared field so it does not keep a reference to the last row.
        childView = null;

        // Handle the display help text
        if (linearLayout.getChildCount() == 0) {
            helpText.setVisibility(View.VISIBLE);
        } else {
            helpText.setVisibility(View.GONE);
        }

        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("HISTORY ALL", isAll);
        prefsEditor.apply();

        playSound("soundKey", keySoundId);

    }

    public final void saveRouletteSettings(){
        String settings = "";
        // Every value is followed by "-". For example, {"3","1"} is stored as "3-1-".
        for (String value : settingValues) {
            settings = settings + value + "-";
        }

        String key ="";
        // Only the roulette mode is mapped to a key.
        switch (mode){
            case "roulette":
                key = "ROULETTE SETTINGS";
                break;
        }

        prefsEditor = prefs.edit();
        prefsEditor.putString(key, settings);
        prefsEditor.apply();
    }

    // -----------------------------------------------
    public void Input_Number(View v) {

        String tag = v.getTag().toString();

        TextView count    = settingsDialog.findViewById(R.id.resultTXT);



        if (tag.equals("number")) {
            TextView count1;

            Button b = (Button) v;
            count1 = settingsDialog.findViewById(R.id.resultTXT);

            // At most two digits are accepted, so later parsing stays between 0 and 99.
            if (count1.getText().length() >= 2) return;

            // A lone "0" is replaced rather than appended to. For example, "0" then 7 gives "7",
            // and "4" then 2 gives "42".
            String result = count1.getText().equals("0")  ? b.getText().toString() : count1.getText() + b.getText().toString();
            count1.setText(result);

        } else if (tag.equals("delete")) {

            count = settingsDialog.findViewById(R.id.resultTXT);
            if (count.getText().length() > 1) {
                count.setText(count.getText().toString().substring(0, count.getText().length() - 1));
            } else if (count.getText().length() == 1) {
                count.setText("");
            } else {
                return;
            }

        } else if (tag.equals("done")) {

            if (activeInputKey.equals("multipleWinners")){

                // Empty input leaves the dialog open. Neither path here plays a sound, because
                // both return before the call at the end.
                if (count.getText().equals("")) {
                    return;
                } else {
                    multipleWinnersText.setText(count.getText());
                    multipleWinnersCount = Integer.parseInt(count.getText().toString());
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("MULTIPLE WINNERS VALUE", multipleWinnersCount);
                    prefsEditor.apply();
                    settingsDialog.cancel();
                }

                return;
            }

            // Empty input keeps the shown count, plays the sound and closes without saving.
            if (count.getText().equals("")) {
                currentCount = Integer.parseInt(countText.getText().toString());
                settingsDialog.cancel();
                playSound("sound", buttonSoundId);
                return;
            } else {
                // The value is clamped to [minCount, maxCount]. With a range of 1..50, "75"
                // becomes 50 and "0" becomes 1.
                currentCount = Integer.parseInt(count.getText().toString());
                if (currentCount < minCount) {
                    currentCount = minCount;
                } else if (currentCount > maxCount) {
                    currentCount = maxCount;
                } else {
                    currentCount = Integer.parseInt(count.getText().toString());
                }
                countText.setText(Integer.toString(currentCount));
            }

            prefsEditor = prefs.edit();

            // Only these three modes save a count; other modes change currentCount without storing
            // it.
            if (mode.equals("number")) {
                prefsEditor.putInt("RANDOM COUNT VALUE", currentCount);
            } else if (mode.equals("dice")) {
                prefsEditor.putInt("DICE COUNT VALUE", currentCount);
            } else if (mode.equals("lot")) {
                prefsEditor.putInt("LOT COUNT VALUE", currentCount);
            }
            // commit writes synchronously, so the value is stored before the dialog closes.
            prefsEditor.commit();

            settingsDialog.cancel();
        } else {
            // Unknown tags return without playing a sound.
            return;
        }

        playSound("sound", buttonSoundId);
    }

    // -----------------------------------------------
    public final void stopSound(){
        // A soundId of 0 means nothing is playing; resetting it makes a second call do nothing.
        if (soundId != 0) {
            soundPool.stop(soundId);
            soundId = 0;
        }
    }

 public void Keyboard_Delete_Text(View v){

        // Unboxing throws if keyboardDefault is null.
        if (keyboardDefault) {
            customInput.setText("");
        } else {
            hintText.setText(" ");
            // A plain view tagged "delete" makes the custom keyboard handle this as a delete key
            // press.
            View viewKey = new View(MainTsActivity.this);
            viewKey.setTag("delete");
            Keyboard_Custom_Press_Key(viewKey);
        }

        // Hides the delete control after it has been used.
        v.setVisibility(View.INVISIBLE);
    }

}
