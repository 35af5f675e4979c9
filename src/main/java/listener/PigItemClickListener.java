package listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.ui.ItemClickListener;

/**
 * The row click of a pig list: ItemClickListener under the name the weighing history uses (kind
 * and fragment as there; the weighing history opens the weighing of the clicked pig).
 */
public final class PigItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemClickListener listener;

    public PigItemClickListener(int kind, Fragment fragment) {
        this.listener = new ItemClickListener(kind, fragment);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
    }
}
