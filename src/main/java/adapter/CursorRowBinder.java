/*
 * Binds one cursor row into one of several data-binding row layouts, with the constructor used
 * choosing the layout and its model objects. Each constructor fixes mode and creates the owner and
 * extra objects once. bindCursor then reloads those same objects from the current row and pushes
 * them into the binding, so the view always sees the same instances with new contents. Mode 4
 * hands its work to bindTreatment, and mode 0 derives its counts and completion flags from the row
 * instead of loading a model.
 */
package adapter;

import android.database.Cursor;

import app.ui.binding.BaseEventItemBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CustomerLocationBinding2;
import app.ui.binding.ProgressCardBinding3;
import app.ui.binding.RegistrationBinding;
import app.bindings.ColorGroupOwner;
import app.db.Model;
import app.model.Barn;
import app.model.CustomerLocation;
import app.model.Drug;
import app.model.DrugGovernmentInfo;
import app.model.Pen;
import app.model.PigGroup;
import summary.CountMode;
import app.farm.util.JsonHelpers;
import app.pigs.ParentViewModel;
import app.pigs.SelectionViewModel3;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ObservableBoolean;

public final class CursorRowBinder extends CursorBindingViewHolder {
    /**
     * Selects the branch in bindCursor: 0 vaccination count card, 1 barn event row, 2 drug
     * registration, 3 pig group event row, 4 pen progress card, 5 customer location.
     */
    public final int mode;
    /**
     * Per-mode model; in mode 0 it is the table name string, not a model.
     */
    public final Object owner;
    /**
     * Second per-mode object; in mode 4 it is the MultiTypeAdapter3 whose source holds the pen to
     * compare against.
     */
    public final Object extra;

    public CursorRowBinder(MultiTypeAdapter3 callback, ProgressCardBinding3 progressBinding) {
        super(progressBinding);
        this.mode = 4;
        this.extra = callback;
        this.owner = new Pen();
    }

    public CursorRowBinder(RegistrationBinding registrationBinding) {
        super(registrationBinding);
        this.mode = 2;
        this.owner = new Drug();
        this.extra = new DrugGovernmentInfo();
    }

    public CursorRowBinder(CardItemBinding cardBinding, String string) {
        super(cardBinding);
        this.mode = 0;
        Intrinsics.checkNotNullParameter(string, "tableName");
        this.owner = string;
        this.extra = new VaccinationCountCard();
        cardBinding.viewModel = (VaccinationCountCard)extra;
        // The view model is assigned to the field directly, so the binding is marked dirty under
        // its own lock, notified and asked to rebind to pick it up.
        synchronized(cardBinding) {
            cardBinding.mDirtyFlags |= 64L;
        }
        cardBinding.notifyPropertyChanged(209);
        cardBinding.requestRebind();
    }

    public CursorRowBinder(BaseEventItemBinding baseEventItemBinding, int i) {
        super(baseEventItemBinding);
        // Any value other than 3 gives the barn row; in mode 3 owner and extra swap roles, so the
        // ParentViewModel sits in owner.
        this.mode = i == 3 ? 3 : 1;
        switch (i) {
            case 3:
                this.owner = new ParentViewModel();
                this.extra = new PigGroup();
                baseEventItemBinding.setParentViewModel((ParentViewModel)owner);
                break;
            default:
                this.owner = new Barn();
                this.extra = new ParentViewModel();
                baseEventItemBinding.setParentViewModel((ParentViewModel)extra);
                break;
        }
    }

    public CursorRowBinder(CustomerLocationBinding2 customerLocationBinding) {
        super(customerLocationBinding);
        this.mode = 5;
        this.owner = new CustomerLocation();
        this.extra = new SelectionViewModel3();
        ((SelectionViewModel3)this.extra).firstSelection.set(false);
    }

    /**
     * Mode 4: the Pen must be reloaded before the comparison, since equality is checked against
     * the adapter source's current value; the progress data is read straight from the same row.
     */
    private void bindTreatment(Cursor cursor, long id, int idx) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        ((Pen)owner).loadFromCursor(cursor);
        // the title is only shown for the currently selected pen
        ((ProgressCardBinding3)binding).titleView.setVisibility(Intrinsics.areEqual((Pen)owner, ((androidx.lifecycle.MutableLiveData)((MultiTypeAdapter3)extra).source).getValue()) ? 0 : 8);
        ProgressCardBinding3 progressBinding = (ProgressCardBinding3)binding;
        progressBinding.setEntry((Pen)owner);
        ((ProgressCardBinding3)binding).setProgressData(ColorGroupOwner.readPenSummary(cursor));
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int idx) {
        // default sits before case 2 but still only catches mode 5, because every other mode has
        // its own case.
        switch (mode) {
            case 1: {
                Barn barn = (Barn)owner;
                barn.loadFromCursor(cursor);
                ((ParentViewModel)extra).updateFromCursor(cursor);
                ((BaseEventItemBinding)binding).setTitle(barn.getName());
                break;
            }
            case 3: {
                PigGroup pigGroup = (PigGroup)extra;
                pigGroup.loadFromCursor(cursor);
                ((ParentViewModel)owner).updateFromCursor(cursor);
                BaseEventItemBinding baseEventItemBinding = (BaseEventItemBinding)binding;
                // The hint resource depends on whether the group is ad hoc.
                baseEventItemBinding.quantityText.setHint(pigGroup.getAdHoc() ? 2131886736 : 2131887465);
                baseEventItemBinding.setTitle(pigGroup.getName());
                baseEventItemBinding.setDate((Date)pigGroup.getValue("createdAt"));
                break;
            }
            default: {
                Model location = (CustomerLocation)owner;
                location.loadFromCursor(cursor);
                SelectionViewModel3 viewModel = (SelectionViewModel3)extra;
                // The loaded location is handed over as the view model's selection result before
                // the view model is bound.
                viewModel.selectionResult.setValue(location);
                ((CustomerLocationBinding2)binding).setViewModel(viewModel);
                break;
            }
            case 2: {
                ((Drug)owner).loadFromCursor(cursor);
                ((DrugGovernmentInfo)extra).loadFromCursor(cursor);
                RegistrationBinding r = (RegistrationBinding)binding;
                r.setProducerModel((Drug)owner);
                r = (RegistrationBinding)binding;
                // government info is only shown when it has a registration code
                r.setRegistrationModel(((DrugGovernmentInfo)extra).attributes.containsKey("registrationCode") ? (DrugGovernmentInfo)extra : null);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                VaccinationCountCard session = (VaccinationCountCard)extra;
                String tableName = (String)owner;
                Intrinsics.checkNotNullParameter(tableName, "tableName");
                // Only the rooms and pens tables carry the count columns; any other table name
                // shows zero of zero.
                boolean isRooms = tableName.equals("rooms");
                androidx.lifecycle.LiveData nameData = session.name;
                int vaccinated;
                int total;
                if (isRooms) {
                    ((androidx.lifecycle.MutableLiveData) nameData).postValue(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    total = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
                    vaccinated = cursor.getInt(cursor.getColumnIndexOrThrow("vaccinationSummary_totalPigsCount"));
                } else if (tableName.equals("pens")) {
                    ((androidx.lifecycle.MutableLiveData) nameData).postValue(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    // For pens the total is read through JsonHelpers, and a null result fails the
                    // not-null check with an exception.
                    Number number = JsonHelpers.getIntegerFromCursor(cursor, cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
                    Intrinsics.checkNotNullExpressionValue(number, "getIntegerFromCursor(...)");
                    total = number.intValue();
                    vaccinated = cursor.getInt(cursor.getColumnIndexOrThrow("vaccinationSummary_totalPigsCount"));
                } else {
                    vaccinated = 0;
                    total = 0;
                }
                // Every value here goes out through postValue, which delivers to observers later
                // on the main thread, not within this call.
                session.totalCount.postValue(total);
                // Ordinal 0 shows the vaccinated count, ordinal 1 the remainder; for example total
                // 40 and vaccinated 30 shows 30 or 10. Any further CountMode constant throws.
                int ordinal = ((CountMode)session.mode).ordinal();
                androidx.lifecycle.LiveData countData = session.shownCount;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    ((androidx.lifecycle.MutableLiveData) countData).postValue(total - vaccinated);
                } else {
                    ((androidx.lifecycle.MutableLiveData) countData).postValue(vaccinated);
                }
                // The percentage is vaccinated times 100 over total, left null when total is 0 so
                // both flags are false. For example 190 of 200 is 95, mostly complete but not
                // complete; 199 of 200 is 99.5 and counts as complete.
                Double percentage;
                if (total > 0) {
                    percentage = vaccinated * 100.0 / total;
                } else {
                    percentage = null;
                }
                session.mostlyComplete.set(percentage != null && percentage > 90.0);
                session.complete.set(percentage != null && percentage >= 99.5);
                break;
            }
            case 4: {
                bindTreatment(cursor, id, idx);
                break;
            }
        }
    }
}
