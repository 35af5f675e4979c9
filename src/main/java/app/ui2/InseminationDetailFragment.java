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
import app.dispatch.MultiPurposeHelper;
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
import app.ui.SupplierLambda;
import app.ui.binding.FeedSummaryBaseBinding;
import app.ui.binding.PigInfoCardBinding;
import app.weight.filter.ScaleController;
import eu.renrinex.android.activity.PrepareBirthActivity;

import java.util.Date;

/**
 * Shows one insemination and lets the user choose the sow for it. A chosen pig is accepted only if
 * it passes every check in onTagResult.
 */
public final class InseminationDetailFragment extends BaseFragment2 implements TagResultCallback, PigSelectionListener2 {
    public Insemination insemination;
    public final C.h viewModel;

    public InseminationDetailFragment() {
        SupplierLambda ownerProducer = new SupplierLambda(21, this);
        D5.e mode = D5.e.NONE;
        D5.d_2 lazyViewModel = N2.e0_2.a(mode, new SupplierLambda(22, ownerProducer));
        this.viewModel = N2.w6_2.a(this, S5.q_2.a(PigDetailViewModel.class), new ViewModelOwnerLookup(lazyViewModel, 6), new ViewModelOwnerLookup(lazyViewModel, 7), new MultiFunctionLambda(this, 18, lazyViewModel));
    }

    /**
     * Does anything only when the host implements InseminationDetailCallback. That callback must
     * be a PrepareBirthActivity, or the cast throws ClassCastException.
     */
    public void resolveConflict() {
        triggerSync(false);
        g.m_2 activity = g0();
        InseminationDetailCallback callback = activity instanceof InseminationDetailCallback ? (InseminationDetailCallback) activity : null;
        if (callback != null) {
            PrepareBirthActivity prepareBirthActivity = (PrepareBirthActivity) callback;
            prepareBirthActivity.h0().U("resolveConflict");
            prepareBirthActivity.resumePendingAction();
        }
    }

    /**
     * The host is checked at create time, so a wrong host fails here and not at the first click.
     */
    @Override
    public void E0(Bundle bundle) {
        super.E0(bundle);
        if (!(g0() instanceof InseminationDetailCallback)) {
            throw new IllegalStateException("Activity must implement callback");
        }
        MultiPurposeHelper.registerResultListener(this);
    }

    @Override
    public View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int livebornCount;
        S5.i_2.f(layoutInflater, "inflater");
        // The argument is required, and the id must match an existing insemination row. The lookup
        // result is checked before the cast.
        long requiredLongArgument = getRequiredLongArgument("nl.leeo.extra.INSEMINATION_ID");
        Model findById = DatabaseTables.INSEMINATIONS.findById(requiredLongArgument);
        S5.i_2.c(findById);
        Insemination insemination = (Insemination) findById;
        this.insemination = insemination;
        FeedSummaryBaseBinding feedSummaryBaseBinding = (FeedSummaryBaseBinding) N0.g_2.c(layoutInflater, 2131493165, viewGroup, false);
        feedSummaryBaseBinding.U(q0());
        PigInfoCardBinding pigInfoCardBinding = (PigInfoCardBinding) feedSummaryBaseBinding;
        pigInfoCardBinding.insemination = insemination;
        // dirtyFlags is updated while holding the binding's lock. Only after that is the change
        // announced and a rebind requested.
        synchronized (pigInfoCardBinding) {
            pigInfoCardBinding.dirtyFlags |= 8;
        }
        pigInfoCardBinding.notifyPropertyChanged(85);
        pigInfoCardBinding.Q();
        // A liveborn count exists only for a littered insemination. It is read from the sow's card
        // cycle that has the same birth date. A record that is not littered, or has no matching
        // cycle, shows 0.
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
        // All four buttons share one listener class, told apart by the index 0 to 3.
        feedSummaryBaseBinding.actionButton.setOnClickListener(new ActionClickListener5(this, 0));
        feedSummaryBaseBinding.cardBinding.T.setOnClickListener(new ActionClickListener5(this, 1));
        feedSummaryBaseBinding.secondaryButton.setOnClickListener(new ActionClickListener5(this, 2));
        feedSummaryBaseBinding.tertiaryButton.setOnClickListener(new ActionClickListener5(this, 3));
        View view = feedSummaryBaseBinding.T;
        S5.i_2.e(view, "getRoot(...)");
        return view;
    }

    /**
     * A pig picked from a list goes through the same checks as a scanned tag, using mode 3.
     */
    @Override
    public void onPigChosen(Pig pig, Bundle bundle) {
        onTagResult(null, pig, 3);
    }

    @Override
    public void onResult(Bundle bundle) {
    }

    /**
     * Returns 0 if the pig is already this insemination's sow, so nothing changes. Returns -1 if
     * the pig is rejected; a notice is shown unless the pig is the same sow. Returns 1 if the pig
     * is accepted and set on the view model. The checks run in this order: female, weaned,
     * breeding pig, then no overlapping cycle.
     */
    @Override
    public int onTagResult(ScaleController scaleController, Pig pig, int mode) {
        S5.i_2.f(pig, "pig");
        Long id = pig.getId();
        Insemination insemination = this.insemination;
        if (insemination == null) {
            S5.i_2.j("insemination");
            throw null;
        }
        if (S5.i_2.a(id, insemination.getSow().getId())) {
            AnalyticsLogger.log(5);
            return 0;
        }
        if (!pig.isFemale()) {
            DialogUtils.createNotice(Z0(), 2131887870, Colors.ERROR).show();
            AnalyticsLogger.log(0);
            return -1;
        }
        if (!pig.isWeaned()) {
            DialogUtils.createNotice(Z0(), 2131887892, Colors.ERROR).show();
            AnalyticsLogger.log(0);
            return -1;
        }
        if (!pig.isBreedingPig()) {
            DialogUtils.createNotice(Z0(), 2131887890, Colors.ERROR).show();
            AnalyticsLogger.log(0);
            return -1;
        }
        // Rejects a pig that was still inside an earlier cycle on this insemination date. That is
        // a cycle inseminated before it whose birth or weaning falls after it. Example: a cycle
        // inseminated on day 0 and born on day 115 blocks an insemination on day 60.
        QueryBuilder sowCardCycles = pig.getSowCardCycles();
        SqlFilter sqlFilter = new SqlFilter("lastInseminatedOn");
        Insemination insemination2 = this.insemination;
        if (insemination2 == null) {
            S5.i_2.j("insemination");
            throw null;
        }
        sqlFilter.lessThanTimestamp(insemination2.getInseminatedOn());
        SqlFilter sqlFilter2 = new SqlFilter("bornOn");
        Insemination insemination3 = this.insemination;
        if (insemination3 == null) {
            S5.i_2.j("insemination");
            throw null;
        }
        sqlFilter2.greaterThanTimestamp(insemination3.getInseminatedOn());
        SqlFilter sqlFilter3 = new SqlFilter("weanedOn");
        Insemination insemination4 = this.insemination;
        if (insemination4 == null) {
            S5.i_2.j("insemination");
            throw null;
        }
        sqlFilter3.greaterThanTimestamp(insemination4.getInseminatedOn());
        sqlFilter2.or(sqlFilter3);
        QueryBuilder having = sowCardCycles.having(sqlFilter, sqlFilter2);
        if (having.exists()) {
            // If the blocking cycle has a birth date, it is shown for 3500 ms. Otherwise a general
            // error notice appears.
            Date scalarDate = having.scalarDate("bornOn");
            if (scalarDate != null) {
                DialogUtils.createTimedNotice(Z0(), n0(2131886932, DateFormatter.formatDateWithFlags(i0(), scalarDate, false, 24)), 3500, null).show();
            } else {
                DialogUtils.createNotice(Z0(), 2131886931, Colors.ERROR).show();
            }
            AnalyticsLogger.log(0);
            return -1;
        }
        AnalyticsLogger.log(1);
        ((PigDetailViewModel) this.viewModel.getValue()).setEntity(pig);
        return 1;
    }

    /**
     * Builds a sync relation for just this insemination row, matched by _id. It needs
     * insemination, which G0 assigns; before that the method ends in a throw.
     */
    public PigRelationSync createInseminationQuery() {
        QueryBuilder inseminations = DatabaseTables.INSEMINATIONS;
        SqlFilter sqlFilter = new SqlFilter("_id");
        Model insemination = this.insemination;
        if (insemination != null) {
            sqlFilter.equalToValue(insemination.getId());
            return new PigRelationSync("insemination", new EntityQuery(ModelFinder.ensureTable(inseminations.having(sqlFilter), "inseminations"), 26), 3);
        }
        S5.i_2.j("insemination");
        throw null;
    }
}
