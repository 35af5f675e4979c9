/*
 * Lets the user pick observations in a pager fragment and keeps the picked ids in a
 * FilterViewModel list shared through the activity's ViewModelStore. On first creation, onCreate
 * seeds that list from the intent, passes the pig id, choice mode and process filters to the
 * fragment, and then registers a listener on the list, which onDestroy removes.
 * updateSelectionText turns the current list into a summary line and enables or disables a button.
 * onResume closes the screen if the optional pig id points to a missing or dead pig, and otherwise
 * refreshes the summary.
 */
package eu.renrinex.android;

import app.cache.holder.DialogUtils;

import app.ui.MultiCaseListener;

import app.model.Pig;

import app.db.SqlFilter;
import app.db.QueryBuilder;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.ObservationPagerFragment;

import java.util.ArrayList;

import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;

import app.pigs.FilterViewModel;
import kotlin.reflect.KClass;

/**
 * A screen where an {@link Observation} can be selected.
 */
public final class SelectObservationActivity extends BaseActivity {
    /**
     * Kept in a field so the exact object registered on the selection list in onCreate can be
     * removed again in onDestroy.
     */
    public final MultiCaseListener selectionListener = new MultiCaseListener(15, this);

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * Builds a provider over this activity's store and asks for the model under a key made from
     * the class's qualified name, so every call in this activity returns the same instance and its
     * selection.
     */
    public final FilterViewModel getSelectionViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(FilterViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Only local and anonymous classes have no qualified name, and without one the store key
        // cannot be built.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (FilterViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    public final void updateSelectionText() {
        // Defaults to true when the caller did not pass the extra, so an empty selection then
        // counts as not allowed.
        boolean selectionRequired = getIntent().getBooleanExtra("nl.leeo.extra.SELECTION_REQUIRED", true);
        TextView selectionView = (TextView) findViewById(2131296737);

        ArrayList selected = getSelectionViewModel().selection;
        int size = selected.size();
        // Empty selection: the message shown depends only on whether a selection is required.
        if (size == 0) {
            selectionView.setText(selectionRequired ? 2131888295 : 2131887128);
        } else if (size < 3) {
            QueryBuilder builder = DatabaseTables.EMPTY_TABLE.query();
            SqlFilter filter = new SqlFilter("observations", "_id");
            filter.inValues(selected);

            String text = TextUtils.join(", ", builder.having(new SqlFilter[]{filter}).orderBy(null, "name", 1, false).pluckStrings("name"));
            selectionView.setText(text);
        } else {
            selectionView.setText(getResources().getQuantityString(2131755148, size, size));
        }

        // Enabled unless a selection is required and none exists; required with 0 ids disables it,
        // and not required with 0 ids keeps it enabled.
        findViewById(2131296952).setEnabled(!selectionRequired || size > 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        enableHomeButton();

        super.onCreate(savedInstanceState);

        setTitle(2131888294);
        setContentView(2131493045);
        findViewById(2131296952).setOnClickListener(new ActivityClickHandler(6, this));

        // A fragment in the container means the activity is being recreated; skipping this block
        // then avoids adding a second pager and re-adding the intent ids to a selection list the
        // view model still holds.
        if (getSupportFragmentManager().findFragmentById(2131297188) == null) {

            Bundle args = new Bundle();
            // The pig id is forwarded only when the intent carries it.
            if (getLongIntentExtra("nl.leeo.extra.PIG_ID") != null) {
                args.putLong("nl.leeo.extra.PIG_ID", getLongIntentExtra("nl.leeo.extra.PIG_ID"));
            }
            args.putInt("nl.leeo.extra.CHOICE_MODE", 2);
            long[] observationIds = getIntent().getLongArrayExtra("nl.leeo.extra.OBSERVATION_IDS");
            if (observationIds != null) {
                // Each id is appended as given, so an id repeated in the array is added twice.
                for (long selection: observationIds) {
                    getSelectionViewModel().selection.add(Long.valueOf(selection));
                }
            }
            if (getIntent().hasExtra("nl.leeo.extra.OBSERVATION_PROCESSES")) {
                args.putStringArray("nl.leeo.extra.OBSERVATION_PROCESSES", getIntent().getStringArrayExtra("nl.leeo.extra.OBSERVATION_PROCESSES"));
            }

            ObservationPagerFragment fragment = new ObservationPagerFragment();
            fragment.setArguments(args);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }

        // Registered after the seeding above, so adding the intent ids does not notify this
        // listener; it runs on every creation, recreations included.
        getSelectionViewModel().selection.addOnListChangedCallback(selectionListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The view model can outlive this activity, so the listener is removed here to keep the
        // list from notifying a destroyed activity.
        getSelectionViewModel().selection.removeOnListChangedCallback(selectionListener);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on every resume: a missing pig and a dead pig each show their own message and
        // finish, and the early return skips the summary refresh.
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            Pig pig = (Pig) DatabaseTables.PIGS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L));
            if (pig == null) {
                DialogUtils.showMessage(this, 2131887889);
                finish();
                return;
            }
            if (pig.isDead()) {
                DialogUtils.showMessage(this, R.string.tag_scan_2);
                finish();
                return;
            }

        }

        // Refreshes the summary whenever the screen comes back to the foreground.
        updateSelectionText();
    }
}
