/*
 * Button binding that shows a completion percentage in the button's right drawable slot, in
 * addition to the base start icon. A null percent leaves the right slot as it is, and 0 or less
 * clears it. 1 or more shows a full icon at the standard icon size. Anything in between shows a
 * text badge with the formatted percentage on a background of the button's text color.
 */
package app.pigs;

import eu.renrinex.android.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.farm.util.JsonHelpers;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import app.textdrawable.TextDrawable;
import app.textdrawable.TextDrawableState;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import java.text.NumberFormat;

public final class PercentButtonBinding extends ButtonBinding {
    /**
     * Does not call notifyChange, so the new value shows only at the next applyToButton.
     */
    public final void setPercent(Float percent) {
        this.percent = percent;
    }

    public Float percent;

    public PercentButtonBinding(@NonNull ItemGroupState owner, @NonNull String key, @Nullable FontAwesomeIcon metadata, @Nullable PigSelectionFilter callback) {
        super(owner, key, metadata, callback);
    }

    @Override
    public final void applyToButton(@NonNull MaterialButton button, float size) {
        Float percent = this.percent;
        if (percent != null) {
            Drawable drawable;
            if (percent <= 0.0F) {
                drawable = null;
            } else if (percent >= 1.0F) {
                Context context = button.getContext();
                FontAwesomeIcon metadata = Colors.fullIcon;
                IconDrawable icon = new IconDrawable(context, metadata);
                icon.setColor(button.getTextColors());
                icon.setSize(context.getResources().getDimensionPixelSize(R.dimen.v2_icon_size));
                drawable = icon;
            } else {
                // Formatted in the default locale; e.g. 0.42 gives "42%".
                TextDrawable textDrawable = new TextDrawable(button.getContext(), NumberFormat.getPercentInstance().format((double) percent));
                int defaultColor = button.getTextColors().getDefaultColor();
                TextDrawableState state = textDrawable.state;
                state.backgroundColor = defaultColor;
                // Pick a light or dark label depending on the background brightness
                if (JsonHelpers.luminance(button.getTextColors().getDefaultColor()) < 0.6D) {
                    state.textColor = ContextCompat.getColor(button.getContext(), R.color.oflackWhite);
                } else {
                    state.textColor = ContextCompat.getColor(button.getContext(), R.color.v2_color_textSecondaryDark);
                }

                // 12sp converted to pixels for the current display.
                float textSize = state.textSize = TypedValue.applyDimension(2, 12.0f, button.getResources().getDisplayMetrics());
                textDrawable.paint.setTextSize(textSize);
                textDrawable.updateTextPosition(textDrawable.getBounds());
                drawable = textDrawable;
            }

            if (drawable != null) {
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }

            Drawable[] compoundDrawables = button.getCompoundDrawables();
            // Index 2 is the right slot; left, top and bottom keep their current drawables.
            compoundDrawables[2] = drawable;
            button.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
        }

        super.applyToButton(button, size);
    }
}
