/*
 * Pages through survey results with a ViewPager2 fed by SurveyResultPagerViewModel, which holds
 * the result ids, the current position and the current result. onCreate marks the list model as
 * loading, reloads the ids, selects the id from the intent if given, and points a state adapter at
 * the model's id list. The pager starts at the model's stored position, and the page-change
 * callback and the position observer link pager and model in both directions. The next and
 * previous buttons get their own listeners.
 */
package eu.renrinex.android;

import app.ui.binding.PagerControlsBinding;
import app.ui.binding.ActivityShowSurveyResultBinding;

import kotlin.Lazy;

import E1.c_2;

import app.ui2.ObserverWrapper;
import app.ui2.PagerStateAdapter;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.ui4.SurveyPagerClickListener;
import app.ui4.SurveyResultProvider;
import app.ui4.BaseActivity;
import app.ui4.MultiActionLambda;

import app.pigs.SurveyResultPagerViewModel;
import app.pigs.ListLoadingViewModel;

/**
 * An activity where details of a Survey can be shown.
 */
public final class ShowSurveyResultActivity extends BaseActivity {
    /**
     * Each model is created on the first getValue call and then reused by later calls.
     */
    public final Lazy listViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(ListLoadingViewModel.class), new SurveyResultProvider(this, 1), new SurveyResultProvider(this, 0), new SurveyResultProvider(this, 2));
    public final Lazy pagerViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(SurveyResultPagerViewModel.class), new SurveyResultProvider(this, 4), new SurveyResultProvider(this, 3), new SurveyResultProvider(this, 5));

    public final SurveyResultPagerViewModel getPagerViewModel() {
        return (SurveyResultPagerViewModel) pagerViewModel.getValue();
    }

    /** The pager view model under the name the pager buttons read. */
    public final SurveyResultPagerViewModel getViewModel() {
        return getPagerViewModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        enableHomeButton();

        ((ListLoadingViewModel) listViewModel.getValue()).loading = true;
        getPagerViewModel().reloadResultIds();
        getPagerViewModel().result.observe(this, new ObserverWrapper(13, new MultiActionLambda(3, this)));

        // An explicit result id from the intent is selected only when the extra exists.
        Long surveyResultId = getLongIntentExtra("nl.leeo.extra.SURVEY_RESULT_ID");
        if (surveyResultId != null) {
            getPagerViewModel().selectResultId(surveyResultId.longValue());
        }

        PagerStateAdapter pagerAdapter = new PagerStateAdapter(getSupportFragmentManager(), (androidx.lifecycle.LifecycleRegistry) getLifecycle());
        // The adapter reads its pages from the model's id list.
        pagerAdapter.source = getPagerViewModel().resultIds;

        PagerControlsBinding binding = (PagerControlsBinding) inflateBinding(2131492926);
        binding.setLifecycleOwner(this);
        ListLoadingViewModel pageModel = (ListLoadingViewModel) listViewModel.getValue();
        ActivityShowSurveyResultBinding bindingImpl = (ActivityShowSurveyResultBinding) binding;
        bindingImpl.setPageModel(pageModel);
        binding.bindPageState(getPagerViewModel());

        binding.pager.setAdapter(pagerAdapter);
        Integer position = (Integer) getPagerViewModel().position.getValue();

        // The position is null until the model has set one, in which case the pager starts at page
        // 0; false jumps there without smooth scrolling.
        int positionNumber = position != null ? position.intValue() : 0;
        binding.pager.setCurrentItem(positionNumber, false);
        // Registered after the initial jump, so that jump does not reach this callback.
        binding.pager.registerOnPageChangeCallback(new c_2(4, this));

        getPagerViewModel().position.observe(this, new ObserverWrapper(13, new MultiActionLambda(4, binding)));

        // The next and previous buttons share one listener class, told apart by 0 and 1.
        binding.nextButton.setOnClickListener(new SurveyPagerClickListener(this, 0));
        binding.prevButton.setOnClickListener(new SurveyPagerClickListener(this, 1));
    }

    @Override
    public final boolean isTablet() {
        return true;
    }
}
