/*
 * Shows a BarnLayoutViewModel's barn, room and pen counts as locale-formatted, pluralized labels
 * in a card, and hides labels that do not apply. Pen, barn and room LiveData are observed under
 * local ids 0, 1 and 2, and their changes set dirty bits 0x1, 0x2 and 0x4. setButtonModel sets 0x8
 * and invalidateAll sets 0x10. executeBindings clears the bits and recomputes only the affected
 * texts. It records whether barns are zero or positive in bits 0x20 to 0x100 and uses them to
 * decide whether the room count matters. Then it writes text, icons and visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;

import app.databinding.adapters.ViewUtils;
import app.bindings.VisibilityBindingAdapter;
import eu.renrinex.android.R;
import app.icons2.Icons;
import app.pigs.BarnLayoutViewModel;
import app.databinding.text.TextViewUtils;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;

public final class SummaryPanelBinding extends ButtonRowBinding {
    /**
     * Maps the content view id to slot 8, so mapBindings finds the button that is passed to the
     * superclass.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    public long dirtyFlags = -1L;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView countView;
    public final MaterialCardView cardView;

    static {
        VIEW_IDS.put(R.id.content, 8);
    }

    public SummaryPanelBinding(@NonNull View root) {
        // Nine slots: 0 is the scroll view root, 1 to 7 are the labels and the card, and 8 is the
        // button found through VIEW_IDS.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, VIEW_IDS));
    }

    private SummaryPanelBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[8]);
        ((ScrollView) bindings[0]).setTag(null);
        firstLabel = (TextView) bindings[1];
        firstLabel.setTag(null);
        secondLabel = (TextView) bindings[2];
        secondLabel.setTag(null);
        thirdLabel = (TextView) bindings[3];
        thirdLabel.setTag(null);
        fourthLabel = (TextView) bindings[4];
        fourthLabel.setTag(null);
        fifthLabel = (TextView) bindings[5];
        fifthLabel.setTag(null);
        countView = (TextView) bindings[6];
        countView.setTag(null);
        cardView = (MaterialCardView) bindings[7];
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // buttonModel is an inherited field set through setButtonModel; while it is null every
        // count reads as 0 and the card is gone.
        BarnLayoutViewModel pButtonModel = buttonModel;
        String penCountText;
        boolean noModel;
        boolean noBarns;
        boolean hasBarns;
        String barnCountText;
        LiveData<Integer> roomCount;
        String roomCountText;
        Integer roomCountValue;
        if ((0x1FL & flags) != 0L) {
            if ((flags & 0x19L) != 0L) {
                LiveData<Integer> penCount;
                if (pButtonModel != null) {
                    penCount = pButtonModel.penCount;
                } else {
                    penCount = null;
                }
                updateLiveDataRegistration(0, penCount);
                Integer penCountValue;
                if (penCount != null) {
                    penCountValue = (Integer) penCount.getValue();
                } else {
                    penCountValue = null;
                }
                // A null pen count becomes 0. NumberFormat uses the default locale, so 3 pens give
                // the text 3, a space, then the plural form chosen for 3.
                int pens = ViewDataBinding.safeUnbox(penCountValue);
                String penUnit = countView.getResources().getQuantityString(R.plurals.summary_heating_status, pens);
                penCountText = ViewUtils.joinText(ViewUtils.joinText(NumberFormat.getInstance().format(pens), " "), penUnit);
            } else {
                penCountText = null;
            }
            // The card is hidden only when there is no model; this is checked on a model change or
            // a full rebind.
            noModel = (flags & 0x18L) != 0L && pButtonModel == null;
            long barnFlags = flags & 0x1EL;
            if (barnFlags != 0L) {
                LiveData<Integer> barnCount;
                if (pButtonModel != null) {
                    barnCount = pButtonModel.barnCount;
                } else {
                    barnCount = null;
                }
                updateLiveDataRegistration(1, barnCount);
                Integer barnCountValue;
                if (barnCount != null) {
                    barnCountValue = (Integer) barnCount.getValue();
                } else {
                    barnCountValue = null;
                }
                int barns = ViewDataBinding.safeUnbox(barnCountValue);
                // 0x40 or 0x20 records zero or non-zero barns, and 0x100 or 0x80 records positive
                // or not; for example, 2 barns set 0x20 and 0x100.
                noBarns = barns == 0;
                hasBarns = barns > 0;
                if (barnFlags != 0L) {
                    flags |= noBarns ? 64L : 32L;
                }
                if ((flags & 0x1EL) != 0L) {
                    flags |= hasBarns ? 256L : 128L;
                }
                long barnTextFlags = flags & 0x1AL;
                // Barn text is built only when barns or the model changed, or on a full rebind
                // (mask 0x1A).
                String barnNumber = barnTextFlags != 0L ? ViewUtils.joinText(NumberFormat.getInstance().format(barns), " ") : null;
                barnCountText = barnTextFlags != 0L ? ViewUtils.joinText(barnNumber, secondLabel.getResources().getQuantityString(R.plurals.summary_panel_second_label, barns))
                        : null;
            } else {
                barnCountText = null;
                noBarns = false;
                hasBarns = false;
            }
            if ((flags & 0x1CL) != 0L) {
                if (pButtonModel != null) {
                    roomCount = pButtonModel.roomCount;
                } else {
                    roomCount = null;
                }
                updateLiveDataRegistration(2, roomCount);
                if (roomCount != null) {
                    roomCountValue = (Integer) roomCount.getValue();
                } else {
                    roomCountValue = null;
                }
                int rooms = ViewDataBinding.safeUnbox(roomCountValue);
                String roomUnit = fourthLabel.getResources().getQuantityString(R.plurals.balance_summary_unit, rooms);
                roomCountText = ViewUtils.joinText(ViewUtils.joinText(NumberFormat.getInstance().format(rooms), " "), roomUnit);
            } else {
                roomCount = null;
                roomCountText = null;
                roomCountValue = null;
            }
        } else {
            barnCountText = null;
            penCountText = null;
            noModel = false;
            roomCount = null;
            roomCountText = null;
            roomCountValue = null;
            noBarns = false;
            hasBarns = false;
        }
        boolean noRooms;
        // 0x120 is set only for a non-zero barn count, so the room count is consulted only then;
        // otherwise noRooms stays false.
        if ((0x120L & flags) != 0L) {
            if (pButtonModel != null) {
                roomCount = pButtonModel.roomCount;
            }
            updateLiveDataRegistration(2, roomCount);
            // Reads the current room value if the LiveData exists, otherwise the value fetched
            // above; null unboxes to 0 and counts as no rooms.
            if (ViewDataBinding.safeUnbox(roomCount != null ? (Integer) roomCount.getValue() : roomCountValue) == 0) {
                noRooms = true;
            } else {
                noRooms = false;
            }
        } else {
            noRooms = false;
        }
        long countFlags = flags & 0x1EL;
        boolean hideCounts;
        if (countFlags != 0L) {
            // Counts are hidden when there are no barns or no rooms.
            hideCounts = noBarns ? true : noRooms;
            // The no-rooms label shows only with at least one barn. With barns 2 and rooms 0,
            // thirdLabel shows and both pen labels are gone; with barns 0, thirdLabel, fourthLabel
            // and the pen labels are all hidden.
            if (!hasBarns) {
                noRooms = false;
            }
        } else {
            noRooms = false;
            hideCounts = false;
        }
        // Styles and icons never depend on data, so they are applied only on a full rebind (0x10).
        if ((0x10L & flags) != 0L) {
            TextView firstLabel = this.firstLabel;
            ViewUtils.applyIconStyle(firstLabel, 2131100940, firstLabel, Icons.HEADER, null);
            TextView secondLabel = this.secondLabel;
            ClientUtils.applyTextStyle(secondLabel, 2131165385, secondLabel, Icons.BARN, null);
            TextView fourthLabel = this.fourthLabel;
            ClientUtils.applyTextStyle(fourthLabel, 2131165385, fourthLabel, Icons.ROOM, null);
            TextView countView = this.countView;
            ClientUtils.applyTextStyle(countView, 2131165385, countView, Icons.PEN, null);
        }
        if ((flags & 0x1AL) != 0L) {
            TextViewUtils.setTextIfChanged(secondLabel, barnCountText);
            VisibilityBindingAdapter.setGone(fourthLabel, noBarns);
        }
        if (countFlags != 0L) {
            VisibilityBindingAdapter.setVisible(thirdLabel, noRooms);
            VisibilityBindingAdapter.setGone(fifthLabel, hideCounts);
            VisibilityBindingAdapter.setGone(countView, hideCounts);
        }
        if ((flags & 0x1CL) != 0L) {
            TextViewUtils.setTextIfChanged(fourthLabel, roomCountText);
        }
        if ((flags & 0x19L) != 0L) {
            TextViewUtils.setTextIfChanged(countView, penCountText);
        }
        if ((flags & 0x18L) != 0L) {
            VisibilityBindingAdapter.setGone(cardView, noModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask that guards a view write, so every view is rewritten on the
            // next pass.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 match the registrations for pen, barn and room counts; only fieldId 0 marks a
        // change.
        switch (localFieldId) {
            case 0: {
                LiveData<?> penCount = (LiveData<?>) object;
                return onChangeButtonModelPenCount(fieldId);
            }
            case 1: {
                LiveData<?> barnCount = (LiveData<?>) object;
                return onChangeButtonModelBarnCount(fieldId);
            }
            case 2: {
                LiveData<?> roomCount = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }

    public final boolean onChangeButtonModelBarnCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeButtonModelPenCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Bit 0x8 is in every data mask, though not in the style-only mask 0x10, so all counts are
     * re-read and re-registered from the new model on the next pass.
     */
    public final void setButtonModel(BarnLayoutViewModel buttonModel) {
        this.buttonModel = buttonModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
