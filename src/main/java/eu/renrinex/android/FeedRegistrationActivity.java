/*
 * Shows the feed registration dashboard through data binding, backed by two lazily created view
 * models: a FeederViewModel set as the type model and a LabelViewModel set as the date model. On
 * first creation it resets the feed state, selects the pen passed as an intent extra and, when
 * that pen has exactly one feeder, selects that feeder too. A unit spinner is filled from
 * FeederViewModel.sortOptions, and each creation asks the active scale reader to connect unless it
 * is busy.
 */
package eu.renrinex.android;

import app.ui.binding.SpinnerFormBinding;

import kotlin.Lazy;

import app.model.FeederRecord;
import app.model.Pen;

import kotlin.collections.CollectionsKt;

import app.ui2.SelectionListener2;


import app.pig2.FeederQuery;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import app.ui4.BaseActivity;
import app.ui4.FeedRegistrationProvider;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import androidx.databinding.ViewDataBinding;

public final class FeedRegistrationActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public final Lazy feedViewModel;
    public final Lazy penViewModel;

    public FeedRegistrationActivity() {
        // Arguments follow ViewModelLazy's order of class, store producer, factory producer and
        // extras producer: providers 1 and 4 supply the stores, 0 and 3 the factories, and 2 and 5
        // the creation extras.
        FeedRegistrationProvider feedFactory = new FeedRegistrationProvider(this, 0);
        this.feedViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedRegistrationProvider(this, 1), feedFactory, new FeedRegistrationProvider(this, 2));
        FeedRegistrationProvider penFactory = new FeedRegistrationProvider(this, 3);
        this.penViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedRegistrationProvider(this, 4), penFactory, new FeedRegistrationProvider(this, 5));
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * The lazy creates or fetches the view model on the first call and returns the same instance
     * afterwards.
     */
    public final FeederViewModel getFeedViewModel() {
        return (FeederViewModel) this.feedViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(2131887063);
        enableHomeButton();
        setWindowBackground();
        ViewDataBinding dataBinding = setContentDataBinding(R.layout.activity_feed_registration_dashboard);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentDataBinding(...)");
        SpinnerFormBinding binding = (SpinnerFormBinding) dataBinding;
        binding.setLifecycleOwner(this);
        binding.setDateModel((LabelViewModel) penViewModel.getValue());
        binding.setTypeModel(getFeedViewModel());
        SelectionListener2 unitListener = new SelectionListener2(7, this);
        Spinner unitSpinner = binding.unitSpinner;
        unitSpinner.setOnItemSelectedListener(unitListener);
        ArrayList unitOptions = FeederViewModel.sortOptions;
        // Labels are built in sortOptions order, so spinner position i stands for sortOptions
        // element i; each option is a string resource id turned into text with getString.
        ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unitOptions, 10));
        for (Number option : (ArrayList<Number>) unitOptions) {
            labels.add(getString(option.intValue()));
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        unitSpinner.setAdapter(adapter);
        // Runs only on first creation; a recreated activity gets back view models that kept their
        // state, so the reset and pen lookup are not repeated.
        if (savedInstanceState == null) {
            getFeedViewModel().clearFeedState();
            Number penId = getLongIntentExtra("nl.leeo.extra.PEN_ID");
            Pen pen;
            if (penId != null) {
                pen = (Pen) DatabaseTables.PENS.findById(penId.longValue());
            } else {
                pen = null;
            }
            getFeedViewModel().selectedPen.setValue(pen);
            // isFeeding is true only when a pen was set; a missing pen extra leaves the selected
            // pen null and isFeeding false.
            getFeedViewModel().isFeeding = pen != null;
            // A pen with a single feeder selects that feeder right away
            if (getFeedViewModel().selectedFeeder.getValue() == null && pen != null && pen.getFeeders().count(null) == 1) {
                FeederViewModel viewModel = getFeedViewModel();
                FeederQuery feeders = pen.getFeeders();
                // findFirst is given the pen's feeder query itself, whose count was just checked
                // to be 1.
                viewModel.setFeeder(this, (FeederRecord) feeders.findFirst(feeders));
            }
        }
        // Runs on every creation, recreations included; a reader in a busy state is not asked to
        // connect.
        ScaleReader reader = ScaleManager.getActiveReader(this);
        if (reader != null && !reader.hasBusyState()) {
            reader.connect(false);
        }
    }
}
