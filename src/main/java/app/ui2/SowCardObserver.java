/*
 * Observes LiveData values for SowCardViewPagerFragment and updates its binding according to kind.
 * Kind 0 builds the label from a Pig. Kind 1 builds a spinner with one entry per card from a
 * count. Every other kind moves the pager and spinner to a 1-based counter value. Kind 1 and the
 * default kind share viewModel.counter and both turn its 1-based value into 0-based positions.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import app.renvotro.RfidTag;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.model.Pig;

import eu.renrinex.android.fragment.SowCardViewPagerFragment;

import java.util.ArrayList;
import eu.renrinex.android.R;

public final class SowCardObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final SowCardViewPagerFragment fragment;

    public SowCardObserver(SowCardViewPagerFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CharSequence charSequence;
        SowCardViewPagerFragment sowCardViewPagerFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Pig pig = (Pig) obj;
                // On screens at most 500 dp tall the label is hidden (8 is View.GONE) and no label
                // text or icons are built.
                if (sowCardViewPagerFragment.getResources().getConfiguration().screenHeightDp <= 500) {
                    sowCardViewPagerFragment.binding.labelView.setVisibility(8);
                    return;
                }
                Drawable drawable2;
                FontAwesomeIcon fontAwesomeIcon;
                // Label text is chosen in this order: a hint with the MISSING icon when there is
                // no pig, then the pig code, then the alternative code, and finally the ear tag's
                // display name with the EAR_TAG icon.
                if (pig == null) {
                    charSequence = sowCardViewPagerFragment.getString(R.string.card_item_hint_res);
                    fontAwesomeIcon = Colors.MISSING;
                } else {
                    CharSequence charSequence3 = null;
                    if (!StringUtils.isEmpty(pig.getCode())) {
                        charSequence = pig.getCode();
                        fontAwesomeIcon = Colors.CODE;
                    } else if (StringUtils.isEmpty(pig.getAlternativeCode())) {
                        RfidTag parsedEarTag = pig.getParsedEarTag();
                        if (parsedEarTag != null) {
                            // charSequence stays null when the pig has no parsed ear tag, which
                            // leaves the label text empty.
                            charSequence3 = parsedEarTag.getDisplayName();
                        }
                        charSequence = charSequence3;
                        fontAwesomeIcon = Colors.EAR_TAG;
                    } else {
                        charSequence = pig.getAlternativeCode();
                        fontAwesomeIcon = Colors.CODE;
                    }
                }
                Context context = sowCardViewPagerFragment.requireContext();
                IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
                // The icon is sized from a dimension resource and tinted with the label's own text
                // colours, so it follows the text colour states.
                iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165377));
                iconDrawable.applyTintList(sowCardViewPagerFragment.binding.labelView.getTextColors());
                // The right-hand drawable shows the pig's sex state and exists only when there is
                // a pig.
                if (pig != null) {
                    drawable2 = AppHelper.getPigSexState(pig, true).getDrawable(sowCardViewPagerFragment.getContext(), null);
                } else {
                    drawable2 = null;
                }
                sowCardViewPagerFragment.binding.labelView.setText(charSequence);
                // The code icon goes at the start of the label and the sex drawable at the end.
                sowCardViewPagerFragment.binding.labelView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, drawable2, null);
                sowCardViewPagerFragment.binding.labelView.setVisibility(0);
                return;
            case 1:
                Integer num = (Integer) obj;
                // A null count or a count of at most 1 hides the spinner and removes its adapter,
                // so a single card shows no chooser.
                if (num == null || num.intValue() <= 1) {
                    sowCardViewPagerFragment.binding.spinner.setVisibility(8);
                    sowCardViewPagerFragment.binding.spinner.setAdapter(null);
                    return;
                }
                ArrayList arrayList = new ArrayList();
                int i = 0;
                // i is incremented before use, so the entries are numbered from 1. For example,
                // num=3 gives entries for 1, 2 and 3 at positions 0, 1 and 2.
                while (i < num.intValue()) {
                    i++;
                    arrayList.add(sowCardViewPagerFragment.getString(R.string.sow_card, Integer.valueOf(i)));
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(sowCardViewPagerFragment.getContext(), android.R.layout.simple_spinner_item, arrayList);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sowCardViewPagerFragment.binding.spinner.setAdapter(arrayAdapter);
                sowCardViewPagerFragment.binding.spinner.setVisibility(0);
                Integer num2 = (Integer) sowCardViewPagerFragment.viewModel.counter.getValue();
                // The counter is 1-based: counter 2 selects position 1. A counter larger than the
                // count, or a null counter, leaves the spinner's default selection in place.
                if (num2 != null && num2.intValue() <= num.intValue()) {
                    sowCardViewPagerFragment.binding.spinner.setSelection(num2.intValue() - 1);
                    return;
                }
                return;
            default:
                Integer num3 = (Integer) obj;
                if (num3 != null) {
                    // The counter value n shows page n-1.
                    sowCardViewPagerFragment.binding.pager.setCurrentItem(num3.intValue() - 1);
                    // The spinner is moved only when it has an entry at n-1. For example, after
                    // the count was at most 1 its count is 0, so nothing is selected.
                    if (sowCardViewPagerFragment.binding.spinner.getCount() > num3.intValue() - 1) {
                        sowCardViewPagerFragment.binding.spinner.setSelection(num3.intValue() - 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
