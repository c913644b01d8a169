/*
 * Runs the app from a plain main method. JUnit runs the single start test under Robolectric, which
 * starts with no stored user and prints the resulting activity's view tree. Any failure is printed
 * to stderr and makes the exit status 1.
 */
package es.oblebex.europearabe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): does the host's part, starting the launcher activity under Robolectric,
 * lets the splash delay pass, follows the activity it opens and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity screen = TestApp.start(null);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Only ids above 0x7f000000, the app package's resource range, are printed. Framework
        // views with lower ids are skipped, but their children are still visited.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String line = indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")";
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // A null hint prints as an empty string rather than "null".
                line += " text=\"" + text.getText() + "\" hint=\"" + (text.getHint() == null ? "" : text.getHint()) + "\"";
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in tree order, not
                // an indented tree.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
