// Stand-in for Play Billing's SkuDetails (obfuscated name c.a.a.a.o): product details parsed from JSON
// (keys "productId", "price", "title", "description"). Also offers the real-name getters that
// MainTsActivity.2.java calls on com.android.billingclient.api.SkuDetails.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class o {
    /** The parsed product JSON. */
    public final JSONObject b;

    /** Only tests create these; the app gets them from a SKU details query. */
    public o(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** getSku() */
    public String a() {
        return b.optString("productId");
    }

    public String getSku() {
        return a();
    }

    public String getPrice() {
        return b.optString("price");
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getDescription() {
        return b.optString("description");
    }
}
