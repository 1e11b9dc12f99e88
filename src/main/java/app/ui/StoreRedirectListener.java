/*
 * Dialog button handler that opens the Google Play store page built from the app's own package
 * name. It then finishes the activity's task and ends the process with System.exit(0), so the app
 * stops running after the redirect.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenlabex.rsrandom.MainTsActivity;

public class StoreRedirectListener implements DialogInterface.OnClickListener {

    public final MainTsActivity.VersionCheckTask owner;

    public StoreRedirectListener(MainTsActivity.VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                        .append(owner.activity.getPackageName())
                        .toString()));
        owner.activity.startActivity(intent);
        owner.activity.finishAndRemoveTask();
        System.exit(0);
    }
}
