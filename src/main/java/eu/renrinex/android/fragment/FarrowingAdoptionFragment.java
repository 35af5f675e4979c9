/*
 * Guides the adoption step of a birth registration: a scanned sow or pen is checked, the sow is
 * moved into a farrowing pen when needed, and a piglet is then saved with that sow as its mother.
 * Tag reads are handed to a TagScanHandler, and onPigScanned and onPenScanned each return 0, -1 or
 * 1, with -1 returned while an error, prompt or dialog waits for the user. A sow or pen waiting
 * for the next scan is stored in the fragment's PigDetailViewModel or PigDetailViewModel3, and the
 * scan callbacks and onActivityResult read it back to resume. Prompt text and the bottom action go
 * through LabelViewModel and DialogMessageViewModel, while the piglet itself is saved through the
 * BirthRegistrationViewModel from the activity-level provider.
 */
package eu.renrinex.android.fragment;

import app.api.action.ApiActions;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.databinding.text.AppSettings;
import androidx.navigation.fragment.FragmentKt;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.helpers.AppHelper;
import app.helpers.RfidTagCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;

import app.icons2.Icons;

import app.model.Pen;
import app.model.Pig;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.DialogMessageViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigDetailViewModel3;

import app.ui.ClickDispatcher;

import app.ui.binding.DetailBinding2;
import app.ui.binding.FeedSetupBucketBindingImpl;

import app.ui2.AdoptionScanPromptListener;
import app.ui2.DialogCancelListener;
import app.ui2.DialogCloseListener;
import app.ui2.DismissListener2;
import app.ui2.DispatchingClickListener;
import app.ui2.FarrowingAdoptionClickListener;
import app.ui2.FarrowingAdoptionDialogListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;

import app.ui4.DialogPrompt;
import app.ui4.LiveDataHub;
import app.ui4.PenReminderKind;

import app.weight.filter.ScaleController;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.datepicker.d_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import androidx.databinding.DataBindingUtil;

public class FarrowingAdoptionFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback, RfidTagCallback {

    /**
     * Built with this fragment as its callback target; onTagScanned hands every raw tag read to
     * it.
     */
    public final TagScanHandler scanTagHelper = new TagScanHandler(this);
    /**
     * Assigned in onCreateView and used later to hide the scanner host, so the prompt paths that
     * touch it need the view to exist.
     */
    public DetailBinding2 binding;

    /**
     * Its selectedPig value holds a Pen, the pen that waits for a sow scan, and is read back in
     * tryAdoption and onActivityResult.
     */
    public final PigDetailViewModel3 getFarrowingViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The key below is the same default key ViewModelProvider builds for a class, so each call
        // returns the one instance kept in this fragment's own ViewModelStore instead of creating
        // a new one.
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class);
        String canonicalName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no default key can be formed for
        // them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (PigDetailViewModel3) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
    }

    /**
     * Holds the sow that waits for a pen scan; onPenScanned and onActivityResult read it back
     * through pigLiveData.
     */
    public final PigDetailViewModel getPigViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
    }

    /**
     * The child found in R.id.fragment_host is cast to ScanTagFragment; callers start or stop
     * scanning through it and read its reader.
     */
    public final ScanTagFragment getScanTagFragment() {
        return (ScanTagFragment)getChildFragmentManager().findFragmentById(R.id.fragment_host);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate, before the view and its children are created, so the listener is
        // in place when child fragments attach.
        getChildFragmentManager().addFragmentOnAttachListener(new AdoptionScanPromptListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DetailBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_farrowing_adoption, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The registration model comes from the activity-level provider, so it is shared beyond
        // this fragment, unlike the fragment-scoped models looked up below.
        BirthRegistrationViewModel birthRegistrationViewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
        FeedSetupBucketBindingImpl bindingImpl = (FeedSetupBucketBindingImpl) binding;
        // The field is written directly rather than through a setter, so the dirty bit and change
        // notification are raised by hand and the whole binding is invalidated to pick up the new
        // model.
        bindingImpl.profileItem = birthRegistrationViewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x200L;
        }
        bindingImpl.notifyPropertyChanged(13);
        bindingImpl.invalidateAll();
        binding.bindDate(getFarrowingViewModel());
        binding.bindSource(getPigViewModel());
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass dialogModelClass = Reflection.getOrCreateKotlinClass(DialogMessageViewModel.class);
        String dialogClassName = dialogModelClass.getQualifiedName();
        if (dialogClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        binding.bindStatus((DialogMessageViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(dialogClassName), dialogModelClass));
        ViewModelStore labelStore = getViewModelStore();
        ViewModelProvider.Factory labelFactory = getDefaultViewModelProviderFactory();
        ViewModelProvider labelProvider = e0_2.m(labelFactory, "factory", labelStore, labelFactory, getDefaultViewModelCreationExtras());
        KClass labelModelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String labelClassName = labelModelClass.getQualifiedName();
        if (labelClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel vm = (LabelViewModel) labelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(labelClassName), labelModelClass);
        // Initial prompt: when the farrowing pen query narrowed with whereFemale finds a row, the
        // user is asked to scan a piglet; otherwise to scan a sow.
        if (DatabaseTables.PENS.ofType("farrowing").whereFemale().exists()) {
            vm.setFirstLabel(getText(R.string.piglets_without_mother__scan_piglet));
            vm.setSecondLabel(getText(R.string.review_piglets_without_mother));
        } else {
            vm.setFirstLabel(getText(R.string.piglets_without_mother__scan_sow));
            vm.setSecondLabel(getText(R.string.piglets_without_mother__add_piglet));
        }
        binding.bindType(vm);
        binding.actionButton.setOnClickListener(new DispatchingClickListener(4, this));
        return binding.getRoot();
    }

    /**
     * A zero resource id clears that label instead of loading text; for example
     * setPromptText(R.string.multiple_sows, 0) leaves only the first label.
     */
    public final void setPromptText(@StringRes int title, @StringRes int message) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel vm = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
        vm.setFirstLabel((title != 0) ? getText(title) : null);
        vm.setSecondLabel((message != 0) ? getText(message) : null);
    }

    /**
     * The action is kept only when both a nonzero label and a listener are given, otherwise it is
     * cleared with nulls; the title has no zero check, so it must be a real resource id.
     */
    public final void setPromptState(@StringRes int title, View.OnClickListener icon, @StringRes int actionLabel, FarrowingAdoptionClickListener action) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(DialogMessageViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        DialogMessageViewModel dialog = (DialogMessageViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
        dialog.title.setValue(getText(title));
        dialog.iconClickListener.setValue(icon);
        if (actionLabel != 0 && action != null) {
            dialog.setAction(getText(actionLabel), action);
        } else {
            dialog.setAction(null, null);
        }
    }

    /**
     * Returns 0 for a pig already matched by the registration's pig query, -1 after showing an
     * error for a male or for a pig that is not a breeding sow, and otherwise whatever tryAdoption
     * returns.
     */
    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int rssi) {
        /*
          Pigs that are part of the registration's query are not handled here.
         */
        QueryBuilder query = ((BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class))).getPigQuery();
        // Filtering on the pigs table's _id makes the having query exist only when this exact pig
        // is part of the registration's query.
        SqlFilter idFilter = new SqlFilter("pigs", "_id");
        idFilter.equalToValue(pig.getId());
        if (query.having(new SqlFilter[]{idFilter}).exists())
            return 0;

        if (pig.isMale()) {
            AnalyticsLogger.log(0);
            DialogUtils.showError(getContext(), R.string.tag_sender_error_android_pig_is_male);
            return -1;
        }
        if (!pig.isBreedingSow()) {
            AnalyticsLogger.log(0);
            DialogUtils.showError(getContext(), R.string.tag_sender_error_android_pig_not_sow);
            return -1;
        }
        return tryAdoption(scaleController, pig);
    }

    /**
     * Returns -1 while waiting on the user (a pen scan, a move dialog or the multiple-birth
     * prompt) and 1 once promptAdoption has run; when the flag is false the pen checks are skipped
     * and pigPen may still be null, which promptAdoption handles by leaving the pen name out.
     */
    public final int tryAdoption(ScaleController scaleController, Pig pig) {
        /*
          While the flag is unset or true, the sow has to be in a farrowing pen and the other
          pigs in that pen are checked.
         */
        Pen pigPen = pig.getPen();
        // A null value, meaning nothing has been posted yet, is treated the same as true.
        Boolean enabled = LiveDataHub.eventsState.asLiveData().getValue();
        if (enabled == null || enabled) {
            if (pigPen == null || !"farrowing".equals(pigPen.getType())) {

                /*
                  Prompt for the correct pen if the sow is not in the farrowing pen.
                */
                Pen pen = (Pen) getFarrowingViewModel().selectedPig.getValue();
                if (pen == null) {
                    AnalyticsLogger.log(3);

                    // Persist the sow, so the user can scan a pen
                    getPigViewModel().setEntity(pig);

                    setPromptText(R.string.move_pig_to_farrowing_pen__scan_pen, R.string.sows_in_a_farrowing_pen);

                    // Open the scanner if allowed
                    if (DatabaseTables.PENS.ofType("farrowing").exists()) {
                        getScanTagFragment().startScanning(getText(R.string.scan_pen));
                    } else {
                        getScanTagFragment().stopScanning();
                        binding.fragmentHost.setVisibility(View.GONE);
                    }
                    // Only the title and an icon listener carrying this sow are set; the zero
                    // label and null listener clear the action.
                    setPromptState(R.string.scan_another_sow, new FarrowingAdoptionClickListener(this, pig, 1), 0, null);
                    return -1;
                }

                // Prompt for moving the pig if needed
                DialogPrompt dialog = PenReminderKind.resolvePenStage(pen, pig);
                if (!dialog.isCancelable()) {
                    AnalyticsLogger.log(0);
                    // The reader is stopped before the dialog opens and the controller is handed
                    // to the DismissListener2, so no further scans are handled while the dialog is
                    // up.
                    scaleController.stop();
                    dialog.showWithDismiss(requireContext(), new DismissListener2(scaleController, 4));
                    return -1;
                }
                if (dialog.isShown()) {
                    AnalyticsLogger.log(0);
                    scaleController.stop();
                    dialog.showWithListeners(getActivity(), new FarrowingAdoptionDialogListener(this, pig, pen, 2), new DismissListener2(scaleController, 5));
                    return -1;
                }

                assignPenToPig(pen, pig);
                // The sow now lives in the scanned pen
                pigPen = pen;
            }

            /*
              Count the other pigs in the pen that have no birth date or were born recently.
             */
            SqlFilter otherPig = new SqlFilter("pigs", "_id");
            // The negated id filter keeps the scanned sow herself out of the pen's pigs.
            otherPig.negated = true;
            otherPig.equalToValue(pig.getId());
            QueryBuilder potentialAdoptions = pigPen.getPigs().having(new SqlFilter[]{otherPig});
            SqlFilter bornOnUnknown = e0_2.z("pigs", "bornOn");
            SqlFilter bornRecently = new SqlFilter("pigs", "bornOn");
            // Recent means bornOn later than eight weeks before now; for example a pig born five
            // weeks ago matches, one born ten weeks ago does not.
            bornRecently.greaterThan(JsonHelpers.pastDate(8, Calendar.WEEK_OF_YEAR));
            SqlFilter[] bornOnFilters = {bornOnUnknown, bornRecently};
            // The two birth-date filters are appended straight into the query's own where clause
            // and argument list, so potentialAdoptions itself is narrowed before it is counted and
            // handed to the prompt.
            ArrayList havingArgs = (ArrayList) potentialAdoptions.whereArgs;
            QueryBuilder.appendFilters(potentialAdoptions.whereClause, havingArgs, bornOnFilters, false);
            // Example: a pen holding the sow, one other sow without bornOn and a ten-week-old pig
            // gives a count of 1, so the multiple-birth prompt is shown instead of adopting.
            int potentialAdoptionCount = potentialAdoptions.count(null);
            if (potentialAdoptionCount > 0) {
                /*
                  If so, show a Multiple Birth Prompt.
                 */
                AnalyticsLogger.log(3);

                // The sow is stored so a later choice made from the prompt can continue with her.
                getPigViewModel().setEntity(pig);

                CharSequence title = getText(R.string.multiple_birth);
                // The count both selects the plural form and fills its placeholder.
                String message = getResources().getQuantityString(R.plurals.other_sows_in_the_pen_of_this_litter, potentialAdoptionCount, potentialAdoptionCount);
                ViewModelStore store = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
                String canonicalName = modelClass.getQualifiedName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                LabelViewModel labelViewModel = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
                labelViewModel.setFirstLabel(title);
                labelViewModel.setSecondLabel(message);
                // The icon listener receives the narrowed query of other pigs, and the action lets
                // the user scan another sow for this litter.
                setPromptState(
                    R.string.this_is_one_sow_of_multiple,
                    new ClickDispatcher(this, 9, potentialAdoptions),
                    R.string.scan_another_sow,
                    new FarrowingAdoptionClickListener(this, pig, 0)
                );

                // And wait
                getScanTagFragment().stopScanning();
                binding.fragmentHost.setVisibility(View.GONE);
                return -1;
            }
        }

        // Continue by directly adopting
        AnalyticsLogger.log(1);
        // Reached when the flag is false or no other unborn-dated or young pigs share the pen;
        // adoptMultiple is false, so the confirmation setting still applies.
        promptAdoption(pigPen, pig, false);
        return 1;
    }

    /**
     * Returns 0 when no farrowing pen exists at all, -1 for a pen of another type or while a move
     * dialog is open, and 1 once showFarrowingPrompt has run.
     */
    @Override
    public final int onPenScanned(ScaleController scaleController, Pen pen) {
        if (!DatabaseTables.PENS.ofType("farrowing").exists())
            return 0;
        /*
          Check if we scanned the farrowing pen. If not, we cannot continue and should warn/prompt.
         */
        if (!"farrowing".equals(pen.getType())) {
            AnalyticsLogger.log(0);
            DialogUtils.showError(getContext(), R.string.tag_sender_error_android_pen_not_farrowing);
            return -1;
        }

        /*
          A selected sow is moved into the scanned pen when that pen is empty.
         */
        Pig pig = getPigViewModel().pigLiveData.getValue();
        // Only an empty pen takes the waiting sow; when the pen already holds pigs the stored sow
        // is not moved and showFarrowingPrompt chooses among the pen's own sows.
        if (pig != null && !pen.getPigs().exists()) {
            DialogPrompt dialog = PenReminderKind.resolvePenStage(pen, pig);
            if (!dialog.isCancelable()) {
                AnalyticsLogger.log(0);
                scaleController.stop();
                dialog.showWithDismiss(requireContext(), new DismissListener2(scaleController, 2));
                return -1;
            }

            /*
              Handle a movement that requires a confirmation
             */
            if (dialog.isShown()) {
                AnalyticsLogger.log(0);
                scaleController.stop();
                dialog.showWithListeners(getActivity(), new FarrowingAdoptionDialogListener(this, pig, pen, 0), new DismissListener2(scaleController, 3));
                return -1;
            }

            assignPenToPig(pen, pig);
        }
        // Continue by adopting
        showFarrowingPrompt(pen);
        return 1;
    }

    /**
     * The old pen is read before penId is overwritten, so movePig is given both the pen the sow
     * leaves and the pen she enters.
     */
    public final void assignPenToPig(Pen pen, Pig pig) {
        Pen oldPen = pig.getPen();
        pig.set(pen.getId(), "penId");
        ApiActions.movePig(requireContext(), pig.getId(), oldPen, pen);
    }

    public final void showFarrowingPrompt(Pen pen) {
        /*
          If there is just one sow in the pen, adopt for that sow directly
         */
        PigQuery2 females = pen.getPigs().whereBreeding().whereFemale();
        // findFirst yields null for a pen without breeding females; when a sow is found, the count
        // tells one sow apart from several.
        Pig pig = (Pig)females.findFirst(females);
        // Examples: one breeding sow gives a sow and count 1, adopting at once; two sows give
        // count 2 and ask which sow is farrowing; none gives null and asks to move a sow in.
        if (pig != null && females.count(null) <= 1) {
            AnalyticsLogger.log(1);
            promptAdoption(pen, pig, false);
        } else {
            AnalyticsLogger.log(3);

            // Persist this pen so the user can scan a sow
            getFarrowingViewModel().setEntity(pen);

            if (pig == null) {
                // The wording depends on whether the pen holds any pigs at all, none of them being
                // a breeding sow.
                setPromptText(pen.getPigs().exists() ? R.string.move_sow_to_pen_without_sow__scan_sow : R.string.move_sow_to_pen__scan_sow, R.string.are_you_adopting_from_a_farrowing_pen);
            } else {
                setPromptText(R.string.multiple_sows, R.string.which_sow_is_farrowing);
            }

            // Open the scanner
            getScanTagFragment().startScanning(getText(R.string.scan_sow));
        }
    }

    /**
     * adoptMultiple or disabled confirmations finish the adoption straight away; otherwise a
     * confirm dialog is shown whose confirm listener receives the pen and sow.
     */
    public final void promptAdoption(Pen pen, Pig pig, boolean adoptMultiple) {
        if (adoptMultiple || !AppSettings.isConfirmationsEnabled(requireContext())) {
            BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) getActivityViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
            viewModel.sow.setValue(pig);
            // The piglet is saved first so it has an id; the one-element array then feeds both the
            // mother assignment and the pen move.
            long[] pigletIds = {viewModel.savePiglet(requireContext()).getId()};
            AppHelper.assignMother(pigletIds, pig);
            // The piglet goes to the pen returned by the sow's getPen at this point.
            AppHelper.moveToPen(getContext(), pigletIds, pig.getPen(), pig);
            AppHelper.finishAdoption(requireContext(), viewModel, FragmentKt.findNavController(this));
        } else {
            // Mention the pen only when there is one and the flag is unset or true
            Boolean enabled = LiveDataHub.eventsState.asLiveData().getValue();
            CharSequence message;
            if (pen != null && (enabled == null || enabled)) {
                // TextUtils.replace swaps each placeholder for its value while keeping any styling
                // in the resource text: the count 1 formatted for the device locale, then the
                // sow's display name, then the pen name.
                message = (CharSequence)(
                    TextUtils.replace(getResources().getQuantityText(R.plurals.groups__adopt_group_title, 1), new String[]{"%1$s", "%2$s", "%3$s"}, new CharSequence[]{NumberFormat.getInstance().format(1), pig.getDisplayName(), pen.getName()})
                );
            } else {
                message = (CharSequence)(
                    TextUtils.replace(getResources().getQuantityText(R.plurals.groups__adopt_only_title, 1), new String[]{"%1$s", "%2$s"}, new CharSequence[]{NumberFormat.getInstance().format(1), pig.getDisplayName()})
                );
            }

            d_2 dialog = new d_2(getContext(), R.color.summary_panel_apply_icon_style);
            dialog.w(message);
            ((Dialog)dialog.d).setOnCancelListener(new DialogCancelListener(1, this));
            dialog.y(R.string.label_cancel, Icons.CANCEL, new DialogCloseListener(2));
            dialog.A(R.string.btn_confirm, Icons.CONFIRM, new FarrowingAdoptionDialogListener(this, pen, pig));
            dialog.G();
        }
    }

    /**
     * Every tag read, whatever it contains, is passed on to scanTagHelper, and its result is
     * returned unchanged.
     */
    @Override
    public final int onTagScanned(ScanTagFragment scanTagFragment, String payload, int rssi) {
        return scanTagHelper.handleScan(scanTagFragment, payload, rssi);
    }

    /**
     * Request 1001 comes from openMovePigScreen and retries adoption only when exactly one pig id
     * comes back; request 1002 resumes with the stored sow, or failing that the stored pen;
     * results other than RESULT_OK do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1001: // openMovePigScreen
                 if (resultCode == Activity.RESULT_OK) {
                     long[] pigIds = data.getLongArrayExtra("nl.leeo.extra.PIG_IDS");
                     if (pigIds.length == 1) {
                         Pig pig = (Pig) DatabaseTables.PIGS.findById(pigIds[0]);
                         if (pig != null)
                             tryAdoption(getScanTagFragment().reader, pig);
                     }
                 }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    Pig pig = getPigViewModel().pigLiveData.getValue();
                    if (pig != null) {
                        tryAdoption(getScanTagFragment().reader, pig);
                    } else {
                        Pen pen = (Pen) getFarrowingViewModel().selectedPig.getValue();
                        if (pen != null) {
                            showFarrowingPrompt(pen);
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The PEN_TYPE extra limits the move screen to farrowing pens, and its result returns to
     * onActivityResult as request 1001.
     */
    public final void openMovePigScreen(Pig pig) {
        Intent intent = new Intent(getContext(), MovePigActivity.class);
        intent.putExtra("nl.leeo.extra.PEN_TYPE", "farrowing");
        intent.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
        startActivityForResult(intent, 1001);
    }
}
