/*
 * Binds one distribution list item from four variables: a click handler, a picklist status,
 * pen-list fields and a label selection. From these and the LiveData they expose it sets texts,
 * visibilities, check state, progress and icons in the item's views. Each LiveData is registered
 * in a numbered observer slot; when one changes, onFieldChange maps the slot to a dirty bit, while
 * the setters mark their own bits and request a rebind. executeBindings then takes and clears the
 * dirty mask under the lock, reads only the values whose bits are set, and updates only the views
 * that depend on them; bit 0x1000 marks a full invalidation and makes every view update run.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.R;
import eu.renrinex.android.binding.ProgressBindingAdapter;

import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Picklist;
import app.model.state.PenListViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.ui4.ActivityClickHandler;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;

public final class DistributionItemBinding2 extends AbstractFormBinding {
    /**
     * Maps three views with no binding expressions to slots 13 to 15 of the 16-slot array that
     * mapBindings fills; slot 15 is the spinner handed to the parent.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout layout;
    public final CheckBox checkBox;
    public final ImageView icon;
    /**
     * Check-change listener, created with id 8 and this binding; it is attached to checkBox only
     * on a full invalidation.
     */
    public final InverseBindingDispatcher mOnCheckedCallback = new InverseBindingDispatcher(8, this);
    /**
     * Dirty mask: bits 0x1 to 0x80 stand for LiveData slots 0 to 7, bits 0x100 to 0x800 for the
     * four variables, 0x1000 for a full invalidation, and higher bits are set only inside
     * executeBindings to carry decisions between its steps. It starts with all bits set until the
     * constructor's invalidateAll replaces it with 0x1000.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.caption, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.spinner, 15);
    }

    public DistributionItemBinding2(View view) {
        // The slot count of 16 is the highest index used, 15, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private DistributionItemBinding2(View view, Object[] bindings) {
        // Slots 1 to 9 and 15 are handed to the parent, which exposes them as the named view
        // fields used below; slot 0 is the root ConstraintLayout.
        super(null, view, 8, (TextView) bindings[8], (MaterialCardView) bindings[7], (TextView) bindings[9],
                (MaterialCardView) bindings[1], (TextView) bindings[2], (TextView) bindings[4],
                (ImageView) bindings[3], (TextView) bindings[6], (ProgressBar) bindings[5], (Spinner) bindings[15]);
        // Clears the tag on each mapped view; mapBindings used these tags to find the views, and
        // from here on the views are reached through fields.
        this.titleText.setTag(null);
        this.firstCard.setTag(null);
        this.secondaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.layout = (LinearLayout) bindings[10];
        this.layout.setTag(null);
        this.checkBox = (CheckBox) bindings[11];
        this.checkBox.setTag(null);
        this.icon = (ImageView) bindings[12];
        this.icon.setTag(null);
        this.secondCard.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.iconImage.setTag(null);
        this.hintText.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(view);
        // Marks a full invalidation so that the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActivityClickHandler clickHandler = this.formOptions;
        PicklistViewModel status = this.formStatus;
        PenListViewModel fields = this.formFields;
        LabelViewModel selection = this.formSelection;
        boolean clickable;
        // Clickable only when the click handler or a full invalidation is pending and a handler
        // exists; with no handler the card is bound as not focusable.
        if((dirtyFlags & 0x1100L) != 0L && clickHandler != null) {
            clickable = true;
        }
        else {
            clickable = false;
        }
        Boolean selected;
        boolean checked;
        // 0x12A0 covers the status variable (0x200), its two LiveData slots (0x20 and 0x80) and a
        // full invalidation.
        if((0x12A0L & dirtyFlags) != 0L) {
            if((dirtyFlags & 0x1220L) != 0L) {
                androidx.lifecycle.LiveData selectedData;
                if(status != null) {
                    selectedData = status.selectedLiveData;
                }
                else {
                    selectedData = null;
                }
                // Registering again on every status change, with null when there is no status,
                // replaces whatever slot 5 observed before, so a replaced status stops driving
                // rebinds.
                this.updateLiveDataRegistration(5, selectedData);
                if(selectedData != null) {
                    selected = (Boolean)selectedData.getValue();
                }
                else {
                    selected = null;
                }
            }
            else {
                selected = null;
            }
            if((dirtyFlags & 0x1280L) != 0L) {
                androidx.lifecycle.LiveData flagData;
                if(status != null) {
                    flagData = status.flagLiveData;
                }
                else {
                    flagData = null;
                }
                this.updateLiveDataRegistration(7, flagData);
                // safeUnbox turns a null or missing flag into false, so the box stays unchecked
                // until the flag holds true.
                checked = ViewDataBinding.safeUnbox(flagData != null ? (Boolean)flagData.getValue() : null);
            }
            else {
                checked = false;
            }
        }
        else {
            selected = null;
            checked = false;
        }
        androidx.lifecycle.LiveData remainingData;
        Integer remaining;
        boolean remainingIsNull;
        Integer selectedCount;
        boolean noSession;
        Integer targetQuantity;
        boolean noTarget;
        String name;
        // 0x140F covers the fields variable (0x400), its four LiveData slots (0x1 to 0x8) and a
        // full invalidation.
        if((0x140FL & dirtyFlags) != 0L) {
            if((dirtyFlags & 0x1409L) != 0L) {
                if(fields != null) {
                    remainingData = fields.remaining;
                }
                else {
                    remainingData = null;
                }
                this.updateLiveDataRegistration(0, remainingData);
                if(remainingData != null) {
                    remaining = (Integer)remainingData.getValue();
                }
                else {
                    remaining = null;
                }
                remainingIsNull = remaining == null;
                // A null remaining count sets 0x40000 so that a later step reads the forced
                // LiveData as a fallback; a non-null count sets 0x20000 instead.
                if((dirtyFlags & 0x81409L) != 0L) {
                    if(remainingIsNull) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            else {
                remainingData = null;
                remaining = null;
                remainingIsNull = false;
            }
            if((dirtyFlags & 0x1402L) != 0L) {
                androidx.lifecycle.LiveData selectedCountData;
                if(fields != null) {
                    selectedCountData = fields.selected;
                }
                else {
                    selectedCountData = null;
                }
                this.updateLiveDataRegistration(1, selectedCountData);
                if(selectedCountData != null) {
                    selectedCount = (Integer)selectedCountData.getValue();
                }
                else {
                    selectedCount = null;
                }
            }
            else {
                selectedCount = null;
            }
            long sessionFlags = dirtyFlags & 0x1404L;
            if(sessionFlags != 0L) {
                androidx.lifecycle.LiveData sessionData;
                if(fields != null) {
                    sessionData = fields.session;
                }
                else {
                    sessionData = null;
                }
                this.updateLiveDataRegistration(2, sessionData);
                Picklist session;
                if(sessionData != null) {
                    session = (Picklist)sessionData.getValue();
                }
                else {
                    session = null;
                }
                noSession = session == null;
                if(session != null) {
                    name = session.getName();
                    // The target is an Integer that may be null; noTarget records this so the hint
                    // and progress bar can be hidden and maxProgress never unboxes null.
                    targetQuantity = session.getTargetQuantity();
                }
                else {
                    targetQuantity = null;
                    name = null;
                }
                noTarget = targetQuantity == null;
                if(sessionFlags != 0L) {
                    dirtyFlags |= noTarget ? 0x400000L : 0x200000L;
                }
            }
            else {
                name = null;
                targetQuantity = null;
                noSession = false;
                noTarget = false;
            }
        }
        else {
            remainingData = null;
            selectedCount = null;
            name = null;
            targetQuantity = null;
            noSession = false;
            remaining = null;
            remainingIsNull = false;
            noTarget = false;
        }
        // 0x1850 covers the selection variable (0x800), its first and second slots (0x10 and 0x40)
        // and a full invalidation.
        long labelFlags = dirtyFlags & 0x1850L;
        CharSequence firstText;
        boolean noFirstText;
        androidx.lifecycle.LiveData secondData;
        boolean noSecondText;
        CharSequence secondText;
        if(labelFlags != 0L) {
            androidx.lifecycle.LiveData firstData;
            if(selection != null) {
                firstData = selection.first;
            }
            else {
                firstData = null;
            }
            this.updateLiveDataRegistration(4, firstData);
            if(firstData != null) {
                firstText = (CharSequence)firstData.getValue();
            }
            else {
                firstText = null;
            }
            noFirstText = firstText == null;
            // When the first text is null, 0x10000 makes the second text be read later even if
            // only the first changed, because hiding the card depends on both texts.
            if(labelFlags != 0L) {
                if(noFirstText) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1840L) != 0L) {
                if(selection != null) {
                    secondData = selection.second;
                }
                else {
                    secondData = null;
                }
                this.updateLiveDataRegistration(6, secondData);
                if(secondData != null) {
                    secondText = (CharSequence)secondData.getValue();
                }
                else {
                    secondText = null;
                }
                noSecondText = secondText == null;
            }
            else {
                noSecondText = false;
                secondData = null;
                secondText = null;
            }
        }
        else {
            firstText = null;
            noSecondText = false;
            noFirstText = false;
            secondData = null;
            secondText = null;
        }
        // Fallback value used when the remaining count is not known
        Integer forcedValue;
        // Runs only with the bits set above: 0x20000 reads the non-null remaining count again, and
        // 0x40000 reads forced when remaining is null, so forced is observed only while remaining
        // is null.
        if((dirtyFlags & 0x60000L) != 0L) {
            if((dirtyFlags & 0x20000L) != 0L) {
                if(fields != null) {
                    remainingData = fields.remaining;
                }
                this.updateLiveDataRegistration(0, remainingData);
                if(remainingData != null) {
                    remaining = (Integer)remainingData.getValue();
                }
            }
            if((dirtyFlags & 0x40000L) != 0L) {
                androidx.lifecycle.LiveData forcedData;
                if(fields != null) {
                    forcedData = fields.forced;
                }
                else {
                    forcedData = null;
                }
                this.updateLiveDataRegistration(3, forcedData);
                if(forcedData != null) {
                    forcedValue = (Integer)forcedData.getValue();
                }
                else {
                    forcedValue = null;
                }
            }
            else {
                forcedValue = null;
            }
        }
        else {
            forcedValue = null;
        }
        // Example: a session with a target of 40 gives a progress maximum of 40, while no session
        // or a null target gives 0 and the bar is hidden.
        int maxProgress = (dirtyFlags & 0x1404L) != 0L && !noTarget ? targetQuantity.intValue() : 0;
        if((dirtyFlags & 0x10000L) != 0L) {
            if(selection != null) {
                secondData = selection.second;
            }
            this.updateLiveDataRegistration(6, secondData);
            if(secondData != null) {
                secondText = (CharSequence)secondData.getValue();
            }
            noSecondText = secondText == null;
        }
        // The first card is hidden only when both texts are null; for example, a null first text
        // with a second text set keeps it visible.
        boolean noLabels = (dirtyFlags & 0x1850L) != 0L && noFirstText ? noSecondText : false;
        long remainingFlags = dirtyFlags & 0x1409L;
        boolean noRemaining;
        // A null remaining count is replaced by the forced value: remaining null with forced 3
        // gives 3, and when both are null noRemaining is true.
        if(remainingFlags != 0L) {
            if(remainingIsNull) {
                remaining = forcedValue;
            }
            noRemaining = remaining == null;
            if(remainingFlags != 0L) {
                dirtyFlags |= noRemaining ? 0x100000L : 0x80000L;
            }
        }
        else {
            noRemaining = false;
            remaining = null;
        }
        long colorFlags = dirtyFlags & 0x1409L;
        int tintColor;
        if(colorFlags != 0L) {
            // Null or zero remaining picks one tint and any other number picks the other:
            // remaining 0, or both values null, takes efficiency_detail_icon_2, while remaining 5
            // takes count_summary_count_tint.
            boolean noneRemaining = (noRemaining ? 0 : remaining.intValue()) == 0;
            if(colorFlags != 0L) {
                dirtyFlags |= noneRemaining ? 0x4000L : 0x2000L;
            }
            tintColor = ViewDataBinding.getColorFromResource(this.valueText, noneRemaining ? R.color.efficiency_detail_icon_2 : R.color.count_summary_count_tint);
        }
        else {
            tintColor = 0;
        }
        if((dirtyFlags & 0x1810L) != 0L) {
            TextViewUtils.setTextIfChanged(this.titleText, firstText);
            VisibilityBindingAdapter.setGone(this.titleText, noFirstText);
        }
        if((dirtyFlags & 0x1850L) != 0L) {
            VisibilityBindingAdapter.setGone(this.firstCard, noLabels);
        }
        if((dirtyFlags & 0x1840L) != 0L) {
            TextViewUtils.setTextIfChanged(this.secondaryText, secondText);
            VisibilityBindingAdapter.setGone(this.secondaryText, noSecondText);
        }
        if((dirtyFlags & 0x1220L) != 0L) {
            // One nullable selection value drives all three views, so layout and the two count
            // views always switch together from the same value.
            VisibilityBindingAdapter.setVisible(this.layout, selected);
            VisibilityBindingAdapter.setGone(this.valueText, selected);
            VisibilityBindingAdapter.setGone(this.iconImage, selected);
        }
        if((dirtyFlags & 0x1280L) != 0L) {
            CheckedBindingAdapter.setChecked(this.checkBox, checked);
        }
        // Constant bindings, applied after a full invalidation
        if((dirtyFlags & 0x1000L) != 0L) {
            // Set only on a full invalidation because the listener and icons don't depend on any
            // variable; the numeric arguments are resource ids passed as they stand.
            CheckedBindingAdapter.setCheckedListener(this.checkBox, this.mOnCheckedCallback);
            ViewUtils.applyIcon(this.icon, 2131100862, this.icon, Icons.ICON_PRIMARY, ViewUtils.resolveDimen(this.icon, 2131165385));
            ClientUtils.applyTextStyle(this.labelText, 2131165385, this.labelText, Colors.ICON_DEFAULT, null);
            ViewUtils.applyTextIcon(this.valueText, 2131099905, this.valueText, null);
            ViewUtils.applyIcon(this.iconImage, 2131100862, this.iconImage, Colors.ICON_ALT, ViewUtils.resolveDimen(this.iconImage, 2131165380));
            ClientUtils.applyTextStyle(this.hintText, 2131165385, this.hintText, Icons.ICON_ALT_END, null);
        }
        if((dirtyFlags & 0x1100L) != 0L) {
            this.secondCard.setFocusable(clickable);
            ViewClickUtils.bindClick(this.secondCard, clickHandler, clickable);
        }
        if((dirtyFlags & 0x1404L) != 0L) {
            // One session change updates the name, the target hint and the progress maximum
            // together, so they never show values from different sessions.
            VisibilityBindingAdapter.setGone(this.secondCard, noSession);
            TextViewUtils.setTextIfChanged(this.labelText, name);
            VisibilityBindingAdapter.setGone(this.hintText, noTarget);
            TextViewBindings.setNumberText(this.hintText, targetQuantity);
            this.progressBar.setMax(maxProgress);
            VisibilityBindingAdapter.setGone(this.progressBar, noTarget);
        }
        if((dirtyFlags & 0x1402L) != 0L) {
            TextViewBindings.setNumberText(this.valueText, selectedCount);
            // The selected count feeds both the number text and the bar; on a full pass this runs
            // after setMax in the same pass.
            ProgressBindingAdapter.showDistributionProgress(this.progressBar, selectedCount);
        }
        if((dirtyFlags & 0x1409L) != 0L) {
            // The tint comes from the remaining or forced decision above, and
            // ColorStateList.valueOf applies that single color to every state.
            CompoundDrawableHelper.applyEndIcon(this.valueText, Icons.ICON_END, null, ColorStateList.valueOf(tintColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the mask instead of ORing into it, because 0x1000 on its own already makes
            // every view update run.
            this.mDirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observer slots to dirty bits, so slot n sets bit 1 shifted left by n; only fieldId
        // 0 counts, and any other fieldId returns false and leaves the mask unchanged.
        switch(localFieldId) {
            case 0: {
                return this.updateLoading(fieldId);
            }
            case 1: {
                return this.updateName(fieldId);
            }
            case 2: {
                return this.updateTotal(fieldId);
            }
            case 3: {
                return this.updateOpen(fieldId);
            }
            case 4: {
                return this.updateFailedCount(fieldId);
            }
            case 5: {
                return this.updateItemCount(fieldId);
            }
            case 6: {
                return this.updateRate(fieldId);
            }
            case 7: {
                // Slot 7 is handled inline, and a nonzero fieldId drops out of the switch to the
                // final return false.
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setFormFields(PenListViewModel fields) {
        // Each setter stores its variable, marks its own bit, reports the variable id to property
        // listeners and requests a rebind; the views change only on the next executeBindings.
        this.formFields = fields;
        synchronized(this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(195);
        this.requestRebind();
    }

    @Override
    public final void setFormSelection(LabelViewModel selection) {
        this.formSelection = selection;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(88);
        this.requestRebind();
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        // Casts to ActivityClickHandler, so any other listener type throws ClassCastException.
        this.formOptions = (ActivityClickHandler)listener;
        synchronized(this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(194);
        this.requestRebind();
    }

    @Override
    public final void setStatus(PicklistViewModel status) {
        this.formStatus = status;
        synchronized(this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(59);
        this.requestRebind();
    }

    /**
     * The update methods share one rule: they ignore nonzero field ids, and otherwise set their
     * slot's bit under the lock and report the change; this one covers slot 4.
     */
    public final boolean updateFailedCount(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    public final boolean updateItemCount(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean updateLoading(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean updateName(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean updateOpen(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean updateRate(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    public final boolean updateTotal(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false so the caller knows this binding has no such variable; each
        // known id goes through its setter, which casts the value.
        boolean variableSet = true;
        if (195 == variableId) {
            setFormFields((PenListViewModel) variable);
        } else if (88 == variableId) {
            setFormSelection((LabelViewModel) variable);
        } else if (194 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (59 == variableId) {
            setStatus((PicklistViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
