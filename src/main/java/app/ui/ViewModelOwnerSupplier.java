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
import app.ui2.ViewModelStoreOwnerLambda;
import app.ui2.GroupedPigListFragment;
import app.ui2.InseminationDetailFragment;
import app.ui2.PigPagerFragment;
import app.ui2.PenListFragment;
import app.ui2.ViewModelStoreLambda;
import app.ui2.PigColorGroupViewModelLambda;

/**
 * kind fixes the type source is cast to, and a mismatch throws ClassCastException. Every result is
 * cast to androidx.lifecycle.i0_2.
 */
public final class ViewModelOwnerSupplier extends S5.j_2 implements R5.a_2 {

    public final int kind;
    public final Object source;

    public ViewModelOwnerSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ActivityProvider activityProvider = (ActivityProvider) this.source;
                // This holds only when the ActivityProvider's kind yields an i0_2. Its kinds 0 and
                // 2 return a store and a factory.
                return (androidx.lifecycle.i0_2) activityProvider.a();
            case 1:
                FragmentLookup fragmentLookup = (FragmentLookup) this.source;
                return (androidx.lifecycle.i0_2) fragmentLookup.a();
            case 2:
                FragmentViewModelSupplier fragmentViewModelSupplier = (FragmentViewModelSupplier) this.source;
                return (androidx.lifecycle.i0_2) fragmentViewModelSupplier.a();
            case 3:
                ActivityDelegateProvider activityDelegateProvider = (ActivityDelegateProvider) this.source;
                return (androidx.lifecycle.i0_2) activityDelegateProvider.a();
            case 4:
                FragmentViewModelProvider2 fragmentViewModelProvider2 = (FragmentViewModelProvider2) this.source;
                return (androidx.lifecycle.i0_2) fragmentViewModelProvider2.a();
            case 5:
                BalancePigSelectionViewModelProvider balancePigSelectionViewModelProvider = (BalancePigSelectionViewModelProvider) this.source;
                return (androidx.lifecycle.i0_2) balancePigSelectionViewModelProvider.a();
            case 6:
                FragmentViewModelProvider4 fragmentViewModelProvider4 = (FragmentViewModelProvider4) this.source;
                return (androidx.lifecycle.i0_2) fragmentViewModelProvider4.a();
            case 7:
                CollectGroupViewModelProvider collectGroupViewModelProvider = (CollectGroupViewModelProvider) this.source;
                return (androidx.lifecycle.i0_2) collectGroupViewModelProvider.a();
            case 8:
                CreateDrugViewModelLookup createDrugViewModelLookup = (CreateDrugViewModelLookup) this.source;
                return (androidx.lifecycle.i0_2) createDrugViewModelLookup.a();
            // Kinds 9, 12, 14, 21 and 27 return the source fragment itself rather than calling
            // a().
            case 9:
                return ((EulaFragment) this.source);
            // The catch rethrows unchanged, so this behaves like kinds 13, 15, 22 and 28.
            case 10:
                // Chained suppliers recurse. A chain that leads back to itself ends in
                // StackOverflowError.
                ViewModelOwnerSupplier viewModelOwnerSupplier = (ViewModelOwnerSupplier) this.source;
                Object store;
                try {
                    store = viewModelOwnerSupplier.a();
                } catch (Throwable th) {
                    throw th;
                }
                return (androidx.lifecycle.i0_2) store;
            case 11:
                ActivityStoreLambda activityStoreLambda = (ActivityStoreLambda) this.source;
                return (androidx.lifecycle.i0_2) activityStoreLambda.a();
            case 12:
                return ((GroupedPigListFragment) this.source);
            case 13:
                ViewModelOwnerSupplier viewModelOwnerSupplier2 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.i0_2) viewModelOwnerSupplier2.a();
            case 14:
                return ((PenListFragment) this.source);
            case 15:
                ViewModelOwnerSupplier viewModelOwnerSupplier3 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.i0_2) viewModelOwnerSupplier3.a();
            case 16:
                ViewModelStoreLambda viewModelStoreLambda = (ViewModelStoreLambda) this.source;
                return (androidx.lifecycle.i0_2) viewModelStoreLambda.a();
            case 17:
                PigColorGroupViewModelLambda pigColorGroupViewModelLambda = (PigColorGroupViewModelLambda) this.source;
                return (androidx.lifecycle.i0_2) pigColorGroupViewModelLambda.a();
            case 18:
                PigColorGroupEditViewModelSupplier pigColorGroupEditViewModelSupplier = (PigColorGroupEditViewModelSupplier) this.source;
                return (androidx.lifecycle.i0_2) pigColorGroupEditViewModelSupplier.a();
            case 19:
                ViewModelOwnerProducer viewModelOwnerProducer = (ViewModelOwnerProducer) this.source;
                return (androidx.lifecycle.i0_2) viewModelOwnerProducer.a();
            case 20:
                SamplingSummaryViewModelLookup samplingSummaryViewModelLookup = (SamplingSummaryViewModelLookup) this.source;
                return (androidx.lifecycle.i0_2) samplingSummaryViewModelLookup.a();
            case 21:
                return ((InseminationDetailFragment) this.source);
            case 22:
                ViewModelOwnerSupplier viewModelOwnerSupplier4 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.i0_2) viewModelOwnerSupplier4.a();
            case 23:
                FragmentStoreProvider fragmentStoreProvider = (FragmentStoreProvider) this.source;
                return (androidx.lifecycle.i0_2) fragmentStoreProvider.a();
            case 24:
                FragmentStoreProvider fragmentStoreProvider2 = (FragmentStoreProvider) this.source;
                return (androidx.lifecycle.i0_2) fragmentStoreProvider2.a();
            case 25:
                ViewModelStoreOwnerLambda viewModelStoreOwnerLambda = (ViewModelStoreOwnerLambda) this.source;
                return (androidx.lifecycle.i0_2) viewModelStoreOwnerLambda.a();
            case 26:
                VaccinationViewModelProvider2 vaccinationViewModelProvider2 = (VaccinationViewModelProvider2) this.source;
                return (androidx.lifecycle.i0_2) vaccinationViewModelProvider2.a();
            case 27:
                return ((PigPagerFragment) this.source);
            case 28:
                ViewModelOwnerSupplier viewModelOwnerSupplier5 = (ViewModelOwnerSupplier) this.source;
                return (androidx.lifecycle.i0_2) viewModelOwnerSupplier5.a();
            // Every unlisted kind, including negative ones, lands here.
            default:
                WeaningDaySummaryProvider weaningDaySummaryProvider = (WeaningDaySummaryProvider) this.source;
                return (androidx.lifecycle.i0_2) weaningDaySummaryProvider.a();
        }
    }
}
