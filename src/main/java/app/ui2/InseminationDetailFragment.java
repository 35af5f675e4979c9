/*
 * Shows one insemination on a farrowing-conflict screen and lets the user pick or scan a pig for
 * it. onCreateView loads the insemination from the id argument, shows the liveborn count of the
 * sow's matching littered cycle, and wires four click targets. A chosen or scanned pig goes
 * through onPigScanned, which checks it and, if it passes, stores it in the PigDetailViewModel.
 * The fragment works only inside a PrepareBirthActivity: onCreate checks for it, and
 * resolveConflict calls back into it.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.databinding.text.DateFormatter;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.ui.ManualPigSearch;
import app.farm.sync.PigRelationSync;
import app.helpers.TagResultCallback;
import app.icons2.Colors;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pigs.PigDetailViewModel;
import app.ui.MultiFunctionLambda;
import app.ui.PigSelectionListener2;
import app.ui.ViewModelOwnerSupplier;
import app.ui.binding.FeedSummaryBaseBinding;
import app.ui.binding.PigInfoCardBinding;
import app.weight.filter.ScaleController;
import eu.renrinex.android.activity.PrepareBirthActivity;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import eu.renrinex.android.R;

public final class InseminationDetailFragment extends SyncAwareFragment implements TagResultCallback, PigSelectionListener2 {
    /**
     * Set in onCreateView from the id argument. Methods that read it before then throw Kotlin's
     * uninitialized-property exception.
     */
    public Insemination insemination;
    /**
     * Resolved on first getValue through the owner lookups built in the constructor. The owner
     * lazy uses LazyThreadSafetyMode.NONE, which does no locking, so it should be read from one
     * thread.
     */
    public final kotlin.Lazy viewModel;

    public InseminationDetailFragment() {
        ViewModelOwnerSupplier ownerProducer = new ViewModelOwnerSupplier(21, this);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy lazyViewModel = LazyKt.lazy(mode, new ViewModelOwnerSupplier(22, ownerProducer));
        this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new ViewModelOwnerLookup(lazyViewModel, 6), new ViewModelOwnerLookup(lazyViewModel, 7), new MultiFunctionLambda(this, 18, lazyViewModel));
    }

    /**
     * Does anything only when the host is a PrepareBirthActivity.
     */
    public void resolveConflict() {
        triggerSync(false);
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        PrepareBirthActivity callback = activity instanceof PrepareBirthActivity ? (PrepareBirthActivity) activity : null;
        if (callback != null) {
            PrepareBirthActivity prepareBirthActivity = (PrepareBirthActivity) callback;
            // Flag 1 pops the "resolveConflict" entry together with everything above it. The
            // activity is then asked to resume its pending action.
            prepareBirthActivity.getSupportFragmentManager().popBackStack("resolveConflict", 1);
            prepareBirthActivity.resumePendingAction();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any other host makes creation fail with IllegalStateException. The fragment then
        // registers itself with ManualPigSearch as a result listener.
        if (!(getActivity() instanceof PrepareBirthActivity)) {
            throw new IllegalStateException("Activity must implement callback");
        }
        ManualPigSearch.registerResultListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int livebornCount;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        long requiredLongArgument = getRequiredLongArgument("nl.leeo.extra.INSEMINATION_ID");
        Model findById = DatabaseTables.INSEMINATIONS.findById(requiredLongArgument);
        Intrinsics.checkNotNull(findById);
        Insemination insemination = (Insemination) findById;
        this.insemination = insemination;
        FeedSummaryBaseBinding feedSummaryBaseBinding = (FeedSummaryBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_resolve_farrowing_conflict, viewGroup, false);
        feedSummaryBaseBinding.setLifecycleOwner(getViewLifecycleOwner());
        PigInfoCardBinding pigInfoCardBinding = (PigInfoCardBinding) feedSummaryBaseBinding;
        pigInfoCardBinding.setInsemination(insemination);
        // For a littered insemination, the count comes from the sow card cycle of the same sow
        // with the same bornOn date. If no row matches, or the insemination is not littered, the
        // count is 0. Example: a matching cycle holding 12 liveborn shows 12.
        if (insemination.isLittered()) {
            QueryBuilder sowCardCycles = DatabaseTables.SOW_CARD_CYCLES;
            SqlFilter pigFilter = new SqlFilter("sowCardCycles", "pigId");
            pigFilter.equalToValue(insemination.getSowId());
            SqlFilter bornOnFilter = new SqlFilter("sowCardCycles", "bornOn");
            bornOnFilter.equalToDate(insemination.getBornOn());
            Integer count = sowCardCycles.having(pigFilter, bornOnFilter).scalarInteger("sowCardCycles.livebornCount");
            if (count != null) {
                livebornCount = count;
            } else {
                livebornCount = 0;
            }
        } else {
            livebornCount = 0;
        }
        feedSummaryBaseBinding.setSummaryState(livebornCount);
        feedSummaryBaseBinding.setSummaryData((PigDetailViewModel) this.viewModel.getValue());
        // Each ActionClickListener5 gets this fragment and an index from 0 to 3. The four targets
        // are the action button, the pig card, the secondary button and the tertiary button.
        feedSummaryBaseBinding.actionButton.setOnClickListener(new ActionClickListener5(this, 0));
        feedSummaryBaseBinding.cardBinding.getRoot().setOnClickListener(new ActionClickListener5(this, 1));
        feedSummaryBaseBinding.secondaryButton.setOnClickListener(new ActionClickListener5(this, 2));
        feedSummaryBaseBinding.tertiaryButton.setOnClickListener(new ActionClickListener5(this, 3));
        View view = feedSummaryBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public void onPigChosen(Pig pig, Bundle bundle) {
        // A manually chosen pig goes through the same checks as a scanned one, with no scale
        // controller and mode 3.
        onPigScanned(null, pig, 3);
    }

    @Override
    public void onResult(Bundle bundle) {
    }

    /**
     * Returns 0 when the pig is already this insemination's sow. Returns -1 after an error notice
     * when the pig is rejected. Returns 1 when the pig is accepted and set on the view model. Each
     * outcome logs its own AnalyticsLogger code: 5, 0 or 1.
     */
    @Override
    public int onPigScanned(ScaleController scaleController, Pig pig, int mode) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        Long id = pig.getId();
        Insemination insemination = this.insemination;
        if (insemination == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insemination");
            throw null;
        }
        if (Intrinsics.areEqual(id, insemination.getSow().getId())) {
            AnalyticsLogger.log(5);
            return 0;
        }
        // The pig must be female, weaned and a breeding pig. The checks run in that order, so only
        // the first failing rule is reported.
        if (!pig.isFemale()) {
            DialogUtils.createNotice(requireContext(), R.string.insemination_detail_2, Colors.ERROR).show();
            AnalyticsLogger.log(0);
            return -1;
        }
        if (!pig.isWeaned()) {
            DialogUtils.createNotice(requireContext(), R.string.insemination_detail_4, Colors.ERROR).show();
            AnalyticsLogger.log(0);
            return -1;
        }
        if (!pig.isBreedingPig()) {
            DialogUtils.createNotice(requireContext(), R.string.insemination_detail_3, Colors.ERROR).show();
            AnalyticsLogger.log(0);
            return -1;
        }
        // The pig is also rejected when one of its cycles was last inseminated before this
        // insemination's date but farrowed or was weaned after it. That cycle therefore spans this
        // insemination. Example: a cycle inseminated on day 0 and weaned on day 70 refuses an
        // insemination made on day 30.
        QueryBuilder sowCardCycles = pig.getSowCardCycles();
        SqlFilter sqlFilter = new SqlFilter("lastInseminatedOn");
        Insemination insemination2 = this.insemination;
        if (insemination2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insemination");
            throw null;
        }
        sqlFilter.lessThanTimestamp(insemination2.getInseminatedOn());
        SqlFilter sqlFilter2 = new SqlFilter("bornOn");
        Insemination insemination3 = this.insemination;
        if (insemination3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insemination");
            throw null;
        }
        sqlFilter2.greaterThanTimestamp(insemination3.getInseminatedOn());
        SqlFilter sqlFilter3 = new SqlFilter("weanedOn");
        Insemination insemination4 = this.insemination;
        if (insemination4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insemination");
            throw null;
        }
        sqlFilter3.greaterThanTimestamp(insemination4.getInseminatedOn());
        // The born and weaned conditions are joined with or(), so either later date is enough.
        // having then requires that together with the earlier insemination date.
        sqlFilter2.or(sqlFilter3);
        QueryBuilder having = sowCardCycles.having(sqlFilter, sqlFilter2);
        if (having.exists()) {
            // The notice shows the conflicting cycle's bornOn date for 3.5 seconds. If that cycle
            // has no bornOn value, a generic error notice is shown instead.
            Date scalarDate = having.scalarDate("bornOn");
            if (scalarDate != null) {
                DialogUtils.createTimedNotice(requireContext(), getString(R.string.insemination_detail, DateFormatter.formatDateWithFlags(getContext(), scalarDate, false, 24)), 3500, null).show();
            } else {
                DialogUtils.createNotice(requireContext(), R.string.insemination_detail_tag_result, Colors.ERROR).show();
            }
            AnalyticsLogger.log(0);
            return -1;
        }
        AnalyticsLogger.log(1);
        ((PigDetailViewModel) this.viewModel.getValue()).setEntity(pig);
        return 1;
    }

    /**
     * Builds the sync relation for this insemination row alone, by filtering the inseminations
     * table on _id equal to its id. It throws if onCreateView has not yet set the insemination.
     */
    public PigRelationSync createInseminationQuery() {
        QueryBuilder inseminations = DatabaseTables.INSEMINATIONS;
        SqlFilter sqlFilter = new SqlFilter("_id");
        Model insemination = this.insemination;
        if (insemination != null) {
            sqlFilter.equalToValue(insemination.getId());
            return new PigRelationSync("insemination", new EntityQuery(ModelFinder.ensureTable(inseminations.having(sqlFilter), "inseminations"), 26), 3);
        }
        Intrinsics.throwUninitializedPropertyAccessException("insemination");
        throw null;
    }
}
