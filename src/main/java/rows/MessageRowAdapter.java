package rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The message rows of a list section (e.g. the title line above a group of counts): one text row per item. Each
 * bound row is handed to onBind, which styles it (text colour and the like).
 */
public final class MessageRowAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return String.valueOf(oldItem).equals(String.valueOf(newItem));
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return String.valueOf(oldItem).equals(String.valueOf(newItem));
        }
    };

    public final Function1 onBind;

    public MessageRowAdapter(Function1 onBind, CharSequence[] items) {
        super(DIFF);
        this.onBind = onBind;
        submitList(Arrays.asList(items));
    }

    /** Shows the given rows (the section title, or none). */
    public final void setTitle(List rows) {
        submitList(rows);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MessageRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageRowViewHolder row = (MessageRowViewHolder) holder;
        Object item = getItem(position);
        row.text.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
        this.onBind.invoke(row);
    }
}
