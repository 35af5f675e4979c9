/*
 * Hosts the move-to-pen flow inside a NavHostFragment. When a pen id extra is given, it starts the
 * short graph with that pen as the start argument. Otherwise it starts the full graph and puts the
 * title and button labels into the activity-scoped LabelViewModel. getFragmentArguments,
 * getTitleText and getButtonText are non-final hooks that let subclasses change the start
 * arguments and labels. The host is added only when the container is empty, so after recreation
 * the restored host and its back stack are kept.
 */
package eu.renrinex.android.activity;

import app.ui2.MoveToPenFragmentArgs;

import kotlin.reflect.KClass;



import androidx.lifecycle.viewmodel.CreationExtras;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import eu.renrinex.android.R;

import java.util.HashMap;

import app.ui4.BaseActivity;
import app.ui4.LiveDataHub;

import app.pigs.LabelViewModel;


public class MoveToPenActivity extends BaseActivity {
    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * Null means the full graph starts without start destination arguments.
     */
    public Bundle getFragmentArguments() {
        return null;
    }

    public CharSequence getTitleText() {
        return getText(R.string.move_pigs_to_opening_hint);
    }

    /**
     * A null or false flag gives the plain control-event label; only TRUE selects the notes
     * variant.
     */
    public CharSequence getButtonText(Boolean showNotes) {
        int text = R.string.action_control_event;
        if (showNotes != null && showNotes.booleanValue()) {
            text = R.string.action_control_event_notes;
        }
        return getText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        androidx.fragment.app.Fragment navHost;
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_pig_move_to_pen);
        setWindowBackground();
        setContentView(R.layout.container);
        // After recreation the FragmentManager has already restored the host here, and adding
        // another would stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Long longIntentExtra = getLongIntentExtra("nl.leeo.extra.PEN_ID");
            if (longIntentExtra == null) {
                Bundle fragmentArguments = getFragmentArguments();
                Bundle bundle = new Bundle();
                // These are the argument keys NavHostFragment reads for its graph resource and its
                // start destination arguments.
                bundle.putInt("android-support-nav:fragment:graphId", R.navigation.nav_move_to_pen);
                if (fragmentArguments != null)
                    bundle.putBundle("android-support-nav:fragment:startDestinationArgs", fragmentArguments);
                navHost = new NavHostFragment();
                navHost.setArguments(bundle);
                ViewModelStore store = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                CreationExtras extras = getDefaultViewModelCreationExtras();
                // The provider is built on this activity's own store, so the LabelViewModel is
                // scoped to the activity rather than to any fragment.
                ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // Same key as the default ViewModelProvider lookup
                LabelViewModel labelViewModel = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                labelViewModel.setFirstLabel(getTitleText());
                // The notes state value may be null; getButtonText treats null like false.
                labelViewModel.setSecondLabel(getButtonText(LiveDataHub.notesState.getSafeLifecycle().getValue()));
            } else {
                HashMap map = new HashMap<>();
                // "penId" is the argument name MoveToPenFragmentArgs turns into the start
                // destination bundle for the short graph.
                map.put("penId", longIntentExtra);
                Bundle bundle2 = new MoveToPenFragmentArgs(map).toBundle();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("android-support-nav:fragment:graphId", R.navigation.nav_move_to_pen_short);
                bundle3.putBundle("android-support-nav:fragment:startDestinationArgs", bundle2);
                navHost = new NavHostFragment();
                navHost.setArguments(bundle3);
            }
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, navHost, null);
            // As the primary navigation fragment, the host gets first claim on back presses for
            // its own back stack.
            transaction.setPrimaryNavigationFragment(navHost);
            transaction.commit();
        }
    }
}
