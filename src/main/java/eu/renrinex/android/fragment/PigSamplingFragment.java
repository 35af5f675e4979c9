package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Calendar;

import app.cache.holder.AnalyticsLogger;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.TagScanHandler;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.model.state.SampleViewModel;
import app.pigs.PigSampleViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.binding.PigSamplingBinding;
import app.ui.binding.PigSamplingBinding2;
import app.icons2.Icons;
import app.ui2.ActionDialogListener;
import app.ui2.ScanPigFragment;
import app.ui4.SampleTypeLabel;
import app.weight.filter.ScaleController;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

/**
 * Links scanned pigs to sample barcodes. A sample is saved as soon as a pig, a sample type and a barcode are all
 * set, whichever comes last. The sampling form (PigSampleViewModel) is shared with the hosting activity.
 */
public class PigSamplingFragment extends ScanPigFragment implements AdapterView.OnItemSelectedListener {
    /** The sample types offered, in the order of the type selection. */
    private static final String[] SAMPLE_TYPES = {"tissue", "feces", "blood", "hair"};

    public PigSamplingBinding binding;

    /** The sampling form of the hosting activity. */
    public final PigSampleViewModel getSamplingViewModel() {
        return new ViewModelProvider(requireActivity()).get(PigSampleViewModel.class);
    }

    /** The scan prompt names the pig the next barcode is for, and asks for a pig again once its sample is saved. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSamplingViewModel().pig.observe(this, pig -> setPrompt(pig == null ? getText(R.string.scan_pig)
                : getString(R.string.sampling_scan_barcode, pig.getEarTag())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PigSamplingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pig_sampling, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setSample(getSamplingViewModel());
        // The scan row takes this fragment (its taps and scans), the activity's pig record and the reader's status.
        PigSamplingBinding2 bindingImpl = (PigSamplingBinding2) binding;
        bindingImpl.fragment = this;
        bindingImpl.viewModel = getScannerViewModel();
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1024L | 128L;
        }
        bindingImpl.notifyPropertyChanged(163);
        binding.setRecordModel(new ViewModelProvider(requireActivity()).get(PigDetailViewModel.class));
        ArrayList<SampleTypeLabel> labels = new ArrayList<>();
        for (String sampleType : SAMPLE_TYPES) {
            labels.add(new SampleTypeLabel(getResources(), sampleType));
        }
        binding.spinner.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, labels));
        binding.spinner.setOnItemSelectedListener(this);
        binding.firstButton.setOnClickListener(v -> typeBarcode());
        binding.secondButton.setOnClickListener(v -> typeBarcode());
        return binding.getRoot();
    }

    /** Asks for the sample's barcode typed in; it is taken as registerSample takes a scanned one, not verified. */
    public final void typeBarcode() {
        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(getContext(), R.color.summary_card);
        dialog.D(R.string.pig_sampling_click_case_1, Icons.EDIT);
        dialog.v(R.string.pig_sampling_click_case_1_2);
        dialog.x();
        EditText input = dialog.H(null);
        input.setHint(R.string.sampling_barcode_hint);
        dialog.A(R.string.button_state_button, Icons.CONFIRM, new ActionDialogListener(this, 27, input));
        dialog.y(R.string.insemination_4, Icons.CANCEL, null);
        dialog.G();
    }

    /** Scan results ripple on the scan row. */
    @Override
    public RippleView getScanTagFeedbackView() {
        return binding.rowView.rippleView;
    }

    /** The chosen sample type; a sample is saved when the pig and the barcode are set too. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PigSampleViewModel model = getSamplingViewModel();
        model.type.setValue(SAMPLE_TYPES[position]);
        saveIfComplete(model);
    }

    /** A selection that empties leaves the chosen sample type as it is. */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Returns 0 when the pig is already shown, 2 when it already has a recent sample of the chosen type, and 1
     * otherwise.
     */
    @Override
    public int onPigScanned(ScaleController scaleController, Pig pig, int source) {
        PigSampleViewModel model = getSamplingViewModel();
        // Rescanning the current pig changes nothing.
        if (pig.equals(model.pig.getValue())) {
            return 0;
        }
        String sampleType = model.type.getValue();
        // Without a chosen sample type there is nothing to compare, so the pig never counts as recently sampled.
        boolean recentlySampled = false;
        if (sampleType != null) {
            SqlFilter typeFilter = new SqlFilter("pigSamples", "type");
            typeFilter.equalToValue(sampleType);
            recentlySampled = pig.getSamples().whereCreatedAfter(JsonHelpers.ago(4, Calendar.HOUR)).having(new SqlFilter[]{typeFilter}).exists();
        }
        // The pig is set before the check below, so a barcode scanned earlier can complete a sample right away.
        model.pig.setValue(pig);
        saveIfComplete(model);
        if (recentlySampled) {
            AnalyticsLogger.play(2);
            return 2;
        }
        AnalyticsLogger.play(1);
        return 1;
    }

    /**
     * Until a pig is chosen, barcodes go to the base class. After that they are sample barcodes and count as
     * verified.
     */
    @Override
    public void onBarcodeScanned(String barcode) {
        if (getSamplingViewModel().pig.getValue() == null) {
            super.onBarcodeScanned(barcode);
        } else {
            registerSample(barcode, true);
        }
    }

    /**
     * Takes a sample barcode, scanned (verified) or typed in. A barcode already used by a sample created since the
     * start of today is rejected with a sound and an error message; the form's barcode then stays unchanged.
     */
    public final void registerSample(String barcode, boolean verified) {
        // Pig codes are ignored, so they can never be stored as sample barcodes.
        if (TagScanHandler.PIG_URL_PATTERN.matcher(barcode).matches()) {
            return;
        }
        PigSampleViewModel model = getSamplingViewModel();
        SqlFilter barcodeFilter = new SqlFilter("pigSamples", "barcode");
        barcodeFilter.equalToValue(barcode);
        SqlFilter todayFilter = new SqlFilter("pigSamples", "createdAt");
        todayFilter.greaterThanTimestamp(JsonHelpers.startOfToday());
        if (DatabaseTables.PIG_SAMPLES.having(new SqlFilter[]{barcodeFilter, todayFilter}).exists()) {
            AnalyticsLogger.play(0);
            Toast.makeText(requireContext(), R.string.click_4, Toast.LENGTH_LONG).show();
            return;
        }
        model.barcode.setValue(barcode);
        AnalyticsLogger.play(6);
        saveIfComplete(model);
    }

    /** Saves the sample once the pig, the sample type and the barcode are all set. */
    private void saveIfComplete(PigSampleViewModel model) {
        if (model.pig.getValue() != null && model.type.getValue() != null && model.barcode.getValue() != null) {
            model.save(requireContext());
            // the screen's sample counts (the activity's summary) are read again with the new sample
            new ViewModelProvider(requireActivity()).get(SampleViewModel.class).reload();
        }
    }
}
