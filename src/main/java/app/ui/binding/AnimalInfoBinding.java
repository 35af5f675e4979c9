/*
 * Binds a card that summarises one litter's filter rules and its colour group. The card holds a
 * title, a count, an optional residual-quantity line and nine label/value rows, each shown only
 * when its rule is set. The constructor maps 22 tagged views and forces a first pass.
 * executeBindings then reads the LitterSummaryViewModel, observes its litterState LiveData and the
 * colour group's changeTracker, and writes only the views whose dirty bits are set. onFieldChange
 * and onStatusChanged turn LiveData changes into those bits, which are shared state read and
 * written under the object's lock.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.lifecycle.LiveData;

import app.activity.ActivityModel;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.pigs.LitterSummaryViewModel;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupRules;

import app.pig2.DatabaseTables;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import androidx.databinding.ViewDataBinding;
import kotlin.collections.CollectionsKt;

public final class AnimalInfoBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Pending-change bits: 1 means litterState changed, 2 means changeTracker changed, and 8 means
     * a full refresh from invalidateAll; bit 4 counts toward the 0xc and 0xd masks alongside 8,
     * while 0x10 and 0x20 only ever live in the local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final TextView titleView;
    public final MaterialCardView cardView;
    public final TextView countView;
    public final TextView firstLine;
    public final TextView firstValue;
    public final TextView secondLine;
    public final TextView secondValue;
    public final TextView thirdLine;
    public final TextView thirdValue;
    public final TextView fourthLine;
    public final TextView fourthValue;
    public final TextView fifthLine;
    public final TextView fifthValue;
    public final TextView sixthLine;
    public final TextView sixthValue;
    public final TextView seventhLine;
    public final TextView seventhValue;
    public final TextView eighthLine;
    public final TextView eighthValue;
    public final TextView ninthLine;
    public final TextView ninthValue;
    public final TextView quantityView;
    /**
     * Read once per pass; when it is null every rule row is hidden and cleared, the card colours
     * fall back to 0 and the title to null.
     */
    public LitterSummaryViewModel viewModel;

    public AnimalInfoBinding(View view) {
        // 22 is the number of tagged views in the layout; the array is indexed by tag number, and
        // the private constructor depends on that order.
        this(view, ViewDataBinding.mapBindings(null, view, 22, null, null));
    }

    /**
     * Card root; its Context supplies the strings, ranges and colours resolved during binding.
     */
    public final View root;

    private AnimalInfoBinding(View view, Object[] bindings) {
        // Two observed-field slots: slot 0 for litterState and slot 1 for the colour group's
        // changeTracker.
        super(null, view, 2);
        this.root = view;
        this.titleView = (TextView) bindings[1];
        this.cardView = (MaterialCardView) bindings[0];
        this.countView = (TextView) bindings[2];
        // Rows are not in tag order (sixth sits at tags 3 and 4, first at 5 and 6), so each index
        // must stay matched to its field if the layout changes.
        this.firstLine = (TextView) bindings[5];
        this.firstValue = (TextView) bindings[6];
        this.secondLine = (TextView) bindings[11];
        this.secondValue = (TextView) bindings[12];
        this.thirdLine = (TextView) bindings[17];
        this.thirdValue = (TextView) bindings[18];
        this.fourthLine = (TextView) bindings[7];
        this.fourthValue = (TextView) bindings[8];
        this.fifthLine = (TextView) bindings[19];
        this.fifthValue = (TextView) bindings[20];
        this.sixthLine = (TextView) bindings[3];
        this.sixthValue = (TextView) bindings[4];
        this.seventhLine = (TextView) bindings[15];
        this.seventhValue = (TextView) bindings[16];
        this.eighthLine = (TextView) bindings[13];
        this.eighthValue = (TextView) bindings[14];
        this.ninthLine = (TextView) bindings[9];
        this.ninthValue = (TextView) bindings[10];
        // Marks everything dirty until invalidateAll below narrows it to bit 8 and schedules the
        // first pass.
        this.dirtyFlags = -1L;
        // Clearing the binding tags that mapBindings used to find each view; the remaining views
        // follow the same step.
        this.titleView.setTag(null);
        this.quantityView = (TextView) bindings[21];
        this.quantityView.setTag(null);
        this.cardView.setTag(null);
        this.countView.setTag(null);
        this.firstLine.setTag(null);
        this.firstValue.setTag(null);
        this.secondLine.setTag(null);
        this.secondValue.setTag(null);
        this.thirdLine.setTag(null);
        this.thirdValue.setTag(null);
        this.fourthLine.setTag(null);
        this.fourthValue.setTag(null);
        this.fifthLine.setTag(null);
        this.fifthValue.setTag(null);
        this.sixthLine.setTag(null);
        this.sixthValue.setTag(null);
        this.seventhLine.setTag(null);
        this.seventhValue.setTag(null);
        this.eighthLine.setTag(null);
        this.eighthValue.setTag(null);
        this.ninthLine.setTag(null);
        this.ninthValue.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copy and clear under the lock, so a change reported while this method runs sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LitterSummaryViewModel viewModel = this.viewModel;
        // Any of the low four bits means something must be recomputed; 0 skips every computation
        // and, below, every view write.
        long dirty = flags & 0xfL;
        boolean hasSeventh;
        boolean hasEighth;
        int backgroundColor;
        boolean isResidual;
        Integer count;
        boolean hasSexes;
        String pigGroupNames;
        String firstText;
        String fourthText;
        boolean hasFirst;
        String sexText;
        boolean hasPigGroups;
        String breedNames;
        int textColor;
        boolean hasBreeds;
        Boolean hasFourth;
        boolean hasNinth;
        String secondText;
        CharSequence displayName;
        boolean hasSecond;
        String ninthText;
        String eighthText;
        String seventhText;
        if (dirty != 0L) {
            // Rule rows depend only on a new view model or a full refresh (bits 4 and 8), never on
            // a LiveData change alone; every value is re-read from getLitter(), and null rules
            // give null text and false flags.
            if ((flags & 0xcL) != 0L && viewModel != null) {
                Context context = this.root.getContext();
                PigColorGroupRules rules = viewModel.getLitter();
                List sexes;
                if (rules != null) {
                    sexes = rules.sex;
                } else {
                    sexes = null;
                }
                // Female is always listed before male whatever the list order: a list of male then
                // female yields the female string, a comma and a space, then the male string.
                if (sexes != null && !sexes.isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    if (sexes.contains("female")) {
                        String string = context.getString(2131887069);
                        list.add(string);
                    }
                    if (sexes.contains("male")) {
                        String string = context.getString(2131887301);
                        list.add(string);
                    }
                    // A limit of -1 means no truncation, so the "..." marker is never appended.
                    sexText = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
                } else {
                    sexText = null;
                }
                rules = viewModel.getLitter();
                // The row shows when either bound is set; formatRange then receives the unset
                // bound as null.
                hasFirst = rules != null && (rules.minAge != null || rules.maxAge != null);
                rules = viewModel.getLitter();
                Collection groups;
                if (rules != null && (groups = rules.pigGroups) != null && !groups.isEmpty()) {
                    hasPigGroups = true;
                } else {
                    hasPigGroups = false;
                }
                rules = viewModel.getLitter();
                hasSecond = rules != null && (rules.minBirthWeight != null || rules.maxBirthWeight != null);
                context = this.root.getContext();
                rules = viewModel.getLitter();
                ninthText = rules != null
                        ? LitterSummaryViewModel.formatRangeText(context, rules.minDailyGain, rules.maxDailyGain) : null;
                rules = viewModel.getLitter();
                List breedIds;
                // Names come from the breeds table's name column for the given ids, joined with a
                // comma and a space; whether the row shows still depends on hasBreeds below, which
                // needs a non-empty list.
                if (rules != null && (breedIds = rules.breeds) != null) {
                    QueryBuilder breeds = DatabaseTables.BREEDS;
                    SqlFilter filter = new SqlFilter("breeds", "_id");
                    filter.inValues(breedIds);
                    breedNames = String.join(", ", breeds.having(new SqlFilter[]{filter}).getColumn("name"));
                } else {
                    breedNames = null;
                }
                context = this.root.getContext();
                rules = viewModel.getLitter();
                firstText = rules != null
                        ? LitterSummaryViewModel.formatRange(context, rules.minAge, rules.maxAge) : null;
                context = this.root.getContext();
                rules = viewModel.getLitter();
                secondText = rules != null
                        ? LitterSummaryViewModel.formatRangeText(context, rules.minBirthWeight, rules.maxBirthWeight) : null;
                context = this.root.getContext();
                rules = viewModel.getLitter();
                eighthText = rules != null
                        ? LitterSummaryViewModel.formatRangeText(context, rules.minWeaningWeight, rules.maxWeaningWeight) : null;
                rules = viewModel.getLitter();
                hasNinth = rules != null && (rules.minDailyGain != null || rules.maxDailyGain != null);
                context = this.root.getContext();
                rules = viewModel.getLitter();
                fourthText = rules != null
                        ? LitterSummaryViewModel.formatRangeText(context, rules.minCurrentWeight, rules.maxCurrentWeight) : null;
                rules = viewModel.getLitter();
                hasSeventh = rules != null && (rules.minWeaningAge != null || rules.maxWeaningAge != null);
                context = this.root.getContext();
                rules = viewModel.getLitter();
                if (rules != null) {
                    seventhText = LitterSummaryViewModel.formatRange(context, rules.minWeaningAge, rules.maxWeaningAge);
                } else {
                    seventhText = null;
                }
                rules = viewModel.getLitter();
                if (rules != null && (rules.minWeaningWeight != null || rules.maxWeaningWeight != null)) {
                    hasEighth = true;
                } else {
                    hasEighth = false;
                }
                rules = viewModel.getLitter();
                List groupIds;
                // Same lookup as breeds, against the PigGroups table; visibility comes from
                // hasPigGroups above.
                if (rules != null && (groupIds = rules.pigGroups) != null) {
                    QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
                    SqlFilter filter = new SqlFilter("PigGroups", "_id");
                    filter.inValues(groupIds);
                    pigGroupNames = String.join(", ", pigGroups.having(new SqlFilter[]{filter}).getColumn("name"));
                } else {
                    pigGroupNames = null;
                }
                rules = viewModel.getLitter();
                // Boxed unlike the other flags: it is null when there are no rules, which is also
                // its fallback in both empty branches.
                hasFourth = rules != null ? Boolean.valueOf(rules.minCurrentWeight != null || rules.maxCurrentWeight != null) : null;
                rules = viewModel.getLitter();
                Collection sexList;
                if (rules != null && (sexList = rules.sex) != null && !sexList.isEmpty()) {
                    hasSexes = true;
                } else {
                    hasSexes = false;
                }
                rules = viewModel.getLitter();
                Collection breedList;
                if (rules != null && (breedList = rules.breeds) != null && !breedList.isEmpty()) {
                    hasBreeds = true;
                } else {
                    hasBreeds = false;
                }
            } else {
                eighthText = null;
                pigGroupNames = null;
                hasFourth = null;
                hasSexes = false;
                hasBreeds = false;
                firstText = null;
                sexText = null;
                hasFirst = false;
                hasPigGroups = false;
                hasSecond = false;
                ninthText = null;
                secondText = null;
                hasNinth = false;
                breedNames = null;
                fourthText = null;
                hasSeventh = false;
                seventhText = null;
                hasEighth = false;
            }
            LiveData state;
            if (viewModel != null) {
                state = viewModel.litterState;
            } else {
                state = null;
            }
            // Registering slot 0 makes later litterState changes reach onFieldChange with id 0 and
            // set bit 1; passing null drops any earlier registration when the view model is gone.
            this.updateLiveDataRegistration(0, state);
            PigColorGroup colorGroup;
            if (state != null) {
                colorGroup = (PigColorGroup) state.getValue();
            } else {
                colorGroup = null;
            }
            // Title and colours use mask 0xd: a colour-group change, a new view model or a full
            // refresh. Without a group they become 0 and null.
            if ((flags & 0xdL) != 0L && colorGroup != null) {
                backgroundColor = colorGroup.getBackgroundColor(this.root.getContext());
                displayName = colorGroup.getDisplayName(this.root.getContext());
                textColor = colorGroup.getTextColor(this.root.getContext());
            } else {
                textColor = 0;
                backgroundColor = 0;
                displayName = null;
            }
            LiveData countData;
            if (colorGroup != null) {
                // The group's changeTracker supplies the count, and residual decides whether the
                // quantity line is shown.
                countData = colorGroup.changeTracker;
                isResidual = colorGroup.residual;
            } else {
                countData = null;
                isResidual = false;
            }
            // Slot 1 follows the current group's tracker, so a count change sets bit 2 without
            // recomputing colours or rules.
            this.updateLiveDataRegistration(1, countData);
            // 0x20 marks that the quantity text has to be built, 0x10 that it stays empty
            if (dirty != 0L) {
                // These bits go into the local copy only; they steer this pass and are never
                // stored back into dirtyFlags.
                if (isResidual) {
                    flags |= 0x20L;
                } else {
                    flags |= 0x10L;
                }
            }
            if (countData != null) {
                count = (Integer) countData.getValue();
            } else {
                count = null;
            }
        } else {
            count = null;
            textColor = 0;
            eighthText = null;
            pigGroupNames = null;
            hasFourth = null;
            breedNames = null;
            backgroundColor = 0;
            fourthText = null;
            firstText = null;
            sexText = null;
            seventhText = null;
            displayName = null;
            hasSecond = false;
            ninthText = null;
            secondText = null;
            hasNinth = false;
            hasSexes = false;
            hasBreeds = false;
            hasFirst = false;
            hasSeventh = false;
            hasPigGroups = false;
            hasEighth = false;
            isResidual = false;
        }
        String quantityString;
        if ((flags & 0x20L) != 0L) {
            // The count is both the plural quantity and the format argument: with count 3, the
            // plural form for 3 is chosen and 3 is filled in.
            quantityString = this.quantityView.getResources().getQuantityString(2131755157, count.intValue(), count);
        } else {
            quantityString = null;
        }
        long dirtyAll = flags & 0xfL;
        // A non-residual group always ends with null quantity text, matching the hidden quantity
        // view set below.
        if (dirtyAll == 0L || !isResidual) {
            quantityString = null;
        }
        // The card stroke takes the group's text colour, and the fill takes its background colour.
        if ((flags & 0xdL) != 0L) {
            TextViewUtils.setText(this.titleView, displayName);
            VisibilityBindingAdapter.setVisible(this.quantityView, isResidual);
            this.cardView.setCardBackgroundColor(backgroundColor);
            this.cardView.setStrokeColor(textColor);
        }
        // Any dirty bit, including a count-only change (bit 2), rewrites the quantity line and the
        // count.
        if (dirtyAll != 0L) {
            TextViewUtils.setText(this.quantityView, quantityString);
            TextViewBindings.setNumberText(this.countView, count);
        }
        // The counter icon never changes, so only a full refresh (bit 8) sets it.
        if ((flags & 8L) != 0L) {
            CompoundDrawableHelper.setStartIcon(this.countView, Icons.counter, null, null);
        }
        // Each row's label and value share one flag, so a row without a rule disappears as a
        // whole.
        if ((flags & 0xcL) != 0L) {
            VisibilityBindingAdapter.setVisible(this.firstLine, hasFirst);
            TextViewUtils.setText(this.firstValue, firstText);
            VisibilityBindingAdapter.setVisible(this.firstValue, hasFirst);
            VisibilityBindingAdapter.setVisible(this.secondLine, hasSecond);
            TextViewUtils.setText(this.secondValue, secondText);
            VisibilityBindingAdapter.setVisible(this.secondValue, hasSecond);
            VisibilityBindingAdapter.setVisible(this.thirdLine, hasBreeds);
            TextViewUtils.setText(this.thirdValue, breedNames);
            VisibilityBindingAdapter.setVisible(this.thirdValue, hasBreeds);
            VisibilityBindingAdapter.setVisible(this.fourthLine, hasFourth);
            TextViewUtils.setText(this.fourthValue, fourthText);
            VisibilityBindingAdapter.setVisible(this.fourthValue, hasFourth);
            VisibilityBindingAdapter.setVisible(this.fifthLine, hasPigGroups);
            TextViewUtils.setText(this.fifthValue, pigGroupNames);
            VisibilityBindingAdapter.setVisible(this.fifthValue, hasPigGroups);
            VisibilityBindingAdapter.setVisible(this.sixthLine, hasSexes);
            TextViewUtils.setText(this.sixthValue, sexText);
            VisibilityBindingAdapter.setVisible(this.sixthValue, hasSexes);
            VisibilityBindingAdapter.setVisible(this.seventhLine, hasSeventh);
            TextViewUtils.setText(this.seventhValue, seventhText);
            VisibilityBindingAdapter.setVisible(this.seventhValue, hasSeventh);
            VisibilityBindingAdapter.setVisible(this.eighthLine, hasEighth);
            TextViewUtils.setText(this.eighthValue, eighthText);
            VisibilityBindingAdapter.setVisible(this.eighthValue, hasEighth);
            VisibilityBindingAdapter.setVisible(this.ninthLine, hasNinth);
            TextViewUtils.setText(this.ninthValue, ninthText);
            VisibilityBindingAdapter.setVisible(this.ninthValue, hasNinth);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, meaning a rebind is still owed.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 8 alone falls inside every mask executeBindings
            // tests (0xf, 0xd, 0xc and 8), so the whole card is redrawn.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is litterState and goes to onStatusChanged; slot 1 sets bit 2 on field id 0. Any
        // other slot or id returns false, so no rebind is scheduled.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ActivityModel activityModel = (ActivityModel) object;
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
        return this.onStatusChanged(fieldId);
    }

    /**
     * Field id 0 reports a change of the whole LiveData value; it sets bit 1, and the returned
     * true makes the colour block run again.
     */
    public final boolean onStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
