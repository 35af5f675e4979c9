/*
 * Links an RFID tag to a pen by scanning. Each reading arrives in onReaderError and is checked in
 * order against the pen's current tag, a length limit, pig ear tags, room tags and pen tags. It is
 * then saved as the pen's tag, refused with a timed message, or handed to a confirmation dialog.
 * The pen is reloaded from the database by its pen id argument on every getPen call, and
 * refreshTrigger carries its tag to the layout. onCreateView binds the layout and, for the last
 * pen of a room, offers the next room or barn.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;
import app.api.action.ApiActions;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import kotlin.LazyKt;
import app.databinding.text.StateFactory;
import app.databinding.text.WeightSensorUtils;
import app.db.Model;
import app.db.ModelFinder;
import app.db.SqlFilter;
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
import app.ui.MultiFunctionLambda;
import app.ui.SwitchingObserver;
import app.ui.ViewModelOwnerSupplier;
import app.ui4.SingleUseValue;
import app.ui.binding.ActionButtonsBinding2;
import app.ui.binding.ReleaseBucketBinding;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import com.google.android.material.datepicker.d_2;
import androidx.databinding.DataBindingUtil;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import eu.renrinex.android.R;

public final class RfidTagScanFragment extends SyncAwareFragment implements ScanCallback {
    /**
     * The tag shown by the layout. It is set from the stored pen in onCreate and onResume, and to
     * the new tag in assignRfidTag.
     */
    public final MutableLiveData refreshTrigger = new MutableLiveData();
    /**
     * DeviceSyncViewModel created in the constructor. It receives the title text and holds the
     * canSubmit and canCancel flags.
     */
    public final Lazy sessionViewModel;
    /**
     * ToggleViewModel3 read through getPenViewModel. Its settings.isEnabled flag decides what a
     * repeat scan does, whether submit is enabled on creation, and whether onPause turns submit
     * and cancel off.
     */
    public final Lazy penViewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(ToggleViewModel3.class), new ViewModelStoreLambda(this, 0), new ViewModelStoreLambda(this, 1), new ViewModelStoreLambda(this, 2));

    public RfidTagScanFragment() {
        ViewModelStoreLambda viewModelStoreLambda = new ViewModelStoreLambda(this, 3);
        // LazyThreadSafetyMode.NONE uses no locking, so the value must be first read from one
        // thread, which the fragment's main-thread lifecycle gives.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(16, viewModelStoreLambda));

        this.sessionViewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class), new app.ui.ViewModelStoreLambda(lazy, 26), new app.ui.ViewModelStoreLambda(lazy, 27), new MultiFunctionLambda(this, 13, lazy));
    }

    @Override
    public final void onReaderError(RfidReaderController rfidReaderController, String message) {
        String tag;

        Intrinsics.checkNotNullParameter(rfidReaderController, "sender");

        // getPen queries the database on each call, so the comparison uses the tag currently
        // stored.
        Pen pen = getPen();

        // The reading and the pen's current tag (stored raw, e.g. "528 140000111111") are compared
        // normalized. The later checks and the save use the raw message.
        tag = StringUtils.normalize(message);
        if (Intrinsics.areEqual(tag, StringUtils.normalize(pen.getRfidTag()))) {
            // Repeat scan of the same tag. With the setting on, reading restarts and the pen is
            // posted as a one-time message. With it off, the controller gets the mode from
            // warningFor. Neither case saves anything.
            if (getPenViewModel().settings.isEnabled) {
                rfidReaderController.start();
                AnalyticsLogger.log(5);
                getPenViewModel().messages.setValue(new SingleUseValue(pen));
                return;
            }
            rfidReaderController.setMode(WeightSensorUtils.warningFor(requireContext()));
            AnalyticsLogger.log(2);
            return;
        }
        // Blank input skips the checks and is stored as the pen's tag
        if (!StringsKt.isBlank(message)) {
            // A reading over 32 characters, for example 33, stops the reader and shows a timed
            // message. The dismiss listener gets the controller, and nothing is saved.
            if (message.length() > 32) {
                rfidReaderController.stop();
                AnalyticsLogger.log(0);
                DialogUtils.showTimedMessage(requireContext(), R.string.rfid_tag_scan_2, 2000, new DialogDismissListener2(rfidReaderController, 1));
                return;
            }
            // A pig found with this reading as its ear tag blocks the assignment in the same way,
            // with a different message.
            SqlFilter[] filters = new SqlFilter[]{ e0_2.h("earTag", message) };
            if (DatabaseTables.PIGS.where(filters).exists()) {
                rfidReaderController.stop();
                AnalyticsLogger.log(0);
                DialogUtils.showTimedMessage(requireContext(), R.string.rfid_tag_scan_reader_error, 2000, new DialogDismissListener2(rfidReaderController, 2));
                return;
            }
            // Room tags are checked before pen tags, so a reading that matches both opens only the
            // room dialog.
            Room room = (Room) DatabaseTables.ROOMS.findBy(message, "rfidTag");
            if (room != null) {
                rfidReaderController.stop();
                AnalyticsLogger.log(3);
                // The reader stays stopped while the dialog is open; its confirm and cancel
                // listeners receive the controller.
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
        // Reached for a blank reading, or one that matched no pig, room or other pen. The reader
        // restarts, then the raw reading is saved.
        rfidReaderController.start();
        AnalyticsLogger.log(1);
        assignRfidTag(pen, message);
    }

    /**
     * Builds a confirmation dialog naming the room that owns the tag and the current pen. The
     * confirm listener gets the controller, room, this fragment and pen with kind 3, and a cancel
     * goes to CancelListener with kind 1.
     */
    private final void openDialog(RfidReaderController rfidReaderController, Room room, Pen pen) {
        Context context = requireContext();
        d_2 builder = new d_2(context, 2131100987);
        builder.D(2131888729, (FontAwesomeIcon) builder.f_3);
        builder.w(getString(R.string.rfid_tag_scan_open_dialog, new Object[] { room.getName(), pen.getName() }));
        builder.s(-1, 2131888888, 0, null, new ConfirmDialogClickListener(rfidReaderController, room, this, pen, 3));
        builder.y(2131886614, null, new DialogCloseListener(4));
        CancelListener cancelListener = new CancelListener(rfidReaderController, 1);
        ((Dialog)builder.d).setOnCancelListener(cancelListener);
        builder.G();
    }

    /**
     * Same dialog for a tag already on another pen. Here pen is the pen holding the tag and pen2
     * the pen being edited, and the listener kinds are 4, 5 and 0.
     */
    private final void openDialog2(RfidReaderController rfidReaderController, Pen pen, Pen pen2) {
        Context context = requireContext();
        d_2 builder = new d_2(context, 2131100987);
        builder.D(2131888729, (FontAwesomeIcon) builder.f_3);
        builder.w(getString(R.string.rfid_tag_scan_open_dialog2, new Object[] { pen.getName(), pen2.getName() }));
        builder.s(-1, 2131888888, 0, null, new ConfirmDialogClickListener(rfidReaderController, pen, this, pen2, 4));
        builder.y(2131886614, null, new DialogCloseListener(5));
        CancelListener cancelListener = new CancelListener(rfidReaderController, 0);
        ((Dialog)builder.d).setOnCancelListener(cancelListener);
        builder.G();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Lazy lazy;
        super.onCreate(savedInstanceState);
        new RfidReaderController(this, this);
        // Seeds the status with the stored tag, so the layout shows it before any scan.
        this.refreshTrigger.setValue(getPen().getRfidTag());
        addSyncListener(new FragmentActionRunner(3, this));
        lazy = this.sessionViewModel;
        ((DeviceSyncViewModel)lazy.getValue()).setText(getText(R.string.rfid_tag_scan));
        // Submit is enabled only on a first creation with the setting on. After a recreation
        // savedInstanceState is non-null and this block is skipped.
        if (savedInstanceState == null && getPenViewModel().settings.isEnabled) {
            ((DeviceSyncViewModel)lazy.getValue()).enableSubmit();
            LiveData canSubmit = ((DeviceSyncViewModel)lazy.getValue()).canSubmit;
            // Observed with the fragment as owner, so it lasts for the fragment's lifetime, not
            // just the view's.
            canSubmit.observe(this, new SwitchingObserver(8, this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceSyncViewModel deviceSyncViewModel;
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Pen pen = getPen();

        // Inflated unattached. The view lifecycle owner lets bound LiveData such as refreshTrigger
        // update the layout.
        ActionButtonsBinding2 binding = (ActionButtonsBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_pen_rfid_tag, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        deviceSyncViewModel = (DeviceSyncViewModel) this.sessionViewModel.getValue();

        ReleaseBucketBinding releaseBinding = (ReleaseBucketBinding) binding;
        releaseBinding.setViewModel(deviceSyncViewModel);

        binding.setHeaderModel(pen);
        binding.setStatus(this.refreshTrigger);

        // Only a pen without a next pen looks ahead. For example, with ordered room ids [4, 7, 9]
        // and the pen in room 7, index 1 is not last, so room 9 is offered. In the last room of a
        // barn, the next barn of the customer location is offered, and in the last barn
        // reloadItems runs.
        if (pen.getNextPenId() == null) {
            Room room = pen.getRoom();
            Barn barn = room.getBarn();
            Long[] roomIds = barn.getRooms().orderedRooms().pluck("rooms", "_id");
            int currentIndexOfRoom = JsonHelpers.indexOfValue(room.getId(), roomIds);

            if (currentIndexOfRoom == roomIds.length - 1) {
                // The barn's customer_location_id column picks the location whose ordered barns
                // are walked the same way as the rooms.
                Long customerLocationId = (Long) barn.getValue("customer_location_id");
                CustomerLocation customerLocation = (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(customerLocationId);
                Long[] barnIds = customerLocation.getBarnsQuery().orderedBarns().pluck("barns", "_id");
                int currentIndexOfBarn = JsonHelpers.indexOfValue(barn.getId(), barnIds);

                if (currentIndexOfBarn == barnIds.length - 1) {
                    ActionButtonsBinding2 adaptersBinding = binding;
                    adaptersBinding.reloadItems();
                } else {
                    ModelFinder modelFinder = DatabaseTables.BARNS;
                    // Index + 1 stays in range because the last index was handled in the branch
                    // above.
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
        // The edit button gets its listener on every path, whatever the look-ahead found.
        actionBinding.editButton.setOnClickListener(new DispatchingClickListener(13, this));
        View root = actionBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With the setting off, submit and cancel are both switched off when the screen leaves the
        // foreground. With it on, they are left unchanged.
        if (!getPenViewModel().settings.isEnabled) {
            DeviceSyncViewModel deviceSyncViewModel = (DeviceSyncViewModel) this.sessionViewModel.getValue();
            LiveData canSubmit = deviceSyncViewModel.canSubmit;
            Boolean bool = Boolean.FALSE;
            ((MutableLiveData) canSubmit).setValue(bool);
            LiveData canCancel = deviceSyncViewModel.canCancel;
            ((MutableLiveData) canCancel).setValue(bool);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getPen reads the database again, so a tag changed while paused is shown.
        this.refreshTrigger.setValue(getPen().getRfidTag());
    }

    @Override
    public final void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(this, false);
    }

    public final Pen getPen() {
        // The pen id argument must name an existing pen. checkNotNullExpressionValue throws
        // NullPointerException when findById returns null.
        Model model = DatabaseTables.PENS.findById(Long.valueOf(getLongArgument("nl.leeo.extra.PEN_ID")));
        Intrinsics.checkNotNullExpressionValue(model, "find(...)");
        return (Pen)model;
    }

    public final ToggleViewModel3 getPenViewModel() {
        return (ToggleViewModel3)penViewModel.getValue();
    }

    public final void assignRfidTag(Pen pen, String tag) {
        // Read before saving, since the save overwrites the tag.
        boolean hadTag = pen.getRfidTag() != null;
        // The tag is saved locally first, then shown through refreshTrigger, then sent with
        // changePenRfid using the updated pen.
        pen.saveAttribute(tag, "rfidTag");
        this.refreshTrigger.setValue(tag);
        ApiActions.changePenRfid(requireContext(), pen);

        ToggleViewModel3 viewModel = getPenViewModel();
        viewModel.isVisible.set(true);
        // isVisible is set on every assignment, but the pen is posted as a message only when it
        // had no tag before.
        if (!hadTag) {
            viewModel.messages.setValue(new SingleUseValue(pen));
        }
    }
}
