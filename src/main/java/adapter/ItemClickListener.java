/*
 * Forwards a row click to the adapter's listener with the position captured when this object was
 * built; that listener must implement ItemActionListener or the cast throws.
 */
package adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final int position;

    public ItemClickListener(MultiTypeAdapter2 multiTypeAdapter2, int i) {
        this.adapter = multiTypeAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
        ((ItemActionListener) multiTypeAdapter2.listener).onItemAction(multiTypeAdapter2, this.position);
    }
}
