/*
 * Binds a pig summary card to the LiveData of a CycleSumViewModel and to a presenter, and turns
 * clicks on the card and its action button into activity launches. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits, fetches only the values whose bits are set, re-registers their observers, and updates only
 * the views that depend on them. invalidateAll sets the one bit that every mask includes, which
 * also runs one-time setup such as the labels and the edit listener. Both click dispatchers call
 * back into onItemClick, which reads the current pig from the same view model.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.SowCardActivity;

import java.text.NumberFormat;

import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.db.Model;
import icons.AppIcon;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.pigs.CycleSumViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigStatusBinding;
import app.ui2.ActivityHost;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.ViewDataBinding;

public final class PigCardBinding6 extends PenDetailBase implements ItemClickCallback {
    /**
     * Root card, taken from bindings slot 0; it is not passed to the base constructor, unlike the
     * other views.
     */
    public final MaterialCardView pigCard;
    /**
     * Card-level dispatcher; its id 1 is the value onItemClick checks to open the sow card.
     */
    public final ClickDispatcher mCardClickListener;
    /**
     * Action-button dispatcher; its id 2 is the value onItemClick checks to open the
     * perform-action screen.
     */
    public final ClickDispatcher mEditClickListener;
    /**
     * Bit map: 0x1 pen, 0x2 stillborn, 0x4 mummified, 0x8 count, 0x10 insemination, 0x20 average
     * weight, 0x40 pig, 0x80 total, 0x100 live born (bit 1<<n for LiveData registration id n),
     * 0x200 presenter, 0x400 view model, 0x800 full rebind. executeBindings may OR in higher bits
     * while it runs.
     */
    public long mDirtyFlags;
    /**
     * Maps layout view ids to binding-array slots for views that mapBindings finds by id rather
     * than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 13 and 14 lie above the 0 to 12 range that the constructor reads, so these views
        // get array entries but no fields.
        sViewsWithIds.put(2131298653, 13);
        sViewsWithIds.put(2131298654, 14);
    }

    public PigCardBinding6(View view) {
        // The 15 passed here is the length of the bindings array, which must cover every slot used
        // in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds));
    }

    // Receives the views resolved from the layout once and hands them to the base binding.
    public final TextView actionText;
    public final MaterialButton actionCard;
    public final TextView averageWeightText;
    public final TextView averageWeightUnitText;
    public final TextView countText;
    public final TextView countUnitText;
    public final TextView liveBornProgressText;
    public final TextView liveBornText;
    public final TextView liveBornUnitText;
    public final LinearLayoutCompat mediaContainer;
    public final TextView stillBornProgressText;
    public final TextView stillBornText;

    private PigCardBinding6(View view, Object[] bindings) {
        // The same array entries are handed to the base constructor and then also stored in this
        // class's own fields, so the casts here and below must agree slot by slot.
        super(null, view, (TextView) bindings[1], (MaterialButton) bindings[12], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[3], (LinearLayoutCompat) bindings[2],
                (TextView) bindings[8], (TextView) bindings[9]);
        this.actionText = (TextView) bindings[1];
        this.actionCard = (MaterialButton) bindings[12];
        this.averageWeightText = (TextView) bindings[6];
        this.averageWeightUnitText = (TextView) bindings[7];
        this.countText = (TextView) bindings[10];
        this.countUnitText = (TextView) bindings[11];
        this.liveBornProgressText = (TextView) bindings[4];
        this.liveBornText = (TextView) bindings[5];
        this.liveBornUnitText = (TextView) bindings[3];
        this.mediaContainer = (LinearLayoutCompat) bindings[2];
        this.stillBornProgressText = (TextView) bindings[8];
        this.stillBornText = (TextView) bindings[9];
        // All ones lasts only until invalidateAll() below overwrites it with the full-rebind bit.
        this.mDirtyFlags = -1;
        // Clearing the binding tags that mapBindings used to locate views leaves the tags free
        // once the views are resolved.
        this.actionText.setTag(null);
        this.pigCard = (MaterialCardView) bindings[0];
        this.pigCard.setTag(null);
        this.actionCard.setTag(null);
        this.averageWeightText.setTag(null);
        this.averageWeightUnitText.setTag(null);
        this.countText.setTag(null);
        this.countUnitText.setTag(null);
        this.liveBornProgressText.setTag(null);
        this.liveBornText.setTag(null);
        this.liveBornUnitText.setTag(null);
        this.mediaContainer.setTag(null);
        this.stillBornProgressText.setTag(null);
        this.stillBornText.setTag(null);
        // Attaches this binding to the root view so the data-binding library can look it up from
        // that view.
        setRootTag(view);
        // The third argument is this object, whose onItemClick receives the id given as the first
        // argument.
        this.mCardClickListener = new ClickDispatcher(1, 0, this);
        this.mEditClickListener = new ClickDispatcher(2, 0, this);
        // Runs after every field and listener is assigned, because the first pass reads all of
        // them.
        invalidateAll();
    }

    // Each bit of mDirtyFlags marks a variable or LiveData whose views need rebinding.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActivityHost presenter = this.presenter;
        CycleSumViewModel cycleSum = this.viewModel;
        boolean clickable;
        // 0xa00 is the presenter bit plus the full-rebind bit; with a null presenter the card is
        // neither focusable nor given an active click listener.
        if ((dirtyFlags & 0xa00L) != 0L && presenter != null) {
            clickable = true;
        } else {
            clickable = false;
        }
        boolean pigInactive;
        int countMissing;
        Integer mummified;
        int actionVisibility;
        Insemination insemination;
        Pen pen;
        int liveBornMissing;
        Integer total;
        Integer count;
        Integer averageWeight;
        Integer liveBorn;
        Pig pig;
        Integer stillborn;
        // 0xdff covers the nine LiveData bits, the view-model bit and the full-rebind bit, but not
        // 0x200, so a presenter-only change skips all LiveData reads.
        if ((0xdffL & dirtyFlags) != 0L) {
            // Pen, insemination and pig are fetched together because PigStatusBinding.bindStatus
            // needs all three even when only one changed.
            if ((dirtyFlags & 0xc51L) != 0L) {
                androidx.lifecycle.LiveData penData;
                androidx.lifecycle.LiveData inseminationData;
                androidx.lifecycle.LiveData pigData;
                if (cycleSum != null) {
                    penData = cycleSum.penLiveData;
                    inseminationData = cycleSum.inseminationLiveData;
                    pigData = cycleSum.pigLiveData;
                } else {
                    pigData = null;
                    penData = null;
                    inseminationData = null;
                }
                // Registering with a null LiveData drops any earlier observer under that id. The
                // ids 0, 4 and 6 are the ones onFieldChange switches on.
                updateLiveDataRegistration(0, penData);
                updateLiveDataRegistration(4, inseminationData);
                updateLiveDataRegistration(6, pigData);
                if (penData != null) {
                    // A LiveData that has never been set returns null from getValue, which flows
                    // on to the views as null.
                    pen = (Pen) penData.getValue();
                } else {
                    pen = null;
                }
                if (inseminationData != null) {
                    insemination = (Insemination) inseminationData.getValue();
                } else {
                    insemination = null;
                }
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
                // Inactive state and action visibility depend only on the pig, so they are
                // recomputed only when the pig bit or a model-wide bit is set.
                long pigFlags = dirtyFlags & 0xc40L;
                if (pigFlags != 0L) {
                    boolean actionable;
                    if (pig != null) {
                        pigInactive = pig.isInactive();
                        actionable = pig.isActionable();
                    } else {
                        pigInactive = false;
                        actionable = false;
                    }
                    if (pigFlags != 0L) {
                        dirtyFlags |= actionable ? 32768L : 16384L;
                    }
                    if (actionable) {
                        actionVisibility = 0;
                    } else {
                        // 8 is View.GONE, so with a null pig the action button is hidden
                        // (actionable defaults to false).
                        actionVisibility = 8;
                    }
                } else {
                    // These defaults are never applied to the views, because the visibility update
                    // below needs the same 0xc40 bits that were absent here.
                    actionVisibility = 0;
                    pigInactive = false;
                }
            } else {
                pig = null;
                pen = null;
                insemination = null;
                actionVisibility = 0;
                pigInactive = false;
            }
            // 0xc82 includes the total bit, so stillborn is re-read whenever the total changes;
            // the stillborn percentage below needs both values.
            if ((dirtyFlags & 0xc82L) != 0L) {
                androidx.lifecycle.LiveData stillbornData;
                if (cycleSum != null) {
                    stillbornData = cycleSum.stillbornLiveData;
                } else {
                    stillbornData = null;
                }
                updateLiveDataRegistration(1, stillbornData);
                if (stillbornData != null) {
                    stillborn = (Integer) stillbornData.getValue();
                } else {
                    stillborn = null;
                }
            } else {
                stillborn = null;
            }
            // Mummified is likewise re-read on a total change, because its percentage also divides
            // by the total.
            if ((dirtyFlags & 0xc84L) != 0L) {
                androidx.lifecycle.LiveData mummifiedData;
                if (cycleSum != null) {
                    mummifiedData = cycleSum.mummifiedLiveData;
                } else {
                    mummifiedData = null;
                }
                updateLiveDataRegistration(2, mummifiedData);
                if (mummifiedData != null) {
                    mummified = (Integer) mummifiedData.getValue();
                } else {
                    mummified = null;
                }
            } else {
                mummified = null;
            }
            long countFlags = dirtyFlags & 0xc08L;
            if (countFlags != 0L) {
                androidx.lifecycle.LiveData countData;
                if (cycleSum != null) {
                    countData = cycleSum.countLiveData;
                } else {
                    countData = null;
                }
                updateLiveDataRegistration(3, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
                // A null count is treated as zero below instead of being unboxed, which avoids a
                // NullPointerException.
                if (count == null) {
                    countMissing = 1;
                } else {
                    countMissing = 0;
                }
                if (countFlags != 0L) {
                    dirtyFlags |= countMissing != 0 ? 8192L : 4096L;
                }
            } else {
                count = null;
                countMissing = 0;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                androidx.lifecycle.LiveData averageWeightData;
                if (cycleSum != null) {
                    averageWeightData = cycleSum.averageWeightLiveData;
                } else {
                    averageWeightData = null;
                }
                updateLiveDataRegistration(5, averageWeightData);
                if (averageWeightData != null) {
                    averageWeight = (Integer) averageWeightData.getValue();
                } else {
                    averageWeight = null;
                }
            } else {
                averageWeight = null;
            }
            // 0xc86 re-reads the total when stillborn or mummified changes, because each of their
            // percentage updates passes the total along with its own value.
            if ((dirtyFlags & 0xc86L) != 0L) {
                androidx.lifecycle.LiveData totalData;
                if (cycleSum != null) {
                    totalData = cycleSum.totalLiveData;
                } else {
                    totalData = null;
                }
                updateLiveDataRegistration(7, totalData);
                if (totalData != null) {
                    total = (Integer) totalData.getValue();
                } else {
                    total = null;
                }
            } else {
                total = null;
            }
            // 0xd00 covers only the live-born bit and the two model-wide bits.
            long liveBornFlags = dirtyFlags & 0xd00L;
            if (liveBornFlags != 0L) {
                androidx.lifecycle.LiveData liveBornData;
                if (cycleSum != null) {
                    liveBornData = cycleSum.livebornLiveData;
                } else {
                    liveBornData = null;
                }
                updateLiveDataRegistration(8, liveBornData);
                if (liveBornData != null) {
                    liveBorn = (Integer) liveBornData.getValue();
                } else {
                    liveBorn = null;
                }
                if (liveBorn == null) {
                    liveBornMissing = 1;
                } else {
                    liveBornMissing = 0;
                }
                dirtyFlags = liveBornFlags != 0L ? dirtyFlags | (liveBornMissing != 0 ? 131072L : 65536L) : dirtyFlags;
            } else {
                liveBorn = null;
                liveBornMissing = 0;
            }
        } else {
            liveBorn = null;
            stillborn = null;
            averageWeight = null;
            count = null;
            total = null;
            liveBornMissing = 0;
            pig = null;
            pen = null;
            insemination = null;
            actionVisibility = 0;
            mummified = null;
            countMissing = 0;
            pigInactive = false;
        }
        int liveBornPositive;
        String countLabel;
        if ((dirtyFlags & 0xc08L) != 0L) {
            // The count is formatted into a string resource with one argument. For example, a
            // count of 12 calls getString(id, 12), and a null count uses 0.
            int countValue = countMissing != 0 ? 0 : count.intValue();
            Resources res = this.liveBornUnitText.getResources();
            Integer countArg = countValue;
            // liveBornPositive starts at 1 on both paths and is lowered only when the live-born
            // value is evaluated below and is zero or less.
            liveBornPositive = 1;
            countLabel = res.getString(2131887897, countArg);
        } else {
            liveBornPositive = 1;
            countLabel = null;
        }
        long liveBornTextFlags = dirtyFlags & 0xd00L;
        String formattedLiveBorn;
        String liveBornHint;
        if (liveBornTextFlags != 0L) {
            int liveBornValue;
            // Example: a null live-born value becomes 0, the value 0 fails the > 0 test, and the
            // second hint resource is chosen.
            if (liveBornMissing != 0) {
                liveBornValue = 0;
            } else {
                liveBornValue = liveBorn;
            }
            if (liveBornValue <= 0) {
                liveBornPositive = 0;
            }
            // Uses the default-locale number format, so the grouping separators follow the device
            // locale (1234 shows as "1,234" in US English).
            formattedLiveBorn = NumberFormat.getInstance().format(liveBornValue);
            dirtyFlags = liveBornTextFlags != 0L ? dirtyFlags | (liveBornPositive != 0 ? 524288L : 262144L) : dirtyFlags;
            Resources res;
            int hintId;
            // The hint on the average-weight unit view is chosen by whether live born is above
            // zero, not by the average weight itself.
            if (liveBornPositive != 0) {
                res = this.averageWeightUnitText.getResources();
                hintId = 2131887130;
            } else {
                res = this.averageWeightUnitText.getResources();
                hintId = 2131887129;
            }
            liveBornHint = res.getString(hintId);
        } else {
            liveBornHint = null;
            formattedLiveBorn = null;
        }
        // 0x800 is set only by invalidateAll, so the end icon, the edit listener and the four
        // colon-suffixed labels are applied on a full rebind only.
        if ((dirtyFlags & 0x800L) != 0L) {
            CompoundDrawableHelper.applyEndIcon(this.actionText, AppIcon.SOW_CARD, null, null);
            this.actionCard.setOnClickListener(this.mEditClickListener);
            TextView averageWeightLabel = this.averageWeightText;
            StringBuilder builder = new StringBuilder();
            ViewUtils.setTextWithSuffix(this.averageWeightText, 2131887799, builder, ":", averageWeightLabel);
            TextView countLabelView = this.countText;
            StringBuilder builder1 = new StringBuilder();
            ViewUtils.setTextWithSuffix(this.countText, 2131887895, builder1, ":", countLabelView);
            TextView liveBornProgressLabel = this.liveBornProgressText;
            StringBuilder builder2 = new StringBuilder();
            ViewUtils.setTextWithSuffix(this.liveBornProgressText, 2131887894, builder2, ":", liveBornProgressLabel);
            TextView stillBornProgressLabel = this.stillBornProgressText;
            StringBuilder builder3 = new StringBuilder();
            ViewUtils.setTextWithSuffix(this.stillBornProgressText, 2131887896, builder3, ":", stillBornProgressLabel);
        }
        // The inactive styling and the button visibility both come from the pig, and they change
        // together when the pig value changes.
        if ((dirtyFlags & 0xc40L) != 0L) {
            VisibilityBindingAdapter.setInactive(this.pigCard, pigInactive);
            this.actionCard.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0xa00L) != 0L) {
            // Focusability follows the same flag as the click listener, so without a presenter the
            // card takes neither focus nor clicks.
            this.pigCard.setFocusable(clickable);
            ViewClickUtils.setClickListener(this.pigCard, this.mCardClickListener, clickable);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            this.averageWeightUnitText.setHint(liveBornHint);
            // Skips setText when the string is unchanged, which avoids needless layout passes.
            TextViewUtils.setTextIfChanged(this.liveBornText, formattedLiveBorn);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            // The average weight is passed to the helper with 0 as the third argument, and a null
            // value reaches it when the LiveData has no value.
            WeightChartBinder.setWeightTextColor(this.averageWeightUnitText, averageWeight, 0);
        }
        if ((dirtyFlags & 0xc84L) != 0L) {
            // Mummified is shown relative to the total using 0.05; the stillborn update uses the
            // same helper with 0.15 instead.
            TextViewBindings.setPercentText(this.countUnitText, mummified, total, 0.05);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewUtils.setTextIfChanged(this.liveBornUnitText, countLabel);
        }
        if ((dirtyFlags & 0xc51L) != 0L) {
            // Runs whenever pen, insemination or pig changes, with any of the three possibly null.
            PigStatusBinding.bindStatus(this.mediaContainer, pig, insemination, pen);
        }
        if ((dirtyFlags & 0xc82L) != 0L) {
            // Uses the same percentage helper as the mummified text, but with 0.15 and the
            // stillborn value.
            TextViewBindings.setPercentText(this.stillBornText, stillborn, total, 0.15);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object bindable, int i2) {
        switch (i) {
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) bindable;
                return onChangePigStatus(i2);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                return onChangeWeaningAge(i2);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                return onChangePigCount(i2);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                return onChangeSowStatus(i2);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                return onChangeLitterCount(i2);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                return onChangeSowCount(i2);
            }
            case 6: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) bindable;
                return onChangeWeanCount(i2);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                return onChangeSowPhase(i2);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) bindable;
                // Live born, registration id 8, sets bit 0x100 inline rather than through a
                // helper.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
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
    public final void setPresenter(ActivityHost presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * Average weight, registration id 5 → bit 0x20. Any field id other than 0 is ignored and
     * returns false, as in every onChange method here.
     */
    public final boolean onChangeSowCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Insemination, registration id 4 → bit 0x10.
     */
    public final boolean onChangeLitterCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Mummified, registration id 2 → bit 0x4.
     */
    public final boolean onChangePigCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Count, registration id 3 → bit 0x8.
     */
    public final boolean onChangeSowStatus(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Pen, registration id 0 → bit 0x1.
     */
    public final boolean onChangePigStatus(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Pig, registration id 6 → bit 0x40.
     */
    public final boolean onChangeWeanCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Stillborn, registration id 1 → bit 0x2.
     */
    public final boolean onChangeWeaningAge(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Total, registration id 7 → bit 0x80.
     */
    public final boolean onChangeSowPhase(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public final void onItemClick(View view, int i) {
        if (i == 1) {
            ActivityHost presenter2 = this.presenter;
            CycleSumViewModel detailViewModel = this.viewModel;
            if (presenter2 != null && detailViewModel != null) {
                androidx.lifecycle.LiveData pigData = detailViewModel.pigLiveData;
                if (pigData != null) {
                    Model pig2 = (Pig) pigData.getValue();
                    // With no pig loaded yet, a card click is silently ignored.
                    if (pig2 == null) {
                        return;
                    }
                    // The presenter's activity field is cast to Activity, so it must hold an
                    // Activity for the launch to work.
                    Activity activity = (Activity) presenter2.activity;
                    Intent intent = new Intent(activity, SowCardActivity.class);
                    // The sow card screen receives only the pig id, not the pig object.
                    intent.putExtra("nl.leeo.extra.PIG_ID", pig2.getId());
                    activity.startActivity(intent);
                }
            }
        } else if (i == 2) {
            ActivityHost presenter = this.presenter;
            CycleSumViewModel detailViewModel2 = this.viewModel;
            if (presenter != null && detailViewModel2 != null) {
                androidx.lifecycle.LiveData pigData = detailViewModel2.pigLiveData;
                if (pigData != null) {
                    Model pig = (Pig) pigData.getValue();
                    if (pig != null) {
                        // Only a saved pig has an id that a selection can refer to, so a new pig
                        // throws below instead of launching.
                        if (!pig.isNew()) {
                            Activity activity2 = (Activity) presenter.activity;
                            Intent intent2 = new Intent(activity2, PerformActionActivity.class);
                            // Builds a selection containing this one pig and asks the action
                            // screen to prioritise "reproduction".
                            intent2.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(pig.getId().longValue()));
                            intent2.putExtra("nl.leeo.extra.PRIORITIZE", "reproduction");
                            activity2.startActivity(intent2);
                            return;
                        }
                        throw new IllegalArgumentException("Pig must be persisted first.");
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setPresenter((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x400 is in every LiveData mask, so a new model makes the next pass re-register all nine
     * observers against its LiveData, or drop them if the model is null.
     */
    public final void setCycleModel(CycleSumViewModel cycleModel) {
        this.viewModel = cycleModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
