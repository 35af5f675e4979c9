/*
 * Lists the observation processes a user can record litter deaths against, in three sections
 * (birth registration, natural death and euthanized death), each a header row followed by its
 * rows, all joined in one ConcatAdapter. The three list adapters are built in onCreate and share
 * one DialogViewModel. onCreateView puts them behind their headers and registers data observers
 * tracked in mAdapterObservers. onResume opens a database session and gives each adapter a fresh
 * cursor, onPause releases that session, and onDestroyView drops the cursors.
 * saveDeathObservations turns the counts entered in DialogViewModel.counters into dead pig
 * records, then publishes the last one through BirthRegistrationViewModel.savedEvent.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.WeighingItemBinding;

import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.model.Insemination;
import app.model.ObservationProcess;
import app.model.Pig;

import app.ui2.ActionCallback;
import app.ui2.ActionDialogListener;
import app.ui2.SyncAwareFragment;
import app.ui2.DeathsRegistrationObserver;
import app.ui2.DeathsRowColorizer;
import app.ui2.FarrowingDeathsClickListener;
import app.ui2.RunnableDialogClickListener;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.FieldRules;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d_2;

import android.content.Context;

import eu.renrinex.android.R;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.ui4.BaseActivity;
import app.ui4.SingleUseValue;

import app.api.action.ApiActions;

import adapter.CursorRecyclerAdapter;
import adapter.ListPigAdapter;

import rows.MessageRowAdapter;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.CounterPair;
import app.pigs.DialogViewModel;

import kotlin.collections.CollectionsKt;

import app.farm.util.JsonHelpers;

import app.icons2.Icons;

public final class FarrowingDeathsRegistrationFragment extends SyncAwareFragment {
    /**
     * One adapter per process type, created in onCreate and each given its cursor in onResume; the
     * three stay separate so each section can have its own header and colour.
     */
    public ListPigAdapter mBirthAdapter;
    public ListPigAdapter mNaturalAdapter;
    public ListPigAdapter mEuthanizedAdapter;
    /**
     * Maps each ListPigAdapter to the data observer currently registered on it, so
     * createObservationAdapter can swap out an older observer when the view is rebuilt and
     * onDetach can unregister them all.
     */
    public final HashMap mAdapterObservers = new HashMap();
    /**
     * Opened in onResume and released in onPause; the three cursors are queried from it, and it is
     * null until the first onResume.
     */
    public DatabaseSession mDatasubscription;

    /**
     * Added to the activity's back dispatcher in onAttach.
     */
    public final FarrowingDeathsBackCallback backPressedCallback = new FarrowingDeathsBackCallback(this);

    /**
     * Handed to BaseActivity.whenLifecycleStarted in onAttach; it is never registered when the
     * parent activity is not a BaseActivity.
     */
    public final ActionCallback navigateAwayListener = new ActionCallback(0, this);

    /**
     * Static and given the fragment explicitly; it builds an alert asking whether to discard the
     * registered deaths, and both the yes and the no listener receive the runnable, the yes
     * listener together with this fragment.
     */
    public static final void showConfirmDialog(FarrowingDeathsRegistrationFragment fragment, Runnable runnable) {
        d_2 mAlertDialog = new d_2(fragment.getContext(), R.color.alert_dialog);
        mAlertDialog.w(fragment.getText(R.string.confirmation_deaths_registration_discard));
        mAlertDialog.A(R.string.btn_yes, Icons.check, new ActionDialogListener(fragment, 17, runnable));
        mAlertDialog.y(R.string.btn_no, Icons.close, new RunnableDialogClickListener(0, runnable));
        mAlertDialog.G();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        ComponentActivity parent = requireActivity();
        // Passing this fragment as lifecycle owner ties the callback to the fragment's lifecycle,
        // so the dispatcher drops it once the fragment is destroyed.
        parent.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        // Without a BaseActivity parent, the only result is a log entry and the fragment carries
        // on without the navigate-away subscription.
        if (parent instanceof BaseActivity) {
            ((BaseActivity) parent).whenLifecycleStarted(this, this.navigateAwayListener);
        } else {
            SentryLogcatAdapter.wtf("FarrowingDeaths", "Could not subscribe to onNavigateAway because parent activity is not an instance of BaseActivity.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment's own ViewModelStore, so these three adapters and
        // saveDeathObservations, which fetches it the same way, share one instance and its
        // counters.
        DialogViewModel dialogViewModel = (DialogViewModel) new ViewModelProvider(getViewModelStore(), this.getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(Reflection.getOrCreateKotlinClass(DialogViewModel.class));
        this.mBirthAdapter = new ListPigAdapter(requireContext(), dialogViewModel);
        this.mNaturalAdapter = new ListPigAdapter(requireContext(), dialogViewModel);
        this.mEuthanizedAdapter = new ListPigAdapter(requireContext(), dialogViewModel);
        // Observed with the fragment, not its view, as lifecycle owner, so the subscription lasts
        // from onCreate until the fragment is destroyed rather than ending with each view.
        LiveData liveData = dialogViewModel.visibleFlag;
        FragmentCallback callback = new FragmentCallback(8, this);
        liveData.observe(this, new ObserverWrapper(8, callback));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        WeighingItemBinding binding = (WeighingItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_farrowing_deaths_registration, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Six slots in pairs of header then list: births, natural deaths, euthanized deaths.
        // ConcatAdapter shows them in this array order, so reordering the array reorders the
        // screen.
        RecyclerView.Adapter[] adapterArr = new RecyclerView.Adapter[6];
        ListPigAdapter listPigAdapter = this.mBirthAdapter;
        // onCreate sets all three adapters before onCreateView runs, so this throws only if that
        // order is broken; the throw means the null assignment after it is never reached.
        if (listPigAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBirthAdapter");
            listPigAdapter = null;
        }
        // Each call also registers an observer on the list adapter, which keeps the header in step
        // with the adapter's item count.
        adapterArr[0] = createObservationAdapter(listPigAdapter, R.string.register_births_observation_title, R.color.birth_observations);
        adapterArr[1] = listPigAdapter;
        ListPigAdapter listPigAdapter2 = this.mNaturalAdapter;
        if (listPigAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNaturalAdapter");
            listPigAdapter2 = null;
        }
        adapterArr[2] = createObservationAdapter(listPigAdapter2, R.string.register_births_natural_death_title, R.color.natural_deaths);
        adapterArr[3] = listPigAdapter2;
        ListPigAdapter listPigAdapter3 = this.mEuthanizedAdapter;
        if (listPigAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEuthanizedAdapter");
            listPigAdapter3 = null;
        }
        adapterArr[4] = createObservationAdapter(listPigAdapter3, R.string.register_births_euthanized_death_title, R.color.euthanized_deaths);
        adapterArr[5] = listPigAdapter3;
        RecyclerView.Adapter[] adapters = adapterArr;
        ConcatAdapter adapter = new ConcatAdapter(adapters);
        binding.recyclerView.setAdapter(adapter);
        binding.actionButton.setOnClickListener(new FarrowingDeathsClickListener(this, 0));
        // cardView is preferred and secondaryButton is used only when the inflated layout has no
        // cardView; when neither exists no second listener is set.
        View materialButton = binding.cardView;
        if (materialButton == null) {
            materialButton = binding.secondaryButton;
        }
        if (materialButton != null) {
            materialButton.setOnClickListener(new FarrowingDeathsClickListener(this, 1));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view torn down before onCreate finished; passing null detaches
        // each cursor from its adapter, and onResume supplies new ones.
        if (this.mBirthAdapter != null) {
            CursorRecyclerAdapter cursorRecyclerAdapter = this.mBirthAdapter;
            if (cursorRecyclerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBirthAdapter");
                cursorRecyclerAdapter = null;
            }
            cursorRecyclerAdapter.changeCursor(null);
        }
        if (this.mNaturalAdapter != null) {
            CursorRecyclerAdapter cursorRecyclerAdapter2 = this.mNaturalAdapter;
            if (cursorRecyclerAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNaturalAdapter");
                cursorRecyclerAdapter2 = null;
            }
            cursorRecyclerAdapter2.changeCursor(null);
        }
        if (this.mEuthanizedAdapter != null) {
            CursorRecyclerAdapter cursorRecyclerAdapter3 = this.mEuthanizedAdapter;
            if (cursorRecyclerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEuthanizedAdapter");
                cursorRecyclerAdapter3 = null;
            }
            cursorRecyclerAdapter3.changeCursor(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Observers are removed here and not in onDestroyView, so they outlive a view rebuild
        // until createObservationAdapter replaces them.
        HashMap adapterObservers = this.mAdapterObservers;
        Set<Map.Entry> entries = (Set<Map.Entry>) adapterObservers.entrySet();
        for (Map.Entry entry : entries) {
            ListPigAdapter adapter = (ListPigAdapter) entry.getKey();
            RecyclerView.AdapterDataObserver observer = (RecyclerView.AdapterDataObserver) entry.getValue();
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapterObservers.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        DatabaseSession databaseSession = this.mDatasubscription;
        // Relies on onResume having run first; checkNotNull throws if no session was ever opened.
        Intrinsics.checkNotNull(databaseSession);
        databaseSession.release(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new session on every resume. The three queries differ only in the process type passed
        // in.
        this.mDatasubscription = DatabaseManager.openSession();
        CursorRecyclerAdapter adapter = this.mBirthAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBirthAdapter");
            adapter = null;
        }
        adapter.changeCursor(createDeathObservationsQuery("registerBirth").query(this.mDatasubscription));
        CursorRecyclerAdapter adapter2 = this.mNaturalAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNaturalAdapter");
            adapter2 = null;
        }
        adapter2.changeCursor(createDeathObservationsQuery("reportDeathNatural").query(this.mDatasubscription));
        CursorRecyclerAdapter adapter3 = this.mEuthanizedAdapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEuthanizedAdapter");
            adapter3 = null;
        }
        adapter3.changeCursor(createDeathObservationsQuery("reportDeathEuthanize").query(this.mDatasubscription));
    }

    /**
     * Each counters key is an observation id, and its CounterPair holds first, the count already
     * registered, and second, the count now entered. One dead pig is built per unit of increase,
     * max(second - first, 0); for example first 2 and second 5 gives 3 pigs, while second 1 gives
     * 0, so lowering a count never removes pigs. A null pair adds none.
     */
    public final void saveDeathObservations() {
        BirthRegistrationViewModel birthModel = (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        DialogViewModel dialogViewModel = (DialogViewModel) new ViewModelProvider(getViewModelStore(), this.getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(Reflection.getOrCreateKotlinClass(DialogViewModel.class));
        Pig pig = null;
        int i = 0;
        LongSparseArray longSparseArray = dialogViewModel.counters;
        while (i < longSparseArray.size()) {
            long obsId = longSparseArray.keyAt(i);
            CounterPair counters = (CounterPair) longSparseArray.get(obsId);
            i++;
            // One dead pig is created per count added on top of the already registered count
            int littersToAdd = counters == null ? 0 : Math.max(counters.second.get() - counters.first.get(), 0);
            for (int j = 0; j < littersToAdd; j++) {
                // The same observation is loaded again for each pig of the inner loop.
                ObservationProcess observation = (ObservationProcess) new EntityQuery(new QueryBuilder()).findById(obsId);
                // deathObservationId links the new pig to the observation, and that link is what
                // the quantities subquery in createDeathObservationsQuery counts as pigCount.
                pig = birthModel.buildBirthRecord();
                Number longValue = (Long) observation.getValue("observationId");
                Intrinsics.checkNotNullExpressionValue(longValue, "getLong(...)");
                pig.setValue(longValue.longValue(), "deathObservationId");
                pig.setValue(JsonHelpers.clock.now(), "deathReportedAt");
                Boolean bool = (Boolean) observation.getValue("mummified");
                Intrinsics.checkNotNullExpressionValue(bool, "getBoolean(...)");
                // Priority is mummified, then stillborn, then the euthanize process type, else
                // natural; an observation flagged both mummified and stillborn yields "mummified".
                if (bool.booleanValue()) {
                    pig.setDeathType("mummified");
                } else {
                    Boolean bool2 = (Boolean) observation.getValue("stillborn");
                    Intrinsics.checkNotNullExpressionValue(bool2, "getBoolean(...)");
                    if (bool2.booleanValue()) {
                        pig.setDeathType("stillborn");
                    } else if ("reportDeathEuthanize".equals((String) observation.getValue("type"))) {
                        pig.setDeathType("euthanized");
                    } else {
                        pig.setDeathType("natural");
                    }
                }
                // Only pigs that are neither mummified nor stillborn are dated to the start of
                // today; mummified and stillborn pigs get their own birth date as death date.
                boolean z2 = false;
                Boolean bool3 = (Boolean) observation.getValue("mummified");
                Intrinsics.checkNotNullExpressionValue(bool3, "getBoolean(...)");
                if (!bool3.booleanValue()) {
                    Boolean bool4 = (Boolean) observation.getValue("stillborn");
                    Intrinsics.checkNotNullExpressionValue(bool4, "getBoolean(...)");
                    if (!bool4.booleanValue()) {
                        z2 = true;
                    }
                }
                if (z2) {
                    pig.setValue(JsonHelpers.getStartOfToday(), "diedOn");
                } else {
                    pig.setValue(pig.getBornOn(), "diedOn");
                }
                // saveOrThrow throws on failure, which ends the whole method: pigs saved earlier
                // stay saved and the counters are not cleared.
                pig.saveOrThrow();
                ApiActions.registerPigBirth(requireContext(), pig, null);
                Insemination insemination = pig.getInsemination();
                // Updates the insemination's litterBornOn when the pig has a birth date and the
                // stored value is not that same object.
                if (insemination != null && pig.getBornOn() != null && insemination.getLitterBornOn() != pig.getBornOn()) {
                    insemination.saveAttribute(pig.getBornOn(), "litterBornOn");
                }
            }
        }
        // Runs only after every counter has been processed: it removes the refresh callback from
        // each pair and clears the array, so a second call creates nothing.
        int totalCount = longSparseArray.size();
        for (int i2 = 0; i2 < totalCount; i2++) {
            CounterPair it = (CounterPair) longSparseArray.valueAt(i2);
            if (it != null) {
                it.condition.removeOnPropertyChangedCallback(dialogViewModel.refreshTask);
            }
        }
        longSparseArray.clear();
        // pig ends as the last record built, so the event fires once, and only when at least one
        // pig was created.
        if (pig != null) {
            ((BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).savedEvent.setValue(new SingleUseValue(pig));
        }
    }

    /**
     * position is a string resource id used as the header title. The header starts with no title
     * and gets one at once only if the adapter already has items; after that the
     * DeathsRegistrationObserver, given the adapter, header, fragment and title id, is registered
     * in place of any earlier observer for the same adapter.
     */
    public final MessageRowAdapter createObservationAdapter(ListPigAdapter adapter, int position, int color) {
        MessageRowAdapter sectionHeaderAdapter = new MessageRowAdapter(new DeathsRowColorizer(this, color), new CharSequence[0]);
        DeathsRegistrationObserver observer = new DeathsRegistrationObserver(adapter, sectionHeaderAdapter, this, position);
        if (adapter.getItemCount() > 0) {
            sectionHeaderAdapter.setTitle(CollectionsKt.listOf(getString(position)));
        }
        HashMap adapterObservers = this.mAdapterObservers;
        RecyclerView.AdapterDataObserver existingObserver = (RecyclerView.AdapterDataObserver) adapterObservers.get(adapter);
        if (existingObserver != null) {
            adapter.unregisterAdapterDataObserver(existingObserver);
        }
        adapter.registerAdapterDataObserver(observer);
        adapterObservers.put(adapter, observer);
        return sectionHeaderAdapter;
    }

    /**
     * projection is the process type, such as "registerBirth". The query selects non-archived
     * observations of that type with all process columns, the translated name and pigCount,
     * ordered by the translated name.
     */
    public final EntityQuery createDeathObservationsQuery(String projection) {
        QueryBuilder observations = DatabaseTables.EMPTY_TABLE.notArchivedObservations().observationsOfQuery().withProcessTypes(projection)
                .addTableColumns(null, false,
                new String[]{"COALESCE(quantities.pigCount, 0) pigCount", "observationProcesses.*",
                "defaultObservationTranslations.name"});
        // Farrowing, mummified or stillborn processes, or observations that already have pigs
        SqlFilter farrowingFilter = new SqlFilter("observationProcesses", "farrowing");
        Boolean trueValue = Boolean.TRUE;
        farrowingFilter.equalToValue(trueValue);
        SqlFilter mummifiedFilter = new SqlFilter("observationProcesses", "mummified");
        mummifiedFilter.equalToValue(trueValue);
        // Each or() call joins another filter onto farrowingFilter, so the four conditions end up
        // as one compound filter.
        farrowingFilter.or(mummifiedFilter);
        SqlFilter stillbornFilter = new SqlFilter("observationProcesses", "stillborn");
        stillbornFilter.equalToValue(trueValue);
        farrowingFilter.or(stillbornFilter);
        SqlFilter pigCountFilter = new SqlFilter("quantities", "pigCount");
        pigCountFilter.greaterThanNumber(0);
        farrowingFilter.or(pigCountFilter);
        SqlFilter[] filters = {farrowingFilter};
        ArrayList whereArgs = (ArrayList) observations.whereArgs;
        // Appends the compound filter to the builder's existing where clause and argument list in
        // place.
        QueryBuilder.appendFilters((StringBuilder) observations.whereClause, whereArgs, filters, true);
        // The left-joined subquery groups the view model's pig query by deathObservationId and
        // counts rows. Its join arguments name quantities.deathObservationId and observations._id,
        // and observations with no linked pigs get a pigCount of 0 through COALESCE.
        FieldRules query = ModelFinder.ensureTable(((QueryBuilder) observations.leftJoinSubqueryWhere(((BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).getPigQuery().groupBy("pigs", "deathObservationId")
                .addTableColumns(null, false, "deathObservationId", "COUNT(*) pigCount"), "quantities",
                e0_2.j("quantities", "deathObservationId", "observations", "_id")))
                .orderBy("defaultObservationTranslations", "name", 1, false), "observations");
        return new EntityQuery(query, 28);
    }
}
