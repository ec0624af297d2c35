/*
 * Runs the app under Robolectric from its first activity and follows each activity that activity
 * starts, up to a fixed number of hops, then reports the last one shown. firstIntent builds the
 * starting intent, either from the manifest's launcher or from the activity, action, data and
 * extras named in system properties. activityClass turns each intent into a class Robolectric can
 * build. After each hop, settle runs the main looper so that posted work, including the activity's
 * own startActivity calls, has happened before the next intent is read. printTexts and
 * saveScreenshot then read the final activity's decor view.
 */
package com.cyvivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cyvivia.stubs.server.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): runs the program under Robolectric as Android would, with the
 * stand-in servers on localhost. The application from the manifest starts, then the launcher
 * activity, or the activity given by -Dstart.activity with -Dstart.action, -Dstart.data and
 * -Dstart.extras (k=v,k=int:1,k=long:2,k=bool:true). Each activity that the shown one starts is
 * followed. Prints the activity on screen and its visible texts, and saves a PNG screenshot to
 * -Dstart.screenshot (default target/screenshot.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp", shadows = SystemAccountManager.class)
public class StartProgram {

    /**
     * Bounds the chain of followed activities, so two activities that keep starting each other
     * stop after ten builds instead of looping without end.
     */
    private static final int MAX_HOPS = 10;

    @BeforeClass
    public static void startServers() {
        // Started once for the class, so the servers are up before the first activity or the
        // application's start-up work runs.
        StubServers.INSTANCE.start();
    }

    @Test
    public void start() throws Exception {
        Intent intent = firstIntent();
        Activity shown = null;
        // Each pass builds the intent's activity and runs setup, which takes it through create,
        // start, postCreate and resume, then makes it visible. The loop stops at the first pass
        // that finds no newly started activity.
        for (int hop = 0; hop < MAX_HOPS && intent != null; hop++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
            shown = controller.setup().visible().get();
            settle();
            // An activity may start the next one through the application context rather than
            // itself; Robolectric records such starts on the application's shadow, so that queue
            // is checked when the activity's own is empty.
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            }
        }
        if (shown == null) {
            throw new IllegalStateException("No activity was started");
        }
        System.out.println("Activity: " + shown.getClass().getName());
        // The decor view covers the whole window, not just the activity's content layout, so both
        // the text walk and the screenshot see the full screen.
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        File file = new File(System.getProperty("start.screenshot", "target/screenshot.png"));
        saveScreenshot(root, file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** Runs what the main looper has due, a few seconds ahead, as a user waiting would see. */
    private static void settle() {
        // Five one-second steps move the looper's clock five seconds in total, and each step runs
        // every message due by then, including messages posted by those run in an earlier step.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 5; i++) {
            main.idleFor(Duration.ofSeconds(1));
        }
    }

    private static Intent firstIntent() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        String activity = System.getProperty("start.activity");
        Intent intent;
        // With no start.activity, the launcher query is limited to this package, and the first
        // match is used if the manifest declares several.
        if (activity == null || activity.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
            if (launchers.isEmpty()) {
                throw new IllegalStateException("The manifest names no launcher activity");
            }
            intent.setComponent(new ComponentName(context, launchers.get(0).activityInfo.name));
        } else {
            // The class name is taken within this package; if no such class exists, activityClass
            // fails with ClassNotFoundException.
            intent = new Intent().setComponent(new ComponentName(context, activity));
        }
        // Action and data are set after the component, so they also apply to the launcher intent,
        // which keeps its explicit component either way.
        String action = System.getProperty("start.action");
        if (action != null && !action.isEmpty()) {
            intent.setAction(action);
        }
        String data = System.getProperty("start.data");
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        String extras = System.getProperty("start.extras");
        if (extras != null && !extras.isEmpty()) {
            // Example: start.extras=show=101,id=int:7 gives the string extra show "101" and the
            // int extra id 7. Values cannot hold commas, since the split comes first, and a pair
            // without '=' makes indexOf return -1 and substring throw.
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (value.startsWith("int:")) {
                    intent.putExtra(key, Integer.parseInt(value.substring(4)));
                } else if (value.startsWith("long:")) {
                    intent.putExtra(key, Long.parseLong(value.substring(5)));
                } else if (value.startsWith("bool:")) {
                    intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Intents started by a shown activity may be implicit; those are resolved through the
        // package manager to the activity that handles them.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("No activity handles " + intent);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // The cast is unchecked, so a class that is not an Activity is not caught here.
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree; views that are visible
        // but covered or scrolled off are still printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their labels and entered text are printed too,
        // depth first in child order.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        // A root that has not been laid out has zero size, and createBitmap rejects a zero
        // dimension, so a fixed 1080 by 1920 size is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile comes first, so a bare file name still has a parent, the working
        // directory, and the default target directory is created before writing.
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
