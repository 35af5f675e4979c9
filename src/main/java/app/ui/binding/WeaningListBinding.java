/*
 * Binds a weaning list view model to five text views: the pen name with a location icon, the pig
 * list size, the count of added pigs and a positive pig count. Six dirty bits drive it. Bits 1, 2,
 * 4 and 8 come from changes in the four observed members (count, added list, pen, pig list), 16
 * comes from setItem and 32 from invalidateAll. executeBindings snapshots the bits, re-registers
 * and reads only the groups whose mask is hit, adds derived bits for null and empty checks, and
 * then writes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.model.Pen;
import app.pigs.PigListViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

public final class WeaningListBinding extends BaseStatusBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Views found by id rather than by binding tag fill slots 6 and 7; slot 7 becomes the
        // second text view passed to the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131298824, 6);
        sViewsWithIds.put(2131298292, 7);
    }

    public WeaningListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WeaningListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        setRootTag(root);
        // Sets bit 32, which every group mask contains, so the first pass reads and binds
        // everything.
        invalidateAll();
    }

    public WeaningListBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(bindingComponent, view, textView, textView2, textView3, textView4, textView5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigListViewModel2 item = this.item;
        Integer count;
        boolean isCountNull;
        boolean isAddedEmpty;
        String addedSize;
        String penName;
        ObservableArrayList pigs;
        boolean isPigsEmpty;
        // 0x3f is the union of all six source bits; if none of them is set, nothing is read and
        // every local keeps its default.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x31 is the count-change bit 1 plus setItem's 16 plus invalidateAll's 32. Each group
            // mask below likewise pairs its own source bit with 16 and 32, so a new item or a full
            // refresh re-reads all four members.
            long countFlags = dirtyFlags & 0x31L;
            if (countFlags != 0L) {
                androidx.lifecycle.LiveData countLiveData;
                if (item != null) {
                    countLiveData = item.pigCount;
                } else {
                    countLiveData = null;
                }
                // Registering slot 0 subscribes to the current item's LiveData in place of any
                // earlier one, so later changes arrive through onFieldChange slot 0.
                updateLiveDataRegistration(0, countLiveData);
                if (countLiveData != null) {
                    count = (Integer) countLiveData.getValue();
                } else {
                    count = null;
                }
                isCountNull = count == null;
                if (countFlags != 0L) {
                    // Bit 512 (null) or 256 (non-null) records the null check for later steps.
                    dirtyFlags |= isCountNull ? 512L : 256L;
                }
            } else {
                count = null;
                isCountNull = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableArrayList addedPigs;
                if (item != null) {
                    addedPigs = item.addedPigs;
                } else {
                    addedPigs = null;
                }
                // The added list is registered as an observable list in slot 1, so adding or
                // removing entries sets bit 2 through onFieldChange.
                updateRegistration(1, addedPigs);
                int size;
                if (addedPigs != null) {
                    isAddedEmpty = addedPigs.isEmpty();
                    size = addedPigs.size();
                } else {
                    size = 0;
                    // With a null list, addedSize becomes "0" and isAddedEmpty stays false.
                    isAddedEmpty = false;
                }
                addedSize = String.valueOf(size);
            } else {
                addedSize = null;
                isAddedEmpty = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData penLiveData;
                if (item != null) {
                    penLiveData = item.pen;
                } else {
                    penLiveData = null;
                }
                updateLiveDataRegistration(2, penLiveData);
                Pen pen;
                if (penLiveData != null) {
                    pen = (Pen) penLiveData.getValue();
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
            long pigsFlags = dirtyFlags & 0x38L;
            if (pigsFlags != 0L) {
                if (item != null) {
                    pigs = item.pigs;
                } else {
                    pigs = null;
                }
                updateRegistration(3, pigs);
                if (pigs != null) {
                    isPigsEmpty = pigs.isEmpty();
                } else {
                    isPigsEmpty = false;
                }
                // Bit 0x80 marks an empty pig list and 0x40 a non-empty or null one; only 0x40
                // lets pigsSize be computed.
                if (pigsFlags != 0L) {
                    if (isPigsEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                pigs = null;
                isPigsEmpty = false;
            }
        } else {
            pigs = null;
            penName = null;
            addedSize = null;
            count = null;
            isCountNull = false;
            isPigsEmpty = false;
            isAddedEmpty = false;
        }
        long countFlags = dirtyFlags & 0x31L;
        boolean hasCount;
        if (countFlags != 0L) {
            // For example, a count of 3 gives hasCount true and bit 0x800, so countText is "3". A
            // count of 0 or null gives hasCount false, bit 0x400 and a null countValue for the
            // fifth text.
            hasCount = (isCountNull ? 0 : count.intValue()) > 0;
            if (countFlags != 0L) {
                if (hasCount) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            hasCount = false;
        }
        // For example, a list of 4 pigs sets 0x40 and yields "4", and an empty list leaves
        // pigsSize null. A null list yields "0", because isPigsEmpty is false.
        String pigsSize = (dirtyFlags & 0x40L) != 0L ? String.valueOf(pigs != null ? pigs.size() : 0) : null;
        long pigsFlags = 0x38L & dirtyFlags;
        if (pigsFlags == 0L || isPigsEmpty) {
            pigsSize = null;
        }
        String countText = (dirtyFlags & 0x800L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(count)) : null;
        long countBindFlags = dirtyFlags & 0x31L;
        String countValue = countBindFlags != 0L && hasCount ? countText : null;
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewUtils.setText(super.fourthText, penName);
        }
        // Bit 32 comes only from invalidateAll, so the location icon on the fourth text is applied
        // only on full refreshes.
        if ((0x20L & dirtyFlags) != 0L) {
            TextView textView = super.fourthText;
            FontAwesomeIcon locationIcon = Icons.LOCATION;
            Float f = ViewUtils.getDimension(textView, 2131165371);
            ViewUtils.setCompoundIcon(super.fourthText, 2131100857, textView, locationIcon, f);
        }
        if (pigsFlags != 0L) {
            TextViewUtils.setText(super.secondText, pigsSize);
        }
        // The first and third texts receive the same isAddedEmpty flag through setGone, and the
        // third also receives the size text.
        if ((dirtyFlags & 0x32L) != 0L) {
            VisibilityBindingAdapter.setGone(super.thirdText, isAddedEmpty);
            TextViewUtils.setText(super.thirdText, addedSize);
            VisibilityBindingAdapter.setGone(super.firstText, isAddedEmpty);
        }
        if (countBindFlags != 0L) {
            TextViewUtils.setText(super.fifthText, countValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 32 alone reaches every group mask.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int objectId) {
        // The slot numbers match the registrations in executeBindings: 0 is the count, 1 the added
        // list, 2 the pen and 3 the pig list. Each case sets the bit its group mask tests, and any
        // property id other than 0 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeWeaningList(objectId);
            case 1:
                return onChangeWeaningListSize(objectId);
            case 2:
                return onChangeWeaningItem(objectId);
            case 3:
                if (objectId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeWeaningListSize(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeWeaningItem(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handler for slot 0, the count LiveData; bit 1 falls only in mask 0x31.
     */
    public final boolean onChangeWeaningList(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setItem(PigListViewModel2 viewModel) {
        // Bit 16 lies in all four group masks, so a new view model re-registers every observed
        // member and rebinds all texts.
        this.item = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setItem((PigListViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
