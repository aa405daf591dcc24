/*
 * Test helper that starts the app's launcher activity under Robolectric, lets the main looper run,
 * prints the decor view tree to stdout and writes a PNG of it to target/screenshot.png. start is
 * the only entry point and returns the resumed activity. dump and screenshot both work on that
 * activity's decor view, in that order.
 */
package com.syvetor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: Robolectric has created the manifest's Application; this launches the
 * launcher activity, lets the main looper run, prints the view tree on screen and saves a screenshot.
 */
public final class AppHost {
    /**
     * Holds only static helpers, so no instances.
     */
    private AppHost() {
    }

    public static Activity start() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity, so the helper follows whatever activity
        // the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher;
        try {
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Wrapped so callers only have to declare IOException.
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets tasks posted during create and resume run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(decor, "", tree);
        System.out.println(tree);
        screenshot(decor, new File("target/screenshot.png"));
        return activity;
    }

    private static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // ids not defined in resources, such as generated ones; the catch then prints the
                // raw number.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level down adds two spaces of indent.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void screenshot(View decor, File file) throws IOException {
        // The bitmap size is fixed at 1080 by 1920 pixels, whatever screen Robolectric emulates.
        int width = 1080;
        int height = 1920;
        // Measure and layout with EXACTLY specs make the decor fill the bitmap before draw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/ under the working directory when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
