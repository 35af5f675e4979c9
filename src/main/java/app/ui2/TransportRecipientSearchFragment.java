/*
 * Finds a transport recipient from a typed government code. The search tries the local
 * transportRecipients table first, then a customer location with that code, and then a remote
 * lookup. The remote lookup runs only when it is forced, or when the code matches the current
 * country's location code format. Results are written into a LocationViewModel shared with the
 * parent fragment, and the fragment is set as that view model's api for callbacks. selectRecipient
 * hands the choice to TransportRecipientFragment, asking first for confirmation when the recipient
 * carries a location code but no syncId. Failed lookups end in onRecipientLookupFailed, which
 * builds a placeholder and reports on the UI thread.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.actions.ActionItemModel;
import patterns.CodePattern;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.FieldRules;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.model.GovernmentCodePatternRecord;
import app.model.Transport;
import app.model.TransportRecipient;
import app.model.state.TransportPigViewModel;
import app.pig2.DatabaseTables;
import app.pig2.RecordQuery;
import app.pigs.LocationViewModel;
import app.ui.ObserverDispatcher;
import app.ui.binding.CustomerLocationBinding3;
import app.ui.binding.EditFormBinding4;
import app.ui4.PenReminderKind;
import eu.renrinex.android.fragment.TransportRecipientFragment;
import io.sentry.android.core.SentryLogcatAdapter;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class TransportRecipientSearchFragment extends SyncAwareFragment {
    /**
     * Set in onCreateView. It is null before the view exists.
     */
    public EditFormBinding4 binding;
    /**
     * Built in onCreate and bound as the layout's pendingInput.
     */
    public ActionItemModel suggestionAdapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.suggestionAdapter = new ActionItemModel(requireContext());
        LocationViewModel viewModel = getViewModel();
        Transport transport = ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
        // The transport's target code is copied into locationData only when no customer location
        // id is set, or no recipient row matches both that location and the code. Example:
        // location 12 with code X and no matching row gives a prefilled X.
        if (transport != null && transport.getToGovernmentCode() != null && (transport.getCustomerLocationId() == null || !DatabaseTables.TRANSPORT_RECIPIENTS.whereFromLocation(transport.getCustomerLocationId()).whereGovernmentCode(transport.getToGovernmentCode()).exists())) {
            viewModel.locationData.setValue(transport.getToGovernmentCode());
        }
        // locationsLoading follows whether a sync is running. statusLoading is true only without a
        // sync, for a persisted transport that has no target code yet.
        boolean syncRunning = eu.renrinex.android.synchronization.SyncWorker.isRunning(requireContext());
        viewModel.locationsLoading.set(syncRunning);
        viewModel.statusLoading.set(!syncRunning && transport != null && transport.isPersisted() && transport.getToGovernmentCode() == null);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (EditFormBinding4) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_transport_search_recipient, viewGroup, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        EditFormBinding4 editFormBinding4 = this.binding;
        PenReminderKind.bindAlphanumericToggle(activity, editFormBinding4.inputField, editFormBinding4.headerView.keyboardToggle, "GovernmentCode");
        LocationViewModel viewModel = getViewModel();
        // locationData is observed for the view's lifetime with ObserverDispatcher kind 9. Setting
        // api lets the view model call back into this fragment.
        viewModel.locationData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9, viewModel));
        viewModel.api = this;
        // The cast to CustomerLocationBinding3 is needed to reach setVm.
        CustomerLocationBinding3 bindingImpl = (CustomerLocationBinding3) this.binding;
        bindingImpl.setVm(viewModel);
        this.binding.setPendingInput(this.suggestionAdapter);
        return this.binding.getRoot();
    }

    /**
     * The view model is scoped to the parent fragment when there is one, so parent and child share
     * the same instance. Otherwise it is scoped to this fragment. The key is the provider's
     * default key plus the class name, so a plain provider get for the class returns the same
     * object.
     */
    public final LocationViewModel getViewModel() {
        androidx.fragment.app.Fragment fragment = getParentFragment();
        if (fragment != null) {
            androidx.lifecycle.ViewModelStore store = fragment.getViewModelStore();
            androidx.lifecycle.ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
            androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, fragment.getDefaultViewModelCreationExtras());
            KClass kClass = Reflection.getOrCreateKotlinClass(LocationViewModel.class);
            String strB = kClass.getQualifiedName();
            // The qualified name is null only for local or anonymous classes, which cannot serve
            // as keys.
            if (strB == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            return (LocationViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(strB), kClass);
        }
        androidx.lifecycle.ViewModelStore store2 = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory2 = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider2 = androidx.lifecycle.e0_2.m(factory2, "factory", store2, factory2, getDefaultViewModelCreationExtras());
        KClass kClass2 = Reflection.getOrCreateKotlinClass(LocationViewModel.class);
        String strB2 = kClass2.getQualifiedName();
        if (strB2 == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (LocationViewModel) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(strB2), kClass2);
    }

    public final void selectRecipient(TransportRecipient transportRecipient, boolean z) {
        // The recipient is passed on at once when forced, when it is null, when it has no location
        // code, or when it already has a syncId. Otherwise a confirmation dialog shows the
        // location code first.
        if (z || transportRecipient == null || transportRecipient.getLocationGovernmentCode() == null || (String) transportRecipient.getValue("syncId") != null) {
            androidx.fragment.app.Fragment fragment = getParentFragment();
            // The receiver is the parent fragment, or the activity when there is no parent.
            TransportRecipientFragment transportRecipientFragment = fragment != null ? (TransportRecipientFragment) fragment : (TransportRecipientFragment) (Object) getActivity();
            if (transportRecipientFragment != null) {
                transportRecipientFragment.onRecipientSelected(transportRecipient);
                return;
            }
            return;
        }
        com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(getContext(), R.color.progress_detail_text_icon);
        builder.D(2131888570, (FontAwesomeIcon) builder.f_3);
        builder.w(getString(R.string.click_format_string, transportRecipient.getLocationGovernmentCode()));
        builder.y(2131887456, Icons.CANCEL, null);
        // ConfirmClickListener kind 0 keeps the recipient, so confirming can pass it on.
        builder.s(-1, 2131888888, 2131100881, Icons.CONFIRM, new ConfirmClickListener(this, transportRecipient, 0));
        builder.G();
    }

    /**
     * Passing null clears the shown location. detailsLoading is reset in both cases.
     */
    public final void setRecipient(TransportRecipient transportRecipient) {
        LocationViewModel viewModel = getViewModel();
        viewModel.loadLocation(transportRecipient);
        viewModel.detailsLoading.set(false);
    }

    public final void searchRecipient(String str, boolean z) {
        // Empty input returns without changing the view model.
        if (StringUtils.isEmpty(str)) {
            return;
        }
        String strTrim = str.trim();
        QueryBuilder queryBuilder = new QueryBuilder();
        // The trimmed code is matched against both governmentCode and locationGovernmentCode.
        SqlFilter[] filters = {androidx.lifecycle.e0_2.h("governmentCode", strTrim), androidx.lifecycle.e0_2.h("locationGovernmentCode", strTrim)};
        ArrayList arguments = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) queryBuilder.whereClause, arguments, filters, false);
        FieldRules tableQuery = ModelFinder.ensureTable(queryBuilder, "transportRecipients");
        RecordQuery recordQuery = new RecordQuery(tableQuery, 1);
        // Only the first matching row is used.
        TransportRecipient transportRecipient = (TransportRecipient) recordQuery.findFirst(recordQuery);
        if (transportRecipient != null) {
            setRecipient(transportRecipient);
            return;
        }
        CustomerLocation customerLocation = (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findBy(strTrim, "governmentCode");
        if (customerLocation != null) {
            // The recipient built from the customer location is not saved and has a null syncId.
            // When it carries a location code, selectRecipient therefore asks for confirmation.
            TransportRecipient transportRecipient2 = new TransportRecipient();
            transportRecipient2.setValue("Customer", "type");
            transportRecipient2.setValue((String) customerLocation.getValue("customerName"), "name");
            transportRecipient2.setValue((String) customerLocation.getValue("customerGovernmentCode"), "governmentCode");
            transportRecipient2.setValue(customerLocation.getName(), "locationName");
            transportRecipient2.setValue(customerLocation.getGovernmentCode(), "locationGovernmentCode");
            transportRecipient2.setValue((String) customerLocation.getValue("address"), "locationAddress");
            transportRecipient2.setValue(customerLocation.getSyncId(), "locationSyncId");
            transportRecipient2.setValue(null, "syncId");
            setRecipient(transportRecipient2);
            return;
        }
        GovernmentCodePatternRecord governmentCodePatternRecordFindForCurrentCountry = GovernmentCodePatternRecord.findForCurrentCountry(requireContext());
        CodePattern locationCodeFormat = governmentCodePatternRecordFindForCurrentCountry == null ? null : governmentCodePatternRecordFindForCurrentCountry.getLocationCodeFormat();
        // Goes remote when forced, or when the code fits the country's location format. With no
        // pattern record for the country, only forced searches go remote.
        if (z || (locationCodeFormat != null && locationCodeFormat.matchesPattern(strTrim))) {
            LocationViewModel viewModel = getViewModel();
            // The old location is cleared before the lookup, so stale details are not shown while
            // it loads.
            viewModel.loadLocation(null);
            if (JsonHelpers.isNetworkConnected(requireContext())) {
                viewModel.detailsLoading.set(true);
                Context context = requireContext();
                // RecipientSyncTask gets the code and two CustomerLocationCallback instances built
                // from this fragment, the code and the force flag.
                PenReminderKind.submitCallable(new RecipientSyncTask(context, strTrim, new CustomerLocationCallback(this, strTrim, z), new CustomerLocationCallback(this, z, strTrim)));
                return;
            } else {
                // When offline, the result is cleared. Only a forced search goes on to produce the
                // not-found placeholder.
                setRecipient(null);
                if (z) {
                    onRecipientLookupFailed(strTrim, null);
                    return;
                }
                return;
            }
        }
        // Reached when nothing matched locally and the code qualifies for no remote lookup.
        setRecipient(null);
    }

    /**
     * May be called with a null exception, as in the offline path above. The exception is logged
     * only when present.
     */
    public final void onRecipientLookupFailed(String str, Exception exc) {
        String governmentCode;
        // The placeholder carries only the type and the searched code. Every other field is
        // explicitly null.
        TransportRecipient transportRecipient = new TransportRecipient();
        transportRecipient.setValue("Customer", "type");
        transportRecipient.setValue(str, "locationGovernmentCode");
        transportRecipient.setValue(null, "name");
        transportRecipient.setValue(null, "governmentCode");
        transportRecipient.setValue(null, "locationName");
        transportRecipient.setValue(null, "locationAddress");
        transportRecipient.setValue(null, "locationSyncId");
        transportRecipient.setValue(null, "syncId");
        if (exc != null) {
            SentryLogcatAdapter.e("TransportRecipient", "Could not get recipient", exc);
        }
        GovernmentCodePatternRecord governmentCodePatternRecordFindForCurrentCountry = GovernmentCodePatternRecord.findForCurrentCountry(requireContext());
        CodePattern locationCodeFormat = governmentCodePatternRecordFindForCurrentCountry == null ? null : governmentCodePatternRecordFindForCurrentCountry.getLocationCodeFormat();
        // The location code was just set to str, so governmentCode is read only when str is empty,
        // and it was set to null above. For example, str "AB1" gives "AB1".
        if (StringUtils.isEmpty(transportRecipient.getLocationGovernmentCode())) {
            governmentCode = (String) transportRecipient.getValue("governmentCode");
        } else {
            governmentCode = transportRecipient.getLocationGovernmentCode();
        }
        // Posted with runOnUiThread, so the result can be reported from a thread other than the UI
        // thread.
        requireActivity().runOnUiThread(new RecipientNotFoundRunnable(this, exc, locationCodeFormat, governmentCode, transportRecipient));
    }
}
