/*
 * Shows one drug entry from a DrugEntryForm. It displays the drug's name, or the form's state text
 * when the name is missing, and the quantity formatted with the drug's unit. It also shows the
 * unit text, the form's date text in labelView, and the expiry date in dateView. The value view is
 * hidden once the expiry date has passed. Each observable field of the form registers under its
 * own local id, and onFieldChange turns a change into one bit of mDirtyFlags. executeBindings
 * reads and clears those bits, reads only the fields whose bits are set, adds derived bits for
 * name and expiry presence, and writes only the views whose inputs changed.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.farm.DrugEntryForm;
import app.icons2.Icons;
import app.form.ValuePicker;
import app.model.Drug;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class MeasurementItemBinding extends PartialActionSummaryDrugAdministrationItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set, and the constructor's invalidateAll narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;
    public final TextView dateView;
    public final AppCompatTextView valueView;
    public final TextView unitView;
    public final TextView labelView;
    /** The drug name and amount views, the two texts the base binding holds. */
    public final TextView nameView = firstView;
    public final TextView amountView = secondView;

    static {
        // Ids for views with no binding expression, placed in slots 7 to 9 of the ten-slot array.
        sViewsWithIds.put(R.id.ageView, 7);
        sViewsWithIds.put(R.id.valueContainer, 8);
        sViewsWithIds.put(R.id.statusView, 9);
    }

    public MeasurementItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private MeasurementItemBinding(View root, Object[] bindings) {
        // Slots 1 and 2 become the base binding's first and second texts, which this binding uses
        // as name and amount.
        super(null, root, (TextView) bindings[1], (TextView) bindings[2]);
        nameView.setTag(null);
        ((TableLayout) bindings[0]).setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        this.valueView = (AppCompatTextView) bindings[4];
        this.valueView.setTag(null);
        this.unitView = (TextView) bindings[5];
        this.unitView.setTag(null);
        this.labelView = (TextView) bindings[6];
        this.labelView.setTag(null);
        amountView.setTag(null);
        setRootTag(root);
        // Sets 0x80, which every mask in executeBindings includes, so the first pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DrugEntryForm viewModel = this.viewModel;
        String noName = null;
        String unitText;
        String dateText;
        SpannableStringBuilder amount;
        String itemName;
        boolean itemNameMissing;
        Date itemExpiresOn;
        boolean expiresOnMissing;
        // 0xff covers every stored input bit. The derived bits 0x100 to 0x800 are only added to
        // the local copy during this pass and are never stored.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xd2 covers quantity, item, viewModel and invalidate-all. The amount depends on both
            // the quantity and the drug's unit, so a change in either redraws it.
            long amountFlags = dirtyFlags & 0xd2L;
            Float quantity;
            if (amountFlags != 0L) {
                ObservableField quantityField = viewModel != null ? viewModel.quantity : null;
                // Registration ids match the onFieldChange cases. Re-registering moves the
                // observer to the current viewModel's field, and a null viewModel leaves nothing
                // to observe.
                updateRegistration(1, quantityField);
                quantity = quantityField != null ? (Float) quantityField.get() : null;
            } else {
                quantity = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField itemUnit = viewModel != null ? viewModel.itemUnit : null;
                updateRegistration(2, itemUnit);
                unitText = itemUnit != null ? (String) itemUnit.get() : null;
            } else {
                unitText = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField itemDate = viewModel != null ? viewModel.itemDate : null;
                updateRegistration(3, itemDate);
                dateText = itemDate != null ? (String) itemDate.get() : null;
            } else {
                dateText = null;
            }
            // 0xd3 joins the amount bits and the name bits 0xd1, the two results that need the
            // selected drug.
            if ((dirtyFlags & 0xd3L) != 0L) {
                ValuePicker item = viewModel != null ? viewModel.item : null;
                updateRegistration(4, item);
                Drug drug = item != null ? (Drug) item.get() : null;
                if (amountFlags != 0L) {
                    String unit = drug != null ? (String) drug.get("unit") : null;
                    // The quantity and the drug's unit string are passed together, and a null drug
                    // passes a null unit.
                    amount = AppHelper.formatQuantity(getRoot().getContext(), quantity, unit);
                } else {
                    amount = null;
                }
                long nameFlags = dirtyFlags & 0xd1L;
                if (nameFlags != 0L) {
                    itemName = drug != null ? drug.getName() : null;
                    itemNameMissing = itemName == null;
                    if (nameFlags != 0L) {
                        if (itemNameMissing) {
                            // Records which source the label takes: 0x800 when the name is
                            // missing, so the state field is read below, and 0x400 otherwise.
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    itemName = null;
                    itemNameMissing = false;
                }
            } else {
                amount = null;
                itemName = null;
                itemNameMissing = false;
            }
            long expiresFlags = dirtyFlags & 0xe0L;
            if (expiresFlags != 0L) {
                ObservableField expiresOn = viewModel != null ? viewModel.itemExpiresOn : null;
                updateRegistration(5, expiresOn);
                itemExpiresOn = expiresOn != null ? (Date) expiresOn.get() : null;
                expiresOnMissing = itemExpiresOn == null;
                if (expiresFlags != 0L) {
                    if (expiresOnMissing) {
                        // Sets 0x200 when no expiry date is set and 0x100 when one is, and only
                        // 0x100 leads to the comparison with now.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                itemExpiresOn = null;
                expiresOnMissing = false;
            }
        } else {
            unitText = null;
            amount = null;
            dateText = null;
            itemName = null;
            itemExpiresOn = null;
            itemNameMissing = false;
            expiresOnMissing = false;
        }
        // the state text is only read when the item has no name
        String stateText;
        // Registration 0 is made only on a pass where the name is missing, and a pass with a name
        // leaves any earlier registration as it was.
        if ((dirtyFlags & 0x800L) != 0L) {
            ObservableField itemState = viewModel != null ? viewModel.itemState : null;
            updateRegistration(0, itemState);
            stateText = itemState != null ? (String) itemState.get() : null;
        } else {
            stateText = null;
        }
        // True only when an expiry date exists and lies after JsonHelpers.now(). An expiry equal
        // to now counts as not after, because after is strict.
        boolean notExpired = (dirtyFlags & 0x100L) != 0L && itemExpiresOn != null ? itemExpiresOn.after(JsonHelpers.now()) : false;
        long visibilityFlags = dirtyFlags & 0xe0L;
        // With no expiry date the value stays visible, and with one it is visible only before that
        // date. For example, an expiry tomorrow gives true and an expiry yesterday gives false.
        boolean valueVisible = visibilityFlags != 0L ? expiresOnMissing ? true : notExpired : false;
        long labelFlags = dirtyFlags & 0xd1L;
        // When labelFlags is 0 the label is not used, because nameView is not written.
        String label = labelFlags != 0L ? itemNameMissing ? stateText : itemName : noName;
        if (labelFlags != 0L) {
            TextViewUtils.setText(nameView, label);
        }
        if (visibilityFlags != 0L) {
            // A null expiry date is passed to the date adapter unchanged.
            DateBindingAdapter.formatDate(this.dateView, itemExpiresOn, false);
            VisibilityBindingAdapter.setVisible(this.valueView, valueVisible);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            AppCompatTextView valueView = this.valueView;
            // This runs only on invalidate-all, because the start icon, its size and its tint come
            // from fixed resources.
            CompoundDrawableHelper.applyStartIcon(valueView, Icons.ICON_START, valueView.getResources().getDimension(R.dimen.list_item_leading_icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.valueView, R.color.leading_fg_changing_default)));
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewUtils.setText(this.unitView, unitText);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewUtils.setText(this.labelView, dateText);
        }
        if ((dirtyFlags & 0xd2L) != 0L) {
            TextViewUtils.setText(amountView, amount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing any pending bits with the one bit that every
            // mask includes.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemState(fieldId);
            case 1:
                return onChangeQuantity(fieldId);
            case 2:
                return onChangeItemUnit(fieldId);
            case 3:
                return onChangeItemDate(fieldId);
            case 4:
                return onChangeItem(fieldId);
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        // The expiry field has no named handler, and its bit 0x20 feeds the expiry
                        // and visibility mask 0xe0.
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setViewModel(DrugEntryForm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // 33 is the id that setVariable accepts. The bit is set before the rebind request so the
        // next pass rereads every field of the new form.
        notifyPropertyChanged(33);
        requestRebind();
    }

    public final boolean onChangeItemUnit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuantity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.itemState
        flag 1 (0x2L): viewModel.quantity
        flag 2 (0x4L): viewModel.itemUnit
        flag 3 (0x8L): viewModel.itemDate
        flag 4 (0x10L): viewModel.item
        flag 5 (0x20L): viewModel.itemExpiresOn
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): expiry date present
        flag 9 (0x200L): expiry date absent
        flag 10 (0x400L): item name present
        flag 11 (0x800L): item name absent
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((DrugEntryForm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
