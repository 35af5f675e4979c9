/*
 * Wraps a VectorDrawable and passes drawing, alpha, filters, state, level and visibility through
 * to it. Size, padding insets, tint and gravity live in the IconState, which is also handed out as
 * the constant state. Intrinsic width and height come from the stored size plus the padding.
 * onBoundsChange insets the given bounds by the padding, scales the vector to the fixed size or to
 * fit, and places it by gravity. setSize and setPadding run that layout again when the last bounds
 * were non-empty.
 */
package app.icons2

import kotlin.math.roundToInt
import app.drawable.ForwardingCallback
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.view.Gravity

class IconDrawable : Drawable {

    /**
     * Because this is fixed at true, getIntrinsicWidth always uses the 1.25 ratio and never the
     * vector's own ratio.
     */
    private val preserveAspect = true
    /**
     * Scratch rectangle for the padded bounds, reused on every bounds change instead of allocating
     * a new one.
     */
    private val tmpBounds = Rect()
    // Whether the bounds are non-empty (read by callers that lay the icon out again).
    @JvmField var autoBounds = false
    /**
     * Alias for autoBounds; onBoundsChange sets it to whether the last bounds were non-empty, and
     * setSize and setPadding lay out again only while it is true.
     */
    private var boundsValid: Boolean
        get() = autoBounds
        set(value) { autoBounds = value }
    /**
     * May be null; each delegating method then does nothing or falls back to the Drawable default.
     */
    private val vector: VectorDrawable?
    @JvmField val state: IconState

    /**
     * Adds the top and bottom padding only when a size is set; a size of 0 is returned as is. For
     * example, size 24 with top 2 and bottom 2 gives 28.
     */
    override fun getIntrinsicHeight(): Int {
        var size = state.size
        if (size > 0) {
            size += state.bounds.top + state.bounds.bottom
        }
        return size
    }

    override fun getIntrinsicWidth(): Int {
        var size = state.size
        if (size > 0) {
            // A fixed width ratio is used unless the vector's own ratio applies
            val aspectRatio = if (!preserveAspect && vector != null) {
                vector.intrinsicHeight.toFloat() / vector.intrinsicWidth
            } else {
                1.25f
            }
            // Example: size 16 times 1.25 is 20, and with left and right padding of 2 each the
            // width is 24.
            size = (size * aspectRatio).roundToInt() + state.bounds.left + state.bounds.right
        }
        return size
    }

    constructor(context: Context, icon: FontAwesomeIcon) {
        // The cast throws ClassCastException if the resource is not a VectorDrawable.
        val vec = context.getDrawable(icon.counts) as VectorDrawable
        val iconName = icon.name
        this.vector = vec
        this.state = IconState(iconName, vec.constantState)
        vec.callback = ForwardingCallback(this, 2)
    }

    /**
     * With a null vector the drawable keeps its state but draws nothing.
     */
    constructor(vector: VectorDrawable?, state: IconState) {
        this.vector = vector
        this.state = state
        if (vector != null) {
            vector.callback = ForwardingCallback(this, 2)
        }
    }

    fun setTintColor(i: Int) {
        applyTintList(ColorStateList.valueOf(i))
    }

    // Most callers set the tint under this name.
    fun setColor(color: Int) {
        setTintColor(color)
    }

    override fun applyTheme(theme: Resources.Theme) {
        super.applyTheme(theme)
        vector?.applyTheme(theme)
    }

    // setColor and setSize under the names the list fragments call.
    fun color(color: Int) {
        setColor(color)
    }

    fun sizePx(size: Int) {
        setSize(size)
    }

    fun setColor(colors: ColorStateList?) {
        applyTintList(colors)
    }

    fun applyTintList(color: Int) {
        setTintColor(color)
    }

    fun setTint(tint: ColorStateList?) {
        applyTintList(tint)
    }

    /**
     * All the tint setters on this class that are not overrides end here, so the tint is recorded
     * in state, where isStateful reads it. The overridden setTint(Int) and setTintList only
     * forward to the vector.
     */
    fun applyTintList(colorStateList: ColorStateList?) {
        state.tint = colorStateList
        vector?.setTintList(colorStateList)
    }

    fun setSize(size: Int) {
        // Sizes outside 1 to 10000 throw IllegalArgumentException, so this cannot set the size
        // back to 0.
        require(size in 1..10000) { "Invalid size: $size" }
        state.size = size
        invalidateSelf()
        if (boundsValid) {
            onBoundsChange(getBounds())
        }
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        require(left >= 0) { "left must be greater than or equal to 0" }
        require(top >= 0) { "left must be greater than or equal to 0" }
        require(right >= 0) { "left must be greater than or equal to 0" }
        require(bottom >= 0) { "left must be greater than or equal to 0" }
        // The rectangle holds four inset widths, not a position.
        state.bounds.set(left, top, right, bottom)
        invalidateSelf()
        if (boundsValid) {
            onBoundsChange(getBounds())
        }
    }

    override fun draw(canvas: Canvas) {
        vector?.draw(canvas)
    }

    override fun getAlpha(): Int {
        return vector?.alpha ?: 0
    }

    override fun getChangingConfigurations(): Int {
        // Merges the masks of this drawable, its state and the vector.
        return super.getChangingConfigurations() or state.changingConfigurations or (vector?.changingConfigurations
            ?: 0)
    }

    override fun getColorFilter(): ColorFilter? {
        return if (vector?.colorFilter != null) vector.colorFilter else super.getColorFilter()
    }

    override fun getConstantState(): Drawable.ConstantState {
        return state
    }

    override fun getOpacity(): Int {
        return vector?.opacity ?: -2
    }

    override fun getOutline(outline: Outline) {
        if (vector != null) vector.getOutline(outline)
        else super.getOutline(outline)
    }

    override fun getPadding(padding: Rect): Boolean {
        val left = state.bounds.left
        val top = state.bounds.top
        val right = state.bounds.right
        val bottom = state.bounds.bottom
        // All-zero padding empties the out rectangle and reports false; otherwise the insets are
        // copied and true is returned.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            padding.setEmpty()
            return false
        }
        padding.set(state.bounds)
        return true
    }

    override fun hasFocusStateSpecified(): Boolean {
        return vector != null && vector.hasFocusStateSpecified()
    }

    override fun isStateful(): Boolean {
        // Only a tint stored through applyTintList counts here.
        val tintList = state.tint
        return tintList != null && tintList.isStateful
    }

    override fun jumpToCurrentState() {
        vector?.jumpToCurrentState()
    }

    override fun onBoundsChange(bounds: Rect) {
        // This flag is updated even when there is no vector.
        boundsValid = !bounds.isEmpty

        val v = vector ?: return

        if (boundsValid) {
            var b = bounds
            val s = state
            val left = s.bounds.left
            val top = s.bounds.top
            val right = s.bounds.right
            val bottom = s.bounds.bottom
            val scale: Float
            // The insets are only applied when a side is non-zero, which avoids a copy in the
            // common case.
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                tmpBounds.set(
                    b.left + left,
                    b.top + top,
                    b.right - right,
                    b.bottom - bottom
                )
                b = tmpBounds
            }
            // A fixed size scales by height, so the width follows the vector's own aspect and not
            // the 1.25 ratio of getIntrinsicWidth. With no size, the scale fits the padded
            // rectangle. Example: bounds 100x100 with 10 padding per side give 80x80. A 24x24
            // vector at size 24 keeps scale 1 and is placed by gravity, while at size 0 it scales
            // by 80/24 to exactly 80x80.
            var height = s.size
            if (height > 0) {
                scale = height.toFloat() / v.intrinsicHeight
            } else {
                scale = Math.min(
                    b.width().toFloat() / v.intrinsicWidth,
                    b.height().toFloat() / v.intrinsicHeight
                )
            }
            height = (v.intrinsicHeight * scale).roundToInt()
            val width = (v.intrinsicWidth * scale).roundToInt()
            // When the scaled icon exactly fills the padded rectangle it is used directly.
            // Otherwise Gravity.apply writes the placed rectangle into the rect the vector returns
            // from its bounds.
            if (height == b.height() && width == b.width()) {
                v.bounds = b
            } else {
                Gravity.apply(
                    s.gravity,
                    width,
                    height,
                    b,
                    v.bounds
                )
            }
        } else {
            v.bounds.setEmpty()
        }
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        return vector != null && vector.onLayoutDirectionChanged(layoutDirection)
    }

    override fun onLevelChange(level: Int): Boolean {
        // Returns true only when a vector exists and reports that its level changed.
        return if (vector?.setLevel(level) == true) {
            true
        } else {
            false
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        var changed = super.onStateChange(state)
        // The new state is only pushed to the vector when it differs from the vector's current
        // array.
        if (vector != null && vector.state != state) {
            changed = true
            vector.state = state
        }
        return changed
    }

    override fun setAlpha(alpha: Int) {
        vector?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        vector?.setColorFilter(colorFilter)
    }

    override fun setTint(tint: Int) {
        vector?.setTint(tint)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        vector?.setTintBlendMode(blendMode)
    }

    override fun setTintList(tint: ColorStateList?) {
        vector?.setTintList(tint)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // The non-short-circuit or makes sure both this drawable and the vector receive the
        // visibility change.
        return if (super.setVisible(visible, restart) or (vector?.setVisible(visible, restart) == true))
            true
        else
            false
    }
}
