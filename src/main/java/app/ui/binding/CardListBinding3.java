/*
 * Binds a scrolling list of cards to two shared LiveData Boolean states: one drives the detail
 * card's visibility and the other drives the footer card's. Each LiveData is registered under its
 * own local field id, so a change reaches onFieldChange and sets the matching dirty bit.
 * executeBindings then reads the current value and reruns only the affected visibility binding.
 * Bit 4, set by invalidateAll, also registers both LiveData and gives the status, detail, action
 * and footer icons their text views' colours.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.ui4.LiveDataHub;
import app.databinding.adapters.ViewUtils;

public final class CardListBinding3 extends ScanResultBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1: sourceState changed; bit 2: eventsState changed; bit 4: full rebind requested by
     * invalidateAll.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131298283, 7);
        VIEW_IDS.put(2131298253, 8);
        VIEW_IDS.put(2131298255, 9);
        VIEW_IDS.put(2131298254, 10);
        VIEW_IDS.put(2131298367, 11);
        VIEW_IDS.put(2131298366, 12);
        VIEW_IDS.put(2131298379, 13);
        VIEW_IDS.put(2131298378, 14);
        VIEW_IDS.put(2131298370, 15);
        VIEW_IDS.put(2131298372, 16);
        VIEW_IDS.put(2131298371, 17);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, but masks 5 and 6 in executeBindings both include it, so a full
            // invalidation rereads both states too.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the sourceState LiveData registered in executeBindings, and field 1 is
        // eventsState.
        if (i == 0) {
            return onChangeSourceState(i2);
        }
        if (i == 1) {
            // Only change id 0 marks the binding dirty; any other id returns false and schedules
            // nothing.
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 so the next executeBindings rereads sourceState and refreshes the footer card.
     */
    public final boolean onChangeSourceState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        Boolean bool;
        // The flags are copied and zeroed under the lock, so a change that arrives mid-pass sets
        // fresh bits for another pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool2 = null;
        // Example: a sourceState change leaves j == 1, so 1 & 5 rereads sourceState while 1 & 6
        // and 1 & 4 are 0, and only the footer card is updated.
        if ((j & 5) != 0) {
            LiveData<?> liveData = LiveDataHub.sourceState.getLiveData();
            // Registering under id 0 routes later changes of this LiveData to onChangeSourceState.
            updateLiveDataRegistration(0, liveData);
            // The cast expects a Boolean value; a null value is passed on to bindVisibility as is.
            bool = (Boolean) liveData.getValue();
        } else {
            bool = null;
        }
        if ((j & 6) != 0) {
            LiveData<?> liveData2 = LiveDataHub.eventsState.getLiveData();
            updateLiveDataRegistration(1, liveData2);
            bool2 = (Boolean) liveData2.getValue();
        }
        if ((j & 4) != 0) {
            // setImageTintList exists only from API 21, so on older devices the status icon keeps
            // its own colour.
            if (Build.VERSION.SDK_INT >= 21) {
                this.statusIcon.setImageTintList(this.statusText.getTextColors());
            }
            // Each call gets an icon, a tint colour, a dimension resource converted to pixels and
            // the paired text's colours; this runs only under bit 4, so a state change alone does
            // not redraw the icons.
            CompoundDrawableHelper.setImageIcon(this.detailIcon, Colors.detailTint, this.detailIcon.getResources().getDimensionPixelSize(2131165377), this.detailText.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.actionIcon, Colors.actionTint, this.actionIcon.getResources().getDimensionPixelSize(2131165377), this.actionText.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.footerIcon, Colors.footerTint, this.footerIcon.getResources().getDimensionPixelSize(2131165377), this.footerText.getTextColors());
        }
        if ((j & 6) != 0) {
            // bool2 is read only under this same mask, so this call always gets the value just
            // read.
            VisibilityBindingAdapter.bindVisibility(this.detailCard, bool2);
        }
        if ((j & 5) != 0) {
            VisibilityBindingAdapter.bindVisibility(this.footerCard, bool);
        }
    }

    /**
     * Passes all fourteen views straight to the superclass; this class adds no view fields.
     */
    public CardListBinding3(DataBindingComponent dataBindingComponent, View view, MaterialCardView materialCardView, TextView textView, AppCompatImageView appCompatImageView, ScrollView scrollView, MaterialCardView materialCardView2, TextView textView2, ImageView imageView, MaterialCardView materialCardView3, TextView textView3, ImageView imageView2, MaterialCardView materialCardView4, TextView textView4, ImageView imageView3) {
        super(dataBindingComponent, view, materialCardView, textView, appCompatImageView, scrollView, materialCardView2, textView2, imageView, materialCardView3, textView3, imageView2, materialCardView4, textView4, imageView3);
    }
}
