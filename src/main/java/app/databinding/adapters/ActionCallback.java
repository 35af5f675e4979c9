/*
 * Runs the confirm action of one of four survey screens. run switches on kind and casts fragment
 * to that screen's fragment type. It then stores surveyable, cast to SyncedEntity, in the screen's
 * view model and navigates to that screen's next destination. The three fields are set once in the
 * constructor and only read in run, so fragment must be the type its kind expects or the cast
 * throws ClassCastException.
 */
package app.databinding.adapters;

import androidx.navigation.ActionOnlyNavDirections;

import app.model.SyncedEntity;
import app.pigs.SurveyNavigationViewModel;
import app.ui2.BulkAction;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.SelectSurveyableTypeFragment;
import eu.renrinex.android.fragment.SurveyFinishedFragment;
import eu.renrinex.android.fragment.SurveyPigGroupListFragment;
import eu.renrinex.android.fragment.SurveyPenListFragment;

import kotlin.jvm.internal.Reflection;

/**
 * Confirm actions of the survey screens' "surveyed recently" question, built with
 * (fragment, kind, scanned pen or pig): confirming surveys it anyway, as a scan of an entity not
 * surveyed in the last 24 hours does.
 */
public final class ActionCallback implements Runnable {
    public final Object fragment;
    public final int kind;
    public final Object surveyable;

    /**
     * Nothing is checked here; a wrong kind or fragment type only fails when run is called.
     */
    public ActionCallback(Object fragment, int kind, Object surveyable) {
        this.fragment = fragment;
        this.kind = kind;
        this.surveyable = surveyable;
    }

    @Override
    public final void run() {
        // Kinds 16 and 17 share one branch, and kinds 15, 19 and 20 have one each. The view model
        // is always set before navigate is called.
        switch (this.kind) {
            case 16:
            case 17: {
                SurveyFinishedFragment surveyFinishedFragment = (SurveyFinishedFragment) this.fragment;
                surveyFinishedFragment.getSurveyViewModel().setSurveyable((SyncedEntity) this.surveyable);
                surveyFinishedFragment.navigate(BulkAction.createDefaultAction());
                return;
            }
            case 19: {
                SurveyPenListFragment surveyPenListFragment = (SurveyPenListFragment) this.fragment;
                // Kinds 19 and 20 have no view model getter on their fragment, so they fetch
                // SurveyNavigationViewModel from the fragment's provider by its Kotlin class.
                SurveyNavigationViewModel viewModel = (SurveyNavigationViewModel) surveyPenListFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
                viewModel.setSurveyable((SyncedEntity) this.surveyable);
                surveyPenListFragment.navigate(new ActionOnlyNavDirections(R.id.confirmSurveySelectedFragment));
                return;
            }
            case 15: {
                SelectSurveyableTypeFragment selectSurveyableTypeFragment = (SelectSurveyableTypeFragment) this.fragment;
                selectSurveyableTypeFragment.getSurveyableTypeViewModel().setSurveyable((SyncedEntity) this.surveyable);
                selectSurveyableTypeFragment.navigate(new ActionOnlyNavDirections(R.id.surveyPigsFragment));
                return;
            }
            case 20: {
                SurveyPigGroupListFragment surveyPigGroupListFragment = (SurveyPigGroupListFragment) this.fragment;
                SurveyNavigationViewModel groupViewModel = (SurveyNavigationViewModel) surveyPigGroupListFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class));
                groupViewModel.setSurveyable((SyncedEntity) this.surveyable);
                surveyPigGroupListFragment.navigate(new ActionOnlyNavDirections(R.id.action_pigGroupListFragment_to_surveySortFragment));
                return;
            }
            default:
                // Any kind other than 15, 16, 17, 19 or 20 throws instead of being ignored.
                throw new IllegalArgumentException("Unknown survey kind " + this.kind);
        }
    }
}
