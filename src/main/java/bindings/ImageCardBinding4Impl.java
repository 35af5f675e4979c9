package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui.binding.ConstraintRowBinding;
import app.ui.binding.ImageCardBinding4;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the balance move-out summary (balance_pig_selection_move_out):
 * the title names the pen the summary model publishes (its parentLiveData), and the included
 * partial_balance_summary row gets the header model and the selection. Dirty bits: 0x1 the summary
 * model's live name (local id 1), 0x4 summaryModel, 0x8 headerModel, 0x10 viewModel, 0x20 full
 * rebind.
 */
public class ImageCardBinding4Impl extends ImageCardBinding4 {
    /** The pig selection shown in the included row (the fragment sets it directly). */
    public PigSelectionViewModel viewModel;
    public long dirtyFlags;

    public ImageCardBinding4Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private ImageCardBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[20], (MaterialCardView) bindings[21], (TextView) bindings[22],
                (ImageView) bindings[23], (MaterialCardView) bindings[24], (TextView) bindings[25],
                (ImageView) bindings[26], (ConstraintRowBinding) bindings[19], (MaterialCardView) bindings[27],
                (TextView) bindings[28], (AppCompatImageView) bindings[29]);
        for (int i = 20; i < 30; i++) {
            ((View) bindings[i]).setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Binds the included partial_balance_summary row first (so the scan of this layout skips its
     * views), then maps this layout's own views; slot 19 holds the row's binding.
     */
    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        View row = root.findViewWithTag("layout/partial_balance_summary_0");
        Object rowBinding = row != null ? DataBindingUtil.bind(row, bindingComponent) : null;
        Object[] bindings = mapBindings(bindingComponent, root, 30, null, null);
        bindings[19] = rowBinding;
        return bindings;
    }

    /** Public, so that the move-out screen can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        if (constraintRow != null) {
            constraintRow.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return constraintRow != null && constraintRow.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (constraintRow != null) {
            constraintRow.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 88) {
            setHeaderModel((LabelViewModel) variable);
        } else if (variableId == 195) {
            setSummaryModel((PigSampleSummaryVM) variable);
        } else if (variableId == 137) {
            viewModel = (PigSelectionViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(137);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeaderModel(LabelViewModel headerModel) {
        this.headerModel = headerModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public void setSummaryModel(PigSampleSummaryVM summaryModel) {
        this.summaryModel = summaryModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PigSampleSummaryVM summary = summaryModel;
        LabelViewModel header = headerModel;
        PigSelectionViewModel selection = viewModel;

        // The title names the summary's pen, or stays without a name while there is none.
        if ((flags & 0x25L) != 0L) {
            LiveData penName = summary != null ? summary.parentLiveData : null;
            updateLiveDataRegistration(1, penName);
            Object name = penName != null ? penName.getValue() : null;
            TextViewBindingAdapter.setText(titleText, titleText.getResources().getString(R.string.balance_summary_title,
                    name != null ? name : ""));
        }
        if (constraintRow != null) {
            if ((flags & 0x28L) != 0L) {
                constraintRow.setPendingSummary(header);
            }
            if ((flags & 0x30L) != 0L) {
                constraintRow.setPendingItem(selection);
            }
            executeBindingsOn(constraintRow);
        }
    }
}
