/*
 * Binds a scale-scan screen. The view model's LiveData (reading, pending, status, count,
 * count-hidden, result and keep-screen-on) together with the fragment and scanning variables drive
 * the text, visibility and click behaviour of its views. O and the setters record changes as bits
 * in dirtyFlags under a lock. E takes and clears those bits, recomputes only the groups whose bits
 * are set, and writes each result to its view under the same mask. L requests a full rebind, which
 * also attaches five ClickListeners; their ids route clicks back to onItemClick, which opens the
 * reader screen, navigates or restarts reading.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.ActionOnlyNavDirections;

import app.bindings.CompoundDrawableHelper;
import app.bindings.CountBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.farm.util.ErrorReporter;
import app.farm.util.StringUtils;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.FormViewModel;
import app.pigs.WeightViewModel;
import app.ui2.ScanManuallyAction;
import app.ui2.SyncAwareFragment;
import app.ui2.WeighPigAction;
import app.weight.filter.ReadWeightObserver;
import callback.ClickListener;
import callback.OnClickHandler;
import helpers.Strings;
import readings.WeightReading;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.ScaleReaderActivity;
import eu.renrinex.android.fragment.WeighPigsScaleScanFragment;

public final class ScaleScanBinding extends WeighPigsScaleScanBinding implements OnClickHandler {
   /**
    * The static block at the bottom fills this map with two view ids mapped to indexes 11 and 12.
    * It is then passed along with the count 13 when the view array is built.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Bits 1 to 0x40 track the seven observed values in local-field order 0 to 6. Bit 0x80 is the
    * fragment, 0x100 the scanning flag and 0x400 a full rebind. Bits 0x800 to 0x10000 are set only
    * inside E to record which branch was chosen. The field starts with every bit set, but the
    * constructor's final call to L replaces that with 0x400.
    */
   public long dirtyFlags = -1L;
   /**
    * The ids 1 to 5 given to these listeners are the sourceId values onItemClick switches on. E
    * attaches the listeners to views only during a full rebind.
    */
   public final ClickListener actionClickListener;
   public final ClickListener scaleStatusListener;
   public final ClickListener scaleSettingsListener;
   public final ClickListener scaleDeviceListener;
   public final ClickListener scaleRescanListener;

   public ScaleScanBinding(View view) {
      // The returned array is indexed 0 to 12, and the private constructor casts each entry to its
      // view type.
      this(view, N0.z_2.N(view, 13, null, viewIdMap));
   }

   private ScaleScanBinding(View view, Object[] bindings) {
      // Index 0 is the root ScrollView, which gets no field of its own. The other twelve entries
      // go to the superclass in the order its constructor takes them.
      super(null, view, (TextView) bindings[4], (MaterialCardView) bindings[9], (TextView) bindings[12], (TextView) bindings[11],
              (ImageView) bindings[10], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[5], (CardView) bindings[1],
              (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[8]);
      this.titleView.setTag((Object)null);
      this.cardView.setTag((Object)null);
      this.iconView.setTag((Object)null);
      this.statusView.setTag((Object)null);
      this.detailView.setTag((Object)null);
      ((ScrollView)bindings[0]).setTag((Object)null);
      this.divider.setTag((Object)null);
      this.summaryCard.setTag((Object)null);
      this.confirmButton.setTag((Object)null);
      this.cancelButton.setTag((Object)null);
      this.scanButton.setTag((Object)null);
      // The listeners are created before L, so the first full rebind in E finds them ready to
      // attach.
      V(view);
      this.actionClickListener = new ClickListener(5, 0, this);
      this.scaleStatusListener = new ClickListener(1, 0, this);
      this.scaleSettingsListener = new ClickListener(2, 0, this);
      this.scaleDeviceListener = new ClickListener(3, 0, this);
      this.scaleRescanListener = new ClickListener(4, 0, this);
      L();
   }

   @Override
   public final boolean J() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void E() {
      long flags;
      // Reading and zeroing the bits in one locked step means a change that arrives while E runs
      // sets fresh bits for the next pass instead of being lost.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      WeighPigsScaleScanFragment fragment = this.fragment;
      boolean scanEnabled = this.scanEnabled;
      FormViewModel viewModel = this.viewModel;
      // Mask 0x6a8 covers pending, hasResult, fragment, 0x200 and full rebind, which are all the
      // inputs the three buttons depend on.
      long fragmentDirty = flags & 0x6a8L;
      boolean noFragment;
      if (fragmentDirty != 0L) {
         if (fragment == null) {
            noFragment = true;
         } else {
            noFragment = false;
         }
         // Records the fragment branch: 0x2000 or 0x8000 when a fragment is present, 0x4000 or
         // 0x10000 when there is none. Only the fragment-present bits are tested again, by the
         // 0xa000 check below.
         if (fragmentDirty != 0L) {
            if (noFragment) {
               flags |= 0x4000L;
            } else {
               flags |= 0x2000L;
            }
         }
         if ((flags & 0x6a0L) != 0L) {
            flags |= noFragment ? 65536L : 32768L;
         }
      } else {
         noFragment = false;
      }
      // Each value stays null or false unless its own mask matches. Each view write below tests
      // that same mask, so a skipped group leaves its views untouched rather than cleared.
      Boolean noValue = null;
      androidx.lifecycle.MutableLiveData hasResultData = null;
      N0.n_2 pending;
      boolean scanVisible;
      boolean pendingValue;
      boolean statusClickable;
      CharSequence statusText;
      Integer count;
      boolean countVisible;
      boolean alwaysTrue;
      Boolean hasResultValue;
      boolean hasResult;
      boolean titleVisible;
      boolean keepScreenOn;
      CharSequence detailText;
      // Mask 0x67f joins every view-model bit with 0x200 and full rebind; when none of them is
      // set, no LiveData is read.
      if ((0x67fL & flags) != 0L) {
         if ((flags & 0x619L) != 0L) {
            LiveData readingData;
            LiveData statusData;
            if (viewModel != null) {
               readingData = viewModel.reading;
               pending = viewModel.pending;
               statusData = viewModel.status;
            } else {
               readingData = null;
               pending = null;
               statusData = null;
            }
            // The slot numbers 0, 3 and 4 given to W and X match the localFieldId cases in O that
            // set bits 1, 8 and 0x10.
            W(0, readingData);
            X(3, pending);
            scanVisible = false;
            W(4, statusData);
            WeightReading reading;
            if (readingData != null) {
               reading = (WeightReading) readingData.getValue();
            } else {
               reading = null;
            }
            if (pending != null) {
               pendingValue = pending.E();
            } else {
               pendingValue = false;
            }
            // The status is compared against -1 to 3; any other value is reported through
            // ErrorReporter and leaves the text null. For example, status 3 with a non-null
            // reading and pending false shows reading.getDisplayText(), while the same status with
            // pending true shows a fixed string.
            int status = N0.z_2.R(statusData != null ? (Integer) statusData.getValue() : null);
            Context context = T.getContext();
            if (status != -1) {
               if (status != 0) {
                  if (status != 1) {
                     if (status == 2) {
                        detailText = context.getText(2131886605);
                     } else if (status == 3) {
                        if (reading == null) {
                           detailText = context.getString(2131888081);
                        } else if (pendingValue) {
                           detailText = context.getString(2131888082);
                        } else {
                           detailText = reading.getDisplayText();
                        }
                     } else {
                        ErrorReporter.report(new IllegalArgumentException(Strings.concat(status, "Status not implemented: "))
                                .fillInStackTrace(), true);
                        detailText = null;
                     }
                  } else {
                     ScaleReader reader = ScaleManager.getCurrentReader(context);
                     if (reader != null) {
                        detailText = reader.getDisplayName(context);
                     } else {
                        detailText = null;
                     }
                  }
               } else if (ScaleManager.getReaders(context).size() > 1) {
                  ScaleReader reader = ScaleManager.getCurrentReader(context);
                  if (reader != null && !StringUtils.isBlank(reader.getDisplayName(context).toString())) {
                     detailText = context.getString(2131887673, reader.getDisplayName(context));
                  } else {
                     detailText = context.getText(2131887672);
                  }
               } else {
                  detailText = context.getText(2131887672);
               }
            } else {
               detailText = context.getText(2131888220);
            }
            // The status row is clickable only for status 0 and 2, the two values onItemClick acts
            // on for sourceId 1.
            if ((flags & 0x610L) != 0L && (status == 0 || status == 2)) {
               statusClickable = true;
            } else {
               statusClickable = false;
            }
            if ((flags & 0x618L) != 0L) {
               Context statusContext = T.getContext();
               if (status == -1) {
                  statusText = statusContext.getText(2131888012);
               } else if (status == 0) {
                  statusText = statusContext.getText(2131886571);
               } else if (status == 1) {
                  statusText = statusContext.getText(2131888010);
               } else if (status == 2) {
                  statusText = statusContext.getText(2131886604);
               } else if (status == 3) {
                  // Status 3 chooses between two strings by the pending flag alone, unlike the
                  // detail text, which also checks whether a reading exists.
                  statusText = pendingValue ? statusContext.getString(2131888820) : statusContext.getString(2131888821);
               } else {
                  ErrorReporter.report(new IllegalArgumentException(Strings.concat(status, "Status not implemented: "))
                          .fillInStackTrace(), true);
                  statusText = null;
               }
            } else {
               statusText = null;
            }
         } else {
            scanVisible = false;
            detailText = null;
            pending = null;
            statusText = null;
            statusClickable = false;
            pendingValue = false;
         }
         // Count-hidden and count occupy slots 1 and 2, matching the cases in O that set bits 2
         // and 4.
         if ((flags & 0x606L) != 0L) {
            LiveData countHiddenData;
            LiveData countData;
            if (viewModel != null) {
               countHiddenData = viewModel.countHidden;
               countData = viewModel.count;
            } else {
               countHiddenData = null;
               countData = null;
            }
            W(1, countHiddenData);
            W(2, countData);
            Boolean countHidden = countHiddenData != null ? (Boolean) countHiddenData.getValue() : null;
            count = countData != null ? (Integer) countData.getValue() : null;
            countVisible = !N0.z_2.T(countHidden);
         } else {
            count = null;
            countVisible = false;
         }
         if ((flags & 0x620L) != 0L) {
            if (viewModel != null) {
               hasResultData = viewModel.hasResult;
            } else {
               hasResultData = null;
            }
            // This is true on every path and becomes the scan button's visibility whenever
            // scanAlwaysVisible holds.
            alwaysTrue = true;
            W(5, hasResultData);
            if (hasResultData != null) {
               hasResultValue = (Boolean) hasResultData.getValue();
            } else {
               hasResultValue = null;
            }
            // The title shows only while there is no result; titleVisible later also decides
            // whether the scan button depends on the pending flag.
            hasResult = N0.z_2.T(hasResultValue);
            titleVisible = !hasResult;
         } else {
            alwaysTrue = true;
            hasResultValue = null;
            hasResultData = null;
            hasResult = false;
            titleVisible = false;
         }
         if ((flags & 0x640L) != 0L) {
            LiveData keepScreenOnData;
            if (viewModel != null) {
               keepScreenOnData = viewModel.keepScreenOn;
            } else {
               keepScreenOnData = null;
            }
            // Slot 6 is the one case O handles inline, by setting bit 0x40.
            W(6, keepScreenOnData);
            keepScreenOn = N0.z_2.T(keepScreenOnData != null ? (Boolean) keepScreenOnData.getValue() : noValue);
         } else {
            keepScreenOn = false;
         }
      } else {
         scanVisible = false;
         alwaysTrue = true;
         hasResultValue = null;
         detailText = null;
         pending = null;
         statusText = null;
         count = null;
         keepScreenOn = false;
         statusClickable = false;
         countVisible = false;
         pendingValue = false;
         hasResult = false;
         titleVisible = false;
      }
      // Mask 0xa000 means a fragment is present. hasResult is read again here because it is needed
      // even when the 0x620 group was skipped, for example when only the fragment changed.
      if ((flags & 0xa000L) != 0L) {
         LiveData hasResultLiveData;
         if (viewModel != null) {
            hasResultLiveData = viewModel.hasResult;
         } else {
            hasResultLiveData = hasResultData;
         }
         W(5, hasResultLiveData);
         hasResult = N0.z_2.T(hasResultLiveData != null ? (Boolean) hasResultLiveData.getValue() : hasResultValue);
         if ((flags & 0x2000L) != 0L) {
            titleVisible = !hasResult;
         }
      }
      long scanDirty = flags & 0x6a8L;
      boolean scanAlwaysVisible;
      // With no fragment, the scan button always shows. With a fragment, it shows outright only
      // while titleVisible holds; otherwise bit 0x800 hands the decision to the pending flag.
      if (scanDirty != 0L) {
         if (noFragment) {
            scanAlwaysVisible = true;
         } else {
            scanAlwaysVisible = titleVisible;
         }
         if (scanDirty != 0L) {
            if (scanAlwaysVisible) {
               flags |= 0x1000L;
            } else {
               flags |= 0x800L;
            }
         }
      } else {
         scanAlwaysVisible = false;
      }
      long confirmDirty = flags & 0x6a0L;
      // From here hasResult means confirm-button visibility: it is forced true with no fragment
      // and otherwise is the view-model value. For example, a fragment with hasResult false hides
      // the button.
      if (confirmDirty != 0L) {
         if (noFragment) {
            hasResult = true;
         }
      } else {
         hasResult = false;
      }
      boolean notPending;
      // This is reached only when a fragment is present and there is a result. The scan button
      // then hides while pending is true and shows once it is false.
      if ((flags & 0x800L) != 0L) {
         if (viewModel != null) {
            pending = viewModel.pending;
         }
         X(3, pending);
         notPending = !(pending != null ? pending.E() : pendingValue);
      } else {
         notPending = false;
      }
      long scanBindDirty = flags & 0x6a8L;
      if (scanBindDirty != 0L) {
         scanVisible = !scanAlwaysVisible ? notPending : alwaysTrue;
      }
      // Each write below is guarded by the mask used to compute its value, so a view changes only
      // when one of its inputs did.
      if ((flags & 0x620L) != 0L) {
         VisibilityBindingAdapter.setVisible(this.titleView, titleVisible);
      }
      if ((flags & 0x606L) != 0L) {
         // titleView takes both its visibility and its count, under separate masks.
         CountBindingAdapter.setCount(this.titleView, count, countVisible);
      }
      if ((0x500L & flags) != 0L) {
         // Mask 0x500 is the scanning flag or a full rebind; the card is displayed according to
         // scanEnabled.
         VisibilityBindingAdapter.setDisplayed(this.cardView, scanEnabled);
      }
      // Only a full rebind reaches this block, so listeners and icons are attached once per call
      // to L, not on every data change.
      if ((0x400L & flags) != 0L) {
         this.cardView.setOnClickListener(this.actionClickListener);
         ImageView iconView = this.iconView;
         // The icon size comes from a dimension resource and its tint from referenceText's current
         // text colors.
         CompoundDrawableHelper.setImageIcon(iconView, Icons.SCALE, ViewUtils.getDimension(iconView, 2131165377), this.referenceText.getTextColors());
         this.confirmButton.setOnClickListener(this.scaleSettingsListener);
         this.cancelButton.setOnClickListener(this.scaleDeviceListener);
         MaterialButton cancelButton = this.cancelButton;
         ViewUtils.setButtonIcon(cancelButton, 2131165385, cancelButton, Icons.SCAN_MANUALLY);
         this.scanButton.setOnClickListener(this.scaleRescanListener);
         MaterialButton scanButton = this.scanButton;
         ViewUtils.setButtonIcon(scanButton, 2131165385, scanButton, Icons.WEIGH);
      }
      if ((flags & 0x618L) != 0L) {
         N2.y5_2.c(this.statusView, statusText);
      }
      if ((flags & 0x619L) != 0L) {
         N2.y5_2.c(this.detailView, detailText);
      }
      // Focusability and the status click listener on the divider both follow statusClickable.
      if ((flags & 0x610L) != 0L) {
         this.divider.setFocusable(statusClickable);
         N2.z5_2.a(this.divider, this.scaleStatusListener, statusClickable);
      }
      if ((flags & 0x640L) != 0L) {
         this.summaryCard.setKeepScreenOn(keepScreenOn);
      }
      if (confirmDirty != 0L) {
         VisibilityBindingAdapter.setVisible(this.confirmButton, hasResult);
      }
      // The cancel button is visible exactly when no fragment is set; mask 0x480 is the fragment
      // bit or a full rebind.
      if ((flags & 0x480L) != 0L) {
         VisibilityBindingAdapter.setVisible(this.cancelButton, noFragment);
      }
      if (scanBindDirty != 0L) {
         VisibilityBindingAdapter.setVisible(this.scanButton, scanVisible);
      }
   }

   @Override
   public final void L() {
      synchronized (this) {
         this.dirtyFlags = 1024L;
      }
      Q();
   }

   @Override
   public final boolean O(int localFieldId, int fieldId, Object object) {
      switch (localFieldId) {
         case 0:
            {
               LiveData readingData = (LiveData) object;
               return onReadingChanged(fieldId);
            }
         case 1:
            {
               LiveData countHiddenData = (LiveData) object;
               return onCountHiddenChanged(fieldId);
            }
         case 2:
            {
               LiveData countData = (LiveData) object;
               return onCountChanged(fieldId);
            }
         case 3:
            {
               N0.n_2 pending = (N0.n_2) object;
               return onPendingChanged(fieldId);
            }
         case 4:
            {
               LiveData statusData = (LiveData) object;
               return onStatusChanged(fieldId);
            }
         case 5:
            {
               LiveData hasResultData = (LiveData) object;
               return onHasResultChanged(fieldId);
            }
         case 6:
            {
               LiveData keepScreenOnData = (LiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     this.dirtyFlags |= 0x40L;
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
   public final void setFragment(WeighPigsScaleScanFragment fragment) {
      this.fragment = fragment;
      synchronized (this) {
         this.dirtyFlags |= 0x80L;
      }
      notifyPropertyChanged(68);
      Q();
   }

   @Override
   public final void setScanning(boolean scanning) {
      this.scanEnabled = scanning;
      synchronized (this) {
         this.dirtyFlags |= 0x100L;
      }
      notifyPropertyChanged(180);
      Q();
   }

   /**
    * The six handlers below follow one rule. For fieldId 0, each ORs its slot's bit into
    * dirtyFlags under the lock and returns true; any other fieldId leaves the mask alone and
    * returns false.
    */
   public final boolean onHasResultChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   public final boolean onPendingChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onCountHiddenChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onReadingChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onStatusChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   public final boolean onCountChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void onItemClick(View view, int sourceId) {
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId != 3) {
               if (sourceId != 4) {
                  if (sourceId == 5) {
                     SyncAwareFragment fragment = this.fragment;
                     if (fragment != null) {
                        fragment.navigate(new ActionOnlyNavDirections(2131297148));
                        return;
                     }
                  }
               } else {
                  WeighPigsScaleScanFragment fragment = this.fragment;
                  if (fragment != null) {
                     WeightViewModel weighingViewModel = fragment.getWeighingViewModel();
                     // Weighing starts only when a pig was saved earlier; with no saved pig the
                     // click is ignored.
                     Pig pig = (Pig) weighingViewModel.savedPig.getValue();
                     if (pig != null) {
                        weighingViewModel.setPig(pig);
                        fragment.navigate(new WeighPigAction());
                        return;
                     }
                  }
               }
            } else {
               SyncAwareFragment fragment = this.fragment;
               if (fragment != null) {
                  fragment.navigate(new ScanManuallyAction());
                  return;
               }
            }
         } else {
            Fragment fragment = this.fragment;
            if (fragment != null) {
               fragment.startActivity(new Intent(fragment.getActivity(), ScaleReaderActivity.class));
               return;
            }
         }
      } else {
         FormViewModel viewModel = this.viewModel;
         if (viewModel != null) {
            LiveData statusData = viewModel.status;
            if (statusData != null) {
               Integer status = (Integer) statusData.getValue();
               // Status 0 restarts the current reader, passing selector.isReading() along, and
               // status 2 starts reading. Other statuses do nothing, which matches statusClickable
               // in E.
               if (status != null && viewModel.selector != null) {
                  if (status.intValue() == 0) {
                     ReadWeightObserver selector = viewModel.selector;
                     ScaleReader reader = selector.getReader();
                     if (reader != null) {
                        selector.startReader(reader, selector.isReading());
                        return;
                     }
                  } else if (status.intValue() == 2) {
                     viewModel.selector.startReading();
                  }
               }
            }
         }
      }
   }

   static {
      // These two view ids locate indexes 11 and 12 of the 13-entry view array.
      viewIdMap.put(2131297161, 11);
      viewIdMap.put(2131297160, 12);
   }
}
