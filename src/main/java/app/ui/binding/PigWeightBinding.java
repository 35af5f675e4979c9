/*
 * Binds a stats view model's weight LiveData into a weight card: average and range texts, a
 * sequence label and a bar chart, and lets the card open a pig-collection weight screen on click.
 * The view model, the activity host and each LiveData map to bits in mDirtyFlags; executeBindings
 * snapshots and clears them, recomputes only values whose masks match and writes only the matching
 * views. The card is clickable and focusable only while an activity host, a pig selection and a
 * non-null average weight are all present. Variables arrive through setVariable or the two
 * setters, each of which requests a rebind.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.activity.PigCollectionWeightActivity;

import java.util.ArrayList;

import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import app.pigs.StatsViewModel;
import app.bindings.WeightChartBinder;
import app.bindings.WeightChartBinder;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.CompoundDrawableHelper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class PigWeightBinding extends ViewDataBinding implements ItemClickCallback {

    public final TextView averageText;
    public final TextView countText;
    public final TextView headerText;
    public final MaterialCardView cardView;
    public final ClickDispatcher mcallback21;
    /**
     * Bits: 0x1 pig selection, 0x2 averageWeight, 0x4 minDay, 0x8 maxDay, 0x10 minWeight, 0x20
     * selectedIndex, 0x40 weightEntries, 0x80 sequenceType, 0x100 maxWeight, 0x200 pigSummary,
     * 0x400 viewModel, 0x800 full rebind. Bits 0x1000 to 0x8000 are set only on the local copy in
     * executeBindings.
     */
    public long mDirtyFlags;
    /**
     * Assigned directly; its changes mark bit 0x1 only after updateRegistration(0, ...) registers
     * it.
     */
    public PigSelection pigSelection;
    public ActivityHost pigSummary;
    public final TextView minText;
    public final TextView sequenceText;
    public StatsViewModel viewModel;
    public final BarChart weightChart;

    public PigWeightBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, null));
    }

    // The views are mapped from the layout before the superclass constructor runs.
    private PigWeightBinding(View view, Object[] aobj) {
        // Nine local fields: the pig selection and eight view-model LiveData.
        super(null, view, 9);
        averageText = (TextView) aobj[3];
        countText = (TextView) aobj[4];
        headerText = (TextView) aobj[1];
        minText = (TextView) aobj[5];
        sequenceText = (TextView) aobj[2];
        weightChart = (BarChart) aobj[6];
        mDirtyFlags = -1L;
        // Layout tags are cleared once the views are mapped, and setRootTag then ties the root
        // view to this binding.
        averageText.setTag(null);
        countText.setTag(null);
        headerText.setTag(null);
        cardView = (MaterialCardView) aobj[0];
        cardView.setTag(null);
        minText.setTag(null);
        sequenceText.setTag(null);
        weightChart.setTag(null);
        setRootTag(view);
        // Receives this binding, which implements ItemClickCallback, and is handed to the card's
        // click binding on every pass.
        mcallback21 = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshots and clears the bits under the lock, so changes made during binding wait for
        // the next pass.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PigSelection pigSelection2 = pigSelection;
        ActivityHost activityHost2 = pigSummary;
        StatsViewModel viewModel2 = viewModel;

        // 0xe03 covers everything clickability depends on: pig selection, averageWeight, host,
        // view model and full rebind.
        long hostFlags = flags & 0xe03L;
        int hasHost;
        if (hostFlags != 0L) {
            if (activityHost2 != null) {
                hasHost = 1;
            } else {
                hasHost = 0;
            }
            // Records host presence as 0x2000 or its absence as 0x1000 for the clickability check
            // below.
            if (hostFlags != 0L) {
                if (hasHost != 0) {
                    flags |= 0x2000L;
                } else {
                    flags |= 0x1000L;
                }
            }
        } else {
            hasHost = 0;
        }

        androidx.lifecycle.LiveData averageWeight;
        Integer averageWeightValue;
        boolean noAverage;
        Integer minDayValue;
        Integer maxDayValue;
        Integer minWeightValue;
        Integer maxWeightValue;
        Integer selectedIndexValue;
        ArrayList weightEntries;
        CharSequence sequenceType;

        // 0xdfe holds every view-model bit but not the host or selection bits, so a pass started
        // only by setPigSummary skips all LiveData reads.
        if ((0xdfeL & flags) != 0L) {
            if ((flags & 0xc02L) != 0L) {
                if (viewModel2 != null) {
                    averageWeight = viewModel2.averageWeight;
                } else {
                    averageWeight = null;
                }
                updateLiveDataRegistration(1, averageWeight);
                if (averageWeight != null) {
                    averageWeightValue = (Integer) averageWeight.getValue();
                } else {
                    averageWeightValue = null;
                }
                // A null average makes noAverage true, which hides the count text.
                if (averageWeightValue == null) {
                    noAverage = true;
                } else {
                    noAverage = false;
                }
            } else {
                averageWeight = null;
                averageWeightValue = null;
                noAverage = false;
            }

            // minDay and maxDay share one mask, so a change to either rereads and re-registers
            // both, fields 2 and 3.
            if ((flags & 0xc0cL) != 0L) {
                androidx.lifecycle.LiveData minDay;
                androidx.lifecycle.LiveData maxDay;
                if (viewModel2 != null) {
                    minDay = viewModel2.minDay;
                    maxDay = viewModel2.maxDay;
                } else {
                    minDay = null;
                    maxDay = null;
                }
                updateLiveDataRegistration(2, minDay);
                updateLiveDataRegistration(3, maxDay);
                minDayValue = minDay != null ? (Integer) minDay.getValue() : null;
                if (maxDay != null) {
                    maxDayValue = (Integer) maxDay.getValue();
                } else {
                    maxDayValue = null;
                }
            } else {
                minDayValue = null;
                maxDayValue = null;
            }

            // Likewise minWeight and maxWeight are reread together, under fields 4 and 8.
            if ((flags & 0xd10L) != 0L) {
                androidx.lifecycle.LiveData minWeight;
                androidx.lifecycle.LiveData maxWeight;
                if (viewModel2 != null) {
                    minWeight = viewModel2.minWeight;
                    maxWeight = viewModel2.maxWeight;
                } else {
                    maxWeight = null;
                    minWeight = null;
                }
                updateLiveDataRegistration(4, minWeight);
                updateLiveDataRegistration(8, maxWeight);
                minWeightValue = minWeight != null ? (Integer) minWeight.getValue() : null;
                maxWeightValue = maxWeight != null ? (Integer) maxWeight.getValue() : null;
            } else {
                maxWeightValue = null;
                minWeightValue = null;
            }

            // The chart needs both the entries and the selected index, so a change to either
            // rereads both.
            if ((flags & 0xc60L) != 0L) {
                androidx.lifecycle.LiveData selectedIndex;
                androidx.lifecycle.LiveData entries;
                if (viewModel2 != null) {
                    selectedIndex = viewModel2.selectedIndex;
                    entries = viewModel2.weightEntries;
                } else {
                    entries = null;
                    selectedIndex = null;
                }
                updateLiveDataRegistration(5, selectedIndex);
                updateLiveDataRegistration(6, entries);
                selectedIndexValue = selectedIndex != null ? (Integer) selectedIndex.getValue() : null;
                weightEntries = entries != null ? (ArrayList) entries.getValue() : null;
            } else {
                weightEntries = null;
                selectedIndexValue = null;
            }

            if ((flags & 0xc80L) != 0L) {
                androidx.lifecycle.LiveData sequence;
                if (viewModel2 != null) {
                    sequence = viewModel2.sequenceType;
                } else {
                    sequence = null;
                }
                updateLiveDataRegistration(7, sequence);
                String str = sequence != null ? (String) sequence.getValue() : null;
                if (viewModel2 != null) {
                    Context context = getRoot().getContext();
                    // A missing sequence type is treated as "normal".
                    if (str == null) {
                        str = "normal";
                    }
                    // String switch: each hash match is confirmed with equals, giving 1, 2 or 3
                    // for the three known names and -1 for anything else.
                    int hashCode = str.hashCode();
                    int type;
                    if (hashCode != -1039745817) {
                        if (hashCode != 93746367) {
                            if (hashCode == 1223262855 && str.equals("weaning")) {
                                type = 2;
                            } else {
                                type = -1;
                            }
                        } else if (str.equals("birth")) {
                            type = 3;
                        } else {
                            type = -1;
                        }
                    } else if (str.equals("normal")) {
                        type = 1;
                    } else {
                        type = -1;
                    }
                    // Type 2 takes the last getText call, type 3 the middle one, and type 1 and -1
                    // share the first. Example: "weaning" gives 2 and the last text; an unknown
                    // name gives -1 and the same text as "normal".
                    sequenceType = type != 2 ? type != 3 ? context.getText(2131886296) : context.getText(2131886294)
                            : context.getText(2131886295);
                } else {
                    // Without a view model no text is resolved and the label is set to null.
                    sequenceType = null;
                }
            } else {
                sequenceType = null;
            }
        } else {
            sequenceType = null;
            maxWeightValue = null;
            averageWeight = null;
            weightEntries = null;
            selectedIndexValue = null;
            averageWeightValue = null;
            noAverage = false;
            minDayValue = null;
            maxDayValue = null;
            minWeightValue = null;
        }

        // The card is clickable only with both a host and a pig selection.
        int clickable;
        if ((flags & 0x2000L) != 0L && pigSelection2 != null) {
            clickable = 1;
        } else {
            clickable = 0;
        }
        // The outcome is recorded as 0x8000 or 0x4000. If none of the 0xe03 bits changed,
        // clickable stays 0, and the click write below, gated by the same mask, is skipped.
        long clickFlags = flags & 0xe03L;
        if (clickFlags != 0L) {
            if (hasHost == 0) {
                clickable = 0;
            }
            if (clickFlags != 0L) {
                flags = clickable != 0 ? flags | 0x8000L : flags | 0x4000L;
            }
        } else {
            clickable = 0;
        }

        boolean focusable;
        // A clickable card also needs an average weight: it is reread here under field 1, and a
        // null value leaves the card unfocusable. Example: host and selection present but no
        // average yet gives focusable false.
        if ((flags & 0x8000L) != 0L) {
            if (viewModel2 != null) {
                averageWeight = viewModel2.averageWeight;
            }
            focusable = true;
            updateLiveDataRegistration(1, averageWeight);
            if (averageWeight != null) {
                averageWeightValue = (Integer) averageWeight.getValue();
            }
            if (averageWeightValue == null) {
                focusable = false;
            }
        } else {
            focusable = false;
        }
        long bindFlags = flags & 0xe03L;
        // focusable is the single value written below to both setFocusable and the click binding's
        // clickable flag.
        if (bindFlags == 0L || clickable == 0) {
            focusable = false;
        }

        // Both the average text colour and the count text's hidden state follow the average
        // weight.
        if ((flags & 0xc02L) != 0L) {
            WeightChartBinder.setWeightTextColor(averageText, averageWeightValue, null);
            VisibilityBindingAdapter.setHidden(countText, noAverage);
        }

        if ((flags & 0xc0cL) != 0L) {
            WeightChartBinder.setGainRangeText(countText, maxDayValue, minDayValue);
        }

        // The header icon does not depend on data, so it is set only on a full rebind.
        if ((flags & 0x800L) != 0L) {
            CompoundDrawableHelper.applyEndIcon(headerText, Icons.START_ACTION, null, null);
        }

        // setOnClick attaches the callback and sets clickable from focusable, so a card lacking
        // host, selection or average does not respond to clicks.
        if (bindFlags != 0L) {
            cardView.setFocusable(focusable);
            ViewBindingAdapter.setOnClick(cardView, mcallback21, focusable);
        }

        if ((flags & 0xd10L) != 0L) {
            WeightChartBinder.setCountText(minText, maxWeightValue, minWeightValue);
        }

        if ((flags & 0xc80L) != 0L) {
            TextViewBindingAdapter.setText(sequenceText, sequenceType);
        }

        // The chart always receives TRUE as its last argument, along with the entries and selected
        // index.
        if ((flags & 0xc60L) != 0L) {
            WeightChartBinder.setupBarChart(weightChart, weightEntries, selectedIndexValue, Boolean.TRUE);
        }
    }

    /**
     * True while any change bit still waits for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only 0x800 is set, and it is in every mask, so the next pass recomputes every view, the
     * header icon included.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * Local field ids 0 to 8 map to bits 0x1 through 0x100 in order. Only fieldId 0, a
     * whole-object change, marks a bit, and returning true lets the base class schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                PigSelection selection = (PigSelection) object;
                return flag0(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return flag1(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return handleAverageWeight(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return minMaxDay(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return minMaxWeight(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return selectedIndex(fieldId);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return weightEntries(fieldId);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return sequenceType(fieldId);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 256L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    public final boolean flag0(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean flag1(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Marks bit 0x4, which the day-range mask 0xc0c reads; it serves local field 2.
     */
    public final boolean handleAverageWeight(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean minMaxDay(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Marks 0x10 for local field 4; field 8's bit 0x100 is set inline in onFieldChange.
     */
    public final boolean minMaxWeight(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    public final boolean weightEntries(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    public final boolean selectedIndex(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    public final boolean sequenceType(int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Sets 0x200, which only the clickability mask 0xe03 reads, so a new host re-evaluates the
     * click state without rereading any LiveData.
     */
    public final void setPigSummary(ActivityHost activityHost) {
        pigSummary = activityHost;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * Sets 0x400, which is in every value mask, so a new view model rereads and re-registers every
     * LiveData.
     */
    public final void setViewModel(StatsViewModel statsViewModel) {
        viewModel = statsViewModel;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Does nothing without a host but throws when the selection is missing. The host's host object
     * must be an Activity for the cast to succeed, and the selection travels to the weight screen
     * as an intent extra.
     */
    @Override
    public final void onItemClick(View view, int position) {
        ActivityHost activityHost = pigSummary;
        PigSelection pigSelection = this.pigSelection;
        if (activityHost == null) return;
        if (pigSelection == null) {
            throw new IllegalStateException("PigSelection must be present");
        }

        Activity activity = (Activity) activityHost.host;
        activity.startActivity(
                new Intent(activity, PigCollectionWeightActivity.class)
                        .putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection)
        );
    }

    /**
     * Routes the two ids that the setters announce through notifyPropertyChanged; any other id
     * returns false so the caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setPigSummary((ActivityHost) variable);
        } else if (209 == variableId) {
            setViewModel((StatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** Registers the pig selection the caller binds, so its property changes rebind this binding. */
    public final boolean updateRegistration(int localFieldId, PigSelection selection) {
        // The cast routes the call to the base class's Observable overload rather than back into
        // this method.
        return updateRegistration(localFieldId, (androidx.databinding.Observable) selection);
    }
}
