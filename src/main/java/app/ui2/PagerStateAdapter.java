/*
 * Feeds a ViewPager2 from one of three sources chosen by the constructor. Kind 0 uses a pig pager
 * fragment whose view model holds pig ids. Kind 1 uses a counter view model that gives a cycle
 * count and a pig. Kind 2 uses an observable list of survey result ids. Each override switches on
 * kind. Only kind 0 gives pages stable ids equal to pig ids; the others keep
 * FragmentStateAdapter's position-based ids.
 */
package app.ui2;

import android.os.Bundle;

import app.db.Model;
import app.model.Pig;
import app.pigs.CounterViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ObservableList;

public final class PagerStateAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final int kind;
    /**
     * Cast according to kind in each override, so it has to hold the matching type. The kind 2
     * constructor leaves it unset, so an ObservableList has to be assigned before the pager asks
     * for items.
     */
    public Object source;

    public PagerStateAdapter(androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.LifecycleRegistry lifecycle) {
        super(fragmentManager, lifecycle);
        this.kind = 2;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((PigPagerFragment) this.source).getViewModel().pigIds.size();
            case 1:
                Integer num = (Integer) ((CounterViewModel) this.source).cycleCount.getValue();
                // At least one page is always shown: a missing or zero cycle count gives 1 page,
                // and a count of 3 gives 3 pages.
                if (num == null || num.intValue() == 0) {
                    return 1;
                }
                return num.intValue();
            default:
                return ((ObservableList) this.source).size();
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (this.kind) {
            case 0:
                Object obj = ((PigPagerFragment) this.source).getViewModel().pigIds.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                return ((Number) obj).longValue();
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final boolean containsItem(long id) {
        switch (this.kind) {
            case 0:
                return ((PigPagerFragment) this.source).getViewModel().pigIds.contains(Long.valueOf(id));
            default:
                return super.containsItem(id);
        }
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        long pigId;
        switch (this.kind) {
            case 0:
                PigPagerFragment pigPagerFragment = (PigPagerFragment) this.source;
                Object obj = pigPagerFragment.getViewModel().pigIds.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                return pigPagerFragment.createPageFragment(((Number) obj).longValue());
            case 1:
                Model pig = (Pig) ((CounterViewModel) this.source).pig.getValue();
                Bundle bundle = new Bundle();
                // Cycle numbers are 1-based: position 0 asks PigCycleFragment for cycle 1. With no
                // pig loaded yet, the pig id argument is 0.
                if (pig == null) {
                    pigId = 0L;
                } else {
                    pigId = pig.getId().longValue();
                }
                bundle.putLong("nl.leeo.extra.PIG_ID", pigId);
                bundle.putInt("nl.leeo.extra.CYCLE", position + 1);
                androidx.fragment.app.Fragment pigCycleFragment = new PigCycleFragment();
                pigCycleFragment.setArguments(bundle);
                return pigCycleFragment;
            default:
                ObservableList surveyResultIds = (ObservableList) this.source;
                // A null list throws IllegalStateException instead of building a page.
                if (surveyResultIds != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("nl.leeo.extra.SURVEY_RESULT_ID", ((Long) surveyResultIds.get(position)).longValue());
                    androidx.fragment.app.Fragment surveyResultFieldsFragment = new SurveyResultFieldsFragment();
                    surveyResultFieldsFragment.setArguments(bundle2);
                    return surveyResultFieldsFragment;
                }
                throw new IllegalStateException("No SurveyResults");
        }
    }

    public PagerStateAdapter(PigPagerFragment pigPagerFragment) {
        super(pigPagerFragment);
        this.kind = 0;
        this.source = pigPagerFragment;
    }

    /** The sow card pager's adapter, bound to the fragment's lifecycle. */
    public PagerStateAdapter(CounterViewModel counterViewModel, androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.kind = 1;
        this.source = counterViewModel;
    }

    /**
     * Same wiring as the Lifecycle overload above. A LifecycleRegistry argument resolves to this
     * overload.
     */
    public PagerStateAdapter(CounterViewModel counterViewModel, androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.LifecycleRegistry lifecycle) {
        super(fragmentManager, lifecycle);
        this.kind = 1;
        this.source = counterViewModel;
    }
}
