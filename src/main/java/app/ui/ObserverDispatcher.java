/*
 * LiveData observer whose kind picks one of fourteen numbered cases or a default. Each case casts
 * owner and extra to the types that case needs, then applies the emitted value to a fragment,
 * activity, view model or binding. Several cases take one-shot Event or SingleUseValue wrappers,
 * so each value is acted on once. Others update button text, empty-state messages, a gradient
 * background, or move on to the next step after weighing. Callers must pair each kind with an
 * owner and extra of matching types, or the casts throw ClassCastException.
 */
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

import androidx.recyclerview.widget.ListAdapter;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.farm.DrugUsageRecord;
import app.farm.ObservationRecord;
import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Observation;
import app.model.Pig;
import app.model.Pen;
import app.model.WeightRecord;
import app.errors.ApiException;
import app.pig2.PigQuery;
import app.pigs.WeightViewModel;
import app.pigs.ActionRecord;
import app.pigs.ClockLiveData;
import app.pigs.PigDetailViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.LocationViewModel;
import app.pigs.VaccinationViewModel;
import app.model.state.PigGroupSummaryTask;
import app.model.state.PigsSummaryVM;
import app.model.state.PigSelectionLoader;
import app.api.action.ApiActions;
import app.ui.binding.RegistrationFormBinding;
import app.ui.binding.CardBaseBinding2;
import app.ui4.SingleUseValue;
import app.ui.binding.EntityTypeSelectionBinding;
import databinding.FragmentVaccinationBinding;
import app.ui2.CullingRecorder;
import app.ui2.EntityTypeSelectionFragment;
import app.ui2.PigActionPanel;
import app.ui2.PigsPresentViewModel;
import app.ui2.TransportRecipientSearchFragment;
import app.ui4.Event;
import app.ui4.NumberLabelPair;
import app.helpers.AppHelper;
import androidx.navigation.Navigation;
import androidx.databinding.ObservableArrayList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

// Shared observer; kind selects which owner and extra it updates.
public final class ObserverDispatcher implements Observer {
    /**
     * Values 0 to 13 select a numbered case; any other value runs the time drift check in the
     * default branch.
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
        // Starts as null, so cases 1 to 3 and 10 set null text when no observation or record is
        // present.
        CharSequence charSequence = null;
        switch (this.kind) {
            case 0:
                DynamicFormWeightFragment fragment = (DynamicFormWeightFragment) this.owner;
                Integer num = (Integer) o;
                // Passes the emitted Integer and the button from extra to the fragment, which sets
                // the icon.
                fragment.setWeightButtonIcon((MaterialButton) extra, num);
                return;
            case 1:
                CullingRecorder form = (CullingRecorder) this.owner;
                Event event = (Event) o;
                // Acts only while the "SelectObservation" dialog is attached and event.isValid()
                // holds. An event with no observation stores a null id and clears the button text.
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
                // Same flow as case 1, but the chosen id is stored on PigActionPanel.selectedId.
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
                // Identical to case 2, registered under its own kind.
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
                // Adds one to the count held in extra when the emitted Boolean is true. For
                // example, 4 and true posts 5, while 4 and false posts 4 again. Nothing is posted
                // while extra holds no value.
                Integer num2 = (Integer) ((androidx.lifecycle.MutableLiveData) extra).getValue();
                if (num2 != null) {
                    int intValue = num2.intValue();
                    pigsPresentViewModel.setValue(Integer.valueOf(bool.booleanValue() ? intValue + 1 : intValue));
                }
                return;
            case 5:
                PerformActionCollectionSummaryFragment fragment3 = (PerformActionCollectionSummaryFragment) this.owner;
                Pig pig = (Pig) o;
                // The emitted pig reaches the detail view model only while the loader's listeners
                // flag is set.
                if (((PigSelectionLoader) extra).listeners.get()) {
                    androidx.lifecycle.ViewModelStore store = fragment3.getViewModelStore();
                    androidx.lifecycle.ViewModelProvider.Factory factory = fragment3.getDefaultViewModelProviderFactory();
                    androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, fragment3.getDefaultViewModelCreationExtras());
                    KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
                    String modelName = modelClass.getQualifiedName();
                    // getQualifiedName is null for local and anonymous classes, which cannot form
                    // the default key.
                    if (modelName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelClass))
                            .setEntity(pig);
                }
                return;
            case 6:
                String text = (String) o;
                // The hint is built from the choice's current id and the typed name.
                ObservationRecord choice = (ObservationRecord) extra;
                ((PerformActionSelectObservationFragment) this.owner)
                        .updateButtonState(choice.getObservationId().get(), text);
                return;
            case 7:
                ((EntityTypeSelectionFragment) this.owner).updateEntityTypes((EntityTypeSelectionBinding) extra, (PigSelection) o);
                return;
            case 8:
                Exception exception = (Exception) o;
                TransportRecentTreatmentListFragment listFragment = (TransportRecentTreatmentListFragment) this.owner;
                // Loading is hidden first. The text is then chosen in this order: an ApiException
                // with status 503 gets its own message, 404 another, any other exception a third,
                // and null a fourth.
                listFragment.hideLoading();
                TextView v = (TextView) listFragment.emptyView;
                if (exception instanceof ApiException && ((ApiException) exception).statusCode == 503) {
                    v.setText(2131887195);
                } else if (exception instanceof ApiException && ((ApiException) exception).statusCode == 404) {
                    v.setText(2131888498);
                } else if (exception != null) {
                    v.setText(2131888473);
                } else {
                    v.setText(2131888516);
                }
                // On an error, a tinted error icon is placed above the text and the adapter gets a
                // fresh empty list. With no error the icon is cleared and the list is left
                // unchanged.
                if (exception != null) {
                    Context context = listFragment.requireContext();
                    FontAwesomeIcon icon = Icons.ERROR;
                    IconDrawable drawable = androidx.lifecycle.e0_2.r(icon, "metadata", context, icon);
                    drawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.notification_sync_status));
                    drawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.dialog_icon_size));
                    // The same padding is used on all four sides of the icon.
                    int padding = context.getResources().getDimensionPixelSize(2131165367);
                    drawable.setPadding(padding, padding, padding, padding);
                    v.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    ArrayList arr = new ArrayList();
                    ((ListAdapter) extra).submitList(arr);
                } else {
                    v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                return;
            case 9:
                ((TransportRecipientSearchFragment) this.owner).getClass();
                String str = (String) o;
                // Scans the query by code point, stepping by charCount so a surrogate pair counts
                // once. The first non-whitespace code point clears statusLoading and stops the
                // scan. For "  ab", p goes 0, 1, 2 and 'a' clears the flag, while an empty or
                // blank query leaves it unchanged.
                int p = 0;
                while (p < str.length()) {
                    int codePoint = str.codePointAt(p);
                    if (!Character.isWhitespace(codePoint)) {
                        ((LocationViewModel) extra).statusLoading.set(false);
                        break;
                    } else {
                        p += Character.charCount(codePoint);
                    }
                }
                ((TransportRecipientSearchFragment) this.owner).searchRecipient(str, false);
                return;
            case 10:
                DrugUsageRecord record = (DrugUsageRecord) o;
                FragmentVaccinationBinding binding = (FragmentVaccinationBinding) this.owner;
                TextView view = binding.subtitleView;
                VaccinationFragment vaccinationFragment = (VaccinationFragment) extra;
                // refreshState runs before the subtitle is set. Items are joined with ", " as
                // separator, "" and " - ", and a null record or item list gives null subtitle
                // text.
                vaccinationFragment.refreshState();
                Context context2 = vaccinationFragment.requireContext();
                if (record != null) {
                    ObservableArrayList options = record.items;
                    if (options != null) {
                        charSequence = VaccinationViewModel.joinItemsSpanned(context2, options, ", ", "", " - ");
                    }
                }
                view.setText(charSequence);
                return;
            case 11:
                final BarnLayoutPensFragment fragment2 = (BarnLayoutPensFragment) this.owner;
                NumberLabelPair p2 = (NumberLabelPair) o;
                fragment2.getClass();
                // Forwards the pair's number and label with the binding from extra.
                fragment2.updatePenLabel((RegistrationFormBinding) extra, p2.number, p2.label);
                return;
            case 12:
                AddWeightsActivity activity = (AddWeightsActivity) this.owner;
                Event weightEvent = (Event) o;
                // Handled events are skipped. Taking the content marks the event handled, and the
                // weight's pigId is added to the activity's pig selection.
                if (!weightEvent.handled) {
                    WeightRecord weight = (WeightRecord) weightEvent.getContentIfNotHandled();
                    if (weight != null) {
                        ((PigSelectionViewModel) activity.getViewModel(PigSelectionViewModel.class)).getSelection()
                                .addPigId((Long) weight.getAttribute("pigId"));
                    }
                    WeightViewModel viewModel = (WeightViewModel) extra;
                    Pen collection = (Pen) viewModel.weightEntry.getValue();
                    if (collection != null) {
                        // Left-joins the collection's pigs to recent weights, selecting the
                        // constant "1 as one". The filter "one IS NULL" then keeps only pigs with
                        // no matching recent weight.
                        FieldRules joined = collection.getPigs()
                                .leftJoin(PigQuery.recentWeights().select(null, false, "1 as one"), "recentWeights", "pigId", "pigs", "_id");
                        QueryBuilder query = (QueryBuilder) joined;
                        query.where("recentWeights.one IS NULL", new Object[0]);
                        FieldRules pigs = ModelFinder.ensureTable(query, "pigs");
                        // Every pig in the collection has a recent weight.
                        if (!new PigQuery(pigs, 0).exists()) {
                            activity.getViewModel(WeightViewModel.class);
                            // Sync is scheduled and the next step navigated to only once no pig is left
                            // without a recent weight, not after every weight.
                            if (ApiActions.hasPendingAction("leeo/v2/createWeight")) activity.startSyncIfOnline(false);
                            // Navigates the navhost to the actionButton destination with no
                            // arguments or options.
                            Navigation.findNavController(activity, R.id.navhost).navigate(R.id.actionButton, null, null);
                        }
                    }
                }
                return;
            case 13:
                BirthActivity birthActivity = (BirthActivity) this.owner;
                SingleUseValue pigEvent = (SingleUseValue) o;
                // A consumed value is ignored. Otherwise a PigGroupSummaryTask for the view
                // model's group is submitted on PigsSummaryVM's executor before the pig is taken.
                if (!pigEvent.consumed) {
                    PigsSummaryVM birthViewModel = birthActivity.getViewModel(PigsSummaryVM.class);
                    Insemination litter = birthViewModel.group;
                    PigGroupSummaryTask task = new PigGroupSummaryTask(birthViewModel, litter);
                    PigsSummaryVM.executor.submit(task);
                    Pig pig2 = (Pig) pigEvent.take();
                    if (pig2 != null) {
                        // The colour is picked in order: dead, then female, then male, then any
                        // other. A dead female therefore gets the dead colour.
                        int colorRes;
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
                        CardBaseBinding2 binding2 = (CardBaseBinding2) this.extra;
                        // The gradient runs from withAlpha(newColor, 128) to withAlpha(newColor,
                        // 0) across the card root, with 0 as the last argument.
                        int startColor = JsonHelpers.withAlpha(newColor, 128);
                        int endColor = JsonHelpers.withAlpha(newColor, 0);
                        AppHelper.setGradientBackground(binding2.rootLayout, startColor, endColor, 0);
                    }
                }
                return;
            default:
                ((ActionRecord) this.owner).checkTimeDrift((Date) o, ((ClockLiveData) extra).currentTime());
                return;
        }
    }
}
