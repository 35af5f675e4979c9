/*
 * Binds a PregnancyRecord to a form with a note field, an optional section and two toggle-like
 * buttons. It observes the record's enabled and remark fields and the record itself. Observer
 * callbacks set bits in dirtyFlags, and executeBindings takes and clears them, updating only the
 * views those bits cover. Clicks on unitsButton and saveButton reach onItemClick through
 * ClickDispatcher, which writes FALSE or TRUE into enabled. That change returns through the same
 * dirty-bit path to update the buttons and the optional layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.farm.PregnancyRecord;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui4.ClientUtils;
import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class FormSettingsBinding
  extends DrugAdministrationFormBinding
  implements ItemClickCallback
{
  /**
   * Maps layout ids of views with no binding expression to slots 8 to 17 of the 18-entry array
   * that mapBindings fills. Slots 0 to 7 hold the root and the views whose tags the constructor
   * clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayout optionalLayout;
  public final ClickDispatcher unitsClickListener;
  public final ClickDispatcher saveClickListener;
  /**
   * Passed to noteInput's text watcher at the initial bind as the inverse-binding listener, so
   * user edits in the note field are reported through it.
   */
  public final FormSettingsRemarkListener dirtyCallback;
  // Dirty flags: 0x1 enabled, 0x2 remark, 0x4 view model, 0x8 initial bind.
  public long dirtyFlags;
  
  static
  {
    sViewsWithIds.put(2131298715, 8);
    sViewsWithIds.put(2131297334, 9);
    sViewsWithIds.put(2131297787, 10);
    sViewsWithIds.put(2131298592, 11);
    sViewsWithIds.put(2131297354, 12);
    sViewsWithIds.put(2131297341, 13);
    sViewsWithIds.put(2131298014, 14);
    sViewsWithIds.put(2131298657, 15);
    sViewsWithIds.put(2131298652, 16);
    sViewsWithIds.put(2131298123, 17);
  }
  
  public FormSettingsBinding(View paramView) {
    this(paramView, ViewDataBinding.mapBindings(null, paramView, 18, null, sViewsWithIds));
  }
  
  private FormSettingsBinding(View paramView, Object[] paramArrayOfObject)
  {
    super(null, paramView, (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[13], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[12], (MaterialButton)paramArrayOfObject[3], (MaterialButtonToggleGroup)paramArrayOfObject[14], (MaterialButton)paramArrayOfObject[4], (EditText)paramArrayOfObject[6], (TextView)paramArrayOfObject[11], (AppCompatSpinner)paramArrayOfObject[16], (TableLayout)paramArrayOfObject[8], (MaterialButton)paramArrayOfObject[7]);
    this.dirtyCallback = new FormSettingsRemarkListener(this);
    // This -1 does not last: invalidateAll() at the end of the constructor replaces it with the initial-bind
    // bit 0x8 alone.
    this.dirtyFlags = -1L;
    this.dosageLabel.setTag(null);
    this.timeText.setTag(null);
    ((LinearLayout)paramArrayOfObject[0]).setTag(null);
    this.optionalLayout = (LinearLayout)paramArrayOfObject[5];
    this.optionalLayout.setTag(null);
    this.unitsButton.setTag(null);
    this.saveButton.setTag(null);
    this.noteInput.setTag(null);
    this.cancelButton.setTag(null);
    setRootTag(paramView);
    // Id 1 matches the branch of onItemClick that sets enabled to FALSE, and id 2 below matches
    // the branch that sets it to TRUE.
    this.unitsClickListener = new ClickDispatcher(1, 0, this);
    this.saveClickListener = new ClickDispatcher(2, 0, this);
    // Schedules the first bind with only the initial-bind bit. Every mask in executeBindings
    // includes that bit, so all views are filled once.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    // Flags are read and cleared under the lock, so a change that arrives during binding sets
    // fresh bits and causes another pass.
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PregnancyRecord localPregnancyRecord = this.viewModel;
    boolean disabled = false;
    Boolean localBoolean;
    boolean enabled;
    boolean enabledIsNull;
    String str;
    if ((0xFL & l1) != 0L)
    {
      // 0xD covers enabled, view model and initial bind, the bits that require enabled to be read
      // again.
      long l2 = l1 & 0xDL;
      if (l2 != 0L)
      {
        ObservableField localObservableField;
        if (localPregnancyRecord != null) {
          localObservableField = localPregnancyRecord.enabled;
        } else {
          localObservableField = null;
        }
        // Slot 0 watches enabled, so its later changes reach onFieldChange with id 0; passing null
        // for a missing record drops the old listener.
        updateRegistration(0, localObservableField);
        if (localObservableField != null) {
          localBoolean = (Boolean)localObservableField.get();
        } else {
          localBoolean = null;
        }
        // safeUnbox turns a null Boolean into false, so enabled is false both for FALSE and for a
        // missing value.
        enabled = ViewDataBinding.safeUnbox(localBoolean);
        enabledIsNull = localBoolean == null;
        if (l2 != 0L)
        {
          if (enabledIsNull) {
            l1 |= 0x20;
          } else {
            l1 |= 0x10;
          }
        }
      }
      else
      {
        localBoolean = null;
        enabled = false;
        enabledIsNull = false;
      }
      if ((l1 & 0xE) != 0L)
      {
        ObservableField localObservableField = localPregnancyRecord != null ? localPregnancyRecord.remark : null;
        updateRegistration(1, localObservableField);
        if (localObservableField != null) {
          str = (String)localObservableField.get();
        } else {
          str = null;
        }
      }
      else
      {
        str = null;
      }
    }
    else
    {
      str = null;
      localBoolean = null;
      enabled = false;
      enabledIsNull = false;
    }
    long l2 = l1 & 0xD;
    if (l2 != 0L) {
      // A null enabled counts as true here, so disabled is true only for an explicit FALSE. FALSE
      // gives disabled true; TRUE and null give false.
      disabled = !(enabledIsNull ? true : localBoolean.booleanValue());
    }
    // Bit 0x8 is set only by invalidateAll, so icons, click listeners and the text watcher are
    // installed once per full invalidation rather than on every change.
    if ((8L & l1)
      != 0L)
    {
      TextView localTextView = this.dosageLabel;
      ClientUtils.applyTextStyle(localTextView, R.dimen.icon_size_default, localTextView, Icons.DOSAGE, null);
      localTextView = this.timeText;
      FontAwesomeIcon localFontAwesomeIcon = Icons.TIME;
      Float localFloat = ViewUtils.getDimension(localTextView, 2131165385);
      ViewUtils.setTintedIcon(this.timeText, 2131099788, localTextView, localFontAwesomeIcon, localFloat);
      this.unitsButton.setOnClickListener(this.unitsClickListener);
      MaterialButton localMaterialButton = this.unitsButton;
      CompoundDrawableHelper.applyTopIcon(localMaterialButton, Icons.UNITS, localMaterialButton.getResources().getDimension(2131165373), null);
      this.saveButton.setOnClickListener(this.saveClickListener);
      localMaterialButton = this.saveButton;
      CompoundDrawableHelper.applyTopIcon(localMaterialButton, Icons.SAVE, localMaterialButton.getResources().getDimension(2131165373), null);
      TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.dirtyCallback);
      localMaterialButton = this.cancelButton;
      ViewUtils.setButtonIcon(localMaterialButton, 2131165385, localMaterialButton, Icons.CANCEL);
    }
    // The buttons act as a pair. After a units click enabled is FALSE, so unitsButton is checked
    // and saveButton is not; after a save click it is the reverse. With enabled null, neither is
    // checked.
    if (l2 != 0L)
    {
      VisibilityBindingAdapter.setVisible(this.optionalLayout, disabled);
      this.unitsButton.setChecked(disabled);
      this.saveButton.setChecked(enabled);
    }
    if ((l1 & 0xE) != 0L) {
      // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so a
      // remark echoed back from the user's own typing does not reset the cursor.
      TextViewBindingAdapter.setText(this.noteInput, str);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning rather than OR-ing drops any pending bits, and 0x8 alone re-runs every section.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Local slots: 0 is enabled, 1 is remark, and 2 is the record itself as registered in
    // setViewModel. Any other slot is ignored.
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1)
      {
        if (paramInt1 != 2) {
          return false;
        }
        paramObject = (PregnancyRecord)paramObject;
        // Only property id 0, a change of the whole object, marks the record dirty; notifications
        // for single properties are ignored here.
        if (paramInt2 != 0) {
          return false;
        }
        synchronized (this)
        {
          this.dirtyFlags |= 4L;
          return true;
        }
      }
      paramObject = (ObservableField)paramObject;
      return onChangeViewModelRemark(paramInt2);
    }
    paramObject = (ObservableField)paramObject;
    return onChangeViewModelEnabled(paramInt2);
  }
  
  @Override
  public final void setViewModel(PregnancyRecord paramPregnancyRecord)
  {
    // Registering the record in slot 2 makes its whole-object notifications set bit 0x4 through
    // onFieldChange.
    updateRegistration(2, paramPregnancyRecord);
    this.viewModel = paramPregnancyRecord;
    synchronized (this)
    {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }
  
  public final boolean onChangeViewModelEnabled(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
      return true;
    }
  }
  
  public final boolean onChangeViewModelRemark(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 2L;
      return true;
    }
  }
  
  @Override
  public final void onItemClick(View paramView, int paramInt)
  {
    // Id 1 (unitsButton) writes FALSE and id 2 (saveButton) writes TRUE. With no record bound, or
    // with any other id, the click does nothing.
    if (paramInt != 1)
    {
      if (paramInt == 2)
      {
        PregnancyRecord localPregnancyRecord = this.viewModel;
        if (localPregnancyRecord != null) {
          localPregnancyRecord.enabled.set(Boolean.TRUE);
        }
      }
    }
    else
    {
      PregnancyRecord localPregnancyRecord = this.viewModel;
      if (localPregnancyRecord != null) {
        localPregnancyRecord.enabled.set(Boolean.FALSE);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (34 == variableId) {
      setViewModel((PregnancyRecord) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
