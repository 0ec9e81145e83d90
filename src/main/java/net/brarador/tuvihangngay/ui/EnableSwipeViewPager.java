/*
 * A ViewPager that can block swiping in one direction or in both. Both touch entry points ask
 * IsSwipeAllowed first and pass the event to ViewPager only when it returns true. The direction
 * can be changed at any time with setAllowedSwipeDirection.
 */
package net.brarador.tuvihangngay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class EnableSwipeViewPager extends ViewPager {

    /**
     * The x position of the last ACTION_DOWN. Later ACTION_MOVE events measure the drag from this
     * point.
     */
    private float initialXValue;
    /**
     * Starts as all, so the pager behaves like a plain ViewPager until a direction is set.
     */
    private SwipeDirection direction = SwipeDirection.all;

    public EnableSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the swipe is blocked, super is never called, and false tells the system the event was
        // not consumed.
        return IsSwipeAllowed(event) &&  super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return IsSwipeAllowed(event) &&  super.onInterceptTouchEvent(event);
    }

    /**
     * With all, every event passes; with none, every event is refused. For left or right,
     * ACTION_DOWN records x and passes. For a move, diffX is the current x minus that start point:
     * with direction right, a down at 100 and a move to 140 gives diffX 40, so the move is refused
     * and a left-to-right drag is blocked. With left, a negative diffX is refused instead. Every
     * other action passes.
     */
    private boolean IsSwipeAllowed(MotionEvent event) {
        if(this.direction == SwipeDirection.all) return true;

        if(direction == SwipeDirection.none )//disable any swipe
            return false;

        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            initialXValue = event.getX();
            return true;
        }

        if(event.getAction()==MotionEvent.ACTION_MOVE) {
            try {
                float diffX = event.getX() - initialXValue;
                if (diffX > 0 && direction == SwipeDirection.right ) {
                    // swipe from left to right detected
                    return false;
                }else if (diffX < 0 && direction == SwipeDirection.left ) {
                    // swipe from right to left detected
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    /**
     * The new value applies from the next touch event. A change made in the middle of a drag
     * applies to that drag's later events.
     */
    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    /**
     * all allows every swipe and none blocks every swipe. left and right each name the swipe
     * direction that IsSwipeAllowed blocks.
     */
    public enum SwipeDirection {
        all, left, right, none ;
    }

}
