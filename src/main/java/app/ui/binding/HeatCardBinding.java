/*
 * Binds a heat-summary card from a PigHeatSummaryViewModel and an ActivityHost. Five LiveData
 * values and one ObservableBoolean on the view model are registered in observer slots 0 to 5, and
 * their changes set bits 0x1 to 0x20 through onFieldChange. The host and view-model setters set
 * 0x40 and 0x80, and invalidateAll sets 0x100. executeBindings snapshots and clears those bits,
 * re-reads the affected sources, derives plural strings and visibility from the values, and wires
 * the card's click to onItemClick, which opens PerformActionActivity for the current pig when
 * host, view model and pig are all present.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.db.Model;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.PigHeatSummaryViewModel;
import app.ui2.ActivityHost;

import com.google.android.material.card.MaterialCardView;

import app.ui.callback.ItemClickCallback;
import app.ui.callback.ClickDispatcher;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class HeatCardBinding extends ViewDataBinding implements ItemClickCallback {

    public PigHeatSummaryViewModel viewModel;

    /**
     * A non-null host makes the card clickable and supplies the activity that onItemClick starts
     * from.
     */
    public ActivityHost host;

    public final android.widget.TextView pigNameText;

    public final android.widget.TextView dateText;

    public final android.widget.TextView statusText;

    public final android.widget.TextView countText;

    public final android.widget.TextView quantityText;

    public final android.widget.TextView sumText;

    public final android.widget.TextView lastDateText;

    public final android.widget.TextView typeText;

    public final android.widget.TextView amountText;
    /**
     * -1 is replaced with 0x100 by the invalidateAll() call at the end of the constructor.
     */
    public long dirtyFlags = -1;

    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Holds this binding as its ItemClickCallback; it is the listener set on cardView in
     * executeBindings.
     */
    public final ClickDispatcher clickListener;

    public HeatCardBinding(View root) {
        // mapBindings collects ten views: index 0 is the card, 1 to 9 the text views assigned
        // below.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, null));
    }

    private HeatCardBinding(View root, Object[] bindings) {
        // Six observed slots: 0 lastDate, 1 count, 2 amount, 3 quantity, 4 hasHeat, 5 date, the
        // same numbering onFieldChange switches on.
        super(null, root, 6);
        this.pigNameText = (TextView) bindings[6];
        this.dateText = (TextView) bindings[7];
        this.statusText = (TextView) bindings[1];
        this.countText = (TextView) bindings[3];
        this.quantityText = (TextView) bindings[2];
        this.sumText = (TextView) bindings[8];
        this.lastDateText = (TextView) bindings[9];
        this.typeText = (TextView) bindings[4];
        this.amountText = (TextView) bindings[5];
        this.pigNameText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.quantityText.setTag(null);
        this.sumText.setTag(null);
        this.lastDateText.setTag(null);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        this.typeText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so it already exists when the card's click state is first applied.
        clickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment replaces pending bits; 0x100 is part of every input mask used in
            // executeBindings, so this one bit refreshes every view and re-registers every source.
            dirtyFlags = 0x100L;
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

    public final void setHost(ActivityHost Host) {
        this.host = Host;
        synchronized(this) {
            // 0x40 is in the click mask 0x140 and no other, so changing the host just re-evaluates
            // clickability.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 map to bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20; only fieldId 0 marks a
        // change, and true asks the framework to rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelLastDate(fieldId);
            case 1 :
                return onViewModelCount(fieldId);
            case 2 :
                return onViewModelAmount(fieldId);
            case 3 :
                return onViewModelQuantity(fieldId);
            case 4 :
                return onViewModelHasHeat(fieldId);
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }
    public final boolean onViewModelAmount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onViewModelQuantity(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onViewModelHasHeat(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onViewModelLastDate(int fieldId) {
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
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so bits set while this runs wait for the next
            // pass.
            this.dirtyFlags = 0;
        }
        ActivityHost Host = this.host;
        PigHeatSummaryViewModel ViewModel = this.viewModel;
        boolean clickable;
        // Example: host set with 0x40 or 0x100 dirty gives clickable true; a null host gives
        // false, and the card is then made non-focusable and non-clickable below.
        if ((dirtyFlags & 0x140L) != 0 && Host != null) {
            clickable = true;
        } else {
            clickable = false;
        }
        Date viewModelLastDate;
        Integer viewModelCount;
        boolean countIsNull;
        boolean amountIsNull;
        Integer viewModelQuantity;
        boolean quantityIsNull;
        boolean quantityGreaterThanOne;
        boolean quantityGreaterThanZero;
        boolean viewModelHasHeat;
        Date viewModelDate;
        Integer viewModelAmount;
        // 0x1bf is every source bit plus the view-model and full-refresh bits; when none is set,
        // all derived values fall to null or false and no LiveData is touched.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData ViewModelLastDate;
                if (ViewModel != null) {
                    ViewModelLastDate = ViewModel.lastDate;
                } else {
                    ViewModelLastDate = null;
                }
                // Registering the current LiveData, or null when there is no view model, keeps
                // slot 0 following the view model bound now.
                updateLiveDataRegistration(0, ViewModelLastDate);
                if (ViewModelLastDate != null) {
                    viewModelLastDate = (Date) ViewModelLastDate.getValue();
                } else {
                    viewModelLastDate = null;
                }
            } else {
                viewModelLastDate = null;
            }
            long countFlags = dirtyFlags & 0x182L;
            if (countFlags != 0) {
                androidx.lifecycle.LiveData ViewModelCount;
                if (ViewModel != null) {
                    ViewModelCount = ViewModel.count;
                } else {
                    ViewModelCount = null;
                }
                updateLiveDataRegistration(1, ViewModelCount);
                if (ViewModelCount != null) {
                    viewModelCount = (Integer) ViewModelCount.getValue();
                } else {
                    viewModelCount = null;
                }
                // 0x800 marks a non-null count and 0x1000 a null one; 0x800 is what allows the
                // plural lookup below to unbox count.
                countIsNull = viewModelCount == null;
                if (countFlags != 0) {
                    if (countIsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                viewModelCount = null;
                countIsNull = false;
            }
            long amountFlags = dirtyFlags & 0x184L;
            if (amountFlags != 0) {
                androidx.lifecycle.LiveData ViewModelAmount;
                if (ViewModel != null) {
                    ViewModelAmount = ViewModel.amount;
                } else {
                    ViewModelAmount = null;
                }
                updateLiveDataRegistration(2, ViewModelAmount);
                if (ViewModelAmount != null) {
                    viewModelAmount = (Integer) ViewModelAmount.getValue();
                } else {
                    viewModelAmount = null;
                }
                // Same scheme for amount: 0x2000 when it is non-null, 0x4000 when it is null.
                amountIsNull = viewModelAmount == null;
                if (amountFlags != 0) {
                    if (amountIsNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                viewModelAmount = null;
                amountIsNull = false;
            }
            long quantityFlags = dirtyFlags & 0x188L;
            if (quantityFlags != 0) {
                androidx.lifecycle.LiveData ViewModelQuantity;
                if (ViewModel != null) {
                    ViewModelQuantity = ViewModel.quantity;
                } else {
                    ViewModelQuantity = null;
                }
                updateLiveDataRegistration(3, ViewModelQuantity);
                if (ViewModelQuantity != null) {
                    viewModelQuantity = (Integer) ViewModelQuantity.getValue();
                } else {
                    viewModelQuantity = null;
                }
                // safeUnbox maps a null quantity to 0, so a missing quantity makes both
                // comparisons false. Example: quantity 1 is greater than zero only, quantity 3
                // makes both true.
                int quantityInt = ViewDataBinding.safeUnbox(viewModelQuantity);
                quantityIsNull = viewModelQuantity == null;
                if (quantityFlags != 0) {
                    if (quantityIsNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                quantityGreaterThanOne = quantityInt > 1;
                quantityGreaterThanZero = quantityInt > 0;
            } else {
                quantityGreaterThanOne = false;
                viewModelQuantity = null;
                quantityGreaterThanZero = false;
                quantityIsNull = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean ViewModelHasHeat;
                if (ViewModel != null) {
                    ViewModelHasHeat = ViewModel.hasHeat;
                } else {
                    ViewModelHasHeat = null;
                }
                // hasHeat is an ObservableBoolean, so it uses updateRegistration instead of the
                // LiveData variant; a null holder reads as false.
                updateRegistration(4, ViewModelHasHeat);
                if (ViewModelHasHeat != null) {
                    viewModelHasHeat = ViewModelHasHeat.get();
                } else {
                    viewModelHasHeat = false;
                }
            } else {
                viewModelHasHeat = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData ViewModelDate;
                if (ViewModel != null) {
                    ViewModelDate = ViewModel.date;
                } else {
                    ViewModelDate = null;
                }
                updateLiveDataRegistration(5, ViewModelDate);
                if (ViewModelDate != null) {
                    viewModelDate = (Date) ViewModelDate.getValue();
                } else {
                    viewModelDate = null;
                }
            } else {
                viewModelDate = null;
            }
        } else {
            viewModelAmount = null;
            viewModelHasHeat = false;
            viewModelLastDate = null;
            viewModelDate = null;
            amountIsNull = false;
            quantityGreaterThanOne = false;
            viewModelCount = null;
            countIsNull = false;
            viewModelQuantity = null;
            quantityGreaterThanZero = false;
            quantityIsNull = false;
        }
        String countAsString;
        if ((dirtyFlags & 0x800L) != 0) {
            // The plural form is chosen by the count and the count is also the format argument,
            // e.g. count 2 uses the form for 2.
            countAsString = this.countText.getResources().getQuantityString(2131755184, viewModelCount.intValue(), viewModelCount);
        } else {
            countAsString = null;
        }
        String amountAsString = (dirtyFlags & 0x2000L) != 0
                ? this.amountText.getResources().getQuantityString(2131755060, viewModelAmount.intValue(), viewModelAmount)
                : null;
        String quantityAsString = (dirtyFlags & 0x200L) != 0
                ? this.quantityText.getResources().getQuantityString(2131755182, viewModelQuantity.intValue(), viewModelQuantity)
                : null;
        long quantityFlags = dirtyFlags & 0x188L;
        // Each string is dropped when its source was not refreshed or is null, so a null quantity,
        // count or amount writes null text rather than a stale one.
        if (quantityFlags == 0 || quantityIsNull) {
            quantityAsString = null;
        }
        long countFlags = dirtyFlags & 0x182L;
        if (countFlags == 0 || countIsNull) {
            countAsString = null;
        }
        long amountFlags = dirtyFlags & 0x184L;
        if (amountFlags == 0 || amountIsNull) {
            amountAsString = null;
        }
        if (quantityFlags != 0) {
            // Quantity above 0 turns on the name, date and quantity views and passes the same flag
            // to setInvisible for countText; above 1 also shows the sum, last-date, type and
            // amount views. Quantity 0 or null passes false to every one of these calls.
            VisibilityBindingAdapter.setVisible(this.pigNameText, quantityGreaterThanZero);
            VisibilityBindingAdapter.setVisible(this.dateText, quantityGreaterThanZero);
            VisibilityBindingAdapter.setInvisible(this.countText, quantityGreaterThanZero);
            VisibilityBindingAdapter.setVisible(this.quantityText, quantityGreaterThanZero);
            TextViewBindingAdapter.setText(this.quantityText, quantityAsString);
            VisibilityBindingAdapter.setVisible(this.sumText, quantityGreaterThanOne);
            VisibilityBindingAdapter.setVisible(this.lastDateText, quantityGreaterThanOne);
            VisibilityBindingAdapter.setVisible(this.typeText, quantityGreaterThanOne);
            VisibilityBindingAdapter.setVisible(this.amountText, quantityGreaterThanOne);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // dateText is formatted from date whenever the date, view-model or full-refresh bit is
            // set (0x1a0).
            DateBindingAdapter.formatDate(this.dateText, viewModelDate, true);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The heat icon depends on no variable, so it is set just when bit 0x100 is set.
            CompoundDrawableHelper.applyDrawable(this.statusText, Icons.heatIcon, null, null);
        }
        if (countFlags != 0) {
            TextViewBindingAdapter.setText(this.countText, countAsString);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // lastDateText uses the same formatter and flag as dateText, fed from lastDate.
            DateBindingAdapter.formatDate(this.lastDateText, viewModelLastDate, true);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The whole card's visibility follows hasHeat; a null view model or holder gives
            // false.
            VisibilityBindingAdapter.setVisible(this.cardView, viewModelHasHeat);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.cardView.setFocusable(clickable);
            ViewBindingAdapter.setOnClick(this.cardView, clickListener, clickable);
        }
        if (amountFlags != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountAsString);
        }
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        // Host and view model are read at click time, not bind time; nothing happens unless both
        // are set and the pig LiveData holds a value.
        ActivityHost Host = this.host;
        PigHeatSummaryViewModel ViewModel = this.viewModel;
        if (Host != null && ViewModel != null) {
            androidx.lifecycle.LiveData ViewModelPig = ViewModel.pig;
            if (ViewModelPig != null && ViewModelPig.getValue() != null) {
                // The pig's id and a fixed action name go into the intent extras, and the host's
                // activity starts PerformActionActivity with it.
                Model pig = (Pig) ViewModelPig.getValue();
                Activity activity = (Activity) Host.activity;
                Intent intent = new Intent(activity, PerformActionActivity.class);
                intent.putExtra("nl.leeo.extra.PIG_ID", pig.id());
                intent.putExtra("nl.leeo.extra.ACTION", "heatRegistration");
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the host id is routed here; any other id returns false.
        boolean variableSet = true;
        if (68 == variableId) {
            setHost((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(PigHeatSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        // 0x80 re-reads every view-model source, since each per-source mask includes it.
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    /** setHost under the name its users call it by. */
    public final void setPresenter(ActivityHost value) {
        setHost(value);
    }
}
