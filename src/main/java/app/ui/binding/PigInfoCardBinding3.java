/*
 * Binds a pig summary card to a view model of LiveData values and to an ActivityHost, and opens
 * the pig detail screen when the card is tapped. Setters and LiveData callbacks raise bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots the bits, re-registers the
 * LiveData it reads under local slots 0 to 5, and updates only the views whose masks match. The
 * title falls back to a plural resource when unset, and the subtitle formats a count. The info
 * layout is filled from the pig, its pen and its last insemination.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.IconBindingAdapter;
import app.db.Model;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.pigs.PigStatusBinding;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import app.ui4.ClientUtils;
import eu.renrinex.android.R;

import eu.renrinex.android.activity.PigInfoActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PigInfoCardBinding3 extends PigInfoBinding2 implements ItemClickCallback {

    /**
     * Maps the header_name and header_top_right_corner ids to slots 5 and 6 of the 7-slot array
     * that mapBindings fills, so those views are found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 0x1 to 0x20 come from LiveData slots 0 to 5: pen, last insemination, status icon,
     * status text, quantity and pig. 0x40 comes from setTitle, 0x80 from setPigModel, 0x100 from
     * setViewModel and 0x200 from invalidateAll. The -1 start is replaced by 0x200 in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built with this binding as its callback, and set as the card's click listener on a full
     * refresh.
     */
    public final ClickDispatcher mCallback2;

    static {
        sViewsWithIds.put(R.id.header_name, 5);
        sViewsWithIds.put(R.id.header_top_right_corner, 6);
    }

    public PigInfoCardBinding3(@NonNull View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    public final TextView mBoundView0;
    public final TextView mBoundView1;
    public final TextView mBoundView2;
    public final MaterialCardView mBoundView3;
    public final LinearLayoutCompat infoLayout;

    private PigInfoCardBinding3(View root, Object[] bindings) {
        // Slot 0 is the root card, and slots 1 to 4 are the title, status and subtitle text views
        // and the info layout. The same objects go both to the superclass and to the fields below.
        super(null, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (MaterialCardView) bindings[0], (LinearLayoutCompat) bindings[4]);
        this.mBoundView0 = (TextView) bindings[1];
        this.mBoundView1 = (TextView) bindings[2];
        this.mBoundView2 = (TextView) bindings[3];
        this.mBoundView3 = (MaterialCardView) bindings[0];
        this.infoLayout = (LinearLayoutCompat) bindings[4];

        this.mBoundView0.setTag(null);
        this.mBoundView1.setTag(null);
        this.mBoundView2.setTag(null);
        this.mBoundView3.setTag(null);
        this.infoLayout.setTag(null);

        setRootTag(root);

        // The dispatcher must exist before invalidateAll, since the first full bind installs it on
        // the card.
        this.mCallback2 = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 match the registration slots in executeBindings. Each accepts only
        // fieldId 0 and raises 1 shifted left by the id, so id 3 (status text) raises 0x8.
        switch (localFieldId) {
            case 0: return onChangeSelectedField(fieldId);
            case 1: return onChangeStatusField(fieldId);
            case 2: return onChangeAgeField(fieldId);
            case 3: return onChangeNameField(fieldId);
            case 4: return onChangeSexField(fieldId);
            case 5:
                if (fieldId == 0) {
                    synchronized (this) { mDirtyFlags |= 0x20L; }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeSelectedField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    public final boolean onChangeAgeField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x4L; }
            return true;
        }
        return false;
    }

    public final boolean onChangeNameField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x8L; }
            return true;
        }
        return false;
    }

    public final boolean onChangeSexField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x10L; }
            return true;
        }
        return false;
    }

    @Override
    public final void setPigModel(@Nullable ActivityHost pigModel) {
        // Only 0x80 is raised here, and no mask in executeBindings includes it, so a new host
        // changes nothing on screen; the host is read when the card is clicked.
        this.pigModel = pigModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock lets changes that arrive during binding set new
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CharSequence titleText = this.titleText;
        PigStatusBinding viewModel = this.viewModel;

        // Mask 0x240 means a title change or a full refresh.
        long mutated1 = dirtyFlags & 0x240L;
        boolean titleTextIsNull;
        if (mutated1 != 0) {
            titleTextIsNull = titleText == null;
            if (mutated1 != 0) {
                if (titleTextIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            titleTextIsNull = false;
        }

        // Mask 0x33F covers every LiveData slot plus the view-model and full-refresh bits. With
        // none of them set, these values stay null, and nothing below that depends on them is
        // applied.
        long mutated2 = dirtyFlags & 0x33FL;
        Pen penData = null;
        Insemination lastInseminationData = null;
        Pig pigData = null;
        FontAwesomeIcon statusIconFa = null;
        CharSequence statusText = null;
        Integer nameSubtextQuantity = null;
        boolean nameSubtextQuantityIsNull = false;

        if (mutated2 != 0) {
            // Pen, last insemination and pig are re-registered and read together. A change to any
            // one of them therefore reloads all three for setPigStatusForBindings.
            if ((dirtyFlags & 0x323L) != 0) {
                LiveData<Pen> penLiveData = viewModel != null ? viewModel.pen : null;
                LiveData<Insemination> lastInseminationLiveData = viewModel != null ? viewModel.lastEvent2 : null;
                LiveData<Pig> pigLiveData = viewModel != null ? viewModel.pigLiveData : null;

                // Registering a null LiveData drops the slot's earlier observation, so clearing or
                // swapping the view model stops updates from the old one.
                updateLiveDataRegistration(0, penLiveData);
                updateLiveDataRegistration(1, lastInseminationLiveData);
                updateLiveDataRegistration(5, pigLiveData);

                penData = penLiveData != null ? (Pen) penLiveData.getValue() : null;
                lastInseminationData = lastInseminationLiveData != null ? (Insemination) lastInseminationLiveData.getValue() : null;
                pigData = pigLiveData != null ? (Pig) pigLiveData.getValue() : null;
            }

            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<FontAwesomeIcon> statusIconFaLiveData = viewModel != null ? viewModel.statusIcon : null;
                updateLiveDataRegistration(2, statusIconFaLiveData);
                statusIconFa = statusIconFaLiveData != null ? (FontAwesomeIcon) statusIconFaLiveData.getValue() : null;
            }

            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<CharSequence> statusTextLiveData = viewModel != null ? viewModel.statusText : null;
                updateLiveDataRegistration(3, statusTextLiveData);
                statusText = statusTextLiveData != null ? (CharSequence) statusTextLiveData.getValue() : null;
            }

            long mutated2x3 = dirtyFlags & 0x310L;
            if (mutated2x3 != 0) {
                LiveData<Integer> nameSubtextQuantityLiveData = viewModel != null ? viewModel.quantity : null;
                updateLiveDataRegistration(4, nameSubtextQuantityLiveData);
                nameSubtextQuantity = nameSubtextQuantityLiveData != null ? (Integer) nameSubtextQuantityLiveData.getValue() : null;
                nameSubtextQuantityIsNull = nameSubtextQuantity == null;
                if (mutated2x3 != 0) {
                    if (nameSubtextQuantityIsNull) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // A null title is replaced by the plural resource read with quantity 1; a non-null title
        // is shown as given.
        long mutated1Again2 = dirtyFlags & 0x240L;
        if (mutated1Again2 != 0) {
            if (titleTextIsNull) {
                titleText = this.mBoundView0.getResources().getQuantityString(2131755166, 1);
            }
        } else {
            titleText = null;
        }

        long mutated3_1 = dirtyFlags & 0x310L;
        String nameSubtext = null;
        if (mutated3_1 != 0) {
            // A missing quantity counts as 0. A LiveData holding 4 formats the string with 4,
            // while a null value or absent view model formats it with 0.
            int n1 = nameSubtextQuantityIsNull ? 0 : nameSubtextQuantity.intValue();
            String str1 = mBoundView2.getResources().getString(2131887897, n1);
            nameSubtext = str1;
        }

        if (mutated1Again2 != 0) {
            TextViewBindingAdapter.setText(mBoundView0, titleText);
        }

        // The end icon and click listener are set only on a full refresh, which the constructor
        // triggers once.
        if ((dirtyFlags & 0x200L) != 0) {
            IconBindingAdapter.setEndIconFromAttr(mBoundView0, Icons.END_ICON, null, null);
            mBoundView3.setOnClickListener(mCallback2);
        }

        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(mBoundView1, statusText);
        }

        if ((dirtyFlags & 0x304L) != 0) {
            // The status text view is styled with the current status icon, which is passed as null
            // when the view model or its value is absent.
            ClientUtils.applyTextStyle(mBoundView1, 2131165385, mBoundView1, statusIconFa, null);
        }

        if (mutated3_1 != 0) {
            TextViewBindingAdapter.setText(mBoundView2, nameSubtext);
        }

        if ((dirtyFlags & 0x323L) != 0) {
            // Receives the pig, last insemination and pen values, each possibly null, whenever any
            // of their slots, the view model or a full refresh is dirty.
            PigStatusBinding.setPigStatusForBindings(infoLayout, pigData, lastInseminationData, penData);
        }
    }

    /**
     * Opens PigInfoActivity for the current pig, passing its id as an extra. It returns without
     * action when the host, the view model, its pig LiveData or that LiveData's value is null. The
     * host's activity must be an Activity, or the cast throws.
     */
    public final void onItemClick(View view, int position) {
        ActivityHost pigModel = this.pigModel;
        PigDetailViewModel mutated1 = this.viewModel;

        if (pigModel != null) {
            if (mutated1 != null) {
                LiveData<Pig> pigDataForIntent = mutated1.pigLiveData;
                if (pigDataForIntent != null) {
                    Model pigDataData = (Pig) pigDataForIntent.getValue();
                    if (pigDataData == null) return;
                    Activity activity = (Activity) pigModel.hostActivity;
                    Intent intent = new Intent(activity, PigInfoActivity.class);
                    intent.putExtra("nl.leeo.extra.PIG_ID", pigDataData.getId());
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68, the host, is accepted here; the title and view model are set through
        // setTitle and setViewModel.
        if (68 == variableId) {
            setPigModel((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises 0x100, which every LiveData mask includes, so the next pass re-registers all six
     * slots against the new view model.
     */
    public final void setViewModel(PigStatusBinding viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    /**
     * Raises 0x40, which only the title mask 0x240 picks up.
     */
    public final void setTitle(CharSequence title) {
        this.titleText = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
}
