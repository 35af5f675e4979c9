/*
 * Abstract RecyclerView holder base that only passes the row view upward.
 */
package adapter;

import android.view.View;

public abstract class BaseViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public BaseViewHolder2(View view) {
        super(view);
    }
}
