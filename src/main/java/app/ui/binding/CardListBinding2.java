package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import androidx.databinding.DataBindingComponent;
import eu.renrinex.android.R;

/**
 * List item binding with no variables. Its only bound value is the image icon, so E() tests
 * nothing but the full-invalidation bit 0x1.
 */
public final class CardListBinding2 extends PigListItemBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put((int)2131297121, 2);
        CardListBinding2.sViewsWithIds.put((int)2131296347, 3);
        CardListBinding2.sViewsWithIds.put((int)2131296360, 4);
        CardListBinding2.sViewsWithIds.put((int)2131296719, 5);
    }
    
    public CardListBinding2(final DataBindingComponent bindingComponent, final View view, final MaterialCardView materialCardView, final TextView textView, final ImageView imageView, final MaterialButton materialButton, final RecyclerView recyclerView) {
        // The constructor calls invalidateAll(), so the first executeBindings() sets the icon.
        super(bindingComponent, view, materialCardView, textView, imageView, materialButton, recyclerView);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            final long mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            mDirtyFlags = mDirtyFlags2;
        }
        // The icon only depends on the label colours, so it is set on a full invalidation.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            final ImageView image = this.image;
            // The tint uses the label's text colours as they are when E() runs. A later colour
            // change shows only after another invalidateAll().
            CompoundDrawableHelper.setImageIcon(image, Icons.CLOSE, ViewUtils.getDimension(image, R.dimen.message_icon_size), this.label.getTextColors());
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding defines.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
