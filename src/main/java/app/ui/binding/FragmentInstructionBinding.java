/*
 * Binds a form fragment's views to three models. The input field, clear and search buttons, title,
 * instructionText and submit button follow petModel and statusModel, and unitModel is handed to
 * the included card binding. Setters and observer callbacks only set bits in dirtyFlags and
 * request a rebind; executeBindings later takes those bits and updates only the views whose masks
 * match. Besides the source bits 0x1 to 0x40, executeBindings sets derived bits from 0x80 upward
 * to record which branch a condition took, and later steps test those bits instead of the
 * booleans. The included card is invalidated, rebound and given the lifecycle owner together with
 * this binding.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.farm.util.StringUtils;
import app.icons2.Icons;
import app.pigs.EntryListModel;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class FragmentInstructionBinding extends EditorBinding {
    /**
     * Nine views are mapped from the layout; the static block registers the card layout included
     * inside view 1, so mapping creates its binding at index 8.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    /**
     * Every bit is set at first. invalidateAll() in the constructor then narrows the flags to the init bit
     * 0x40.
     */
    public long dirtyFlags = -1;
    /**
     * Child binding for the included card; it receives unitModel and is executed at the end of
     * each executeBindings pass.
     */
    @NonNull
    public final ViewModelBindingBase includedCard;
    @NonNull
    public final TextView instructionText;
    /**
     * Attached as inputField's text watcher during the init pass, so edits in the field reach it.
     */
    @NonNull
    public final InverseBindingDispatcher textListener = new InverseBindingDispatcher(16, this);

    /**
     * Resolves the nine views and the included binding from root before the private constructor
     * wires them up.
     */
    public FragmentInstructionBinding(@NonNull final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, includedLayouts, null));
    }

    public final AppCompatEditText inputField;
    public final AppCompatImageButton clearButton;
    public final TextView titleView;
    public final AppCompatImageButton searchButton;
    public final MaterialButton submitButton;

    /**
     * Stores the mapped views, clears each view's tag once it has been mapped, registers the card
     * as a contained binding and ends with invalidateAll, which schedules the first full pass.
     */
    private FragmentInstructionBinding(@NonNull final View root, @NonNull final Object[] bindings) {
        super(null, root, (AppCompatEditText)bindings[4], (AppCompatImageButton)bindings[3], (TextView)bindings[2], (AppCompatImageButton)bindings[5], (MaterialButton)bindings[7]);
        this.inputField = (AppCompatEditText) bindings[4];
        this.clearButton = (AppCompatImageButton) bindings[3];
        this.titleView = (TextView) bindings[2];
        this.searchButton = (AppCompatImageButton) bindings[5];
        this.submitButton = (MaterialButton) bindings[7];
        this.inputField.setTag((Object)null);
        this.clearButton.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.searchButton.setTag((Object)null);
        ((ScrollView)bindings[0]).setTag((Object)null);
        ((LinearLayoutCompat)bindings[1]).setTag((Object)null);
        if ((this.includedCard = (ViewModelBindingBase)bindings[8]) != null) {
            setContainedBinding(this.includedCard);
        }
        ((TextView)(this.instructionText = (TextView)bindings[6])).setTag((Object)null);
        this.submitButton.setTag((Object)null);
        // Stores this binding in the root view's tag, so it can be looked up from the view.
        this.setRootTag(root);
        // Runs last, so every field the first pass reads is already assigned.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so bits that a setter or observer sets while
        // this pass runs stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LabelViewModel unitModel = this.unitModel;
        final LabelListViewModel petModel = this.petModel;
        final EntryListModel statusModel = this.statusModel;
        String string;
        long titleFlags;
        // The title is recomputed on the init bit, a petModel change or a padMode change (mask
        // 0x51).
        if ((dirtyFlags & 0x73L) != 0x0L && (titleFlags = dirtyFlags & 0x51L) != 0x0L) {
            ObservableInt padMode = null;
            if (petModel != null) {
                padMode = petModel.padMode;
            }
            // Registers padMode under local id 0, so its changes come back through onFieldChange
            // as bit 0x1; a null petModel registers null.
            this.updateRegistration(0, padMode);
            final int priceFlag = padMode != null ? padMode.get() : 0;
            // Example: padMode holding 2 with petModel set picks the first string below and bit
            // 0x10000; any other value, or a null petModel or padMode, picks the second string and
            // bit 0x8000.
            final boolean priceMode = petModel != null && priceFlag == 2;
            if (titleFlags != 0x0L) {
                dirtyFlags |= (priceMode ? 65536L : 32768L);
            }
            final Resources resources = this.titleView.getResources();
            if (priceMode) {
                string = resources.getString(2131886374);
            }
            else {
                string = resources.getString(2131886373);
            }
        }
        else {
            string = null;
        }
        // The text branch runs on the init bit, a statusModel or petModel change, or a change of
        // either observed LiveData (mask 0x76).
        final long textFlags = dirtyFlags & 0x76L;
        String text;
        boolean hasText;
        boolean isEmpty;
        int strippedLength;
        boolean hasStripped;
        boolean validLabel;
        boolean duplicate;
        if (textFlags != 0x0L) {
            androidx.lifecycle.LiveData nameData = null;
            if (statusModel != null) {
                nameData = statusModel.name;
            }
            // Observes name under local id 1; its changes set bit 0x2 through
            // onChangeInstructionText.
            this.updateLiveDataRegistration(1, nameData);
            if (nameData != null) {
                text = (String)nameData.getValue();
            }
            else {
                text = null;
            }
            // A null name counts as length 0, so hasText is false and bit 0x800 is set, which
            // later lets displayText count as input.
            hasText = (text != null ? text.length() : 0) > 0;
            if (textFlags != 0x0L) {
                dirtyFlags |= hasText ? 4096L : 2048L;
            }
            // The edit values are derived only when the init bit, statusModel or name changed
            // (mask 0x62); petModel and displayText changes alone skip them.
            final long editFlags = dirtyFlags & 0x62L;
            if (editFlags != 0x0L) {
                int textLength;
                String filterChars;
                if (text != null) {
                    textLength = text.length();
                    // drop leading 'a', 'A' and '0' characters
                    filterChars = text.replaceAll("^[aA0]+", "");
                }
                else {
                    filterChars = null;
                    textLength = 0;
                }
                isEmpty = (textLength == 0);
                if (editFlags != 0x0L) {
                    dirtyFlags |= (isEmpty ? 256L : 128L);
                }
                // Example: "A00123" leaves "123", strippedLength 3 and bit 0x4000; "aa0" leaves
                // "", length 0 and bit 0x2000; null gives length 0.
                strippedLength = ((filterChars != null) ? filterChars.length() : 0);
                hasStripped = strippedLength > 0;
                if ((dirtyFlags & 0x62L) != 0x0L) {
                    dirtyFlags |= hasStripped ? 16384L : 8192L;
                }
            }
            else {
                strippedLength = 0;
                hasStripped = false;
                isEmpty = false;
            }
            // Validity and duplicate state need both a changed input (mask 0x72) and a non-null
            // petModel; otherwise both stay false, and false is what the two visibility calls
            // below receive.
            if ((dirtyFlags & 0x72L) != 0x0L && petModel != null) {
                validLabel = LabelListViewModel.isValidLabel(text);
                duplicate = petModel.isDuplicateInGroup(statusModel, text);
            }
            else {
                validLabel = false;
                duplicate = false;
            }
        }
        else {
            text = null;
            hasText = false;
            strippedLength = 0;
            hasStripped = false;
            isEmpty = false;
            validLabel = false;
            duplicate = false;
        }
        boolean hasInput;
        // displayText is read and registered under local id 2 only when bit 0x800 says name is
        // empty, so with a non-empty name its content does not matter.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            androidx.lifecycle.LiveData displayData = null;
            if (statusModel != null) {
                displayData = statusModel.displayText;
            }
            this.updateLiveDataRegistration(2, displayData);
            String displayText;
            if (displayData != null) {
                displayText = (String)displayData.getValue();
            }
            else {
                displayText = null;
            }
            hasInput = (displayText != null ? displayText.length() : 0) > 0;
        }
        else {
            hasInput = false;
        }
        // Clear is enabled only when bit 0x4000 says something is left after stripping and at most
        // 10 characters remain; "0012345678901" leaves 11 and disables it.
        boolean clearEnabled = (dirtyFlags & 0x4000L) != 0x0L && strippedLength <= 10;
        boolean searchEnabled;
        // The search length test runs only for non-empty text (bit 0x80) and measures the result
        // of StringUtils.normalize(1, text), not the raw text.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            final String normalized = StringUtils.normalize(1, text);
            searchEnabled = (normalized != null ? normalized.length() : 0) <= 10;
        }
        else {
            searchEnabled = false;
        }
        // Empty text forces search on, and nothing left after stripping forces clear off; without
        // the 0x62 bits both are false, and then they are not applied to the buttons either.
        if ((dirtyFlags & 0x62L) != 0x0L) {
            if (isEmpty) {
                searchEnabled = true;
            }
            if (!hasStripped) {
                clearEnabled = false;
            }
        }
        else {
            clearEnabled = false;
            searchEnabled = false;
        }
        // hasInput becomes true when name is non-empty or, for an empty name, displayText is
        // non-empty; it then sets bit 0x400, otherwise 0x200.
        final long inputFlags = dirtyFlags & 0x76L;
        if (inputFlags != 0x0L) {
            if (hasText) {
                hasInput = true;
            }
            if (inputFlags != 0x0L) {
                dirtyFlags |= hasInput ? 1024L : 512L;
            }
        }
        else {
            hasInput = false;
        }
        boolean notDuplicate;
        // The duplicate check is repeated only when there is input (bit 0x400); with a null
        // petModel, duplicate stays false, so notDuplicate is true.
        if ((dirtyFlags & 0x400L) != 0x0L) {
            if (petModel != null) {
                duplicate = petModel.isDuplicateInGroup(statusModel, text);
            }
            notDuplicate = !duplicate;
        }
        else {
            notDuplicate = false;
        }
        final long submitFlags = dirtyFlags & 0x76L;
        // Submit needs input and no duplicate: name "12" with isDuplicateInGroup false enables it,
        // the same name reported as a duplicate disables it, and an empty name and displayText
        // disable it.
        final boolean submitEnabled = submitFlags != 0x0L && hasInput ? notDuplicate : false;
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(this.inputField, text);
            this.clearButton.setEnabled(clearEnabled);
            this.searchButton.setEnabled(searchEnabled);
        }
        // Init-only work: the text watcher and both button icons, sized by the same dimension
        // resource and tinted with inputField's text colors.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textListener);
            AppCompatImageButton imageButton = this.clearButton;
            CompoundDrawableHelper.setImageIcon(imageButton, Icons.CLEAR, ViewUtils.getDimensionPixelSize(imageButton, 2131165385), this.inputField.getTextColors());
            imageButton = this.searchButton;
            CompoundDrawableHelper.setImageIcon(imageButton, Icons.SEARCH, ViewUtils.getDimensionPixelSize(imageButton, 2131165385), this.inputField.getTextColors());
        }
        if ((dirtyFlags & 0x72L) != 0x0L) {
            VisibilityBindingAdapter.setVisibleIf(this.clearButton, validLabel);
            VisibilityBindingAdapter.setVisibleIf(this.instructionText, duplicate);
        }
        if ((dirtyFlags & 0x51L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, string);
        }
        // unitModel goes only to the included card, on its own bit 0x8 or the init bit.
        if ((dirtyFlags & 0x48L) != 0x0L) {
            this.includedCard.setViewModel(unitModel);
        }
        if (submitFlags != 0x0L) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Runs the card's pending bindings after this pass has given it its model.
        executeBindingsOn(this.includedCard);
    }

    /**
     * Pending while any own bit is set or the included card still has work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with the init bit instead of adding to them, so one pass recomputes every
     * block; the card is invalidated too.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.includedCard.invalidateAll();
        this.requestRebind();
    }

    /**
     * Maps each local observer id to its source bit: 2 is displayText (0x4), 1 is name (0x2), 0 is
     * padMode (0x1). Only field id 0 sets a bit; other ids return false and leave the flags alone.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 2: {
                final androidx.lifecycle.MutableLiveData displayData = (androidx.lifecycle.MutableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final androidx.lifecycle.MutableLiveData nameData = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeInstructionText(n2);
            }
            case 0: {
                final ObservableInt padMode = (ObservableInt)o;
                return this.onChangePriceFlag(n2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The owner is passed on to the card, so both bindings observe LiveData under the same
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x20 reruns the text, button, visibility and submit steps against the new model's
     * LiveData.
     */
    @Override
    public final void setStatusModel(@Nullable final EntryListModel statusModel) {
        this.statusModel = statusModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    /**
     * Bit 0x10 reruns the title, the text branch and the validity and duplicate checks.
     */
    @Override
    public final void setPetModel(@Nullable final LabelListViewModel petModel) {
        this.petModel = petModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    public final boolean onChangeInstructionText(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePriceFlag(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    static {
        includedLayouts.setIncludes(1, new String[] { "card_instruction" }, new int[] { 8 }, new int[] { R.layout.card_instruction });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public LabelViewModel unitModel;

    /**
     * Only bit 0x8 is set, so the next pass just updates the card's model.
     */
    public final void setUnitModel(LabelViewModel unitModel) {
        this.unitModel = unitModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
}
