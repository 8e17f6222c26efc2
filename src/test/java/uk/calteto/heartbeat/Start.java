/*
 * Walks the launched window's view tree depth-first and prints the text of every shown, on-screen
 * TextView, with children visited in index order.
 */
package uk.calteto.heartbeat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The start: loads stubs/content.sql into the app's database, as the server sync would, launches
 * MenuActivity as Android does and prints every text the screen shows. The README's start command
 * runs it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws IOException {
        print(Screens.launch().getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden or fully clipped view is skipped together with all its children, since nothing
        // under it can be seen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
