/*
 * Shows a line chart layout bound to a PigEventViewModel for one pig, looked up by the id extra,
 * and always reports a tablet layout.
 */
package eu.renrinex.android.activity;

import app.ui.binding.LineChartBinding;

import app.db.Model;

import app.farm.util.JsonHelpers;

import app.tasks.MissingExtraException;

import app.pig2.DatabaseTables;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;

import app.ui4.BaseActivity;

import app.pigs.PigEventViewModel;

public class PigWeightActivity extends BaseActivity {
    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableHomeButton();
        setWindowBackground();
        super.onCreate(savedInstanceState);

        // The layout is inflated through data binding so that the view model can be attached
        // below.
        final LineChartBinding binding = (LineChartBinding) setContentDataBinding(2131492921);
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigEventViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The default key gives the PigEventViewModel instance held in this activity's store, and
        // that instance survives configuration changes.
        final PigEventViewModel viewModel = (PigEventViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
        app.db.ModelFinder pigs = DatabaseTables.PIGS;
        boolean hasExtra = getIntent().hasExtra("nl.leeo.extra.PIG_ID");
        long pigId = 0L;
        if (hasExtra) {
            pigId = getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);
        }
        else {
            // A missing pig id is reported and the lookup continues with id 0
            JsonHelpers.reportException(new MissingExtraException("nl.leeo.extra.PIG_ID").fillInStackTrace(), true);
        }
        // Whatever findById returns for the id, including a result for id 0, is passed to the view
        // model as is.
        viewModel.setPig(pigs.findById(pigId));
        // The lifecycle owner lets LiveData in the view model update the chart.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
    }
}
