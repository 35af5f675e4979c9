/*
 * Binds a card layout of thirteen views to two boolean variables, a PendingTransportViewModel item
 * and three LiveData sources: the item's loading and selected values and the inherited viewModel.
 * Setters and LiveData callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. Bits 0x1, 0x2 and 0x4 mark the three LiveData values, 0x8, 0x10 and 0x20
 * the three variables, and 0x40 a full rebind. Higher bits, set only on the pass's local copy,
 * record which branch of a derived boolean was taken.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.actions.ActionItemModel;
import app.pigs.PendingTransportViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * The buttons at slots 10, 9 and 8 are passed to the superclass constructor; the other views are
 * held in the fields below.
 */
public final class FeederCardBinding extends ActionButtonsBinding5 {

    /**
     * Filled by the static block at the end of the class; it maps the one view that is located by
     * id to its slot in the mapped array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout actionsLayout;
    public final LinearLayout detailsLayout;
    public final TextView infoText;
    public final LinearLayoutCompat leftColumn;
    public final TextView footerText;
    public final LinearLayoutCompat rightColumn;
    /**
     * Pending-change bits, read and written under synchronized (this) once construction is done.
     */
    public long dirtyFlags;

    /// # Constructor
    /// @param view The root [View] of the layout
    public FeederCardBinding(final View view) {
        // mapBindings walks the view tree and fills a 13-slot array: tagged views by their binding
        // tags, and slot 12 through VIEW_IDS. The private constructor then takes each view from it
        // by index.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, FeederCardBinding.VIEW_IDS));
    }

    private FeederCardBinding(final View view, final Object[] viewRefs) {
        super(
            null, view,
            (Button)viewRefs[10],
            (Button)viewRefs[9],
            (Button)viewRefs[8]
        );
        // invalidateAll() at the end of the constructor replaces this value with 0x40.
        this.dirtyFlags = -1L;

        MaterialCardView cardView = (MaterialCardView) viewRefs[12];
        ((ScrollView)viewRefs[0]).setTag(null);
        detailsLayout = (LinearLayout)viewRefs[1];
        detailsLayout.setTag(null);
        titleText = (TextView)viewRefs[11];
        titleText.setTag(null);
        subtitleText = (TextView)viewRefs[2];
        subtitleText.setTag(null);
        actionsLayout = (LinearLayout)viewRefs[3];
        actionsLayout.setTag(null);
        infoText = (TextView)viewRefs[4];
        infoText.setTag(null);
        leftColumn = (LinearLayoutCompat)viewRefs[5];
        leftColumn.setTag(null);
        rightColumn = (LinearLayoutCompat)viewRefs[6];
        rightColumn.setTag(null);
        footerText = (TextView)viewRefs[7];
        footerText.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        thirdButton.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(view);
        // Sets only bit 0x40, which every mask contains, so the first pass runs every block,
        // including the one-time icon setup.
        invalidateAll();
    }

    /// Applies the pending changes, selected by the dirty flags, to the views
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear in one locked step so that a change arriving during this pass sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Snapshot the variables so the whole pass works on one consistent set of inputs.
        boolean isLoading = this.isVisibleFlag;
        boolean hasSecondaryText = this.isEnabledFlag;
        LiveData scanField = this.viewModel;
        PendingTransportViewModel pending = this.item;
        boolean isEnabled = false;
        // 0x65 covers a full rebind, a new item, a viewModel change and a loading change; each can
        // alter the third button's enabled state, which depends on the viewModel value.
        long scanMask = dirtyFlags & 0x65L;
        Boolean scanValue;
        boolean idleState;
        if (scanMask != 0L) {
            // Registering again on each pass keeps the observer on the current viewModel LiveData;
            // its changes come back through onFieldChange as field 2.
            updateLiveDataRegistration(2, scanField);
            if (scanField != null) {
                scanValue = (Boolean)scanField.getValue();
            } else {
                scanValue = null;
            }
            // safeUnbox turns null into false, so a missing viewModel, or one with no value,
            // counts as false.
            idleState = safeUnbox(scanValue);
            if (scanMask != 0L) {
                // 0x1000 records a true viewModel value and 0x800 a false one; the enabled-state
                // block below only acts under 0x1000.
                if (idleState) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            scanValue = null;
            idleState = false;
        }

        LiveData loadingField;
        Boolean selectedValue;
        boolean isIdle;
        String idleText;
        CharSequence dateValue;
        boolean hasData;
        boolean noData;
        String secondaryText;
        // 0x63 covers a full rebind, a new item, and a loading or selected change; every value
        // derived from the item's two LiveData sources is computed here.
        if ( (dirtyFlags & 0x63L) != 0L ) {
            long loadingMask = dirtyFlags & 0x61L;
            if (loadingMask != 0L) {
                // With no item both LiveData references are null, so loading reads as false and
                // selected as absent.
                loadingField = pending != null ? pending.loading : null;
                updateLiveDataRegistration(0, loadingField);
                selectedValue = loadingField != null ? (Boolean)loadingField.getValue() : null;
                isIdle = safeUnbox(selectedValue);
                if (loadingMask != 0L) {
                    // 256 (0x100) marks loading true and 128 (0x80) marks it false.
                    dirtyFlags |= isIdle ? 256L : 128L;
                }
                // The second button's text is one of two string resources, chosen by the loading
                // value.
                idleText = secondButton.getResources().getString(
                    isIdle ? 2131886614 : 2131887456
                );
            } else {
                loadingField = null;
                selectedValue = null;
                idleText = null;
                isIdle = false;
            }
            // Registered as field 1, so selected changes arrive through onFlagChanged and set bit
            // 0x2.
            LiveData dateField = pending != null ? pending.selected : null;
            updateLiveDataRegistration(1, dateField);
            dateValue = dateField != null ? (CharSequence)dateField.getValue() : null;
            // Any non-null value, even empty text, counts as data; hasData and noData are always
            // opposite.
            hasData = dateValue != null;
            noData = dateValue == null;
            if ( (dirtyFlags & 0x62L) != 0L ) {
                dirtyFlags |= hasData ? 16384L : 8192L;
            }
            if ( (dirtyFlags & 0x63L) != 0L ) {
                dirtyFlags |= hasData ? 65536L : 32768L;
            }
            if ( (dirtyFlags & 0x63L) != 0L ) {
                dirtyFlags |= noData ? 1024L : 512L;
            }
            if ( (dirtyFlags & 0x62L) != 0L ) {
                // The third button's text is one of two string resources, chosen by whether
                // selected holds a value.
                secondaryText = thirdButton.getResources().getString(
                    hasData ? 2131888079 : 2131888888
                );
            } else {
                secondaryText = null;
            }
        } else {
            secondaryText = null;
            loadingField = null;
            selectedValue = null;
            idleText = null;
            dateValue = null;
            hasData = false;
            isIdle = false;
            noData = false;
        }

        // The third button is only enabled while not loading
        boolean enabledWhenIdle;
        // 0x9200 joins the branch bits 0x8000 (no data), 0x1000 (viewModel true) and 0x200 (data
        // present). Loading is therefore read again here even when the 0x63 block was skipped, for
        // example when only the viewModel value changed and it is now true.
        if ( (dirtyFlags & 0x9200L) != 0L ) {
            if (pending != null) {
                loadingField = pending.loading;
            }
            updateLiveDataRegistration(0, loadingField);
            if (loadingField != null) {
                selectedValue = (Boolean)loadingField.getValue();
            }
            isIdle = safeUnbox(selectedValue);
            if ( (dirtyFlags & 0x61L) != 0L ) {
                if (isIdle) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ( (dirtyFlags & 0x1000L) != 0L ) {
                // With the viewModel value true and loading false this yields true; with loading
                // true it yields false.
                enabledWhenIdle = !isIdle;
            } else {
                enabledWhenIdle = false;
            }
        } else {
            enabledWhenIdle = false;
        }

        long visibilityMask = dirtyFlags & 0x63L;
        boolean showActions;
        boolean showDetails;
        if (visibilityMask != 0L) {
            // Example: selected null and loading false give showActions true and showDetails
            // false; a selected value with loading true makes both true.
            showActions = noData ? true : isIdle;
            showDetails = hasData ? true : isIdle;
        } else {
            showActions = false;
            showDetails = false;
        }
        long enabledMask = dirtyFlags & 0x65L;
        // isEnabled stays false unless the viewModel value is true, so the third button also needs
        // that value set.
        if (enabledMask != 0L && idleState) {
            isEnabled = enabledWhenIdle;
        }

        if (visibilityMask != 0L) {
            VisibilityBindingAdapter.setVisibleOrInvisible(detailsLayout, showDetails);
            VisibilityBindingAdapter.setVisibleOrInvisible(actionsLayout, showActions);
        }
        if ( (dirtyFlags & 0x48L) != 0L ) {
            // titleText and firstButton follow isVisibleFlag; they update on a full rebind or
            // after setSecondState (bit 0x8).
            VisibilityBindingAdapter.setVisibleOrGone(titleText, isLoading);
            VisibilityBindingAdapter.setVisibleOrGone(firstButton, isLoading);
        }
        if ( (dirtyFlags & 0x50L) != 0L ) {
            // subtitleText follows isEnabledFlag and updates after setFirstState (bit 0x10).
            VisibilityBindingAdapter.setVisibleOrGone(subtitleText, hasSecondaryText);
        }
        // Icons and tints depend on no variable, so they are applied only on a full rebind.
        if ( (dirtyFlags & 0x40L) != 0L ) {
            TextView target = subtitleText;
            FontAwesomeIcon infoIcon = Icons.info;
            ViewUtils.setIconWithColor(
                target,
                2131100987,
                target,
                infoIcon,
                null
            );
            TextView info = infoText;
            CompoundDrawableHelper.setDrawableStartTinted(
                info,
                infoIcon,
                null,
                ColorStateList.valueOf(ViewDataBinding.getColorFromResource(info, R.color.notification_sync_status))
            );
            CompoundDrawableHelper.setDrawableStart(footerText, Icons.footer, null, null);
        }
        if ( (dirtyFlags & 0x62L) != 0L ) {
            // infoText shows the selected value itself, which is null when no item is set.
            TextViewBindingAdapter.setText(infoText, dateValue);
            TextViewBindingAdapter.setText(thirdButton, secondaryText);
        }
        if ( (dirtyFlags & 0x61L) != 0L ) {
            // leftColumn receives the raw loading Boolean, which is null when there is no item or
            // the LiveData holds no value.
            VisibilityBindingAdapter.setVisibleOrGone(leftColumn, selectedValue);
            TextViewBindingAdapter.setText(secondButton, idleText);
        }
        if ( (dirtyFlags & 0x44L) != 0L ) {
            // rightColumn and footerText receive the raw viewModel Boolean, on a full rebind or a
            // viewModel change (0x44).
            VisibilityBindingAdapter.setVisibleOrInvisible(rightColumn, scanValue);
            VisibilityBindingAdapter.setVisibleOrInvisible(footerText, scanValue);
        }
        if (enabledMask != 0L) {
            thirdButton.setEnabled(isEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings.
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone selects every block, so any older bits add
            // nothing.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object mObserver, final int sourceIdx) {
        boolean changed = false;
        // Field ids match the updateLiveDataRegistration calls: 0 is loading, 1 is selected, 2 is
        // viewModel. A sourceIdx other than 0 is ignored and returns false.
        switch (localFieldId) {
            case 0:
                MutableLiveData loading = (MutableLiveData)mObserver;
                return onBoolChanged(sourceIdx);
            case 1:
                MutableLiveData selected = (MutableLiveData)mObserver;
                return onFlagChanged(sourceIdx);
            case 2:
                final ActionItemModel actionItemModel = (ActionItemModel)mObserver;
                if(sourceIdx == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    changed = true;
                }
                return changed;
        }
        return changed;
    }

    @Override
    public final void setFirstState(final boolean object) {
        // Store the value, mark bit 0x10, notify with the same id that setVariable dispatches on,
        // then schedule a pass.
        this.isEnabledFlag = object;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(71);
        requestRebind();
    }

    @Override
    public final void setSecondState(final boolean isVisibleFlag) {
        // Same sequence as setFirstState, using bit 0x8 and id 177.
        this.isVisibleFlag = isVisibleFlag;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(177);
        requestRebind();
    }

    @Override
    public final void setItem(final PendingTransportViewModel object) {
        // A new item sets 0x20, so the next pass re-reads and re-registers both of the item's
        // LiveData values.
        this.item = object;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(209);
        requestRebind();
    }

    ///
    /// Marks the selected value as dirty
    ///
    /// @param sourceIdx The index of the changed variable
    /// @return `true` when the change was handled
    ///
    public final boolean onFlagChanged(final int sourceIdx) {
        if(sourceIdx == 0) {
            synchronized (this) {
                // Bit 0x2 makes the next pass re-read selected and recompute the texts, visibility
                // and enabled state derived from it.
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    ///
    /// Marks the loading value as dirty
    ///
    /// @param sourceIdx The index of the changed variable
    /// @return `true` when the change was handled
    ///
    public final boolean onBoolChanged(final int sourceIdx) {
        if (sourceIdx == 0) {
            synchronized (this) {
                // Bit 0x1 is in every mask that reads loading.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    ///
    /// Maps view ids to their binding indices
    ///
    static {
        // Only the card view, slot 12, is located by id.
        VIEW_IDS.put(2131296338, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (71 == variableId) {
            setFirstState((boolean) variable);
        } else if (177 == variableId) {
            setSecondState((boolean) variable);
        } else if (209 == variableId) {
            setItem((PendingTransportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
