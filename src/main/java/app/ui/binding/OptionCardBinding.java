package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import app.actions.ActionItemModel;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an option card whose parts show, hide or enable from three inputs: two ObservableBoolean
 * variables and a LiveData<Boolean> in the sync model. Each input owns a dirty bit (primary 1,
 * secondary 2, sync model 4), and invalidateAll() owns bit 8. Setters and field-change callbacks
 * set their bit, and executeBindings then recomputes only the views whose masks overlap the
 * pending bits. The setters register each input in its local field slot (0, 1, 2), so later
 * changes come back through onFieldChange.
 */
public final class OptionCardBinding extends CardRowBinding2 {
    // The views under the names this layout uses.
    public final TextView title = titleText;
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS;

    public final MaterialCardView leftCard;

    public final TextView summaryView;

    public final TextView subtitleView;

    public final MaterialCardView rightCard;

    /**
     * Bits 1, 2, 4 and 8 mark pending inputs. Bits 16 to 128 are added only to the local copy
     * inside executeBindings and are never stored. It is -1 at construction until invalidateAll()
     * replaces it.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131297247, 9);
        VIEW_IDS.put(2131297541, 10);
        VIEW_IDS.put(2131298748, 11);
        VIEW_IDS.put(2131296338, 12);
        VIEW_IDS.put(2131297148, 13);
    }

    public OptionCardBinding(View view) {
        // Fourteen slots: 0 to 8 are found by binding tag, and 9 to 13 by id through VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, VIEW_IDS));
    }

    public final CardView iconContainer;
    public final MaterialCardView iconBackground;
    public final Button action;

    private OptionCardBinding(View view, Object[] bindings) {
        // Slot order for the superclass is 12 card, 13 button, 9 title, 4 icon image, 1 icon
        // container, 3 icon background, 8 action. The container, background and action are also
        // kept in this class's own fields.
        super(null, view, (MaterialCardView) bindings[12], (Button) bindings[13], (TextView) bindings[9], (ImageView) bindings[4], (CardView) bindings[1], (MaterialCardView) bindings[3], (Button) bindings[8]);
        this.iconContainer = (CardView) bindings[1];
        this.iconBackground = (MaterialCardView) bindings[3];
        this.action = (Button) bindings[8];
        this.dirtyFlags = -1L;
        this.iconImage.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        TextView textView = (TextView) bindings[2];
        this.subtitleView = textView;
        textView.setTag((Object) null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[5];
        this.leftCard = materialCardView;
        materialCardView.setTag((Object) null);
        TextView summaryTextView = (TextView) bindings[6];
        this.summaryView = summaryTextView;
        summaryTextView.setTag((Object) null);
        MaterialCardView rightCardView = (MaterialCardView) bindings[7];
        this.rightCard = rightCardView;
        rightCardView.setTag((Object) null);
        this.iconContainer.setTag((Object) null);
        this.iconBackground.setTag((Object) null);
        this.action.setTag((Object) null);
        setRootTag(view);
        // invalidateAll() sets bit 8, so the first E() pass runs the one-time icon and text setup.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing happen together under the lock, so an input change during the
            // pass triggers another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean primary = this.primaryItem;
        ObservableBoolean secondary = this.secondaryItem;
        androidx.lifecycle.LiveData liveData = this.viewModel;
        boolean actionEnabled = false;
        boolean secondaryValue;
        // Secondary is read early only when its own bit or a full rebind is pending; mask 10 is
        // bits 2 and 8.
        if ((10 & flags) == 0 || secondary == null) {
            secondaryValue = false;
        } else {
            secondaryValue = secondary.get();
        }
        Boolean shown;
        boolean safeUnbox;
        // Mask 15 means any input is pending, so the shown value is read on every pass that
        // changes something.
        if ((flags & 15) != 0) {
            if (liveData != null) {
                shown = (Boolean) liveData.getValue();
            } else {
                shown = null;
            }
            // A null LiveData or a null value gives false here.
            safeUnbox = ViewDataBinding.safeUnbox(shown);
            // Record which branch of the unboxed value the dependent bindings need.
            if ((13 & flags) != 0) {
                if (safeUnbox) {
                    // Example: with the sync model's value true and bit 1 pending, bit 32 is added
                    // and the primary value is read below. With false, bit 16 is added and the
                    // primary value stays false.
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            // Mask 14 is bits 2, 4 and 8, the inputs of the action button's enabled state. Bit 128
            // means the secondary value must be read.
            if ((flags & 14) != 0) {
                if (safeUnbox) {
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
        } else {
            shown = null;
            safeUnbox = false;
        }
        // Primary is read only when the shown value is true for a pass that touches the icon
        // background.
        boolean primaryValue = (flags & 32) != 0 && primary != null ? primary.get() : false;
        boolean notSecondary;
        if ((flags & 128) != 0) {
            if (secondary != null) {
                secondaryValue = secondary.get();
            }
            // Example: shown true and secondary true give notSecondary false, so the action button
            // is disabled.
            notSecondary = !secondaryValue;
        } else {
            notSecondary = false;
        }
        long backgroundFlags = flags & 13;
        // The icon background is visible only when both shown and primary are true; a false shown
        // value hides it whatever primary holds.
        if (backgroundFlags == 0 || !safeUnbox) {
            primaryValue = false;
        }
        long actionFlags = flags & 14;
        // The action is enabled only when shown is true and secondary is false; every other
        // combination disables it.
        if (actionFlags != 0 && safeUnbox) {
            actionEnabled = notSecondary;
        }
        // Bit 8 is set only by invalidateAll(), so this static setup runs once per full rebind.
        if ((flags & 8) != 0) {
            ImageView imageView = this.iconImage;
            CompoundDrawableHelper.setImageIcon(imageView, Colors.ICON_IMAGE, ViewUtils.getDimension(imageView, 2131165377), this.title.getTextColors());
            CompoundDrawableHelper.applyEndIcon(this.subtitleView, Colors.END_ICON, null, null);
            TextView textView = this.summaryView;
            StringBuilder builder = new StringBuilder();
            ViewUtils.setEllipsizedText(this.summaryView, 2131886465, builder, "\u2026", textView);
        }
        if ((flags & 10) != 0) {
            // Both side cards follow the secondary value, one through the boolean adapter and one
            // through the object adapter.
            VisibilityBindingAdapter.setVisible(this.leftCard, secondaryValue);
            VisibilityBindingAdapter.setVisibleObject(this.rightCard, secondaryValue);
        }
        if ((flags & 12) != 0) {
            // The container receives the boxed value itself, so a null from the LiveData reaches
            // the adapter as null rather than false.
            VisibilityBindingAdapter.setVisibleObject(this.iconContainer, shown);
        }
        if (backgroundFlags != 0) {
            VisibilityBindingAdapter.setVisible(this.iconBackground, primaryValue);
        }
        if (actionFlags != 0) {
            this.action.setEnabled(actionEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to inputs: 0 primary, 1 secondary and 2 sync model. Any other id
        // returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return localFieldId != 2 || !onInputChanged((ActionItemModel) object, fieldId) ? false : true;
            }
            return onSecondItemChanged(fieldId);
        }
        return onFirstItemChanged(fieldId);
    }

    @Override
    public final void setPrimaryItem(ObservableBoolean primaryItem) {
        // updateRegistration replaces any earlier observable in slot 0, so changes to the new
        // value come back through onFieldChange with id 0.
        updateRegistration(0, primaryItem);
        this.primaryItem = primaryItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies listeners under id 75, the same id setVariable routes to this setter.
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public final void setSecondaryItem(ObservableBoolean secondaryItem) {
        updateRegistration(1, secondaryItem);
        this.secondaryItem = secondaryItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(95);
        requestRebind();
    }

    public final boolean onFirstItemChanged(int fieldId) {
        // Only field id 0 marks the binding dirty. A true return makes the library schedule a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onInputChanged(ActionItemModel actionItemModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onSecondItemChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id returns
        // false and changes nothing.
        if (75 == variableId) {
            setPrimaryItem((ObservableBoolean) variable);
        } else if (95 == variableId) {
            setSecondaryItem((ObservableBoolean) variable);
        } else if (91 == variableId) {
            setSyncModel((ActionItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setSyncModel(ActionItemModel syncModel) {
        // Registers the model in slot 2 as LiveData, so new values arrive through onFieldChange
        // with id 2 and set bit 4.
        updateLiveDataRegistration(2, syncModel);
        // Stored as the LiveData field that executeBindings reads the shown value from.
        this.viewModel = syncModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
}
