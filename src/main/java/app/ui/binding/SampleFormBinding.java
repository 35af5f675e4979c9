/*
 * Binds a sample entry form whose views come from one mapBindings pass over the layout, including
 * two included layouts: one is handed to the parent as its second view argument and the other is
 * kept here as scanTagBar. A full refresh (bit 0x4) applies icons, tints and two quantity strings,
 * while setting the reader view model (0x2) only rebinds scanTagBar. executeBindings reads and
 * clears the flag word under the lock, then runs each included binding's pending work in the same
 * pass. The included bindings are also invalidated, given the lifecycle owner and checked for
 * pending work alongside this one.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class SampleFormBinding extends PigEntryFormBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndexes;

    public final PhotoRowBinding scanTagBar;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        // Index 5, a LinearLayout, includes the alpha-numeric input layout as binding 12, and
        // index 10 includes the scan tag bar as binding 13, in an array of 29 entries.
        includedLayouts.setIncludes(5, new String[] {"partial_alpha_numeric_input_type"}, new int[] {12}, new int[] {R.layout.partial_alpha_numeric_input_type});
        includedLayouts.setIncludes(10, new String[] {"scan_tag_bar"}, new int[] {13}, new int[] {R.layout.scan_tag_bar});
        viewIdIndexes = new SparseIntArray();
        // These view ids fill indices 14 to 28.
        viewIdIndexes.put(2131298304, 14);
        viewIdIndexes.put(2131298465, 15);
        viewIdIndexes.put(2131296545, 16);
        viewIdIndexes.put(2131296685, 17);
        viewIdIndexes.put(2131296677, 18);
        viewIdIndexes.put(2131296552, 19);
        viewIdIndexes.put(2131296550, 20);
        viewIdIndexes.put(2131296549, 21);
        viewIdIndexes.put(2131296554, 22);
        viewIdIndexes.put(2131297788, 23);
        viewIdIndexes.put(2131298592, 24);
        viewIdIndexes.put(2131296853, 25);
        viewIdIndexes.put(2131298568, 26);
        viewIdIndexes.put(2131296516, 27);
        viewIdIndexes.put(2131296950, 28);
    }

    public SampleFormBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 29, includedLayouts, viewIdIndexes));
    }

    // The layout is mapped once; its views are handed over by index.
    private SampleFormBinding(final View root, final Object[] bindings) {
        // The mapped array is reordered into the parent's parameter order, so each index must hold
        // the view type cast here or the cast fails at runtime.
        super(null, root, (MaterialButton) bindings[11],
                (SwitchRowBinding) bindings[12],
                (Spinner) bindings[16],
                (EditText) bindings[21], (TextView) bindings[20],
                (TableRow) bindings[19], (CheckBox) bindings[22],
                (AppCompatImageButton) bindings[9], (EditText) bindings[18],
                (FrameLayout) bindings[28], (RadioButton) bindings[1],
                (RadioButton) bindings[2], (MaterialButton) bindings[4],
                (TextView) bindings[3], (MaterialButton) bindings[8],
                (TextView) bindings[7], (MaterialButton) bindings[6],
                (ScrollView) bindings[14], (RadioGroup) bindings[15],
                (EditText) bindings[26], (EditText) bindings[24]);
        // Views found by binding tag have their tags cleared once mapped, so the layout's binding
        // tags do not stay on them.
        confirmButton.setTag(null);
        // The included bindings get this binding as Y. E(), hasPendingBindings(), invalidateAll() and U() later use toolbar and
        // scanTagBar with no null check.
        if(toolbar != null) {
            setContainedBinding(toolbar);
        }
        imageButton.setTag(null);
        firstRadio.setTag(null);
        secondRadio.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[10]).setTag(null);
        // The scan tag bar binding is kept in this class's own field rather than passed to the
        // parent.
        scanTagBar = (PhotoRowBinding) bindings[13];
        if(scanTagBar != null) {
            setContainedBinding(scanTagBar);
        }
        ((LinearLayout) bindings[5]).setTag(null);
        nextButton.setTag(null);
        summaryText.setTag(null);
        cancelButton.setTag(null);
        hintText.setTag(null);
        saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final DeviceSyncViewModel viewModel = this.mViewModel;
        // Either setReaderViewModel (0x2) or a full refresh (0x4) rebinds the scan tag bar. For
        // example, flags of 0x2 give 0x2 & 0x6 = 0x2, so bindItem runs while the icon block (0x4)
        // is skipped.
        final long dirtyFlags_4 = 0x6L & dirtyFlags;

        final long dirtyFlags_2 = 0x4L & dirtyFlags;
        // Icons, tints and two fixed texts are applied only on invalidateAll()'s 0x4 bit, not on viewModel
        // changes.
        if(dirtyFlags_2 != 0L) {
            CompoundDrawableHelper.setButtonIcon(confirmButton, Icons.SAVE, null);
            CompoundDrawableHelper.setImageIcon(imageButton, Icons.WIFI, ViewUtils.getDimension(imageButton, R.dimen.button_icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(imageButton, R.color.pig_detail)));
            CompoundDrawableHelper.setCompoundIcon(firstRadio, Icons.FEMALE, null, androidx.core.content.ContextCompat.getColorStateList(firstRadio.getContext(), R.color.pen_scan_item));
            CompoundDrawableHelper.setCompoundIcon(secondRadio, Icons.MALE, null, androidx.core.content.ContextCompat.getColorStateList(secondRadio.getContext(), R.color.pen_scan_item_2));
            CompoundDrawableHelper.setButtonIcon(nextButton, Icons.MANUAL_ENTRY, null);
            // Quantity 1 selects the plural form for one from the quantity-string resource.
            final String pigCount_0 = summaryText.getResources().getQuantityString(2131755078, 1);
            TextViewBindingAdapter.setText(summaryText, pigCount_0);
            CompoundDrawableHelper.setCompoundIcon(cancelButton, Icons.BARCODE, cancelButton.getResources().getDimension(R.dimen.icon_size_default), null);
            final String pigCount_1 = hintText.getResources().getQuantityString(2131755095, 1);
            TextViewBindingAdapter.setText(hintText, pigCount_1);
            CompoundDrawableHelper.setButtonIcon(saveButton, Icons.BLUETOOTH, null);
        }
        if(dirtyFlags_4 != 0L) {
            // bindItem receives whatever mViewModel held when the pass began, which is null if no
            // reader view model was set.
            scanTagBar.bindItem(viewModel);
        }
        // The children run after this binding's own updates, so the scan tag bar's pass sees the
        // view model just given to it.
        executeBindingsOn(toolbar);
        executeBindingsOn(scanTagBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock; the children are asked only
        // when those are clear.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (scanTagBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // invalidateAll() resets the included bindings as well, so a full refresh reaches all three.
        toolbar.invalidateAll();
        scanTagBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true here is what makes the framework request a rebind after an observed field
        // changes.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the owner, so their LiveData observations follow the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        scanTagBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** The reader's view model, the mViewModel the scan tag bar is bound to. */
    public final void setReaderViewModel(DeviceSyncViewModel readerViewModel) {
        this.mViewModel = readerViewModel;
        synchronized (this) {
            // OR-ing keeps bits already pending. For example, a full refresh not yet executed
            // becomes 0x4 | 0x2 = 0x6.
            this.dirtyFlags |= 2L;
        }
        // Listeners on this binding hear property id 164 before the pass is scheduled.
        notifyPropertyChanged(164);
        super.requestRebind();
    }
}
