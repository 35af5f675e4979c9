/*
 * Receives the clicked view and the item position it stands for.
 */
package app.ui.callback;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
