/*
 * Recycler adapter over a cursor that inflates every row from the receipt row layout, whatever the
 * view type, and wraps it in a RowBinder; that constructor gives view type 4, so rows bind through
 * its plan-slot path.
 */
package adapter;

import app.ui.binding.ReceiptRowBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class CardAdapter extends CursorRecyclerAdapter {

      public CardAdapter(Context context, Cursor cursor) {
            super(context, cursor);
      }

      @NonNull
      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater comes from the adapter's context. attachToParent is false because
            // RecyclerView attaches each row view itself.
            ReceiptRowBinding binding = ReceiptRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
            binding.setLifecycleOwner(binding.getLifecycleOwner());
            return new RowBinder(binding);
      }
}
