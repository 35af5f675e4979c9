/*
 * Binds a pig settings form. A Pig supplies option visibility and the two radio states, a selected
 * index becomes count text on a button, two flags show or hide views, and the Pig, Pen and
 * WeightRecord are forwarded to the included pigListItem binding. Each setter stores its value,
 * sets one bit, notifies its property id and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, derives values, updates only dirty views, then runs the included
 * binding. Bit 0x400 is the full refresh from invalidateAll, and every mask tested includes it.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import java.text.NumberFormat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings2;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.core.app.ActivityCompat;

/**
 * Data binding class for the Pig Settings dialog layout.
 */
public final class PigSettingsBinding extends SelectionFormBinding2 {
    /**
     * Model values set by the setters. Each has its own bit in dirtyFlags and is read once at the
     * start of executeBindings.
     */
    public Pen selectionModel;
    public int selectedIndex;
    public Pig primaryModel;
    public boolean enabledFlag;
    public boolean checkedFlag;
    public WeightRecord secondaryModel;
    /**
     * 16 binding slots. Slot 3 holds the included partial_pig_list_item layout, whose binding
     * lands in slot 13.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray viewIdToIndex;
    // Each bit marks one bound variable (or the included layout) as changed; -1 marks all.
    public long dirtyFlags = -1L;
    public final TextView titleText4;

    static {
        includedLayouts.setIncludes(3,
                new String[]{"partial_pig_list_item"},
                new int[]{13},
                new int[]{2131493407});
        // option_group and guideline are mapped to slots 14 and 15.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.option_group, 14);
        viewIdToIndex.put(R.id.guideline, 15);
    }

    /**
     * Creates a new instance of the binding for the given view.
     *
     * @param root root component
     */
    public PigSettingsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 16, includedLayouts, viewIdToIndex));
    }

    public final TextView checkedLabel;
    public final TextView pigStatusText;
    public final MaterialButton actionButton;
    public final RadioButton firstOptionButton;
    public final RadioButton secondOptionButton;
    public final TextView checkedHint;
    public final PigItemBaseBinding pigListItem;
    public final MaterialButton countButton;
    public final MaterialButton secondaryActionButton;

    /**
     * The same slot array feeds both the base class and this class's own final fields, so both
     * refer to the same views. Tags are then cleared and invalidateAll schedules the first full
     * pass.
     */
    private PigSettingsBinding(View root, Object[] bindings) {
        super(null, root,
                (TextView) bindings[5],
                (AppCompatImageButton) bindings[2],
                (TextView) bindings[6],
                (MaterialButton) bindings[12],
                (RadioButton) bindings[8],
                (RadioButton) bindings[9],
                (TextView) bindings[4],
                (PigItemBaseBinding) bindings[13],
                (MaterialButton) bindings[11],
                (RadioGroup) bindings[7],
                (MaterialButton) bindings[10]);
        this.checkedLabel = (TextView) bindings[5];
        this.pigStatusText = (TextView) bindings[6];
        this.actionButton = (MaterialButton) bindings[12];
        this.firstOptionButton = (RadioButton) bindings[8];
        this.secondOptionButton = (RadioButton) bindings[9];
        this.checkedHint = (TextView) bindings[4];
        this.pigListItem = (PigItemBaseBinding) bindings[13];
        this.countButton = (MaterialButton) bindings[11];
        this.secondaryActionButton = (MaterialButton) bindings[10];
        checkedLabel.setTag(null);
        closeButton.setTag(null);
        pigStatusText.setTag(null);
        actionButton.setTag(null);
        firstOptionButton.setTag(null);
        secondOptionButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Slot 1 goes only to this class, not to the base constructor.
        this.titleText4 = (TextView) bindings[1];
        this.titleText4.setTag(null);
        ((ConstraintLayout) bindings[3]).setTag(null);
        checkedHint.setTag(null);
        ViewDataBinding includedBinding = this.pigListItem;
        // The contained binding is attached only when the include exists.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        countButton.setTag(null);
        optionGroup.setTag(null);
        secondaryActionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean checkedFlag = this.checkedFlag;
        boolean enabledFlag = this.enabledFlag;
        Pig primaryModel = this.primaryModel;
        Pen selectionModel = this.selectionModel;
        WeightRecord secondaryModel = this.secondaryModel;
        int selectedIndex = this.selectedIndex;
        boolean secondOptionChecked;
        boolean firstOptionChecked;
        Boolean optionsVisible;
        // 0x410 means primaryModel changed or a refresh is due. A null Pig leaves optionsVisible
        // null and both options unchecked.
        if ((dirty & 0x410L) != 0L && primaryModel != null) {
            optionsVisible = primaryModel.getOptionsVisible();
            secondOptionChecked = primaryModel.isSecondOptionChecked();
            firstOptionChecked = primaryModel.isFirstOptionChecked();
        } else {
            optionsVisible = null;
            secondOptionChecked = false;
            firstOptionChecked = false;
        }
        // A selectedIndex above 0 sets 0x1000, which allows formatting; zero or negative sets
        // 0x800.
        long indexDirty = dirty & 0x600L;
        int hasSelection;
        if (indexDirty != 0L) {
            if (selectedIndex > 0) {
                hasSelection = 1;
            } else {
                hasSelection = 0;
            }
            if (indexDirty != 0L) {
                if (hasSelection != 0) {
                    dirty |= 0x1000L;
                } else {
                    dirty |= 0x800L;
                }
            }
        } else {
            hasSelection = 0;
        }
        String countText;
        if ((dirty & 0x1000L) != 0L) {
            // Formats in the default locale, so 1500 becomes "1,500" in an English locale.
            countText = NumberFormat.getInstance().format(selectedIndex);
        } else {
            countText = null;
        }
        long countTextDirty = dirty & 0x600L;
        // Drops the text when the index was not dirty or not positive, so countButton then
        // receives null.
        if (countTextDirty == 0L || hasSelection == 0) {
            countText = null;
        }
        // checkedFlag shows or hides three views together.
        if ((0x404L & dirty) != 0L) {
            VisibilityBindingAdapter.setVisible(checkedLabel, checkedFlag);
            VisibilityBindingAdapter.setVisible(checkedHint, checkedFlag);
            VisibilityBindingAdapter.setVisible(this.countButton, checkedFlag);
        }
        // Full refresh only: icons, sizes and colors that depend on no variable.
        if ((0x400L & dirty) != 0L) {
            AppCompatImageButton closeButton = this.closeButton;
            CompoundDrawableHelper.setImageIcon(closeButton, Icons.close,
                    ViewUtils.getButtonDimension(closeButton, 2131165371),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.closeButton, 2131099900)));
            MaterialButton actionButton = this.actionButton;
            ViewUtils.applyButtonIcon(actionButton, 2131165385, actionButton, Icons.action);
            RadioButton firstOptionButton = this.firstOptionButton;
            CompoundDrawableHelper.setCompoundIcon(firstOptionButton, Icons.firstOption,
                    firstOptionButton.getResources().getDimension(2131165385),
                    ActivityCompat.getColor(this.firstOptionButton.getContext(), 2131099889));
            RadioButton secondOptionButton = this.secondOptionButton;
            CompoundDrawableHelper.setCompoundIcon(secondOptionButton, Icons.secondOption,
                    secondOptionButton.getResources().getDimension(2131165385),
                    ActivityCompat.getColor(this.secondOptionButton.getContext(), 2131100613));
            CompoundDrawableHelper.setCompoundIcon(titleText4, Colors.title, null, null);
            MaterialButton countButton = this.countButton;
            ViewUtils.applyButtonIcon(countButton, 2131165385, countButton, Icons.pen);
            MaterialButton secondaryActionButton = this.secondaryActionButton;
            ViewUtils.applyButtonIcon(secondaryActionButton, 2131165385, secondaryActionButton, Icons.secondaryAction);
        }
        if ((dirty & 0x410L) != 0L) {
            // optionsVisible is passed as a Boolean, so a null from a missing Pig reaches both
            // pigStatusText and optionGroup.
            VisibilityBindingAdapter.setVisibleNullable(pigStatusText, optionsVisible);
            CheckedBindingAdapter.setChecked(this.firstOptionButton, firstOptionChecked);
            CheckedBindingAdapter.setChecked(this.secondOptionButton, secondOptionChecked);
            // The Pig is forwarded on the same bit as its option state.
            pigListItem.setPig(primaryModel);
            VisibilityBindingAdapter.setVisibleNullable(optionGroup, optionsVisible);
        }
        // The included item always gets a null handler, default mode and editable false, each on
        // its own bit or on a refresh.
        if ((0x402L & dirty) != 0L) {
            pigListItem.setHandler(null);
        }
        if ((0x420L & dirty) != 0L) {
            pigListItem.setDefaultMode();
        }
        if ((0x480L & dirty) != 0L) {
            pigListItem.setWeightRecord(secondaryModel);
        }
        if ((0x440L & dirty) != 0L) {
            pigListItem.setPen(selectionModel);
        }
        if ((0x500L & dirty) != 0L) {
            pigListItem.setEditable(false);
        }
        if (countTextDirty != 0L) {
            TextViewBindings2.setCountText(this.countButton, countText);
        }
        if ((dirty & 0x408L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.secondaryActionButton, enabledFlag);
        }
        // Runs the included binding now, so it reflects the values just pushed.
        pigListItem.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work also counts anything still queued in pigListItem.
        if (pigListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only 0x400 is enough because every mask in executeBindings includes it.
            dirtyFlags = 1024L;
        }
        pigListItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included pigListItem. A whole-object change (fieldId 0) sets bit 1
        // and returns true; anything else returns false.
        if (localFieldId == 0) {
            PigItemBaseBinding pigItemBinding = (PigItemBaseBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pigListItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x200 drives only the count text on countButton.
     */
    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    /**
     * Bit 4 toggles checkedLabel, checkedHint and countButton.
     */
    @Override
    public final void setCheckedFlag(boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(121);
        requestRebind();
    }

    /**
     * Bit 0x80 only forwards the record to pigListItem.
     */
    @Override
    public final void setSecondaryModel(WeightRecord secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    /**
     * Bit 0x10 refreshes option visibility, both radio states and the list item's pig.
     */
    @Override
    public final void setPrimaryModel(Pig primaryModel) {
        this.primaryModel = primaryModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }

    /**
     * Bit 8 shows or hides secondaryActionButton.
     */
    @Override
    public final void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(215);
        requestRebind();
    }

    /**
     * Bit 0x40 only forwards the pen to pigListItem.
     */
    @Override
    public final void setSelectionModel(Pen selectionModel) {
        this.selectionModel = selectionModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(217);
        requestRebind();
    }
}
