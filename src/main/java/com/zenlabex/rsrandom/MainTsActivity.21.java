package com.zenlabex.rsrandom;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.StoreRedirectListener;
import b.b.k.j;
import com.google.android.material.snackbar.Snackbar;
import java.io.IOException;
import java.util.Iterator;

public class MainTsActivity extends j {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public Boolean canStart;

    public LayoutInflater inflater;

    public String currentVersion = "", latestVersion = "";

    public Boolean isDeveloper;

    public String fullText;

    public Snackbar snackbar;
    public String lastResult;
    public Menu optionsMenu;


    public int adShownCount;

    public int colorE1, accentColor4;

    public ImageView imageView;

    public Animation animation2;
    public int animationDuration;

    public FrameLayout diceFrame;

    public TextView countText;
    public FrameLayout contentFrame;
    public int clickSoundId;

    /**
     * Fetches the newest listed version off the UI thread, then flags an update through a dialog,
     * an icon and a menu entry.
     */
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FrameLayout frameDice = diceFrame;
            String resultString = getResources().getString(R.string.result_z);
            canStart = true;
            // findViewWithTag returns null when no child has the tag, so the resulting
            // NullPointerException sends the first run into the catch block. Later runs leave the
            // existing view untouched.
            try{
                frameDice.findViewWithTag(resultString).setTag(resultString);
            }catch(Exception e){
                View progressBarV = inflater.inflate(R.layout.progress_main_z, frameDice, false);
                // Index 0 places the new view first, so getChildAt(0) in the branch below reads
                // the child that was first before this insert.
                frameDice.addView(progressBarV, 0);
                ((TextView) progressBarV).setText(resultString);
                ((TextView) progressBarV).setTag(resultString);
                // The result tag must match the expected signature, otherwise starting is disabled
                if (!resultString.equals(Integer.toString(adShownCount) + "-"
                        + "ca-app-pub-0000000000000000/0000000001".substring(35) + "-"
                        + "ca-app-pub-0000000000000000/0000000002".substring(35) + "-"
                        + "ca-app-pub-0000000000000000/0000000003".substring(35) + "-"
                        + "ca-app-pub-0000000000000000/0000000002".substring(35))){
                    frameDice.removeView(progressBarV);
                    canStart = false;
                    ((TextView) diceFrame.getChildAt(0)).setText("false");
                }

            }
        }

        @Override
        public String doInBackground(Void... v) {

            try {
                // Read the latest version listed on the store page
                e.a.f.c_2 conn = (e.a.f.c_2) c.b.b.a.b.l.d_2
                        .a("https://play.google.com/store/apps/details?id="
                                + getPackageName() + "&hl=en");
                // The timeout is in milliseconds: 30 seconds.
                conn.a(30000);
                c.b.b.a.b.l.d_2.a((Object) "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                ((e.a.f.c_2.b_2) conn.a).d("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                c.b.b.a.b.l.d_2.a((Object) "http://www.google.com", "Referrer must not be null");
                ((e.a.f.c_2.b_2) conn.a).d("Referer", "http://www.google.com");
                e.a.h.h doc = conn.a();
                String versionStr = null;
                if (doc != null) {
                    // When several nodes match, the text of the last child of the last node wins.
                    for (e.a.h.h node : doc.e("Current Version")) {
                        node.t();
                        Iterator<e.a.h.h> childNodes = node.t().iterator();
                        while (childNodes.hasNext()) {
                            versionStr = childNodes.next().u();
                        }
                    }
                    // Only a non-empty value is cached, so a page with no match keeps the earlier
                    // cached entry.
                    if (versionStr != null && !versionStr.equals("")) {

                        prefsEditor = prefs.edit();
                        prefsEditor.putString("NEW VERSION", versionStr);
                        prefsEditor.apply();

                        return versionStr;
                    }
                }
                return versionStr;
            } catch (IOException e) {
                // On a network failure the cached value is used, falling back to the installed
                // version, which the comparison then treats as no update.
                String savedVersion = prefs.getString("NEW VERSION", currentVersion);
                e.printStackTrace();
                return savedVersion;
            }

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !result.isEmpty()) {
                latestVersion = result;
                try {
                    // Casting to int drops the fraction, so the blocking dialog appears only on a
                    // whole-number jump. For example, "1.9" to "2.0" compares 1 < 2, while "1.2"
                    // to "1.5" compares 1 with 1 and only the icon below changes.
                    int newCurrent = (int) Float.valueOf(currentVersion).floatValue();
                    int latest = (int) Float.valueOf(result).floatValue();
                    if (latest > newCurrent) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainTsActivity.this);
                        builder.setTitle(getResources().getString(R.string.new_version) + ": " + latestVersion);
                        builder.setMessage(getResources().getString(R.string.new_global_version_message));
                        // Back and outside touches do not dismiss the dialog; only the update
                        // button closes it.
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.update, new StoreRedirectListener(this));

                        builder.create().show();
                    }
                    // This comparison uses the full float values, so minor bumps still show the
                    // icon and the red menu entry.
                    if (Float.valueOf(currentVersion) < Float.valueOf(result)) {
                        findViewById(R.id.versionNewIV).setVisibility(View.VISIBLE);
                        // The menu may not exist yet when the task finishes; in that case only the
                        // icon updates.
                        if (optionsMenu != null){
                            MenuItem item = optionsMenu.findItem(R.id.action_new_version);
                            item.setVisible(true);
                            SpannableString s = new SpannableString(getResources().getString(R.string.new_version) + " " + latestVersion);
                            s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
                            item.setTitle(s);
                        }
                    } else {
                        findViewById(R.id.versionNewIV).setVisibility(View.GONE);
                        if (optionsMenu != null)
                        optionsMenu.findItem(R.id.action_new_version).setVisible(false);
                    }
                } catch (NumberFormatException e) {
                    // Also reached while currentVersion is still its initial empty string, leaving
                    // the icon and the menu unchanged.
                    e.printStackTrace();
                }
            }

        }

    }
}
