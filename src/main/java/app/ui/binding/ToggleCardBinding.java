/*
 * Binds a PigGroupViewModel2 to a card holding a toggle switch and an expandable inner card.
 * collectWeights drives the switch's checked state, and the groups list decides whether the outer
 * card is clickable and enabled. The selected flag from setExpanded shows or hides innerCard.
 * Setters and change callbacks OR bits into dirtyFlags and request a rebind, and executeBindings
 * reads only what those bits select. onItemClick flips collectWeights, and the full pass attaches
 * the click dispatcher, the switch listener and the icon.
 */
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
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Bits: 0x1 collectWeights, 0x2 groups, 0x4 expanded, 0x10 the full pass from invalidateAll().
 */
public final class ToggleCardBinding extends ListCardBinding implements ItemClickCallback {
    /**
     * Set by setExpanded and shown through innerCard's visibility under the 0x4 bit.
     */
    public boolean selected;

    public static final SparseIntArray idMap = new SparseIntArray();
    public final ToggleCardCheckedListener toggleListener = new ToggleCardCheckedListener(this);
    public long dirtyFlags = -1L;
    public final ClickDispatcher cardClickListener;

    static {
        // Slots 5 to 7 are found by id, the rest by binding tags.
        idMap.put(2131298090, 5);
        idMap.put(2131296730, 6);
        idMap.put(2131296729, 7);
    }

    public ToggleCardBinding(View view) {
        // Eight slots and no included layouts.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, idMap));
    }

    // Receives the views mapped from the layout before they are passed on.
    public final MaterialCardView cardView;

    private ToggleCardBinding(View view, Object[] bindings) {
        // Slot order to the base class: 3 outer card, 6 title, 4 icon, 5 list, 1 inner card, 2
        // switch; slot 0 is the NestedScrollView root.
        super(null, view, (MaterialCardView) bindings[3], (TextView) bindings[6], (ImageView) bindings[4],
                (RecyclerView) bindings[5], (CardView) bindings[1], (MaterialSwitch) bindings[2]);
        // The same slot 3 view the base class receives, kept here for executeBindings.
        this.cardView = (MaterialCardView) bindings[3];
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.innerCard.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(view);
        // Created before invalidateAll(), so the listener exists when the full pass attaches it to innerCard.
        this.cardClickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean expanded = this.selected;
        PigGroupViewModel2 itemModel = this.itemModel;
        // 0x14 is the expanded bit plus the full pass.
        long expandedDirty = 0x14L & dirtyFlags;
        boolean expandable = false;
        boolean loading;
        if ((0x1bL & dirtyFlags) != 0L) {
            ObservableList groups = null;
            if ((dirtyFlags & 0x19L) != 0L) {
                androidx.lifecycle.LiveData collectWeights;
                if (itemModel != null) {
                    collectWeights = itemModel.collectWeights;
                } else {
                    collectWeights = null;
                }
                // Local field 0; a change reaches onChangeLoadingField and sets 0x1.
                updateLiveDataRegistration(0, collectWeights);
                // safeUnbox turns a null model, LiveData or value into false.
                loading = ViewDataBinding.safeUnbox(collectWeights != null ? (Boolean) collectWeights.getValue() : null);
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (itemModel != null) {
                    groups = itemModel.groups;
                }
                // Local field 1; a list change sets 0x2 in onFieldChange.
                updateRegistration(1, groups);
                if (groups != null) {
                    expandable = groups.isEmpty();
                }
                // Flips the flag, so an empty list gives false and a non-empty one true. A null
                // list (model absent) also gives true, since expandable starts false.
                expandable ^= true;
            }
        } else {
            loading = false;
        }
        // 0x1a lies within 0x1b, so expandable was computed above whenever this runs.
        if ((0x1aL & dirtyFlags) != 0L) {
            this.cardView.setClickable(expandable);
            this.cardView.setEnabled(expandable);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            ImageView view = this.iconView;
            // The icon is sized from a dimension resource and tinted with the title's text colors.
            CompoundDrawableHelper.setImageIcon(view, Colors.TOGGLE, ViewUtils.imageIconSize(view, 2131165377), this.titleView.getTextColors());
            this.innerCard.setOnClickListener(this.cardClickListener);
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, this.toggleListener);
        }
        if (expandedDirty != 0L) {
            VisibilityBindingAdapter.setVisible(this.innerCard, expanded);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // With flags of 0x1 alone, only the switch is re-checked.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, loading);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which every mask in executeBindings includes.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLoadingField(fieldId);
        }
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setExpanded(boolean isExpanded) {
        this.selected = isExpanded;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // 214 is the id setVariable routes to setExpanded.
        notifyPropertyChanged(214);
        requestRebind();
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

    @Override
    public final void onItemClick(View view, int sourceId) {
        // The view and sourceId are not used, and nothing happens without a model.
        PigGroupViewModel2 pigGroupViewModel = this.itemModel;
        if (pigGroupViewModel != null) {
            androidx.lifecycle.LiveData collectWeights = pigGroupViewModel.collectWeights;
            // A null value counts as false, so the first click sets true; the cast below requires
            // collectWeights to be a MutableLiveData.
            Boolean value = (Boolean) collectWeights.getValue();
            ((androidx.lifecycle.MutableLiveData) collectWeights).setValue(!(value != null ? value.booleanValue() : false));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (214 == variableId) {
            // Unboxing a null variable here throws NullPointerException.
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
