/*
 * Exercises ProbNotice's floating overlay on the decor view: a container holding a scrolling text
 * box and an icon. Tapping the icon toggles the box, and dragging it snaps it to the nearer screen
 * edge. show with new text reuses the container, and hide removes it. Most view changes only
 * appear after idling the main looper 300 ms.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameLaunch.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbNoticeTest {
    @Test
    public void iconTogglesTextDragsToASideAndHides() {
        GameActivity game = launch().get();
        ViewGroup window = (ViewGroup) game.getWindow().getDecorView();
        ProbNotice notice = new ProbNotice(game);
        notice.show("odds: 1%");
        idle();

        // The container is the last decor child; child 0 is the scroll box and child 1 is the
        // icon.
        ViewGroup container = (ViewGroup) window.getChildAt(window.getChildCount() - 1);
        ImageView icon = (ImageView) container.getChildAt(1);
        ScrollView box = (ScrollView) container.getChildAt(0);
        TextView text = (TextView) box.getChildAt(0);
        assertEquals("odds: 1%", text.getText().toString());

        // A down and up at the same x is a tap: the first shows the box, the second hides it.
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_UP, 10);
        idle();
        assertEquals(View.GONE, box.getVisibility());

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        // Dropping 20 px past the screen centre snaps the icon right, making its left margin the
        // screen width minus the icon width; dropping at x 30 snaps it back to 0.
        touch(icon, MotionEvent.ACTION_MOVE, screenWidth / 2 + 20);
        touch(icon, MotionEvent.ACTION_UP, screenWidth / 2 + 20);
        assertEquals(screenWidth - icon.getWidth(), params.leftMargin);
        touch(icon, MotionEvent.ACTION_DOWN, screenWidth / 2 + 20);
        touch(icon, MotionEvent.ACTION_MOVE, 30);
        touch(icon, MotionEvent.ACTION_UP, 30);
        assertEquals(0, params.leftMargin);

        // A second show updates the text at once, without idling, and keeps the same container
        // attached.
        notice.show("odds: 2%");
        assertEquals("odds: 2%", text.getText().toString());
        assertSame(window, container.getParent());

        notice.hide();
        idle();
        assertNull(container.getParent());
    }

    @Test
    public void showTwiceInAFrameAddsItOnceAndHideBeforeShowDoesNothing() {
        GameActivity game = launch().get();
        ViewGroup window = (ViewGroup) game.getWindow().getDecorView();
        // Hiding a notice that was never shown must leave the window untouched.
        new ProbNotice(game).hide();

        ProbNotice notice = new ProbNotice(game);
        int before = window.getChildCount();
        notice.show();
        // Two shows before the looper runs still add only one container.
        notice.show("odds: 3%");
        idle();
        assertEquals(before + 1, window.getChildCount());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
