/*
 * Shows and edits the transport document form for the transport held in TransportPigViewModel.
 * onCreate copies that transport into this fragment's own TransportDocumentViewModel and, only
 * when it has changed, looks up the form that belongs to the transport's slaughterhouse.
 * onViewCreated then builds the form's field views from the stored document values, and
 * onSaveInstanceState collects the current input back into the state bundle. Field edits come back
 * through the SelectionHost methods, which reload the field by id and hand the chosen ids to
 * AppHelper. A null transportForm in the view model means no fields are shown or saved.
 */
package eu.renrinex.android.fragment;

import app.model.TransportFormField;
import app.model.Transport;
import app.model.TransportDocument;
import app.model.TransportForm;
import app.model.TransportFormField;

import app.ui.SelectionHost;

import app.ui.binding.PigSummaryBinding;

import app.ui2.SyncAwareFragment;
import ui.ViewClickListener;

import app.helpers.AppHelper;

import app.pig2.DatabaseTables;

import app.farm.util.StringUtils;

import app.pigs.LabelViewModel;
import app.pigs.TransportDocumentViewModel;

import app.model.state.TransportPigViewModel;

import app.ui4.PenReminderKind;

import eu.renrinex.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

public class TransportDocumentFragment extends SyncAwareFragment implements SelectionHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransportDocumentViewModel vm = getTransportViewModel();
        Transport transport = getViewModelProvider().get(TransportPigViewModel.class).transport;
        // Objects.equals treats null on both sides as unchanged. The form lookup runs only when
        // the transport differs, so a recreated fragment reuses the form already held in the view
        // model.
        if (!Objects.equals(vm.transport, transport)) {
            vm.transport = transport;
            // With no transport the form is cleared, which makes onViewCreated and
            // onSaveInstanceState skip all field work.
            if (transport == null) {
                vm.transportForm = null;
                return;
            }
            // The form is looked up by the destination slaughterhouse, so a transport without one
            // stops here before any query is run.
            if (transport.getToSlaughterhouseSyncId() == null) {
                throw new IllegalArgumentException("Transport has no slaughterhouse recipient");
            }
            vm.transportForm = (TransportForm) DatabaseTables.TRANSPORT_FORMS.findBy(transport.getToSlaughterhouseSyncId(), "slaughterhouseSyncId");
            if (vm.transportForm == null) {
                throw new IllegalArgumentException("Transport to-location has no transport form");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PigSummaryBinding binding = PigSummaryBinding.inflate(inflater, container, false);

        // Whether the summary card can be edited follows the session flag for the current user.
        final boolean editable = PenReminderKind.session.isCurrentUserFlagged(requireContext());
        binding.setEditable(editable);

        binding.cardView.setOnClickListener(new ViewClickListener(8, this));

        return binding.getRoot();
    }

    @Override
    public void saveCheckedIds(long transportFormFieldId, long[] pigDocumentIds) {
        final TransportFormField field = getFormField(transportFormFieldId);
        AppHelper.onFormChoicesChanged(this, field, pigDocumentIds);
    }

    @Override
    public TransportFormField getFormField(long transportFormFieldId) {
        // Builds a new field that holds only the id and loads the rest from storage with
        // refreshOrThrow.
        final TransportFormField field = new app.model.TransportFormField2();
        field.setId(transportFormFieldId);
        field.refreshOrThrow();
        return field;
    }

    public TransportDocumentViewModel getTransportViewModel() {
        // Built on this fragment's own view model store, so onCreate, onViewCreated and
        // onSaveInstanceState all get the same instance while the fragment lives.
        return new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras())
                .get(TransportDocumentViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        LabelViewModel lm = getViewModelProvider().get(LabelViewModel.class);
        lm.setSecondLabel(getString(R.string.transport_section_1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewGroup container = view.findViewById(R.id.fields);
        TextView nameView = view.findViewById(R.id.name);

        TransportDocumentViewModel vm = getTransportViewModel();
        TransportForm form = vm.transportForm;
        // No form was resolved in onCreate because there was no transport, so the field container
        // stays empty.
        if (form == null) {
            return;
        }
        TransportDocument document = vm.loadTransportDocument();

        // An empty or missing form name falls back to the default template string.
        if (StringUtils.isEmpty((String) form.getValue("name"))) {
            nameView.setText(R.string.default_transport_form_name_template);
        } else {
            nameView.setText((String) form.getValue("name"));
        }

        final TransportPigViewModel tm = getViewModelProvider().get(TransportPigViewModel.class);

        // savedInstanceState goes in beside the stored document values; it is the bundle that
        // onSaveInstanceState fills through collectFormValues.
        AppHelper.buildFormFields(this, container, form.queryFields(), document.queryValues(), savedInstanceState, tm.transport);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        View view = getView();
        // Skipped when the view is gone or no form was resolved, because both the field container
        // and the form's field list are needed.
        if (view != null && getTransportViewModel().transportForm != null) {
            ViewGroup container = view.findViewById(R.id.fields);
            TransportDocumentViewModel vm = getTransportViewModel();
            AppHelper.collectFormValues(container, vm.transportForm.queryFields(), null, outState);
        }
    }
}
