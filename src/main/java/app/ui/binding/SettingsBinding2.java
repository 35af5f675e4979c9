/*
 * Binds a death-report settings screen, where a DeathReport view model and an active flag drive
 * two radio buttons, a weigh switch, dividers and icons. The views are found once by mapBindings
 * into a 21-slot array that the constructor casts by index. Setters and observable callbacks only
 * set bits in dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits
 * under a lock and runs only the blocks whose masks they hit. A click on either card becomes a
 * click on a radio button, and the switch reports back through an inverse-binding callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import eu.renrinex.android.widget.DateView;

import eu.renrinex.android.R;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.CheckedBindingAdapter;
import app.farm.DeathReport;
import app.icons2.Colors;
import app.icons2.Icons;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class SettingsBinding2 extends BaseSettingsBinding implements ItemClickCallback {
    /**
     * The ids here fill slots 12 to 20, after the slots 0 to 11 that the constructor also reads;
     * the 21 passed to mapBindings covers both ranges.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();

        sparseIds.put(R.id.scrollContainer, 12);
        sparseIds.put(R.id.info, 13);
        sparseIds.put(R.id.labelText, 14);
        sparseIds.put(R.id.iconHighWeight, 15);
        sparseIds.put(R.id.highWeightUnit, 16);
        sparseIds.put(R.id.iconLowWeight, 17);
        sparseIds.put(R.id.birthweightRange, 18);
        sparseIds.put(R.id.birthweightUnit, 19);
        sparseIds.put(R.id.weighAtDeath, 20);
    }

    /**
     * Attached to the switch as its checked listener, in the full-rebind block of executeBindings.
     */
    public final InverseBindingDispatcher callback;
    /**
     * After construction, every method here that touches it does so inside synchronized (this), so
     * setters on other threads and executeBindings don't lose bits.
     */
    public long dirtyFlags;
    public final CardView firstCard2;
    public final CardView secondCard2;
    public final MaterialDivider firstDivider;
    public final MaterialDivider secondDivider;
    /** The unit texts of the two weight cards, whose text colour the cards' icons take. */
    public final TextView captionText;
    public final TextView summaryText;
    public final ClickDispatcher secondCardClickListener;
    public final ClickDispatcher firstCardClickListener;

    public SettingsBinding2(@NonNull final View root) {
        // mapBindings walks root once, with no binding component and no included layouts, and
        // returns the views in a 21-slot array for the private constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, sparseIds));
    }
    private SettingsBinding2(@NonNull final View root, final Object[] bindings) {
        // The indices are fixed by the layout. A view of a different type at an index throws
        // ClassCastException here, and the argument order must follow the base constructor's
        // parameter list.
        super(null, root, (MaterialRadioButton) bindings[5], (TextView) bindings[14], (MaterialRadioButton) bindings[3], (DateView) bindings[13], (TextView) bindings[1], (TextView) bindings[7], (MaterialCardView) bindings[18], (TextView) bindings[19], (ImageView) bindings[11], (MaterialCardView) bindings[15], (TextView) bindings[16], (ImageView) bindings[10], (ScrollView) bindings[0], (MaterialSwitch) bindings[9]);
        callback = new InverseBindingDispatcher(25, this);
        // Starts with every bit set. invalidateAll() below replaces this with 16, which every mask in E()
        // includes, so the first pass binds everything.
        dirtyFlags = -1L;
        // Each bound view's tag is cleared once the view is held in a field.
        radioButton.setTag(null);
        secondRadioButton.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        iconView.setTag(null);
        firstCard2 = (CardView) bindings[2];
        // Both names point at views the base class already holds. They must be set before
        // invalidateAll, because executeBindings reads their text colours.
        captionText = this.birthweightUnit;
        summaryText = this.highWeightUnit;
        firstCard2.setTag(null);
        secondCard2 = (CardView) bindings[4];
        secondCard2.setTag(null);
        firstDivider = (MaterialDivider) bindings[6];
        firstDivider.setTag(null);
        secondDivider = (MaterialDivider) bindings[8];
        secondDivider.setTag(null);
        infoIcon.setTag(null);
        scrollContainer.setTag(null);
        toggleSwitch.setTag(null);
        setRootTag(root);
        // The dispatchers are built with ids 2 and 1. onItemClick sends id 1 to secondRadioButton
        // and id 2 to radioButton, and executeBindings attaches these dispatchers to secondCard2
        // and firstCard2.
        secondCardClickListener = new ClickDispatcher(2, 0, this);
        firstCardClickListener = new ClickDispatcher(1, 0, this);
        // Runs last, once every field that executeBindings reads has been assigned.
        invalidateAll();
    }

    // # Data validation/execution ################################################################

    // Dirty bits: 1 view model, 2 weigh flag, 4 death type, 8 active state, 16 full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean activeState;
        boolean secondState;
        boolean naturalState;
        boolean itemWeigh;
        final DeathReport item;
        final ObservableBoolean state;
        // Takes and clears the pending bits in one locked step. A setter that runs while the views
        // below are being updated then sets fresh bits and a new rebind, so its bit is not wiped
        // out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        item = viewModel;
        activeState = hasChanged;
        secondState = false;
        naturalState = false;
        itemWeigh = false;
        // 0x17 is bits 1, 2, 4 and 16, the changes that can alter weigh or deathType.
        if ((0x17L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x13L) != 0L) {
                // With no view model, state is null: slot 1 is registered with null and itemWeigh
                // stays false, so the switch shows unchecked.
                state = item != null ? item.weigh : null;
                // Registering again on each pass keeps slot 1 on the current item's weigh after
                // setViewModel swaps items; onFieldChange maps its changes to bit 2.
                updateRegistration(1, state);
                if (state != null) {
                    itemWeigh = state.get();
                }
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField deathType = item != null ? item.deathType : null;
                updateRegistration(2, deathType);
                // For example, "natural" gives naturalState true and secondState false, while null
                // or any other text leaves both false and unchecks both radios.
                final String itemDeathTypePel = deathType != null ? (String) deathType.get() : null;
                naturalState = "natural".equals(itemDeathTypePel);
                secondState = "euthanized".equals(itemDeathTypePel);
            }
        }
        // Every bit of 0x15 also lies in 0x17, so the two states are computed above before they
        // are used here; 0x13 and itemWeigh work the same way further down.
        if ((dirtyFlags & 0x15L) != 0L) {
            // radioButton follows "euthanized" and secondRadioButton follows "natural".
            CheckedBindingAdapter.setChecked(radioButton, secondState);
            CheckedBindingAdapter.setChecked(secondRadioButton, naturalState);
        }
        // Icons and listeners do not depend on the view model, so only a full rebind sets them.
        if ((0x10L & dirtyFlags) != 0L) {
            CompoundDrawableHelper.applyEndIcon(valueText, Colors.valueIcon, null, null);
            CompoundDrawableHelper.applyEndIcon(labelText, Colors.labelIcon, null, null);
            // The icon is sized to R.dimen.size_thumbnail and tinted with captionText's text
            // colours.
            CompoundDrawableHelper.setImageIcon(iconView, Icons.captionIcon, ViewUtils.getDimensionPixelSize(iconView, R.dimen.size_thumbnail), captionText.getTextColors());
            firstCard2.setOnClickListener(firstCardClickListener);
            secondCard2.setOnClickListener(secondCardClickListener);
            CompoundDrawableHelper.setImageIcon(infoIcon, Icons.summaryIcon, ViewUtils.getDimensionPixelSize(infoIcon, R.dimen.size_thumbnail), summaryText.getTextColors());
            CheckedBindingAdapter.setCheckedListener(toggleSwitch, callback);
        }
        // 0x18 is bits 8 and 16, so setActive or a full rebind shows or hides the label, both
        // dividers and the switch together.
        if ((dirtyFlags & 0x18L) != 0L) {
            VisibilityBindingAdapter.setVisible(labelText, activeState);
            VisibilityBindingAdapter.setVisible(firstDivider, activeState);
            VisibilityBindingAdapter.setVisible(secondDivider, activeState);
            VisibilityBindingAdapter.setVisible(toggleSwitch, activeState);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            CheckedBindingAdapter.setChecked(toggleSwitch, itemWeigh);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    // # Data observation #########################################################################

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observedObject, final int objectId) {
        // localFieldId is the slot given to updateRegistration: 0 for the view model, 1 for weigh
        // and 2 for deathType. Only objectId 0 sets a bit. Returning true tells ViewDataBinding to
        // rebind, and false ignores the change.
        switch (localFieldId) {
            case 0: {
                return onItemChanged(objectId);
            }
            case 1: {
                return onStateChanged(objectId);
            }
            case 2: {
                if (objectId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    // # Action listeners #########################################################################

    @Override
    public final void onItemClick(final View source, final int actionId) {
        // A card click becomes a click on the matching radio button, so that radio reacts as if it
        // had been tapped.
        switch (actionId) {
            case 1: {
                if (secondRadioButton != null) {
                    secondRadioButton.performClick();
                }
                break;
            }
            case 2: {
                if (radioButton != null) {
                    radioButton.performClick();
                }
                break;
            }
        }
    }

    // # Generated accessors ######################################################################

    @Override
    public final void setViewModel(@Nullable final DeathReport callback) {
        // The new item is registered in slot 0 before it is stored. Bit 1 lies in masks 0x13 and
        // 0x15, so the next pass reads weigh and deathType again from the new item and registers
        // them.
        updateRegistration(0, callback);
        viewModel = callback;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 33 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setActive(final boolean value) {
        hasChanged = value;
        synchronized (this) {
            // Bit 8 alone reaches only the visibility block, and the radios and switch stay as
            // they are.
            dirtyFlags |= 8L;
        }
        // 186 matches the id that setVariable passes to setActive.
        notifyPropertyChanged(186);
        requestRebind();
    }

    // # Property change bookkeeping ##############################################################

    public final boolean onItemChanged(final int callbackId) {
        // Only objectId 0 sets bit 1, which makes the next pass read every value derived from the
        // item again.
        if (callbackId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    public final boolean onStateChanged(final int callbackId) {
        if (callbackId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 falls only in masks 0x13 and 0x17, so the pass refreshes just the switch's
            // checked state.
            dirtyFlags |= 2L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For id 186, a null variable throws NullPointerException when unboxed to boolean. A value
        // of the wrong class for either id throws ClassCastException. Unknown ids return false.
        if (186 == variableId) {
            setActive((boolean) variable);
        } else if (33 == variableId) {
            setViewModel((DeathReport) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
