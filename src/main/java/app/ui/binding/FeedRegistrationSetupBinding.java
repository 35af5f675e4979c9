/*
 * Drives a setup form made of a text field, an enabled check box, a scan button, two cards and
 * three included layouts. Five variables arrive through setters, and each setter sets one dirty
 * bit between 0x200 and 0x4000. Nine listener slots cover six observables of those variables plus
 * the three included bindings, and they set bits 0x1 to 0x100. executeBindings snapshots the bits
 * and reads only the values whose masks are hit. It then writes the views, hands fragments and
 * view models to the included bindings and runs their passes. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also fan out to those three child bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.ui.holder.StatusProvider;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;
import app.ui2.AbstractWeighingFragment;
import app.pigs.AnimalNameViewModel;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import eu.renrinex.android.fragment.FeedRegistrationSetupBucketFragment;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;

public final class FeedRegistrationSetupBinding extends FeedSetupBucketBinding implements ItemClickCallback
{
    /**
     * Set through setSetupModel; supplies position, hint, loading, label and suggestions.
     */
    public AnimalNameViewModel setupStep;
    /**
     * Passed to infoPanel as its view model.
     */
    public WeightUnitViewModel2 registrationModel;
    /**
     * Passed to deleteRow as its view model.
     */
    public SowCardViewModel2 bucketModel;
    /**
     * Thirteen slots; the static block below names which of them hold included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Index 0 watches nameInput's text and index 1 listens to enabledCheckBox's checked state;
     * both are attached once, in the first full pass.
     */
    public final SetupFieldListener textWatcher = new SetupFieldListener(this, 0);
    public final SetupFieldListener checkedListener = new SetupFieldListener(this, 1);
    /**
     * The field initializer's -1 is replaced by 0x8000 in invalidateAll, which the constructor
     * calls last.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView cv;
    public final MaterialButton button;
    public final TextView labelText;
    public final LinearLayout container;
    /**
     * Given this binding as its callback and set on button during the first full pass.
     */
    public final ClickDispatcher clickListener;
    
    static {
        // Each call places an included layout inside a parent slot. Read weight goes inside slot 1
        // (cv) as slot 9, manual weight inside slot 3 as slot 10, and alpha-numeric input inside
        // slot 7 (container) as slot 11. These match the binding types the constructor casts from
        // n[9], n[10] and n[11].
        FeedRegistrationSetupBinding.sIncludes.setIncludes(1, new String[] { "partial_read_weight" }, new int[] { 9 }, new int[] { 2131493409 });
        FeedRegistrationSetupBinding.sIncludes.setIncludes(3, new String[] { "partial_manual_weight" }, new int[] { 10 }, new int[] { 2131493398 });
        FeedRegistrationSetupBinding.sIncludes.setIncludes(7, new String[] { "partial_alpha_numeric_input_type" }, new int[] { 11 }, new int[] { 2131493385 });
        (sViewsWithIds = new SparseIntArray()).put(2131296719, 12);
    }
    
    public FeedRegistrationSetupBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 13, FeedRegistrationSetupBinding.sIncludes, FeedRegistrationSetupBinding.sViewsWithIds));
    }

    private FeedRegistrationSetupBinding(View view, Object[] n) {
        // Slots 8, 11, 12, 2, 10, 9 and 5 go to the superclass; slot 12 is the only one found by
        // view id.
        super(null, view, (AppCompatEditText)n[8], (SwitchRowBinding)n[11], (MaterialButton)n[12], (CardView)n[2], (OptionFormBinding)n[10], (BaseItemBinding2)n[9], (CheckBox)n[5]);
        this.nameInput.setTag(null);
        final ViewDataBinding priceRow = this.priceRow;
        if (priceRow != null) {
            // Links the child to this binding so that the child's rebind requests go through this
            // binding.
            setContainedBinding(priceRow);
        }
        this.bucketCard.setTag(null);
        final ViewDataBinding infoPanel = this.infoPanel;
        if (infoPanel != null) {
            setContainedBinding(infoPanel);
        }
        ((ScrollView)n[0]).setTag(null);
        (this.cv = (MaterialCardView)n[1]).setTag(null);
        ((LinearLayout)n[3]).setTag(null);
        (this.button = (MaterialButton)n[4]).setTag(null);
        (this.labelText = (TextView)n[6]).setTag(null);
        (this.container = (LinearLayout)n[7]).setTag(null);
        final ViewDataBinding deleteRow = this.deleteRow;
        if (deleteRow != null) {
            setContainedBinding(deleteRow);
        }
        this.enabledCheckBox.setTag(null);
        this.setRootTag(view);
        // The dispatcher is built before invalidateAll so that the first pass can put it on the
        // button.
        this.clickListener = new ClickDispatcher(1, 0, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long n;
        synchronized (this) {
            // The local copy n is later extended with the branch bits 0x10000 or 0x20000, which
            // never reach mDirtyFlags.
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final WeightUnitViewModel2 registrationModel = this.registrationModel;
        final FlagViewModel feedModel = this.feedModel;
        final SowCardViewModel2 bucketModel = this.bucketModel;
        final FeedRegistrationSetupBucketFragment bucketFragment = this.bucketFragment;
        final FeedRegistrationSetupBucketFragment setupFragment = this.setupFragment;
        final AnimalNameViewModel setupStep = this.setupStep;
        boolean selected;
        // 0x8420 means the selected flag is re-read when feedModel is replaced, when its
        // selectedState fires, or on a full pass.
        if ((n & 0x8420L) != 0L) {
            ObservableBoolean observableBoolean;
            if (feedModel != null) {
                observableBoolean = feedModel.selectedState;
            }
            else {
                observableBoolean = null;
            }
            this.updateRegistration(5, observableBoolean);
            if (observableBoolean != null) {
                selected = observableBoolean.get();
            }
            else {
                selected = false;
            }
        }
        else {
            selected = false;
        }
        int multiple;
        boolean enabled;
        String hint;
        Boolean loading;
        boolean loadingValue;
        String labelValue;
        // 0xC0D9 groups the values derived from setupStep; each inner block narrows to its own bit
        // plus 0x4000 (a new setupStep) and 0x8000.
        if ((n & 0xC0D9L) != 0L) {
            final long n5 = n & 0xC009L;
            if (n5 != 0L) {
                androidx.lifecycle.LiveData positionData;
                if (setupStep != null) {
                    positionData = setupStep.position;
                }
                else {
                    positionData = null;
                }
                this.updateLiveDataRegistration(0, positionData);
                // safeUnbox turns a missing or null position into 0.
                final int position = ViewDataBinding.safeUnbox(positionData != null ? (Integer)positionData.getValue() : null);
                // Worked cases: position 0 gives multiple 0 and enabled true; position 1 gives
                // multiple 0 and enabled false; position 3 gives multiple 1 and enabled false.
                if (position > 1) {
                    multiple = 1;
                }
                else {
                    multiple = 0;
                }
                if (n5 != 0L) {
                    // Records the branch taken in the local copy: 0x20000 for a position above 1
                    // and 0x10000 otherwise; only 0x10000 leads to the suggestions block below.
                    if (multiple != 0) {
                        n |= 0x20000L;
                    }
                    else {
                        n |= 0x10000L;
                    }
                }
                // The check box can be enabled only at position 0. If only the suggestions changed
                // (bit 0x8), this is false but not applied, because the write below needs 0xC001.
                enabled = (n & 0xC001L) != 0x0L && position == 0;
            }
            else {
                enabled = false;
                multiple = 0;
            }
            if ((n & 0xC010L) != 0L) {
                androidx.lifecycle.LiveData hintData;
                if (setupStep != null) {
                    hintData = setupStep.hint;
                }
                else {
                    hintData = null;
                }
                // Slot 4 watches the hint, and its change sets 0x10 through
                // onChangeSetupStepEnabled.
                this.updateLiveDataRegistration(4, hintData);
                if (hintData != null) {
                    hint = (String)hintData.getValue();
                }
                else {
                    hint = null;
                }
            }
            else {
                hint = null;
            }
            if ((n & 0xC040L) != 0L) {
                androidx.lifecycle.LiveData loadingData;
                if (setupStep != null) {
                    loadingData = setupStep.loading;
                }
                else {
                    loadingData = null;
                }
                this.updateLiveDataRegistration(6, loadingData);
                if (loadingData != null) {
                    loading = (Boolean)loadingData.getValue();
                }
                else {
                    loading = null;
                }
                // The nullable loading value drives the two visibility calls, while its unboxed
                // form, false for null, drives the check box's checked state.
                loadingValue = ViewDataBinding.safeUnbox(loading);
            }
            else {
                loading = null;
                loadingValue = false;
            }
            if ((n & 0xC080L) != 0L) {
                androidx.lifecycle.LiveData labelData;
                if (setupStep != null) {
                    labelData = setupStep.labelValue;
                }
                else {
                    labelData = null;
                }
                this.updateLiveDataRegistration(7, labelData);
                if (labelData != null) {
                    labelValue = (String)labelData.getValue();
                }
                else {
                    labelValue = null;
                }
            }
            else {
                labelValue = null;
            }
        }
        else {
            labelValue = null;
            hint = null;
            loading = null;
            enabled = false;
            multiple = 0;
            loadingValue = false;
        }
        // suggestions are only consulted when the position does not already show the checkbox
        boolean hasSuggestions;
        if ((n & 0x10000L) != 0L) {
            ObservableList suggestions;
            if (setupStep != null) {
                suggestions = setupStep.suggestions;
            }
            else {
                suggestions = null;
            }
            this.updateRegistration(3, suggestions);
            // More than one suggestion is needed: at position 0, one suggestion leaves the check
            // box invisible and two make it visible.
            if ((suggestions != null ? suggestions.size() : 0) > 1) {
                hasSuggestions = true;
            }
            else {
                hasSuggestions = false;
            }
        }
        else {
            hasSuggestions = false;
        }
        final long n5 = n & 0xC009L;
        // Applied only when 0xC009 is hit: a position above 1 always shows the check box, and
        // otherwise the suggestion count decides.
        final boolean showCheckBox = n5 != 0L ? (multiple != 0 ? true : hasSuggestions) : false;
        if ((n & 0xC010L) != 0x0L) {
            this.nameInput.setHint(hint);
        }
        if ((n & 0xC080L) != 0x0L) {
            TextViewUtils.setText(this.nameInput, labelValue);
        }
        // 0x8000 is only set by invalidateAll, so listeners and the icon are bound once
        if ((n & 0x8000L) != 0x0L) {
            TextViewUtils.setTextWatcher(this.nameInput, null, this.textWatcher);
            this.button.setOnClickListener(this.clickListener);
            final MaterialButton button = this.button;
            ViewUtils.setButtonIcon(button, 2131165385, button, Icons.actionIcon);
            CheckedBindingAdapter.setCheckedListener(this.enabledCheckBox, this.checkedListener);
        }
        if ((n & 0x8420L) != 0x0L) {
            // The same selected flag drives both cards, through visibleOrGone for bucketCard and
            // visibleOrInvisible for cv.
            VisibilityBindingAdapter.visibleOrGone(this.bucketCard, selected);
            VisibilityBindingAdapter.visibleOrInvisible(this.cv, selected);
        }
        // Each child write checks only its own variable's bit plus 0x8000, so replacing one
        // fragment or view model touches only that child.
        if ((n & 0xA000L) != 0x0L) {
            this.infoPanel.setFragment(setupFragment);
        }
        if ((n & 0x8200L) != 0x0L) {
            this.infoPanel.setViewModel(registrationModel);
        }
        if ((n & 0xC040L) != 0x0L) {
            VisibilityBindingAdapter.visibleOrGone(this.labelText, loading);
            VisibilityBindingAdapter.visibleOrGone(this.container, loading);
            CheckedBindingAdapter.setChecked(this.enabledCheckBox, loadingValue);
        }
        if ((n & 0x9000L) != 0x0L) {
            this.deleteRow.setFragment(bucketFragment);
        }
        if ((n & 0x8800L) != 0x0L) {
            this.deleteRow.setViewModel(bucketModel);
        }
        if ((n & 0xC001L) != 0x0L) {
            this.enabledCheckBox.setEnabled(enabled);
        }
        if (n5 != 0L) {
            VisibilityBindingAdapter.visibleOrInvisible(this.enabledCheckBox, showCheckBox);
        }
        // Children run after their variables were pushed above, so they bind this pass's values.
        executeBindingsOn(this.deleteRow);
        executeBindingsOn(this.infoPanel);
        executeBindingsOn(this.priceRow);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this binding or any of the three children has dirty
            // bits.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.deleteRow.hasPendingBindings()) {
            return true;
        }
        if (this.infoPanel.hasPendingBindings()) {
            return true;
        }
        if (this.priceRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768L;
        }
        // Children are invalidated too, so a full rebind here also fully rebinds the included
        // layouts.
        this.deleteRow.invalidateAll();
        this.infoPanel.invalidateAll();
        this.priceRow.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot-to-bit map: 0 position 0x1, 1 0x2, 2 0x4, 3 suggestions 0x8, 4 hint 0x10, 5
        // selected 0x20, 6 loading 0x40, 7 label 0x80, 8 0x100; only field id 0 counts.
        switch (n) {
            default: {
                return false;
            }
            case 8: {
                final OptionFormBinding amountField = (OptionFormBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeSetupStepLabelValue(n2);
            }
            case 6: {
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeSetupStepLoading(n2);
            }
            case 5: {
                final ObservableBoolean observableBoolean = (ObservableBoolean)o;
                return this.onChangeStepIsSelected(n2);
            }
            case 4: {
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeSetupStepEnabled(n2);
            }
            case 3: {
                final ObservableList observableList = (ObservableList)o;
                return this.onChangeSetupStepSuggestions(n2);
            }
            case 2: {
                final BaseItemBinding2 dateField = (BaseItemBinding2)o;
                return this.onChangeNumberPriceValue(n2);
            }
            case 1: {
                final SwitchRowBinding alphaNumericInputBinding = (SwitchRowBinding)o;
                return this.onChangeNumberFieldValue(n2);
            }
            case 0: {
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeSetupStepPosition(n2);
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so their LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.deleteRow.setLifecycleOwner(lifecycleOwner);
        this.infoPanel.setLifecycleOwner(lifecycleOwner);
        this.priceRow.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void setRegistrationModel(final WeightUnitViewModel2 registrationModel) {
        // Every setter follows one pattern: store the value, set its bit under the lock, notify
        // its property id and schedule a rebind; 107 matches the id that setVariable routes here.
        this.registrationModel = registrationModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(107);
        this.requestRebind();
    }
    
    @Override
    public final void setBucketModel(final SowCardViewModel2 bucketModel) {
        this.bucketModel = bucketModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(151);
        this.requestRebind();
    }
    
    @Override
    public final void setFeedRegistration(final StatusProvider setupBucketListener) {
        // The StatusProvider must be a FeedRegistrationSetupBucketFragment, or this cast throws
        // ClassCastException; it is stored as setupFragment and later handed to infoPanel.
        this.setupFragment = (FeedRegistrationSetupBucketFragment)setupBucketListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(208);
        this.requestRebind();
    }
    
    @Override
    public final void setSetupModel(final AnimalNameViewModel setupStep) {
        this.setupStep = setupStep;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }
    
    @Override
    public final void setStepModel(final FlagViewModel feedModel) {
        this.feedModel = feedModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(216);
        this.requestRebind();
    }
    
    public final boolean onChangeNumberFieldValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeNumberPriceValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeSetupStepPosition(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeSetupStepSuggestions(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeSetupStepLabelValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeSetupStepEnabled(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeSetupStepLoading(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeStepIsSelected(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void onItemClick(final View view, final int n) {
        // A click restarts scanning on bucketFragment; with no fragment set, the click does
        // nothing.
        final AbstractWeighingFragment bucketFragment = this.bucketFragment;
        if (bucketFragment != null) {
            bucketFragment.restartScanning();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 107, 151, 208, 209 and 216; a non-null value of the wrong type
        // makes the setter's cast throw.
        boolean variableSet = true;
        if (107 == variableId) {
            setRegistrationModel((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setBucketModel((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            setFeedRegistration((StatusProvider) variable);
        } else if (209 == variableId) {
            setSetupModel((AnimalNameViewModel) variable);
        } else if (216 == variableId) {
            setStepModel((FlagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
