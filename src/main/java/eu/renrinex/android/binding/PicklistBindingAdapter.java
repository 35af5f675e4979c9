/*
 * Binding adapters for a room's pens. penStatusList fills a LinearLayout with reusable pen_include
 * rows, roomOverflow summarises the pens that get no row, and two text adapters describe the
 * remaining efficiency of a single pen or of the whole room. Up to MAX_ITEMS pens are shown
 * directly. With more, only MAX_ITEMS - 1 rows are filled and the overflow text covers the rest,
 * so penStatusList and roomOverflow must agree on that split. Rows are reused across calls, and
 * surplus children are hidden rather than removed.
 */
package eu.renrinex.android.binding;

import kotlin.collections.EmptyList;


import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.ui.binding.PenIncludeBinding;

import eu.renrinex.android.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.state.PenStatus;
import app.model.state.PenSummary;

import kotlin.math.MathKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class PicklistBindingAdapter {
    /**
     * The largest pen count shown without overflow. Above it, one row is given up for the overflow
     * summary.
     */
    private static final int MAX_ITEMS = 5;
    public static final PicklistBindingAdapter INSTANCE = new PicklistBindingAdapter();

    private PicklistBindingAdapter() {
    }

    /**
     * Returns the binding for the row at index, inflating and appending a new row when the layout
     * has too few children. The appended row lands at index only because callers ask for indices
     * in order from 0.
     */
    private final PenIncludeBinding createOrBindChildView(LinearLayout linearLayout, int index) {
        PenIncludeBinding penIncludeBinding;
        if (linearLayout.getChildCount() <= index) {
            penIncludeBinding = (PenIncludeBinding) DataBindingUtil.inflate(LayoutInflater.from(linearLayout.getContext()), R.layout.pen_include, linearLayout, true);
        } else {
            penIncludeBinding = (PenIncludeBinding) DataBindingUtil.getBinding(linearLayout.getChildAt(index));
            if (penIncludeBinding == null) {
                // The existing child has no binding: replace it with a newly inflated one
                penIncludeBinding = (PenIncludeBinding) DataBindingUtil.inflate(LayoutInflater.from(linearLayout.getContext()), R.layout.pen_include, linearLayout, false);
                linearLayout.removeViewAt(index);
                linearLayout.addView(penIncludeBinding.getRoot(), index);
            }
        }
        return penIncludeBinding;
    }

    /**
     * Formats a ratio from 0 to 1 as a percentage, with the number of decimals chosen from the
     * value in basis points. Exactly 0 and 10000 get no decimals. 1–10 and 9990–9999 get two, e.g.
     * 0.9995 shows 99.95%. 11–100 and 9900–9989 get one. Anything else, negatives included, gets
     * none, e.g. 0.5 shows 50%.
     */
    private final String formatEfficiency(float efficiency) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        int basisPoints = MathKt.roundToInt(10000 * efficiency);
        int fractionDigits = 0;
        // Show more decimals close to 0% and 100% so these values are not rounded to the extremes
        if (basisPoints != 10000 && basisPoints != 0) {
            if ((9990 <= basisPoints && basisPoints < 10001) || (basisPoints >= 0 && basisPoints < 11)) {
                fractionDigits = 2;
            } else if ((9900 <= basisPoints && basisPoints < 9991) || (10 <= basisPoints && basisPoints < 101)) {
                fractionDigits = 1;
            }
        }
        percentInstance.setMaximumFractionDigits(fractionDigits);
        String format = percentInstance.format(Float.valueOf(efficiency));
        return format;
    }

    public static final void penStatusList(LinearLayout linearLayout, PenStatus penStatus) {
        int shownCount;
        int index = 0;
        // A null status means the data is still loading: rows 0 to 2 become placeholders and every
        // later child is hidden. Here 0 is View.VISIBLE and 8 is View.GONE.
        if (penStatus == null) {
            // Show three loading placeholders
            int placeholder = 0;
            while (placeholder < 3) {
                PenIncludeBinding binding = INSTANCE.createOrBindChildView(linearLayout, placeholder);
                binding.setStatus(null);
                binding.setLoading(Boolean.TRUE);
                binding.executePendingBindings();
                binding.getRoot().setVisibility(0);
                placeholder++;
            }
            int childCount = linearLayout.getChildCount();
            for (int child = 3; child < childCount; child++) {
                linearLayout.getChildAt(child).setVisibility(8);
            }
            return;
        }
        List list = penStatus.getPens();
        // With more than MAX_ITEMS pens only 4 rows are filled, e.g. 7 pens give 4 rows and
        // roomOverflow accounts for the other 3.
        if (list.size() <= MAX_ITEMS) {
            shownCount = list.size();
        } else {
            shownCount = 4;
        }
        for (Object obj : list.subList(0, shownCount)) {
            int nextIndex = index + 1;
            PenSummary penSummary = (PenSummary) obj;
            // Loading is switched off here because the same row may have been a placeholder
            // before. executePendingBindings applies the values at once instead of on the next
            // frame.
            PenIncludeBinding binding = INSTANCE.createOrBindChildView(linearLayout, index);
            binding.setStatus(penSummary);
            binding.setLoading(Boolean.FALSE);
            binding.executePendingBindings();
            binding.getRoot().setVisibility(0);
            index = nextIndex;
        }
        int childCount = linearLayout.getChildCount();
        // Children left over from an earlier, longer list are hidden, not removed, so they can be
        // reused later.
        for (int child = shownCount; child < childCount; child++) {
            linearLayout.getChildAt(child).setVisibility(8);
        }
    }

    public static final void roomOverflow(TextView textView, PenStatus penStatus) {
        List list;
        // A loaded room with no pens shows the room_overview_progress_all text. A null status is
        // treated as an empty list and ends up hidden below.
        if (penStatus != null && penStatus.getPens().isEmpty()) {
            textView.setText(R.string.room_overview_progress_all);
            textView.setVisibility(0);
            return;
        }
        if (penStatus != null) {
            list = penStatus.getPens();
        } else {
            list = EmptyList.INSTANCE;
        }
        // For 7 pens: 7 - 5 = 2, incremented to 3, which matches the sublist from index 4 to the
        // end.
        int overflowCount = list.size() - MAX_ITEMS;
        if (overflowCount <= 0) {
            textView.setVisibility(8);
            return;
        }
        // Only the first MAX_ITEMS - 1 pens get a row, so the overflow starts at that index.
        overflowCount++;
        List<PenSummary> subList = list.subList(MAX_ITEMS - 1, list.size());
        // Only overflow pens with eligibleRemaining above 0 count toward the progress summary.
        ArrayList eligiblePens = new ArrayList();
        for (Object obj : subList) {
            if (((PenSummary) obj).eligibleRemaining > 0) {
                eligiblePens.add(obj);
            }
        }
        if (!eligiblePens.isEmpty()) {
            int eligibleCount = eligiblePens.size();
            Iterator it = eligiblePens.iterator();
            int percentageSum = 0;
            while (it.hasNext()) {
                Float ratio = ((PenSummary) it.next()).eligibleRatio;
                // Each ratio is rounded to a whole percent before summing, and a null ratio counts
                // as 0. The average uses integer division, e.g. 0.5 and 0.75 give (50 + 75) / 2 =
                // 62.
                percentageSum += MathKt.roundToInt((ratio != null ? ratio.floatValue() : 0.0f) * 100.0);
            }
            int averagePercentage = percentageSum / eligibleCount;
            if (averagePercentage == 100) {
                textView.setText(textView.getResources().getQuantityString(R.plurals.room_overview_progress_pens_summary_all, eligibleCount, Integer.valueOf(eligibleCount)));
            } else {
                textView.setText(textView.getResources().getQuantityString(R.plurals.room_overview_progress_pens_summary_progress, eligibleCount, Integer.valueOf(eligibleCount), Integer.valueOf(averagePercentage)));
            }
        } else {
            // No overflow pen has anything remaining, so the text only counts the overflow pens.
            textView.setText(textView.getResources().getQuantityString(R.plurals.room_overview_progress_collapsed, overflowCount, Integer.valueOf(overflowCount)));
        }
        textView.setVisibility(0);
    }

    public static final void showPenEfficiency(TextView textView, PenSummary penSummary) {
        String str = null;
        if (penSummary != null) {
            int remaining = penSummary.eligibleRemaining;
            // Branch order matters. A pen with a selection and nothing remaining gets
            // plan_no_animals_selected before the general nothing-remaining case. Remaining equal
            // to totalQuantity gets the all text, and anything else shows the ratio as a
            // percentage.
            if (penSummary.selectedQuantity > 0 && remaining == 0) {
                str = textView.getResources().getString(R.string.plan_no_animals_selected);
            } else if (remaining == 0) {
                str = textView.getResources().getString(R.string.room_efficiency_none);
            } else if (remaining == penSummary.totalQuantity) {
                str = textView.getResources().getString(R.string.room_efficiency_all);
            } else {
                Number ratio = penSummary.eligibleRatio;
                // A null ratio leaves str null, so the text is cleared.
                if (ratio != null) {
                    str = textView.getResources().getString(R.string.room_efficiency_percentage_remaining, INSTANCE.formatEfficiency(ratio.floatValue()));
                }
            }
        }
        textView.setText(str);
    }

    public static final void showRoomEfficiency(TextView textView, PenStatus penStatus) {
        Number number;
        String str = null;
        if (penStatus != null) {
            int efficiency = penStatus.eligibleRemaining;
            // Same branch order as showPenEfficiency, but with the room totals and room-level
            // strings.
            if (penStatus.selectedQuantity > 0 && efficiency == 0) {
                str = textView.getResources().getString(R.string.plan_no_animals_selected);
            } else if (efficiency == 0) {
                str = textView.getResources().getString(R.string.room_overview_progress_all);
            } else if (efficiency == penStatus.totalQuantity) {
                str = textView.getResources().getString(R.string.room_progress);
            } else {
                number = penStatus.eligibleRatio;
                if (number != null) {
                    str = textView.getResources().getString(R.string.room_efficiency_percentage_remaining, INSTANCE.formatEfficiency(number.floatValue()));
                }
            }
        }
        textView.setText(str);
    }
}
