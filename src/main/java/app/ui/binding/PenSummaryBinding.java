/*
 * Binds a pen summary row to a PenSummaryViewModel: a label, a detail line with an optional icon,
 * a count text, a single-place icon and the container's enabled state. Each observed LiveData slot
 * and each setter raises one input bit: 1 count, 2 label, 4 webDetails, 8 maxCount, 16 detail, 32
 * view model and 64 full rebind. executeBindings takes and clears those bits and re-reads only the
 * values whose masks they hit. It records its choices in higher derived bits, then pushes only the
 * affected views. Callers set the view model through setViewModel so that bit 32 is raised,
 * because assigning the public field alone schedules no pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.farm.util.StringUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pens.PenSummaryViewModel;
import androidx.databinding.ViewDataBinding;

public final class PenSummaryBinding extends ViewDataBinding
{
    public static final int VERSION;
    /**
     * Pending-work bits, guarded by this object's monitor; after construction only the input bits
     * 1 to 64 are stored here, while bits from 128 up exist only in the local copy during one
     * executeBindings pass.
     */
    public long dirtyFlags;
    public final ImageView iconImage;
    public final TextView labelText;
    public final FrameLayout container;
    public final TextView detailText;
    public final TextView countText;
    /**
     * Source of every bound value; when null, each LiveData read falls back to null, so counts
     * unbox to 0 and texts are set to null.
     */
    public PenSummaryViewModel viewModel;

    static
    {
        VERSION = 0;
    }

    public PenSummaryBinding(View root)
    {
        // Maps the five tagged views under root into an array whose indexes the private
        // constructor relies on.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private PenSummaryBinding(View root, Object[] bindings)
    {
        super(null, root, 5);
        // -1 only covers the time until invalidateAll below sets 64, which is what the first pass
        // actually sees.
        this.dirtyFlags = -1L;
        this.iconImage = (ImageView)bindings[3];
        this.iconImage.setTag(null);
        this.labelText = (TextView)bindings[4];
        this.labelText.setTag(null);
        this.container = (FrameLayout)bindings[0];
        this.container.setTag(null);
        this.detailText = (TextView)bindings[2];
        this.detailText.setTag(null);
        this.countText = (TextView)bindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {

            // Any set bit, including the 64 left by invalidateAll, means executeBindings still has
            // work to do.
            if(dirtyFlags != 0L)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Overwrites rather than ORs because 64 lies in every input mask, so any other pending
            // bit would add nothing.
            dirtyFlags = 64L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // A fieldId of 0 means the observed object as a whole changed
        switch(localFieldId)
        {
            // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 count,
            // 1 label, 2 webDetails, 3 maxCount and 4 detail, each mapped to its own input bit.
            case(0):
                return onChangeViewModel(fieldId);
            case(1):
                return onChangeViewModelLabelState(fieldId);
            case(2):
                return onChangeViewModelDetailState(fieldId);
            case(3):
                return onChangeViewModelCountState(fieldId);
            case(4):
                // Slot 4 is the detail LiveData; bit 16 lies only in masks 112 and 127, so only
                // the detail text is redone.
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        dirtyFlags |= 16L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Runs for slot 1, the label LiveData; bit 2 is in mask 98, so the label text and its gone
     * state are redone.
     */
    public final boolean onChangeViewModelLabelState(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 2L;
                    return true;
                }
        }
        return false;
    }
    /**
     * Runs for slot 2, which executeBindings registers to webDetails; bit 4 is in mask 100, so the
     * detail icon is chosen again.
     */
    public final boolean onChangeViewModelDetailState(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 4L;
                    return true;
                }
        }
        return false;
    }
    /**
     * Runs for slot 0, the count LiveData; bit 1 is in mask 105, so fullness, the count label, the
     * single-place icon and the enabled state are recomputed.
     */
    public final boolean onChangeViewModel(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }
    /**
     * Runs for slot 3, maxCount; bit 8 is in masks 105 and 104, so the count values and the count
     * text's visibility are both refreshed.
     */
    public final boolean onChangeViewModelCountState(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 8L;
                    return true;
                }
        }
        return false;
    }
    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            // Reading and zeroing the bits under the lock means a change arriving mid-pass sets
            // fresh bits that are kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PenSummaryViewModel viewModel = this.viewModel;
        LiveData liveDataMaxCount;
        Integer countValue;
        Integer maxCountValue;
        int count;
        int maxCount;
        boolean singlePlace;
        boolean full;
        boolean countVisible;
        boolean countsBound;
        String label;
        boolean labelEmpty;
        String detail;
        boolean webDetailsEnabled;

        if((dirtyFlags & 127L) != 0L)
        {
            // Mask 105 is count, maxCount, view model and full rebind; both LiveData are
            // re-registered together, so a change in either one brings this block back.
            long countsDirty = dirtyFlags & 105L;
            if(countsDirty != 0L)
            {
                LiveData liveDataCount;
                if(viewModel != null)
                {
                    liveDataCount = viewModel.count;
                    liveDataMaxCount = viewModel.maxCount;
                }
                else
                {
                    liveDataCount = null;
                    liveDataMaxCount = null;
                }
                // Registering null drops the slot's earlier observer, so a cleared view model
                // stops driving this binding.
                updateLiveDataRegistration(0, liveDataCount);
                updateLiveDataRegistration(3, liveDataMaxCount);
                if(countsDirty != 0L)
                {
                    dirtyFlags |= 4096L;
                }
                if(liveDataCount != null)
                {
                    countValue = (Integer) liveDataCount.getValue();
                }
                else
                {
                    countValue = null;
                }
                if(liveDataMaxCount != null)
                {
                    maxCountValue = (Integer) liveDataMaxCount.getValue();
                }
                else
                {
                    maxCountValue = null;
                }
                // safeUnbox turns a null Integer into 0, so a missing count or maxCount acts as
                // zero.
                count = ViewDataBinding.safeUnbox(countValue);
                maxCount = ViewDataBinding.safeUnbox(maxCountValue);
                singlePlace = maxCount == 1;
                // full also holds when both values are zero: count 0 and maxCount 0 give full
                // true.
                full = count >= maxCount;
                // Derived bits: 65536 marks a single place and 32768 several; 16384 marks full and
                // 8192 not full.
                if((dirtyFlags & 105L) != 0L)
                {
                    if(singlePlace)
                    {
                        dirtyFlags |= 65536L;
                    }
                    else
                    {
                        dirtyFlags |= 32768L;
                    }
                }
                if((dirtyFlags & 105L) != 0L)
                {
                    if(full)
                    {
                        dirtyFlags |= 16384L;
                    }
                    else
                    {
                        dirtyFlags |= 8192L;
                    }
                }
                // Example: maxCount 10 shows the count text, while maxCount 1 or 0 hides it. The
                // 104 test fails when only the count bit is set, but in that case the count text's
                // visibility is not applied either.
                countVisible = (dirtyFlags & 104L) != 0L && maxCount > 1;
                countsBound = !full;
                // 4096 is already set above, so this only adds 2048 when the pen is full; 2048
                // later selects the zero-capacity check and 8192 the formatted count.
                dirtyFlags |= countsBound ? 4096L : 2048L;
            }
            else
            {
                count = 0;
                maxCount = 0;
                countValue = null;
                liveDataMaxCount = null;
                maxCountValue = null;
                singlePlace = false;
                full = false;
                countVisible = false;
                countsBound = false;
            }
            // Mask 98 is label, view model and full rebind.
            if((dirtyFlags & 98L) != 0L)
            {
                LiveData liveDataLabel;
                if(viewModel != null)
                {
                    liveDataLabel = viewModel.label;
                }
                else
                {
                    liveDataLabel = null;
                }
                updateLiveDataRegistration(1, liveDataLabel);
                if(liveDataLabel != null)
                {
                    label = (String) liveDataLabel.getValue();
                }
                else
                {
                    label = null;
                }
                labelEmpty = StringUtils.isEmpty(label);
            }
            else
            {
                label = null;
                labelEmpty = false;
            }
            // Mask 112 is detail, view model and full rebind.
            if((dirtyFlags & 112L) != 0L)
            {
                LiveData liveDataDetail;
                if(viewModel != null)
                {
                    liveDataDetail = viewModel.detail;
                }
                else
                {
                    liveDataDetail = null;
                }
                updateLiveDataRegistration(4, liveDataDetail);
                if(liveDataDetail != null)
                {
                    detail = (String) liveDataDetail.getValue();
                }
                else
                {
                    detail = null;
                }
            }
            else
            {
                detail = null;
            }
            // Mask 100 is webDetails, view model and full rebind; webDetailsEnabled is a plain
            // field, so a change to it is picked up only through bit 32 or 64.
            long webDetailsDirty = dirtyFlags & 100L;
            if(webDetailsDirty != 0L)
            {
                if(viewModel != null)
                {
                    webDetailsEnabled = viewModel.webDetailsEnabled;
                }
                else
                {
                    webDetailsEnabled = false;
                }
                if(webDetailsDirty != 0L)
                {
                    if(webDetailsEnabled)
                    {
                        // 1048576 lets the webDetails LiveData be read below, and 524288 records
                        // it as disabled.
                        dirtyFlags |= 1048576L;
                    }
                    else
                    {
                        dirtyFlags |= 524288L;
                    }
                }
            }
            else
            {
                webDetailsEnabled = false;
            }
        }
        else
        {
            count = 0;
            maxCount = 0;
            countValue = null;
            liveDataMaxCount = null;
            label = null;
            labelEmpty = false;
            detail = null;
            webDetailsEnabled = false;
            maxCountValue = null;
            singlePlace = false;
            full = false;
            countVisible = false;
            countsBound = false;
        }
        // True only when maxCount is 1 and count is exactly 1, for example a one-place pen holding
        // one.
        boolean singleOccupied = (dirtyFlags & 65536L) != 0L && count == 1;
        boolean webDetails;
        String countLabel;
        boolean maxCountNull;
        // 1058816 is 1048576 plus 8192 plus 2048: web details are enabled, or the count state
        // needs maxCount again.
        if((dirtyFlags & 1058816L) != 0L)
        {
            if((dirtyFlags & 1048576L) != 0L)
            {
                LiveData liveDataWebDetails;
                if(viewModel != null)
                {
                    liveDataWebDetails = viewModel.webDetails;
                }
                else
                {
                    liveDataWebDetails = null;
                }
                // Slot 2 is registered only on this path; a null value unboxes to false.
                updateLiveDataRegistration(2, liveDataWebDetails);
                webDetails = ViewDataBinding.safeUnbox(liveDataWebDetails != null ? (Boolean) liveDataWebDetails.getValue() : null);
            }
            else
            {
                webDetails = false;
            }
            // 10240 is 8192 (not full) plus 2048 (full); maxCount is read again here, and its raw
            // Integer, possibly null, feeds the format string and the zero check.
            if((dirtyFlags & 10240L) != 0L)
            {
                if(viewModel != null)
                {
                    liveDataMaxCount = viewModel.maxCount;
                }
                updateLiveDataRegistration(3, liveDataMaxCount);
                if(liveDataMaxCount != null)
                {
                    maxCountValue = (Integer) liveDataMaxCount.getValue();
                }
                // Example: count 3 and maxCount 10 leave the pen not full, so both boxed values
                // are formatted into the count string resource.
                countLabel = (dirtyFlags & 8192L) != 0L ? countText.getResources().getString(2131888004, countValue, maxCountValue) : null;
                long maxCountNullDirty = dirtyFlags & 2048L;
                if(maxCountNullDirty != 0L)
                {
                    // 1024 marks a null maxCount and 512 a present one; the check below reads
                    // maxCountNull so that null is never unboxed.
                    maxCountNull = maxCountValue == null;
                    if(maxCountNullDirty != 0L)
                    {
                        dirtyFlags |= maxCountNull ? 1024L : 512L;
                    }
                }
                else
                {
                    maxCountNull = false;
                }
            }
            else
            {
                countLabel = null;
                maxCountNull = false;
            }
        }
        else
        {
            countLabel = null;
            webDetails = false;
            maxCountNull = false;
        }
        // A full pen replaces the formatted text with a fixed string resource; outside mask 105
        // the count text is not touched, so countLabel is dropped.
        if((dirtyFlags & 105L) != 0L)
        {
            if(full)
            {
                countLabel = countText.getResources().getString(2131887489);
            }
            if(!singlePlace)
            {
                singleOccupied = false;
            }
        }
        else
        {
            countLabel = null;
            singleOccupied = false;
        }
        // The detail icon is chosen only when webDetailsEnabled is set and the webDetails LiveData
        // holds true; otherwise the icon is null.
        long iconDirty = dirtyFlags & 100L;
        FontAwesomeIcon detailIcon;
        if(iconDirty != 0L)
        {
            if(!webDetailsEnabled)
            {
                webDetails = false;
            }
            if(iconDirty != 0L)
            {
                dirtyFlags |= webDetails ? 262144L : 131072L;
            }
            detailIcon = webDetails ? Icons.webDetailsIcon : null;
        }
        else
        {
            detailIcon = null;
        }
        boolean enabled;
        // Example: maxCount 0 and count 0 make the pen full (2048) with a zero maxCount, so
        // enabled is true. maxCount 1 and count 1 make it full with a non-zero maxCount, so
        // enabled is false.
        if((dirtyFlags & 2048L) != 0L && (maxCountNull ? 0 : maxCountValue.intValue()) == 0)
        {
            enabled = true;
        }
        else
        {
            enabled = false;
        }
        long enabledDirty = dirtyFlags & 105L;
        if(enabledDirty != 0L)
        {
            // Any pen that is not full is enabled, so enabled is true unless the pen is full with
            // a non-zero maxCount.
            if(countsBound)
            {
                enabled = true;
            }
            if(enabledDirty != 0L)
            {
                if(enabled)
                {
                    // 256 records enabled and 128 disabled.
                    dirtyFlags |= 256L;
                }
                else
                {
                    dirtyFlags |= 128L;
                }
            }
        }
        else
        {
            enabled = false;
        }
        // The 128 branch also requires maxCount > count, which a full pen never meets, so the
        // container's enabled state ends up equal to enabled.
        boolean containerEnabled = (dirtyFlags & 128L) != 0L && maxCount > count;
        long viewsDirty = dirtyFlags & 105L;
        if(viewsDirty != 0L)
        {
            if(enabled)
            {
                containerEnabled = true;
            }
        }
        else
        {
            containerEnabled = false;
        }
        // Icon visibility, container enablement and count text all come from count and maxCount,
        // so they share mask 105.
        if(viewsDirty != 0L)
        {
            VisibilityBindingAdapter.setVisible(this.iconImage, singleOccupied);
            container.setEnabled(containerEnabled);
            TextViewUtils.setTextIfChanged(countText, countLabel);
        }
        // Bit 64 comes from invalidateAll(), so the pen icon is drawn once per full rebind.
        if((dirtyFlags & 64L) != 0L)
        {
            ImageView iconImage = this.iconImage;
            FontAwesomeIcon penIcon = Colors.penIcon;
            // Resolves the icon size from a dimension resource on the image view before the pen
            // icon is drawn.
            Float iconSize = ViewUtils.getImageDimension(iconImage, 2131165371);
            ViewUtils.setImageIcon(this.iconImage, 2131099928, iconImage, penIcon, iconSize);
        }
        if((dirtyFlags & 98L) != 0L)
        {
            VisibilityBindingAdapter.setGone(labelText, labelEmpty);
            TextViewUtils.setTextIfChanged(labelText, label);
        }
        if((dirtyFlags & 112L) != 0L)
        {
            TextViewUtils.setTextIfChanged(this.detailText, detail);
        }
        // Mask 100 reapplies the detail icon whenever web details or the view model change, with a
        // null icon when web details are off.
        if((dirtyFlags & 100L) != 0L)
        {
            TextView detailText = this.detailText;
            Float iconSize = ViewUtils.getTextDimension(detailText, 2131165385);
            ViewUtils.setTextIcon(this.detailText, 2131099949, detailText, detailIcon, iconSize);
        }
        // Mask 104 leaves out the count bit because visibility depends only on maxCount > 1, which
        // a count change cannot alter.
        if((dirtyFlags & 104L) != 0L)
        {
            VisibilityBindingAdapter.setVisible(countText, countVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(PenSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 lies in masks 105, 98, 112, 100 and 104, so a new view model re-reads and
            // re-registers every LiveData it exposes, while work tied to bit 64 alone is left as
            // it is.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
