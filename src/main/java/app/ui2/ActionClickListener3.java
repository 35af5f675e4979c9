/*
 * Handles a click by navigating from the pen detail screen to the detail of one model held in the
 * action-buttons binding. The mode, fixed at construction, picks which binding field to read and
 * which directions to build. Nothing happens when that field is null or not yet persisted.
 */
package app.ui2;

import android.view.View;

import app.db.Model;
import app.ui.binding.ActionButtonsBinding6;

/**
 * Opens the model shown in the binding; mode 0 uses the status model, any other mode the linked model.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * 0 selects statusModel and NextRoomArgs2; every other value selects detailsModel and
     * NextBarnArgs.
     */
    public final int mode;
    public final PenDetailFragment fragment;
    public final ActionButtonsBinding6 binding;

    public ActionClickListener3(PenDetailFragment fragment, ActionButtonsBinding6 binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Model mostRecentStatusChange = this.binding.statusModel;
                // An unsaved model has no usable id to navigate to, so the click is ignored until
                // the model is persisted.
                if (mostRecentStatusChange != null && mostRecentStatusChange.isPersisted()) {
                    androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                    Number id = mostRecentStatusChange.getId();
                    long longValue = id.longValue();
                    navController.navigate(new NextRoomArgs2(longValue));
                }
                return;
            }
            default: {
                Model linkedModel = this.binding.detailsModel;
                if (linkedModel != null && linkedModel.isPersisted()) {
                    androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
                    Number id = linkedModel.getId();
                    long longValue = id.longValue();
                    navController.navigate(new NextBarnArgs(longValue));
                }
                return;
            }
        }
    }
}
