package com.zenlabex.rsrandom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Starts the manifest's launcher activity as the launcher does and lets start-up finish. */
public final class Launch {

    public static MainTsActivity start() throws Exception {
        // The app's tasks run their (empty or offline) background step at once, in order.
        return controller(Runnable::run).get();
    }

    /** The same, keeping the controller, with the app's background steps handed to the executor. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainTsActivity> controller(Executor background) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MainTsActivity> controller =
                (ActivityController<MainTsActivity>) (ActivityController<?>) Robolectric.buildActivity(launcher, intent).setup();
        settle();
        return controller;
    }

    /** Runs the handler messages and task results that are due. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }
}
