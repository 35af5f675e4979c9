/*
 * Shows one room label in the wizard list. setVariable stores either the naming settings or the
 * room entry, sets its dirty bit and requests a rebind, and executeBindings rebuilds the text from
 * both. Only the settings are registered as an observable, so a whole-object change they report
 * re-runs the label. A change inside the room entry shows only after the room is set again or the
 * binding is invalidated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.pigs.LabelBuilder;
import app.ui4.DrawerScreen;

/**
 * Binding of the layout room_wizard_list_item: one room row of the barn-layout wizard. Its
 * variables are the wizard's naming settings (viewModel, BR id 159, watched in slot 0) and the
 * room's label entry (room, BR id 158); its text (binding_1) shows the room's name as the
 * naming settings build it, as the barn rows show theirs.
 */
public final class RoomWizardListItem extends ViewDataBinding {
    public DrawerScreen viewModel;
    public LabelBuilder room;
    public long dirtyFlags;
    private final TextView nameView;

    public RoomWizardListItem(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RoomWizardListItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used by the naming settings.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 159) {
            // Registering before the field is assigned swaps the slot-0 observer from the old
            // settings to the new; a value of another type fails the cast here, before any state
            // changes.
            updateRegistration(0, (DrawerScreen) variable);
            viewModel = (DrawerScreen) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(159);
            requestRebind();
            return true;
        }
        if (variableId == 158) {
            room = (LabelBuilder) variable;
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            notifyPropertyChanged(158);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is data binding's all-properties id, so only a whole-object change from the
        // settings marks bit 1; a change reported under a single property id returns false and is
        // ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Both overrides only call super; they make these methods public so code outside the binding
     * can call them.
     */
    @Override
    public boolean updateRegistration(int localFieldId, Observable observable) {
        return super.updateRegistration(localFieldId, observable);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x61 is the settings bit 1, the room bit 32 or the full bit 64. The text stays null
        // until both are set: with a room but no settings, the view gets null.
        if ((flags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(nameView, room != null && viewModel != null ? room.formatLabel(getRoot().getContext(), viewModel) : null);
        }
    }
}
