package com.zenlabex.rsrandom;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.k.j;
import b.b.k.m;
import common.app.base.util.DiceHelper;
import app.ui.ProgressAnimationListener;
import java.util.ArrayList;
import java.util.Random;

/**
 * This activity runs every draw mode. mode is static, so it is shared by all instances.
 */
public class MainTsActivity extends j {

    public TextView appNameTextView;
    public String fullText;
    public Boolean canStart;
    public Boolean canClear;
    public View historyItemView;
    public LayoutInflater inflater;
    public TextView countText;
    public Button spinButton;
    public TextView historyText;
    public TextView counterView;
    public int selectedIndex;
    public int currentIndex2;
    public TextView counterText;
    public ImageView diceImage;
    public TextView diceResultText;
    public TextView multipleWinnersText;
    public Random random;
    public ArrayList itemList;

    public FrameLayout contentFrame;
    public TextView minValueView;
    public TextView maxValueView;
    public Boolean multipleWinners;

    public TextView statusText;

    public ImageButton clearButton;
    public FrameLayout settingsFrame;
    public FrameLayout actionFrame;
    public FrameLayout bottomPanel;
    public ImageView altImage;
    public ImageView actionIcon;

    public FrameLayout diceFrame;
    public FrameLayout animationLayer;
    public FrameLayout boardFrame;
    public FrameLayout resultContainer;

    public LinearLayout historyLayout;
    public FrameLayout progressContainer;
    public LinearLayout bgLinearLayout;
    public String dialogText;

    public String animationSetting;
    public String spinState;
    public String historyValue;

    public Animation animation;
    public int accentColor2;
    public int accentColor4;
    public int tintColor;

    public int currentCount;
    public int minValue;
    public int maxValue;
    public Animation animationY0;
    public int animationDurationFactor;
    public int animationDuration;
    public float animationSpeed;
    public float animationScale;
    public int stepCount;
    public Animation clearAnimation;
    public Animation animationA0;
    public Animation animationM0;
    public Boolean animationAutoDuration;
    public Boolean billingReady;

    public int multipleWinnersCount;
    public int drawnCount;
    public int billingAttempts;
    public int colorIndex;
    public int intR1;

    public String noRepeatSetting;
    public int indexB0;
    public String autoModeSetting;
    public String lastResult;
    public int soundId2;
    public int adSoundId;
    public int adCounter;
    /* Modes: dice, number, lot, coin, roulette */
    public static String mode = "number";

    public Boolean isDeveloper;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * The theme is applied in onPreExecute, which runs on the main thread before the empty
     * background step.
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

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }

    /**
     * This is the shared tap handler for the spin button and the center control. It branches first
     * on spinState ("start", "clear", otherwise a new draw) and then on mode.
     */
    public void Start_Total(View view) {

        // Only a fully opaque control reacts, and only while canClear is set. Any other alpha
        // treats the tap as ignored.
        if (view.getAlpha() == 1.0F && canClear) {

            counterView = (TextView) diceFrame.getChildAt(0);
            billingReady = false;
            playViewAnimation(actionFrame);
            // A tap on the center control is handled as if it came from the spin button.
            if (view.getTag().equals("spinCenter")) {
                view = spinButton;
            }

            if (spinState.equals("start")) {
                // A tap while a run is in the "start" state draws nothing new. It only moves
                // currentIndex2 to the final step of the current duration.
                currentIndex2 = animationDuration - 1;
            }
            else {
                // This tap clears the board left by a lot draw and hands the state back to "stop".
                if (spinState.equals("clear")) {
                    spinState = "stop";
                    progressContainer.setVisibility(View.VISIBLE);
                    ImageView progStI = progressContainer.findViewById(R.id.progressStatusIV);

                    DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_clear, progStI);
                    progStI.startAnimation(clearAnimation);
                    resetGame();
                }
                else {
                    if (!canStart) {
                        selectedIndex = Integer.parseInt(mode);
                    }

                    altImage.setImageTintList(ColorStateList.valueOf(tintColor));
                    if (mode.equals("dice")) {
                        // A new step runs unless auto mode is OFF and every value of the run has
                        // already been shown. In that case control falls through to showing the
                        // final result.
                        if (!autoModeSetting.equals("OFF") || drawnCount != currentCount) {
                            setProgressLock(Boolean.valueOf(true));
                            currentIndex2 = 0;
                            diceResultText.setVisibility(View.VISIBLE);
                            diceResultText.setText(Integer.toString(colorIndex));
                            contentFrame.setVisibility(View.INVISIBLE);
                            settingsFrame.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.GONE);
                            boardFrame.setVisibility(View.VISIBLE);
                            spinButton.setText(R.string.stop);
                            spinButton.setTag("stop");
                            DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_stop, actionIcon);
                            spinState = "start";
                            maxValueView.setEnabled(false);
                            minValueView.setEnabled(false);
                            clearButton.setVisibility(View.VISIBLE);

                            // The count is re-read from its field on every tap rather than fixed
                            // at the start of a run.
                            currentCount = DiceHelper.readInt(countText);
                            DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);
                            // Values are drawn only in auto mode or on the first step of a manual
                            // run. Later manual steps reveal the list drawn here one entry at a
                            // time.
                            if (autoModeSetting.equals("ON") || drawnCount == 0) {
                                colorIndex = 0;
                                itemList = new ArrayList();
                                random = new Random();
                                int i2 = 0;
                                for (int i0 = 0; i0 < currentCount; i0++) {
                                    // Each die is 1..6. The sum is shown at once, for example 2, 5
                                    // and 6 give 13.
                                    selectedIndex = random.nextInt(6) + 1;

                                    itemList.add(selectedIndex);
                                    // historyValue only grows here; each value is appended with a
                                    // trailing space.
                                    historyValue = historyValue + selectedIndex + " ";
                                    i2 = i2 + selectedIndex;
                                }

                                counterView.setText(Integer.toString(i2));

                                // A fresh row is added for this run. Manual steps insert each
                                // revealed item into the last child of containerMultiLL, so the
                                // row must exist first.
                                LinearLayout multiLinear0 = new LinearLayout(MainTsActivity.this);
                                multiLinear0.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 17.0F));

                                ((LinearLayout) findViewById(R.id.containerMultiLL)).addView(multiLinear0);

                            }
                            if (animationSetting.equals("ON")) {
                                if (animationAutoDuration) {
                                    // Worked example: a random 7 with factor 10 and accentColor4 5
                                    // gives a duration of 75.
                                    animationDuration = new Random().nextInt(20) * animationDurationFactor + accentColor4;
                                }
                                else {
                                    // The stored duration is a string that defaults to "3". A
                                    // non-numeric value makes parseInt throw
                                    // NumberFormatException.
                                    animationDuration = Integer.parseInt(prefs.getString("ANIMATION DURATION", "3")) * animationDurationFactor + accentColor4;
                                }

                                diceImage.setVisibility(View.VISIBLE);
                                diceImage.startAnimation(animationM0);
                                animationLayer.startAnimation(animationY0);
                                if (currentCount > 1) {
                                    bottomPanel.setVisibility(View.VISIBLE);
                                }
                                playLoopingSound(adSoundId);
                                startProgressAnimation();
                                return;
                            } else {
                                // With animation off the state goes straight to "stop". Auto mode
                                // adds up all values at once; colorIndex was zeroed when they were
                                // drawn.
                                spinState = "stop";
                                if (autoModeSetting.equals("ON")) {
                                    drawnCount = currentCount;
                                    for (int i4 = 0; i4 < itemList.size(); i4++) {
                                        colorIndex = Integer.parseInt(itemList.get(i4).toString()) + colorIndex;
                                        diceResultText.setText(Integer.toString(colorIndex));
                                    }
                                } else if (drawnCount < currentCount) {
                                    diceImage.setVisibility(View.VISIBLE);
                                    bottomPanel.setVisibility(View.VISIBLE);
                                    selectedIndex = DiceHelper.pickAt(itemList, drawnCount);
                                    colorIndex = colorIndex + selectedIndex;
                                    diceResultText.setText(Integer.toString(colorIndex));
                                    m.e_2.a(diceImage, ColorStateList.valueOf(accentColor2));

                                    int i6 = getResources().getIdentifier(DiceHelper.startBuilder("dice").append(selectedIndex).toString(), "drawable", getPackageName());
                                    diceImage.setImageResource(i6);

                                    LinearLayout multiLinear0 = (LinearLayout) findViewById(R.id.containerMultiLL);
                                    View itemView = inflater.inflate(R.layout.result_multi_item, multiLinear0, false);
                                    ((LinearLayout) multiLinear0.getChildAt(multiLinear0.getChildCount() - 1)).addView(itemView);

                                    ((ImageButton) itemView).setImageResource(i6);
                                    spinButton.setText(R.string.next);
                                    spinButton.setTag("next");
                                    DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_next, actionIcon);
                                    clearButton.setVisibility(View.VISIBLE);
                                    playSound("sound", soundId2);

                                    drawnCount = drawnCount + 1;
                                    DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                                    return;
                                } else if (drawnCount != currentCount) {
                                    return;
                                }
                            }
                        }
                        // This is reached once every value is shown, or in auto mode without
                        // animation.
                        showDiceResult();
                    } else if (mode.equals("number")) {

                        String str0 = "";
                        // Empty bound fields fall back to their hints before being parsed.
                        if (DiceHelper.textEquals(minValueView, "")) {
                            minValueView.setText(minValueView.getHint());
                        }
                        if (DiceHelper.textEquals(maxValueView, "")) {
                            maxValueView.setText(maxValueView.getHint());
                        }
                        if (!(DiceHelper.textEquals(minValueView, "") || DiceHelper.textEquals(maxValueView, ""))) {
                            minValue = DiceHelper.readInt(minValueView);
                            maxValue = DiceHelper.readInt(maxValueView);
                            // The bounds are saved as entered, before any ordering, so they come
                            // back exactly as typed.
                            prefsEditor = prefs.edit();
                            prefsEditor.putInt("RANDOM MIN VALUE", minValue);
                            prefsEditor.putInt("RANDOM MAX VALUE", maxValue);
                            prefsEditor.apply();
                            if (maxValue >= minValue) {
                                // intR1 is always the non-negative span between the two bounds.
                                // For example, 3 and 10 give 7, which means 8 possible values.
                                intR1 = maxValue - minValue;
                            } else {
                                intR1 = minValue - maxValue;
                            }
                        }
                        if (!autoModeSetting.equals("OFF") || drawnCount != currentCount) {
                            setProgressLock(Boolean.valueOf(true));
                            appNameTextView.setMaxLines(1);
                            currentIndex2 = 0;
                            appNameTextView.setText("");
                            selectedIndex = 0;
                            contentFrame.setVisibility(View.INVISIBLE);
                            settingsFrame.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.GONE);
                            boardFrame.setVisibility(View.VISIBLE);
                            spinButton.setAlpha(1.0F);
                            spinButton.setText(R.string.stop);
                            spinButton.setTag("stop");
                            DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_stop, actionIcon);
                            actionFrame.setAlpha(1.0F);
                            spinState = "start";
                            maxValueView.setEnabled(false);
                            minValueView.setEnabled(false);
                            clearButton.setVisibility(View.VISIBLE);

                            currentCount = DiceHelper.readInt(countText);
                            // With no-repeat on, the count is capped at the number of distinct
                            // values in the range, intR1 + 1. For example, range 1..5 with a count
                            // of 8 becomes 5. Without this cap the duplicate search below could
                            // never finish once every value is taken.
                            if (noRepeatSetting.equals("ON") && currentCount > 1 && currentCount > (intR1 + 1)) {
                                currentCount = intR1 + 1;
                            }
                            DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);
                            if (autoModeSetting.equals("ON") || drawnCount == 0) {
                                itemList = new ArrayList();
                                random = new Random();
                                for (int i0 = 0; i0 < currentCount; i0++) {
                                    // nextInt(intR1 + 1) yields 0..intR1 inclusive, and that is
                                    // offset by the smaller bound. So min 10, max 3 gives intR1 7
                                    // and values 3..10. The range works in either field order.
                                    selectedIndex = random.nextInt(intR1 + 1);
                                    if (maxValue >= minValue) {
                                        selectedIndex = selectedIndex + minValue;
                                    } else {
                                        selectedIndex = selectedIndex + maxValue;
                                    }
                                    if (noRepeatSetting.equals("ON")) {
                                        // Move on to the next value, wrapping within the range, until it has not been drawn yet.
                                        boolean duplicate = true;
                                        // Each collision moves the candidate up by one and wraps
                                        // from the larger bound back to the smaller one, then
                                        // rescans the whole list. The cap above guarantees a free
                                        // value exists, so the loop ends.
                                        while (duplicate) {
                                            duplicate = false;
                                            for (int i2 = 0; i2 < itemList.size(); i2++) {
                                                if (selectedIndex == DiceHelper.pickAt(itemList, i2)) {
                                                    selectedIndex = selectedIndex + 1;
                                                    if (maxValue >= minValue && selectedIndex > maxValue) {
                                                        selectedIndex = minValue;
                                                    } else if (minValue > maxValue && selectedIndex > minValue) {
                                                        selectedIndex = maxValue;
                                                    }
                                                    duplicate = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    itemList.add(selectedIndex);
                                    historyValue = historyValue + selectedIndex + " ";
                                    // Values are joined with two spaces; the trim below drops the
                                    // separator left in front of the first one.
                                    str0 = DiceHelper.withSeparator(str0, "  ").append(selectedIndex).toString();
                                }
                                String str6 = str0.trim();
                                counterView.setText(str6);
                            }
                            if (animationSetting.equals("ON")) {
                                if (animationAutoDuration) {
                                    animationDuration = new Random().nextInt(20) * animationDurationFactor + accentColor4;
                                }
                                else {
                                    animationDuration = Integer.parseInt(prefs.getString("ANIMATION DURATION", "3")) * animationDurationFactor + accentColor4;
                                }
                                appNameTextView.setVisibility(View.VISIBLE);
                                appNameTextView.startAnimation(animationM0);

                                if (currentCount > 1) {
                                    bottomPanel.setVisibility(View.VISIBLE);
                                }
                                playLoopingSound(adSoundId);
                                startProgressAnimation();
                                return;
                            }
                            else {
                                spinState = "stop";
                                if (autoModeSetting.equals("ON")) {
                                    int drawn = currentCount;
                                    drawnCount = drawn;
                                } else if (currentCount == 1) {
                                    drawnCount = currentCount;
                                } else if (drawnCount < currentCount) {
                                    bottomPanel.setVisibility(View.VISIBLE);
                                    selectedIndex = DiceHelper.pickAt(itemList, drawnCount);
                                    appNameTextView.setText(Integer.toString(selectedIndex));
                                    appNameTextView.setTextColor(accentColor2);
                                    // lastResult builds the revealed sequence. Trimming removes
                                    // the leading separator when it starts empty, so "" becomes
                                    // "5" rather than "  5".
                                    String str3 = lastResult + "  " + Integer.toString(selectedIndex);
                                    lastResult = str3;
                                    String trimmed = str3.trim();
                                    lastResult = trimmed;
                                    historyText.setText(trimmed);
                                    spinButton.setText(R.string.next);
                                    spinButton.setTag("next");
                                    DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_next, actionIcon);
                                    clearButton.setVisibility(View.VISIBLE);

                                    playSound("sound", soundId2);
                                    drawnCount = drawnCount + 1;
                                    DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                                    return;
                                } else if (drawnCount != currentCount) {
                                    return;
                                }
                            }
                        }
                        resetResult();
                    }
                    else if (mode.equals("lot")) {
                        settingsFrame.setVisibility(View.GONE);
                        historyLayout.setVisibility(View.GONE);
                        contentFrame.setVisibility(View.INVISIBLE);
                        setProgressLock(Boolean.valueOf(true));
                        // The "clear" state makes the next tap take the reset branch at the top of
                        // this method.
                        spinState = "clear";
                        spinButton.setAlpha(1.0F);
                        spinButton.setText(R.string.clear);
                        spinButton.setTag("clear");
                        DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_clear, actionIcon);
                        actionFrame.setAlpha(1.0F);
                        counterView.setText("");
                        currentCount = DiceHelper.readInt(countText);
                        itemList = new ArrayList();
                        int i0 = 0;

                        // Lots are held as zero-based indices 0..currentCount-1, and winners are
                        // recorded by these indices.
                        for (int i2 = 0; i2 < currentCount; i2++) {
                            itemList.add(i2);
                        }

                        random = new Random();
                        if (multipleWinners) {
                            multipleWinnersCount = DiceHelper.readInt(multipleWinnersText);

                            // There cannot be more winners than lots. The corrected value is
                            // written back to the field and to preferences so later runs start
                            // from it.
                            if (multipleWinnersCount > currentCount) {
                                multipleWinnersCount = currentCount;
                                multipleWinnersText.setText(Integer.toString(multipleWinnersCount));
                                prefsEditor = prefs.edit();
                                prefsEditor.putInt("MULTIPLE WINNERS VALUE", multipleWinnersCount);
                                prefsEditor.apply();
                            }

                            if (multipleWinnersCount > 1) {
                                // Each winner is removed from itemList after being picked, so one
                                // draw never repeats a lot. The cap above keeps the loop from
                                // running out of lots.
                                while (i0 < multipleWinnersCount) {
                                    selectedIndex = random.nextInt(itemList.size());
                                    String s0 = itemList.get(selectedIndex).toString();
                                    itemList.remove(selectedIndex);
                                    dialogText = DiceHelper.joinParts(new StringBuilder(), dialogText, "-", s0, "-");
                                    i0++;
                                }
                            }
                            else if (multipleWinnersCount == 1) {
                                // A single winner is drawn straight from 0..currentCount-1 without
                                // touching itemList.
                                selectedIndex = random.nextInt(currentCount);
                                dialogText = dialogText + "-" + Integer.toString(selectedIndex) + "-";
                            }
                        }
                        else {
                            // Without the multiple-winners option there is always exactly one
                            // winner.
                            multipleWinnersCount = 1;
                            selectedIndex = random.nextInt(currentCount);
                            dialogText = dialogText + "-" + Integer.toString(selectedIndex) + "-";
                        }
                        // drawnCount counts revealed winners here, so the counter starts at "0 /
                        // winners".
                        drawnCount = 0;
                        DiceHelper.appendAndShow(multipleWinnersCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                        // Lay the lots out in a roughly square grid.
                        int i44 = billingAttempts - billingAttempts / 10;
                        // currentCount must be at least 1 here. It is a divisor, and nextInt above
                        // also requires a positive bound.
                        final int i5 = i44 / 7 / currentCount;
                        final int i6 = i44 / 10 / 2;
                        // The column count is the ceiling of the square root of the lot count. For
                        // example, 10 lots give 3 + 1 = 4 columns, while 9 lots give exactly 3.
                        int i33 = (int) Math.floor(Math.sqrt((double) currentCount));
                        if ((currentCount - i33 * i33) != 0) {
                            i33 = i33 + 1;
                        }
                        int i3 = i44 / i33 - (i5 * 2);
                        if (currentCount == 1) {
                            // A single lot gets half the usable width instead of the per-column
                            // size.
                            i3 = i44 / 2;
                        }
                        if (currentCount == 2) {
                            i33 = 2;
                        }

                        final LinearLayout.LayoutParams llp0 = new LinearLayout.LayoutParams(-2, -2);

                        llp0.gravity = 17;
                        final LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(i3, i3);

                        llp1.setMargins(i5, i5, i5, i5);

                        LinearLayout ll = new LinearLayout(MainTsActivity.this);

                        ll.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
                        ll.setOrientation(1);
                        ll.setTag("container");
                        ll.setPadding(i6, i6, i6, i6);
                        resultContainer.addView(ll);

                        int lotNumber = 0;
                        while (lotNumber < currentCount) {
                            LinearLayout ll2 = new LinearLayout(MainTsActivity.this);
                            ll2.setLayoutParams(llp0);
                            ll.addView(ll2);

                            for (int column = 0; column < i33; column++) {
                                lotNumber++;
                                historyItemView = inflater.inflate(R.layout.result_multi_lot_item_new, ll2, false);
                                b.i.l.q.a(historyItemView, PorterDuff.Mode.MULTIPLY);
                                b.i.l.q.a(historyItemView, ColorStateList.valueOf(accentColor2));
                                ll2.addView(historyItemView);

                                TextView mTextView = (TextView) historyItemView;
                                mTextView.setLayoutParams(llp1);
                                mTextView.setText(Integer.toString(lotNumber));
                                mTextView.setTextColor(accentColor2);

                                // Lots are numbered from 1 on screen, but winners were stored as
                                // zero-based indices, hence lotNumber - 1. The surrounding dashes
                                // keep "-1-" from matching inside "-11-".
                                StringBuilder stringBuilder = DiceHelper.startBuilder("-").append(Integer.toString(lotNumber - 1)).append("-");
                                mTextView.setTag(dialogText.contains(stringBuilder.toString()) ? "BINGO" : "lot");
                                // The last row may be shorter than i33. Forcing column to i33 ends
                                // the row as soon as every lot has been placed.
                                if (lotNumber >= currentCount) {
                                    column = i33;
                                }
                            }
                        }
                        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_total);
                        animation.setDuration(50L);

                        animation.setAnimationListener(new ProgressAnimationListener(MainTsActivity.this));

                        playSound("sound", indexB0);
                    }
                    else if (mode.equals("coin")) {

                        if (!autoModeSetting.equals("OFF") || drawnCount != currentCount) {

                            setProgressLock(Boolean.valueOf(true));
                            animationLayer.setBackground(getResources().getDrawable(R.drawable.coin_total));
                            currentIndex2 = 0;
                            contentFrame.setVisibility(View.INVISIBLE);
                            settingsFrame.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.GONE);
                            boardFrame.setVisibility(View.VISIBLE);
                            spinButton.setText(R.string.stop);
                            spinButton.setTag("stop");
                            DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_stop, actionIcon);
                            spinState = "start";
                            maxValueView.setEnabled(false);
                            minValueView.setEnabled(false);
                            clearButton.setVisibility(View.VISIBLE);

                            currentCount = DiceHelper.readInt(countText);
                            DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);
                            if (autoModeSetting.equals("ON") || drawnCount == 0) {
                                itemList = new ArrayList();
                                random = new Random();
                                String str0 = "";
                                String coinName = "";
                                for (int i0 = 0; i0 < currentCount; i0++) {
                                    // 0 and 1 are the two faces. They select the names used in
                                    // history and the drawables "coin0"/"coin1" and
                                    // "coin_full0"/"coin_full1".
                                    selectedIndex = random.nextInt(2);
                                    itemList.add(selectedIndex);
                                    if (selectedIndex == 0) {
                                        coinName = "Dollar";
                                    } else if (selectedIndex == 1) {
                                        coinName = "Euro";
                                    }
                                    historyValue = DiceHelper.joinParts(new StringBuilder(), historyValue, coinName, " ");
                                    str0 = DiceHelper.withSeparator(str0, "  ").append(selectedIndex).toString();
                                }
                                String str6 = str0.trim();
                                counterView.setText(str6);
                                LinearLayout multiLinear0 = new LinearLayout(MainTsActivity.this);
                                multiLinear0.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 17.0F));
                                ((LinearLayout) findViewById(R.id.containerMultiLL)).addView(multiLinear0);
                            }
                            if (animationSetting.equals("ON")) {
                                if (animationAutoDuration) {
                                    // Coin runs are shorter. The auto duration is halved and the
                                    // stored one is quartered. The multiplication happens before
                                    // the integer division, so 3 × 40 / 4 gives 30 before
                                    // accentColor4 is added.
                                    animationDuration = (new Random().nextInt(20) * animationDurationFactor / 2 + accentColor4);
                                }
                                else {
                                    animationDuration = (Integer.parseInt(prefs.getString("ANIMATION DURATION", "3")) * animationDurationFactor / 4 + accentColor4);
                                }
                                diceImage.setVisibility(View.VISIBLE);
                                animationLayer.setBackground(getResources().getDrawable(R.drawable.coin_total));
                                animationLayer.startAnimation(animationA0);

                                if (currentCount > 1) {
                                    bottomPanel.setVisibility(View.VISIBLE);
                                }
                                playLoopingSound(adSoundId);
                                startProgressAnimation();
                                return;
                            } else {
                                spinState = "stop";
                                if (autoModeSetting.equals("ON")) {
                                    drawnCount = currentCount;
                                } else if (drawnCount < currentCount) {
                                    m.e_2.a(diceImage, ColorStateList.valueOf(accentColor2));

                                    diceImage.setVisibility(View.VISIBLE);
                                    bottomPanel.setVisibility(View.VISIBLE);
                                    selectedIndex = DiceHelper.pickAt(itemList, drawnCount);
                                    int i5 = getResources().getIdentifier(DiceHelper.startBuilder("coin").append(selectedIndex).toString(), "drawable", getPackageName());
                                    diceImage.setImageResource(i5);
                                    LinearLayout multiLinear0 = (LinearLayout) findViewById(R.id.containerMultiLL);
                                    View itemView = inflater.inflate(R.layout.result_multi_item, multiLinear0, false);
                                    ((LinearLayout) multiLinear0.getChildAt(multiLinear0.getChildCount() - 1)).addView(itemView);
                                    int i6 = getResources().getIdentifier(DiceHelper.startBuilder("coin_full").append(selectedIndex).toString(), "drawable", getPackageName());
                                    ((ImageButton) itemView).setImageResource(i6);
                                    spinButton.setText(R.string.next);
                                    spinButton.setTag("next");
                                    DiceHelper.loadIcon(MainTsActivity.this, R.drawable.ic_next, actionIcon);
                                    clearButton.setVisibility(View.VISIBLE);

                                    playSound("sound", soundId2);
                                    drawnCount = drawnCount + 1;
                                    DiceHelper.appendAndShow(currentCount, new StringBuilder().append(drawnCount).append(" / "), counterText);

                                    return;
                                } else if (drawnCount != currentCount) {
                                    return;
                                }
                            }
                        }
                        showCoinResult();
                    }
                    else if (mode.equals("roulette")) {
                        startSpin(view.getTag().equals("spinCenter") ? "spinCenter" : "spinButton");
                    }
                }
            }
        }
    }

}
