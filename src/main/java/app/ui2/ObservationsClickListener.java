package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.PigObservation;

/**
 * The two buttons of the observation registration form (ObservationsFragment). Kind 0 leaves the
 * form (back to the pig); kind 1 registers the chosen observation (the first of the selection, if
 * any) with the notes as remark for the pig of the PIG_ID argument and hands it to the hosting
 * ResultListener, which saves it.
 */
public final class ObservationsClickListener implements View.OnClickListener {
    public final ObservationsFragment fragment;
    public final int kind;

    public ObservationsClickListener(ObservationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ObservationsFragment fragment = this.fragment;
        if (this.kind == 0) {
            fragment.getParentFragmentManager().popBackStack();
            return;
        }
        PigObservation observation = new PigObservation();
        observation.put(fragment.getRequiredLongArgument("nl.leeo.extra.PIG_ID"), "pigId");
        observation.setObservationId(ObservationsFragment.firstValidPigId(fragment.getViewModel().selection));
        String remark = fragment.binding.notesField.getText().toString().trim();
        observation.put(remark.isEmpty() ? null : remark, "remark");
        Fragment host = fragment.getParentFragment();
        if (host instanceof ResultListener) {
            ((ResultListener) host).onResult(fragment, observation);
        }
    }
}
