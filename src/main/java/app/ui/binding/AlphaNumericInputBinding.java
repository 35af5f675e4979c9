/*
 * Binds an insemination record form to its views. An InseminationRecord (stateModel) supplies an
 * observable barcode, a boar code and three pickers, and a DetailViewModel (inputModel) supplies
 * details LiveData plus two Boolean LiveData flags. Setters and change callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * recomputes only the groups whose masks overlap them, adding derived bits to its local copy so
 * that later steps (boar code, subtitle flag, footer) run only when earlier results call for them.
 * Clicks on the card and the secondary button reach onItemClick, which passes the record to the
 * ActivityHost.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ItemClickCallback;
import app.ui.callback.ClickDispatcher;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.form.ValuePicker;
import app.farm.InseminationRecord;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.AiBoar;
import app.model.BoarEjaculate;
import app.model.Breed;
import app.model.Insemination;
import app.model.Pig;
import app.pigs.DetailViewModel;
import app.ui2.ActivityHost;
import eu.renrinex.android.R;
import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AlphaNumericInputBinding extends EditFormBinding6 implements ItemClickCallback {

    /**
     * Twenty-one binding slots. Slot 16, the LinearLayout, holds the included
     * partial_alpha_numeric_input_type layout at index 18, which the constructor casts to
     * SwitchRowBinding and hands to the base class as editorField.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Views found only by id, with no expressions: text_input lands at index 19 and card_button at
     * index 20.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(16, new String[]{"partial_alpha_numeric_input_type"}, new int[]{18}, new int[]{R.layout.partial_alpha_numeric_input_type});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseIntArray;
        sparseIntArray.put(R.id.text_input, 19);
        sparseIntArray.put(R.id.card_button, 20);
    }

    public final AppCompatTextView labelView;
    /**
     * The dispatchers carry ids 1 and 2 into onItemClick. On a full rebind the first is attached
     * to secondaryButton and the second to cardView.
     */
    public final ClickDispatcher firstClickCallback;
    public final ClickDispatcher secondClickCallback;

    public final TextView statusText;
    public final TextView valueText;
    /**
     * Passed to inputField as its text-attribute change listener on a full rebind, so each edit in
     * the field notifies it.
     */
    public final InverseBindingDispatcher propertyListener = new InverseBindingDispatcher(11, this);
    /**
     * Starting at -1 marks every bit dirty until invalidateAll() narrows it to 0x1000 at the end of the
     * constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps the inflated view tree into 21 slots using the static include and id tables, then hands
     * the array to the private constructor.
     */
    public AlphaNumericInputBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 21, INCLUDED_LAYOUTS, VIEW_INDEX_MAP));
    }

    private AlphaNumericInputBinding(View view, Object[] bindings) {
        // The base class receives the tagged views and the include from slot 18, so each array
        // index here must match the layout's slot numbering.
        super(null, view,
                (TextView) bindings[12],
                (TextView) bindings[13],
                (SwitchRowBinding) bindings[18],
                (TextView) bindings[10],
                (MaterialCardView) bindings[8],
                (AppCompatEditText) bindings[17],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (MaterialCardView) bindings[1],
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[7],
                (Spinner) bindings[15]);
        CardView cardButton = (CardView) bindings[20];
        TextView textInput = (TextView) bindings[19];
        // Clears the tags that mapBindings used to locate each bound view; the root gets its
        // binding tag from setRootTag below.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ViewDataBinding container = this.editorField;
        // Registering the include as a contained binding lets it be tracked as a child of this
        // binding.
        if (container != null) {
            setContainedBinding(container);
        }
        this.hintView.setTag(null);
        this.cardView.setTag(null);
        this.inputField.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.labelView = (AppCompatTextView) bindings[11];
        this.labelView.setTag(null);
        this.statusText = (TextView) bindings[14];
        this.statusText.setTag(null);
        ((LinearLayout) bindings[16]).setTag(null);
        this.valueText = (TextView) bindings[9];
        this.valueText.setTag(null);
        this.errorView.setTag(null);
        this.helperView.setTag(null);
        this.counterView.setTag(null);
        this.iconView.setTag(null);
        this.footerCard.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.spinner.setTag(null);
        setRootTag(view);
        this.firstClickCallback = new ClickDispatcher(1, 0, this);
        this.secondClickCallback = new ClickDispatcher(2, 0, this);
        // Replaces the initial -1 with 0x1000 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass instead of being lost. Derived bits below go
        // only into the local copy.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formValue = null;
        CharSequence titleText = null;
        boolean titleMissing = false;
        boolean valueVisible = false;
        String hintText = null;
        String buttonText = null;
        // Either model may be null; every read below then falls back to null or false.
        InseminationRecord record = this.stateModel;
        DetailViewModel viewModel = this.inputModel;
        // Each group below only runs when one of its observed fields is marked dirty.
        if ((dirtyFlags & 0x132bL) != 0) {
            // 0x1003 means full rebind, record replaced or barcode changed. Re-registering slot 0
            // moves the observer onto the current record's barcode field.
            if ((dirtyFlags & 0x1003L) != 0) {
                ObservableField formField = record != null ? record.barcode : null;
                updateRegistration(0, formField);
                if (formField != null) {
                    formValue = (String) formField.get();
                }
            }
            // 0x102a covers full rebind, record, boar picker (0x8) and boar code (0x20). With no
            // AiBoar picked, titleMissing is true and 0x40000 is set, so the boar code is read
            // below and shown as the title instead of the label.
            if ((dirtyFlags & 0x102aL) != 0) {
                ValuePicker animalResolver = record != null ? record.aiBoarResolver : null;
                updateRegistration(3, animalResolver);
                AiBoar aiBoar = animalResolver != null ? (AiBoar) animalResolver.get() : null;
                titleText = aiBoar != null ? aiBoar.getDisplayLabel() : null;
                titleMissing = titleText == null;
                if ((dirtyFlags & 0x102aL) != 0) {
                    if (titleMissing) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Ejaculate picker (0x100): its code becomes the hint text, and its expired state
            // decides whether labelView is shown.
            if ((dirtyFlags & 0x1102L) != 0) {
                ValuePicker boarEjaculate = record != null ? record.ejaculateLink : null;
                updateRegistration(8, boarEjaculate);
                BoarEjaculate e = boarEjaculate != null ? (BoarEjaculate) boarEjaculate.get() : null;
                if (e != null) {
                    hintText = (String) e.getValue("code");
                    valueVisible = e.isExpired();
                }
            }
            // The breed picker (0x200) supplies the subtitle text; a null breed leaves it null.
            if ((dirtyFlags & 0x1202L) != 0) {
                ValuePicker breedResolver = record != null ? record.breedResolver : null;
                updateRegistration(9, breedResolver);
                Breed breed = breedResolver != null ? (Breed) breedResolver.get() : null;
                if (breed != null) {
                    buttonText = breed.getName();
                }
            }
        }
        Insemination e = null;
        androidx.lifecycle.LiveData statusLiveData = null;
        boolean statusLive = false;
        boolean subtitleVisible = false;
        boolean subtitleIsRover = false;
        boolean titleIsRover = false;
        Boolean titleResolved = null;
        Date inseminatedOn = null;
        CharSequence boarName = null;
        String semenBreedName = null;
        String secondaryButtonText = null;
        // 0x1854 groups full rebind, view model (0x800), title flag (0x40), subtitle flag (0x10)
        // and details (0x4).
        if ((dirtyFlags & 0x1854L) != 0) {
            if ((dirtyFlags & 0x1814L) != 0) {
                statusLiveData = viewModel != null ? viewModel.details : null;
                updateLiveDataRegistration(2, statusLiveData);
                e = statusLiveData != null ? (Insemination) statusLiveData.getValue() : null;
                // Boar name fallback order: the pig's display name, then the AiBoar label, then a
                // non-empty aiBoarCode value, then the semen barcode.
                if ((dirtyFlags & 0x1804L) != 0) {
                    Breed semenBreed = null;
                    if (e != null) {
                        inseminatedOn = e.getInseminatedOn();
                        semenBreed = e.getSemenBreed();
                    }
                    if (viewModel != null && e != null) {
                        Pig boar = e.getBoar();
                        if (boar != null) {
                            boarName = boar.getDisplayName();
                        } else {
                            AiBoar aiBoar = e.getAiBoar();
                            if (aiBoar != null) {
                                boarName = aiBoar.getDisplayLabel();
                            } else if (!StringUtils.isEmpty((String) e.getValue("aiBoarCode"))) {
                                boarName = (String) e.getValue("aiBoarCode");
                            } else {
                                boarName = e.getSemenBarcode();
                            }
                        }
                    }
                    if (semenBreed != null) {
                        semenBreedName = semenBreed.getName();
                    }
                }
                // 0x100000 marks details present and 0x80000 marks them absent; the subtitle and
                // footer steps key off these bits.
                statusLive = e != null;
                if ((dirtyFlags & 0x1814L) != 0) {
                    if (statusLive) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1850L) != 0) {
                androidx.lifecycle.LiveData titleLiveData = viewModel != null ? viewModel.title : null;
                updateLiveDataRegistration(6, titleLiveData);
                titleResolved = titleLiveData != null ? (Boolean) titleLiveData.getValue() : null;
                // safeUnbox turns a null LiveData value into false.
                titleIsRover = ViewDataBinding.safeUnbox(titleResolved);
                // 0x4000/0x2000 and 0x10000/0x8000 each record the title flag as true or false.
                // 0x8000 (false) is what lets the subtitle flag be read further down.
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (titleIsRover) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1850L) != 0) {
                    if (titleIsRover) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    // Chooses one of two string resources for the secondary button, depending on
                    // the title flag.
                    secondaryButtonText = this.secondaryButton.getResources().getString(titleIsRover ? 2131886244 : 2131886243);
                }
            }
        }
        String boarCode = null;
        // Runs only when the boar label is missing (0x40000), so slot 5 observes boarCode only
        // while it is the shown title.
        if ((dirtyFlags & 0x40000L) != 0) {
            ObservableField codeField = record != null ? record.boarCode : null;
            updateRegistration(5, codeField);
            if (codeField != null) {
                boarCode = (String) codeField.get();
            }
        }
        // The subtitle flag is read when the title flag is false (0x8000) or details are present
        // (0x100000). With the title true and no details it stays false and is not observed.
        if ((dirtyFlags & 0x108000L) != 0) {
            androidx.lifecycle.LiveData subtitleLiveData = viewModel != null ? viewModel.subtitle : null;
            updateLiveDataRegistration(4, subtitleLiveData);
            Boolean subtitleResolved = subtitleLiveData != null ? (Boolean) subtitleLiveData.getValue() : null;
            subtitleIsRover = ViewDataBinding.safeUnbox(subtitleResolved);
            // With details present, 0x400000/0x200000 record the subtitle flag as true or false.
            // 0x200000 (false) triggers the semen barcode check below.
            if ((dirtyFlags & 0x100000L) != 0) {
                if (subtitleIsRover) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        // True when either flag is true. For example, title false and subtitle true gives true:
        // the card and secondary button show while statusText and the spinner hide.
        if ((dirtyFlags & 0x1850L) != 0) {
            if (titleIsRover) {
                subtitleVisible = true;
            } else {
                subtitleVisible = subtitleIsRover;
            }
        }
        CharSequence valueText = null;
        if ((dirtyFlags & 0x102aL) != 0) {
            // Falls back to boarCode when the AiBoar has no label.
            valueText = titleMissing ? boarCode : titleText;
        }
        boolean footerVisible = false;
        // With details present but the subtitle flag false, the footer depends on whether the
        // semen barcode is set.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                statusLiveData = viewModel.details;
            }
            updateLiveDataRegistration(2, statusLiveData);
            if (statusLiveData != null) {
                e = (Insemination) statusLiveData.getValue();
            }
            if ((e != null ? e.getSemenBarcode() : null) != null) {
                footerVisible = true;
            } else {
                footerVisible = false;
            }
        }
        // Net rule of these steps: the footer shows only when details exist and either the
        // subtitle flag is true or a semen barcode is set. Trace: details present, subtitle false,
        // barcode set gives 0x100000 and 0x200000, so footerVisible becomes true and is kept.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (subtitleIsRover) {
                footerVisible = true;
            }
        } else {
            footerVisible = false;
        }
        if ((dirtyFlags & 0x1814L) == 0 || !statusLive) {
            footerVisible = false;
        }
        if ((dirtyFlags & 0x102aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, valueText);
        }
        if ((dirtyFlags & 0x1202L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, buttonText);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, hintText);
            VisibilityBindingAdapter.showIf(this.labelView, valueVisible);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // The Boolean is passed as is, so a null title value reaches the adapter unchanged
            // rather than as false.
            VisibilityBindingAdapter.showIfTrue(this.hintView, titleResolved);
            VisibilityBindingAdapter.showIfTrue(this.valueText, titleResolved);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonText);
        }
        // 0x1000 is set only by invalidateAll(). Listeners and icons are therefore attached on a full rebind,
        // not on every data change.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.cardView.setOnClickListener(this.secondClickCallback);
            app.databinding.text.TextViewUtils.applyMaxLength(this.inputField);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.propertyListener);
            AppCompatTextView labelSpacer = this.labelView;
            // Icons are sized from the same dimension resource, looked up through each view's own
            // resources.
            CompoundDrawableHelper.setDrawableStart(labelSpacer, Icons.LABEL_ICON, labelSpacer.getResources().getDimension(2131165385), null);
            ImageView iconImage = this.iconView;
            FontAwesomeIcon icon = Icons.STATUS_ICON;
            Float size = ViewUtils.getDimension(iconImage, 2131165385);
            ViewUtils.setIconImage(this.iconView, 2131099963, iconImage, icon, size);
            CompoundDrawableHelper.setIcon(this.primaryButton, Icons.PRIMARY_ICON, null);
            this.secondaryButton.setOnClickListener(this.firstClickCallback);
            MaterialButton buttonStart2 = this.secondaryButton;
            ViewUtils.setButtonIcon(buttonStart2, 2131165385, buttonStart2, Icons.SECONDARY_ICON);
        }
        if ((dirtyFlags & 0x1850L) != 0) {
            VisibilityBindingAdapter.showIf(this.cardView, subtitleVisible);
            VisibilityBindingAdapter.hideIf(this.statusText, subtitleVisible);
            VisibilityBindingAdapter.showIf(this.secondaryButton, subtitleVisible);
            VisibilityBindingAdapter.hideIf(this.spinner, subtitleVisible);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // Pushes the record's barcode into inputField; the watcher attached above reports
            // edits back.
            TextViewBindingAdapter.setText(this.inputField, formValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.errorView, boarName);
            TextViewBindingAdapter.setText(this.helperView, semenBreedName);
            DateBindingAdapter.formatDate(this.counterView, inseminatedOn, true);
        }
        if ((dirtyFlags & 0x1814L) != 0) {
            VisibilityBindingAdapter.showIf(this.footerCard, footerVisible);
        }
        // The included SwitchRowBinding is brought up to date after this binding's own views.
        executeBindingsOn(this.editorField);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.editorField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4096L;
        }
        this.editorField.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableField barcode = (ObservableField) object;
                return this.onChangeCode(fieldId);
            }
            case 1: {
                InseminationRecord recordInput = (InseminationRecord) object;
                return this.onChangeViewModel(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return this.onChangeSampleLiveData(fieldId);
            }
            case 3: {
                ObservableField title = (ObservableField) object;
                return this.onChangeSelection(fieldId);
            }
            case 4: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return this.onChangeStatus(fieldId);
            }
            case 5: {
                ObservableField code = (ObservableField) object;
                return this.onChangeTitle(fieldId);
            }
            case 6: {
                androidx.lifecycle.LiveData status = (androidx.lifecycle.LiveData) object;
                return this.onChangeEnabled(fieldId);
            }
            case 7: {
                SwitchRowBinding enabled = (SwitchRowBinding) object;
                return this.onChangeInputBinding(fieldId);
            }
            case 8: {
                ValuePicker sampleLiveData = (ValuePicker) object;
                return this.onChangeRecord(fieldId);
            }
            case 9: {
                ObservableField model = (ObservableField) object;
                if (fieldId == eu.renrinex.android.BR._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x200L;
                    }
                    return true;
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
        this.editorField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setStateModel(InseminationRecord recordInput) {
        // Moves the slot 1 observer to the new record, so whole-record changes set 0x2. Id 33 is
        // the same id that setVariable dispatches on.
        updateRegistration(1, recordInput);
        this.stateModel = recordInput;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setDataModel(ActivityHost model) {
        this.dataModel = model;
        synchronized(this) {
            this.dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    /**
     * Each onChange helper ORs its slot's bit under the lock and returns true only for an _all
     * notification.
     */
    public final boolean onChangeInputBinding(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSelection(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRecord(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCode(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSampleLiveData(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    // Both the secondary button (id 1) and the card (id 2) pass the record to the host.
    @Override
    public final void onItemClick(View view, int id) {
        // A null host drops the click; a null record is still passed through as is.
        ActivityHost model;
        InseminationRecord record;
        switch (id) {
            case 1:
                model = this.dataModel;
                record = this.stateModel;
                if (model != null) {
                    model.onRecordClicked(record);
                    return;
                }
                return;
            case 2:
                model = this.dataModel;
                record = this.stateModel;
                if (model != null) {
                    model.onRecordClicked(record);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setStateModel((InseminationRecord) variable);
        } else if (167 == variableId) {
            setDataModel((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
