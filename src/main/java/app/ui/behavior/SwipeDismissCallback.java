/*
 * A drag callback that gives a SwipeDismissBehavior its swipe-to-dismiss motion. onCaptured
 * records the child's starting left edge and the pointer. clampHorizontal limits the horizontal
 * movement from that edge by the behavior's U value and the layout direction, and clampVertical
 * pins the top. onPositionChanged fades the child as it moves away. onReleased chooses between
 * dismissing and snapping back from velocity or distance, then settles the child through the
 * behavior. originalLeft and activePointerId are shared state set at capture and read by the other
 * callbacks.
 */
package app.ui.behavior;

import app.databinding.text.ViewDragCallback;

import app.cache.holder.ViewModelFactoryProvider;

import app.helpers.DeferredAction;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.widget.DismissListener;
import app.widget.DismissibleView;

public final class SwipeDismissCallback extends ViewDragCallback {
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * Left edge at capture; every bound, distance and settle target is measured from it.
     */
    public int originalLeft;
    /**
     * -1 means no pointer holds the child; any other value is the only pointer tryCapture accepts.
     */
    public int activePointerId;

    public SwipeDismissCallback(final SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampHorizontal(final View child, final int proposedLeft) {
        final boolean isRtl = child.getLayoutDirection() == 1;
        final int direction = this.swipeBehavior.U;
        int minBound;
        int maxBound;
        if (direction == 0) {
            if (isRtl) {
                minBound = this.originalLeft - child.getWidth();
                maxBound = this.originalLeft;
            }
            else {
                minBound = this.originalLeft;
                maxBound = this.originalLeft + child.getWidth();
            }
        }
        else if (direction != 1) {
            minBound = this.originalLeft - child.getWidth();
            maxBound = this.originalLeft + child.getWidth();
        }
        else if (isRtl) {
            minBound = this.originalLeft;
            maxBound = this.originalLeft + child.getWidth();
        }
        else {
            minBound = this.originalLeft - child.getWidth();
            maxBound = this.originalLeft;
        }
        return Math.min(Math.max(minBound, proposedLeft), maxBound);
    }

    @Override
    public final int clampVertical(final View child, final int top) {
        // Returning the current top means the child never moves vertically.
        return child.getTop();
    }

    @Override
    public final int getHorizontalDragRange(final View child) {
        return child.getWidth();
    }

    @Override
    public final void onCaptured(final View child, final int activePointerId) {
        this.activePointerId = activePointerId;
        this.originalLeft = child.getLeft();
        final ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.swipeBehavior;
            // T is true only while requestDisallowInterceptTouchEvent runs on the parent.
            behavior.T = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.T = false;
        }
    }

    @Override
    public final void onDragStateChanged(final int dragState) {
        // State 0 resumes and states 1 and 2 pause the owner's callback; with no R listener
        // nothing happens.
        final DismissListener delegate = this.swipeBehavior.R;
        if (delegate != null) {
            final DismissibleView helper = delegate.owner;
            if (dragState != 0) {
                if (dragState == 1 || dragState == 2) {
                    ViewModelFactoryProvider.getInstance().pause(helper.callback);
                }
            }
            else {
                ViewModelFactoryProvider.getInstance().resume(helper.callback);
            }
        }
    }

    @Override
    public final void onPositionChanged(final View child, final int left, final int top) {
        // Alpha stays 1 up to V times the width, reaches 0 at W times the width, and falls
        // linearly between. Example: width 100, V 0.1, W 0.6 and a distance of 35 give 1 − 25/50 =
        // 0.5.
        final float dragThreshold = child.getWidth() * this.swipeBehavior.V;
        final float dismissThreshold = child.getWidth() * this.swipeBehavior.W;
        final float dragDistance = Math.abs(left - this.originalLeft);
        if (dragDistance <= dragThreshold) {
            child.setAlpha(1.0f);
        }
        else if (dragDistance >= dismissThreshold) {
            child.setAlpha(0.0f);
        }
        else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - (dragDistance - dragThreshold) / (dismissThreshold - dragThreshold)), 1.0f));
        }
    }

    @Override
    public final void onReleased(final View child, final float xVelocity, final float yVelocity) {
        this.activePointerId = -1;
        final int childWidth = child.getWidth();
        final boolean dismissed;
        final int finalLeft;
        settle: {
            // A nonzero velocity decides by direction alone. U 2 dismisses on any fling, U 0 and U
            // 1 only when the fling goes the allowed way for the layout direction, and any other
            // value never dismisses.
            if (xVelocity != 0.0f) {
                final boolean isRtl = child.getLayoutDirection() == 1;
                final int direction = this.swipeBehavior.U;
                // A fling dismisses only when it points the way the swipe direction allows
                final boolean flungAway;
                if (direction == 2) {
                    flungAway = true;
                }
                else if (direction == 0) {
                    flungAway = isRtl ? xVelocity < 0.0f : xVelocity > 0.0f;
                }
                else if (direction == 1) {
                    flungAway = isRtl ? xVelocity > 0.0f : xVelocity < 0.0f;
                }
                else {
                    flungAway = false;
                }
                if (!flungAway) {
                    dismissed = false;
                    finalLeft = this.originalLeft;
                    break settle;
                }
            }
            else {
                final int currentDistance = child.getLeft() - this.originalLeft;
                // Without velocity, the child is dismissed only after moving at least half its
                // width, rounded. For a width of 101 that threshold is 51.
                final int threshold = Math.round(child.getWidth() * 0.5f);
                if (Math.abs(currentDistance) < threshold) {
                    dismissed = false;
                    finalLeft = this.originalLeft;
                    break settle;
                }
            }
            dismissed = true;
            // A dismissed child settles one width to the left when flung left or dragged left of
            // its start, otherwise one width to the right.
            if (!(xVelocity < 0.0f) && child.getLeft() >= this.originalLeft) {
                finalLeft = this.originalLeft + childWidth;
            }
            else {
                finalLeft = this.originalLeft - childWidth;
            }
        }
        final SwipeDismissBehavior behavior = this.swipeBehavior;
        // When Q.o returns true, the rest is posted as a DeferredAction on the next animation
        // frame. Otherwise a dismissal is reported to the listener at once, and a snap back
        // reports nothing.
        if (behavior.Q.o(finalLeft, child.getTop())) {
            child.postOnAnimation(new DeferredAction(behavior, child, dismissed, 1));
        }
        else if (dismissed) {
            final DismissListener delegate = this.swipeBehavior.R;
            if (delegate != null) {
                delegate.onDismiss(child);
            }
        }
    }

    @Override
    public final boolean tryCapture(final View child, final int pointerId) {
        final int activePointerId = this.activePointerId;
        // Capture is refused while a different pointer holds the child, and needs e(child) on the
        // behavior to return true.
        return (activePointerId == -1 || activePointerId == pointerId) && this.swipeBehavior.e(child);
    }
}
