/*
 * Test fixture that plays the host app and its player. start runs Xlab.init and registers Launcher
 * as the package's launcher, so it must come first. launching builds the launcher, reads the
 * permission request it issues and answers every name the same way. next builds whichever activity
 * was last started. idleFor drains both the main and background loopers so callbacks land. logged
 * and content let tests read the results.
 */
package com.gallavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * What a game's app and its player do around the SDK, on Robolectric.
 */
public class Host {

    /**
     * The app's own launcher activity.
     */
    public static class Launcher extends Activity {
    }

    /**
     * The app's Application part: Xlab.init, with Launcher as the package's launcher.
     */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built, as an Application's onCreate would.
        Xlab.init(app);
        ComponentName launcher = new ComponentName(app, Launcher.class);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // addActivityIfNotPresent lets several tests call start without registering the activity
        // twice.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // MAIN with LAUNCHER makes getLaunchIntentForPackage resolve to Launcher, which
        // AppUtils.getLauncherActivityName reads.
        pm.addIntentFilterForActivity(launcher, filter);
        return app;
    }

    /**
     * Launches the launcher and gives the player's answer to its permission prompt.
     */
    public static Launcher launch(boolean granted) {
        return launching(granted).get();
    }

    /**
     * As launch, giving the launcher's controller to move it through its lifecycle.
     */
    public static ActivityController<Launcher> launching(boolean granted) {
        // setup drives the launcher through create, start and resume.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // Runs the launcher's posted work, which includes issuing the permission request read
        // below.
        idleFor(0);
        // Robolectric records the request as a started intent carrying the permission names. If no
        // request was issued, this is null and the next line throws.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every name gets the same answer, e.g. two names with granted give {PERMISSION_GRANTED,
        // PERMISSION_GRANTED}.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The answer goes back to the launcher as the result of that same request intent.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent(request)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs whatever the answer set off, such as the launcher starting the next activity that
        // next() reads.
        idleFor(0);
        return controller;
    }

    /**
     * Brings the activity that was last asked for to the front, or returns null when none was.
     */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        // The component must name a real Activity subclass on the test classpath, or this throws
        // ClassNotFoundException or ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the recorded intent, so the activity sees its extras.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(0);
        return activity;
    }

    /**
     * Moves the Handler clock on and runs what falls due, on the background and main loopers.
     */
    public static void idleFor(long millis) {
        // Moves the main clock on by millis and runs what falls due; with 0 it runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        // Covers every looper, including ThreadUtils' background thread, so scheduled tasks run.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // A last main idle picks up the results that background loopers posted back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * How many times the SDK logged this line.
     */
    public static long logged(String msg) {
        // Counts only whole-message matches under the Xlab tag.
        return ShadowLog.getLogsForTag("Xlab").stream().filter(item -> item.msg.equals(msg)).count();
    }

    /**
     * The activity's content frame, where the SDK adds its containers.
     */
    public static ViewGroup content(Activity activity) {
        // android.R.id.content is the frame that holds the activity's views.
        return activity.findViewById(android.R.id.content);
    }
}
