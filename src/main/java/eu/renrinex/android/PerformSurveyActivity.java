/*
 * Survey screen that fills a SurveyNavigationViewModel from intent extras and then binds the
 * layout to it. A form id preselects the form and sets hasNext. A pig, pen or pig group id,
 * checked in that order, sets the entity being surveyed. Both steps run on every creation,
 * including after recreation.
 */
package eu.renrinex.android;

import app.ui.binding.DetailsTextBinding;
import app.ui.binding.ListItemAnimalBinding;

import app.model.SurveyForm;
import app.model.SyncedEntity;

import app.ui2.EmptyMarker2;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui4.BaseActivity;

import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;
import kotlin.reflect.KClass;

public class PerformSurveyActivity extends BaseActivity implements EmptyMarker2 {

    @Override
    public final boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Builds a new provider on each call, but the default key makes the store return the same
     * SurveyNavigationViewModel every time.
     */
    public final SurveyNavigationViewModel getSurveyViewModel() {
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final CreationExtras extras = getDefaultViewModelCreationExtras();
        final androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        final KClass modelClass = Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class);
        final String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (SurveyNavigationViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    /**
     * Looks up only the first of PIG_ID, PEN_ID and PIG_GROUP_ID that is present, and returns null
     * when none is. The 0L defaults are never used, because each branch checks hasExtra first.
     */
    public final SyncedEntity getSurveyTarget() {
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            return (SyncedEntity) DatabaseTables.PIGS.find(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L));
        } else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            return (SyncedEntity) DatabaseTables.PENS.find(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L));
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            return (SyncedEntity) DatabaseTables.PIG_GROUPS.find(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L));
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.survey_activity_create_new_title);
        initWindow();
        initToolbar();

        if (getIntent().hasExtra("nl.leeo.extra.SURVEY_FORM_ID")) {
            getSurveyViewModel().hasNext = true;
            getSurveyViewModel().selectedForm.setValue((SurveyForm) DatabaseTables.SURVEY_FORMS.find(getRequiredLongExtra("nl.leeo.extra.SURVEY_FORM_ID")));
        }

        // getSurveyTarget is called twice here, so the entity is looked up in the database twice.
        if (getSurveyTarget() != null) {
            getSurveyViewModel().isSurveyableSet = true;
            getSurveyViewModel().setSurveyable(getSurveyTarget());
        }

        DetailsTextBinding view = (DetailsTextBinding) setBindingContentView(R.layout.survey_activity);
        // Setting the lifecycle owner lets the binding observe LiveData values in the bound view
        // models.
        view.setLifecycleOwner(this);
        final SurveyNavigationViewModel surveyViewModel = getSurveyViewModel();
        // Bind the survey view model and schedule a rebind of the layout
        final ListItemAnimalBinding bindingImpl = (ListItemAnimalBinding) view;
        bindingImpl.setSurveyViewModel(surveyViewModel);
        view.setViewModel((LabelViewModel) getActivityViewModel(LabelViewModel.class));
    }
}
