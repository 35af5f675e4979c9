package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.pigs.PigGroupViewModel2;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;

/**
 * Bits: 0x1 collectWeights, 0x2 groups, 0x4 expanded, 0x10 the full pass from L().
 */
public final class ToggleCardBinding extends ListCardBinding implements ItemClickCallback {

    public static final SparseIntArray idMap = new SparseIntArray();
    public final MultiTypeWrapper toggleListener = new MultiTypeWrapper(3, this);
    public long dirtyFlags = -1L;
    public final ClickDispatcher cardClickListener;

    static {
        idMap.put(2131298090, 5);
        idMap.put(2131296730, 6);
        idMap.put(2131296729, 7);
    }

    public ToggleCardBinding(View view) {
        this(view, N0.z_2.N(view, 8, null, idMap));
    }

    // Receives the views mapped from the layout before they are passed on.
    private ToggleCardBinding(View view, Object[] bindings) {
        super(null, view, (MaterialCardView) bindings[3], (TextView) bindings[6], (ImageView) bindings[4],
                (RecyclerView) bindings[5], (CardView) bindings[1], (MaterialSwitch) bindings[2]);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.innerCard.setTag(null);
        this.toggleSwitch.setTag(null);
        V(view);
        // Created before L(), so the listener exists when the full pass attaches it to innerCard.
        this.cardClickListener = new ClickDispatcher(1, 0, this);
        L();
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean expanded = this.selected;
        PigGroupViewModel2 itemModel = this.itemModel;
        long expandedDirty = 0x14L & dirtyFlags;
        boolean expandable = false;
        boolean loading;
        if ((0x1bL & dirtyFlags) != 0L) {
            N0.m_2 groups = null;
            if ((dirtyFlags & 0x19L) != 0L) {
                androidx.lifecycle.F_2 collectWeights;
                if (itemModel != null) {
                    collectWeights = itemModel.collectWeights;
                } else {
                    collectWeights = null;
                }
                W(0, collectWeights);
                loading = N0.z_2.T(collectWeights != null ? (Boolean) collectWeights.d() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (itemModel != null) {
                    groups = itemModel.groups;
                }
                Y(1, groups);
                if (groups != null) {
                    // expandable ends up as the negation of isEmpty. With no groups list it stays
                    // false and then flips to true, so a null list still leaves the card
                    // clickable.
                    expandable = groups.isEmpty();
                }
                expandable ^= true;
            }
        } else {
            loading = false;
        }
        // Clickable and enabled are always set together, so an empty group list both blocks clicks
        // and disables the card.
        if ((0x1aL & dirtyFlags) != 0L) {
            this.cardView.setClickable(expandable);
            this.cardView.setEnabled(expandable);
        }
        // One-time setup on the full pass: the icon and both listeners.
        if ((0x10L & dirtyFlags) != 0L) {
            ImageView view = this.iconView;
            CompoundDrawableHelper.setImageIcon(view, Colors.TOGGLE, ViewUtils.imageIconSize(view, 2131165377), this.titleView.getTextColors());
            this.innerCard.setOnClickListener(this.cardClickListener);
            N2.x5_2.b(this.toggleSwitch, this.toggleListener);
        }
        if (expandedDirty != 0L) {
            VisibilityBindingAdapter.setVisible(this.innerCard, expanded);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            N2.x5_2.a(this.toggleSwitch, loading);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            return onChangeLoadingField(fieldId);
        }
        // Local field 1 is the groups list. Any other local id or field id is ignored.
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the visibility of innerCard depends on this flag.
     */
    @Override
    public final void setExpanded(boolean isExpanded) {
        this.selected = isExpanded;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(214);
        Q();
    }

    public final boolean onChangeLoadingField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flips collectWeights. A null value counts as false, so the first click hands back true.
     * Nothing happens without an item model.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        PigGroupViewModel2 pigGroupViewModel = this.itemModel;
        if (pigGroupViewModel != null) {
            androidx.lifecycle.F_2 collectWeights = pigGroupViewModel.collectWeights;
            Boolean value = (Boolean) collectWeights.d();
            collectWeights.k(!(value != null ? value.booleanValue() : false));
        }
    }
}
