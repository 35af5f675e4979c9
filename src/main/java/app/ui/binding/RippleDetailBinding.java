/*
 * Binds a card with a ripple view, several action buttons and text views to four LiveData values
 * of a DeviceSyncViewModel: canSubmit, statusCode, statusMessage and canCancel. setViewModel and
 * the LiveData callbacks set dirty bits and request a rebind. executeBindings snapshots and clears
 * those bits, reads the affected values, refreshes their registrations, and writes titleView, the
 * text of moreButton and the ripple view's enabled and keep-screen-on state. Icons and fixed
 * settings are applied only on a full bind, flagged by 0x20.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.ArticleTextAdapter;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.ExtraIcons;
import app.icons2.Icons;
import model.Article;
import app.pigs.DeviceSyncViewModel;

import eu.renrinex.android.BR;
import eu.renrinex.android.R;
import eu.renrinex.android.binding.RippleBindingAdapters;
import eu.renrinex.android.widget.RippleView;

public final class RippleDetailBinding extends RippleActionCardBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
      // Views located by resource id rather than by a binding tag, each with its slot in the
      // 17-slot array: slots 9 to 16.
      sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textContainer, 9);
        sViewsWithIds.put(R.id.backgroundView, 10);
        sViewsWithIds.put(R.id.labelView, 11);
        sViewsWithIds.put(R.id.currentDetailPanel, 12);
        sViewsWithIds.put(R.id.cardView, 13);
        sViewsWithIds.put(2131298699, 14);
        sViewsWithIds.put(2131298703, 15);
        sViewsWithIds.put(2131298702, 16);
  }
  /**
   * Bits: 0x1 canSubmit, 0x2 statusCode, 0x4 statusMessage, 0x8 canCancel, 0x10 view model, 0x20
   * full rebind. The field starts as -1 and is set to 0x20 by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1;
  public final TextView descriptionView;

  public RippleDetailBinding(View rootObject) {
    // There are no included layouts, so the include table is null.
    this(rootObject, ViewDataBinding.mapBindings(null, rootObject, 17, null, sViewsWithIds));
  }

  private RippleDetailBinding(View rootObject, Object[] bindings) {
    // Shared views reach the super constructor by slot index, so these indexes must match what
    // mapBindings fills.
    super(null, rootObject, (TextView) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[7]
        , (RippleView) bindings[2], (MaterialButton) bindings[6], (MaterialButton) bindings[5], (TextView) bindings[15]
        , (ImageView) bindings[8], (MaterialCardView) bindings[14]);
    final FlexboxLayout currentDetailPanel = (FlexboxLayout) bindings[12];
    final TextView labelView = (TextView) bindings[10];
    final TextView textContainer = (TextView) bindings[16];
    final TextView detailLabel = (TextView) bindings[13];
    final ImageView backgroundImage = (ImageView) bindings[9];
    final TextView statusLabel = (TextView) bindings[11];
    this.titleView.setTag(null);
    this.editButton.setTag(null);
    this.deleteButton.setTag(null);
    ScrollView idDescriptionCard = (ScrollView) bindings[0];
    idDescriptionCard.setTag(null);
    this.descriptionView = (TextView) bindings[1];
    this.descriptionView.setTag(null);
    this.rippleView.setTag(null);
    this.shareButton.setTag(null);
    this.moreButton.setTag(null);
    this.iconView.setTag(null);
    setRootTag(rootObject);
    invalidateAll();
  }

  /**
   * Only this binding's own flags count, since it has no included binding.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the flags to exactly 0x20. Each read mask (0x39, 0x31, 0x32, 0x34) contains that bit, so
   * a full bind re-reads every view-model value.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 32;
    }
    requestRebind();
  }


  /**
   * Registration ids used in executeBindings: 0 canSubmit, 1 statusCode, 2 statusMessage, 3
   * canCancel. A LiveData change arrives as BR._all, and any other field id is ignored.
   */
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        case 0 :
            androidx.lifecycle.MutableLiveData changedCanSubmit = (androidx.lifecycle.MutableLiveData) object;
            return onChangeViewModelCanSubmit(fieldId);
        case 1 :
            LiveData changedStatusCode = (LiveData) object;
            return onChangeViewModelStatusCode(fieldId);
        case 2 :
            LiveData changedStatusMessage = (LiveData) object;
            return onChangeViewModelStatusMessage(fieldId);
        case 3 :
            androidx.lifecycle.MutableLiveData changedCanCancel = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == BR._all) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }
    return false;
  }
  public final boolean onChangeViewModelCanSubmit(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeViewModelStatusCode(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeViewModelStatusMessage(int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  /**
   * Works on a snapshot of the flags taken and cleared under the lock; bits set during the pass
   * cause another pass.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    DeviceSyncViewModel viewModel = this.mViewModel;
    boolean viewModelCanSubmitGetValue;
    String moreButtonText;
    boolean viewModelStatusCodeError;
    Article viewModelStatusMessageGetValue;
      if ((dirtyFlags & 0x3fL) != 0) {
        // 0x39 covers canSubmit, canCancel, the view model and a full bind, because the
        // keep-screen-on result depends on both canSubmit and canCancel.
        long canSubmitDirty = dirtyFlags & 0x39L;
        if (canSubmitDirty != 0) {
          LiveData<Boolean> viewModelCanSubmit;
          if (viewModel != null) {
            viewModelCanSubmit = viewModel.canSubmit;
          }
          else {
            viewModelCanSubmit = null;
          }
          updateLiveDataRegistration(0, viewModelCanSubmit);
          // safeUnbox turns a missing LiveData or a null value into false.
          viewModelCanSubmitGetValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
          if(canSubmitDirty != 0) {
            // 0x80 marks canSubmit as true for this pass and gates the canCancel read below; 0x40
            // marks it as false.
            if(viewModelCanSubmitGetValue) {
                  dirtyFlags |= 0x80;
            }
            else {
                  dirtyFlags |= 0x40;
            }
          }
          if((dirtyFlags & 0x31) != 0) {
            if(viewModelCanSubmitGetValue) {
                  dirtyFlags |= 0x200;
            }
            else {
                  dirtyFlags |= 0x100;
            }
          }
          // canSubmit chooses between two string resources for the text of moreButton, and the
          // text is computed only when 0x31 is set.
          moreButtonText = (dirtyFlags & 0x31L) != 0 ? this.moreButton.getResources().getString(viewModelCanSubmitGetValue ? 2131888094 : 2131888115) : null;
        }
        else {
          moreButtonText = null;
          viewModelCanSubmitGetValue = false;
        }
        if ((dirtyFlags & 0x32) != 0) {
          LiveData<Integer> viewModelStatusCode;
          if (viewModel != null) {
            viewModelStatusCode = viewModel.statusCode;
          }
          else {
            viewModelStatusCode = null;
          }
          updateLiveDataRegistration(1, viewModelStatusCode);
          // A statusCode equal to 3 enables the ripple; null unboxes to 0 and disables it.
          viewModelStatusCodeError = ViewDataBinding.safeUnbox(viewModelStatusCode != null ? viewModelStatusCode.getValue() : null) == 3;
        }
        else {
          viewModelStatusCodeError = false;
        }
        if ((dirtyFlags & 0x34) != 0) {
          LiveData<Article> viewModelStatusMessage;
          if (viewModel != null) {
            viewModelStatusMessage = viewModel.statusMessage;
          }
          else {
            viewModelStatusMessage = null;
          }
          updateLiveDataRegistration(2, viewModelStatusMessage);
          if (viewModelStatusMessage != null) {
            viewModelStatusMessageGetValue = viewModelStatusMessage.getValue();
          }
          else {
            viewModelStatusMessageGetValue = null;
          }
        }
        else {
          viewModelStatusMessageGetValue = null;
        }
      }
      else {
        viewModelStatusMessageGetValue = null;
        moreButtonText = null;
        viewModelCanSubmitGetValue = false;
        viewModelStatusCodeError = false;
      }
      // the screen is kept on while submitting is possible and cancelling is not
      boolean keepScreenOn;
      // Example: canSubmit true and canCancel false give 0x80 and keepScreenOn true. canCancel
      // true, or canSubmit false so that 0x80 is absent, gives false. The registration of
      // canCancel is refreshed only on the path where canSubmit is true.
      if ((dirtyFlags & 0x80) != 0) {
        LiveData<Boolean> viewModelCanCancel;
        if (viewModel != null) {
          viewModelCanCancel = viewModel.canCancel;
        }
        else {
          viewModelCanCancel = null;
        }
        updateLiveDataRegistration(3, viewModelCanCancel);
        keepScreenOn = !ViewDataBinding.safeUnbox(viewModelCanCancel != null ? viewModelCanCancel.getValue() : null);
      }
      else {
        keepScreenOn = false;
      }
      long keepScreenOnDirty = dirtyFlags & 0x39L;
      if (keepScreenOnDirty == 0 || !viewModelCanSubmitGetValue) {
        keepScreenOn = false;
      }
    if ((dirtyFlags & 0x34) != 0) {
        ArticleTextAdapter.setArticle(this.titleView, viewModelStatusMessageGetValue);
    }
    // Fixed settings for a full bind: button icons, a 500 animation duration on descriptionView,
    // ripple group reading turned off, and the icon image sized from a dimension resource and
    // tinted with the text colors of subtitleView.
    if ((dirtyFlags & 0x20) != 0) {
      CompoundDrawableHelper.setIcon(this.editButton, Icons.edit, null);
      CompoundDrawableHelper.setIcon(this.deleteButton, Icons.delete, null);
      VisibilityBindingAdapter.setAnimationDuration(this.descriptionView, 500);
      RippleBindingAdapters.setRippleGroupReadingEnabled(this.rippleView, false);
      CompoundDrawableHelper.setIcon(this.shareButton, Icons.share, null);
      CompoundDrawableHelper.setIcon(this.moreButton, Icons.overflow, null);
      ImageView iconView = this.iconView;
      CompoundDrawableHelper.setImageIcon(iconView, ExtraIcons.code128, ViewUtils.getImageIconSize(iconView, 2131165377), this.subtitleView.getTextColors());
    }
    if (keepScreenOnDirty != 0) {
        this.rippleView.setKeepScreenOn(keepScreenOn);
    }
    if ((dirtyFlags & 0x32) != 0) {
        RippleBindingAdapters.setRippleEnabled(this.rippleView, viewModelStatusCodeError);
    }
    if ((dirtyFlags & 0x31) != 0) {
        TextViewBindingAdapter.setText(this.moreButton, moreButtonText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }

    /**
     * Sets 0x10, which lies in 0x39, 0x31, 0x32 and 0x34, so the next pass re-reads every LiveData
     * of the new model and moves its registrations to them. 164 is the property id announced to
     * observers.
     */
    public final void setViewModel(DeviceSyncViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
}
