/*
 * Shared ViewHolder base for the row holders that NamesListAdapter mode 0 casts to.
 */
package adapter;

import android.view.View;

public abstract class BaseRowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public BaseRowHolder(View view) {
        super(view);
    }
}
