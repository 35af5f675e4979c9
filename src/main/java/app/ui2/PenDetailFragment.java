/*
 * Shows one pen and its actions. The pen id comes from a required argument and the pen is loaded
 * from the database. It is set on a PigDetailViewModel3 that the layout binds to and that is
 * refreshed on every resume. When the pen is the last of its room, the binding is given the next
 * room. When that room is also the last of its barn, it is given the next barn of the customer
 * location. When that barn is also the last, the actions are refreshed instead. The buttons get
 * listeners that hold the fragment together with the pen or the binding.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.text.StateFactory;
import app.db.Model;
import app.db.ModelFinder;
import app.farm.util.JsonHelpers;
import app.model.Barn;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Room;
import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel3;
import app.pigs.SelectionViewModel2;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;
import app.ui.MultiFunctionLambda;
import app.ui.binding.ActionButtonsBinding6;
import app.listeners.ClickListener;


import eu.renrinex.android.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;

public final class PenDetailFragment extends SyncAwareFragment {
    /**
     * Resolved on first getValue, which onCreateView and onResume both perform.
     */
    public final Lazy penViewModel$delegate;
    public final Lazy sharedViewModel$delegate;
    /** penViewModel$delegate and sharedViewModel$delegate under the names the balance button reads. */
    public final Lazy penViewModel;
    public final Lazy sharedViewModel;

    public PenDetailFragment() {
        // Built in the constructor so both delegates exist before any lifecycle callback reads
        // them.
        this.sharedViewModel$delegate = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(SelectionViewModel2.class), new ActivityDelegateProvider(this, 0), new ActivityDelegateProvider(this, 1), new ActivityDelegateProvider(this, 2));
        // The three lambdas below share this one lazy owner. LazyThreadSafetyMode.NONE means it is
        // produced once without locking, so it must be read from a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(3, new ActivityDelegateProvider(this, 3)));
        this.penViewModel$delegate = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class), new ViewModelStoreLambda(lazy, 6), new ViewModelStoreLambda(lazy, 7), new MultiFunctionLambda(this, 3, lazy));
        // These alias the same Lazy objects, so either name yields the same view model instance.
        this.penViewModel = this.penViewModel$delegate;
        this.sharedViewModel = this.sharedViewModel$delegate;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ActionButtonsBinding6 actionButtonsBinding6 = (ActionButtonsBinding6) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pen_detail, viewGroup, false);
        actionButtonsBinding6.setLifecycleOwner(getViewLifecycleOwner());
        // Throws when the argument is missing. If no pen has that id, the non-null check below
        // throws NullPointerException.
        Model find = DatabaseTables.PENS.find(getRequiredLongArgument("nl.leeo.extra.PEN_ID"));
        Intrinsics.checkNotNullExpressionValue(find, "find(...)");
        Pen pen = (Pen) find;
        PigDetailViewModel3 pigDetailViewModel3 = (PigDetailViewModel3) this.penViewModel$delegate.getValue();
        pigDetailViewModel3.setEntity(pen);
        actionButtonsBinding6.setViewModel(pigDetailViewModel3);
        Room room = pen.getRoom();
        // Ids of the room's pens in query order. The pen counts as last only if it equals the
        // final id.
        Long[] pluckLongsOf = room.getPens().query().pluckLongsOf("pens", "_id");
        // On the last pen of a room, offer the next room, or the next barn after the last room
        if (pluckLongsOf.length != 0 && Intrinsics.areEqual(pen.getId(), pluckLongsOf[pluckLongsOf.length - 1])) {
            Barn barn = room.getBarn();
            Long[] pluckLongsOf2 = barn.getRooms().query().pluckLongsOf("rooms", "_id");
            // Example: room pens [4, 7, 9] with pen 9, then barn rooms [2, 5] with room 5 at index
            // 1, the last. This leads to barns [3, 8]. Barn 3 is at index 0, not last, so
            // bindDetails gets barn 8.
            int indexOfValue = JsonHelpers.indexOfValue(room.getId(), pluckLongsOf2);
            if (indexOfValue == pluckLongsOf2.length - 1) {
                // The barn's customer_location_id column locates the customer location whose barns
                // are listed.
                Long[] pluckLongsOf3 = ((CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.find((Long) barn.getValue("customer_location_id"))).getBarnsQuery().query().pluckLongsOf("barns", "_id");
                int indexOfValue2 = JsonHelpers.indexOfValue(barn.getId(), pluckLongsOf3);
                if (indexOfValue2 == pluckLongsOf3.length - 1) {
                    actionButtonsBinding6.refreshActions();
                } else {
                    ModelFinder modelFinder = DatabaseTables.BARNS;
                    // index + 1 is in range here because the barn was just found not to be last.
                    Number number = pluckLongsOf3[indexOfValue2 + 1];
                    Intrinsics.checkNotNullExpressionValue(number, "get(...)");
                    actionButtonsBinding6.bindDetails((Barn) modelFinder.find(number.longValue()));
                }
            } else {
                ModelFinder modelFinder2 = DatabaseTables.ROOMS;
                // Room index + 1 is in range because the else branch means the room is not the
                // last.
                Number number2 = pluckLongsOf2[indexOfValue + 1];
                Intrinsics.checkNotNullExpressionValue(number2, "get(...)");
                actionButtonsBinding6.bindStatus((Room) modelFinder2.find(number2.longValue()));
            }
        }
        // The three balance listeners receive the pen directly, so they act on this pen even if
        // the view model changes.
        actionButtonsBinding6.acceptButton.setOnClickListener(new BalanceClickListener(this, pen, 0));
        actionButtonsBinding6.primaryButton.setOnClickListener(new BalanceClickListener(this, pen, 1));
        actionButtonsBinding6.cancelButton.setOnClickListener(new BalanceClickListener(this, pen, 2));
        // These two listeners receive the binding, not the pen.
        actionButtonsBinding6.moveButton.setOnClickListener(new ActionClickListener3(this, actionButtonsBinding6, 0));
        actionButtonsBinding6.deleteButton.setOnClickListener(new ActionClickListener3(this, actionButtonsBinding6, 1));
        actionButtonsBinding6.editButton.setOnClickListener(new ClickListener(16, this));
        View root = actionButtonsBinding6.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // Runs on every return to the foreground, so the bound details are reloaded each time.
        super.onResume();
        ((PigDetailViewModel3) this.penViewModel$delegate.getValue()).refresh();
    }
}
