/*
 * Boots the app under Robolectric with native graphics and follows how it starts. The activity
 * named by the launch intent is built through setup and the main looper is idled. Whatever the
 * activity or the application starts next becomes the next activity, for at most eight hops. The
 * decor view of the last activity is then walked for visible texts and drawn into
 * target/screen.png.
 */
package com.rallerel.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this host: the application from the manifest, then the launcher activity
 * from a launcher intent, following each activity it starts, the main looper run until idle.
 * Prints the activity on screen and its visible texts, writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // The limit of eight ends the walk even if screens keep starting one another.
        for (int i = 0; i < 8 && intent != null; i++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent == null) {
                // Activities started through the application context are recorded on the
                // application's shadow rather than the activity's, so both are checked.
                intent = shadowOf(shown.getApplication()).getNextStartedActivity();
            }
            // An implicit intent carries no component and cannot be turned into a class, so the
            // walk stops there.
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        System.out.println("activity on screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // A decor view that has not been laid out reports width or height 0, and createBitmap
        // rejects a zero size, so each side is raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view ends the descent, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
