/*
 * Click handler for a product view. When the view's tag allows buying and the activity's
 * clickReady is true, it plays the click animation and passes a one-item list holding its product,
 * wrapped by a params builder, to billingClient.a. It clears clickReady first, so later taps fail
 * the check until other code sets it back to true.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.zenlabex.rsrandom.MainTsActivity;

import c.a.a.a.o;

import java.util.ArrayList;

public class BillingFlowClickListener implements View.OnClickListener {

    public final MainTsActivity activity;
    public final o product;

    public BillingFlowClickListener(MainTsActivity activity, o product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View view) {

        String viewTag = view.getTag().toString();
        // The tags "NOT AVAILABLE" and "ACTIVE PREMIUM" block buying, and clickReady must be true. A
        // view without a tag throws here.
        if (!(viewTag.equals("NOT AVAILABLE") ||
                viewTag.equals("ACTIVE PREMIUM")) &&
                activity.clickReady) {

            // clickReady is not set back to true anywhere in this listener.
            activity.clickReady = false;
            view.startAnimation(activity.clickAnimation);

            Log.d("log", "launchBillingFlow");

            //делаем покупку
            ArrayList<o> productDetailsList = new ArrayList<>();
            productDetailsList.add(product);

            c.a.a.a.f.a_2 billingFlowParamsBuilder = new c.a.a.a.f.a_2();
            billingFlowParamsBuilder.b = productDetailsList;

            activity.billingClient.a(activity, billingFlowParamsBuilder.a());

        }
    }
}
