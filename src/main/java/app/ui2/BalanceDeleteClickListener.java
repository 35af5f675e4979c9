/*
 * Click handler for a RoomFragment. Kind 0 takes the item shown in the fragment's binding and, if
 * it is saved, navigates with NextBarnArgs2 built from its id. Any other kind finishes the host
 * activity.
 */
package app.ui2;

import android.view.View;

import app.databinding.text.FragmentScope;
import app.ui.binding.DetailFormBinding;
import app.db.Model;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceDeleteClickListener implements View.OnClickListener {
    /**
     * 0 navigates onward from the shown room, and any other value closes the activity.
     */
    public final int kind;
    public final RoomFragment fragment;

    public BalanceDeleteClickListener(RoomFragment roomFragment, int i) {
        this.kind = i;
        this.fragment = roomFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RoomFragment roomFragment = this.fragment;
                DetailFormBinding detailFormBinding = roomFragment.binding;
                // binding is a late-initialised property, so reading it before assignment throws
                // instead of yielding null.
                if (detailFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Model room = detailFormBinding.mItem;
                // Without an item, or with one that is not persisted, the click does nothing.
                if (room == null || !room.isPersisted()) {
                    return;
                }
                androidx.navigation.NavController navController = FragmentScope.of(roomFragment);
                Number id = room.getId();
                Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                navController.navigate(new NextBarnArgs2(id.longValue()));
                return;
            default:
                // requireActivity throws if the fragment is detached at click time.
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
