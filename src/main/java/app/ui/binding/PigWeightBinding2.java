/*
 * Binds a pig weight card: birth, weaning and latest weight texts, the latest weighing date, a
 * weight chart, and a card that opens the pig weight screen when clicked. A PigEventViewModel
 * supplies five LiveData values (latest weight, birth weight, latest weight day count, weaning
 * weight, pig), each registered in its own observer slot so that a change raises its own dirty bit
 * through onFieldChange. The view model and host setters raise further bits and request a rebind;
 * executeBindings then takes and clears all bits at once and redraws only the views whose bit mask
 * overlaps. Card clicks come back through a ClickDispatcher to onItemClick, which reads the same
 * host and view model.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.activity.PigWeightActivity;
import eu.renrinex.android.charts.PatchedLineChart;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.text.DateFormatter;
import app.databinding.text.ViewClickUtils;
import app.db.Model;
import app.icons.Icons;
import app.model.Pig;
import app.model.WeightRecord;
import app.pigs.PigEventViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;


import java.util.Date;
import androidx.databinding.ViewDataBinding;

public final class PigWeightBinding2 extends ViewDataBinding implements ItemClickCallback {
    /**
     * Set these through setViewModel and setHost (or setVariable) so the matching dirty bit is
     * raised; assigning the public fields directly rebinds nothing.
     */
    public PigEventViewModel viewModel;
    public ActivityHost host;
    public final TextView birthWeightText;
    public final TextView birthWeightLabel;
    public final TextView titleText;
    public final TextView latestWeightText;
    public final TextView latestWeightDateText;
    public final TextView weaningWeightText;
    public final TextView weaningWeightLabel;
    public final PatchedLineChart weightChart;
    /**
     * Bits: 1 latest weight, 2 birth weight, 4 latest weight days, 8 weaning weight, 16 pig, 32
     * host, 64 view model, 128 full invalidation. Bits from 0x100 upward are only set inside
     * executeBindings, to record which branch of a derived value applies.
     */
    public long dirtyFlags;
    public final MaterialCardView card;
    public final ClickDispatcher clickListener;

    public PigWeightBinding2(View view) {
        // Nine views are located by layout index; index 0 is the card root and 1 to 8 are the
        // texts and the chart, in the order the private constructor casts them.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, null));
    }

    private PigWeightBinding2(View view, Object[] bindings) {
        // Five observer slots, one for each LiveData local id 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(null, view, 5);
        TextView birthWeightText = (TextView) bindings[5];
        TextView birthWeightLabel = (TextView) bindings[4];
        TextView titleText = (TextView) bindings[1];
        TextView latestWeightText = (TextView) bindings[2];
        TextView latestWeightDateText = (TextView) bindings[3];
        TextView weaningWeightText = (TextView) bindings[7];
        TextView weaningWeightLabel = (TextView) bindings[6];
        PatchedLineChart weightChart = (PatchedLineChart) bindings[8];
        this.birthWeightText = birthWeightText;
        this.birthWeightLabel = birthWeightLabel;
        this.titleText = titleText;
        this.latestWeightText = latestWeightText;
        this.latestWeightDateText = latestWeightDateText;
        this.weaningWeightText = weaningWeightText;
        this.weaningWeightLabel = weaningWeightLabel;
        this.weightChart = weightChart;
        // invalidateAll at the end of the constructor overwrites this with 128, so the first
        // executeBindings runs every section.
        this.dirtyFlags = -1L;
        // Clears the tags the layout used to locate each view before the root tag is set.
        this.birthWeightText.setTag(null);
        this.birthWeightLabel.setTag(null);
        this.titleText.setTag(null);
        this.latestWeightText.setTag(null);
        this.latestWeightDateText.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.weaningWeightText.setTag(null);
        this.weaningWeightLabel.setTag(null);
        this.weightChart.setTag(null);
        setRootTag(view);
        // Takes this binding as its ItemClickCallback, so the clicks it dispatches land in
        // onItemClick.
        this.clickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so changes arriving while the bindings run
        // raise fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActivityHost host = this.host;
        PigEventViewModel viewModel = this.viewModel;
        // 0xeb covers full invalidation, view model, host, weaning, birth and latest weight, which
        // are every input of card clickability.
        long clickDirty = dirtyFlags & 0xebL;
        boolean hasHost;
        // Records whether a host is present as bit 0x8000 (host) or 0x4000 (none); only the 0x8000
        // branch goes on to read weights for clickability.
        if (clickDirty != 0L) {
            hasHost = host != null;
            if (clickDirty != 0L) {
                if (hasHost) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            hasHost = false;
        }
        LiveData latestWeightData;
        WeightRecord latestWeight;
        Date latestWeighedOn;
        boolean hasLatestWeight;
        LiveData birthWeightData;
        WeightRecord birthWeight;
        Integer latestWeightDays;
        LiveData weaningWeightData;
        Pig pig;
        boolean hasBirthDate;
        WeightRecord weaningWeight;
        // 0xdf is every input except the host; when none of them changed, all LiveData values stay
        // null and their sections below are skipped.
        if ((0xdfL & dirtyFlags) != 0L) {
            if ((0xd5L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    latestWeightData = viewModel.latestWeight;
                } else {
                    latestWeightData = null;
                }
                // Registers this LiveData in slot 0, so a later change to it raises bit 1 through
                // onFieldChange.
                updateLiveDataRegistration(0, latestWeightData);
                if (latestWeightData != null) {
                    latestWeight = (WeightRecord) latestWeightData.getValue();
                } else {
                    latestWeight = null;
                }
                // The weighing date is needed only by the date text, whose mask 0xc5 leaves out
                // the pig bit.
                if ((dirtyFlags & 0xc5L) != 0L && latestWeight != null) {
                    latestWeighedOn = latestWeight.getWeighedOn();
                } else {
                    latestWeighedOn = null;
                }
                // Branch bits from whether a latest weight exists: 0x200 or 0x100 feed card
                // clickability (only with a host), and 0x20000 or 0x10000 feed the latest weight
                // row's visibility.
                if ((dirtyFlags & 0xd1L) != 0L) {
                    hasLatestWeight = latestWeight != null;
                    if ((dirtyFlags & 0x8000L) != 0L) {
                        if (hasLatestWeight) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0xd1L) != 0L) {
                        if (hasLatestWeight) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                } else {
                    hasLatestWeight = false;
                }
            } else {
                latestWeightData = null;
                latestWeight = null;
                latestWeighedOn = null;
                hasLatestWeight = false;
            }
            // Mask 0xd2 includes the pig bit because the birth text is formatted with the pig as
            // well.
            if ((dirtyFlags & 0xd2L) != 0L) {
                if (viewModel != null) {
                    birthWeightData = viewModel.birthWeight;
                } else {
                    birthWeightData = null;
                }
                // Slot 1; the birth weight feeds its own text and, when there is neither a latest
                // nor a weaning weight, card clickability.
                updateLiveDataRegistration(1, birthWeightData);
                if (birthWeightData != null) {
                    birthWeight = (WeightRecord) birthWeightData.getValue();
                } else {
                    birthWeight = null;
                }
            } else {
                birthWeightData = null;
                birthWeight = null;
            }
            if ((dirtyFlags & 0xc5L) != 0L) {
                LiveData latestWeightDaysData;
                if (viewModel != null) {
                    latestWeightDaysData = viewModel.latestWeightDays;
                } else {
                    latestWeightDaysData = null;
                }
                // Slot 2; the day count affects only the date text.
                updateLiveDataRegistration(2, latestWeightDaysData);
                if (latestWeightDaysData != null) {
                    latestWeightDays = (Integer) latestWeightDaysData.getValue();
                } else {
                    latestWeightDays = null;
                }
            } else {
                latestWeightDays = null;
            }
            if ((dirtyFlags & 0xd8L) != 0L) {
                if (viewModel != null) {
                    weaningWeightData = viewModel.weaningWeight;
                } else {
                    weaningWeightData = null;
                }
                // Slot 3; the weaning weight feeds its own text and card clickability.
                updateLiveDataRegistration(3, weaningWeightData);
                if (weaningWeightData != null) {
                    weaningWeight = (WeightRecord) weaningWeightData.getValue();
                } else {
                    weaningWeight = null;
                }
            } else {
                weaningWeightData = null;
                weaningWeight = null;
            }
            if ((dirtyFlags & 0xdbL) != 0L) {
                LiveData pigData;
                if (viewModel != null) {
                    pigData = viewModel.pig;
                } else {
                    pigData = null;
                }
                // Slot 4; the pig drives the chart and the visibility of the birth and weaning
                // rows, and it is passed to every weight text formatter.
                updateLiveDataRegistration(4, pigData);
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
                long chartDirty = dirtyFlags & 0xd0L;
                if (chartDirty != 0L) {
                    // Bit 0x2000 marks a known birth date, which later allows the weaned check;
                    // 0x1000 marks none.
                    hasBirthDate = (pig != null ? pig.getBirthDate() : null) != null;
                    if (chartDirty != 0L) {
                        if (hasBirthDate) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                } else {
                    hasBirthDate = false;
                }
            } else {
                pig = null;
                hasBirthDate = false;
            }
        } else {
            pig = null;
            weaningWeightData = null;
            latestWeightData = null;
            latestWeight = null;
            latestWeighedOn = null;
            birthWeightData = null;
            birthWeight = null;
            latestWeightDays = null;
            hasLatestWeight = false;
            weaningWeight = null;
            hasBirthDate = false;
        }
        // Second read of the latest weight, needed when only the host changed: then the block
        // above was skipped, but clickability still depends on whether a latest weight exists.
        long hostPresent = dirtyFlags & 0x8000L;
        if (hostPresent != 0L) {
            if (viewModel != null) {
                latestWeightData = viewModel.latestWeight;
            }
            updateLiveDataRegistration(0, latestWeightData);
            if (latestWeightData != null) {
                latestWeight = (WeightRecord) latestWeightData.getValue();
            }
            hasLatestWeight = latestWeight != null;
            if (hostPresent != 0L) {
                if (hasLatestWeight) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xd1L) != 0L) {
                if (hasLatestWeight) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        boolean weanedOrWeighed;
        // With a birth date known, weanedOrWeighed first holds whether the pig is weaned; the
        // weaning row shows only when the birth date and the weaned state both hold.
        if ((dirtyFlags & 0x2000L) != 0L && pig != null) {
            weanedOrWeighed = pig.isWeaned();
        } else {
            weanedOrWeighed = false;
        }
        boolean weaningVisible;
        if ((dirtyFlags & 0xd0L) != 0L && hasBirthDate) {
            weaningVisible = weanedOrWeighed;
        } else {
            weaningVisible = false;
        }
        boolean hasWeight;
        // Reached only with a host and no latest weight: in that case the weaning weight decides
        // hasWeight.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                weaningWeightData = viewModel.weaningWeight;
            }
            updateLiveDataRegistration(3, weaningWeightData);
            if (weaningWeightData != null) {
                weaningWeight = (WeightRecord) weaningWeightData.getValue();
            }
            hasWeight = weaningWeight != null;
        } else {
            hasWeight = false;
        }
        // With no latest weight, the latest weight row falls back to the pig's weaned state.
        if ((dirtyFlags & 0x10000L) != 0L && pig != null) {
            weanedOrWeighed = pig.isWeaned();
        }
        long hostPresentFlag = dirtyFlags & 0x8000L;
        // hasWeight becomes true when either a latest or a weaning weight exists, and bit 0x800 or
        // 0x400 records the result.
        if (hostPresentFlag != 0L) {
            if (hasLatestWeight) {
                hasWeight = true;
            }
            if (hostPresentFlag != 0L) {
                if (hasWeight) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            hasWeight = false;
        }
        long latestDirty = dirtyFlags & 0xd1L;
        // A latest weight forces the latest weight row to show; outside its mask the value is
        // reset because it is not applied then.
        if (latestDirty != 0L) {
            if (hasLatestWeight) {
                weanedOrWeighed = true;
            }
        } else {
            weanedOrWeighed = false;
        }
        boolean clickable;
        // The birth weight decides clickability only when neither a latest nor a weaning weight
        // exists. Example: host set, no latest or weaning weight, birth weight present: 0x100 and
        // then 0x400 are set and clickable becomes true; with all three weights missing it stays
        // false.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                birthWeightData = viewModel.birthWeight;
            }
            updateLiveDataRegistration(1, birthWeightData);
            if (birthWeightData != null) {
                birthWeight = (WeightRecord) birthWeightData.getValue();
            }
            clickable = birthWeight != null;
        } else {
            clickable = false;
        }
        // Without a host (no 0x8000) clickability is false whatever the weights are.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (hasWeight) {
                clickable = true;
            }
        } else {
            clickable = false;
        }
        long cardDirty = dirtyFlags & 0xebL;
        // The card only reacts to clicks when a host is set
        if (cardDirty == 0L || !hasHost) {
            clickable = false;
        }
        // The birth row shows when the pig has a birth date, and the weaning row when the pig is
        // also weaned. The chart is set up again on each pig, view model or full change.
        if ((dirtyFlags & 0xd0L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.birthWeightText, hasBirthDate);
            VisibilityBindingAdapter.setVisible(this.birthWeightLabel, hasBirthDate);
            VisibilityBindingAdapter.setVisible(this.weaningWeightText, weaningVisible);
            VisibilityBindingAdapter.setVisible(this.weaningWeightLabel, weaningVisible);
            WeightChartBinder.setupWeightChart(this.weightChart, pig, Boolean.TRUE, 2);
        }
        // Runs on a pig change as well, because the text is formatted with the pig.
        if ((dirtyFlags & 0xd2L) != 0L) {
            WeightChartBinder.setEntryWeightText(this.birthWeightText, birthWeight, pig);
        }
        // The title icon depends on no variable, so it is applied only on full invalidation
        // (0x80).
        if ((0x80L & dirtyFlags) != 0L) {
            TextView titleText = this.titleText;
            CompoundDrawableHelper.applyEndIcon(titleText, Icons.WEIGHT, titleText.getResources().getDimension(2131165377), null);
        }
        // Visible when a latest weight exists or the pig is weaned. The date text gets the same
        // visibility here, but the block below may override it.
        if (latestDirty != 0L) {
            VisibilityBindingAdapter.setVisible(this.latestWeightText, weanedOrWeighed);
            WeightChartBinder.setEntryWeightText(this.latestWeightText, latestWeight, pig);
            VisibilityBindingAdapter.setVisible(this.latestWeightDateText, weanedOrWeighed);
        }
        // Runs after the visibility set above, so when both run this block decides the date text's
        // visibility: GONE (8) when there is neither a day count nor a date, otherwise VISIBLE
        // (0).
        if ((dirtyFlags & 0xc5L) != 0L) {
            TextView dateText = this.latestWeightDateText;
            if (latestWeightDays == null && latestWeighedOn == null) {
                dateText.setVisibility(8);
            } else {
                dateText.setVisibility(0);
                // Without a day count only the formatted date is shown. With one, a plural string
                // chosen by the count is placed in a template string, followed by the date in
                // parentheses when known; for example, 3 days plus a date gives the template text,
                // then " (", the date and ")".
                if (latestWeightDays == null) {
                    dateText.setText(DateFormatter.formatDate(dateText.getContext(), latestWeighedOn));
                } else {
                    Resources resources = dateText.getResources();
                    StringBuilder builder = new StringBuilder();
                    builder.append(resources.getString(2131886289,
                            resources.getQuantityString(2131755060, latestWeightDays.intValue(), latestWeightDays)));
                    if (latestWeighedOn != null) {
                        builder.append(" (");
                        builder.append(DateFormatter.formatDateWithOptions(dateText.getContext(), latestWeighedOn, false, 12));
                        builder.append(")");
                    }
                    dateText.setText(builder);
                }
            }
        }
        // Focusability follows the same flag that is passed to bindClick together with the
        // dispatcher.
        if (cardDirty != 0L) {
            this.card.setFocusable(clickable);
            ViewClickUtils.bindClick(this.card, this.clickListener, clickable);
        }
        // Refreshed on a weaning weight, pig, view model or full change.
        if ((dirtyFlags & 0xd8L) != 0L) {
            WeightChartBinder.setEntryWeightText(this.weaningWeightText, weaningWeight, pig);
        }
    }

    /**
     * There are no child bindings to check, so any set bit means a rebind is pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 128 alone lies in every section mask, so it stands in
            // for all other bits.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Local ids match the updateLiveDataRegistration slots: 0 latest weight, 1 birth weight, 2 day
     * count, 3 weaning weight, 4 pig. Only fieldId 0 raises a bit; any other id, or an unknown
     * slot, returns false.
     */
    @Override
    public final boolean onFieldChange(int i, Object o, int fieldId) {
        if (i == 0) {
            MutableLiveData liveData = (MutableLiveData) o;
            return onLatestWeightChange(fieldId);
        }
        if (i == 1) {
            MutableLiveData liveData = (MutableLiveData) o;
            return onBirthWeightChange(fieldId);
        }
        if (i == 2) {
            MutableLiveData liveData = (MutableLiveData) o;
            return onLatestWeightDaysChange(fieldId);
        }
        if (i == 3) {
            MutableLiveData liveData = (MutableLiveData) o;
            return onWeaningWeightChange(fieldId);
        }
        if (i != 4) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) o;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16, the pig; returning true asks data binding to schedule a rebind.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Raises bit 2, which feeds the birth text and card clickability.
     */
    public final boolean onBirthWeightChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Raises bit 1, which feeds the latest weight row, the date text and card clickability.
     */
    public final boolean onLatestWeightChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Raises bit 4, which is used only by the date text.
     */
    public final boolean onLatestWeightDaysChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Raises bit 8, which feeds the weaning text and card clickability.
     */
    public final boolean onWeaningWeightChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * The host affects only card clickability and click handling, so it raises bit 32 (inside 0xeb
     * only) and notifies id 68, the same id setVariable accepts.
     */
    public final void setHost(ActivityHost host) {
        this.host = host;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * Does nothing unless both host and view model are set. A null pig value throws
     * IllegalStateException instead of opening the screen; otherwise the pig weight activity is
     * started from the host's activity, with the pig's id as an extra. host.activity is cast to
     * Activity, so it must be one.
     */
    @Override
    public final void onItemClick(View view, int sourceId) {
        ActivityHost host = this.host;
        PigEventViewModel viewModel = this.viewModel;
        if (host != null && viewModel != null) {
            LiveData pigData = viewModel.pig;
            if (pigData != null) {
                Model pig = (Pig) pigData.getValue();
                if (pig == null) {
                    throw new IllegalStateException("Entity must be an instance of Pig");
                }
                Activity activity = (Activity) host.activity;
                activity.startActivity(new Intent(activity, PigWeightActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setHost((ActivityHost) variable);
        } else if (209 == variableId) {
            setViewModel((PigEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 lies in every mask except the title icon's, so a new view model reruns all other
     * sections and re-registers all five LiveData slots.
     */
    public final void setViewModel(PigEventViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    /** setHost under the name its users call it by. */
    public final void setPresenter(ActivityHost value) {
        setHost(value);
    }
}
