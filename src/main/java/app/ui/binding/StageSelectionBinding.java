/*
 * Binds a stage picker screen to a DataViewModel: six radio buttons show and select a stage name,
 * alongside a back button, a floating action button and a summary text view. Setters and observed
 * changes OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears
 * those flags and updates only the views whose bits are set. Radio and back clicks come back
 * through ClickDispatcher ids into onItemClick, which either writes the chosen stage to the view
 * model or accepts the entry's confirmation listener. The selected-stage LiveData and the
 * pending-change list are observed, so their changes re-enter through onFieldChange.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.ref.WeakReference;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.cache.holder.DialogUtils;
import app.icons2.Icons;
import app.pigs.DataViewModel;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.ui.holder.ConfirmationListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

public final class StageSelectionBinding extends BottomBarBinding implements ItemClickCallback {
    /**
     * Each dispatcher carries the id that onItemClick switches on: none 1, farrowing 2, nursery 3,
     * finisher 4, breeding 5, gestation 6, back 7.
     */
    public final ClickDispatcher breedingListener;
    /**
     * Created on first need in executeBindings and then reused; only its dialogUtils is replaced
     * when the entry changes.
     */
    public WeakClickListener clickHandler;
    public final ClickDispatcher farrowingListener;
    public final ClickDispatcher noneListener;
    public final ClickDispatcher gestationListener;
    public final ClickDispatcher nurseryListener;
    public final ClickDispatcher finisherListener;
    public final ClickDispatcher backListener;
    /**
     * Bits: 1 selected stage value, 2 pending-change list, 4 state, 8 entry, 16 summary, 32 full
     * rebind. Higher bits are set only inside executeBindings, to choose which comparisons run.
     */
    public long dirtyFlags;


    public StageSelectionBinding(View view) {
        // Fourteen slots are collected. viewIdIndex places four extra views at slots 10 to 13,
        // while the constructor reads slots 0 to 9.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIdIndex));
    }

    // The bound views are looked up once and handed to the superclass
    private StageSelectionBinding(View view, Object[] bindings) {
        // The 2 is the number of observed field ids, matching ids 0 and 1 in onFieldChange. Slot 0
        // holds the CoordinatorLayout root.
        super(null, view, 2, (RadioButton) bindings[1], null, (RadioButton) bindings[5], (ExtendedFloatingActionButton) bindings[9], (RadioButton) bindings[2], null, (RadioButton) bindings[4], (RadioButton) bindings[6], (TextView) bindings[8], (RadioButton) bindings[3], (Button) bindings[7]);
        // -1 marks every bit dirty until invalidateAll, at the end of the constructor, narrows it
        // to the full-rebind bit.
        this.dirtyFlags = -1L;
        // The layout tags used to find these views are cleared once the views have been mapped.
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.fab.setTag(null);
        this.thirdRadio.setTag(null);
        this.fourthRadio.setTag(null);
        this.fifthRadio.setTag(null);
        this.summaryView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.sixthRadio.setTag(null);
        this.button.setTag(null);
        setRootTag(view);
        // The listeners are built after super() so they can refer to this; each one forwards its
        // own id to onItemClick.
        this.gestationListener = new ClickDispatcher(6, 0, this);
        this.farrowingListener = new ClickDispatcher(2, 0, this);
        this.breedingListener = new ClickDispatcher(5, 0, this);
        this.noneListener = new ClickDispatcher(1, 0, this);
        this.backListener = new ClickDispatcher(7, 0, this);
        this.finisherListener = new ClickDispatcher(4, 0, this);
        this.nurseryListener = new ClickDispatcher(3, 0, this);
        // Forces the first executeBindings to set every view, including the click listeners and
        // the fab icon, which are gated on bit 32.
        invalidateAll();
    }

    /**
     * Maps layout view ids to slots in the bindings array; the keys are resource id values.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(2131297141, 10);
        viewIdIndex.put(2131298521, 11);
        viewIdIndex.put(2131298519, 12);
        viewIdIndex.put(2131297188, 13);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeFlag(i2);
        }
        if (i != 1) {
            return false;
        }
        ObservableList observableList = (ObservableList) obj;
        // Only change id 0 marks the list dirty; any other id is ignored.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Reached for the LiveData; bit 1 makes the next pass read the selected stage again.
     */
    public final boolean onChangeFlag(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        boolean z6;
        boolean z7;
        boolean z8;
        boolean z9;
        boolean z10;
        boolean z11;
        boolean z12;
        boolean z13;
        boolean z15;
        boolean z16;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets new bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DataViewModel dataViewModel = this.mState;
        DialogUtils holderWithText = this.mEntry;
        CharSequence spanned = this.mSummary;
        String str2 = null;
        // 39 covers the stage value, the list, the state and a full rebind; both the stage and the
        // list live on the state.
        if ((j & 39) != 0) {
            if ((j & 37) != 0) {
                androidx.lifecycle.LiveData liveData = dataViewModel != null ? dataViewModel.selectedStage : null;
                // Registering at field id 0 moves the observer to the current LiveData, or drops
                // it when the state is null.
                updateLiveDataRegistration(0, liveData);
                str2 = liveData != null ? (String) liveData.getValue() : null;
                z = str2 != null;
                z2 = str2 == null;
                // 174208 sets bits 128, 2048, 8192, 32768 and 131072, which gate the breeding,
                // gestation, farrowing, nursery and finisher comparisons. 87104 sets the bits one
                // position lower, which nothing reads, so no comparison runs when there is no
                // stage.
                if ((j & 37) != 0) {
                    // Choose which stage comparisons are evaluated below
                    j |= z ? 174208L : 87104L;
                }
            } else {
                z = false;
                z2 = false;
            }
            if ((j & 38) != 0) {
                ObservableArrayList observableList = dataViewModel != null ? dataViewModel.pendingChanges : null;
                // Field id 1 observes the list, so adding or removing a stage name re-enters
                // onFieldChange.
                updateRegistration(1, observableList);
                if (observableList != null) {
                    z3 = observableList.contains("gestation");
                    z4 = observableList.contains("finisher");
                    z5 = observableList.contains("breeding");
                    z6 = observableList.contains("farrowing");
                    z7 = observableList.contains("nursery");
                    // The none radio is offered only when more than one stage has pending changes.
                    // For example, a list of farrowing and nursery shows it, but farrowing alone
                    // does not.
                    z8 = observableList.size() > 1;
                } else {
                    z5 = false;
                    z6 = false;
                    z3 = false;
                    z4 = false;
                    z7 = false;
                    z8 = false;
                }
            } else {
                z3 = false;
                z4 = false;
                z5 = false;
                z6 = false;
                z7 = false;
                z8 = false;
            }
        } else {
            z = false;
            z2 = false;
            z3 = false;
            z4 = false;
            z5 = false;
            z6 = false;
            z7 = false;
            z8 = false;
        }
        WeakClickListener onClickListener;
        // Mask 40 means the entry changed or a full rebind is running. With no entry, the fab
        // receives a null listener.
        if ((j & 40) != 0 && holderWithText != null) {
            onClickListener = this.clickHandler;
            if (onClickListener == null) {
                // Keeping one instance means the fab receives the same listener object on every
                // pass, with only dialogUtils pointing at the new entry.
                onClickListener = new WeakClickListener(2);
                this.clickHandler = onClickListener;
            }
            onClickListener.dialogUtils = holderWithText;
        } else {
            onClickListener = null;
        }
        if ((j & 48) != 0) {
            z9 = spanned == null;
            if ((j & 48) != 0) {
                // 512 marks a null summary; 256 marks a non-null one, whose length is checked
                // next.
                j |= z9 ? 512L : 256L;
            }
        } else {
            z9 = false;
        }
        // The length is read only for a non-null summary. For example, an empty Spanned gives true
        // and hides the view just as null does.
        boolean length = ((j & 256) == 0 || spanned == null) ? false : spanned.length() == 0;
        // Each comparison runs only when its gate bit was set above and a stage is present. For
        // example, the stage nursery makes only z11 true.
        if ((j & 2048) != 0 && str2 != null) {
            z10 = str2.equals("gestation");
        } else {
            z10 = false;
        }
        if ((32768 & j) != 0 && str2 != null) {
            z11 = str2.equals("nursery");
        } else {
            z11 = false;
        }
        if ((8192 & j) != 0 && str2 != null) {
            z12 = str2.equals("farrowing");
        } else {
            z12 = false;
        }
        if ((128 & j) != 0 && str2 != null) {
            z15 = str2.equals("breeding");
        } else {
            z15 = false;
        }
        if ((j & 131072) != 0 && str2 != null) {
            z16 = str2.equals("finisher");
        } else {
            z16 = false;
        }
        // A null stage clears all five checks, so only the none radio can be checked. When the
        // stage bits are clean, these values go unused.
        if ((j & 37) != 0) {
            if (!z) {
                z15 = false;
                z10 = false;
                z12 = false;
                z11 = false;
                z16 = false;
            }
        } else {
            z16 = false;
            z11 = false;
            z12 = false;
            z15 = false;
            z10 = false;
        }
        if ((j & 48) != 0) {
            z13 = z9 || length;
        } else {
            z13 = false;
        }
        // Visibility follows the pending-change list: each named radio appears only when its stage
        // name is in the list.
        if ((j & 38) != 0) {
            VisibilityBindingAdapter.setVisible(this.firstRadio, z8);
            VisibilityBindingAdapter.setVisible(this.secondRadio, z5);
            VisibilityBindingAdapter.setVisible(this.thirdRadio, z6);
            VisibilityBindingAdapter.setVisible(this.fourthRadio, z4);
            VisibilityBindingAdapter.setVisible(this.fifthRadio, z3);
            VisibilityBindingAdapter.setVisible(this.sixthRadio, z7);
        }
        // Exactly one radio ends up checked when the stage is null or one of the five names. Any
        // other string leaves all six unchecked.
        if ((j & 37) != 0) {
            CheckedBindingAdapter.setChecked(this.firstRadio, z2);
            CheckedBindingAdapter.setChecked(this.secondRadio, z15);
            CheckedBindingAdapter.setChecked(this.thirdRadio, z12);
            CheckedBindingAdapter.setChecked(this.fourthRadio, z16);
            CheckedBindingAdapter.setChecked(this.fifthRadio, z10);
            CheckedBindingAdapter.setChecked(this.sixthRadio, z11);
        }
        // The click listeners and the fab icon are set only on a full rebind, since they never
        // change.
        if ((j & 32) != 0) {
            this.firstRadio.setOnClickListener(this.noneListener);
            this.secondRadio.setOnClickListener(this.breedingListener);
            CompoundDrawableHelper.setButtonIcon(this.fab, Icons.FAB_ICON, null);
            this.thirdRadio.setOnClickListener(this.farrowingListener);
            this.fourthRadio.setOnClickListener(this.finisherListener);
            this.fifthRadio.setOnClickListener(this.gestationListener);
            this.sixthRadio.setOnClickListener(this.nurseryListener);
            this.button.setOnClickListener(this.backListener);
        }
        if ((j & 40) != 0) {
            // A null listener here clears the fab's click handling when there is no entry.
            this.fab.setOnClickListener(onClickListener);
        }
        if ((j & 48) != 0) {
            // The view is gone for null or empty text. The text itself is passed on every summary
            // change, including null.
            VisibilityBindingAdapter.setGone(this.summaryView, z13);
            TextViewUtils.setTextIfChanged(this.summaryView, spanned);
        }
    }

    @Override
    public final void onItemClick(View view, int i) {
        switch (i) {
            case 1:
                DataViewModel dataViewModel1 = this.mState;
                if (dataViewModel1 != null) {
                    // Passes no stage. Every stage click passes false as the second argument.
                    dataViewModel1.setValue(null, false);
                }
                return;
            case 2:
                DataViewModel dataViewModel3 = this.mState;
                if (dataViewModel3 != null) {
                    dataViewModel3.setValue("farrowing", false);
                    return;
                }
                return;
            case 3:
                DataViewModel dataViewModel5 = this.mState;
                if (dataViewModel5 != null) {
                    dataViewModel5.setValue("nursery", false);
                    return;
                }
                return;
            case 4:
                DataViewModel dataViewModel4 = this.mState;
                if (dataViewModel4 != null) {
                    dataViewModel4.setValue("finisher", false);
                    return;
                }
                return;
            case 5:
                DataViewModel dataViewModel2 = this.mState;
                if (dataViewModel2 != null) {
                    dataViewModel2.setValue("breeding", false);
                    return;
                }
                return;
            case 6:
                DataViewModel dataViewModel6 = this.mState;
                if (dataViewModel6 != null) {
                    dataViewModel6.setValue("gestation", false);
                    return;
                }
                return;
            case 7:
                // The entry's reference is read as a WeakReference. If there is no entry, or the
                // listener has already been collected, the click is dropped.
                DialogUtils holderWithText = this.mEntry;
                if (holderWithText != null) {
                    ConfirmationListener confirmationListener = (ConfirmationListener) ((WeakReference) holderWithText.reference).get();
                    if (confirmationListener != null) {
                        confirmationListener.onAccept();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true while any bit remains set, including bits from setters that have not been
        // bound yet.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 is part of every mask in executeBindings, so it
            // alone forces every view to refresh.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void setState(DataViewModel dataViewModel) {
        this.mState = dataViewModel;
        synchronized (this) {
            // Bit 4 re-reads both the stage and the list, because both come from the state and
            // their registrations must move to the new object.
            this.dirtyFlags |= 4;
        }
        // 58, 68 and 86 are the same variable ids that setVariable accepts.
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setEntry(DialogUtils holderWithText) {
        this.mEntry = holderWithText;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setSummary(Spanned charSequence) {
        this.mSummary = charSequence;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
