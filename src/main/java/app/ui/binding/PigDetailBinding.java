/*
 * Binds a VaccinationViewModel to a detail card: nine LiveData values drive visibility, number
 * text, an article and tinted icons across the views captured from the layout. Each LiveData is
 * registered under a local field index from 0 to 8, and a change at index n sets dirty bit 1 << n
 * through onFieldChange; setViewModel sets 0x200 and invalidateAll sets 0x400. executeBindings
 * takes and clears the dirty bits under the object lock and rereads only the values whose masks
 * match. It then adds derived bits for null checks and for the twin and connected flags, and
 * writes only the views those bits touch.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.widget.RippleView;

import app.bindings.ArticleBindingAdapter;
import app.bindings.IconBindingAdapter;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.data.Article;
import app.pigs.VaccinationViewModel;
import androidx.databinding.ViewDataBinding;

public final class PigDetailBinding extends PigProgressBinding {
  /**
   * Maps view resource ids to bindings slots 22 to 30, so mapBindings can place those views in the
   * 31-slot array the private constructor reads.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set. The invalidateAll() call at the end of the constructor replaces this with the
   * full-rebind bit alone.
   */
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131297291, 22);
    sparseIntArray.put(2131297298, 23);
    sViewsWithIds.put(2131297357, 24);
    sViewsWithIds.put(2131297294, 25);
    sViewsWithIds.put(2131296741, 26);
    sViewsWithIds.put(2131298698, 27);
    sViewsWithIds.put(2131296876, 28);
    sViewsWithIds.put(2131298454, 29);
    sViewsWithIds.put(2131296536, 30);
  }
  
  public final MaterialCardView card;
  
  public final ConstraintLayout contentLayout;
  
  public final ImageView leftIcon;
  
  public final ImageView rightIcon;
  
  public final ImageView icon;
  
  public final TextView titleText;
  
  public final ConstraintLayout detailsLayout;
  
  public final ConstraintLayout footerLayout;
  
  public final LinearLayout bottomLayout;
  
  /**
   * Collects the views under the root into 31 slots. The slot indices used below are fixed by the
   * layout's binding tags and by sViewsWithIds, so a layout change must keep them in step.
   */
  public PigDetailBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 31, null, sViewsWithIds));
  }

  public final TextView articleLabel;
  public final TextView articleText;
  public final TextView detailsLabel;
  public final ProgressBar errorCountProgress;
  public final TextView errorCountText;
  public final TextView headerLabel;
  public final ProgressBar lastErrorProgress;
  public final TextView lastErrorText;
  public final ProgressBar recordCountProgress;
  public final TextView recordCountText;
  public final TextView supportedText;

  private PigDetailBinding(View view, Object[] bindings) {
      // The superclass receives the same slot objects that are cast again into this class's
      // fields, so both refer to the same view instances; slot 22 is passed as a RippleView and
      // slot 27 as a MaterialButton.
      super(null, view, (TextView)bindings[17], (ProgressBar)bindings[16], (TextView)bindings[19], (ProgressBar)bindings[18], (TextView)bindings[4], (TextView)bindings[11], (ProgressBar)bindings[10], (TextView)bindings[7], (RippleView)bindings[22], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[8], (TextView)bindings[14], (ProgressBar)bindings[13], (MaterialButton)bindings[27]);
      this.articleLabel = (TextView) bindings[6];
      this.articleText = (TextView) bindings[7];
      this.detailsLabel = (TextView) bindings[4];
      this.errorCountProgress = (ProgressBar) bindings[10];
      this.errorCountText = (TextView) bindings[11];
      this.headerLabel = (TextView) bindings[2];
      this.lastErrorProgress = (ProgressBar) bindings[16];
      this.lastErrorText = (TextView) bindings[17];
      this.recordCountProgress = (ProgressBar) bindings[18];
      this.recordCountText = (TextView) bindings[19];
      this.supportedText = (TextView) bindings[8];
      TextView lastErrorText = (TextView)bindings[17];
      ProgressBar lastErrorProgress = (ProgressBar)bindings[16];
      TextView recordCountText = (TextView)bindings[19];
      ProgressBar recordCountProgress = (ProgressBar)bindings[18];
      LinearLayout actionsLayout = (LinearLayout)bindings[30];
      TextView messageText = (TextView)bindings[26];
      TextView detailsLabel = (TextView)bindings[4];
      TextView errorCountText = (TextView)bindings[11];
      LinearLayout countersLayout = (LinearLayout)bindings[28];
      ProgressBar errorCountProgress = (ProgressBar)bindings[10];
      TextView articleText = (TextView)bindings[7];
      RippleView rippleView = (RippleView)bindings[22];
      TextView articleLabel = (TextView)bindings[6];
      TextView deviceNameText = (TextView)bindings[25];
      TextView headerLabel = (TextView)bindings[2];
      ImageView deviceImage = (ImageView)bindings[23];
      TextView supportedText = (TextView)bindings[8];
      FrameLayout imageFrame = (FrameLayout)bindings[24];
      TextView footerLabel = (TextView)bindings[14];
      LinearLayout statusLayout = (LinearLayout)bindings[29];
    // Clearing each captured view's tag removes the binding marker that mapBindings matched on to
    // find it.
    this.lastErrorText.setTag(null);
    this.lastErrorProgress.setTag(null);
    this.recordCountText.setTag(null);
    this.recordCountProgress.setTag(null);
    this.detailsLabel.setTag(null);
    this.errorCountText.setTag(null);
    this.errorCountProgress.setTag(null);
    this.articleText.setTag(null);
    this.articleLabel.setTag(null);
    this.headerLabel.setTag(null);
    this.supportedText.setTag(null);
    this.card = (MaterialCardView)bindings[0];
    this.card.setTag(null);
    this.contentLayout = (ConstraintLayout)bindings[1];
    this.contentLayout.setTag(null);
    this.leftIcon = (ImageView)bindings[12];
    this.leftIcon.setTag(null);
    this.rightIcon = (ImageView)bindings[15];
    this.rightIcon.setTag(null);
    this.icon = (ImageView)bindings[20];
    this.icon.setTag(null);
    this.titleText = (TextView)bindings[21];
    this.titleText.setTag(null);
    this.detailsLayout = (ConstraintLayout)bindings[3];
    this.detailsLayout.setTag(null);
    this.footerLayout = (ConstraintLayout)bindings[5];
    this.footerLayout.setTag(null);
    this.bottomLayout = (LinearLayout)bindings[9];
    this.bottomLayout.setTag(null);
    this.footerLabel.setTag(null);
    this.footerProgress.setTag(null);
    // Tags the root view with this binding so the binding can be found from the view.
    setRootTag(view);
    // Replaces the all-bits start value with 0x400 and schedules the first executeBindings, which
    // fills every view.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    // Copies and clears the dirty bits in one locked step, so a change that arrives while the
    // views are being written sets fresh bits for the next pass instead of being lost.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Read once per pass. With a null view model every LiveData below is null, each value becomes
    // null or false, and the views are written with those defaults.
    VaccinationViewModel viewModel = this.mViewModel;
    boolean connected;
    Integer battery;
    boolean threeGTwin;
    boolean batteryMissing;
    int errorCountColor;
    Boolean linkingEnabled;
    androidx.lifecycle.LiveData linkingEnabledData;
    boolean lastErrorMissing;
    Integer lastError;
    int batteryColor;
    Article article;
    int lastErrorColor;
    Boolean applicatorSupported;
    boolean notIdalEntry;
    boolean errorCountMissing;
    Integer errorCount;
    androidx.lifecycle.LiveData recordCountData;
    Integer recordCount;
    // 0x7ff covers bits 0x1 through 0x400: the nine LiveData bits, the view-model bit 0x200 and
    // the full-rebind bit 0x400. Each mask below is its own bit plus 0x600, so a new view model or
    // a full rebind rereads every value.
    if ((0x7ffL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x600L) != 0L) {
        // isIdalEntry is a plain call, not LiveData, so it is reread only on a new view model or a
        // full rebind and cannot trigger a rebind by itself.
        notIdalEntry = !(viewModel != null ? viewModel.isIdalEntry() : false);
      } else {
        notIdalEntry = false;
      } 
      if ((dirtyFlags & 0x601L) != 0L) {
        androidx.lifecycle.LiveData supportedData;
        if (viewModel != null) {
          supportedData = viewModel.applicatorSupported;
        } else {
          supportedData = null;
        } 
        // Ties index 0 to this LiveData and drops any earlier LiveData at that index; a later
        // change returns through onFieldChange case 0 as bit 0x1.
        updateLiveDataRegistration(0, supportedData);
        if (supportedData != null) {
          applicatorSupported = (Boolean)supportedData.getValue();
        } else {
          applicatorSupported = null;
        } 
      } else {
        applicatorSupported = null;
      } 
      long lastErrorFlags = dirtyFlags & 0x602L;
      if (lastErrorFlags != 0L) {
        androidx.lifecycle.LiveData lastErrorData;
        if (viewModel != null) {
          lastErrorData = viewModel.applicatorLastError;
        } else {
          lastErrorData = null;
        } 
        updateLiveDataRegistration(1, lastErrorData);
        if (lastErrorData != null) {
          lastError = (Integer)lastErrorData.getValue();
        } else {
          lastError = null;
        } 
        if (lastError == null) {
          lastErrorMissing = true;
        } else {
          lastErrorMissing = false;
        } 
        if (lastErrorFlags != 0L) {
          // Records the null check as 0x4000 when missing or 0x2000 when present. The clock icon's
          // tint below uses the same flag: one color resource for a missing value and another for
          // a present one.
          dirtyFlags |= lastErrorMissing ? 16384L : 8192L;
        } 
        ImageView view = this.icon;
        if (lastErrorMissing) {
          lastErrorColor = ViewDataBinding.getColorFromResource(view, 2131099919);
        } else {
          lastErrorColor = ViewDataBinding.getColorFromResource(view, 2131099923);
        } 
      } else {
        lastErrorColor = 0;
        lastError = null;
        lastErrorMissing = false;
      } 
      if ((dirtyFlags & 0x604L) != 0L) {
        if (viewModel != null) {
          linkingEnabledData = viewModel.linkingEnabled;
        } else {
          linkingEnabledData = null;
        } 
        updateLiveDataRegistration(2, linkingEnabledData);
        if (linkingEnabledData != null) {
          linkingEnabled = (Boolean)linkingEnabledData.getValue();
        } else {
          linkingEnabled = null;
        } 
      } else {
        linkingEnabledData = null;
        linkingEnabled = null;
      } 
      long errorCountFlags = dirtyFlags & 0x608L;
      if (errorCountFlags != 0L) {
        androidx.lifecycle.LiveData errorCountData;
        if (viewModel != null) {
          errorCountData = viewModel.applicatorErrorCount;
        } else {
          errorCountData = null;
        } 
        updateLiveDataRegistration(3, errorCountData);
        if (errorCountData != null) {
          errorCount = (Integer)errorCountData.getValue();
        } else {
          errorCount = null;
        } 
        if (errorCount == null) {
          errorCountMissing = true;
        } else {
          errorCountMissing = false;
        } 
        if (errorCountFlags != 0L) {
          // Same pattern for the error count: 0x100000 when missing, 0x80000 when present, and the
          // tint of leftIcon follows that flag.
          dirtyFlags |= errorCountMissing ? 1048576L : 524288L;
        } 
        ImageView view = this.leftIcon;
        if (errorCountMissing) {
          errorCountColor = ViewDataBinding.getColorFromResource(view, 2131099919);
        } else {
          errorCountColor = ViewDataBinding.getColorFromResource(view, 2131099923);
        } 
      } else {
        errorCount = null;
        errorCountMissing = false;
        errorCountColor = 0;
      } 
      if ((dirtyFlags & 0x610L) != 0L) {
        androidx.lifecycle.LiveData levelData;
        if (viewModel != null) {
          levelData = viewModel.applicatorLevel;
        } else {
          levelData = null;
        } 
        updateLiveDataRegistration(4, levelData);
        if (levelData != null) {
          article = (Article)levelData.getValue();
        } else {
          article = null;
        } 
      } else {
        article = null;
      } 
      long batteryFlags = dirtyFlags & 0x620L;
      if (batteryFlags != 0L) {
        androidx.lifecycle.LiveData batteryData;
        if (viewModel != null) {
          batteryData = viewModel.applicatorBattery;
        } else {
          batteryData = null;
        } 
        updateLiveDataRegistration(5, batteryData);
        if (batteryData != null) {
          battery = (Integer)batteryData.getValue();
        } else {
          battery = null;
        } 
        if (battery == null) {
          batteryMissing = true;
        } else {
          batteryMissing = false;
        } 
        if (batteryFlags != 0L) {
          // Same pattern for the battery: 0x1000000 when missing, 0x800000 when present. The flag
          // picks the tint of rightIcon and switches between footerLabel and footerProgress.
          dirtyFlags |= batteryMissing ? 16777216L : 8388608L;
        } 
        if (batteryMissing) {
          batteryColor = ViewDataBinding.getColorFromResource(this.rightIcon, 2131099919);
        } else {
          batteryColor = ViewDataBinding.getColorFromResource(this.rightIcon, 2131099923);
        } 
      } else {
        batteryColor = 0;
        batteryMissing = false;
        battery = null;
      } 
      if ((dirtyFlags & 0x640L) != 0L) {
        if (viewModel != null) {
          recordCountData = viewModel.applicatorRecordCount;
        } else {
          recordCountData = null;
        } 
        updateLiveDataRegistration(6, recordCountData);
        if (recordCountData != null) {
          recordCount = (Integer)recordCountData.getValue();
        } else {
          recordCount = null;
        } 
      } else {
        recordCountData = null;
        recordCount = null;
      } 
      // 0x6c0 also includes the record-count bit 0x40, so a change in the record count recomputes
      // the twin flag and its derived bits.
      long threeGTwinFlags = dirtyFlags & 0x6c0L;
      if (threeGTwinFlags != 0L) {
        androidx.lifecycle.LiveData threeGTwinData;
        if (viewModel != null) {
          threeGTwinData = viewModel.threeGTwin;
        } else {
          threeGTwinData = null;
        } 
        updateLiveDataRegistration(7, threeGTwinData);
        // safeUnbox turns a null Boolean into false, so an unset LiveData or a missing view model
        // counts as not twin.
        threeGTwin = ViewDataBinding.safeUnbox(threeGTwinData != null ? (Boolean)threeGTwinData.getValue() : null);
        if (threeGTwinFlags != 0L) {
          if (threeGTwin) {
            // Twin sets 0x1000 and 0x40000, the two bits that later decide whether the record
            // count is present or missing. Not twin sets 0x800 and 0x20000 instead.
            dirtyFlags |= 0x41000L;
          } else {
            dirtyFlags |= 0x20800L;
          } 
        } 
      } else {
        threeGTwin = false;
      } 
      // 0x704 includes the linking bit 0x4, so a linking change also reruns the connection branch
      // and its derived bits.
      long connectedFlags = dirtyFlags & 0x704L;
      if (connectedFlags != 0L) {
        androidx.lifecycle.LiveData connectedData;
        if (viewModel != null) {
          connectedData = viewModel.applicatorConnected;
        } else {
          connectedData = null;
        } 
        updateLiveDataRegistration(8, connectedData);
        connected = ViewDataBinding.safeUnbox(connectedData != null ? (Boolean)connectedData.getValue() : null);
        // Connected adds 0x410000 and not connected adds 0x208000. Either 0x10000 or 0x200000
        // makes the next block read linkingEnabled, and only 0x200000, the disconnected case,
        // produces linkingDisabled.
        dirtyFlags = connectedFlags != 0L ? dirtyFlags | (connected ? 4259840L : 2129920L) : dirtyFlags;
      } else {
        connected = false;
      } 
    } else {
      // Nothing is read here, and every view-writing block below tests bits inside 0x7ff, so none
      // of them runs.
      battery = null;
      connected = false;
      errorCount = null;
      errorCountMissing = false;
      notIdalEntry = false;
      applicatorSupported = null;
      lastErrorColor = 0;
      article = null;
      batteryColor = 0;
      lastError = null;
      lastErrorMissing = false;
      linkingEnabledData = null;
      linkingEnabled = null;
      errorCountColor = 0;
      batteryMissing = false;
      threeGTwin = false;
      recordCountData = null;
      recordCount = null;
    } 
    boolean linkingDisabled;
    boolean linkingEnabledValue;
    // Reads linkingEnabled again because the first read happens only under 0x604; when only the
    // connection bit 0x100 changed, the value comes from here. Index 2 is registered again with
    // the same LiveData.
    if ((dirtyFlags & 0x210000L) != 0L) {
      if (viewModel != null) {
        linkingEnabledData = viewModel.linkingEnabled;
      } 
      updateLiveDataRegistration(2, linkingEnabledData);
      if (linkingEnabledData != null) {
        linkingEnabled = (Boolean)linkingEnabledData.getValue();
      } 
      linkingEnabledValue = ViewDataBinding.safeUnbox(linkingEnabled);
      if ((dirtyFlags & 0x200000L) != 0L) {
        linkingDisabled = !linkingEnabledValue;
      } else {
        linkingDisabled = false;
      } 
    } else {
      linkingEnabledValue = false;
      linkingDisabled = false;
    } 
    boolean recordCountMissing;
    boolean recordCountPresent;
    // Runs only for a twin, through 0x1000 or 0x40000. Example: a twin with a record count of 5
    // gives present true and missing false, while a twin with no count yet gives present false and
    // missing true.
    if ((dirtyFlags & 0x41000L) != 0L) {
      if (viewModel != null) {
        recordCountData = viewModel.applicatorRecordCount;
      } 
      updateLiveDataRegistration(6, recordCountData);
      if (recordCountData != null) {
        recordCount = (Integer)recordCountData.getValue();
      } 
      if ((dirtyFlags & 0x1000L) != 0L && recordCount != null) {
        recordCountPresent = true;
      } else {
        recordCountPresent = false;
      } 
      if ((dirtyFlags & 0x40000L) != 0L) {
        recordCountMissing = recordCount == null;
      } else {
        recordCountMissing = false;
      } 
    } else {
      recordCountMissing = false;
      recordCountPresent = false;
    } 
    long twinMask = dirtyFlags & 0x6c0L;
    // When the twin flag was recomputed and is false, both flags are cleared, so recordCountText
    // and recordCountProgress each receive setVisible(false).
    if (twinMask != 0L) {
      if (!threeGTwin) {
        recordCountPresent = false;
      } 
      if (!threeGTwin) {
        recordCountMissing = false;
      } 
    } else {
      recordCountMissing = false;
      recordCountPresent = false;
    } 
    long connectionMask = dirtyFlags & 0x704L;
    boolean connectedOrLinkingDisabled;
    // linkingEnabledValue ends as connected AND linkingEnabled, and connectedOrLinkingDisabled as
    // connected OR NOT linkingEnabled. Example: connected with linking enabled gives true and
    // true, and disconnected with linking enabled gives false and false.
    if (connectionMask != 0L) {
      if (!connected) {
        linkingEnabledValue = false;
      } 
      connectedOrLinkingDisabled = connected ? true : linkingDisabled;
    } else {
      linkingEnabledValue = false;
      connectedOrLinkingDisabled = false;
    } 
    // Text and progress bar get the same missing flag, setGone for the number text and setVisible
    // for the progress bar, so a null value swaps one view for the other.
    if ((dirtyFlags & 0x602L) != 0L) {
      VisibilityBindingAdapter.setGone(this.lastErrorText, lastErrorMissing);
      TextViewBindings.setNumberText(this.lastErrorText, lastError);
      VisibilityBindingAdapter.setVisible(this.lastErrorProgress, lastErrorMissing);
      ImageView view = this.icon;
      IconBindingAdapter.setImageIcon(view, Icons.CLOCK, ViewUtils.getDimension(view, 2131165385), ColorStateList.valueOf(lastErrorColor));
    } 
    if (twinMask != 0L) {
      VisibilityBindingAdapter.setVisible(this.recordCountText, recordCountPresent);
      VisibilityBindingAdapter.setVisible(this.recordCountProgress, recordCountMissing);
    } 
    if ((dirtyFlags & 0x640L) != 0L) {
      TextViewBindings.setNumberText(this.recordCountText, recordCount);
    } 
    // Icons and text colors that depend on no data are applied only on the full rebind 0x400.
    if ((dirtyFlags & 0x400L) != 0L) {
      IconBindingAdapter.setTextIcon(this.detailsLabel, Icons.INFO, null, null);
      TextView errorCountText = this.errorCountText;
      ViewUtils.applyTextColor(errorCountText, 2131099920, errorCountText, null);
      IconBindingAdapter.setTextIcon(this.articleLabel, Icons.CHECK, null, null);
      IconBindingAdapter.setTextIcon(this.headerLabel, Icons.HEADER, null, null);
      TextView footerLabel = this.footerLabel;
      ViewUtils.applyTextColor(footerLabel, 2131099920, footerLabel, null);
    } 
    if ((dirtyFlags & 0x608L) != 0L) {
      VisibilityBindingAdapter.setGone(this.errorCountText, errorCountMissing);
      TextViewBindings.setNumberText(this.errorCountText, errorCount);
      VisibilityBindingAdapter.setVisible(this.errorCountProgress, errorCountMissing);
      ImageView view = this.leftIcon;
      IconBindingAdapter.setImageIcon(view, Icons.ERROR, ViewUtils.getDimension(view, 2131165385), ColorStateList.valueOf(errorCountColor));
    } 
    if ((dirtyFlags & 0x610L) != 0L) {
      ArticleBindingAdapter.setArticle(this.articleText, article);
    } 
    if ((dirtyFlags & 0x601L) != 0L) {
      // applicatorSupported is passed as a nullable Boolean and is null when the view model or its
      // value is absent.
      VisibilityBindingAdapter.setVisible(this.supportedText, applicatorSupported);
      VisibilityBindingAdapter.setGone(this.bottomLayout, applicatorSupported);
    } 
    if ((dirtyFlags & 0x600L) != 0L) {
      VisibilityBindingAdapter.setGone(this.card, notIdalEntry);
    } 
    if ((dirtyFlags & 0x604L) != 0L) {
      VisibilityBindingAdapter.setGone(this.contentLayout, linkingEnabled);
    } 
    if ((dirtyFlags & 0x620L) != 0L) {
      ImageView view = this.rightIcon;
      IconBindingAdapter.setImageIcon(view, Icons.POWER, ViewUtils.getDimension(view, 2131165385), ColorStateList.valueOf(batteryColor));
      VisibilityBindingAdapter.setGone(this.footerLabel, batteryMissing);
      TextViewBindings.setNumberText(this.footerLabel, battery);
      VisibilityBindingAdapter.setVisible(this.footerProgress, batteryMissing);
    } 
    // titleText and footerLayout follow connected AND linkingEnabled, while detailsLayout follows
    // the OR of connected and linking disabled.
    if (connectionMask != 0L) {
      VisibilityBindingAdapter.setVisible(this.titleText, linkingEnabledValue);
      VisibilityBindingAdapter.setGone(this.detailsLayout, connectedOrLinkingDisabled);
      VisibilityBindingAdapter.setVisible(this.footerLayout, linkingEnabledValue);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces all bits with 0x400. Every mask in executeBindings includes 0x400, so all values
      // are reread and the static icons are applied.
      this.mDirtyFlags = 1024L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index that was passed to updateLiveDataRegistration. Each branch reacts
    // only to fieldId 0 and sets bit 1 << localFieldId, and returning true makes the framework
    // request a rebind.
    switch (localFieldId) {
      case 0: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelSelected(fieldId);
      }
      case 1: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelCount(fieldId);
      }
      case 2: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelEnabled(fieldId);
      }
      case 3: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelBadge(fieldId);
      }
      case 4: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelStatus(fieldId);
      }
      case 5: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelTotal(fieldId);
      }
      case 6: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelLabel(fieldId);
      }
      case 7: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        return onChangeViewModelVisible(fieldId);
      }
      case 8: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)object;
        // Index 8 is applicatorConnected and is handled inline with bit 0x100.
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
          } 
        } 
        break;
      }
      default:
        break;
    } 
    return false;
  }
  
  @Override
  public final void setViewModel(VaccinationViewModel viewModel) {
    // Bit 0x200 makes every value be reread from the new model. The id passed to
    // notifyPropertyChanged is the same id that setVariable accepts.
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
    } 
    notifyPropertyChanged(209);
    requestRebind();
  }
  
  /**
   * Each onChangeViewModel handler sets one bit, and only when fieldId is 0. The LiveData it
   * tracks depends on the index onFieldChange routes to it; here that is index 1, bit 0x2,
   * applicatorLastError.
   */
  public final boolean onChangeViewModelCount(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelLabel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelBadge(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelSelected(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  public final boolean onChangeViewModelTotal(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 209 is handled; any other id returns false and leaves the binding
    // unchanged.
    if (209 == variableId) {
      setViewModel((VaccinationViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
