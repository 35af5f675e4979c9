/*
 * Binds a RangeViewModel to a circular progress indicator, a percent text and a check icon. Four
 * LiveData of the view model are registered in slots 0 to 3 (level, maximum, progress, complete),
 * and a change in a slot sets bit 1, 2, 4 or 8 through onFieldChange; setViewModel sets 16 and
 * invalidateAll sets 32. executeBindings takes the bits once, recomputes only values whose inputs
 * are dirty and writes each to its view under the same mask, so a value left at 0 or null because
 * its bits are clear is not applied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.text.NumberFormat;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.IconCatalog;
import app.pigs.RangeViewModel;
import androidx.databinding.ViewDataBinding;

public final class PercentProgressBinding extends ViewDataBinding {
   /**
    * Bits: 1 level, 2 maximum, 4 progress, 8 complete changed, 16 view model set, 32 everything
    * invalid.
    */
   public long dirtyFlags;
   public final CircularProgressIndicator progressIndicator;
   public final ConstraintLayout layout;
   public final ImageView iconView;
   public final TextView percentText;
   public RangeViewModel viewModel;

   public PercentProgressBinding(View root) {
      // No included layouts and no id map: all four views are found by their binding tags.
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
   }

   private PercentProgressBinding(View rootx, Object[] bindings) {
      super(null, rootx, 4);
      this.progressIndicator = (CircularProgressIndicator)bindings[1];
      this.layout = (ConstraintLayout)bindings[0];
      this.percentText = (TextView)bindings[3];
      // Overwritten with 32 by invalidateAll at the end of this constructor.
      this.dirtyFlags = -1L;
      this.iconView = (ImageView)bindings[2];
      this.iconView.setTag(null);
      this.progressIndicator.setTag(null);
      this.layout.setTag(null);
      this.percentText.setTag(null);
      this.setRootTag(rootx);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 32 belongs to every mask executeBindings tests, so a full pass recomputes and applies
         // every value.
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot numbers match the updateLiveDataRegistration calls in executeBindings; fieldId 0
      // means the LiveData value changed.
      switch(localFieldId) {
      case 0:
         return this.onChangeMaxValue(fieldId);
      case 1:
         return this.onChangeProgressValue(fieldId);
      case 2:
         return this.onChangeTotalValue(fieldId);
      case 3:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
               return true;
            }
         }

         return false;
      default:
         return false;
      }
   }

   public final boolean onChangeMaxValue(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeProgressValue(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeTotalValue(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final void setViewModel(RangeViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // 16 is also in every mask, so every LiveData is re-registered on the new model.
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(209);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RangeViewModel viewModel = this.viewModel;
      int trackColor;
      int maxValue;
      int progressValue;
      Boolean complete;
      String percentString;
      int indicatorColor;
      // 63 covers all six bits; with none set every value keeps its default and nothing below is
      // applied.
      if ((dirtyFlags & 63L) != 0L) {
         // 49 is 1|16|32: the track color depends only on level.
         long levelFlags = dirtyFlags & 49L;
         if (levelFlags != 0L) {
            LiveData<?> level;
            if (viewModel != null) {
               level = viewModel.level;
            } else {
               level = null;
            }

            this.updateLiveDataRegistration(0, level);
            // A null model, LiveData or value unboxes to 0, so the track stays transparent; 90
            // itself is not high because the comparison is strict.
            boolean highLevel = safeUnbox(level != null ? (Integer)level.getValue() : null) > 90;
            if (levelFlags != 0L) {
               if (highLevel) {
                  dirtyFlags |= 128L;
               } else {
                  dirtyFlags |= 64L;
               }
            }

            // Above 90 the track is colored, otherwise it stays transparent.
            int colorRes;
            if (highLevel) {
               colorRes = 2131099901;
            } else {
               colorRes = android.R.color.transparent;
            }

            trackColor = getColorFromResource(this.progressIndicator, colorRes);
         } else {
            trackColor = 0;
         }

         // 54 is 2|4|16|32: maximum and progress are read together because the percent text needs
         // both.
         if ((dirtyFlags & 54L) != 0L) {
            LiveData<?> maximum;
            LiveData<?> progress;
            if (viewModel != null) {
               maximum = viewModel.maximum;
               progress = viewModel.progress;
            } else {
               maximum = null;
               progress = null;
            }

            this.updateLiveDataRegistration(1, maximum);
            this.updateLiveDataRegistration(2, progress);
            Integer maximumValue;
            if (maximum != null) {
               maximumValue = (Integer)maximum.getValue();
            } else {
               maximumValue = null;
            }

            Integer progressInteger;
            if (progress != null) {
               progressInteger = (Integer)progress.getValue();
            } else {
               progressInteger = null;
            }

            // 50 leaves out the progress bit, so a progress-only change keeps maxValue at 0, and
            // setMax below is skipped under the same mask.
            maxValue = (dirtyFlags & 50L) != 0L ? safeUnbox(maximumValue) : 0;
            // Example: progress 3 and maximum 4 give 0.75, formatted by the default locale's
            // percent format (75% in English); a missing value or a maximum of 0 leaves the text
            // null instead of dividing by zero.
            if (viewModel != null && progressInteger != null && maximumValue != null && maximumValue.intValue() > 0) {
               percentString = NumberFormat.getPercentInstance().format((double)progressInteger.intValue() / maximumValue.intValue());
            } else {
               percentString = null;
            }

            progressValue = (dirtyFlags & 52L) != 0L ? safeUnbox(progressInteger) : 0;
         } else {
            percentString = null;
            progressValue = 0;
            maxValue = 0;
         }

         // 56 is 8|16|32: only the complete flag drives the icon, the indicator color and the
         // percent text.
         long completeFlags = dirtyFlags & 56L;
         if (completeFlags != 0L) {
            LiveData<?> completeData;
            if (viewModel != null) {
               completeData = viewModel.complete;
            } else {
               completeData = null;
            }

            this.updateLiveDataRegistration(3, completeData);
            if (completeData != null) {
               complete = (Boolean)completeData.getValue();
            } else {
               complete = null;
            }

            // A missing complete value counts as not complete, which selects the second color.
            boolean isComplete = safeUnbox(complete);
            if (completeFlags != 0L) {
               if (isComplete) {
                  dirtyFlags |= 512L;
               } else {
                  dirtyFlags |= 256L;
               }
            }

            indicatorColor = isComplete ? getColorFromResource(this.progressIndicator, 2131099914) : getColorFromResource(this.progressIndicator, 2131100881);
         } else {
            complete = null;
            indicatorColor = 0;
         }
      } else {
         complete = null;
         percentString = null;
         indicatorColor = 0;
         trackColor = 0;
         progressValue = 0;
         maxValue = 0;
      }

      if ((dirtyFlags & 56L) != 0L) {
         // The check icon and the percent text both take their visibility from the same complete
         // value.
         VisibilityBindingAdapter.setViewVisibility(this.iconView, complete);
         this.progressIndicator.setIndicatorColor(indicatorColor);
         VisibilityBindingAdapter.setVisible(this.percentText, complete);
      }

      if ((dirtyFlags & 32L) != 0L) {
         // The check icon tint is fixed, so it is set only on a full pass.
         ViewUtils.setIconTint(this.iconView, 2131099914, this.iconView, IconCatalog.check, null);
      }

      if ((dirtyFlags & 50L) != 0L) {
         this.progressIndicator.setMax(maxValue);
      }

      if ((dirtyFlags & 52L) != 0L) {
         this.progressIndicator.setProgress(progressValue);
      }

      if ((49L & dirtyFlags) != 0L) {
         this.progressIndicator.setTrackColor(trackColor);
      }

      if ((54L & dirtyFlags) != 0L) {
         // A null percentString is passed on when there is no valid percentage.
         TextViewUtils.setTextIfChanged(this.percentText, percentString);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only id 209 is accepted; any other id returns false to report that the variable was not
      // taken.
      if (209 == variableId) {
         setViewModel((RangeViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }
}
