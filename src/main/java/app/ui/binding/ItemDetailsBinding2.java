/*
 * Binds a TextFormatViewModel's label LiveData, which holds an Eula, to the title, subtitle,
 * cancel button, hint text and tab bar of a tabbed web layout. Setters and LiveData callbacks only
 * set bits in dirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits, recomputes each derived value and pushes it to the views. Bit 1 marks a
 * label change, bit 2 a new view model and bit 4 a full invalidation; higher bits are set only in
 * the local copy during a pass, to record which branch was taken. The cancel button and hint show
 * only while an Eula is present and reports loading, and the hint carries a day count when fewer
 * than ten days remain.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.helpers.AppHelper;
import app.model.Eula;
import app.pigs.TextFormatViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;

public final class ItemDetailsBinding2 extends TabbedWebBinding
{
  /**
   * Maps four view ids to slot indexes 6 to 9 and is filled once by the static block below.
   */
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  /**
   * Holds the pending-change bits that executeBindings reads and clears. Every writer holds the
   * object lock.
   */
  public long dirtyFlags;

  static
  {
    viewIdToIndex.put(2131296749,6);

    viewIdToIndex.put(2131298067,7);

    viewIdToIndex.put(2131298066,8);

    viewIdToIndex.put(2131296276,9);
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    // Copying and clearing the bits under the lock means a change that arrives during this pass
    // sets a fresh bit and gets its own pass, so it is not lost.
    synchronized( this )
    {
      dirtyFlags = this.dirtyFlags;

      this.dirtyFlags = 0L;
    }

    TextFormatViewModel viewModel = this.viewModel;
    String description = null;
    // Mask 7 covers all three external bits, so any of them recomputes every value below.
    long viewModelFlags = dirtyFlags & 7L;
    Eula eula;
    String title;
    int hasEula;
    CharSequence ownerText;
    boolean versionMissing;
    int titleMissing;

    if( viewModelFlags != 0L )
    {
      androidx.lifecycle.LiveData label;
      if( viewModel != null )
        label = viewModel.label;
      else
        label = null;

      // Registers the label as observed local field 0, so its updates reach onFieldChange with
      // that slot.
      updateLiveDataRegistration(0,label);

      if( label != null )
        eula = (Eula) label.getValue();
      else
        eula = null;

      String version;
      if( eula != null )
      {
        version = eula.getVersion();
        title = eula.getTitle();
      }
      else
      {
        version = null;
        title = null;
      }

      if( eula != null )
        hasEula = 1;
      else
        hasEula = 0;

      // Bits 0x400 and 0x200 record a present or absent Eula in the local copy. 0x400 gates the
      // loading check below.
      if( viewModelFlags != 0L )
      {
        if( hasEula != 0 )
          dirtyFlags |= 0x400L;
        else
          dirtyFlags |= 0x200L;
      }

      // ownerText is computed from the Eula, which may be null here. A null view model gives null
      // text.
      ownerText = viewModel != null ? TextFormatViewModel.getOwnerText(root.getContext(),eula) : null;
      versionMissing = version == null;

      if( title == null )
        titleMissing = 1;
      else
        titleMissing = 0;

      if( (dirtyFlags & 7L) != 0L )
        dirtyFlags |= titleMissing != 0 ? 256L : 128L;
    }
    else
    {
      ownerText = null;
      eula = null;
      title = null;
      versionMissing = false;
      titleMissing = 0;
      hasEula = 0;
    }

    boolean isEulaLoading;
    // AppHelper is asked about loading only when an Eula exists, because bit 0x400 is set only
    // then.
    if( (0x400L & dirtyFlags) != 0L )
      isEulaLoading = AppHelper.isEulaLoading(eula);
    else
      isEulaLoading = false;

    long titleFlags = dirtyFlags & 7L;
    // Without a title the fallback resource text is shown.
    String titleOrDefault = titleFlags != 0L ? titleMissing != 0 ? titleText.getResources().getString(2131887930) : title : null;

    if( titleFlags != 0L )
    {
      // With no Eula, loading is forced off. Bits 0x10 and 8 then record loading or not loading
      // for the days-left check.
      if( hasEula == 0 )
        isEulaLoading = false;

      if( titleFlags != 0L )
      {
        if( isEulaLoading )
          dirtyFlags |= 0x10L;
        else
          dirtyFlags |= 8L;
      }
    }
    else
    {
      isEulaLoading = false;
    }

    int showDaysLeft;
    // Days left are read only while loading. For example, loading with 3 days left gives
    // showDaysLeft 1, and loading with 12 days left gives 0.
    if( (0x10L & dirtyFlags) != 0L && AppHelper.getEulaDaysLeft(eula) < 10 )
      showDaysLeft = 1;
    else
      showDaysLeft = 0;

    long daysLeftFlags = dirtyFlags & 7L;
    if( daysLeftFlags != 0L )
    {
      if( !isEulaLoading )
        showDaysLeft = 0;

      if( daysLeftFlags != 0L )
      {
        if( showDaysLeft != 0 )
          dirtyFlags |= 0x40L;
        else
          dirtyFlags |= 0x20L;
      }
    }
    else
    {
      showDaysLeft = 0;
    }

    String daysLeftText;
    // Bit 0x40 is set only when showDaysLeft is 1. The day count is then both the plural quantity
    // and the format argument, so 3 picks the form for 3 and inserts 3.
    if( (dirtyFlags & 0x40L) != 0L )
    {
      int daysLeft = AppHelper.getEulaDaysLeft(eula);
      hintText.getResources().getQuantityString(2131755126,daysLeft,Integer.valueOf(daysLeft));
      daysLeftText = hintText.getResources().getQuantityString(2131755126,daysLeft,Integer.valueOf(daysLeft));
    }
    else
    {
      daysLeftText = null;
    }

    long textFlags = dirtyFlags & 7L;
    // The hint text stays null unless days left are shown. With 12 days left while loading, the
    // hint is visible but empty.
    if( textFlags != 0L && showDaysLeft != 0 )
      description = daysLeftText;

    // Every view write depends on the three external bits. The tab bar is gone when the Eula or
    // its version is null.
    if( textFlags != 0L )
    {
      TextViewUtils.setTextIfChanged(titleText,titleOrDefault);
      TextViewUtils.setTextIfChanged(subtitleText,ownerText);
      VisibilityBindingAdapter.setVisible(cancelButton,isEulaLoading);
      TextViewUtils.setTextIfChanged(hintText,description);
      VisibilityBindingAdapter.setVisible(hintText,isEulaLoading);
      VisibilityBindingAdapter.setGone(tabLayout,versionMissing);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized( this )
    {
      // Any set bit counts as pending work, whichever source set it.
      if( dirtyFlags == 0L )
        return false;
    }

    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized( this )
    {
      // Assigns bit 4 rather than ORing it in, which makes masks 7 recompute everything, and then
      // schedules a pass.
      dirtyFlags = 4L;
    }

    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field 0 is the label LiveData registered in executeBindings. Only field id 0 marks bit
    // 1; other ids return false.
    if( localFieldId == 0 )
    {
      androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
      if( fieldId == 0 )
      {
        synchronized( this )
        {
          dirtyFlags |= 1L;
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final void setViewModel( TextFormatViewModel viewModel )
  {
    // Stores the model, marks bit 2 and notifies property id 209. The next pass registers the new
    // model's label LiveData in place of the old one.
    this.viewModel = viewModel;

    synchronized( this )
    {
      dirtyFlags |= 2L;
    }

    notifyPropertyChanged(209);
    requestRebind();
  }

  /**
   * Kept as the root view; executeBindings takes its context when building the owner text.
   */
  public final View root;

  public ItemDetailsBinding2( final DataBindingComponent component,
                              final View viewRoot,
                              final MaterialButton actionButton,
                              final WebView webView,
                              final TextView titleText,
                              final TextView subtitleText,
                              final MaterialButton cancelButton,
                              final TextView hintText,
                              final MaterialCheckBox checkBox,
                              final TabLayout tabLayout )
  {
    super(component,viewRoot,actionButton,webView,titleText,subtitleText,cancelButton,hintText,checkBox,tabLayout);
    this.root = viewRoot;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 209 is the same id that setViewModel notifies. Any other id is rejected with false.
    if (209 == variableId) {
      setViewModel((TextFormatViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
