/*
 * Observable state of one button in an ItemGroupState: key, icon, click callback, visibility,
 * display mode, selected value and loading flag. Construction adds the binding to the owner's
 * items and attaches a GroupItemCallback built for the owner, so each notifyChange from the
 * setters reaches that callback. The setters notify only on a real change. Subclasses override
 * applyToButton to draw their own icon variants on a MaterialButton.
 */
package app.pigs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import app.bindings.CompoundDrawableHelper;

import app.icons2.FontAwesomeIcon;


import com.google.android.material.button.MaterialButton;

public class ButtonBinding extends BaseObservable {
    public final ItemGroupState owner;

    public static String getKey(ButtonBinding binding) {
        return binding.key;
    }

    public final String key;
    public final FontAwesomeIcon metadata;
    public final PigSelectionFilter callback;
    public int visibility;

    public int displayMode;

    public Integer selectedValue;
    public boolean loading;

    public ButtonBinding(@NonNull ItemGroupState owner, @NonNull String key, @Nullable FontAwesomeIcon metadata, @Nullable PigSelectionFilter callback) {
        this.visibility = 2;
        this.displayMode = 0;
        this.selectedValue = null;
        this.loading = false;
        this.owner = owner;
        this.key = key;
        this.metadata = metadata;
        this.callback = callback;
        owner.items.add(this);
        this.addOnPropertyChangedCallback(new GroupItemCallback(owner));
    }

    public final void setVisibility(int visibility) {
        if (this.visibility != visibility) {
            this.visibility = visibility;
            this.notifyChange();
        }
    }

    /**
     * Actionable only when the owner is not disabled, the button is not loading, and either
     * displayMode is 1 or displayMode is 0 with no selected value. Example: mode 0 with
     * selectedValue 3 gives false.
     */
    public final boolean isActionable() {
        if (!owner.disabled && !this.loading) {
            int mode = this.displayMode;
            if (mode == 1 || mode == 0 && this.selectedValue == null) {
                return true;
            }
        }
        return false;
    }

    public final void setSelectedValue(int value) {
        Integer current = this.selectedValue;
        // A null current value always counts as a change.
        if (current == null || current != value) {
            this.selectedValue = value;
            this.notifyChange();
        }

    }

    public final void clearSelectedValue() {
        if (this.selectedValue != null) {
            this.selectedValue = null;
            this.notifyChange();
        }

    }

    public final void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            this.notifyChange();
        }
    }


    /**
     * Draws the metadata icon at the start of the button with no tint override.
     */
    public void applyToButton(@NonNull MaterialButton button, float size) {
        // Apply the default icon logic
        CompoundDrawableHelper.applyStartIcon(button, this.metadata, Float.valueOf(size), null);
    }
}
