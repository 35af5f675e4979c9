/*
 * Binds a customer-location row to a SelectionViewModel3. The row shows the address, a distance
 * from the device location, a code, a customer name, a location name and a selection icon. Each of
 * four observables owns one low dirty bit: the customer LiveData, the location LiveData and two
 * ObservableBooleans. Setting the view model sets 0x10, and invalidateAll sets 0x20.
 * executeBindings first computes values and adds higher bits that choose which source to read. It
 * then resolves those choices and derives visibility, and finally writes each view only when its
 * group of bits is dirty.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import java.text.NumberFormat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.pigs.SelectionViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class CustomerLocationBinding2 extends ViewDataBinding {

    public static final int sDefaultIndex = 0;
    public SelectionViewModel3 viewModel;
    /**
     * Bit layout: 0x1 customer LiveData, 0x2 second selection, 0x4 location LiveData, 0x8 first
     * selection, 0x10 view model set, 0x20 invalidateAll. Bits from 0x400 up are added only to the
     * local copy inside executeBindings, to pick branches.
     */
    public long mDirtyFlags;
    public final TextView addressView;
    public final TextView distanceView;
    public final AppCompatTextView nameView;
    public final TextView locationView;
    public final TextView customerView;
    public final ImageView iconView;
    public CustomerLocationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    /**
     * The bindings array has seven slots. Slot 0 is the root, and slots 1 to 6 are the views in
     * the order the other constructor takes them. All their tags are cleared before the binding is
     * marked dirty.
     */
    private CustomerLocationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (AppCompatTextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CustomerLocationBinding2(DataBindingComponent fragmentBinding, View arg2, TextView addressView, TextView distanceView, AppCompatTextView nameView, TextView locationView, TextView customerView, ImageView iconView) {
        // 4 is the number of observable local fields, ids 0 to 3, that onFieldChange dispatches
        // on.
        super(fragmentBinding, arg2, 4);
        this.addressView = addressView;
        this.distanceView = distanceView;
        this.nameView = nameView;
        this.locationView = locationView;
        this.customerView = customerView;
        this.iconView = iconView;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SelectionViewModel3 viewModel = this.viewModel;
        String nameHint = null;
        boolean governmentCodeEmpty;
        boolean locationMissing;
        LiveData selectionResult;
        boolean firstUnselected;
        boolean secondSelected;
        String governmentCode;
        String distanceHint;
        String address;
        int distanceTint;
        FontAwesomeIcon distanceIcon;
        CustomerLocation customerLocation;
        String distanceText;
        boolean firstSelected;
        String locationName;
        // 0x3f covers every source bit, so this block is skipped only when nothing at all is
        // dirty.
        if((mDirtyFlags & 0x3fL) != 0L) {
            if((mDirtyFlags & 0x3dL) != 0L) {
                if(viewModel != null) {
                    selectionResult = viewModel.selectionResult;
                }
                else {
                    selectionResult = null;
                }
                // Registering again on every pass moves the observation to whichever LiveData the
                // current view model holds. LiveData changes are delivered only once a
                // LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, selectionResult);
                if(selectionResult != null) {
                    customerLocation = (CustomerLocation)selectionResult.getValue();
                }
                else {
                    customerLocation = null;
                }
                long dirtyAddress = mDirtyFlags & 0x31L;
                if(dirtyAddress != 0L) {
                    boolean hasCoordinates;
                    if(customerLocation != null) {
                        locationName = customerLocation.getName();
                        // The customer counts as having coordinates only when all four stored
                        // trigonometric values are present. Otherwise the distance view gets the
                        // fallback hint, the unavailable icon and the other tint colour.
                        hasCoordinates = customerLocation.get("latitudeSin") != null && customerLocation.get("latitudeCos") != null
                                && customerLocation.get("longitudeSin") != null && customerLocation.get("longitudeCos") != null;
                        address = (String)customerLocation.get("address");
                    }
                    else {
                        address = null;
                        locationName = null;
                        hasCoordinates = false;
                    }
                    if(dirtyAddress != 0L) {
                        mDirtyFlags |= (hasCoordinates ? 8832L : 4416L);
                    }
                    distanceIcon = hasCoordinates ? Icons.LOCATION_AVAILABLE : Icons.LOCATION_UNAVAILABLE;
                    distanceHint = hasCoordinates ? null : this.distanceView.getResources().getString(2131887470);
                    distanceTint = ViewDataBinding.getColorFromResource(this.distanceView, hasCoordinates ? R.color.padding_adjuster_icon : R.color.count_card_apply_tint);
                }
                else {
                    distanceIcon = null;
                    address = null;
                    distanceHint = null;
                    locationName = null;
                    distanceTint = 0;
                }
                // Picks which code to show. A non-empty government code adds 0x10000, so that code
                // is shown. An empty one adds 0x20000, so the later pass reads
                // customerGovernmentCode instead.
                if((mDirtyFlags & 0x39L) != 0L) {
                    governmentCode = customerLocation != null ? customerLocation.getGovernmentCode() : null;
                    governmentCodeEmpty = StringUtils.isNullOrEmpty(governmentCode);
                    if((mDirtyFlags & 0x439L) != 0L) {
                        mDirtyFlags |= (governmentCodeEmpty ? 0x20000L : 0x10000L);
                    }
                }
                else {
                    governmentCode = null;
                    governmentCodeEmpty = false;
                }
            }
            else {
                selectionResult = null;
                customerLocation = null;
                distanceIcon = null;
                address = null;
                distanceHint = null;
                governmentCode = null;
                locationName = null;
                distanceTint = 0;
                governmentCodeEmpty = false;
            }
            // The second selection drives only the icon view's visibility; nothing else reads it.
            if((mDirtyFlags & 0x32L) != 0L) {
                ObservableBoolean secondSelection;
                if(viewModel != null) {
                    secondSelection = viewModel.secondSelection;
                }
                else {
                    secondSelection = null;
                }
                updateRegistration(1, secondSelection);
                secondSelected = secondSelection != null && secondSelection.get();
            }
            else {
                secondSelected = false;
            }
            long dirtyLocation = mDirtyFlags & 0x35L;
            if(dirtyLocation != 0L) {
                LiveData selectionData;
                if(viewModel != null) {
                    selectionData = viewModel.selectionData;
                }
                else {
                    selectionData = null;
                }
                updateLiveDataRegistration(2, selectionData);
                Location location = selectionData != null ? (Location)selectionData.getValue() : null;
                locationMissing = location == null;
                if(dirtyLocation != 0L) {
                    // 0x40000 marks that a device location exists, which lets the later pass hide
                    // the distance when the address is empty. With no location the distance is
                    // hidden anyway.
                    mDirtyFlags |= (locationMissing ? 0x80000L : 0x40000L);
                }
                if(viewModel != null && customerLocation != null) {
                    Double customerLatSin = (Double)customerLocation.get("latitudeSin");
                    Double customerLatCos = (Double)customerLocation.get("latitudeCos");
                    Double customerLongSin = (Double)customerLocation.get("longitudeSin");
                    Double customerLongCos = (Double)customerLocation.get("longitudeCos");
                    Double distance;
                    // Every input is needed: a missing device location or any missing customer
                    // value leaves distanceText null.
                    if(location != null && customerLatSin != null && customerLatCos != null && customerLongSin != null && customerLongCos != null) {
                        // The customer enters only through the four stored values, used as its
                        // sines and cosines, so the formula reduces to acos(sin φ1 sin φ2 + cos φ1
                        // cos φ2 cos Δλ) × 6371. Clamping to [-1, 1] keeps rounding error from
                        // pushing the argument outside acos's domain, where it would return NaN.
                        double latSinTerm = Math.sin(AppHelper.toRadians(location.getLatitude())) * customerLatSin;
                        double latCosTerm = Math.cos(AppHelper.toRadians(location.getLatitude())) * customerLatCos;
                        double longSinTerm = Math.sin(AppHelper.toRadians(location.getLongitude())) * customerLongSin;
                        // great-circle distance in kilometres (spherical law of cosines)
                        distance = Math.acos(Math.min(Math.max((Math.cos(AppHelper.toRadians(location.getLongitude())) * customerLongCos
                                + longSinTerm) * latCosTerm + latSinTerm, -1.0), 1.0)) * 6371.0;
                    }
                    else {
                        distance = null;
                    }
                    if(distance != null) {
                        // NumberFormat.getInstance uses the default locale, so the decimal and
                        // grouping separators follow the device.
                        NumberFormat format = NumberFormat.getInstance();
                        // When selecting is true the distance is shown in yards or miles. 1.6002
                        // km is exactly 1750 yards, so anything up to that is shown in whole,
                        // truncated yards: 1.0 km / 0.0009144 = 1093.6 gives 1093 yd, grouped per
                        // locale. Longer distances are shown in miles: 5 km / 1.609344 = 3.107
                        // gives 3.1 mi.
                        if(viewModel.selecting) {
                            if(distance > 1.6002) {
                                // The decimal cut-off still compares kilometres. So 8 mi (12.9 km)
                                // is shown without decimals, while 6 mi (9.7 km) keeps one.
                                format.setMaximumFractionDigits(distance > 10.0 ? 0 : 1);
                                distanceText = ViewUtils.concat(format.format(distance / 1.609344), " mi");
                            }
                            else {
                                distanceText = ViewUtils.concat(format.format(((long)(distance / 0.0009144))), " yd");
                            }
                        }
                        else if(distance >= 1.5) {
                            format.setMaximumFractionDigits(distance > 10.0 ? 0 : 1);
                            distanceText = ViewUtils.concat(format.format(distance), " km");
                        }
                        else {
                            distanceText = ViewUtils.concat(format.format(Math.round(distance * 1000.0)), " m");
                        }
                    }
                    else {
                        distanceText = null;
                    }
                }
                else {
                    distanceText = null;
                }
            }
            else {
                distanceText = null;
                locationMissing = false;
            }
            long dirtyFirstSelection = mDirtyFlags & 0x39L;
            if(dirtyFirstSelection != 0L) {
                ObservableBoolean firstSelection;
                if(viewModel != null) {
                    firstSelection = viewModel.firstSelection;
                }
                else {
                    firstSelection = null;
                }
                updateRegistration(3, firstSelection);
                firstSelected = firstSelection != null && firstSelection.get();
                if(dirtyFirstSelection != 0L) {
                    // 0x800000 (first selection on) makes the later pass use the location name as
                    // the customer text. 0x400000 (off) makes it read customerName.
                    mDirtyFlags |= (firstSelected ? 0x800000L : 0x400000L);
                }
                firstUnselected = !firstSelected;
                if((mDirtyFlags & 0x39L) != 0L) {
                    // 0x100000 (first selection on) makes the later pass hide the location view
                    // when the location name is empty. When the selection is off, the view is
                    // hidden unconditionally further down.
                    mDirtyFlags |= (!firstSelected ? 0x200000L : 0x100000L);
                }
            }
            else {
                firstUnselected = false;
                firstSelected = false;
            }
        }
        else {
            distanceText = null;
            customerLocation = null;
            selectionResult = null;
            distanceIcon = null;
            address = null;
            distanceHint = null;
            governmentCode = null;
            locationName = null;
            firstSelected = false;
            firstUnselected = false;
            distanceTint = 0;
            secondSelected = false;
            locationMissing = false;
            governmentCodeEmpty = false;
        }
        String customerName;
        boolean hideLocationName;
        String displayedCode;
        boolean distanceGone;
        // This pass reads only the values that the branch bits chose, taking the current customer
        // from the LiveData again.
        if((mDirtyFlags & 0xd70000L) != 0L) {
            if(viewModel != null) {
                selectionResult = viewModel.selectionResult;
            }
            updateLiveDataRegistration(0, selectionResult);
            if(selectionResult != null) {
                customerLocation = (CustomerLocation)selectionResult.getValue();
            }
            if((mDirtyFlags & 0x400000L) != 0L && customerLocation != null) {
                customerName = (String)customerLocation.get("customerName");
            }
            else {
                customerName = null;
            }
            if((mDirtyFlags & 0x900000L) != 0L) {
                if(customerLocation != null) {
                    locationName = customerLocation.getName();
                }
                if((mDirtyFlags & 0x100000L) != 0L) {
                    hideLocationName = StringUtils.isNullOrEmpty(locationName);
                }
                else {
                    hideLocationName = false;
                }
            }
            else {
                hideLocationName = false;
            }
            if((mDirtyFlags & 0x10000L) != 0L && customerLocation != null) {
                governmentCode = customerLocation.getGovernmentCode();
            }
            if((mDirtyFlags & 0x20000L) != 0L && customerLocation != null) {
                displayedCode = (String)customerLocation.get("customerGovernmentCode");
            }
            else {
                displayedCode = null;
            }
            if((mDirtyFlags & 0x40000L) != 0L) {
                if(customerLocation != null) {
                    address = (String)customerLocation.get("address");
                }
                // With a device location present, the distance is hidden when the address is null
                // or empty.
                distanceGone = (address != null ? address.length() : 0) == 0;
            }
            else {
                distanceGone = false;
            }
        }
        else {
            displayedCode = null;
            customerName = null;
            hideLocationName = false;
            distanceGone = false;
        }
        long dirtyNames = mDirtyFlags & 0x39L;
        boolean nameGone;
        if(dirtyNames != 0L) {
            // The displayed code is the government code when that is non-empty, otherwise
            // customerGovernmentCode. The customer text is the location name when the first
            // selection is on, otherwise customerName.
            if(!governmentCodeEmpty) {
                displayedCode = governmentCode;
            }
            if(firstUnselected) {
                hideLocationName = true;
            }
            if(firstSelected) {
                customerName = locationName;
            }
            if(dirtyNames != 0L) {
                // 0x400 (location name not already hidden) lets a later step hide it when it
                // matches the displayed code.
                mDirtyFlags |= (hideLocationName ? 0x800L : 0x400L);
            }
            long dirtyHint = mDirtyFlags & 0x31L;
            if(dirtyHint != 0L) {
                boolean hasCode = (displayedCode != null ? displayedCode.length() : 0) > 0;
                if(dirtyHint != 0L) {
                    mDirtyFlags |= (hasCode ? 32768L : 16384L);
                }
                // With no code to show, the name view gets a hint text instead.
                if(!hasCode) {
                    nameHint = this.nameView.getResources().getString(2131888660);
                }
            }
            // The code view is hidden when JsonHelpers.equalsNullSafe reports the customer text
            // and the displayed code as equal, so the same text does not appear in both views.
            nameGone = JsonHelpers.equalsNullSafe(customerName, displayedCode);
        }
        else {
            displayedCode = null;
            nameHint = null;
            customerName = null;
            nameGone = false;
            hideLocationName = false;
        }
        long dirtyDistance = mDirtyFlags & 0x35L;
        if(dirtyDistance != 0L) {
            // A missing device location hides the distance view whatever the address.
            if(locationMissing) {
                distanceGone = true;
            }
        }
        else {
            distanceGone = false;
        }
        boolean locationNameGone;
        if((mDirtyFlags & 0x400L) != 0L) {
            locationName = customerLocation != null ? customerLocation.getName() : locationName;
            locationNameGone = JsonHelpers.equalsNullSafe(locationName, displayedCode);
        }
        else {
            locationNameGone = false;
        }
        long dirtyVisibility = mDirtyFlags & 0x39L;
        if(dirtyVisibility != 0L) {
            // The location view is thus hidden when the first selection is off, when its name is
            // empty, or when it equals the displayed code.
            if(hideLocationName) {
                locationNameGone = true;
            }
        }
        else {
            locationNameGone = false;
        }
        // Text, hints and the distance icon depend only on the customer data and the view model,
        // so they are written when 0x31 (customer, view model or full invalidation) is dirty.
        if((mDirtyFlags & 0x31L) != 0L) {
            TextViewUtils.setTextIfChanged(this.addressView, address);
            this.distanceView.setHint(distanceHint);
            TextView distanceView = this.distanceView;
            // The icon size comes from a dimension resource, and the tint is a single-colour list
            // built from the colour chosen above.
            CompoundDrawableHelper.setCompoundIcon(distanceView, distanceIcon, ViewUtils.getDimension(distanceView, 2131165385), ColorStateList.valueOf(distanceTint));
            this.nameView.setHint(nameHint);
            TextViewUtils.setTextIfChanged(this.nameView, displayedCode);
            TextViewUtils.setTextIfChanged(this.locationView, locationName);
        }
        if(dirtyDistance != 0L) {
            VisibilityBindingAdapter.setGone(this.distanceView, distanceGone);
            TextViewUtils.setTextIfChanged(this.distanceView, distanceText);
        }
        if(dirtyVisibility != 0L) {
            VisibilityBindingAdapter.setGone(this.nameView, nameGone);
            VisibilityBindingAdapter.setGone(this.locationView, locationNameGone);
            TextViewUtils.setTextIfChanged(this.customerView, customerName);
        }
        if((mDirtyFlags & 0x32L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.iconView, secondSelected);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    /**
     * Each observable's change sets its own bit. fieldId 0 means the whole observable changed; any
     * other property id is ignored and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelAddress(fieldId);
            }
            case 1: {
                return this.onChangeViewModelSecondSelection(fieldId);
            }
            case 2: {
                return this.onChangeViewModelSelectionData(fieldId);
            }
            case 3: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSelectionData(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSecondSelection(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelAddress(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 is in every mask, so a new view model re-runs every pass. 209 is the same variable
     * id that setVariable accepts.
     */
    public final void setViewModel(SelectionViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    /** setViewModel under the name the including layout sets it by. */
    public final void setItem(SelectionViewModel3 viewModel) {
        setViewModel(viewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setViewModel((SelectionViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
