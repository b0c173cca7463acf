/*
 * Launches the launcher activity, makes it visible and prints its content view tree to standard
 * output, one indented line per visible view with its class, id name and text. describe walks the
 * tree depth first, starting from android.R.id.content.
 */
package com.obtaren.qwnote.app;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test of its own: the README's start command. Starts the app as a user opens it and prints
 * the first screen's views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        QwenNoteLauncherActivity activity = Robolectric.buildActivity(QwenNoteLauncherActivity.class).setup().visible().get();
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(root);
        StringBuilder out = new StringBuilder("First screen of ").append(activity.getClass().getSimpleName()).append(":\n");
        describe(root, 1, out);
        System.out.println(out);
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree; each level adds two
     * spaces, and the root starts at two.
     */
    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName gives the bare id name, such as launcher_container, without
            // package or type.
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
