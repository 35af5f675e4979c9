/*
 * Binds one card row to a VaccinationCountCard holder. executeBindings() reads the holder's
 * shownCount, totalCount and name LiveData and its complete and mostlyComplete ObservableBooleans,
 * and registers observers on them under local field ids 0 to 4. It then writes the label, count,
 * total views, completion icon and card state. Observer callbacks arrive in onFieldChange, which
 * only ORs in dirty bits under the object's lock; each pass takes a snapshot of the bits, clears
 * them and writes only the views whose masks meet the snapshot. The holder is assigned straight to
 * the public viewModel field, and invalidateAll() is what makes a pass reread all of it.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import adapter.VaccinationCountCard;
import app.icons2.Icons;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Binds a SessionHolder to a card row. Dirty bits: 1 count, 2 selected, 4 total, 8 label, 16
 * active, 128 full rebind from invalidateAll(). The masks below also test 0x20 and 0x40.
 */
public final class CardItemBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView mboundView1;
    public final MaterialCardView mboundView01;
    public final ConstraintLayout mboundView02;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    /**
     * Assigning this sets no dirty bit. A following invalidateAll() sets 0x80, which reaches every
     * value mask, so the next pass reads the new holder and moves the observer registrations to
     * its fields.
     */
    public VaccinationCountCard viewModel;
    /**
     * Pending dirty bits; the handlers and executeBindings() change it inside synchronized (this),
     * and 0 means nothing is left to bind.
     */
    public long mDirtyFlags;

    public CardItemBinding(View view) {
        // mapBindings fills seven slots from the view tree: as the private constructor casts them,
        // slot 0 is the card, 1 the inner layout, 2 to 5 the text views and 6 the icon.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, null));
    }

    // The bound views are looked up before the superclass constructor runs.
    private CardItemBinding(View view, Object[] bindings) {
        // Five observable local fields, matching ids 0 to 4 in onFieldChange and in the
        // registration calls of executeBindings().
        super(null, view, 5);
        this.mboundView1 = (ImageView) bindings[6];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        this.mDirtyFlags = -1L;
        this.mboundView1.setTag(null);
        this.mboundView01 = (MaterialCardView) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (ConstraintLayout) bindings[1];
        this.mboundView02.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        setRootTag(view);
        // invalidateAll() replaces the all-ones value with 128, so the first pass takes every branch gated by
        // 0x80.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x80 from invalidateAll(); the lock keeps
        // this read in step with the handlers that OR bits in.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending handler bits are dropped. Nothing is lost,
            // because 0x80 alone lies in the card mask and in every value mask.
            this.mDirtyFlags = 128;
        }
        // Schedules the pass that runs executeBindings().
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to its own dirty bit: 0 (shownCount) to 1, 1 (mostlyComplete)
        // to 2, 2 (totalCount) to 4, 3 (name) to 8 and 4 (complete) to 16. Only field id 0 sets a
        // bit, and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0: {
                MutableLiveData countData = (MutableLiveData) object;
                return onChangeTitle(fieldId);
            }
            case 1: {
                ObservableBoolean selectedField = (ObservableBoolean) object;
                return onChangeSelected(fieldId);
            }
            case 2: {
                MutableLiveData totalData = (MutableLiveData) object;
                return onChangeDate(fieldId);
            }
            case 3: {
                MutableLiveData labelData = (MutableLiveData) object;
                return onChangeLabel(fieldId);
            }
            case 4: {
                ObservableBoolean activeField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Bit 2 lies in mask 0xd2, so complete is reread, and mostlyComplete is reread only if
     * complete turns out false.
     */
    public final boolean onChangeSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 reaches only the label text, through mask 0xc8.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 reaches only the count text, through mask 0xc1.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 reaches only the two total views, through mask 0xc4.
     */
    public final boolean onChangeDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a bit set while views are being
            // written stays for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VaccinationCountCard sessionHolder = this.viewModel;
        // Only 0x80 or 0x20 refresh the card. None of this class's handlers sets 0x20, so here
        // invalidateAll() triggers it. The values are fixed: clickable, focusable, fully opaque
        // and raised by a resource elevation.
        long cardFlags = dirtyFlags & 0xa0L;
        float cardElevation;
        float contentAlpha;
        boolean cardEnabled;
        if (cardFlags != 0L) {
            if (cardFlags != 0L) {
                dirtyFlags |= 0x10100L;
            }
            // getDimension returns the resource value in pixels as a float, which is the unit
            // setCardElevation takes.
            cardElevation = this.mboundView01.getResources().getDimension(2131165283);
            contentAlpha = 1.0F;
            cardEnabled = true;
        } else {
            // These zeros never reach a view, because the card is written only under the same 0xa0
            // mask.
            cardElevation = 0.0F;
            contentAlpha = 0.0F;
            cardEnabled = false;
        }
        Integer count;
        boolean hasCount;
        Integer total;
        boolean hasTotal;
        String label;
        boolean active;
        int iconColor;
        // 0xdf is every value bit except 0x20, so a pass driven only by 0x20 reads none of the
        // holder's values.
        if ((0xdfL & dirtyFlags) != 0L) {
            long countFlags = dirtyFlags & 0xc1L;
            if (countFlags != 0L) {
                LiveData countData;
                if (sessionHolder != null) {
                    countData = sessionHolder.shownCount;
                } else {
                    countData = null;
                }
                // Moves the field-0 observer to the current holder's LiveData, or drops it when
                // there is no holder, so that later changes to that value reach onFieldChange.
                updateLiveDataRegistration(0, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
                // safeUnbox maps null to 0, so a null or zero count gives hasCount false. For
                // example, 3 gives true and 0 gives false.
                hasCount = ViewDataBinding.safeUnbox(count) > 0;
                if (countFlags != 0L) {
                    dirtyFlags |= hasCount ? 32768L : 16384L;
                }
            } else {
                count = null;
                hasCount = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData totalData;
                if (sessionHolder != null) {
                    totalData = sessionHolder.totalCount;
                } else {
                    totalData = null;
                }
                updateLiveDataRegistration(2, totalData);
                if (totalData != null) {
                    total = (Integer) totalData.getValue();
                } else {
                    total = null;
                }
                // Presence decides, not value. A total of 0 still shows both total views, while
                // null hides them.
                hasTotal = total != null;
            } else {
                total = null;
                hasTotal = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData labelData;
                if (sessionHolder != null) {
                    labelData = sessionHolder.name;
                } else {
                    labelData = null;
                }
                updateLiveDataRegistration(3, labelData);
                if (labelData != null) {
                    label = (String) labelData.getValue();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            // 0xd2 includes bit 2 as well as 16, because the icon's visibility depends on
            // mostlyComplete when complete is false.
            long activeFlags = dirtyFlags & 0xd2L;
            if (activeFlags != 0L) {
                ObservableBoolean activeField;
                if (sessionHolder != null) {
                    activeField = sessionHolder.complete;
                } else {
                    activeField = null;
                }
                updateRegistration(4, activeField);
                if (activeField != null) {
                    active = activeField.get();
                } else {
                    active = false;
                }
                // 0x400 is set only when complete is false, and it alone gates reading
                // mostlyComplete below. When complete is true, that registration is not updated in
                // this pass.
                if (activeFlags != 0L) {
                    if (active) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    dirtyFlags |= active ? 8192L : 4096L;
                }
                iconColor = (dirtyFlags & 0xd0L) != 0L ? ViewDataBinding.getColorFromResource(this.mboundView1, active ? R.color.summary_panel_apply_icon_style : R.color.card_item_color_from_resource) : 0;
            } else {
                iconColor = 0;
                active = false;
            }
        } else {
            total = null;
            label = null;
            count = null;
            hasTotal = false;
            iconColor = 0;
            active = false;
            hasCount = false;
        }
        boolean selected;
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableBoolean selectedField;
            if (sessionHolder != null) {
                selectedField = sessionHolder.mostlyComplete;
            } else {
                selectedField = null;
            }
            updateRegistration(1, selectedField);
            if (selectedField != null) {
                selected = selectedField.get();
            } else {
                selected = false;
            }
        } else {
            selected = false;
        }
        long countFlags = dirtyFlags & 0xc1L;
        // A positive count passes through; zero or null becomes null, so setNumberText receives
        // null rather than 0.
        Integer shownCount = countFlags != 0L && hasCount ? count : null;
        long activeFlags = dirtyFlags & 0xd2L;
        // The icon shows when complete is true, or when complete is false and mostlyComplete is
        // true. With both false it is hidden.
        boolean iconVisible = activeFlags != 0L ? (!active ? selected : true) : false;
        if (activeFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.mboundView1, iconVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            ImageView icon = this.mboundView1;
            // Sets the icon, its size from a dimension resource and a single-colour tint from
            // iconColor together, whenever complete or a full rebind is pending.
            CompoundDrawableHelper.setIcon(icon, Icons.COMPLETED, ViewUtils.getDimension(icon, R.dimen.message_icon_size), ColorStateList.valueOf(iconColor));
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.mboundView01.setClickable(cardEnabled);
            this.mboundView01.setFocusable(cardEnabled);
            this.mboundView01.setCardElevation(cardElevation);
            // View.setAlpha exists from API level 11, so the content alpha is written only on
            // builds at that level or above.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView02.setAlpha(contentAlpha);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, label);
        }
        if (countFlags != 0L) {
            TextViewBindings.setNumberText(this.mboundView3, shownCount);
        }
        // Both total views follow hasTotal, and mboundView5 also receives the number. A null total
        // hides both and passes null as the text.
        if ((dirtyFlags & 0xc4L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.mboundView4, hasTotal);
            VisibilityBindingAdapter.setVisible(this.mboundView5, hasTotal);
            TextViewBindings.setNumberText(this.mboundView5, total);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
