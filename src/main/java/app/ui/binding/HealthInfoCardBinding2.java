/*
 * Keeps a health-info card in step with a PigDetailViewModel2 and a navigator. The model's three
 * LiveData values and its pig list are registered as observable slots 0 to 3. Each change report
 * sets a dirty bit, and setters and invalidateAll set further bits, all under the instance lock.
 * executeBindings takes and clears those bits, recomputes only what they touch, and adds derived
 * bits (0x80 to 0x1000) that record which branch a value fell into. The card's click listener is a
 * dispatcher built with this binding as its callback, and onItemClick opens HealthInfoActivity for
 * the model's entity.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.ViewClickUtils;
import app.icons2.Colors;
import app.model.SyncedEntity;
import app.pigs.PigDetailViewModel2;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import eu.renrinex.android.HealthInfoActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

public final class HealthInfoCardBinding2
extends ViewDataBinding
implements ItemClickCallback {
    // Bits of the bindings that still have to be executed.
    public long dirtyFlags;
    public final MaterialCardView cardView;
    public final TextView detailView;
    public final LinearLayout rootLayout;
    public final TextView statusView;
    public final TextView titleView;
    /**
     * Built in the constructor with this binding as its callback, and enabled on the card only
     * while a navigator is present.
     */
    public final ClickDispatcher clickListener;
    public final TextView navigationIndicator;
    public final TextView valueView;
    public final TextView labelView;
    /**
     * Set through setNavigator, or through setVariable with id 68; both mark bit 0x10.
     */
    public ActivityHost navigator;
    /**
     * Set through setViewModel, which marks bit 0x20; setVariable does not accept it.
     */
    public PigDetailViewModel2 viewModel;

    @Override
    public final void executeBindings() {
        long l;
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        // Bits are 0x1 heatLiveData, 0x2 countLiveData, 0x4 dateLiveData, 0x8 pig list, 0x10
        // navigator, 0x20 view model and 0x40 everything. Taking and zeroing them under the lock
        // keeps any bit set during the pass for the next one.
        synchronized (healthInfoCardBinding2) {
            l = healthInfoCardBinding2.dirtyFlags;
            healthInfoCardBinding2.dirtyFlags = 0L;
        }
        ActivityHost activityHost = healthInfoCardBinding2.navigator;
        PigDetailViewModel2 pigDetailViewModel2 = healthInfoCardBinding2.viewModel;
        boolean bl5 = true;
        boolean bl6 = false;
        boolean bl4;
        boolean bl3;
        // 0x50 means the navigator bit or a full refresh; bl3 and bl4 are simply the navigator's
        // presence and absence.
        if ((l & 0x50L) != 0L) {
            bl4 = activityHost == null;
            bl3 = activityHost != null;
        } else {
            bl3 = false;
            bl4 = false;
        }
        androidx.lifecycle.LiveData heatData;
        Integer n;
        int n5;
        Integer n2;
        Integer n4;
        int n3;
        ObservableArrayList pigList;
        // 0x6F is every source bit except the navigator alone, which affects none of the model
        // values.
        if ((0x6FL & l) != 0L) {
            if ((l & 0x61L) != 0L) {
                // Registering slot 0 moves its observation to the current model's LiveData. A null
                // model registers null and yields a null value.
                heatData = pigDetailViewModel2 != null ? pigDetailViewModel2.heatLiveData : null;
                healthInfoCardBinding2.updateLiveDataRegistration(0, heatData);
                n = heatData != null ? (Integer)heatData.getValue() : null;
                // A null value is flagged here and later read as 0. The branch is recorded as
                // 0x100 for null or 0x80 otherwise.
                n5 = n == null ? 1 : 0;
                if ((l & 0x861L) != 0L) {
                    l |= n5 != 0 ? 256L : 128L;
                }
            } else {
                heatData = null;
                n = null;
                n5 = 0;
            }
            if ((l & 0x66L) != 0L) {
                androidx.lifecycle.LiveData countData = pigDetailViewModel2 != null ? pigDetailViewModel2.countLiveData : null;
                healthInfoCardBinding2.updateLiveDataRegistration(1, countData);
                n2 = countData != null ? (Integer)countData.getValue() : null;
            } else {
                n2 = null;
            }
            // The date LiveData is read whenever this branch runs, since the previews, the status
            // visibility and the ratio binding all depend on it.
            androidx.lifecycle.LiveData dateData = pigDetailViewModel2 != null ? pigDetailViewModel2.dateLiveData : null;
            healthInfoCardBinding2.updateLiveDataRegistration(2, dateData);
            n4 = dateData != null ? (Integer)dateData.getValue() : null;
            long l2 = l & 0x6DL;
            if (l2 != 0L) {
                n3 = n4 == null ? 1 : 0;
                if (l2 != 0L) {
                    l |= n3 != 0 ? 1024L : 512L;
                }
            } else {
                n3 = 0;
            }
            // Slot 3 observes the list itself, so list change reports come back through
            // onFieldChange case 3 as bit 0x8.
            if ((l & 0x6DL) != 0L) {
                pigList = pigDetailViewModel2 != null ? pigDetailViewModel2.pigList : null;
                healthInfoCardBinding2.updateRegistration(3, pigList);
            } else {
                pigList = null;
            }
        } else {
            n2 = null;
            n4 = null;
            pigList = null;
            heatData = null;
            n = null;
            n3 = 0;
            n5 = 0;
        }
        long l3 = l & 0x6DL;
        int n6;
        boolean bl7;
        if (l3 != 0L) {
            // A null date counts as 0. n6 is set only when the date equals 1, recorded as 0x1000;
            // otherwise 0x800 asks for the heat value below. For example, date 1 gives n6 = 1 and
            // bit 0x1000, while date null gives n7 = 0, n6 = 0, bit 0x800, and bl7 true when 0x64
            // is set.
            int n7 = n3 != 0 ? 0 : n4;
            n6 = n7 == 1 ? 1 : 0;
            if (l3 != 0L) {
                l |= n6 != 0 ? 0x1000L : 0x800L;
            }
            // statusView is hidden when the date is 0 or null, but only on a pass where the date,
            // model or full-refresh bit is set.
            bl7 = (l & 0x64L) != 0L && n7 == 0;
        } else {
            bl7 = false;
            n6 = 0;
        }
        // Bit 0x800 means the date is not 1, so the heat value decides the previews. It is fetched
        // here even when bits 0x61 were clear and the earlier branch skipped it.
        if ((l & 0x800L) != 0L) {
            if (pigDetailViewModel2 != null) {
                heatData = pigDetailViewModel2.heatLiveData;
            }
            healthInfoCardBinding2.updateLiveDataRegistration(0, heatData);
            if (heatData != null) {
                n = (Integer)heatData.getValue();
            }
            n5 = n == null ? 1 : 0;
            if ((l & 0x861L) != 0L) {
                l |= n5 != 0 ? 256L : 128L;
            }
        }
        boolean bl8;
        boolean bl2;
        if ((l & 0x861L) != 0L) {
            // As with the date, a null heat value counts as 0. bl8 holds heat equal to 1 when the
            // date path asked for it; bl2 holds heat equal to 0 for the value and label views.
            int n8 = n5 != 0 ? 0 : n;
            bl8 = (l & 0x800L) != 0L && n8 == 1;
            bl2 = (l & 0x61L) != 0L && n8 == 0;
        } else {
            bl2 = false;
            bl8 = false;
        }
        long l4 = l & 0x6DL;
        if (l4 != 0L) {
            // The preview flag is true when the date is 1, and otherwise when heat is 1. For
            // example, date 0 with heat 1 gives true, while date 0 with heat 0 or null gives
            // false.
            bl6 = n6 == 0 ? bl8 : bl5;
        }
        if (l4 != 0L) {
            PigDetailViewModel2.bindPigPreviews(healthInfoCardBinding2.rootLayout, pigList, bl6);
        }
        // Without a navigator the card is neither focusable nor clickable, and the navigation
        // indicator is gone.
        if ((l & 0x50L) != 0L) {
            healthInfoCardBinding2.cardView.setFocusable(bl3);
            ViewClickUtils.bindClick(healthInfoCardBinding2.cardView, healthInfoCardBinding2.clickListener, bl3);
            VisibilityBindingAdapter.setGone(healthInfoCardBinding2.navigationIndicator, bl4);
        }
        // Applied only on full refresh: the title's end icon, and the label text from a string
        // resource with a ":" suffix.
        if ((l & 0x40L) != 0L) {
            CompoundDrawableHelper.applyEndIcon(healthInfoCardBinding2.titleView, Colors.healthIcon, null, null);
            TextView textView = healthInfoCardBinding2.labelView;
            StringBuilder stringBuilder = new StringBuilder();
            ViewUtils.setTextWithSuffix(healthInfoCardBinding2.labelView, 2131887123, stringBuilder, ":", textView);
        }
        // When heat is 0 or null, valueView is shown and labelView removed; detailView gets the
        // raw heat value, null included.
        if ((l & 0x61L) != 0L) {
            VisibilityBindingAdapter.setVisible(healthInfoCardBinding2.valueView, bl2);
            VisibilityBindingAdapter.setGone(healthInfoCardBinding2.labelView, bl2);
            PigDetailViewModel2.bindCount(healthInfoCardBinding2.detailView, n);
        }
        if ((l & 0x64L) != 0L) {
            VisibilityBindingAdapter.setGone(healthInfoCardBinding2.statusView, bl7);
        }
        // bindRatio receives the date and count values as boxed Integers, either of which may be
        // null.
        if ((l & 0x66L) != 0L) {
            PigDetailViewModel2.bindRatio(healthInfoCardBinding2.statusView, n4, n2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        synchronized (healthInfoCardBinding2) {
            if (healthInfoCardBinding2.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Slot numbers map to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8. Only field id 0 marks a
     * bit; any other slot or field id returns false.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                ObservableList ObservableList = (ObservableList)object;
                if (n2 != 0) return false;
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData k_2 = (androidx.lifecycle.MutableLiveData)object;
                return this.onFlagChanged(n2);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData k_2 = (androidx.lifecycle.MutableLiveData)object;
                return this.onSecondaryCountChanged(n2);
            }
            // Slot 0 falls out of the switch to the heatLiveData handler below.
            case 0: 
        }
        androidx.lifecycle.MutableLiveData k_2 = (androidx.lifecycle.MutableLiveData)object;
        return this.onPrimaryCountChanged(n2);
    }

    /**
     * Marks bit 0x1 for slot 0, the heatLiveData registration; reports with a non-zero field id
     * are ignored.
     */
    public final boolean onPrimaryCountChanged(int n) {
        if (n != 0) return false;
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        synchronized (healthInfoCardBinding2) {
            healthInfoCardBinding2.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Does nothing until both navigator and view model are set. The host's context must be an
     * Activity, or the cast throws ClassCastException. The view and position arguments are not
     * used.
     */
    @Override
    public final void onItemClick(View view, int n) {
        ActivityHost activityHost = this.navigator;
        PigDetailViewModel2 pigDetailViewModel2 = this.viewModel;
        if (activityHost == null || pigDetailViewModel2 == null) return;
        SyncedEntity syncedEntity = pigDetailViewModel2.entity;
        Intent intent = new Intent((Activity)activityHost.context, HealthInfoActivity.class);
        activityHost.startForEntity(intent, syncedEntity);
    }

    /**
     * Marks bit 0x4 for slot 2, the dateLiveData registration.
     */
    public final boolean onFlagChanged(int n) {
        if (n != 0) return false;
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        synchronized (healthInfoCardBinding2) {
            healthInfoCardBinding2.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Marks bit 0x2 for slot 1, the countLiveData registration.
     */
    public final boolean onSecondaryCountChanged(int n) {
        if (n != 0) return false;
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        synchronized (healthInfoCardBinding2) {
            healthInfoCardBinding2.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Replaces all pending bits with 0x40, which every mask in executeBindings includes, so the
     * next pass recomputes every view.
     */
    @Override
    public final void invalidateAll() {
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        synchronized (healthInfoCardBinding2) {
            healthInfoCardBinding2.dirtyFlags = 64L;
        }
        healthInfoCardBinding2.requestRebind();
    }

    /**
     * Bit 0x10 reruns only the card's click, focus and indicator updates (mask 0x50), not the
     * model-driven ones.
     */
    public final void setNavigator(ActivityHost activityHost) {
        this.navigator = activityHost;
        HealthInfoCardBinding2 healthInfoCardBinding2 = this;
        synchronized (healthInfoCardBinding2) {
            healthInfoCardBinding2.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    /**
     * The base class reserves 4 observable slots, 0 to 3, matching the registrations in
     * executeBindings. mapBindings fills 8 entries, with index 0 the card and 7 the navigation
     * indicator.
     */
    public HealthInfoCardBinding2(View view) {
        super(null, view, 4);
        Object[] objectArray = ViewDataBinding.mapBindings(null, view, 8, null, null);
        LinearLayout linearLayout = (LinearLayout)objectArray[6];
        MaterialCardView materialCardView = (MaterialCardView)objectArray[0];
        TextView textView = (TextView)objectArray[1];
        TextView textView2 = (TextView)objectArray[5];
        TextView textView3 = (TextView)objectArray[2];
        TextView textView4 = (TextView)objectArray[3];
        TextView textView5 = (TextView)objectArray[4];
        this.rootLayout = linearLayout;
        this.cardView = materialCardView;
        this.titleView = textView;
        this.valueView = textView2;
        this.labelView = textView3;
        this.statusView = textView4;
        this.detailView = textView5;
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.navigationIndicator = (TextView)objectArray[7];
        this.navigationIndicator.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.statusView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(view);
        // The click dispatcher is created after setRootTag(view) and before invalidateAll().
        this.clickListener = new ClickDispatcher(1, 0, this);
        this.invalidateAll();
    }

    /**
     * Accepts only id 68, the navigator; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setNavigator((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in every model-driven mask, so a new model re-registers all four slots on the
     * next pass.
     */
    public final void setViewModel(PigDetailViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
