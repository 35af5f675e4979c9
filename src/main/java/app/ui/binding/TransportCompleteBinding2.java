/*
 * Concrete binding for a transport completion screen that shows pig counts, the number of
 * tailboard groups, a status line, and weight and message inputs. Setters and LiveData changes OR
 * bits into mDirtyFlags. executeBindings takes and clears them under the lock, then recomputes
 * only the values whose masks overlap. 0x1, 0x2 and 0x4 are the model's unit, status and weight
 * LiveData; 0x8 is the view model's message, 0x20 the model, 0x40 the fragment, 0x80 the view
 * model and 0x100 a full rebind. Null checks on status, pig count and total count become extra
 * bits from 0x200 to 0x4000, which later steps test.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.bindings.CompoundDrawableHelper;
import app.bindings.NumberTextAdapter;
import app.bindings.NumberTextAdapter;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.IconBindingAdapter;
import app.db.Query;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.icons.Icons;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.pigs.TransportStatsViewModel;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.TransportCompleteFragment;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TransportCompleteBinding2 extends TransportCompleteBinding {

    /**
     * Six entries that place views without a binding tag at indices 16 to 21 of the array built by
     * mapBindings.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    /**
     * Both are handed to the weight and message inputs as their text-change listeners when a full
     * rebind runs.
     */
    public final LiveDataUpdater mStatusListener = new LiveDataUpdater(this, 0);
    public final LiveDataUpdater mCountListener = new LiveDataUpdater(this, 1);
    /**
     * Starts with every bit set. invalidateAll() in the constructor then narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds.put(2131298744, 16);
        sViewIds.put(2131296453, 17);
        sViewIds.put(2131297378, 18);
        sViewIds.put(2131298424, 19);
        sViewIds.put(2131298420, 20);
        sViewIds.put(2131298419, 21);
    }

    public TransportCompleteBinding2(View root) {
        // Collects 22 views from the layout into an array indexed by binding tag or by the
        // sViewIds map; the private constructor then casts it slot by slot.
        this(root, ViewDataBinding.mapBindings(null, root, 22, null, sViewIds));
    }

    public final TextView countView;
    public final TextView statusCountView;
    public final TextView statusView;
    public final ImageView sourceIcon;
    public final MaterialCardView totalCard;
    public final TextView totalLabel;
    public final ImageView totalIcon;
    public final TextView tailboardGroupCountView;
    public final TextView weightLabel;
    public final EditText messageInput;
    public final TextView messageLabel;
    public final TextView unitView;

    public final TextView sourceTitle;
    public final TextView totalTitle;

    private TransportCompleteBinding2(View root, Object[] views) {
        super(null, root, (TextView) views[8], (TextView) views[6], (TextView) views[9], (TextView) views[10],
                (MaterialCardView) views[14], (TextView) views[20], (ImageView) views[15],
                (MaterialCardView) views[11], (TextView) views[13], (TextView) views[19], (ImageView) views[12],
                (TextView) views[7], (EditText) views[4], (TextView) views[3], (EditText) views[2],
                (TextView) views[1], (TextView) views[5]);
        this.sourceTitle = (TextView) views[20];
        this.totalTitle = (TextView) views[13];
        this.countView = (TextView) views[8];
        this.statusCountView = (TextView) views[9];
        this.statusView = (TextView) views[10];
        this.sourceIcon = (ImageView) views[15];
        this.totalCard = (MaterialCardView) views[11];
        this.totalLabel = (TextView) views[19];
        this.totalIcon = (ImageView) views[12];
        this.tailboardGroupCountView = (TextView) views[7];
        this.weightLabel = (TextView) views[3];
        this.messageInput = (EditText) views[2];
        this.messageLabel = (TextView) views[1];
        this.unitView = (TextView) views[5];
        TextView dateLabel = (TextView) views[17];
        Barrier barrier = (Barrier) views[18];
        TextView hintView = (TextView) views[21];
        TextView headerView = (TextView) views[16];
        // Clears the binding tags that mapBindings read; setRootTag then links the root view to
        // this binding.
        this.countView.setTag(null);
        this.countLabel.setTag(null);
        this.statusCountView.setTag(null);
        this.statusView.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        this.sourceCard.setTag(null);
        this.sourceIcon.setTag(null);
        this.totalCard.setTag(null);
        this.totalLabel.setTag(null);
        this.totalIcon.setTag(null);
        this.tailboardGroupCountView.setTag(null);
        this.weightInput.setTag(null);
        this.weightLabel.setTag(null);
        this.messageInput.setTag(null);
        this.messageLabel.setTag(null);
        this.unitView.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the initial -1 with 0x100, so the first E() takes every branch tied to a
        // full rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean pending = this.mBusy;
        WeightUnitViewModel2 model = this.mModel;
        TransportCompleteFragment fragment = this.mFragment;
        TransportStatsViewModel viewModel = this.mViewModel;
        int inputType;
        CharSequence unitText;
        Integer status;
        boolean statusIsNull;
        CharSequence weightText;
        // 0x1e7 is the union of the three model masks below, so no model LiveData is touched when
        // only the message (0x8) or mBusy (0x10) changed.
        if ((dirtyFlags & 0x1e7L) != 0L) {
            if ((dirtyFlags & 0x121L) != 0L) {
                androidx.lifecycle.LiveData modelUnit = model != null ? model.unit : null;
                // Registering in slot 0 ties later unit changes to onChangeStatusLiveData, which
                // raises 0x1 and brings this branch back.
                updateLiveDataRegistration(0, modelUnit);
                Integer unit = modelUnit != null ? (Integer) modelUnit.getValue() : null;
                inputType = WeightUnitViewModel2.inputTypeFor(unit);
                Context context = getRoot().getContext();
                // Throws at once if the root view has no context, before getText is reached.
                Intrinsics.checkNotNullParameter(context, "context");
                // Unit values 1, 2 and 3 each select their own string; any other value, or a null
                // unit, leaves the unit label with null text.
                if (unit != null) {
                    if (unit.intValue() == 1) {
                        unitText = context.getText(2131887120);
                    } else if (unit.intValue() == 2) {
                        unitText = context.getText(2131887189);
                    } else if (unit.intValue() == 3) {
                        unitText = context.getText(2131887925);
                    } else {
                        unitText = null;
                    }
                } else {
                    unitText = null;
                }
            } else {
                unitText = null;
                inputType = 0;
            }
            if ((dirtyFlags & 0x1e2L) != 0L) {
                androidx.lifecycle.LiveData modelStatus = model != null ? model.status : null;
                // Slot 1 holds the status LiveData, whose changes raise 0x2.
                updateLiveDataRegistration(1, modelStatus);
                status = modelStatus != null ? (Integer) modelStatus.getValue() : null;
                // 0x162 drops the view model bit from 0x1e2, since the status message depends on
                // the fragment and model but not on the view model; a null status adds 0x4000 and
                // any other status adds 0x2000.
                long statusFlags = dirtyFlags & 0x162L;
                if (statusFlags != 0L) {
                    statusIsNull = status == null;
                    if (statusFlags != 0L) {
                        dirtyFlags |= statusIsNull ? 0x4000L : 0x2000L;
                    }
                } else {
                    statusIsNull = false;
                }
            } else {
                status = null;
                statusIsNull = false;
            }
            if ((dirtyFlags & 0x124L) != 0L) {
                androidx.lifecycle.LiveData modelWeight = model != null ? model.weight : null;
                // Slot 2 holds the weight LiveData; a null model or a null value passes null to
                // the formatter.
                updateLiveDataRegistration(2, modelWeight);
                Float weight = modelWeight != null ? (Float) modelWeight.getValue() : null;
                NumberTextAdapter.formatNumber(this.weightInput, weight);
                weightText = NumberTextAdapter.formatNumber(this.weightInput, weight);
            } else {
                weightText = null;
            }
        } else {
            weightText = null;
            unitText = null;
            inputType = 0;
            status = null;
            statusIsNull = false;
        }

        boolean totalCountIsNull;
        Integer pigCount;
        boolean weighing;
        String message;
        Integer tailboardGroupCount;
        Integer totalCount;
        Integer countForStatus;
        boolean pigCountIsNull;
        // 0x1aa covers the view model (0x80), the model (0x20), status (0x2), message (0x8) and a
        // full rebind; the view model's own fields are read again only under 0x180.
        if ((dirtyFlags & 0x1aaL) != 0L) {
            long viewModelFlags = dirtyFlags & 0x180L;
            if (viewModelFlags != 0L) {
                if (viewModel != null) {
                    Transport transport = viewModel.transport;
                    // The count is attempted only for a saved transport in which every pig and
                    // every tag has a tailboard group; otherwise it stays null.
                    if (transport != null && !transport.isNew()) {
                        QueryBuilder pigs = transport.queryPigs(false);
                        SqlFilter pigsWithoutGroup = new SqlFilter("tailboardGroup");
                        pigsWithoutGroup.isNull();
                        if (!pigs.having(new SqlFilter[]{pigsWithoutGroup}).exists()) {
                            QueryBuilder tags = transport.queryTags(false);
                            SqlFilter tagsWithoutGroup = new SqlFilter("tailboardGroup");
                            tagsWithoutGroup.isNull();
                            if (!tags.having(new SqlFilter[]{tagsWithoutGroup}).exists()) {
                                // Counts the distinct tailboard groups over the transport's pigs and tags
                                QueryBuilder joined = (QueryBuilder) DatabaseTables.TRANSPORTS.leftJoin("transportPigs", "transportId", "transports", "_id");
                                // Limits the joined rows to this transport's id by appending the
                                // filter to the query's where clause and argument list.
                                SqlFilter transportFilter = new SqlFilter("transports", "_id");
                                transportFilter.equalToValue(transport.getId());
                                SqlFilter[] filters = {transportFilter};
                                QueryBuilder query = (QueryBuilder) joined;
                                ArrayList arguments = (ArrayList) query.whereArgs;
                                QueryBuilder.appendFilters((StringBuilder) query.whereClause, arguments, filters, true);
                                // Example: pigs in groups A and B and tags in groups B and C give
                                // 2 + 1 = 3, because tag group B is already counted through the
                                // pigs.
                                tailboardGroupCount = query.selectInteger("COUNT(DISTINCT transportPigs.tailboardGroup)"
                                        + " + (SELECT COUNT(DISTINCT transportTags.tailboardGroup) FROM transportTags"
                                        + " WHERE transportTags.transportId = transports._id"
                                        + " AND transportTags.tailboardGroup NOT IN (SELECT p.tailboardGroup FROM transportPigs p"
                                        + " WHERE p.transportId = transports._id))");
                            } else {
                                tailboardGroupCount = null;
                            }
                        } else {
                            tailboardGroupCount = null;
                        }
                    } else {
                        tailboardGroupCount = null;
                    }
                    weighing = viewModel.isWeighing();
                    pigCount = viewModel.getPigCount();
                    totalCount = viewModel.getTotalCount();
                } else {
                    tailboardGroupCount = null;
                    pigCount = null;
                    weighing = false;
                    totalCount = null;
                }
                // The null checks become bits: 0x400 or 0x200 for the pig count, and 0x1000 or
                // 0x800 for the total count.
                pigCountIsNull = pigCount == null;
                totalCountIsNull = totalCount == null;
                if (viewModelFlags != 0L) {
                    if (pigCountIsNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                dirtyFlags = (dirtyFlags & 0x180L) != 0L ? dirtyFlags | (totalCountIsNull ? 4096L : 2048L) : dirtyFlags;
            } else {
                weighing = false;
                totalCount = null;
                pigCountIsNull = false;
                totalCountIsNull = false;
                pigCount = null;
                tailboardGroupCount = null;
            }
            // Depends on both the view model and the status, so it is recomputed on 0x1a2; a null
            // view model yields null.
            countForStatus = (dirtyFlags & 0x1a2L) != 0L && viewModel != null ? viewModel.countFor(status) : null;
            if ((dirtyFlags & 0x188L) != 0L) {
                androidx.lifecycle.LiveData viewModelMessage = viewModel != null ? viewModel.message : null;
                // Slot 3 holds the message LiveData, whose changes raise 0x8 through
                // onFieldChange.
                updateLiveDataRegistration(3, viewModelMessage);
                message = viewModelMessage != null ? (String) viewModelMessage.getValue() : null;
            } else {
                message = null;
            }
        } else {
            message = null;
            countForStatus = null;
            pigCountIsNull = false;
            totalCountIsNull = false;
            tailboardGroupCount = null;
            pigCount = null;
            totalCount = null;
            weighing = false;
        }

        CharSequence statusMessage;
        // 0x2000 is set only by the status check above, when the status is non-null; the fragment
        // maps the unboxed value to a status, and that status resolves its message with the root
        // context.
        if ((dirtyFlags & 0x2000L) != 0L) {
            int statusValue = ViewDataBinding.safeUnbox(status);
            ValueStatus valueStatus = fragment != null ? fragment.statusFor(statusValue) : null;
            statusMessage = valueStatus != null ? valueStatus.getMessage(getRoot().getContext()) : null;
        } else {
            statusMessage = null;
        }
        long viewModelFlags = dirtyFlags & 0x180L;
        // A null total counts as 0, so the card is enabled only for a total above 0, for example 5
        // but not 0.
        boolean totalEnabled = viewModelFlags != 0L && (totalCountIsNull ? 0 : totalCount.intValue()) > 0;
        String countText;
        if ((dirtyFlags & 0x200L) != 0L) {
            // Reached only when 0x200 marked a non-null pig count; the count picks the plural form
            // and also fills the text, so 3 gives the plural wording with "3".
            countText = this.countView.getResources().getQuantityString(2131755060, pigCount.intValue(), pigCount);
        } else {
            countText = null;
        }
        // Clears the text for a null pig count, or when the view model bits were not set in this
        // pass.
        if (viewModelFlags == 0L || pigCountIsNull) {
            countText = null;
        }
        long statusFlags = dirtyFlags & 0x162L;
        // The same rule applies to the status message: it is shown only for a non-null status in a
        // pass that read it.
        if (statusFlags == 0L || statusIsNull) {
            statusMessage = null;
        }

        if ((dirtyFlags & 0x110L) != 0L) {
            // These six views follow mBusy and are refreshed on bit 0x10 or a full rebind.
            VisibilityBindingAdapter.setVisible(this.countView, pending);
            VisibilityBindingAdapter.setVisible(this.countLabel, pending);
            VisibilityBindingAdapter.setVisible(this.sourceCard, pending);
            VisibilityBindingAdapter.setVisible(this.totalLabel, pending);
            VisibilityBindingAdapter.setVisible(this.messageInput, pending);
            VisibilityBindingAdapter.setVisible(this.messageLabel, pending);
        }
        if (viewModelFlags != 0L) {
            TextViewBindingAdapter.setText(this.countView, countText);
            VisibilityBindingAdapter.setVisible(this.statusView, weighing);
            // The total card's enabled state, the count text, the tailboard group number and the
            // weighing-only views change only when the view model or a full rebind is dirty.
            this.totalCard.setEnabled(totalEnabled);
            NumberTextAdapter.setNumber(this.tailboardGroupCountView, tailboardGroupCount);
            VisibilityBindingAdapter.setVisible(this.weightInput, weighing);
            VisibilityBindingAdapter.setVisible(this.weightLabel, weighing);
        }
        if ((dirtyFlags & 0x1a2L) != 0L) {
            TextViewBindings.setValue(this.statusCountView, countForStatus, null);
        }
        if (statusFlags != 0L) {
            TextViewBindingAdapter.setText(this.statusView, statusMessage);
        }
        // Icons and text listeners are set only on a full rebind, which the constructor triggers
        // through invalidateAll; each icon takes its tint from the matching title's text colors.
        if ((dirtyFlags & 0x100L) != 0L) {
            ImageView sourceIcon = this.sourceIcon;
            CompoundDrawableHelper.setIcon(sourceIcon, Icons.SOURCE_ICON, IconBindingAdapter.getDimension(sourceIcon, 2131165377),
                    this.sourceTitle.getTextColors());
            ImageView totalIcon = this.totalIcon;
            CompoundDrawableHelper.setIcon(totalIcon, Icons.TOTAL_ICON, IconBindingAdapter.getDimension(totalIcon, 2131165377),
                    this.totalTitle.getTextColors());
            TextViewBindingAdapter.setTextWatcher(this.weightInput, null, null, null, mStatusListener);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, mCountListener);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            // The input type is applied only when the SDK check passes; the unit text is set
            // either way.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.weightInput.setInputType(inputType);
            }
            TextViewBindingAdapter.setText(this.unitView, unitText);
        }
        if ((dirtyFlags & 0x124L) != 0L) {
            TextViewBindingAdapter.setText(this.weightInput, weightText);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            TextViewBindingAdapter.setText(this.messageInput, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs, so pending bits are replaced by 0x100, which is part of every
        // input mask tested in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeStatusLiveData(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeCountLiveData(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeWeightLiveData(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Despite its name, this handles slot 0, which holds the model's unit LiveData.
     */
    public final boolean onChangeStatusLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the model's status LiveData.
     */
    public final boolean onChangeCountLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the model's weight LiveData.
     */
    public final boolean onChangeWeightLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(StatusProvider item) {
        this.mFragment = (TransportCompleteFragment) item;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void setViewModel(TransportStatsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void setModel(WeightUnitViewModel2 model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(218);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (208 == variableId) {
            setItem((StatusProvider) variable);
        } else if (209 == variableId) {
            setViewModel((TransportStatsViewModel) variable);
        } else if (218 == variableId) {
            setModel((WeightUnitViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
