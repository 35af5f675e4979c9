/*
 * Binding adapters that drive a RippleView. One starts or stops the animation, and the other
 * switches between two group-reading presets. Both read and write the view's public running flag
 * and rippleAnimator directly, and each stop ends the animator and then clears the flag.
 */
package eu.renrinex.android.binding;

import android.graphics.Paint;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import androidx.core.content.ContextCompat;

public class RippleBindingAdapters {
    /**
     * Repeated calls do nothing extra: starting a running ripple or stopping a stopped one has no
     * effect.
     */
    public static void setRippleEnabled(RippleView rippleView, boolean enabled) {
        if (enabled) {
            if (!rippleView.running) {
                rippleView.startRipples();
            }
        } else if (rippleView.running) {
            rippleView.rippleAnimator.end();
            rippleView.running = false;
        }
    }

    public static void setRippleGroupReadingEnabled(RippleView rippleView, boolean enabled) {
        Object tag = rippleView.getTag();
        // The tag holds the last applied state, so the ripple is only reconfigured on a change
        if (!(tag instanceof Boolean) || ((Boolean) tag).booleanValue() != enabled) {
            rippleView.setColor(ContextCompat.getColor(rippleView.getContext(), R.color.ripple_group_reading));
            rippleView.setStyle(Paint.Style.FILL);
            rippleView.setRippleScale(10.0f);
            rippleView.setStartAlpha(0.7f);
            rippleView.setEndAlpha(0.0f);
            // Enabled gives three ripples with duration 2000, and disabled gives two with duration
            // 3000. Colour, style, scale and alpha are the same for both.
            if (enabled) {
                rippleView.setNumberOfRipples(3);
                rippleView.setDuration(2000);
            } else {
                rippleView.setNumberOfRipples(2);
                rippleView.setDuration(3000);
            }
            rippleView.setTag(Boolean.valueOf(enabled));
            // A running ripple is ended and started again after the new settings are set. A
            // stopped one stays stopped.
            if (rippleView.running) {
                if (rippleView.running) {
                    rippleView.rippleAnimator.end();
                    rippleView.running = false;
                }
                rippleView.startRipples();
            }
        }
    }
}
