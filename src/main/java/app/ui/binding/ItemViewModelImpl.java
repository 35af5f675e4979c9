/*
 * Shows an app update card driven by three LiveData values of a SessionViewModel: busy decides
 * whether the card is visible, loading holds an install status, and progress holds a download
 * fraction. setViewModel and onFieldChange only mark bits and request a rebind. executeBindings
 * ignores which bits are set and rebinds everything on each pass. A single AppUpdateClickListener
 * is created lazily, pointed at the current model, and attached only while the status allows a
 * tap.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SessionViewModel;

/**
 * Binds app_update_card to a SessionViewModel: the card is shown while an update is available
 * (busy), and its progress bar follows the download (install status 2 with its progress
 * fraction); a tap on the card (AppUpdateClickListener) starts or resumes the update, except
 * while it is pending, downloading or installing (statuses 1 to 3). Dirty bits: 0x1 busy,
 * 0x2 loading, 0x4 progress (local ids 0 to 2), 0x8 viewModel, 0x10 full rebind.
 */
public final class ItemViewModelImpl extends ItemViewModel {
    public final MaterialCardView card;
    public final ProgressBar progressBar;
    /**
     * The -1 start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public AppUpdateClickListener clickListener;

    public ItemViewModelImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the root card at index 0 and the progress bar at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemViewModelImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observed LiveData: busy, loading and progress.
        super(bindingComponent, root, 3);
        card = (MaterialCardView) bindings[0];
        card.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (eu.renrinex.android.BR.viewModel == variableId) {
            setViewModel((SessionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SessionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(eu.renrinex.android.BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local ids 0 to 2 to bits 0x1, 0x2 and 0x4 with a shift; for example, a progress
        // change (id 2) sets 0x4.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The taken flags are discarded, because every view below is recomputed regardless of
        // which bit was set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        SessionViewModel model = viewModel;
        LiveData busy = model == null ? null : model.busy;
        LiveData loading = model == null ? null : model.loading;
        LiveData progress = model == null ? null : model.progress;
        // Re-registering on each pass moves the observers to the current model's LiveData; with a
        // null model the null values drop them.
        updateLiveDataRegistration(0, busy);
        updateLiveDataRegistration(1, loading);
        updateLiveDataRegistration(2, progress);
        // Only a Boolean TRUE shows the card; a null, false or missing value hides it.
        boolean available = busy != null && Boolean.TRUE.equals(busy.getValue());
        Object status = loading == null ? null : loading.getValue();
        Object fraction = progress == null ? null : progress.getValue();
        boolean downloading = status instanceof Integer && (Integer) status == 2;
        // Example: a status of 2 shows the bar and blocks taps, a status of 4 hides the bar and
        // allows taps, and a non-Integer status does neither.
        boolean inProgress = status instanceof Integer && (Integer) status >= 1 && (Integer) status <= 3;
        // The listener is built once and reused; only its value is updated to the current model on
        // later passes.
        if (model != null && clickListener == null) {
            clickListener = new AppUpdateClickListener();
        }
        if (clickListener != null) {
            clickListener.value = model;
        }
        boolean clickable = model != null && !inProgress;
        card.setFocusable(clickable);
        // With no model, the click listener is removed and the card is not focusable.
        ViewBindingAdapter.setOnClick(card, model == null ? null : clickListener, clickable);
        card.setVisibility(available ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (fraction instanceof Float) {
            // The fraction is scaled to the bar's maximum, so 0.5 with a max of 100 gives 50. A
            // value that is not a Float leaves the progress unchanged.
            progressBar.setProgress(Math.round((Float) fraction * progressBar.getMax()));
        }
    }
}
