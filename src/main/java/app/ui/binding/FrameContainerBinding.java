/*
 * Holds a single FrameLayout container and a contentModel field, reserves no observable slots, and
 * leaves setContent to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.model.state.GroupInfoViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
   public PigSelectionViewModel contentModel;
   public final FrameLayout container;

   public FrameContainerBinding(DataBindingComponent bindingComponent, View view, FrameLayout container) {
      // The 0 means no observable slots, so the container reacts to nothing on its own.
      super(bindingComponent, view, 0);
      this.container = container;
   }

   public abstract void setContent(GroupInfoViewModel content);
}
