/*
 * Binds one pig-group member card. Setting the ActivityHost variable marks bit 0x1 and schedules a
 * rebind; executeBindings then makes the card focusable and clickable while that host is set, and
 * gives detailText the opposite flag. Bit 0x4, set by invalidateAll, also fills the fixed nameText
 * and its icon. A card click reaches onItemClick, which starts MemberOfPigGroupActivity for the
 * pig held in the inherited pig field.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.MemberOfPigGroupActivity;
import eu.renrinex.android.widget.UntouchableRecyclerView;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.db.Model;
import app.icons2.Colors;
import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import app.ui2.ActivityHost;
import androidx.databinding.ViewDataBinding;

public final class PigGroupMemberBinding extends UntouchableListBinding
        implements ItemClickCallback {

    public static final SparseIntArray VIEW_ID_MAP;

    public long dirtyFlags;
    public final MaterialCardView cardView;
    public final TextView nameText;
    public final TextView detailText;
    public final ClickDispatcher clickListener;

    public PigGroupMemberBinding(View view) {
        // Six views are mapped; VIEW_ID_MAP supplies indices 3 to 5 by view id, and those three go
        // to the superclass.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_ID_MAP));
    }

    private PigGroupMemberBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[4],
				(TextView) bindings[5], (UntouchableRecyclerView) bindings[3]);
		this.dirtyFlags = -1L;
        this.cardView = (MaterialCardView) bindings[0];
		this.cardView.setTag(null);
		this.nameText = (TextView) bindings[1];
		this.nameText.setTag(null);
		this.detailText = (TextView) bindings[2];
		this.detailText.setTag(null);
		setRootTag(view);
		// Built with this binding as its callback and attached to the card in executeBindings.
		this.clickListener = new ClickDispatcher(1, 0, this);
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void setPigStatusModel(ActivityHost pigStatusModel) {
		this.pigStatusModel = pigStatusModel;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		// 68 is the variable id that setVariable routes here; the notify tells property observers
		// that the variable changed.
		notifyPropertyChanged(68);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ActivityHost pigStatusModel = this.pigStatusModel;
		boolean booleanValue = false;
		boolean visible;
		// 0x5 combines the variable bit 0x1 and the full-rebind bit 0x4. Worked example: a first
		// pass with no host has flags 0x4, so booleanValue is false and visible is true; the card
		// is neither focusable nor clickable, and detailText receives true.
		if ((dirtyFlags & 0x5L) != 0x0L) {
			booleanValue = pigStatusModel != null;
			visible = pigStatusModel == null;
		} else {
			visible = false;
		}
		if ((dirtyFlags & 0x5L) != 0x0L) {
			MaterialCardView cardView = this.cardView;
			cardView.setFocusable(booleanValue);
			ViewClickUtils.bindClick(this.cardView, this.clickListener, booleanValue);
			VisibilityBindingAdapter.setVisibleOrGone(this.detailText, visible);
		}
		if ((dirtyFlags & 0x4L) != 0x0L) {
			// Runs only when bit 0x4 is set, which invalidateAll sets: the text is a plural taken
			// with quantity 2, and neither it nor the end icon depends on the host.
			TextViewUtils.setTextIfChanged(this.nameText, this.nameText.getResources().getQuantityString(2131755095, 2));
			CompoundDrawableHelper.applyEndIcon(this.nameText, Colors.memberTitle, null, null);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final void onItemClick(View view, int position) {
		ActivityHost pigStatusModel = this.pigStatusModel;
		Model pigStatusView = this.pig;
		// A click without both a host and a pig is ignored; otherwise the host's owner is used as
		// the Activity that starts the screen, with the pig's id under the PIG_ID extra key.
		if (pigStatusModel != null && pigStatusView != null) {
			Activity object = ((Activity) pigStatusModel.owner);
			Intent intent = new Intent(object, MemberOfPigGroupActivity.class);
			intent.putExtra("nl.leeo.extra.PIG_ID", pigStatusView.getId());
			object.startActivity(intent);
		}
	}

	static {
		VIEW_ID_MAP = new SparseIntArray();
		PigGroupMemberBinding.VIEW_ID_MAP.put(2131298088, 3);
		PigGroupMemberBinding.VIEW_ID_MAP.put(2131297031, 4);
		PigGroupMemberBinding.VIEW_ID_MAP.put(2131297773, 5);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setPigStatusModel((ActivityHost) variable);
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
