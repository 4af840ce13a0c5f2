/*
 * Floats a draggable icon over an activity's decor view; tapping the icon fades a scrollable text
 * box in or out beside it. The first show builds the views and caches the decor view; later show
 * calls only update the text and re-attach the container if it was removed. All positions are
 * FrameLayout margins checked against the display size from system resources: a drag keeps the
 * icon on screen, release snaps it to the nearer side, and the box opens toward the screen center.
 * hide fades an open box and detaches the container, keeping the views for the next show.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gameld.escdh.mi.StringFog;

public class ProbNotice {

    private final Activity context;
    /**
     * Null until the first show, so it also marks whether setupViews has run; hide before any show
     * does nothing because container is still null.
     */
    private ViewGroup decorView;

    private FrameLayout container;
    private ImageView iconView;
    private ScrollView scrollView;
    private TextView infoView;

    /**
     * Text shown in infoView; show(String) replaces it when given non-empty text.
     */
    private String infoText;

    public ProbNotice(Activity context) {
        this(context, "");
    }

    public ProbNotice(Activity context, String text) {
        this.context = context;
        this.infoText = text;
    }

    // Setup container and views once
    private void setupViews() {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(containerParams);

        // ImageView at 70% of screen height
        iconView = new ImageView(context);
        // Looks up a drawable by name at runtime; an id of 0 means it was not found, and the
        // platform image is used instead.
        int iconResId = context.getResources().getIdentifier(
                StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        } else {
            // use default error picture
            iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        }

        // 58 dp in pixels, for example 174 px at density 3.0.
        int iconSize = dp2px(58);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = 0;
        // The icon starts at the left edge, 70% of the way down; a 2000 px tall screen gives a
        // topMargin of 1400.
        iconParams.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        // Hidden ScrollView
        scrollView = new ScrollView(context);
        // Placeholder params; toggleInfoBox replaces them with sized and placed ones each time the
        // box is toggled.
        ViewGroup.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        scrollView.setLayoutParams(scrollParams);

        // TextView
        infoView = new TextView(context);
        // Alpha 0xCC is 204 of 255, so the white background is about 80% opaque.
        infoView.setBackgroundColor(0xCCFFFFFF);
        infoView.setTextColor(0xFF000000);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);

        scrollView.setVisibility(View.GONE); // Hidden by default
        container.addView(scrollView);

        // Click to toggle ScrollView
        iconView.setOnClickListener(this::onIconClick);

        setupDragLogic();

        container.setClipChildren(false); // Allow children (scrollView) to overflow horizontally
        container.setClipToPadding(false);
    }

    // Add or update the container
    public void show() {
        show(null);
    }

    public void show(String text) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();  // Run only once
        }

        // Null or empty text keeps the previous text.
        if (text != null && !text.isEmpty()) {
            infoText = text;
            infoView.setText(infoText);
        }

        // Posted so attaching runs on the UI thread after the current message; revealContainer
        // skips attaching when the container is already attached.
        decorView.post(this::revealContainer);
    }

    // Remove container
    public void hide() {
        if (container != null) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                // Fades an open box out over 200 ms and then marks it GONE; the removal posted
                // next does not wait for the fade.
                scrollView.animate().alpha(0f).setDuration(200).withEndAction(this::hideScrollView).start();
            }
            decorView.post(this::removeContainer);
        }
    }

    // Toggle ScrollView on icon click
    private void onIconClick(View v) {
        toggleInfoBox();
    }

    // Dragging logic, snap to screen edges
    @SuppressLint("ClickableViewAccessibility")
    private void setupDragLogic() {
        iconView.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state, kept across the events of one touch sequence and reset on each
            // down.
            private float downX, downY;
            private int origLeft, origTop;
            private boolean isDragging = false;

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getRawX();
                        downY = ev.getRawY();
                        origLeft = params.leftMargin;
                        origTop = params.topMargin;
                        isDragging = false;
                        // Returning true on down is what makes the move and up events arrive here.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // If the scrollView is shown, disable dragging
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        int dx = (int) (ev.getRawX() - downX);
                        int dy = (int) (ev.getRawY() - downY);
                        // A move of more than 5 px on either axis turns the gesture into a drag,
                        // and it stays a drag until the next down; smaller moves remain a tap.
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }
                        if (isDragging) {
                            // Clamped to the range from 0 to screen width minus icon width; for
                            // example origLeft 0 and dx -50 gives max(0, min(-50, 906)) = 0 on a
                            // 1080 px screen with a 174 px icon.
                            params.leftMargin = Math.max(0, Math.min(origLeft + dx, getScreenWidth() - view.getWidth()));
                            params.topMargin = Math.max(0, Math.min(origTop + dy, getScreenHeight() - view.getHeight()));
                            view.setLayoutParams(params);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (!isDragging) {
                            // A tap goes through the click listener to toggleInfoBox.
                            iconView.performClick();
                        } else {
                            // The icon center is compared with half the screen width; for example
                            // left 600 + 87 = 687 is at least 540, so the icon snaps to 1080 - 174
                            // = 906.
                            int center = params.leftMargin + view.getWidth() / 2;
                            // snap to edge
                            if (center < getScreenWidth() / 2) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = getScreenWidth() - view.getWidth();
                            }
                            view.setLayoutParams(params);
                            // Keeps the icon drawn above the text box.
                            iconView.bringToFront();
                        }
                        return true;
                }
                // Other actions, such as cancel, are not taken here.
                return false;
            }
        });
    }

    // Toggle ScrollView, dynamic sizing & position, animation
    private void toggleInfoBox() {
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // dynamic TextView size, max width of 70% of screen
        infoView.measure(0, 0);
        // measure(0, 0) asks for the text's natural size with no limit; the width is then capped
        // at 70% of the screen, for example 756 px on a 1080 px screen.
        int tvWidth = Math.min(infoView.getMeasuredWidth(), (int) (getScreenWidth() * 0.7));

        scrollParams.width  = tvWidth;
        // The box top lines up with the icon top.
        scrollParams.topMargin = iconParams.topMargin;

        int iconCenter = iconParams.leftMargin + iconView.getWidth() / 2;
        // An icon on the left half opens the box to its right; otherwise the box ends at the
        // icon's left edge, for example 906 - 756 = 150.
        if (iconCenter < getScreenWidth() / 2) {
            scrollParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else {
            scrollParams.leftMargin = iconParams.leftMargin - scrollParams.width;
        }

        scrollView.setLayoutParams(scrollParams);

        // Animate ScrollView
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.animate().alpha(0f).setDuration(200).withEndAction(this::hideScrollView).start();
        } else {
            // Reset to transparent before showing, so the fade-in always starts from alpha 0.
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate().alpha(1f).setDuration(200).start();
        }
    }

    private void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    private void removeContainer() {
        decorView.removeView(container);
    }

    private void revealContainer() {
        // Attaches only when detached, because addView throws if the view already has a parent.
        if (container.getParent() == null) {
            decorView.addView(container);
            container.bringToFront();
            iconView.bringToFront();
        }
    }

    private int dp2px(int dp) {
        // Adding 0.5f rounds to the nearest pixel instead of cutting off the fraction.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int getScreenWidth() {
        // Measured from system resources, not the activity's own resources; all clamping, snapping
        // and box sizing use these values.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
