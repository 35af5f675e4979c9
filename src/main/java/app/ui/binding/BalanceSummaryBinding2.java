/*
 * Binds a sow-card list view model, a barn item and a cancelled flag onto a balance summary card,
 * and hands the view model on to an included summary binding. Setters and observed LiveData
 * changes OR bits into mDirtyFlags. E() then takes and clears those bits under the lock, reads
 * only the LiveData whose bits are set, and updates only the views those bits gate. L() resets the
 * flags to the full-rebind bit 0x200 and has to run before the first pass, which the constructor
 * does. The included summaryBinding keeps its own pending state, so invalidation, pending checks
 * and the lifecycle owner are passed on to it.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import bindings.ButtonBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.model.Barn;
import app.model.Room;
import app.pigs.SowCardListViewModel;

public final class BalanceSummaryBinding2 extends SowActionCallbacks {
    public static final A.z0_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's L() call replaces it with 0x200. Bits 0x2, 0x8,
     * 0x10 and 0x20 mark count, amount, header and detail LiveData changes. 0x40 marks the view
     * model, 0x80 the cancelled flag, 0x100 the item and 0x200 a full rebind. Inside E(), 0x400 or
     * 0x800 records a present or absent item, and 0x1000 or 0x2000 a present or absent count.
     */
    public long mDirtyFlags = -1L;
    /**
     * Card in slot 10 whose visibility E() sets from the cancelled flag.
     */
    public final MaterialCardView mboundView10;
    /**
     * Card in slot 8, passed to setGone with whether the item is null.
     */
    public final MaterialCardView mboundView8;

    static {
        // The layout name and slot 11 given here match bindings[11], which the constructor casts
        // to ConstraintRowBinding; 18 matches the view count the constructor passes along with
        // these tables.
        sIncludes = new A.z0_2(18);
        sIncludes.l0(1, 
            new String[] {"partial_balance_summary"},
            new int[] {11},
            new int[] {2131493386});
        // Maps view ids to slots 12 to 17 of the bindings array; the constructor reads slots 14,
        // 15 and 17 from these.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint, 12);
        sViewsWithIds.put(R.id.icon, 13);
        sViewsWithIds.put(R.id.name_title, 14);
        sViewsWithIds.put(R.id.empty_title, 15);
        sViewsWithIds.put(R.id.empty_message, 16);
        sViewsWithIds.put(R.id.help_text, 17);
    }

    /**
     * Maps the 18 views under root using the include and id tables, then hands the array to the
     * private constructor.
     */
    public BalanceSummaryBinding2(View root) {
        this(root, N0.z_2.N(root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Casts the mapped views into the superclass fields and clears the tags that mapping used to
     * find them. It links the included binding back to this one and ends with L(), so the first
     * E() pass sets every view.
     */
    private BalanceSummaryBinding2(View root, Object[] bindings) {
        super(null, root, (AppCompatImageView) bindings[5], (MaterialButton) bindings[6], (TextView) bindings[7], null,
                (MaterialButton) bindings[15], (MaterialButton) bindings[17], (MaterialButton) bindings[9],
                (TextView) bindings[4], (MaterialButton) bindings[14], (TextView) bindings[2], (TextView) bindings[3],
                (ConstraintRowBinding) bindings[11], (LinearLayout) bindings[1]);
        iconView.setTag(null);
        actionButton.setTag(null);
        actionLabel.setTag(null);
        barnButton.setTag(null);
        detailText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView10 = (MaterialCardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (MaterialCardView) bindings[8];
        this.mboundView8.setTag(null);
        countText.setTag(null);
        unitText.setTag(null);
        N0.z_2 summaryBinding = this.summaryBinding;
        // Sets the included binding's Y to this binding only when the include slot held one.
        if (summaryBinding != null) {
            summaryBinding.Y = this;
        }
        contentLayout.setTag(null);
        V(root);
        L();
    }

    @Override
    public final void L() {
        synchronized(this) {
                mDirtyFlags = 512L;
        }
        summaryBinding.L();
        Q();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (summaryBinding.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void c0(SowCardListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(160);
        Q();
    }
    @Override
    public final void onClickCancel() {
        this.cancelled = true;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        Q();
    }
    @Override
    public final void setItem(Barn item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(114);
        Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onBalanceChanged(fieldId);
            case 1 :
                return onCountChanged(fieldId);
            case 2 :
                return onDetailChanged(fieldId);
            case 3 :
                return onAmountChanged(fieldId);
            case 4 :
                return onHeaderChanged(fieldId);
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }
    /**
     * Sets the bit only for fieldId 0, the whole-object change id; any other field id leaves the
     * flags alone and returns false. The handlers below follow the same rule.
     */
    public final boolean onBalanceChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the count: bit 0x2 reruns the count read, its label and its visibility.
     */
    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onDetailChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, the amount: bit 0x8 reruns the amount read and the two action views' setGone calls.
     */
    public final boolean onAmountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, the header: bit 0x10 reruns the header read and the icon's visibility.
     */
    public final boolean onHeaderChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.U(lifecycleOwner);
        summaryBinding.U(lifecycleOwner);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so the whole pass uses one value of each.
        SowCardListViewModel viewModel = this.viewModel;
        boolean cancelled = this.cancelled;
        Barn item = this.item;
        Integer count;
        boolean countNull;
        boolean hasCount;
        boolean noAmount;
        Boolean headerVisible;
        String detailLabel;
        // 0x27a combines the full-rebind, view-model, detail, header, amount and count bits; when
        // none is set, the else branch gives every LiveData-derived value its empty default.
        if ((0x27aL & dirtyFlags) != 0L) {
            long countChanged = dirtyFlags & 0x242L;
            if (countChanged != 0L) {
                androidx.lifecycle.LiveData countData;
                if (viewModel != null) {
                    countData = viewModel.count;
                } else {
                    countData = null;
                }
                // Slot 1 here is the slot O() maps to the count bit 0x2; the call is made even
                // when the LiveData is null.
                W(1, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
                // hasCount compares R's result for the count with zero, while countNull keeps
                // whether the LiveData held no value at all.
                int countValue = N0.z_2.R(count);
                countNull = count == null;
                if (countChanged != 0L) {
                    // Records an absent count as 0x2000 and a present one as 0x1000.
                    dirtyFlags |= countNull ? 8192L : 4096L;
                }
                hasCount = countValue > 0;
            } else {
                count = null;
                hasCount = false;
                countNull = false;
            }
            if ((dirtyFlags & 0x248L) != 0L) {
                androidx.lifecycle.LiveData amount;
                if (viewModel != null) {
                    amount = viewModel.amount;
                } else {
                    amount = null;
                }
                W(3, amount);
                // noAmount is true when R's result for the amount value equals 0; a missing
                // LiveData passes null to R.
                noAmount = N0.z_2.R(amount != null ? (Integer) amount.getValue() : null) == 0;
            } else {
                noAmount = false;
            }
            if ((dirtyFlags & 0x250L) != 0L) {
                androidx.lifecycle.LiveData headerData;
                if (viewModel != null) {
                    headerData = viewModel.headerVisible;
                } else {
                    headerData = null;
                }
                W(4, headerData);
                if (headerData != null) {
                    // Stays a boxed Boolean that may be null and is passed as it is to setVisible.
                    headerVisible = (Boolean) headerData.getValue();
                } else {
                    headerVisible = null;
                }
            } else {
                headerVisible = null;
            }
            if ((dirtyFlags & 0x260L) != 0L) {
                androidx.lifecycle.LiveData detail;
                if (viewModel != null) {
                    detail = viewModel.detail;
                } else {
                    detail = null;
                }
                W(5, detail);
                Room detailValue;
                if (detail != null) {
                    detailValue = (Room) detail.getValue();
                } else {
                    detailValue = null;
                }
                // A missing Room or a missing LiveData leaves the detail text null.
                if (detailValue != null) {
                    detailLabel = detailValue.getLabel();
                } else {
                    detailLabel = null;
                }
            } else {
                detailLabel = null;
            }
        } else {
            noAmount = false;
            headerVisible = null;
            count = null;
            hasCount = false;
            detailLabel = null;
            countNull = false;
        }
        long itemFlags = dirtyFlags & 0x300L;
        boolean itemNull;
        // Item presence gets its own bit: 0x400 when an item is set and 0x800 when it is null;
        // only 0x400 lets the barn text below be built.
        if (itemFlags != 0L) {
            itemNull = item == null;
            if (itemFlags != 0L) {
                if (itemNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            itemNull = false;
        }
        long countFlags = dirtyFlags & 0x242L;
        String countLabel;
        if (countFlags != 0L) {
            int countValue;
            // A null count formats as 0; for example, a count of 3 selects the plural form for
            // quantity 3 and formats the number 3 into it.
            if (countNull) {
                countValue = 0;
            } else {
                countValue = count;
            }
            this.countText.getResources().getQuantityString(2131755149, countValue, Integer.valueOf(countValue));
            countLabel = this.countText.getResources().getQuantityString(2131755149, countValue, Integer.valueOf(countValue));
        } else {
            countLabel = null;
        }
        String barnText;
        if ((dirtyFlags & 0x400L) != 0L) {
            // The barn string is formatted with the item's name and is built only when 0x400
            // marked the item present.
            String itemName = item != null ? item.getName() : null;
            barnText = barnButton.getResources().getString(2131887118, itemName);
        } else {
            barnText = null;
        }
        long itemBindingFlags = dirtyFlags & 0x300L;
        // Clears the text when no item bit changed or the item is null, so a removed item writes
        // null to the button.
        if (itemBindingFlags == 0L || itemNull) {
            barnText = null;
        }
        if ((dirtyFlags & 0x250L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.iconView, headerVisible);
        }
        // one-time setup on a full rebind
        if ((dirtyFlags & 0x200L) != 0L) {
            // Only L() sets 0x200, so this block runs on the first pass and after each later L()
            // call, not on ordinary variable changes.
            AppCompatImageView iconView = this.iconView;
            ButtonBindingAdapter.setSizedIcon(iconView, z5.d_2.l, iconView.getResources().getDimension(2131165386),
                    ColorStateList.valueOf(N0.z_2.I(this.iconView, 2131099914)));
            TextView countText = this.countText;
            l4.y1_2.i(countText, 2131165385, countText, z5.f_2.f2, null);
            TextView unitText = this.unitText;
            N2.y5_2.c(unitText, unitText.getResources().getQuantityString(2131755097, 1));
            ButtonBindingAdapter.setTintedIcon(this.unitText, z5.d_2.R, null, detailText.getTextColors());
        }
        // Both action views get the same noAmount value, so they change together.
        if ((dirtyFlags & 0x248L) != 0L) {
            VisibilityBindingAdapter.setGone(actionButton, noAmount);
            VisibilityBindingAdapter.setGone(actionLabel, noAmount);
        }
        // Runs for the item or full-rebind bits even when 0x400 was not set, so a null item writes
        // null text and passes true to setGone.
        if (itemBindingFlags != 0L) {
            N2.y5_2.c(barnButton, barnText);
            VisibilityBindingAdapter.setGone(mboundView8, itemNull);
        }
        if ((dirtyFlags & 0x260L) != 0L) {
            N2.y5_2.c(detailText, detailLabel);
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            VisibilityBindingAdapter.setVisible(mboundView10, cancelled);
        }
        if (countFlags != 0L) {
            N2.y5_2.c(this.countText, countLabel);
            VisibilityBindingAdapter.setVisible(this.countText, hasCount);
        }
        // The view model is passed on only when it or the full-rebind bit changed, while F() on
        // summaryBinding is called on every pass.
        if ((dirtyFlags & 0x240L) != 0L) {
            summaryBinding.setViewModel(viewModel);
        }
        summaryBinding.F();
    }
}
