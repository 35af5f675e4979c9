/*
 * Several unrelated computations share one R5.a_2 implementation, chosen by an integer code. The
 * constructor fixes both the code and the receiver, and each call to a() casts the receiver to the
 * type its branch expects and runs that branch. The branches include localized record lookups with
 * an empty-text fallback, navigation argument parsing, cancelling scheduled jobs and clearing a
 * work table inside a transaction, building a NavController from a NavHostFragment and its saved
 * state, and building serialization descriptors. Nothing is kept between calls, so each call
 * repeats its work.
 */
package app.model;

import ble.drugapplicator.GattConnection;
import app.db.Model;
import app.db.QueryBuilder;
import app.ui4.MultiActionLambda;
import app.ui2.WeanedSowListFragmentArgs;
import app.ui2.WeaningWeightSummaryFragmentArgs;
import app.pig2.EntityQuery;
import app.pig2.QueryHelpers;

import N2.d7_2;

import O2.Q2_2;
import O2.R2_2;
import O2.z2_2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.work.impl.WorkDatabase;

import eu.renrinex.android.fragment.WeanedSowListFragment;
import eu.renrinex.android.fragment.WeaningWeightSummaryFragment;

import io.sentry.A1_2;
import io.sentry.I2_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Runs one of several deferred actions, selected by {@code action}, on {@code receiver}.
 */
public final class ProviderDispatcher implements R5.a_2 {

    /**
     * Selects the branch in a(). Codes 0 to 17 each have their own case, and any other value,
     * including a negative one, runs the default branch.
     */
    public final int action;

    /**
     * Passed to the selected branch and cast there. A receiver of the wrong type for the code
     * throws ClassCastException when a() runs, not at construction.
     */
    public final Object receiver;

    public ProviderDispatcher(int action, Object receiver) {
        this.action = action;
        this.receiver = receiver;
    }

    /**
     * Returns the branch's result. That is a looked-up or built object, the shared D5.w_2.a value
     * for branches run only for their effect, or null for code 10.
     */
    @Override
    public final Object a() {
        D5.w_2 unitValue = D5.w_2.a;
        Object ob = this.receiver;
        switch (this.action) {
            // Looks up the feedTranslations rows whose feedId equals the record's id, then lets
            // QueryHelpers.localizedOrder pick one for the default locale.
            case 0: {
                Model feedItemRecord = (FeedItemRecord) ob;
                QueryBuilder queryBuilder = new QueryBuilder();
                queryBuilder.addWhere("feedId=?", feedItemRecord.getId());
                queryBuilder.setTable("feedTranslations");
                EntityQuery translations = new EntityQuery(queryBuilder, 24);
                Locale locale = Locale.getDefault();
                Model translation = (FeedTranslationRecord) QueryHelpers.localizedOrder(translations, locale);
                // When no row comes back, an unsaved record with empty name and description is
                // returned, so this branch never yields null.
                if (translation == null) {
                    translation = new FeedTranslationRecord();
                    translation.setValue("", "name");
                    translation.setValue("", "description");
                }
                return translation;
            }
            case 1: {
                // Same fallback as code 0, but the candidate rows come from the farm record's own
                // translations query.
                EntityQuery translations = ((FarmRecord) ob).getTranslations();
                Locale locale = Locale.getDefault();
                Model translation = (ObservationFlagsRecord) QueryHelpers.localizedOrder(translations, locale);
                if (translation == null) {
                    translation = new ObservationFlagsRecord();
                    translation.setValue("", "name");
                    translation.setValue("", "description");
                }
                return translation;
            }
            case 2:
                return S5.s_2.e((Object[]) ob);
            case 3: {
                WeanedSowListFragmentArgs weanedSowListFragmentArgs = WeanedSowListFragmentArgs.fromBundle(((WeanedSowListFragment) ob).Y0());
                return weanedSowListFragmentArgs;
            }
            case 4:
                return WeaningWeightSummaryFragmentArgs.fromBundle(((WeaningWeightSummaryFragment) ob).Y0());
            case 5:
                S1.b_2.a((J1.q_2) ob);
                return unitValue;
            case 6: {
                // Job cancellation runs only on SDK 23 or newer. On older SDKs execution goes
                // straight to the table clearing below.
                int sdkInt = Build.VERSION.SDK_INT;
                J1.u_2 workManager = (J1.u_2) ob;
                if (sdkInt >= 23) {
                    String schedulerTag = M1.d_2.V;
                    Context context = workManager.a;
                    // On SDK 34 and above, M1.a_2.b(context).cancelAll() also runs, before the
                    // per-job loop.
                    if (sdkInt >= 34) {
                        M1.a_2.b(context).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    // Every job that M1.d_2.f reports for this scheduler is passed by id to
                    // M1.d_2.b. A null or empty list leaves nothing to do.
                    ArrayList jobs = M1.d_2.f(context, jobScheduler);
                    if (jobs != null && !jobs.isEmpty()) {
                        for (JobInfo info : (ArrayList<JobInfo>) jobs) {
                            M1.d_2.b(jobScheduler, info.getId());
                        }
                    }
                }
                WorkDatabase workDatabase = workManager.c;
                R1.u_2 workSpecDao = workDatabase.u();
                // The span exists only when A1_2.c() returns non-null. Every later use of it is
                // null-checked, so the database work runs the same with or without one.
                io.sentry.g0_2 parentSpan = A1_2.c();
                io.sentry.g0_2 span;
                if (parentSpan != null) {
                    span = parentSpan.v("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
                } else {
                    span = null;
                }
                WorkDatabase database = workSpecDao.a;
                // database.b() runs before the statement is acquired. The statement then runs
                // between c() and p(), and k() sits in a finally block so it executes whether or
                // not w() or p() throws.
                database.b();
                A4.e statementHolder = workSpecDao.m;
                u1.f_2 statement = statementHolder.a();
                try {
                    database.c();
                    try {
                        statement.w();
                        database.p();
                        // OK is recorded only after both w() and p() return normally. On an
                        // exception, x() still runs on the span, but without that status.
                        if (span != null) {
                            span.a(I2_2.OK);
                        }
                    } finally {
                        database.k();
                        if (span != null) {
                            span.x();
                        }
                    }
                } finally {
                    // The outer finally hands the statement back to its holder even when c()
                    // throws before the statement runs.
                    statementHolder.k(statement);
                }
                // Runs only after the statement and its finally blocks complete without an
                // exception. An exception above skips it.
                J1.k_2.b(workManager.b, workDatabase, workManager.e);
                return unitValue;
            }
            case 7:
                // Identity branch: the receiver itself is the result.
                return ob;
            case 8:
                ((a0.c_2) ob).n = null;
                return unitValue;
            case 9:
                return androidx.lifecycle.W_2.d((androidx.lifecycle.i0_2) ob);
            case 10:
                ((g.m_2) ob).reportFullyDrawn();
                // The only branch that returns null rather than the unit value after a side
                // effect.
                return null;
            case 11:
                ((GattConnection) ob).disconnect();
                return unitValue;
            // Two preconditions are checked in order. If entryState.i is false, the second message
            // is thrown. If the lifecycle state is DESTROYED, the first message is thrown. Only
            // then is an i1.c_2 obtained through U3.a_2.d with the factory from entryState.m, and
            // its field b returned.
            case 12: {
                i1.d_2 entryState = ((f1.l_2) ob).X;
                if (entryState.i) {
                    androidx.lifecycle.r_2 currentState = entryState.j.c;
                    androidx.lifecycle.r_2 destroyedState = androidx.lifecycle.r_2.DESTROYED;
                    if (currentState == destroyedState) {
                        throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    }
                    androidx.lifecycle.f0_2 factory = (androidx.lifecycle.f0_2) entryState.m.getValue();
                    return ((i1.c_2) U3.a_2.d(entryState.a, factory).a(S5.q_2.a(i1.c_2.class))).b;
                } else {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
            }
            case 13: {
                NavHostFragment navHostFragment = (NavHostFragment) ob;
                Context attachedContext = navHostFragment.i0();
                // The fragment must have a context from i0(). Without one, this branch ends at the
                // exception after this block.
                if (attachedContext != null) {
                    f1.B_2 navController = new f1.B_2(attachedContext);
                    i1.h controllerImpl = navController.b;
                    controllerImpl.getClass();
                    // When the fragment is not already m, the observer q is passed to f() on the
                    // previous owner's lifecycle, if there is one. The fragment is then stored as
                    // m and the observer is passed to its F0.a().
                    if (!navHostFragment.equals(controllerImpl.m)) {
                        androidx.lifecycle.w_2 lifecycleOwner = controllerImpl.m;
                        h1.d_2 lifecycleObserver = controllerImpl.q;
                        if (lifecycleOwner != null) {
                            androidx.lifecycle.y lifecycle = lifecycleOwner.a0();
                            if (lifecycle != null) {
                                lifecycle.f(lifecycleObserver);
                            }
                        }
                        controllerImpl.m = navHostFragment;
                        navHostFragment.F0.a(lifecycleObserver);
                    }
                    androidx.lifecycle.h0_2 viewModelStore = navHostFragment.U();
                    // The view-model store may change only while f is empty, and replacing it once
                    // f holds entries throws. The store is therefore set here, before any graph is
                    // set further down.
                    if (!S5.i_2.a(controllerImpl.n, d7_2.a(viewModelStore))) {
                        if (!controllerImpl.f.isEmpty()) {
                            throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                        }
                        controllerImpl.n = d7_2.a(viewModelStore);
                    }
                    f1.P_2 navigatorProvider = controllerImpl.r;
                    // Two navigators are registered on r. Both are built from the fragment's Z0()
                    // context and h0() manager, and the second also gets a container id.
                    navigatorProvider.a(new h1.c_2(navHostFragment.Z0(), navHostFragment.h0()));
                    Context context = navHostFragment.Z0();
                    V0.T_2 childFragmentManager = navHostFragment.h0();
                    int containerId = navHostFragment.m0;
                    // A container id of 0 or -1 counts as unset and is replaced by a fixed
                    // resource id.
                    if (containerId == 0 || containerId == -1) {
                        containerId = 2131297627;
                    }
                    navigatorProvider.a(new h1.g_2(context, childFragmentManager, containerId));
                    // Saved controller state is read from the registry under the fragment's key.
                    // When it is present, each piece below is copied onto the controller before
                    // any graph is set.
                    Bundle savedState = ((io.sentry.internal.debugmeta.c_2) navHostFragment.J0.S_3)
                            .e("android-support-nav:fragment:navControllerState");
                    if (savedState != null) {

                        // The class loader is set first so that nested bundles read below can be
                        // unmarshalled with the app's classes.
                        savedState.setClassLoader(attachedContext.getClassLoader());
                        Bundle navigatorState;
                        // A key that is present but holds null throws via R2_2.a, while a missing
                        // key just leaves d null. The same guard protects each array read below.
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState");
                            if (navigatorState == null) {
                                R2_2.a("android-support-nav:controller:navigatorState");
                                throw null;
                            }
                        } else {
                            navigatorState = null;
                        }
                        controllerImpl.d = navigatorState;
                        controllerImpl.e = savedState.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) Q2_2.b("android-support-nav:controller:backStack", savedState).toArray(new Bundle[0]) : null;
                        LinkedHashMap backStackStates = controllerImpl.l;
                        // Any existing entries in l are dropped before the saved ones are added.
                        backStackStates.clear();
                        // Destination ids and back-stack ids are paired by position, and both keys
                        // must be present. An empty-string id is stored as null. For example,
                        // destIds [5, 9] with ids ["a", ""] put 5→"a" and 9→null into k.
                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                            int[] destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                            if (destIds == null) {
                                R2_2.a("android-support-nav:controller:backStackDestIds");
                                throw null;
                            }
                            List stringArrayList = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                            if (stringArrayList == null) {
                                R2_2.a("android-support-nav:controller:backStackIds");
                                throw null;
                            }
                            int index = 0;
                            for (int destId : destIds) {
                                int next = index + 1;
                                controllerImpl.k.put(Integer.valueOf(destId), !S5.i_2.a(stringArrayList.get(index), "") ? (String) stringArrayList.get(index) : null);
                                index = next;
                            }
                        }
                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            Iterable stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                            if (stateIds == null) {
                                R2_2.a("android-support-nav:controller:backStackStates");
                                throw null;
                            }
                            // Each listed id is looked up under the prefixed key, and ids without
                            // a stored list are skipped. For the others, an E5.h is filled by
                            // addLast with one f1.m_2 per bundle, in saved order.
                            for (String str : (Iterable<String>) stateIds) {
                                String str2 = "android-support-nav:controller:backStackStates:" + str;
                                if (savedState.containsKey(str2)) {
                                    List listB = Q2_2.b("android-support-nav:controller:backStackStates:" + str, savedState);
                                    E5.h entryStates = new E5.h(listB.size());
                                    for (Bundle bundle : (List<Bundle>) listB) {
                                        entryStates.addLast(new f1.m_2(bundle));
                                    }
                                    backStackStates.put(str, entryStates);
                                }
                            }
                        }
                        // Reading the flag twice with opposite defaults tells a missing key apart
                        // from a stored false. A missing key reads false and then true, so the
                        // value becomes null and e ends up false. A stored true or false is used
                        // as it is.
                        Boolean deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                        if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            deepLinkHandled = null;
                        }
                        navController.e = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                    }
                    ((io.sentry.internal.debugmeta.c_2) navHostFragment.J0.S_3)
                            .x("android-support-nav:fragment:navControllerState", new V0.F_2(2, navController));
                    // The graph id saved under its own key overrides Q0. As with the controller
                    // state above, a provider for that key is registered with x() right after the
                    // saved value is read.
                    BaseBundle graphIdState = ((io.sentry.internal.debugmeta.c_2) navHostFragment.J0.S_3)
                            .e("android-support-nav:fragment:graphId");
                    if (graphIdState != null) {
                        navHostFragment.Q0 = graphIdState.getInt("android-support-nav:fragment:graphId");
                    }
                    ((io.sentry.internal.debugmeta.c_2) navHostFragment.J0.S_3)
                            .x("android-support-nav:fragment:graphId", new V0.F_2(3, navHostFragment));
                    // A non-zero Q0 is passed to g(). Otherwise the id and start-destination
                    // arguments come from the fragment's arguments bundle V, and nothing is set
                    // when that id is 0 or V is null.
                    int graphId = navHostFragment.Q0;
                    if (graphId != 0) {
                        navController.g(graphId);
                    } else {
                        Bundle bundle2 = navHostFragment.V;
                        int i3 = bundle2 != null ? bundle2.getInt("android-support-nav:fragment:graphId") : 0;
                        Bundle bundle3 = bundle2 != null ? bundle2.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                        if (i3 != 0) {
                            controllerImpl.s(((f1.C_2) navController.h.getValue()).b(i3), bundle3);
                        }
                    }
                    // The controller is returned whether or not a graph was set.
                    return navController;
                }
                throw new IllegalStateException("NavController cannot be created before the fragment is attached");
            }
            case 14: {
                String str = (String) ob;
                // Builds an f1.v_2 from the string, with both remaining arguments null.
                return new f1.v_2(str, null, null);
            }
            case 15: {
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no type
                // parameters, using MultiActionLambda action 7 on the serializer, and pairs it
                // with the serializer's class a.
                n6.c_2 kind = n6.c_2.b;
                n6.g_2[] typeParameters = new n6.g_2[0];
                l6.d_2 serializer = (l6.d_2) ob;
                n6.h descriptor = z2_2.a("kotlinx.serialization.Polymorphic", kind, typeParameters, new MultiActionLambda(7, serializer));
                S5.e baseClass = serializer.a;
                return new n6.b_2(descriptor, baseClass);
            }
            case 16: {
                n6.h serialDescriptor = (n6.h) ob;
                // Passes the descriptor together with its own field j to p6.Q_2.d.
                return p6.Q_2.d(serialDescriptor, serialDescriptor.j);
            }
            case 17: {
                // Uses the same builder as code 15, but named kotlin.Unit, with kind n6.j_2.e and
                // MultiActionLambda action 10 on the receiver.
                n6.j_2 kind = n6.j_2.e;
                n6.g_2[] typeParameters = new n6.g_2[0];
                p6.P_2 unitSerializer = (p6.P_2) ob;
                return z2_2.a("kotlin.Unit", kind, typeParameters, new MultiActionLambda(10, unitSerializer));
            }
            // Every action code outside 0 to 17 lands here, so the receiver must be an s1.d_2. An
            // s1.a_2 wrapping it is passed to a() on the result of its a0().
            default: {
                s1.d_2 owner = (s1.d_2) ob;
                owner.a0().a(new s1.a_2(owner));
                return unitValue;
            }
        }
    }
}
