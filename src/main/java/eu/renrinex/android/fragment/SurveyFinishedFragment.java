/*
 * Ends a survey and lets the user pick the next subject by scanning. The surveyableType in
 * SurveyNavigationViewModel drives everything. "Pig" expands the layout and sends scans to the
 * TagScanHandler, whose pig results arrive in onPigScanned. "Pen" looks the tag up as a pen RFID.
 * For both, a subject surveyed within the last 24 hours stops the reader and opens a date picker,
 * and any other subject becomes the new surveyable before the default bulk action opens.
 * onAttachFragment adjusts the child ScanTagFragment's DeviceSyncViewModel when pens are being
 * surveyed.
 */
package eu.renrinex.android.fragment;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache.holder.AnalyticsLogger;
import app.databinding.adapters.ActionCallback;
import app.databinding.adapters.ScreenTask;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pigs.DeviceSyncViewModel;
import app.pigs.SurveyNavigationViewModel;
import app.ui.binding.PigCardsBinding;
import app.ui.binding.SelectedItemBinding;
import app.ui2.BulkAction;
import app.ui2.SurveyFinishedClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;
import app.ui4.LiveDataHub;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScaleController;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import java.util.Date;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class SurveyFinishedFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback {
    public final TagScanHandler tagScanner = new TagScanHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelectedItemBinding binding = (SelectedItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_survey_finished, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Binds the survey view model and schedules a rebind
        SelectedItemBinding bindingImpl = binding;
        bindingImpl.mPigViewModel = getSurveyViewModel();
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();

        // Pigs always expand the layout. Pens expand only when the notes state is true, with null
        // counting as false. Any other type, or no type, collapses it.
        String surveyableType = (String) getSurveyViewModel().surveyableType.getValue();
        if (surveyableType != null) {
            switch (surveyableType) {
                case "Pig":
                    binding.setExpanded(true);
                    break;
                case "Pen":
                    Boolean hasNotes = LiveDataHub.notesState.enabledState().getValue();
                    binding.setExpanded(hasNotes != null && hasNotes);
                    break;
                default:
                    binding.setExpanded(false);
                    break;
            }
        } else {
            binding.setExpanded(false);
        }

        // The index given to SurveyFinishedClickListener tells the four cards apart; card one is
        // wired with 3, not 0.
        binding.mCardTwo.setOnClickListener(new SurveyFinishedClickListener(this, 0));
        binding.mCardThree.setOnClickListener(new SurveyFinishedClickListener(this, 1));
        binding.mCardFour.setOnClickListener(new SurveyFinishedClickListener(this, 2));
        binding.mCardOne.setOnClickListener(new SurveyFinishedClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        // The DeviceSyncViewModel comes from the child ScanTagFragment's own store, so these
        // settings change that child's instance, not one owned by this fragment.
        if (fragment instanceof ScanTagFragment) {
            ScanTagFragment scanTagFragment = (ScanTagFragment) fragment;
            ViewModelStore store = scanTagFragment.getViewModelStore();
            ViewModelProvider.Factory factory = scanTagFragment.getDefaultViewModelProviderFactory();
            ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, scanTagFragment.getDefaultViewModelCreationExtras());
            KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            DeviceSyncViewModel viewModel = (DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            String type = (String) getSurveyViewModel().surveyableType.getValue();
            // Only pen surveys change the child's text and turn off its message and visibility;
            // other types leave the child as it is.
            if ("Pen".equals(type)) {
                viewModel.setText(getText(R.string.survey_finished));
                viewModel.setMessageShown(false);
                viewModel.setVisible(false);
            }
        }
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tag, int source) {
        // Returns 0 for types other than Pig or Pen and for a pig ear tag scanned in pen mode, -1
        // for a tag that matches neither a pen nor a pig, and 1 once a pen was handled.
        String surveyableType = (String) getSurveyViewModel().surveyableType.getValue();

        if ("Pig".equals(surveyableType)) {
            return tagScanner.handleScan(fragment, tag, source);
        }

        if ("Pen".equals(surveyableType)) {
            Pen pen = (Pen) DatabaseTables.PENS.findBy(tag, "rfidTag");

            if (pen != null) {
                // This local is the scanning fragment's reader, not the TagScanHandler field of
                // the same name.
                RfidReaderController tagScanner = fragment.rfidReader;
                Date lastSurveyTime = getSurveyViewModel().findLastSurveyDate(pen);

                // Ask for confirmation when the pen was surveyed less than 24 hours ago
                if (lastSurveyTime != null && (JsonHelpers.clock.now().getTime() - lastSurveyTime.getTime()) / 3600000L < 24L) {
                    tagScanner.stop();
                    AnalyticsLogger.log(3);
                    // The reader is stopped before the picker opens. The confirm callback receives
                    // the pen and the dismiss task receives the reader.
                    AppHelper.showDatePicker(requireContext(), lastSurveyTime, new ActionCallback(this, 16, pen), new ScreenTask(24, tagScanner));

                    return 1;
                } else {
                    // A pen not surveyed recently restarts the reader and becomes the surveyable
                    // before navigation.
                    tagScanner.start();
                    AnalyticsLogger.log(1);

                    getSurveyViewModel().setSurveyable(pen);
                    navigate(BulkAction.createDefaultAction());

                    return 1;
                }
            } else {
                // With no pen on that RFID tag, a match on a pig's ear tag returns 0 instead of
                // -1.
                if (DatabaseTables.PIGS.having(new SqlFilter[]{e0_2.h("earTag", tag)}).exists()) {
                    return 0;
                }
            }

            return -1;
        }

        return 0;
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int source) {
        // The same 24-hour rule as for pens, applied to the pig with the scale controller in place
        // of the RFID reader.
        Date lastSurveyTime = getSurveyViewModel().findLastSurveyDate(pig);

        // Ask for confirmation when the pig was surveyed less than 24 hours ago
        if (lastSurveyTime != null && (JsonHelpers.clock.now().getTime() - lastSurveyTime.getTime()) / 3600000L < 24L) {
            scaleController.stop();
            AnalyticsLogger.log(3);
            AppHelper.showDatePicker(requireContext(), lastSurveyTime, new ActionCallback(this, 17, pig), new ScreenTask(24, scaleController));

            return 1;
        } else {
            scaleController.start();
            AnalyticsLogger.log(1);

            getSurveyViewModel().setSurveyable(pig);
            navigate(BulkAction.createDefaultAction());

            return 1;
        }
    }

    /**
     * Fetched on every call rather than stored, so each use asks the provider for the
     * SurveyNavigationViewModel class.
     */
    public final SurveyNavigationViewModel getSurveyViewModel() {
        return (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
    }
}
