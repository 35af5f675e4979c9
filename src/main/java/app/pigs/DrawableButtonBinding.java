/*
 * Button binding whose icon is chosen by a fixed iconType when applied. Type 0 uses the transport
 * icon from PigActionViewModel. Types 2 and 3 use the metadata icon tinted colorPrimaryDark. Type
 * 1 and any other value build a two-layer drawable: a base icon at three quarters of the size in
 * the top-left corner, with a half-size badge in the bottom-right corner. Cases 0, 1 and the
 * default place their drawable in the left slot and clear the other three.
 */
package app.pigs;

import eu.renrinex.android.R;

import androidx.lifecycle.e0_2;

import app.databinding.text.LayerDrawables;

import app.bindings.CompoundDrawableHelper;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.google.android.material.button.MaterialButton;

public final class DrawableButtonBinding extends ButtonBinding {
    /**
     * Selects the branch taken in applyToButton; fixed at construction.
     */
    public final int iconType;
    public DrawableButtonBinding(ItemGroupState owner, String key, FontAwesomeIcon metadata, PigSelectionFilter callback, int iconType) {
        super(owner, key, metadata, callback);
        this.iconType=iconType;
    }
    @Override
    public final void applyToButton(MaterialButton button, float size) {
     FontAwesomeIcon metadata=this.metadata;
        switch (iconType) {
            case 0: {
                Drawable pigIcon = PigActionViewModel.createTransportIcon(button, size, true);
                // setCompoundDrawables keeps the bounds the icon already has, unlike the
                // intrinsic-bounds call used by the layered cases.
                button.setCompoundDrawables(pigIcon, null, null, null);
                break;
            }
            case 1: {
                Context context = button.getContext();
                IconDrawable icon = new IconDrawable(context, Colors.tintedBaseIcon);
                icon.setColor(ContextCompat.getColorStateList(context, R.color.progress_detail_text_icon));
                // Worked sizes for size 48: base icon 36, right and bottom padding 12, badge 24.
                icon.setSize((int) (size * 0.75F));
                // 51 = TOP | LEFT
                int gravity = Gravity.getAbsoluteGravity(51,
                        (context.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                icon.state.gravity = gravity;
                icon.invalidateSelf();
                if (icon.autoBounds) {
                    e0_2.x(icon, "getBounds(...)");
                }
                int inset = (int) (size * 0.25F);
                // Padding at the right and bottom keeps the base icon clear of the badge corner.
                icon.setPadding(0, 0, inset, inset);
                Context badgeContext = button.getContext();
                IconDrawable badge = new IconDrawable(badgeContext, Icons.overlayBadge);
                badge.setColor(button.getTextColors());
                badge.setSize((int) (size / 2.0F));
                // 85 = BOTTOM | RIGHT
                int badgeGravity = Gravity.getAbsoluteGravity(85,
                        (badgeContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                badge.state.gravity = badgeGravity;
                badge.invalidateSelf();
                if (badge.autoBounds) {
                    e0_2.x(badge, "getBounds(...)");
                }
                button.setCompoundDrawablesWithIntrinsicBounds(LayerDrawables.withLayers(icon, badge), null, null, null);
                break;
            }
            case 2: {
                // Cases 2 and 3 draw the same thing: the metadata icon with a colorPrimaryDark
                // tint instead of the base class's untinted one.
                CompoundDrawableHelper.applyStartIcon(button, metadata, Float.valueOf(size), ContextCompat.getColorStateList(button.getContext(), R.color.colorPrimaryDark));
                break;
            }
            case 3: {
                CompoundDrawableHelper.applyStartIcon(button, metadata, Float.valueOf(size), ContextCompat.getColorStateList(button.getContext(), R.color.colorPrimaryDark));
                break;
            }
            default: {
                Context context = button.getContext();
                // Same layering as case 1, but with the plain base icon and the corner badge. Here
                // the base icon takes the button's text colors instead of the progress detail
                // color.
                IconDrawable icon = new IconDrawable(context, Colors.plainBaseIcon);
                icon.setColor(button.getTextColors());
                icon.setSize((int) (size * 0.75F));
                // 51 = TOP | LEFT
                int gravity = Gravity.getAbsoluteGravity(51,
                        (context.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                icon.state.gravity = gravity;
                icon.invalidateSelf();
                if (icon.autoBounds) {
                    e0_2.x(icon, "getBounds(...)");
                }
                int inset = (int) (size * 0.25F);
                icon.setPadding(0, 0, inset, inset);
                Context badgeContext = button.getContext();
                IconDrawable badge = new IconDrawable(badgeContext, Icons.cornerBadge);
                badge.setColor(button.getTextColors());
                badge.setSize((int) (size / 2.0F));
                // 85 = BOTTOM | RIGHT
                int badgeGravity = Gravity.getAbsoluteGravity(85,
                        (badgeContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                badge.state.gravity = badgeGravity;
                badge.invalidateSelf();
                if (badge.autoBounds) {
                    e0_2.x(badge, "getBounds(...)");
                }
                // Like type 1, this path applies the layered drawable's intrinsic size as its
                // bounds.
                button.setCompoundDrawablesWithIntrinsicBounds(LayerDrawables.withLayers(icon, badge), null, null, null);
                break;
            }
        }
    }
}
