/*
 * Fills a layout of two cards, a checkbox row and a progress bar from three view models and a
 * click handler. Each setter and each observed LiveData change ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits. It rereads only the
 * LiveData whose own bit, owning model's bit or the full-bind bit 0x800 is set, and updates only
 * the views that depend on them. The status LiveData drive the checkbox and its container, the
 * fields model's picklist, progress and difference drive the second card, and the selection
 * model's title and subtitle drive the first card.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.ui4.ActivityClickHandler;
import app.ui4.ClientUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.model.state.PenListViewModel;
import app.model.Picklist;
import eu.renrinex.android.binding.ProgressBindingAdapter;
import eu.renrinex.android.R;

public final class DistributionItemBinding extends AbstractFormBinding {
    /**
     * Lookup for mapBindings: its single entry puts the view with this id into slot 13, which the
     * constructor passes on as the Spinner.
     */
    public static final android.util.SparseIntArray VIEW_IDS;
    public final android.widget.LinearLayout container;
    public final android.widget.CheckBox checkBox;
    /**
     * Attached to the checkbox only in the full-bind section, so it is set once per invalidateAll.
     */
    public final InverseBindingDispatcher checkedListener = new InverseBindingDispatcher(7, this);
    public final ImageView icon;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x800 before
     * the first bind. Bits 0x1 to 0x40 mark the LiveData registered under local ids 0 to 6. Bits
     * 0x80 to 0x400 mark the click handler, status, fields and selection setters.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(2131298553, 13);
    }

    public DistributionItemBinding(View view) {
        // mapBindings collects 14 slots from the view tree, and the private constructor reads
        // slots 0 to 13.
        this(view, mapBindings(null, view, 14, null, VIEW_IDS));
    }

    private DistributionItemBinding(View view, Object[] bindings) {
        // Slots 1 to 9 and slot 13 go to the superclass views in the order it declares them.
        super(null, view, 7, (TextView) bindings[8], (MaterialCardView) bindings[7], (TextView) bindings[9], (MaterialCardView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[6], (ProgressBar) bindings[5], (Spinner) bindings[13]);
        this.titleText.setTag(null);
        this.firstCard.setTag(null);
        this.secondaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 10 to 12 are held only by this subclass: the checkbox container, the checkbox and
        // the selection icon.
        this.container = (LinearLayout) bindings[10];
        this.container.setTag(null);
        this.checkBox = (CheckBox) bindings[11];
        this.checkBox.setTag(null);
        this.icon = (ImageView) bindings[12];
        this.icon.setTag(null);
        this.secondCard.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.iconImage.setTag(null);
        this.hintText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        // Marks a full bind, so the first executeBindings sets every view and registers every
        // LiveData.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being set adds fresh bits and causes another pass instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Local copies let one pass use the same models even if a setter replaces one meanwhile.
        ActivityClickHandler clickHandler = this.formOptions;
        PicklistViewModel status = this.formStatus;
        PenListViewModel fields = this.formFields;
        LabelViewModel selection = this.formSelection;
        // Always false with a null handler, and read only in the 0x880 section.
        boolean clickable = (dirty & 0x880L) != 0L && clickHandler != null;

        Boolean selectionVisible;
        boolean checked;
        // 0x950 groups the status bits: full bind, status set (0x100), selected changed (0x40) and
        // showSelection changed (0x10).
        if ((dirty & 0x950L) != 0L) {
            if ((dirty & 0x910L) != 0L) {
                LiveData<?> showSelection = status != null ? status.showSelection : null;
                // Registering under local id 4 routes later changes to onFieldChange case 4;
                // passing null, when there is no status model, drops the earlier registration for
                // that id.
                updateLiveDataRegistration(4, showSelection);
                selectionVisible = showSelection != null ? (Boolean) showSelection.getValue() : null;
            } else {
                selectionVisible = null;
            }
            if ((dirty & 0x940L) != 0L) {
                LiveData<?> selected = status != null ? status.selected : null;
                updateLiveDataRegistration(6, selected);
                // safeUnbox reads a null value as false, so with no status model the checkbox is
                // cleared.
                checked = safeUnbox(selected != null ? (Boolean) selected.getValue() : null);
            } else {
                checked = false;
            }
        } else {
            selectionVisible = null;
            checked = false;
        }

        Integer difference;
        boolean hasDifference;
        Integer progress;
        boolean noProgress;
        Picklist picklist;
        boolean noPicklist;
        String name;
        Integer quantity;
        boolean noQuantity;
        // 0xa07 groups the fields-model bits: full bind, fields set (0x200), and difference,
        // progress and picklist changes (0x1, 0x2, 0x4).
        if ((dirty & 0xa07L) != 0L) {
            if ((dirty & 0xa01L) != 0L) {
                LiveData<?> differenceData = fields != null ? fields.difference : null;
                updateLiveDataRegistration(0, differenceData);
                difference = differenceData != null ? (Integer) differenceData.getValue() : null;
                hasDifference = difference != null;
                // 0x8000 records a non-null difference; zeroDifference reads it further down.
                dirty |= hasDifference ? 0x8000L : 0x4000L;
            } else {
                difference = null;
                hasDifference = false;
            }
            if ((dirty & 0xa02L) != 0L) {
                LiveData<?> progressData = fields != null ? fields.progress : null;
                updateLiveDataRegistration(1, progressData);
                progress = progressData != null ? (Integer) progressData.getValue() : null;
                noProgress = progress == null;
                dirty |= noProgress ? 0x800000L : 0x400000L;
            } else {
                progress = null;
                noProgress = false;
            }
            if ((dirty & 0xa04L) != 0L) {
                LiveData<?> picklistData = fields != null ? fields.picklist : null;
                updateLiveDataRegistration(2, picklistData);
                picklist = picklistData != null ? (Picklist) picklistData.getValue() : null;
                noPicklist = picklist == null;
                // A null picklist leaves both name and quantity null, so noQuantity is true as
                // well.
                if (picklist != null) {
                    name = picklist.getName();
                    quantity = picklist.getQuantity();
                } else {
                    quantity = null;
                    name = null;
                }
                noQuantity = quantity == null;
                dirty |= noQuantity ? 0x200000L : 0x100000L;
            } else {
                name = null;
                quantity = null;
                noPicklist = false;
                noQuantity = false;
            }
        } else {
            name = null;
            quantity = null;
            progress = null;
            noProgress = false;
            noPicklist = false;
            difference = null;
            hasDifference = false;
            noQuantity = false;
        }

        boolean noTitle;
        LiveData<?> subtitleData;
        CharSequence title;
        boolean noSubtitle;
        CharSequence subtitle;
        // The title is reread when the title, subtitle, selection model or full-bind bit is set,
        // because the first card's visibility depends on both texts.
        if ((dirty & 0xc28L) != 0L) {
            LiveData<?> titleData = selection != null ? selection.title : null;
            updateLiveDataRegistration(3, titleData);
            title = titleData != null ? (CharSequence) titleData.getValue() : null;
            noTitle = title == null;
            // 0x80000 records a missing title; the block after the quantity section uses it to
            // fetch the subtitle even when only the title bit was set.
            dirty |= noTitle ? 0x80000L : 0x40000L;
            if ((dirty & 0xc20L) != 0L) {
                subtitleData = selection != null ? selection.subtitle : null;
                updateLiveDataRegistration(5, subtitleData);
                subtitle = subtitleData != null ? (CharSequence) subtitleData.getValue() : null;
                noSubtitle = subtitle == null;
            } else {
                noSubtitle = false;
                subtitleData = null;
                subtitle = null;
            }
        } else {
            title = null;
            noSubtitle = false;
            subtitleData = null;
            noTitle = false;
            subtitle = null;
        }

        // The 0x8000 test stops a null difference, which safeUnbox would read as 0, from counting
        // as zero.
        boolean zeroDifference = (dirty & 0x8000L) != 0L && safeUnbox(difference) == 0;
        int valueColorRes = 2131099901;
        int max;
        int valueTint;
        if ((dirty & 0xa04L) != 0L) {
            if (noQuantity) {
                max = 0;
            } else {
                // Reached only when noQuantity is false, so unboxing quantity cannot meet null.
                max = quantity;
            }
            // With no quantity or a quantity of 0, the value icon keeps the first color resource;
            // any other quantity switches it. Example: quantity 12 gives max 12 and the second
            // color, and a null quantity gives max 0 and the first.
            boolean empty = max == 0;
            dirty |= empty ? 0x20000L : 0x10000L;
            if (!empty) {
                valueColorRes = 2131099910;
            }
            // Resolves the chosen color resource through valueText into an int color for the
            // start-icon tint.
            valueTint = getColorFromResource(this.valueText, valueColorRes);
        } else {
            max = 0;
            valueTint = 0;
        }

        // The subtitle is also needed to decide the card's visibility when there is no title.
        if ((dirty & 0x80000L) != 0L) {
            // With a null selection, subtitleData stays null and the registration under id 5 is
            // dropped.
            if (selection != null) {
                subtitleData = selection.subtitle;
            }
            updateLiveDataRegistration(5, subtitleData);
            if (subtitleData != null) {
                subtitle = (CharSequence) subtitleData.getValue();
            }
            noSubtitle = subtitle == null;
        }

        // A null progress, or a pass where progress was not dirty, gives 0.
        int progressValue = (dirty & 0xa02L) != 0L && !noProgress ? progress.intValue() : 0;

        int textColor;
        if ((dirty & 0xa01L) != 0L) {
            // A missing difference counts as non-zero. Example: difference 0 picks the first color
            // resource for the value background, while difference 3 or null picks the second.
            if (!hasDifference) {
                zeroDifference = false;
            }
            dirty |= zeroDifference ? 0x2000L : 0x1000L;
            if (zeroDifference) {
                textColor = getColorFromResource(this.valueText, 2131099901);
            } else {
                textColor = getColorFromResource(this.valueText, 2131099905);
            }
        } else {
            textColor = 0;
        }

        // && binds tighter than ?:, so the first card is gone only when the title section ran and
        // both title and subtitle are null. A null title with a present subtitle keeps the card
        // visible.
        boolean hideCard = (dirty & 0xc28L) != 0L && noTitle ? noSubtitle : false;

        if ((dirty & 0xc08L) != 0L) {
            TextViewUtils.setText(this.titleText, title);
            VisibilityBindingAdapter.setGone(this.titleText, noTitle);
        }
        if ((dirty & 0xc28L) != 0L) {
            VisibilityBindingAdapter.setGone(this.firstCard, hideCard);
        }
        if ((dirty & 0xc20L) != 0L) {
            TextViewUtils.setText(this.secondaryText, subtitle);
            VisibilityBindingAdapter.setGone(this.secondaryText, noSubtitle);
        }
        if ((dirty & 0x910L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.container, selectionVisible);
        }
        if ((dirty & 0x940L) != 0L) {
            CheckedBindingAdapter.setChecked(this.checkBox, checked);
        }
        // Runs only on a full bind: the checkbox listener, both icon images and the text styles of
        // labelText and hintText do not depend on any model.
        if ((dirty & 0x800L) != 0L) {
            CheckedBindingAdapter.setCheckedListener(this.checkBox, this.checkedListener);
            ImageView icon = this.icon;
            FontAwesomeIcon selectionIcon = Icons.selectionIcon;
            Float iconSize = ViewUtils.getDimension(icon, 2131165385);
            ViewUtils.setIconImage(this.icon, 2131100862, icon, selectionIcon, iconSize);
            TextView labelText = this.labelText;
            ClientUtils.applyTextStyle(labelText, R.dimen.icon_size_default, labelText, Colors.labelIcon, null);
            ImageView iconImage = this.iconImage;
            FontAwesomeIcon imageIcon = Colors.imageIcon;
            Float imageSize = ViewUtils.getDimension(iconImage, 2131165371);
            ViewUtils.setIconImage(this.iconImage, 2131100862, iconImage, imageIcon, imageSize);
            TextView hintText = this.hintText;
            ClientUtils.applyTextStyle(hintText, R.dimen.icon_size_default, hintText, Icons.hintIcon, null);
        }
        if ((dirty & 0x880L) != 0L) {
            // Focusable follows clickable, so it is false whenever no handler is set.
            this.secondCard.setFocusable(clickable);
            ViewBindingAdapter.setOnClick(this.secondCard, clickHandler, clickable);
        }
        if ((dirty & 0xa04L) != 0L) {
            // No picklist hides the whole second card. No quantity hides the hint and the progress
            // bar. Otherwise the quantity becomes the bar's max.
            VisibilityBindingAdapter.setGone(this.secondCard, noPicklist);
            TextViewUtils.setText(this.labelText, name);
            CompoundDrawableHelper.setStartIcon(this.valueText, Icons.valueIcon, null, ColorStateList.valueOf(valueTint));
            TextViewBindings.setNumber(this.hintText, quantity);
            VisibilityBindingAdapter.setGone(this.hintText, noQuantity);
            this.progressBar.setMax(max);
            VisibilityBindingAdapter.setGone(this.progressBar, noQuantity);
        }
        if ((dirty & 0xa02L) != 0L) {
            TextViewBindings.setNumber(this.valueText, progress);
            // Runs after setMax above whenever both are dirty in the same pass.
            ProgressBindingAdapter.showDistributionProgress(this.progressBar, progressValue);
        }
        if ((dirty & 0xa01L) != 0L) {
            // Uses the difference-based color picked above.
            TextViewBindings.setRoundedBackground(this.valueText, ColorStateList.valueOf(textColor), null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever a setter, a LiveData change or invalidateAll has set a bit since
            // the last executeBindings.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x800 alone makes every section run.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id each LiveData was registered under in executeBindings. Each case
        // sets bit 1 << id and returns true so the binding rebinds. Only fieldId 0 counts as a
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeAmountFlag(fieldId);
            case 1:
                return onChangeProgressFlag(fieldId);
            case 2:
                return onChangeLoadFlag(fieldId);
            case 3:
                return onChangeTitleFlag(fieldId);
            case 4:
                return onChangeStateFlag(fieldId);
            case 5:
                return onChangeLabelFlag(fieldId);
            case 6:
                // status.selected, registered as id 6, is handled inline and sets 0x40.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 0x10 reruns the container visibility taken from showSelection.
     */
    public final boolean onChangeStateFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * 0x20 reruns the subtitle text and visibility, and the first card's visibility.
     */
    public final boolean onChangeLabelFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * 0x8 reruns the title text and visibility, and the first card's visibility.
     */
    public final boolean onChangeTitleFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * 0x4 reruns every picklist-driven view of the second card.
     */
    public final boolean onChangeLoadFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * 0x2 reruns the value text and the progress bar value.
     */
    public final boolean onChangeProgressFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * 0x1 reruns the value background color.
     */
    public final boolean onChangeAmountFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setStatus(PicklistViewModel picklistViewModel) {
        // Each setter stores its model, sets its bit, notifies under the same id setVariable
        // accepts, then requests a rebind; status uses 0x100.
        this.formStatus = picklistViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final void setFormSelection(LabelViewModel labelViewModel) {
        this.formSelection = labelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener must be an ActivityClickHandler; any other OnClickListener fails this cast.
        this.formOptions = (ActivityClickHandler) onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(194);
        requestRebind();
    }

    @Override
    public final void setFormFields(PenListViewModel penListViewModel) {
        this.formFields = penListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 59, 88, 194 and 195 reach the setters; any other id is left alone and reported with
        // false.
        if (59 == variableId) {
            setStatus((PicklistViewModel) variable);
        } else if (88 == variableId) {
            setFormSelection((LabelViewModel) variable);
        } else if (194 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (195 == variableId) {
            setFormFields((PenListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
