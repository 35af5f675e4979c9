/*
 * Derives how a gender value is drawn and labelled. create maps "female" or "male" plus four flags
 * to a label resource, a colour resource, an icon and a badge flag. createDrawable and getLabel
 * then turn those into a tinted icon, optionally with a text badge, and a label. Any other value
 * leaves both resources at 0 and the icon null, so createDrawable and getLabel both return null.
 */
package app.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.IconDrawable;
import app.textdrawable.TextDrawable;
import app.textdrawable.TextDrawableState;
import kotlin.jvm.internal.Intrinsics;

public final class GenderStyle {
    public final FontAwesomeIcon metadata;
    public final int labelRes;
    public final int iconRes;
    public final boolean withBadge;

    public GenderStyle(final int labelRes, final int iconRes, final FontAwesomeIcon metadata, final boolean withBadge) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.metadata = metadata;
        this.withBadge = withBadge;
    }

    public static GenderStyle create(final String value, final boolean b, final boolean b2, final boolean b3, final boolean b4) {
        FontAwesomeIcon metadata = null;
        int n3;
        int n4;
        if (JsonHelpers.equalsNullSafe(value, "female")) {
            FontAwesomeIcon o;
            // Either b or b2 replaces the gendered icon with the neutral one.
            if (b) {
                o = Icons.NEUTRAL;
            }
            else if (b2) {
                o = Icons.NEUTRAL;
            }
            else {
                o = Icons.FEMALE;
            }
            metadata = o;
            int n2;
            // b3 together with b4 selects one colour shared by both genders; otherwise each gender
            // keeps its own colour.
            if (b4 && b3) {
                n2 = 2131100939;
            }
            else {
                n2 = 2131099887;
            }
            n3 = n2;
            // The label is chosen in priority order: b or b2 first, then b3, then the gender's
            // default label.
            if (b) {
                n4 = 2131755170;
            }
            else if (b2) {
                n4 = 2131755170;
            }
            else if (b3) {
                n4 = 2131755166;
            }
            else {
                n4 = 2131755168;
            }
        }
        else if (JsonHelpers.equalsNullSafe(value, "male")) {
            FontAwesomeIcon o2;
            if (b) {
                o2 = Icons.NEUTRAL;
            }
            else if (b2) {
                o2 = Icons.NEUTRAL;
            }
            else {
                o2 = Icons.MALE;
            }
            metadata = o2;
            int n5;
            if (b4 && b3) {
                n5 = 2131100939;
            }
            else {
                n5 = 2131100611;
            }
            n3 = n5;
            if (b) {
                n4 = 2131755171;
            }
            else if (b2) {
                n4 = 2131755171;
            }
            else if (b3) {
                n4 = 2131755167;
            }
            else {
                n4 = 2131755169;
            }
        }
        else {
            n3 = 0;
            n4 = 0;
        }
        boolean b5 = false;
        // The badge appears only when b is set and b2 is not. For example, "male" with b = true
        // and b2 = false gets the neutral icon, the b label and a badge.
        if (b && !b2) {
            b5 = true;
        }
        return new GenderStyle(n4, n3, metadata, b5);
    }

    /** createDrawable under the name the fat-thickness picker calls. */
    public final Drawable getDrawable(final Context context, final Integer value) {
        return createDrawable(context, value);
    }

    /** createDrawable under the name the sow card calls. */
    public final Drawable toDrawable(final Context context, final Integer value) {
        return createDrawable(context, value);
    }

    public final Drawable createDrawable(final Context context, final Integer value) {
        final FontAwesomeIcon metadata = this.metadata;
        // A null icon means create matched neither gender, so there is nothing to draw.
        if (metadata == null) {
            return null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        final IconDrawable iconDrawable = new IconDrawable(context, metadata);
        iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, this.iconRes));
        // An explicit size takes precedence; null falls back to a dimension resource measured in
        // pixels.
        if (value != null) {
            iconDrawable.setSize(value);
        }
        else {
            iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165371));
        }
        // Without a badge, the tinted icon is returned on its own.
        if (!this.withBadge) {
            return (Drawable)iconDrawable;
        }
        final TextDrawable badge = new TextDrawable(context, context.getString(2131887899));
        final int color = context.getResources().getColor(2131100987);
        final TextDrawableState state = badge.state;
        state.backgroundColor = color;
        state.textColor = context.getResources().getColor(2131099752);
        // The icon is layer 0 and the badge is layer 1, so the badge is drawn on top.
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { (Drawable)iconDrawable, badge });
        layerDrawable.setBounds(iconDrawable.getBounds());
        // The badge's left inset equals the combined intrinsic width measured before any inset.
        // Its bottom inset is that height minus the badge's own height, which leaves the badge its
        // own height along the top edge, to the right of the other layer.
        layerDrawable.setLayerInset(1, layerDrawable.getIntrinsicWidth(), 0, 0, layerDrawable.getIntrinsicHeight() - badge.getIntrinsicHeight());
        return (Drawable)layerDrawable;
    }

    public final CharSequence getLabel(final Context context) {
        final int labelRes = this.labelRes;
        CharSequence quantityText;
        if (labelRes == 0) {
            quantityText = null;
        }
        else {
            // Quantity 1 selects the singular form of the plural resource; labelRes 0 means no
            // label and gives null.
            quantityText = context.getResources().getQuantityText(labelRes, 1);
        }
        return quantityText;
    }
}
