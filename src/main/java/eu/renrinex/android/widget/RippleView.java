package eu.renrinex.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.layout.SizedMarginParams;
import app.ui4.BreedThemeAttributes;
import app.widget.RippleCircle;
import app.widget.RippleRemoveListener;

import eu.renrinex.android.R;

/**
 * Draws expanding, fading RippleCircle children: numberOfRipples looping circles staggered over
 * duration, plus one-shot ripples from addRipple.
 */
public class RippleView extends ConstraintLayout
{
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public float strokeWidth;
    public float rippleRadius;
    public int duration;
    public int numberOfRipples;
    public float rippleScale;
    public final int style;
    public final int color;
    public float startAlpha;
    public float endAlpha;
    public int rippleOrigin;
    public final Paint paint;
    public AnimatorSet rippleAnimator;
    public boolean running = false;
    public final ArrayList<RippleCircle> ripples = new ArrayList<>();

    public RippleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The index passed to each getter is a position in BreedThemeAttributes.themeAttributes,
        // so these indices must follow that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, BreedThemeAttributes.themeAttributes);
        color = typedArray.getColor(0, getResources().getColor(R.color.ripple_color));
        strokeWidth = typedArray.getDimension(8, getResources().getDimension(R.dimen.ripple_stroke_width));
        // -1 means no radius was given; the default radius is used only when no origin view is set
        // either.
        rippleRadius = typedArray.getDimension(6, -1);
        duration = typedArray.getInt(1, 3000);
        numberOfRipples = typedArray.getInt(5, 6);
        rippleScale = typedArray.getFloat(3, 6.0f);
        style = typedArray.getInt(9, 0);
        startAlpha = typedArray.getFloat(7, 1.0f);
        endAlpha = typedArray.getFloat(2, 0.0f);
        rippleOrigin = typedArray.getResourceId(4, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // FILL sets strokeWidth to 0, so fill ripples are sized by radius alone, while the paint
        // keeps the stroke width from the attribute.
        setStyle(style == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        setColor(color);

        if (rippleRadius == -1 && rippleOrigin == 0)
        {
            rippleRadius = getResources().getDimension(R.dimen.ripple_default_radius);
        }
    }

    /**
     * The id of the view from which the ripple originates
     *
     * @return The id of the view from which the ripple originates
     */
    public int getRippleOrigin()
    {
        return rippleOrigin;
    }

    /**
     * Adds ScaleX, ScaleY and Alpha animators for one circle, all with the same delay and
     * duration; with loop they restart forever. The startAlpha parameter hides the field of the
     * same name.
     */
    public final void addAnimators(RippleCircle circle, ArrayList<Animator> animators, boolean loop, int delay, float startAlpha)
    {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(circle, "ScaleX", 1.0f, rippleScale);
        if (loop)
        {
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        scaleXAnimator.setStartDelay(delay);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(circle, "ScaleY", 1.0f, rippleScale);
        if (loop)
        {
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        scaleYAnimator.setStartDelay(delay);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(circle, "Alpha", startAlpha, endAlpha);
        if (loop)
        {
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        alphaAnimator.setStartDelay(delay);
        alphaAnimator.setDuration(duration);
        animators.add(alphaAnimator);
    }

    /**
     * The side length covers radius plus stroke on both sides, e.g. radius 20 and stroke 2 give 44
     * x 44 px, truncated to int. A radius of 0 or less gives 0 x 0.
     */
    public final SizedMarginParams createLayoutParams()
    {
        SizedMarginParams params;
        if (rippleRadius > 0.0f)
        {
            params = new SizedMarginParams((int) ((rippleRadius + strokeWidth) * 2), (int) ((rippleRadius + strokeWidth) * 2));
        }
        else
        {
            params = new SizedMarginParams(0, 0);
        }

        if (rippleOrigin != 0)
        {
            // Constrained to all four sides of the origin view, so the circle is centred on it; a
            // 0 x 0 size (no radius) is match-constraint and takes the origin view's bounds.
            params.endToEnd = rippleOrigin;
            params.startToStart = rippleOrigin;
            params.topToTop = rippleOrigin;
            params.bottomToBottom = rippleOrigin;
        }
        return params;
    }

    /** addRipple under the name the reader fragments call. */
    public final void startRipple(int rippleColor, float startAlpha) {
        addRipple(rippleColor, startAlpha);
    }

    /** addRipple under the name the vaccination scan screen calls for its queue counter. */
    public final void highlight(int rippleColor, float startAlpha) {
        addRipple(rippleColor, startAlpha);
    }

    /** addRipple under the name the tag scan screens call. */
    public final void flash(int rippleColor, float startAlpha) {
        addRipple(rippleColor, startAlpha);
    }

    /**
     * rippleColor is a color resource id, not a color value. The circle gets its own fill paint,
     * so setColor does not affect it.
     */
    public final void addRipple(int rippleColor, float startAlpha)
    {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(rippleColor));
        final RippleCircle circle = new RippleCircle(this, getContext(), paint);

        circle.setAlpha(startAlpha);

        SizedMarginParams params = createLayoutParams();

        addView(circle, params);
        circle.setVisibility(View.VISIBLE);
        ArrayList<Animator> animators = new ArrayList<>();
        addAnimators(circle, animators, false, 0, startAlpha);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(animators);
        set.addListener(new RippleRemoveListener(this, circle));

        // While the loop runs it is cancelled and its circles hidden so only this ripple shows;
        // running is not changed here.
        if (running)
        {
            rippleAnimator.cancel();
            for (RippleCircle circle1 : ripples)
            {
                circle1.setVisibility(View.INVISIBLE);
            }
        }
        set.start();
    }

    public final void startRipples()
    {
        // A paused set is resumed as is, so settings changed since it was built are not applied.
        if (rippleAnimator != null && rippleAnimator.isPaused())
        {
            rippleAnimator.resume();
        }
        else
        {
            // The old set is ended before a new one replaces it, so two loops never animate the
            // same circles.
            if (running)
            {
                rippleAnimator.end();
                running = false;
            }

            if (rippleAnimator != null)
            {
                rippleAnimator.end();
            }

            rippleAnimator = new AnimatorSet();
            rippleAnimator.setInterpolator(interpolator);
            ArrayList<Animator> animatorList = new ArrayList<>();
            SizedMarginParams params = createLayoutParams();

            // Spreads the ripple starts evenly over one duration, e.g. 3000 ms and 6 ripples start
            // 500 ms apart. A numberOfRipples of 0 throws ArithmeticException.
            int delay = duration / numberOfRipples;

            int rippleCount = ripples.size();
            for (int i = 0; i < numberOfRipples; i++)
            {
                final RippleCircle circle;
                // Existing circles are reused and given fresh params so radius and stroke changes
                // apply. New ones go in at child index 0, behind the other children.
                if (rippleCount > i)
                {
                    circle = ripples.get(i);
                    circle.setLayoutParams(params);
                }
                else
                {
                    circle = new RippleCircle(this, getContext(), paint);
                    addView(circle, 0, params);
                    ripples.add(circle);
                }
                // Only the first circle is visible at once; the rest wait at alpha 0 until their
                // delayed animators start.
                if (i == 0)
                {
                    circle.setAlpha(startAlpha);
                }
                else
                {
                    circle.setAlpha(0.0f);
                }
                addAnimators(circle, animatorList, true, delay * i, startAlpha);
            }

            // Removes surplus circles left over when numberOfRipples was lowered.
            while (ripples.size() > numberOfRipples)
            {
                RippleCircle circle = ripples.remove(numberOfRipples);
                removeView(circle);
            }

            rippleAnimator.playTogether(animatorList);
            if (!running)
            {
                // Circles are made visible again because addRipple may have hidden them.
                for (RippleCircle circle : ripples)
                {
                    circle.setVisibility(View.VISIBLE);
                }
                rippleAnimator.start();
                running = true;
            }
        }
    }

    /**
     * Set the color of the ripples.
     *
     * @param rippleColor the color of the ripples.
     */
    public void setColor(int rippleColor)
    {
        paint.setColor(rippleColor);
    }

    /**
     * Set duration for one ripple.
     *
     * @param duration the duration of one ripple.
     */
    public void setDuration(int duration)
    {
        // Duration, counts, scale and alphas are read only when startRipples builds a new set.
        this.duration = duration;
    }

    /**
     * set the alpha to be reached
     *
     * @param alpha the ultimate alpha (0 to 1), default is 0 (cannot be seen)
     */
    public void setEndAlpha(float alpha)
    {
        this.endAlpha = alpha;
    }

    /**
     * Set the number of ripples.
     *
     * @param numberOfRipples the number of ripples.
     */
    public void setNumberOfRipples(int numberOfRipples)
    {
        this.numberOfRipples = numberOfRipples;
    }

    /**
     * Set the rippleOrigin of the ripple. THE VIEW MUST BE A DIRECT CHILD OF THE RIPPLEVIEW!
     *
     * @param rippleOrigin the rippleOrigin of the ripple.
     */
    public void setRippleOrigin(int rippleOrigin)
    {
        View origin = findViewById(rippleOrigin);
        // findViewById searches the whole subtree, so the parent check is needed to reject deeper
        // descendants.
        if (origin == null || origin.getParent() != this)
        {
            throw new IllegalArgumentException(origin == null ? "Cannot find view with id " + rippleOrigin :
                                               "The view with id " + rippleOrigin + " is not a direct child of this ripple view");
        }
        this.rippleOrigin = rippleOrigin;
    }

    /**
     * Set the radius of the ripple.
     *
     * @param radius the radius of the ripple.
     */
    public void setRippleRadius(float radius)
    {
        rippleRadius = radius;
    }

    /**
     * Set the scale of the ripple.
     *
     * @param rippleScale the scale of the ripple.
     */
    public void setRippleScale(float rippleScale)
    {
        this.rippleScale = rippleScale;
    }

    /**
     * set the alpha to start from
     *
     * @param alpha the starting alpha (0 to 1), default is 1
     */
    public void setStartAlpha(float alpha)
    {
        this.startAlpha = alpha;
    }

    /**
     * Set the style of the ripple.
     *
     * @param style the style of the ripple.
     */
    public void setStyle(Paint.Style style)
    {
        if (style == Paint.Style.FILL)
        {
            // Switching back to STROKE does not restore the earlier stroke width.
            strokeWidth = 0;
        }
        paint.setStyle(style);
    }
}
