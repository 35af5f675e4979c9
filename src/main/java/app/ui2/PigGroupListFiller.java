package app.ui2;

import java.util.ArrayList;

import adapter.SectionedAdapter;
import app.item.EntityBinder;
import app.ui.binding.UntouchableListBinding;
import eu.renrinex.android.R;

/**
 * Posted on the card's view once its pig groups are loaded: shows them in the card's list and,
 * when there are more groups than listed, how many are left out.
 */
public final class PigGroupListFiller implements Runnable {
    private final EntityBinder entityBinder;
    private final ArrayList groups;
    private final int count;

    public PigGroupListFiller(EntityBinder entityBinder, ArrayList groups, int count) {
        this.entityBinder = entityBinder;
        this.groups = groups;
        this.count = count;
    }

    @Override
    public void run() {
        EntityBinder entityBinder = this.entityBinder;
        ArrayList arrayList = this.groups;
        int i = this.count;
        UntouchableListBinding binding = (UntouchableListBinding) entityBinder.binding;
        binding.recyclerList.setAdapter(new SectionedAdapter(entityBinder.owner, arrayList, 2));
        binding.recyclerList.setVisibility(0);
        // The subtitle counts the groups not listed, and only when count exceeds 4. For example,
        // 10 in total with 4 listed shows 6, and the plural form follows that 6.
        if (i > 4) {
            int size = i - arrayList.size();
            binding.subtitleText.setText(binding.getRoot().getResources().getQuantityString(R.plurals.dispatch_runnable_t, size, Integer.valueOf(size)));
            binding.subtitleText.setVisibility(0);
        } else {
            binding.subtitleText.setVisibility(8);
        }
        binding.titleText.setVisibility(8);
    }
}
