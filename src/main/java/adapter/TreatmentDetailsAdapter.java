/*
 * Builds a list of dose entry cards: an optional header for a treatment step, one card per item in
 * the DrugUsageRecord's entries, and a footer. When the record is a TreatmentStep, the constructor
 * resolves the step and loads its drugs in position order into treatmentDrugs. onBindViewHolder
 * pairs each entry with the drug at the same index and pushes both, plus three display flags, into
 * the holder's DoseInputViewModel. Positions shift by one whenever a step was found, which
 * getItemCount, getItemViewType, onBindViewHolder and adjustPositionForHeader all account for.
 */
package adapter;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;

import viewmodel.DoseInputViewModel;

import app.farm.DrugUsageRecord;
import app.farm.DrugEntryForm;

import app.model.Drug;
import app.model.Treatment;
import app.model.TreatmentDrug;
import app.model.TreatmentStep;

import app.pig2.DatabaseTables;
import app.pig2.RecordQuery;

import app.ui.binding.CardBinding;
import app.ui.binding.SelectPigsButtonBinding;
import app.ui.binding.SummaryCardBinding5;

import app.ui2.ActivityHost;
import app.ui2.SyncAwareFragment;

import app.ui4.ActivityClickHandler;
import app.ui4.ClientUtils;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import kotlin.NotImplementedError;
import eu.renrinex.android.R;

public final class TreatmentDetailsAdapter extends RecyclerView.Adapter {
    private static final int ITEM_TYPE_DRUG_ADMINISTRATION = 0;
    private static final int ITEM_TYPE_BUTTON = 2;

    public final ActivityHost drugLoader;
    public final androidx.fragment.app.Fragment host;
    public final DrugUsageRecord treatmentList;
    public final N0.y observer;

    /**
     * Null when no step could be resolved; this decides whether the header row exists.
     */
    public final TreatmentStep treatment;

    /**
     * Null without a step; otherwise one element per treatment drug, ordered by position and
     * indexed in parallel with the entries.
     */
    public final TreatmentDrugInfo[] treatmentDrugs;

    /**
     * Applied to each binding when its holder is created, so it must be set before the
     * RecyclerView first creates holders.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /**
     * These flags are read at bind time (showBadge also at footer creation), so changing one needs
     * a rebind to take effect.
     */
    public boolean showSummary;
    public boolean showWarning;
    public boolean showBadge;

    public androidx.activity.result.ActivityResultLauncher listener;

    public TreatmentDetailsAdapter(final androidx.fragment.app.Fragment host, final DrugUsageRecord treatmentList) {
        this.host = host;
        this.treatmentList = treatmentList;

        // Observe the treatments list for changes.
        drugLoader = new ActivityHost(12, host);
        observer = new N0.y(this, 1);
        treatmentList.entries.addOnListChangedCallback(observer);

        // Resolve the treatment step if one is given.
        TreatmentStep stepModel = null;

        // stepId takes precedence; with only a treatmentId, the treatment's first step from its
        // step query is used. A record of any other type, or one with neither id, leaves treatment
        // null.
        if(treatmentList instanceof app.farm.TreatmentStep) {
            final app.farm.TreatmentStep step = (app.farm.TreatmentStep) treatmentList;
            final Long treatmentId = step.treatmentId.get();
            final Long stepId = step.stepId.get();

            if(stepId != null) {
                stepModel = (TreatmentStep) DatabaseTables.TREATMENT_STEPS.findById(stepId);
            } else if(treatmentId != null) {
                final Treatment treatmentModel = new Treatment();
                treatmentModel.setValue(treatmentId, "_id");
                final ModelFinder stepFinder = treatmentModel.getStepQuery();
                stepModel = (TreatmentStep) stepFinder.findFirst(stepFinder);
            }
        }

        treatment = stepModel;

        // Get list of drugs associated with this treatment step.
        TreatmentDrugInfo[] treatmentDrugArray = null;

        if(stepModel != null) {
            final List<TreatmentDrugInfo> treatmentDrugList = new ArrayList<>();
            // The session and the cursor stay open while the rows are read and are closed and
            // released after the loop.
            final DatabaseSession session = DatabaseManager.openSession();
            final QueryBuilder stepDrugQuery = stepModel.getTreatmentDrugs();
            // Orders the step's treatmentDrugs rows by position and left-joins drugs on drugId, so
            // a treatment drug without a matching drug row still yields a row.
            final FieldRules joinedQuery = new RecordQuery(ModelFinder.ensureTable(
                    stepDrugQuery.orderBy("treatmentDrugs", "position", 1, false), "treatmentDrugs"), 4)
                    .addLeftJoinEq("drugs", "_id", "treatmentDrugs", "drugId");
            final QueryBuilder treatmentDrugQuery = (QueryBuilder) joinedQuery;

            // position and optional come from treatmentDrugs and every other column from drugs, so
            // both models can load from the same row.
            final String[] columnNames = {"position", "optional"};
            treatmentDrugQuery.appendTableColumns("treatmentDrugs", true, columnNames);
            treatmentDrugQuery.appendTableColumns("drugs", false, "*");

            final Cursor drugCursor = treatmentDrugQuery.queryAll(session);
            // One TreatmentDrug is reused for every row because only its position and optional
            // values are copied out. A new Drug is made per row because each one is kept in the
            // list.
            final TreatmentDrug drugModel = new TreatmentDrug();

            while(drugCursor.moveToNext()) {
                drugModel.loadFromCursor(drugCursor);
                final int position = (Integer) drugModel.getValue("position");
                final Drug drug = new Drug();
                drug.loadFromCursor(drugCursor);
                final boolean optional = (Boolean) drugModel.getValue("optional");
                treatmentDrugList.add(new TreatmentDrugInfo(position, drug, optional));
            }

            drugCursor.close();
            session.release(false);
            treatmentDrugArray = treatmentDrugList.toArray(new TreatmentDrugInfo[0]);
        }

        treatmentDrugs = treatmentDrugArray;
    }

    /**
     * Maps an entry index to its adapter position: with a step, entry 0 sits at position 1.
     */
    public static final int adjustPositionForHeader(final TreatmentDetailsAdapter adapter, final int position) {
        return adapter.treatment != null ? position + 1 : position;
    }

    @Override
    public int getItemCount() {
        // Entries plus the footer, plus the header when a step exists. Example: three entries with
        // a step give 5 rows: header 0, entries 1 to 3, footer 4.
        return treatmentList.entries.size() + (treatment != null ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 1) when a step exists. With no step and no entries the
        // only row is the footer; otherwise position 0 is the first entry.
        if(position == 0) {
            return treatment != null ? 1 : (getItemCount() == 1 ? ITEM_TYPE_BUTTON : ITEM_TYPE_DRUG_ADMINISTRATION);
        }

        // The last row is always the footer button, including when a step exists but there are no
        // entries.
        if(position == getItemCount() - 1) {
            return ITEM_TYPE_BUTTON;
        }

        return ITEM_TYPE_DRUG_ADMINISTRATION;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder2 baseViewHolder = (BaseViewHolder2) holder;

        // Header and footer content is set once in onCreateViewHolder, so binding skips them.
        if(baseViewHolder instanceof PlaceholderViewHolder || baseViewHolder instanceof SpacerViewHolder) {
            return;
        }

        if(!(baseViewHolder instanceof DrugAdministrationViewHolder)) {
            throw new NotImplementedError("View holder not implemented: " +
                    String.valueOf(baseViewHolder.getClass()));
        }

        final DrugAdministrationViewHolder drugAdminHolder = (DrugAdministrationViewHolder) baseViewHolder;

        // Adjust position to account for header.
        drugAdminHolder.currentData = (DrugEntryForm) treatmentList.entries.get(treatment != null ? position - 1 : position);

        // selectedIndex comes from indexOf on the same list the entry was just read from, so it is
        // the entry's index, or the first equal entry's index if entries repeat.
        final TreatmentDetailsAdapter adapter = drugAdminHolder.parent;
        drugAdminHolder.selectedIndex = drugAdminHolder.currentData == null ? null :
                Integer.valueOf(adapter.treatmentList.entries.indexOf(drugAdminHolder.currentData));
        // Every bind sets all of the view model's LiveData: entry, drug, pinned from optional, and
        // primary, locked and secondary from showWarning, showSummary and showBadge.
        final DoseInputViewModel viewModels = drugAdminHolder.viewModelHolder;

        ((androidx.lifecycle.MutableLiveData) viewModels.entry).setValue(drugAdminHolder.currentData);

        androidx.lifecycle.LiveData drugData = (androidx.lifecycle.MutableLiveData) viewModels.drug;
        Integer drugIndex = drugAdminHolder.selectedIndex;
        final TreatmentDrugInfo[] treatmentDrugs = adapter.treatmentDrugs;
        Drug drug = null;

        // The drug is looked up by entry index, not by TreatmentDrugInfo.position; an entry beyond
        // the drug array, or any entry when there is no step, gets a null drug.
        if(drugIndex != null && treatmentDrugs != null) {
            final int index = drugIndex;

            if(treatmentDrugs.length > index) {
                drug = treatmentDrugs[index].drug;
            }
        }

        ((androidx.lifecycle.MutableLiveData) drugData).setValue(drug);

        androidx.lifecycle.LiveData optionalData = (androidx.lifecycle.MutableLiveData) viewModels.pinned;
        Integer optionalIndex = drugAdminHolder.selectedIndex;
        Boolean optional = null;

        // optional stays null only when selectedIndex is null; with an index, it is false when
        // there is no drug array or the array is too short.
        if(optionalIndex != null) {
            final int index = optionalIndex;
            optional = treatmentDrugs != null && treatmentDrugs.length > index && treatmentDrugs[index].optional;
        }

        ((androidx.lifecycle.MutableLiveData) optionalData).setValue(optional);
        ((androidx.lifecycle.MutableLiveData) viewModels.primary).setValue(adapter.showWarning);
        ((androidx.lifecycle.MutableLiveData) viewModels.locked).setValue(adapter.showSummary);
        ((androidx.lifecycle.MutableLiveData) viewModels.secondary).setValue(adapter.showBadge);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Type 0 is the entry card, 1 the header and 2 the footer; any other type throws
        // NotImplementedError.
        switch(viewType) {
            case 0: {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final CardBinding cardBinding = (CardBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_drug_administration_item, parent, false);
                cardBinding.setLifecycleOwner(lifecycleOwner);

                return new DrugAdministrationViewHolder(this, cardBinding, treatmentList);
            }

            case 1: {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final SummaryCardBinding5 summaryBinding = (SummaryCardBinding5) DataBindingUtil.inflate(inflater, R.layout.partial_perform_drug_administration_header, parent, false);
                summaryBinding.setLifecycleOwner(lifecycleOwner);
                summaryBinding.setSettings(treatment);

                // Loads the step's treatment for the header and makes the header clickable; header
                // rows only exist when a step was found.
                if(treatment != null) {
                    final Treatment treatmentItem = (Treatment) DatabaseTables.TREATMENTS.findById(treatment.getTreatmentId());

                    summaryBinding.setItemViewModel(treatmentItem);

                    final View.OnClickListener clickListener = new ActivityClickHandler(14, this);
                    summaryBinding.getRoot().setOnClickListener(clickListener);
                }

                final View root = summaryBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return new SpacerViewHolder(root);
            }

            case ITEM_TYPE_BUTTON: {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final SelectPigsButtonBinding selectPigsBinding = (SelectPigsButtonBinding) DataBindingUtil.inflate(inflater, R.layout.partial_perform_drug_administration_footer, parent, false);

                Intrinsics.checkNotNullExpressionValue(selectPigsBinding, "inflate(...)");

                selectPigsBinding.setLifecycleOwner(lifecycleOwner);
                selectPigsBinding.setSelectionModel(treatmentList);
                // showBadge reaches the footer only here, so a later change to it does not reach
                // an existing footer.
                selectPigsBinding.setSelected(showBadge);

                final View root = selectPigsBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return new PlaceholderViewHolder(root);
            }

            default:
                throw new NotImplementedError(ClientUtils.formatWithInt(viewType, "View type not implemented: "));
        }
    }
}
