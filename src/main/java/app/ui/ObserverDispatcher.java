package app.ui;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.BarnLayoutPensFragment;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.activity.AddWeightsActivity;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.fragment.PerformActionCollectionSummaryFragment;
import eu.renrinex.android.fragment.PerformActionSelectObservationFragment;
import eu.renrinex.android.fragment.TransportRecentTreatmentListFragment;
import eu.renrinex.android.fragment.VaccinationFragment;

import java.util.ArrayList;
import java.util.Date;

import app.adapters.RecentTreatmentAdapter;
import app.db.ModelFinder;
import app.db.Query;
import app.db.QueryBuilder;
import app.farm.DrugUsageRecord;
import app.farm.ObservationChoice;
import app.farm.util.JsonHelpers;
import app.model.Litter;
import app.model.Observation;
import app.model.Pig;
import app.model.PigCollection;
import app.model.WeightRecord;
import app.errors.ApiException;
import app.pig2.PigQuery;
import app.pigs.AddWeightsViewModel;
import app.pigs.DateInput;
import app.pigs.DateTimeViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.SearchViewModel;
import app.pigs.TextFormat;
import app.state.BirthTask;
import app.state.BirthViewModel;
import app.state.SummaryState;
import app.sync.SyncTrigger;
import app.ui.binding.BarnLayoutPensBinding;
import app.ui.binding.BirthBinding;
import app.ui.binding.EntityTypesBinding;
import app.ui.binding.VaccinationBinding;
import app.ui2.CullingRecorder;
import app.ui2.EntityTypesFragment;
import app.ui2.PigActionPanel;
import app.ui2.PigsPresentViewModel;
import app.ui2.SearchFragment;
import app.ui4.Event;
import app.ui4.NumberLabelPair;
import app.helpers.AppHelper;
import app.widget.MessageBar;
import androidx.databinding.ObservableArrayList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Shared observer; kind selects which owner and extra it updates.
public final class ObserverDispatcher implements Observer {
    /**
     * kind is fixed at construction and decides how owner, extra and each emitted value are cast,
     * so a mismatched triple fails with ClassCastException on the first emission.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ObserverDispatcher(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object o) {
        // Stays null unless a case assigns it, so setText(null) below clears the text.
        CharSequence charSequence = null;
        switch (this.kind) {
            case 0:
                DynamicFormWeightFragment fragment = (DynamicFormWeightFragment) this.owner;
                Integer num = (Integer) o;
                fragment.setWeightButtonIcon((MaterialButton) extra, num);
                return;
            case 1:
                CullingRecorder form = (CullingRecorder) this.owner;
                Event event = (Event) o;
                // The result is applied only while a SelectObservation dialog is present and the
                // event is valid. A null observation clears both the stored id and the button text
                // before the dialog is closed.
                androidx.fragment.app.DialogFragment dialogFragment = (HostFragment) form.fragment.getChildFragmentManager().findFragmentByTag("SelectObservation");
                if (dialogFragment != null && event.isValid()) {
                    Observation selectedObservation = (Observation) event.content;
                    Long observationId = selectedObservation == null ? null : selectedObservation.getId();
                    form.observationId = observationId;
                    if (selectedObservation != null) {
                        charSequence = selectedObservation.getName();
                    }
                    ((Button) this.extra).setText(charSequence);
                    dialogFragment.dismiss();
                }
                return;
            case 2:
                PigActionPanel panel = (PigActionPanel) this.owner;
                Event result = (Event) o;
                // Same steps as case 1, writing the id into panel.selectedId.
                androidx.fragment.app.DialogFragment dialog = (HostFragment) panel.host.getChildFragmentManager().findFragmentByTag("SelectObservation");
                if (dialog != null && result.isValid()) {
                    Observation observation = (Observation) result.content;
                    Long id = observation == null ? null : observation.getId();
                    panel.selectedId = id;
                    if (observation != null) {
                        charSequence = observation.getName();
                    }
                    ((Button) extra).setText(charSequence);
                    dialog.dismiss();
                }
                return;
            case 3:
                PigActionPanel panel2 = (PigActionPanel) this.owner;
                Event result2 = (Event) o;
                // Same steps as case 2.
                androidx.fragment.app.DialogFragment dialog2 = (HostFragment) panel2.host.getChildFragmentManager().findFragmentByTag("SelectObservation");
                if (dialog2 != null && result2.isValid()) {
                    Observation observation2 = (Observation) result2.content;
                    Long id2 = observation2 == null ? null : observation2.getId();
                    panel2.selectedId = id2;
                    if (observation2 != null) {
                        charSequence = observation2.getName();
                    }
                    ((Button) extra).setText(charSequence);
                    dialog2.dismiss();
                }
                return;
            case 4:
                PigsPresentViewModel pigsPresentViewModel = (PigsPresentViewModel) this.owner;
                Boolean bool = (Boolean) o;
                pigsPresentViewModel.getClass();
                // The Integer from extra is written back one higher when the emitted flag is true
                // and unchanged otherwise; nothing is written while it is null. Example: 4 and
                // true gives 5.
                Integer num2 = (Integer) ((androidx.lifecycle.MutableLiveData) extra).getValue();
                if (num2 != null) {
                    int intValue = num2.intValue();
                    pigsPresentViewModel.setValue(Integer.valueOf(bool.booleanValue() ? intValue + 1 : intValue));
                }
                return;
            case 5:
                PerformActionCollectionSummaryFragment fragment3 = (PerformActionCollectionSummaryFragment) this.owner;
                Pig pig = (Pig) o;
                // The pig reaches the fragment-scoped PigDetailViewModel only while the summary's
                // listeners flag is set; otherwise the emission is dropped.
                if (((SummaryState) extra).listeners.Q) {
                    androidx.lifecycle.ViewModelStore store = fragment3.getViewModelStore();
                    androidx.lifecycle.ViewModelProvider.Factory factory = fragment3.getDefaultViewModelProviderFactory();
                    androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, fragment3.getDefaultViewModelCreationExtras());
                    // The key is the fixed default prefix plus the class name, so every lookup in
                    // this store yields the same instance. Local and anonymous classes have no
                    // name and are rejected.
                    KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
                    String modelName = modelClass.getQualifiedName();
                    if (modelName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelClass))
                            .setEntity(pig);
                }
                return;
            case 6:
                String text = (String) o;
                // The hint is built from the choice's current id and text fields.
                ObservationChoice choice = (ObservationChoice) extra;
                ((PerformActionSelectObservationFragment) this.owner)
                        .updateHint((Long) choice.idField().Q, (String) choice.textField().Q);
                return;
            case 7:
                ((EntityTypesFragment) this.owner).updateEntityTypes((EntityTypesBinding) extra, (PigSelection) o);
                return;
            case 8:
                Exception exception = (Exception) o;
                TransportRecentTreatmentListFragment listFragment = (TransportRecentTreatmentListFragment) this.owner;
                listFragment.hideLoading();
                TextView v = (TextView) listFragment.emptyView;
                // 503 and 404 are checked before the generic non-null branch so they keep their
                // own messages. A null exception means no error and gets the default text.
                if (exception instanceof ApiException && ((ApiException) exception).statusCode == 503) {
                    v.setText(2131887195);
                } else if (exception instanceof ApiException && ((ApiException) exception).statusCode == 404) {
                    v.setText(2131888498);
                } else if (exception != null) {
                    v.setText(2131888473);
                } else {
                    v.setText(2131888516);
                }
                // On error an icon goes above the text and the adapter gets an empty list, so old
                // rows are not shown beside the error. Without an error the icon is removed.
                if (exception != null) {
                    Context context = listFragment.requireContext();
                    FontAwesomeIcon icon = Icons.ERROR;
                    IconDrawable drawable = androidx.lifecycle.e0_2.r(icon, "metadata", context, icon);
                    drawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, 2131099788));
                    drawable.setSize(context.getResources().getDimensionPixelSize(2131165373));
                    int padding = context.getResources().getDimensionPixelSize(2131165367);
                    drawable.setPadding(padding, padding, padding, padding);
                    v.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    ArrayList arr = new ArrayList();
                    ((RecentTreatmentAdapter) extra).submitList(arr);
                } else {
                    v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                return;
            case 9:
                ((SearchFragment) this.owner).getClass();
                String str = (String) o;
                // Walks by code point so a surrogate pair counts as one character. The first
                // non-whitespace one clears the loading status. Empty or blank text leaves the
                // status as it is, and the search runs in every case.
                int p = 0;
                while (p < str.length()) {
                    int codePoint = str.codePointAt(p);
                    if (!Character.isWhitespace(codePoint)) {
                        ((SearchViewModel) extra).statusLoading.F(false);
                        break;
                    } else {
                        p += Character.charCount(codePoint);
                    }
                }
                ((SearchFragment) this.owner).search(str, false);
                return;
            case 10:
                DrugUsageRecord record = (DrugUsageRecord) o;
                VaccinationBinding binding = (VaccinationBinding) this.owner;
                TextView view = binding.content.summaryText;
                VaccinationFragment vaccinationFragment = (VaccinationFragment) extra;
                vaccinationFragment.refreshState();
                Context context2 = vaccinationFragment.requireContext();
                // A null record or a null item list leaves the text null, which clears the
                // summary.
                if (record != null) {
                    ObservableArrayList options = record.items;
                    if (options != null) {
                        charSequence = TextFormat.join(context2, options, ", ", "", " - ");
                    }
                }
                view.setText(charSequence);
                return;
            case 11:
                final BarnLayoutPensFragment fragment2 = (BarnLayoutPensFragment) this.owner;
                NumberLabelPair p2 = (NumberLabelPair) o;
                fragment2.getClass();
                fragment2.showPens((BarnLayoutPensBinding) extra, p2.number, p2.label);
                return;
            case 12:
                AddWeightsActivity activity = (AddWeightsActivity) this.owner;
                Event weightEvent = (Event) o;
                // Events already marked handled are ignored.
                if (!weightEvent.handled) {
                    WeightRecord weight = (WeightRecord) weightEvent.getContentIfNotHandled();
                    if (weight != null) {
                        ((PigSelectionViewModel) activity.getViewModel(PigSelectionViewModel.class)).getSelection()
                                .addPigId((Long) weight.getAttribute("pigId"));
                    }
                    AddWeightsViewModel viewModel = (AddWeightsViewModel) extra;
                    PigCollection collection = (PigCollection) viewModel.collection.d();
                    if (collection != null) {
                        // Left join on recentWeights, keeping rows where recentWeights.one is
                        // null: the collection's pigs that still lack a recent weight.
                        Query joined = collection.getPigs()
                                .leftJoin(PigQuery.newQuery().select(null, false, "1 as one"), "recentWeights", "pigId", "pigs", "_id");
                        QueryBuilder query = (QueryBuilder) joined;
                        query.where("recentWeights.one IS NULL", new Object[0]);
                        Query pigs = ModelFinder.ensureTable(query, "pigs");
                        // Every pig in the collection has a recent weight.
                        if (!new PigQuery(pigs, 0).exists()) {
                            activity.getViewModel(AddWeightsViewModel.class);
                            // Sync is scheduled and the message shown only once no pig is left
                            // without a recent weight, not after every weight.
                            SyncTrigger.schedule("leeo/v2/createWeight");
                            MessageBar.make(activity, 2131297466).show(2131297148, null, null);
                        }
                    }
                }
                return;
            case 13:
                BirthActivity birthActivity = (BirthActivity) this.owner;
                Event pigEvent = (Event) o;
                if (!pigEvent.handled) {
                    BirthViewModel birthViewModel = (BirthViewModel) birthActivity.getViewModel(BirthViewModel.class);
                    Litter litter = birthViewModel.litter;
                    // The litter task is submitted for every unhandled event, even one that
                    // carries no pig.
                    BirthTask task = new BirthTask(birthViewModel, 0, litter);
                    BirthViewModel.executor.submit(task);
                    Pig pig2 = (Pig) pigEvent.getContentIfNotHandled();
                    if (pig2 != null) {
                        int colorRes;
                        // Dead is tested first, so a dead pig gets that colour whatever its sex. A
                        // pig that is neither female nor male gets the last colour.
                        if (pig2.isDead()) {
                            colorRes = 2131099788;
                        } else if (pig2.isFemale()) {
                            colorRes = 2131100611;
                        } else if (pig2.isMale()) {
                            colorRes = 2131099887;
                        } else {
                            colorRes = 2131099923;
                        }
                        int newColor = birthActivity.getResources().getColor(colorRes);
                        BirthBinding binding2 = (BirthBinding) this.extra;
                        // The gradient runs between two alpha variants of the same colour, 128 and
                        // 0.
                        int startColor = JsonHelpers.withAlpha(newColor, 128);
                        int endColor = JsonHelpers.withAlpha(newColor, 0);
                        AppHelper.setGradientBackground(binding2.rootLayout, startColor, endColor, 0);
                    }
                }
                return;
            // Every kind not listed above, including all values from 14 up, lands here.
            default:
                ((DateTimeViewModel) this.owner).update((Date) o, ((DateInput) extra).current());
                return;
        }
    }
}
