/*
 * Lists customer locations from the app database in a recycler, filtered by typed text and, once a
 * device location is known, ordered by distance from it. onCreate registers the permission request
 * and builds the adapter. onResume either fetches a location or shows a dialog offering to allow
 * location access. A location found by requestLocation is stored in lastLocation, pushed into the
 * adapter and triggers a reload, and createDataSource turns lastLocation and the loader's "query"
 * argument into the database query. Row clicks go to the host activity or the selection tracker,
 * which exists only in choice mode.
 */
package app.ui2;

import adapter.MetricPigAdapter;
import callbacks.LocationReceiver;
import app.databinding.adapters.ActivityResultHandler;
import app.databinding.adapters.ViewUtils;
import app.ui.binding.InputRowBinding;
import app.ui.binding.RecyclerContainerBinding;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.ui.DialogClickHandler;
import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui4.PenReminderKind;
import app.farm.util.StringUtils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.SelectCustomerLocationActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class CustomerLocationSearchFragment extends RecyclerLoaderFragment implements SearchListener {
    /**
     * Set only when the user works with customers; the other layout has no search field, so every
     * use checks for null.
     */
    public InputRowBinding binding;
    public MetricPigAdapter locationViewModel;
    /**
     * The last device location accepted by requestLocation; while it is null, no distance ordering
     * is added to the query.
     */
    public Location lastLocation;
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // registerForActivityResult must be called before the fragment reaches STARTED, so the
        // launcher is registered here rather than when permission is needed.
        permissionLauncher = registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new ActivityResultHandler(13, this));
        // The adapter is built only when the base class holds none yet, so an instance that
        // already has one keeps it.
        if (adapter == null) {
            locationViewModel = new MetricPigAdapter(getActivity(), PenReminderKind.session.hasActiveUser(requireContext()));
            // A location found earlier is handed to the new adapter at once.
            if (lastLocation != null) {
                locationViewModel.viewState.setValue(lastLocation);
            }
            // Choice mode is on for any non-zero CHOICE_MODE argument and off when the arguments
            // or the key are missing; createSelection applies the same test.
            locationViewModel.expanded = getArguments() != null && getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) != 0;
            setAdapter2(locationViewModel);
        }
    }

    @Override
    public final void showMessage(String str) {
        // The message text is ignored; the call only reloads the list.
        restartLoader(false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PenReminderKind.session.getCurrentUser(requireContext()).usesCustomers()) {
            binding = (InputRowBinding) DataBindingUtil.inflate(layoutInflater, R.layout.searchable_recycler_list, viewGroup, false);
            binding.setLifecycleOwner(getViewLifecycleOwner());

            // Screens taller than 500 dp also get an illustration below the empty-list message.
            if (getResources().getConfiguration().screenHeightDp > 500) {
                binding.emptyState.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.img_empty_search));
                // 24 dp is converted to pixels and truncated to an int, e.g. 48 px at a density of
                // 2.0.
                final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
                binding.emptyState.message.setCompoundDrawablePadding(padding);
            }

            return binding.getRoot();
        } else {
            final RecyclerContainerBinding containerBinding = (RecyclerContainerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.recycler_list, viewGroup, false);
            containerBinding.setLifecycleOwner(getViewLifecycleOwner());
            return containerBinding.getRoot();
        }
    }

    @Override
    public final androidx.recyclerview.selection.SelectionTracker createSelection(Bundle bundle) {
        // A null tracker leaves the list without selection.
        return getArguments() != null && getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) != 0 ? createTracker(false) : null;
    }

    @Override
    public final Bundle getLoaderArguments() {
        final Bundle bundle = new Bundle();
        if (binding != null) {
            // The search text reaches the loader as "query"; without the search layout the key is
            // absent and no text filter is applied.
            bundle.putString("query", binding.inputField.getText().toString());
        }
        return bundle;
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        String str = null;
        if (bundle != null) {
            str = bundle.getString("query");
        }

        QueryBuilder query;
        if (lastLocation != null) {
            query = DatabaseTables.CUSTOMER_LOCATIONS;
            final double latitude = lastLocation.getLatitude();
            final double longitude = lastLocation.getLongitude();

            // Each row's latitudeSin, latitudeCos, longitudeSin and longitudeCos columns are
            // combined with the device's values by the spherical law of cosines, giving the cosine
            // of the angle between them when those columns hold the sines and cosines of the row's
            // coordinates, so SQL needs no trigonometry. Larger means nearer: a row at the
            // device's own spot gives sin² + cos²·(sin² + cos²) = 1, an antipodal one −1.
            // Locale.ROOT keeps the decimal separator a dot, as SQL requires.
            query = new EntityQuery(
                ModelFinder.ensureTable(
                    query.orderBy(
                        null,
                        String.format(
                            Locale.ROOT,
                            "(%1$f*\"customerLocations\".\"latitudeSin\" + %2$f*\"customerLocations\".\"latitudeCos\" * (%3$f*\"customerLocations\".\"longitudeSin\" + %4$f*\"customerLocations\".\"longitudeCos\"))",
                            Math.sin(AppHelper.toRadians(latitude)), // latitudeSin
                            Math.cos(AppHelper.toRadians(latitude)),      // latitudeCos
                            Math.sin(AppHelper.toRadians(longitude)),     // longitudeSin
                            Math.cos(AppHelper.toRadians(longitude))     // longitudeCos
                        ),
                        2,
                        false
                    ),
                    "customerLocations"
                ),
                11
            );
        } else {
            query = DatabaseTables.CUSTOMER_LOCATIONS;
        }

        // These sort keys are added after the distance term when one exists; customer users sort
        // by customer name first.
        if (PenReminderKind.session.getCurrentUser(requireContext()).usesCustomers()) {
            query = query.orderBy(null, "customerName", 1, false)
                .orderBy(null, "governmentCode", 1, false)
                .orderBy(null, "name", 1, false);
        } else {
            query = query
                .orderBy(null, "name", 1, false)
                .orderBy(null, "governmentCode", 1, false);
        }

        // A row matches when the text occurs in the name, government code or address or, for
        // customer users, the customer name, with the conditions joined by OR.
        if (!StringUtils.isEmpty(str)) {
            SqlFilter filter = ViewUtils.createLikeFilter("customerLocations",
                "name", str, true, true);
            filter.or(ViewUtils.createLikeFilter("customerLocations",
                "governmentCode", str, true, true));

            SqlFilter field = new SqlFilter("customerLocations",
                "address");
            field.like(str, true, true);
            filter.or(field);
            if (PenReminderKind.session.getCurrentUser(requireContext()).usesCustomers()) {
                filter.or(ViewUtils.createLikeFilter("customerLocations",
                    "customerName", str, true, true));
            }

            SqlFilter[] filters = {filter};
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            // The filter is written straight into the query's where clause and argument list.
            QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
        }

        return query;
    }

    @Override
    public final void onSearch(String str) {
        restartLoader(true);
    }

    public final void requestLocation() {
        Context context = requireContext();

        // Without fine or coarse permission, the method returns silently; onResume is where access
        // is asked for.
        if (!(androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
            || androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            return;
        }

        final LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Android 9 and newer have a single location switch; older versions count location as on
        // when the network or GPS provider is enabled.
        final boolean locationEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ? locationManager.isLocationEnabled()
            : locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps");
        if (!locationEnabled) {
            return;
        }

        String provider;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and newer use the fused provider by name; older versions let Criteria
            // choose one.
            provider = "fused";
        } else {
            Criteria criteria = new Criteria();

            // The requested accuracy follows the granted permission.
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
            } else {
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            }
            // Providers that may cost the user money are excluded.
            criteria.setCostAllowed(false);
            // With true, only enabled providers are returned. Null means no provider fits.
            provider = locationManager.getBestProvider(criteria, true);
            if (provider == null) {
                return;
            }
        }

        final Location lastLocation = locationManager.getLastKnownLocation(provider);
        // a known location younger than 15 minutes is used right away
        if (lastLocation != null && lastLocation.getTime() > System.currentTimeMillis() - (1000 * 60 * 15)) {
            this.lastLocation = lastLocation;

            if (locationViewModel != null) {
                locationViewModel.viewState.setValue(lastLocation);
            }

            // Reloading applies the new distance ordering.
            restartLoader(false);
        } else {
            Executor executor;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Both branches give the main-thread executor, so the location listener runs on
                // the UI thread.
                executor = requireContext().getMainExecutor();
            } else {
                executor = androidx.core.content.ContextCompat.getMainExecutor(requireContext());
            }

            LocationReceiver locationListener = new LocationReceiver(1, this);

            // One fresh fix is delivered to the listener through the executor.
            androidx.core.location.LocationManagerCompat.getCurrentLocation(locationManager, provider, (androidx.core.os.CancellationSignal) null, executor, locationListener);
        }
    }

    @Override
    public void onResume() {
        // With either permission the location is fetched; without one, the dialog is shown again
        // on each resume while the fragment is added and its parent, if any, is added too.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
            || androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            requestLocation();
        } else if (isAdded()) {
            if (getParentFragment() == null || getParentFragment().isAdded()) {
                final com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(requireContext(), R.color.summary_card);
                builder.D(2131887690, (FontAwesomeIcon) builder.f_3);
                builder.v(2131887689);
                builder.y(2131887456, null, null);
                // The allow action is handled by DialogClickHandler with this fragment.
                builder.s(-1, 2131888888, 0, Icons.ALLOW,
                    new DialogClickHandler(3, this));
                builder.G();
            }
        }
        super.onResume();

        final androidx.recyclerview.selection.SelectionTracker tracker = this.selectionTracker;
        // A LOCATION_ID argument is preselected after super.onResume; nothing is selected without
        // both a tracker and that argument.
        final Long sourceLocationId = getLongArgument2("nl.leeo.extra.LOCATION_ID");

        if (tracker != null && sourceLocationId != null) {
            tracker.select(sourceLocationId);
        }
    }

    /** The list's item listener hands each clicked row here (see SelectionFragment). */
    @Override
    public void onItemStateChanged(int position, Object id) {
        onItemClick(position, (Long) id);
    }

    /**
     * Hands a clicked row to the host activity, then makes sure the row is selected. A Selectable
     * host must also be a SelectCustomerLocationActivity, or the cast fails.
     */
    public void onItemClick(final int position, final Long id) {
        final androidx.appcompat.app.AppCompatActivity parentActivity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        if (parentActivity instanceof Selectable && id != null) {
            // While the activity is changing the current location, the click only selects the row;
            // otherwise the activity confirms that location.
            if (((SelectCustomerLocationActivity) parentActivity).isChangingCurrent()) {
                final androidx.recyclerview.selection.SelectionTracker tracker = this.selectionTracker;
                if (tracker != null) {
                    tracker.select(id);
                }
            } else {
                ((SelectCustomerLocationActivity) parentActivity).confirmLocation(id);
            }
        }

        final androidx.recyclerview.selection.SelectionTracker tracker = this.selectionTracker;
        // Selection is skipped when the id is already selected, as it is after the branch above.
        if (tracker != null && id != null && !tracker.getSelection().contains(id)) {
            tracker.select(id);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The empty-list text depends on whether the user works with customers.
        if (PenReminderKind.session.getCurrentUser(requireContext()).usesCustomers()) {
            setEmptyTextResource(2131888590);
        } else {
            setEmptyTextResource(2131887078);
        }

        // The search view is set up only for the searchable layout.
        if (binding != null) {
            AppHelper.setupSearchView(this);
        }
    }
}
