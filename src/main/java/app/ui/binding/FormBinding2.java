/*
 * Keeps a form's views in step with seven LiveData values of an AssignCodesViewModel (suffix,
 * endCode, nextCode, prefix, isBreedRegistryCode, isCurrentCode and fullCode) and with two
 * included picker bindings. A change reported through onFieldChange sets one bit in
 * pendingDirtyFlags and returns true so the data binding framework schedules a rebind.
 * executeBindings then re-reads only the groups whose bits are set, derives display values such as
 * slider bounds, emptiness and the upcoming-code list, and writes only the affected views.
 * setViewModel and invalidateAll set bits found in every group mask, so either one refreshes the
 * whole form. All access to pendingDirtyFlags is guarded by this object's lock.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.AssignCodesViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Holds the views found by one scan of the inflated layout plus two included picker bindings.
 * Change slots 0 to 8 map to dirty bits 1 to 256, and each group of views is written only when its
 * mask overlaps the pending bits.
 */
public final class FormBinding2 extends AbstractFormBinding2 implements ItemClickCallback {
    /**
     * 34 slots in all; slots 17 and 18 are the two included partial_alpha_numeric_input_type
     * layouts, hosted inside the LinearLayouts in slots 3 and 7.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding tag to fixed slots 19 to 33, so mapBindings can place
     * them by id.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Callbacks 0 to 3 are attached in the full-rebind pass to inputField, noteEditText,
     * firstRadioButton and secondRadioButton respectively.
     */
    public final ChangeCallback titleChangeCallback;
    public final ChangeCallback subtitleChangeCallback;
    public final ChangeCallback inputChangeCallback;
    public final ChangeCallback statusChangeCallback;
    /**
     * Bit n (n from 0 to 8) is set by change slot n, 512 by setViewModel and 1024 by
     * invalidateAll; executeBindings reads and clears it in one locked step.
     */
    public long pendingDirtyFlags;
    public final RadioButton firstRadioButton;
    public final TextView firstOptionLabel;
    public final RadioButton secondRadioButton;
    public final TextView secondOptionLabel;
    /**
     * Built with this binding as its ItemClickCallback and attached to actionButton.
     */
    public final ClickDispatcher clickListener;

    static {
        // Sized to the 34 slots that mapBindings fills.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(34);
        includedLayouts = includedLayouts2;
        // The view in slot 3 hosts the include bound into slot 17; the next call does the same for
        // slot 7 and slot 18.
        includedLayouts2.setIncludes(3, new String[]{"partial_alpha_numeric_input_type"}, new int[]{17}, new int[]{R.layout.partial_alpha_numeric_input_type});
        includedLayouts.setIncludes(7, new String[]{"partial_alpha_numeric_input_type"}, new int[]{18}, new int[]{R.layout.partial_alpha_numeric_input_type});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.action_button, 19);
        sparseIntArray.put(R.id.action_icon, 20);
        sparseIntArray.put(R.id.alpha_numeric_input_layout, 21);
        sparseIntArray.put(R.id.edit_area, 22);
        sparseIntArray.put(R.id.calendar_icon_view, 23);
        sparseIntArray.put(R.id.characters_left_view, 24);
        sparseIntArray.put(R.id.note_edit_text_layout, 25);
        sparseIntArray.put(R.id.hint_view, 26);
        sparseIntArray.put(R.id.image_timeline, 27);
        sparseIntArray.put(R.id.code, 28);
        sparseIntArray.put(R.id.content_root, 29);
        sparseIntArray.put(R.id.error_view, 30);
        sparseIntArray.put(R.id.footer_view, 31);
        sparseIntArray.put(R.id.index_source, 32);
        sparseIntArray.put(R.id.note_edit_text, 33);
    }

    public FormBinding2(View root) {
        // Scans root once to fill all 34 slots; the null component means no DataBindingComponent
        // supplies adapters.
        this(root, ViewDataBinding.mapBindings(null, root, 34, includedLayouts, viewIdToIndex));
    }

    private FormBinding2(View root, Object[] bindings) {
        // Each index here must match the layout's binding tags and viewIdToIndex; a wrong index
        // gives a ClassCastException or binds the wrong view.
        super(null, root, (ImageView) bindings[5], (ImageButton) bindings[11], (TextInputEditText) bindings[4], (SwitchRowBinding) bindings[17], (TextView) bindings[12], (TextView) bindings[13], (EditText) bindings[9], (SwitchRowBinding) bindings[18], (TextView) bindings[14], (MaterialButton) bindings[15], (LinearProgressIndicator) bindings[30], (LinearLayoutCompat) bindings[26], (TextView) bindings[27], (RangeSlider) bindings[6], (LinearLayout) bindings[24], (TextView) bindings[25], (MaterialCardView) bindings[31], (TextView) bindings[33], (TextView) bindings[32], (ImageView) bindings[16]);
        this.titleChangeCallback = new ChangeCallback(this, 0);
        this.subtitleChangeCallback = new ChangeCallback(this, 1);
        this.inputChangeCallback = new ChangeCallback(this, 2);
        this.statusChangeCallback = new ChangeCallback(this, 3);
        // -1 marks every bit dirty until invalidateAll() below replaces it with 1024 alone. Since 1024 is in
        // every group mask, that still refreshes every group.
        this.pendingDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.photoView.setTag(null);
        this.actionButton.setTag(null);
        this.inputField.setTag(null);
        ViewDataBinding firstPicker = this.firstPicker;
        if (firstPicker != null) {
            // Registers the included binding as part of this one; the null check skips a picker
            // the layout did not produce.
            setContainedBinding(firstPicker);
        }
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.noteEditText.setTag(null);
        ViewDataBinding secondPicker = this.secondPicker;
        if (secondPicker != null) {
            setContainedBinding(secondPicker);
        }
        this.hintView.setTag(null);
        this.submitButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        RadioButton radioButton = (RadioButton) bindings[1];
        this.firstRadioButton = radioButton;
        radioButton.setTag(null);
        TextView textView = (TextView) bindings[10];
        this.firstOptionLabel = textView;
        textView.setTag(null);
        RadioButton radioButton2 = (RadioButton) bindings[2];
        this.secondRadioButton = radioButton2;
        radioButton2.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[7]).setTag(null);
        TextView textView2 = (TextView) bindings[8];
        this.secondOptionLabel = textView2;
        textView2.setTag(null);
        this.valueSlider.setTag(null);
        this.iconView.setTag(null);
        // Associates this binding with root so it can be looked up from the view.
        setRootTag(root);
        // The 1024 pass in E attaches clickListener to actionButton, so it is created before invalidateAll()
        // requests that pass.
        this.clickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a change arriving mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }
        // Read once per pass; when it is null every group registers null, which drops its
        // observer, and every value falls back to its default.
        AssignCodesViewModel assignCodesViewModel = this.viewModel;
        String fullCode;
        int fullCodeLength;
        boolean breedRegistryCode;
        boolean currentCode;
        boolean prefixIsNull;
        String prefix;
        boolean endCodeIsNull;
        boolean suffixIsNull;
        String suffix;
        String endCode;
        boolean hasFullCode;
        boolean fullCodeIsNull;
        String subtitle;
        String upcomingCodes;
        boolean codeTaken;
        boolean keepLarger;
        // 1979 is the union of data bits 1, 2, 8, 16, 32, 128 and 256 with 512 and 1024. Bits 4
        // and 64 alone match none of it, so such a pass reads nothing and writes no views.
        if ((dirtyFlags & 1979) != 0) {
            // 1537 is 1024 + 512 + 1, the suffix in slot 0. Every group mask includes 512 and
            // 1024, so a new view model or a full rebind refreshes every group.
            if ((dirtyFlags & 1537) != 0) {
                androidx.lifecycle.LiveData suffixData = assignCodesViewModel != null ? assignCodesViewModel.suffix : null;
                // Observes the current LiveData in slot 0; passing null removes the previous
                // observer.
                updateLiveDataRegistration(0, suffixData);
                suffix = suffixData != null ? (String) suffixData.getValue() : null;
                suffixIsNull = suffix == null;
                dirtyFlags |= suffixIsNull ? 16384 : 8192;
            } else {
                suffix = null;
                suffixIsNull = false;
            }
            // 1570 covers endCode (2) and nextCode (32); keepLarger depends on both, so a change
            // to either re-reads both.
            if ((dirtyFlags & 1570) != 0) {
                androidx.lifecycle.LiveData endCodeData;
                androidx.lifecycle.LiveData nextCodeData;
                if (assignCodesViewModel != null) {
                    endCodeData = assignCodesViewModel.endCode;
                    nextCodeData = assignCodesViewModel.nextCode;
                } else {
                    nextCodeData = null;
                    endCodeData = null;
                }
                updateLiveDataRegistration(1, endCodeData);
                updateLiveDataRegistration(5, nextCodeData);
                endCode = endCodeData != null ? (String) endCodeData.getValue() : null;
                String nextCode = nextCodeData != null ? (String) nextCodeData.getValue() : null;
                // 1538 is endCode's own group; bit 524288 records a non-null endCode for the
                // emptiness check further down.
                if ((dirtyFlags & 1538) != 0) {
                    endCodeIsNull = endCode == null;
                    dirtyFlags |= endCodeIsNull ? 1048576 : 524288;
                } else {
                    endCodeIsNull = false;
                }
                if (assignCodesViewModel != null) {
                    // isLongerCode is asked only when a view model exists; otherwise titleView
                    // stays hidden.
                    keepLarger = AssignCodesViewModel.isLongerCode(nextCode, endCode);
                } else {
                    keepLarger = false;
                }
                // A null or blank next code skips the list and leaves the hint text null.
                if ((dirtyFlags & 1568) != 0 && assignCodesViewModel != null && nextCode != null && !StringsKt.isBlank(nextCode)) {
                    // The next code followed by up to two further codes
                    ArrayList codes = CollectionsKt.arrayListOf(new String[]{assignCodesViewModel.buildCode(nextCode)});
                    // At most two lookups, each starting from the last code found. A null result
                    // keeps nextCode, so the second attempt repeats the same lookup; two found
                    // successors give three built codes joined as "a, b, c".
                    for (int i = 0; i < 2; i++) {
                        String followingCode = assignCodesViewModel.findNextCode(nextCode);
                        if (followingCode != null) {
                            codes.add(assignCodesViewModel.buildCode(followingCode));
                            nextCode = followingCode;
                        }
                    }
                    upcomingCodes = TextUtils.join(", ", codes);
                } else {
                    upcomingCodes = null;
                }
            } else {
                upcomingCodes = null;
                endCode = null;
                endCodeIsNull = false;
                keepLarger = false;
            }
            // 1544 is 1024 + 512 + 8, the prefix in slot 3.
            if ((dirtyFlags & 1544) != 0) {
                androidx.lifecycle.LiveData prefixData = assignCodesViewModel != null ? assignCodesViewModel.prefix : null;
                updateLiveDataRegistration(3, prefixData);
                prefix = prefixData != null ? (String) prefixData.getValue() : null;
                prefixIsNull = prefix == null;
                dirtyFlags |= prefixIsNull ? 65536 : 32768;
            } else {
                prefix = null;
                prefixIsNull = false;
            }
            if ((dirtyFlags & 1552) != 0) {
                androidx.lifecycle.LiveData breedRegistryCodeData = assignCodesViewModel != null ? assignCodesViewModel.isBreedRegistryCode : null;
                updateLiveDataRegistration(4, breedRegistryCodeData);
                // safeUnbox turns a null Boolean into false, so an unset value leaves
                // firstRadioButton unchecked.
                breedRegistryCode = ViewDataBinding.safeUnbox(breedRegistryCodeData != null ? (Boolean) breedRegistryCodeData.getValue() : null);
            } else {
                breedRegistryCode = false;
            }
            // 1664 is 1024 + 512 + 128, isCurrentCode in slot 7.
            if ((dirtyFlags & 1664) != 0) {
                androidx.lifecycle.LiveData currentCodeData = assignCodesViewModel != null ? assignCodesViewModel.isCurrentCode : null;
                updateLiveDataRegistration(7, currentCodeData);
                currentCode = ViewDataBinding.safeUnbox(currentCodeData != null ? (Boolean) currentCodeData.getValue() : null);
            } else {
                currentCode = false;
            }
            // 1792 is 1024 + 512 + 256, fullCode in slot 8, which feeds the input text, the
            // subtitle, the taken check and the slider.
            if ((dirtyFlags & 1792) != 0) {
                androidx.lifecycle.LiveData fullCodeData = assignCodesViewModel != null ? assignCodesViewModel.fullCode : null;
                updateLiveDataRegistration(8, fullCodeData);
                fullCode = fullCodeData != null ? (String) fullCodeData.getValue() : null;
                fullCodeLength = fullCode != null ? fullCode.length() : 0;
                // Formats the edit_service_subtitle resource with fullCode as its argument.
                subtitle = this.subtitleView.getResources().getString(R.string.edit_service_subtitle, fullCode);
                fullCodeIsNull = fullCode == null;
                dirtyFlags |= fullCodeIsNull ? 4096 : 2048;
                // Without a view model the code never counts as taken, which keeps the subtitle
                // and submit button hidden.
                codeTaken = assignCodesViewModel != null ? assignCodesViewModel.isCodeTaken(fullCode) : false;
                hasFullCode = fullCodeLength > 0;
                dirtyFlags |= hasFullCode ? 262144 : 131072;
            } else {
                fullCode = null;
                subtitle = null;
                codeTaken = false;
                fullCodeIsNull = false;
                fullCodeLength = 0;
                hasFullCode = false;
            }
        } else {
            fullCode = null;
            upcomingCodes = null;
            subtitle = null;
            codeTaken = false;
            fullCodeIsNull = false;
            hasFullCode = false;
            currentCode = false;
            endCode = null;
            suffix = null;
            suffixIsNull = false;
            endCodeIsNull = false;
            keepLarger = false;
            prefix = null;
            prefixIsNull = false;
            breedRegistryCode = false;
            fullCodeLength = 0;
        }
        long fullCodeDirty = dirtyFlags & 1792;
        boolean sliderEnabled;
        int sliderMax;
        if (fullCodeDirty != 0) {
            String shownCode = fullCodeIsNull ? "" : fullCode;
            // The upper bound is never 0. "ABC" gives 3 with the slider enabled, "A" gives 1 with
            // it disabled, and null or "" also gives 1 with it disabled.
            sliderMax = hasFullCode ? fullCodeLength : 1;
            sliderEnabled = (shownCode != null ? shownCode.length() : 0) > 1;
        } else {
            sliderMax = 0;
            sliderEnabled = false;
        }
        long suffixDirty = dirtyFlags & 1537;
        boolean suffixEmpty;
        if (suffixDirty != 0) {
            String shownSuffix = suffixIsNull ? "" : suffix;
            // A null suffix and an empty one both count as empty, and either hides
            // firstOptionLabel.
            suffixEmpty = (shownSuffix != null ? shownSuffix.length() : 0) == 0;
        } else {
            suffixEmpty = false;
        }
        long prefixDirty = dirtyFlags & 1544;
        boolean prefixEmpty;
        if (prefixDirty != 0) {
            String shownPrefix = prefixIsNull ? "" : prefix;
            prefixEmpty = (shownPrefix != null ? shownPrefix.length() : 0) == 0;
        } else {
            prefixEmpty = false;
        }
        // Starts from isEmpty of a non-null endCode, then treats a null endCode as empty too. So
        // actionButton is enabled for null or "" and disabled for any other text.
        boolean endCodeEmpty = (dirtyFlags & 524288) != 0 && endCode != null ? endCode.isEmpty() : false;
        long endCodeDirty = dirtyFlags & 1538;
        if (endCodeDirty != 0) {
            if (endCodeIsNull) {
                endCodeEmpty = true;
            }
        } else {
            endCodeEmpty = false;
        }
        // Bit 1024 comes only from invalidateAll(). Icons, listeners and change callbacks are therefore
        // attached once per full rebind, not on every data change.
        if ((dirtyFlags & 1024) != 0) {
            // The tint comes from labelView's text colors as they are at this moment; later color
            // changes are not followed.
            CompoundDrawableHelper.setIcon(this.photoView, Icons.PHOTO, ViewUtils.resolveDimension(this.photoView, R.dimen.picture_size), this.labelView.getTextColors());
            this.actionButton.setOnClickListener(this.clickListener);
            CompoundDrawableHelper.setIcon(this.actionButton, Icons.ACTION, this.actionButton.getResources().getDimension(R.dimen.icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.actionButton, R.color.white)));
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.titleChangeCallback);
            TextViewBindingAdapter.setTextWatcher(this.noteEditText, null, null, null, this.subtitleChangeCallback);
            ViewUtils.applyIcon(this.submitButton, R.dimen.picture_size, this.submitButton, Icons.SUBMIT);
            CompoundButtonBindingAdapter.setListeners(this.firstRadioButton, null, this.inputChangeCallback);
            CompoundButtonBindingAdapter.setListeners(this.secondRadioButton, null, this.statusChangeCallback);
            CompoundDrawableHelper.setIcon(this.iconView, Icons.ICON, ViewUtils.resolveDimension(this.iconView, R.dimen.icon_size_small), this.footerView.getTextColors());
        }
        // endCode drives both the note text and whether actionButton is enabled.
        if (endCodeDirty != 0) {
            VisibilityBindingAdapter.setEnabledWhen(this.actionButton, endCodeEmpty);
            TextViewBindingAdapter.setText(this.noteEditText, endCode);
        }
        if (fullCodeDirty != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // watcher on inputField does not fire on every pass.
            TextViewBindingAdapter.setText(this.inputField, fullCode);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            // The subtitle and submit button appear only for a code reported as taken.
            VisibilityBindingAdapter.setVisibleWhen(this.subtitleView, codeTaken);
            VisibilityBindingAdapter.setVisibleWhen(this.submitButton, codeTaken);
            this.valueSlider.setEnabled(sliderEnabled);
            this.valueSlider.setValueTo((float) sliderMax);
        }
        if ((dirtyFlags & 1570) != 0) {
            // titleView shows only when isLongerCode held for nextCode and endCode.
            VisibilityBindingAdapter.setVisibleWhen(this.titleView, keepLarger);
        }
        if ((dirtyFlags & 1568) != 0) {
            // Null here when nextCode is null or blank, or when there is no view model.
            TextViewBindingAdapter.setText(this.hintView, upcomingCodes);
        }
        if ((dirtyFlags & 1552) != 0) {
            // Writes the checked state; the listener attached to this button in the full-rebind
            // pass then sees the model's value.
            CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, breedRegistryCode);
        }
        if (suffixDirty != 0) {
            TextViewBindingAdapter.setText(this.firstOptionLabel, suffix);
            // Hidden, rather than only blanked, when the suffix is null or empty;
            // secondOptionLabel below does the same for the prefix.
            VisibilityBindingAdapter.setHiddenWhen(this.firstOptionLabel, suffixEmpty);
        }
        if ((dirtyFlags & 1664) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, currentCode);
        }
        if (prefixDirty != 0) {
            TextViewBindingAdapter.setText(this.secondOptionLabel, prefix);
            VisibilityBindingAdapter.setHiddenWhen(this.secondOptionLabel, prefixEmpty);
        }
        // The pickers evaluate their own pending bindings only after this binding's views are
        // written.
        executeBindingsOn(this.firstPicker);
        executeBindingsOn(this.secondPicker);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own bits under the lock, then asks both pickers outside it; either one
        // pending makes the answer true.
        synchronized (this) {
            if (this.pendingDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstPicker.hasPendingBindings() || this.secondPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 1024L;
        }
        // Invalidates both pickers as well, so the next pass of each one also refreshes fully.
        this.firstPicker.invalidateAll();
        this.secondPicker.invalidateAll();
        // Schedules a pass that runs executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeModelTitle(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeModelSubtitle(fieldId);
            }
            case 2: {
                AlphaNumericInputBinding alphaNumericInputBinding = (AlphaNumericInputBinding) object;
                return onChangeModelInput(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeModelStatus(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeModelHint(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeModelError(fieldId);
            }
            case 6: {
                AlphaNumericInputBinding alphaNumericInputBinding = (AlphaNumericInputBinding) object;
                return onChangeModelEnabled(fieldId);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeModelLoading(fieldId);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                // Slot 8 holds fullCode; its bit 256 is set inline instead of through a helper.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingDirtyFlags |= 256;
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
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstPicker.setLifecycleOwner(lifecycleOwner);
        this.secondPicker.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 1, the endCode LiveData: a whole-value change marks bit 2.
     */
    public final boolean onChangeModelSubtitle(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 4, isBreedRegistryCode: marks bit 16, which re-reads the checked state of
     * firstRadioButton.
     */
    public final boolean onChangeModelHint(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 7, isCurrentCode: marks bit 128, which re-reads the checked state of secondRadioButton.
     */
    public final boolean onChangeModelLoading(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 5, the nextCode LiveData: marks bit 32, which refreshes both the upcoming-code hint and
     * keepLarger.
     */
    public final boolean onChangeModelError(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 3, the prefix LiveData: marks bit 8.
     */
    public final boolean onChangeModelStatus(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 0, the suffix LiveData: marks bit 1.
     */
    public final boolean onChangeModelTitle(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 6: marks bit 64, which lies outside every group mask in executeBindings, so only
     * hasPendingBindings sees it.
     */
    public final boolean onChangeModelEnabled(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 2: marks bit 4, which likewise lies outside every group mask in executeBindings.
     */
    public final boolean onChangeModelInput(int rowId) {
        if (rowId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void onItemClick(View v, int index) {
        TextView textView = this.noteEditText;
        if (textView != null) {
            textView.setText("");
        }
    }

    /**
     * Returns false for every id, so a variable set by id is ignored; the view model reaches this
     * binding only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Bit 512 is in every group mask, so the next pass re-reads and re-registers every LiveData
     * group against the new model. The field itself is written outside the lock before notifying
     * property id 10 and requesting a rebind.
     */
    public final void setViewModel(AssignCodesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
