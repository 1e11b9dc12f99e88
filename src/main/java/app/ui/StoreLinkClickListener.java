/*
 * Dialog button handler for a new version. It hides the new-version image and menu item, dismisses
 * the dialog, and opens the app's Play Store page, built from its package name, with an
 * ACTION_VIEW intent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

public class StoreLinkClickListener implements DialogInterface.OnClickListener {
    public final MainTsActivity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.findViewById(R.id.versionNewIV).setVisibility(View.GONE);
        // optionsMenu must already exist, which means the options menu was created before this
        // click.
        activity.optionsMenu.findItem(R.id.action_new_version).setVisible(false);
        dialog.dismiss();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ activity.getPackageName()));
        activity.startActivity(browserIntent);
    }

    public StoreLinkClickListener(MainTsActivity activity) {
        this.activity = activity;
    }
}
