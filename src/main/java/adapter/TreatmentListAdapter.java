/*
 * Cursor-backed recycler adapter with two modes, chosen by the constructor. Mode 0 lists a
 * treatment's steps under one header row built from the Treatment, so every position, id and bind
 * call is shifted by one to map onto cursor rows. Mode 1 shows count cards for the pens table
 * through CursorRowBinder, inflating with a LayoutInflater that is created lazily on first use. In
 * both modes each inflated binding gets the adapter's owner as its lifecycle owner.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.BaseCountBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ScanPigLabelBinding;
import app.model.Treatment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import eu.renrinex.android.R;

public final class TreatmentListAdapter extends CursorRecyclerAdapter {
    public final int mode;
    /**
     * Holds the Integer passed to RowBinder in mode 0 and a Lazy LayoutInflater in mode 1; each
     * mode casts it to match.
     */
    public final Serializable inflaterLazy;
    /**
     * The Treatment bound to the header in mode 0, or the table name "pens" in mode 1.
     */
    public final Object extra;

    public TreatmentListAdapter(Context context, Treatment treatment, Integer num) {
        super(context, null);
        this.mode = 0;
        Intrinsics.checkNotNullParameter(treatment, "treatment");
        this.extra = treatment;
        this.inflaterLazy = num;
    }

    public TreatmentListAdapter(Context context) {
        super(context, null);
        this.mode = 1;
        this.extra = "pens";
        this.inflaterLazy = (Serializable) LazyKt.lazy(new LayoutInflaterProvider(context, 1));
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            // For example a cursor of 3 steps gives 4 items: the header at 0 and the steps at 1 to
            // 3.
            case 0:
                // one extra header row
                return super.getItemCount() + 1;
            default:
                return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                // View type 0 is the header and 1 a step row; onCreateViewHolder throws for any
                // other type.
                return position == 0 ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                // The header needs no binding per position, because its Treatment is set when it
                // is created; step rows are bound with cursor row position - 1, so position 2
                // reads row 1.
                if (position > 0) {
                    bindViewHolder(holder, position, position - 1);
                }
                return;
            default:
                super.onBindViewHolder(holder, position);
                return;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                switch (viewType) {
                    case 0: {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        Object inflated = DataBindingUtil.inflate(inflater, R.layout.list_header_treatment, parent, false);
                        ScanPigLabelBinding pigLabelBinding = (ScanPigLabelBinding)inflated;
                        Intrinsics.checkNotNullExpressionValue(pigLabelBinding, "inflate(...)");
                        pigLabelBinding.setPigLabel((Treatment)extra);
                        pigLabelBinding.setLifecycleOwner(owner);
                        return new TreatmentViewHolder(pigLabelBinding.getRoot());
                    }
                    case 1: {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        Object inflated = DataBindingUtil.inflate(inflater, R.layout.list_item_treatment_step, parent, false);
                        BaseCountBinding countBinding = (BaseCountBinding)inflated;
                        Intrinsics.checkNotNullExpressionValue(countBinding, "inflate(...)");
                        countBinding.setLifecycleOwner(owner);
                        // Step rows receive the Integer given to the mode 0 constructor, which may
                        // be null.
                        return new RowBinder(countBinding, (Integer)inflaterLazy);
                    }
                    default:
                        throw new IllegalStateException(("viewType " + viewType + " not implemented").toString());
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // The inflater is created on the first call and reused afterwards.
                Object inflaterObj = ((Lazy)inflaterLazy).getValue();
                Intrinsics.checkNotNullExpressionValue(inflaterObj, "getValue(...)");
                LayoutInflater inflater = (LayoutInflater)inflaterObj;
                Object inflated = DataBindingUtil.inflate(inflater, R.layout.list_item_vaccination_pen, parent, false);
                CardItemBinding cardBinding = (CardItemBinding)inflated;
                Intrinsics.checkNotNullExpressionValue(cardBinding, "inflate(...)");
                cardBinding.setLifecycleOwner(owner);
                return new CursorRowBinder(cardBinding, (String)extra);
            }
        }
    }

    @Override
    public Long getItemIdAt(int position) {
        switch (mode) {
            case 0:
                // The header gets the fixed id -1, and step ids come from the cursor row one
                // before the position.
                if (position == 0) {
                    return -1L;
                }
                Number itemKey = super.getItemIdAt(position - 1);
                Intrinsics.checkNotNullExpressionValue(itemKey, "getItemKey(...)");
                return itemKey.longValue();
            default:
                return super.getItemIdAt(position);
        }
    }
}
