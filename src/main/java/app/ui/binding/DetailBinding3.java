/*
 * Binds one InseminationRecord to a table of text views and rows, and re-evaluates only the parts
 * whose observable source changed, tracked in a long bit set. Each observable field of the record
 * is registered under a local id from 0 to 11, and onFieldChange turns a change on id n into bit
 * 1<<n. Bit 0x2 stands for the record itself and 0x1000 for a full refresh. executeBindings takes
 * and clears the bits, reads the record's fields for each dirty group, and then pushes text and
 * visibility to the views. The constructor calls invalidateAll, so the first pass sets the icons
 * and fills every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.db.Model;
import app.farm.InseminationRecord;
import app.farm.ModelField;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.AiBoar;
import app.model.BoarEjaculate;
import app.model.Breed;
import app.model.Pig;

import databinding.ObservableField;
import databinding.ViewDataBinding;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;

import observable.Measure;
import orm.Entity;

public final class DetailBinding3 extends ViewDataBinding {
    public static final int NO_VIEWS_WITH_IDS = 0;
    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags = -1;
    public final TextView nameText;
    public final TextView valueText;
    public final TextView unitText;
    public final TableRow unitRow;
    public final TextView noteText;
    public final TextView dateText;
    public final TextView countText;
    public final TableRow countRow;
    public final TextView codeText;
    public final AppCompatTextView flagView;
    public final TableRow flagRow;
    public final TextView resultText;
    public final TextView sequenceText;

    /**
     * The record shown; it is a plain field that executeBindings reads once at the start of each
     * pass.
     */
    public InseminationRecord viewModel;

    public DetailBinding3(View root) {
        // 12 matches the local field ids 0 to 11 that executeBindings registers and onFieldChange
        // dispatches.
        super(12, root, null);
        // Collects the 14 views of the layout into an array by index; index 0 is the table root,
        // and the indices below fix which view each field holds.
        Object[] bindings = ViewDataBinding.mapBindings(root, 14, null, null);
        TableLayout table = (TableLayout) bindings[0];
        table.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.valueText = (TextView) bindings[10];
        this.valueText.setTag(null);
        this.unitText = (TextView) bindings[11];
        this.unitText.setTag(null);
        this.unitRow = (TableRow) bindings[12];
        this.unitRow.setTag(null);
        this.noteText = (TextView) bindings[13];
        this.noteText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.countRow = (TableRow) bindings[4];
        this.countRow.setTag(null);
        this.codeText = (TextView) bindings[5];
        this.codeText.setTag(null);
        this.flagView = (AppCompatTextView) bindings[6];
        this.flagView.setTag(null);
        this.flagRow = (TableRow) bindings[7];
        this.flagRow.setTag(null);
        this.resultText = (TextView) bindings[8];
        this.resultText.setTag(null);
        this.sequenceText = (TextView) bindings[9];
        this.sequenceText.setTag(null);
        setRootTag(root);
        // Marks a full refresh (0x1000), so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work while any bit is set; the lock matches the one the onChange methods
        // and executeBindings take on the same field.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them, because 0x1000 alone is enough: every
            // dirty test in executeBindings includes that bit.
            dirtyFlags = 0x1000;
        }
        // Schedules executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object obj) {
        // localFieldId is the id passed to updateRegistration in executeBindings, and id n sets
        // bit 1<<n; for example, id 7 (the date field) sets 0x80. Only index 0 marks the binding
        // dirty, and any other index returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUnitLabel(index);
            case 1:
                return onChangeViewModel(index);
            case 2:
                return onChangeCountValue(index);
            case 3:
                return onChangeSequenceItem(index);
            case 4:
                return onChangeResultItem(index);
            case 5:
                return onChangeStatusName(index);
            case 6:
                return onChangeFlagItem(index);
            case 7:
                return onChangeSummaryUnit(index);
            case 8:
                return onChangeNoteText(index);
            case 9:
                return onChangeDateValue(index);
            case 10:
                return onChangeBadge(index);
            case 11:
                // Id 11 is the record's type field; its bit 0x800 drives the visibility of the
                // unit and count rows.
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Id 0, the record's barcode field, bit 0x1.
     */
    public final boolean onChangeUnitLabel(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1, bit 0x2, which every mask in executeBindings includes as the record itself.
     */
    public final boolean onChangeViewModel(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2, the boar field, bit 0x4.
     */
    public final boolean onChangeCountValue(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3, the AI boar resolver, bit 0x8.
     */
    public final boolean onChangeSequenceItem(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4, the boar link, bit 0x10.
     */
    public final boolean onChangeResultItem(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5, the boar code field, bit 0x20.
     */
    public final boolean onChangeStatusName(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6, the ejaculate link, bit 0x40.
     */
    public final boolean onChangeFlagItem(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7, the date field, bit 0x80.
     */
    public final boolean onChangeSummaryUnit(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8, the aiBoar field, bit 0x100.
     */
    public final boolean onChangeNoteText(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9, the ejaculate field, bit 0x200.
     */
    public final boolean onChangeDateValue(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10, the breed resolver, bit 0x400.
     */
    public final boolean onChangeBadge(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Takes and clears the bits under the lock, so a change reported while the views are being
        // set marks a new pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Each local starts as null or false, and a group whose bits are clear keeps that default;
        // a value is written to its view only when that group's mask is dirty.
        InseminationRecord model = viewModel;
        Long aiValue = null;
        String code = null;
        String boarLabel = null;
        boolean ejaculateFlag = false;
        boolean countFlag = false;
        boolean countRowVisible = false;
        boolean nullModel = false;
        boolean flagActive = false;
        String unitValue = null;
        Date dateValue = null;
        ObservableField aiField = null;
        String barcode = null;
        boolean boarSelected = false;
        String summary = null;
        CharSequence aiBoarName = null;
        String displayText = null;

        // 0x1FFF covers the twelve field bits plus the full-refresh bit; the higher bits added
        // inside this block live only in the local copy.
        if ((dirty & 0x1FFF) != 0) {
            // Mask 0x1003 is full refresh, record and barcode. updateRegistration points id 0 at
            // the current field, or at nothing when the record is null, so later changes arrive
            // through onFieldChange.
            if ((dirty & 0x1003) != 0) {
                ObservableField barcodeField = null;
                if (model != null) {
                    barcodeField = model.barcode;
                }
                updateRegistration(0, barcodeField);
                if (barcodeField != null) {
                    barcode = (String) barcodeField.get();
                }
            }
            // The boar group also depends on 0x100 (the aiBoar field) because showCount below
            // combines both values.
            long boarDirty = dirty & 0x1106;
            if (boarDirty != 0) {
                ObservableField boarField = null;
                if (model != null) {
                    boarField = model.boar;
                }
                updateRegistration(2, boarField);
                Long boarId = null;
                if (boarField != null) {
                    boarId = (Long) boarField.get();
                }
                // nullModel is true when no boar id is set, not when the record is null; a null
                // record gives the same result because boarId stays null.
                nullModel = boarId == null;
                if (boarDirty != 0) {
                    if (nullModel) {
                        // 0x100000 makes the block after this section read the aiBoar field, which
                        // showCount needs only when the boar id is null.
                        dirty |= 0x100000;
                    } else {
                        dirty |= 0x80000;
                    }
                }
                long countDirty = dirty & 0x1006;
                if (countDirty != 0) {
                    boolean boarPresent = boarId != null;
                    if (countDirty != 0) {
                        dirty |= boarPresent ? 0x14000 : 0xA000;
                    }
                    // With a boar set, countText gets one string and the flag row is always
                    // visible; without one, countText gets the other string and the flag row
                    // appears only if Model.aiBoars has any entry.
                    if (boarPresent) {
                        summary = this.countText.getResources().getString(2131887178);
                        countFlag = true;
                    } else {
                        summary = this.countText.getResources().getString(2131887177);
                        countFlag = Model.aiBoars.hasAny();
                    }
                }
            }
            if ((dirty & 0x100A) != 0) {
                ModelField aiBoarField = null;
                if (model != null) {
                    aiBoarField = model.aiBoarResolver;
                }
                // The resolved AI boar's name goes to sequenceText; a null resolver or AI boar
                // leaves it null.
                updateRegistration(3, aiBoarField);
                AiBoar aiBoar = null;
                if (aiBoarField != null) {
                    aiBoar = (AiBoar) aiBoarField.get();
                }
                if (aiBoar != null) {
                    aiBoarName = aiBoar.getName();
                }
            }
            if ((dirty & 0x1012) != 0) {
                Measure boarLink = null;
                if (model != null) {
                    boarLink = model.boarLink;
                }
                // The linked pig's display name goes to resultText.
                updateRegistration(4, boarLink);
                Pig pig = null;
                if (boarLink != null) {
                    pig = (Pig) boarLink.get();
                }
                if (pig != null) {
                    boarLabel = pig.getDisplayName();
                }
            }
            if ((dirty & 0x1022) != 0) {
                ObservableField codeField = null;
                if (model != null) {
                    codeField = model.boarCode;
                }
                updateRegistration(5, codeField);
                if (codeField != null) {
                    displayText = (String) codeField.get();
                }
            }
            if ((dirty & 0x1042) != 0) {
                Measure ejaculateLink = null;
                if (model != null) {
                    ejaculateLink = model.ejaculateLink;
                }
                updateRegistration(6, ejaculateLink);
                BoarEjaculate linkedEjaculate = null;
                if (ejaculateLink != null) {
                    linkedEjaculate = (BoarEjaculate) ejaculateLink.get();
                }
                if (linkedEjaculate != null) {
                    // A flagged linked ejaculate makes flagView visible.
                    ejaculateFlag = linkedEjaculate.isFlagged();
                }
            }
            if ((dirty & 0x1082) != 0) {
                ObservableField dateField = null;
                if (model != null) {
                    dateField = model.date;
                }
                updateRegistration(7, dateField);
                if (dateField != null) {
                    dateValue = (Date) dateField.get();
                }
            }
            if ((dirty & 0x1102) != 0) {
                if (model != null) {
                    aiField = model.aiBoar;
                }
                updateRegistration(8, aiField);
                if (aiField != null) {
                    aiValue = (Long) aiField.get();
                }
                // boarSelected is true when no AI boar id is set, and it hides sequenceText at the
                // end.
                boarSelected = aiValue == null;
            }
            if ((dirty & 0x1202) != 0) {
                ObservableField ejaculateField = null;
                if (model != null) {
                    ejaculateField = model.ejaculate;
                }
                updateRegistration(9, ejaculateField);
                // The ejaculate id is looked up in Model.boarEjaculates on every pass of this
                // group; its "code" attribute becomes codeText, and a missing entity leaves the
                // text null.
                long ejaculateId = ViewDataBinding.safeUnbox(ejaculateField != null ? (Long) ejaculateField.get() : null);
                Entity ejaculate = (BoarEjaculate) Model.boarEjaculates.find(ejaculateId);
                if (ejaculate != null) {
                    code = (String) ejaculate.getAttribute("code");
                }
            }
            if ((dirty & 0x1402) != 0) {
                ModelField unitField = null;
                if (model != null) {
                    unitField = model.breedResolver;
                }
                updateRegistration(10, unitField);
                Breed breed = null;
                if (unitField != null) {
                    breed = (Breed) unitField.get();
                }
                if (breed != null) {
                    unitValue = breed.getName();
                }
            }
            long typeDirty = dirty & 0x1802;
            if (typeDirty != 0) {
                ObservableField typeField = null;
                if (model != null) {
                    typeField = model.type;
                }
                updateRegistration(11, typeField);
                // Only the exact string "artificial" counts; a null type or any other value,
                // including a different letter case, gives false.
                flagActive = "artificial".equals(typeField != null ? (String) typeField.get() : null);
                if (typeDirty != 0) {
                    dirty |= flagActive ? 0x40000 : 0x20000;
                }
                // Example: with type "artificial" and no stored ejaculates, unitRow shows and
                // countRow hides; with any other type, both hide.
                countRowVisible = flagActive ? Model.boarEjaculates.hasAny() : false;
            }
        }

        // Reached when the boar id was null. Reads the aiBoar field again, falling back to the
        // value already read, so boarSelected is set even when the 0x1102 group was not dirty.
        if ((dirty & 0x100000) != 0) {
            if (model != null) {
                aiField = model.aiBoar;
            }
            updateRegistration(8, aiField);
            boarSelected = (aiField != null ? (Long) aiField.get() : aiValue) == null;
        }

        // Example: a null boar id and a null AI boar id give showCount true; a boar id or an AI
        // boar id hides valueText.
        boolean showCount = false;
        if ((dirty & 0x1106) != 0) {
            showCount = nullModel ? boarSelected : false;
        }

        // The icons do not depend on the record, so they are set only on a full refresh.
        if ((dirty & 0x1000) != 0) {
            CompoundDrawableHelper.applyEndIcon(this.nameText, Colors.detailIcon, null, null);
            CompoundDrawableHelper.applyStartIcon(this.flagView, Icons.flagIcon, null, null);
        }
        if ((dirty & 0x1022) != 0) {
            TextViewUtils.setTextIfChanged(this.valueText, displayText);
        }
        // valueText takes its text and its visibility from different groups: the text from the
        // boar code, the visibility from the boar and aiBoar fields.
        if ((dirty & 0x1106) != 0) {
            VisibilityBindingAdapter.setVisible(this.valueText, showCount);
        }
        if ((dirty & 0x1402) != 0) {
            TextViewUtils.setTextIfChanged(this.unitText, unitValue);
        }
        if ((dirty & 0x1802) != 0) {
            // unitRow and countRow both follow the type group, so they refresh together whenever
            // the type changes.
            VisibilityBindingAdapter.setVisible(this.unitRow, flagActive);
            VisibilityBindingAdapter.setVisible(this.countRow, countRowVisible);
        }
        if ((dirty & 0x1003) != 0) {
            TextViewUtils.setTextIfChanged(this.noteText, barcode);
        }
        if ((dirty & 0x1082) != 0) {
            DateBindingAdapter.formatDate(this.dateText, dateValue, true);
        }
        if ((dirty & 0x1006) != 0) {
            TextViewUtils.setTextIfChanged(this.countText, summary);
            VisibilityBindingAdapter.setVisible(this.flagRow, countFlag);
            // resultText, the linked pig's name, is removed from the layout whenever no boar id is
            // set.
            VisibilityBindingAdapter.setGone(this.resultText, nullModel);
        }
        if ((dirty & 0x1202) != 0) {
            TextViewUtils.setTextIfChanged(this.codeText, code);
        }
        if ((dirty & 0x1042) != 0) {
            VisibilityBindingAdapter.setVisible(this.flagView, ejaculateFlag);
        }
        if ((dirty & 0x1012) != 0) {
            TextViewUtils.setTextIfChanged(this.resultText, boarLabel);
        }
        if ((dirty & 0x100A) != 0) {
            TextViewUtils.setTextIfChanged(this.sequenceText, aiBoarName);
        }
        if ((dirty & 0x1102) != 0) {
            // Removing sequenceText when no AI boar id is set means the AI boar name shows only
            // alongside an AI boar id.
            VisibilityBindingAdapter.setGone(this.sequenceText, boarSelected);
        }
    }
}
