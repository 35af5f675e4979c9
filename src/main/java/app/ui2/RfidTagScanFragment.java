package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import C.h;
import D5.e;
import S5.i_2;
import S5.q_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.e0_2;
import app.api.action.ApiActions;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.databinding.text.LazyFactory;
import app.databinding.text.StateFactory;
import app.databinding.text.WeightSensorUtils;
import app.db.Model;
import app.db.ModelFinder;
import app.db.PigFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.model.Barn;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Room;
import app.pig2.DatabaseTables;
import app.pigs.DeviceSyncViewModel;
import app.pigs.ToggleViewModel3;
import app.ui.ClickDispatcher;
import app.ui.ConfirmDialogClickListener;
import app.ui.LazyOwnerLambda;
import app.ui.MultiFunctionLambda;
import app.ui.SwitchingObserver;
import app.ui.ViewModelOwnerSupplier;
import app.ui4.SingleUseValue;
import app.ui.binding.ActionButtonsBinding2;
import app.ui.binding.ReleaseBucketBinding;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import com.google.android.material.datepicker.d_2;

/**
 * Screen that links an RFID tag to the pen named by the "nl.leeo.extra.PEN_ID" argument. Each
 * scanned value arrives through onReaderError.
 */
public final class RfidTagScanFragment extends BaseFragment2 implements ScanCallback {
    public final K_2 refreshTrigger = new K_2();
    public final h sessionViewModel;
    public final h penViewModel = StateFactory.createRecord(this, q_2.a(ToggleViewModel3.class), new ViewModelStoreLambda(this, 0), new ViewModelStoreLambda(this, 1), new ViewModelStoreLambda(this, 2));

    public RfidTagScanFragment() {
        ViewModelStoreLambda viewModelStoreLambda = new ViewModelStoreLambda(this, 3);
        D5.d_2 lazy = LazyFactory.lazyOf(e.NONE, new ViewModelOwnerSupplier(16, viewModelStoreLambda));

        this.sessionViewModel = StateFactory.createRecord(this, q_2.a(DeviceSyncViewModel.class), new LazyOwnerLambda(lazy, 26), new LazyOwnerLambda(lazy, 27), new MultiFunctionLambda(this, 13, lazy));
    }

    @Override
    public final void onReaderError(RfidReaderController rfidReaderController, String message) {
        String tag;

        i_2.f(rfidReaderController, "sender");

        Pen pen = getPen();

        // Only the comparison with the pen's current tag uses the normalized form. The later
        // checks and the save use the raw message.
        tag = StringUtils.normalize(message);
        // The pen already has this tag. When settings are enabled the reader restarts and the pen
        // message is posted again. Otherwise the reader gets a warning mode and nothing is saved.
        if (i_2.a(tag, pen.getRfidTag())) {
            if (getPenViewModel().settings.isEnabled) {
                rfidReaderController.start();
                AnalyticsLogger.log(5);
                getPenViewModel().messages.k(new SingleUseValue(pen));
                return;
            }
            rfidReaderController.setMode(WeightSensorUtils.warningFor(Z0()));
            AnalyticsLogger.log(2);
            return;
        }
        // Blank input skips the checks and is stored as the pen's tag
        if (!a6.p_2.x(message)) {
            // Values longer than 32 characters are refused; exactly 32 is accepted.
            if (message.length() > 32) {
                rfidReaderController.stop();
                AnalyticsLogger.log(0);
                DialogUtils.showTimedMessage(Z0(), 2131888425, 2000, new ReaderRestartCallback(rfidReaderController, 1));
                return;
            }
            // A value already used as a pig ear tag cannot become a pen tag.
            PigFilter[] filters = new PigFilter[]{ e0_2.h("earTag", message) };
            if (DatabaseTables.PIGS.where(filters).exists()) {
                rfidReaderController.stop();
                AnalyticsLogger.log(0);
                DialogUtils.showTimedMessage(Z0(), 2131887527, 2000, new ReaderRestartCallback(rfidReaderController, 2));
                return;
            }
            // Rooms are checked before pens, so if both carry the tag the room dialog wins. The
            // dialog asks before the tag is taken from the room. The reader stays stopped until
            // the dialog is answered or cancelled.
            Room room = (Room) DatabaseTables.ROOMS.findBy(message, "rfidTag");
            if (room != null) {
                rfidReaderController.stop();
                AnalyticsLogger.log(3);
                openDialog(rfidReaderController, room, pen);
                return;
            }
            Pen pen2 = (Pen) DatabaseTables.PENS.findBy(message, "rfidTag");
            if (pen2 != null) {
                rfidReaderController.stop();
                AnalyticsLogger.log(3);
                openDialog2(rfidReaderController, pen2, pen);
                return;
            }
        }
        // Reached for blank input, or for a tag that no pig, room or pen uses.
        rfidReaderController.start();
        AnalyticsLogger.log(1);
        assignRfidTag(pen, message);
    }

    /**
     * Confirmation dialog for a tag that currently belongs to a room. Both the confirm and cancel
     * listeners receive the stopped controller.
     */
    private final void openDialog(RfidReaderController rfidReaderController, Room room, Pen pen) {
        Context context = Z0();
        d_2 builder = new d_2(context, 2131100987);
        builder.D(2131888729, (FontAwesomeIcon) builder.f_3);
        builder.w(n0(2131887528, new Object[] { room.getName(), pen.getName() }));
        builder.s(-1, 2131888888, 0, null, new ConfirmDialogClickListener(rfidReaderController, room, this, pen, 3));
        builder.y(2131886614, null, new DialogCloseListener(4));
        CancelListener cancelListener = new CancelListener(rfidReaderController, 1);
        ((Dialog)builder.d).setOnCancelListener(cancelListener);
        builder.G();
    }

    /**
     * Same as openDialog, but for a tag that currently belongs to another pen (the first
     * argument). The second pen is the one being edited.
     */
    private final void openDialog2(RfidReaderController rfidReaderController, Pen pen, Pen pen2) {
        Context context = Z0();
        d_2 builder = new d_2(context, 2131100987);
        builder.D(2131888729, (FontAwesomeIcon) builder.f_3);
        builder.w(n0(2131887526, new Object[] { pen.getName(), pen2.getName() }));
        builder.s(-1, 2131888888, 0, null, new ConfirmDialogClickListener(rfidReaderController, pen, this, pen2, 4));
        builder.y(2131886614, null, new DialogCloseListener(5));
        CancelListener cancelListener = new CancelListener(rfidReaderController, 0);
        ((Dialog)builder.d).setOnCancelListener(cancelListener);
        builder.G();
    }

    @Override
    public final void E0(Bundle savedInstanceState) {
        h lazy;
        super.E0(savedInstanceState);
        new RfidReaderController(this, this);
        this.refreshTrigger.k(getPen().getRfidTag());
        addSyncListener(new FragmentActionRunner(3, this));
        lazy = this.sessionViewModel;
        ((DeviceSyncViewModel)lazy.getValue()).setText(p0(2131887525));
        if (savedInstanceState == null && getPenViewModel().settings.isEnabled) {
            ((DeviceSyncViewModel)lazy.getValue()).enableSubmit();
            F_2 canSubmit = ((DeviceSyncViewModel)lazy.getValue()).canSubmit;
            canSubmit.e(this, new SwitchingObserver(8, this));
        }
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceSyncViewModel deviceSyncViewModel;
        i_2.f(inflater, "inflater");

        Pen pen = getPen();

        ActionButtonsBinding2 binding = (ActionButtonsBinding2) N0.g_2.c(inflater, 2131493127, container, false);
        binding.U(q0());
        deviceSyncViewModel = (DeviceSyncViewModel) this.sessionViewModel.getValue();

        ReleaseBucketBinding releaseBinding = (ReleaseBucketBinding) binding;
        releaseBinding.viewModel = deviceSyncViewModel;

        // The dirty flag is set under the binding's own lock before the change is announced and
        // Q() runs.
        synchronized (releaseBinding) {
            releaseBinding.dirtyFlags |= 0x100;
        }

        releaseBinding.notifyPropertyChanged(164);
        releaseBinding.Q();

        binding.setHeaderModel(pen);
        binding.setStatus(this.refreshTrigger);

        // A pen with no next pen offers the next room in its barn. In the last room it offers the
        // next barn of the customer location. In the last barn the items are reloaded instead.
        if (pen.getNextPenId() == null) {
            Room room = pen.getRoom();
            Barn barn = room.getBarn();
            Long[] roomIds = barn.getRooms().orderedRooms().pluck("rooms", "_id");
            int currentIndexOfRoom = JsonHelpers.indexOfValue(room.getId(), roomIds);

            if (currentIndexOfRoom == roomIds.length - 1) {
                Long customerLocationId = (Long) barn.getValue("customer_location_id");
                CustomerLocation customerLocation = (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(customerLocationId);
                Long[] barnIds = customerLocation.getBarnsQuery().orderedBarns().pluck("barns", "_id");
                int currentIndexOfBarn = JsonHelpers.indexOfValue(barn.getId(), barnIds);

                if (currentIndexOfBarn == barnIds.length - 1) {
                    ActionButtonsBinding2 adaptersBinding = binding;
                    adaptersBinding.reloadItems();
                } else {
                    ModelFinder modelFinder = DatabaseTables.BARNS;
                    Barn newBarn = (Barn) modelFinder.findById(barnIds[currentIndexOfBarn + 1]);
                    binding.setItemModel(newBarn);
                    binding.deleteButton.setOnClickListener(new ClickDispatcher(this, 13, newBarn));
                }
            } else {
                ModelFinder modelFinder = DatabaseTables.ROOMS;
                Room newRoom = (Room) modelFinder.findById(roomIds[currentIndexOfRoom + 1]);
                binding.setFooterModel(newRoom);
                binding.shareButton.setOnClickListener(new ClickDispatcher(this, 14, newRoom));
            }
        }

        ActionButtonsBinding2 actionBinding = binding;
        actionBinding.editButton.setOnClickListener(new SowClickListener(13, this));
        View root = actionBinding.T;
        i_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void N0() {
        super.N0();
        // With settings disabled, both submit and cancel are switched off every time N0 runs.
        if (!getPenViewModel().settings.isEnabled) {
            DeviceSyncViewModel deviceSyncViewModel = (DeviceSyncViewModel) this.sessionViewModel.getValue();
            F_2 canSubmit = deviceSyncViewModel.canSubmit;
            Boolean bool = Boolean.FALSE;
            canSubmit.k(bool);
            F_2 canCancel = deviceSyncViewModel.canCancel;
            canCancel.k(bool);
        }
    }

    @Override
    public final void P0() {
        super.P0();
        // Re-reads the pen so a tag changed while the screen was away is shown on return.
        this.refreshTrigger.k(getPen().getRfidTag());
    }

    @Override
    public final void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(this, false);
    }

    public final Pen getPen() {
        // Each call queries the database again, so callers see the most recently saved tag.
        Model model = DatabaseTables.PENS.findById(Long.valueOf(getLongArgument("nl.leeo.extra.PEN_ID")));
        i_2.e(model, "find(...)");
        return (Pen)model;
    }

    public final ToggleViewModel3 getPenViewModel() {
        return (ToggleViewModel3)penViewModel.getValue();
    }

    public final void assignRfidTag(Pen pen, String tag) {
        // Captured before the save; afterwards the pen always has a tag.
        boolean hadTag = pen.getRfidTag() != null;
        pen.saveAttribute(tag, "rfidTag");
        this.refreshTrigger.k(tag);
        ApiActions.changePenRfid(Z0(), pen);

        ToggleViewModel3 viewModel = getPenViewModel();
        viewModel.isVisible.F(true);
        // The pen message is posted only when the pen had no tag before. Replacing an existing tag
        // only makes the view visible.
        if (!hadTag) {
            viewModel.messages.k(new SingleUseValue(pen));
        }
    }
}
