package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.model.state.GroupInfoViewModel;
import app.pigs.PigSelectionViewModel;

/**
 * Wraps one FrameLayout. setContent takes a GroupInfoViewModel, while the contentModel field is
 * typed PigSelectionViewModel.
 */
public abstract class FrameContainerBinding extends N0.z_2 {
   public PigSelectionViewModel contentModel;
   public final FrameLayout container;

   public FrameContainerBinding(N0.f_2 bindingComponent, View view, FrameLayout container) {
      super(0, view, bindingComponent);
      this.container = container;
   }

   public abstract void setContent(GroupInfoViewModel content);
}
