package observers;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.RecyclerListFragment;

/**
 * Adapter observer of a list fragment (kind 1: RecyclerListFragment). Every change of the adapter's
 * rows shows the empty view when no rows are left and hides it otherwise.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void update() {
        if (kind == 1) {
            RecyclerListFragment fragment = (RecyclerListFragment) target;
            // Only while the list views exist and the layout has an empty view.
            if (fragment.recyclerView != null && fragment.emptyView != null && fragment.adapter != null) {
                fragment.setEmptyViewVisible(fragment.adapter.getItemCount() == 0, fragment.isViewAttached());
            }
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
