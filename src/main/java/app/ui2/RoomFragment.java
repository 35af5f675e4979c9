/*
 * Screen for one room of a barn, built with data binding. It loads the room named by its required
 * argument into a SowCardListViewModel, loads that room's pigs, and wires the row and buttons to
 * click listeners. It also checks whether the room is the last in its barn; if so, it sets the
 * next barn of the customer location as the binding item, or cancels when that barn is the last
 * one too. The view model is refreshed on every resume.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.LazyKt;
import app.databinding.text.StateFactory;
import app.db.Model;
import app.db.ModelFinder;
import app.farm.util.JsonHelpers;
import app.model.Barn;
import app.model.CustomerLocation;
import app.model.Room;
import app.pig2.DatabaseTables;
import app.pigs.SelectionViewModel2;
import app.pigs.SowCardListViewModel;
import app.ui.MultiFunctionLambda;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;
import app.ui.binding.DetailFormBinding;


import eu.renrinex.android.R;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import androidx.databinding.DataBindingUtil;

public final class RoomFragment extends SyncAwareFragment {

    public final Lazy activityViewModel;
    /**
     * Backs the layout. It is resolved lazily from a view model owner that is itself looked up
     * lazily, so the owner is found on first use rather than at construction.
     */
    public final Lazy roomViewModel;
    public DetailFormBinding binding;

    public RoomFragment() {
        RefParser storeProducer = new RefParser(this, 0);
        RefParser extrasProducer = new RefParser(this, 1);
        RefParser factoryProducer = new RefParser(this, 2);
        this.activityViewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(SelectionViewModel2.class), storeProducer, extrasProducer, factoryProducer);
        RefParser ownerProducer = new RefParser(this, 3);
        // The owner lookup is lazy with kotlin.LazyThreadSafetyMode.NONE, so it is not synchronized.
        Lazy lazyViewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(6, ownerProducer));
        this.roomViewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(SowCardListViewModel.class), new ViewModelStoreLambda(lazyViewModel, 12), new ViewModelStoreLambda(lazyViewModel, 13), new MultiFunctionLambda(this, 6, lazyViewModel));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        DetailFormBinding detailFormBinding = (DetailFormBinding) DataBindingUtil.inflate(inflater, R.layout.detail_form,
                container, false);

        this.binding = detailFormBinding;
        // Using the view lifecycle stops LiveData bindings from updating once the view is
        // destroyed, even if the fragment lives on.
        detailFormBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        // The room fetched for this argument id is used without a null check, so the row must
        // exist.
        Model findById = DatabaseTables.ROOMS.findById(this.getRequiredLongArgument("nl.leeo.extra.ROOM_ID"));
        Room room = (Room) findById;
        Lazy roomModel = this.roomViewModel;
        ((SowCardListViewModel) roomModel.getValue()).balanceLiveData.setValue(room);
        ((SowCardListViewModel) roomModel.getValue()).loadPigs(room.getPigs(), true);
        detailFormBinding.setViewModel((SowCardListViewModel) roomModel.getValue());
        Barn barn = room.getBarn();
        Long roomId = room.getId();
        // Position is by id order. With rooms 4, 7 and 9, room 9 has index 2, which equals the
        // length minus 1, so it is the last.
        Long[] roomIds = barn.getRooms().orderById().pluckLongsOf("rooms", "_id");
        int roomIndex = JsonHelpers.indexOfValue(roomId, roomIds);
        // On the last room of a barn, either finish or offer the next barn of the location.
        if (roomIndex == roomIds.length - 1) {
            Long customerLocationId = (Long) barn.getValue("customer_location_id");
            Long[] barnIds = ((CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(customerLocationId)).getBarnsQuery().ordered().pluckLongsOf("barns", "_id");
            int barnIndex = JsonHelpers.indexOfValue(barn.getId(), barnIds);
            // The same check is repeated across the location's barns: the last barn cancels, and
            // any other sets the following barn as the binding item.
            if (barnIndex == barnIds.length - 1) {
                detailFormBinding.onClickCancel();
            } else {
                ModelFinder barns = DatabaseTables.BARNS;
                Number nextBarnId = barnIds[barnIndex + 1];
                detailFormBinding.setItem((Barn) barns.findById(nextBarnId.longValue()));
            }
        }

        detailFormBinding.roomRow.setOnClickListener(new BalanceClickListener2(room, this));
        detailFormBinding.penButton.setOnClickListener(new BalanceClickListener2(this, room, 1));
        detailFormBinding.pigButton.setOnClickListener(new BalanceClickListener2(this, room, 2));
        detailFormBinding.previousButton.setOnClickListener(new BalanceDeleteClickListener(this, 0));
        detailFormBinding.nextButton.setOnClickListener(new BalanceDeleteClickListener(this, 1));
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public final void onResume() {
        // Refreshing on every resume reloads the data when the screen comes back to the
        // foreground.
        super.onResume();
        ((SowCardListViewModel) roomViewModel.getValue()).refresh();
    }
}
