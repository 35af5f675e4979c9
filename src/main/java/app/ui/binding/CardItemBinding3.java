/*
 * Binds one VaccinationViewModel to a card. The subtitle shows how many pending pigs the item
 * holds, the card's visibility follows the item's hasPendingPigs LiveData, and fixed icons and
 * text are drawn on a full rebind. Changes are tracked as bits in mDirtyFlags: 1 for the pigs
 * list, 2 for the LiveData, 4 for a new item and 8 for a full rebind. O and setItem only set bits;
 * E takes and clears them under the lock and redraws just the parts those bits reach.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import eu.renrinex.android.widget.RippleView;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.VaccinationViewModel;

public final class CardItemBinding3 extends ItemCardBinding {
    /**
     * Pairs view ids with slots 4 to 7 of the bindings array; the constructor casts slot 4 to the
     * RippleView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final MaterialCardView mboundView0;

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297554, 4);
        sViewsWithIds.put(2131297357, 5);
        sViewsWithIds.put(2131296767, 6);
        sViewsWithIds.put(2131296766, 7);
    }

    public CardItemBinding3(View root) {
        // 8 is the length of the bindings array, slots 0 through 7.
        this(root, N0.z_2.N(root, 8, null, sViewsWithIds));
    }

    private CardItemBinding3(View root, Object[] bindings) {
        super(null, root, (TextView)bindings[3], (RippleView)bindings[4],
                (TextView)bindings[2], (ImageView)bindings[1]);
        // All bits are set first; L below then replaces them with just bit 8.
        this.mDirtyFlags = -1L;
        this.actionIcon.setTag((Object)null);
        this.actionText.setTag((Object)null);
        this.mboundView0 = (MaterialCardView)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        V(root);
        this.L();
    }

    @Override
    public final void L() {
        synchronized(this) {
            // Assigned rather than ORed, so bits already pending are dropped; nothing is lost,
            // because bit 8 is in every mask E tests.
            this.mDirtyFlags = 8L;
        }

        this.Q();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * localFieldId 0 is the slot E hands the pigs list to through Y, and 1 the slot it hands
     * pendingPigs to through W; only fieldId 0 marks a bit, and every other pair returns false.
     */
    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch(localFieldId) {
        case 0:
            return this.onChangeItems(fieldId);
        case 1:
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            }
            return false;
        default:
            return false;
        }
    }

    public final boolean onChangeItems(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setItem(VaccinationViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(209);
        this.Q();
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int vaccinationsSize = 0;
        Boolean pendingVaccinations = null;

        VaccinationViewModel item = this.mItem;

        if ((dirtyFlags & 15L) != 0L) {
            N0.m_2 pigs = null;

            // 13 is bit 1, 4 or 8: the list changed, the item changed or a full rebind was asked
            // for. After setItem alone the flags are 4, so both this branch and the 14 branch run.
            if ((dirtyFlags & 13L) != 0L) {
                if (item != null) {
                    pigs = item.pendingPigs;
                }

                this.Y(0, pigs);

                if (pigs != null) {
                    vaccinationsSize = pigs.size();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                androidx.lifecycle.LiveData pendingPigs = null;

                if (item != null) {
                    pendingPigs = item.hasPendingPigs;
                }

                this.W(1, pendingPigs);

                if (pendingPigs != null) {
                    // The LiveData may hold no value yet, which leaves pendingVaccinations null
                    // when it reaches setVisible.
                    pendingVaccinations = (Boolean) pendingPigs.getValue();
                }
            }
        }

        // Only bit 8 reaches here, so the action text's count of 0 and the icons are set once per
        // L call, not on data changes.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewBindings.setCount(this.actionText, 0);
            ViewUtils.setTextIcon(this.actionText, 2131099879, this.actionText, Colors.ACTION_TEXT, null);
            CompoundDrawableHelper.setIcon(this.subtitleView, Colors.COUNT_TEXT, null, null);

            FontAwesomeIcon actionImage = Icons.ACTION_IMAGE;
            Float iconSize = ViewUtils.getDimension(this.actionIcon, 2131165371);
            ViewUtils.setImageIcon(this.actionIcon, 2131099879, this.actionIcon, actionImage, iconSize);
        }

        if ((dirtyFlags & 14L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.mboundView0, pendingVaccinations);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindings.setCount(this.subtitleView, vaccinationsSize);
        }
    }
}
