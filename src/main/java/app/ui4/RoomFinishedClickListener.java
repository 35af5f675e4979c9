/*
 * Click handler for the room-finished screen. An action code chosen at construction decides
 * between two navigation routes, so one class can serve more than one button.
 */
package app.ui4;

import androidx.navigation.fragment.FragmentKt;

import android.view.View;

import eu.renrinex.android.BarnLayoutRoomFinishedFragment;
import eu.renrinex.android.R;

public final class RoomFinishedClickListener implements View.OnClickListener {
    public final int action;
    public final BarnLayoutRoomFinishedFragment fragment;

    public RoomFinishedClickListener(BarnLayoutRoomFinishedFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The current room's finish() runs before navigating, so the next destination sees
                // the room already finished.
                this.fragment.getViewModel().getCurrentRoom().finish();
                androidx.lifecycle.e0_2.s(R.id.action207, FragmentKt.findNavController(this.fragment));
                return;
            default:
                // Any non-zero action code lands here and navigates without touching the room.
                BarnLayoutRoomFinishedFragment fragment = this.fragment;
                androidx.lifecycle.e0_2.s(R.id.action381, FragmentKt.findNavController(fragment));
                return;
        }
    }
}
