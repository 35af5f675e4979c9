/*
 * Binds a farrowing-finished screen layout to four view models and a fragment, and forwards the
 * fragment and the event model into an included partial_scan_pig_small binding. Each setter, and
 * each change reported for a registered LiveData or observable, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the flags, reads only the sources whose bit or the
 * full-bind bit is set, and writes the results into the views. Registration ids 0 to 12 map to
 * flag bits 1 << id in onFieldChange. The constructor must call invalidateAll last, so that the
 * first pass attaches the click listener and sets the static labels.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ItemClickCallback;
import app.ui.callback.ClickDispatcher;
import app.databinding.text.CheckedBindingAdapter;
import app.db.QueryBuilder;
import app.icons2.ExtraIcons;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.CycleSumViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.StatsViewModel;
import app.ui.holder.DismissableListener;
import app.farm.util.JsonHelpers;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import eu.renrinex.android.fragment.FarrowingFinishedFragment;

import java.util.ArrayList;
import java.util.Date;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Flag layout: bits 0x1 to 0x1000 are the thirteen registered sources, 0x2000 eventModel, 0x4000
 * sowModel, 0x8000 pigModel, 0x10000 litterModel, 0x20000 fragment and 0x40000 full bind. Every
 * mask that executeBindings tests includes 0x40000, so a full bind enables every block.
 */
public final class FarrowingFinishedBinding2 extends FarrowingFinishedBinding implements ItemClickCallback {

    /**
     * The 32 here must equal the count given to ViewDataBinding.N in the constructor, because the
     * constructor reads bindings[0] through bindings[31].
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(32);
    /**
     * Maps view ids to binding slots 27 to 31, so mapBindings can place views that are found by
     * id. Only slots 29 and 31 are handed to the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the layout at slot 6 includes partial_scan_pig_small, whose binding
        // mapBindings stores at slot 26. The constructor reads it from there as
        // partialScanPigSmall.
        includes.setIncludes(6, new String[]{"partial_scan_pig_small"}, new int[]{26}, new int[]{R.layout.partial_scan_pig_small});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297145, 27);
        sViewsWithIds.put(2131297144, 28);
        sViewsWithIds.put(2131297161, 29);
        sViewsWithIds.put(2131297160, 30);
        sViewsWithIds.put(2131298558, 31);
    }

    /**
     * Every bit starts set, and invalidateAll() in the constructor then replaces the value with 0x40000. It is
     * read and written only under this instance's lock.
     */
    public long mDirtyFlags = -1L;
    /**
     * The included binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings here all call through to it, so its state follows this binding's.
     */
    public final ActionRowBinding3 partialScanPigSmall;
    /**
     * Attached to rootCard during the full-bind pass. It is constructed with this binding as its
     * ItemClickCallback, and onItemClick toggles pigModel.requestState.
     */
    public final ClickDispatcher mCallback1;

    public FarrowingFinishedBinding2(View root) {
        // mapBindings walks root once and fills a 32-slot array with the views and the included
        // binding, which the private constructor then hands out to fields.
        this(root, ViewDataBinding.mapBindings(null, root, 32, includes, sViewsWithIds));
    }

    private FarrowingFinishedBinding2(View root, Object[] bindings) {
        // Each slot is cast to the type that the superclass field expects. A layout whose view at
        // a slot has another type fails here with ClassCastException.
        super(null, root, (CardView) bindings[2], (MaterialCheckBox) bindings[3],
                (MaterialCardView) bindings[4], (TextView) bindings[29], (ImageView) bindings[5],
                (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[22],
                (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[21],
                (MaterialCardView) bindings[6], (TextView) bindings[1], (ScrollView) bindings[0],
                (TextView) bindings[10], (TextView) bindings[11], (MaterialCardView) bindings[31],
                (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[15],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[24], (MaterialCardView) bindings[16],
                (BarChart) bindings[25], (TextView) bindings[17]);

        // Each bound view's tag is reset after mapBindings has used it to locate the view.
        // setRootTag then records this binding on root.
        this.rootCard.setTag(null);
        this.selectCheckBox.setTag(null);
        this.headerCard.setTag(null);
        this.photoImage.setTag(null);
        this.earTagText.setTag(null);
        this.weightText.setTag(null);
        this.birthText.setTag(null);
        this.parityText.setTag(null);
        this.statusText.setTag(null);
        this.notesText.setTag(null);

        this.partialScanPigSmall = (ActionRowBinding3) bindings[26];
        // setContainedBinding makes the included binding route its rebind requests through this
        // binding.
        if (this.partialScanPigSmall != null) {
            setContainedBinding(this.partialScanPigSmall);
        }

        this.detailCard.setTag(null);
        this.ageText.setTag(null);
        this.scrollContainer.setTag(null);
        this.sireText.setTag(null);
        this.damText.setTag(null);
        this.litterSizeText.setTag(null);
        this.bornAliveText.setTag(null);
        this.stillbornText.setTag(null);
        this.mummifiedText.setTag(null);
        this.weanedText.setTag(null);
        this.averageWeightText.setTag(null);
        this.totalWeightText.setTag(null);
        this.notesValueText.setTag(null);
        this.chartCard.setTag(null);
        this.weightChart.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(1, 0, this);
        // This must follow the mCallback1 assignment. invalidateAll() sets the full-bind bit, and the pass for
        // that bit attaches mCallback1 to rootCard.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and causes another pass, rather than being
        // cleared by this one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Model fields are copied to locals, so the whole pass uses one reference per model even
        // if a setter replaces a field meanwhile.
        DeviceSyncViewModel eventModel = this.eventModel;
        StatsViewModel sowModel = this.sowModel;
        BirthRegistrationViewModel pigModel = this.pigModel;
        CycleSumViewModel litterModel = this.litterModel;
        FarrowingFinishedFragment fragment = this.fragment;
        Integer weight;
        Pig pig;
        Pig startPig;
        boolean hasLitters;
        boolean singleLitter;
        ArrayList history;
        Integer days;
        Integer count;
        Integer litterCount;
        // 0x4cad9 is the union of the full-bind bit, the sowModel and pigModel setter bits, and
        // the change bits of the seven sowModel sources (ids 0, 3, 4, 6, 7, 9 and 11). The
        // pigModel bit is included only because the weight mask 0x4c001 contains it.
        if ((dirtyFlags & 0x4cad9L) != 0L) {
            // Weight is re-read on a full bind, a new sowModel, a new pigModel or a weight change.
            // For example, setPigModel alone (0x8000) refreshes both weight and ageDays, so
            // weightText always gets a matching pair.
            if ((dirtyFlags & 0x4c001L) != 0L) {
                androidx.lifecycle.LiveData weightLiveData;
                if (sowModel != null) {
                    weightLiveData = sowModel.weightLiveData;
                } else {
                    weightLiveData = null;
                }
                // Observes the LiveData under id 0. This replaces the earlier registration for
                // that id, or drops it when the LiveData is null. A later value change reaches
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, weightLiveData);
                if (weightLiveData != null) {
                    weight = (Integer) weightLiveData.getValue();
                } else {
                    weight = null;
                }
            } else {
                weight = null;
            }
            if ((dirtyFlags & 0x44208L) != 0L) {
                androidx.lifecycle.LiveData countLiveData;
                androidx.lifecycle.LiveData litterCountLiveData;
                if (sowModel != null) {
                    countLiveData = sowModel.countLiveData;
                    litterCountLiveData = sowModel.litterCountLiveData;
                } else {
                    countLiveData = null;
                    litterCountLiveData = null;
                }
                updateLiveDataRegistration(3, countLiveData);
                updateLiveDataRegistration(9, litterCountLiveData);
                if (countLiveData != null) {
                    count = (Integer) countLiveData.getValue();
                } else {
                    count = null;
                }
                if (litterCountLiveData != null) {
                    litterCount = (Integer) litterCountLiveData.getValue();
                } else {
                    litterCount = null;
                }
                // The derived booleans depend only on the full bind, sowModel and litterCount
                // (0x44200). When only a count change (bit 8) is set, they stay false here, but
                // the views that use them are written only under the same 0x44200 mask.
                if ((dirtyFlags & 0x44200L) != 0L) {
                    // For litters from ViewDataBinding.R, 0 gives hasLitters false and singleLitter true. 1
                    // makes both true. 3 gives hasLitters true and singleLitter false.
                    int litters = ViewDataBinding.safeUnbox(litterCount);
                    // A null litterCount unboxes to 0. An empty LiveData therefore leaves
                    // singleLitter true and chartCard not clickable.
                    hasLitters = litters >= 1;
                    singleLitter = litters <= 1;
                } else {
                    singleLitter = false;
                    hasLitters = false;
                }
            } else {
                count = null;
                litterCount = null;
                singleLitter = false;
                hasLitters = false;
            }
            // The current pig is re-read on a full bind, a new sowModel or its own change (0x10).
            if ((dirtyFlags & 0x44010L) != 0L) {
                androidx.lifecycle.LiveData pigLiveData;
                if (sowModel != null) {
                    pigLiveData = sowModel.pigLiveData;
                } else {
                    pigLiveData = null;
                }
                updateLiveDataRegistration(4, pigLiveData);
                if (pigLiveData != null) {
                    pig = (Pig) pigLiveData.getValue();
                } else {
                    pig = null;
                }
            } else {
                pig = null;
            }
            // History and days are read together (0x440c0 covers ids 6 and 7) because the chart
            // takes both. A change in either one re-reads both.
            if ((dirtyFlags & 0x440c0L) != 0L) {
                androidx.lifecycle.LiveData historyLiveData;
                androidx.lifecycle.LiveData daysLiveData;
                if (sowModel != null) {
                    historyLiveData = sowModel.historyLiveData;
                    daysLiveData = sowModel.daysLiveData;
                } else {
                    daysLiveData = null;
                    historyLiveData = null;
                }
                updateLiveDataRegistration(6, historyLiveData);
                updateLiveDataRegistration(7, daysLiveData);
                if (historyLiveData != null) {
                    history = (ArrayList) historyLiveData.getValue();
                } else {
                    history = null;
                }
                if (daysLiveData != null) {
                    days = (Integer) daysLiveData.getValue();
                } else {
                    days = null;
                }
            } else {
                history = null;
                days = null;
            }
            // startPig has its own bit 0x800, so a change to it refreshes only parityText.
            if ((dirtyFlags & 0x44800L) != 0L) {
                androidx.lifecycle.LiveData startPigLiveData;
                if (sowModel != null) {
                    startPigLiveData = sowModel.startPigLiveData;
                } else {
                    startPigLiveData = null;
                }
                updateLiveDataRegistration(11, startPigLiveData);
                if (startPigLiveData != null) {
                    startPig = (Pig) startPigLiveData.getValue();
                } else {
                    startPig = null;
                }
            } else {
                startPig = null;
            }
        } else {
            history = null;
            pig = null;
            startPig = null;
            weight = null;
            count = null;
            days = null;
            litterCount = null;
            singleLitter = false;
            hasLitters = false;
        }
        boolean queryExists;
        boolean requested;
        Integer ageDays;
        // 0x4c003 gates the pigModel reads: full bind, pigModel, sowModel, requestState (id 1) and
        // weight (id 0). The sowModel and weight bits are there only for the age computation.
        if ((dirtyFlags & 0x4c003L) != 0L) {
            // queryExists is recomputed only on a full bind or a new pigModel. The query is not
            // registered, so a later change in its result reaches headerCard only when one of
            // those bits is set.
            if ((dirtyFlags & 0x48000L) != 0L) {
                QueryBuilder pigQuery;
                if (pigModel != null) {
                    pigQuery = pigModel.getPigQuery();
                } else {
                    pigQuery = null;
                }
                if (pigQuery != null) {
                    queryExists = pigQuery.exists();
                } else {
                    queryExists = false;
                }
            } else {
                queryExists = false;
            }
            if ((dirtyFlags & 0x48002L) != 0L) {
                ObservableBoolean requestState;
                if (pigModel != null) {
                    requestState = pigModel.requestState;
                } else {
                    requestState = null;
                }
                // requestState is an ObservableBoolean, so it is registered through
                // updateRegistration rather than the LiveData variant. Its changes arrive as id 1,
                // which sets bit 2.
                updateRegistration(1, requestState);
                if (requestState != null) {
                    requested = requestState.get();
                } else {
                    requested = false;
                }
            } else {
                requested = false;
            }
            // Age is computed under the weight mask because weightText shows weight and age
            // together. birthDate is not registered and the current time is read at bind time, so
            // the age changes only when a pass runs for one of these bits. A null pigModel or null
            // birthDate gives a null age.
            if ((dirtyFlags & 0x4c001L) != 0L && pigModel != null) {
                Date birthDate = (Date) pigModel.birthDate.getValue();
                if (birthDate != null) {
                    ageDays = JsonHelpers.daysBetween(birthDate, new Date());
                } else {
                    ageDays = null;
                }
            } else {
                ageDays = null;
            }
        } else {
            requested = false;
            ageDays = null;
            queryExists = false;
        }
        Integer aliveCount;
        boolean aliveMissing;
        Integer weaned;
        Integer mummified;
        Integer stillborn;
        Integer total;
        // 0x51524 gates the litterModel reads: full bind, the litterModel setter bit and the
        // change bits of ids 2, 5, 8, 10 and 12.
        if ((dirtyFlags & 0x51524L) != 0L) {
            if ((dirtyFlags & 0x50404L) != 0L) {
                androidx.lifecycle.LiveData stillbornLiveData;
                if (litterModel != null) {
                    stillbornLiveData = litterModel.stillbornLiveData;
                } else {
                    stillbornLiveData = null;
                }
                updateLiveDataRegistration(2, stillbornLiveData);
                if (stillbornLiveData != null) {
                    stillborn = (Integer) stillbornLiveData.getValue();
                } else {
                    stillborn = null;
                }
            } else {
                stillborn = null;
            }
            if ((dirtyFlags & 0x50020L) != 0L) {
                androidx.lifecycle.LiveData aliveLiveData;
                if (litterModel != null) {
                    aliveLiveData = litterModel.aliveLiveData;
                } else {
                    aliveLiveData = null;
                }
                updateLiveDataRegistration(5, aliveLiveData);
                if (aliveLiveData != null) {
                    aliveCount = (Integer) aliveLiveData.getValue();
                } else {
                    aliveCount = null;
                }
                // aliveMissing is true when litterModel, its LiveData or the value is null, so
                // that the later step substitutes 0 instead of unboxing null.
                aliveMissing = aliveCount == null;
                if ((dirtyFlags & 0x50020L) != 0L) {
                    dirtyFlags |= aliveMissing ? 0x100000L : 0x80000L;
                }
            } else {
                aliveCount = null;
                aliveMissing = false;
            }
            if ((dirtyFlags & 0x50100L) != 0L) {
                androidx.lifecycle.LiveData weanedLiveData;
                if (litterModel != null) {
                    weanedLiveData = litterModel.weanedLiveData;
                } else {
                    weanedLiveData = null;
                }
                updateLiveDataRegistration(8, weanedLiveData);
                if (weanedLiveData != null) {
                    weaned = (Integer) weanedLiveData.getValue();
                } else {
                    weaned = null;
                }
            } else {
                weaned = null;
            }
            // The total mask covers both of its readers, the stillborn percentage (0x50404) and
            // the mummified percentage (0x51400). A total change (0x400) therefore refreshes both
            // texts.
            if ((dirtyFlags & 0x51404L) != 0L) {
                androidx.lifecycle.LiveData totalLiveData;
                if (litterModel != null) {
                    totalLiveData = litterModel.totalLiveData;
                } else {
                    totalLiveData = null;
                }
                updateLiveDataRegistration(10, totalLiveData);
                if (totalLiveData != null) {
                    total = (Integer) totalLiveData.getValue();
                } else {
                    total = null;
                }
            } else {
                total = null;
            }
            if ((dirtyFlags & 0x51400L) != 0L) {
                androidx.lifecycle.LiveData mummifiedLiveData;
                if (litterModel != null) {
                    mummifiedLiveData = litterModel.mummifiedLiveData;
                } else {
                    mummifiedLiveData = null;
                }
                updateLiveDataRegistration(12, mummifiedLiveData);
                if (mummifiedLiveData != null) {
                    mummified = (Integer) mummifiedLiveData.getValue();
                } else {
                    mummified = null;
                }
            } else {
                mummified = null;
            }
        } else {
            mummified = null;
            weaned = null;
            stillborn = null;
            total = null;
            aliveCount = null;
            aliveMissing = false;
        }
        int alive;
        String damHint;
        // Example: alive 3 makes hasAlive true, puts the first hint string on damText and 3 in
        // weanedText. A null or 0 value, or any negative value, gives the second hint and, for
        // null, 0.
        if ((dirtyFlags & 0x50020L) != 0L) {
            if (aliveMissing) {
                alive = 0;
            } else {
                alive = aliveCount;
            }
            boolean hasAlive = alive > 0;
            if ((dirtyFlags & 0x50020L) != 0L) {
                dirtyFlags |= hasAlive ? 0x400000L : 0x200000L;
            }
            if (hasAlive) {
                damHint = damText.getResources().getString(2131887130);
            } else {
                damHint = damText.getResources().getString(2131887129);
            }
        } else {
            damHint = null;
            alive = 0;
        }
        // This block runs only on a full bind, after invalidateAll(), and reads no model data.
        if ((dirtyFlags & 0x40000L) != 0L) {
            rootCard.setOnClickListener(mCallback1);
            ImageView photoImage = this.photoImage;
            CompoundDrawableHelper.setImageIcon(photoImage, Icons.PHOTO, ViewUtils.getDimension(photoImage, R.dimen.message_icon_size), nameText.getTextColors());
            TextView earTagText = this.earTagText;
            StringBuilder earTagLabel = new StringBuilder();
            ViewUtils.setLabelText(this.earTagText, R.string.pig_weight_2, earTagLabel, ":", earTagText);
            TextView birthText = this.birthText;
            StringBuilder birthLabel = new StringBuilder();
            ViewUtils.setLabelText(this.birthText, R.string.pen_detail_label_text, birthLabel, ":", birthText);
            TextView statusText = this.statusText;
            StringBuilder statusLabel = new StringBuilder();
            ViewUtils.setLabelText(this.statusText, R.string.pen_detail_label_text_2, statusLabel, ":", statusText);
            // Visibility is decided from screenHeightDp at bind time. A height of 640 keeps
            // ageText visible and 800 hides it. Because this runs only on a full bind, the choice
            // is not revisited until the next invalidateAll.
            View ageView = this.ageText;
            // hidden on tall screens
            if (ageView.getResources().getConfiguration().screenHeightDp > 700) {
                ageView.setVisibility(View.GONE);
            } else {
                ageView.setVisibility(View.VISIBLE);
            }
            TextView ageText = this.ageText;
            CompoundDrawableHelper.setTextIcon(ageText, Icons.AGE, ageText.getResources().getDimension(2131165385), null);
            TextView sireText = this.sireText;
            StringBuilder sireLabel = new StringBuilder();
            ViewUtils.setLabelText(this.sireText, R.string.pig_card_text_with_suffix, sireLabel, ":", sireText);
            TextView litterSizeView = litterSizeText;
            CompoundDrawableHelper.setTextIcon(litterSizeView, ExtraIcons.LITTER_SIZE, litterSizeView.getResources().getDimension(2131165385), null);
            TextView bornAliveView = bornAliveText;
            StringBuilder bornAliveLabel = new StringBuilder();
            ViewUtils.setLabelText(bornAliveText, R.string.pig_card_text_with_suffix_3, bornAliveLabel, ":", bornAliveView);
            TextView mummifiedView = mummifiedText;
            StringBuilder mummifiedLabel = new StringBuilder();
            ViewUtils.setLabelText(mummifiedText, R.string.farrowing_finished, mummifiedLabel, ":", mummifiedView);
            TextView averageWeightView = averageWeightText;
            StringBuilder averageWeightLabel = new StringBuilder();
            ViewUtils.setLabelText(averageWeightText, R.string.pig_card_text_with_suffix_4, averageWeightLabel, ":", averageWeightView);
            TextView footerView = footerText;
            CompoundDrawableHelper.setTextIcon(footerView, ExtraIcons.FOOTER, footerView.getResources().getDimension(2131165385), null);
        }
        // selectCheckBox follows requestState. A tap on rootCard toggles that same value, which
        // sets bit 2 and makes the next pass update the box.
        if ((dirtyFlags & 0x48002L) != 0L) {
            CheckedBindingAdapter.setChecked(selectCheckBox, requested);
        }
        if ((dirtyFlags & 0x48000L) != 0L) {
            VisibilityBindingAdapter.setVisibleIf(headerCard, queryExists);
        }
        if ((dirtyFlags & 0x4c001L) != 0L) {
            TextViewBindings.setIntegerText(weightText, weight, ageDays);
        }
        // The four text rows are each handed singleLitter. chartCard accepts clicks and focus only
        // while hasLitters is true.
        if ((dirtyFlags & 0x44200L) != 0L) {
            VisibilityBindingAdapter.setVisibleWhen(this.birthText, singleLitter);
            VisibilityBindingAdapter.setVisibleWhen(parityText, singleLitter);
            VisibilityBindingAdapter.setVisibleWhen(this.statusText, singleLitter);
            VisibilityBindingAdapter.setVisibleWhen(notesText, singleLitter);
            chartCard.setClickable(hasLitters);
            chartCard.setFocusable(hasLitters);
        }
        if ((dirtyFlags & 0x44800L) != 0L) {
            TextViewBindings.setPigText(startPig, parityText);
        }
        if ((dirtyFlags & 0x44010L) != 0L) {
            TextViewBindings.setPigText(pig, notesText);
        }
        // fragment and eventModel are forwarded to the included binding only when their own setter
        // bit or the full bit is set. Its views are then updated by executeBindingsOn at the end
        // of this pass.
        if ((dirtyFlags & 0x60000L) != 0L) {
            partialScanPigSmall.setFragment(fragment);
        }
        if ((dirtyFlags & 0x42000L) != 0L) {
            partialScanPigSmall.setViewModel(eventModel);
        }
        // damText gets its hint from the alive count, while its text comes from weaned in the next
        // block. Both blocks write the same view under different masks.
        if ((dirtyFlags & 0x50020L) != 0L) {
            damText.setHint(damHint);
            TextViewBindings.setNumberText(weanedText, alive);
        }
        if ((dirtyFlags & 0x50100L) != 0L) {
            TextViewBindings.setIntegerText(damText, weaned, 0);
        }
        // stillborn and mummified are each passed with total and a different last factor (0.05 and
        // 0.15), which TextViewBindings interprets.
        if ((dirtyFlags & 0x50404L) != 0L) {
            TextViewBindings.setPercentText(stillbornText, stillborn, total, 0.05);
        }
        if ((dirtyFlags & 0x51400L) != 0L) {
            TextViewBindings.setPercentText(totalWeightText, mummified, total, 0.15);
        }
        // notesValueText takes litterCount and count together, which is why both are registered in
        // the same block.
        if ((dirtyFlags & 0x44208L) != 0L) {
            TextViewBindings.setCountText(notesValueText, litterCount, count);
        }
        if ((dirtyFlags & 0x440c0L) != 0L) {
            TextViewBindings.setChartData(weightChart, history, days, Boolean.TRUE);
        }
        // Runs the included binding's pending work after this pass has handed it the current
        // fragment and eventModel.
        executeBindingsOn(partialScanPigSmall);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked under its lock, and the included binding is asked
        // only when they are zero.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (partialScanPigSmall.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning the value drops any pending change bits. The full-bind bit alone still
            // enables every block, because each mask contains it.
            mDirtyFlags = 0x40000L;
        }
        // The included binding is invalidated too, so that a full bind here also refreshes its
        // views.
        partialScanPigSmall.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registration id n maps to flag bit 1 << n. Only fieldId 0 sets a bit and returns true.
        // Any other fieldId returns false, and no rebind follows.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelWeightLiveData(fieldId);
            }
            case 1: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return onChangePigModelRequestState(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLitterModelStillbornLiveData(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelCountLiveData(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelPigLiveData(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLitterModelAliveLiveData(fieldId);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelHistoryLiveData(fieldId);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelDaysLiveData(fieldId);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLitterModelWeanedLiveData(fieldId);
            }
            case 9: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelLitterCountLiveData(fieldId);
            }
            case 10: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLitterModelTotalLiveData(fieldId);
            }
            case 11: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSowModelStartPigLiveData(fieldId);
            }
            case 12: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                // The mummified source (id 12) is handled inline with bit 0x1000 rather than
                // through a separate method.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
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

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that the included binding's LiveData registrations observe the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        partialScanPigSmall.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPigSummary(DismissableListener pigSummary) {
        // Variable id 163 arrives here through setVariable. A listener that is not a
        // FarrowingFinishedFragment fails the cast. This method and setFragment both set bit
        // 0x20000 and notify 163.
        this.fragment = (FarrowingFinishedFragment) pigSummary;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setFragment(FarrowingFinishedFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setPigModel(BirthRegistrationViewModel pigModel) {
        // Sets bit 0x8000 and requests a rebind but calls no notifyPropertyChanged, unlike the
        // other model setters here.
        this.pigModel = pigModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        requestRebind();
    }

    @Override
    public final void setEventModel(DeviceSyncViewModel eventModel) {
        this.eventModel = eventModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public final void setLitterModel(CycleSumViewModel litterModel) {
        this.litterModel = litterModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(190);
        requestRebind();
    }

    @Override
    public final void setSowModel(StatsViewModel sowModel) {
        this.sowModel = sowModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(218);
        requestRebind();
    }

    /**
     * Each onChange method below sets its source's bit under the lock and returns true, so that
     * the base class requests a rebind. Any other fieldId returns false.
     */
    public final boolean onChangeLitterModelWeanedLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLitterModelAliveLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLitterModelStillbornLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLitterModelTotalLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePigModelRequestState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelWeightLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelStartPigLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelPigLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelCountLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelLitterCountLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelHistoryLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSowModelDaysLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        // A null pigModel makes the click do nothing, and view and sourceId are not used. Example:
        // a requestState of false becomes true, which reaches onFieldChange as id 1 and leads to a
        // pass that checks selectCheckBox.
        BirthRegistrationViewModel pigModel = this.pigModel;
        if (pigModel != null) {
            ObservableBoolean requestState = pigModel.requestState;
            requestState.set(!requestState.get());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the five handled returns false, telling the caller that this layout
        // has no such variable.
        boolean variableSet = true;
        if (163 == variableId) {
            setPigSummary((DismissableListener) variable);
        } else if (164 == variableId) {
            setEventModel((DeviceSyncViewModel) variable);
        } else if (190 == variableId) {
            setLitterModel((CycleSumViewModel) variable);
        } else if (218 == variableId) {
            setSowModel((StatsViewModel) variable);
        } else if (209 == variableId) {
            setPigModel((BirthRegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
