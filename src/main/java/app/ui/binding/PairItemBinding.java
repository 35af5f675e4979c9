/*
 * Binds a LabelViewModel to two text views: the summary LiveData goes to mboundView1 and the title
 * LiveData to mboundView2, and each view is hidden when its text is null or empty. setViewModel
 * stores the model and marks bit 4. The LiveData observers registered during executeBindings()
 * report back through onFieldChange, which marks bit 1 for summary and bit 2 for title, and
 * invalidateAll() sets 8. Each pass takes and clears the bits, then refreshes only the views whose
 * masks they meet.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PairItemBinding extends ViewDataBinding {
    public final TextView mboundView1;
    public final TextView mboundView2;
    public LabelViewModel viewModel;
    public long mDirtyFlags;

    public PairItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the summary view and 2 the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PairItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // Runs after the views are assigned and their tags cleared, so the first pass, driven by
        // bit 8, reaches both views.
        invalidateAll();
    }

    public PairItemBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        // Two observable local fields: id 0 for summary and id 1 for title.
        super(bindingComponent, view, 2);
        this.mboundView1 = textView;
        this.mboundView2 = textView2;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8, which lies in both the summary mask 0xd and the
            // title mask 0xe.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 sets a bit, and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0: {
                MutableLiveData summaryData = (MutableLiveData) object;
                return onChangeSummary(fieldId);
            }
            case 1: {
                MutableLiveData titleData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    public final boolean onChangeSummary(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelViewModel labelViewModel = this.viewModel;
        CharSequence title = null;
        boolean titleGone = false;
        boolean summaryMissing;
        boolean titleMissing;
        CharSequence summary;
        // 0xf covers every input bit; with none set, neither view is read or written.
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd means the summary changed (1), a new model was set (4) or a full rebind is
            // pending (8).
            long summaryFlags = dirtyFlags & 0xdL;
            if (summaryFlags != 0L) {
                LiveData summaryData;
                if (labelViewModel != null) {
                    summaryData = labelViewModel.summary;
                } else {
                    summaryData = null;
                }
                updateLiveDataRegistration(0, summaryData);
                if (summaryData != null) {
                    summary = (CharSequence) summaryData.getValue();
                } else {
                    summary = null;
                }
                // 0x10 marks a non-null summary and gates the empty-string check below. The null
                // case is carried by summaryMissing instead.
                summaryMissing = summary == null;
                if (summaryFlags != 0L) {
                    if (summaryMissing) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                summary = null;
                summaryMissing = false;
            }
            // 0xe means the title changed (2), a new model was set (4) or a full rebind is pending
            // (8).
            long titleFlags = dirtyFlags & 0xeL;
            if (titleFlags != 0L) {
                LiveData titleData;
                if (labelViewModel != null) {
                    titleData = labelViewModel.title;
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = (CharSequence) titleData.getValue();
                }
                titleMissing = title == null;
                if (titleFlags != 0L) {
                    if (titleMissing) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                title = null;
                titleMissing = false;
            }
        } else {
            summary = null;
            title = null;
            titleMissing = false;
            summaryMissing = false;
        }
        // For an empty title, titleMissing is false, 0x40 is set and the length is 0, so
        // titleEmpty is true and the view is hidden. For a null title, titleMissing hides it
        // instead.
        boolean titleEmpty = (0x40L & dirtyFlags) != 0L && (title != null ? title.length() : 0) == 0;
        // An empty summary sets summaryGone here and a null one sets it at the next step, so the
        // summary is hidden for null or an empty string and shown otherwise.
        boolean summaryGone = (0x10L & dirtyFlags) != 0L && (summary != null ? summary.length() : 0) == 0;
        long summaryFlags = dirtyFlags & 0xdL;
        if (summaryFlags != 0L) {
            if (summaryMissing) {
                summaryGone = true;
            }
        } else {
            summaryGone = false;
        }
        long titleFlags = dirtyFlags & 0xeL;
        if (titleFlags != 0L) {
            titleGone = titleMissing ? true : titleEmpty;
        }
        if (summaryFlags != 0L) {
            // Visibility and text are written together, so a hidden view still receives its null
            // or empty text.
            VisibilityBindingAdapter.setGone(this.mboundView1, summaryGone);
            TextViewBindingAdapter.setText(this.mboundView1, summary);
        }
        if (titleFlags != 0L) {
            VisibilityBindingAdapter.setGone(this.mboundView2, titleGone);
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    /**
     * Stores the model and marks bit 4, so both views are reread. It then notifies listeners of
     * variable 209 and schedules a pass.
     */
    public final void setViewModel(LabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 209 is accepted; any other id returns false, telling the caller nothing was set.
        // A value of another type throws ClassCastException at the cast.
        if (209 == variableId) {
            setViewModel((LabelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
