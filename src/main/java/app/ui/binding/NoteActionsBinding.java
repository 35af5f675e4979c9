/*
 * Binds a notes action card. The host presenter and the enabled flag decide which views are
 * visible and whether the card is clickable. Clicks on the card and the two buttons come back
 * through onItemClick, which opens either the note list or a new note action for the bound entity.
 * Setters record dirty bits and request a rebind; executeBindings takes and clears them under the
 * lock and applies only the view groups whose bits are set.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.NoteListActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.widget.UntouchableRecyclerView;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.ActionIcons;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Dirty bits: 1 is the presenter, 2 the enabled flag and 8 a full rebind from invalidateAll(). 16 and 32 are
 * set only inside E(). O() never flags anything, so only the setters and invalidateAll() mark changes.
 */
public final class NoteActionsBinding extends ViewDataBinding implements ItemClickCallback {
    public ActivityHost presenter;
    /**
     * Assigned from outside this class; it is passed as-is to the notes query and to every started
     * activity.
     */
    public SyncedEntity noteItem;
    public final MaterialCardView actionCard;
    public final TextView actionText;
    public final MaterialButton addButton;
    /**
     * Each dispatcher carries its source id back to onItemClick: 1 for the card, 2 for the add
     * button, 3 for the remove button.
     */
    public final ClickDispatcher addHandler;
    public final MaterialButton removeButton;
    public final ClickDispatcher removeHandler;
    public final ClickDispatcher cardHandler;
    public boolean enabled;
    public long dirtyFlags;
    public final TextView emptyText;
    public final UntouchableRecyclerView recycler;

    @Override
    public final void onItemClick(View view, int sourceId) {
        // Every branch does nothing without a presenter.
        if (sourceId == 1) {
            ActivityHost host = this.presenter;
            SyncedEntity entity = this.noteItem;
            if (host != null) {
                // Existing notes open the list, otherwise a new note is started
                boolean hasNotes = DatabaseTables.NOTES.forEntity(entity).exists();
                // host.context must be an Activity, or this cast throws ClassCastException.
                Activity activity = (Activity) host.context;
                if (hasNotes) {
                    host.startForEntity(new Intent(activity, NoteListActivity.class), entity);
                    return;
                }
                Intent intent = new Intent(activity, PerformActionActivity.class);
                // The action extra tells PerformActionActivity to run the note action.
                intent.putExtra("nl.leeo.extra.ACTION", "note");
                host.startForEntity(intent, entity);
            }
        } else if (sourceId == 2) {
            // Source 2 always starts a new note, even when notes already exist.
            ActivityHost host = this.presenter;
            SyncedEntity entity = this.noteItem;
            if (host != null) {
                Intent intent = new Intent((Activity) host.context, PerformActionActivity.class);
                intent.putExtra("nl.leeo.extra.ACTION", "note");
                host.startForEntity(intent, entity);
            }
        } else if (sourceId == 3) {
            // Source 3 always opens the note list without checking for notes.
            ActivityHost host = this.presenter;
            SyncedEntity entity = this.noteItem;
            if (host != null) {
                host.startForEntity(new Intent((Activity) host.context, NoteListActivity.class), entity);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves zero observable slots, so every change reports false.
        return false;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    public final void setPresenter(ActivityHost activityHost) {
        this.presenter = activityHost;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    public NoteActionsBinding(View view) {
        // Six view slots, with no includes and no id map.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    // Receives the views mapped from the layout before the base constructor has run.
    private NoteActionsBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.emptyText = (TextView) bindings[3];
        this.recycler = (UntouchableRecyclerView) bindings[2];
        // Set to -1 only until invalidateAll() at the end of the constructor replaces it with 8.
        this.dirtyFlags = -1;
        this.emptyText.setTag(null);
        this.actionCard = (MaterialCardView) bindings[0];
        this.actionCard.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        this.addButton = (MaterialButton) bindings[4];
        this.addButton.setTag(null);
        this.removeButton = (MaterialButton) bindings[5];
        this.removeButton.setTag(null);
        this.recycler.setTag(null);
        setRootTag(view);
        // The handlers are created before invalidateAll(), so they exist when E() attaches them on bit 8.
        this.removeHandler = new ClickDispatcher(3, 0, this);
        this.cardHandler = new ClickDispatcher(1, 0, this);
        this.addHandler = new ClickDispatcher(2, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityHost host = this.presenter;
        boolean enabled = this.enabled;
        boolean always = true;
        boolean removeGone = false;
        // 11 is presenter, enabled flag or full rebind; the presenter tests also run on an
        // enabled-only change because removeGone needs them.
        long presenterDirty = dirty & 11;
        boolean hasPresenter;
        boolean noPresenter;
        if (presenterDirty != 0) {
            // On an enabled-only change hasPresenter stays false, but it is only read under mask
            // 9, where it is always recomputed.
            if ((dirty & 9) != 0 && host != null) {
                hasPresenter = true;
            } else {
                hasPresenter = false;
            }
            if (host == null) {
                noPresenter = true;
            } else {
                noPresenter = false;
            }
            if (presenterDirty != 0) {
                if (noPresenter) {
                    // 32 marks no presenter and 16 a present one; bit 16 gates the enabled test
                    // below.
                    dirty |= 32;
                } else {
                    dirty |= 16;
                }
            }
        } else {
            noPresenter = false;
            hasPresenter = false;
        }
        long enabledDirty = dirty & 10;
        // !enabled is read only when a presenter exists; without one, removeGone takes the always
        // branch instead.
        boolean notEnabled = (16 & dirty) != 0 ? !enabled : false;
        long removeDirty = 11 & dirty;
        if (removeDirty != 0) {
            // The remove button is gone without a presenter, otherwise when not enabled. Example:
            // with a presenter set and enabled false, removeGone is true; with enabled true,
            // removeGone is false.
            removeGone = !noPresenter ? notEnabled : always;
        }
        if (enabledDirty != 0) {
            // The empty text and the recycler receive the same flag through the two adapters, so
            // they switch together on every enabled change.
            VisibilityBindingAdapter.goneIf(this.emptyText, enabled);
            VisibilityBindingAdapter.visibleIf(this.recycler, enabled);
        }
        if ((dirty & 9) != 0) {
            this.actionCard.setFocusable(hasPresenter);
            // The card is focusable and clickable only with a presenter, and the add button's
            // visibility follows noPresenter.
            ViewBindingAdapter.setOnClick(this.actionCard, this.cardHandler, hasPresenter);
            VisibilityBindingAdapter.goneIf(this.addButton, noPresenter);
        }
        if ((dirty & 8) != 0) {
            // The icon and the button listeners depend on no variable, so they are set only on a
            // full rebind.
            CompoundDrawableHelper.setIcon(this.actionText, ActionIcons.NOTE, null, null);
            this.addButton.setOnClickListener(this.addHandler);
            this.removeButton.setOnClickListener(this.removeHandler);
        }
        if (removeDirty != 0) {
            VisibilityBindingAdapter.goneIf(this.removeButton, removeGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setEnabled((boolean) variable);
        } else if (68 == variableId) {
            setPresenter((ActivityHost) variable);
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
