/*
 * Binds a cursor row describing a treatment to a SummaryViewModel that the holder keeps for its
 * lifetime. The constructor attaches the view model to the layout binding once. Each bindCursor
 * call loads the row into the view model's litter model and posts the row's drug names, texts and
 * counters to its LiveData fields.
 */
package adapter;

import app.ui.binding.PartialWeighingSummaryBinding;

import app.db.Model;

import app.summary.SummaryViewModel;

import android.database.Cursor;

public final class TreatmentInfoBinder extends CursorBindingViewHolder {
    public final SummaryViewModel summary = new SummaryViewModel();

    public TreatmentInfoBinder(final PartialWeighingSummaryBinding binding) {
        super(binding);

        binding.viewModel = summary;

        // The dirty bit is set under the binding's lock before notifyPropertyChanged and
        // requestRebind, so the rebind picks up the new view model.
        synchronized(binding) {
            binding.dirtyFlags |= 0x200L;
        }

        binding.notifyPropertyChanged(209);
        binding.requestRebind();
    }

    @Override
    public void bindCursor(final Cursor cursor, final long itemId, final int position) {
        final SummaryViewModel viewModel = summary;
        Model model = viewModel.litter;
        // The same litter Model instance is reloaded on every bind; it is posted only when loading
        // leaves it persisted, otherwise null is posted.
        model.loadFromCursor(cursor);
        viewModel.litterState.postValue(!model.isPersisted() ? null : model);

        // Drug names come from the first present column among drugs_name,
        // concatenatedDrugNames_name and concatenatedDrugNames, or null when the cursor has none
        // of them.
        int index = cursor.getColumnIndex("drugs_name");

        if(index == -1) {
            index = cursor.getColumnIndex("concatenatedDrugNames_name");

            if(index == -1) {
                index = cursor.getColumnIndex("concatenatedDrugNames");
            }
        }

        androidx.lifecycle.LiveData liveData = viewModel.drugNames;

        if(index == -1) {
            ((androidx.lifecycle.MutableLiveData) liveData).postValue(null);
        } else {
            ((androidx.lifecycle.MutableLiveData) liveData).postValue(cursor.getString(index));
        }

        // Both translation columns are required, and getColumnIndexOrThrow throws when either is
        // missing. postValue delivers each value on the main thread later.
        viewModel.value.postValue(cursor.getString(cursor.getColumnIndexOrThrow("treatment_description_translation")));
        viewModel.title.postValue(cursor.getString(cursor.getColumnIndexOrThrow("treatment_name_translation")));

        // The progress and step columns are optional; when one is absent nothing is posted, so its
        // LiveData keeps the value from the row this holder bound before.
        index = cursor.getColumnIndex("progress_current");

        if(index != -1) {
            viewModel.completedCount.postValue(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("progress_total");

        if(index != -1) {
            viewModel.count.postValue(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("treatmentSteps_total");

        if(index != -1) {
            viewModel.stepCount.postValue(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("treatmentSteps_required");

        if(index != -1) {
            viewModel.step.postValue(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("treatmentSteps_requiredDuration");

        if(index != -1) {
            viewModel.durationStart.postValue(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("treatmentSteps_totalDuration");

        if(index != -1) {
            viewModel.durationEnd.postValue(cursor.getInt(index));
        }
    }
}
