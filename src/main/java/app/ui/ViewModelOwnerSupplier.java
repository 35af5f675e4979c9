/*
 * Produces a ViewModelStoreOwner on each invoke() from a source object fixed at construction, with
 * kind choosing how. Most kinds call the source's own invoke() and cast the result, and a few
 * return the source fragment directly. Kinds 10, 13, 15, 22 and 28 wrap another
 * ViewModelOwnerSupplier, so an owner can be resolved through a chain of these objects. Nothing is
 * cached, so each call repeats the lookup and sees the source's current state.
 */
package app.ui;

import app.ui2.ActivityDelegateProvider;
import app.ui2.BalancePigSelectionViewModelProvider;
import app.ui2.CollectGroupViewModelProvider;
import app.ui2.FragmentViewModelProvider2;
import app.ui2.FragmentViewModelProvider4;
import app.ui2.WeaningDaySummaryProvider;
import app.ui2.SamplingSummaryViewModelLookup;
import app.ui2.FragmentStoreProvider;
import app.ui2.PigColorGroupEditViewModelSupplier;
import app.ui2.EulaFragment;
import app.ui2.ActivityStoreLambda;
import app.ui2.CreateDrugViewModelLookup;
import app.ui2.ViewModelOwnerProducer;
import app.ui2.VaccinationViewModelProvider2;
import app.ui2.ViewModelStoreLookup;
import app.ui2.GroupedPigListFragment;
import app.ui2.InseminationDetailFragment;
import app.ui2.PigPagerFragment;
import app.ui2.PenListFragment;
import app.ui2.ViewModelStoreLambda;
import app.ui2.PigColorGroupViewModelLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind fixes the type source is cast to, and a mismatch throws ClassCastException. Every result is
 * cast to androidx.lifecycle.ViewModelStoreOwner.
 */
public final class ViewModelOwnerSupplier extends Lambda implements Function0 {

    /**
     * Any value outside 0 to 28, negatives included, falls through to the
     * WeaningDaySummaryProvider case.
     */
    public final int kind;
    /**
     * Its runtime type must match what kind expects; it is cast on every invoke().
     */
    public final Object source;

    public ViewModelOwnerSupplier(int i, Object obj) {
        // Arity 0 for the Kotlin Lambda base, since invoke takes no arguments.
        super(0);
        this.kind = i;
        this.source = obj;
    }

    /**
     * Each case casts source once and, for the non-fragment cases, casts the result once more; a
     * null from the inner invoke() passes both casts and is returned as null.
     */
    @Override
    public final Object invoke() {
        // The switch reads the final kind, so one instance always takes the same branch.
        switch (this.kind) {
            case 0:
                ActivityProvider activityProvider = (ActivityProvider) this.source;
                // Only an ActivityProvider whose invoke() result is a ViewModelStoreOwner passes
                // this cast; its kinds 0 to 2 return a store, creation extras and a factory, and
                // its default kind returns the fragment.
                return (androidx.lifecycle.ViewModelStoreOwner) activityProvider.invoke();
            case 1:
                FragmentLookup fragmentLookup = (FragmentLookup) this.source;
                // FragmentLookup and FragmentViewModelSupplier are likewise expected to return an
                // owner; nothing checks their results beyond this cast.
                return (androidx.lifecycle.ViewModelStoreOwner) fragmentLookup.invoke();
            case 2:
                FragmentViewModelSupplier fragmentViewModelSupplier = (FragmentViewModelSupplier) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) fragmentViewModelSupplier.invoke();
            case 3:
                ActivityDelegateProvider activityDelegateProvider = (ActivityDelegateProvider) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) activityDelegateProvider.invoke();
            case 4:
                FragmentViewModelProvider2 fragmentViewModelProvider2 = (FragmentViewModelProvider2) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) fragmentViewModelProvider2.invoke();
            case 5:
                BalancePigSelectionViewModelProvider balancePigSelectionViewModelProvider = (BalancePigSelectionViewModelProvider) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) balancePigSelectionViewModelProvider.invoke();
            case 6:
                FragmentViewModelProvider4 fragmentViewModelProvider4 = (FragmentViewModelProvider4) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) fragmentViewModelProvider4.invoke();
            case 7:
                CollectGroupViewModelProvider collectGroupViewModelProvider = (CollectGroupViewModelProvider) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) collectGroupViewModelProvider.invoke();
            case 8:
                CreateDrugViewModelLookup createDrugViewModelLookup = (CreateDrugViewModelLookup) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) createDrugViewModelLookup.invoke();
            // Kinds 9, 12, 14, 21 and 27 return the source fragment itself rather than calling
            // invoke().
            case 9:
                // The cast checks only the named class, so any subclass is accepted as well.
                return ((EulaFragment) this.source);
            case 10:
                // The catch rethrows unchanged, so this case behaves like kinds 13, 15, 22 and 28.
                ViewModelOwnerSupplier viewModelOwnerSupplier = (ViewModelOwnerSupplier) this.source;
                Object store;
                try {
                    // Example: kind 10 wrapping new ViewModelOwnerSupplier(9, eulaFragment)
                    // returns that EulaFragment; the inner supplier resolves first, and its result
                    // is cast again here.
                    store = viewModelOwnerSupplier.invoke();
                } catch (Throwable th) {
                    throw th;
                }
                return (androidx.lifecycle.ViewModelStoreOwner) store;
            case 11:
                ActivityStoreLambda activityStoreLambda = (ActivityStoreLambda) this.source;
                // ActivityStoreLambda and the other app.ui2 sources are each called once per
                // invoke(); whatever owner they yield at that moment is returned.
                return (androidx.lifecycle.ViewModelStoreOwner) activityStoreLambda.invoke();
            case 12:
                return ((GroupedPigListFragment) this.source);
            case 13:
                ViewModelOwnerSupplier viewModelOwnerSupplier2 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelOwnerSupplier2.invoke();
            case 14:
                return ((PenListFragment) this.source);
            case 15:
                ViewModelOwnerSupplier viewModelOwnerSupplier3 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelOwnerSupplier3.invoke();
            case 16:
                app.ui2.ViewModelStoreLambda viewModelStoreLambda = (app.ui2.ViewModelStoreLambda) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelStoreLambda.invoke();
            case 17:
                PigColorGroupViewModelLambda pigColorGroupViewModelLambda = (PigColorGroupViewModelLambda) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) pigColorGroupViewModelLambda.invoke();
            case 18:
                PigColorGroupEditViewModelSupplier pigColorGroupEditViewModelSupplier = (PigColorGroupEditViewModelSupplier) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) pigColorGroupEditViewModelSupplier.invoke();
            case 19:
                ViewModelOwnerProducer viewModelOwnerProducer = (ViewModelOwnerProducer) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelOwnerProducer.invoke();
            case 20:
                SamplingSummaryViewModelLookup samplingSummaryViewModelLookup = (SamplingSummaryViewModelLookup) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) samplingSummaryViewModelLookup.invoke();
            case 21:
                return ((InseminationDetailFragment) this.source);
            case 22:
                ViewModelOwnerSupplier viewModelOwnerSupplier4 = (ViewModelOwnerSupplier) this.source;
                // As with 13, 15 and 28, the inner supplier's own kind decides which owner comes
                // back.
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelOwnerSupplier4.invoke();
            case 23:
                FragmentStoreProvider fragmentStoreProvider = (FragmentStoreProvider) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) fragmentStoreProvider.invoke();
            // Kinds 23 and 24 are handled identically.
            case 24:
                FragmentStoreProvider fragmentStoreProvider2 = (FragmentStoreProvider) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) fragmentStoreProvider2.invoke();
            case 25:
                ViewModelStoreLookup viewModelStoreOwnerLambda = (ViewModelStoreLookup) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelStoreOwnerLambda.invoke();
            case 26:
                VaccinationViewModelProvider2 vaccinationViewModelProvider2 = (VaccinationViewModelProvider2) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) vaccinationViewModelProvider2.invoke();
            case 27:
                return ((PigPagerFragment) this.source);
            case 28:
                ViewModelOwnerSupplier viewModelOwnerSupplier5 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) viewModelOwnerSupplier5.invoke();
            // Also reached by any unlisted kind; a source of another type throws
            // ClassCastException here.
            default:
                WeaningDaySummaryProvider weaningDaySummaryProvider = (WeaningDaySummaryProvider) this.source;
                return (androidx.lifecycle.ViewModelStoreOwner) weaningDaySummaryProvider.invoke();
        }
    }
}
