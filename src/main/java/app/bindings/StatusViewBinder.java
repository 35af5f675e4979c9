/*
 * Maps one integer status onto three views: an icon, a short label and a longer text, each set by
 * its own method from the same values. Integer.MIN_VALUE clears every view, and -1 and 0 through 4
 * are handled case by case. Any other value is reported through JsonHelpers.reportException and
 * leaves the view cleared. The methods share no state, so they can be called in any order.
 */
package app.bindings;

import kotlin.math.MathKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import android.graphics.drawable.AnimatedVectorDrawable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import app.farm.util.JsonHelpers;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.image.target.RestartAnimationCallback;
import androidx.core.content.ContextCompat;
import eu.renrinex.android.R;

public abstract class StatusViewBinder {

    /**
     * Each state picks a drawable, and a null drawable clears the image; Integer.MIN_VALUE and a
     * failed base load in state 4 both end that way.
     */
    public static final void setStatusIcon(ImageView imageView, int state) {
        Drawable current = imageView.getDrawable();
        // Stops any animation already shown before it is replaced; for the compat spinner, the
        // callbacks an earlier state-3 call registered are detached first.
        if (current instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) current).reset();
            ((AnimatedVectorDrawable) current).stop();
        } else if (current instanceof AnimatedVectorDrawableCompat) {
            ((AnimatedVectorDrawableCompat) current).clearAnimationCallbacks();
            ((AnimatedVectorDrawableCompat) current).stop();
        }

        Drawable drawable = null;
        if (state != 0x80000000) {
            if (state == 0xFFFFFFFF || state == 0) {
                drawable = imageView.getContext().getDrawable(R.drawable.ic_status_failed);
            } else if (state == 1 || state == 2) {
                drawable = imageView.getContext().getDrawable(R.drawable.ic_status_complete);
            } else if (state == 3) {
                // create returns null when the animated resource cannot be loaded, and the static
                // info icon is shown instead.
                AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.avd_spinner);
                drawable = spinner;
                if (drawable != null) {
                    spinner.registerAnimationCallback(new RestartAnimationCallback(imageView));
                    spinner.start();
                } else {
                    drawable = imageView.getContext().getDrawable(R.drawable.ic_status_info);
                }
            } else if (state == 4) {
                Drawable base = imageView.getContext().getDrawable(R.drawable.ic_status_info);
                if (base != null) {
                    // The badge size is the base's smaller side divided by 2.5 and rounded: a 24
                    // by 24 base gives 9.6, so 10, and the secondary icon below gets half of that,
                    // 5.
                    int iconSize = MathKt.roundToInt(Math.min(base.getIntrinsicWidth(), base.getIntrinsicHeight()) / 2.5);
                    Context iconContext = imageView.getContext();
                    IconDrawable primaryIcon = androidx.lifecycle.e0_2.r(Icons.METADATA, "metadata", iconContext, Icons.METADATA);
                    primaryIcon.setColor(ContextCompat.getColorStateList(iconContext, R.color.iconTintSecondary));
                    primaryIcon.setSize(iconSize);
                    // Layout direction from the configuration: 1 for RTL, 0 for LTR
                    primaryIcon.state.gravity = Gravity.getAbsoluteGravity(0x11, (iconContext.getResources().getConfiguration().screenLayout & 0xC0) == 0x80 ? 1 : 0);
                    primaryIcon.invalidateSelf();
                    if (primaryIcon.autoBounds) {
                        androidx.lifecycle.e0_2.x(primaryIcon, "getBounds(...)");
                    }

                    Context badgeContext = imageView.getContext();
                    IconDrawable secondaryIcon = androidx.lifecycle.e0_2.r(Icons.METADATA_ALT, "metadata", badgeContext, Icons.METADATA_ALT);
                    secondaryIcon.setColor(ContextCompat.getColorStateList(badgeContext, R.color.metadata_secondary));
                    secondaryIcon.setSize(MathKt.roundToInt(iconSize / 2.0f));
                    secondaryIcon.state.gravity = Gravity.getAbsoluteGravity(0x11, (badgeContext.getResources().getConfiguration().screenLayout & 0xC0) == 0x80 ? 1 : 0);
                    secondaryIcon.invalidateSelf();
                    if (secondaryIcon.autoBounds) {
                        androidx.lifecycle.e0_2.x(secondaryIcon, "getBounds(...)");
                    }

                    // Layer 0 is the base, and layers 1 and 2 are the two icons; setLayerInset
                    // below targets those indexes.
                    LayerDrawable layers = new LayerDrawable(new Drawable[]{base, primaryIcon, secondaryIcon});
                    layers.setBounds(0, 0, base.getIntrinsicWidth(), base.getIntrinsicHeight());
                    Rect rect = new Rect();
                    // Places the primary icon at the bottom-end of the base's bounds, with end
                    // resolved by the view's layout direction; 0x800055 is Gravity.BOTTOM |
                    // Gravity.END.
                    Gravity.apply(Gravity.getAbsoluteGravity(0x800055, imageView.getLayoutDirection()), primaryIcon.getIntrinsicWidth(), primaryIcon.getIntrinsicHeight(), layers.getBounds(), rect);
                    // Gravity.apply returns edge coordinates, while setLayerInset wants distances
                    // from each edge, so right and bottom are measured back from the base's size.
                    // With a 24 by 24 base and a 10 by 10 icon in left-to-right layout, rect comes
                    // out as 14, 14, 24, 24 and the insets become 14, 14, 0, 0.
                    rect.right = base.getIntrinsicWidth() - rect.right;
                    rect.bottom = base.getIntrinsicHeight() - rect.bottom;
                    layers.setLayerInset(1, rect.left, rect.top, rect.right, rect.bottom);
                    // The secondary icon gets the same box as the primary, so both share one
                    // corner area.
                    layers.setLayerInset(2, rect.left, rect.top, rect.right, rect.bottom);
                    drawable = layers;
                }
            } else {
                // The exception is reported rather than thrown, so the view simply ends up
                // cleared.
                JsonHelpers.reportException(new IllegalArgumentException("Status not implemented: " + state).fillInStackTrace(), true);
            }
        }

        imageView.setImageDrawable(drawable);
    }

    /**
     * Only 0, 3 and 4 produce a label; -1, 1, 2 and Integer.MIN_VALUE clear the text.
     */
    public static final void setStatusLabel(TextView textView, int state) {
        Resources resources = textView.getResources();
        CharSequence label = null;
        if (state != 0x80000000 && state != 0xFFFFFFFF) {
            if (state == 0) {
                label = resources.getText(R.string.exportFailedLabel);
            } else if (state == 1 || state == 2) {
                label = null;
            } else if (state == 3) {
                label = resources.getText(R.string.exportPendingLabel);
            } else if (state == 4) {
                label = resources.getText(R.string.exportNewLabel);
            } else {
                JsonHelpers.reportException(new IllegalArgumentException("Status not implemented: " + state).fillInStackTrace(), true);
            }
        }
        textView.setText(label);
    }

    /**
     * Every state from -1 to 4 has a text; in state 3 the caller's errorMessage is shown when
     * present, with a generic unknown-reason text as the fallback.
     */
    public static final void setStatusText(TextView textView, int state, CharSequence errorMessage) {
        Resources resources = textView.getResources();
        CharSequence text = null;
        if (state != 0x80000000) {
            if (state == 0xFFFFFFFF) {
                text = resources.getText(R.string.exportedSuccessfullyText);
            } else if (state == 0) {
                text = resources.getText(R.string.exportFailedText);
            } else if (state == 1) {
                text = resources.getText(R.string.exportingText);
            } else if (state == 2) {
                text = resources.getText(R.string.exportQueuedText);
            } else if (state == 3) {
                text = errorMessage == null ? resources.getText(R.string.exportFailedUnknownReasonSummary) : errorMessage;
            } else if (state == 4) {
                text = resources.getText(R.string.exportWaitingForNetworkText);
            } else {
                JsonHelpers.reportException(new IllegalArgumentException("Status not implemented: " + state).fillInStackTrace(), true);
            }
        }
        textView.setText(text);
    }
}
