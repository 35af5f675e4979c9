/*
 * Binds a pig list view model onto a search form made of a status line, a query field, a result
 * list with a count label, empty-state panels, two dividers and an included input-type binding.
 * Setters and observed LiveData OR bits into mDirtyFlags. executeBindings() takes and clears those
 * bits, reads only the LiveData whose bits are set, and derives more bits within the same pass
 * (query empty, results present, empty state). It then touches only the views those bits gate.
 * invalidateAll() has to run before the first pass, as the constructor does, and it,
 * hasPendingBindings() and setLifecycleOwner() also reach the included binding.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;

import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.pig2.CountQuery;
import app.pigs.PigListViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PartialInputBinding extends EditFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Passed in the inverse-binding listener position of setTextWatcher during the one-time setup,
     * so text changes in queryInput are delivered to it.
     */
    public final A.a_2 mCallback = new A.a_2(10, this);
    /**
     * Starts with every bit set; the invalidateAll() call in the constructor replaces this with 0x40.
     */
    public long mDirtyFlags = -1L;
    /** The included input-type binding (slot 18) under the name this layout uses. */
    public final SwitchRowBinding inputTypeBinding = includedHeader;
    /**
     * Divider in slot 11; it and mboundView5 are passed the same value to setGone, which is true
     * in the empty state or with exactly one result.
     */
    public final MaterialDivider mboundView11;
    /**
     * Its visibility follows queryEmpty.
     */
    public final LinearLayout mboundView12;
    /**
     * Holds the plural result-count label and is passed queryEmpty to setGone.
     */
    public final TextView mboundView16;
    public final MaterialDivider mboundView5;
    /**
     * Its visibility is set from noResults, the same value resultsList passes to setGone.
     */
    public final LinearLayout mboundView8;

    static {
        // setIncludes' first argument, 3, names the view in slot 3 that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The 18 is the slot read back as bindings[18] and cast to SwitchRowBinding in the
        // constructor.
        sIncludes.setIncludes(3, 
            new String[] {"partial_alpha_numeric_input_type"},
            new int[] {18},
            new int[] {2131493385});
    }

    public PartialInputBinding(View root) {
        // No id table is passed, so only views carrying binding tags are mapped into the 19 slots.
        this(root, ViewDataBinding.mapBindings(null, root, 19, sIncludes, null));
    }

    public final MaterialButton primaryButton;
    public final LinearLayout optionLayout;
    public final MaterialButton secondaryButton;
    public final TextView headerText;
    public final TextView subtitleText;
    public final RecyclerView resultsList;
    public final FrameLayout queryFrame;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView statusText;
    public final TextInputEditText queryInput;

    private PartialInputBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[9], (SwitchRowBinding) bindings[18], (LinearLayout) bindings[15],
                (MaterialButton) bindings[17], (TextView) bindings[1], (TextView) bindings[2],
                (RecyclerView) bindings[7], (FrameLayout) bindings[6], (ImageView) bindings[14],
                (ImageView) bindings[10], (TextView) bindings[13], (TextInputEditText) bindings[4]);
        // The slots already passed to the superclass constructor are stored again in this class's
        // own fields.
        this.primaryButton = (MaterialButton) bindings[9];
        this.optionLayout = (LinearLayout) bindings[15];
        this.secondaryButton = (MaterialButton) bindings[17];
        this.headerText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.resultsList = (RecyclerView) bindings[7];
        this.queryFrame = (FrameLayout) bindings[6];
        this.firstImage = (ImageView) bindings[14];
        this.secondImage = (ImageView) bindings[10];
        this.statusText = (TextView) bindings[13];
        this.queryInput = (TextInputEditText) bindings[4];
        primaryButton.setTag(null);
        // inputTypeBinding was set from includedHeader by its field initializer, which runs after
        // the superclass constructor returns; setContainedBinding attaches it as a child of this
        // binding.
        ViewDataBinding inputTypeBinding = this.inputTypeBinding;
        if (inputTypeBinding != null) {
            setContainedBinding(inputTypeBinding);
        }
        optionLayout.setTag(null);
        secondaryButton.setTag(null);
        headerText.setTag(null);
        subtitleText.setTag(null);
        resultsList.setTag(null);
        queryFrame.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView11 = (MaterialDivider) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        ((LinearLayoutCompat) bindings[3]).setTag(null);
        this.mboundView5 = (MaterialDivider) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        firstImage.setTag(null);
        secondImage.setTag(null);
        statusText.setTag(null);
        queryInput.setTag(null);
        // setRootTag stores this binding on root, and invalidateAll() queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 64L;
        }
        inputTypeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (inputTypeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDirtyStatusChanged(fieldId);
            case 1 :
                return onTextChanged(fieldId);
            case 2 :
                return onLabelChanged(fieldId);
            case 3 :
                return onValueChanged(fieldId);
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }
    /**
     * Slot 0, dirty: bit 0x1 reruns the status label.
     */
    public final boolean onDirtyStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onLabelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, query: bit 0x2 reruns the query read, the empty-state logic and the divider logic.
     */
    public final boolean onTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, results: bit 0x8 reruns the result list, the count label and the empty state.
     */
    public final boolean onValueChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding observes with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        inputTypeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        // Starts true and stays true in the empty state, as the divider step below shows.
        boolean showDividers = true;
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a change during the pass marks the
        // next pass. Bits: 0x1 dirty, 0x2 query, 0x8 results, 0x10 panelSubtitle, 0x20 view model
        // and 0x40 full rebind. Set within the pass: 0x80 or 0x100 for a non-empty or empty query,
        // 0x200 or 0x400 for not dirty or dirty, 0x800 or 0x1000 for no empty state or empty
        // state, and 0x2000 or 0x4000 for results present or absent.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigListViewModel viewModel = this.viewModel;
        String statusLabel;
        String query;
        boolean hasQuery;
        boolean queryEmpty;
        androidx.lifecycle.LiveData results;
        CountQuery resultsValue;
        boolean resultsNull;
        boolean noResults;
        CharSequence panelSubtitle;
        boolean subtitleNull;
        // 0x7b covers the full-rebind, view-model and four LiveData bits; when none is set, the
        // else branch gives every derived value its empty default.
        if ((0x7bL & dirtyFlags) != 0L) {
            long dirtyChanged = dirtyFlags & 0x61L;
            if (dirtyChanged != 0L) {
                androidx.lifecycle.LiveData dirty;
                if (viewModel != null) {
                    dirty = viewModel.dirty;
                } else {
                    dirty = null;
                }
                updateLiveDataRegistration(0, dirty);
                // safeUnbox turns a null Boolean into false, so a missing dirty value picks the
                // second status string.
                boolean isDirty = ViewDataBinding.safeUnbox(dirty != null ? (Boolean) dirty.getValue() : null);
                if (dirtyChanged != 0L) {
                    dirtyFlags |= isDirty ? 1024L : 512L;
                }
                Resources resources;
                int labelId;
                if (isDirty) {
                    resources = statusText.getResources();
                    labelId = 2131888266;
                } else {
                    resources = statusText.getResources();
                    labelId = 2131888267;
                }
                statusLabel = resources.getString(labelId);
            } else {
                statusLabel = null;
            }
            long queryChanged = dirtyFlags & 0x6aL;
            if (queryChanged != 0L) {
                androidx.lifecycle.LiveData queryData;
                if (viewModel != null) {
                    queryData = viewModel.query;
                } else {
                    queryData = null;
                }
                updateLiveDataRegistration(1, queryData);
                if (queryData != null) {
                    query = (String) queryData.getValue();
                } else {
                    query = null;
                }
                // hasQuery needs a query bit and a non-empty string. For example, null gives
                // hasQuery and queryEmpty both false, "" gives queryEmpty true, and "ab" gives
                // hasQuery true.
                hasQuery = (dirtyFlags & 0x62L) != 0L && (query != null ? query.length() : 0) > 0;
                if (query != null) {
                    queryEmpty = query.isEmpty();
                } else {
                    queryEmpty = false;
                }
                // A null query counts as non-empty here and sets 0x80, which lets the count
                // recheck below run.
                if (queryChanged != 0L) {
                    if (queryEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                query = null;
                hasQuery = false;
                queryEmpty = false;
            }
            long resultsChanged = dirtyFlags & 0x68L;
            if (resultsChanged != 0L) {
                if (viewModel != null) {
                    results = viewModel.results;
                } else {
                    results = null;
                }
                updateLiveDataRegistration(3, results);
                if (results != null) {
                    resultsValue = (CountQuery) results.getValue();
                } else {
                    resultsValue = null;
                }
                resultsNull = resultsValue == null;
                if (resultsChanged != 0L) {
                    if (resultsNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // noResults is true only for a present result whose count is 0; a null result
                // leaves it false.
                noResults = resultsValue != null && resultsValue.getCount() == 0;
            } else {
                noResults = false;
                results = null;
                resultsValue = null;
                resultsNull = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.lifecycle.LiveData subtitleData;
                if (viewModel != null) {
                    subtitleData = viewModel.panelSubtitle;
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(4, subtitleData);
                if (subtitleData != null) {
                    panelSubtitle = (CharSequence) subtitleData.getValue();
                } else {
                    panelSubtitle = null;
                }
                subtitleNull = panelSubtitle == null;
            } else {
                panelSubtitle = null;
                subtitleNull = false;
            }
        } else {
            query = null;
            statusLabel = null;
            noResults = false;
            results = null;
            resultsValue = null;
            panelSubtitle = null;
            subtitleNull = false;
            hasQuery = false;
            queryEmpty = false;
            resultsNull = false;
        }
        int resultsCount;
        String resultsLabel;
        // 0x2080 means results present or query non-empty. The results LiveData is read again
        // because 0x80 can be set when only the query changed and the earlier results branch did
        // not run.
        if ((dirtyFlags & 0x2080L) != 0L) {
            if (viewModel != null) {
                results = viewModel.results;
            }
            updateLiveDataRegistration(3, results);
            if (results != null) {
                resultsValue = (CountQuery) results.getValue();
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (resultsValue != null) {
                    resultsCount = resultsValue.getCount();
                } else {
                    resultsCount = 0;
                }
                // The count label uses the plural resource with the count as both the quantity and
                // the format argument; a null result formats as 0.
                mboundView16.getResources().getQuantityString(2131755220, resultsCount, Integer.valueOf(resultsCount));
                resultsLabel = mboundView16.getResources().getQuantityString(2131755220, resultsCount, Integer.valueOf(resultsCount));
            } else {
                resultsLabel = null;
                resultsCount = 0;
            }
            // When the query is non-empty, noResults is refreshed from the result just read, since
            // it is still false when the results branch was skipped.
            if ((dirtyFlags & 0x80L) != 0L && resultsValue != null) {
                noResults = resultsValue.getCount() == 0;
            }
        } else {
            resultsLabel = null;
            resultsCount = 0;
        }
        long queryFlags = dirtyFlags & 0x6aL;
        boolean emptyState;
        // emptyState is queryEmpty or noResults: either an empty query, or a non-empty query whose
        // result count is 0.
        if (queryFlags != 0L) {
            if (queryEmpty) {
                emptyState = true;
            } else {
                emptyState = noResults;
            }
            if (queryFlags != 0L) {
                if (emptyState) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            emptyState = false;
        }
        long resultsFlags = dirtyFlags & 0x68L;
        // Clears the count label when results did not change or the result is null, so the label
        // is only written for a present result.
        if (resultsFlags == 0L || resultsNull) {
            resultsLabel = null;
        }
        boolean singleResult;
        // Only outside the empty state (0x800), singleResult is whether the result count is
        // exactly 1, falling back to resultsCount when the value is null.
        if ((0x800L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                results = viewModel.results;
            }
            updateLiveDataRegistration(3, results);
            if (results != null) {
                resultsValue = (CountQuery) results.getValue();
            }
            singleResult = (resultsValue != null ? resultsValue.getCount() : resultsCount) == 1;
        } else {
            singleResult = false;
        }
        long dividerFlags = dirtyFlags & 0x6aL;
        // This is the value given to setGone for both dividers: true in the empty state, otherwise
        // singleResult. For example, query "ab" with 1 result gives true, with 3 results gives
        // false, and an empty query gives true.
        if (dividerFlags != 0L) {
            if (!emptyState) {
                showDividers = singleResult;
            }
        } else {
            showDividers = false;
        }
        // one-time setup on a full rebind
        if ((0x40L & dirtyFlags) != 0L) {
            // Only invalidateAll() sets 0x40, so the icons, the 400 delays and the query text
            // watcher are installed on the first pass and after each later invalidateAll().
            IconBindingAdapter.setIcon(primaryButton, Icons.PRIMARY, null);
            VisibilityBindingAdapter.setDelay(optionLayout, 400);
            IconBindingAdapter.setIcon(secondaryButton, Icons.WIFI, null);
            VisibilityBindingAdapter.setDelay(this.headerText, 400);
            TextView headerText = this.headerText;
            ViewUtils.setIcon(headerText, R.color.keypad_icon_drawable, headerText, Icons.METADATA, null);
            VisibilityBindingAdapter.setDelay(firstImage, 400);
            VisibilityBindingAdapter.setDelay(secondImage, 400);
            // mCallback fills the last argument, the inverse-binding listener; the other three
            // listeners are null.
            TextViewBindingAdapter.setTextWatcher(queryInput, null, null, null, mCallback);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, panelSubtitle);
            // A null subtitle is set as the text and also passed as true to setGone.
            VisibilityBindingAdapter.setGone(subtitleText, subtitleNull);
        }
        if (resultsFlags != 0L) {
            // The list and mboundView8 take the same noResults value in opposite adapters: setGone
            // for the list, setVisible for mboundView8.
            VisibilityBindingAdapter.setGone(resultsList, noResults);
            TextViewBindingAdapter.setText(mboundView16, resultsLabel);
            VisibilityBindingAdapter.setVisible(mboundView8, noResults);
        }
        // Runs on query bits only, not results. The library's setText returns early when the new
        // text matches the current contents, so writing back the typed query does not replace it.
        if ((dirtyFlags & 0x62L) != 0L) {
            VisibilityBindingAdapter.setVisible(queryFrame, hasQuery);
            VisibilityBindingAdapter.setVisible(mboundView12, queryEmpty);
            VisibilityBindingAdapter.setGone(mboundView16, queryEmpty);
            TextViewBindingAdapter.setText(queryInput, query);
        }
        if (dividerFlags != 0L) {
            VisibilityBindingAdapter.setGone(mboundView11, showDividers);
            VisibilityBindingAdapter.setGone(mboundView5, showDividers);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(statusText, statusLabel);
        }
        // The included binding runs its own pending pass at the end of every pass, whatever bits
        // were set here.
        executeBindingsOn(inputTypeBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(PigListViewModel viewModel) {
        // Bit 0x20 is in every LiveData mask, so a new model re-reads and re-registers all four
        // LiveData on the next pass; 209 is the property id notified.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
