/*
 * Binds one animal's death details into a card: the card shows only when the bound Pig is dead,
 * with a label for how it died and the date of death. The constructor maps four views, clears
 * their tags and calls invalidateAll(), so the first executeBindings pass fills every view. Later
 * passes read dirtyFlags under the object lock and redo only the parts whose bits are set.
 * eventModel is assigned directly, and requestRebind() is public so the caller can start the pass
 * after assigning it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.icons2.Colors;
import app.model.Observation;
import app.model.Pig;
import app.pig2.DatabaseTables;
import androidx.databinding.ViewDataBinding;

/**
 * Mask 6 is bits 2 and 4, and invalidateAll() sets only bit 4.
 */
public final class AnimalEventBinding extends ViewDataBinding {
  public final TextView dateView;

  public final MaterialCardView cardView;

  public final TextView iconLabel;

  public final TextView typeView;

  public Pig eventModel;

  /**
   * Bit set of pending work. It is -1 at construction until invalidateAll() overwrites it with 4,
   * and it is guarded by synchronized (this).
   */
  public long dirtyFlags;

  public AnimalEventBinding(View view) {
    super(null, view, 0);
    // mapBindings fills a four-slot array from the views' binding tags: 0 card, 1 icon label, 2
    // type text, 3 date.
    Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
    MaterialCardView materialCardView = (MaterialCardView) bindings[0];
    TextView textView = (TextView) bindings[2];
    this.cardView = materialCardView;
    this.typeView = textView;
    this.dirtyFlags = -1L;
    materialCardView.setTag((Object) null);
    textView.setTag((Object) null);
    TextView iconTextView = (TextView) bindings[1];
    this.iconLabel = iconTextView;
    iconTextView.setTag((Object) null);
    TextView dateTextView = (TextView) bindings[3];
    this.dateView = dateTextView;
    dateTextView.setTag((Object) null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long flags;
    // Reading and clearing happen together under the lock, so a change flagged during this pass
    // starts another pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Pig pig = this.eventModel;
    long changed = 6L & flags;
    boolean isDead;
    Date diedOn;
    // With no Pig, isDead falls back to false and diedOn to null, so the card is hidden and the
    // date is cleared.
    if (changed != 0 && pig != null) {
      isDead = pig.isDead();
      diedOn = pig.getDiedOn();
    } else {
      diedOn = null;
      isDead = false;
    }
    if (changed != 0) {
      VisibilityBindingAdapter.setVisible(this.cardView, isDead);
      TextView textView = this.typeView;
      // The type text keeps its old content when no Pig is bound.
      if (pig != null) {
        // The death type picks the label: "slaughter" and "automatic" map to fixed string
        // resources. Any other value, including null, falls through to the recorded observation or
        // the remark.
        if (JsonHelpers.equalsNullSafe(pig.getDeathType(), "slaughter")) {
          textView.setText(2131886764);
        } else if (JsonHelpers.equalsNullSafe(pig.getDeathType(), "automatic")) {
          textView.setText(2131886757);
        } else {
          Long deathObservationId = pig.getDeathObservationId();
          Observation observation;
          if (deathObservationId != null) {
            // Looks up the observation row named by the death observation id. If no row is found,
            // the remark is used instead.
            observation = (Observation) DatabaseTables.EMPTY_TABLE.findById(deathObservationId);
          } else {
            observation = null;
          }
          // The remark goes through StringUtils.truncate with a limit of 50 before it is shown.
          textView.setText(observation == null ? StringUtils.truncate(50, (String) pig.getValue("deathRemark")) : observation.getName());
        }
      }
      DateBindingAdapter.formatDate(this.dateView, diedOn, false);
    }
    // Bit 4 is set only by invalidateAll(), so the end icon is drawn once per full rebind and not
    // on model changes.
    if ((flags & 4) != 0) {
      CompoundDrawableHelper.applyEndIcon(this.iconLabel, Colors.DATE_ICON, null, null);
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
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
