/*
 * Binds a pig detail screen: a close button, subtitle, two radio options, confirm, cancel and next
 * buttons, a title, and an included pig list item binding. Six variables (selected index, enabled
 * and checked flags, a pig, a weight record and a pen) are written by setters, each of which sets
 * its own dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the views whose bits are set: the pig drives the subtitle and option group
 * visibility and which option is checked, the index becomes the cancel button's text, the flags
 * show or hide the list, cancel and next buttons, and the models are handed to the included item.
 * Icons are set only on a full rebind, and every pass ends by running the included item's
 * bindings.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import java.text.NumberFormat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import eu.renrinex.android.R;

public final class PigDetailBinding6 extends SelectionFormBinding2 {
    public boolean enabledFlag;
    public boolean checkedFlag;
    public Pig primaryModel;
    public WeightRecord secondaryModel;
    public Pen selectionModel;
    public int selectedIndex;
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Layout index 3 includes partial_pig_list_item, whose binding goes into slot 12.
        INCLUDES.setIncludes(3, new String[]{"partial_pig_list_item"}, new int[]{12}, new int[]{R.layout.partial_pig_list_item});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Two views found by id rather than by tag go into slots 13 and 14; slot 14 is handed to
        // the base as its first TextView.
        VIEWS_WITH_IDS.put(2131297328, 13);
        VIEWS_WITH_IDS.put(2131296341, 14);
    }

    public final TextView titleText3;
    /**
     * Bits: 0x1 included item changed, 0x4 enabledFlag, 0x8 checkedFlag, 0x10 primaryModel, 0x40
     * secondaryModel, 0x80 selectionModel, 0x200 selectedIndex, 0x400 full rebind from invalidateAll(). 0x800
     * and 0x1000 are set inside E().
     */
    public long dirtyFlags;
    public final PigItemBaseBinding partialPigItem;
    public final LinearLayout pigListContainer;

    public PigDetailBinding6(final View root) {
        // Fifteen slots are mapped: 0 to 11 tagged views, 12 the included binding, 13 and 14 the
        // views found by id.
        this(root, ViewDataBinding.mapBindings(null, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    public final TextView subtitleText;
    public final MaterialButton confirmButton;
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final MaterialButton cancelButton;
    public final MaterialButton nextButton;

    private PigDetailBinding6(final View root, final Object[] bindings) {
        // The base receives slots 14, 2, 5, 11, 7, 8, 10, 6 and 9, and null for two of its views;
        // closeButton and optionGroup used below come from the base.
        super(null, root,
                (TextView) bindings[14],
                (AppCompatImageButton) bindings[2],
                (TextView) bindings[5],
                (MaterialButton) bindings[11],
                (RadioButton) bindings[7],
                (RadioButton) bindings[8],
                null, null,
                (MaterialButton) bindings[10],
                (RadioGroup) bindings[6],
                (MaterialButton) bindings[9]);
        // These six fields hold the same view objects that were just passed to the base.
        this.subtitleText = (TextView) bindings[5];
        this.confirmButton = (MaterialButton) bindings[11];
        this.firstOption = (RadioButton) bindings[7];
        this.secondOption = (RadioButton) bindings[8];
        this.cancelButton = (MaterialButton) bindings[10];
        this.nextButton = (MaterialButton) bindings[9];
        // Marks everything dirty until invalidateAll() at the end replaces it with 0x400.
        this.dirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.subtitleText.setTag(null);
        this.confirmButton.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.titleText3 = (TextView) bindings[1];
        this.titleText3.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        // Slot 12 holds the included item binding, not a view; setContainedBinding links it as a
        // child of this binding.
        this.partialPigItem = (PigItemBaseBinding) bindings[12];
        // The included layout reports back to this binding
        if (this.partialPigItem != null) {
            setContainedBinding(this.partialPigItem);
        }
        this.pigListContainer = (LinearLayout) bindings[4];
        this.pigListContainer.setTag(null);
        this.cancelButton.setTag(null);
        this.optionGroup.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are read outside the lock; a setter that runs meanwhile sets its bit again and
        // requests another pass, which picks up the new value.
        final boolean enabledFlag = this.enabledFlag;
        final boolean checkedFlag = this.checkedFlag;
        final Pig primaryModel = this.primaryModel;
        final WeightRecord secondaryModel = this.secondaryModel;
        final Pen selectionModel = this.selectionModel;
        final int selectedIndex = this.selectedIndex;
        Boolean hasMummy = null;
        boolean isBoar = false;
        boolean isSow = false;
        boolean hasSelection = false;
        String selectedIndexText = null;

        if ((dirtyFlags & 0x410L) != 0L) {
            if (primaryModel != null) {
                // With no pig, hasMummy stays null and both sex flags stay false, so neither
                // option is checked.
                hasMummy = primaryModel.isMummified();
                isBoar = primaryModel.isMale();
                isSow = primaryModel.isFemale();
            }
        }

        if ((dirtyFlags & 0x600L) != 0L) {
            // hasSelection is true only for an index above 0; the 0x1000 or 0x800 bit added here
            // lives only in the local copy and picks the text branch below.
            hasSelection = selectedIndex > 0;
            if ((dirtyFlags & 0x600L) != 0L) {
                if (hasSelection)
                    dirtyFlags |= 0x1000L;
                else
                    dirtyFlags |= 0x800L;
            }
        }

        if ((dirtyFlags & 0x1000L) != 0L)
            selectedIndexText = NumberFormat.getInstance().format(selectedIndex);

        // The cancel button only shows the index while a positive one is selected
        final String cancelButtonText = hasSelection ? (
                (dirtyFlags & 0x600L) != 0L) ? selectedIndexText : null
                : null;

        // Icons and tints are set only on a full rebind, since no setter sets 0x400.
        if ((dirtyFlags & 0x400L) != 0L) {
            // The close icon is sized by button_icon_size and tinted with the single pig_detail
            // color.
            CompoundDrawableHelper.setImageIcon(this.closeButton, Icons.closeIcon, ViewUtils.getDimension(this.closeButton, R.dimen.button_icon_size), ColorStateList.valueOf(getColorFromResource(this.closeButton, R.color.pig_detail)));
            ViewUtils.setStartIconWithSize(this.confirmButton, 2131165385, this.confirmButton, Icons.confirmIcon);
            CompoundDrawableHelper.setStartIcon(this.firstOption, Icons.firstOptionIcon, this.firstOption.getResources().getDimension(R.dimen.icon_size_default), androidx.core.content.ContextCompat.getColorStateList(this.firstOption.getContext(), R.color.pen_scan_item));
            CompoundDrawableHelper.setStartIcon(this.secondOption, Icons.secondOptionIcon, this.secondOption.getResources().getDimension(R.dimen.icon_size_default), androidx.core.content.ContextCompat.getColorStateList(this.secondOption.getContext(), R.color.pen_scan_item_2));
            CompoundDrawableHelper.setStartIcon(this.titleText3, Colors.titleIcon, null, null);
            CompoundDrawableHelper.setStartIcon(this.cancelButton, Icons.cancelIcon, this.cancelButton.getResources().getDimension(2131165385), null);
            ViewUtils.setStartIconWithSize(this.nextButton, 2131165385, this.nextButton, Icons.nextIcon);
        }

        if ((dirtyFlags & 0x410L) != 0L) {
            VisibilityBindingAdapter.setVisibility(this.subtitleText, hasMummy);
            // A female pig checks the first option, a male one the second.
            CompoundButtonBindingAdapter.setChecked(this.firstOption, isSow);
            CompoundButtonBindingAdapter.setChecked(this.secondOption, isBoar);
            // The same pig is handed on to the included item.
            this.partialPigItem.setPlanItem(primaryModel);
            VisibilityBindingAdapter.setVisibility(this.optionGroup, hasMummy);
        }

        if ((dirtyFlags & 0x420L) != 0L) {
            // No method here sets 0x20, so refreshState runs only on a full rebind; the same holds
            // for 0x100 and 0x2 in the masks below.
            this.partialPigItem.refreshState();
        }

        if ((dirtyFlags & 0x480L) != 0L) {
            this.partialPigItem.setGroup(selectionModel);
        }

        if ((dirtyFlags & 0x440L) != 0L) {
            this.partialPigItem.setForm(secondaryModel);
        }

        if ((dirtyFlags & 0x500L) != 0L) {
            // The item always receives false, whatever this binding's flags say.
            this.partialPigItem.setEditable(false);
        }

        if ((dirtyFlags & 0x402L) != 0L) {
            this.partialPigItem.setTags(null);
        }

        if ((dirtyFlags & 0x404L) != 0L) {
            // enabledFlag shows or hides the pig list and the cancel button together.
            VisibilityBindingAdapter.setVisible(this.pigListContainer, enabledFlag);
            VisibilityBindingAdapter.setVisible(this.cancelButton, enabledFlag);
        }

        if ((dirtyFlags & 0x600L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
        }

        if ((dirtyFlags & 0x408L) != 0L) {
            // checkedFlag alone decides the next button's visibility.
            VisibilityBindingAdapter.setVisible(this.nextButton, checkedFlag);
        }

        // The included item's bindings run last, after it has received this pass's values.
        executeBindingsOn(partialPigItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // A pending change in the included item also counts as pending here.
        if (this.partialPigItem.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x400L;
        }
        // Invalidating the child too makes a full rebind refresh the included item's views.
        this.partialPigItem.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included item; a whole-object change (fieldId 0) sets bit
                // 0x1.
                return onChangePartialPigItem((PigItemBaseBinding) object, fieldId);
        }

        return false;
    }

    private boolean onChangePartialPigItem(PigItemBaseBinding partialPigItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included item shares the owner, so its LiveData follows the same lifecycle.
        partialPigItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            // 512 is 0x200, which triggers the index text block (0x600).
            this.dirtyFlags |= 512L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    // setCheckedFlag and setEnabledFlag under the base's names.
    @Override
    public final void setChecked(boolean checked) {
        setCheckedFlag(checked);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        setEnabledFlag(enabled);
    }

    @Override
    public final void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            // 4 is 0x4: the list and cancel visibility block (0x404).
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(121);
        requestRebind();
    }

    @Override
    public final void setStation(Pen selectionModel) {
        this.selectionModel = selectionModel;
        synchronized (this) {
            // 128 is 0x80: handed to the item through setGroup.
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    public final void setTarget(Pig primaryModel) {
        this.primaryModel = primaryModel;
        synchronized (this) {
            // 16 is 0x10: recomputes the options, the subtitle and group visibility and the item's
            // pig (0x410).
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }

    @Override
    public final void setCheckedFlag(boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
        synchronized (this) {
            // 8 is 0x8: next button visibility (0x408).
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(215);
        requestRebind();
    }

    @Override
    public final void setWeightDto(WeightRecord secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized (this) {
            // 64 is 0x40: handed to the item through setForm.
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(217);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. A null value for ids
        // 120, 121 or 215 throws NullPointerException on unboxing, a wrong type throws
        // ClassCastException, and an unknown id returns false.
        boolean variableSet = true;
        if (120 == variableId) {
            setIndex((Integer) variable);
        } else if (121 == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (125 == variableId) {
            setStation((Pen) variable);
        } else if (131 == variableId) {
            setTarget((Pig) variable);
        } else if (215 == variableId) {
            setCheckedFlag((Boolean) variable);
        } else if (217 == variableId) {
            setWeightDto((WeightRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
