/*
 * Binds an Observation and a death-reason string onto a status layout of four text views. Each
 * setter stores its value, ORs in a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and updates only the views those bits cover. Bit 4, set by
 * invalidateAll, falls within both masks 5 and 6, so a full invalidation refreshes every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.model.Observation;
import androidx.databinding.ViewDataBinding;

public final class AnimalStatusBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;
  public Observation animal;
  public String deathReason;
  public final TextView statusText;
  // Dirty bits: 1 = death reason, 2 = animal, 4 = full rebind.
  public long dirtyFlags;
  public final TextView naturalText;
  public final TextView euthanizedText;
  public final TextView observationText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public AnimalStatusBinding(View view) {
      // mapBindings fills five slots from binding tags: slot 0 is the root LinearLayout, and slots
      // 1 to 4 are the status, natural, euthanized and observation texts.
      this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
  }

  private AnimalStatusBinding(View view, Object[] views) {
      super(null, view, 0);
      TextView statusText = (TextView)views[1];
    this.statusText = statusText;
    this.dirtyFlags = -1L;
    ((LinearLayout)views[0]).setTag(null);
    this.naturalText = (TextView)views[2];
    this.naturalText.setTag(null);
    this.euthanizedText = (TextView)views[3];
    this.euthanizedText.setTag(null);
    this.observationText = (TextView)views[4];
    this.observationText.setTag(null);
    this.statusText.setTag(null);
    this.setRootTag(view);
    // invalidateAll replaces the -1 with bit 4, so the first pass sets every view.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the bits in one locked step means a setter that runs during this pass
    // marks its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String deathReason = this.deathReason;
    Observation animal = this.animal;
    boolean hasAnimal = false;
    // Example: after only setDeathReason the flags are 1; 1 & 5 is nonzero and 1 & 6 is zero, so
    // only the two reason texts update.
    long reasonDirty = dirtyFlags & 5L;
    boolean natural;
    boolean euthanized;
    if(reasonDirty != 0L) {
      // Only exact matches show a text; null or any other reason hides both.
      natural = "natural".equals(deathReason);
      euthanized = "euthanized".equals(deathReason);
    }
    else {
      euthanized = false;
      natural = false;
    }
    long animalDirty = dirtyFlags & 6L;
    String name;
    if(animalDirty != 0L) {
      if(animal != null) {
        hasAnimal = true;
      }
      // A null animal hides the observation text and sets its text to null.
      if(animal != null) {
        name = animal.getName();
      }
      else {
        name = null;
      }
    }
    else {
      name = null;
    }
    if(reasonDirty != 0L) {
      VisibilityBindingAdapter.setVisible(this.naturalText, natural);
      VisibilityBindingAdapter.setVisible(this.euthanizedText, euthanized);
    }
    if(animalDirty != 0L) {
      VisibilityBindingAdapter.setVisible(this.observationText, hasAnimal);
      TextViewUtils.setTextIfChanged(this.observationText, name);
    }
    // The end icon uses no variable, so it is applied only on a full rebind.
    if((dirtyFlags & 4L) != 0L) {
      CompoundDrawableHelper.applyEndIcon(this.statusText, Colors.END_ICON, null, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public final void setAnimal(Observation animal) {
    this.animal = animal;
    synchronized(this) {
      this.dirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(36);
    this.requestRebind();
  }

  public final void setDeathReason(String deathReason) {
    this.deathReason = deathReason;
    synchronized(this) {
      // Bit 1 makes the next pass recompute the natural and euthanized texts.
      this.dirtyFlags |= 1L;
    }
    this.requestRebind();
  }

  /** The app's BR lists no id for the death reason; it is set through setDeathReason. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (36 == variableId) {
      setAnimal((Observation) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
