/*
 * Pig list adapter variant that builds card rows from the pig card layout. Each row follows the
 * adapter's lifecycle owner and receives the value of flag at creation, so changing flag later
 * affects only rows created afterwards.
 */
package adapter;

import app.ui.binding.CardItemBinding5;


import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigCursorAdapter extends PigListAdapterBase {
    public PigCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public CardCursorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CardItemBinding5 binding = (CardItemBinding5) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.pig_card_list_item, viewGroup, false);
        binding.setLifecycleOwner(this.owner);
        return new CardCursorViewHolder(binding, this.flag);
    }
}
