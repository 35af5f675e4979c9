/*
 * Binds a clickable card whose title shows an end icon and whose tap opens a screen for the bound
 * entity. The constructor maps the card and title views, then invalidateAll() marks the
 * full-rebind bit 4, so the first executeBindings() pass sets the icon and attaches the click
 * handler. setEntity() only stores the model and marks bit 2. On a tap, onItemClick() reads
 * contextHolder and entity and starts the pen or pig group screen with the entity's id as an
 * extra.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.db.Model;
import app.icons2.Colors;
import app.model.Pen;
import app.model.PigGroup;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.activity.MoveToPenActivity;
import androidx.databinding.ViewDataBinding;

public final class EntityCardBinding extends ViewDataBinding implements ItemClickCallback {
    /** The layout's root view under the name the item binders read it by. */
    public final View rootView;

    /**
     * Set directly, with no dirty bit or rebind, because it is read only when the card is tapped.
     * While it is null, taps do nothing.
     */
    public ActivityHost contextHolder;

    public Model entity;

    public final TextView titleView;

    /**
     * Bit 4 is the full rebind from invalidateAll() and bit 2 marks a new entity.
     * executeBindings() clears every bit but acts only on bit 4.
     */
    public long mDirtyFlags;

    public final MaterialCardView root;

    public final ClickDispatcher clickHandler;

    public EntityCardBinding(View view) {
        // Two binding slots: index 0 is the card root and index 1 the title.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    private EntityCardBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.rootView = view;
        this.titleView = (TextView) bindings[1];
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.root = (MaterialCardView) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        // The click handler is created before invalidateAll(), so the first pass in E can attach it to the
        // card.
        this.clickHandler = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A new entity alone (bit 2) changes no view here, because the entity is read only when
        // the card is tapped.
        if ((dirtyFlags & 4) != 0) {
            CompoundDrawableHelper.applyEndIcon(this.titleView, Colors.OPEN_ENTITY, null, null);
            this.root.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setEntity(Model model) {
        this.entity = model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of variable id 47, the same id that setVariable() routes here.
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        ActivityHost activityHost = this.contextHolder;
        Model model = this.entity;
        // Type checks run in order: a Pen opens the move-to-pen screen and a PigGroup opens its
        // group screen. Anything else, including a null entity, throws IllegalStateException.
        if (activityHost != null) {
            boolean isPen = model instanceof Pen;
            Activity activity = (Activity) activityHost.activity;
            if (isPen) {
                Intent intent = new Intent(activity, MoveToPenActivity.class);
                intent.putExtra("nl.leeo.extra.PEN_ID", model.getId());
                activity.startActivity(intent);
                return;
            }
            if (model instanceof PigGroup) {
                Intent intent2 = new Intent(activity, PigGroupActivity.class);
                intent2.putExtra("nl.leeo.extra.PIG_GROUP_ID", model.getId());
                activity.startActivity(intent2);
            } else {
                throw new IllegalStateException("Entity must be an instance of Pen or PigGroup");
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 47 is accepted, and it goes through setEntity(). Any other id leaves
        // the binding unchanged and returns false.
        if (47 == variableId) {
            setEntity((Model) variable);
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
