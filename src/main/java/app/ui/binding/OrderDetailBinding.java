/*
 * Binds an order screen to a BarnLayoutViewModel. Its seven LiveData values (summary-hidden flag,
 * pig, room, pen, animal and barn counts, and location) fill count labels and show or hide cards,
 * texts and the checkout button. Each LiveData is observed in its own slot. A change reaches
 * onFieldChange, which sets one dirty bit, and executeBindings later recomputes only the groups
 * whose mask includes that bit. setOrderState sets a bit present in every data mask, while
 * invalidateAll sets one also present in the mask for the fixed icons. Within a pass, extra bits
 * are added to the local flags to choose which dependent values get read.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.pigs.BarnLayoutViewModel;
import app.ui4.ClientUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.text.NumberFormat;
import java.util.Objects;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class OrderDetailBinding extends ViewDataBinding {
    /**
     * Read once at the start of each executeBindings pass. Replacing it through setOrderState
     * re-registers, on the next pass, every LiveData that pass reads.
     */
    public BarnLayoutViewModel orderState;
    public final TextView addressText;
    public final ExtendedFloatingActionButton btnCheckout;
    public final MaterialCardView cardAddress;
    public final MaterialCardView cardDetails;
    public final TextView quantitySummaryText;
    public final TextView nameText;
    public final MaterialButton addAnimalsButton;
    public final MaterialCardView emptyAnimalsCard;
    public final MaterialCardView pensCard;
    public final MaterialButton titleActionCancel;
    public final MaterialButton titleActionSave;
    /**
     * Dirty bits: 0x1 summaryHidden, 0x2 pigCount, 0x4 roomCount, 0x8 penCount, 0x10 animalCount,
     * 0x20 barnCount, 0x40 location, 0x80 order state set, 0x100 full invalidation. Higher bits
     * are only ever set on the local copy inside executeBindings.
     */
    public long pendingFlags;
    public final TextView barnLabelText;
    public final TextView penCountText;
    public final TextView lockedText;
    public final MaterialCardView totalsCard;
    public final TextView animalsTitleText;
    public final TextView pensTitleText;
    public final TextView emptyPigsText;
    public final TextView pigCountText;
    public final TextView emptyAnimalsText;
    public final TextView titleText;
    public final TextView barnCountText;
    public final TextView noRoomsText;
    public final TextView roomCountText;
    /** Views under the names their users call them by. */
    public final MaterialCardView detailsCard;
    public final MaterialButton editButton;
    public final MaterialButton cancelButton;
    public final MaterialCardView secondCard;
    public final MaterialButton saveButton;
    public final ExtendedFloatingActionButton checkoutButton;

    public OrderDetailBinding(final View root) {
        // 25 slots with no includes and no id map: every view stored in the array is found by its
        // binding tag.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, null));
    }

    private OrderDetailBinding(final View root, final Object[] bindings) {
        // Seven local field slots, 0 to 6, one per observed LiveData.
        super(null, root, 7);
        this.addressText = (TextView) bindings[5];
        this.btnCheckout = (ExtendedFloatingActionButton) bindings[24];
        this.cardAddress = (MaterialCardView) bindings[6];
        this.cardDetails = (MaterialCardView) bindings[1];
        this.quantitySummaryText = (TextView) bindings[2];
        this.nameText = (TextView) bindings[4];
        this.addAnimalsButton = (MaterialButton) bindings[15];
        this.emptyAnimalsCard = (MaterialCardView) bindings[21];
        this.pensCard = (MaterialCardView) bindings[17];
        this.titleActionCancel = (MaterialButton) bindings[16];
        this.titleActionSave = (MaterialButton) bindings[23];
        // The aliases point at the same view objects as the fields they copy.
        this.detailsCard = this.cardDetails;
        this.editButton = this.addAnimalsButton;
        this.cancelButton = this.titleActionCancel;
        this.secondCard = this.pensCard;
        this.saveButton = this.titleActionSave;
        this.checkoutButton = this.btnCheckout;
        // -1 marks everything dirty until invalidateAll below narrows it to 0x100.
        this.pendingFlags = -1L;
        // Clears the binding tags that mapBindings used to find the views.
        this.addressText.setTag(null);
        this.btnCheckout.setTag(null);
        this.cardAddress.setTag(null);
        this.cardDetails.setTag(null);
        this.quantitySummaryText.setTag(null);
        this.nameText.setTag(null);
        this.addAnimalsButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.barnLabelText = (TextView) bindings[10];
        this.barnLabelText.setTag(null);
        this.penCountText = (TextView) bindings[11];
        this.penCountText.setTag(null);
        this.lockedText = (TextView) bindings[12];
        this.lockedText.setTag(null);
        this.totalsCard = (MaterialCardView) bindings[13];
        this.totalsCard.setTag(null);
        this.animalsTitleText = (TextView) bindings[14];
        this.animalsTitleText.setTag(null);
        this.pensTitleText = (TextView) bindings[18];
        this.pensTitleText.setTag(null);
        this.emptyPigsText = (TextView) bindings[19];
        this.emptyPigsText.setTag(null);
        this.pigCountText = (TextView) bindings[20];
        this.pigCountText.setTag(null);
        this.emptyAnimalsText = (TextView) bindings[22];
        this.emptyAnimalsText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.barnCountText = (TextView) bindings[7];
        this.barnCountText.setTag(null);
        this.noRoomsText = (TextView) bindings[8];
        this.noRoomsText.setTag(null);
        this.roomCountText = (TextView) bindings[9];
        this.roomCountText.setTag(null);
        this.emptyAnimalsCard.setTag(null);
        this.pensCard.setTag(null);
        this.titleActionCancel.setTag(null);
        this.titleActionSave.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final BarnLayoutViewModel orderState = this.orderState;
        LiveData roomCountData;
        Integer roomCount;
        boolean penCountZero;
        boolean animalCountZero;
        boolean noLocation;
        boolean nameMatchesTitle;
        String address;
        String barnCountLabel;
        String roomCountLabel;
        String pigCountLabel;
        boolean severalAnimals;
        String penCountLabel;
        String displayName;
        String name;
        boolean barnCountZero;
        boolean hasBarns;
        boolean addressMatchesTitle;
        boolean layoutLocked;
        boolean pigCountZero;
        // 0x1FF covers the nine input bits. When none is set, the else branch defaults every value
        // and no mask below matches, so no view is touched.
        if ((0x1FFL & dirtyFlags) != 0x0L) {
            // Pig group: runs when the pig count changes, the order state is set, or on full
            // invalidation.
            if ((dirtyFlags & 0x182L) != 0x0L) {
                LiveData pigCountData;
                if (orderState != null) {
                    pigCountData = orderState.pigCount;
                }
                else {
                    pigCountData = null;
                }
                // Slot 1 observes the pig count; a null LiveData drops the previous observer for
                // that slot.
                this.updateLiveDataRegistration(1, pigCountData);
                Integer pigCount;
                if (pigCountData != null) {
                    pigCount = (Integer) pigCountData.getValue();
                }
                else {
                    pigCount = null;
                }
                // safeUnbox turns a missing or null count into 0, so the label shows zero instead
                // of failing.
                final int pigs = ViewDataBinding.safeUnbox(pigCount);
                final String quantityString = this.pigCountText.getResources().getQuantityString(R.plurals.summary_heating_status, pigs);
                final String formatted = NumberFormat.getInstance().format(pigs);
                if (pigs == 0) {
                    pigCountZero = true;
                }
                else {
                    pigCountZero = false;
                }
                // With 1200 pigs, in a locale that groups thousands with commas, the label is
                // "1,200", a space, then the plural text chosen for 1200.
                pigCountLabel = ViewUtils.concat(ViewUtils.concat(formatted, " "), quantityString);
            }
            else {
                pigCountLabel = null;
                pigCountZero = false;
            }
            // Room group, masked by 0x184: room count changed, order state set, or full
            // invalidation.
            if ((dirtyFlags & 0x184L) != 0x0L) {
                if (orderState != null) {
                    roomCountData = orderState.roomCount;
                }
                else {
                    roomCountData = null;
                }
                // Slot 2 observes the room count; the barn logic below re-registers the same slot
                // when it needs the room value.
                this.updateLiveDataRegistration(2, roomCountData);
                if (roomCountData != null) {
                    roomCount = (Integer) roomCountData.getValue();
                }
                else {
                    roomCount = null;
                }
                final int rooms = ViewDataBinding.safeUnbox(roomCount);
                final String quantityString = this.roomCountText.getResources().getQuantityString(R.plurals.balance_summary_unit, rooms);
                // Built the same way as the pig label, but with a different plural resource.
                roomCountLabel = ViewUtils.concat(ViewUtils.concat(NumberFormat.getInstance().format(rooms), " "), quantityString);
            }
            else {
                roomCountLabel = null;
                roomCountData = null;
                roomCount = null;
            }
            // The pen group also runs for a summaryHidden change (0x1), because the totals
            // visibility combines both values.
            final long penFlags = dirtyFlags & 0x189L;
            if (penFlags != 0x0L) {
                LiveData penCountData;
                if (orderState != null) {
                    penCountData = orderState.penCount;
                }
                else {
                    penCountData = null;
                }
                this.updateLiveDataRegistration(3, penCountData);
                Integer penCount;
                if (penCountData != null) {
                    penCount = (Integer) penCountData.getValue();
                }
                else {
                    penCount = null;
                }
                final int pens = ViewDataBinding.safeUnbox(penCount);
                // The plural text is fetched only when the pen label itself will be set (0x188). A
                // summaryHidden change on its own needs only penCountZero. The pen label uses the
                // same plural resource as the pig label.
                final String quantityString = (dirtyFlags & 0x188L) != 0x0L
                        ? this.penCountText.getResources().getQuantityString(R.plurals.summary_heating_status, pens) : null;
                if (pens == 0) {
                    penCountZero = true;
                }
                else {
                    penCountZero = false;
                }
                // Selects which branch of the totals expression must be evaluated
                if (penFlags != 0x0L) {
                    if (penCountZero) {
                        // Of these two bits, only 0x200 is tested later. It makes the pass read
                        // summaryHidden when pens are nonzero; with zero pens the totals are
                        // hidden regardless, so summaryHidden is not read.
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x188L) != 0x0L) {
                    penCountLabel = ViewUtils.concat(ViewUtils.concat(NumberFormat.getInstance().format(pens), " "), quantityString);
                }
                else {
                    penCountLabel = null;
                }
            }
            else {
                penCountLabel = null;
                penCountZero = false;
            }
            // Animal group, masked by 0x190.
            if ((dirtyFlags & 0x190L) != 0x0L) {
                LiveData animalCountData;
                if (orderState != null) {
                    animalCountData = orderState.animalCount;
                }
                else {
                    animalCountData = null;
                }
                this.updateLiveDataRegistration(4, animalCountData);
                final int animals = ViewDataBinding.safeUnbox(animalCountData != null ? (Integer) animalCountData.getValue() : null);
                if (animals == 0) {
                    animalCountZero = true;
                }
                else {
                    animalCountZero = false;
                }
                // severalAnimals is true only above one. A single animal therefore shows the
                // details card without making it clickable or focusable.
                if (animals > 1) {
                    severalAnimals = true;
                }
                else {
                    severalAnimals = false;
                }
            }
            else {
                severalAnimals = false;
                animalCountZero = false;
            }
            // The barn mask includes the room bit 0x4 because the barn-area visibility also
            // depends on the room count.
            final long barnFlags = dirtyFlags & 0x1A4L;
            if (barnFlags != 0x0L) {
                LiveData barnCountData;
                if (orderState != null) {
                    barnCountData = orderState.barnCount;
                }
                else {
                    barnCountData = null;
                }
                this.updateLiveDataRegistration(5, barnCountData);
                Integer barnCount;
                if (barnCountData != null) {
                    barnCount = (Integer) barnCountData.getValue();
                }
                else {
                    barnCount = null;
                }
                final int barns = ViewDataBinding.safeUnbox(barnCount);
                if (barns == 0) {
                    barnCountZero = true;
                }
                else {
                    barnCountZero = false;
                }
                if (barns > 0) {
                    hasBarns = true;
                }
                else {
                    hasBarns = false;
                }
                if (barnFlags != 0x0L) {
                    // Of the bits added here, only 32768 and 16384 (together 0xC000) are tested
                    // later. The room count is therefore re-read whenever barns is not zero, and
                    // skipped when it is zero.
                    dirtyFlags |= barnCountZero ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x1A4L) != 0x0L) {
                    dirtyFlags |= hasBarns ? 16384L : 8192L;
                }
                // The barn label mask lacks the room bit, so a room-count change on its own leaves
                // the barn label untouched.
                final long barnLabelFlags = dirtyFlags & 0x1A0L;
                String formatted;
                if (barnLabelFlags != 0x0L) {
                    formatted = ViewUtils.concat(NumberFormat.getInstance().format(barns), " ");
                }
                else {
                    formatted = null;
                }
                if (barnLabelFlags != 0x0L) {
                    barnCountLabel = ViewUtils.concat(formatted, this.barnCountText.getResources().getQuantityString(R.plurals.summary_panel_second_label, barns));
                }
                else {
                    barnCountLabel = null;
                }
            }
            else {
                barnCountLabel = null;
                barnCountZero = false;
                hasBarns = false;
            }
            // Location group, masked by 0x1C0, observed in slot 6.
            final long locationFlags = dirtyFlags & 0x1C0L;
            if (locationFlags != 0x0L) {
                LiveData locationData;
                if (orderState != null) {
                    locationData = orderState.location;
                }
                else {
                    locationData = null;
                }
                this.updateLiveDataRegistration(6, locationData);
                CustomerLocation location;
                if (locationData != null) {
                    location = (CustomerLocation) locationData.getValue();
                }
                else {
                    location = null;
                }
                // A missing LiveData and a LiveData holding null both count as no location.
                if (location == null) {
                    noLocation = true;
                }
                else {
                    noLocation = false;
                }
                if (locationFlags != 0x0L) {
                    dirtyFlags |= noLocation ? 4096L : 2048L;
                }
                if (location != null) {
                    // Address and layoutLocked come from the location's value lookup by key; name
                    // and display name come from its getters.
                    address = (String) location.getValue("address");
                    name = location.getName();
                    layoutLocked = (Boolean) location.getValue("layoutLocked");
                    displayName = location.getDisplayName();
                }
                else {
                    // Without a location, every text is null and layoutLocked is false.
                    layoutLocked = false;
                    displayName = null;
                    address = null;
                    name = null;
                }
                // Objects.equals treats two nulls as equal. With no location, both comparisons are
                // true and the address and name texts are hidden. With a display name equal to the
                // address, only the address text is hidden.
                addressMatchesTitle = Objects.equals(displayName, address);
                nameMatchesTitle = Objects.equals(displayName, name);
            }
            else {
                displayName = null;
                noLocation = false;
                addressMatchesTitle = false;
                nameMatchesTitle = false;
                address = null;
                name = null;
                layoutLocked = false;
            }
        }
        else {
            // Nothing is dirty, so every value gets a neutral default; no view update below will
            // run.
            address = null;
            name = null;
            layoutLocked = false;
            penCountLabel = null;
            severalAnimals = false;
            pigCountLabel = null;
            pigCountZero = false;
            roomCountLabel = null;
            barnCountLabel = null;
            roomCountData = null;
            roomCount = null;
            displayName = null;
            penCountZero = false;
            noLocation = false;
            animalCountZero = false;
            barnCountZero = false;
            hasBarns = false;
            addressMatchesTitle = false;
            nameMatchesTitle = false;
        }
        boolean hideRoomInfo = false;
        boolean hideTotals;
        if ((dirtyFlags & 0x200L) != 0x0L) {
            LiveData summaryHiddenData;
            if (orderState != null) {
                summaryHiddenData = orderState.summaryHidden;
            }
            else {
                summaryHiddenData = null;
            }
            // summaryHidden uses slot 0 and is registered only in passes where pens are nonzero.
            this.updateLiveDataRegistration(0, summaryHiddenData);
            hideTotals = ViewDataBinding.safeUnbox(summaryHiddenData != null ? (Boolean) summaryHiddenData.getValue() : null);
        }
        else {
            hideTotals = false;
        }
        final long locationDirty = dirtyFlags & 0x1C0L;
        // Checkout is hidden when there is no location or the layout is locked. The value is only
        // applied under the same location mask.
        final boolean hideCheckout = locationDirty != 0x0L ? (noLocation ? true : layoutLocked) : false;
        boolean roomCountZero;
        // The room count is re-read when the barn expressions depend on it
        if ((dirtyFlags & 0xC000L) != 0x0L) {
            if (orderState != null) {
                roomCountData = orderState.roomCount;
            }
            this.updateLiveDataRegistration(2, roomCountData);
            if (ViewDataBinding.safeUnbox(roomCountData != null ? (Integer) roomCountData.getValue() : roomCount) == 0) {
                roomCountZero = true;
            }
            else {
                roomCountZero = false;
            }
        }
        else {
            roomCountZero = false;
        }
        // hideTotals ends up true when pens are zero, and otherwise takes the summaryHidden value
        // read above. 3 pens with summaryHidden true hides the totals card; 3 pens with it false
        // shows it.
        final long penDirty = dirtyFlags & 0x189L;
        if (penDirty != 0x0L) {
            if (penCountZero) {
                hideTotals = true;
            }
        }
        else {
            hideTotals = false;
        }
        final long barnDirty = dirtyFlags & 0x1A4L;
        boolean showNoRooms;
        // showNoRooms is true only when there are barns but no rooms, and hideRoomInfo is true
        // when either count is zero. With 2 barns and 0 rooms, both are true. With 0 barns the
        // room count is not re-read, so only hideRoomInfo is true.
        if (barnDirty != 0x0L) {
            if (hasBarns) {
                hideRoomInfo = roomCountZero;
            }
            showNoRooms = hideRoomInfo;
            hideRoomInfo = barnCountZero ? true : roomCountZero;
        }
        else {
            showNoRooms = false;
        }
        // Location-driven views: the address and name texts hide when they repeat the title, the
        // address card hides without a location, and the locked text shows when the layout is
        // locked.
        if (locationDirty != 0x0L) {
            VisibilityBindingAdapter.goneIf(this.addressText, addressMatchesTitle);
            TextViewUtils.setTextIfChanged(this.addressText, address);
            VisibilityBindingAdapter.goneIf(this.btnCheckout, hideCheckout);
            VisibilityBindingAdapter.goneIf(this.cardAddress, noLocation);
            VisibilityBindingAdapter.goneIf(this.nameText, nameMatchesTitle);
            TextViewUtils.setTextIfChanged(this.nameText, name);
            VisibilityBindingAdapter.visibleIf(this.lockedText, layoutLocked);
            TextViewUtils.setTextIfChanged(this.titleText, displayName);
        }
        // These icons, tints and backgrounds depend on no LiveData. They are applied only after
        // invalidateAll (0x100), not when the order state or a count changes.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            CompoundDrawableHelper.setButtonIcon(this.btnCheckout, Icons.checkoutIcon, null);
            final TextView quantitySummaryText = this.quantitySummaryText;
            ViewUtils.setTintedIcon(quantitySummaryText, 2131100881, quantitySummaryText, Icons.quantityIcon, null);
            CompoundDrawableHelper.applyStartIcon(this.addAnimalsButton, Icons.addAnimalsIcon, null, null);
            final TextView penCountText = this.penCountText;
            final FontAwesomeIcon countIcon = Icons.countIcon;
            final Float penIconSize = ViewUtils.dimensionOf(penCountText, 2131165385);
            ViewUtils.setColoredIcon(this.penCountText, 2131099923, penCountText, countIcon, penIconSize);
            final TextView lockedText = this.lockedText;
            ClientUtils.applyTextStyle(lockedText, 2131165385, lockedText, Icons.lockIcon, null);
            CompoundDrawableHelper.applyStartIcon(this.animalsTitleText, Icons.animalsIcon, null, null);
            final TextView pensTitleText = this.pensTitleText;
            CompoundDrawableHelper.applyEndIcon(pensTitleText, Icons.pensIcon, pensTitleText.getResources().getDimension(2131165371), null);
            final TextView pigCountText = this.pigCountText;
            ClientUtils.applyTextStyle(pigCountText, 2131165385, pigCountText, countIcon, null);
            CompoundDrawableHelper.applyStartIcon(this.emptyAnimalsText, Icons.emptyAnimalsIcon, null, null);
            final TextView barnCountText = this.barnCountText;
            final FontAwesomeIcon barnIcon = Icons.barnIcon;
            final Float barnIconSize = ViewUtils.dimensionOf(barnCountText, 2131165385);
            ViewUtils.setColoredIcon(this.barnCountText, 2131099923, barnCountText, barnIcon, barnIconSize);
            final TextView roomCountText = this.roomCountText;
            final FontAwesomeIcon roomIcon = Icons.roomIcon;
            final Float roomIconSize = ViewUtils.dimensionOf(roomCountText, 2131165385);
            ViewUtils.setColoredIcon(this.roomCountText, 2131099923, roomCountText, roomIcon, roomIconSize);
            CompoundDrawableHelper.applyStartIcon(this.titleActionCancel, Icons.cancelIcon, null, null);
            final MaterialButton titleActionSave = this.titleActionSave;
            CompoundDrawableHelper.applyStartIcon(titleActionSave, Icons.saveIcon, null, ColorStateList.valueOf(ViewDataBinding.getColorFromResource(titleActionSave, 2131099956)));
        }
        // Zero animals hides the details card and shows the empty card instead.
        if ((dirtyFlags & 0x190L) != 0x0L) {
            VisibilityBindingAdapter.goneIf(this.cardDetails, animalCountZero);
            this.cardDetails.setClickable(severalAnimals);
            this.cardDetails.setFocusable(severalAnimals);
            VisibilityBindingAdapter.visibleIf(this.emptyAnimalsCard, animalCountZero);
        }
        if (barnDirty != 0x0L) {
            VisibilityBindingAdapter.goneIf(this.barnLabelText, hideRoomInfo);
            VisibilityBindingAdapter.goneIf(this.penCountText, hideRoomInfo);
            VisibilityBindingAdapter.visibleIf(this.noRoomsText, showNoRooms);
        }
        // The pens card hides when there are zero pens, and the pen label is refreshed under the
        // same mask.
        if ((dirtyFlags & 0x188L) != 0x0L) {
            TextViewUtils.setTextIfChanged(this.penCountText, penCountLabel);
            VisibilityBindingAdapter.goneIf(this.pensCard, penCountZero);
        }
        // The totals card follows hideTotals, so it also reacts to summaryHidden changes.
        if (penDirty != 0x0L) {
            VisibilityBindingAdapter.goneIf(this.totalsCard, hideTotals);
        }
        // Zero pigs shows the empty text in place of the count text.
        if ((dirtyFlags & 0x182L) != 0x0L) {
            VisibilityBindingAdapter.visibleIf(this.emptyPigsText, pigCountZero);
            VisibilityBindingAdapter.goneIf(this.pigCountText, pigCountZero);
            TextViewUtils.setTextIfChanged(this.pigCountText, pigCountLabel);
        }
        if ((dirtyFlags & 0x1A0L) != 0x0L) {
            TextViewUtils.setTextIfChanged(this.barnCountText, barnCountLabel);
            // The room count text hides when there are no barns; this sits under the barn label
            // mask, not the room mask.
            VisibilityBindingAdapter.goneIf(this.roomCountText, barnCountZero);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            TextViewUtils.setTextIfChanged(this.roomCountText, roomCountLabel);
        }
    }

    /**
     * Slot ids match the registrations in executeBindings: 0 summaryHidden, 1 pig, 2 room, 3 pen,
     * 4 animal, 5 barn, 6 location. Each sets its dirty bit only for field id 0, which is the id
     * LiveData changes use.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                final MutableLiveData summaryHiddenData = (MutableLiveData) object;
                return this.onChangeSummaryHidden(fieldId);
            }
            case 1: {
                final MutableLiveData pigCountData = (MutableLiveData) object;
                return this.onChangePigCount(fieldId);
            }
            case 2: {
                final LiveData roomCountData = (LiveData) object;
                return this.onChangeRoomCount(fieldId);
            }
            case 3: {
                final LiveData penCountData = (LiveData) object;
                return this.onChangePenCount(fieldId);
            }
            case 4: {
                final LiveData animalCountData = (LiveData) object;
                return this.onChangeAnimalCount(fieldId);
            }
            case 5: {
                final LiveData barnCountData = (LiveData) object;
                return this.onChangeBarnCount(fieldId);
            }
            // The location case sets 0x40 directly instead of calling a helper.
            case 6: {
                final LiveData locationData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x40L;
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

    /**
     * Each onChange helper marks one bit under the lock and returns true, which makes data binding
     * schedule a rebind.
     */
    public final boolean onChangeBarnCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSummaryHidden(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAnimalCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePenCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePigCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRoomCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x100, which every mask in executeBindings contains,
            // so the whole layout, including the fixed icons, is rebound.
            this.pendingFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * 0x80 is in every data mask but not the fixed-icon mask, so a new state rebinds all values
     * without reapplying icons.
     */
    public final void setOrderState(BarnLayoutViewModel orderState) {
        this.orderState = orderState;
        synchronized (this) {
            this.pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
