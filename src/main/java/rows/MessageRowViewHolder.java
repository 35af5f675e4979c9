package rows;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One message row of a list section: a single text line.
 */
public final class MessageRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public MessageRowViewHolder(View itemView) {
        super(itemView);
        this.text = (TextView) itemView.findViewById(android.R.id.text1);
    }
}
