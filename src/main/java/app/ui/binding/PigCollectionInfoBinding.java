/*
 * Binds a card that shows the selected pen from a PigDetailViewModel3 and opens that pen's info
 * screen when tapped. Input bits are 1 for the selectedPig LiveData, 2 for count, 4 for the model,
 * 8 for the view model and 16 for a full rebind. executeBindings adds derived bits (64 or 32 for a
 * present or absent model, 128 or 256 for a present or null count) and updates only the views
 * whose masks they hit. The included TextStatsBinding shares the lifecycle owner, pending state
 * and invalidation, receives the same view model, and is executed at the end of each pass.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.activity.PenInfoActivity;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import app.icons2.Colors;
import app.db.Model;
import app.model.Pen;
import app.pigs.PigDetailViewModel3;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui2.ActivityHost;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigCollectionInfoBinding extends CardLabelBinding implements ItemClickCallback
{
    /**
     * Places the partial_pig_collection_info layout inside view index 1, with its binding stored
     * at index 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags;
    public final TextStatsBinding pigInfo;
    public final TextView titleText;
    /**
     * Built with this binding as its callback; bindClick attaches it to the card only while a
     * model is set.
     */
    public final ClickDispatcher clickListener;

    static
    {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[] {"partial_pig_collection_info"}, new int[] {5}, new int[] {R.layout.partial_pig_collection_info});
    }

    public PigCollectionInfoBinding(View root)
    {
        // Six view slots, with the include resolved into slot 5.
        this(root, ViewDataBinding.mapBindings(null, root, 6, INCLUDES, null));
    }

    private PigCollectionInfoBinding(View root, Object[] bindings)
    {
        super(null, root, (TextView)bindings[2], (TextView)bindings[3], (MaterialCardView)bindings[0]);
        // All bits are set only until invalidateAll() below replaces them with 16. Every mask tested in E
        // contains 16, so that single bit re-enters every update block.
        this.dirtyFlags = -1L;
        cardView.setTag(null);
        titleView.setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        this.pigInfo = (TextStatsBinding)bindings[5];
        if(this.pigInfo != null)
        {
            setContainedBinding(this.pigInfo);
        }
        this.titleText = (TextView)bindings[4];
        this.titleText.setTag(null);
        valueView.setTag(null);
        setRootTag(root);
        clickListener = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }
    @Override
    public final void setModel(ActivityHost model)
    {
        this.model = model;
        synchronized(this)
        {
            // Bit 4 is in masks 30 and 20, so the model's presence, the title's visibility and the
            // card's click binding are redone.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData observers follow the same owner.
        pigInfo.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {

            if(dirtyFlags != 0L)
            {
                return true;
            }
        }

        // The include may hold work of its own even when this binding has none.
        if(pigInfo.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 16L;
        }

        // The include is invalidated as well, since its pending bits are kept apart from these.
        pigInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // A fieldId of 0 means the observed object as a whole changed
        switch(localFieldId)
        {
            // Slot 0 matches updateLiveDataRegistration(0, selectedPig) in E. Bit 1 is in mask 25, so the pen is read
            // again.
            case(0):
                return onChangeViewModel(fieldId);
            // Slot 1 matches updateLiveDataRegistration(1, count) in E. Bit 2 is in mask 30, which re-derives bit 64 and so
            // reads count again.
            case(1):
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeViewModel(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }
    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            // Copying and clearing under the lock keeps any change that arrives during the pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActivityHost model = this.model;
        PigDetailViewModel3 viewModel = this.viewModel;
        boolean modelBoolean1 = true;
        boolean titleVisible = false;
        // Mask 30 is count, model, view model or full rebind.
        long modelDirty = dirtyFlags & 30L;
        boolean viewModelBoolean1Model;

        // Bit 64 records a bound model, bit 32 a missing one
        if(modelDirty != 0L)
        {
            if(model != null)
            {
                viewModelBoolean1Model = true;
            }
            else
            {
                viewModelBoolean1Model = false;
            }
            if(modelDirty != 0L)
            {
                if(viewModelBoolean1Model)
                {
                    dirtyFlags |= 64L;
                }
                else
                {
                    dirtyFlags |= 32L;
                }
            }
        }
        else
        {
            viewModelBoolean1Model = false;
        }
        SpannableStringBuilder selectedPigTitle;
        boolean noPen;
        // Mask 25 re-reads the selected pen: its LiveData holds a Pen, whose title goes to
        // valueView, while a null pen hides the card.
        if((dirtyFlags & 25L) != 0L)
        {
            LiveData liveDataSelectedPig;
            if(viewModel != null)
            {
                liveDataSelectedPig = viewModel.selectedPig;
            }
            else
            {
                liveDataSelectedPig = null;
            }
            updateLiveDataRegistration(0, liveDataSelectedPig);
            Pen pen;
            if(liveDataSelectedPig != null)
            {
                pen = (Pen) liveDataSelectedPig.getValue();
            }
            else
            {
                pen = null;
            }
            // getTitle needs a Context, which is taken from the root view.
            selectedPigTitle = pen != null ? pen.getTitle(getRoot().getContext()) : null;
            if(pen == null)
            {
                noPen = true;
            }
            else
            {
                noPen = false;
            }
        }
        else
        {
            selectedPigTitle = null;
            noPen = false;
        }
        // Bit 64 is set only when a model is bound, so without a model the count is neither read
        // nor registered.
        long countDirty = dirtyFlags & 64L;
        Integer pigCount;
        boolean pigCountIsNull;
        if(countDirty != 0L)
        {
            LiveData liveDataCount;
            if(viewModel != null)
            {
                liveDataCount = viewModel.count;
            }
            else
            {
                liveDataCount = null;
            }
            updateLiveDataRegistration(1, liveDataCount);
            if(liveDataCount != null)
            {
                pigCount = (Integer) liveDataCount.getValue();
            }
            else
            {
                pigCount = null;
            }
            pigCountIsNull = pigCount == null;
            if(countDirty != 0L)
            {
                if(pigCountIsNull)
                {
                    dirtyFlags |= 256L;
                }
                else
                {
                    dirtyFlags |= 128L;
                }
            }
        }
        else
        {
            pigCount = null;
            pigCountIsNull = false;
        }
        // modelBoolean1 means count > 0: a count of 3 keeps it true, while a count of 0 or a null
        // count makes it false.
        if((dirtyFlags & 64L) == 0L || (pigCountIsNull ? 0 : pigCount.intValue()) <= 0)
        {
            modelBoolean1 = false;
        }
        long titleDirty = dirtyFlags & 30L;
        // The title shows only with a model and a positive count; with no model, titleVisible
        // stays false.
        if(titleDirty != 0L && viewModelBoolean1Model)
        {
            titleVisible = modelBoolean1;
        }
        if((dirtyFlags & 25L) != 0L)
        {
            VisibilityBindingAdapter.setGone(cardView, noPen);
            TextViewUtils.setTextIfChanged(valueView, selectedPigTitle);
        }
        if((dirtyFlags & 20L) != 0L)
        {
            // Mask 20: focusability and the click binding both follow whether a model is set.
            cardView.setFocusable(viewModelBoolean1Model);
            ViewClickUtils.bindClick(cardView, clickListener, viewModelBoolean1Model);
        }
        if((dirtyFlags & 16L) != 0L)
        {
            // Drawn once per full rebind, since only invalidateAll sets bit 16.
            CompoundDrawableHelper.applyEndIcon(titleView, Colors.openPenIcon, null, null);
        }
        if((dirtyFlags & 24L) != 0L)
        {
            // Mask 24 hands a new view model to the include.
            pigInfo.setViewModel(viewModel);
        }
        if(titleDirty != 0L)
        {
            VisibilityBindingAdapter.setVisible(titleText, titleVisible);
        }
        // Runs the include's pending bindings within this pass, after it has received its view
        // model.
        executeBindingsOn(pigInfo);
    }
    @Override
    public final void onItemClick(View view, int pos)
    {
        ActivityHost model = this.model;
        PigDetailViewModel3 viewModel = this.viewModel;

       // Returns without effect when the model, the view model, the LiveData or its pen is null.
       if(model == null || viewModel == null ) return;

        LiveData liveData = viewModel.selectedPig;
        if(liveData == null) return;

        Model pen = (Pen) liveData.getValue();
        if(pen == null) return;

        // model.context is cast to Activity, so this requires a model built on an Activity
        // context.
        Activity activity = (Activity) model.context;
        Intent intent = new Intent(activity, PenInfoActivity.class);
        // Passes the pen id as an extra under a fixed key.
        intent.putExtra("nl.leeo.extra.PEN_ID", pen.getId());
        activity.startActivity(intent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 68, the one setModel announces; any other id returns false.
        if (68 == variableId) {
            setModel((ActivityHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(PigDetailViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in masks 30, 25 and 24, so the selected pen, the title state and the
            // include's view model are refreshed.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
