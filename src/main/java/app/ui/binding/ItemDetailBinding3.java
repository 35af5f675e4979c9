/*
 * Keeps a detail card of text views in step with a PigsSummaryVM whose fields are LiveData holders
 * for pig counts, a date, a breed, a pen, a pig and a group id. Each holder owns one observer slot
 * and one bit in mDirtyFlags. A change callback or setViewModel sets bits. executeBindings takes
 * and clears them, re-reads only the matching holders, re-registers their observers and writes the
 * affected views. Counts show as text only when above zero, and the outgoing view is hidden when
 * incoming and outgoing are both zero. invalidateAll, which the private constructor calls, is the
 * only call here that sets the full-refresh bit, and only that bit draws the fixed icons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.TextViewBindings3;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Breed;
import app.model.Pen;
import app.model.Pig;
import app.model.state.PigsSummaryVM;
import app.bindings.IconBindingAdapter;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Layout of mDirtyFlags: bits 0 to 12 match local field ids 0 to 12, in the order mummified,
 * outgoing, incoming, pen, stillborn, female, total, date, male, breed, dead, pig, groupId. 0x2000
 * marks a new view model and 0x4000 a full refresh. Higher bits are set only on the local copy
 * inside executeBindings, to record which branch of a null, zero or positive test was taken.
 */
public final class ItemDetailBinding3 extends BaseDataBinding
 {

    /**
     * Maps layout view ids to slots of the array that mapBindings fills; each slot must stay below
     * the 20 slots asked for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits of the bindings that still have to be refreshed
    public long mDirtyFlags;

    static {
        // Each put pairs one view id with a slot index from 14 to 19; the ids are left as given.
        sViewsWithIds.put(2131296880, 14);
        sViewsWithIds.put(2131298664, 15);
        sViewsWithIds.put(2131296950, 16);
        sViewsWithIds.put(2131298663, 17);
        sViewsWithIds.put(2131297616, 18);
        sViewsWithIds.put(2131296385, 19);
    }

    /**
     * Inflation entry point: collects the root's views into an array, then lets the private
     * constructor unpack it.
     */
    public ItemDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // Asks for 20 slots; sViewsWithIds places views in slots 14 to 19, and the private
        // constructor reads slots 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    /**
     * Slots 1 to 13 are the bound text views in the base's field order, 14 the label and 15 the
     * divider line.
     */
    private ItemDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the public constructor's parameters: slots 1 to 5, then 14
        // and 15, then 6 to 13.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[14], (View) bindings[15],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // Together with slot 0 just above, clears the tag of each of slots 1 to 13 once the views
        // have been unpacked.
        for (int i = 1; i <= 13; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Ties this binding to the root view through the root's tag.
        setRootTag(root);
        // Sets only the full-refresh bit and asks for a rebind, so the first executeBindings reads
        // every holder and draws the fixed icons.
        invalidateAll();
    }

    /**
     * Hands the views to the base in the same order; position, not parameter name, decides which
     * base field each view fills.
     */
    public ItemDetailBinding3(DataBindingComponent bindingComponent, View root, TextView labelView, TextView valueView, TextView iconView, TextView dateView, TextView descriptionView, TextView breedView, View cardView, TextView titleView, TextView subtitleView, TextView noteView, TextView statusView, TextView unitView, TextView footerView, TextView detailView, TextView extraView) {
        super(bindingComponent, root, labelView, valueView, iconView, dateView, descriptionView, breedView, cardView, titleView, subtitleView, noteView, statusView, unitView, footerView, detailView, extraView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once for the whole pass. A null view model leaves every holder null, so every count
        // gives null text and the breed view is hidden.
        PigsSummaryVM viewModel = this.viewModel;
        Integer incoming;
        Integer total;
        Integer male;
        boolean maleNull;
        boolean breedNull;
        boolean deadNull;
        String groupTitle;
        Date date;
        String breedName;
        Breed breed;
        Integer dead;
        boolean outgoingNull;
        Integer outgoing;
        boolean femaleNull;
        Integer female;
        boolean stillbornNull;
        Integer stillborn;
        boolean mummifiedNull;
        boolean incomingNull;
        Integer mummified;
        androidx.lifecycle.LiveData outgoingData;
        boolean totalNull;
        CharSequence pigName;
        String penName;
        // 0x7fff covers bits 0 to 14. When none of them is set, no holder is read, every later
        // mask fails and no view is written.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // Pattern used for each holder: its own bit plus the view-model bit 0x2000 and the
            // full bit 0x4000. A new view model re-reads all thirteen holders, while a change to
            // mummified alone (0x1) re-reads only this one.
            long mummifiedDirty = dirtyFlags & 0x6001L;
            if (mummifiedDirty != 0L) {
                androidx.lifecycle.LiveData mummifiedData = null;
                if (viewModel != null) {
                    // read viewModel.mummified
                    mummifiedData = viewModel.mummified;
                }
                // Keeps observer slot 0 on the current holder, so its later changes reach
                // onFieldChange as local field id 0; slot numbers here and there must match.
                updateLiveDataRegistration(0, mummifiedData);
                if (mummifiedData != null) {
                    mummified = (Integer) mummifiedData.getValue();
                } else {
                    mummified = null;
                }
                // The null test lets the positive test below treat a missing count as 0 without
                // unboxing null.
                mummifiedNull = mummified == null;
                if (mummifiedDirty != 0L) {
                    // Records which way the null test went in a high bit of the local copy; what
                    // the view shows is decided by the positive test further down.
                    dirtyFlags |= mummifiedNull ? 70368744177664L : 35184372088832L;
                }
            } else {
                mummified = null;
                mummifiedNull = false;
            }
            // Outgoing is read on its own, view-model or full bit; it can be read again further
            // down when incoming turns out to be zero.
            if ((dirtyFlags & 0x6002L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.outgoing
                    outgoingData = viewModel.outgoing;
                } else {
                    outgoingData = null;
                }
                updateLiveDataRegistration(1, outgoingData);
                if (outgoingData != null) {
                    outgoing = (Integer) outgoingData.getValue();
                } else {
                    outgoing = null;
                }
                outgoingNull = outgoing == null;
                // This mask also holds 0x1000000, the bit that marks incoming as zero, since
                // outgoing then decides the view's visibility.
                if ((dirtyFlags & 0x1006002L) != 0L) {
                    if (outgoingNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                outgoingData = null;
                outgoing = null;
                outgoingNull = false;
            }
            // Mask 0x6006 includes the outgoing bit 0x2 because the outgoing view's visibility
            // depends on incoming too, so a change to outgoing alone also re-reads incoming.
            long incomingDirty = dirtyFlags & 0x6006L;
            if (incomingDirty != 0L) {
                androidx.lifecycle.LiveData incomingData = null;
                if (viewModel != null) {
                    // read viewModel.incoming
                    incomingData = viewModel.incoming;
                }
                updateLiveDataRegistration(2, incomingData);
                if (incomingData != null) {
                    incoming = (Integer) incomingData.getValue();
                } else {
                    incoming = null;
                }
                incomingNull = incoming == null;
                if (incomingDirty != 0L) {
                    // Records in a high bit whether incoming was null; a null incoming counts as 0
                    // in the zero test below.
                    dirtyFlags |= incomingNull ? 281474976710656L : 140737488355328L;
                }
            } else {
                incoming = null;
                incomingNull = false;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                androidx.lifecycle.LiveData penData = null;
                if (viewModel != null) {
                    // read viewModel.pen
                    penData = viewModel.pen;
                }
                // Only the pen's name is used; a null holder or a null pen gives null text.
                updateLiveDataRegistration(3, penData);
                Pen pen;
                if (penData != null) {
                    pen = (Pen) penData.getValue();
                } else {
                    pen = null;
                }
                if (pen != null) {
                    penName = pen.getName();
                } else {
                    penName = null;
                }
            } else {
                penName = null;
            }
            long stillbornDirty = dirtyFlags & 0x6010L;
            if (stillbornDirty != 0L) {
                androidx.lifecycle.LiveData stillbornData = null;
                if (viewModel != null) {
                    // read viewModel.stillborn
                    stillbornData = viewModel.stillborn;
                }
                updateLiveDataRegistration(4, stillbornData);
                if (stillbornData != null) {
                    stillborn = (Integer) stillbornData.getValue();
                } else {
                    stillborn = null;
                }
                stillbornNull = stillborn == null;
                if (stillbornDirty != 0L) {
                    // Same high-bit record as for the other counts; here it marks a null stillborn
                    // count.
                    dirtyFlags |= stillbornNull ? 1125899906842624L : 562949953421312L;
                }
            } else {
                stillborn = null;
                stillbornNull = false;
            }
            long femaleDirty = dirtyFlags & 0x6020L;
            if (femaleDirty != 0L) {
                androidx.lifecycle.LiveData femaleData = null;
                if (viewModel != null) {
                    // read viewModel.female
                    femaleData = viewModel.female;
                }
                updateLiveDataRegistration(5, femaleData);
                if (femaleData != null) {
                    female = (Integer) femaleData.getValue();
                } else {
                    female = null;
                }
                femaleNull = female == null;
                if (femaleDirty != 0L) {
                    dirtyFlags |= femaleNull ? 1099511627776L : 549755813888L;
                }
            } else {
                female = null;
                femaleNull = false;
            }
            long totalDirty = dirtyFlags & 0x6040L;
            if (totalDirty != 0L) {
                androidx.lifecycle.LiveData totalData = null;
                if (viewModel != null) {
                    // read viewModel.total
                    totalData = viewModel.total;
                }
                // Slot 6 matches case 6 in onFieldChange, which sets bit 0x40.
                updateLiveDataRegistration(6, totalData);
                if (totalData != null) {
                    total = (Integer) totalData.getValue();
                } else {
                    total = null;
                }
                totalNull = total == null;
                if (totalDirty != 0L) {
                    dirtyFlags |= totalNull ? 262144L : 131072L;
                }
            } else {
                total = null;
                totalNull = false;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                androidx.lifecycle.LiveData dateData = null;
                if (viewModel != null) {
                    // read viewModel.date
                    dateData = viewModel.date;
                }
                // A null holder or null value passes a null date on to the date adapter.
                updateLiveDataRegistration(7, dateData);
                if (dateData != null) {
                    date = (Date) dateData.getValue();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            long maleDirty = dirtyFlags & 0x6100L;
            if (maleDirty != 0L) {
                androidx.lifecycle.LiveData maleData = null;
                if (viewModel != null) {
                    // read viewModel.male
                    maleData = viewModel.male;
                }
                updateLiveDataRegistration(8, maleData);
                if (maleData != null) {
                    male = (Integer) maleData.getValue();
                } else {
                    male = null;
                }
                maleNull = male == null;
                if (maleDirty != 0L) {
                    dirtyFlags |= maleNull ? 4398046511104L : 2199023255552L;
                }
            } else {
                male = null;
                maleNull = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                androidx.lifecycle.LiveData breedData = null;
                if (viewModel != null) {
                    // read viewModel.breed
                    breedData = viewModel.breed;
                }
                updateLiveDataRegistration(9, breedData);
                if (breedData != null) {
                    breed = (Breed) breedData.getValue();
                } else {
                    breed = null;
                }
                // breedNull decides the breed view's visibility, breedName its text and breed
                // itself goes to the color dot.
                breedNull = breed == null;
                if (breed != null) {
                    breedName = breed.getName();
                } else {
                    breedName = null;
                }
            } else {
                breed = null;
                breedNull = false;
                breedName = null;
            }
            long deadDirty = dirtyFlags & 0x6400L;
            if (deadDirty != 0L) {
                androidx.lifecycle.LiveData deadData = null;
                if (viewModel != null) {
                    // read viewModel.dead
                    deadData = viewModel.dead;
                }
                updateLiveDataRegistration(10, deadData);
                if (deadData != null) {
                    dead = (Integer) deadData.getValue();
                } else {
                    dead = null;
                }
                deadNull = dead == null;
                if (deadDirty != 0L) {
                    dirtyFlags |= deadNull ? 274877906944L : 137438953472L;
                }
            } else {
                dead = null;
                deadNull = false;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                androidx.lifecycle.LiveData pigData = null;
                if (viewModel != null) {
                    // read viewModel.pig
                    pigData = viewModel.pig;
                }
                // Slot 11 matches case 11 in onFieldChange, which sets bit 0x800.
                updateLiveDataRegistration(11, pigData);
                Pig pig;
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
                if (pig != null) {
                    // The pig's styled name is kept as a CharSequence rather than converted to a
                    // String.
                    pigName = pig.getStyledName();
                } else {
                    pigName = null;
                }
            } else {
                pigName = null;
            }
            // Mask 0x7000 is groupId's own bit 0x1000 plus the view-model and full bits.
            if ((dirtyFlags & 0x7000L) != 0L) {
                androidx.lifecycle.LiveData groupIdData = null;
                if (viewModel != null) {
                    // read viewModel.groupId
                    groupIdData = viewModel.groupId;
                }
                updateLiveDataRegistration(12, groupIdData);
                Integer groupId = groupIdData != null ? (Integer) groupIdData.getValue() : null;
                // The title is built even when the holder or its value is null; the null group id
                // is passed on as the format argument of item_detail_title.
                groupTitle = numberView.getResources().getString(R.string.item_detail_title, groupId);
            } else {
                groupTitle = null;
            }
        } else {
            // Gives each local a value so the code compiles; none of them is written to a view,
            // since every later mask fails in this case.
            breedName = null;
            date = null;
            breed = null;
            groupTitle = null;
            pigName = null;
            totalNull = false;
            outgoingData = null;
            mummified = null;
            mummifiedNull = false;
            incomingNull = false;
            penName = null;
            stillborn = null;
            stillbornNull = false;
            female = null;
            femaleNull = false;
            outgoing = null;
            incoming = null;
            total = null;
            outgoingNull = false;
            male = null;
            maleNull = false;
            dead = null;
            breedNull = false;
            deadNull = false;
        }
        // batch finished

        long totalDirty = dirtyFlags & 0x6040L;
        boolean totalPositive;
        if (totalDirty != 0L) {
            // Example: total 12 gives true and bit 0x4000000, so totalString becomes "12"; total
            // 0, a negative total or null gives false and the view gets null text.
            totalPositive = (totalNull ? 0 : total.intValue()) > 0;
            if (totalDirty != 0L) {
                if (totalPositive) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            totalPositive = false;
        }
        long deadDirty = dirtyFlags & 0x6400L;
        boolean deadPositive;
        if (deadDirty != 0L) {
            // Example: dead 1 sets 0x100000000 and deadString "1"; dead 0 sets 0x80000000 and
            // deadText ends up null.
            deadPositive = (deadNull ? 0 : dead.intValue()) > 0;
            if (deadDirty != 0L) {
                if (deadPositive) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            deadPositive = false;
        }
        long femaleDirty = dirtyFlags & 0x6020L;
        boolean femalePositive;
        if (femaleDirty != 0L) {
            // Same test for female: a count of 4 sets 0x1000000000 and femaleText "4", while 0 or
            // null leaves it null.
            femalePositive = (femaleNull ? 0 : female.intValue()) > 0;
            if (femaleDirty != 0L) {
                if (femalePositive) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        } else {
            femalePositive = false;
        }
        long maleDirty = dirtyFlags & 0x6100L;
        boolean malePositive;
        if (maleDirty != 0L) {
            malePositive = (maleNull ? 0 : male.intValue()) > 0;
            if (maleDirty != 0L) {
                if (malePositive) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        } else {
            malePositive = false;
        }
        long mummifiedDirty = dirtyFlags & 0x6001L;
        boolean mummifiedPositive;
        if (mummifiedDirty != 0L) {
            // Mummified follows the same rule; its string is cleared further down unless this test
            // was true.
            mummifiedPositive = (mummifiedNull ? 0 : mummified.intValue()) > 0;
            if (mummifiedDirty != 0L) {
                if (mummifiedPositive) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            mummifiedPositive = false;
        }
        long incomingDirty = dirtyFlags & 0x6006L;
        boolean incomingZero;
        boolean incomingPositive;
        if (incomingDirty != 0L) {
            int incomingValue;
            // Example: incoming null gives incomingValue 0, so incomingZero is true and bit
            // 0x1000000 is set, which later brings outgoing into the visibility decision.
            if (incomingNull) {
                incomingValue = 0;
            } else {
                incomingValue = incoming;
            }
            incomingZero = incomingValue == 0;
            if (incomingDirty != 0L) {
                if (incomingZero) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // The text mask 0x6004 leaves out the outgoing bit, so a change to outgoing alone
            // recomputes incomingZero but does not rewrite the incoming text.
            long incomingTextDirty = dirtyFlags & 0x6004L;
            if (incomingTextDirty != 0L) {
                incomingPositive = incomingValue > 0;
                if (incomingTextDirty != 0L) {
                    if (incomingPositive) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                incomingPositive = false;
            }
        } else {
            incomingPositive = false;
            incomingZero = false;
        }
        long stillbornDirty = dirtyFlags & 0x6010L;
        boolean stillbornPositive;
        if (stillbornDirty != 0L) {
            stillbornPositive = (stillbornNull ? 0 : stillborn.intValue()) > 0;
            if (stillbornDirty != 0L) {
                if (stillbornPositive) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            stillbornPositive = false;
        }
        // Each string is built only when its positive bit was set in this pass, and in that case
        // the count is non-null.
        String deadString = (dirtyFlags & 0x100000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(dead)) : null;
        String mummifiedText = (dirtyFlags & 0x40000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(mummified)) : null;
        String maleString = (dirtyFlags & 0x100000000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(male)) : null;
        String incomingString = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(incoming)) : null;
        String stillbornText = (dirtyFlags & 0x400000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(stillborn)) : null;
        String totalString = (dirtyFlags & 0x4000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(total)) : null;
        String femaleText = (dirtyFlags & 0x1000000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(female)) : null;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            // incoming is zero, so outgoing is needed to decide the outgoing view's visibility
            if (viewModel != null) {
                // Reads the outgoing holder again from the view model when one is set; otherwise
                // the value from the first stage is kept.
                outgoingData = viewModel.outgoing;
            }
            updateLiveDataRegistration(1, outgoingData);
            if (outgoingData != null) {
                outgoing = (Integer) outgoingData.getValue();
            }
            // Refreshes the null test so the visibility step below sees the outgoing value read
            // just above.
            outgoingNull = outgoing == null;
            if ((dirtyFlags & 0x1006002L) != 0L) {
                if (outgoingNull) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Incoming text is null unless the incoming block ran and the count was above 0. For
        // example, incoming 2 gives the string of safeUnbox(2), while incoming 0 gives null.
        String incomingText = (dirtyFlags & 0x6004L) != 0L ? !incomingPositive ? null : incomingString : null;
        // Same rule as the incoming text: null unless total's block ran and the count was above 0.
        String totalText = (dirtyFlags & 0x6040L) != 0L ? !totalPositive ? null : totalString : null;
        // Clears the string built above unless the mummified block ran and its count was positive;
        // stillborn and female below use the same rule.
        if ((dirtyFlags & 0x6001L) == 0L || !mummifiedPositive) {
            mummifiedText = null;
        }
        String deadText = (dirtyFlags & 0x6400L) != 0L ? !deadPositive ? null : deadString : null;
        if ((dirtyFlags & 0x6010L) == 0L || !stillbornPositive) {
            stillbornText = null;
        }
        if ((dirtyFlags & 0x6020L) == 0L || !femalePositive) {
            femaleText = null;
        }
        // Example: male 3 gives "3", male 0 or null gives null.
        String maleText = (dirtyFlags & 0x6100L) != 0L ? !malePositive ? null : maleString : null;
        boolean outgoingPositive;
        boolean hideOutgoing;
        // Outgoing's value is needed when its own mask matches or when incoming was found to be
        // zero.
        if ((dirtyFlags & 0x1006002L) != 0L) {
            int outgoingValue;
            if (outgoingNull) {
                outgoingValue = 0;
            } else {
                outgoingValue = outgoing;
            }
            // Example: incoming 0 and outgoing null give outgoingValue 0 and hideOutgoing true;
            // incoming 0 and outgoing 3 give false, so the view stays visible with text "3".
            hideOutgoing = (dirtyFlags & 0x1000000L) != 0L && outgoingValue == 0;
            long outgoingTextDirty = dirtyFlags & 0x6002L;
            if (outgoingTextDirty != 0L) {
                // Whether outgoing is positive is only worked out when outgoing's own text mask
                // matches.
                outgoingPositive = outgoingValue > 0;
                if (outgoingTextDirty != 0L) {
                    if (outgoingPositive) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                outgoingPositive = false;
            }
        } else {
            outgoingPositive = false;
            hideOutgoing = false;
        }
        long outgoingViewDirty = dirtyFlags & 0x6006L;
        FontAwesomeIcon outgoingIcon;
        if (outgoingViewDirty != 0L) {
            // the outgoing view is hidden only when incoming and outgoing are both zero
            if (!incomingZero) {
                hideOutgoing = false;
            }
            if (outgoingViewDirty != 0L) {
                dirtyFlags |= hideOutgoing ? 4194304L : 2097152L;
            }
            // A hidden view gets a null icon and a shown one gets the outgoing icon, so icon and
            // visibility always change together.
            outgoingIcon = hideOutgoing ? null : Icons.OUTGOING;
        } else {
            outgoingIcon = null;
            hideOutgoing = false;
        }
        String outgoingString = (dirtyFlags & 0x100000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(outgoing)) : null;
        long outgoingTextDirty = dirtyFlags & 0x6002L;
        String outgoingText;
        if (outgoingTextDirty != 0L) {
            // An outgoing value of 0 or null gives null text; the view still shows if incoming is
            // above zero.
            outgoingText = !outgoingPositive ? null : outgoingString;
        } else {
            outgoingText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6004L) != 0L) {
            // Null text, from a zero, negative or missing count, clears the view's text.
            TextViewBindingAdapter.setText(this.incomingAdoptionsView, incomingText);
        }
        if ((dirtyFlags & 0x6006L) != 0L) {
            // Visibility and icon share mask 0x6006 because both depend on hideOutgoing, which
            // needs incoming and outgoing.
            VisibilityBindingAdapter.setGone(this.outgoingAdoptionsView, hideOutgoing);
            TextView outgoingAdoptionsView = this.outgoingAdoptionsView;
            Float outgoingIconSize = IconBindingAdapter.getDimension(outgoingAdoptionsView, R.dimen.icon_size_default);
            IconBindingAdapter.setCompoundIcon(this.outgoingAdoptionsView, R.color.item_detail_view_extensions_compound_icon, outgoingAdoptionsView, outgoingIcon, outgoingIconSize);
        }
        // Only the full-refresh bit runs this block, so the icons that never change (incoming,
        // female, total, male, pen and pig) are drawn after invalidateAll and not on later data
        // changes.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextView incomingAdoptionsView = this.incomingAdoptionsView;
            FontAwesomeIcon incomingIcon = Icons.INCOMING;
            Float incomingIconSize = IconBindingAdapter.getDimension(incomingAdoptionsView, R.dimen.icon_size_default);
            IconBindingAdapter.setCompoundIcon(this.incomingAdoptionsView, R.color.item_detail_view_extensions_compound_icon, incomingAdoptionsView, incomingIcon, incomingIconSize);
            TextView femaleCountView = this.femaleCountView;
            FontAwesomeIcon femaleIcon = Icons.FEMALE;
            Float femaleIconSize = IconBindingAdapter.getDimension(femaleCountView, R.dimen.icon_size_default);
            IconBindingAdapter.setCompoundIcon(this.femaleCountView, R.color.item_detail_compound_icon, femaleCountView, femaleIcon, femaleIconSize);
            // The total view gets a start icon in Colors.TOTAL through a different helper, with
            // its last two arguments null.
            CompoundDrawableHelper.applyStartIcon(totalCountView, Colors.TOTAL, null, null);
            TextView maleCountView = this.maleCountView;
            FontAwesomeIcon maleIcon = Icons.MALE;
            Float maleIconSize = IconBindingAdapter.getDimension(maleCountView, R.dimen.icon_size_default);
            IconBindingAdapter.setCompoundIcon(this.maleCountView, R.color.item_detail_compound_icon_2, maleCountView, maleIcon, maleIconSize);
            TextView penView = this.penView;
            FontAwesomeIcon penIcon = Icons.PEN;
            // The pen and pig icons take their size from button_icon_size rather than
            // icon_size_default.
            Float penIconSize = IconBindingAdapter.getDimension(penView, R.dimen.button_icon_size);
            IconBindingAdapter.setCompoundIcon(this.penView, R.color.efficiency_detail_icon_5, penView, penIcon, penIconSize);
            TextView pigView = this.pigView;
            FontAwesomeIcon pigIcon = Icons.PIG;
            Float pigIconSize = IconBindingAdapter.getDimension(pigView, R.dimen.button_icon_size);
            IconBindingAdapter.setCompoundIcon(this.pigView, R.color.item_detail_view_extensions_compound_icon_2, pigView, pigIcon, pigIconSize);
        }
        // Uses the mask taken after the visibility step; the outgoing text is rewritten only when
        // outgoing, the view model or a full refresh changed.
        if (outgoingTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.outgoingAdoptionsView, outgoingText);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            // The flag passed as true is handed to the date adapter unchanged; the date may be
            // null.
            DateBindingAdapter.formatDate(dateView, date, true);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            TextViewBindingAdapter.setText(breedView, breedName);
            // The breed view is gone when no breed is set, and its color dot is drawn from the
            // same breed object.
            VisibilityBindingAdapter.setGone(breedView, breedNull);
            TextViewBindings3.setColorDot(breedView, breed, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            TextViewBindingAdapter.setText(deadCountView, deadText);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            TextViewBindingAdapter.setText(this.femaleCountView, femaleText);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            // The title is rewritten on a groupId, view-model or full change only.
            TextViewBindingAdapter.setText(numberView, groupTitle);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            TextViewBindingAdapter.setText(totalCountView, totalText);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            TextViewBindingAdapter.setText(this.maleCountView, maleText);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(mummifiedCountView, mummifiedText);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(this.penView, penName);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            // Uses the styled name read above; a null holder or pig clears the text.
            TextViewBindingAdapter.setText(this.pigView, pigName);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            TextViewBindingAdapter.setText(stillbornCountView, stillbornText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, the view-model or full bit included, counts as pending; the lock matches
        // the one executeBindings clears the flags under.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4000 is in every holder mask, so other pending bits would
            // add nothing.
            mDirtyFlags = 0x4000L;
        }
        // The rebind request leads to executeBindings, which then re-reads every holder.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by the slot number used in updateLiveDataRegistration; each
        // case sets bit 1 << slot and returns true to report a change, while any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                {
                    // The cast requires the changed object in this slot to be a MutableLiveData.
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelMummified(fieldId);
                }
            case 1:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelOutgoing(fieldId);
                }
            case 2:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelIncoming(fieldId);
                }
            case 3:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelPen(fieldId);
                }
            case 4:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelStillborn(fieldId);
                }
            case 5:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelFemale(fieldId);
                }
            case 6:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelTotal(fieldId);
                }
            case 7:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelDate(fieldId);
                }
            case 8:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelMale(fieldId);
                }
            case 9:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelBreed(fieldId);
                }
            case 10:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelDead(fieldId);
                }
            case 11:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeViewModelPig(fieldId);
                }
            case 12:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    // Only fieldId 0 marks groupId dirty; any other fieldId breaks out and returns
                    // false.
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
    public final void setViewModel(PigsSummaryVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies with 209, the same variable id that setVariable accepts.
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Each onChangeViewModel method sets its holder's own bit, which with the view-model and full
     * bits forms that holder's mask in executeBindings; only fieldId 0 counts.
     */
    public final boolean onChangeViewModelDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelBreed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelDead(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelFemale(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 also refreshes the outgoing view's visibility and icon, since mask 0x6006 includes
     * it.
     */
    public final boolean onChangeViewModelIncoming(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelMale(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelMummified(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 re-reads both outgoing and incoming, since the shared visibility mask 0x6006
     * includes it.
     */
    public final boolean onChangeViewModelOutgoing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPen(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPig(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelStillborn(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40 rewrites only the total view; no other mask in executeBindings depends
                // on it.
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 209 is taken; the cast fails for an object that is not a PigsSummaryVM,
        // and any other id returns false with nothing changed.
        if (209 == variableId) {
            setViewModel((PigsSummaryVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
