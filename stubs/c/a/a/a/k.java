// Stand-in for Play Billing's PurchaseHistoryRecord (obfuscated name c.a.a.a.k): one past purchase parsed
// from JSON (keys "productIds" or "productId", "purchaseTime", "purchaseToken"). Also offers the
// real-name getters that MainTsActivity.2.java calls on com.android.billingclient.api.PurchaseHistoryRecord.
package c.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class k {
    /** The parsed record JSON. */
    public final JSONObject c;

    /** Only tests create these; the app gets them from a purchase history query. */
    public k(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** getPurchaseTime() */
    public long a() {
        return c.optLong("purchaseTime");
    }

    /** getSkus() */
    public ArrayList<String> b() {
        return skus(c);
    }

    public long getPurchaseTime() {
        return a();
    }

    public ArrayList<String> getSkus() {
        return b();
    }

    /** "productIds" array if present, else the single "productId". Shared with j. */
    static ArrayList<String> skus(JSONObject json) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int n = 0; n < ids.length(); n++) {
                list.add(ids.optString(n));
            }
        } else if (json.has("productId")) {
            list.add(json.optString("productId"));
        }
        return list;
    }
}
