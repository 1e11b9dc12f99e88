// Stand-in for Play Billing's Purchase (obfuscated name c.a.a.a.j): one owned purchase parsed from the
// Play JSON (keys "productIds" or "productId", "purchaseTime", "purchaseToken", "purchaseState",
// "acknowledged").
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class j {
    /** The original JSON text. */
    public final String a;
    /** The parsed JSON. */
    public final JSONObject c;

    /** Only tests create these; the app gets them from a purchases query. */
    public j(String json) throws JSONException {
        a = json;
        c = new JSONObject(json);
    }

    /**
     * getPurchaseState(): 1 PURCHASED, 2 PENDING, 0 UNSPECIFIED. As in the Play JSON, "purchaseState"
     * 0 means purchased and 4 means pending; a missing or other value is UNSPECIFIED.
     */
    public int a() {
        switch (c.optInt("purchaseState", -1)) {
            case 0:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /** getPurchaseToken() */
    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** getSkus() */
    public ArrayList<String> c() {
        return k.skus(c);
    }
}
