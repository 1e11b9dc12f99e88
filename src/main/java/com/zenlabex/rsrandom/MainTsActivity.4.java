package com.zenlabex.rsrandom;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b.b.k.j;
import b.b.k.m;
import app.util.DiceHelper;
import app.ui.CancelDialogListener;
import app.ui.DismissDialogListener;
import app.ui.SaveItemListener;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Random;

public class MainTsActivity extends j {

	public static String mode = "number";
	public FrameLayout rouletteFrame;
	public Point screenSize;
	public LayoutInflater inflater;
	public ImageView rouletteImage;
	public String[] itemLabels;
	public ImageView decorImage;
	public ImageView centerImage;
	public String premiumTitle;
	public ImageView overlayImage;
	public String currentLabel;
	public Button spinButton;
	public FrameLayout actionFrame;
	public FrameLayout progressContainer;
	public int soundKeyId;
	public int billingState;
	public LinearLayout listLayout;
	public int clickSoundId;
	public LinearLayout panelLayout;
	public int extraCount;
	public Boolean isActive;
	public Snackbar snackbar;
	public String lastValue;
	public float scaleFactor;
	public int segmentCount;
	public boolean isPremium;
	public String[] settingValues;
	public Animation fadeAnimation;
	public Animation clearAnimation;
	public Animation clickAnimation;
	public int soundVolume;
	public String themeName;
	public int accentColor2;
	public int accentColor3;
	public String spinState;
	public int currentIndex;
	public String resultText;
	public String activeInputKey;
	public int[] backgroundResIds;
	public LinearLayout dialogRow;
	public Dialog settingsDialog;
	public Dialog itemDialog;
	public ArrayList choiceList;
	public ArrayList activeItems;
	public int maxCount;
	public float disabledAlpha;
	public View historyItemView;
	public TextView infoText;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public Boolean canClear;
	public int stepValue;
	public int clearButtonTint;
	public int buttonTint;
	public int tintColor;
	public SeekBar.OnSeekBarChangeListener seekBarListener;

	/**
	 * The theme is applied in onPreExecute, on the UI thread; the background step does no work.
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
		public void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}

	public class ReloadTask extends AsyncTask<Void, Void, Void> {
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
		public void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}

	public void Roulette_Edit_Item(final View view) {
		String tag = view.getTag().toString();
		if (tag.equals("edit") || tag.equals("add")) {
			itemDialog = new Dialog(this, R.style.TsDialogAplha);
			itemDialog.setContentView(R.layout.ts_roulette_add_edit_item);

			itemDialog.findViewById(R.id.parentFL).setLayoutParams(new LinearLayout.LayoutParams(screenSize.x, screenSize.y));
			itemDialog.show();
			((ScrollView) itemDialog.findViewById(R.id.sv)).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return true;
				}
			});
			b.i.l.q.a(itemDialog.findViewById(R.id.rouletteAddEditItemFL), ColorStateList.valueOf(tintColor));
			m.e_2.a((ImageView) itemDialog.findViewById(R.id.addItemSaveIV), ColorStateList.valueOf(accentColor3));
			m.e_2.a((ImageView) itemDialog.findViewById(R.id.textClearIV), ColorStateList.valueOf(clearButtonTint));

			EditText editText = (EditText) itemDialog.findViewById(R.id.itemET);
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					if (i2 == 1) {
						itemDialog.findViewById(R.id.textClearIV).setVisibility(View.VISIBLE);
					} else if (i2 == 0) {
						itemDialog.findViewById(R.id.textClearIV).setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			});
			if (tag.equals("edit")) {
				// The row is the grandparent of the tapped edit button; keeping it in
				// historyItemView tells the save branch to update in place, while null means add a
				// new row.
				editText.setText(((TextView) ((View) view.getParent().getParent()).findViewById(R.id.itemNameTV)).getText().toString());
				historyItemView = (View) view.getParent().getParent();
			} else {
				historyItemView = null;
			}
			if (editText.getText().toString().length() > 0) {
				itemDialog.findViewById(R.id.textClearIV).setVisibility(View.VISIBLE);
			}
			editText.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
		} else if (tag.equals("itemSave")) {
			String item = ((TextView) itemDialog.findViewById(R.id.itemET)).getText().toString();
			// Empty text is ignored and the dialog stays open.
			if (item.equals("")) {
				return;
			}
			if (historyItemView != null) {
				((TextView) historyItemView.findViewById(R.id.itemNameTV)).setText(item);
				// The row tag is its index in activeItems, so the edited name replaces the entry
				// at that same position.
				int position = Integer.parseInt(historyItemView.getTag().toString());
				activeItems.set(position, item);
				itemDialog.dismiss();
				itemDialog = null;
				historyItemView = null;
			} else {
				LinearLayout layout = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
				View addItem = inflater.inflate(R.layout.ts_roulette_edit_item, layout, false);
				addItem.setBackgroundResource(backgroundResIds[1]);
				addItem.setBackgroundTintList(ColorStateList.valueOf(accentColor2));
				addItem.setBackgroundTintList(ColorStateList.valueOf(accentColor3));
				addItem.setBackgroundResource(backgroundResIds[1]);

				ImageView imageView = (ImageView) addItem.findViewById(R.id.bgIV);
				imageView.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
				imageView.setImageTintList(ColorStateList.valueOf(accentColor3));

				// The new row's tag is the list size before the add, which is the index the item
				// gets in activeItems just below.
				int counter = activeItems.size();
				addItem.setTag(Integer.toString(counter));
				((TextView) addItem.findViewById(R.id.itemNumberTV)).setText(Integer.toString(counter + 1) + ". ");
				((TextView) addItem.findViewById(R.id.itemNameTV)).setText(item);
				layout.addView(addItem);
				activeItems.add(item);
				segmentCount = activeItems.size();
				String maxCountString;
				// The counter shows the larger of the item count and maxCount, so with maxCount 10
				// it reads "4 / 10" for 4 items and "12 / 12" for 12; the add button is hidden
				// once the count reaches maxCount.
				if (segmentCount >= maxCount) {
					maxCountString = Integer.toString(segmentCount);
					settingsDialog.findViewById(R.id.addItemIV).setVisibility(View.GONE);
				} else {
					maxCountString = Integer.toString(maxCount);
				}
				((TextView) settingsDialog.findViewById(R.id.counterTV)).setText(Integer.toString(segmentCount) + " / " + maxCountString);
				itemDialog.dismiss();
				itemDialog = null;
			}
		} else if (tag.equals("itemDelete")) {
			if (currentLabel.equals("")) {
				showToast(getResources().getString(R.string.select_items_to_be_deleted));
				return;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.continue_deleting));
				builder.setCancelable(true);
				builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						playSound("sound", soundKeyId);
						// Drop the first and last character, then split the selected tags on "--"
						String value = currentLabel.substring(1, currentLabel.length());
						String value1 = value.substring(0, (value.length() - 1));
						itemLabels = value1.split("--");
						dialogRow = (LinearLayout) settingsDialog.findViewById(R.id.containerLL);
						// Every selected row is removed before any renumbering, because rows are
						// found by their index tag and renumbering first would make later tags
						// match the wrong rows.
						for (int i = 0; i < itemLabels.length; i++) {
							View view = dialogRow.findViewWithTag(itemLabels[i]);
							dialogRow.removeView(view);
						}
						// Renumber the remaining rows and rebuild the item list
						activeItems = new ArrayList();
						for (int i = 0; i < dialogRow.getChildCount(); i++) {
							View viewGroup = (View) dialogRow.getChildAt(i);
							viewGroup.setTag(Integer.toString(i));
							((TextView) viewGroup.findViewById(R.id.itemNumberTV)).setText(Integer.toString(i + 1) + ". ");
							String item = ((TextView) viewGroup.findViewById(R.id.itemNameTV)).getText().toString();
							activeItems.add(item);
						}
						CheckBox CHB = (CheckBox) settingsDialog.findViewById(R.id.totalCHB);
						if (CHB.isChecked()) {
							CHB.setChecked(false);
							CHB.setAlpha(disabledAlpha);
						}
						currentLabel = "";
						itemLabels = null;
						dialogRow = null;
						if (!themeName.equals("classic")) {
							progressContainer.setVisibility(View.VISIBLE);
							ImageView iv = progressContainer.findViewById(R.id.progressStatusIV);
							DiceHelper.setDrawable(MainTsActivity.this, R.drawable.ic_clear, iv);
							iv.startAnimation(clearAnimation);
						}
						int total = activeItems.size();
						String max;
						if (total >= maxCount) {
							max = Integer.toString(total);
						} else {
							max = Integer.toString(maxCount);
						}
						((TextView) settingsDialog.findViewById(R.id.counterTV)).setText(Integer.toString(total) + " / " + max);
						TextView textView = (TextView) settingsDialog.findViewById(R.id.deleteCounterTV);
						textView.setText("[ 0 ]");
						textView.setVisibility(View.GONE);
						if (total < maxCount) {
							settingsDialog.findViewById(R.id.addItemIV).setVisibility(View.VISIBLE);
						}
					}
				});
				builder.create().show();
			}
		} else if (tag.equals("save")) {
			// The edited list replaces choiceList and activeItems is cleared, so a later save with
			// no edits reuses the last saved list.
			if (activeItems != null) {
				choiceList = activeItems;
				activeItems = null;
			}
			premiumTitle = "";
			// Items are stored joined with a trailing "%@" after each, e.g. ["a","b"] becomes
			// "a%@b%@"; this is the same form that the shuffle compares against.
			for (int i = 0; i < choiceList.size(); i++) {
				premiumTitle += choiceList.get(i).toString() + "%@";
			}
			segmentCount = choiceList.size();
			prefsEditor = prefs.edit();
			prefsEditor.putString("ROULETTE ITEMS", premiumTitle);
			prefsEditor.apply();
			settingsDialog.dismiss();
			settingsDialog = null;
			ImageView iv = rouletteFrame.findViewById(R.id.rouletteCenterSpinIV);
			// With fewer than two items the roulette cannot spin: the wheel images are cleared,
			// the center shows an add icon and its tag marks it as empty.
			if (segmentCount < 2) {
				centerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
				iv.setTag("nullRoulette");
				rouletteImage.setImageDrawable(null);
				decorImage.setImageDrawable(null);
				spinButton.setAlpha(0.9f);
				actionFrame.setAlpha(0.5f);
				return;
			} else {
				String drawable = "roulette_center_" + themeName;
				centerImage.setImageResource(getResources().getIdentifier(drawable, "drawable", getPackageName()));
				iv.setTag("spinCenter");
				spinButton.setAlpha(1f);
				actionFrame.setAlpha(1f);
				activeInputKey = "mix";
				new BuildRouletteViewsTask().execute(new Void[0]);
			}
		} else if (tag.equals("back")) {
			String message = getResources().getString(R.string.save_changes);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message);
			builder.setCancelable(true);
			builder.setNeutralButton(R.string.cancel, new CancelDialogListener(this));
			builder.setNegativeButton(R.string.no, new DismissDialogListener(this));
			builder.setPositiveButton(R.string.yes, new SaveItemListener(this));
			builder.create().show();
		}
		// Reached for every tag except the early returns: empty item text, nothing selected for
		// deletion, and saving fewer than two items.
		playSound("sound", billingState);
	}

	public void Roulette_Mix_Items(final View view) {
		// Shuffling only runs in roulette mode, with at least two items, and not while a spin is
		// in progress.
		if (segmentCount < 2 || !mode.equals("roulette") || spinState.equals("start")) {
			return;
		}
		canClear = false;
		view.startAnimation(clickAnimation);
		String list = "";
		// With two items the only other order is the swap, so no random draw is needed.
		if (segmentCount == 2) {
			list = choiceList.get(1).toString() + "%@" + choiceList.get(0).toString();
		} else {
			// The copy is consumed by the draw, which leaves choiceList itself untouched.
			ArrayList slave = new ArrayList();
			for (int i = 0; i < choiceList.size(); i++) {
				slave.add(choiceList.get(i));
			}
			for (int i = 0, n = slave.size(); i < n; i++) {
				// Drawing a random index from the shrinking copy and removing it picks each item
				// exactly once, so the result is a full reordering without repeats.
				int vacant = new Random().nextInt(slave.size());
				list += slave.get(vacant).toString() + "%@";
				slave.remove(vacant);
			}
		}
		// Shuffle again when the new order matches the current one
		if (list.equals(premiumTitle)) {
			// A fresh View is passed so the retry's click animation runs on a view that is not on
			// screen.
			Roulette_Mix_Items(new View(this));
		} else {
			prefsEditor = prefs.edit();
			prefsEditor.putString("ROULETTE ITEMS", list);
			prefsEditor.apply();
			playSound("sound", billingState);
			activeInputKey = "mix";
			new BuildRouletteViewsTask().execute(new Void[0]);
		}
	}

	public void Roulette_Repeat_No(View view) {
		String name = view.getTag().toString();
		String value, modeName = getResources().getString(R.string.mode) + " '" + getResources().getString(R.string.no_repetitions) + "' ";
		canClear = false;
		view.startAnimation(clickAnimation);
		// The tag holds the current on/off state as "true" or "false"; switching off is always
		// allowed, switching on requires isPremium.
		if (Boolean.parseBoolean(name) || isPremium) {
			playSound("soundKey", billingState);
			boolean value1 = !Boolean.parseBoolean(name);
			value = Boolean.toString(value1);
			view.setTag(value);
			((ImageButton) view).setImageResource(getResources().getIdentifier("checkbox_repeat_" + value, "drawable", getPackageName()));
			String onOff = value1 ? getResources().getString(R.string.switched_on) : getResources().getString(R.string.switched_off);
			showToast(modeName + onOff);
		} else {
			value = modeName + getResources().getString(R.string.only_for).toLowerCase() + " " + getResources().getString(R.string.premium_en).toUpperCase();
			showToast(value);
		}
	}

	public void Roulette_Settings(View view) {
		canClear = false;
		view.startAnimation(clickAnimation);
		playSound("soundKey", clickSoundId);
		settingsDialog = new Dialog(this, R.style.TsDialog);

		settingsDialog.setContentView(R.layout.ts_app_dialog);
		FrameLayout container = (FrameLayout) settingsDialog.findViewById(R.id.containerFL);
		inflater.inflate(R.layout.ts_content_settings, container, true);
		LinearLayout bodyLL = (LinearLayout) container.findViewById(R.id.bodyLL);
		styleDialog(settingsDialog, getResources().getString(R.string.roulette_settings), "big", "total");
		((TextView) bodyLL.findViewById(R.id.durationTitleTV)).setText(getResources().getString(R.string.rotation_duration) + ":");
		// settingValues holds, by index: 0 duration progress, 1 duration auto flag, 2 speed
		// progress, 3 speed auto flag, 4 direction key, 5 launch key, 6 hide-result flag.
		boolean switchValue1 = Boolean.parseBoolean(settingValues[1]);
		CheckBox settingsX = (CheckBox) bodyLL.findViewById(R.id.durationCHB);
		settingsX.setChecked(switchValue1);
		applyTintByType(settingsX, "checkBoxAuto");

		SeekBar slider = (SeekBar) bodyLL.findViewById(R.id.durationSB);
		// Both sliders share seekBarListener, so this tag is what tells them apart.
		slider.setTag("roulette duration");
		slider.setProgress(Integer.parseInt(settingValues[0]));
		slider.setOnSeekBarChangeListener(seekBarListener);
		// The slider is disabled while its auto checkbox is checked.
		slider.setEnabled(!switchValue1);
		applyTintByType(slider, "seekBar");

		((TextView) bodyLL.findViewById(R.id.speedTitleTV)).setText(getResources().getString(R.string.rotation_speed) + ":");
		boolean checkboxValue1 = Boolean.parseBoolean(settingValues[3]);
		CheckBox settingsX2 = (CheckBox) bodyLL.findViewById(R.id.speedCHB);
		settingsX2.setChecked(checkboxValue1);
		applyTintByType(settingsX2, "checkBoxAuto");

		SeekBar slider2 = (SeekBar) bodyLL.findViewById(R.id.speedSB);
		slider2.setTag("roulette speed");
		slider2.setProgress(Integer.parseInt(settingValues[2]));
		slider2.setOnSeekBarChangeListener(seekBarListener);
		slider2.setEnabled(!checkboxValue1);
		applyTintByType(slider2, "seekBar");

		((TextView) bodyLL.findViewById(R.id.hideResultTitleTV)).setText(getResources().getString(R.string.hide_the_panel_with_the_result) + ":");

		SwitchCompat hideResultSC = bodyLL.findViewById(R.id.hideResultSC);
		hideResultSC.setChecked(Boolean.parseBoolean(settingValues[6]));
		applyTintByType(hideResultSC, "switchCompat");

		((TextView) bodyLL.findViewById(R.id.directionTitleTV)).setText(getResources().getString(R.string.rotation_direction) + ":");
		TextView directionTV = bodyLL.findViewById(R.id.directionValueTV);
		// The resource name is built from the stored key; if no such string exists getIdentifier
		// returns 0 and setText throws Resources.NotFoundException.
		directionTV.setText(getResources().getIdentifier("rotation_direction_" + settingValues[4] + "_en", "string", getPackageName()));
		applyTintByType(directionTV, "textView");

		((TextView) bodyLL.findViewById(R.id.launcherTitleTV)).setText(getResources().getString(R.string.roulette_launch) + ":");
		TextView launchTV = bodyLL.findViewById(R.id.launcherValueTV);
		String launchValue = settingValues[5];
		launchTV.setText(getResources().getIdentifier("roulette_launch_" + launchValue + "_en", "string", getPackageName()));
		applyTintByType(launchTV, "textView");
		settingsDialog.show();
	}

	public void Snackbar_Custom_Result_Cancel(View view) {
		if (snackbar != null) {
			if (c.b.b.b.g0.o.b().a(snackbar.o_2)) {
				snackbar.a(3);
			}
		}
	}

	public void Sound_Volume(View viewX) {
		// Only acts when canClear is set and the button is fully opaque.
		if (canClear && viewX.getAlpha() == 1) {
			String tag = viewX.getTag().toString();
			SeekBar seekBar = settingsDialog.findViewById(R.id.soundSB);
			int value = -1;
			// String switch on the button tag
			switch (tag.hashCode()) {
				case 103901296:
					// Each case re-checks the tag with equals, so a different tag with the same
					// hash still falls to the default.
					if (tag.equals("minus")) {
						value = 0;
					}
					break;
				case 3444122:
					if (tag.equals("plus")) {
						value = 1;
					}
					break;
			}
			switch (value) {
				case 0:
					// SeekBar.setProgress clamps to the bar's range, so stepping below 0 or above
					// the maximum leaves the value at the limit.
					seekBar.setProgress(soundVolume - 1);
					break;
				case 1:
					seekBar.setProgress(soundVolume + 1);
					break;
				// Any tag other than "minus" or "plus" resets the slider to 0.
				default:
					seekBar.setProgress(0);
					break;
			}
			canClear = false;
			viewX.startAnimation(clickAnimation);
		}
	}
}
