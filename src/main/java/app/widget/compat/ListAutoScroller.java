/*
 * Touch listener that drives auto-scrolling of a list when a touch nears its edges. Each down or
 * move turns the touch position into a target velocity per axis, stored in the shared
 * EdgeAnimationState, and if the list can still move vertically it starts the scroll runnable. Up
 * and cancel go to advanceScroll, which records the release timing in that state. No event is ever
 * consumed.
 */
package app.widget.compat;

import app.common.SwitchRunnable;

import app.viewtree.ViewHelpers;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

import app.list.AutoScrollListView;

public final class ListAutoScroller implements View.OnTouchListener {
    /**
     * Starts false, so onTouch ignores every event until a caller sets it.
     */
    public boolean enabled;
    public boolean scrolling;
    public boolean touchDown;
    public boolean scrollActive;
    public boolean postedScroll;
    public final int scrollDelay;
    public final ListView listView;
    public final AutoScrollListView absListView;
    public SwitchRunnable scrollRunnable;
    public final EdgeAnimationState scrollState;
    public final AccelerateInterpolator interpolator;
    public final float[] relativeSpeeds;
    public final float[] maxVelocities;
    public final float[] speedFactors;
    public final float[] minVelocities;
    public final float[] maxSpeeds;
    public final int edgeMode;
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Speeds scale with density: at density 2 the cap in maxSpeeds is (int)(3150 + 0.5) / 1000 =
     * 3.15 and the floor in minVelocities is 0.63. The edge zone is 20% of the view size and the
     * ramp lasts 500 ms.
     */
    public ListAutoScroller(AutoScrollListView absListView) {
        EdgeAnimationState state = new EdgeAnimationState();
        state.startTime = Long.MIN_VALUE;
        state.releaseStartTime = -1L;
        state.startDelay = 0L;
        this.scrollState = state;
        this.interpolator = new AccelerateInterpolator();
        this.relativeSpeeds = new float[]{0.0f, 0.0f};
        this.maxVelocities = new float[]{3.4028235E38f, 3.4028235E38f};
        this.speedFactors = new float[]{0.0f, 0.0f};
        this.minVelocities = new float[]{0.0f, 0.0f};
        this.maxSpeeds = new float[]{3.4028235E38f, 3.4028235E38f};
        this.edgeMode = 1;
        this.listView = absListView;
        float displayMetrics = Resources.getSystem().getDisplayMetrics().density;
        float mRampUpRate = (int) ((displayMetrics * 1575.0f) + 0.5f) / 1000.0f;
        this.maxSpeeds[0] = mRampUpRate;
        this.maxSpeeds[1] = mRampUpRate;
        float mRampDownRate = (int) ((displayMetrics * 315.0f) + 0.5f) / 1000.0f;
        this.minVelocities[0] = mRampDownRate;
        this.minVelocities[1] = mRampDownRate;
        this.maxVelocities[0] = Float.MAX_VALUE;
        this.maxVelocities[1] = Float.MAX_VALUE;
        this.relativeSpeeds[0] = 0.2f;
        this.relativeSpeeds[1] = 0.2f;
        this.speedFactors[0] = 0.001f;
        this.speedFactors[1] = 0.001f;
        this.scrollDelay = tapTimeout;
        EdgeAnimationState state2 = this.scrollState;
        int maxDuration = 500;
        state2.attackDuration = 500;
        state2.maxDuration = maxDuration;
        this.absListView = absListView;
    }

    /**
     * Limits value to min..max; NaN passes through, as both comparisons are false.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * The zone is relativeSpeeds × srcSize capped by maxVelocities; the leading-edge factor is
     * subtracted from the trailing one, squared by the default AccelerateInterpolator with its
     * sign kept, then scaled by speedFactors × dstSize and held between minVelocities and
     * maxSpeeds. E.g. height 1000, density 2: the zone is 200, y 950 gives 1 − 50/200 = 0.75,
     * squared 0.5625, raised to the floor 0.63; y 50 gives −0.63, and a touch outside both zones
     * gives 0.
     */
    public final float computeTargetVelocity(float coordinate, float srcSize, float dstSize, int direction) {
        float edgeSize = clamp(this.relativeSpeeds[direction] * srcSize, 0.0f, this.maxVelocities[direction]);
        float leadingFactor = computeDistanceFactor(coordinate, edgeSize);
        float factor = computeDistanceFactor(srcSize - coordinate, edgeSize) - leadingFactor;
        float interpolated = 0.0f;
        if (factor < 0.0f) {
            interpolated = -this.interpolator.getInterpolation(-factor);
            factor = clamp(interpolated, -1.0f, 1.0f);
        } else if (factor > 0.0f) {
            interpolated = this.interpolator.getInterpolation(factor);
            factor = clamp(interpolated, -1.0f, 1.0f);
        } else {
            factor = 0.0f;
        }
        if (factor == 0.0f) {
            return 0.0f;
        }
        float speedFactor = this.speedFactors[direction];
        float minVelocity = this.minVelocities[direction];
        float maxSpeed = this.maxSpeeds[direction];
        float scaled = speedFactor * dstSize;
        if (factor > 0.0f) {
            return clamp(factor * scaled, minVelocity, maxSpeed);
        }
        return -clamp((-factor) * scaled, minVelocity, maxSpeed);
    }

    /**
     * In modes 0 and 1 a distance inside the zone maps linearly from 1 at the edge to 0 at its
     * inner border, e.g. 50 in a 200 zone gives 0.75; a negative distance, a touch outside the
     * view, gives 1 only in mode 1 while scrolling. Mode 2 grows with distance past the edge; a
     * zero zone gives 0.
     */
    public final float computeDistanceFactor(float distance, float edgeSize) {
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        int mode = this.edgeMode;
        if (mode != 0 && mode != 1) {
            if (mode == 2 && distance < 0.0f) {
                return distance / (-edgeSize);
            }
        } else if (distance < edgeSize) {
            if (distance >= 0.0f) {
                return 1.0f - (distance / edgeSize);
            }
            if (this.scrolling && mode == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    /**
     * While scrollActive is set only scrolling is cleared. Otherwise the time since startTime,
     * held to 0..maxDuration, becomes releaseDuration, the current ramp value becomes
     * releaseWeight and now becomes releaseStartTime, switching computeInterpolation to its
     * release branch.
     */
    public final void advanceScroll() {
        if (this.scrollActive) {
            this.scrolling = false;
            return;
        }
        EdgeAnimationState state = this.scrollState;
        long now = AnimationUtils.currentAnimationTimeMillis();
        long startTime = state.startTime;
        int elapsed = (int) (now - startTime);
        int maxDuration = state.maxDuration;
        if (elapsed > maxDuration) {
            elapsed = maxDuration;
        } else if (elapsed < 0) {
            elapsed = 0;
        }
        state.releaseDuration = elapsed;
        state.releaseWeight = state.computeInterpolation(now);
        state.releaseStartTime = now;
    }

    /**
     * Only the vertical velocity counts; zero divides to NaN, which casts to 0 and gives false.
     * Downward is true while items lie past the visible ones, e.g. first visible 40 plus 8
     * children is 48, below a count of 50, or the last child ends below the list; upward while the
     * first position exceeds 0 or the first child's top is above 0.
     */
    public final boolean canScrollFurther() {
        EdgeAnimationState state = this.scrollState;
        float velocityY = state.velocityY;
        // sign of the vertical velocity gives the scroll direction
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(state.velocityX);
        if (direction == 0) {
            return false;
        }
        AutoScrollListView absListView = this.absListView;
        int count = absListView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = absListView.getChildCount();
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        if (direction > 0) {
            return firstVisiblePosition + childCount < count || absListView.getChildAt(childCount - 1).getBottom() > absListView.getHeight();
        }
        if (direction < 0) {
            return firstVisiblePosition > 0 || absListView.getChildAt(0).getTop() < 0;
        }
        return false;
    }

    /**
     * Actions 0 to 3 are down, up, move and cancel. Down clears postedScroll, so a gesture's first
     * start waits the tap timeout before the runnable runs, while later starts in it run at once.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.enabled) {
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked != 0) {
                if (actionMasked != 1) {
                    if (actionMasked == 2) {
                        // move: go on to update the target velocity
                    } else if (actionMasked == 3) {
                        advanceScroll();
                        return false;
                    } else {
                        return false;
                    }
                } else {
                    advanceScroll();
                    return false;
                }
            } else {
                this.touchDown = true;
                this.postedScroll = false;
            }
            float x = motionEvent.getX();
            int width = view.getWidth();
            ListView listView = this.listView;
            float targetVelocityX = computeTargetVelocity(x, width, listView.getWidth(), 0);
            float targetVelocityY = computeTargetVelocity(motionEvent.getY(), view.getHeight(), listView.getHeight(), 1);
            EdgeAnimationState state = this.scrollState;
            state.velocityX = targetVelocityX;
            state.velocityY = targetVelocityY;
            if (!this.scrolling && canScrollFurther()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new SwitchRunnable(6, this);
                }
                this.scrolling = true;
                this.scrollActive = true;
                if (this.postedScroll || this.scrollDelay <= 0) {
                    this.scrollRunnable.run();
                } else {
                    WeakHashMap viewMap = ViewHelpers.viewCache;
                    listView.postOnAnimationDelayed(this.scrollRunnable, this.scrollDelay);
                }
                this.postedScroll = true;
            }
        }
        return false;
    }
}
