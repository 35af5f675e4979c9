/*
 * Binds a PigsSummaryVM and its LiveData fields to a detail layout of text views showing counts,
 * adoptions, pen, pig, breed, a date and a formatted number. Each observed LiveData owns one bit
 * in mDirtyFlags. A change routed through onFieldChange sets that bit, setViewModel sets a model
 * bit and invalidateAll sets a full-refresh bit, each followed by requestRebind, which leads to
 * executeBindings. executeBindings takes and clears the flags, re-reads and re-registers only the
 * affected LiveData, and derives text, icons and visibility from the values. It then writes only
 * the views whose bits are set, and the fixed icons are drawn only on a full refresh, which the
 * constructor starts.
 */
package app.ui.binding;

import app.ui4.ClientUtils;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.TextViewBindings3;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.model.Breed;
import app.model.Pen;
import app.model.Pig;
import app.model.state.PigsSummaryVM;
import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Keeps no state of its own beyond the dirty flags; the views and the viewModel field come from
 * BaseDataBinding, and every method here that reads or writes mDirtyFlags does so inside
 * synchronized(this).
 */
public final class RecordDetailBinding extends BaseDataBinding {
    /**
     * Bits 0x1 to 0x800 stand for the LiveData registered under local ids 0 to 11, in order:
     * mummifiedCount, outgoingAdoptions, incomingAdoptions, pen, stillbornCount, femaleCount,
     * totalCount, date, deadCount, breed, maleCount and pig. Bit 0x1000 stands for number (id 12),
     * 0x2000 for a new view model and 0x4000 for invalidateAll. Each field is tested with its own
     * bit plus 0x6000, so a new model or a full refresh recomputes every field; a change to pen
     * sets 0x8, which the mask 0x6008 matches.
     */
    public long mDirtyFlags;
    /**
     * Pairs fixed ids with view indices 14 to 17.
     */
    public static final SparseIntArray sIdsToViews;
    static {
        sIdsToViews = new SparseIntArray();
        sIdsToViews.put(2131296880, 14);
        sIdsToViews.put(2131298663, 15);
        sIdsToViews.put(2131297616, 16);
        sIdsToViews.put(2131296385, 17);
    }

    public RecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 18 slots from the root, finding slots 0 to 13 through the
        // layout's binding tags and the rest through sIdsToViews, and the private constructor then
        // unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sIdsToViews));
    }

    /**
     * Slots 1 to 13 are the bound text views in the base's field order and 14 the label; this
     * variant has no divider line.
     */
    private RecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if a slot holds a view of another type; slot 0 is
        // the root itself and is only used to clear its tag.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[14], null,
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags on the root and on slots 1 to 13 once the views have been
        // located, so the tags used for lookup do not stay on the views.
        for (int i = 1; i <= 13; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Links the root view back to this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // Sets the full-refresh bit, which is the only way the fixed icons in executeBindings are
        // drawn, and schedules the first pass so every view is filled before any LiveData has
        // changed.
        invalidateAll();
    }

    /**
     * Takes the views directly and passes them unchanged to the base; the label6 slot is typed
     * View and may be null, as the private constructor passes it.
     */
    public RecordDetailBinding(DataBindingComponent bindingComponent, View root,
            TextView fo, TextView label1,
            TextView label2, TextView label3,
            TextView label4, TextView label5,
            View label6, TextView label7,
            TextView label8, TextView label9,
            TextView label10, TextView label11,
            TextView label12, TextView label13, TextView label14) {
        super(bindingComponent, root, fo, label1,
                label2, label3,
                label4, label5,
                label6, label7,
                label8, label9,
                label10, label11,
                label12, label13, label14);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any earlier bits can be dropped because 0x4000 is part
                // of every field's mask, so all fields are rebuilt anyway.
                mDirtyFlags = 0x4000L;
        }
        // Scheduling happens outside the lock, so the lock is never held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the 0x4000 left by invalidateAll
            // before its pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(PigsSummaryVM viewModel) {
        // Written before taking the lock; executeBindings copies the field once into a local, so a
        // single pass always works against one model even if another call swaps it meanwhile.
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed in, so changes already waiting for the next pass are kept alongside the model
            // bit.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies with id 209, the same id that setVariable accepts for the view model, and then
        // schedules a pass.
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateLiveDataRegistration, 0 to
        // 12. Only fieldId 0, a change of the whole value, marks anything. A true result asks for
        // a rebind, while false for other field ids or unknown local ids leaves the views as they
        // are.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged0(fieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged1(fieldId);
            }
            case 2 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged2(fieldId);
            }
            case 3 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged3(fieldId);
            }
            case 4 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged4(fieldId);
            }
            case 5 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged5(fieldId);
            }
            case 6 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged6(fieldId);
            }
            case 7 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged7(fieldId);
            }
            case 8 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged8(fieldId);
            }
            case 9 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged9(fieldId);
            }
            case 10 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged10(fieldId);
            }
            case 11 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                return onLiveDataChanged11(fieldId);
            }
            case 12 : {
                androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
                // Number, local id 12, is handled inline: it marks 0x1000, which executeBindings
                // tests together with the model bits as 0x7000.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                        return true;
                    }
                }
                break;
            }
            default :
                break;
        }
        return false;
    }
    /**
     * Each handler ORs its field's bit, so several changes before one pass accumulate into a
     * single rebind. The bit matches the local id, for example id 5 (femaleCount) maps to 0x20,
     * that is 1 << 5.
     */
    public final boolean onLiveDataChanged0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged10(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveDataChanged11(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshots and zeroes the flags under one lock, so a change arriving while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once; every LiveData below is fetched from this copy, and when it is null every
        // fetched LiveData and value is null too.
        PigsSummaryVM viewModel = this.viewModel;
        Integer totalCount;
        Integer deadCount;
        boolean deadCountIsNull;
        boolean breedIsNull;
        Integer maleCount;
        boolean maleCountIsNull;
        String numberText;
        Date date;
        String breedName;
        Breed breed;
        Integer incomingAdoptions;
        boolean outgoingAdoptionsIsNull;
        Integer outgoingAdoptions;
        boolean femaleCountIsNull;
        Integer femaleCount;
        boolean stillbornCountIsNull;
        Integer stillbornCount;
        boolean mummifiedCountIsNull;
        boolean incomingAdoptionsIsNull;
        Integer mummifiedCount;
        androidx.lifecycle.LiveData outgoingAdoptionsData;
        boolean totalCountIsNull;
        CharSequence pigLabel;
        String penName;

        // 0x7fff covers bits 0x1 through 0x4000. With none of them set, the else branch gives
        // every value null or false, and none of the guarded view writes further down matches, so
        // nothing is written.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // The same pattern repeats for each field: mask its bit with 0x6000, fetch the
            // LiveData from the model, register it under its local id so later changes come back
            // through onFieldChange, take its value and note whether it is null.
            long mummifiedFlags = dirtyFlags & 0x6001L;
            if (mummifiedFlags != 0L) {
                androidx.lifecycle.LiveData mummifiedCountData;
                if (viewModel != null) {
                    mummifiedCountData = viewModel.mummifiedCount;
                } else {
                    mummifiedCountData = null;
                }
                // Registration happens even when the LiveData is null, as with a null model, and
                // the value is then treated as null.
                updateLiveDataRegistration(0, mummifiedCountData);
                if (mummifiedCountData != null) {
                    mummifiedCount = (Integer) mummifiedCountData.getValue();
                } else {
                    mummifiedCount = null;
                }
                mummifiedCountIsNull = mummifiedCount == null;
                if (mummifiedFlags != 0L) {
                    // Records which way the null test went as an extra bit in the local copy only;
                    // nothing writes these higher bits back into mDirtyFlags.
                    dirtyFlags |= mummifiedCountIsNull ? 70368744177664L : 35184372088832L;
                }
            } else {
                mummifiedCount = null;
                mummifiedCountIsNull = false;
            }
            // Read when its own bit or a model bit is set. The wider mask 0x1006002 used just
            // below also includes 0x1000000, a bit that is set later, once incoming adoptions are
            // found to be zero.
            if ((dirtyFlags & 0x6002L) != 0L) {
                if (viewModel != null) {
                    outgoingAdoptionsData = viewModel.outgoingAdoptions;
                } else {
                    outgoingAdoptionsData = null;
                }
                updateLiveDataRegistration(1, outgoingAdoptionsData);
                if (outgoingAdoptionsData != null) {
                    outgoingAdoptions = (Integer) outgoingAdoptionsData.getValue();
                } else {
                    outgoingAdoptions = null;
                }
                outgoingAdoptionsIsNull = outgoingAdoptions == null;
                if ((dirtyFlags & 0x1006002L) != 0L) {
                    if (outgoingAdoptionsIsNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                outgoingAdoptionsData = null;
                outgoingAdoptions = null;
                outgoingAdoptionsIsNull = false;
            }
            // Mask 0x6006 includes the outgoing bit 0x2, so a change to outgoing adoptions also
            // re-reads incoming adoptions, because the empty test below needs both values.
            // Example: outgoing going from 3 to 0 sets only 0x2, yet incoming is still fetched
            // again.
            long adoptionsFlags = dirtyFlags & 0x6006L;
            if (adoptionsFlags != 0L) {
                androidx.lifecycle.LiveData incomingAdoptionsData;
                if (viewModel != null) {
                    incomingAdoptionsData = viewModel.incomingAdoptions;
                } else {
                    incomingAdoptionsData = null;
                }
                updateLiveDataRegistration(2, incomingAdoptionsData);
                if (incomingAdoptionsData != null) {
                    incomingAdoptions = (Integer) incomingAdoptionsData.getValue();
                } else {
                    incomingAdoptions = null;
                }
                incomingAdoptionsIsNull = incomingAdoptions == null;
                if (adoptionsFlags != 0L) {
                    dirtyFlags |= incomingAdoptionsIsNull ? 281474976710656L : 140737488355328L;
                }
            } else {
                incomingAdoptions = null;
                incomingAdoptionsIsNull = false;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                androidx.lifecycle.LiveData penData;
                if (viewModel != null) {
                    penData = viewModel.pen;
                } else {
                    penData = null;
                }
                updateLiveDataRegistration(3, penData);
                Pen pen;
                if (penData != null) {
                    pen = (Pen) penData.getValue();
                } else {
                    pen = null;
                }
                // Only the pen's name is kept; a null pen or a null model gives a null penName,
                // which is then written to the pen view as null text.
                if (pen != null) {
                    penName = pen.getName();
                } else {
                    penName = null;
                }
            } else {
                penName = null;
            }
            long stillbornFlags = dirtyFlags & 0x6010L;
            if (stillbornFlags != 0L) {
                androidx.lifecycle.LiveData stillbornCountData;
                if (viewModel != null) {
                    stillbornCountData = viewModel.stillbornCount;
                } else {
                    stillbornCountData = null;
                }
                updateLiveDataRegistration(4, stillbornCountData);
                if (stillbornCountData != null) {
                    stillbornCount = (Integer) stillbornCountData.getValue();
                } else {
                    stillbornCount = null;
                }
                stillbornCountIsNull = stillbornCount == null;
                if (stillbornFlags != 0L) {
                    dirtyFlags |= stillbornCountIsNull ? 1125899906842624L : 562949953421312L;
                }
            } else {
                stillbornCount = null;
                stillbornCountIsNull = false;
            }
            long femaleFlags = dirtyFlags & 0x6020L;
            if (femaleFlags != 0L) {
                androidx.lifecycle.LiveData femaleCountData;
                if (viewModel != null) {
                    femaleCountData = viewModel.femaleCount;
                } else {
                    femaleCountData = null;
                }
                updateLiveDataRegistration(5, femaleCountData);
                if (femaleCountData != null) {
                    femaleCount = (Integer) femaleCountData.getValue();
                } else {
                    femaleCount = null;
                }
                femaleCountIsNull = femaleCount == null;
                if (femaleFlags != 0L) {
                    dirtyFlags |= femaleCountIsNull ? 1099511627776L : 549755813888L;
                }
            } else {
                femaleCount = null;
                femaleCountIsNull = false;
            }
            long totalFlags = dirtyFlags & 0x6040L;
            if (totalFlags != 0L) {
                androidx.lifecycle.LiveData totalCountData;
                if (viewModel != null) {
                    totalCountData = viewModel.totalCount;
                } else {
                    totalCountData = null;
                }
                updateLiveDataRegistration(6, totalCountData);
                if (totalCountData != null) {
                    totalCount = (Integer) totalCountData.getValue();
                } else {
                    totalCount = null;
                }
                totalCountIsNull = totalCount == null;
                if (totalFlags != 0L) {
                    // Total count uses its own pair of marker bits, separate from the pairs used
                    // by the other counts.
                    dirtyFlags |= totalCountIsNull ? 262144L : 131072L;
                }
            } else {
                totalCount = null;
                totalCountIsNull = false;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                androidx.lifecycle.LiveData dateData;
                if (viewModel != null) {
                    dateData = viewModel.date;
                } else {
                    dateData = null;
                }
                updateLiveDataRegistration(7, dateData);
                if (dateData != null) {
                    date = (Date) dateData.getValue();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            long deadFlags = dirtyFlags & 0x6100L;
            if (deadFlags != 0L) {
                androidx.lifecycle.LiveData deadCountData;
                if (viewModel != null) {
                    deadCountData = viewModel.deadCount;
                } else {
                    deadCountData = null;
                }
                updateLiveDataRegistration(8, deadCountData);
                if (deadCountData != null) {
                    deadCount = (Integer) deadCountData.getValue();
                } else {
                    deadCount = null;
                }
                deadCountIsNull = deadCount == null;
                if (deadFlags != 0L) {
                    dirtyFlags |= deadCountIsNull ? 4398046511104L : 2199023255552L;
                }
            } else {
                deadCount = null;
                deadCountIsNull = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                androidx.lifecycle.LiveData breedData;
                if (viewModel != null) {
                    breedData = viewModel.breed;
                } else {
                    breedData = null;
                }
                updateLiveDataRegistration(9, breedData);
                if (breedData != null) {
                    breed = (Breed) breedData.getValue();
                } else {
                    breed = null;
                }
                // The null test and the name both come from the same Breed value: breedIsNull goes
                // to the visibility call and the breed itself to the color dot.
                breedIsNull = breed == null;
                if (breed != null) {
                    breedName = breed.getName();
                } else {
                    breedName = null;
                }
            } else {
                breed = null;
                breedIsNull = false;
                breedName = null;
            }
            long maleFlags = dirtyFlags & 0x6400L;
            if (maleFlags != 0L) {
                androidx.lifecycle.LiveData maleCountData;
                if (viewModel != null) {
                    maleCountData = viewModel.maleCount;
                } else {
                    maleCountData = null;
                }
                updateLiveDataRegistration(10, maleCountData);
                if (maleCountData != null) {
                    maleCount = (Integer) maleCountData.getValue();
                } else {
                    maleCount = null;
                }
                maleCountIsNull = maleCount == null;
                if (maleFlags != 0L) {
                    dirtyFlags |= maleCountIsNull ? 274877906944L : 137438953472L;
                }
            } else {
                maleCount = null;
                maleCountIsNull = false;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                androidx.lifecycle.LiveData pigData;
                if (viewModel != null) {
                    pigData = viewModel.pig;
                } else {
                    pigData = null;
                }
                updateLiveDataRegistration(11, pigData);
                Pig pig;
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
                // Only the pig's label is kept; it is a CharSequence, so getLabel may return
                // styled text, which is written as it is.
                if (pig != null) {
                    pigLabel = pig.getLabel();
                } else {
                    pigLabel = null;
                }
            } else {
                pigLabel = null;
            }
            // 0x7000 is the number bit 0x1000 plus the model bits 0x6000.
            if ((dirtyFlags & 0x7000L) != 0L) {
                androidx.lifecycle.LiveData numberData;
                if (viewModel != null) {
                    numberData = viewModel.number;
                } else {
                    numberData = null;
                }
                updateLiveDataRegistration(12, numberData);
                // Formats through numberView's resources with the number as the format argument,
                // and this is done even when the number or the model is null.
                Integer number = numberData != null ? (Integer) numberData.getValue() : null;
                numberText = numberView.getResources().getString(2131887838, number);
            } else {
                numberText = null;
            }
        } else {
            // No relevant bit was set, so every value is null or false; the writes below are all
            // guarded and skip every view.
            breedName = null;
            date = null;
            breed = null;
            numberText = null;
            pigLabel = null;
            totalCountIsNull = false;
            outgoingAdoptionsData = null;
            mummifiedCount = null;
            mummifiedCountIsNull = false;
            incomingAdoptionsIsNull = false;
            penName = null;
            stillbornCount = null;
            stillbornCountIsNull = false;
            femaleCount = null;
            femaleCountIsNull = false;
            outgoingAdoptions = null;
            outgoingAdoptionsIsNull = false;
            totalCount = null;
            incomingAdoptions = null;
            deadCount = null;
            deadCountIsNull = false;
            breedIsNull = false;
            maleCount = null;
            maleCountIsNull = false;
        }

        // Null counts are treated as 0 and only a count above 0 produces text. Example: a
        // totalCount of 0 or null leaves totalCountText null, while 12 gives
        // String.valueOf(ViewDataBinding.safeUnbox(12)).
        long totalFlags = dirtyFlags & 0x6040L;
        boolean totalCountPositive;
        if (totalFlags != 0L) {
            totalCountPositive = (totalCountIsNull ? 0 : totalCount.intValue()) > 0;
            if (totalFlags != 0L) {
                if (totalCountPositive) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            totalCountPositive = false;
        }
        long maleFlags = dirtyFlags & 0x6400L;
        boolean maleCountPositive;
        if (maleFlags != 0L) {
            // Example: a maleCount of 4 is positive, so 0x100000000 is set and maleCountString
            // becomes "4"; 0 or null sets 0x80000000 instead and the string stays null.
            maleCountPositive = (maleCountIsNull ? 0 : maleCount.intValue()) > 0;
            if (maleFlags != 0L) {
                if (maleCountPositive) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            maleCountPositive = false;
        }
        long femaleFlags = dirtyFlags & 0x6020L;
        boolean femaleCountPositive;
        if (femaleFlags != 0L) {
            femaleCountPositive = (femaleCountIsNull ? 0 : femaleCount.intValue()) > 0;
            if (femaleFlags != 0L) {
                if (femaleCountPositive) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        } else {
            femaleCountPositive = false;
        }
        long deadFlags = dirtyFlags & 0x6100L;
        boolean deadCountPositive;
        if (deadFlags != 0L) {
            // Negative counts also fail the > 0 test, so a deadCount of -1 gives null text, the
            // same as 0.
            deadCountPositive = (deadCountIsNull ? 0 : deadCount.intValue()) > 0;
            if (deadFlags != 0L) {
                if (deadCountPositive) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        } else {
            deadCountPositive = false;
        }
        long mummifiedFlags = dirtyFlags & 0x6001L;
        boolean mummifiedCountPositive;
        if (mummifiedFlags != 0L) {
            mummifiedCountPositive = (mummifiedCountIsNull ? 0 : mummifiedCount.intValue()) > 0;
            if (mummifiedFlags != 0L) {
                if (mummifiedCountPositive) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            mummifiedCountPositive = false;
        }
        long adoptionsFlags = dirtyFlags & 0x6006L;
        boolean incomingAdoptionsZero;
        boolean incomingAdoptionsPositive;
        if (adoptionsFlags != 0L) {
            int incomingAdoptionsCount;
            // Unboxes incoming adoptions once, with null as 0; both the zero test and the positive
            // test use this single count.
            if (incomingAdoptionsIsNull) {
                incomingAdoptionsCount = 0;
            } else {
                incomingAdoptionsCount = incomingAdoptions;
            }
            // A zero count sets 0x1000000, which both triggers the later outgoing read and gates
            // adoptionsEmpty.
            incomingAdoptionsZero = incomingAdoptionsCount == 0;
            if (adoptionsFlags != 0L) {
                if (incomingAdoptionsZero) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // The positive test runs only on incoming's own bit or a model bit. Example: when only
            // outgoing changed (0x2), incomingAdoptionsPositive stays false, and the incoming text
            // is not written because 0x6004 does not match.
            long incomingFlags = dirtyFlags & 0x6004L;
            if (incomingFlags != 0L) {
                incomingAdoptionsPositive = incomingAdoptionsCount > 0;
                if (incomingFlags != 0L) {
                    if (incomingAdoptionsPositive) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                incomingAdoptionsPositive = false;
            }
        } else {
            incomingAdoptionsPositive = false;
            incomingAdoptionsZero = false;
        }
        long stillbornFlags = dirtyFlags & 0x6010L;
        boolean stillbornCountPositive;
        if (stillbornFlags != 0L) {
            stillbornCountPositive = (stillbornCountIsNull ? 0 : stillbornCount.intValue()) > 0;
            if (stillbornFlags != 0L) {
                if (stillbornCountPositive) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            stillbornCountPositive = false;
        }
        // Each string is built only when its positive bit was set. safeUnbox turns null into 0,
        // but that case is already ruled out by the positive bit.
        String maleCountString = (dirtyFlags & 0x100000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(maleCount)) : null;
        String mummifiedCountString = (dirtyFlags & 0x40000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(mummifiedCount)) : null;
        String deadCountString = (dirtyFlags & 0x100000000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(deadCount)) : null;
        String incomingAdoptionsString = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(incomingAdoptions)) : null;
        String stillbornCountString = (dirtyFlags & 0x400000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(stillbornCount)) : null;
        String totalCountString = (dirtyFlags & 0x4000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(totalCount)) : null;
        String femaleCountString = (dirtyFlags & 0x1000000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(femaleCount)) : null;
        // Outgoing adoptions are only needed for the "no adoptions" check once incoming adoptions are zero
        if ((dirtyFlags & 0x1000000L) != 0L) {
            // When only incoming adoptions changed (0x4), the first outgoing read was skipped and
            // outgoingAdoptions is null. This block fetches and registers outgoing adoptions so
            // the empty test sees the real value; with a null model it keeps whatever was read
            // before.
            if (viewModel != null) {
                outgoingAdoptionsData = viewModel.outgoingAdoptions;
            }
            updateLiveDataRegistration(1, outgoingAdoptionsData);
            if (outgoingAdoptionsData != null) {
                outgoingAdoptions = (Integer) outgoingAdoptionsData.getValue();
            }
            outgoingAdoptionsIsNull = outgoingAdoptions == null;
            if ((dirtyFlags & 0x1006002L) != 0L) {
                if (outgoingAdoptionsIsNull) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Incoming text is the count string only when its bit matched and the count is positive;
        // otherwise null is written.
        String incomingAdoptionsText = (dirtyFlags & 0x6004L) != 0L ? !incomingAdoptionsPositive ? null : incomingAdoptionsString : null;
        String totalCountText = (dirtyFlags & 0x6040L) != 0L ? !totalCountPositive ? null : totalCountString : null;
        // Mummified, stillborn and female strings are cleared in place rather than through a
        // conditional expression, with the same rule: null unless the field's mask matched and the
        // count is positive.
        if ((dirtyFlags & 0x6001L) == 0L || !mummifiedCountPositive) {
            mummifiedCountString = null;
        }
        String maleCountText = (dirtyFlags & 0x6400L) != 0L ? !maleCountPositive ? null : maleCountString : null;
        if ((dirtyFlags & 0x6010L) == 0L || !stillbornCountPositive) {
            stillbornCountString = null;
        }
        if ((dirtyFlags & 0x6020L) == 0L || !femaleCountPositive) {
            femaleCountString = null;
        }
        String deadCountText = (dirtyFlags & 0x6100L) != 0L ? !deadCountPositive ? null : deadCountString : null;
        boolean outgoingAdoptionsPositive;
        boolean adoptionsEmpty;
        // Runs when outgoing or the model bits are set, or when incoming was found to be zero.
        if ((dirtyFlags & 0x1006002L) != 0L) {
            int outgoingAdoptionsCount;
            if (outgoingAdoptionsIsNull) {
                outgoingAdoptionsCount = 0;
            } else {
                outgoingAdoptionsCount = outgoingAdoptions;
            }
            // Empty only if the incoming-zero bit is set and the outgoing count, with null as 0,
            // is 0. Example: incoming 0 and outgoing 0 give true; incoming 0 and outgoing 3 give
            // false.
            adoptionsEmpty = (dirtyFlags & 0x1000000L) != 0L && outgoingAdoptionsCount == 0;
            long outgoingFlags = dirtyFlags & 0x6002L;
            if (outgoingFlags != 0L) {
                outgoingAdoptionsPositive = outgoingAdoptionsCount > 0;
                if (outgoingFlags != 0L) {
                    if (outgoingAdoptionsPositive) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                outgoingAdoptionsPositive = false;
            }
        } else {
            outgoingAdoptionsPositive = false;
            adoptionsEmpty = false;
        }
        long bothAdoptionsFlags = dirtyFlags & 0x6006L;
        FontAwesomeIcon outgoingAdoptionsIcon;
        if (bothAdoptionsFlags != 0L) {
            // Incoming adoptions must also be zero. Example: incoming 2 and outgoing 0 leave
            // adoptionsEmpty false, so the outgoing view gets Icons.OUTGOING as its icon argument.
            if (!incomingAdoptionsZero) {
                adoptionsEmpty = false;
            }
            if (bothAdoptionsFlags != 0L) {
                dirtyFlags |= adoptionsEmpty ? 4194304L : 2097152L;
            }
            // No icon when both counts are zero; otherwise the outgoing view gets Icons.OUTGOING.
            outgoingAdoptionsIcon = adoptionsEmpty ? null : Icons.OUTGOING;
        } else {
            outgoingAdoptionsIcon = null;
            adoptionsEmpty = false;
        }
        // The outgoing string is built only when 0x100000, the outgoing positive bit, is set;
        // otherwise it stays null.
        String outgoingAdoptionsString = (dirtyFlags & 0x100000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(outgoingAdoptions)) : null;
        long outgoingFlags = dirtyFlags & 0x6002L;
        String outgoingAdoptionsText;
        if (outgoingFlags != 0L) {
            // Example: outgoing 3 gives the text "3", while 0 or null gives null text.
            outgoingAdoptionsText = !outgoingAdoptionsPositive ? null : outgoingAdoptionsString;
        } else {
            outgoingAdoptionsText = null;
        }

        // Incoming text is written on its own bit or the model bits.
        if ((dirtyFlags & 0x6004L) != 0L) {
            TextViewBindingAdapter.setText(this.incomingAdoptionsView, incomingAdoptionsText);
        }
        // Visibility and the outgoing icon both depend on the two adoption counts, so both use the
        // combined mask 0x6006.
        if ((dirtyFlags & 0x6006L) != 0L) {
            // Passes adoptionsEmpty to setVisible for the incoming view; what the boolean means is
            // decided by VisibilityBindingAdapter.
            VisibilityBindingAdapter.setVisible(this.incomingAdoptionsView, adoptionsEmpty);
            TextView outgoingView = this.outgoingAdoptionsView;
            // The outgoing view is passed twice together with the default icon size and the chosen
            // icon, which is null when both counts are zero.
            ClientUtils.applyTextStyle(outgoingView, R.dimen.icon_size_default, outgoingView, outgoingAdoptionsIcon, null);
        }
        // Only bit 0x4000 reaches this block. invalidateAll sets it but setViewModel does not, and
        // the icons drawn here do not depend on the model, so they are set once per full refresh.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextView incomingView = this.incomingAdoptionsView;
            // The incoming icon is tinted with labelView's text colors, so it follows the label's
            // color states.
            CompoundDrawableHelper.setIcon(incomingView, Icons.INCOMING, ViewUtils.getDimension(incomingView, R.dimen.icon_size_default), labelView.getTextColors());
            TextView breedTextView = this.breedView;
            // The breed icon comes from Icons.breedIcon and is applied with the same default size
            // resource.
            ClientUtils.applyTextStyle(breedTextView, R.dimen.icon_size_default, breedTextView, Icons.breedIcon, null);
            TextView femaleView = this.femaleCountView;
            FontAwesomeIcon femaleIcon = Icons.FEMALE;
            Float femaleIconSize = ViewUtils.getDimension(femaleView, R.dimen.icon_size_default);
            // Female, male, pen and pig each get their icon at the default size measured from
            // their own view, together with a fixed color resource of their own.
            ViewUtils.setIcon(this.femaleCountView, R.color.item_detail_compound_icon, femaleView, femaleIcon, femaleIconSize);
            // The total count icon is set with a null size and null colors, unlike the other
            // icons.
            CompoundDrawableHelper.setIcon(totalCountView, Icons.REMAINING, null, null);
            TextView maleView = this.maleCountView;
            FontAwesomeIcon maleIcon = Icons.MALE;
            Float maleIconSize = ViewUtils.getDimension(maleView, R.dimen.icon_size_default);
            ViewUtils.setIcon(this.maleCountView, R.color.item_detail_compound_icon_2, maleView, maleIcon, maleIconSize);
            TextView penTextView = this.penView;
            FontAwesomeIcon penIcon = Icons.MANUAL_ENTRY;
            Float penIconSize = ViewUtils.getDimension(penTextView, R.dimen.icon_size_default);
            ViewUtils.setIcon(this.penView, R.color.efficiency_detail_icon_5, penTextView, penIcon, penIconSize);
            TextView pigTextView = this.pigView;
            FontAwesomeIcon pigIcon = Icons.PIG;
            Float pigIconSize = ViewUtils.getDimension(pigTextView, R.dimen.icon_size_default);
            ViewUtils.setIcon(this.pigView, R.color.item_detail_view_extensions_compound_icon_2, pigTextView, pigIcon, pigIconSize);
        }
        // Reuses the outgoing mask 0x6002 computed above.
        if (outgoingFlags != 0L) {
            TextViewBindingAdapter.setText(this.outgoingAdoptionsView, outgoingAdoptionsText);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            // A null date, from a null model or an empty LiveData, is passed straight to
            // formatDate.
            DateBindingAdapter.formatDate(dateView, date, true);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            TextViewBindingAdapter.setText(this.breedView, breedName);
            // Passes breedIsNull, not breed presence, to setVisible; how that flag is used is
            // decided by VisibilityBindingAdapter.
            VisibilityBindingAdapter.setVisible(this.breedView, breedIsNull);
            // The breed is handed over as it is, null included, with the flag Boolean.TRUE.
            TextViewBindings3.setColorDot(this.breedView, breed, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            TextViewBindingAdapter.setText(maleCountView, maleCountText);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            // Female text is written only on its own bit or the model bits, using the string
            // already cleared unless the count is positive.
            TextViewBindingAdapter.setText(this.femaleCountView, femaleCountString);
        }
        // Number text is written on its own bit 0x1000 or the model bits.
        if ((dirtyFlags & 0x7000L) != 0L) {
            TextViewBindingAdapter.setText(numberView, numberText);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            TextViewBindingAdapter.setText(totalCountView, totalCountText);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            TextViewBindingAdapter.setText(this.deadCountView, deadCountText);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            // Mummified text is written from the string that was cleared above unless the count
            // was positive.
            TextViewBindingAdapter.setText(mummifiedCountView, mummifiedCountString);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(this.penView, penName);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            // The pig label is written as a CharSequence, keeping any styling it carries.
            TextViewBindingAdapter.setText(this.pigView, pigLabel);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            // Stillborn text follows the same positive-only rule as the other counts.
            TextViewBindingAdapter.setText(stillbornCountView, stillbornCountString);
        }
    }

    /**
     * Accepts only variable id 209, the view model; other ids return false and leave the binding
     * unchanged. A value of another type throws ClassCastException at the cast, while null passes
     * through and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setViewModel((PigsSummaryVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
