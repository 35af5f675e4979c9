/*
 * Binds a weight-statistics view model to a single bar chart, horizontal in the portrait layout
 * and vertical in the landscape one. variant is fixed at construction and picks the branch each
 * overridden method takes. Both branches share dirtyFlags and chartState and differ only in the
 * chart class they cast to. setState or setVariable stores the model and requests a rebind;
 * executeBindings then observes the model's averageInterval and maxDayData in slots 0 and 1 and
 * hands their current values to WeightChartBinder.setupBarChart. LiveData changes return through
 * onFieldChange as bits that trigger the next pass.
 */
package app.ui.binding;

import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;

import app.bindings.WeightChartBinder;
import app.pigs.StatsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ChartBinding extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int INIT_FLAG = 0;
    public static final int NONE = 0;
    /**
     * When null, both LiveData slots are unregistered and the chart is set up with null values.
     */
    public StatsViewModel chartState;
    /**
     * Bits: 1 means averageInterval changed, 2 means maxDayData changed, 4 means a model was set,
     * and 8 means a full refresh; any one of them redraws the chart.
     */
    public long dirtyFlags;
    // 0 binds a horizontal bar chart, any other value a vertical one
    public final int variant;
    public final View chartView;

    public ChartBinding(DataBindingComponent bindingComponent, View view, View chartView, int variant) {
        // Two observed-field slots, matching the two LiveData registrations made during binding.
        super(bindingComponent, view, 2);
        this.variant = variant;
        this.chartView = chartView;
    }

    /**
     * Binds activity_pig_collection_weight: the portrait layout's HorizontalBarChart (variant 0)
     * or the landscape layout's BarChart (variant 1), at binding_1.
     */
    public ChartBinding(DataBindingComponent bindingComponent, View root) {
        // With two tags, index 0 is the root and index 1 the chart. The landscape root tag gives
        // variant 1, and any other tag, or none, gives 0.
        this(bindingComponent, root, (View) mapBindings(bindingComponent, root, 2, null, null)[1],
                "layout-land/activity_pig_collection_weight_0".equals(root.getTag()) ? 1 : 0);
        this.chartView.setTag(null);
        setRootTag(root);
        // Sets bit 8 and schedules the first draw.
        invalidateAll();
    }

    private final void executeHorizontalBindings() {
        long flags;
        // Copy and clear under the lock, so a change arriving mid-pass sets new bits for another
        // pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StatsViewModel stats = this.chartState;
        long dirty = flags & 0xfL;
        ArrayList values;
        Integer maxValue;
        if (dirty != 0L) {
            LiveData entries;
            LiveData maxDay;
            if (stats != null) {
                entries = stats.averageInterval;
                maxDay = stats.maxDayData;
            } else {
                entries = null;
                maxDay = null;
            }
            // Both registrations keep the chart redrawn when either series or the maximum changes;
            // a null model clears earlier registrations.
            this.updateLiveDataRegistration(0, entries);
            this.updateLiveDataRegistration(1, maxDay);
            values = entries != null ? (ArrayList) entries.getValue() : null;
            maxValue = maxDay != null ? (Integer) maxDay.getValue() : null;
        } else {
            values = null;
            maxValue = null;
        }
        if (dirty != 0L) {
            // One call redraws from both values, so a change to either one alone still passes
            // both.
            WeightChartBinder.setupBarChart((HorizontalBarChart) this.chartView, values, maxValue, null);
        }
    }

    private final boolean hasPendingHorizontalBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    private final void invalidateAllHorizontal() {
        synchronized (this) {
            // Replaces the bits with 8, which lies inside the 0xf mask, so the next pass redraws.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    private final boolean onHorizontalFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 (averageInterval) goes to onValuesChanged; slot 1 (maxDayData) sets bit 2 on
        // field id 0. Anything else returns false and schedules nothing.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return this.onValuesChanged(fieldId);
    }

    /**
     * Same steps as the non-horizontal branch of setState: store, mark bit 4, notify, rebind.
     */
    private final void setStateInternal(StatsViewModel chartState) {
        this.chartState = chartState;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 209 is the same id that setVariable accepts for this model.
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Only 0 takes the horizontal helpers; every other value runs the BarChart code inline.
        switch (this.variant) {
            case 0:
                this.executeHorizontalBindings();
                return;
            default:
                {
                    long flags;
                    synchronized (this) {
                        flags = this.dirtyFlags;
                        this.dirtyFlags = 0L;
                    }
                    StatsViewModel stats = this.chartState;
                    long dirty = flags & 0xfL;
                    ArrayList values;
                    Integer maxValue;
                    if (dirty != 0L) {
                        LiveData entries;
                        LiveData maxDay;
                        if (stats != null) {
                            entries = stats.averageInterval;
                            maxDay = stats.maxDayData;
                        } else {
                            entries = null;
                            maxDay = null;
                        }
                        this.updateLiveDataRegistration(0, entries);
                        this.updateLiveDataRegistration(1, maxDay);
                        values = entries != null ? (ArrayList) entries.getValue() : null;
                        maxValue = maxDay != null ? (Integer) maxDay.getValue() : null;
                    } else {
                        values = null;
                        maxValue = null;
                    }
                    if (dirty != 0L) {
                        // The cast requires the view at binding index 1 to be a vertical BarChart
                        // whenever the variant is not 0.
                        WeightChartBinder.setupBarChart((BarChart) this.chartView, values, maxValue, null);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (this.variant) {
            case 0:
                return this.hasPendingHorizontalBindings();
            default:
                {
                    boolean pending;
                    synchronized (this) {
                        if (this.dirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (this.variant) {
            case 0:
                this.invalidateAllHorizontal();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                this.requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (this.variant) {
            case 0:
                return this.onHorizontalFieldChange(localFieldId, fieldId, object);
            default:
                {
                    boolean handled;
                    // Same slot mapping as onHorizontalFieldChange: slot 0 for the series, slot 1
                    // for the maximum.
                    if (localFieldId != 0) {
                        handled = true;
                        if (localFieldId == 1) {
                            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 2L;
                                    return handled;
                                }
                            }
                        }
                        handled = false;
                    } else {
                        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                        handled = this.onChartValuesChanged(fieldId);
                    }
                    return handled;
                }
        }
    }

    /**
     * Used by variant 0; onChartValuesChanged below does the same for the other variant, setting
     * bit 1 only for field id 0.
     */
    public boolean onValuesChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public boolean onChartValuesChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final void setState(StatsViewModel chartState) {
        switch (this.variant) {
            case 0:
                this.setStateInternal(chartState);
                return;
            default:
                this.chartState = chartState;
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                this.notifyPropertyChanged(209);
                this.requestRebind();
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // binding.
        if (209 == variableId) {
            setState((StatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
