/*
 * Cursor-backed adapter for quantity-input rows. It starts with no cursor, keeps the dialog view
 * model as its listener, and builds each row as a RowBinder over the inflated binding.
 */
package adapter;

import app.pigs.DialogViewModel;
import app.ui.binding.AmountInputBinding;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class ListPigAdapter extends CursorRecyclerAdapter {
    /**
     * Handler bound to the main looper, so work posted through it runs on the UI thread; one is
     * created per adapter.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DialogViewModel listener;

    public ListPigAdapter(Context context, DialogViewModel dialogViewModel) {
        super(context, null);
        this.listener = dialogViewModel;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AmountInputBinding binding = (AmountInputBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.list_item_quantity, viewGroup, false);
        binding.setLifecycleOwner(this.owner);
        return new RowBinder(this, binding);
    }
}
