/*
 * Each gesture flows from onInterceptTouchEvent, which notes whether the finger went down in the
 * strip of the chosen edge, to ViewDragHelper, which captures the single child only then and
 * routes moves through DragCallback. The callback clamps the child to the one axis and direction
 * away from that edge, and stores its position in mOffsetLeft and mOffsetTop. onLayout and
 * onViewReleased both read those stored offsets. On release the callback either finishes the
 * hosting activity or settles the child back to 0,0, one animation frame at a time, through
 * mSettleRunnable.
 */
package net.brarador.tuvihangngay.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import net.brarador.tuvihangngay.utils.CommonUtils;

/**
 * Hosts one child that can be dragged away to close the screen. DragEdge names the edge the drag
 * must start from, and the content moves away from it: BOTTOM means a drag starting in the bottom
 * edge strip pulls the content up, towards the top where the settings screen leaves. Released past
 * half the height (or width), or flung that way, the hosting activity finishes; short of that the
 * content springs back.
 */
public class SwipeBackLayout extends ViewGroup {

    /**
     * With a height of 2000, a 1000 px drag finishes on release and 999 px springs back unless
     * flung; the listener's first fraction also reaches 1 at this point.
     */
    private static final float FINISH_ANCHOR = 0.5f;
    // Pixels per second; a faster release in the closing direction counts as a fling.
    private static final float FLING_VELOCITY = 2000f;

    private final ViewDragHelper mDragHelper;
    private DragEdge mDragEdge = DragEdge.TOP;
    private SwipeBackListener mSwipeBackListener;
    /**
     * Set on every ACTION_DOWN and read by tryCaptureView, so capture depends only on where the
     * gesture began.
     */
    private boolean mIsDownOnEdge;
    /**
     * Both offsets start at 0, so the child fills the layout until a drag moves it.
     */
    private int mOffsetLeft;
    private int mOffsetTop;

    // Drives the spring-back frame by frame (continueSettling), as computeScroll would during draw.
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling returns false once the child has arrived, which ends the reposting
            // chain.
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        mSwipeBackListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Only the first child is measured and laid out; it is sized exactly to this layout.
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            // A layout pass during a drag keeps the content where the finger put it.
            View child = getChildAt(0);
            child.layout(mOffsetLeft, mOffsetTop,
                    mOffsetLeft + child.getMeasuredWidth(), mOffsetTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Checked only on the down event, so a gesture that starts mid-screen and later
            // reaches the edge is never captured.
            mIsDownOnEdge = isOnDragEdge(ev.getX(), ev.getY());
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here so the helper can track it.
        return true;
    }

    private boolean isOnDragEdge(float x, float y) {
        int edgeSize = mDragHelper.getEdgeSize();
        switch (mDragEdge) {
            case LEFT:
                return x < edgeSize;
            case RIGHT:
                return x > getWidth() - edgeSize;
            case TOP:
                return y < edgeSize;
            default:
                return y > getHeight() - edgeSize;
        }
    }

    private boolean isVertical() {
        return mDragEdge == DragEdge.TOP || mDragEdge == DragEdge.BOTTOM;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return mIsDownOnEdge;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A zero range on the other axis keeps the helper from treating motion there as a
            // drag.
            return isVertical() ? 0 : getWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return isVertical() ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // For a width of 1080, LEFT maps left -30 to 0 and 1200 to 1080; RIGHT allows only 0
            // down to -1080.
            if (mDragEdge == DragEdge.LEFT) return Math.max(0, Math.min(left, getWidth()));
            if (mDragEdge == DragEdge.RIGHT) return Math.min(0, Math.max(left, -getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (mDragEdge == DragEdge.TOP) return Math.max(0, Math.min(top, getHeight()));
            if (mDragEdge == DragEdge.BOTTOM) return Math.min(0, Math.max(top, -getHeight()));
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mOffsetLeft = left;
            mOffsetTop = top;
            if (mSwipeBackListener != null) {
                float size = isVertical() ? getHeight() : getWidth();
                float distance = Math.abs(isVertical() ? top : left);
                // BOTTOM edge, height 2000, top -500: distance is 500, so the fractions are
                // 500/1000 = 0.5 and 0.25; at top -1200 the first is capped at 1 and the second is
                // 0.6.
                mSwipeBackListener.onViewPositionChanged(Math.min(1f, distance / (size * FINISH_ANCHOR)),
                        distance / size);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float size = isVertical() ? getHeight() : getWidth();
            float distance = Math.abs(isVertical() ? mOffsetTop : mOffsetLeft);
            // Velocity towards closing: away from the drag edge.
            float velocity = mDragEdge == DragEdge.LEFT ? xvel : mDragEdge == DragEdge.RIGHT ? -xvel
                    : mDragEdge == DragEdge.TOP ? yvel : -yvel;
            if (distance >= size * FINISH_ANCHOR || velocity > FLING_VELOCITY) {
                Activity activity = CommonUtils.scanForActivity(getContext());
                // The activity is finished only when one is found; the content is then left where
                // it was released.
                if (activity != null) {
                    activity.finish();
                }
            } else if (mDragHelper.settleCapturedViewAt(0, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettleRunnable);
            }
        }
    }

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface SwipeBackListener {
        /**
         * fractionAnchor runs from 0 to 1 over the first half of the drag range; fractionScreen
         * runs from 0 to 1 over the whole range.
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }
}
