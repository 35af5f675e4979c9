package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.ui2.ActionListFragment;
import app.ui2.Marker5;

/**
 * Item clicks of the app's lists. Kind 1: a row of the queued API action list opens the error
 * correction of that action (or group of actions) in the hosting error correction screen.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 1: {
                ActionListFragment fragment = (ActionListFragment) this.target;
                // Only a host that can show corrections takes the click.
                if (fragment.getActivity() instanceof Marker5) {
                    fragment.actionSource.onItemClick((Marker5) fragment.getActivity(), position, id);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown item click kind " + this.kind);
        }
    }
}
