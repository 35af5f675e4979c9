/*
 * Binds a release-bucket layout to its models and to LiveData values using dirty bits. Setters and
 * LiveData change callbacks each OR a bit into dirtyFlags and request a rebind. executeBindings
 * then snapshots and clears the bits, derives extra bits for the branch each value took, and
 * updates only the views whose inputs changed. Bit 1024, set by invalidateAll, is part of every
 * mask, so it forces a full pass. Clicks on three buttons go to ClickDispatcher objects built with
 * this binding as callback, and onItemClick forwards them to the view model's action handler.
 */
package app.ui.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.actions.BucketActionHandler;
import app.bindings.CompoundDrawableHelper;
import app.bindings.StatusViewBinder;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.model.Barn;
import app.model.Pen;
import app.model.Room;
import app.pigs.DeviceSyncViewModel;
import app.bindings.IconBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.binding.RippleBindingAdapters;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ReleaseBucketBinding extends ActionButtonsBinding2 implements ItemClickCallback {
   /** The layout's root view, which the header title reads its context from. */
   public final View rootView;
   /**
    * Maps one view id to binding slot 16, so mapBindings finds that view by id rather than by a
    * binding tag; it is filled once in the static block, before any instance maps its views.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final MaterialCardView releaseCard;
   public final MaterialCardView photoCard;
   public final MaterialCardView statusCard;
   public final RippleView rippleView;
   /**
    * Bits 1, 2, 4, 8 and 16 track the status, canSubmit, statusCode, text and canCancel LiveData.
    * Bits 32, 64, 128, 256 and 512 track the footer, the pending-change flag, the item, the view
    * model and the header. Bit 1024 means everything. All access is under synchronized(this).
    */
   public long dirtyFlags;
   public final ClickDispatcher rowClickListener;
   public final ClickDispatcher buttonClickListener;
   public final ClickDispatcher labelClickListener;

   static {
      sViewsWithIds.put(2131297148, 16);
   }

   public ReleaseBucketBinding(View root) {
      // mapBindings walks the view tree into a 17-slot array, indexed by the layout's binding tags
      // or by sViewsWithIds.
      this(root, ViewDataBinding.mapBindings(null, root, 17, null, sViewsWithIds));
   }

   // The bound views have to be mapped before the superclass constructor can receive them.
   private ReleaseBucketBinding(View root, Object[] bindings) {
      super(null, root, (MaterialButton) bindings[8], (MaterialButton) bindings[10], (TextView) bindings[7], (TextView) bindings[6],
            (MaterialButton) bindings[16], (MaterialButton) bindings[14], (MaterialButton) bindings[12], (TextView) bindings[2],
            (TextView) bindings[5], (MaterialButton) bindings[9], (ImageView) bindings[3], (TextView) bindings[4]);
      this.rootView = root;
      // -1 marks every bit dirty, but invalidateAll at the end overwrites it with 1024.
      this.dirtyFlags = -1L;
      // The tags the layout used to locate these views are cleared once mapping is done.
      this.primaryButton.setTag((Object)null);
      this.secondaryButton.setTag((Object)null);
      this.titleView.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.deleteButton.setTag((Object)null);
      this.shareButton.setTag((Object)null);
      this.dateView.setTag((Object)null);
      ((ScrollView)bindings[0]).setTag((Object)null);
      this.rippleView = (RippleView)bindings[1];
      this.rippleView.setTag((Object)null);
      this.releaseCard = (MaterialCardView)bindings[11];
      this.releaseCard.setTag((Object)null);
      this.photoCard = (MaterialCardView)bindings[13];
      this.photoCard.setTag((Object)null);
      this.statusCard = (MaterialCardView)bindings[15];
      this.statusCard.setTag((Object)null);
      this.valueView.setTag((Object)null);
      this.toggleButton.setTag((Object)null);
      this.iconView.setTag((Object)null);
      this.footerView.setTag((Object)null);
      this.setRootTag(root);
      // Built with ids 2, 1 and 3, the values onItemClick tells apart.
      this.rowClickListener = new ClickDispatcher(2, 0, this);
      this.buttonClickListener = new ClickDispatcher(1, 0, this);
      this.labelClickListener = new ClickDispatcher(3, 0, this);
      // Schedules the first full bind; the views show no model data until executeBindings runs.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Taking and clearing the bits under the lock means a change arriving during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Room footer = this.footerModel;
      boolean pendingChange = this.hasPendingChange;
      LiveData status = this.observedStatus;
      Barn item = this.itemModel;
      DeviceSyncViewModel model = this.viewModel;
      Pen header = this.headerModel;

      // 1056 is 1024 plus the footer bit 32; a missing footer adds 65536 and a present one adds
      // 32768, so later steps can test the branch. Example: after setFooterModel(null), dirty is
      // 32, footerDirty is 32 and footerMissing is true, so the label stays null and releaseCard
      // is gone.
      long footerDirty = dirty & 1056L;
      boolean footerMissing;
      if (footerDirty != 0L) {
         footerMissing = footer == null;
         if (footerDirty != 0L) {
            if (footerMissing) {
               dirty |= 65536L;
            } else {
               dirty |= 32768L;
            }
         }
      } else {
         footerMissing = false;
      }

      // 1283 covers the status LiveData, canSubmit, the view model and the full-pass bit. A null
      // LiveData or a null value counts as length 0. Example: text "ab" gives length 2,
      // statusEmpty false (bit 8192) and statusPresent true (bit 1048576).
      long statusDirty = dirty & 1283L;
      String statusText;
      boolean statusEmpty;
      boolean statusPresent;
      if (statusDirty != 0L) {
         if (status != null) {
            statusText = (String)status.getValue();
         } else {
            statusText = null;
         }
         int length;
         if (statusText != null) {
            length = statusText.length();
         } else {
            length = 0;
         }
         statusEmpty = length == 0;
         statusPresent = length > 0;
         if (statusDirty != 0L) {
            dirty |= statusEmpty ? 16384L : 8192L;
         }
         if ((dirty & 1283L) != 0L) {
            dirty |= statusPresent ? 1048576L : 524288L;
         }
      } else {
         statusText = null;
         statusPresent = false;
         statusEmpty = false;
      }

      // Same pattern as the footer: 1152 is 1024 plus the item bit 128, with 262144 for a missing
      // item and 131072 for a present one.
      long itemDirty = dirty & 1152L;
      boolean itemMissing;
      if (itemDirty != 0L) {
         itemMissing = item == null;
         if (itemDirty != 0L) {
            if (itemMissing) {
               dirty |= 262144L;
            } else {
               dirty |= 131072L;
            }
         }
      } else {
         itemMissing = false;
      }

      LiveData canSubmitData;
      Boolean canSubmitValue;
      boolean canSubmit;
      CharSequence statusMessage;
      int statusCode;
      boolean rippleEnabled;
      // 1310 joins every LiveData bit of the view model with the model bit and the full-pass bit;
      // a null model makes every value read as null, false or 0.
      if ((dirty & 1310L) != 0L) {
         long canSubmitDirty = dirty & 1298L;
         if (canSubmitDirty != 0L) {
            if (model != null) {
               canSubmitData = model.canSubmit;
            } else {
               canSubmitData = null;
            }
            // Registering under local id 1 makes later canSubmit changes arrive as
            // onFieldChange(1, ...).
            this.updateLiveDataRegistration(1, canSubmitData);
            if (canSubmitData != null) {
               canSubmitValue = (Boolean)canSubmitData.getValue();
            } else {
               canSubmitValue = null;
            }
            canSubmit = ViewDataBinding.safeUnbox(canSubmitValue);
            if (canSubmitDirty != 0L) {
               if (canSubmit) {
                  dirty |= 4096L;
               } else {
                  dirty |= 2048L;
               }
            }
         } else {
            canSubmitData = null;
            canSubmitValue = null;
            canSubmit = false;
         }
         if ((dirty & 1292L) != 0L) {
            LiveData statusCodeData;
            LiveData textData;
            if (model != null) {
               statusCodeData = model.statusCode;
               textData = model.text;
            } else {
               textData = null;
               statusCodeData = null;
            }
            this.updateLiveDataRegistration(2, statusCodeData);
            this.updateLiveDataRegistration(3, textData);
            Integer code = statusCodeData != null ? (Integer)statusCodeData.getValue() : null;
            statusMessage = textData != null ? (CharSequence)textData.getValue() : null;
            statusCode = ViewDataBinding.safeUnbox(code);
            // The ripple is enabled only for status code 3.
            rippleEnabled = (dirty & 1284L) != 0L && statusCode == 3;
         } else {
            statusMessage = null;
            rippleEnabled = false;
            statusCode = 0;
         }
      } else {
         statusMessage = null;
         rippleEnabled = false;
         statusCode = 0;
         canSubmitData = null;
         canSubmitValue = null;
         canSubmit = false;
      }

      // 1536 is 1024 plus the header bit 512; building the title needs a Context, which is taken
      // from the root view.
      SpannableStringBuilder headerTitle = (dirty & 1536L) != 0L && header != null ? header.getTitle(this.rootView.getContext()) : null;

      String itemLabel;
      if ((dirty & 131072L) != 0L) {
         String itemName = item != null ? item.getName() : null;
         // The item name fills a format string resource read through the delete button's
         // resources.
         itemLabel = this.deleteButton.getResources().getString(2131887118, itemName);
      } else {
         itemLabel = null;
      }

      // 532480 combines 524288 and 8192, and one of the two is set whenever the status was
      // recomputed. canSubmit is therefore read even on a pass where only the status changed,
      // because the button visibility below depends on it.
      if ((dirty & 532480L) != 0L) {
         if (model != null) {
            canSubmitData = model.canSubmit;
         }
         this.updateLiveDataRegistration(1, canSubmitData);
         if (canSubmitData != null) {
            canSubmitValue = (Boolean)canSubmitData.getValue();
         }
         canSubmit = ViewDataBinding.safeUnbox(canSubmitValue);
         if ((dirty & 1298L) != 0L) {
            dirty = canSubmit ? dirty | 4096L : dirty | 2048L;
         }
      }

      String footerLabel;
      if ((dirty & 32768L) != 0L) {
         String footerName = footer != null ? footer.getName() : null;
         footerLabel = this.shareButton.getResources().getString(2131887118, footerName);
      } else {
         footerLabel = null;
      }

      boolean statusChanged = (dirty & 1283L) != 0L;
      boolean toggleGone;
      boolean primaryGone;
      if (statusChanged) {
         // With empty status text the toggle button is gone and the primary button follows
         // canSubmit; with non-empty text the primary button is gone and the toggle button follows
         // canSubmit. Example: text "ab" with canSubmit false hides the primary button and shows
         // the toggle button.
         toggleGone = statusEmpty ? true : canSubmit;
         primaryGone = statusPresent ? true : canSubmit;
      } else {
         toggleGone = false;
         primaryGone = false;
      }

      long footerBits = dirty & 1056L;
      // Labels are cleared when the model is missing or its bit is not dirty, so a stale branch
      // bit cannot leave text behind.
      if (footerBits == 0L || footerMissing) {
         footerLabel = null;
      }
      long itemBits = dirty & 1152L;
      if (itemBits == 0L || itemMissing) {
         itemLabel = null;
      }

      boolean keepScreenOn;
      // canCancel is read only when canSubmit is true (bit 4096), and the screen is kept on when
      // cancelling is not allowed; every other case leaves keepScreenOn false. Example: canSubmit
      // true with canCancel false gives true.
      if ((dirty & 4096L) != 0L) {
         LiveData canCancelData;
         if (model != null) {
            canCancelData = model.canCancel;
         } else {
            canCancelData = null;
         }
         this.updateLiveDataRegistration(4, canCancelData);
         keepScreenOn = !ViewDataBinding.safeUnbox(canCancelData != null ? (Boolean)canCancelData.getValue() : null);
      } else {
         keepScreenOn = false;
      }
      boolean canSubmitChanged = (dirty & 1298L) != 0L;
      if (!canSubmitChanged || !canSubmit) {
         keepScreenOn = false;
      }

      if (statusChanged) {
         VisibilityBindingAdapter.setGone(this.primaryButton, primaryGone);
         VisibilityBindingAdapter.setGone(this.toggleButton, toggleGone);
      }

      // Listeners, start icons and the ripple reading setting never change, so they are applied
      // only on a full pass.
      if ((dirty & 1024L) != 0L) {
         this.primaryButton.setOnClickListener(this.buttonClickListener);
         this.secondaryButton.setOnClickListener(this.labelClickListener);
         CompoundDrawableHelper.applyStartIcon(this.titleView, Colors.TITLE_ICON, null, null);
         TextView date = this.dateView;
         IconBindingAdapter.applyIcon(date, R.dimen.icon_size_default, date, Colors.DATE_ICON, null);
         RippleBindingAdapters.setRippleGroupReadingEnabled(this.rippleView, false);
         this.toggleButton.setOnClickListener(this.rowClickListener);
      }

      if ((dirty & 1282L) != 0L) {
         // The raw Boolean, which may be null, decides the visibility of these three views.
         VisibilityBindingAdapter.setVisible(this.secondaryButton, canSubmitValue);
         VisibilityBindingAdapter.setVisible(this.iconView, canSubmitValue);
         VisibilityBindingAdapter.setVisible(this.footerView, canSubmitValue);
      }

      if ((dirty & 1025L) != 0L) {
         // Title, subtitle and value views switch together on statusEmpty, and the value view is
         // shown exactly when the other two are gone.
         VisibilityBindingAdapter.setGone(this.titleView, statusEmpty);
         TextViewUtils.setText(this.titleView, statusText);
         VisibilityBindingAdapter.setGone(this.subtitleView, statusEmpty);
         VisibilityBindingAdapter.setVisible(this.valueView, statusEmpty);
      }

      if (itemBits != 0L) {
         TextViewUtils.setText(this.deleteButton, itemLabel);
         VisibilityBindingAdapter.setGone(this.photoCard, itemMissing);
      }

      if (footerBits != 0L) {
         TextViewUtils.setText(this.shareButton, footerLabel);
         VisibilityBindingAdapter.setGone(this.releaseCard, footerMissing);
      }

      if ((dirty & 1536L) != 0L) {
         TextViewUtils.setText(this.dateView, headerTitle);
      }

      if ((dirty & 1284L) != 0L) {
         RippleBindingAdapters.setRippleEnabled(this.rippleView, rippleEnabled);
         StatusViewBinder.setStatusIcon(this.iconView, statusCode);
      }

      if (canSubmitChanged) {
         // This is applied only when the canSubmit inputs changed, so other passes keep the
         // previous setting.
         this.rippleView.setKeepScreenOn(keepScreenOn);
      }

      if ((dirty & 1088L) != 0L) {
         // pendingChange only becomes true through reloadItems and is never reset here, so once it
         // is set the status card stays visible.
         VisibilityBindingAdapter.setVisible(this.statusCard, pendingChange);
      }

      if ((dirty & 1292L) != 0L) {
         StatusViewBinder.setStatusText(this.footerView, statusCode, statusMessage);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any dirty bit means executeBindings still has work left.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assignment rather than OR is enough, because every mask in executeBindings includes
         // 1024.
         this.dirtyFlags = 1024L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids match the updateLiveDataRegistration calls: 0 status, 1 canSubmit, 2 statusCode,
      // 3 text, 4 canCancel. Only fieldId 0 marks a bit, and returning true asks the base class to
      // rebind.
      switch(localFieldId) {
         case 0:
            return this.onChangeObservedStatus(fieldId);
         case 1:
            return this.onChangeCanSubmit(fieldId);
         case 2:
            return this.onChangeStatusCode(fieldId);
         case 3:
            return this.onChangeText(fieldId);
         case 4:
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 16L;
                  return true;
               }
            }
            return false;
         default:
            return false;
      }
   }

   @Override
   public final void reloadItems() {
      // The flag is set before the bit, so the pass this call triggers reads true.
      this.hasPendingChange = true;
      synchronized(this) {
         this.dirtyFlags |= 64L;
      }
      this.notifyPropertyChanged(60);
      this.requestRebind();
   }

   @Override
   public final void setItemModel(Barn itemModel) {
      this.itemModel = itemModel;
      synchronized(this) {
         this.dirtyFlags |= 128L;
      }
      this.notifyPropertyChanged(114);
      this.requestRebind();
   }

   @Override
   public final void setFooterModel(Room footerModel) {
      this.footerModel = footerModel;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }
      this.notifyPropertyChanged(116);
      this.requestRebind();
   }

   @Override
   public final void setHeaderModel(Pen headerModel) {
      this.headerModel = headerModel;
      synchronized(this) {
         this.dirtyFlags |= 512L;
      }
      this.notifyPropertyChanged(125);
      this.requestRebind();
   }

   @Override
   public final void setStatus(MutableLiveData status) {
      // Registering under id 0 before storing the field routes later value changes of this
      // LiveData through onFieldChange(0, ...).
      this.updateLiveDataRegistration(0, status);
      this.observedStatus = status;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(156);
      this.requestRebind();
   }

   /**
    * Each of the four onChange handlers only marks a bit; the values are read again in
    * executeBindings.
    */
   public final boolean onChangeObservedStatus(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }

   public final boolean onChangeText(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
   }

   public final boolean onChangeCanSubmit(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
   }

   public final boolean onChangeStatusCode(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
   }

   @Override
   public final void onItemClick(View view, int id) {
      // A click with no view model or no action handler does nothing. Ids 1 and 2 come from the
      // primary and toggle buttons, and id 3 comes from the secondary button.
      DeviceSyncViewModel model = this.viewModel;
      if (model == null) {
         return;
      }
      BucketActionHandler actions = model.actions;
      if (actions == null) {
         return;
      }
      if (id == 1 || id == 2) {
         actions.onPrimaryAction();
      } else if (id == 3) {
         actions.onSecondaryAction();
      }
   }

    public final void setViewModel(DeviceSyncViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 is bit 256, which appears in the masks of every LiveData read from the model,
            // so all of them are read and registered again on the next pass.
            this.dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids dispatch to the typed setters; an unknown id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (114 == variableId) {
            setItemModel((Barn) variable);
        } else if (116 == variableId) {
            setFooterModel((Room) variable);
        } else if (125 == variableId) {
            setHeaderModel((Pen) variable);
        } else if (156 == variableId) {
            setStatus((MutableLiveData) variable);
        } else if (164 == variableId) {
            setViewModel((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
