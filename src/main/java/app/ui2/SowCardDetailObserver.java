/*
 * LiveData observer for SowCardDetailFragment with two roles chosen by variant. Variant 0 receives
 * a Pig or null and fills the pigLabel view with the pig's best identifier, a leading glyph and,
 * for a real pig, a trailing pig icon. Any other variant receives a section key, sets the section
 * title and shows the matching section through showSection. Both write straight into the
 * fragment's binding, so they may only run while that binding is set.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.renvotro.RfidTag;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pig;

import eu.renrinex.android.fragment.SowCardDetailFragment;
import eu.renrinex.android.R;

public final class SowCardDetailObserver implements Observer {
    public final int variant;
    public final SowCardDetailFragment fragment;

    public SowCardDetailObserver(SowCardDetailFragment sowCardDetailFragment, int i) {
        this.variant = i;
        this.fragment = sowCardDetailFragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Preset to 3 so the "weaning" key, which assigns nothing, still maps to section 3.
        int i = 3;
        SowCardDetailFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                Pig pig = (Pig) o;
                CharSequence sequence;
                FontAwesomeIcon glyph;
                if (pig == null) {
                    sequence = fragment.getString(R.string.card_item_hint_res);
                    glyph = Icons.MISSING_PIG;
                } else if (!StringUtils.isEmpty(pig.getCode())) {
                    sequence = pig.getCode();
                    glyph = Icons.PIG_CODE;
                } else if (!StringUtils.isEmpty(pig.getEarTag())) {
                    sequence = pig.getEarTag();
                    glyph = Icons.PIG_CODE;
                } else {
                    RfidTag rfidTag = pig.getRfidTag();
                    // With no tag at all the text is null while the RFID glyph still shows.
                    sequence = rfidTag == null ? null : rfidTag.format();
                    glyph = Icons.RFID_TAG;
                }
                // One colour is used for both the text and the glyph so the two match.
                int color = fragment.getResources().getColor(R.color.sow_card_detail);
                fragment.binding.pigLabel.setText(sequence);
                fragment.binding.pigLabel.setTextColor(color);
                TextView pigLabel = fragment.binding.pigLabel;
                Context context = fragment.requireContext();
                // The glyph is sized to message_icon_size and tinted, then placed at the start,
                // which also clears any drawable on the other three sides.
                IconDrawable glyphDrawable = androidx.lifecycle.e0_2.r(glyph, "metadata", context, glyph);
                glyphDrawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.message_icon_size));
                glyphDrawable.setColor(color);
                pigLabel.setCompoundDrawablesWithIntrinsicBounds(glyphDrawable, null, null, null);
                // The pig icon goes on the end side only; the current drawables are read first so
                // the glyph just placed at the start is kept.
                if (pig != null) {
                    Drawable drawable = AppHelper.getPigIcon(pig, true).toDrawable(fragment.getContext(), null);
                    if (drawable != null) {
                        // setCompoundDrawables needs explicit bounds, unlike the intrinsic-bounds
                        // call above, so the drawable's own size is set here.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        Drawable[] compoundDrawables = fragment.binding.pigLabel.getCompoundDrawables();
                        fragment.binding.pigLabel.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable,
                                compoundDrawables[3]);
                    }
                }
                return;
            }
            default: {
                String s = (String) o;
                // Maps the key to a section index; for example "insemination" gives 2. An unknown
                // key gives -1 and leaves title and section as they were, and a null key throws
                // NullPointerException from the string switch.
                switch (s) {
                    case "litter":
                        i = 0;
                        break;
                    case "life":
                        i = 1;
                        break;
                    case "insemination":
                        i = 2;
                        break;
                    case "weaning":
                        // keeps the initial value 3
                        break;
                    case "adoptions":
                        i = 4;
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 0:
                        fragment.binding.sectionTitle.setText(2131888384);
                        fragment.showSection(fragment.litterSection);
                        break;
                    case 1:
                        fragment.binding.sectionTitle.setText(2131888383);
                        fragment.showSection(fragment.lifeSection);
                        break;
                    case 2:
                        fragment.binding.sectionTitle.setText(2131888382);
                        fragment.showSection(fragment.inseminationSection);
                        break;
                    case 3:
                        fragment.binding.sectionTitle.setText(2131888385);
                        fragment.showSection(fragment.weaningSection);
                        break;
                    case 4:
                        fragment.binding.sectionTitle.setText(2131888381);
                        fragment.showSection(fragment.adoptionsSection);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
