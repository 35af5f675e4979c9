/*
 * Base screen for picking a location in a filterable list. It keeps the chosen location id and
 * pushes the subclass's selected codes into a shared DataViewModel. The id comes from saved state,
 * else the fragment arguments, else the session's current location, and it survives recreation
 * through onSaveInstanceState. A bottom-bar menu item opens SelectCustomerLocationActivity. Its
 * result replaces the id, reapplies the selection and reports it through onLocationSelected.
 * Subclasses supply the codes, the embedded content fragment and the other hooks.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.adapters.ObserverCallback;
import app.cache.holder.DialogUtils;
import app.core.ApplicatorFilter;
import app.db.Model;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.pigs.DataViewModel;
import app.pigs.LabelViewModel;
import app.ui.binding.AbstractBottomBarBinding;
import app.ui.binding.FilterableLocationListBinding;
import app.ui.holder.ConfirmationListener;
import app.ui4.LiveDataHub;
import app.ui4.PenReminderKind;

import eu.renrinex.android.SelectCustomerLocationActivity;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import eu.renrinex.android.R;

public abstract class LocationSelectionFragment<F extends androidx.fragment.app.Fragment>
extends SyncAwareFragment
implements ConfirmationListener {
    /**
     * Null means no location has been chosen; the id is then neither saved nor passed to the
     * picker.
     */
    public Long locationId = null;
    public AbstractBottomBarBinding binding;

    public final void applySelection(boolean force) {
        // Replaces pendingChanges with the selected codes, then decides the current value. A
        // single code becomes the value directly. For example, codes {A} set A, while codes {A, B}
        // with current value A and force false leave A in place.
        DataViewModel dataViewModel = (DataViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DataViewModel.class));
        Set codes = this.getSelectedCodes();
        androidx.databinding.ObservableList pendingChanges = dataViewModel.pendingChanges;
        pendingChanges.clear();
        pendingChanges.addAll(codes);
        if (codes.size() == 1) {
            dataViewModel.setValue((String) codes.iterator().next(), true);
            return;
        }
        String current = (String) dataViewModel.value.getValue();
        // Keep the current value unless forced, changed or no longer selectable
        if (!force && !dataViewModel.changed && (current == null || codes.contains(current))) return;
        // Reached when forced, when the model is marked changed, or when the current value is no
        // longer among the codes, for example codes {A, B} with current value C. An empty code set
        // with a null value and no force returns before this.
        dataViewModel.setValue(null, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate, which runs once per instance, so recreating the view does not
        // add another sync listener.
        this.addSyncListener(new FragmentActionRunner(1, this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Long l = this.locationId;
        if (l != null) {
            outState.putLong("nl.leeo.extra.LOCATION_ID", l);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int defaultFlags = AbstractBottomBarBinding.DEFAULT_FLAGS;
        this.binding = (AbstractBottomBarBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_filterable_location_list, viewGroup, false);
        // The view lifecycle owner lets LiveData bindings stop updating once the view is
        // destroyed.
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        DialogUtils dialogUtils = new DialogUtils(this.getChildFragmentManager(), this);
        FilterableLocationListBinding bindingImpl = (FilterableLocationListBinding) this.binding;
        bindingImpl.setDialogUtils(dialogUtils);
        this.binding.bindActionModel(this.getSelectionModel());
        this.binding.bindSelectedItem(Icons.SELECTION);
        // Saved state takes precedence. After recreation the id is restored only if it was saved,
        // and the arguments and session are not consulted, so a null id stays null.
        if (bundle != null) {
            if (bundle.containsKey("nl.leeo.extra.LOCATION_ID")) {
                this.locationId = bundle.getLong("nl.leeo.extra.LOCATION_ID", 0L);
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("nl.leeo.extra.LOCATION_ID")) {
                // The key is checked first, so the required-argument lookup is only reached when
                // the argument exists.
                this.locationId = this.getRequiredLongArgument("nl.leeo.extra.LOCATION_ID");
            } else {
                // Falls back to the session's current location and leaves the id null when there
                // is none.
                Model activeSession = PenReminderKind.session.getCurrentLocation(this.requireContext());
                if (activeSession != null) {
                    this.locationId = activeSession.getId();
                }
            }
        }
        LiveDataHub.observeState(this, new ObserverCallback(19, this));
        MenuItem menuItem = this.binding.bottomBar.getMenu().findItem(2131297536);
        Context context = this.requireContext();
        FontAwesomeIcon fontAwesomeIcon = Icons.LOCATION;
        IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
        iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165385));
        TypedValue typedValue = new TypedValue();
        // 16842806 is android.R.attr.textColorPrimary
        if (!context.getTheme().resolveAttribute(16842806, typedValue, true)) {
            throw new Resources.NotFoundException(ApplicatorFilter.join("Resource attr ID #0x", Integer.toHexString(16842806)));
        }
        iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId));
        menuItem.setIcon(iconDrawable);
        menuItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        // Binds the same DataViewModel that applySelection fills. The selection is then applied
        // without force, so an existing value survives while it is still selectable.
        this.binding.bindStateModel((DataViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DataViewModel.class)));
        this.applySelection(false);
        // Choice mode 0, which is also the result when no arguments are set, hides the floating
        // action button.
        if (this.getChoiceMode() == 0) {
            this.binding.extendedFab.setVisibility(8);
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onAccept() {
        // The picker is told not to change the current location and gets the known id to
        // preselect. Its result returns under request code 1001.
        Intent intent = new Intent(this.getContext(), SelectCustomerLocationActivity.class).putExtra("nl.leeo.extra.CHANGE_CURRENT", false);
        Long locationId = this.locationId;
        if (locationId != null) {
            intent.putExtra("nl.leeo.extra.LOCATION_ID", locationId);
        }
        this.startActivityForResult(intent, 1001);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Called for its side effect: the content fragment is attached the first time the view is
        // created.
        this.getContentFragment();
    }

    @Override
    public void onReject() {
    }

    public final androidx.fragment.app.Fragment getContentFragment() {
        androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
        // Looking up by container id first avoids adding a second content fragment when the child
        // manager has already restored one after recreation.
        if (fragment == null) {
            fragment = this.createContentFragment();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }
        return fragment;
    }

    public int getChoiceMode() {
        Bundle bundle = getArguments();
        if (bundle == null) return 0;
        // Missing arguments and a missing key both give choice mode 0.
        return bundle.getInt("nl.leeo.extra.CHOICE_MODE", 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1001) {
            // -1 is Activity.RESULT_OK; a cancelled pick leaves the id and the selection
            // unchanged.
            if (resultCode != -1) return;
            // A result without a LOCATION_ID extra sets the id to null rather than keeping the old
            // one.
            this.locationId = intent != null && intent.hasExtra("nl.leeo.extra.LOCATION_ID") ? Long.valueOf(intent.getLongExtra("nl.leeo.extra.LOCATION_ID", 0L)) : null;
            // Forced, so the model's value is cleared unless exactly one code is selected.
            this.applySelection(true);
            this.onLocationSelected(this.locationId);
            return;
        }
        // Other request codes are left to the base class.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public LabelViewModel getSelectionModel() {
        return (LabelViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
    }

    public abstract Set getSelectedCodes();

    public abstract void onLocationSelected(Long locationId);

    public abstract boolean isLocationRequired();

    public abstract androidx.fragment.app.Fragment createContentFragment();

    public abstract void reloadData();
}
