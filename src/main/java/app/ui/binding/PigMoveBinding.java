/*
 * Binds a card that shows a pen name and, when clicked, opens PerformActionActivity to move the
 * bound pig to another pen. The constructor maps the card and the name view, creates one click
 * dispatcher with this binding as its callback, and requests a full rebind. executeBindings sets
 * the pen icon and the card's click listener only on that full rebind; setPig marks a bit that no
 * view reads, so the pig and the directly assigned presenter matter only at click time.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.PerformActionActivity;

import app.bindings.CompoundDrawableHelper;
import app.db.Model;
import app.icons2.Colors;
import app.model.Pig;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import androidx.databinding.ViewDataBinding;

public final class PigMoveBinding extends ViewDataBinding implements ItemClickCallback {
    public final TextView penNameView;
    public final MaterialCardView moveCard;
    public final ClickDispatcher moveClickListener;
    public ActivityHost presenter;
    public Pig pig;

    /**
     * Bits: 0x2 pig set, 0x4 full rebind from invalidateAll().
     */
    public long dirtyFlags;

    public PigMoveBinding(final View root) {
        // Maps two tagged views, with no includes and no views found by id.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private PigMoveBinding(final View root, final Object[] bindings) {
        // No observable local fields are reserved, which matches onFieldChange always returning
        // false.
        super(null, root, 0);
        this.penNameView = (TextView) bindings[1];
        // All bits are set until invalidateAll narrows them to 0x4.
        this.dirtyFlags = -1L;
        this.penNameView.setTag(null);
        this.moveCard = (MaterialCardView) bindings[0];
        this.moveCard.setTag(null);
        setRootTag(root);
        // Built before the first pass, which attaches it to the card; it is given this binding as
        // its ItemClickCallback.
        this.moveClickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only invalidateAll sets 0x4; the 0x2 bit from setPig is never read here.
        if ((dirtyFlags & 0x4L) != 0L) {
            CompoundDrawableHelper.setEndIcon(this.penNameView, Colors.penIcon, null, null);
            this.moveCard.setOnClickListener(this.moveClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setPig(final Pig pig) {
        this.pig = pig;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(131);
        requestRebind();
    }

    // Opens the action screen to move this pig to another pen
    @Override
    public final void onItemClick(View view, int position) {
        final ActivityHost host = this.presenter;
        final Model _model = this.pig;
        // Without a presenter or a pig, the click does nothing.
        if (host != null && _model != null) {
            // The host's context must be an Activity, or this cast throws ClassCastException.
            final Activity ctx = (Activity) host.context;
            final Intent intent = new Intent(ctx, PerformActionActivity.class);
            // The pig's id and the fixed moveToOtherPen action travel as Intent extras.
            intent.putExtra("nl.leeo.extra.PIG_ID", _model.getId());
            intent.putExtra("nl.leeo.extra.ACTION", "moveToOtherPen");
            ctx.startActivity(intent);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 131 is the same id setPig passes to notifyPropertyChanged; other ids return false.
        if (131 == variableId) {
            setPig((Pig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
