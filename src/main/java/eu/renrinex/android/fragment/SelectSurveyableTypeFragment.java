/*
 * Starts a survey by letting the user pick what kind of thing to survey, or by identifying a pig
 * directly. Tag scans from a child ScanTagFragment reach onTagScanned and are passed to a
 * TagScanHandler that holds this fragment. A pig picked in ScanTagFragment's manual search comes
 * back through onPigScanned, because this fragment is a TagResultCallback. onResume clears any
 * chosen surveyable and sets the prompt label from the selected form. onPigScanned either asks
 * about a survey made less than 24 hours ago or records the pig and navigates to the pig survey.
 */
package eu.renrinex.android.fragment;

import app.cache.holder.AnalyticsLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.PigListBinding2;
import bindings.PigListBinding2Impl;

import app.farm.util.JsonHelpers;

import eu.renrinex.android.R;

import app.helpers.AppHelper;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;

import app.model.Pig;
import app.model.SurveyForm;

import app.weight.filter.ScaleController;

import app.ui2.SurveyableTypeClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;

import app.databinding.adapters.ScreenTask;
import app.databinding.adapters.ActionCallback;

import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;


import kotlin.jvm.internal.Reflection;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Date;
import androidx.databinding.DataBindingUtil;

public class SelectSurveyableTypeFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback {

    /**
     * The handler receives this fragment when it is built, so its results can route back here.
     */
    public final TagScanHandler helper = new TagScanHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PigListBinding2 binding = (PigListBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_surveyable_type, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        final SurveyNavigationViewModel model = getSurveyableTypeViewModel();
        final PigListBinding2Impl bindingImpl = (PigListBinding2Impl) binding;
        // The view model is assigned directly to the binding; the dirty flag and invalidateAll
        // make the layout rebind with it.
        bindingImpl.viewModel = model;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();

        binding.primaryCard.setOnClickListener(new SurveyableTypeClickListener(this, 0));
        binding.secondaryCard.setOnClickListener(new SurveyableTypeClickListener(this, 1));

        return binding.getRoot();
    }

    @Override
    public final int onTagScanned(final ScanTagFragment sender, final String iso, final int source) {
        // The handler's result goes back to ScanTagFragment, which turns it into a coloured flash.
        return helper.handleScan(sender, iso, source);
    }

    @Override
    public final void onResume() {
        super.onResume();

        final SurveyNavigationViewModel model = getSurveyableTypeViewModel();
        // postValue clears the surveyable asynchronously on each resume, so returning to this
        // screen starts a fresh selection.
        model.surveyable.postValue(null);

        final SurveyForm form = (SurveyForm) model.selectedForm.getValue();
        if (form != null) {
            final LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            labelViewModel.setFirstLabel(null);

            // Counts the kinds the form applies to. Pigs and pens give 2 and the
            // select_surveyable_2 text; pens and groups without pigs give 2 and select_surveyable;
            // one kind, or none, gives select_surveyable_3.
            int typesCount = form.isApplicableToPigs() ? 1 : 0;
            if ((Boolean) form.getValue("applicableToPens")) {
                typesCount++;
            }
            if ((Boolean) form.getValue("applicableToPigGroups")) {
                typesCount++;
            }
            if (typesCount > 1) {
                if (form.isApplicableToPigs()) {
                    labelViewModel.setSecondLabel(getText(R.string.select_surveyable_2));
                } else {
                    labelViewModel.setSecondLabel(getText(R.string.select_surveyable));
                }
            } else {
            	labelViewModel.setSecondLabel(getText(R.string.select_surveyable_3));
            }
        }
    }

    @Override
    public final int onPigScanned(ScaleController controller, Pig pig, int source) {
        final SurveyNavigationViewModel model = getSurveyableTypeViewModel();
        Date lastSurveyDate = model.findLastSurveyDate(pig);
        if (lastSurveyDate != null) {
            // Whole hours since the last survey, using integer division: a survey 23 h 59 min ago
            // gives 23, which still counts as within 24 hours.
            long h = (JsonHelpers.clock.now().getTime() - lastSurveyDate.getTime()) / (60 * 60 * 1000);
            if (h < 24) {
                // Within 24 hours the controller stops, sound 3 plays and a dialog opens with the
                // last survey date. The method returns 1 here too, with no navigation.
                controller.stop();
                AnalyticsLogger.play(3);
                AppHelper.showDatePicker(requireContext(), lastSurveyDate, new ActionCallback(this, 15, pig), new ScreenTask(24, controller));
                return 1;
            }
        }
        // Otherwise the controller starts, the pig becomes the surveyable and the screen moves to
        // the pig survey.
        controller.start();
        AnalyticsLogger.play(1);
        model.setSurveyable(pig);
        navigate(new ActionOnlyNavDirections(R.id.surveyPigsFragment));
        return 1;
    }

    /**
     * Fetched from the provider on each call rather than cached in a field.
     */
    public final SurveyNavigationViewModel getSurveyableTypeViewModel() {
        return (SurveyNavigationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
    }
}
