/*
 * Binds a pig collection form with a barn card, a room line, a pig count, a collection image, a
 * primary button with its label, a show-all card and a nested stats layout. Two variables (a barn
 * item and a list view model) and the showAll flag are set through setters. Six local field ids
 * report changes through onFieldChange. Each setter or change sets one bit of dirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the bits and reads the view model's
 * LiveData for the bits that are set. It also derives null-ness bits for the item and the pig
 * count, writes only the views those bits touch, and then flushes the stats binding.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.IconBindingAdapter;
import icons.ExtraIcons;
import app.icons2.Icons;
import app.model.Barn;
import app.model.Room;
import app.pigs.SowCardListViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PigCollectionBinding2 extends DetailFormBinding {
    public boolean showAll;

    /**
     * Seventeen slots: 0 to 9 are views bound here, 10 is the nested stats binding, and 11 to 16
     * are views found only by id.
     */
    public static final ViewDataBinding.IncludedLayouts viewIncludes_ = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray viewsWithIds_;
    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    public final MaterialCardView barnCard;
    public final MaterialCardView showAllCard;

    static {
        // The ConstraintLayout at index 1 hosts the included info layout, whose binding goes to
        // slot 10.
        viewIncludes_.setIncludes(1,
                new String[] {"partial_pig_collection_info"},
                new int[] {10},
                new int[] {2131493403});
        viewsWithIds_ = new SparseIntArray();
        viewsWithIds_.put(2131296803, 11);
        viewsWithIds_.put(2131297495, 12);
        viewsWithIds_.put(2131297496, 13);
        viewsWithIds_.put(2131297005, 14);
        viewsWithIds_.put(2131297006, 15);
        viewsWithIds_.put(2131297148, 16);
    }

    public PigCollectionBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, viewIncludes_, viewsWithIds_));
    }

    public final AppCompatImageView collectionImage;
    public final MaterialButton primaryButton;
    public final TextView primaryLabel;
    public final MaterialButton barnButton;
    public final TextView roomText;
    public final TextView pigCountText;

    public final TextStatsBinding includedItem;

    private PigCollectionBinding2(View view, Object[] tableBinding) {
        // The base receives views by slot, including the id-only buttons in slots 12, 14 and 16,
        // and null for its last three arguments.
        super(null, view, ((AppCompatImageView) tableBinding[3]),
                ((MaterialButton) tableBinding[5]), ((TextView) tableBinding[6]),
                ((TextStatsBinding) tableBinding[10]), ((MaterialButton) tableBinding[14]),
                ((MaterialButton) tableBinding[16]), ((MaterialButton) tableBinding[8]),
                ((TextView) tableBinding[2]), ((MaterialButton) tableBinding[12]),
                ((TextView) tableBinding[4]), null,
                null, null);
        this.includedItem = (TextStatsBinding) tableBinding[10];
        this.collectionImage = (AppCompatImageView) tableBinding[3];
        this.primaryButton = (MaterialButton) tableBinding[5];
        this.primaryLabel = (TextView) tableBinding[6];
        this.barnButton = (MaterialButton) tableBinding[8];
        this.roomText = (TextView) tableBinding[2];
        this.pigCountText = (TextView) tableBinding[4];
        this.collectionImage.setTag(null);
        this.primaryButton.setTag(null);
        this.primaryLabel.setTag(null);
        ViewDataBinding includedItem = this.includedItem;
        if (includedItem != null) {
            setContainedBinding(includedItem);
        }
        this.barnButton.setTag(null);
        this.roomText.setTag(null);
        ((ScrollView) tableBinding[0]).setTag(null);
        ((ConstraintLayout) tableBinding[1]).setTag(null);
        this.barnCard = (MaterialCardView) tableBinding[7];
        this.barnCard.setTag(null);
        this.showAllCard = (MaterialCardView) tableBinding[9];
        this.showAllCard.setTag(null);
        this.pigCountText.setTag(null);
        // invalidateAll() runs last and replaces the initial all-ones flags with just 0x200, so the first pass
        // writes every view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long fieldId;
        synchronized (this) {
            fieldId = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SowCardListViewModel viewModel = this.mViewModel;
        boolean showAll = this.showAll;
        Barn item = this.mItem;
        Integer pigCount;
        boolean pigCountIsNull;
        boolean hasPigs;
        boolean isEmpty;
        Boolean iconVisible;
        String roomName;
        // 0x27a covers the view model (0x40), its four LiveData bits (0x2, 0x8, 0x10, 0x20) and a
        // full rebind; without any of them, every derived value below keeps its default.
        if ((0x27aL & fieldId) != 0L) {
            // 0x242 is a new view model, a pig count change or a full rebind.
            long pigCountFlags = fieldId & 0x242L;
            if (pigCountFlags != 0L) {
                androidx.lifecycle.LiveData pigCountLiveData;
                if (viewModel != null) {
                    pigCountLiveData = viewModel.pigCount;
                } else {
                    pigCountLiveData = null;
                }
                updateLiveDataRegistration(1, pigCountLiveData);
                if (pigCountLiveData != null) {
                    pigCount = (Integer) pigCountLiveData.getValue();
                } else {
                    pigCount = null;
                }
                int count = ViewDataBinding.safeUnbox(pigCount);
                pigCountIsNull = pigCount == null;
                if (pigCountFlags != 0L) {
                    // Records whether the count was null for this pass: 0x2000 when null, 0x1000
                    // when present.
                    fieldId |= pigCountIsNull ? 8192L : 4096L;
                }
                // A null count unboxes to 0, so a missing value hides the count text just as a
                // count of 0 does.
                hasPigs = count > 0;
            } else {
                pigCount = null;
                hasPigs = false;
                pigCountIsNull = false;
            }
            if ((fieldId & 0x248L) != 0L) {
                androidx.lifecycle.LiveData countLiveData;
                if (viewModel != null) {
                    countLiveData = viewModel.count;
                } else {
                    countLiveData = null;
                }
                updateLiveDataRegistration(3, countLiveData);
                // Empty means a count of 0. A null count or a null model also counts as empty,
                // which hides the primary button and its label.
                isEmpty = ViewDataBinding.safeUnbox(countLiveData != null ? (Integer) countLiveData.getValue() : null) == 0;
            } else {
                isEmpty = false;
            }
            if ((fieldId & 0x250L) != 0L) {
                androidx.lifecycle.LiveData iconVisibleLiveData;
                if (viewModel != null) {
                    iconVisibleLiveData = viewModel.iconVisible;
                } else {
                    iconVisibleLiveData = null;
                }
                updateLiveDataRegistration(4, iconVisibleLiveData);
                if (iconVisibleLiveData != null) {
                    iconVisible = (Boolean) iconVisibleLiveData.getValue();
                } else {
                    iconVisible = null;
                }
            } else {
                iconVisible = null;
            }
            if ((fieldId & 0x260L) != 0L) {
                androidx.lifecycle.LiveData roomLiveData;
                if (viewModel != null) {
                    roomLiveData = viewModel.room;
                } else {
                    roomLiveData = null;
                }
                updateLiveDataRegistration(5, roomLiveData);
                Room room;
                if (roomLiveData != null) {
                    room = (Room) roomLiveData.getValue();
                } else {
                    room = null;
                }
                if (room != null) {
                    // Only the room's name is shown; a missing model, LiveData value or room
                    // leaves the text null.
                    roomName = room.getName();
                } else {
                    roomName = null;
                }
            } else {
                roomName = null;
            }
        } else {
            isEmpty = false;
            iconVisible = null;
            pigCount = null;
            hasPigs = false;
            roomName = null;
            pigCountIsNull = false;
        }
        // 0x300 is a new item or a full rebind; the item's null-ness becomes 0x800 (null) or 0x400
        // (present).
        long itemFlags = fieldId & 0x300L;
        boolean itemIsNull;
        if (itemFlags != 0L) {
            itemIsNull = item == null;
            if (itemFlags != 0L) {
                if (itemIsNull) {
                    fieldId |= 0x800L;
                } else {
                    fieldId |= 0x400L;
                }
            }
        } else {
            itemIsNull = false;
        }
        long pigCountTextFlags = fieldId & 0x242L;
        String quantityString;
        if (pigCountTextFlags != 0L) {
            int quantity;
            // A null count is shown as 0 instead of being unboxed, which would throw.
            if (pigCountIsNull) {
                quantity = 0;
            } else {
                quantity = pigCount;
            }
            this.pigCountText.getResources().getQuantityString(2131755149, quantity, Integer.valueOf(quantity));
            // The quantity both picks the plural form and fills the format argument. For 1 in an
            // English locale the "one" form is used; for 0 or 5, the "other" form.
            quantityString = this.pigCountText.getResources().getQuantityString(2131755149, quantity,
                    Integer.valueOf(quantity));
        } else {
            quantityString = null;
        }
        String barnText;
        // The barn label is formatted from the item's name only when bit 0x400 has marked the item
        // as present.
        if ((fieldId & 0x400L) != 0L) {
            String barnName = item != null ? item.getName() : null;
            barnText = this.barnButton.getResources().getString(2131887118, barnName);
        } else {
            barnText = null;
        }
        long barnFlags = fieldId & 0x300L;
        // Without the item bits, or with no item, the label stays null; in the null-item case the
        // card is also hidden below.
        if (barnFlags == 0L || itemIsNull) {
            barnText = null;
        }
        if ((fieldId & 0x250L) != 0L) {
            // Follows iconVisible as read from the LiveData, including null when there is no model
            // or value.
            VisibilityBindingAdapter.setVisible(this.collectionImage, iconVisible);
        }
        // 0x200 is only set by invalidateAll(), so icons and their tints are applied once per full rebind, not
        // on each data change.
        if ((fieldId & 0x200L) != 0L) {
            AppCompatImageView collectionImage = this.collectionImage;
            CompoundDrawableHelper.setImageIcon(collectionImage, Icons.PIG_COLLECTION,
                    collectionImage.getResources().getDimension(2131165386),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.collectionImage, R.color.count_summary_apply_text_color_2)));
            CompoundDrawableHelper.setTextIcon(this.roomText, Icons.ROOM, null, null);
            TextView pigCountText = this.pigCountText;
            IconBindingAdapter.setSizedIcon(pigCountText, R.dimen.icon_size_default, pigCountText, ExtraIcons.PIGS, null);
        }
        if ((fieldId & 0x248L) != 0L) {
            // The primary button and its label disappear together while the collection is empty.
            VisibilityBindingAdapter.setGone(this.primaryButton, isEmpty);
            VisibilityBindingAdapter.setGone(this.primaryLabel, isEmpty);
        }
        if ((fieldId & 0x240L) != 0L) {
            // The stats binding gets the same view model, but only on a new model or a full
            // rebind.
            this.includedItem.setViewModel(viewModel);
        }
        if (barnFlags != 0L) {
            TextViewBindingAdapter.setText(this.barnButton, barnText);
            // The whole barn card is removed when there is no item, and its button text is
            // rewritten on every item change.
            VisibilityBindingAdapter.setGone(this.barnCard, itemIsNull);
        }
        if ((fieldId & 0x260L) != 0L) {
            TextViewBindingAdapter.setText(this.roomText, roomName);
        }
        if ((fieldId & 0x280L) != 0L) {
            // Bit 0x80 comes from enableShowAll; no method here sets showAll back to false.
            VisibilityBindingAdapter.setVisible(this.showAllCard, showAll);
        }
        if (pigCountTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.pigCountText, quantityString);
            // The count text is written on each count change but is visible only while the count
            // is above 0.
            VisibilityBindingAdapter.setVisible(this.pigCountText, hasPigs);
        }
        // Flushes the stats binding after it has received the view model above.
        executeBindingsOn(this.includedItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512L;
        }
        // The nested stats binding is invalidated too, so its views are rewritten in the same full
        // pass.
        this.includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field ids map to bits: 0 (stats binding) to 0x1, 1 (pig count) to 0x2, 2 to 0x4, 3
        // (count) to 0x8, 4 (icon visibility) to 0x10, and 5 (room) to 0x20. Only field id 0, a
        // whole-value change, sets a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                androidx.lifecycle.MutableLiveData roomLiveData = (androidx.lifecycle.MutableLiveData) observable;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        dirtyFlags |= 0x20L;
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        androidx.lifecycle.MutableLiveData iconVisibleLiveData = (androidx.lifecycle.MutableLiveData) observable;
                        return onChangeViewModelIconVisible(fieldId);
                    }
                    androidx.lifecycle.MutableLiveData countLiveData = (androidx.lifecycle.MutableLiveData) observable;
                    return onChangeViewModelCount(fieldId);
                }
                ConstraintRowBinding constraintRow = (ConstraintRowBinding) observable;
                return onChangeConstraintRow(fieldId);
            }
            androidx.lifecycle.MutableLiveData pigCountLiveData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeViewModelPigCount(fieldId);
        }
        TextStatsBinding includedItem = (TextStatsBinding) observable;
        return onChangeIncludedItem(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the item (114) and view model (160) ids; showAll has no variable
        // id.
        if (114 == variableId) {
            setItem((Barn) variable);
        } else if (160 == variableId) {
            setViewModel((SowCardListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /** The form is cancelled on the location's last barn: the show-all card appears. */
    @Override
    public final void onClickCancel() {
        enableShowAll();
    }

    @Override
    public final void enableShowAll() {
        // The field is written before the flag is raised, so the pass that sees 0x80 reads true;
        // 61 is the property id announced for this change.
        this.showAll = true;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }

    @Override
    public final void setItem(Barn item) {
        this.mItem = item;
        synchronized (this) {
            // 0x100 refreshes only the barn label and the barn card.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    @Override
    public final void setViewModel(SowCardListViewModel model) {
        this.mViewModel = model;
        synchronized (this) {
            // 0x40 is in every view-model mask, so a new model re-registers all four LiveData
            // observers and refreshes everything drawn from them.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(160);
        requestRebind();
    }

    public final boolean onChangeIncludedItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeConstraintRow(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, the pig count: 0x2 reruns the count text and its visibility.
     */
    public final boolean onChangeViewModelPigCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4: 0x10 refreshes the collection image's visibility.
     */
    public final boolean onChangeViewModelIconVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3: 0x8 recomputes whether the collection is empty.
     */
    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }
}
