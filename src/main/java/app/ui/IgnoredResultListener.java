/*
 * Callback that accepts a result object and discards it. A caller that needs a listener of this
 * type gets one that does nothing.
 */
package app.ui;

import com.zenlabex.rsrandom.MainTsActivity;

import c.b.b.a.a.y.b_2;
import c.b.b.a.a.y.c_2;

public class IgnoredResultListener implements c_2 {

    public final MainTsActivity activity;

    public IgnoredResultListener(MainTsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 result) {
        // the result is not used
    }
}
