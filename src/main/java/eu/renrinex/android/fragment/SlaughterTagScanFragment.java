/*
 * Records ear tags scanned for a slaughter transport as slaughter records in the
 * SlaughterTagViewModel. Tags arrive through readTag, which turns blank or zero-padded reader tags
 * into a record without a number and passes everything else to the TagScanHandler built with this
 * fragment. The callbacks onPigScanned, onPigSelected and handleCode all end in handleTag.
 * handleTag adds a new record, accepts a repeat of the latest one, or opens the double-scan
 * screen. The same tag limit check runs in onResume, handleTag and updateButtonState, so scanning
 * stops and the add and wand buttons turn off once the view model reports it is over the limit.
 */
package eu.renrinex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.e0_2;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.EarTagIssueDialogBuilder;
import app.databinding.text.WeightSensorUtils;
import app.farm.util.StringUtils;
import app.helpers.CodeCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pig;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;
import app.pigs.SlaughterTagViewModel;
import app.ui.EarTagIssueDialog;
import app.ui.PigSelectionListener;
import app.ui.binding.ThreeButtonBinding;
import app.ui.binding.ScanTagBarBinding2;
import app.ui2.OnDoubleScanArgs;
import app.ui2.ScanClickListener;
import app.weight.filter.ScaleController;

import eu.renrinex.android.R;

import kotlin.jvm.internal.Reflection;

import java.util.Objects;
import androidx.databinding.DataBindingUtil;

public class SlaughterTagScanFragment extends ScanTagBarFragment implements PigSelectionListener, TagResultCallback, CodeCallback {
    /**
     * Built with this fragment as its callback, so scan results come back through this fragment's
     * TagResultCallback and CodeCallback methods.
     */
    public final TagScanHandler tagScanner = new TagScanHandler(this);

    @Override
    public final boolean isManualEntryEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called once before any tag is read; handleTag later compares an existing record's
        // slaughter tag with nextSlaughterTag() - 1.
        getScanViewModel().nextSlaughterTag();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ThreeButtonBinding cast gives access to the primary, secondary and tertiary buttons
        // wired below.
        ThreeButtonBinding binding = (ThreeButtonBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_slaughter_tag_scan, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Binds the device sync view model and schedules a rebind
        ScanTagBarBinding2 bindingImpl = (ScanTagBarBinding2) binding;
        bindingImpl.viewModel = getScannerViewModel();
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(164);
        bindingImpl.invalidateAll();
        // The state variable is the same SlaughterTagViewModel that handleTag and
        // updateButtonState read, so the layout and the logic see one instance.
        binding.setState(getScanViewModel());

        Button addButton = binding.secondaryButton;
        Button manualButton = binding.tertiaryButton;
        Button finishButton = binding.primaryButton;

        // All three buttons get the same treatment: an icon sized from one shared dimension
        // resource, tinted from the button's own text color list, and placed at the start edge.
        Context context;
        IconDrawable icon;
        context = requireContext();
        icon = e0_2.r(Icons.ADD, "metadata", context, Icons.ADD);
        icon.setSize(context.getResources().getDimensionPixelSize(2131165377));
        icon.applyTintList(addButton.getTextColors());
        addButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        context = requireContext();
        icon = e0_2.r(Icons.MANUAL_ENTRY, "metadata", context, Icons.MANUAL_ENTRY);
        icon.setSize(context.getResources().getDimensionPixelSize(2131165377));
        icon.applyTintList(manualButton.getTextColors());
        manualButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        context = requireContext();
        icon = e0_2.r(Icons.FINISH, "metadata", context, Icons.FINISH);
        icon.setSize(context.getResources().getDimensionPixelSize(2131165377));
        icon.applyTintList(finishButton.getTextColors());
        finishButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // ScanClickListener is one class for all three buttons; the index passed in is the only
        // thing that tells add (0), manual (1) and finish (2) apart.
        addButton.setOnClickListener(new ScanClickListener(this, 0));
        manualButton.setOnClickListener(new ScanClickListener(this, 1));
        finishButton.setOnClickListener(new ScanClickListener(this, 2));

        return binding.getRoot();
    }

    @Override
    public final void readTag(int source, String tag) {
        // The blank-tag shortcut applies only to source 1; tags from any other source, even empty
        // ones, always go to the handler. For example, a source-1 tag of any digits followed by
        // twelve zeros becomes handleTag(1, null, null).
        if (source == 1) {
            getScanViewModel();
            // Empty tags and tags ending in zeros are handled as tags without a number
            if (StringUtils.isEmpty(tag) || tag.endsWith("000000000000")) {
                handleTag(source, null, null);
                return;
            }
        }
        tagScanner.handleScan(this, tag, source);
    }

    /**
     * Not cached in a field: each call asks the provider again for the SlaughterTagViewModel
     * class.
     */
    public final SlaughterTagViewModel getScanViewModel() {
        return (SlaughterTagViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class));
    }

    public final void onSelectionCancelled() {
        // Closing the pig selection without a choice only restarts the reader; nothing is
        // recorded.
        resumeScanning();
    }
    @Override
    public final void onPause() {
        super.onPause();
        // The reader always stops on pause; onResume decides whether it may start again.
        stopScanning();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateButtonState();
        // Once over the limit the reader stays stopped after a resume, so no further tags are read
        // until resetScan is called.
        if (getScanViewModel().isOverTagLimit()) {
            stopScanning();
        } else {
            startReaderDelayed(WeightSensorUtils.getSensors(getActivity()));
        }
    }

    public final void updateButtonState() {
        // Also called from handleTag, which can run when there is no view, so views are touched
        // only while one exists.
        if (getView() == null) {
            return;
        }

        boolean overTagLimit = getScanViewModel().isOverTagLimit();

        // Over the limit, the wand and add buttons are disabled and finish is removed from the
        // layout (GONE); under it, all three are enabled and visible.
        getView().findViewById(R.id.wand_button).setEnabled(!overTagLimit);
        getView().findViewById(R.id.btn_add).setEnabled(!overTagLimit);
        getView().findViewById(R.id.btn_finish).setVisibility(overTagLimit ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int source) {
        // The handler's int result is whatever handleTag returns for this pig and its own ear tag.
        return handleTag(source, pig, pig.getEarTag());
    }

    @Override
    public final void onPigSelected(EarTagIssueDialog dialog, Pig pig) {
        // Source 3 marks a pig chosen in the ear tag issue dialog; handleTag skips every analytics
        // log for it.
        handleTag(3, pig, pig.getEarTag());
    }

    @Override
    public final int handleCode(int source, String earTag) {
        SlaughterTransport transport = getScanViewModel().transportLiveData.getValue();
        // Throws NullPointerException if no transport has been loaded into the LiveData yet.
        Objects.requireNonNull(transport);
        // The value is cast and unboxed, so a missing allowUnknownTags flag throws instead of
        // counting as false. When true, the unknown code is recorded with no pig.
        if ((boolean) transport.getValue("allowUnknownTags")) {
            return handleTag(source, null, earTag);
        }

        AnalyticsLogger.log(3);
        // The second argument is true for every source except the reader (1). The dialog gets this
        // fragment and the current reader, and the method returns -1 without adding a record.
        EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(earTag, source != 1);
        manager.fragment = this;
        manager.scaleController = reader;
        manager.setManualEntryArgs(null);
        manager.showEarTagIssueDialog();

        return -1;
    }

    @Override
    public final void onIssueResolved(EarTagIssueDialog dialog) {
        DialogUtils d = new DialogUtils(getActivity(), R.color.pig_list_d_2);
        d.setMessage(2131886833);
        d.show();
    }

    /**
     * Returns 1 when a new record was added, -1 when addSlaughterRecord returned null, and 2 for a
     * tag that already has a record.
     */
    public final int handleTag(int source, Pig pig, String earTag) {
        SlaughterTagViewModel viewModel = getScanViewModel();
        SlaughterTransportPig record = viewModel.findExistingRecord(pig, earTag);
        if (record == null) {
            if (viewModel.addSlaughterRecord(pig, earTag) != null) {
                // Analytics are skipped for dialog selections (source 3); a record with neither
                // pig nor tag logs 5, any other logs 1.
                if (source != 3) {
                    if (earTag == null && pig == null) {
                        AnalyticsLogger.log(5);
                    } else {
                        AnalyticsLogger.log(1);
                    }
                }

                // The limit is checked after the add, so the record that reaches the limit is the
                // one that stops the reader.
                if (getScanViewModel().isOverTagLimit()) {
                    stopScanning();
                } else {
                    startReaderDelayed(WeightSensorUtils.getSensors(getActivity()));
                }
                updateButtonState();
                return 1;
            }

            return -1;
        } else if (record.getSlaughterTag() == viewModel.nextSlaughterTag() - 1) {
            if (source != 3) {
                AnalyticsLogger.log(2);
            }
            startReaderDelayed(WeightSensorUtils.getSensors(requireContext()));
            return 2;
        } else {
            if (source != 3) {
                AnalyticsLogger.log(3);
            }

            // Any older record opens the double-scan screen with the ear tag and the pig's id, or
            // null when no pig was found.
            final Long pigId = pig == null ? null : pig.getId();

            navigate(new OnDoubleScanArgs(null, earTag, pigId));
            return 2;
        }
    }


    /** Scanning resumes once the tag limit is raised (the last-tag dialog). */
    public final void resetScan() {
        startReaderDelayed(WeightSensorUtils.getSensors(getActivity()));
    }
}
