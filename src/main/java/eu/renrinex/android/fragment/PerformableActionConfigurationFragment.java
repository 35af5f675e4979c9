/*
 * Hosts the configuration screen of the current action from BarnPenViewModel. The action's
 * getPriority value picks the mode. Zero means one configuration fragment, made by createSpec and
 * placed in a child container. Any other value is used as the navigation graph of a
 * NavHostFragment. onCreateView chooses the layout and onViewCreated fills it, so both must read
 * the same action.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import app.actions.ActionDefinition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import app.ui2.SyncAwareFragment;

import app.farm.util.JsonHelpers;

import app.pigs.BarnPenViewModel;
import eu.renrinex.android.R;

public class PerformableActionConfigurationFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionDefinition barn = ((BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class))).getBarn();
        // This test is repeated in onViewCreated, and each layout holds the container that branch
        // looks up.
        if (barn.getPriority() == 0) {
            return inflater.inflate(2131493044, container, false);
        }

        return inflater.inflate(2131493371, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ActionDefinition barn = ((BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class))).getBarn();

        if (barn.getPriority() == 0) {
            // The configuration fragment is added only when none is there. After recreation, the
            // restored child fragment is kept rather than added a second time.
            if (getChildFragmentManager().findFragmentById(2131297188) == null) {
                Fragment configFragment = barn.createSpec();
                // A null from createSpec means the action has neither a graph nor a fragment. The
                // error is reported and the container stays empty.
                if (configFragment == null) {
                    Exception exception = new IllegalStateException("PerformableAction has no configuration graph nor a fragment");
                    JsonHelpers.reportException(exception.fillInStackTrace(), true);
                    return;
                }
                showTopBarOverlay(2131297188, configFragment, null, 1);
                return;
            }
        } else {
            NavController navTag = ((androidx.navigation.fragment.NavHostFragment) getChildFragmentManager().findFragmentById(R.id.navTag)).getNavController();
            // The graph is set only while there is no current destination, so a NavController
            // restored after recreation keeps its place.
            if (navTag.getCurrentDestination() == null) {
                navTag.setGraph(barn.getPriority());
            }
        }
    }
}
