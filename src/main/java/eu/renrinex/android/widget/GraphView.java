/*
 * Draws a horizontally scrolling bar chart from a GraphRenderer that is also cast to GraphLayout,
 * with a fixed left column of value labels and grid lines, axis lines, one bar per series row and
 * optional labels in a band below the plot. Measuring asks the layout for its size, computing it
 * lazily when width or height is negative, and onLayout pins the plot height into fixedHeight. The
 * overridden scrollTo clamps offsets to the content. Drags, flings, smooth scrolls and
 * accessibility actions move the scroll position, with the OverScroller and the edge effects
 * animated from computeScroll and onDraw. setGraph links the renderer back through its graphView
 * field and copies padding and label settings into it, and the scroll position survives
 * instance-state restore by waiting in pendingRestoreState until the next layout.
 */
package eu.renrinex.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.widget.EdgeEffect;
import android.widget.OverScroller;


import java.text.NumberFormat;

import adapter.CursorHolder;

import app.widget.GraphLayout;
import app.widget.GraphRenderer;
import app.widget.GraphViewSavedState;

/**
 * A view that renders a graph
 */
@Deprecated
public class GraphView extends View {
    /**
     * Drives fling, spring-back and animated smooth scrolls; computeScroll reads its position each
     * frame while it is running.
     */
    public final OverScroller scroller;
    /**
     * onTouchEvent passes every touch event here first; its listener is built with this view.
     */
    public final GestureDetector gestureDetector;
    /**
     * Maximum distance past either end while dragging (used by dragBy), in pixels from
     * ViewConfiguration.
     */
    public final int overscrollDistance;
    /**
     * Maximum distance past either end during a fling, used by computeScroll.
     */
    public final int overflingDistance;
    /**
     * onTouchEvent clears this on up or cancel and then lets the parent intercept touches again.
     */
    public boolean isDragging;

    /**
     * drawLabel uses labelColor for value text and gridColor for grid lines; onDraw uses axisColor
     * for the two axis lines.
     */
    public final int axisColor = Color.BLACK;
    public final int gridColor = 0x33424242;
    public final int labelColor = Color.BLACK;

    /**
     * These sizes are in pixels, converted from sp and dp in the constructor.
     */
    public final float labelTextSize;
    public final float labelPadding;
    /**
     * Minimum pixel gap between value grid lines; onDraw divides the plot height by it to get the
     * line count.
     */
    public final float gridSpacing;

    public final int axisStrokeWidth;
    public final int gridStrokeWidth;

    /**
     * Created together by setOverScrollMode for any mode but NEVER and cleared together for NEVER,
     * so code null-checks only leftEdgeEffect.
     */
    public EdgeEffect leftEdgeEffect;
    public EdgeEffect rightEdgeEffect;
    /**
     * Set by onRestoreInstanceState and consumed, then cleared, by the next onLayout.
     */
    public GraphViewSavedState pendingRestoreState;
    /**
     * The same object is cast to GraphLayout wherever layout fields are read, so a renderer of
     * another type fails with ClassCastException.
     */
    public GraphRenderer graph;
    /**
     * Kept here as well as in the graph so setGraph can copy them into a graph attached later.
     */
    public int graphPaddingLeft;
    public int graphPaddingTop;
    public int graphPaddingRight;
    public int graphPaddingBottom;
    /**
     * Width of the label column left of the plot and height of the band below it; both are
     * subtracted from the view size to get the visible plot area.
     */
    public int xAxisWidth;
    public int yAxisHeight;
    /**
     * Shared by value labels, grid lines and axis lines; onDraw resets its text size, stroke and
     * color on each pass.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Time of the last smoothScrollTo call; a call within 250 ms of it jumps instead of animating.
     */
    public long lastScrollTime;
    /**
     * Formats the value labels with the default locale.
     */
    public final NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Sets up scrolling and converts the default sizes to pixels: a 48 dp label column, a 24 dp
     * bottom band, 16 dp graph padding per side, 1 dp strokes, 32 dp grid spacing, 12 sp labels
     * and 4 dp label padding.
     */
    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969204);
        gestureDetector = new GestureDetector(context, new GraphGestureListener(this));
        scroller = new OverScroller(context);
        // With long press off, a finger held still and then moved is still reported as a scroll
        // rather than ending in a long press.
        gestureDetector.setIsLongpressEnabled(false);
        
        ViewConfiguration configuration = ViewConfiguration.get(context);
        overscrollDistance = configuration.getScaledOverscrollDistance();
        overflingDistance = configuration.getScaledOverflingDistance();

        // The cast truncates; at a density of 2.0, 48 dp becomes 96 px.
        setXAxisWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()));
        setYAxisHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics()));

        // No graph is attached yet, so these setters only store the padding for setGraph to copy
        // later.
        setHorizontalGraphPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
        setVerticalGraphPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));

        axisStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        gridStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        gridSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());

        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        labelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    /**
     * Scrolls the view horizontally while dragging and pulls the edge effects when the
     * drag goes past either end of the graph.
     */
    public static void dragBy(GraphView view, int deltaX) {
        // Reads the position before moving, because pulledToX below compares where the drag would
        // land against the range.
        final int scrollX = view.getScrollX();
        final int scrollRange = view.getScrollRange();
        final int overscrollMode = view.getOverScrollMode();
        // Edge effects react only for ALWAYS, or for IF_CONTENT_SCROLLS when the graph is wider
        // than the viewport; either mode implies setOverScrollMode created both effects.
        final boolean canOverscroll = overscrollMode == GraphView.OVER_SCROLL_ALWAYS ||
                (overscrollMode == GraphView.OVER_SCROLL_IF_CONTENT_SCROLLS && scrollRange > 0);

        // With isTouchEvent true, this allows up to overscrollDistance past either end and hands
        // the result to onOverScrolled, which applies it through View.scrollTo and so skips this
        // class's clamping.
        view.overScrollBy(deltaX, 0, scrollX, 0, scrollRange, 0, view.overscrollDistance, 0, true);

        if (canOverscroll) {
            // Example: scrollX 10 and deltaX -30 give -20, so the left glow is pulled and any
            // right glow is released, leaving only one edge lit.
            final int pulledToX = scrollX + deltaX;
            if (pulledToX < 0) {
                // The pull amount is the drag distance divided by the view height.
                view.leftEdgeEffect.onPull((float) deltaX / view.getHeight());
                if (!view.rightEdgeEffect.isFinished()) {
                    view.rightEdgeEffect.onRelease();
                }
            } else if (pulledToX > scrollRange) {
                view.rightEdgeEffect.onPull((float) deltaX / view.getHeight());
                if (!view.leftEdgeEffect.isFinished()) {
                    view.leftEdgeEffect.onRelease();
                }
            }
            // Keeps requesting frames while either glow is still animating.
            if (!view.leftEdgeEffect.isFinished() || !view.rightEdgeEffect.isFinished()) {
                view.postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        // With no graph there is no fade; otherwise strength grows linearly with scrollX up to the
        // fading edge length, so length 40 and scrollX 10 give 0.25, and 40 or more gives 1.
        if (graph == null) {
            return 0.0f;
        }
        int length = getHorizontalFadingEdgeLength();
        final int scrollX = getScrollX();
        if (scrollX < length) {
            return scrollX / (float) length;
        }

        return 1.0f;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        if (graph == null) {
            return 0.0f;
        }
        int length = getHorizontalFadingEdgeLength();
        // The inner right edge of the view, used below to measure how much graph remains to the
        // right.
        int bottomEdge = getWidth() - getPaddingRight();
        // Span is how far the graph's right end lies beyond the visible right edge. With no
        // padding or axis column, a graph of 800, scrollX 300 and a view 500 wide, span is 0 and the fade
        // disappears.
        int span = getPaddingLeft() + xAxisWidth + graph.getWidth() - getScrollX() - bottomEdge;
        if (span < length) {
            return span / (float) length;
        }

        return 1.0f;
    }

    @Override
    public final int computeHorizontalScrollRange() {
        // The scroll bar range is the graph width widened by the current overscroll on either
        // side; a graph of 800 in a 504 viewport has range 296, so scrollX 330 gives 800 + 30 =
        // 830.
        final int count;
        if (graph == null) {
            count = 0;
        } else {
            count = graph.getWidth();
            final int contentWidth = getGraphViewWidth();
            final int scrollRange = Math.max(0, count - contentWidth);
            final int scrollX = getScrollX();
            final int overscrollRight = Math.max(0, scrollX - scrollRange);
            final int overscrollLeft = Math.max(0, -scrollX);
            return count + overscrollLeft + overscrollRight;
        }
        return count;
    }

    @Override
    public final int computeHorizontalScrollOffset() {
        // A negative offset during left overscroll is reported as 0.
        return Math.max(0, super.computeHorizontalScrollOffset());
    }

    @Override
    public final int computeHorizontalScrollExtent() {
        // The extent is the visible plot width, without padding or label column.
        return getGraphViewWidth();
    }

    public void setSmoothScrollingEnabled(boolean smoothScrollingEnabled) {
    }

    /**
     * Sets the x axis width in pixels
     *
     * @param xAxisWidth Width in pixels
     */
    public void setXAxisWidth(int xAxisWidth) {
        // This is the width of the label column left of the plot; getPreferredWidth adds it and
        // getGraphViewWidth subtracts it, so layout is requested.
        this.xAxisWidth = xAxisWidth;
        requestLayout();
    }

    /**
     * @return The width of the x axis in pixels
     */
    public int getXAxisWidth() {
        return xAxisWidth;
    }

    /**
     * Sets the y axis height in pixels
     *
     * @param yAxisHeight Height in pixels
     */
    public void setYAxisHeight(int yAxisHeight) {
        // Height of the band below the plot where bar labels are drawn; getPreferredHeight adds it
        // and getGraphViewHeight subtracts it.
        this.yAxisHeight = yAxisHeight;
        requestLayout();
    }

    /**
     * @return The height of the y axis in pixels
     */
    public int getYAxisHeight() {
        return yAxisHeight;
    }

    public int getGraphPaddingBottom() {
        return graphPaddingBottom;
    }

    public int getGraphPaddingLeft() {
        return graphPaddingLeft;
    }

    public int getGraphPaddingRight() {
        return graphPaddingRight;
    }

    public int getGraphPaddingTop() {
        return graphPaddingTop;
    }

    /**
     * Sets the padding for each side of the graph
     *
     * @param graphPadding Sets the padding
     */
    public void setGraphPadding(int graphPadding) {
        // The stored values change in every case; the graph is updated and layout requested only
        // when a graph is attached, since setGraph copies them on attach.
        graphPaddingBottom = graphPaddingRight = graphPaddingTop = graphPaddingLeft = graphPadding;
        if (graph != null) {
            graph.paddingBottom = graphPadding;
            graph.paddingRight = graphPadding;
            graph.paddingTop = graphPadding;
            graph.paddingLeft = graphPadding;
            requestLayout();
        }
    }

    /**
     * Sets the horizontal padding
     *
     * @param graphPadding Sets the padding
     */
    public void setHorizontalGraphPadding(int graphPadding) {
        graphPaddingRight = graphPaddingLeft = graphPadding;
        if (graph != null) {
            graph.paddingRight = graphPadding;
            graph.paddingLeft = graphPadding;
            requestLayout();
        }
    }

    /**
     * Sets the vertical padding
     *
     * @param graphPadding Sets the padding
     */
    public void setVerticalGraphPadding(int graphPadding) {
        graphPaddingBottom = graphPaddingTop = graphPadding;
        if (graph != null) {
            graph.paddingBottom = graphPadding;
            graph.paddingTop = graphPadding;
            requestLayout();
        }
    }

    /**
     * Sets the left padding of the graph
     *
     * @param graphPaddingLeft Sets the left padding
     */
    public void setGraphPaddingLeft(int graphPaddingLeft) {
        this.graphPaddingLeft = graphPaddingLeft;
        if (graph != null) {
            graph.paddingLeft = graphPaddingLeft;
            requestLayout();
        }
    }

    /**
     * Sets the top padding of the graph
     *
     * @param graphPaddingTop Sets the top padding
     */
    public void setGraphPaddingTop(int graphPaddingTop) {
        this.graphPaddingTop = graphPaddingTop;
        if (graph != null) {
            graph.paddingTop = graphPaddingTop;
            requestLayout();
        }
    }

    /**
     * Sets the bottom padding of the graph
     *
     * @param graphPaddingBottom Sets the bottom padding
     */
    public void setGraphPaddingBottom(int graphPaddingBottom) {
        this.graphPaddingBottom = graphPaddingBottom;
        if (graph != null) {
            graph.paddingBottom = graphPaddingBottom;
            requestLayout();
        }
    }

    /**
     * Sets the right padding of the graph
     *
     * @param graphPaddingRight Sets the right padding
     */
    public void setGraphPaddingRight(int graphPaddingRight) {
        this.graphPaddingRight = graphPaddingRight;
        if (graph != null) {
            graph.paddingRight = graphPaddingRight;
            requestLayout();
        }
    }

    /**
     * @return The graph that is associated with the graph view, Null if no graph is
     *         associated
     */
    public GraphRenderer getGraph() {
        return graph;
    }

    /**
     * Associates the graph with the graph view
     *
     * @param graph The graph to associate
     */
    public void setGraph(GraphRenderer graph) {
        // Precondition: a new graph must not already belong to a view. This check runs before any
        // state changes, so a failure leaves this view as it was.
        final GraphRenderer oldWidget = this.graph;
        if (graph != null && graph != oldWidget && graph.graphView != null) {
            throw new IllegalArgumentException("Graph already has a parent");
        }
        this.graph = graph;
        // Re-setting the same graph passes the first check because graph equals oldWidget;
        // clearing its link here lets the second check pass and the graph is relinked.
        if (oldWidget != null) {
            oldWidget.graphView = null;
        }
        if (graph != null) {
            if (graph.graphView != null) {
                throw new IllegalArgumentException("Graph already has a parent");
            }
            graph.graphView = this;
            // The renderer must also be a GraphLayout; its own paint and font metrics are set up
            // from this view's label size.
            final GraphLayout layout = (GraphLayout) graph;
            final Paint paint = layout.paint;
            paint.setTextSize(labelTextSize);
            final Paint.FontMetrics metrics = layout.fontMetrics;
            paint.getFontMetrics(metrics);
            // Ascent is negative, so the offset is 4 dp plus the text's ascent height; with 4 dp =
            // 8 px and ascent -11 px it is 19 px below the plot bottom, where onDraw puts the bar
            // label baselines.
            layout.labelOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, layout.context.getResources().getDisplayMetrics()) - metrics.ascent;
            graph.textColor = labelColor;

            // Copies this view's padding so the graph and view agree from the start.
            graph.paddingLeft = graphPaddingLeft;
            graph.paddingTop = graphPaddingTop;
            graph.paddingRight = graphPaddingRight;
            graph.paddingBottom = graphPaddingBottom;
        }
        // Layout is requested even when detaching, since the preferred size falls back to axes and
        // padding only.
        requestLayout();
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Effects are created once, lazily, and both are dropped for NEVER.
        if (mode != OVER_SCROLL_NEVER) {
            if (leftEdgeEffect == null) {
                final Context context = getContext();
                leftEdgeEffect = new EdgeEffect(context);
                rightEdgeEffect = new EdgeEffect(context);
            }
        } else {
            leftEdgeEffect = null;
            rightEdgeEffect = null;
        }
        super.setOverScrollMode(mode);
    }

    /**
     * Example: a view 600 wide with no padding and a 96 px label column gives 504; it can go
     * negative on a narrow view, which the scroll range guards with Math.max.
     */
    private int getGraphViewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - xAxisWidth;
    }
    /**
     * The plot height excludes padding and the bottom label band.
     */
    private int getGraphViewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom() - yAxisHeight;
    }

    private int getGraphWidth() {
        return graph == null ? 0 : graph.getWidth();
    }

    /**
     * How far the graph extends past the viewport, never negative: a graph 800 wide in a 504
     * viewport gives 296, and no graph gives 0.
     */
    private int getScrollRange() {
        int scrollRange = 0;
        if (graph != null) {
            scrollRange = Math.max(0, getGraphWidth() - getGraphViewWidth());
        }
        return scrollRange;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // fixedHeight pins the graph's plot height to the space laid out here; code elsewhere
        // prefers it over layout.height when it is above -1.
        super.onLayout(changed, l, t, r, b);
        if (graph != null) {
            int height = b - t - yAxisHeight - getPaddingTop() - getPaddingBottom();
            ((GraphLayout) graph).fixedHeight = height;
        }

        // Apply the scroll position kept from the restored instance state
        if (pendingRestoreState != null) {
            // Restoring here rather than in onRestoreInstanceState lets scrollTo clamp against the
            // measured width and the graph size.
            scrollTo(pendingRestoreState.scrollPosition, getScrollY());
            // Cleared so later layouts do not jump back to the saved position.
            pendingRestoreState = null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred sizes come from the graph layout plus axis bands and padding, are raised to
        // the suggested minimums, then resolveSizeAndState fits them to the parent's specs, taking
        // the spec size for EXACTLY and capping at it for AT_MOST.
        int width = getPreferredWidth();
        int height = getPreferredHeight();

        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    /**
     * A negative layout height means it has not been computed yet, so computeLayout runs here; a
     * plot 200 high with a 48 px band and no padding gives 248.
     */
    public int getPreferredHeight() {
        int graphHeight;
        if (graph == null) {
            graphHeight = 0;
        } else {
            final GraphLayout layout = (GraphLayout) graph;
            if (layout.height < 0) {
                layout.computeLayout();
            }
            graphHeight = layout.height;
        }
        return yAxisHeight + graphHeight + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Same lazy computation for width: a layout 800 wide plus a 96 px label column and no padding
     * gives 896.
     */
    public int getPreferredWidth() {
        int graphWidth;
        if (graph == null) {
            graphWidth = 0;
        } else {
            final GraphLayout layout = (GraphLayout) graph;
            if (layout.width < 0) {
                layout.computeLayout();
            }
            graphWidth = layout.width;
        }
        return xAxisWidth + graphWidth + getPaddingLeft() + getPaddingRight();
    }

    public int getMaxScrollAmount() {
        // Half the view width, truncated.
        return (int) (0.5f * getWidth());
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // While the scroller runs, the new position goes through View.scrollTo, bypassing the
        // clamping override so the overscroll stays visible; a clamped x then springs back into 0
        // to the scroll range.
        if (!scroller.isFinished()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();
            super.scrollTo(scrollX, scrollY);
            onScrollChanged(scrollX, scrollY, oldX, oldY);
            if (clampedX) {
                scroller.springBack(getScrollX(), getScrollY(), 0, getScrollRange(), 0, 0);
            }
        } else {
            // When no animation is running, as during a drag, the position is applied directly.
            super.scrollTo(scrollX, scrollY);
        }
        awakenScrollBars();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Reports the view as scrollable only when the graph is wider than the viewport, along
        // with the current scroll position.
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(GraphView.class.getName());

        final int scrollRange = getScrollRange();
        event.setScrollable(scrollRange > 0);

        event.setScrollX(getScrollX());
        event.setScrollY(getScrollY());
        event.setMaxScrollX(getScrollRange());
        event.setMaxScrollY(getScrollY());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // Backward and forward actions are offered only when enabled and when there is room to
        // move in that direction.
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(GraphView.class.getName());
        final int scrollRange = getScrollRange();
        if (scrollRange > 0) {
            info.setScrollable(true);
            if (isEnabled() && getScrollX() > 0) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
            }
            if (isEnabled() && getScrollX() < scrollRange) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        // Example: scrollX 200, a 504 viewport and range 296 make forward target min(704, 296) =
        // 296 and backward target max(0, -304) = 0; an unchanged target or a disabled view returns
        // false.
        if (super.performAccessibilityAction(action, arguments)) {
            return true;
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                if (!isEnabled()) {
                    return false;
                }
                final int viewportWidth = getGraphViewWidth();
                final int targetScrollX = Math.min(getScrollX() + viewportWidth, getScrollRange());
                if (targetScrollX != getScrollX()) {
                    smoothScrollTo(targetScrollX);
                    return true;
                }
            }
            return false;
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                if (!isEnabled()) {
                    return false;
                }
                final int viewportWidth = getGraphViewWidth();
                final int targetScrollX = Math.max(0, getScrollX() - viewportWidth);
                if (targetScrollX != getScrollX()) {
                    smoothScrollTo(targetScrollX);
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Only the horizontal scroll position is saved.
        final Parcelable superState = super.onSaveInstanceState();
        final GraphViewSavedState ss = new GraphViewSavedState(superState);
        ss.scrollPosition = getScrollX();

        return (Parcelable) ss;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState here; any other Parcelable
        // throws ClassCastException.
        final GraphViewSavedState ss = (GraphViewSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Keep for later
        pendingRestoreState = (GraphViewSavedState) ss;
        // Requests layout so onLayout applies the kept position once sizes are known.
        requestLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The detector's result is what this method returns; the cleanup below only adds to it.
        boolean result = gestureDetector.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        // On up or cancel, dragging ends, the parent may intercept again, and both glows are
        // released so they fade back; the leftEdgeEffect check covers both because they are
        // created together.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (isDragging) {
                isDragging = false;
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            if (leftEdgeEffect != null) {
                leftEdgeEffect.onRelease();
                rightEdgeEffect.onRelease();
            }
        }
        return result;
    }


    @Override
    public final void computeScroll() {
        // Runs while the scroller is active and moves by the step since the last frame through
        // overScrollBy, allowing up to overflingDistance past either end; the result lands in
        // onOverScrolled.
        if (scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            if (oldX != x || oldY != y) {
                final int range = getScrollRange();
                final int overscrollMode = getOverScrollMode();
                final boolean canOverscroll = overscrollMode == GraphView.OVER_SCROLL_ALWAYS ||
                        (overscrollMode == GraphView.OVER_SCROLL_IF_CONTENT_SCROLLS && range > 0);

                overScrollBy(x - oldX, y - oldY, oldX, oldY, range, 0, overflingDistance, 0, false);
                onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);

                if (canOverscroll) {
                    // The oldX checks make each glow absorb the fling velocity only on the frame
                    // where the position first crosses that end.
                    if (x < 0 && oldX >= 0) {
                        leftEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                    } else if (x > range && oldX <= range) {
                        rightEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                    }
                }
            }

            // awakenScrollBars invalidates when it shows the bars; otherwise a frame is posted so
            // the animation keeps going.
            if (!awakenScrollBars()) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public final void scrollTo(int scrollX, int scrollY) {
        // Clamps both axes into the content and does nothing without a graph. Example: a 504
        // viewport over a graph 800 wide turns scrollX 400 into 296 (504 + 400 > 800) and scrollX
        // -20 into 0; content that fits gives 0.
        if (graph != null) {
            final int contentWidth = getGraphViewWidth();
            int newScrollX = contentWidth < getGraphWidth() && scrollX >= 0 ? (contentWidth + scrollX > getGraphWidth() ? getGraphWidth() - contentWidth : scrollX) : 0;
            final GraphLayout layout = (GraphLayout) graph;
            // Vertical clamping uses fixedHeight from onLayout when set, else the lazily computed
            // layout height.
            int graphHeight = layout.fixedHeight;
            if (graphHeight <= -1) {
                if (layout.height < 0) {
                    layout.computeLayout();
                }
                graphHeight = layout.height;
            }
            int newScrollY = getGraphViewHeight() < graphHeight && scrollY >= 0 ? (getGraphViewHeight() + scrollY > graphHeight ? graphHeight - getGraphViewHeight() : scrollY) : 0;
            if (newScrollX != getScrollX() || newScrollY != getScrollY()) {
                // View.scrollTo is called only when the position actually changes.
                super.scrollTo(newScrollX, newScrollY);
            }
        }
    }

    public final void fling(int velocityX) {
        final int scrollX = getScrollX();
        final int widthRemaining = getScrollRange();
        // A fling that pushes further past an end, such as a negative velocity at scrollX 0, is
        // ignored; otherwise it runs within 0 to the range with half the viewport width of
        // overscroll.
        if (!((scrollX <= 0 && velocityX < 0) || (scrollX >= widthRemaining && velocityX > 0))) {
            final int width = getGraphViewWidth();
            scroller.fling(scrollX, getScrollY(), velocityX, 0, 0, widthRemaining, 0, 0, width / 2, 0);
            // computeScroll then advances the fling on each frame.
            postInvalidateOnAnimation();
        }
    }

    public final void smoothScrollTo(int x) {
        int dx = x - getScrollX();
        int dy = 0 - getScrollY();
        // Without a graph nothing moves and lastScrollTime is not updated.
        if (graph == null) {
            return;
        }

        final long duration = AnimationUtils.currentAnimationTimeMillis() - lastScrollTime;
        // More than 250 ms since the last call animates to the target clamped into 0 to the range;
        // scrollX 100, x 400 and range 296 give deltaX 196.
        if (duration > 250L) {
            final int width = getGraphViewWidth();
            final int right = Math.max(0, graph.getWidth() - width);
            final int scrollX = getScrollX();

            final int deltaX = Math.max(0, Math.min(scrollX + dx, right)) - scrollX;
            scroller.startScroll(scrollX, getScrollY(), deltaX, 0);
            postInvalidateOnAnimation();
        } else {
            // Rapid calls stop any running animation and jump by scrollBy, which goes through the
            // clamping scrollTo and also moves y back to 0.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            scrollBy(dx, dy);
        }
        // Updated on both paths, so a steady series of calls keeps jumping.
        lastScrollTime = AnimationUtils.currentAnimationTimeMillis();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint textPaint = this.textPaint;
        final int graphX = getPaddingLeft();
        final int graphY = getPaddingTop();

        final int width = getGraphViewWidth();
        final int height = getGraphViewHeight();
        final int scrollX = getScrollX();
        // The framework shifts the canvas by -scrollX, so adding scrollX keeps the label column
        // and axes fixed on screen while the bars scroll.
        final int totalX = graphX + scrollX + xAxisWidth;

        if (graph != null) {
            textPaint.setTextSize(labelTextSize);

            final Paint.FontMetrics metrics = fontMetrics;
            textPaint.getFontMetrics(metrics);

            textPaint.setStrokeWidth(gridStrokeWidth);
            final float padding = labelPadding;
            // Offset from a grid line to the text base line that centres the label on that line
            final float ascent = -metrics.ascent;
            // Example: a negated ascent of 11 and a descent of 3 give 11 - 14 / 2 = 4, so a
            // baseline 4 px below the line centres the text on it.
            final float baseLine = ascent - (metrics.descent + ascent) / 2.0f;

            double max = ((GraphLayout) graph).maxValue;
            double zero = 0.0;

            // Value grid lines are drawn only for a positive maximum; the zero label and its line
            // are drawn in every case when a graph is attached.
            if (max - zero > 0) {
                int graphHeight = height - graph.paddingTop - graph.paddingBottom;
                // Example: a plot 300 high with 16 px padding top and bottom gives 268, and with
                // 64 px spacing 4 lines; a count of 0 skips the loop.
                int gridLineCount = (int) (graphHeight / gridSpacing);

                for (int i = 1; i <= gridLineCount; i++) {
                    float tmpY = graphHeight * i / gridLineCount;
                    double v = zero + i * (max - zero) / gridLineCount;
                    drawLabel(canvas, textPaint, numberFormat.format(v), totalX, width, graph.paddingTop + graphY + graphHeight - tmpY, padding, baseLine);
    
                }
            }
            // The zero label sits on the plot bottom, above the graph's bottom padding.
            drawLabel(canvas, textPaint, numberFormat.format(zero), totalX, width, graphY + height - graph.paddingBottom, padding, baseLine);

            final int restoreCount = canvas.save();
            // Moves the origin to the right of the label column and below the top padding; the
            // clip spans the visible horizontal window in content coordinates and includes the
            // bottom band so bar labels stay visible.
            canvas.translate(graphX + xAxisWidth, graphY);
            final int visibleRight = scrollX + width;
            canvas.clipRect(scrollX, 0, visibleRight, height + yAxisHeight);

            final GraphLayout layout = (GraphLayout) graph;
            final CursorHolder data = layout.series;
            if (data != null && data.getCount() != 0) {
                final Paint paint = layout.paint;
                final int count = data.getCount();
                final int left = layout.paddingLeft;
                final int top = layout.paddingTop;
                int layoutHeight = layout.fixedHeight;
                // The plot height prefers fixedHeight and falls back to the lazily computed layout
                // height.
                if (layoutHeight <= -1) {
                    if (layout.height < 0) {
                        layout.computeLayout();
                    }
                    layoutHeight = layout.height;
                }
                final int barAreaHeight = layoutHeight - top - layout.paddingBottom;
                final int barWidth = layout.spacing;
                final double maxValue = layout.maxValue;
                final double referenceValue = layout.averageValue;
                // Pixels per unit of value
                final float scale;
                // Pixels per unit of value: a bar area 268 high and a maximum of 100 give 2.68, so
                // a value of 50 is 134 px tall.
                if (maxValue == 0.0) {
                    scale = barAreaHeight;
                } else {
                    scale = (float) (barAreaHeight / maxValue);
                }
                final int textColor = layout.textColor;
                final float labelOffset = layout.labelOffset;
                final Context context = layout.context;
                final float barInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                final float minBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

                // The reference band is drawn only when its color is not fully transparent,
                // filling from the plot bottom up to the average across the visible window; an
                // average of 40 at 2.68 gives 107.2 px.
                if (Color.alpha(layout.lineColor) > 0) {
                    final float referenceHeight = (float) (scale * referenceValue);
                    paint.setColor(layout.lineColor);
                    final float referenceTop = top + barAreaHeight - referenceHeight;
                    canvas.drawRect(scrollX, referenceTop, visibleRight, referenceTop + referenceHeight, paint);
                }

                for (int i = 0; i < count; i++) {
                    // Each bar is at least 1 dp high, so rows with value zero still show.
                    final float barHeight = Math.max((float) (data.getValueAt(i) * scale), minBarHeight);
                    final float barLeft = i * barWidth + left;
                    final float barTop = top + barAreaHeight - barHeight;
                    // Bars are laid out left to right, so the loop stops at the first bar starting
                    // right of the window and skips bars ending left of it; with 40 px slots, left
                    // 16 and scrollX 296, bar 7 spans 296 to 336 and is drawn.
                    if (barLeft > visibleRight) {
                        break;
                    }
                    final float barRight = barWidth + barLeft;
                    if (barRight >= scrollX) {
                        // Bars below the series' averageWeight use its dimColor, the others its
                        // textColor; each is inset 4 dp on both sides of its slot.
                        paint.setColor(data.getValueAt(i) < data.averageWeight ? data.dimColor : data.textColor);
                        canvas.drawRect(barLeft + barInset, barTop, barRight - barInset, barTop + barHeight, paint);

                        String label = null;
                        // When a label column is configured, the cursor moves to row i and that
                        // column's double is formatted with a new default-locale NumberFormat.
                        if (data.xValueColumn > -1) {
                            final NumberFormat format = NumberFormat.getInstance();
                            if (data.xValueColumn <= -1) {
                                throw new IllegalStateException("XValueColumn is not configured");
                            }
                            Cursor cursor = null;
                            if (data.cursor != null) {
                                data.cursor.moveToPosition(i);
                                cursor = data.cursor;
                            }
                            label = format.format(cursor.getDouble(data.xValueColumn));
                        }
                        if (label != null) {
                            paint.setColor(textColor);
                            paint.setTextAlign(Paint.Align.CENTER);
                            // Labels are centred under their bar with the baseline at the plot
                            // height plus labelOffset, in the band below the plot.
                            final float labelX = barLeft + barWidth / 2;
                            int labelHeight = layout.fixedHeight;
                            if (labelHeight <= -1) {
                                if (layout.height < 0) {
                                    layout.computeLayout();
                                }
                                labelHeight = layout.height;
                            }
                            canvas.drawText(label, 0, label.length(), labelX, labelHeight + labelOffset, paint);
                        }
                    }
                }
            }

            // Removes the translation and clip before the axes are drawn.
            canvas.restoreToCount(restoreCount);
        }

        textPaint.setColor(axisColor);
        textPaint.setStrokeWidth(axisStrokeWidth);
        // The axis lines run up the plot's left edge and along its bottom across the viewport
        // width, reusing the text paint with axis color and stroke.
        canvas.drawLine(totalX, graphY, totalX, graphY + height, textPaint);
        canvas.drawLine(totalX, graphY + height, totalX + width, graphY + height, textPaint);

        final int scrollX2 = getScrollX();
        final EdgeEffect leftEdgeEffect = this.leftEdgeEffect;
        // Draws the glows only when the effects exist; each is drawn in a rotated canvas so it
        // runs along a vertical edge, and draw returns true while it still animates, so another
        // frame is posted.
        if (leftEdgeEffect != null) {

            if (!leftEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                int edgeX = Math.min(0, scrollX2);
                canvas.rotate(270);
                canvas.translate(-height + getPaddingTop(), edgeX);
                leftEdgeEffect.setSize(height, getWidth());
                if (leftEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            }

            if (!rightEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int width2 = getWidth();
                canvas.rotate(90);
                // The offset uses the larger of the scroll range and scrollX plus the view width,
                // so the right glow follows the edge during overscroll.
                canvas.translate(-getPaddingTop(), -(Math.max(getScrollRange(), scrollX2) + width2));
                rightEdgeEffect.setSize(height, width2);
                if (rightEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            }
        }
    }

    /**
     * Right-aligns the value text to end padding px left of the plot with its baseline shifted by
     * baseLine, then draws a grid line across the viewport at y; it leaves the paint in gridColor,
     * which onDraw resets before the axes.
     */
    public final void drawLabel(Canvas canvas, final Paint textPaint, String label, int totalX, int width, float y, float padding, float baseLine) {
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(labelColor);
        canvas.drawText(label, 0, label.length(), totalX - padding, y + baseLine, textPaint);
        textPaint.setColor(gridColor);
        canvas.drawLine(totalX, y, totalX + width, y, textPaint);
    }
}
