/*
 * Binds a round-up scan screen to several sources. Scan counts and status come from a
 * DeviceSyncViewModel, and the round-up, pig and room come from a RoundUpViewModel. A fragment, a
 * state model and a pending summary are passed through to two included bindings, pigItem and
 * roomItem. Setters and LiveData callbacks set bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears those bits, re-registers the LiveData it
 * reads as local fields 2 to 6, recomputes the affected values and writes only the views whose
 * mask matched. The included bindings are flushed at the end of each pass, and lifecycle,
 * invalidation and pending checks are forwarded to them.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.checks.NullChecks;
import app.databinding.BindingComponent;
import app.databinding.adapters.LayoutIncludes;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.db.Model;
import app.fragment.BaseFragment;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.model.Room;
import app.model.RoundUp;
import app.pigs.PendingSummaryModel;
import app.pigs.RoundUpStateModel;
import app.pigs.RoundUpViewModel;
import app.pigs.DeviceSyncViewModel;
import app.scan.ScanCounts;
import app.scan.ScanStatus;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.RoundUpScanFragment;

public final class RoundUpScanBinding2 extends RoundUpScanBinding
{
  /**
   * Pairs slot 1 with an included layout bound at slot 10, and slot 8 with one bound at slot 11.
   */
  public static final LayoutIncludes INCLUDES = new LayoutIncludes(22);

  /**
   * Maps ten view ids to slots 12 to 21.
   */
  public static final SparseIntArray viewIdToIndex;

  /**
   * Bits 1 and 2 are the included bindings; 4, 8 and 0x10 are the round-up, pig and room LiveData;
   * 0x20 and 0x40 are counts and status. 0x80 is the pending summary, 0x100 the scan view model,
   * 0x200 the state model, 0x800 the fragment and 0x1000 a full invalidation. 0x400 appears in
   * every mask that reads roundUpViewModel.
   */
  public long dirtyFlags;

  static
  {
    INCLUDES.setIncludes(1,new String[]{"partial_scan_pig_small"},new int[]{10},new int[]{2131493412});
    INCLUDES.setIncludes(8,new String[]{"partial_round_up_room_overview"},new int[]{11},new int[]{2131493411});

    viewIdToIndex = new SparseIntArray();

    viewIdToIndex.put(2131298269,12);

    viewIdToIndex.put(2131296823,13);

    viewIdToIndex.put(2131297986,14);

    viewIdToIndex.put(2131296825,15);

    viewIdToIndex.put(2131297951,16);

    viewIdToIndex.put(2131297953,17);

    viewIdToIndex.put(2131298047,18);

    viewIdToIndex.put(2131297154,19);

    viewIdToIndex.put(2131297161,20);

    viewIdToIndex.put(2131297160,21);
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    // Swapping under the lock means changes that arrive mid-pass schedule another pass.
    synchronized( this )
    {
      dirtyFlags = this.dirtyFlags;

      this.dirtyFlags = 0L;
    }

    PendingSummaryModel pendingSummary = this.pendingSummary;
    DeviceSyncViewModel scanViewModel = this.scanViewModel;
    RoundUpStateModel stateModel = this.stateModel;
    RoundUpViewModel roundUpViewModel = this.roundUpViewModel;
    RoundUpScanFragment fragment = this.fragment;
    boolean completedGone = false;
    int countsMissing;
    int failedCount;
    boolean scannedCountGone;
    boolean failedCountGone;
    String failedCountLabel;
    ScanStatus scanStatus;
    String scannedCountLabel;

    // 0x1160 joins counts, status, the scan view model and a full invalidation. The counts and
    // status parts are then split by their own masks.
    if( (0x1160L & dirtyFlags) != 0L )
    {
      long countsFlags = dirtyFlags & 0x1120L;
      if( countsFlags != 0L )
      {
        androidx.lifecycle.LiveData counts;
        if( scanViewModel != null )
          counts = scanViewModel.counts;
        else
          counts = null;

        // Observed as local field 5. onChangeScanViewModelCounts turns its updates into bit 0x20.
        updateLiveDataRegistration(5,counts);

        ScanCounts scanCounts;
        if( counts != null )
          scanCounts = (ScanCounts) counts.getValue();
        else
          scanCounts = null;

        if( scanCounts == null )
          countsMissing = 1;
        else
          countsMissing = 0;

        // 0x4000 and 0x2000 record missing or present counts in the local copy. 0x2000 later gates
        // the failure check.
        if( countsFlags != 0L )
        {
          if( countsMissing != 0 )
            dirtyFlags |= 0x4000L;
          else
            dirtyFlags |= 0x2000L;
        }

        // Null counts give zero for both numbers, which hides both count labels.
        int scannedCount;
        if( scanCounts != null )
        {
          scannedCount = scanCounts.scannedCount;
          failedCount = scanCounts.failedCount;
        }
        else
        {
          scannedCount = 0;
          failedCount = 0;
        }

        // With 5 scanned, the plural form for 5 is chosen and formatted with 5. A zero count still
        // builds a label, but its view is set gone.
        this.scannedCountText.getResources().getQuantityString(2131755202,scannedCount,Integer.valueOf(scannedCount));
        scannedCountLabel = this.scannedCountText.getResources().getQuantityString(2131755202,scannedCount,Integer.valueOf(scannedCount));
        scannedCountGone = scannedCount == 0;
        failedCountGone = failedCount == 0;
        failedCountText.getResources().getQuantityString(2131755194,failedCount,Integer.valueOf(failedCount));
        failedCountLabel = failedCountText.getResources().getQuantityString(2131755194,failedCount,Integer.valueOf(failedCount));
      }
      else
      {
        failedCountLabel = null;
        scannedCountGone = false;
        failedCount = 0;
        failedCountGone = false;
        countsMissing = 0;
        scannedCountLabel = null;
      }

      if( (dirtyFlags & 0x1140L) != 0L )
      {
        androidx.lifecycle.LiveData status;
        if( scanViewModel != null )
          status = scanViewModel.status;
        else
          status = null;

        // Local field 6. Its change is handled inline in onFieldChange as bit 0x40.
        updateLiveDataRegistration(6,status);

        if( status != null )
          scanStatus = (ScanStatus) status.getValue();
        else
          scanStatus = null;
      }
      else
      {
        scanStatus = null;
      }
    }
    else
    {
      failedCountLabel = null;
      scannedCountGone = false;
      failedCount = 0;
      scanStatus = null;
      failedCountGone = false;
      countsMissing = 0;
      scannedCountLabel = null;
    }

    boolean priorityIsZero;
    boolean pigMissing;
    String roomName;
    String roomHint;
    Pig pig;

    // 0x141c joins the round-up, pig and room LiveData with 0x400 and 0x1000. Each sub-block
    // re-checks its own bit.
    if( (dirtyFlags & 0x141cL) != 0L )
    {
      if( (dirtyFlags & 0x1404L) != 0L )
      {
        androidx.lifecycle.LiveData roundUpData;
        if( roundUpViewModel != null )
          roundUpData = roundUpViewModel.roundUp;
        else
          roundUpData = null;

        // Local field 2.
        updateLiveDataRegistration(2,roundUpData);

        Model roundUp;
        if( roundUpData != null )
          roundUp = (RoundUp) roundUpData.getValue();
        else
          roundUp = null;

        if( roundUp != null )
        {
          // priorityText is shown only for a present round-up whose priority is 0. A null round-up
          // leaves it hidden.
          Number priority = (Integer) roundUp.getInteger("priority");
          NullChecks.checkNotNull(priority,"getInteger(...)");
          if( priority.intValue() == 0 )
            priorityIsZero = true;
          else
            priorityIsZero = false;
        }
        else
        {
          priorityIsZero = false;
        }
      }
      else
      {
        priorityIsZero = false;
      }

      if( (dirtyFlags & 0x1408L) != 0L )
      {
        androidx.lifecycle.LiveData pigData;
        if( roundUpViewModel != null )
          pigData = roundUpViewModel.pig;
        else
          pigData = null;

        // Local field 3. A null pig hides pigCard and is still passed to pigItem.
        updateLiveDataRegistration(3,pigData);

        if( pigData != null )
          pig = (Pig) pigData.getValue();
        else
          pig = null;

        if( pig == null )
          pigMissing = true;
        else
          pigMissing = false;
      }
      else
      {
        pig = null;
        pigMissing = false;
      }

      long roomFlags = dirtyFlags & 0x1410L;
      if( roomFlags != 0L )
      {
        androidx.lifecycle.LiveData roomData;
        if( roundUpViewModel != null )
          roomData = roundUpViewModel.room;
        else
          roomData = null;

        // Local field 4.
        updateLiveDataRegistration(4,roomData);

        Room room;
        if( roomData != null )
          room = (Room) roomData.getValue();
        else
          room = null;

        roomName = room != null ? room.getName() : null;

        int roomMissing;
        if( room == null )
          roomMissing = 1;
        else
          roomMissing = 0;

        // 0x10000 and 0x8000 record a missing or present room in the local copy.
        if( roomFlags != 0L )
          dirtyFlags |= roomMissing != 0 ? 65536L : 32768L;

        Resources resources;
        int hintRes;
        // The hint resource depends on whether a room exists, while the text is the room name, or
        // null without a room.
        if( roomMissing != 0 )
        {
          resources = roomText.getResources();
          hintRes = 2131887130;
        }
        else
        {
          resources = roomText.getResources();
          hintRes = 2131887465;
        }

        roomHint = resources.getString(hintRes);
      }
      else
      {
        roomHint = null;
        roomName = null;
      }
    }
    else
    {
      roomHint = null;
      pig = null;
      roomName = null;
      pigMissing = false;
      priorityIsZero = false;
    }

    long fragmentFlags = dirtyFlags & 0x1800L;
    // hasFailures needs counts present (bit 0x2000) and at least one failure. For example, 5
    // scanned with 2 failed hides completedText, and 5 scanned with 0 failed shows it.
    boolean hasFailures = (dirtyFlags & 0x2000L) != 0L && failedCount > 0;
    long countsFlags = dirtyFlags & 0x1120L;

    // Hidden while there are no counts yet or some scans failed.
    if( countsFlags != 0L )
      completedGone = countsMissing != 0 ? true : hasFailures;

    if( countsFlags != 0L )
    {
      VisibilityBindingAdapter.setGone(completedText,completedGone);
      TextViewUtils.setTextIfChanged(this.scannedCountText,scannedCountLabel);
      VisibilityBindingAdapter.setGone(this.scannedCountText,scannedCountGone);
      TextViewUtils.setTextIfChanged(failedCountText,failedCountLabel);
      VisibilityBindingAdapter.setGone(failedCountText,failedCountGone);
    }

    // 0x1000 is set by invalidateAll, so icons and text colours are applied on full rebinds, not
    // on data changes. The scan icon is sized from a dimension resource and tinted with
    // roomLabel's text colours.
    if( (dirtyFlags & 0x1000L) != 0L )
    {
      ImageView scanIcon = this.scanIcon;
      FontAwesomeIcon scanGlyph = Icons.SCAN;
      CompoundDrawableHelper.setImageIcon(scanIcon,scanGlyph,ViewUtils.getDimension(scanIcon,2131165377),roomLabel.getTextColors());
      TextView scannedCountText = this.scannedCountText;
      ViewUtils.applyTextColor(scannedCountText,2131099684,scannedCountText,null);
      CompoundDrawableHelper.setStartIcon(roomText,Icons.ROOM,null,null);
      TextView priorityText = this.priorityText;
      ViewUtils.applyTextColor(priorityText,2131099684,priorityText,null);
      CompoundDrawableHelper.setStartIcon(scanHintText,scanGlyph,null,null);
    }

    if( (dirtyFlags & 0x1410L) != 0L )
    {
      // The hint is set with the text, so a missing room shows its hint over empty text.
      roomText.setHint(roomHint);
      TextViewUtils.setTextIfChanged(roomText,roomName);
    }

    if( (dirtyFlags & 0x1404L) != 0L )
      VisibilityBindingAdapter.setVisible(this.priorityText,priorityIsZero);

    if( (dirtyFlags & 0x1408L) != 0L )
    {
      VisibilityBindingAdapter.setGone(pigCard,pigMissing);
      pigItem.setPig(pig);
    }

    // Scan status reaches pigItem whenever status, the scan view model or a full invalidation is
    // dirty.
    if( (dirtyFlags & 0x1140L) != 0L )
      pigItem.setScanStatus(scanStatus);

    if( fragmentFlags != 0L )
      roomItem.setFragment(fragment);

    if( (dirtyFlags & 0x1200L) != 0L )
      roomItem.setStateModel(stateModel);

    if( (dirtyFlags & 0x1080L) != 0L )
      roomItem.setPendingSummary(pendingSummary);

    // Flushes both included bindings in this same pass, so their views update together with this
    // binding's.
    roomItem.executePendingBindings();
    pigItem.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized( this )
    {
      if( dirtyFlags != 0L )
        return true;
    }

    // Also reports pending work while either included binding has some, so one flush covers all
    // three.
    if( roomItem.hasPendingBindings() )
      return true;

    if( pigItem.hasPendingBindings() )
      return true;

    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized( this )
    {
      // Sets only 0x1000, which every mask includes, and invalidates both included bindings before
      // scheduling the pass.
      dirtyFlags = 4096L;
    }

    roomItem.invalidateAll();
    pigItem.invalidateAll();

    requestRebind();
  }

  @Override
  public final boolean onFieldChange( int localFieldId, int fieldId, Object object )
  {
    // Dispatches by local field slot: 0 and 1 are the included bindings, and 2 to 6 are the
    // LiveData registered in executeBindings. Only field id 0 sets a bit.
    switch( localFieldId )
    {
      case 0:
      {
        ScanPigSmallBinding binding = (ScanPigSmallBinding) object;
        return onChangePigItem(fieldId);
      }
      case 1:
      {
        PartialRoundUpRoomOverviewBinding binding = (PartialRoundUpRoomOverviewBinding) object;
        return onChangeRoomItem(fieldId);
      }
      case 2:
      {
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
        return onChangeRoundUpViewModelRoundUp(fieldId);
      }
      case 3:
      {
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
        return onChangeRoundUpViewModelPig(fieldId);
      }
      case 4:
      {
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
        return onChangeRoundUpViewModelRoom(fieldId);
      }
      case 5:
      {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return onChangeScanViewModelCounts(fieldId);
      }
      case 6:
      {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if( fieldId == 0 )
        {
          synchronized( this )
          {
            dirtyFlags |= 0x40L;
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
  public final void setLifecycleOwner( androidx.lifecycle.LifecycleOwner lifecycleOwner )
  {
    super.setLifecycleOwner(lifecycleOwner);

    // Forwards the owner so the included bindings observe their LiveData under the same lifecycle.
    roomItem.setLifecycleOwner(lifecycleOwner);

    pigItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setStateModel( RoundUpStateModel stateModel )
  {
    this.stateModel = stateModel;

    synchronized( this )
    {
      // Bit 0x200 is checked only before roomItem.setStateModel.
      dirtyFlags |= 0x200L;
    }

    notifyPropertyChanged(135);
    requestRebind();
  }

  @Override
  public final void setFragment( BaseFragment fragment )
  {
    // The cast requires a RoundUpScanFragment. Any other BaseFragment throws ClassCastException
    // here.
    this.fragment = (RoundUpScanFragment) fragment;

    synchronized( this )
    {
      dirtyFlags |= 0x800L;
    }

    notifyPropertyChanged(163);
    requestRebind();
  }

  @Override
  public final void setPendingSummary( PendingSummaryModel pendingSummary )
  {
    this.pendingSummary = pendingSummary;

    synchronized( this )
    {
      // Bit 0x80 only forwards the summary to roomItem.
      dirtyFlags |= 0x80L;
    }

    notifyPropertyChanged(164);
    requestRebind();
  }

  @Override
  public final void setScanViewModel( DeviceSyncViewModel scanViewModel )
  {
    this.scanViewModel = scanViewModel;

    synchronized( this )
    {
      // 0x100 is in both the counts and status masks, so a new scan view model re-registers both
      // LiveData.
      dirtyFlags |= 0x100L;
    }

    notifyPropertyChanged(195);
    requestRebind();
  }

  public final boolean onChangePigItem( int fieldId )
  {
    // Each handler below sets its slot's bit under the lock for field id 0 and returns false for
    // any other id.
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 1L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeRoomItem( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 2L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeScanViewModelCounts( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 0x20L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeRoundUpViewModelRoom( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 0x10L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeRoundUpViewModelRoundUp( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 4L;
        return true;
      }
    }

    return false;
  }

  public final boolean onChangeRoundUpViewModelPig( int fieldId )
  {
    if( fieldId == 0 )
    {
      synchronized( this )
      {
        dirtyFlags |= 8L;
        return true;
      }
    }

    return false;
  }

  public RoundUpScanBinding2( final BindingComponent component,
                              final View root,
                              final TextView completedText,
                              final ConstraintLayout constraintLayout,
                              final TextView titleText,
                              final MaterialCardView roomCard,
                              final TextView roomLabel,
                              final ImageView scanIcon,
                              final TextView scannedCountText,
                              final TextView roomText,
                              final TextView priorityText,
                              final LinearLayout statusLayout,
                              final TextView scanHintText,
                              final TextView subtitleText,
                              final TextView failedCountText,
                              final ProgressBar progressBar,
                              final MaterialCardView pigCard,
                              final ScanPigSmallBinding pigItem,
                              final MaterialCardView roomOverviewCard,
                              final PartialRoundUpRoomOverviewBinding roomItem )
  {
    // All views and included bindings go to the superclass, which holds the fields this class
    // reads.
    super(component,root,completedText,constraintLayout,titleText,roomCard,roomLabel,scanIcon,scannedCountText,roomText,priorityText,statusLayout,scanHintText,subtitleText,failedCountText,progressBar,pigCard,pigItem,roomOverviewCard,roomItem);
  }
}
