/*
 * Binds a bottom-bar layout. The action button's text comes from a state view model's LiveData
 * string, which is translated when present and replaced by a resource string when null. The
 * description's text and visibility follow a summary, and the extended FAB gets a
 * PenTypeClickListener that carries an entry. Setters mark dirty bits and request a rebind;
 * executeBindings takes and clears those bits under the lock and updates only the views whose
 * inputs changed. The state's LiveData is observed as local slot 0, so its updates return through
 * onFieldChange as bit 1.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.ref.WeakReference;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.cache.holder.DialogUtils;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.model.Pen;
import app.pigs.DataViewModel;
import app.pigs.ValueViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.StageNavigationFragment;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public final class PenTypeBinding extends BottomBarBinding implements ItemClickCallback {

    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    public final ClickDispatcher mCallback;
    public final TextView mDescriptionView;
    public PenTypeClickListener mSheetClickHandler;

    public PenTypeBinding(View root) {
        // Maps six views in one pass; sViewsWithIds gives the array index of views found by id
        // rather than by binding tag.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    // Views are looked up once and handed on, so the mapping is not repeated per view.
    private PenTypeBinding(View root, Object[] bindings) {
        // The mapped FAB, action button and bottom bar go to the superclass, which exposes them as
        // extendedFab and actionButton; the other slots are null.
        super(null, root, 1, null, (BottomAppBar) bindings[5], null, (ExtendedFloatingActionButton) bindings[3], null, (MaterialButton) bindings[2], null, null, null, null, null);
        this.extendedFab.setTag(null);
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        mDescriptionView = (TextView) bindings[1];
        mDescriptionView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the full-rebind pass can install it as
        // actionButton's listener, with this binding as its ItemClickCallback.
        mCallback = new ClickDispatcher(1, 0, this);
        // Narrows the all-ones start value to bit 16, so the first executeBindings is a full
        // rebind.
        invalidateAll();
    }

    // Dirty bits: 1 = state value, 2 = state, 4 = entry, 8 = summary, 16 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a bit set by a setter while this
        // pass runs is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValueViewModel state = this.mState;
        DialogUtils entry = this.mEntry;
        CharSequence summary = this.mSummary;
        String translate = null;
        int i = 0;
        boolean summaryMissing = false;
        // 19 is bits 1, 2 and 16: the text is re-read when its LiveData fires, when the state
        // object changes, or on a full rebind.
        long stateFlags = dirtyFlags & 19;
        if (stateFlags != 0) {
            androidx.lifecycle.LiveData value = state != null ? state.value : null;
            // Registers slot 0 and replaces any earlier LiveData; a null state passes null, which
            // drops the old observation.
            updateLiveDataRegistration(0, value);
            String text = value != null ? (String) value.getValue() : null;
            if (text == null) {
                i = 1;
            }
            if (stateFlags != 0) {
                // Private bit 64 marks a null text and bit 32 a present one. For example, a null
                // value sets 64, so Pen.translate is skipped and the fallback string is shown
                // instead.
                dirtyFlags |= i != 0 ? 64L : 32L;
            }
            translate = text;
        }
        PenTypeClickListener space = null;
        // Bit 4 (entry) or 16: one listener is created lazily and reused, and its dialog is
        // pointed at the current entry. A null entry leaves space null.
        if ((dirtyFlags & 20L) != 0 && entry != null) {
            space = this.mSheetClickHandler;
            if (space == null) {
                space = new PenTypeClickListener(1);
                this.mSheetClickHandler = space;
            }
            space.dialog = entry;
        }
        long summaryFlags = dirtyFlags & 24;
        if (summaryFlags != 0) {
            boolean z = summary == null;
            if (summaryFlags != 0) {
                // Private bit 256 marks a null summary and 128 a non-null one, so length() below
                // is called only on a non-null summary.
                dirtyFlags |= z ? 256L : 128L;
            }
            summaryMissing = z;
        }
        if ((dirtyFlags & 32) != 0) {
            translate = Pen.translate(getRoot().getContext(), translate);
        }
        // True for a summary that is present but empty; together with summaryMissing, it hides the
        // description for both null and zero-length input.
        boolean length = (dirtyFlags & 128L) != 0 && (summary != null ? summary.length() : 0) == 0;
        long buttonFlags = 19L & dirtyFlags;
        if (buttonFlags != 0) {
            translate = i != 0 ? actionButton.getResources().getString(2131887542) : translate;
        }
        long descriptionFlags = dirtyFlags & 24L;
        boolean hideDescription = descriptionFlags != 0 ? summaryMissing || length : false;
        if ((dirtyFlags & 20L) != 0) {
            // When the entry is null, space is null here, which removes the FAB's earlier
            // listener.
            this.extendedFab.setOnClickListener(space);
        }
        // The icons and the dispatcher listener depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 16L) != 0) {
            CompoundDrawableHelper.setButtonIcon(this.extendedFab, Icons.CHECK, null);
            this.actionButton.setOnClickListener(this.mCallback);
            ViewUtils.setIcon(this.actionButton, 2131165385, this.actionButton, Icons.ACTION);
        }
        if (buttonFlags != 0) {
            TextViewUtils.setTextIfChanged(this.actionButton, translate);
        }
        if (descriptionFlags != 0) {
            VisibilityBindingAdapter.setGone(this.mDescriptionView, hideDescription);
            TextViewUtils.setTextIfChanged(this.mDescriptionView, summary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Only slot 0, the state's LiveData, is observed. Returning true makes ViewDataBinding
        // schedule a rebind.
        if (i != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final void setState(DataViewModel dataViewModel) {
        // Sets bit 2 and notifies BR id 58. The LiveData inside the state is registered in
        // executeBindings, not here.
        this.mState = dataViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setEntry(DialogUtils dialogUtils) {
        this.mEntry = dialogUtils;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setSummary(Spanned spanned) {
        this.mSummary = spanned;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    /**
     * Acts only when an entry is set and its weakly held FragmentManager is still alive. It then
     * passes that manager and the tag PenTypeSheet to a new StageNavigationFragment.
     */
    @Override
    public final void onItemClick(View view, int position) {
        DialogUtils dialogUtils = this.mEntry;
        if (dialogUtils != null) {
            androidx.fragment.app.FragmentManager fm = (androidx.fragment.app.FragmentManager) ((WeakReference) dialogUtils.managerRef).get();
            if (fm != null) {
                new StageNavigationFragment().q1(fm, "PenTypeSheet");
            }
        }
    }

    /**
     * R.id.contentSpace maps to slot 4 and R.id.summaryText to slot 5 of the array that
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contentSpace, 4);
        sViewsWithIds.put(R.id.summaryText, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR ids 58, 68 and 86 go to the three setters; any other id returns false.
        boolean variableSet = true;
        if (58 == variableId) {
            setState((DataViewModel) variable);
        } else if (68 == variableId) {
            setEntry((DialogUtils) variable);
        } else if (86 == variableId) {
            setSummary((Spanned) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
