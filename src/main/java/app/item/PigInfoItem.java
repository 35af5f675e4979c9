/*
 * Provides three cards for a pig screen, chosen by kind: 0 a feeder summary for a farrowing pen
 * with a single sow, 1 a sow card driven by PigDetailViewModel3, and any other value a weight and
 * events card driven by PigEventViewModel. The constructor hands the pig to the view model, bind
 * attaches the kind's model to the generated binding, and refresh reloads data from storage.
 * Layout, binding class and view model must stay matched per kind across getLayoutId, bind and
 * refresh.
 */
package app.item;

import app.ui.binding.FeederSummaryBindingBase;
import app.ui.binding.PenAdoptionBinding;
import app.ui.binding.CardLabelBinding;
import app.ui.binding.PigCollectionInfoBinding;
import app.ui.binding.PigWeightBinding2;

import app.model.Pen;
import app.model.Pig;

import app.ui2.ActivityHost;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.PigInfoActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.pigs.SowCardViewModel;
import app.pigs.PigEventViewModel;
import app.pigs.PigDetailViewModel3;

import java.util.Objects;
import androidx.databinding.DataBindingUtil;


public final class PigInfoItem extends BindingHolder {
    public final int kind;
    /**
     * Kind 0: the feeder binding once bound; kind 1: the Pig; other kinds: the PigEventViewModel.
     */
    public Object target;

    public PigInfoItem(PigInfoActivity activity, Pig pig, int kind) {
        super(activity);
        this.kind = kind;
        switch (kind) {
            case 2: {
                PigEventViewModel s = (PigEventViewModel) this.getViewModel(PigEventViewModel.class);
                target = s;
                s.setPig(pig);
                return;
            }
            // Kinds 0 and 1 both store the pig and hand it to PigDetailViewModel3, though only
            // kind 1 binds that model; kind 0 overwrites target with its binding in bindFarrowing.
            default: {
                target = pig;
                PigDetailViewModel3 pigs = (PigDetailViewModel3) this.getViewModel(PigDetailViewModel3.class);
                pigs.setPig(pig);
            }
        }
    }

    /**
     * Feeder-summary card with no pig; target stays null until bind stores the binding.
     */
    public PigInfoItem(AppCompatActivity activity) {
        super(activity);
        this.kind = 0;
    }

    private void bindSow(View view) {
        CardLabelBinding sow = (CardLabelBinding) DataBindingUtil.bind(view);
        PigDetailViewModel3 detailModel = (PigDetailViewModel3) this.getViewModel(PigDetailViewModel3.class);

        PigCollectionInfoBinding collectionInfo = (PigCollectionInfoBinding) sow;
        collectionInfo.setViewModel(detailModel);
        sow.setModel(new ActivityHost(10, owner));
        sow.setLifecycleOwner(owner);
    }

    private void bindFarrowing(View view) {
        FeederSummaryBindingBase feeder = (FeederSummaryBindingBase) DataBindingUtil.bind(view);
        target = feeder;
        SowCardViewModel model = (SowCardViewModel) this.getViewModel(SowCardViewModel.class);

        PenAdoptionBinding penAdoptionBinding = (PenAdoptionBinding) feeder;
        penAdoptionBinding.setAccountModel(model);
        ((FeederSummaryBindingBase) this.target).setItem(new ActivityHost(10, owner));
        ((FeederSummaryBindingBase) this.target).setLifecycleOwner(owner);
        // refresh hides or shows the card through target, so it runs only after target holds the
        // binding.
        refresh();
    }

    @Override
    public final void bind(View view) {
        switch (this.kind) {
            case 0: {
                bindFarrowing(view);
                return;
            }
            case 1: {
                bindSow(view);
                return;
            }
            default: {
                PigWeightBinding2 pigWeight = (PigWeightBinding2) DataBindingUtil.bind(view);
                pigWeight.setViewModel((PigEventViewModel) target);
                pigWeight.setPresenter(new ActivityHost(10, owner));
                pigWeight.setLifecycleOwner(owner);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        switch (this.kind) {
            case 0: {
                return R.layout.feeder_summary;
            }
            case 1: {
                return R.layout.card_label;
            }
            default: {
                return R.layout.pig_weight;
            }
        }
    }

    @Override
    public final void refresh() {
        switch (this.kind) {
            case 0: {
                Pen pen = ((SowCardViewModel) this.getViewModel(SowCardViewModel.class)).pig;
                // The card shows only for a farrowing pen with exactly one sow and exactly one
                // active pig; for example, a farrowing pen with the sow and one other active pig
                // has two active pigs and is hidden. The view model's pig field holds the Pen.
                if (pen != null && Objects.equals(pen.getType(), "farrowing") && pen.getPigs().sows().toFinder().count(null) == 1 && pen.getPigs().active().count(null) == 1) {
                    ((SowCardViewModel) this.getViewModel(SowCardViewModel.class)).update();
                    ((FeederSummaryBindingBase) this.target).rootView.setVisibility(0);
                } else {
                    ((FeederSummaryBindingBase) this.target).rootView.setVisibility(8);
                }
                return;
            }
            // penId is re-read before the pig is set again, so the sow card reflects a move to
            // another pen.
            case 1: {
                ((Pig) this.target).refreshOrThrow(new String[]{"penId"});
                ((PigDetailViewModel3) this.getViewModel(PigDetailViewModel3.class)).setPig(((Pig) this.target));
                return;
            }
            default: {
                PigEventViewModel s = (PigEventViewModel) target;
                Pig value = (Pig) s.pigLiveData.getValue();
                // A null pig in the live data skips the reload entirely.
                if (value != null) {
                    value.refreshOrThrow();
                    s.loadEvents(value);
                }
            }
        }
    }
}
