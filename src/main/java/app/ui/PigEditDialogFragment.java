/*
 * Shows a pig in a dialog over AddPigsActivity and lets the user edit its born date, sow parity
 * and current cycle while its queued createPig API action is still "unconfirmed". The caller sets
 * pig; it survives recreation as JSON under the key "Pig". onResume looks up the queued action,
 * sets the status message and calls refreshViews, which fills the fields and enables editing only
 * for an unconfirmed action. savePigDetails checks the input and writes it to both the pig and the
 * action's data. The casts to AddPigsActivity require that activity as host.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.farm.util.JsonHelpers;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.ApiAction;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.sync.action.PigAction;
import app.ui4.ClientUtils;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.AddPigsActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.widget.DateView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;

public class PigEditDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before the dialog resumes; if it is null, onResume dismisses the dialog.
     */
    public Pig pig;
    /**
     * Looked up again on every onResume; its status controls whether the fields can be edited, and
     * savePigDetails rewrites its data.
     */
    public ApiAction request;

    public PigEditDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When restoring, a pig is rebuilt only if one was saved; if the JSON cannot be parsed,
        // the error is reported and pig stays null, so onResume closes the dialog.
        if (savedInstanceState != null && savedInstanceState.getString("Pig") != null) {
            try {
                JSONObject json = new JSONObject(savedInstanceState.getString("Pig"));
                this.pig = new Pig();
                this.pig.loadFromJson(json);
            } catch (JSONException e) {
                JsonHelpers.reportException(e, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pig_edit, container, false);

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) view.findViewById(R.id.btn_close);

        TextView txtUlnHeader = (TextView) view.findViewById(android.R.id.title);
        DateView txtPigBornDate = (DateView) view.findViewById(R.id.txt_pig_born_date);
        TextView txtPigParity = (TextView) view.findViewById(R.id.txt_pig_parity);
        TextView txtPigCurrentCycle = (TextView) view.findViewById(R.id.txt_current_cycle);

        Context context = requireContext();
        IconDrawable rfidIcon = e0_2.r(Icons.TAG, "metadata", context, Icons.TAG);
        rfidIcon.applyTintList(txtUlnHeader.getTextColors());
        rfidIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.icon_size));
        txtUlnHeader.setCompoundDrawablesWithIntrinsicBounds(rfidIcon, null, null, null);

        txtUlnHeader.setOnClickListener(new AddPigsClickListener(this, 0));

        txtPigBornDate.setShowPickerListener(new CalendarConstraintsSetter(getChildFragmentManager(), 0));
        txtPigParity.addTextChangedListener(new HintingTextWatcher(txtPigCurrentCycle, 0));

        Context context1 = requireContext();
        IconDrawable icon1 = e0_2.r(Icons.BARCODE, "metadata", context1, Icons.BARCODE);
        ClientUtils.applyStyle(context1, R.dimen.icon_size_small, icon1, context1, R.color.primary_dark_red);
        btnCancel.setCompoundDrawablesWithIntrinsicBounds(icon1, null, null, null);

        btnCancel.setOnClickListener(new AddPigsClickListener(this, 1));
        // The OK button gets the input views themselves, so their values are read when it is
        // clicked, not when the view is built.
        btnOk.setOnClickListener(new ActionClickListener2(this, txtPigParity, txtPigCurrentCycle, txtPigBornDate, 0));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A restore that saved no pig leaves nothing to show or edit, so the dialog closes.
        if (pig == null) {
            dismiss();
            return;
        }

        // The action is fetched on each resume, so a status change made while the dialog was
        // hidden shows up when it returns.
        this.request = DatabaseTables.API_ACTIONS.queueForEntity(pig, "leeo/v2/createPig");
        View view = this.getView();

        if (view != null) {
            TextView txtErrorMessage = (TextView) view.findViewById(R.id.txt_error_message);
            txtErrorMessage.setTextColor(ContextCompat.getColorStateList(requireContext(), android.R.color.primary_text_light));

            // There are three outcomes: an "unconfirmed" action hides the message; no action or a
            // "sent" action shows request_has_been_sent; any other status shows
            // new_piglet_will_be_created.
            if (request != null && JsonHelpers.equalsNullSafe(request.getStatus(), "unconfirmed")) {
                txtErrorMessage.setVisibility(View.GONE);
            } else {
                if (request == null || JsonHelpers.equalsNullSafe(request.getStatus(), "sent")) {
                    txtErrorMessage.setText(R.string.request_has_been_sent);
                } else {
                    txtErrorMessage.setText(R.string.new_piglet_will_be_created);
                }
                txtErrorMessage.setVisibility(View.VISIBLE);
            }
        }
        // refreshViews has to run after request is assigned, because it reads request to decide
        // whether the fields are editable.
        refreshViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.pig != null) {
            outState.putString("Pig", this.pig.toJson().toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // In Android, a window feature must be requested before content is added; the layout's own
        // title view takes the place of the dialog title.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            AddPigsActivity addPigsActivity = (AddPigsActivity) activity;
            // While the activity has a reload pending, scanning stays paused; otherwise the
            // ScanTagFragment resumes scanning when it is present.
            if (!addPigsActivity.reloadPending) {
                Fragment scanFragment = addPigsActivity.getSupportFragmentManager().findFragmentById(R.id.scantag_fragment);
                if (scanFragment instanceof ScanTagFragment) {
                    ((ScanTagFragment) scanFragment).resumeScanning();
                }
            }
        }
    }

    /**
     * Returns without doing anything before the view exists or when no pig is set, so it is safe
     * to call early.
     */
    public final void refreshViews() {
        View view = this.getView();
        Pig pig = this.pig;
        if (view == null || pig == null) {
            return;
        }
        TextView txtUlnHeader = (TextView) view.findViewById(android.R.id.title);
        DateView txtPigBornDate = (DateView) view.findViewById(R.id.txt_pig_born_date);
        TextView txtPigParity = (TextView) view.findViewById(R.id.txt_pig_parity);
        TextView txtPigCurrentCycle = (TextView) view.findViewById(R.id.txt_current_cycle);
        TextView btnClose = (Button) view.findViewById(R.id.btn_close);
        View btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        txtUlnHeader.setText(pig.getStyledName());

        // Parity and cycle, together with their labels, are shown only for female pigs and hidden
        // otherwise.
        if (pig.isFemale()) {
            view.findViewById(R.id.lbl_piglet_parity).setVisibility(View.VISIBLE);
            txtPigParity.setVisibility(View.VISIBLE);

            view.findViewById(R.id.lbl_pig_cycle).setVisibility(View.VISIBLE);
            txtPigCurrentCycle.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.lbl_piglet_parity).setVisibility(View.GONE);
            txtPigParity.setVisibility(View.GONE);

            view.findViewById(R.id.lbl_pig_cycle).setVisibility(View.GONE);
            txtPigCurrentCycle.setVisibility(View.GONE);
        }

        txtPigBornDate.setDate(pig.getBornOn());
        // A null parity or cycle gives an empty field instead of the text "null".
        txtPigParity.setText(pig.getSowParity() == null ? null : pig.getSowParity().toString());
        txtPigCurrentCycle.setText(pig.getCurrentCycle() != null ? pig.getCurrentCycle().toString() : null);

        // Only an unconfirmed action can be edited; in every other case the fields are read-only,
        // cancel is hidden and the close button reads OK.
        if (this.request != null && JsonHelpers.equalsNullSafe(this.request.getStatus(), "unconfirmed")) {
            txtPigBornDate.setEnabled(true);
            txtPigParity.setEnabled(true);

            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setEnabled(true);
            btnClose.setText(R.string.save);
        } else {
            txtPigBornDate.setEnabled(false);
            txtPigParity.setEnabled(false);

            btnCancel.setVisibility(View.GONE);
            btnCancel.setEnabled(false);
            btnClose.setText(R.string.ok);
        }
    }

    /**
     * allowDateYoungerThan22Days skips the recent-date confirmation; a null date skips both date
     * checks but is still written to the pig.
     */
    public final void savePigDetails(Date newBornOn, Integer newPigParity, Integer newCurrentCycle, boolean allowDateYoungerThan22Days) {
        if (newBornOn != null) {
            // A date later than the start of today is rejected with a toast, and nothing is saved.
            if (newBornOn.after(JsonHelpers.startOfToday())) {
                AnalyticsLogger.logEvent(0);
                DialogUtils.showToast(getActivity(), R.string.message_invalid_born_date, 3500, null);
                return;
            }

            // A changed date later than JsonHelpers.pastDate(6, 3) asks for confirmation instead.
            // The yes button passes the same values to ConfirmDialogClickListener, and this call
            // returns without saving; an unchanged date is never questioned.
            if (!allowDateYoungerThan22Days && !JsonHelpers.equalsNullSafe(newBornOn, this.pig.getBornOn())
                    && newBornOn.after(JsonHelpers.pastDate(6, 3))) {
                d_2 builder = new d_2(getActivity(), R.color.progress_detail_text_icon);
                builder.v(R.string.dialog_title_unexpected_birthdate);
                builder.s(DialogInterface.BUTTON_POSITIVE, android.R.string.yes, R.color.dodger_blue, null,
                        new ConfirmDialogClickListener(this, newBornOn, newPigParity, newCurrentCycle, 0));
                builder.y(android.R.string.no, null, null);
                builder.G();
                return;
            }
        }

        // Parity may not exceed the current cycle: parity 3 with cycle 2 is rejected, while equal
        // values or a null in either field pass.
        if (newPigParity != null && newCurrentCycle != null && newPigParity.intValue() > newCurrentCycle.intValue()) {
            AnalyticsLogger.logEvent(0);
            DialogUtils.showToast(getActivity(), R.string.message_invalid_piglet_parity, 3500, null);
        } else {
            this.pig.setValue(newBornOn, "bornOn");
            this.pig.setValue(newPigParity, "sowParity");
            // A missing cycle falls back to parity, so parity 2 with an empty cycle stores
            // currentCycle 2.
            this.pig.setValue(newCurrentCycle != null ? newCurrentCycle : newPigParity, "currentCycle");
            // The pig is saved first, so a failure while updating the action below leaves the pig
            // already changed.
            this.pig.saveOrThrow();

            // Keep the queued create action in line with the edited pig
            int actionType = PigAction.TYPE;
            JSONObject data;
            JSONObject pigJson;
            try {
                // Requires the request found in onResume, with a "pig" object in its data; a JSON
                // error here becomes a RuntimeException.
                data = this.request.getData();
                pigJson = data.getJSONObject("pig");
            } catch (JSONException e) {
                throw new RuntimeException("Could not parse action data", e);
            }
            // Only born_on and current_parity are copied into the action; the current cycle is not
            // written to it.
            JsonHelpers.putDate(pigJson, "born_on", this.pig.getBornOn());
            JsonHelpers.putInteger(pigJson, "current_parity", this.pig.getSowParity());
            this.request.setValue(data.toString(), "data");
            this.request.saveOrThrow();
            ((AddPigsActivity) getActivity()).reloadPigList();
            getDialog().dismiss();
        }
    }
}
