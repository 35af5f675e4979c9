/*
 * Binds a card of three text views to a ListLoadingViewModel. Each of the model's five LiveData
 * fields is observed under its own local field id, and a change to one marks a matching dirty bit.
 * executeBindings then re-reads only the fields whose bits are set and pushes their values into
 * the views. The date text takes a Date formatted through DateBindingAdapter, the label and value
 * texts take plain text, and the value text also gets an icon and a colour list. setViewModel
 * swaps the model and forces every field to be re-read and re-registered.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;

import app.icons2.FontAwesomeIcon;
import app.pigs.ListLoadingViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DateTextBinding extends ViewDataBinding {

    public final TextView dateText;
    public final TextView labelText;
    public final TextView valueText;
    public final MaterialCardView cardView;
    public ListLoadingViewModel mModel;
    /**
     * Bits 1, 2, 4, 8 and 16 mark changes to local fields 0 to 4, bit 32 marks a new model, and
     * bit 64 a full rebind. Every mask in executeBindings includes both 32 and 64.
     */
    public long mDirtyFlags;

    public DateTextBinding(View root) {
        // mapBindings collects the four views of the layout into objArr: the card at index 0,
        // label at 1, value at 2 and date text at 3.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private DateTextBinding(View root, Object[] objArr) {
        // The 5 tells ViewDataBinding how many observable local fields to reserve, matching ids 0
        // to 4 in onFieldChange.
        super(null, root, 5);
        MaterialCardView cardview = (MaterialCardView) objArr[0];
        TextView labelText = (TextView) objArr[1];
        TextView valueText = (TextView) objArr[2];
        this.cardView = cardview;
        this.labelText = labelText;
        this.valueText = valueText;
        // invalidateAll() at the end of the constructor replaces this with 64.
        this.mDirtyFlags = -1L;
        // The views' layout tags are cleared once mapping is done, and setRootTag then stores this
        // binding on the root view.
        this.cardView.setTag(null);
        this.dateText = (TextView) objArr[3];
        this.dateText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Date nullableDate = null;
        CharSequence text2 = null;
        CharSequence text1 = null;
        String text = null;
        ColorStateList colorList = null;
        FontAwesomeIcon icon = null;
        // The flags are read and reset under the lock, so a change that arrives while the views
        // are being set leaves new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        if ((dirtyFlags & 127L) != 0) {
            // 97 is 64 + 32 + 1, so the summary is re-read on a full rebind, on a new model, or on
            // a change to field 0.
            if ((dirtyFlags & 97L) != 0) {
                ListLoadingViewModel observable = mModel;

                LiveData observableField = null;
                if (observable != null) {
                    observableField = observable.summary;
                }

                // Re-registering on each pass moves the slot-0 observer onto the current model's
                // summary, so its changes come back through onFieldChange with id 0. With no
                // model, the value stays null and the view is set to null.
                updateLiveDataRegistration(0, observableField);
                if (observableField != null) {
                    text2 = (CharSequence) observableField.getValue();
                }

                text1 = text2;
            }

            // 114 is 64 + 32 + 16 + 2. selectedItem and status are read together because both feed
            // the styling of the value text.
            if ((dirtyFlags & 114L) != 0) {
                ListLoadingViewModel observable = mModel;

                LiveData observableField = null;
                LiveData observableField1 = null;
                if (observable != null) {
                    observableField = observable.selectedItem;
                    observableField1 = observable.status;
                }

                updateLiveDataRegistration(1, observableField);
                updateLiveDataRegistration(4, observableField1);
                if (observableField != null) {
                    icon = (FontAwesomeIcon) observableField.getValue();
                }

                if (observableField1 != null) {
                    colorList = (ColorStateList) observableField1.getValue();
                }
            }

            // 100 is 64 + 32 + 4; errorMessage is read as the Date shown in the date text.
            if ((dirtyFlags & 100L) != 0) {
                ListLoadingViewModel observable = mModel;

                LiveData observableField = null;
                if (observable != null) {
                    observableField = observable.errorMessage;
                }

                updateLiveDataRegistration(2, observableField);
                if (observableField != null) {
                    nullableDate = (Date) observableField.getValue();
                }
            }

            // 104 is 64 + 32 + 8; listItems is read as the String shown in the label text.
            if ((dirtyFlags & 104L) != 0) {
                ListLoadingViewModel observable = mModel;

                LiveData observableField = null;
                if (observable != null) {
                    observableField = observable.listItems;
                }

                updateLiveDataRegistration(3, observableField);
                if (observableField != null) {
                    text = (String) observableField.getValue();
                }
            }
        }

        // Views are updated only after all values are read, each under the same mask that read its
        // value. For example, a change to field 3 alone (bit 8) touches only the label text.
        if ((dirtyFlags & 100L) != 0) {
            DateBindingAdapter.formatDateTime(this.dateText, nullableDate, true);
        }

        if ((dirtyFlags & 104L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, text);
        }

        if ((dirtyFlags & 97L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, text1);
        }

        if ((dirtyFlags & 114L) != 0) {
            // The icon and colorList are passed together, so a change to either selectedItem or
            // status reapplies the whole style.
            ClientUtils.applyTextStyle(this.valueText, 2131165385, this.valueText, icon, colorList);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any pending bits, which loses nothing because 64
            // is in every mask.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // A true return lets the base class schedule a rebind; an unknown local field id returns
        // false.
        switch(localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeValueFlag(i);
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeLabelFlag(i);
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData) obj;
                if (i == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 16L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeDateFlag(i);
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeColorFlag(i);
            }
            default:
                return false;
        }
    }

    /**
     * These four helpers share one pattern: id 0 ORs in their bit under the lock and returns true,
     * and any other id returns false. onChangeColorFlag serves field 2 (bit 4), and
     * onChangeDateFlag serves field 3 (bit 8).
     */
    public final boolean onChangeValueFlag(int i) {
        if (i == 0) {

            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeLabelFlag(int i) {
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeColorFlag(int i) {
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeDateFlag(int i) {
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Setting bit 32 makes the next pass re-read and re-register all five fields from the new
     * model. notifyPropertyChanged(209) reports the change to property listeners before the rebind
     * is requested.
     */
    public final void setViewModel(ListLoadingViewModel viewModel) {
        this.mModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
