package helpers;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import app.pigs.BaseContextViewModel;

/**
 * One screen of a step-by-step registration flow (birth, weaning, weighing). A step is named by
 * its screen class (or alternative screen classes); its destination is the one of the nav graph
 * that shows that screen. The steps of a flow are chained through next.
 */
public final class FlowStep {
    public final Class<?>[] screens;
    /** Met: the step is passed over. Null: the step always asks for input. */
    public final StepCondition condition;
    public FlowStep next;
    /** Whether the current destination is this step (set by AppHelper.getFlowEntry). */
    public boolean available;
    public BaseContextViewModel model;

    public FlowStep(StepCondition condition, Class<?>... screens) {
        this.condition = condition;
        this.screens = screens;
    }

    /** Chains the steps in the given order and binds them to the flow's view model; returns the first. */
    public static FlowStep chain(BaseContextViewModel model, FlowStep... steps) {
        for (int i = 0; i < steps.length; i++) {
            steps[i].model = model;
            steps[i].next = i + 1 < steps.length ? steps[i + 1] : null;
        }
        return steps[0];
    }

    /** The last step of the flow: after it the record is complete. */
    public boolean isComplete() {
        return next == null;
    }

    /** True when no following step still asks for input. */
    public boolean isLast() {
        return nextOpen() == null;
    }

    public boolean isLastStep() {
        return isLast();
    }

    /** Whether this step asks for input now. */
    public boolean isOpen() {
        return condition == null || !condition.isMet(model);
    }

    /** The first following step that asks for input, or null. */
    public FlowStep nextOpen() {
        FlowStep step = next;
        while (step != null && !step.isOpen()) {
            step = step.next;
        }
        return step;
    }

    /** Whether the destination shows this step's screen. */
    public boolean matches(NavDestination destination) {
        String className = classNameOf(destination);
        if (className == null) {
            return false;
        }
        for (Class<?> screen : screens) {
            if (screen.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** The id of the graph's destination showing this step's screen, 0 when the graph has none. */
    public int destinationIn(NavGraph graph) {
        for (NavDestination destination : graph) {
            if (destination instanceof NavGraph) {
                int id = destinationIn((NavGraph) destination);
                if (id != 0) {
                    return id;
                }
            } else if (matches(destination)) {
                return destination.getId();
            }
        }
        return 0;
    }

    private static String classNameOf(NavDestination destination) {
        if (destination instanceof FragmentNavigator.Destination) {
            return ((FragmentNavigator.Destination) destination).getClassName();
        }
        if (destination instanceof DialogFragmentNavigator.Destination) {
            return ((DialogFragmentNavigator.Destination) destination).getClassName();
        }
        return null;
    }
}
