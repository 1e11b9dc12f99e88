package com.zenlabex.rsrandom;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.j;
import b.b.k.m;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;

/**
 * Activity that draws and shows results in number, dice, lot, coin and roulette modes and changes
 * mode when the user swipes.
 */
public class MainTsActivity extends j {
    /**
     * Static, so the mode lasts longer than any single activity instance. It starts as "number".
     */
    public static String mode = "number";
    public TextView mainResultText;
    public TextView diceResultText;
    public FrameLayout rouletteFrame;
    public FrameLayout rouletteWheelFrame;
    public ProgressBar animationProgressTopBar;
    public Point displaySize;
    public int screenWidth;
    public ProgressBar animationProgressBottomBar;
    public LayoutInflater inflater;
    public ProgressBar animationProgressLeftBar;
    public FrameLayout resultContainer;
    public ProgressBar animationProgressRightBar;
    public TableRow menuContentRow;
    public ImageView decorImage;
    public ImageView topImage;
    public ImageView finishFrameTopImage;
    public ImageView accentImage;
    public EditText inputEditText;
    public ImageView bottomLeftImage;
    public ImageView bottomRightImage;
    public TextView title;
    public TextView minValueView;
    public TextView subtitleText;
    public TextView maxValueView;
    public Button spinButton;
    public FrameLayout actionFrame;
    public FrameLayout bottomPanel;
    public ImageButton optionsButton;
    public ImageButton clearButton;
    public TextView appNameTextView;
    public FrameLayout contentFrame;
    public int soundId2;
    public TextView countText;
    public EditText inputEditText2;
    public int soundId;
    public LinearLayout bgLinearLayout;
    public FrameLayout settingsContentView;
    public TextView progressCountText;
    public LinearLayout secondaryLayout;
    public TextView counterView;
    public ImageView firstAccentImage;
    public ImageView secondAccentImage;
    public ImageView appBgDecorImage;
    public FrameLayout animationLayer;
    public float scale;
    public ImageView diceImage;
    public String latestVersion = "";
    public Snackbar snackbar;
    public String lastMessage;
    public Handler handler;
    public float speed;
    public int selectedIndex;
    public String fileName;
    public Bitmap shareBitmap;
    public Animation resultAnimation;
    public Boolean swipeLocked;
    public String themeName;
    public Boolean animAuto;
    public String appColor;
    public int accentColor2;
    public int accentColor3;
    public int overlayColor;
    public String spinState;
    public Boolean animAutoSpeed;
    public int savedIntValue;
    public int savedIntValue2;
    public int currentCount;
    public int drawnCount;
    public String lastResult;
    public String fullText;
    public ArrayList itemList;
    public int colorIndex;
    public View historyItemViewChild;
    public int selectedPosition;
    public int tintColor;
    public int hintColor;

    /**
     * Tints the shared chrome and the settings panel from accentColor2. The "classic" theme
     * replaces some colors with fixed ones. Any failure, including a null themeName or a mode with
     * no tagged menu entry, ends up as a toast showing the exception text, and the later tints are
     * skipped.
     */
    public final void applyColorTheme() {


        try {


            int theColor21 = accentColor2;
            int theColor4 = accentColor2;
            accentColor3 = accentColor2;
            overlayColor = accentColor2;

            if (themeName.equals("classic")) {
                theColor21 = Color.parseColor("#00000000");
                theColor4 = Color.parseColor("#B5B5B5");
                accentColor3 = hintColor;
                overlayColor = Color.parseColor("#00000000");
            }



            ColorStateList backgroundColorSpinner = ColorStateList.valueOf(accentColor2);
            ColorStateList theColor3 = ColorStateList.valueOf(accentColor3);
            ColorStateList theColor1 = ColorStateList.valueOf(theColor4);
            ColorStateList theColor42 = ColorStateList.valueOf(theColor21);
            ColorStateList theColor421 = ColorStateList.valueOf(tintColor);



            appBgDecorImage.setImageTintList(theColor1);



            settingsContentView.findViewById(R.id.settingsAutoModeLL).setBackgroundTintList(backgroundColorSpinner);
            settingsContentView.findViewById(R.id.settingsAnimationLL).setBackgroundTintList(backgroundColorSpinner);

            settingsContentView.findViewById(R.id.settingsRepeatNoLL).setBackgroundTintList(backgroundColorSpinner);

            settingsContentView.findViewById(R.id.settingsMultipleWinnersLL).setBackgroundTintList(backgroundColorSpinner);

            settingsContentView.findViewById(R.id.settingsAnimationDurationLL).setBackgroundTintList(backgroundColorSpinner);

            countText.setBackgroundTintList(theColor3);
            appNameTextView.setTextColor(accentColor2);

            firstAccentImage.setBackgroundTintList(theColor3);
            secondAccentImage.setBackgroundTintList(theColor3);

            animationProgressTopBar.setProgressTintList(theColor42);
            animationProgressBottomBar.setProgressTintList(theColor42);
            animationProgressLeftBar.setProgressTintList(theColor42);
            animationProgressRightBar.setProgressTintList(theColor42);


            optionsButton.setImageTintList(theColor3);

            clearButton.setImageTintList(theColor3);



            spinButton.setBackgroundTintList(theColor421);
            actionFrame.setBackgroundTintList(backgroundColorSpinner);

            minValueView.setBackgroundTintList(theColor3);
            maxValueView.setBackgroundTintList(theColor3);

            topImage.setImageTintList(theColor3);
            diceResultText.setBackgroundTintList(backgroundColorSpinner);

            finishFrameTopImage.setImageTintList(backgroundColorSpinner);
            accentImage.setImageTintList(backgroundColorSpinner);
            bottomLeftImage.setImageTintList(backgroundColorSpinner);
            bottomRightImage.setImageTintList(backgroundColorSpinner);


            // Highlight the menu entry of the current mode
            LinearLayout selectedLayout = menuContentRow.findViewWithTag(mode);
            selectedLayout.setAlpha(1F);

            selectedLayout.getChildAt(0).setBackgroundTintList(backgroundColorSpinner);
            TextView tx = (TextView)selectedLayout.getChildAt(1);
            tx.setBackgroundTintList(backgroundColorSpinner);
            tx.setTextColor(accentColor2);

            TextView appNameTextViewPremium =  findViewById(R.id.appNamePremium);
            appNameTextViewPremium.setTextColor(accentColor2);
            ImageView appIconPremiumIV =  findViewById(R.id.appIconPremium);
            appIconPremiumIV.setImageTintList(backgroundColorSpinner);




        } catch (Exception e2) {
            Toast.makeText(getApplicationContext(), e2.toString(), Toast.LENGTH_SHORT).show();
        }




    }

    /**
     * Retints the result views of the current mode. The color derivation at the top must stay in
     * step with applyColorTheme.
     */
    public final void applyModeTint() {

        try {

            int theColor21 = accentColor2;
            int theColor4 = accentColor2;
            accentColor3 = accentColor2;
            overlayColor = accentColor2;

            if (themeName.equals("classic")) {
                theColor21 = Color.parseColor("#00000000");
                theColor4 = Color.parseColor("#B5B5B5");
                accentColor3 = hintColor;
                overlayColor = Color.parseColor("#00000000");
            }



            ColorStateList backgroundColorSpinner = ColorStateList.valueOf(accentColor2);
            ColorStateList theColor3 = ColorStateList.valueOf(accentColor3);
            ColorStateList theColor1 = ColorStateList.valueOf(theColor4);
            ColorStateList theColor42 = ColorStateList.valueOf(theColor21);
            ColorStateList theColor421  = ColorStateList.valueOf(tintColor);



            ImageView rouletteCursorIV =  findViewById(R.id.rouletteCursorIV);
            rouletteCursorIV.setImageTintList(theColor3);

            ImageView rouletteBgFeikIV =  findViewById(R.id.rouletteBgFeikIV);
            rouletteBgFeikIV.setImageTintList(backgroundColorSpinner);

            // The wheel views exist only after the wheel layout has been added to
            // rouletteWheelFrame.
            if(rouletteWheelFrame.getChildCount()>0) {
                rouletteWheelFrame.findViewById(R.id.roulBg).setBackgroundTintList(backgroundColorSpinner);
                decorImage.setImageTintList(backgroundColorSpinner);
                ImageView roulWheelIV =  rouletteWheelFrame.findViewById(R.id.roulWheelIV);
                roulWheelIV.setImageTintList(backgroundColorSpinner);
                ImageView roulCenterIV =  rouletteWheelFrame.findViewById(R.id.roulCenterIV);
                roulCenterIV.setImageTintList(backgroundColorSpinner);

                ImageView roulItemWinIV =  rouletteWheelFrame.findViewById(R.id.roulItemWinIV);
                roulItemWinIV.setImageTintList(backgroundColorSpinner);
                ImageView roulItemWin1IV =  rouletteWheelFrame.findViewById(R.id.roulItemWin1IV);
                roulItemWin1IV.setImageTintList(backgroundColorSpinner);
                ImageView roulItemWin2IV =  rouletteWheelFrame.findViewById(R.id.roulItemWin2IV);
                roulItemWin2IV.setImageTintList(backgroundColorSpinner);

                ImageView rouletteBgFeik2IV = rouletteFrame.findViewById(R.id.rouletteBgFeik2IV);
                rouletteBgFeik2IV.setImageTintList(theColor3);
            }

            ImageView bgForSwipeIV =  findViewById(R.id.bgForSwipeIV);
            bgForSwipeIV.setImageTintList(theColor1);

            ImageView progressStatusIV =  findViewById(R.id.progressStatusIV);
            progressStatusIV.setImageTintMode(PorterDuff.Mode.MULTIPLY);
            progressStatusIV.setImageTintList(backgroundColorSpinner);




        if (mode.equals("number")) {

            // The number text is recolored only while the draw is stopped or cleared.
            if (spinState.equals("stop")||spinState.equals("clear")) {
                mainResultText.setTextColor(accentColor2);
            }
        } else if  (mode.equals("dice")) {

            if (diceImage.getVisibility()==View.VISIBLE) {
                diceImage.setImageTintList(backgroundColorSpinner);
            }

            if (currentCount>0){
                for (int k=0;k<currentCount;k++){
                    // A missing tag returns from the whole method. Dice after the first gap keep
                    // their old tint.
                    ImageButton ImageButton =    resultContainer.findViewWithTag("dice"+Integer.toString(k));
                    if (ImageButton==null) {
                        return;
                    } else {
                        ImageButton.setImageTintList(backgroundColorSpinner);
                    }
                }
            }
        } else if (mode.equals("lot")) {

            // The grid is retinted only when resultContainer has more than 10 children. Below that
            // count this branch does nothing.
            if (resultContainer.getChildCount()>10) {
                LinearLayout resultLayout = resultContainer.findViewWithTag("container");

                for (int k=0;k<resultLayout.getChildCount();k++) {

                    LinearLayout resultLayoutChild = (LinearLayout) resultLayout.getChildAt(k);

                    for (int i=0;i<resultLayoutChild.getChildCount();i++) {

                        historyItemViewChild = resultLayoutChild.getChildAt(i);
                        // Every child must carry a tag. A null tag throws here, the outer catch
                        // shows it as a toast, and the remaining items are not retinted.
                        String tagOfChild = historyItemViewChild.getTag().toString();
                        // Children tagged "used" keep their current tint. Only "lot" and "BINGO"
                        // children are treated as TextViews and get a new text color.
                        if(!tagOfChild.equals("used")) {
                            historyItemViewChild.setBackgroundTintList(backgroundColorSpinner);
                            if(tagOfChild.equals("lot")||tagOfChild.equals("BINGO")) {
                                ((TextView)historyItemViewChild).setTextColor(accentColor2);
                            }
                        }
                    }
                }
            }
        }  else if (mode.equals("coin")) {

            diceImage.setImageTintList(backgroundColorSpinner);

            if (resultContainer.getChildCount()>10) {
                LinearLayout resultLayout = resultContainer.findViewWithTag("container");

                for (int j=0;j<resultLayout.getChildCount();j++) {
                    LinearLayout resultLayoutChild = (LinearLayout) resultLayout.getChildAt(j);
                    for (int i=0;i<resultLayoutChild.getChildCount();i++) {
                        // Each row child is assumed to be a FrameLayout with an ImageView as its
                        // first child, as the coin items built in showCoinResult are.
                        FrameLayout frameLayoutChild = (FrameLayout) resultLayoutChild.getChildAt(i);
                        ImageView IV =  (ImageView)frameLayoutChild.getChildAt(0);
                        IV.setImageTintList(backgroundColorSpinner);
                    }
                }
            }
        }




        } catch (Exception e2) {
            Toast.makeText(getApplicationContext(), e2.toString(), Toast.LENGTH_SHORT).show();
        }



    }



    public void showCoinResult() {

        playSound("sound", soundId2);
        stopSound();
        resetProgress();

        // An empty input falls back to the hint text for the title.
        if(inputEditText.getText().toString().isEmpty()){fullText=inputEditText.getHint().toString();} else {fullText=inputEditText.getText().toString();}
        title.setText(fullText);

        // Results are laid out in a roughly square grid
        int availableScreenWidth = screenWidth - (screenWidth/10);
        // Worked example with screenWidth 1080 and 5 coins: available 972, blockSize 138/5 = 27,
        // gap 97/2 = 48, squareSize 3 because 5 is not a perfect square, and elem 324 - 54 = 270
        // px. A currentCount of 0 divides by zero.
        int blockSize = (availableScreenWidth /7)/ currentCount;
        int gap = (availableScreenWidth /10)/2;
        int squareSize = (int) Math.floor(Math.sqrt((double) currentCount));
        if (currentCount -(squareSize*squareSize)!=0){squareSize++;}
        int elem =(availableScreenWidth/squareSize)-(blockSize*2);
        int rows1;
        if (currentCount ==2){rows1=2;}else{rows1 = squareSize;}

        LinearLayout.LayoutParams paramsRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRowLayout.gravity= Gravity.CENTER;

        LinearLayout.LayoutParams paramsForElem = new LinearLayout.LayoutParams(elem,elem);
        paramsForElem.setMargins(blockSize,blockSize,blockSize,blockSize);

        LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout superLayout = new LinearLayout(this);
        FrameLayout.LayoutParams paramsLinearLayoutFrame = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        superLayout.setLayoutParams(paramsLinearLayoutFrame);

        superLayout.setOrientation(LinearLayout.VERTICAL);
        // applyModeTint finds this grid through the "container" tag and walks its rows.
        superLayout.setTag("container");
        superLayout.setPadding(gap,gap,gap,gap);
        resultContainer.addView(superLayout);

        int counter=0;
        while (counter < currentCount) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(paramsRowLayout);
            superLayout.addView(rowLayout);

            // rows1 is the number of items per row. The break stops at currentCount, so the last
            // row can be shorter. For 5 items the rows hold 3 and 2.
            for (int j=0;j<rows1;j++) {
                counter++;
                View view2 = inflater.inflate(R.layout.result_multi_coin_item,rowLayout,false);
                rowLayout.addView(view2);
                FrameLayout frameLayout = (FrameLayout) view2;
                frameLayout.setLayoutParams(paramsForElem);
                frameLayout.setTag("coin"+Integer.toString(counter-1));

                ImageView imageView = frameLayout.findViewById(R.id.itemIV);

                // The drawable is looked up by name, "coin" plus the item value. itemList must
                // hold at least currentCount entries, or get() throws.
                imageView.setImageResource(getResources().getIdentifier(new StringBuilder("coin").append(itemList.get(counter-1).toString()).toString(), "drawable", getPackageName()));
                m.e_2.a(imageView, ColorStateList.valueOf(accentColor2));

                if (counter ==currentCount) {break;}
            }
        }

        // Shows drawnCount before it is reset to 0 below.
        progressCountText.setText(drawnCount + " / " + currentCount);

        diceImage.setVisibility(View.GONE);

        animationLayer.setBackground(null);
        counterView = null;
        drawnCount =0;

        clearButton.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);

        // The history is saved before the result views are revealed.
        saveHistory();
        revealViews();

    }

    public void showDiceResult() {



        playSound("sound", soundId2);
        stopSound();


        if(inputEditText.getText().toString().isEmpty()){fullText=inputEditText.getHint().toString();} else {fullText=inputEditText.getText().toString();}
        title.setText(fullText+" - "+diceResultText.getText().toString());


        // Results are laid out in a roughly square grid
        int availableScreenWidth = screenWidth - (screenWidth/5);
        // Worked example with screenWidth 1080 and 5 dice: available 864, blockSize 123/5 = 24,
        // gap 86, squareSize 3, elem 288 - 48 = 240 px. A currentCount of 0 throws
        // ArithmeticException here, and nothing in this method catches it.
        int blockSize = (availableScreenWidth /7)/ currentCount;
        int gap = (availableScreenWidth /5)/2;
        int squareSize = (int) Math.floor(Math.sqrt((double) currentCount));
        if (currentCount -(squareSize*squareSize)!=0){squareSize++;}
        int elem =(availableScreenWidth/squareSize)-(blockSize*2);
        int rows1;
        if (currentCount ==2){rows1=2;}else{rows1 = squareSize;}

        LinearLayout.LayoutParams paramsRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRowLayout.gravity= Gravity.CENTER;

        LinearLayout.LayoutParams paramsForElem = new LinearLayout.LayoutParams(elem,elem);
        paramsForElem.setMargins(blockSize,blockSize,blockSize,blockSize);

        LinearLayout superLayout = new LinearLayout(this);
        FrameLayout.LayoutParams paramsLinearLayoutFrame = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        superLayout.setLayoutParams(paramsLinearLayoutFrame);

        superLayout.setOrientation(LinearLayout.VERTICAL);
        superLayout.setTag("container");
        superLayout.setPadding(gap,gap,gap,gap);
        resultContainer.addView(superLayout);

        int counter=0;
        while (counter < currentCount) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setLayoutParams(paramsRowLayout);
            superLayout.addView(rowLayout);

            for (int j=0;j<rows1;j++) {
                counter++;
                View view2 = inflater.inflate(R.layout.result_multi_item,rowLayout,false);
                rowLayout.addView(view2);
                ImageButton IB = (ImageButton) view2;
                IB.setLayoutParams(paramsForElem);
                // The "dice"+index tags are what applyModeTint looks up when it retints dice, so
                // both sides must keep the same scheme.
                IB.setTag("dice"+Integer.toString(counter-1));

                m.e_2.a(IB, ColorStateList.valueOf(accentColor2));
                IB.setImageResource(getResources().getIdentifier(new StringBuilder("dice").append(itemList.get(counter-1).toString()).toString(), "drawable", getPackageName()));

                if (counter ==currentCount) {break;}
            }
        }
        // Must run before counterView is set to null further down. Because the title was built
        // above, the title carries the previous dice total, not this one.
        diceResultText.setText(counterView.getText().toString());
        counterView.getText().toString();

        progressCountText.setText(drawnCount + " / " + currentCount);

        diceImage.setVisibility(View.GONE);

        animationLayer.clearAnimation();
        colorIndex =0;
        counterView = null;
        drawnCount =0;

        clearButton.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);

        saveHistory();
        revealViews();


    }


    /**
     * The border background is set on the UI thread before shareScreen runs in the background and
     * is removed afterwards. Failures in shareScreen are only printed.
     */
    public class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();


            // Unlike the result methods, this takes the raw input with no fallback to the hint.
            fullText=inputEditText.getText().toString();


            b.i.l.q.a(bgLinearLayout, getResources().getDrawable(R.drawable.border_cube));
            b.i.l.q.a(bgLinearLayout, PorterDuff.Mode.MULTIPLY);
            b.i.l.q.a(bgLinearLayout, ColorStateList.valueOf(accentColor2));


        }
        @Override
        public Void doInBackground(Void... params) {

            try {
                shareScreen();
            } catch(final Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            b.i.l.q.a((View) bgLinearLayout, (Drawable) null);

        }


    }

    /**
     * All the work is in onPreExecute, which runs on the thread calling execute(). doInBackground
     * is empty.
     */
    public class PreloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... voids) {

            return null;
        }
    }

    public class RefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            applyTheme(MainTsActivity.this);
        }

        @Override
        public Void doInBackground(Void... voids) {

            return null;
        }


    }



    public class RouletteSnapshotTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Snapshot of the result area
            int width = resultContainer.getWidth();
            int height = resultContainer.getHeight();
            // Runs in onPreExecute so the view is drawn on the UI thread. A container with zero
            // width or height makes createBitmap throw.
            shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(shareBitmap);
            resultContainer.setDrawingCacheEnabled(true);
            resultContainer.draw(c);
            resultContainer.setDrawingCacheEnabled(false);

        }

        @Override
        public Void doInBackground(Void... voids) {

            // shareImage runs off the UI thread and depends on shareBitmap, which onPreExecute has
            // already filled.
            shareImage(MainTsActivity.this);

            return null;


        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            playSound("sound", soundId);
            // Drops the bitmap reference once sharing has finished.
            shareBitmap = null;

            if(mode.equals("roulette")) {

                finishFrameTopImage.setVisibility(View.INVISIBLE);
                accentImage.setVisibility(View.INVISIBLE);
                bottomLeftImage.setVisibility(View.INVISIBLE);
                bottomRightImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Switches to the neighbouring mode after a horizontal swipe longer than a third of the screen
     * width.
     */
    public class ModeSwipeListener implements View.OnTouchListener {
        public float downX;
        public float downY;
        public int modeIndex;
        public Activity context;
        public int SWIPE_THRESHOLD;
        public ModeSwipeListener(Activity context) {
            this.context = context;

             // For example, a screen 1080 px wide gives a threshold of 360 px.
             SWIPE_THRESHOLD=this.context.getResources().getDisplayMetrics().widthPixels/3;
        }

        /**
         * This order decides which mode a swipe opens. Each entry must match the tag that
         * Menu_Fragment receives.
         */
        public String[] modes= {"number","dice","lot","coin","roulette","other","developer"};

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            // Swipes are ignored while a spin is running or while itemList holds results.
            if(spinState.equals("start")||itemList!=null ){
                return false;
            }


            // A mode not in the list leaves modeIndex at its previous value.
            if(mode.equals(modes[0])){
                modeIndex=0;
            }else if(mode.equals(modes[1])){
                modeIndex=1;
            }else if(mode.equals(modes[2])){
                modeIndex=2;
            }else if(mode.equals(modes[3])){
                modeIndex=3;
            }else if(mode.equals(modes[4])){
                modeIndex=4;
            }else if(mode.equals(modes[5])){
                modeIndex=5;
            }else if(mode.equals(modes[6])){
                modeIndex=6;
            }



            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                    // Returning true on ACTION_DOWN is what lets this listener receive the
                    // matching ACTION_UP.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Nothing to do on ACTION_MOVE event
                    return false;
                case MotionEvent.ACTION_UP:

                    float upX = event.getX();
                    float upY = event.getY();
                    float deltaX = downX - upX;
                    // Only horizontal travel counts. deltaX is down minus up, so a negative value
                    // means the finger moved right.
                    if(deltaX != 0 && (Math.abs(deltaX) > SWIPE_THRESHOLD)){
                        // Swiping right opens the previous mode
                        if (deltaX < 0) {
                            if(!swipeLocked){

                                // There is no wrap-around. The first mode has no previous one.
                                if(modeIndex>0){
                                    // This throwaway view exists only to carry the target mode as
                                    // its tag.
                                    View yourView = new View(context);
                                    yourView.setTag(modes[modeIndex-1]);
                                    Menu_Fragment(yourView);
                                }
                            }
                            return true;
                        }
                        // Swiping left opens the next mode
                        if (deltaX > 0) {

                            if(!swipeLocked){
                            // The last mode has no next one.
                            if(modeIndex<modes.length-1){
                                View yourView = new View(context);
                                yourView.setTag(modes[(modeIndex+1)]);
                                Menu_Fragment(yourView);
                            }}
                            return true;
                        }
                    }
                    // Do not consume the event
                    return false;
            }
            return false;
        }
    }


}
