/*
 * Keeps a location-selection form in step with a LocationViewModel and an ActionItemModel that
 * signals pending input. Setters and change callbacks only OR bits into dirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * sources they mark, derives visibility, checked and enabled states, and then runs the two
 * included child bindings. Observers are re-registered on each read, so swapping the view model
 * moves every subscription to the new objects. onItemClick turns button clicks into a search or a
 * recipient selection through the view model's api fragment.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.actions.ActionItemModel;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.cache.holder.DialogUtils;
import app.farm.util.StringUtils;
import app.icons2.Icons;
import app.icons2.TextIcons;
import app.model.TransportRecipient;
import app.pigs.LocationViewModel;
import app.pigs.SelectionViewModel3;
import app.session.Session;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.TransportRecipientSearchFragment;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the location editor, with two included layouts wired in as headerView and statusView. Each
 * low bit of dirtyFlags marks one watched source, and the number matches its case in O(): 0x1
 * details (0), 0x2 status loading (1), 0x4 pending input (2), 0x8 location text (3), 0x10 header
 * (4), 0x20 locations loading (5), 0x40 status (6), 0x80 details loading (7). 0x200 is the
 * full-bind bit from invalidateAll(). Bits from 0x400 upward are only added inside E() to record which branch
 * a value took.
 */
public final class CustomerLocationBinding3 extends EditFormBinding4 implements ItemClickCallback {
    /**
     * Describes fourteen view slots, the same count passed to mapBindings. The container in slot 3
     * holds two included layouts, placed in slots 11 and 12.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Only the text input layout needs an id lookup, and it goes into slot 13.
     */
    public static final SparseIntArray viewsWithIds;
    public final TextView infoText;
    public final CheckBox checkBox;
    /**
     * Built with id 0 and attached to the checkbox as its change listener during the full bind.
     */
    public final ToggleStateListener checkBoxListener;
    public final TextView subtitleText;
    /**
     * Built with id 1 and attached to inputField as its text watcher during the full bind.
     */
    public final ToggleStateListener editTextListener;
    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor replaces this with
     * 0x200.
     */
    public long dirtyFlags = -1L;
    /**
     * Set on saveButton. It is built with 2, the same number onItemClick handles as the select
     * branch.
     */
    public final ClickDispatcher onClickListener;
    /**
     * Set on cancelButton. It is built with 1, the same number onItemClick handles as the search
     * branch.
     */
    public final ClickDispatcher secondClickListener;
    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includes = includedLayouts;
        // From the constructor's casts, slot 11 becomes headerView (a SwitchRowBinding) and slot
        // 12 becomes statusView (a CustomerLocationBinding2).
        includedLayouts.setIncludes(3, new String[]{"partial_alpha_numeric_input_type", "list_item_customer_location"}, new int[]{11, 12}, new int[]{R.layout.partial_alpha_numeric_input_type, R.layout.list_item_customer_location});
        SparseIntArray idMap = new SparseIntArray();
        viewsWithIds = idMap;
        idMap.put(R.id.til_customer_location, 13);
    }
    public CustomerLocationBinding3(View view) {
        // mapBindings walks the view tree once and fills an array of fourteen slots, which the
        // private constructor then unpacks.
        this(view, ViewDataBinding.mapBindings(null, view, 14, includes, viewsWithIds));
    }

    private CustomerLocationBinding3(View view, Object[] objArr) {
        // The argument order must match the superclass constructor. The indexes refer to the slot
        // numbers declared in the static block.
        super(null, view, (SwitchRowBinding) objArr[11], (MaterialButton) objArr[2], (LinearLayout) objArr[10], (LinearLayout) objArr[5], (CustomerLocationBinding2) objArr[12], (TextView) objArr[7], (TextInputEditText) objArr[4], (MaterialButton) objArr[1]);
        this.checkBoxListener = new ToggleStateListener(this, 0);
        this.editTextListener = new ToggleStateListener(this, 1);
        TextInputLayout locationInputLayout = (TextInputLayout) objArr[13];
        ViewDataBinding header = this.headerView;
        if (header != null) {
            // Registers the included binding as a child of this binding. The null check guards
            // against a slot that mapBindings did not fill.
            setContainedBinding(header);
        }
        saveButton.setTag(null);
        firstPanel.setTag(null);
        secondPanel.setTag(null);
        ViewDataBinding status = this.statusView;
        if (status != null) {
            setContainedBinding(status);
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[3]).setTag(null);
        // Slots 6, 8 and 9 are held only by this class, not by the superclass.
        TextView infoView = (TextView) objArr[6];
        this.infoText = infoView;
        infoView.setTag(null);
        CheckBox checkBoxView = (CheckBox) objArr[8];
        this.checkBox = checkBoxView;
        checkBoxView.setTag(null);
        TextView subtitleView = (TextView) objArr[9];
        this.subtitleText = subtitleView;
        subtitleView.setTag(null);
        hintView.setTag(null);
        inputField.setTag(null);
        cancelButton.setTag(null);
        setRootTag(view);
        this.onClickListener = new ClickDispatcher(2, 0, this);
        this.secondClickListener = new ClickDispatcher(1, 0, this);
        // Must stay after both ClickDispatchers are created. The 0x200 bit set by invalidateAll() makes the
        // first E() pass attach them, and they would still be null if this ran earlier.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and zeroing the flags together means any change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        androidx.lifecycle.LiveData pendingData = this.pendingInput;
        LocationViewModel state = this.editorState;
        // 0x30c covers pending input (0x4), location text (0x8), the view model (0x100) and a full
        // bind (0x200). These are every source that showInfo depends on.
        long pendingDirty = dirty & 0x30cL;
        Boolean pendingValue;
        boolean pendingSet;
        if (pendingDirty != 0L) {
            if (pendingData != null) {
                pendingValue = (Boolean) pendingData.getValue();
            } else {
                pendingValue = null;
            }
            // A null LiveData or a null value unboxes to false. For example, with no pending input
            // set, pendingSet is false and bit 0x400 is recorded.
            pendingSet = ViewDataBinding.safeUnbox(pendingValue);
            if (pendingDirty != 0L) {
                dirty |= pendingSet ? 2048L : 1024L;
            }
        } else {
            pendingValue = null;
            pendingSet = false;
        }
        boolean noRecipient;
        boolean hasRecipient;
        ObservableBoolean statusLoading;
        androidx.lifecycle.LiveData locationData;
        String text;
        boolean locationsBusy;
        SelectionViewModel3 filter;
        ObservableBoolean detailsLoading;
        boolean detailsBusy;
        boolean statusBusy;
        // 0x3ab joins every bit that reads from the view model: 0x1, 0x2, 0x8, 0x20, 0x80, 0x100
        // and 0x200.
        if ((0x3abL & dirty) != 0L) {
            if ((0x383L & dirty) != 0L) {
                androidx.lifecycle.LiveData details;
                if (state != null) {
                    details = state.locationDetails;
                } else {
                    details = null;
                }
                // Slot 0 now observes the current details LiveData. Its changes come back through
                // onFieldChange case 0, which sets 0x1.
                updateLiveDataRegistration(0, details);
                TransportRecipient recipient;
                if (details != null) {
                    recipient = (TransportRecipient) details.getValue();
                } else {
                    recipient = null;
                }
                long recipientDirty = dirty & 0x381L;
                if (recipientDirty != 0L) {
                    noRecipient = recipient == null;
                    if (recipientDirty != 0L) {
                        // 0x80000 records that there is no recipient and 0x40000 records that
                        // there is one. 0x8000 and 0x4000 below record hasRecipient the same way.
                        dirty |= noRecipient ? 524288L : 262144L;
                    }
                } else {
                    noRecipient = false;
                }
                hasRecipient = recipient != null;
                if ((dirty & 0x381L) != 0L) {
                    dirty |= hasRecipient ? 32768L : 16384L;
                }
                if ((dirty & 0x303L) != 0L) {
                    // 0x100000 marks that recipientOrBusy will fall through to statusBusy. It
                    // makes the second stage re-read status loading.
                    if (hasRecipient) {
                        dirty |= 0x200000L;
                    } else {
                        dirty |= 0x100000L;
                    }
                }
            } else {
                hasRecipient = false;
                noRecipient = false;
            }
            if ((dirty & 0x302L) != 0L) {
                if (state != null) {
                    statusLoading = state.statusLoading;
                } else {
                    statusLoading = null;
                }
                // Slot 1 now observes the status flag. This drives the checkbox state and the save
                // and cancel buttons.
                updateRegistration(1, statusLoading);
                if (statusLoading != null) {
                    statusBusy = statusLoading.get();
                } else {
                    statusBusy = false;
                }
            } else {
                statusLoading = null;
                statusBusy = false;
            }
            if ((dirty & 0x308L) != 0L) {
                if (state != null) {
                    locationData = state.locationData;
                } else {
                    locationData = null;
                }
                updateLiveDataRegistration(3, locationData);
                if (locationData != null) {
                    text = (String) locationData.getValue();
                } else {
                    text = null;
                }
            } else {
                locationData = null;
                text = null;
            }
            long loadingDirty = dirty & 0x328L;
            if (loadingDirty != 0L) {
                ObservableBoolean locationsLoading;
                if (state != null) {
                    locationsLoading = state.locationsLoading;
                } else {
                    locationsLoading = null;
                }
                updateRegistration(5, locationsLoading);
                if (locationsLoading != null) {
                    locationsBusy = locationsLoading.get();
                } else {
                    locationsBusy = false;
                }
                if (loadingDirty != 0L) {
                    dirty |= locationsBusy ? 8192L : 4096L;
                }
            } else {
                locationsBusy = false;
            }
            // The filter is fetched only when the view model is swapped or on a full bind. It is
            // the sole value handed to statusView.
            filter = (dirty & 0x300L) != 0L && state != null ? state.locationFilter : null;
            long detailsDirty = dirty & 0x388L;
            if (detailsDirty != 0L) {
                if (state != null) {
                    detailsLoading = state.detailsLoading;
                } else {
                    detailsLoading = null;
                }
                updateRegistration(7, detailsLoading);
                if (detailsLoading != null) {
                    detailsBusy = detailsLoading.get();
                } else {
                    detailsBusy = false;
                }
                if (detailsDirty != 0L) {
                    // 0x10000 means details are idle, so textBlank must be computed later. 0x20000
                    // means they are busy, so searchEnabled is false whatever the text is.
                    if (detailsBusy) {
                        dirty |= 0x20000L;
                    } else {
                        dirty |= 0x10000L;
                    }
                }
            } else {
                detailsLoading = null;
                detailsBusy = false;
            }
        } else {
            locationData = null;
            text = null;
            detailsLoading = null;
            locationsBusy = false;
            hasRecipient = false;
            statusLoading = null;
            filter = null;
            noRecipient = false;
            statusBusy = false;
            detailsBusy = false;
        }
        boolean hasText;
        // 0x145800 gathers the branch bits whose outcome needs a value not yet read. The second
        // stage fetches those values here and repeats the registration each time.
        if ((dirty & 0x145800L) != 0L) {
            if ((dirty & 0x100000L) != 0L) {
                if (state != null) {
                    statusLoading = state.statusLoading;
                }
                updateRegistration(1, statusLoading);
                if (statusLoading != null) {
                    statusBusy = statusLoading.get();
                }
            }
            // 0x800 (pending set) or 0x1000 (locations idle) means the text length matters.
            if ((dirty & 0x1800L) != 0L) {
                if (state != null) {
                    locationData = state.locationData;
                }
                updateLiveDataRegistration(3, locationData);
                if (locationData != null) {
                    text = (String) locationData.getValue();
                }
                // For a null or empty text the length used is 0, so hasText is false. For "A1" the
                // length is 2, so hasText is true.
                hasText = (text != null ? text.length() : 0) > 0;
            } else {
                hasText = false;
            }
            // 0x44000 covers both recipient outcomes. Details loading is therefore re-read
            // whenever the recipient bits were computed, and the busy or idle bit is recorded
            // again.
            if ((dirty & 0x44000L) != 0L) {
                if (state != null) {
                    detailsLoading = state.detailsLoading;
                }
                updateRegistration(7, detailsLoading);
                if (detailsLoading != null) {
                    detailsBusy = detailsLoading.get();
                }
                if ((dirty & 0x388L) != 0L) {
                    if (detailsBusy) {
                        dirty |= 0x20000L;
                    } else {
                        dirty |= 0x10000L;
                    }
                }
            }
        } else {
            hasText = false;
        }
        long pendingMask = dirty & 0x30cL;
        // The info text shows only when input is pending and the location text is non-empty. For
        // example, pending true with "B2" shows it, and pending false hides it for any text.
        boolean showInfo = pendingMask != 0L && pendingSet ? hasText : false;
        long loadingMask = dirty & 0x328L;
        // From here on the flag also covers a running locations load
        if (loadingMask != 0L) {
            if (locationsBusy) {
                hasText = true;
            }
        } else {
            hasText = false;
        }
        long recipientMask = dirty & 0x381L;
        boolean hideSecondPanel;
        boolean hideStatus;
        if (recipientMask != 0L) {
            // With a recipient present and details idle, the second panel is hidden and the status
            // view is shown. While details are loading, both are hidden.
            hideSecondPanel = hasRecipient ? true : detailsBusy;
            hideStatus = noRecipient ? true : detailsBusy;
        } else {
            hideSecondPanel = false;
            hideStatus = false;
        }
        long buttonMask = dirty & 0x303L;
        boolean recipientOrBusy;
        if (buttonMask != 0L) {
            // The save button shows, and the cancel button hides, once a recipient exists or the
            // status flag is set.
            if (hasRecipient) {
                recipientOrBusy = true;
            } else {
                recipientOrBusy = statusBusy;
            }
        } else {
            recipientOrBusy = false;
        }
        boolean textBlank;
        // Blank text matters only when details are idle, which bit 0x10000 records. Otherwise
        // textBlank stays false and goes unused.
        if ((dirty & 0x10000L) != 0L) {
            if (state != null) {
                locationData = state.locationData;
            }
            updateLiveDataRegistration(3, locationData);
            if (locationData != null) {
                text = (String) locationData.getValue();
            }
            textBlank = StringUtils.isBlank(text);
        } else {
            textBlank = false;
        }
        long searchMask = dirty & 0x388L;
        // Search is enabled only when details are idle and the text is not blank. Idle details
        // with "  " disable it, and idle details with "C3" enable it.
        boolean searchEnabled = searchMask != 0L ? !(detailsBusy ? true : textBlank) : false;
        // Bit 0x200 is only set by invalidateAll(), so listeners and icons are bound once
        if ((0x200L & dirty) != 0L) {
            // These listeners and icons are set only on the full-bind bit. They refer to fields
            // that are final after construction.
            this.saveButton.setOnClickListener(this.onClickListener);
            CompoundDrawableHelper.setButtonIcon(this.saveButton, Icons.SELECT, null);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkBoxListener);
            CompoundDrawableHelper.setStartIcon(this.hintView, TextIcons.INFO, null, null);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.editTextListener);
            this.cancelButton.setOnClickListener(this.secondClickListener);
            CompoundDrawableHelper.setButtonIcon(this.cancelButton, Icons.SEARCH, null);
        }
        if (buttonMask != 0L) {
            VisibilityBindingAdapter.showIf(this.saveButton, recipientOrBusy);
            VisibilityBindingAdapter.hideIf(this.cancelButton, recipientOrBusy);
        }
        if ((0x380L & dirty) != 0L) {
            // The first panel is visible only while details are loading.
            VisibilityBindingAdapter.showIf(this.firstPanel, detailsBusy);
        }
        if (recipientMask != 0L) {
            VisibilityBindingAdapter.hideIf(this.secondPanel, hideSecondPanel);
            // Hides the whole included status layout through its root view.
            VisibilityBindingAdapter.hideIf(this.statusView.getRoot(), hideStatus);
        }
        if ((dirty & 0x300L) != 0L) {
            // Passes the possibly null filter into the status child binding. The child binds it
            // when executeBindingsOn runs below.
            this.statusView.setItem(filter);
        }
        if (pendingMask != 0L) {
            VisibilityBindingAdapter.showIf(this.infoText, showInfo);
        }
        if ((dirty & 0x302L) != 0L) {
            // The checkbox's checked state follows the status loading flag.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, statusBusy);
        }
        if (loadingMask != 0L) {
            VisibilityBindingAdapter.hideIf(this.checkBox, hasText);
            VisibilityBindingAdapter.hideIf(this.subtitleText, hasText);
        }
        if ((0x204L & dirty) != 0L) {
            // The nullable Boolean is passed through unboxed, so the adapter decides what to do
            // with a null.
            VisibilityBindingAdapter.hideIf(this.hintView, pendingValue);
        }
        if ((dirty & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, text);
        }
        if (searchMask != 0L) {
            this.cancelButton.setEnabled(searchEnabled);
        }
        // Children are bound after this binding's own views, so the filter set above reaches
        // statusView in the same pass.
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.statusView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all earlier bits with just the full-bind bit. executeBindings treats that
            // bit as "everything changed".
            this.dirtyFlags = 512L;
        }
        // The children must be invalidated too, because their own flags are separate from this
        // binding's flags.
        this.headerView.invalidateAll();
        this.statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData details = (androidx.lifecycle.LiveData) object;
                return onChangeLiveData0(fieldId);
            }
            case 1: {
                ObservableBoolean statusLoading = (ObservableBoolean) object;
                return onChangeLiveData1(fieldId);
            }
            case 2: {
                ActionItemModel pending = (ActionItemModel) object;
                return onChangeViewModel(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData locationData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLiveData3(fieldId);
            }
            case 4: {
                SwitchRowBinding header = (SwitchRowBinding) object;
                return onChangeLiveData4(fieldId);
            }
            case 5: {
                ObservableBoolean locationsLoading = (ObservableBoolean) object;
                return onChangeLiveData5(fieldId);
            }
            case 6: {
                CustomerLocationBinding2 status = (CustomerLocationBinding2) object;
                return onChangeLiveData6(fieldId);
            }
            case 7: {
                ObservableBoolean detailsLoading = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 7 sets 0x80, which re-evaluates the first panel, the second panel,
                        // the status view and the search button.
                        this.dirtyFlags |= 0x80L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Passes the owner on to both children so that their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(owner);
        this.headerView.setLifecycleOwner(owner);
        this.statusView.setLifecycleOwner(owner);
    }

    @Override
    public final void setPendingInput(ActionItemModel pendingInput) {
        // The registration happens before the field is stored, so slot 2 starts observing the new
        // object right away.
        updateLiveDataRegistration(2, pendingInput);
        this.pendingInput = pendingInput;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 91 is the same id that setVariable accepts for pending input.
        notifyPropertyChanged(91);
        requestRebind();
    }

    /**
     * Slot 4 (headerView) sets 0x10. No mask in executeBindings includes 0x10, so the only effect
     * is a pass that runs the child bindings.
     */
    public final boolean onChangeLiveData4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (pending input) sets 0x4, which re-evaluates the info text and the hint.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (statusView) sets 0x40. As with 0x10, none of this binding's own views read that bit.
     */
    public final boolean onChangeLiveData6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (location text) sets 0x8. This refreshes the input text, the info text, the checkbox
     * and subtitle visibility, and the search button.
     */
    public final boolean onChangeLiveData3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (status loading) sets 0x2. This updates the checkbox state and the save and cancel
     * buttons.
     */
    public final boolean onChangeLiveData1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (locations loading) sets 0x20, which affects only the checkbox and subtitle
     * visibility.
     */
    public final boolean onChangeLiveData5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (location details) sets 0x1. This re-evaluates the recipient-driven visibility and
     * the buttons.
     */
    public final boolean onChangeLiveData0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int callbackId) {
        if (callbackId != 1) {
            if (callbackId == 2) {
                LocationViewModel state = this.editorState;
                if (state != null) {
                    androidx.lifecycle.LiveData details = state.locationDetails;
                    if (details != null) {
                        TransportRecipient recipient = (TransportRecipient) details.getValue();
                        TransportRecipientSearchFragment api = state.api;
                        if (api != null) {
                            // With no recipient, selection is refused and a message is shown if
                            // the session is restricted for this context or the settings disallow
                            // an empty selection. Otherwise a null recipient is passed through to
                            // selectRecipient.
                            if (recipient == null && (Session.instance.isRestricted(api.requireContext()) || !api.getViewModel().settings.allowEmptySelection)) {
                                DialogUtils.showMessage(api.requireContext(), R.string.msg_select_input_value);
                                return;
                            }
                            api.selectRecipient(recipient, false);
                            return;
                        }
                    }
                }
            }
        } else {
            LocationViewModel state = this.editorState;
            if (state != null) {
                androidx.lifecycle.LiveData locationData = state.locationData;
                if (locationData != null) {
                    String query = (String) locationData.getValue();
                    TransportRecipientSearchFragment api = state.api;
                    if (api != null) {
                        // Passes the query as read, which may be null, and always uses true for
                        // the second argument.
                        api.searchRecipient(query, true);
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (91 == variableId) {
            setPendingInput((ActionItemModel) variable);
        } else if (209 == variableId) {
            setVm((LocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model itself is not observed. Setting 0x100 instead makes the next pass re-read
     * every field of the view model and move each registration to the new objects.
     */
    public final void setVm(LocationViewModel vm) {
        this.editorState = vm;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
