/*
 * Binds a card row for one SowCardCycle at a list position. It shows the incoming and outgoing
 * adoption counts with plural labels, and it switches between a pending count view and a pending
 * layout. setItem and setPosition store their variable, set a dirty bit (1 for the item, 2 for the
 * position) and request a rebind. invalidateAll replaces the bits with 4. executeBindings takes
 * and clears the bits under the lock, then adds derived bits to its local copy to decide which
 * values to read and which views to write. Texts and labels change only on item or full changes,
 * while visibility is rewritten for any change, position included.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.model.SowCardCycle;

import java.text.NumberFormat;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AdoptionSummaryCardBinding extends CardRowBinding3 {
    /**
     * Maps one view id to slot 7 of the views array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces the value with 4, a
     * bit that every value mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;
    public final TextView pendingCountView;
    public final ConstraintLayout pendingLayout;

    static {
        sViewsWithIds.put(2131296387, 7);
    }

    public AdoptionSummaryCardBinding(View view) {
        // mapBindings walks the inflated view tree into an eight-slot array, slots 0 to 7.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private AdoptionSummaryCardBinding(View view, Object[] views) {
        // Slots 0 and 3 to 6 go to the superclass, and slots 1 and 2 are kept here as the pending
        // views.
        super(null, view, (MaterialCardView) views[0], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6]);
        // the view at index 7 has an id but no binding expression
        TextView paddingView = (TextView) views[7];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        cardView.setTag(null);
        incomingCountView.setTag(null);
        incomingLabelView.setTag(null);
        pendingCountView = (TextView) views[1];
        pendingCountView.setTag(null);
        pendingLayout = (ConstraintLayout) views[2];
        pendingLayout.setTag(null);
        rightPadding.setTag(null);
        outgoingLabelView.setTag(null);
        setRootTag(view);
        // Sets bit 4 and requests the first pass, so the views are filled even if setItem and
        // setPosition are never called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the same lock the setters use. A bit that a setter sets
        // during this pass is therefore kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SowCardCycle item = this.item;
        int position = this.position;
        boolean outgoingZero = true;
        String noText = null;
        boolean pendingVisible = false;
        Integer outgoingCount;
        Integer incomingCount;
        boolean outgoingNull;
        boolean incomingNull;
        int cycleReached;
        // Mask 7 covers bits 1, 2 and 4, so any variable change or full invalidation enters this
        // branch.
        if ((dirtyFlags & 7L) != 0L) {
            // The counts are read only when the item changed or on a full invalidation (bits 1 or
            // 4). A change to the position alone leaves them null here.
            long itemFlags = dirtyFlags & 5L;
            if (itemFlags != 0L) {
                if (item != null) {
                    outgoingCount = (Integer) item.get("outgoingAdoptionCount");
                    incomingCount = item.getIncomingAdoptionCount();
                } else {
                    outgoingCount = null;
                    incomingCount = null;
                }
                if (outgoingCount == null) {
                    outgoingNull = true;
                } else {
                    outgoingNull = false;
                }
                if (incomingCount == null) {
                    incomingNull = true;
                } else {
                    incomingNull = false;
                }
                // Derived bits record each null test: 0x100 or 0x80 for outgoing null or present,
                // and 0x400 or 0x200 for incoming. The bits 0x10000/0x8000 and 0x4000/0x2000
                // record the same tests under the wider masks used later.
                if (itemFlags != 0L) {
                    if (outgoingNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1005L) != 0L) {
                    if (outgoingNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (incomingNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x45L) != 0L) {
                    if (incomingNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                outgoingCount = null;
                incomingCount = null;
                outgoingNull = false;
                incomingNull = false;
            }
            // A null item counts as cycle 0. Example: cycle 3 at position 2 gives 1, and cycle 3
            // at position 4 gives 0.
            if ((item != null ? item.getCycle() : 0) >= position) {
                cycleReached = 1;
            } else {
                cycleReached = 0;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (cycleReached != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            outgoingCount = null;
            incomingCount = null;
            cycleReached = 0;
            outgoingNull = false;
            incomingNull = false;
        }
        int open;
        // The card is open only when its cycle is reached (bit 0x10) and the item has no end date.
        if ((dirtyFlags & 0x10L) != 0L && (item != null ? item.getEndedOn() : null) == null) {
            open = 1;
        } else {
            open = 0;
        }
        long bindFlags = dirtyFlags & 7L;
        if (bindFlags != 0L) {
            // Forces open to 0 when the cycle was not reached, then records the result as bit 0x40
            // (open) or 0x20.
            if (cycleReached == 0) {
                open = 0;
            }
            if (bindFlags != 0L) {
                if (open != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            open = 0;
        }
        // For an open card the incoming count is read again, because on a position-only change the
        // branch above left it null and its null flag false.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (item != null) {
                incomingCount = item.getIncomingAdoptionCount();
            }
            if (incomingCount == null) {
                incomingNull = true;
            } else {
                incomingNull = false;
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (incomingNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x45L) != 0L) {
                if (incomingNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        String incomingText;
        // NumberFormat.getInstance uses the default locale, so 1234 becomes "1,234" in an English
        // locale.
        if ((dirtyFlags & 0x200L) != 0L) {
            int incomingValue = safeUnbox(incomingCount);
            incomingText = NumberFormat.getInstance().format(incomingValue);
        } else {
            incomingText = null;
        }
        String incomingLabel;
        int noIncoming;
        if ((dirtyFlags & 0x45L) != 0L) {
            int incomingAmount;
            if (incomingNull) {
                incomingAmount = 0;
            } else {
                incomingAmount = incomingCount;
            }
            // The plural resource is chosen by incomingAmount, with a null count counted as 0. It
            // is read only when bit 1 or 4 is set.
            incomingLabel = (dirtyFlags & 5L) != 0L
                    ? incomingLabelView.getResources().getQuantityString(2131755223, incomingAmount)
                    : null;
            // noIncoming is 1 only for an open card whose incoming count is 0 or null.
            if ((dirtyFlags & 0x40L) != 0L && incomingAmount == 0) {
                noIncoming = 1;
            } else {
                noIncoming = 0;
            }
        } else {
            incomingLabel = null;
            noIncoming = 0;
        }
        long pendingFlags = dirtyFlags & 7L;
        if (pendingFlags != 0L) {
            // Clears noIncoming again for a card that is not open, then records it as bit 0x1000
            // or 0x800. Bit 0x1000 drives the outgoing re-read below.
            if (open == 0) {
                noIncoming = 0;
            }
            if (pendingFlags != 0L) {
                if (noIncoming != 0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            noIncoming = 0;
        }
        long countFlags = dirtyFlags & 5L;
        // The count view gets null text whenever the incoming count is null.
        if (countFlags == 0L || incomingNull) {
            incomingText = null;
        }
        // The outgoing count is read again only when noIncoming held, for the same position-only
        // reason as the incoming re-read.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (item != null) {
                outgoingCount = (Integer) item.get("outgoingAdoptionCount");
            }
            if (outgoingCount == null) {
                outgoingNull = true;
            } else {
                outgoingNull = false;
            }
            if (countFlags != 0L) {
                if (outgoingNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1005L) != 0L) {
                if (outgoingNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        String outgoingText;
        if ((dirtyFlags & 0x80L) != 0L) {
            int outgoingValue = safeUnbox(outgoingCount);
            outgoingText = NumberFormat.getInstance().format(outgoingValue);
        } else {
            outgoingText = null;
        }
        String outgoingLabel;
        if ((dirtyFlags & 0x1005L) != 0L) {
            int outgoingAmount;
            if (outgoingNull) {
                outgoingAmount = 0;
            } else {
                outgoingAmount = outgoingCount;
            }
            // outgoingZero stays true only when bit 0x1000 is set and the outgoing amount is 0,
            // with null counted as 0.
            if ((dirtyFlags & 0x1000L) == 0L || outgoingAmount != 0) {
                outgoingZero = false;
            }
            outgoingLabel = (dirtyFlags & 5L) != 0L
                    ? outgoingLabelView.getResources().getQuantityString(2131755223, outgoingAmount)
                    : null;
        } else {
            outgoingLabel = null;
            outgoingZero = false;
        }
        long textFlags = dirtyFlags & 5L;
        // Follows the same rule as the incoming text: a null count gives null text.
        String outgoingDisplay = textFlags != 0L && !outgoingNull ? outgoingText : noText;
        long visibilityFlags = dirtyFlags & 7L;
        // pendingVisible is true only for an open card whose two counts are both 0 or null.
        // Example: cycle 3, position 2, no end date, incoming 0 and outgoing null give true, and
        // the same item at position 4 gives false.
        if (visibilityFlags != 0L && noIncoming != 0) {
            pendingVisible = outgoingZero;
        }
        // Texts and label visibility follow only item and full changes (bits 1 and 4). Each label
        // is passed to setGone with its count's null flag.
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(incomingCountView, incomingText);
            VisibilityBindingAdapter.setGone(incomingLabelView, incomingNull);
            TextViewBindingAdapter.setText(incomingLabelView, incomingLabel);
            TextViewBindingAdapter.setText(rightPadding, outgoingDisplay);
            VisibilityBindingAdapter.setGone(outgoingLabelView, outgoingNull);
            TextViewBindingAdapter.setText(outgoingLabelView, outgoingLabel);
        }
        // Both pending views get the same flag on any change, position included, one through
        // setVisible and the other through setGone.
        if (visibilityFlags != 0L) {
            VisibilityBindingAdapter.setVisible(pendingCountView, pendingVisible);
            VisibilityBindingAdapter.setGone(pendingLayout, pendingVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken and cleared the bits.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 1 and 2 are dropped. Bit 4 alone is enough because
            // every mask in executeBindings includes it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable values are registered, so no field change calls for a rebind.
        return false;
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            // Bit 2 makes the next pass recompute cycle, open state and visibility, but not the
            // texts.
            mDirtyFlags |= 2L;
        }
        // 28 and 47 are the same variable ids that setVariable matches.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setItem(SowCardCycle item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 28 is the position and id 47 the item. Any other id returns false, which tells the
        // caller the variable was not taken.
        if (28 == variableId) {
            setPosition((int) variable);
        } else if (47 == variableId) {
            setItem((SowCardCycle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
