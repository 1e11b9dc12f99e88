/*
 * Click handler for a product view. When the view's tag allows buying and clickReady is true, it
 * runs the activity's PreloadTask and then passes a one-item list holding its product to
 * billingClient.a. Any exception inside, including one from a view without a tag, is printed and
 * shown to the user as a try-again toast.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;
import com.zenlabex.rsrandom.R;

import c.a.a.a.o;

import java.util.ArrayList;

public class PurchaseClickListener implements View.OnClickListener {

    public final MainTsActivity activity;
    public final o product;

    public PurchaseClickListener(MainTsActivity activity, o product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View view) {

        try {
            String viewTag = view.getTag().toString();
            if (!(viewTag.equals("NOT AVAILABLE") ||
                    viewTag.equals("ACTIVE PREMIUM")) &&
                    activity.clickReady) {

                // PurchaseTask runs even when the flow below is not launched, and clickReady is left
                // unchanged.
                activity.new PreloadTask().execute();
                Log.d("log", "launchBillingFlow");

                //делаем покупку
                if (activity.billingClient != null && ((c.a.a.a.d_2) activity.billingClient).a == 2) {
                    ArrayList<o> productDetailsList = new ArrayList<>();
                    productDetailsList.add(product);
                    c.a.a.a.f.a_2 billingFlowParamsBuilder = new c.a.a.a.f.a_2();
                    billingFlowParamsBuilder.b = productDetailsList;
                    activity.billingClient.a(activity, billingFlowParamsBuilder.a());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            MainTsActivity.displayToast(activity, activity.getResources().getString(R.string.try_again));
        }
    }
}
