/*
 * Click handler that passes the activity's stored adLoaderA to handlePurchase when it is set, and
 * only logs when it is null. It keeps no state of its own beyond the activity reference.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;

public class AcknowledgeClickListener implements View.OnClickListener {

    public final MainTsActivity activity;

    public AcknowledgeClickListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Log.d("log", "acknowledge click");

        if (activity.adLoaderA != null) {
            Log.d("log", "acknowledge: purchaseError != null");
            activity.handlePurchase(activity.adLoaderA);
        } else {
            Log.d("log", "acknowledge: purchaseError == null");
        }
    }
}
