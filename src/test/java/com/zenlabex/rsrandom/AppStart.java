/*
 * Launches the app, draws its whole decor view into an ARGB_8888 bitmap and writes it as a PNG.
 * The file goes to the path in the system property "start.png", or target/start.png by default.
 * The qualifiers fix the screen at 411×891 dp and xxhdpi density.
 */
package com.zenlabex.rsrandom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start command (mvn -B test -Pstart): starts the app and saves what its screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowView.setUseRealDrawTraversals(true); // each frame is drawn, as on a device
        View root = Launch.start().getWindow().getDecorView();
        // The size comes from the decor view's layout after launch. A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.png", "target/start.png"));
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Saved the screen to " + out.getAbsolutePath());
    }
}
