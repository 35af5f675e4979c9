/*
 * Routes clicks from many unrelated screens through one listener class. The type field selects one
 * branch of onClick, target is the object that branch casts and acts on, and argument carries that
 * branch's extra data. The branches cover probing a vaccination applicator, finishing weaning,
 * work list navigation, weighing and barn-layout form steps, name-review dialogs, and returning
 * scan results. None of the casts are checked, so each type must be paired with matching target
 * and argument classes or the click throws ClassCastException. All three fields are final and set
 * once in a constructor.
 */
package app.ui2;

import android.app.Activity;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.bluetooth.NoOpOperation;
import app.cache.holder.AnalyticsLogger;
import app.core.ApplicatorFilter;
import app.databinding.adapters.ViewUtils;
import app.db.Model;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.Icons;
import app.livestock.ActionType;
import app.model.Pig;
import app.pigs.ButtonBinding;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.SelectionViewModel;
import app.pigs.VaccinationViewModel;
import app.pigs.WeaningViewModel;
import app.scan.ScanResultHandler;
import app.ui.ItemDetailDialog;
import app.ui.binding.InputFormBinding;
import app.ui.binding.SelectionFormBinding;
import app.ui4.BaseActivity;
import app.ui4.FormViewModel;
import app.ui4.LabelUtils;
import app.ui4.DrawerScreen;
import app.ui4.WeaningDialogClickListener;
import app.weight.filter.WeighFragment;
import app.weight.filter.WeightRangeFilterFragment;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;
import ble.drugapplicator.InfoCharacteristicCommand;
import adapter.BarcodeKey;
import adapter.DrugAdministrationViewHolder;
import adapter.FeedingBagItemHolder;
import adapter.RoomNameHolder;
import adapter.ScanResult;
import adapter.ScannedItem;
import adapter.TreatmentDetailsAdapter;

import eu.renrinex.android.BarnLayoutAddRoomFragment;
import eu.renrinex.android.BarnLayoutRoomNamingFragment;
import eu.renrinex.android.FeedRegistrationActivity;
import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.ReviewBarnNamesFragment;
import eu.renrinex.android.ReviewRoomNamesFragment;
import eu.renrinex.android.WeaningActivityOld;
import eu.renrinex.android.WorkListActivity;
import eu.renrinex.android.WorkListOverviewActivity;
import eu.renrinex.android.activity.PrepareBirthActivity;
import eu.renrinex.android.activity.ScanBarcodeActivity;
import eu.renrinex.android.activity.ScanDrugActivity;
import eu.renrinex.android.activity.ScanPigBarcodeActivity;
import eu.renrinex.android.fragment.VaccinationIDALFragment;
import eu.renrinex.android.fragment.VaccinationMismatchFragment;
import eu.renrinex.android.fragment.WeaningNotFinishedDialogFragment;
import eu.renrinex.android.fragment.WeighingFinishedFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.databinding.ObservableBoolean;
import kotlin.collections.ArraysKt;
import eu.renrinex.android.R;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0 to 17 have behaviour, and any other value makes the
     * click do nothing.
     */
    public final int type;
    /**
     * The object each branch casts to its own receiver type, such as a fragment, activity, view
     * holder or scan handler.
     */
    public final Object target;
    /**
     * Payload for the branch, for example a view model, NavController, pen id, pig, binding or
     * scan result; branches 15 to 17 throw if it is null.
     */
    public final Object argument;

    /**
     * The second int is ignored here and the fourth one picks the branch, unlike the
     * three-argument constructor.
     */
    public ActionClickListener4(Object obj, int i, Object obj2, int i2) {
        this.type = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                VaccinationIDALFragment vaccinationIDALFragment = (VaccinationIDALFragment) this.target;
                // Gets the current applicator connection from the registry; only an IDAL device
                // that reports ready is probed directly, and every other outcome falls through to
                // the view model.
                GattConnection connection = ApplicatorRegistry.acquireCurrent(vaccinationIDALFragment.requireContext());
                boolean isIdal = ApplicatorFilter.isIdalDevice(connection);
                if (isIdal) {
                    IdalDevice idalDevice = (IdalDevice) connection;
                    if (idalDevice.isReadyToUse()) {
                        // Check the signal duration, pause and repeat count
                        if (!new kotlin.ranges.IntRange(50, 1000).contains(100)) {
                            // The values are constants inside their ranges (100 within 50 to 1000,
                            // 50 within 50 to 1000, 2 within 1 to 3), so none of these checks
                            // throws as written.
                            throw new IllegalArgumentException("Duration must be between 50 and 1000 (actual: 100)");
                        }
                        if (!new kotlin.ranges.IntRange(50, 1000).contains(50)) {
                            throw new IllegalArgumentException("Pause duration must be between 50 and 1000 (actual: 50)");
                        }
                        if (!new kotlin.ranges.IntRange(1, 3).contains(2)) {
                            throw new IllegalArgumentException("Repeats must be between 1 and 3 (actual: 2)");
                        }
                        BluetoothGattService idalService = idalDevice.getIdalService();
                        // Without the IDAL GATT service nothing is sent and the view model is not
                        // told either, so the click ends silently.
                        if (idalService == null) {
                            return;
                        }
                        // Queues an info-characteristic command with a no-op follow-up on the
                        // device, then returns without notifying the view model.
                        idalDevice.enqueueCommands(new InfoCharacteristicCommand(idalDevice, idalService, 8), new NoOpOperation());
                        return;
                    }
                }
                Context context = vaccinationIDALFragment.requireContext();
                // Reached when the connection is not an IDAL device or is not ready; a non-IDAL
                // connection is passed as null, so the view model receives either an IDAL device
                // or nothing.
                IdalDevice device = isIdal ? (IdalDevice) connection : null;
                ((VaccinationViewModel) this.argument).onApplicatorChanged(context, device);
                return;
            }
            case 1: {
                VaccinationMismatchFragment vaccinationMismatchFragment = (VaccinationMismatchFragment) this.target;
                // Mismatch state is reset on the fragment before this destination is popped off
                // the back stack.
                vaccinationMismatchFragment.resetMismatches();
                ((NavController) this.argument).popBackStack();
                return;
            }
            case 2: {
                // Disabling first stops a second tap from finishing the same weaning again while
                // this runs; a ViewEnabler for this view is posted 500 ms later.
                view.setEnabled(false);
                WeaningNotFinishedDialogFragment weaningNotFinishedDialogFragment = (WeaningNotFinishedDialogFragment) this.target;
                // Pig ids are plucked from the _id column of the pigs table in the query argument
                // and turned into a primitive long array; the two trailing nulls are passed
                // through unchanged.
                AppHelper.finishWeaning(weaningNotFinishedDialogFragment.getContext(), ArraysKt.toLongArray(((QueryBuilder) this.argument).pluckLongsOf("pigs", "_id")), null, null);
                ((WeaningViewModel) weaningNotFinishedDialogFragment.weaningViewModel.getValue()).bind(weaningNotFinishedDialogFragment.requireContext());
                androidx.navigation.fragment.FragmentKt.findNavController(weaningNotFinishedDialogFragment).navigate(new ActionOnlyNavDirections(R.id.actionButton));
                view.postDelayed(new ViewEnabler(view, 3), 500L);
                return;
            }
            case 3: {
                WeighingFinishedFragment weighingFinishedFragment = (WeighingFinishedFragment) this.target;
                // The argument must be a Long pen id; it is forwarded to the feed registration
                // screen as an extra.
                weighingFinishedFragment.startActivity(new Intent(weighingFinishedFragment.getContext(), FeedRegistrationActivity.class).putExtra("nl.leeo.extra.PEN_ID", (Long) this.argument));
                return;
            }
            case 4: {
                WorkListFragment workListActionFragment = (WorkListFragment) this.target;
                ActionType actionType = workListActionFragment.getActionType();
                // The host activity must be a WorkListActivity, or this cast throws.
                BaseActivity activity = (WorkListActivity) workListActionFragment.getActivity();
                Bundle bundle = new Bundle();
                bundle.putSerializable("nl.leeo.extra.ACTION_TYPE", actionType);
                // Hands the clicked pig's id and the fragment's current action type to the
                // postpone fragment through its arguments bundle.
                bundle.putLong("nl.leeo.extra.PIG_ID", ((Pig) this.argument).getId());
                PostponeWorklistFragment workListPostponeFragment = new PostponeWorklistFragment();
                workListPostponeFragment.setArguments(bundle);
                // Swaps the postpone fragment into the container under the tag
                // workListPostponeFragment.
                activity.replaceFragment(2131297188, workListPostponeFragment, "workListPostponeFragment", 6);
                return;
            }
            case 5: {
                // Disabled so repeated taps cannot start WorkListActivity again before the
                // ViewEnabler posted below runs 50 ms later.
                view.setEnabled(false);
                WorkListOverviewActivity workListOverviewActivity = (WorkListOverviewActivity) this.target;
                ActionType actionType2 = (ActionType) this.argument;
                Intent intent = new Intent(workListOverviewActivity, (Class<?>) WorkListActivity.class);
                Bundle extras = workListOverviewActivity.getIntent().getExtras();
                // Pig and pen ids are forwarded only when this activity was started with extras;
                // Bundle.getLong returns 0 for a missing key, so a bundle holding only one id
                // forwards 0 for the other.
                if (extras != null) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", extras.getLong("nl.leeo.extra.PIG_ID"));
                    intent.putExtra("nl.leeo.extra.PEN_ID", extras.getLong("nl.leeo.extra.PEN_ID"));
                }
                intent.putExtra("nl.leeo.extra.ACTION_TYPE", actionType2);
                workListOverviewActivity.startActivity(intent);
                view.postDelayed(new ViewEnabler(view, 5), 50L);
                return;
            }
            case 6: {
                WeightRangeFilterFragment weightRangeFilterFragment = (WeightRangeFilterFragment) this.target;
                // getClass() only dereferences the target, so a null target fails with
                // NullPointerException before the view is disabled.
                weightRangeFilterFragment.getClass();
                view.setEnabled(false);
                // The argument is this button's Integer result; the view is disabled first so a
                // click dispatches it only once.
                weightRangeFilterFragment.dispatchResult((Integer) this.argument, null);
                return;
            }
            case 7: {
                WeighFragment weighFragment = (WeighFragment) this.target;
                weighFragment.getClass();
                view.setEnabled(false);
                // Same pattern as the weight range branch: disable the view, then pass this
                // button's Integer option to the weigh fragment.
                weighFragment.selectOption((Integer) this.argument);
                return;
            }
            case 8: {
                BarnLayoutAddRoomFragment barnLayoutAddRoomFragment = (BarnLayoutAddRoomFragment) this.target;
                barnLayoutAddRoomFragment.getClass();
                InputFormBinding inputFormBinding = (InputFormBinding) this.argument;
                NavController navController;
                int actionId;
                // With neither option four nor option two checked, the room index is forced to 0
                // and the first action id is used; otherwise the second action id is used.
                if (!inputFormBinding.mOptionFour.isChecked() && !inputFormBinding.mOptionTwo.isChecked()) {
                    barnLayoutAddRoomFragment.getViewModel().currentRoom().indexLive.setValue(0);
                    navController = androidx.navigation.fragment.FragmentKt.findNavController(barnLayoutAddRoomFragment);
                    actionId = 2131297156;
                } else {
                    Integer num = (Integer) barnLayoutAddRoomFragment.getViewModel().currentRoom().indexLive.getValue();
                    // The index is unboxed only after the null check; an index of 0 is cleared to
                    // null, while a null or non-zero index is kept.
                    if (num != null && num.intValue() == 0) {
                        barnLayoutAddRoomFragment.getViewModel().currentRoom().indexLive.setValue(null);
                    }
                    navController = androidx.navigation.fragment.FragmentKt.findNavController(barnLayoutAddRoomFragment);
                    actionId = 2131296715;
                }
                androidx.lifecycle.e0_2.s(actionId, navController);
                return;
            }
            case 9: {
                BarnLayoutRoomNamingFragment barnLayoutRoomNamingFragment = (BarnLayoutRoomNamingFragment) this.target;
                barnLayoutRoomNamingFragment.getClass();
                SelectionFormBinding selectionFormBinding = (SelectionFormBinding) this.argument;
                boolean isChecked = selectionFormBinding.sixthOption.isChecked();
                boolean isChecked2 = selectionFormBinding.secondOption.isChecked();
                // padSize chooses the naming mode: 2 skips every label edit and goes straight to
                // the next step, 0 expects numeric labels, and 1 expects letter labels.
                int i = barnLayoutRoomNamingFragment.getViewModel().padSize.get();
                LabelBuilder labelBuilder2 = barnLayoutRoomNamingFragment.getViewModel().currentRoom();
                if (i != 2) {
                    // Copies from the previous room only when option six is checked, the barn
                    // already has more than one room, and the current room is missing or has a
                    // blank base text; in every other case the else branch below adjusts the label
                    // to fit the mode.
                    if (isChecked && barnLayoutRoomNamingFragment.getViewModel().rooms.size() > 1 && (labelBuilder2 == null || StringUtils.isBlank((String) labelBuilder2.baseText.getValue()))) {
                        // With no previous room nothing is copied, and the current room is neither
                        // changed nor created.
                        LabelBuilder labelBuilder3 = barnLayoutRoomNamingFragment.getViewModel().previousRoom();
                        if (labelBuilder3 != null) {
                            if (labelBuilder2 == null) {
                                labelBuilder2 = barnLayoutRoomNamingFragment.getViewModel().currentBarn().createNewEntry();
                            }
                            String str = (String) labelBuilder3.baseText.getValue();
                            if (!StringUtils.isBlank(str)) {
                                // A non-blank previous base text is passed through
                                // StringUtils.increment with step 1; a blank one leaves the
                                // current base text as it was.
                                labelBuilder2.baseText.setValue(StringUtils.increment(1, str));
                            }
                            // When option two is also checked, the prefix, index and enabled flag
                            // are copied from the previous room as well.
                            if (isChecked2) {
                                labelBuilder2.prefixText.setValue((String) labelBuilder3.prefixText.getValue());
                                labelBuilder2.indexLive.setValue((Integer) labelBuilder3.indexLive.getValue());
                                boolean enabled = labelBuilder3.enabledFlag.get();
                                ObservableBoolean enabledFlag = labelBuilder2.enabledFlag;
                                if (enabled) {
                                    enabledFlag.set(true);
                                } else {
                                    // For a disabled previous room, the start value is its
                                    // previousLabel passed through StringUtils.increment, or null
                                    // when that label is blank.
                                    enabledFlag.set(false);
                                    String str2 = labelBuilder3.previousLabel();
                                    boolean isBlank = StringUtils.isBlank(str2);
                                    androidx.lifecycle.LiveData startValue = labelBuilder2.startValue;
                                    if (!isBlank) {
                                        ((androidx.lifecycle.MutableLiveData) startValue).setValue(StringUtils.increment(1, str2));
                                    } else {
                                        ((androidx.lifecycle.MutableLiveData) startValue).setValue(null);
                                    }
                                }
                            }
                        }
                    } else {
                        FormViewModel formViewModel = barnLayoutRoomNamingFragment.getViewModel().textOptions;
                        // A missing current room is created in the current barn here, so this
                        // branch has an entry to write to.
                        androidx.lifecycle.LiveData f_2 = (labelBuilder2 == null ? barnLayoutRoomNamingFragment.getViewModel().currentBarn().createNewEntry() : labelBuilder2).baseText;
                        String label = (String) f_2.getValue();
                        // Numeric mode (0) replaces a blank or non-numeric label with 1,
                        // zero-padded to the spacing width (a pattern of %0, the spacing and d;
                        // spacing 3 gives %03d and the label 001). Letter mode (1) replaces a
                        // blank or non-letter label with encodeLetters of the spacing and 0. Any
                        // other padSize leaves the text as it is.
                        if (i != 0) {
                            if (i == 1 && (StringUtils.isBlank(label) || !LabelUtils.isLetters(label))) {
                                ((androidx.lifecycle.MutableLiveData) f_2).setValue(LabelUtils.encodeLetters(formViewModel.spacing.get(), 0L));
                            }
                        } else if (StringUtils.isBlank(label) || !StringUtils.isNumeric(label)) {
                            ((androidx.lifecycle.MutableLiveData) f_2).setValue(String.format(ViewUtils.concat(new StringBuilder("%0"), formViewModel.spacing.get(), "d"), Integer.valueOf(1)));
                        }
                    }
                }
                // Every padSize, including 2, ends here with R.id.next and the fragment's nav
                // controller.
                androidx.lifecycle.e0_2.s(R.id.next, androidx.navigation.fragment.FragmentKt.findNavController(barnLayoutRoomNamingFragment));
                return;
            }
            case 10: {
                String[] strArr = WeaningActivityOld.penTypes;
                WeaningActivityOld weaningActivityOld = (WeaningActivityOld) this.target;
                com.google.android.material.datepicker.d_2 d_2Var = new com.google.android.material.datepicker.d_2(weaningActivityOld, 2131099949);
                // count is the number of unweaned pigs; it is used both to choose the plural form
                // and as the number formatted into the message.
                int count = weaningActivityOld.queryUnweanedPigs().count(null);
                // The switch state decides which of two plural resources words the confirmation
                // message.
                if (((SwitchCompat) this.argument).isChecked()) {
                    d_2Var.w(weaningActivityOld.getResources().getQuantityString(2131755239, count, Integer.valueOf(count)));
                } else {
                    d_2Var.w(weaningActivityOld.getResources().getQuantityString(2131755240, count, Integer.valueOf(count)));
                }
                d_2Var.y(2131887456, Icons.CANCEL, null);
                // Only the confirm button gets a listener, a WeaningDialogClickListener on this
                // activity; the cancel button is given null.
                d_2Var.A(2131888888, Icons.CONFIRM, new WeaningDialogClickListener(weaningActivityOld, 3));
                d_2Var.G();
                return;
            }
            case 11: {
                int flags = PrepareBirthActivity.DEFAULT_FLAGS;
                Activity prepareBirthActivity = (PrepareBirthActivity) this.target;
                prepareBirthActivity.getClass();
                Intent intent2 = new Intent(prepareBirthActivity, (Class<?>) MovePigActivity.class);
                // The ids of all pigs in the query argument's pigs table are sent as a primitive
                // long array extra.
                intent2.putExtra("nl.leeo.extra.PIG_IDS", JsonHelpers.toPrimitiveLongs(((QueryBuilder) this.argument).pluckLongsOf("pigs", "_id")));
                // The result comes back to this activity under request code 1003.
                prepareBirthActivity.startActivityForResult(intent2, 1003);
                return;
            }
            case 12: {
                Integer selectedIndex = ((DrugAdministrationViewHolder) this.target).selectedIndex;
                // Launches only for a real selection: a null or negative index is ignored, and so
                // is an adapter without a launcher.
                if (selectedIndex != null && selectedIndex.intValue() >= 0) {
                    androidx.activity.result.ActivityResultLauncher listener = ((TreatmentDetailsAdapter) this.argument).listener;
                    if (listener != null) {
                        listener.launch(selectedIndex);
                    }
                }
                return;
            }
            case 13: {
                // The adapter holds the fragment only weakly; once the fragment has been collected
                // the reference yields null and the click does nothing.
                ReviewBarnNamesFragment reviewBarnNamesFragment = (ReviewBarnNamesFragment) ((WeakReference) ((FeedingBagItemHolder) this.target).owner.fragmentRef).get();
                if (reviewBarnNamesFragment != null) {
                    ViewModelStore viewModelStore = reviewBarnNamesFragment.getViewModelStore();
                    ViewModelProvider.Factory factory = reviewBarnNamesFragment.getDefaultViewModelProviderFactory();
                    androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, reviewBarnNamesFragment.getDefaultViewModelCreationExtras());
                    KClass modelClass = Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
                    String qualifiedName = modelClass.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    // The key is the DefaultKey prefix plus the qualified name that
                    // ViewModelProvider.get(Class) also uses, so resolving SelectionViewModel by
                    // class from this fragment's store returns this same instance.
                    SelectionViewModel selectionViewModel = (SelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                    Context context = reviewBarnNamesFragment.requireContext();
                    FormViewModel formViewModel2 = reviewBarnNamesFragment.getViewModel().labelOptions;
                    EntryListModel entryListModel = (EntryListModel) this.argument;
                    StringBuilder label = entryListModel.buildDisplayText(context, formViewModel2);
                    // The entry and its display text are stored on the shared view model before
                    // the dialog is shown.
                    selectionViewModel.listing.setValue(entryListModel);
                    selectionViewModel.selection.setValue(label);
                    // Shown as a child of the review fragment under the tag EditName.
                    new ItemDetailDialog().show(reviewBarnNamesFragment.getChildFragmentManager(), "EditName");
                }
                return;
            }
            case 14: {
                // Same flow as the barn review branch, but for a room: weak lookup of the
                // fragment, a fragment-scoped SelectionViewModel, then the EditName dialog.
                ReviewRoomNamesFragment reviewRoomNamesFragment = (ReviewRoomNamesFragment) ((WeakReference) ((RoomNameHolder) this.target).adapter.fragmentRef).get();
                if (reviewRoomNamesFragment != null) {
                    ViewModelStore viewModelStore2 = reviewRoomNamesFragment.getViewModelStore();
                    ViewModelProvider.Factory factory2 = reviewRoomNamesFragment.getDefaultViewModelProviderFactory();
                    androidx.lifecycle.ViewModelProvider provider2 = androidx.lifecycle.e0_2.m(factory2, "factory", viewModelStore2, factory2, reviewRoomNamesFragment.getDefaultViewModelCreationExtras());
                    KClass modelClass2 = Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
                    String qualifiedName2 = modelClass2.getQualifiedName();
                    if (qualifiedName2 == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    SelectionViewModel selectionViewModel2 = (SelectionViewModel) provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName2), modelClass2);
                    Context context2 = reviewRoomNamesFragment.requireContext();
                    DrawerScreen formViewModel3 = reviewRoomNamesFragment.getViewModel().textOptions;
                    LabelBuilder labelBuilder = (LabelBuilder) this.argument;
                    // The label is built with the review view model's text options and stored next
                    // to the room's LabelBuilder.
                    StringBuilder sbBuildLabel = labelBuilder.buildLabel(context2, formViewModel3);
                    selectionViewModel2.listing.setValue(labelBuilder);
                    selectionViewModel2.selection.setValue(sbBuildLabel);
                    new ItemDetailDialog().show(reviewRoomNamesFragment.getChildFragmentManager(), "EditName");
                }
                return;
            }
            case 15: {
                BarcodeKey barcodeKey = (BarcodeKey) this.argument;
                // A null argument throws NullPointerException here rather than later on the
                // barcode field.
                Intrinsics.checkNotNull(barcodeKey);
                ScanResultHandler handler = (ScanResultHandler) this.target;
                String barcode = barcodeKey.barcode;
                ((ScanBarcodeActivity) handler.activity).onBarcodeSelected(barcode);
                return;
            }
            case 16: {
                ScannedItem scannedItem = (ScannedItem) this.argument;
                Intrinsics.checkNotNull(scannedItem);
                ScanResultHandler handler2 = (ScanResultHandler) this.target;
                String barcode2 = scannedItem.barcode;
                ((ScanDrugActivity) handler2.activity).onBarcodeSelected(barcode2);
                return;
            }
            case 17: {
                ScanResult scanResult = (ScanResult) this.argument;
                Intrinsics.checkNotNull(scanResult);
                ScanResultHandler handler3 = (ScanResultHandler) this.target;
                // The pig id stays null when the scan matched no pig, and then no pig id extra is
                // added.
                Long pigId = null;
                Pig pig = scanResult.pig;
                if (pig != null) {
                    pigId = pig.getId();
                }
                Activity scanActivity = (ScanPigBarcodeActivity) handler3.activity;
                String barcode3 = scanResult.barcode;
                Intent result = new Intent();
                result.putExtra("nl.leeo.extra.BARCODE_DATA", barcode3);
                if (pigId != null) {
                    result.putExtra("nl.leeo.extra.PIG_ID", pigId.longValue());
                }
                // -1 is Activity.RESULT_OK; the barcode extra is always set, the pig id only when
                // it is known, and the activity closes straight after.
                scanActivity.setResult(-1, result);
                scanActivity.finish();
                return;
            }
            default: {
                // Unknown types leave the view and all state unchanged.
                return;
            }
        }
    }

    /**
     * Here the second parameter is the type, so new ActionClickListener4(f, 3, id) and new
     * ActionClickListener4(f, 0, id, 3) select the same branch.
     */
    public ActionClickListener4(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }
}
