/*
 * Runs the app's login screen once under Robolectric against a local backend replacement and
 * prints what a user would see. print walks the view tree depth-first from the decor view, so the
 * output follows layout order.
 */
package com.dalmenex;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenex.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: `mvn -q test -Dtest=AppStart` starts the backend replacement, points the app's
 * setting at it, launches the manifest's launcher activity (LoginAct) under Robolectric and prints the
 * texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and server.port() reports the one it chose.
        BackendServer server = BackendServer.start(0);
        // Set before the activity is built so that the app reads this port when it starts.
        System.setProperty("dalmenex.port", String.valueOf(server.port()));
        try {
            LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
            // Runs pending main-looper work so that text set by posted tasks is in place before
            // printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Backend replacement on 127.0.0.1:" + server.port() + "; screen " + act.getClass().getSimpleName() + ":");
            print(act.getWindow().getDecorView());
        } finally {
            // The server is stopped even if launching or printing fails.
            server.stop();
        }
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Text takes priority over the hint, and a TextView with neither prints nothing.
            // Buttons and EditTexts are TextViews, so they print too.
            if (tv.length() > 0) {
                System.out.println("  " + tv.getText());
            } else if (tv.getHint() != null) {
                System.out.println("  [" + tv.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
