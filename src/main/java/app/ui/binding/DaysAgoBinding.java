/*
 * Binds a days-ago card: five TextViews and a MaterialCardView are filled from notes, a date, a
 * count with its unit, and two LiveData counts on a ParentViewModel. Each setter records a bit in
 * dirtyFlags and requests a rebind, and LiveData changes reach onFieldChange and set their own
 * bits. executeBindings takes and clears the bits under the lock and updates just the views whose
 * inputs changed. invalidateAll sets bit 0x80, which every input mask in executeBindings contains,
 * so the first pass after construction writes every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.bindings.TextViewBindings3;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcons;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.ParentViewModel;
import app.bindings.IconBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class DaysAgoBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The setters below mark the dirty bits notes 0x4, date 0x8, count 0x10, unit 0x20 and
     * viewModel 0x40; writing one of these public fields directly marks nothing, so no rebind
     * follows.
     */
    public CharSequence notes;

    public ParentViewModel viewModel;

    public String unit;

    public Integer count;

    public Date date;

    public final android.widget.TextView daysAgoText;

    public final android.widget.TextView dateText;

    public final android.widget.TextView notesText;

    public final android.widget.TextView hintText;

    public final android.widget.TextView statusText;
    /**
     * -1 is replaced with 0x80 by the invalidateAll() call in the constructor.
     */
    public long dirtyFlags = -1;

    public final com.google.android.material.card.MaterialCardView card;

    public DaysAgoBinding(View root) {
        // mapBindings collects six views from the layout; index 0 is the card and indices 1 to 5
        // are the text views assigned below.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, null));
    }

    private DaysAgoBinding(View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, slot 0 for viewModel.totalCount and slot 1 for
        // viewModel.sowCount, the same numbering onFieldChange switches on.
        super(null, root, 2);
        this.daysAgoText = (TextView) bindings[3];
        this.dateText = (TextView) bindings[5];
        this.notesText = (TextView) bindings[1];
        this.hintText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[2];
        this.daysAgoText.setTag(null);
        this.dateText.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.notesText.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending bits; 0x80 alone is enough because
            // every input mask in executeBindings includes it.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    public final void setNotes(CharSequence Notes) {
        this.notes = Notes;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // The id given to notifyPropertyChanged is the same id setVariable matches for this
        // variable.
        notifyPropertyChanged(22);
        requestRebind();
    }
    public final void setUnit(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }
    public final void setDate(Date Date) {
        this.date = Date;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is totalCount and sets
        // 0x1, 1 is sowCount and sets 0x2. Only fieldId 0 counts as a change, and returning true
        // tells the binding framework a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onViewModelTotalCount(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }
    public final boolean onViewModelTotalCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence Notes = this.notes;
        Date Date = this.date;
        Integer Count = this.count;
        String Unit = this.unit;
        ParentViewModel ViewModel = this.viewModel;
        // With a null date this becomes true and is passed to setInvisible for dateText further
        // down.
        boolean dateIsNull = (dirtyFlags & 0x88L) != 0 && Date == null;
        boolean countIsNull;
        // Count and unit both feed daysAgoText, so either bit (0x10, 0x20) or 0x80 recomputes it;
        // 0x2000 and 0x1000 record in the local snapshot whether count is null or not.
        if ((dirtyFlags & 0xb0L) != 0) {
            countIsNull = Count == null;
            if ((dirtyFlags & 0x1b0L) != 0) {
                dirtyFlags |= countIsNull ? 0x2000L : 0x1000L;
            }
        } else {
            countIsNull = false;
        }
        Integer viewModelTotalCount;
        String hint;
        Integer viewModelSowCount;
        if ((dirtyFlags & 0xc3L) != 0) {
            long totalCountFlags = dirtyFlags & 0xc1L;
            if (totalCountFlags != 0) {
                androidx.lifecycle.LiveData ViewModelTotalCount;
                if (ViewModel != null) {
                    ViewModelTotalCount = ViewModel.totalCount;
                } else {
                    ViewModelTotalCount = null;
                }
                updateLiveDataRegistration(0, ViewModelTotalCount);
                if (ViewModelTotalCount != null) {
                    viewModelTotalCount = (Integer) ViewModelTotalCount.getValue();
                } else {
                    viewModelTotalCount = null;
                }
                // safeUnbox turns a null total into 0, so a missing total picks the same hint
                // resource as a zero total.
                boolean isZero = ViewDataBinding.safeUnbox(viewModelTotalCount) == 0;
                if (totalCountFlags != 0) {
                    dirtyFlags |= isZero ? 0x800L : 0x400L;
                }
                // Example: total 0 or null selects the first of the two string resources, total 5
                // the second.
                hint = this.dateText.getResources().getString(isZero ? 2131887129 : 2131887130);
            } else {
                hint = null;
                viewModelTotalCount = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData ViewModelSowCount;
                if (ViewModel != null) {
                    ViewModelSowCount = ViewModel.sowCount;
                } else {
                    ViewModelSowCount = null;
                }
                // Re-registering slot 1 on every pass moves observation to the sowCount LiveData
                // of whichever view model is bound now, or drops it when there is none.
                updateLiveDataRegistration(1, ViewModelSowCount);
                if (ViewModelSowCount != null) {
                    viewModelSowCount = (Integer) ViewModelSowCount.getValue();
                } else {
                    viewModelSowCount = null;
                }
            } else {
                viewModelSowCount = null;
            }
        } else {
            hint = null;
            viewModelSowCount = null;
            viewModelTotalCount = null;
        }
        long countFlags = dirtyFlags & 0xb0L;
        int countValue;
        boolean isSingle;
        if (countFlags != 0) {
            // A null count is treated as 0 instead of failing on unboxing.
            if (countIsNull) {
                countValue = 0;
            } else {
                countValue = Count;
            }
            // Example: count 1 sets 0x200 and the text becomes the unit string; count 3 sets 0x100
            // and the text is the plural form for 3.
            isSingle = countValue == 1;
            if (countFlags != 0) {
                if (isSingle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            countValue = 0;
            isSingle = false;
        }
        // getQuantityString picks the plural form by countValue and formats it with the same
        // number, e.g. countValue 0 for a null count.
        String countText = (dirtyFlags & 0x100L) != 0
                ? this.daysAgoText.getResources().getQuantityString(2131755130, countValue, Integer.valueOf(countValue))
                : null;
        String unitText = (dirtyFlags & 0x200L) != 0
                ? this.daysAgoText.getResources().getString(2131887000, Unit)
                : null;
        long daysAgoFlags = dirtyFlags & 0xb0L;
        if (daysAgoFlags != 0) {
            if (isSingle) {
                countText = unitText;
            }
        } else {
            // Without a count, unit or full-refresh bit, countText stays null and daysAgoText is
            // not touched.
            countText = null;
        }
        if (daysAgoFlags != 0) {
            TextViewBindingAdapter.setText(this.daysAgoText, countText);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            DateBindingAdapter.formatDaysAgo(this.dateText, Date);
            VisibilityBindingAdapter.setInvisible(this.dateText, dateIsNull);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // hintText shows the raw total through setNumberText, while the zero/non-zero choice
            // affects only dateText's hint.
            this.dateText.setHint(hint);
            TextViewBindings.setNumberText(this.hintText, viewModelTotalCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Icons, icon sizes and clickability depend on no variable, so they are applied just
            // when bit 0x80 is set.
            IconBindingAdapter.setSizedIcon(this.dateText, R.dimen.icon_size_default, this.dateText, FontAwesomeIcons.calendar, null);
            this.card.setClickable(true);
            this.card.setFocusable(true);
            ViewUtils.setColoredIcon(this.hintText, 2131100865, this.hintText, Icons.countIcon, null);
            FontAwesomeIcon editIcon = FontAwesomeIcons.edit;
            Float editIconSize = ViewUtils.getDimensionValue(this.statusText, 2131165388);
            ViewUtils.setColoredIconSized(this.statusText, 2131100939, this.statusText, editIcon, editIconSize);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.notesText, Notes);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // statusText shows sowCount through setCountWithLabel; a null view model gives a null
            // count here.
            TextViewBindings3.setCountWithLabel(this.statusText, viewModelSowCount, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes generic variable ids to the typed setters; an unknown id returns false and
        // changes nothing, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setNotes((CharSequence) variable);
        } else if (55 == variableId) {
            setUnit((String) variable);
        } else if (99 == variableId) {
            setDate((Date) variable);
        } else if (209 == variableId) {
            setViewModel((ParentViewModel) variable);
        } else if (56 == variableId) {
            setCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(ParentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 64 is 0x40; both masks 0xc1 and 0xc2 include it, so a new view model re-reads and
            // re-registers both LiveData counts.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public final void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            // 16 is 0x10, part of mask 0xb0 alone, so just daysAgoText is recomputed.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
