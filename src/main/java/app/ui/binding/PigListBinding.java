/*
 * Binds a FrameLayout root that includes one item layout, kept as partialPigListItem; this binding
 * has no variables of its own and only pushes fixed values into the included binding. A full
 * rebind, bit 0x80, matches every mask in executeBindings. The item is then refreshed and given
 * null group, form, tags and plan item and editable false, and only after that does its own
 * binding pass run. Invalidation, pending checks and the lifecycle owner are passed down to the
 * included binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigListBinding extends BaseBinding {
  /**
   * Sized for the two bindings slots: the root in slot 0 includes partial_pig_list_item, and that
   * layout's binding lands in slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
  
  public long mDirtyFlags = -1L;
  
  static {
    sIncludes.setIncludes(0, new String[] { "partial_pig_list_item" }, new int[] { 1 }, new int[] { R.layout.partial_pig_list_item });
  }
  
  public PigListBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 2, sIncludes, null));
  }

  public final PigItemBaseBinding partialPigListItem;

  private PigListBinding(View view, Object[] bindings) {
      super(null, view, (PigItemBaseBinding)bindings[1]);
      this.partialPigListItem = (PigItemBaseBinding) bindings[1];
    ViewDataBinding partialPigListItem = this.partialPigListItem;
    // setContainedBinding makes rebind requests from the included binding go through this binding.
    if (partialPigListItem != null)
      setContainedBinding(partialPigListItem); 
    ((FrameLayout)bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    long editableFlags = 0x82L & dirtyFlags;
    long formFlags = 0x88L & dirtyFlags;
    long groupFlags = 0x90L & dirtyFlags;
    long tagsFlags = 0xA0L & dirtyFlags;
    long planItemFlags = dirtyFlags & 0xC0L;
    if ((0x84L & dirtyFlags) != 0L)
      this.partialPigListItem.refreshState(); 
    if (groupFlags != 0L)
      this.partialPigListItem.setGroup(null); 
    if (formFlags != 0L)
      this.partialPigListItem.setForm(null); 
    if (editableFlags != 0L)
      this.partialPigListItem.setEditable(false); 
    if (tagsFlags != 0L)
      this.partialPigListItem.setTags(null); 
    if (planItemFlags != 0L)
      this.partialPigListItem.setPlanItem(null); 
    // Runs the included binding's pending work after the values above have been set on it.
    executeBindingsOn(this.partialPigListItem);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // The binding still counts as pending when only the included binding has dirty bits.
    if (this.partialPigListItem.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x80 is the full-rebind bit, and the included binding is invalidated too so both rebind
      // together.
      this.mDirtyFlags = 128L;
    } 
    this.partialPigListItem.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      PigItemBaseBinding binding = (PigItemBaseBinding)object;
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 0x1L;
          return true;
        } 
      } 
    } 
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.partialPigListItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
