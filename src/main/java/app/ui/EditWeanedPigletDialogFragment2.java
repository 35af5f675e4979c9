/*
 * Dialog for weighing one weaned piglet, built around a ScaleView presenter that handles weighing
 * and an RfidReaderController that reacts to results. The arguments carry the pig id, an optional
 * API action id and a deletable flag. The pig's styled name becomes a clickable title, the delete
 * button appears only when the dialog is deletable, and an API action that is not unconfirmed
 * makes the dialog read-only. Lifecycle calls are passed on to the presenter and the controller.
 * The host activity must implement DialogCallbacks, because title clicks and dismissal are
 * reported to it by casting.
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

import androidx.annotation.Nullable;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.IconDrawable;

import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.weight.filter.ResultListener;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScaleView;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import androidx.core.content.ContextCompat;

import drawables.DrawableHelpers;

import listeners.ClickListener;

import eu.renrinex.android.R;

@Deprecated
public class EditWeanedPigletDialogFragment2 extends BaseDialogFragment implements ResultListener {
    public final ScaleView presenter = new ScaleView(this, this);
    public final RfidReaderController dialogState = new RfidReaderController(this, new EditWeanedPigletReaderCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.onCreate(savedInstanceState);
        // Applied after presenter.onCreate, so these values hold whatever that call restored.
        presenter.autoSave = false;
        presenter.setMode(0);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the dialog do not cancel it, so weighing stops only through the dialog's
        // controls or a cancel such as the back key, which reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        // requestFeature must run before the dialog's content is set, which is why it happens here
        // and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492983, container, false);
        Pig pig = null;
        Bundle b = getArguments();
        if (b != null && b.containsKey("nl.leeo.extra.PIG_ID")) {
            pig = (Pig) DatabaseTables.PIGS.findById(b.getLong("nl.leeo.extra.PIG_ID"));
            if (pig != null) {
                TextView title = (TextView) view.findViewById(android.R.id.title);
                title.setText(pig.getStyledName());
                // Tapping the title goes through DialogClickListener code 0, which stops weighing
                // and hands this dialog and the pig to the host's onPigSelected.
                title.setOnClickListener(new DialogClickListener(this, 0, pig));

                Context context = requireContext();
                FontAwesomeIcon pigIcon = Icons.PIG;
                IconDrawable icon = androidx.lifecycle.e0_2.r(pigIcon, "metadata", context, pigIcon);
                icon.setColor(ContextCompat.getColor(context, R.color.gender_style_text_color));
                icon.setSize(context.getResources().getDimensionPixelSize(2131165385));
                title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        }

        // A missing bundle and a missing flag both count as not deletable, and the delete button
        // is then removed from the layout with GONE.
        boolean deletable = (b != null && b.getBoolean("Deletable", false));

        View buttons = view.findViewById(R.id.button_bar);
        Button deleteButton = (Button) buttons.findViewById(R.id.button2);
        if (deletable) {
            Context context = requireContext();
            FontAwesomeIcon trashIcon = Icons.TRASH;
            IconDrawable icon = androidx.lifecycle.e0_2.r(trashIcon, "metadata", context, trashIcon);
            DrawableHelpers.styleIcon(context, 2131165371, icon, context, 2131099788);
            deleteButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // When no pig was found, pig stays null and is passed as is to the delete listener.
            deleteButton.setOnClickListener(new ClickListener(this, pig));
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle b = getArguments();
        ScaleView pres = presenter;
        // Without an API action id, the dialog resumes normally for editing.
        if (b == null || !b.containsKey("nl.leeo.extra.API_ACTION_ID")) {
            pres.onResume();
        } else {
            long apiActionId = b.getLong("nl.leeo.extra.API_ACTION_ID");
            // An id of 0 counts as no action and skips the lookup; a null action falls into the
            // read-only branch below.
            ApiAction apiAction = (apiActionId == 0 ? null : (ApiAction) DatabaseTables.API_ACTIONS.findById(apiActionId));
            if (apiAction != null && JsonHelpers.equalsNullSafe(apiAction.getStatus(), "unconfirmed")) {
                pres.onResume();
            } else {
                // In read-only mode, input is disabled, weighing stops, and the delete, save and
                // error-bar buttons are hidden.
                pres.editable = false;
                pres.disableInput();
                pres.stopWeighing();

                View v = getView();
                if (v != null) {
                    v.findViewById(R.id.button_bar).findViewById(R.id.button2).setVisibility(View.GONE);
                    View saveButton = v.findViewById(R.id.button_bar).findViewById(R.id.button1);
                    saveButton.setVisibility(View.GONE);
                    View errorBar = v.findViewById(R.id.error_bar);
                    errorBar.findViewById(android.R.id.button1).setVisibility(View.GONE);
                    TextView errorText = (TextView) errorBar.findViewById(2131298248);
                    // A missing action and a sent action share one error text; any other status
                    // that is not unconfirmed gets the other text.
                    if (apiAction == null || JsonHelpers.equalsNullSafe(apiAction.getStatus(), "sent")) {
                        errorText.setText(2131886850);
                    } else {
                        errorText.setText(2131886849);
                    }
                }
            }
        }
        // Runs in every branch, after the presenter is set up; onPause undoes the two in reverse
        // order.
        dialogState.onResume(this);
    }

    @Override
    public void onPause() {
        dialogState.onPause(this);
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        presenter.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onWeightChanged2(int weight, int timestamp, boolean connected, boolean stable) {
    }

    @Override
    public void onScaleStateChanged(ScaleReader scaleReader) {
    }

    @Override
    public void onResultReady() {
        // Results reach the RFID controller only while the scale is enabled for this context.
        if (ScaleManager.isEnabled(requireContext())) {
            dialogState.handleResult();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Weighing is stopped before the presenter cancels.
        presenter.stopWeighing();
        presenter.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            ((DialogCallbacks) activity).onDialogDismissed();
        }
    }

    @Override
    public boolean updateStatusText(final TextView textView) {
        return false;
    }
}
