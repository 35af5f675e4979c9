/*
 * Binds a form layout of sixteen views to a CullPigsObservation view model and a switchChecked
 * flag. The view model's movePen field and its move, removeFromFarm and registerWeight booleans
 * are observed as fields 1 to 4. A change on field 0 to 4 ORs bit 0x1 to 0x10 into dirtyFlags,
 * setSwitchChecked sets 0x20 and invalidateAll 0x40. executeBindings takes and clears those bits
 * under the lock, reads only the observables whose bits are set, and pushes their values into
 * switch states, visibility and the pen text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;

import eu.renrinex.android.widget.DateView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.CullPigsObservation;
import app.icons2.AppIcons;
import app.icons2.Icons;
import app.model.Pen;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RegisterFeederWeightBinding extends SwitchFieldsBinding {

    /**
     * The four views with no binding tag are found by id and placed in slots 12 to 15 by the
     * static block.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final MaterialDivider dividerTop;
    public final MaterialDivider dividerMiddle;
    public final MaterialDivider dividerBottom;
    public final TextView weightText;
    public final WeightChangeListener recordListener;
    public final WeightChangeListener weightListener;
    public final WeightChangeListener dateListener;
    /**
     * Pending-change bits, guarded by synchronized (this) once construction is done.
     */
    public long dirtyFlags;

    /// # Constructor
    /// @param view The root [View] of the layout
    public RegisterFeederWeightBinding(final View view) {
        // Sixteen slots: mapBindings fills tagged views from their binding tags and slots 12 to 15
        // from VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, RegisterFeederWeightBinding.VIEW_IDS));
    }

    public final TextView titleView;
    public final TextView valueView;
    public final TextView captionView;
    public final MaterialSwitch pregnantSwitch;
    public final MaterialSwitch lastSwitch;

    private RegisterFeederWeightBinding(final View view, final Object[] viewData) {
        // Nine views go to the superclass constructor. The five fields assigned next hold the same
        // objects taken from the same slots.
        super(null, view,
            (DateView)viewData[14],
            (TextView)viewData[1],
            (TextView)viewData[9],
            (TextView)viewData[2],
            (MaterialSwitch)viewData[3],
            (MaterialButton)viewData[12],
            (MaterialSwitch)viewData[7],
            (LinearLayout)viewData[5],
            (MaterialSwitch)viewData[11]);
        this.titleView = (TextView) viewData[1];
        this.valueView = (TextView) viewData[9];
        this.captionView = (TextView) viewData[2];
        this.pregnantSwitch = (MaterialSwitch) viewData[7];
        this.lastSwitch = (MaterialSwitch) viewData[11];
        // The three listeners are created before invalidateAll() runs at the end of the constructor. They are
        // attached to weightSwitch, pregnantSwitch and lastSwitch only in a pass that has bit 0x40
        // set.
        this.recordListener = new WeightChangeListener(this, 0);
        this.weightListener = new WeightChangeListener(this, 1);
        this.dateListener = new WeightChangeListener(this, 2);
        // invalidateAll() at the end of the constructor replaces this value with 0x40.
        this.dirtyFlags = -1L;

        CardView dateCard = (CardView)viewData[13];
        TextView weightLabel = (TextView)viewData[15];

        // Clear each mapped view's binding tag now that it has been found.
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        ((ConstraintLayout)viewData[0]).setTag(null);
        this.dividerTop = (MaterialDivider)viewData[10];
        this.dividerTop.setTag(null);
        this.dividerMiddle = (MaterialDivider)viewData[4];
        this.dividerMiddle.setTag(null);
        this.weightText = (TextView)viewData[6];
        this.weightText.setTag(null);
        this.dividerBottom = (MaterialDivider)viewData[8];
        this.dividerBottom.setTag(null);
        this.captionView.setTag(null);
        this.weightSwitch.setTag(null);
        this.pregnantSwitch.setTag(null);
        this.container.setTag(null);
        this.lastSwitch.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        this.setRootTag(view);
        // Sets only 0x40, so the first pass runs every block.
        this.invalidateAll();
    }

    /// Applies the pending changes, selected by the dirty flags, to the views
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear in one locked step so that changes arriving during the pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CullPigsObservation viewModel = this.viewModel;
        boolean hasValue = this.switchChecked;
        boolean noPen = false;
        Pen penValue;
        boolean isMoved;
        boolean isRemoved;
        boolean isRegistered;
        // 0x5F covers every input bit except 0x20, so any view model or observable change reaches
        // this block.
        if ( (dirtyFlags & 0x5FL) != 0L ) {
            // 0x1 is in each of the four read masks because a new view model brings different
            // field objects, which must be read and registered again.
            long penFlags = dirtyFlags & 0x43L;
            if (penFlags != 0L) {
                ObservableField penField;
                if (viewModel != null) {
                    penField = viewModel.movePen;
                } else {
                    penField = null;
                }
                // noPen starts true and is cleared only when the field holds a pen, so a null view
                // model, a null field and an empty field all count as no pen.
                noPen = true;
                updateRegistration(1, penField);
                if (penField != null) {
                    penValue = (Pen)penField.get();
                } else {
                    penValue = null;
                }
                if (penValue != null) {
                    noPen = false;
                }
                if (penFlags != 0L) {
                    if (noPen) {
                        // 256 (0x100) marks no pen and 128 (0x80) marks a pen.
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            } else {
                penValue = null;
                noPen = false;
            }
            if ( (dirtyFlags & 0x45L) != 0L ) {
                ObservableBoolean moveField;
                if (viewModel != null) {
                    moveField = viewModel.move;
                } else {
                    moveField = null;
                }
                // Registered as field 2, so changes arrive through onMoveChanged; a null field
                // reads as false.
                updateRegistration(2, moveField);
                isMoved = moveField != null ? moveField.get() : false;
            } else {
                isMoved = false;
            }
            if ( (dirtyFlags & 0x49L) != 0L ) {
                ObservableBoolean removeField;
                if (viewModel != null) {
                    removeField = viewModel.removeFromFarm;
                } else {
                    removeField = null;
                }
                // Registered as field 3, so changes arrive through onRemoveFromFarmChanged.
                updateRegistration(3, removeField);
                isRemoved = removeField != null ? removeField.get() : false;
            } else {
                isRemoved = false;
            }
            if ( (dirtyFlags & 0x51L) != 0L ) {
                ObservableBoolean registerField;
                if (viewModel != null) {
                    registerField = viewModel.registerWeight;
                } else {
                    registerField = null;
                }
                // Registered as field 4; onFieldChange handles its changes directly with bit 0x10.
                updateRegistration(4, registerField);
                isRegistered = registerField != null ? registerField.get() : false;
            } else {
                isRegistered = false;
            }
        } else {
            penValue = null;
            isRegistered = false;
            isMoved = false;
            isRemoved = false;
        }
        long switchFlags = dirtyFlags & 0x60L;
        // The display name is taken only when bit 0x80 shows that a pen was read in this pass;
        // otherwise penText starts as null.
        CharSequence penText = (dirtyFlags & 0x80L) != 0L && penValue != null ? penValue.getDisplayName(getRoot().getContext()) : null;
        // Example: movePen holding null sets noPen and bit 0x100, so weightText gets the
        // placeholder; holding a pen sets 0x80, so weightText gets that pen's display name for the
        // root view's context.
        long penFlags = dirtyFlags & 0x43L;
        if (penFlags != 0L) {
            // Without a pen a fixed placeholder text is shown
            if (noPen) {
                penText = this.weightText.getResources().getString(2131888297);
            }
        } else {
            penText = null;
        }

        // Drawables depend on no input, so this block runs only on a full rebind.
        if ( (dirtyFlags & 0x40L) != 0L ) {
            CompoundDrawableHelper.setDrawableStart(this.titleView, AppIcons.title, null, null);
            CompoundDrawableHelper.setDrawableStart(this.valueView, AppIcons.value, null, null);
            CompoundDrawableHelper.setDrawableTop(this.weightText, Icons.weight, null, null);
            CompoundDrawableHelper.setDrawableStart(this.captionView, AppIcons.caption, null, null);
            CompoundButtonBindingAdapter.setListeners(this.weightSwitch, null, this.recordListener);
            CompoundButtonBindingAdapter.setListeners(this.pregnantSwitch, null, this.weightListener);
            CompoundButtonBindingAdapter.setListeners(this.lastSwitch, null, this.dateListener);
        }

        // valueView, the top and bottom dividers and lastSwitch follow switchChecked; they update
        // after setSwitchChecked (0x20) or on a full rebind.
        if (switchFlags != 0L) {
            VisibilityBindingAdapter.setVisibleOrGone(this.valueView, hasValue);
            VisibilityBindingAdapter.setVisibleOrGone(this.dividerTop, hasValue);
            VisibilityBindingAdapter.setVisibleOrGone(this.dividerBottom, hasValue);
            VisibilityBindingAdapter.setVisibleOrGone(this.lastSwitch, hasValue);
        }

        // The move value drives three views together: the middle divider's visibility,
        // weightSwitch's checked state and the container's visibility.
        if ( (dirtyFlags & 0x45L) != 0L ) {
            VisibilityBindingAdapter.setVisibleOrGone(this.dividerMiddle, isMoved);
            // The binding adapter calls setChecked only when the switch's state differs, so
            // writing the stored value back leaves an unchanged switch alone.
            CompoundButtonBindingAdapter.setChecked(this.weightSwitch, isMoved);
            VisibilityBindingAdapter.setVisibleOrGone(this.container, isMoved);
        }

        if (penFlags != 0L) {
            TextViewBindingAdapter.setText(this.weightText, penText);
        }

        if ( (dirtyFlags & 0x49L) != 0L ) {
            // pregnantSwitch mirrors removeFromFarm.
            CompoundButtonBindingAdapter.setChecked(this.pregnantSwitch, isRemoved);
        }

        if ( (dirtyFlags & 0x51L) != 0L ) {
            // lastSwitch mirrors registerWeight, apart from its visibility, which follows
            // switchChecked.
            CompoundButtonBindingAdapter.setChecked(this.lastSwitch, isRegistered);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone selects every block.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int sourceIdx) {
        boolean changed = false;
        // Field ids match the updateRegistration calls in executeBindings, with field 0 being the
        // view model itself. A sourceIdx other than 0 leaves changed false.
        switch (localFieldId) {
            case 0:
                final CullPigsObservation viewModel = (CullPigsObservation)object;
                if(onViewModelChanged(sourceIdx))
                    changed = true;
                break;
            case 1:
                final ObservableField selection = (ObservableField)object;
                if(onMovePenChanged(sourceIdx))
                    changed = true;
                break;
            case 2:
                final ObservableBoolean weight = (ObservableBoolean)object;
                if(onMoveChanged(sourceIdx))
                    changed = true;
                break;
            case 3:
                final ObservableBoolean date = (ObservableBoolean)object;
                if(onRemoveFromFarmChanged(sourceIdx))
                    changed = true;
                break;
            case 4:
                final ObservableBoolean register = (ObservableBoolean)object;
                // Bit 0x10 makes the next pass re-read registerWeight and update lastSwitch.
                if(sourceIdx == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    changed = true;
                }
                break;
        }
        return changed;
    }

    /// @param object The new switch state
    @Override
    public final void setSwitchChecked(final boolean object) {
        // Store the value, set bit 0x20, notify with id 186 (the id setVariable dispatches on),
        // then schedule a pass.
        this.switchChecked = object;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(186);
        requestRebind();
    }

    ///
    /// Marks the view model as dirty
    ///
    /// @param sourceIdx The index of the changed variable
    /// @return `true` when the change was handled
    ///
    public final boolean onViewModelChanged(final int sourceIdx) {
        if(sourceIdx == 0) {
            synchronized (this) {
                // 0x1 is in all four read masks, so a view model change refreshes every observed
                // field.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    ///
    /// Marks the move flag as dirty
    ///
    /// @param sourceIdx The index of the changed variable
    /// @return `true` when the change was handled
    ///
    public final boolean onMoveChanged(int sourceIdx) {
        if(sourceIdx == 0) {
            synchronized (this) {
                // 0x4 selects the move read and the three views it drives.
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    ///
    /// Marks the pen field as dirty
    ///
    /// @param sourceIdx The index of the changed variable
    /// @return `true` when the change was handled
    ///
    public final boolean onMovePenChanged(int sourceIdx) {
        if(sourceIdx == 0) {
            synchronized (this) {
                // 0x2 selects the pen read and the weightText update.
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    ///
    /// Marks the remove-from-farm flag as dirty
    ///
    /// @param sourceIdx The index of the changed variable
    /// @return `true` when the change was handled
    ///
    public final boolean onRemoveFromFarmChanged(int sourceIdx) {
        if(sourceIdx == 0) {
            synchronized (this) {
                // 0x8 selects the removeFromFarm read and the pregnantSwitch update.
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    ///
    /// Maps view ids to their binding indices
    ///
    static {
        // Slot 12 is the MaterialButton and slot 14 the DateView passed to the superclass
        // constructor.
        VIEW_IDS.put(2131297657, 12);
        VIEW_IDS.put(2131296791, 13);
        VIEW_IDS.put(2131296793, 14);
        VIEW_IDS.put(2131298810, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 186 is handled here; any other id returns false.
        if (186 == variableId) {
            setSwitchChecked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
