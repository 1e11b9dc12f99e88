package com.zenlabex.rsrandom;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import b.b.k.m;
import app.ui.RouletteAnimListener;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MainTsActivity extends AppCompatActivity {

    public FrameLayout rouletteBgContainer;
    public FrameLayout bodyContainer;
    public FrameLayout mainItemsContainer;
    public FrameLayout containerLayout;
    public FrameLayout decorContainer;
    public FrameLayout winContainer;
    public Point screenSize;
    public FrameLayout repeatContainer;
    public int wheelSize;
    public FrameLayout winItemFrame;
    public LayoutInflater inflater;
    public ImageView rouletteImage;
    public ImageView decorImage;
    public CoordinatorLayout coordinatorLayout;
    public ImageView winItemImage;
    public ImageView centerImage;
    public EditText inputEditText;
    public String rouletteItemsText;
    public ImageView bgImageView;
    public TextView statusText;
    public int selectedIndex;
    public FrameLayout progressContainer;
    public FrameLayout overlayContainer;
    public int soundKeyId;
    public int soundId;
    public LinearLayout bgLinearLayout;
    public int spinSoundId;
    public ImageView screenshotImage;
    public String lifeCycleValue;
    public Handler handler;
    public float animationScale;
    public int segmentCount;
    public boolean isPremium;
    public String[] settingValues;
    public Animation screenshotAnimation;
    public Animation zoomInOutAnimation;
    public Animation explosionAnim;
    public Animation rouletteRotationSpeedAnimation;
    public Animation bgImageAnimation;
    public Animation resultAnimation;
    public Animation idleAnimation;
    public String themeName;
    public int accentColor;
    public int secondaryColor;
    public int tertiaryColor;
    public String spinState;
    public int lastIndex;
    public String lastResult;
    public String fullText;
    public ArrayList itemList;
    public ArrayList extraEntries;
    public int currentItemIndex;
    public String slideDirection;
    public ArrayList choiceList;
    public int pageIndex;
    public TextView historyText;
    public SharedPreferences prefs;
    public File cacheFile;
    public int tintColor;

    /**
     * Turns a long swipe into a spin. Which way the wheel turns depends on the swipe axis, its
     * sign and which half of the screen the finger went down in, so dragging along either side of
     * the wheel turns it the way the finger moves around it.
     */
    public class SwipeTouchListener implements View.OnTouchListener {

        public float currentX;
        public float currentY;
        public float downX;
        public float downY;
        public Activity activity;
        /**
         * Half the screen width. Both the horizontal and the vertical swipe checks compare against
         * it, the horizontal one using downY.
         */
        public float centerX = screenSize.x / 2;
        public String direction = "";

        public int swipeThreshold;

        public SwipeTouchListener(Activity activity) {
            this.activity = activity;
            // A swipe has to travel more than a quarter of the screen width to count. On a 1080 px
            // wide screen that is 270 px.
            swipeThreshold = screenSize.x / 4;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches are ignored while a spin is running, so a swipe cannot start a second spin
            // on top of it.
            if (spinState.equals("start")) {
                return false;
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        // Returning true here is what makes ACTION_UP reach this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        currentX = event.getX();
                        currentY = event.getY();
                        float diffX = downX - currentX;
                        float diffY = downY - currentY;

                        // The horizontal check runs first. When a swipe passes the threshold on
                        // both axes, it is treated as horizontal.
                        if (Math.abs(diffX) > swipeThreshold) {
                            if (diffX < 0) { // swipe right
                                // A rightward swipe starting in the upper part counts as "right",
                                // and one starting in the lower part counts as "left".
                                if (downY < centerX) {
                                    direction = "right";
                                } else {
                                    direction = "left";
                                }
                                spinOnSwipe();
                                return true;
                            } else if (diffX > 0) { // swipe left
                                if (downY < centerX) {
                                    direction = "left";
                                } else {
                                    direction = "right";
                                }
                                spinOnSwipe();
                                return true;
                            }
                        } else if (Math.abs(diffY) > swipeThreshold) {
                            // diffY is negative when the finger moved down.
                            if (diffY < 0) { // swipe down
                                if (downX < centerX) {
                                    direction = "left";
                                } else {
                                    direction = "right";
                                }
                                spinOnSwipe();
                                return true;
                            } else if (diffY > 0) { // swipe up
                                if (downX < centerX) {
                                    direction = "right";
                                } else {
                                    direction = "left";
                                }
                                spinOnSwipe();
                                return true;
                            }
                        }
                    }
                }
                // Short moves, and any other action, reach this point and are not consumed.
                return false;
            }
        }

        /**
         * Swipes act only when settingValues[5] is "swipe" or "hybrid". Every other mode ignores
         * them.
         */
        public final void spinOnSwipe() {
            switch (settingValues[5]) {
                case "swipe":
                case "hybrid": {
                    // With fewer than two segments there is nothing to pick. Instead the wheel
                    // does a half-second dummy turn and then shows a message.
                    if (segmentCount < 2) {
                        playLoopingSound(spinSoundId);
                        float rotationAngle = direction.equals("left") ? -360f : 360f;
                        RotateAnimation rotateAnimation = new RotateAnimation(0, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Resets the dummy wheel's rotation so the next dummy turn starts
                                // from 0.
                                rouletteBgContainer.findViewById(R.id.rouletteBgFeikIV).setRotation(0);
                                stopSound();
                                playSound("soundKey", soundKeyId);

                                final Resources resources = getResources();
                                String message = resources.getString(R.string.minimum_2_slots_required);
                                // No snackbar is shown once the activity has reached onStop.
                                if (!lifeCycleValue.equals("onStop")) {
                                    try {
                                        // The snackbar is created with empty text. The custom
                                        // layout carries the message and the tint, and the
                                        // snackbar's own view is made transparent so only that
                                        // layout shows.
                                        final Snackbar snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT);
                                        FrameLayout snackbarLayout = (FrameLayout) inflater.inflate(R.layout.ts_snackbar_custom, null);
                                        snackbarLayout.setBackgroundColor(tintColor);
                                        TextView snackText = snackbarLayout.findViewById(R.id.messageTV);
                                        snackText.setText(message);
                                        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                                        layout.setBackgroundColor(Color.TRANSPARENT);
                                        layout.addView(snackbarLayout);
                                        snackbar.show();
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        rouletteBgContainer.findViewById(R.id.rouletteBgFeikIV).startAnimation(rotateAnimation);
                        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnim.setDuration(250);
                        // One reverse repeat makes the center grow to 2x and shrink back. That is
                        // 2 × 250 ms, the same length as the 500 ms dummy turn.
                        scaleAnim.setRepeatCount(1);
                        scaleAnim.setRepeatMode(Animation.REVERSE);
                        scaleAnim.setInterpolator(new DecelerateInterpolator());
                        centerImage.startAnimation(scaleAnim);
                    } else {
                        // The throwaway view exists only to carry the "spinSwipe" tag into
                        // Roulette_Spin_Start. slideDirection must be set before the call.
                        View tempView = new View(getApplicationContext());
                        tempView.setTag("spinSwipe");
                        slideDirection = direction;
                        Roulette_Spin_Start(tempView);
                    }
                    break;
                }
            }
        }

    }

    /**
     * The background step is empty. The task only delays posting 1004 to the handler until after
     * the current UI-thread work.
     */
    public class Message1004Task extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1004);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

    }

    /**
     * Draws one cursor per entry in extraEntries, on the UI thread in onPreExecute. After that it
     * posts 1003.
     */
    public class BuildRepeatCursorsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            int screenWidth = screenSize.x;
            // A segment strip is as tall as tan(3.14 / segmentCount) times the screen width. With
            // 6 segments on a 1080 px screen, tan(0.5233) is about 0.577, which gives roughly 623
            // px.
            double angle = 3.14 / segmentCount;
            int calculatedHeight = (int) (Math.tan(angle) * screenWidth);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, calculatedHeight, Gravity.CENTER);
            // Clears old cursors so a rebuild does not stack new ones on top of them.
            if (repeatContainer.getChildCount() > 0) {
                repeatContainer.removeAllViews();
            }
            inflater.inflate(R.layout.ts_roulette_inflate_repeat_no, repeatContainer, true);
            FrameLayout frameRepeat = (FrameLayout) repeatContainer.findViewById(R.id.roulContainerRepeat2FL);
            StringBuilder lgStr = new StringBuilder("-");
            for (int j = 0; j < extraEntries.size(); j++) {
                String nextVal = new StringBuilder(lgStr.toString()).append(extraEntries.get(j)).append("-").toString();
                lgStr = new StringBuilder(nextVal);
            }
            for (int k = 0; k < extraEntries.size(); k++) {
                // Entries must be Integer segment indexes, or this cast throws.
                int itemIndex = (Integer) extraEntries.get(k);
                ImageView cursorView = (ImageView) inflater.inflate(R.layout.ts_roulette_repeat_no_cursor, null);
                cursorView.setLayoutParams(layoutParams);
                frameRepeat.addView(cursorView);
                // This uses the same angle as segment itemIndex in BuildRouletteViewsTask, which
                // is 360 / n × index − 90. With 6 segments, index 2 lands at 30°.
                float cursorAngle = (360f / segmentCount * itemIndex) + -90;
                RotateAnimation rotateAnim = new RotateAnimation(0, cursorAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // A zero-length animation with fillAfter holds the cursor at its angle. It does
                // not move it there visibly.
                rotateAnim.setDuration(0);
                rotateAnim.setFillAfter(true);
                cursorView.startAnimation(rotateAnim);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Do nothing
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1003);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * The background step is empty. The task only delays posting 1002 to the handler.
     */
    public class Message1002Task extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1002);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

    }

    /**
     * Rebuilds the whole wheel on the UI thread from the stored items. When it finishes it posts
     * 1001.
     */
    public class BuildRouletteViewsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The containers are cleared and inflated again, and the fields are looked up again.
            // Fields from an earlier build would otherwise point at views that were removed.
            containerLayout.removeAllViews();
            inflater.inflate(R.layout.ts_roulette_inflate_container, containerLayout, true);
            mainItemsContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerMainFL);
            decorContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerDecorFL);
            winContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerWinFL);
            repeatContainer = (FrameLayout) containerLayout.findViewById(R.id.roulContainerRepeatFL);
            bodyContainer.removeAllViews();
            inflater.inflate(R.layout.ts_roulette_inflate_body, bodyContainer, true);
            rouletteImage = (ImageView) bodyContainer.findViewById(R.id.roulIV);
            decorImage = (ImageView) bodyContainer.findViewById(R.id.roulDecorIV);
            winItemFrame = (FrameLayout) bodyContainer.findViewById(R.id.roulItemWinFL);
            winItemImage = (ImageView) bodyContainer.findViewById(R.id.roulItemWinIV);
            centerImage = (ImageView) bodyContainer.findViewById(R.id.roulCenterIV);
            centerImage.setLayoutParams(new FrameLayout.LayoutParams(wheelSize / 4, wheelSize / 4, Gravity.CENTER));
            ColorStateList fillColor = ColorStateList.valueOf(accentColor);
            ColorStateList textCol = ColorStateList.valueOf(secondaryColor);
            bodyContainer.findViewById(R.id.roulBg).setBackgroundTintList(fillColor);
            decorImage.setImageTintList(fillColor);
            ((ImageView) bodyContainer.findViewById(R.id.roulWheelIV)).setImageTintList(fillColor);
            ImageView centerImg = (ImageView) bodyContainer.findViewById(R.id.roulCenterIV);
            String imgName = new StringBuilder("roulette_center_").append(themeName).toString();
            int centerRes = getResources().getIdentifier(imgName, "drawable", getPackageName());
            centerImg.setImageResource(centerRes);
            centerImg.setImageTintList(fillColor);
            m.e_2.a((ImageView) bodyContainer.findViewById(R.id.roulItemWinIV), ColorStateList.valueOf(accentColor));
            m.e_2.a((ImageView) bodyContainer.findViewById(R.id.roulItemWin1IV), ColorStateList.valueOf(getResources().getColor(R.color.colorThemeText)));
            m.e_2.a((ImageView) bodyContainer.findViewById(R.id.roulItemWin2IV), ColorStateList.valueOf(getResources().getColor(R.color.colorThemeText)));
            choiceList = new ArrayList();
            // Items are stored as one string joined by "%@". When nothing is stored, the default
            // is the two items yes and no.
            rouletteItemsText = prefs.getString("ROULETTE ITEMS", getResources().getString(R.string.yes) + "%@" + getResources().getString(R.string.no));
            String[] entries = rouletteItemsText.split("%@");
            for (int i = 0; i < entries.length; i++) {
                choiceList.add(entries[i]);
            }
            // Splitting an empty string gives one empty entry. Dropping it makes segmentCount 0,
            // not 1.
            if (choiceList.size() == 1 && choiceList.get(0).toString().equals("")) {
                choiceList.remove(0);
            }
            segmentCount = choiceList.size();
            // With fewer than two items no segments are built. spinOnSwipe handles that case with
            // the dummy turn.
            if (segmentCount >= 2) {
                int screenWidth = screenSize.x;
                int quarterWidth = screenWidth / 4;
                double angle = 3.14 / segmentCount;

                int calculatedHeight = (int) (Math.tan(angle) * screenWidth);
                TranslateAnimation translateAnim = new TranslateAnimation(0, screenSize.x / 2, 0, screenSize.y / 2);
                translateAnim.setDuration(1000);
                translateAnim.setFillAfter(true);
                translateAnim.setInterpolator(new DecelerateInterpolator());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, calculatedHeight, Gravity.CENTER);
                int halfWidth = screenWidth / 2;
                // The decor icon is one seventh of the smaller of half the width and the strip
                // height. For 1080 px and 6 segments, min(540, 623) / 7 = 77 px.
                int itemSize = halfWidth > calculatedHeight ? calculatedHeight / 7 : halfWidth / 7;
                FrameLayout.LayoutParams decorFL = new FrameLayout.LayoutParams(itemSize, itemSize, Gravity.CENTER);
                int horizontalMargin = quarterWidth / 2;
                decorFL.setMargins(horizontalMargin, 0, 0, 0);

                FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // These margins come from a quarter of the width, 270 px for 1080. Left is 13,
                // right is 27, and top and bottom are each a third of the strip height, 207 for a
                // 623 px strip.
                int textMarginLeft = quarterWidth / 20;
                int textMarginTopBottom = calculatedHeight / 3;
                int textMarginRight = quarterWidth / 10;
                textLayoutParams.setMargins(textMarginLeft, textMarginTopBottom, textMarginRight, textMarginTopBottom);
                // Decor sits half a segment past each text strip. With 6 segments, text starts at
                // −90° and decor at −60°, and both step by 60°.
                float rotationAngle = (360f / segmentCount) / 2 - 90;
                ImageView imageView = (ImageView) containerLayout.findViewById(R.id.roulContainerWinIV);
                imageView.setLayoutParams(layoutParams);
                float initialRotation = -90;
                for (int p = 0; p < segmentCount; p++) {
                    currentItemIndex = p;
                    View itemView = inflater.inflate(R.layout.roulette_item, mainItemsContainer, false);
                    itemView.setLayoutParams(layoutParams);
                    View itemLayout = itemView.findViewById(R.id.itemLL);
                    itemLayout.setPadding(horizontalMargin + textMarginRight, 0, textMarginRight, 0);
                    TextView itemTextView = (TextView) itemLayout.findViewById(R.id.itemText);
                    itemTextView.setLayoutParams(textLayoutParams);
                    itemTextView.setPadding(textMarginLeft, 0, textMarginLeft, 0);
                    itemTextView.setText(choiceList.get(currentItemIndex).toString());
                    // An empty item keeps its slot but loses its background.
                    if (itemTextView.getText().equals("")) {
                        itemTextView.setBackground(null);
                    }
                    mainItemsContainer.addView(itemView);
                    View decorView = inflater.inflate(R.layout.roulette_item_decor, decorContainer, false);
                    decorView.setLayoutParams(layoutParams);
                    View decorFrameLayout = decorView.findViewById(R.id.decorFL);
                    ImageView decorImageView = (ImageView) decorFrameLayout.findViewById(R.id.itemDecorIMG);
                    decorImageView.setLayoutParams(decorFL);
                    ViewGroup.LayoutParams imgParams = decorImageView.getLayoutParams();
                    imgParams.width = itemSize;
                    imgParams.height = itemSize;
                    decorImageView.setLayoutParams(imgParams);
                    decorContainer.addView(decorView);
                    // Start and end angles are equal and the duration is 0. Together with
                    // fillAfter this places the strip at its angle with no visible motion.
                    RotateAnimation itemRotateAnim = new RotateAnimation(initialRotation, initialRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    itemRotateAnim.setDuration(0);
                    itemRotateAnim.setFillAfter(true);
                    itemRotateAnim.setAnimationListener(new RouletteAnimListener(MainTsActivity.this));
                    itemView.startAnimation(itemRotateAnim);
                    RotateAnimation decorRotateAnim = new RotateAnimation(rotationAngle, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    decorRotateAnim.setDuration(0);
                    decorRotateAnim.setFillAfter(true);
                    decorView.startAnimation(decorRotateAnim);
                    float segmentAngle = 360f / segmentCount;
                    initialRotation += segmentAngle;
                    rotationAngle += segmentAngle;
                }
            }

        }

        @Override
        public Void doInBackground(Void... params) {
            // Do nothing
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(1001);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }

    public class LoadWheelImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * The tinted border is present only while saveScreenshot runs in the background.
         * onPostExecute removes it again.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fullText = inputEditText.getText().toString();
            ViewCompat.setBackground(bgLinearLayout, getResources().getDrawable(R.drawable.border_cube));
            ViewCompat.setBackgroundTintMode(bgLinearLayout, PorterDuff.Mode.MULTIPLY);
            ViewCompat.setBackgroundTintList(bgLinearLayout, ColorStateList.valueOf(accentColor));
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A failed save is only logged. onPostExecute still loads whatever is at cacheFile.
            try {
                saveScreenshot();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            screenshotImage.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            screenshotImage.setImageURI(Uri.parse(cacheFile.getAbsolutePath()));
            screenshotImage.startAnimation(screenshotAnimation);
            ViewCompat.setBackground(bgLinearLayout, null);
            playSound("sound", soundId);
        }
    }

    /**
     * Only applies the theme on the UI thread before the empty background step. Nothing runs
     * afterwards.
     */
    public class PreloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

    /**
     * Same as PreloadTask. It reapplies the theme and does nothing else.
     */
    public class RefreshTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

}
