/*
 * Adapts four callbacks of the filterable pen-list screen to one Kotlin Function1. kind chooses
 * the branch, and the argument is cast to the type that branch expects. Kind 2 and any unmatched
 * kind push the view model's query into the child pen list. Kind 1 handles a back press, and kind
 * 0 turns a feeder id into its record and selects it. Every branch returns Unit.INSTANCE.
 */
package app.ui2;

import app.db.Model;
import app.db.ModelFinder;
import app.model.FeederRecord;
import app.pig2.DatabaseTables;
import kotlin.Unit;
import eu.renrinex.android.fragment.FeedRegistrationFilterablePenListFragment;

public final class FilterablePenListHandler implements kotlin.jvm.functions.Function1
{
    /**
     * Chooses the branch in invoke. It is fixed for the life of the handler.
     */
    public final int kind;
    public final FeedRegistrationFilterablePenListFragment fragment;

    public FilterablePenListHandler(FeedRegistrationFilterablePenListFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0)
    {
        // Kind 2 and the code after the switch both find the child pen list by the same id and set
        // its query from the view model. They differ only in the type the argument is cast to:
        // Boolean for kind 2 and Integer otherwise.
        switch (kind) {
            case 2: {
                final Boolean value = (Boolean) p0;
                FeedRegistrationFilterablePenListFragment f = fragment;
                final PenListFragment fragment = (PenListFragment) f.getChildFragmentManager().findFragmentById(2131297188);
                fragment.setQuery(f.getViewModel().getQuery());
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.activity.OnBackPressedCallback addCallback = (androidx.activity.OnBackPressedCallback) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
                FeedRegistrationFilterablePenListFragment f = fragment;
                f.getViewModel().isLoading.setValue(Boolean.FALSE);
                // Loading is cleared and this handler disabled before the back press is passed to
                // the activity.
                addCallback.setEnabled(false);
                f.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }
            case 0: {
                final Long l = (Long) p0;
                final ModelFinder feeders = DatabaseTables.FEEDERS;
                // A null id, or an id with no feeder row, throws NullPointerException through the
                // Kotlin intrinsics before selectPen is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNull(l);
                final Model found = feeders.findById(l);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "find(...)");
                final FeederRecord feeder = (FeederRecord) found;
                fragment.selectPen(feeder, null);
                return Unit.INSTANCE;
            }
        }
        // Reached for every kind other than 0, 1 and 2. The argument must be an Integer or null,
        // or the cast throws.
        final Integer count = (Integer) p0;
        FeedRegistrationFilterablePenListFragment f = fragment;
        final PenListFragment fragment2 = (PenListFragment) f.getChildFragmentManager().findFragmentById(2131297188);
        fragment2.setQuery(f.getViewModel().getQuery());
        return Unit.INSTANCE;
    }

}
