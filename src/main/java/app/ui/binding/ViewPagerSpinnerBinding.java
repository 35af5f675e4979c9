/*
 * Binds a page spinner's previous and next buttons to a counter view model. Each pass reads the
 * counter and total LiveData, registers them as observed fields 0 and 1, and enables each button
 * from the counter's position against the total. Dirty bits under this object's lock choose the
 * work: bit 0 for a counter or total change, bit 1 for a new view model and bit 2 for a full
 * rebind, which alone draws the two icons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.CounterViewModel;
import androidx.core.app.ActivityCompat;
import eu.renrinex.android.R;

public final class ViewPagerSpinnerBinding extends SpinnerPagerBaseBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public ViewPagerSpinnerBinding(final View view) {
        // Six slots with no includes: the root at 0, the two image buttons at 1 and 2, and three
        // views found by id at 3 to 5.
        this(view, mapBindings(null, view, 6, null, ViewPagerSpinnerBinding.viewsWithIds));
    }

    private ViewPagerSpinnerBinding(final View view, final Object[] array) {
        super(null, view, (Spinner) array[4], (TextView) array[3], (AppCompatImageButton) array[2], (AppCompatImageButton) array[1], (ViewPager2) array[5]);
        // All bits set until invalidateAll() below replaces them with bit 2.
        this.dirtyFlags = -1L;
        ((LinearLayout) array[0]).setTag((Object) null);
        // Tags on bound views are cleared once mapBindings has used them to locate those views.
        this.prevButton.setTag((Object) null);
        this.nextButton.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        boolean b = false;
        boolean b2 = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CounterViewModel viewModel = this.viewModel;
        int r = 0;
        // 0x7 covers a counter or total change (bit 0), bit 1 and a full rebind (bit 2).
        if ((dirtyFlags & 0x7L) != 0x0L) {
            androidx.lifecycle.LiveData counter = null;
            androidx.lifecycle.LiveData total = null;
            if (viewModel != null) {
                counter = viewModel.counter;
                total = viewModel.counterB;
            }
            this.updateLiveDataRegistration(0, counter);
            this.updateLiveDataRegistration(1, total);
            // A null LiveData or null value unboxes to 0.
            r = safeUnbox(counter != null ? ((Integer) counter.getValue()) : null);
            // prevButton stays enabled while the position is below the known total, nextButton once past the first position
            if (viewModel != null) {
                Integer to = (Integer) viewModel.counterB.getValue();
                boolean b3;
                // Example: counter 3 and total 5 enable both buttons; counter 1 and total 1
                // disable both, as does a null total with counter 1.
                if (to != null && r < to) {
                    b3 = true;
                }
                else {
                    b3 = false;
                }
                if (r <= 1) {
                    b2 = true;
                }
                b = !b2;
                b2 = b3;
            }
            else {
                // Without a view model both buttons are enabled.
                b = true;
                b2 = true;
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.prevButton.setEnabled(b2);
            this.nextButton.setEnabled(b);
        }
        // Only a full rebind draws the icons, sized from the message icon dimension and tinted
        // with the spinner colour.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            CompoundDrawableHelper.setImageIcon(this.prevButton, Icons.PREVIOUS, ViewUtils.getDimension(this.prevButton, R.dimen.message_icon_size), ActivityCompat.getColor(this.prevButton.getContext(), R.color.view_pager_spinner));
            CompoundDrawableHelper.setImageIcon(this.nextButton, Icons.NEXT, ViewUtils.getDimension(this.nextButton, R.dimen.message_icon_size), ActivityCompat.getColor(this.nextButton.getContext(), R.color.view_pager_spinner));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings, so only this binding's own bits count.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 also falls inside the 0x7 mask, so a full pass re-registers the LiveData, sets
            // the enabled states and draws both icons.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final androidx.lifecycle.MutableLiveData observableValue = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                // The total LiveData marks the same bit 0 as the counter because both feed the one
                // enable computation.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.pageIndicator, 3);
        // Slots 3 to 5 match the constructor's casts: the page indicator TextView, the custom
        // Spinner and the ViewPager2.
        ViewPagerSpinnerBinding.viewsWithIds.put(R.id.customView, 4);
        ViewPagerSpinnerBinding.viewsWithIds.put(R.id.viewPager, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Sets bit 1, inside the 0x7 mask, so the next pass moves the observers to the new model's
     * LiveData and recomputes both enabled states.
     */
    public final void setViewModel(CounterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
