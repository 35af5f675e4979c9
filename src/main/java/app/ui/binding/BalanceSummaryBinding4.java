/*
 * Binds a summary card layout to three plain models, a Room, a Barn and a PigDetailViewModel3,
 * plus a selected flag. It observes four LiveData fields on the view model and one included header
 * binding. Each setter or observed change ORs a bit into dirtyFlags and schedules a rebind.
 * executeBindings() then takes those bits and updates only the views that depend on them. Bit 1024
 * is the full-rebind bit and is part of every mask, so invalidateAll() refreshes every view. The
 * header binding gets the same view model, lifecycle owner and invalidation, and is executed after
 * this binding's own views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.Barn;
import app.model.Pen;
import app.model.Room;
import app.pigs.PigDetailViewModel3;
import app.databinding.text.TextViewUtils;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class BalanceSummaryBinding4 extends ActionButtonsBinding6 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final MaterialCardView cardFooter;
    public final MaterialCardView cardHighlight;
    public final MaterialCardView cardPartial;
    /**
     * Bit map for this binding. Bits 1, 2, 4, 8 and 16 are observed fields 0 to 4, and 32 is field
     * 5. Bit 64 is statusModel, 128 is selected, 256 is detailsModel, 512 is pendingModel and 1024
     * is full rebind. Bits 2048 to 16384 are set only on the local copy inside executeBindings()
     * to pick null or non-null branches. Every read or write is done under the instance lock.
     */
    public long dirtyFlags;

    public BalanceSummaryBinding4(View view) {
        // mapBindings fills an 18-slot array from the inflated tree. Tagged views and the included
        // layout go into slots 0 to 13, and the views listed in VIEWS_WITH_IDS go into slots 14 to
        // 17.
        this(view, ViewDataBinding.mapBindings(null, view, 18, INCLUDES, VIEWS_WITH_IDS));
    }

    private BalanceSummaryBinding4(View view, Object[] objArr) {
        // The superclass takes its views by array slot. Slot 13 is the included layout's binding,
        // which becomes header, and slots 16 and 17 are buttons found by view id.
        super(null, view, (MaterialButton) objArr[7], (AppCompatImageView) objArr[4], null, (MaterialButton) objArr[17], (MaterialButton) objArr[11], (MaterialButton) objArr[9], (TextView) objArr[3], (MaterialButton) objArr[16], (TextView) objArr[2], (ConstraintRowBinding) objArr[13], (MaterialButton) objArr[5], (TextView) objArr[6], (LinearLayout) objArr[1]);
        // All bits set until invalidateAll() below narrows the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        // Tags are cleared after the views are mapped, so no binding marker stays in the view
        // tags.
        this.primaryButton.setTag(null);
        this.iconView.setTag(null);
        this.deleteButton.setTag(null);
        this.moveButton.setTag(null);
        this.labelText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // The three cards belong only to this subclass, so they are taken from slots 10, 12 and 8
        // here rather than passed to super.
        MaterialCardView materialCardView = (MaterialCardView) objArr[10];
        this.cardPartial = materialCardView;
        materialCardView.setTag(null);
        MaterialCardView materialCardView2 = (MaterialCardView) objArr[12];
        this.cardHighlight = materialCardView2;
        materialCardView2.setTag(null);
        MaterialCardView materialCardView3 = (MaterialCardView) objArr[8];
        this.cardFooter = materialCardView3;
        materialCardView3.setTag(null);
        this.statusText.setTag(null);
        // The included binding is linked as a child so that it rebinds together with this one.
        ViewDataBinding headerBinding = this.header;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.cancelButton.setTag(null);
        this.footerText.setTag(null);
        this.buttonRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are read and cleared in one locked step. A change that arrives during the pass
        // sets a new bit and causes another pass, so it is not lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model fields are read once into locals, so the whole pass works from one consistent
        // set of values.
        Room room = this.statusModel;
        boolean z = this.selected;
        Barn barn = this.detailsModel;
        PigDetailViewModel3 pigDetailViewModel3 = this.pendingModel;
        String str = null;
        String str2 = null;
        SpannableStringBuilder spannableStringBuilder = null;
        Pen pen = null;
        Boolean bool = null;
        Boolean bool2 = null;
        boolean z2 = false;
        // 1088 is 1024 plus 64: the room branch runs on a full rebind or after bindStatus. For
        // example, a non-null room adds 2048, so its name is formatted into moveButton and
        // cardFooter stays visible. A null room adds 4096 instead, which leaves the text null and
        // hides cardFooter.
        long j2 = j & 1088;
        boolean z3 = false;
        if (j2 != 0) {
            z3 = room == null;
            if (j2 != 0) {
                if (z3) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
        }
        boolean z4 = false;
        // 1280 is 1024 plus 256: the barn branch runs on a full rebind or after bindDetails. It
        // picks 8192 for a non-null barn or 16384 for a null one.
        long j3 = j & 1280;
        if (j3 != 0) {
            z4 = barn == null;
            if (j3 != 0) {
                if (z4) {
                    j |= 16384;
                } else {
                    j |= 8192;
                }
            }
        }
        // 1566 covers the full-rebind bit, the view-model bit and LiveData bits 2 to 16. Each
        // inner test narrows this to one LiveData plus 1536.
        if ((j & 1566) != 0) {
            if ((j & 1538) != 0) {
                // updateLiveDataRegistration moves the observer for local field 1 to the current
                // model's LiveData, or drops it when there is none. Later emissions come back
                // through onFieldChange with that id. Without a model the value stays null.
                LiveData f_2 = pigDetailViewModel3 != null ? pigDetailViewModel3.isBelowTarget : null;
                updateLiveDataRegistration(1, f_2);
                if (f_2 != null) {
                    bool = (Boolean) f_2.getValue();
                }
            }
            if ((j & 1540) != 0) {
                LiveData f_22 = pigDetailViewModel3 != null ? pigDetailViewModel3.balanceAlert : null;
                updateLiveDataRegistration(2, f_22);
                if (f_22 != null) {
                    bool2 = (Boolean) f_22.getValue();
                }
            }
            if ((j & 1544) != 0) {
                LiveData f_23 = pigDetailViewModel3 != null ? pigDetailViewModel3.pen : null;
                updateLiveDataRegistration(3, f_23);
                if (f_23 != null) {
                    pen = (Pen) f_23.getValue();
                }
                if (pen != null) {
                    // A null pen, or a missing model, leaves the label text null.
                    spannableStringBuilder = pen.toSpannable(getRoot().getContext());
                }
            }
            if ((j & 1552) != 0) {
                LiveData f_24 = pigDetailViewModel3 != null ? pigDetailViewModel3.count : null;
                updateLiveDataRegistration(4, f_24);
                // safeUnbox turns a missing count into 0. With a count of 3 the cancel button and
                // footer text become visible, while 0 or null hides them.
                if (ViewDataBinding.safeUnbox(f_24 != null ? (Integer) f_24.getValue() : null) > 0) {
                    z2 = true;
                }
            }
        }
        // Bit 8192 is set only when barn is non-null, so the name lookup never runs on a null
        // barn. Barn and room names use the same format string.
        if ((8192 & j) != 0) {
            String name = barn != null ? barn.getName() : null;
            Resources resources = this.deleteButton.getResources();
            Object[] objArr = {name};
            str = resources.getString(2131887118, objArr);
        }
        if ((j & 2048) != 0) {
            String str3 = room != null ? room.getName() : null;
            Resources resources2 = this.moveButton.getResources();
            Object[] objArr2 = {str3};
            str2 = resources2.getString(2131887118, objArr2);
        }
        // A missing model leaves its text unset.
        if (j2 == 0 || z3) {
            str2 = null;
        }
        if (j3 == 0 || z4) {
            str = null;
        }
        // Icons and tints here do not depend on any model, so they are applied only on a full
        // rebind.
        if ((j & 1024) != 0) {
            CompoundDrawableHelper.setButtonIcon(this.primaryButton, Icons.ACTION, null);
            AppCompatImageView appCompatImageView = this.iconView;
            CompoundDrawableHelper.setImageIcon(appCompatImageView, Colors.ICON, appCompatImageView.getResources().getDimension(R.dimen.summary_icon_size), ColorStateList.valueOf(getColorFromResource(this.iconView, R.color.count_summary_apply_text_color_2)));
            CompoundDrawableHelper.applyStartIcon(this.labelText, Colors.LABEL, null, null);
            CompoundDrawableHelper.applyStartIcon(this.statusText, Icons.STATUS, null, null);
            TextView textView = this.statusText;
            ViewUtils.applyTextColor(textView, 2131099879, textView, null);
            CompoundDrawableHelper.applyStartIcon(this.cancelButton, Icons.CANCEL, null, null);
        }
        if ((j & 1540) != 0) {
            // The balanceAlert value decides whether iconView is visible.
            VisibilityBindingAdapter.setVisible(this.iconView, bool2);
        }
        // setTextIfChanged avoids resetting text that is already equal. The card visibility
        // follows the same null test as the text.
        if (j3 != 0) {
            TextViewUtils.setTextIfChanged(this.deleteButton, str);
            VisibilityBindingAdapter.setGone(this.cardPartial, z4);
        }
        if (j2 != 0) {
            TextViewUtils.setTextIfChanged(this.moveButton, str2);
            VisibilityBindingAdapter.setGone(this.cardFooter, z3);
        }
        if ((j & 1544) != 0) {
            TextViewUtils.setTextIfChanged(this.labelText, spannableStringBuilder);
        }
        // 1152 is 1024 plus 128: the highlight card follows the selected flag.
        if ((j & 1152) != 0) {
            VisibilityBindingAdapter.setVisible(this.cardHighlight, z);
        }
        if ((j & 1538) != 0) {
            VisibilityBindingAdapter.setVisible(this.statusText, bool);
        }
        // 1536 is 1024 plus 512: the header gets the view model whenever it is replaced or on a
        // full rebind.
        if ((j & 1536) != 0) {
            this.header.setPendingItem(pigDetailViewModel3);
        }
        if ((j & 1552) != 0) {
            VisibilityBindingAdapter.setVisible(this.cancelButton, z2);
            VisibilityBindingAdapter.setVisible(this.footerText, z2);
        }
        // The header is always executed after this binding's own views, even when it has no
        // pending changes of its own.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The check covers this binding's own bits first. The header is checked outside the lock,
        // so the header's lock is never taken while this one is held.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten with 1024 alone, not ORed. Because 1024 is in every mask,
            // the next pass updates every view.
            this.dirtyFlags = 1024L;
        }
        // The child is invalidated too, so it also refreshes fully when executeBindingsOn runs.
        this.header.invalidateAll();
        requestRebind();
    }

    // Marks the dirty bit of the observed field that changed.
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids match the registration ids in executeBindings(): 0→1, 1→2, 2→4, 3→8,
        // 4→16 and 5→32. Returning true lets the base class schedule a rebind.
        if (i == 0) {
            SummaryRowBinding summaryRowBinding = (SummaryRowBinding) obj;
            // Only field id 0, the whole-object change, marks the binding dirty. Any other
            // property change on the same object returns false and triggers nothing.
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (i == 1) {
            MutableLiveData k_22 = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (i == 2) {
            MutableLiveData k_23 = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (i == 3) {
            MutableLiveData k_24 = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (i != 4) {
            if (i != 5) {
                return false;
            }
            ConstraintRowBinding constraintRowBinding = (ConstraintRowBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        MutableLiveData k_25 = (MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner w_2Var) {
        // Forwarding the owner lets the header's LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(w_2Var);
        this.header.setLifecycleOwner(w_2Var);
    }

    @Override
    public final void refreshActions() {
        // The flag is always set to true, so each call ends with the highlight card shown on the
        // next pass.
        this.selected = true;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public final void bindDetails(Barn barn) {
        // Each bind method follows the same order: store the model, set its dirty bit under the
        // lock, notify with the id that setVariable maps to it, then schedule the rebind.
        this.detailsModel = barn;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    @Override
    public final void bindStatus(Room room) {
        this.statusModel = room;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(116);
        requestRebind();
    }

    @Override
    public final void bindPendingModel(PigDetailViewModel3 pigDetailViewModel3) {
        this.pendingModel = pigDetailViewModel3;
        synchronized (this) {
            // The bit is set before requestRebind(), so the scheduled pass sees it.
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(129);
        requestRebind();
    }

    /**
     * The on...Changed helpers set the same bits that onFieldChange sets for fields 0, 1, 3, 2 and
     * 4. They accept only id 0 and return from inside the lock.
     */
    public final boolean onBindingChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public final boolean onShowStatusChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onPenChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onShowIconChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    public final boolean onCountChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    static {
        // The include table has 18 slots, matching the count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // The four views are found by resource id and not by binding tag, and they land in slots
        // 14 to 17.
        sparseIntArray.put(2131298677, 14);
        sparseIntArray.put(2131296803, 15);
        sparseIntArray.put(2131297495, 16);
        sparseIntArray.put(2131297148, 17);
        ViewDataBinding.IncludedLayouts includedLayouts = INCLUDES;
        // The layout included inside slot 1, the button row, is bound into slot 13.
        includedLayouts.setIncludes(1, new String[]{"partial_balance_summary"}, new int[]{13}, new int[]{R.layout.partial_balance_summary});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable id other than 114, 116 or 129 returns false and changes nothing. A value of
        // the wrong type fails at the cast. The selected flag cannot be set through here, only
        // through refreshActions().
        boolean variableSet = true;
        if (114 == variableId) {
            bindDetails((Barn) variable);
        } else if (116 == variableId) {
            bindStatus((Room) variable);
        } else if (129 == variableId) {
            bindPendingModel((PigDetailViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
