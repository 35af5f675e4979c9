/*
 * Drives an insemination step that fills an InseminationRecord and decides whether the user may
 * proceed. onCreate seeds the record's date for retroactive entries and its type from the last
 * saved type. onCreateView binds the record and wires buttons and observers, and onViewCreated
 * saves the type and artificial breed to default shared preferences. onResume reopens the child
 * screen for that type through restoreBreedSelection. validateSelection checks the date against
 * today, earlier inseminations and litters, then the type-specific choices, and either calls
 * setCanProceed or shows a dialog whose listeners receive the user's answer.
 */
package app.ui2;

import app.icons2.FontAwesomeIcon;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.cache.holder.DialogUtils;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.InseminationRecord;
import app.farm.JsonRecord;
import app.farm.util.JsonHelpers;
import app.model.CustomerLocation;
import app.pig2.BoarEjaculateQuery;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui.binding.ToggleGroupBinding4;
import app.ui.binding.ToggleGroupBinding4Impl;
import app.ui4.ArtificialInseminationAction;
import app.ui4.NaturalInseminationAction;
import app.ui4.PenReminderKind;
import app.ui4.ClientUtils;
import eu.renrinex.android.R;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

public class InseminationFragment extends BaseFragment3 {
    /**
     * Set in onCreateView; restoreBreedSelection finds the child NavController through its
     * fragmentContainer, so it must not run before the view exists.
     */
    public ToggleGroupBinding4 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when a saved state bundle exists, so these defaults are applied only on first
        // creation.
        if (savedInstanceState == null) {
            Activity activity = getActivity();
            InseminationRecord record = (InseminationRecord) getRecord();

            if ((activity != null) && activity.getIntent().getBooleanExtra("nl.leeo.extra.PERFORM_RETROACTIVE", false)) {
                // When trying to do a retroactive insemination, we want a default value for the date field
                Model customerLocation = PenReminderKind.session.getCurrentLocation(requireContext());
                QueryBuilder query = DatabaseTables.INSEMINATIONS;
                // With a current location, the query is joined through pigs, pens and rooms to
                // barns and limited to that location's barns; without one, all inseminations
                // count.
                if (customerLocation != null) {
                    FieldRules joined = ((QueryBuilder) ((QueryBuilder) ((QueryBuilder) query
                            .innerJoinEq("pigs", "_id", "inseminations", "sowId"))
                            .innerJoinEq("pens", "_id", "pigs", "penId"))
                            .innerJoinEq("rooms", "_id", "pens", "roomId"))
                            .innerJoinEq("barns", "_id", "rooms", "barnId");
                    SqlFilter locationFilter = new SqlFilter("barns", "customer_location_id");
                    locationFilter.equalToValue(customerLocation.getId());
                    SqlFilter[] locationFilters = {locationFilter};
                    query = (QueryBuilder) joined;
                    ArrayList havingArgs = (ArrayList) query.havingArgs;
                    QueryBuilder.appendFilters((StringBuilder) query.havingSql, havingArgs, locationFilters, true);
                }
                QueryBuilder grouped = query.groupBy(null, "inseminatedOn");
                SqlFilter dateRange = new SqlFilter("inseminatedOn");
                // Only dates from 120 to 108 days back qualify. The per-date groups are ordered by
                // their COUNT(*), and scalarDate reads inseminatedOn from that ordered result.
                dateRange.between(JsonHelpers.pastDate(120, Calendar.DAY_OF_YEAR), JsonHelpers.pastDate(108, Calendar.DAY_OF_YEAR));
                SqlFilter[] dateFilters = {dateRange};
                ArrayList havingArgs = (ArrayList) grouped.havingArgs;
                QueryBuilder.appendFilters((StringBuilder) grouped.havingSql, havingArgs, dateFilters, true);
                Date earlierDate = grouped
                        .orderBy(null, "COUNT(*)", 2, false)
                        .scalarDate("inseminatedOn");

                // With no insemination in the window, for example at a location with no history,
                // the date falls back to 115 days before today.
                if (earlierDate == null) {
                    Date defaultDate = JsonHelpers.pastDate(115, Calendar.DAY_OF_YEAR);
                    record.inseminatedOn.set(defaultDate);
                } else {
                    record.inseminatedOn.set(earlierDate);
                }
            }

            // The saved type code maps 1 to natural, and 0 to artificial; 0 is also the default
            // when nothing is stored. Any other code leaves the type as it was.
            switch (PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("insemination:InseminationType", 0)) {
                case 1:
                    record.type.set("natural");
                    break;
                case 0:
                    record.type.set("artificial");
                    break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        (binding = (ToggleGroupBinding4) DataBindingUtil.inflate(inflater, R.layout.fragment_perform_insemination, container, false)).setLifecycleOwner(getViewLifecycleOwner());
        ToggleGroupBinding4 inseminationBinding = binding;

        // Natural insemination is offered when it was the last saved type or when any breeding
        // male pig exists, so a user who chose it before keeps the option even with no boar on
        // record.
        boolean canCreateNatural = (PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("insemination:InseminationType", 0) == 1)
                || DatabaseTables.PIGS.whereBreeding().whereMale().exists();
        ToggleGroupBinding4Impl bindingImpl = (ToggleGroupBinding4Impl) inseminationBinding;
        bindingImpl.canCreateNatural = canCreateNatural;
        synchronized (bindingImpl) {
            // The dirty bit is set under the binding's lock before notifyPropertyChanged and
            // requestRebind, so the next rebind applies canCreateNatural.
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(69);
        bindingImpl.requestRebind();

        InseminationRecord record = (InseminationRecord) getRecord();
        binding.setViewModel(record);
        binding.confirmButton.setOnClickListener(new DatePickerClickListener(this, 0));

        // When the selection holds exactly one pig, the third button gets a different text
        // resource.
        if (getModelHolder().getModel().count(null) == 1) {
            binding.thirdButton.setText(2131886679);
        }

        binding.thirdButton.setOnClickListener(new DatePickerClickListener(this, 1));

        // The type observer and a combined check over type and boar both report to this fragment
        // through LiveDataObserverAdapter, told apart by kinds 0 and 1.
        JsonRecord.observeProperty(getViewLifecycleOwner(), record.type, new LiveDataObserverAdapter(this, 0));
        BaseObservable[] sources = {record.type, record.boar};
        ArtificialSourceCheck sourceCheck = new ArtificialSourceCheck(sources, record);
        JsonRecord.observeProperty(getViewLifecycleOwner(), sourceCheck, new LiveDataObserverAdapter(this, 1));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reopening the child screen on resume keeps it matched to the record's type, including
        // after returning from another screen.
        restoreBreedSelection(((InseminationRecord) getRecord()).type.get());
    }

    @Override
    public final void onViewCreated(View view) {
        InseminationRecord record = (InseminationRecord) getRecord();
        // The type chosen here becomes the default for the next visit, through onCreate and
        // restoreBreedSelection.
        String type = record.type.get();

        if (type != null) {
            switch (type) {
                case "natural":
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .edit()
                            .putInt("insemination:InseminationType", 1)
                            .apply();
                    break;
                case "artificial":
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .edit()
                            .putInt("insemination:InseminationType", 0)
                            .apply();

                    Long breed = record.breed.get();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();

                    // A missing breed removes the key rather than keeping an old one, so
                    // restoreBreedSelection then passes 0L to the artificial screen.
                    if (breed != null) {
                        editor.putLong("insemination:ArtificialBreed", breed);
                    } else {
                        editor.remove("insemination:ArtificialBreed");
                    }

                    editor.apply();
                    break;
            }
        }

        super.onViewCreated(view);
    }

    /**
     * Instructs the fragment to validate the current insemination record.
     */
    @Override
    public final void validateSelection() {
        InseminationRecord record = (InseminationRecord) getRecord();
        Date inseminatedOn = record.inseminatedOn.get();
        // A missing date blocks proceeding without any message.
        if (inseminatedOn == null) {
            setCanProceed(false);
            return;
        }

        // Anything after the start of today is refused; a date stored at exactly midnight today
        // still passes.
        if (inseminatedOn.after(JsonHelpers.startOfToday())) {
            DialogUtils.showMessage(requireContext(), R.string.insemination_6);
            setCanProceed(false);
            return;
        }

        // Checks against the sow's history run only when the entry is older than the start of the
        // previous month and the selection holds exactly one pig, whose id is then read from
        // pigs._id.
        if (inseminatedOn.before(JsonHelpers.startOfPreviousMonth()) && (getModelHolder().getModel().count(null) == 1)) {
            Long sowId = getModelHolder().getModel().getId("pigs", "_id");

            QueryBuilder inseminations = DatabaseTables.INSEMINATIONS;
            SqlFilter sowFilter = new SqlFilter("sowId");
            sowFilter.equalToValue(sowId);
            // the sow's inseminations, only asked whether one exists (inseminations have no transportId to group by)
            FieldRules breedingQuery = inseminations.having(new SqlFilter[]{sowFilter});

            SqlFilter sameDayFilter = new SqlFilter("inseminatedOn");
            sameDayFilter.sameDay(inseminatedOn);
            // An insemination on the same calendar day already exists, so this one is blocked with
            // a message.
            if (breedingQuery.having(sameDayFilter).exists()) {
                DialogUtils.showMessage(requireContext(), R.string.insemination_7);
                setCanProceed(false);
                return;
            }

            SqlFilter laterFilter = new SqlFilter("inseminatedOn");
            laterFilter.greaterThan(inseminatedOn);
            // An existing later insemination does not block outright: a dialog asks the user, and
            // validateSelection returns without calling setCanProceed, leaving the outcome to the
            // listeners of kind 1.
            if (breedingQuery.having(laterFilter).exists()) {
                Context context = requireContext();
                com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context,
                        2131100987);
                dialog.D(R.string.insemination_9, dialog.f_3);
                dialog.v(2131887164);
                dialog.s(-1, 2131886686, 0, null, new DialogConfirmListener(this, 1));
                dialog.y(2131886614, null, new DialogCloseListener(8));
                DialogCancelListener2 cancelListener = new DialogCancelListener2(this, 1);
                ((Dialog) dialog.d).setOnCancelListener(cancelListener);
                dialog.G();
                return;
            }

            QueryBuilder litters = DatabaseTables.LITTERS;
            SqlFilter pigFilter = new SqlFilter("pigId");
            pigFilter.equalToValue(sowId);
            SqlFilter bornAfterFilter = new SqlFilter("bornOn");
            bornAfterFilter.greaterThan(inseminatedOn);
            // In the same way, a litter of this sow born after the entered date opens a dialog
            // handled by listeners of kind 2.
            if (litters.having(new SqlFilter[]{pigFilter, bornAfterFilter}).exists()) {
                Context context = requireContext();
                com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context,
                        2131100987);
                dialog.D(R.string.insemination_11, dialog.f_3);
                dialog.v(2131887166);
                dialog.s(-1, 2131886686, 0, null, new DialogConfirmListener(this, 2));
                dialog.y(2131886614, null, new DialogCloseListener(9));
                DialogCancelListener2 cancelListener = new DialogCancelListener2(this, 2);
                ((Dialog) dialog.d).setOnCancelListener(cancelListener);
                dialog.G();
                return;
            }
        }

        String type = record.type.get();
        // A missing type blocks proceeding; after this point, each branch ends either in
        // setCanProceed or in a dialog.
        if (type == null) {
            setCanProceed(false);
        } else switch (type) {
            case "artificial":
                // An artificial entry needs a breed that the resolver can resolve; otherwise a
                // message blocks it.
                if (record.breedResolver.resolve() == null) {
                    DialogUtils.showMessage(requireContext(), R.string.insemination_2);
                    setCanProceed(false);
                    return;
                }

                QueryBuilder ejaculates = DatabaseTables.EJACULATES;
                CustomerLocation customerLocation = PenReminderKind.session.getCurrentLocation(requireContext());
                BoarEjaculateQuery ejaculateQuery;
                // When a location is set, ejaculates are limited to that location through its link
                // table; otherwise all boar ejaculates are considered.
                if (customerLocation == null) {
                    FieldRules allEjaculates = ClientUtils.createQuery("boarEjaculates");
                    ejaculateQuery = new BoarEjaculateQuery(allEjaculates, 0);
                } else {
                    SqlFilter joinFilter = androidx.lifecycle.e0_2.j("customerLocationEjaculates", "boarEjaculateId",
                            "boarEjaculates", "_id");
                    SqlFilter locationFilter = new SqlFilter("customerLocationEjaculates", "customerLocationId");
                    locationFilter.equalTo(customerLocation);
                    FieldRules locationEjaculates = ModelFinder.ensureTable(
                            ejaculates.innerJoin("customerLocationEjaculates", joinFilter, locationFilter), "boarEjaculates");
                    ejaculateQuery = new BoarEjaculateQuery(locationEjaculates, 0);
                }

                boolean expiringEjaculates = ejaculateQuery.whereExpiringSoon().exists();
                // If nothing expires soon and no AI boar matches either endedOn filter, the second
                // being an end after the start of today, there is nothing to choose from and the
                // step passes at once.
                if (!expiringEjaculates) {
                    QueryBuilder aiBoars = DatabaseTables.AI_BOARS;
                    SqlFilter notEndedFilter = androidx.lifecycle.e0_2.z("aiBoars", "endedOn");
                    SqlFilter endsLaterFilter = new SqlFilter("aiBoars", "endedOn");
                    endsLaterFilter.greaterThan(JsonHelpers.startOfToday());
                    FieldRules activeBoars = ModelFinder.ensureTable(
                            aiBoars.orConditions(new SqlFilter[]{notEndedFilter, endsLaterFilter}), "aiBoars");
                    if (!new EntityQuery(activeBoars, 1).exists()) {
                        setCanProceed(true);
                        return;
                    }
                }

                // If choices are available but none of boar code, AI boar or ejaculate is set, a
                // dialog asks the user. Its texts depend on whether ejaculates expire soon, and
                // listeners of kind 0 handle the answer.
                if ((record.boarCode.get() == null) && (record.aiBoar.get() == null) && (record.ejaculate.get() == null)) {
                    Context context = requireContext();
                    com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context,
                            2131100987);
                    dialog.D(expiringEjaculates ? R.string.insemination_validate_selection_expiring_ejaculates : R.string.insemination_validate_selection, dialog.f_3);
                    dialog.v(expiringEjaculates ? 2131886238 : 2131886235);
                    dialog.s(-1, expiringEjaculates ? 2131886242 : 2131886240, 0, null, new DialogConfirmListener(this, 0));
                    dialog.y(2131886614, null, new DialogCloseListener(7));
                    DialogCancelListener2 cancelListener = new DialogCancelListener2(this, 0);
                    ((Dialog) dialog.d).setOnCancelListener(cancelListener);
                    dialog.G();
                    return;
                }

                setCanProceed(true);
                break;
            case "natural":
                // A natural entry passes exactly when a boar is set; the date checks above have
                // already run.
                setCanProceed(record.boar.get() != null);
                break;
            default:
                // An unknown type is reported without throwing and blocks proceeding.
                Throwable e = new IllegalStateException("Insemination type not implemented: " + type).fillInStackTrace();
                JsonHelpers.reportException(e, true);
                setCanProceed(false);
        }
    }

    /**
     * Instruct the fragment to restore breed selection after having changed the
     * type of insemination.
     *
     * @param type The type of insemination ("artificial" or "natural"). Passing
     *             {@code null} will have no effect.
     */
    public final void restoreBreedSelection(String type) {
        if (type == null) {
            // Nothing to do here
            return;
        }

        androidx.navigation.NavController navigation = androidx.navigation.Navigation.findNavController(binding.fragmentContainer);
        androidx.navigation.NavDestination currentDestination = navigation.getCurrentDestination();
        switch (type) {
            case "artificial":
                // Navigation happens only when the current destination differs, so repeated calls,
                // such as one from each onResume, do not push duplicate screens. The artificial
                // screen gets the saved breed, or 0L when none is saved.
                if ((currentDestination == null) || (currentDestination.getId() != R.id.insemination_artificial)) {
                    long breed = PreferenceManager.getDefaultSharedPreferences(requireContext()).getLong("insemination:ArtificialBreed", 0L);
                    navigation.navigate(new ArtificialInseminationAction(breed));
                }
                break;
            case "natural":
                if ((currentDestination == null) || (currentDestination.getId() != R.id.insemination_natural)) {
                    navigation.navigate(new NaturalInseminationAction());
                }
                break;
        }
    }
}
