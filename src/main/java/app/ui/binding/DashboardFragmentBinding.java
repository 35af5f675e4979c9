/*
 * Binds the dashboard layout, a root holding eight included card layouts and a set of tappable
 * cards, to a CustomerLocation view model and a MainActivity handler. setViewModel and setHandler
 * each set their own bit and request a rebind. executeBindings then snapshots and clears
 * mDirtyFlags, writes the location name into the first card's subtitle, and points nine cached
 * click listeners and three of the includes at the current activity. It also sets icons on a full
 * rebind and finally runs each included binding's pending pass. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are all forwarded to the eight includes, so the parent and its children
 * are refreshed, queried and observed together.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import eu.renrinex.android.App;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.databinding.text.TextViewUtils;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DashboardFragmentBinding extends FlexCardsBinding {

    /**
     * The table has 43 slots. setIncludes places the eight included layouts, in listed order,
     * under the view in slot 1 and into slots 20 to 27, so eula_card lands in 20 and
     * card_work_lists in 27.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, new String[]{"eula_card", "app_update_card", "notifications_disabled_card", "device_time_error_card", "synchronization_error_card", "transport_unsent_card", "transport_unreceived_card", "card_work_lists"},
            new int[] {20, 21, 22, 23, 24, 25, 26, 27},
            new int[] {R.layout.eula_card, R.layout.app_update_card, R.layout.notifications_disabled_card, R.layout.device_time_error_card, R.layout.synchronization_error_card, R.layout.transport_unsent_card, R.layout.transport_unreceived_card, R.layout.card_work_lists});
        // The id'd views fill slots 28 to 42, after the tagged views (0 to 19) and the includes
        // (20 to 27), which is why 43 slots are requested in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.water_tank_type_act, 28);
        sViewsWithIds.put(R.id.first_card_title_act, 29);
        sViewsWithIds.put(R.id.first_card_act, 30);
        sViewsWithIds.put(R.id.waiting_for_ratings_title_act, 31);
        sViewsWithIds.put(R.id.waiting_for_ratings_value_act, 32);
        sViewsWithIds.put(R.id.waiting_for_deliveries_title_act, 33);
        sViewsWithIds.put(R.id.waiting_for_deliveries_value_act, 34);
        sViewsWithIds.put(R.id.second_card_title_act, 35);
        sViewsWithIds.put(R.id.second_card_act, 36);
        sViewsWithIds.put(R.id.did_not_arrive_title_act, 37);
        sViewsWithIds.put(R.id.did_not_arrive_value_act, 38);
        sViewsWithIds.put(R.id.remaining_title_act, 39);
        sViewsWithIds.put(R.id.remaining_value_act, 40);
        sViewsWithIds.put(R.id.third_card_act, 41);
        sViewsWithIds.put(R.id.third_card_value_act, 42);
    }

    /**
     * Each listener is created on the first pass that has an activity and reused after that. A
     * field's suffix is not the number it is built with: mCardCallback1 gets 9, and mCardCallback2
     * to mCardCallback9 get 1 to 8.
     */
    public MainActivityClickListener mCardCallback3;
    public MainActivityClickListener mCardCallback9;
    public MainActivityClickListener mCardCallback5;
    public MainActivityClickListener mCardCallback2;
    public MainActivityClickListener mCardCallback8;
    public MainActivityClickListener mCardCallback1;
    public MainActivityClickListener mCardCallback4;
    public MainActivityClickListener mCardCallback6;
    public MainActivityClickListener mCardCallback7;
    // 0x1-0x80 included bindings, 0x100 viewModel, 0x200 activity, 0x400 full rebind
    public long mDirtyFlags;
    /** The id'd views 38 to 42, which the base binding does not take: the feature views. */
    public final View indicator;
    public final View featureView;
    public final View featureLabel;
    public final View featureDivider;
    public final View featureUnavailableView;

    public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 20 to 27 are cast to binding types, and 0 to 19 and 28 to 37 to view types. A
        // layout edit that moves a view to another slot fails here with a ClassCastException.
        super(bindingComponent, root, (ActivityCardBinding) bindings[26], (TextView) bindings[2],
                (MaterialCardView) bindings[4], (TextView) bindings[29], (ImageView) bindings[5],
                (TextView) bindings[3], (ActivityBaseBinding) bindings[22], (ImageCardBinding) bindings[25],
                (FlexboxLayout) bindings[28], (MaterialCardView) bindings[6], (TextView) bindings[31],
                (ImageView) bindings[7], (MaterialButton) bindings[8], (AbstractRowBinding) bindings[20],
                (MaterialCardView) bindings[9], (TextView) bindings[33], (ImageView) bindings[10],
                (MaterialButton) bindings[11], (MaterialCardView) bindings[12], (TextView) bindings[34],
                (ImageView) bindings[13], (IconTextBinding) bindings[23], (MaterialCardView) bindings[14],
                (TextView) bindings[35], (ImageView) bindings[15], (MaterialCardView) bindings[16],
                (TextView) bindings[36], (ImageView) bindings[17], (MaterialCardView) bindings[18],
                (TextView) bindings[37], (ImageView) bindings[19], (ItemViewModel) bindings[21],
                (SummaryCardBinding8) bindings[24], (InfoCardBinding) bindings[27], (View) bindings[30],
                (MaterialButton) bindings[32]);
        this.indicator = (View) bindings[38];
        this.featureView = (View) bindings[39];
        this.featureLabel = (View) bindings[40];
        this.featureDivider = (View) bindings[41];
        this.featureUnavailableView = (View) bindings[42];
        // Views bound here lose their binding_N tags; the included bindings are owned by this one.
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Slots 20 to 27 hold bindings rather than views, and 28 to 42 are listed in
        // sViewsWithIds, so only the tagged slots 0 to 19 are cleared.
        for (int i = 2; i < 20; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // A contained binding forwards its rebind requests to this one, so a change inside an
        // include schedules the whole tree.
        setContainedBinding(includeFooter);
        setContainedBinding(includeHeader);
        setContainedBinding(includeDetails);
        setContainedBinding(includeSection);
        setContainedBinding(includeStatus);
        setContainedBinding(includeActions);
        setContainedBinding(includeList);
        setContainedBinding(includeBadge);
        setRootTag(root);
        // This sets the full-rebind bit 0x400 here and in every include, so the first
        // executeBindings runs all three sections.
        invalidateAll();
    }

    /**
     * A setter called during the pass sets its bit again and is picked up on the next pass. The
     * local-field bits 0x1 to 0x80 are in no mask, so a change inside an include is drawn only by
     * that include's own pass at the end.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CustomerLocation locationVal = viewModel;
        MainActivity activityVal = activity;
        String locationName = null;
        boolean hasLocationVal = false;
        int titleVisibility = 0;
        String activityAppName = null;
        boolean hasActivityVal = false;
        MainActivityClickListener cardCallback1 = null;
        MainActivityClickListener cardCallback2 = null;
        MainActivityClickListener cardCallback3 = null;
        MainActivityClickListener cardCallback4 = null;
        MainActivityClickListener cardCallback5 = null;
        MainActivityClickListener cardCallback6 = null;
        MainActivityClickListener cardCallback7 = null;
        MainActivityClickListener cardCallback8 = null;
        MainActivityClickListener cardCallback9 = null;
        // 0x500 covers a full rebind or a new view model. With no view model, locationName stays
        // null and the subtitle is set to null.
        if ((dirtyFlags & 0x500L) != 0) {

            hasLocationVal = locationVal != null;
            if (hasLocationVal) {

                locationName = locationVal.getName();
            }
        }
        // With a null activity every listener local stays null and titleVisibility stays 0
        // (View.VISIBLE), so the 0x600 section clears all card listeners and shows the title. With
        // an activity, the cached listeners are retargeted rather than rebuilt, so the cards keep
        // the same listener objects across passes.
        if ((dirtyFlags & 0x600L) != 0) {

            hasActivityVal = activityVal != null;
            if (hasActivityVal) {

                // Listeners are created once and then pointed at the current activity.
                cardCallback1 = mCardCallback1;
                if (cardCallback1 == null) {
                    cardCallback1 = new MainActivityClickListener(9);
                    mCardCallback1 = cardCallback1;
                }
                cardCallback1.activity = activityVal;
                cardCallback2 = mCardCallback2;
                if (cardCallback2 == null) {
                    cardCallback2 = new MainActivityClickListener(1);
                    mCardCallback2 = cardCallback2;
                }
                cardCallback2.activity = activityVal;
                cardCallback3 = mCardCallback3;
                if (cardCallback3 == null) {
                    cardCallback3 = new MainActivityClickListener(2);
                    mCardCallback3 = cardCallback3;
                }
                cardCallback3.activity = activityVal;
                cardCallback4 = mCardCallback4;
                if (cardCallback4 == null) {
                    cardCallback4 = new MainActivityClickListener(3);
                    mCardCallback4 = cardCallback4;
                }
                cardCallback4.activity = activityVal;
                cardCallback5 = mCardCallback5;
                if (cardCallback5 == null) {
                    cardCallback5 = new MainActivityClickListener(4);
                    mCardCallback5 = cardCallback5;
                }
                cardCallback5.activity = activityVal;
                cardCallback6 = mCardCallback6;
                if (cardCallback6 == null) {
                    cardCallback6 = new MainActivityClickListener(5);
                    mCardCallback6 = cardCallback6;
                }
                cardCallback6.activity = activityVal;

                activityAppName = App.VERSION;
                cardCallback7 = mCardCallback7;
                if (cardCallback7 == null) {
                    cardCallback7 = new MainActivityClickListener(6);
                    mCardCallback7 = cardCallback7;
                }
                cardCallback7.activity = activityVal;
                cardCallback8 = mCardCallback8;
                if (cardCallback8 == null) {
                    cardCallback8 = new MainActivityClickListener(7);
                    mCardCallback8 = cardCallback8;
                }
                cardCallback8.activity = activityVal;
                cardCallback9 = mCardCallback9;
                if (cardCallback9 == null) {
                    cardCallback9 = new MainActivityClickListener(8);
                    mCardCallback9 = cardCallback9;
                }
                cardCallback9.activity = activityVal;
                // The title is hidden while an activity is bound.
                titleVisibility = 8;
            }
        }

        // This section runs on a full rebind or a new handler. The same activity, even when null,
        // is also handed to the details, list and actions includes.
        if ((dirtyFlags & 0x600L) != 0) {

            // titleText always gets null text; only its visibility depends on the activity.
            TextViewUtils.setTextIfChanged(titleText, null);
            titleText.setVisibility(titleVisibility);
            firstCard.setOnClickListener(cardCallback8);
            secondCard.setOnClickListener(cardCallback2);
            primaryButton.setOnClickListener(cardCallback1);
            includeDetails.setItem(activityVal);
            thirdCard.setOnClickListener(cardCallback5);
            secondaryButton.setOnClickListener(cardCallback3);
            fourthCard.setOnClickListener(cardCallback4);
            fifthCard.setOnClickListener(cardCallback6);
            sixthCard.setOnClickListener(cardCallback7);
            seventhCard.setOnClickListener(cardCallback9);
            includeList.setActivity(activityVal);
            includeActions.setItem(activityVal);
        }
        // Icons depend on no variable, so they are drawn only on a full rebind. Each image icon is
        // tinted with the color list read from the text view beside it at that moment, so later
        // text color changes are not carried over until the next invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            ColorStateList firstCardIconGetIc = firstCardText.getTextColors();
            CompoundDrawableHelper.setImageIcon(firstCardIcon, Colors.FIRST_CARD, ViewUtils.getDimension(firstCardIcon, R.dimen.icon_size_extras), firstCardIconGetIc);
            ColorStateList secondGetIc = secondText.getTextColors();
            CompoundDrawableHelper.setImageIcon(secondIcon, Colors.SECOND_CARD, ViewUtils.getDimension(secondIcon, R.dimen.icon_size_extras), secondGetIc);
            CompoundDrawableHelper.setButtonIcon(primaryButton, Icons.PRIMARY_ACTION, null);
            ColorStateList thirdIconGetIc = thirdText.getTextColors();
            CompoundDrawableHelper.setImageIcon(thirdIcon, Colors.THIRD_CARD, ViewUtils.getDimension(thirdIcon, R.dimen.icon_size_extras), thirdIconGetIc);
            CompoundDrawableHelper.setButtonIcon(secondaryButton, Icons.SECONDARY_ACTION, null);
            ColorStateList fourthIconGetIc = fourthText.getTextColors();
            CompoundDrawableHelper.setImageIcon(fourthIcon, Colors.FOURTH_CARD, ViewUtils.getDimension(fourthIcon, R.dimen.icon_size_extras), fourthIconGetIc);
            ColorStateList fifthIconGetIc = fifthText.getTextColors();
            CompoundDrawableHelper.setImageIcon(fifthIcon, Colors.FIFTH_CARD, ViewUtils.getDimension(fifthIcon, R.dimen.icon_size_extras), fifthIconGetIc);
            ColorStateList sixthIconGetIc = sixthText.getTextColors();
            CompoundDrawableHelper.setImageIcon(sixthIcon, Colors.SIXTH_CARD, ViewUtils.getDimension(sixthIcon, R.dimen.icon_size_extras), sixthIconGetIc);
            ColorStateList seventhIconGetIc = seventhText.getTextColors();
            CompoundDrawableHelper.setImageIcon(seventhIcon, Colors.SEVENTH_CARD, ViewUtils.getDimension(seventhIcon, R.dimen.icon_size_extras), seventhIconGetIc);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            TextViewUtils.setTextIfChanged(firstCardSubtitle, locationName);
        }
        // The includes run after this binding's own views, and each one executes only if it
        // reports pending bindings.
        executeBindingsOn(includeFooter);
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeDetails);
        executeBindingsOn(includeSection);
        executeBindingsOn(includeStatus);
        executeBindingsOn(includeActions);
        executeBindingsOn(includeList);
        executeBindingsOn(includeBadge);
    }

    /**
     * This binding's own flags are checked first, then each include in turn, returning at the
     * first with pending work. The result is false only when all nine are idle.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeFooter.hasPendingBindings()) {
            return true;
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (includeDetails.hasPendingBindings()) {
            return true;
        }
        if (includeSection.hasPendingBindings()) {
            return true;
        }
        if (includeStatus.hasPendingBindings()) {
            return true;
        }
        if (includeActions.hasPendingBindings()) {
            return true;
        }
        if (includeList.hasPendingBindings()) {
            return true;
        }
        if (includeBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // A full rebind replaces the pending flags rather than adding to them. It is
                // pushed down to every include before requestRebind() is called.
                mDirtyFlags = 0x400L;
        }
        includeFooter.invalidateAll();
        includeHeader.invalidateAll();
        includeDetails.invalidateAll();
        includeSection.invalidateAll();
        includeStatus.invalidateAll();
        includeActions.invalidateAll();
        includeList.invalidateAll();
        includeBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field sets one low bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10, 5→0x20, 6→0x40,
        // 7→0x80, and any fieldId other than 0 is ignored. E() only tests 0x400, 0x500 and 0x600,
        // so these bits alone only make hasPendingBindings() report pending.
        switch (localFieldId) {
            // Local field 7 is handled inline. The others go to helpers that follow the same rule.
            case 7 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                break;
            case 5 :
                return onChangeViewModelError(fieldId);
            case 6 :
                return onChangeViewModelProgress(fieldId);
            case 3 :
                return onChangeIncludeDetails(fieldId);
            case 1 :
                return onChangeBottomSheetHeader(fieldId);
            case 2 :
                return onChangeBottomSheetToolbar(fieldId);
            case 4 :
                return onChangeIncludeFooter(fieldId);
            case 0 :
                return onChangeInCards(fieldId);
        }
        return false;
    }
    /**
     * Like its sibling helpers, this one counts only fieldId 0 and returns false for any other id,
     * leaving the flags untouched.
     */
    public final boolean onChangeIncludeDetails(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeFooter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomSheetHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each include gets the same owner, so LiveData observed inside the includes follows the same
     * lifecycle as this binding.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeFooter.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeDetails.setLifecycleOwner(lifecycleOwner);
        includeSection.setLifecycleOwner(lifecycleOwner);
        includeStatus.setLifecycleOwner(lifecycleOwner);
        includeActions.setLifecycleOwner(lifecycleOwner);
        includeList.setLifecycleOwner(lifecycleOwner);
        includeBadge.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 0x100 is tested only by the 0x500 section, so a new view model updates the first card's
     * subtitle and nothing else.
     */
    @Override
    public final void setViewModel(CustomerLocation ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }
    public final boolean onChangeViewModelProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomSheetToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInCards(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 29, the id setViewModel also announces, is accepted. The handler can be set
     * only through setHandler, and any other id returns false with no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((CustomerLocation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x200 drives the 0x600 section: every card listener, the title's visibility and the three
     * includes that receive the activity.
     */
    @Override
    public final void setHandler(MainActivity handler) {
        this.activity = handler;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
