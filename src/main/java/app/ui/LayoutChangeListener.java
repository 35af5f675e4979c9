/*
 * Resizes a date list's footer each time the list is laid out, for the fragment chosen by kind: 0
 * casts owner to DateListDialogFragment, and any other kind casts it to DateHighlightListFragment.
 * Both branches use the same formula, so when the list is scrolled to its end, the row just above
 * the footer sits at the list's vertical center.
 */
package app.ui;

import app.ui2.DateHighlightListFragment;

import android.view.View;
import android.widget.ListView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final androidx.fragment.app.Fragment owner;
    public final ListView listView;

    /**
     * owner must match the fragment type for kind; the cast happens on every layout pass.
     */
    public LayoutChangeListener(androidx.fragment.app.Fragment dateListDialogFragment, ListView listView, int i) {
      this.kind = i;
      this.owner = dateListDialogFragment;
      this.listView = listView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                DateListDialogFragment dateListDialogFragment = (DateListDialogFragment) this.owner;

                // The footer is half the list height minus half the first row. Example: list 600,
                // row 80 gives 300 - 40 = 260. With no child rows getChildAt(0) is null and the
                // footer is left as it is.
                int height = (i4 - i2) / 2;
                ListView listView = this.listView;
                if (listView.getChildAt(0) == null) {
                    return;
                }
                int footerHeight = height - (listView.getChildAt(0).getHeight() / 2);
                // Differences of 10 px or less are ignored; setHeight triggers another layout that
                // calls back here, and the tolerance lets that pass end without a further change.
                if (Math.abs(dateListDialogFragment.footerView.getHeight() - footerHeight) > 10) {
                    dateListDialogFragment.footerView.setHeight(footerHeight);
                    return;
                }
                return;

            default:
                DateHighlightListFragment dateHighlightListFragment = (DateHighlightListFragment) this.owner;

                // Same computation as kind 0: i2 and i4 are the new top and bottom.
                int height2 = (i4 - i2) / 2;
                ListView listView2 = this.listView;
                if (listView2.getChildAt(0) == null) {
                    return;
                }
                int footerHeight2 = height2 - (listView2.getChildAt(0).getHeight() / 2);
                if (Math.abs(dateHighlightListFragment.footerView.getHeight() - footerHeight2) > 10) {
                    dateHighlightListFragment.footerView.setHeight(footerHeight2);
                    return;
                }
                return;

        }
    }
}
