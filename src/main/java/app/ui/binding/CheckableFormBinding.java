/*
 * Binds a form layout to two view models. The type model supplies a filter title, a loading flag
 * and the hide-last-filled checkbox state, and the date model supplies a label and a date text.
 * Setting a model, or a change in one of its LiveData fields, sets a dirty bit. executeBindings
 * then re-registers each LiveData it reads, so later changes come back through onFieldChange, and
 * updates only the affected views. Bit 0x80 marks a full invalidate and also wires the checkbox
 * listener and the check icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import eu.renrinex.android.R;

public final class CheckableFormBinding extends SpinnerFormBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Listener handed to the checkbox in the full-invalidate pass; one instance serves the whole
   * binding.
   */
  public final InverseBindingDispatcher callback = new InverseBindingDispatcher(6, this);

  /* flag mapping
    flag 0 (0x1L): typeModel.feedPlanFilter
    flag 1 (0x2L): dateModel.label
    flag 2 (0x4L): typeModel.isLoading
    flag 3 (0x8L): typeModel.hideLastFilled
    flag 4 (0x10L): dateModel.date
    flag 5 (0x20L): dateModel
    flag 6 (0x40L): typeModel
    flag 7 (0x80L): null
  flag mapping end*/
  public long mDirtyFlags = -1L;

  public final LinearLayout loadingLayout;

  public final CheckBox hideLastFilledCheck;

  public final ImageView checkIcon;

  static {
    // Views without binding expressions get slots 7 to 9 of the ten-slot array, and slots 0 to 6
    // come from tagged views.
    sViewsWithIds.put(R.id.spinner_icon, 7);
    sViewsWithIds.put(R.id.spinner, 8);
    sViewsWithIds.put(R.id.checkbox_icon, 9);
  }

  public CheckableFormBinding(View root) {
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private CheckableFormBinding(View root, Object[] bindings) {
    super(null, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], null, (Spinner) bindings[8]);
    FragmentContainerView container = (FragmentContainerView) bindings[9];
    MaterialCardView card = (MaterialCardView) bindings[7];
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    this.unitText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.loadingLayout = (LinearLayout) bindings[4];
    this.loadingLayout.setTag(null);
    this.hideLastFilledCheck = (CheckBox) bindings[5];
    this.hideLastFilledCheck.setTag(null);
    this.checkIcon = (ImageView) bindings[6];
    this.checkIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the field's all-ones start value with just the invalidate bit before any
        // binding pass runs.
        mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public final void setTypeModel(FeederViewModel typeModel) {
    this.mTypeModel = typeModel;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(53);
    requestRebind();
  }

  @Override
  public final void setDateModel(LabelViewModel dateModel) {
    this.mDateModel = dateModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(88);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 filter, 1 label, 2 loading,
    // 3 hide-last-filled, 4 date. Each slot marks its own bit only for fieldId 0, and returning
    // true requests a rebind.
    switch (localFieldId) {
        case 0 :
            return onFeedPlanFilterChanged(fieldId);
        case 1 :
            return onLabelChanged(fieldId);
        case 2 :
            return onIsLoadingChanged(fieldId);
        case 3 :
            return onHideLastFilledChanged(fieldId);
        case 4 :
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                        return true;
                }
            }
            return false;
    }
    return false;
  }
  public final boolean onFeedPlanFilterChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
        }
    }
    return false;
  }
  public final boolean onLabelChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
        }
    }
    return false;
  }
  public final boolean onIsLoadingChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
        }
    }
    return false;
  }
  public final boolean onHideLastFilledChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Same snapshot-and-clear step as the other bindings, so changes made during the pass are kept
    // for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LabelViewModel dateModel = mDateModel;
    FeederViewModel typeModel = mTypeModel;
    boolean filterGone = true;
    boolean titleGone = false;
    CharSequence filterText = null;
    CharSequence labelText;
    boolean labelGone;
    CharSequence dateText;
    boolean dateGone;

        // 0xb2 covers the label bit, the date bit, the date-model bit and the invalidate bit; 0xa2
        // and 0xb0 narrow it to label and to date. When a view's bits are clear, its write below
        // is skipped too, so the view keeps its old text.
        if ((dirtyFlags & 0xb2L) != 0) {
            if ((dirtyFlags & 0xa2L) != 0) {
                LiveData<?> label = dateModel != null ? dateModel.label : null;
                // Moves the slot-1 observer to the current model's label, or drops it when the
                // model is null, so replacing the model rewires change notifications.
                updateLiveDataRegistration(1, label);
                labelText = label != null ? (CharSequence) label.getValue() : null;
                // A null label hides the value view, but an empty string still shows it.
                labelGone = labelText == null;
            } else {
                labelText = null;
                labelGone = false;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<?> date = dateModel != null ? dateModel.date : null;
                updateLiveDataRegistration(4, date);
                dateText = date != null ? (CharSequence) date.getValue() : null;
                dateGone = dateText == null;
            } else {
                dateText = null;
                dateGone = false;
            }
        } else {
            dateText = null;
            labelText = null;
            dateGone = false;
            labelGone = false;
        }
        Boolean loading;
        boolean checked;
        // 0xcd gathers the type model's three field bits, its variable bit 0x40 and the invalidate
        // bit.
        if ((dirtyFlags & 0xcdL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<?> feedPlanFilter = typeModel != null ? typeModel.feedPlanFilter : null;
                updateLiveDataRegistration(0, feedPlanFilter);
                filterText = feedPlanFilter != null ? (CharSequence) feedPlanFilter.getValue() : null;
                // The title stays hidden unless the filter holds text. Setting a type model whose
                // filter value is null leaves filterGone true, and titleGone copies it.
                if (filterText != null) {
                    filterGone = false;
                }
            } else {
                filterText = null;
                filterGone = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<?> isLoading = typeModel != null ? typeModel.isLoading : null;
                updateLiveDataRegistration(2, isLoading);
                loading = isLoading != null ? (Boolean) isLoading.getValue() : null;
            } else {
                loading = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<?> hideLastFilled = typeModel != null ? typeModel.hideLastFilled : null;
                updateLiveDataRegistration(3, hideLastFilled);
                // safeUnbox turns a missing or null value into false, so the box stays unchecked
                // until the LiveData holds true.
                checked = safeUnbox(hideLastFilled != null ? (Boolean) hideLastFilled.getValue() : null);
            } else {
                checked = false;
            }
            titleGone = filterGone;
        } else {
            loading = null;
            checked = false;
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewUtils.setTextIfChanged(this.titleText, filterText);
            VisibilityBindingAdapter.setGone(this.titleText, titleGone);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewUtils.setTextIfChanged(this.valueText, labelText);
            VisibilityBindingAdapter.setGone(this.valueText, labelGone);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            TextViewUtils.setTextIfChanged(this.unitText, dateText);
            VisibilityBindingAdapter.setGone(this.unitText, dateGone);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityBindingAdapter.setVisible(this.loadingLayout, loading);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            CheckedBindingAdapter.setChecked(this.hideLastFilledCheck, checked);
        }
        // Only invalidateAll sets 0x80, so the checked-change listener and the check glyph with
        // its size are applied on a full rebind, not on every field change.
        if ((dirtyFlags & 0x80L) != 0) {
            CheckedBindingAdapter.setOnCheckedChange(this.hideLastFilledCheck, this.callback);
            ImageView icon = this.checkIcon;
            FontAwesomeIcon checkGlyph = Icons.check;
            Float size = ViewUtils.readDimension(icon, 2131165385);
            ViewUtils.setIconStyle(this.checkIcon, 2131100862, icon, checkGlyph, size);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 53 and 88 match those the setters pass to notifyPropertyChanged; any other id is left
    // unset and returns false.
    if (53 == variableId) {
      setTypeModel((FeederViewModel) variable);
    } else if (88 == variableId) {
      setDateModel((LabelViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
