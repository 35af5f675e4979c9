/*
 * Reacts to fragment back-stack changes for four activities, with actionId choosing which one: 0
 * is the fat thickness screen, 1 old feed registration, 2 the work list, and any other value
 * prepare birth. On each change, onBackStackChanged casts host to the activity for its id and
 * looks up the fragment found by the fixed id 2131297188. The first three cases refresh that
 * activity's header from the fragment; the feed case first clears the feeder or feed selection.
 * The prepare-birth case clears the entity of two detail view models, then shows the setup
 * message.
 */
package app.ui4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.ViewModelProvider;
import app.pigs.PigDetailViewModel;
import app.pigs.PigDetailViewModel3;
import app.ui2.BindingFragment;
import app.ui2.FeederListFragment;
import app.ui2.OldFeedRegistrationFragment;
import app.ui2.PenListFragment;

import eu.renrinex.android.FatThicknessActivity;
import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.WorkListActivity;
import eu.renrinex.android.activity.PrepareBirthActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * host must be an instance of the activity that matches actionId, or the cast in
 * onBackStackChanged throws ClassCastException.
 */
public final class ActivityActionListener implements FragmentManager.OnBackStackChangedListener {
    public final int actionId;
    public final BaseActivity host;

    public ActivityActionListener(BaseActivity baseActivity, int kind) {
        this.actionId = kind;
        this.host = baseActivity;
    }

    private final void fatThicknessChangeStarted(Fragment fragment, boolean pop) {
    }

    private final void fatThicknessChangeCommitted(Fragment fragment, boolean pop) {
    }

    private final void feedRegistrationChangeStarted(Fragment fragment, boolean pop) {
    }

    private final void feedRegistrationChangeCommitted(Fragment fragment, boolean pop) {
    }

    private final void workListChangeStarted(Fragment fragment, boolean pop) {
    }

    private final void workListChangeCommitted(Fragment fragment, boolean pop) {
    }

    private final void prepareBirthChangeStarted(Fragment fragment, boolean pop) {
    }

    private final void prepareBirthChangeCommitted(Fragment fragment, boolean pop) {
    }

    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        int kind = this.actionId;
    }

    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        int kind = this.actionId;
    }

    @Override
    public final void onBackStackChanged() {
        // Ids 0, 1 and 2 get their own case; every other value, negative ones included, falls to
        // the prepare-birth branch, so a new kind needs its own case above default.
        switch (this.actionId) {
            case 0: {
                BaseActivity host = this.host;
                FatThicknessActivity fatThicknessActivity = (FatThicknessActivity) host;
                fatThicknessActivity.updateHeaderForFragment(fatThicknessActivity.getSupportFragmentManager().findFragmentById(2131297188));
                return;
            }
            case 1: {
                BaseActivity host = this.host;
                OldFeedRegistrationActivity oldFeedRegistrationActivity = (OldFeedRegistrationActivity) host;
                Fragment fragment = oldFeedRegistrationActivity.getSupportFragmentManager().findFragmentById(2131297188);
                // Returning to a feeder or pen list clears the chosen feeder, and returning to the
                // registration fragment clears the chosen feed. Any other fragment, or none,
                // clears neither. The header is updated in every case, even when fragment is null.
                if (!(fragment instanceof FeederListFragment) && !(fragment instanceof PenListFragment)) {
                    if (fragment instanceof OldFeedRegistrationFragment) {
                        oldFeedRegistrationActivity.feed = null;
                    }
                } else {
                    oldFeedRegistrationActivity.feeder = null;
                }
                oldFeedRegistrationActivity.updateHeader(fragment);
                return;
            }
            case 2: {
                BaseActivity host = this.host;
                WorkListActivity workListActivity = (WorkListActivity) host;
                // The true flag is passed on each back-stack change; its effect lies inside
                // updateHeader.
                workListActivity.updateHeader(workListActivity.getSupportFragmentManager().findFragmentById(2131297188), true);
                return;
            }
            default: {
                BaseActivity host = this.host;
                PrepareBirthActivity prepareBirthActivity = (PrepareBirthActivity) host;
                // Acts only when the back stack is empty and the fragment found by that id is a
                // BindingFragment; otherwise it returns with nothing reset.
                if (prepareBirthActivity.getSupportFragmentManager().getBackStackEntryCount() != 0 || !(prepareBirthActivity.getSupportFragmentManager().findFragmentById(2131297188) instanceof BindingFragment)) {
                    return;
                }
                ViewModelStore store = prepareBirthActivity.getViewModelStore();
                ViewModelProvider.Factory factory = prepareBirthActivity.getDefaultViewModelProviderFactory();
                CreationExtras extras = prepareBirthActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(store, "store");
                Intrinsics.checkNotNullParameter(factory, "factory");
                // The provider wraps the activity's own store, so get returns the instance already
                // held under a key and creates one only when the key is absent.
                ViewModelProvider shared = new ViewModelProvider(store, factory, extras);
                // Default prefix plus the qualified class name is the same key that
                // ViewModelProvider.get(Class) uses, so this reaches the instance a plain get by
                // class would return.
                String keyPrefix = "androidx.lifecycle.ViewModelProvider.DefaultKey:";
                KClass detailClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
                String detailName = detailClass.getQualifiedName();
                // Only local or anonymous classes have no qualified name, so this throw guards the
                // key building.
                if (detailName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                ((PigDetailViewModel) shared.get(keyPrefix.concat(detailName), detailClass)).setEntity(null);
                KClass otherDetailClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class);
                String otherDetailName = otherDetailClass.getQualifiedName();
                if (otherDetailName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                ((PigDetailViewModel3) shared.get(keyPrefix.concat(otherDetailName), otherDetailClass)).setEntity(null);
                // Shown only after both view models have had their entity cleared.
                prepareBirthActivity.showSetupMessage();
                return;
            }
        }
    }
}
