/*
 * Runs the scan screen used once farrowing is finished. On first creation it may pre-set the view
 * model's requestState from the make-up of the sow's pen, and onCreateView binds the litter, sow,
 * event and statistics models, hiding the birth-weight chart when there is nothing to show. Pen
 * and pig scans are checked against the sow and against pen type, sex, death and weaning state. An
 * accepted scan opens PrepareBirthActivity and finishes the current activity. syncLitterFinalized
 * copies requestState to the insemination's litterFinalized flag, queues an API action for it and
 * starts a sync.
 */
package eu.renrinex.android.fragment;

import app.ui4.PenReminderKind;
import app.ui.binding.FarrowingFinishedBinding;

import app.ui.ClickDispatcher;

import app.model.ApiToken;
import app.model.ApiAction;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;

import app.ui2.DismissListener2;
import app.ui2.FarrowingClickListener;
import app.ui2.ScanPigFragment;

import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import com.google.android.gms.common.GoogleSignatureVerifier;
import app.helpers.RfidTagCallback;

import app.weight.filter.ScaleController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import app.farm.util.JsonHelpers;

import app.pig2.PigQuery2;

import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.PrepareBirthActivity;
import eu.renrinex.android.widget.RippleView;

import java.util.ArrayList;

import app.ui4.LiveDataHub;

import org.json.JSONObject;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.CycleSumViewModel;
import app.pigs.StatsViewModel;

import app.icons2.Icons;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

public class FarrowingFinishedFragment extends ScanPigFragment implements RfidTagCallback {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getScannerViewModel().setTitle(getString(R.string.nav_item_farrowing_finished));

        BirthRegistrationViewModel litterModel = getViewModel();

        // Only on a first creation, because a restored instance keeps whatever value the user
        // chose; it is also skipped when requestState is already true.
        if (savedInstanceState == null) {
            ObservableBoolean requestState = litterModel.requestState;
            if (!requestState.get()) {
                // Pre-select when the sow's pen holds more than two female and more than two male pigs
                QueryBuilder pigQuery = litterModel.getPigQuery().activePigs();
                // A negated isNull filter means NOT NULL, so pigs lacking an ear tag or a code are
                // left out of both counts.
                SqlFilter earTagFilter = new SqlFilter("earTag");
                earTagFilter.negated = true;
                earTagFilter.isNull();
                SqlFilter codeFilter = new SqlFilter("code");
                codeFilter.negated = true;
                codeFilter.isNull();
                QueryBuilder query = pigQuery.having(new SqlFilter[]{earTagFilter, codeFilter});
                SqlFilter penFilter = new SqlFilter("penId");
                penFilter.equalToValue(litterModel.getInseminationSow().getPenId());
                SqlFilter[] filters = {penFilter};
                ArrayList whereArgs = (ArrayList) query.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                // Each count is its own query on the same filtered base. Example: 3 females and 3
                // males sets the flag, while 3 females and 2 males leaves it unset.
                if (new PigQuery2(ModelFinder.ensureTable(query, "pigs"), 0).whereFemale().count(null) > 2 && new PigQuery2(ModelFinder.ensureTable(query, "pigs"), 0).whereMale().count(null) > 2) {
                    requestState.set(true);
                }
            }
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FarrowingFinishedBinding binding = (FarrowingFinishedBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_farrowing_finished, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BirthRegistrationViewModel pigModel = getViewModel();
        binding.setPigModel(pigModel);
        CycleSumViewModel litterModel = (CycleSumViewModel) new ViewModelProvider(getViewModelStore(), this.getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(Reflection.getOrCreateKotlinClass(CycleSumViewModel.class));
        litterModel.setModel(pigModel.getInseminationSow());
        binding.setLitterModel(litterModel);
        binding.setEventModel(getScannerViewModel());
        binding.setFragment(this);
        // z says whether the chart card stays visible. It is cleared only when no entry type is
        // set and none of the pigs has a birth-weight row.
        boolean z = true;
        if (!pigModel.hasEntryTypeValue()) {
            QueryBuilder pigQuery = pigModel.getPigQuery().withBirthWeight();
            SqlFilter weightFilter = new SqlFilter("birthWeight", "_id");
            weightFilter.negated = true;
            weightFilter.isNull();
            if (!pigQuery.having(new SqlFilter[]{weightFilter}).exists()) {
                z = false;
                binding.chartCard.setVisibility(View.GONE);
            }
        }
        if (z) {
            StatsViewModel statsModel = (StatsViewModel) new ViewModelProvider(getViewModelStore(), this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras()).get(Reflection.getOrCreateKotlinClass(StatsViewModel.class));
            QueryBuilder pigQuery = pigModel.getPigQuery();
            // Statistics leave out mummified and stillborn pigs, while pigs with no death type are
            // kept; units are imperial only when the stored unit system is "imperial".
            statsModel.loadStatistics(new PigQuery2(ModelFinder.ensureTable(pigQuery.where("(pigs.deathType IS NULL OR pigs.deathType NOT IN ('mummified','stillborn'))", new Object[0]), "pigs"), 0), "birth", JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(requireContext()), "imperial"));
            binding.setSowModel(statsModel);
            binding.chartCard.setOnClickListener(new FarrowingClickListener(this, 0));
        }
        binding.litterCard.setOnClickListener(new FarrowingClickListener(this, 1));
        binding.headerCard.setOnClickListener(new FarrowingClickListener(this, 2));
        binding.ageText.setOnClickListener(new ClickDispatcher(this, 10, binding));
        return binding.getRoot();
    }

    /**
     * A pig wins over a pen, and then the pig's own pen is the one checked. When that pen is of
     * type "farrowing", a warning with its name is shown. The activity starts and the current one
     * finishes either way, and the chosen entry type goes along as an extra.
     */
    public final void openPrepareBirth(@Nullable Pen pen, @Nullable Pig pig) {
        String entryType = (String) getViewModel().entryType.getValue();
        Intent intent = new Intent(getContext(), PrepareBirthActivity.class)
                .putExtra("nl.leeo.extra.WEIGHT_ENTRY_METHOD", entryType);

        Pen resultPen = pen;
        if (pig != null) {
            intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
            resultPen = pig.getPen();
        } else if (pen != null) {
            intent.putExtra("nl.leeo.extra.PEN_ID", pen.getId());
        }

        if (resultPen != null) {
            if ("farrowing".equals(resultPen.getType())) {
                DialogUtils dialog = new DialogUtils(requireContext(), R.color.alert_dialog);
                dialog.setIcon(Icons.warning);
                dialog.setMessage(resultPen.getName());
                dialog.show();
            }
        }

        startActivity(intent);
        Activity parent = this.getActivity();
        if (parent != null) {
            parent.finish();
        }
    }

    @Override
    public final int onPenScanned(@Nullable ScaleController scaleController, @NonNull Pen scanned) {
        Pig pig = getViewModel().getInseminationSow();
        if (pig != null && JsonHelpers.equalsNullSafe(pig.getPenId(), scanned.getId())) {
            return 0;
        }

        if (!JsonHelpers.equalsNullSafe(scanned.getType(), "farrowing")) {
            AnalyticsLogger.logResult(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showTimedMessage(requireContext(),
                    R.string.scan_error_pen_type_farrowing, 2000,
                    new DismissListener2(scaleController, 9));
            return -1;
        }

        AnalyticsLogger.logResult(1);
        openPrepareBirth(scanned, null);
        return 1;
    }

    @Override
    public final int onPigScanned(@Nullable ScaleController scaleController, @NonNull Pig scanned, int index) {
        Pig pig = getViewModel().getInseminationSow();
        if (pig != null) {
            if (JsonHelpers.equalsNullSafe(scanned, pig)) {
                return 0;
            }
            Boolean enabled = (Boolean) LiveDataHub.getLiveState().getValue();
            if (enabled != null && enabled
                    && pig.getPenId() != null && JsonHelpers.equalsNullSafe(pig.getPenId(), scanned.getPenId())) {
                return 0;
            }
        }

        if (scanned.isMale()) {
            AnalyticsLogger.logResult(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showTimedMessage(requireContext(),
                    R.string.scan_error_pig_male, 3500,
                    new DismissListener2(scaleController, 6));
            return -1;
        }

        if (scanned.isDead()) {
            AnalyticsLogger.logResult(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showTimedMessage(requireContext(),
                    R.string.scan_error_pig_dead, 3500,
                    new DismissListener2(scaleController, 7));
            return -1;
        }

        if (!scanned.isWeaned()) {
            AnalyticsLogger.logResult(0);
            if (scaleController != null) {
                scaleController.stop();
            }
            DialogUtils.showTimedMessage(requireContext(),
                    R.string.scan_error_pig_not_weaned, 3500,
                    new DismissListener2(scaleController, 8));
            return -1;
        }

        AnalyticsLogger.logResult(1);
        openPrepareBirth(null, scanned);
        return 1;
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        // requireView throws when the fragment has no view, so this is only valid between
        // onCreateView and onDestroyView.
        View root = requireView();
        return (RippleView) root.findViewById(R.id.activeView);
    }

    public final BirthRegistrationViewModel getViewModel() {
        // Looked up on each call; the provider returns the same instance while its store lives, so
        // the view model's fields stay in step between calls.
        return (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
    }

    public final void syncLitterFinalized() {
        // Does nothing without an insemination or when the stored flag already equals
        // requestState.
        Insemination insemination = getViewModel().getInsemination();
        if (insemination == null) {
            return;
        }

        Boolean alreadyFinalized = (Boolean) insemination.getValue("litterFinalized");
        boolean newFinalized = getViewModel().requestState.get();

        if (alreadyFinalized != newFinalized) {
            // The flag is saved first and then read back, so the JSON carries the stored value
            // along with a current litter_finalized_at timestamp.
            insemination.saveAttribute(newFinalized, "litterFinalized");
            Context context = requireContext();
            GoogleSignatureVerifier.getInstance(context);
            ApiToken account = PenReminderKind.session.currentToken(context);
            JSONObject inseminationJson = new JSONObject();
            Boolean litterFinalized = (Boolean) insemination.getValue("litterFinalized");
            JsonHelpers.putValue(inseminationJson, "litter_finalized", litterFinalized);
            JsonHelpers.putDate(inseminationJson, "litter_finalized_at", JsonHelpers.clock.now());
            JSONObject data = new JSONObject();
            JsonHelpers.putValue(data, "insemination", inseminationJson);
            ApiAction action = e0_2.f("type", "leeo/v2/updateInseminationFinalized", account);
            e0_2.w(data, action, "data");
            // Makes this action depend on the insemination's create action, and triggerSync then
            // starts sending the queued actions.
            action.dependOn("leeo/v2/createInsemination", insemination, null);
            triggerSync(false);
        }
    }
}
