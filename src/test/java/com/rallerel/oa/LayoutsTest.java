/*
 * Inflates every generated view binding under src/main/java through its static inflate method,
 * inside an AppCompatActivity themed with AppTheme. Each failure is recorded by its root cause, so
 * a single run reports every broken layout. Bindings listed in scripts/pending.txt are skipped.
 * The count check keeps a source walk that found nothing from passing silently.
 */
package com.rallerel.oa;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Every generated view binding inflates its layout with the app theme: a missing view or id, or a
 * view of another type than the binding declares, fails its bind().
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesWithTheAppTheme() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that the activity is created with it and layout theme
        // attributes resolve against AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> broken = new ArrayList<>();
        List<String> bindings = bindingClasses();
        for (String name : bindings) {
            try {
                Class<?> type = Class.forName(name);
                try {
                    // A binding whose layout root is a merge tag has only inflate(LayoutInflater,
                    // ViewGroup), because a merge layout needs a parent. A NoSuchMethodException
                    // therefore switches to that form, with a fresh FrameLayout as the parent.
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (Throwable e) {
                // invoke wraps the real error in InvocationTargetException, which may itself wrap
                // further causes. Walking to the innermost cause records the actual failure, such
                // as bind()'s exception for a missing view.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                broken.add(name + ": " + cause);
            }
        }
        // If the tests run from the wrong working directory, the walk finds no bindings and the
        // empty broken list would otherwise pass.
        assertTrue(bindings.size() > 300);
        assertTrue(broken.size() + " broken:\n" + String.join("\n", broken), broken.isEmpty());
    }

    /** The binding classes in the source tree, those still waiting in the pending list left out. */
    private static List<String> bindingClasses() throws IOException {
        // Both paths are relative, so they resolve against the working directory, which must be
        // the module root.
        String pending = new String(Files.readAllBytes(Paths.get("scripts/pending.txt")));
        Path root = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(root)) {
            // A pending entry is matched by its full path followed by a space. A kept path such as
            // a/databinding/FooBinding.java becomes the class name a.databinding.FooBinding.
            return files.map(root::relativize).map(Path::toString)
                    .filter(f -> f.contains("/databinding/") && f.endsWith("Binding.java"))
                    .filter(f -> !pending.contains("src/main/java/" + f + " "))
                    .map(f -> f.replace(".java", "").replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
    }
}
