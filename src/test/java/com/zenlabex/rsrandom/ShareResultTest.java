/*
 * Checks the ways a result leaves MainTsActivity: the clipboard copy, the share and close buttons
 * of the result snackbar, the screen share and screenshot buttons, the app share menu item and the
 * floating button's snackbar. Each test gets a fresh activity in number mode. shared() takes the
 * chooser intent the activity started, and file() and head() open the image that was sent and read
 * its first bytes. The screenshot tests pass the permission answer to onRequestPermissionsResult
 * directly, with request code 100.
 */
package com.zenlabex.rsrandom;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Results leaving the app: copy, result share, screen share and screenshot, app share, snackbars. */
@RunWith(RobolectricTestRunner.class)
public class ShareResultTest {

    /**
     * The permission array the screenshot button is expected to request, and that the tests pass
     * back with the result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The leading bytes expected of a saved PNG and of a saved JPEG; head reads exactly that many
     * bytes to compare against them.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8};

    /**
     * A new activity for each test, created in setUp.
     */
    private MainTsActivity a;

    @Before
    public void setUp() throws Exception {
        // mode is static, so it is set before launch; otherwise a roulette mode left over from
        // another test would carry into this one.
        MainTsActivity.mode = "number";
        a = Launch.start();
    }

    /** The snackbar manager outlives the test: a result snackbar left shown would hold back the next. */
    @After
    public void tearDown() {
        if (a.snackbar != null) {
            a.snackbar.dismiss();
            Launch.settle();
        }
    }


    private void drawNumber() {
        // Ten seconds of looper time lets the draw finish and its result appear.
        a.canStart = true;
        a.findViewById(R.id.startBTN).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    /** The Intent the app handed to the share chooser. */
    private Intent shared() {
        // getNextStartedActivity removes the intent from the queue, so each share can be read only
        // once.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }

    private static File file(Intent send) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the Uri's path is used, which names the file only when the Uri is a plain file Uri.
        return new File(uri.getPath());
    }

    private static byte[] head(File f, int n) throws Exception {
        byte[] b = new byte[n];
        try (FileInputStream in = new FileInputStream(f)) {
            // A single read must fill all n bytes; a shorter file fails here.
            assertEquals(n, in.read(b));
        }
        return b;
    }

    /**
     * The result snackbar as the end of a roulette spin shows it (RouletteTest spins; here only
     * the snackbar it sets is made). Returns the snackbar's button with the given text.
     */
    private View resultSnackbar(int text) {
        // The layout is inflated without a parent and added into the snackbar's own view.
        // LENGTH_INDEFINITE keeps the snackbar shown until it is dismissed.
        ViewGroup custom = (ViewGroup) a.inflater.inflate(R.layout.ts_snackbar_result_custom, null);
        a.snackbar = Snackbar.make(a.coordinatorLayout, "", Snackbar.LENGTH_INDEFINITE);
        ((Snackbar.SnackbarLayout) a.snackbar.getView()).addView(custom);
        a.snackbar.show();
        Launch.settle();
        ArrayList<View> found = new ArrayList<>();
        // found.get(0) throws if no view in the layout carries the button's text.
        custom.findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static String toastText() {
        // The app's toast uses a custom view, so its text is read from messageTV.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messageTV)).getText().toString();
    }

    @Test
    public void copyPutsTheNumberResultOnTheClipboard() {
        drawNumber();
        String result = ((TextView) a.findViewById(R.id.mainResultTV)).getText().toString();
        assertFalse(result.isEmpty());

        // A click on the result text copies it to the clipboard and shows a toast.
        a.findViewById(R.id.mainResultTV).performClick();

        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.result_copied_to_clipboard), toastText());
    }

    @Test
    public void shareResultSendsAPngOfTheResultArea() throws Exception {
        drawNumber();

        resultSnackbar(R.string.share).performClick();
        Launch.settle();

        File png = file(shared());
        assertArrayEquals(PNG, head(png, 4));
        // The image must be as wide as the result container, and shareBitmap must be cleared once
        // the share is done.
        assertEquals(a.resultContainer.getWidth(), BitmapFactory.decodeFile(png.getPath()).getWidth());
        assertNull(a.shareBitmap);
    }

    @Test
    public void rouletteShareNamesTheChoiceAndHidesTheFrameAfter() {
        // Reaching roulette mode and its pick are RouletteTest's: only the mode and the picked index are set.
        MainTsActivity.mode = "roulette";
        // Index 1 needs at least two items in choiceList, which the two default items provide.
        a.selectedIndex = 1;
        a.fullText = "Wheel";

        resultSnackbar(R.string.share).performClick();
        Launch.settle();

        shared();
        // The share is expected to append the chosen item to fullText: "Wheel" becomes "Wheel (
        // item ) ".
        assertEquals("Wheel ( " + a.choiceList.get(1) + " ) ", a.fullText);
        // All four finish frame images must be hidden after the share.
        for (View frame : new View[]{a.finishFrameTopImage, a.finishFrameBottomImage, a.finishFrameLeftImage, a.finishFrameRightImage}) {
            assertEquals(View.INVISIBLE, frame.getVisibility());
        }
    }

    @Test
    public void resultSnackbarClosesOnItsCloseButton() {
        View close = resultSnackbar(R.string.label_close);
        assertTrue(a.snackbar.isShown());

        close.performClick();
        Launch.settle();

        assertFalse(a.snackbar.isShown());
    }

    @Test
    public void shareButtonSendsAPngOfTheScreen() throws Exception {
        drawNumber();
        View screen = a.findViewById(R.id.screenContent);

        a.coordinatorLayout.findViewWithTag("share").performClick();
        Launch.settle();

        Intent send = shared();
        Bitmap b = BitmapFactory.decodeFile(file(send).getPath());
        assertArrayEquals(PNG, head(file(send), 4));
        // The picture must match the size of screenContent exactly.
        assertEquals(screen.getWidth(), b.getWidth());
        assertEquals(screen.getHeight(), b.getHeight());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.app_name)));
        // The share needs no storage permission.
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void screenshotAsksForStorageThenSavesThePicture() throws Exception {
        // Without the permission, the click only asks for it, and no file is made yet.
        a.coordinatorLayout.findViewWithTag("screenshot").performClick();
        assertArrayEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNull(a.cacheFile);

        // The grant is given to the shadow application, and the result is passed in directly with
        // request code 100, because no system dialog answers it.
        shadowOf(a.getApplication()).grantPermissions(STORAGE);
        a.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Launch.settle();

        File saved = a.cacheFile;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "RSRandom"), saved.getParentFile());
        // saveScreenshot writes a JPEG (.jpg, quality 50).
        assertArrayEquals(JPEG, head(saved, 2));
        assertTrue(saved.getName().endsWith(".jpg"));
        assertFalse(saved.getName(), saved.getName().contains(":")); // shared storage takes no ':'
        // The flash has shown the picture and its listener has reset the image.
        assertNull(a.screenshotImage.getDrawable());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, a.screenshotImage.getLayoutParams().width);
    }

    @Test
    public void screenshotDeniedSavesNothing() {
        a.coordinatorLayout.findViewWithTag("screenshot").performClick();

        // A denial must show the plain toast "ERROR PERMISSION" and create no RSRandom folder.
        a.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        Launch.settle();

        assertEquals("ERROR PERMISSION", ShadowToast.getTextOfLatestToast());
        assertNull(a.cacheFile);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "RSRandom").exists());
    }

    @Test
    public void appShareMenuSendsThePictureAndTheLink() throws Exception {
        // The menu item is clicked through the shadow, without opening the options menu.
        shadowOf(a).clickMenuItem(R.id.action_app_share);

        Intent send = shared();
        assertArrayEquals(PNG, head(file(send), 4));
        // The text must be the app name, a newline, and the store link with this package's id.
        assertEquals(a.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=com.zenlabex.rsrandom",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void floatingButtonShowsItsSnackbar() {
        a.findViewById(R.id.fab).performClick();
        // One second of looper time lets the snackbar appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ArrayList<View> found = new ArrayList<>();
        // The text is searched inside coordinatorLayout, where the snackbar attaches. Exactly one
        // matching view must be found, and it must be shown.
        a.coordinatorLayout.findViewsWithText(found, "Replace with your own action", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
