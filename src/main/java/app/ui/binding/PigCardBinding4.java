/*
 * Binds a vaccination view model's four LiveData counts into a header card's labels, icons and
 * visibility. Each LiveData is a local field whose changes set one bit in dirtyFlags through
 * onFieldChange, and invalidateAll sets a full-rebind bit. executeBindings takes and clears those
 * bits, rereads only the values whose masks match, and writes only the matching views. The item
 * count decides whether the empty view and header card are shown, and the pen pig count decides
 * the third label's visibility.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.activity.ActivityModel;
import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PigCardBinding4 extends HeaderCardBinding {
    /**
     * Maps view ids that carry no binding tag to slots 8 to 13 of the array that mapBindings
     * fills.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Pending-change bits: 0x1 shotCount, 0x2 penPigCount, 0x4 pigCount, 0x8 itemCount, 0x20 full
     * rebind, with 0x10 included in every value mask as well. Read and written under this
     * binding's monitor.
     */
    public long dirtyFlags;

    static {
        viewIdIndexes.put(2131298681, 8);
        viewIdIndexes.put(2131297772, 9);
        viewIdIndexes.put(2131297413, 10);
        viewIdIndexes.put(2131296262, 11);
        viewIdIndexes.put(2131297161, 12);
        viewIdIndexes.put(2131297160, 13);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshots and clears the bits under the lock, so a change that arrives while binding
        // marks bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        VaccinationViewModel viewModel2 = viewModel;
        boolean show;
        String labelText;
        boolean showThird;
        String labelText1;
        String labelText2;
        Integer itemCount;
        int isNull;
        String labelText0;

        // When none of the low six bits is set, every computed value falls back to null or false
        // and no view is written.
        if ((0x3fL & flags) != 0L) {

            if ((flags & 0x31L) != 0L) {
                androidx.lifecycle.LiveData f2;
                if (viewModel2 != null) {
                    f2 = viewModel2.shotCount;
                } else {
                    f2 = null;
                }
                // Re-registers local field 0 on the current LiveData, so a later value change
                // reaches onFieldChange with id 0; a null view model passes null, which drops the
                // observation.
                updateLiveDataRegistration(0, f2);
                Integer shotCount;
                if (f2 != null) {
                    shotCount = (Integer) f2.getValue();
                } else {
                    shotCount = null;
                }
                Resources res0 = footerLabel.getResources();
                // safeUnbox turns a null count into 0 to pick the plural form, while the raw
                // Integer, possibly null, fills the format argument.
                int shots = ViewDataBinding.safeUnbox(shotCount);
                // show starts false; only the item-count block below can turn it on.
                show = false;
                res0.getQuantityString(2131755232, shots, shotCount);
                labelText = footerLabel.getResources().getQuantityString(R.plurals.summary_standing_timer, shots, shotCount);
            } else {
                show = false;
                labelText = null;
            }

            if ((flags & 0x32L) != 0L) {
                androidx.lifecycle.LiveData f2;
                if (viewModel2 != null) {
                    f2 = viewModel2.penPigCount;
                } else {
                    f2 = null;
                }
                updateLiveDataRegistration(1, f2);
                Integer pigCount;
                if (f2 != null) {
                    pigCount = (Integer) f2.getValue();
                } else {
                    pigCount = null;
                }
                // Example: a pen pig count of 1200 in an English locale gives "1,200 " followed by
                // the plural word, and a null count gives "0 ".
                int count = ViewDataBinding.safeUnbox(pigCount);
                String label = firstLabel.getResources().getQuantityString(R.plurals.summary_heating_status, count);
                String number = NumberFormat.getInstance().format(count);

                // The third label is visible only for more than one pen pig: 1 hides it, 2 shows
                // it.
                showThird = count > 1;

                labelText1 = ViewUtils.concat(ViewUtils.concat(number, " "), label);
            } else {
                showThird = false;
                labelText1 = null;
            }

            if ((flags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData f2_1;
                if (viewModel2 != null) {
                    f2_1 = viewModel2.pigCount;
                } else {
                    f2_1 = null;
                }
                updateLiveDataRegistration(2, f2_1);
                Integer value;
                if (f2_1 != null) {
                    value = (Integer) f2_1.getValue();
                } else {
                    value = null;
                }
                secondLabel.getResources().getQuantityString(R.plurals.summary_motion_description, ViewDataBinding.safeUnbox(value), value);
                labelText2 = secondLabel.getResources().getQuantityString(R.plurals.summary_motion_description, ViewDataBinding.safeUnbox(value), value);
            } else {
                labelText2 = null;
            }

            // itemCount and whether it was null are kept for the empty-view block below.
            long itemFlags = flags & 0x38L;
            if (itemFlags != 0L) {
                androidx.lifecycle.LiveData f2_2;
                if (viewModel2 != null) {
                    f2_2 = viewModel2.itemCount;
                } else {
                    f2_2 = null;
                }
                updateLiveDataRegistration(3, f2_2);
                if (f2_2 != null) {
                    itemCount = (Integer) f2_2.getValue();
                } else {
                    itemCount = null;
                }
                int safeCount = ViewDataBinding.safeUnbox(itemCount);
                if (itemCount == null) {
                    isNull = 1;
                } else {
                    isNull = 0;
                }
                String label = thirdLabel.getResources().getQuantityString(R.plurals.balance_summary_unit, safeCount);

                if (itemFlags != 0L) {
                    // Records the null check in the local flags as 0x80 for null and 0x40
                    // otherwise; these bits never reach dirtyFlags.
                    flags |= isNull != 0 ? 0x80L : 0x40L;
                }

                labelText0 = ViewUtils.concat(ViewUtils.concat(NumberFormat.getInstance().format(safeCount), " "), label);
            } else {
                labelText0 = null;
                itemCount = null;
                isNull = 0;
            }
        } else {
            show = false;
            labelText = null;
            labelText0 = null;
            showThird = false;
            itemCount = null;
            labelText1 = null;
            labelText2 = null;
            isNull = 0;
        }

        // Same 0x38 mask as the item-count read, and 0x38 lies inside 0x3f, so itemCount and
        // isNull are always set by that block whenever this one runs.
        long countFlags = flags & 0x38L;
        String emptyText;
        if (countFlags != 0L) {
            int count;
            // isNull guards the unboxing below, so a null item count becomes 0 instead of
            // throwing.
            if (isNull != 0) {
                count = 0;
            } else {
                count = itemCount;
            }
            emptyText = emptyView.getResources().getQuantityString(2131755097, count);
            // Example: 3 items sets show and reveals the empty view and header card; 0 or null
            // leaves both hidden.
            if (count > 0) {
                show = true;
            }
        } else {
            emptyText = null;
        }

        // Icons and tints do not depend on data, so they are applied only on a full rebind, bit
        // 0x20 from invalidateAll.
        if ((flags & 0x20L) != 0L) {
            ImageView iv = iconView;
            CompoundDrawableHelper.setImageIcon(iv, Icons.CHECK, ViewUtils.getDimension(iv, R.dimen.message_icon_size), titleView.getTextColors());
            TextView tv1 = firstLabel;
            ViewUtils.setIcon(tv1, R.color.efficiency_detail_icon_5, tv1, Icons.MANUAL_ENTRY, null);
            TextView tv2 = secondLabel;
            ViewUtils.setIcon(tv2, R.color.constraint_form_apply_colored_icon, tv2, Icons.MINUS, null);
            TextView tv3 = thirdLabel;
            ViewUtils.setIcon(tv3, R.color.summary_apply_style, tv3, Icons.feederIcon, null);
            TextView tv4 = footerLabel;
            ViewUtils.setIcon(tv4, R.color.summary_apply_style_2, tv4, Icons.PLUS, null);
        }

        // Each view write uses the same mask that produced its value, so a change to one count
        // leaves the other labels untouched.
        if (countFlags != 0L) {
            TextViewBindingAdapter.setText(emptyView, emptyText);
            VisibilityBindingAdapter.setVisible(emptyView, show);
            VisibilityBindingAdapter.setVisible(headerCard, show);
            TextViewBindingAdapter.setText(thirdLabel, labelText0);
        }

        // The pen pig count drives both the first label's text and the third label's visibility.
        if ((flags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(firstLabel, labelText1);
            VisibilityBindingAdapter.setVisible(thirdLabel, showThird);
        }

        if ((flags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(secondLabel, labelText2);
        }

        if ((flags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(footerLabel, labelText);
        }
    }

    /**
     * True while any change bit still waits for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Only the full-rebind bit is set; since 0x20 is in every value mask, the next pass recomputes
     * every label, visibility and icon.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Maps a change from local field 0 to 3 onto bits 0x1, 0x2, 0x4 and 0x8. Only fieldId 0, the
     * whole-object change, marks a bit, and returning true lets the base class schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ActivityModel model = (ActivityModel) object;
                return flag1(fieldId);
            }
            case 1: {
                ActivityModel model = (ActivityModel) object;
                return flag2(fieldId);
            }
            case 2: {
                ActivityModel model = (ActivityModel) object;
                return flag4(fieldId);
            }
            case 3: {
                ActivityModel model = (ActivityModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    public final boolean flag2(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean flag4(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Shot-count marker for local field 0; any other field id is ignored.
     */
    public final boolean flag1(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * mapBindings collects 14 views from the layout, using viewIdIndexes for untagged ones, into
     * the array the private constructor unpacks.
     */
    public PigCardBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdIndexes));
    }

    /**
     * Slots 1 to 10 become the card's views, and slot 0 is the root; the binding tags on slots 0
     * to 7 are cleared once mapping no longer needs them.
     */
    private PigCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5], (CardView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        // Tagging the root lets this binding be found from the view, and invalidateAll schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public PigCardBinding4(DataBindingComponent dataBindingComponent, View root, MaterialCardView cardView, TextView titleText, ImageView icon, RecyclerView recyclerView, TextView emptyText, CardView detailsContainer, TextView text, TextView weightText, TextView text1, TextView text2) {
        super(dataBindingComponent, root, cardView, titleText, icon, recyclerView, emptyText, detailsContainer, text, weightText, text1, text2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
