/*
 * Lets the user change a pig's code and RFID ear tag, by typing into the card or through a child
 * scan fragment that reports each read to onTagScanned. onCreate loads the pig named by the
 * navigation arguments and seeds EntityChangeViewModel: currentEntity holds the pig, pendingEntity
 * its parsed ear tag, compareKey its code and status its name. Scans and edits then overwrite
 * pendingEntity and compareKey, and savePig checks those values against other pigs before writing
 * them onto the pig. savePig then either asks for confirmation or calls submitPigChanges, which
 * saves, queues API actions, triggers a sync and finishes the activity. Each view model is fetched
 * by key from this fragment's store on every call, so all methods share one instance per fragment.
 */
package eu.renrinex.android.fragment;

import app.listener.ClickListener;

import app.ui.binding.EditCardBinding;
import app.ui.binding.FeedRegistrationWeighBagBinding;

import app.ui.EditorActionHandler;

import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;

import common.android.lib.core.ButtonLongClickListener;

import app.ui2.BarcodeCallback;
import app.ui2.ChangePigIdentifierClickListener;
import app.ui2.ChangePigIdentifierDismissListener;
import app.ui2.ChangePigIdentifierFragmentArgs;
import app.ui2.DialogCancelListener;
import app.ui2.DialogCloseListener;
import app.ui2.ScanTagDismissListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;

import app.db.SqlFilter;


import app.databinding.text.AppSettings;
import androidx.navigation.fragment.FragmentKt;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.pig2.DatabaseTables;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;


import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.renvotro.ReaderRegistry;
import app.renvotro.RfidTag;

import app.ui4.PenReminderKind;

import app.helpers.AppHelper;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.api.action.ApiActions;

import app.pigs.EntityChangeViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.DeviceSyncViewModel;

import app.icons2.Colors;
import app.icons2.Icons;

import eu.renrinex.android.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;
import androidx.databinding.DataBindingUtil;

public class ChangePigIdentifierFragment extends SyncAwareFragment implements TagScanCallback {
    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        // Only a child implementing BarcodeCallback is configured, such as the one
        // getScanTagFragment finds at scan_tag_fragment; other children are left as they are.
        if (!(fragment instanceof BarcodeCallback)) return;

        // The store and factory are the child's, not this fragment's, so the prompt text and
        // hidden flag below go to the child's own DeviceSyncViewModel.
        final ViewModelStore store = fragment.getViewModelStore();
        final ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        final ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, fragment.getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
        final String className = modelClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes, which cannot form a store key,
        // so the lookup fails early instead.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key has the same form ViewModelProvider builds for a plain get(class), so any other
        // default lookup in that store returns this same instance.
        final DeviceSyncViewModel scanTagViewModel = (DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        scanTagViewModel.setText(getString(R.string.sticker_enter_code));
        scanTagViewModel.setVisible(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no pig row matches the argument id, the user sees a message and the fragment
        // navigates up before any view model is seeded.
        final ChangePigIdentifierFragmentArgs args = ChangePigIdentifierFragmentArgs.fromBundle(getArguments());
        final Pig pig = (Pig) DatabaseTables.PIGS.findById(args.getPigId());

        if(pig == null) {
            DialogUtils.showMessage(requireContext(), R.string.error_not_existing);
            FragmentKt.findNavController(this).navigateUp();
            return;
        }

        // The pending values start as the saved ear tag and code. Scans and typing overwrite them,
        // and savePig reads them back as the values to store.
        final EntityChangeViewModel viewModel = getViewModel();
        viewModel.currentEntity.setValue(pig);
        viewModel.pendingEntity.setValue(pig.getParsedEarTag());
        viewModel.compareKey.setValue(pig.getCode());
        viewModel.status.setValue(pig.getName());

        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        final String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).setEntity(pig);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EditCardBinding binding = (EditCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_tag_or_code, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The breed registry setting is written straight into the generated binding; marking it
        // dirty and invalidating makes the layout rebind with the new value.
        final boolean breedRegistryEnabled = AppSettings.isBreedRegistryCodeEnabled(getContext());
        final FeedRegistrationWeighBagBinding bindingImpl = (FeedRegistrationWeighBagBinding) binding;
        bindingImpl.isEnabled = breedRegistryEnabled;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(175);
        bindingImpl.invalidateAll();
        binding.setCardModel(getViewModel());

        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        final String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The same default-key lookup as in onCreate, so the card is bound to the
        // PigDetailViewModel whose entity was set there.
        binding.setEntryModel((PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass));
        binding.incrementButton.setOnLongClickListener(new ButtonLongClickListener());
        binding.decrementButton.setOnLongClickListener(new ButtonLongClickListener());

        final EditText inputField = binding.inputField;
        app.ui4.PenReminderKind.bindAlphanumericToggle(requireContext(), inputField, binding.switchRow.switchToggle, "PigCode");

        inputField.setOnEditorActionListener(new EditorActionHandler(2, this));

        binding.cardView.setOnClickListener(new ClickListener(22, this));

        return binding.getRoot();
    }

    // tagType 2 is a code, 1 an RFID ear tag; returns -1 on rejection, 1 when saved, otherwise 0
    @Override
    public final int onTagScanned(ScanTagFragment from, String tagValue, int tagType) {
        final EntityChangeViewModel vm = getViewModel();
        final LiveData currentPig = vm.currentEntity;
        final Pig pig = (Pig) currentPig.getValue();

        // With no pig loaded nothing can be compared, so scanning resumes and the read counts as
        // rejected.
        if(pig == null) {
            from.resumeScanning();
            return -1;
        }

        final LiveData compareKeyLive = vm.compareKey;

        if(tagType == 2) {
            // A code is only checked and saved when it differs from the stored one, and it must
            // not already belong to a pig.
            if(!JsonHelpers.equalsNullSafe(pig.getCode(), tagValue)) {
                if(AppHelper.hasPigWithCode(null, tagValue)) {
                    AnalyticsLogger.logEvent(0);
                    from.pauseScanning();
                    // Scanning stays paused while the 3.5 second message shows. Each dismiss
                    // listener gets the scan fragment plus the index of the error that opened it
                    // (0 duplicate code, 1 invalid tag, 2 duplicate tag).
                    DialogUtils.showTimedMessage(getActivity(), R.string.error_duplicate_ear_tag, 3500, new ScanTagDismissListener(from, 0));
                    return -1;
                }
                AnalyticsLogger.logEvent(6);
                ((androidx.lifecycle.MutableLiveData) compareKeyLive).setValue(tagValue);
                savePig();
                return 1;
            } else if(vm.hasEntityChanged()) {
                ((androidx.lifecycle.MutableLiveData) compareKeyLive).setValue(tagValue);
                return 0;
            }
        } else if(tagType == 1) {
            final LiveData pendingEarTag = vm.pendingEntity;
            if(!JsonHelpers.equalsNullSafe(pig.getEarTag(), tagValue)) {
                // A value already stored as a pen's rfidTag is refused quietly through rejectTag,
                // with result 0 and no dialog.
                final boolean existingReaderSet = DatabaseTables.PENS.having(new SqlFilter[]{e0_2.h("rfidTag", tagValue)}).exists();
                if(existingReaderSet) {
                    from.rejectTag();
                    return 0;
                }

                final boolean isValidTag = Pig.isValidName(tagValue);
                if(!isValidTag) {
                    AnalyticsLogger.logEvent(0);
                    from.pauseScanning();
                    DialogUtils.showTimedMessage(getActivity(), R.string.error_invalid_ear_tag_reader, 3500, new ScanTagDismissListener(from, 1));
                    return -1;
                }

                final boolean duplicateTag = AppHelper.hasPigWithEarTag(null, tagValue);
                if(duplicateTag) {
                    AnalyticsLogger.logEvent(0);
                    from.pauseScanning();
                    DialogUtils.showTimedMessage(getActivity(), R.string.error_duplicate_ear_tag_reader, 3500, new ScanTagDismissListener(from, 2));
                    return -1;
                }

                AnalyticsLogger.logEvent(1);
                ((androidx.lifecycle.MutableLiveData) pendingEarTag).setValue(ReaderRegistry.createTagFromString(tagValue));
                savePig();
                return 1;
            } else {
                // Same ear tag as stored: pendingEntity is reset to the scanned tag only when it
                // no longer equals the pig's parsed tag, e.g. after the user cleared it.
                final Pig latestPig = (Pig) currentPig.getValue();
                final boolean hasChanged = latestPig != null && !Objects.equals(latestPig.getParsedEarTag(), (RfidTag) pendingEarTag.getValue());
                if(hasChanged) {
                    ((androidx.lifecycle.MutableLiveData) pendingEarTag).setValue(ReaderRegistry.createTagFromString(tagValue));
                }
                if(vm.hasEntityChanged()) {
                    ((androidx.lifecycle.MutableLiveData) compareKeyLive).setValue(tagValue);
                    savePig();
                    return 1;
                }
            }
        }

        // Reached for a tagType other than 1 or 2, and for unchanged scans with nothing to save.
        return 0;
    }

    @Override
    public final void onResume() {
        super.onResume();

        final LabelViewModel labelViewModel = (LabelViewModel)getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
        final Pig pig = getViewModel().currentEntity.getValue();
        // Without a loaded pig there is nothing to show, so the fragment leaves.
        if(pig == null) {
            FragmentKt.findNavController(this).navigateUp();
            return;
        }
        labelViewModel.setFirstLabel(null);
        labelViewModel.setSecondLabel(getString(2131888677));
    }

    public final BarcodeCallback getScanTagFragment() {
        // Finds the child by container id through the child fragment manager. savePig calls
        // resumeScanning on the result directly.
        return (BarcodeCallback)getChildFragmentManager().findFragmentById(R.id.scan_tag_fragment);
    }

    /** The scan screen that its dialogs hand control back to when they close. */
    public final BarcodeCallback getDelegate() {
        return getScanTagFragment();
    }

    public final EntityChangeViewModel getViewModel() {
        // On the first call the store creates the view model; every later call returns that
        // instance for the fragment's life, so onCreate's seeded values are visible everywhere.
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(EntityChangeViewModel.class);
        final String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (EntityChangeViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    public final void savePig() {
        final EntityChangeViewModel vm = getViewModel();
        final Pig pig = vm.currentEntity.getValue();
        // onTagScanned checks for the pig before it calls this.
        if(pig == null) {
            throw new IllegalStateException("Pig not available now");
        }

        // Resume scanning for the next iteration
        getScanTagFragment().resumeScanning();

        final RfidTag earTag = (RfidTag) vm.pendingEntity.getValue();
        final String code = StringUtils.normalize(vm.compareKey.getValue());

        // Show a message if the pig would be left without any identifier
        if(code == null && earTag == null && StringUtils.isBlank(pig.getName())) {
            AnalyticsLogger.logEvent(0);
            DialogUtils.showTimedMessage(getActivity(), R.string.error_duplicate_pig_identifiers, 3500, new ChangePigIdentifierDismissListener(this, 0));
            return;
        }

        // Show error message if the user tries to save a duplicate tag
        if(earTag != null) {
            final String earTagValue = earTag.getValue();
            // The pig's own id is passed so that its current tag is not treated as a duplicate of
            // itself.
            if(AppHelper.hasPigWithEarTag(pig.getId(), earTagValue)) {
                AnalyticsLogger.logEvent(0);
                DialogUtils.showTimedMessage(getActivity(), R.string.error_duplicate_ear_tag_reader, 3500, new ChangePigIdentifierDismissListener(this, 1));
                return;
            }
        }
        if(code != null && AppHelper.hasPigWithCode(pig.getId(), code)) {
            AnalyticsLogger.logEvent(0);
            DialogUtils.showTimedMessage(getActivity(), R.string.error_duplicate_ear_tag, 3500, new ChangePigIdentifierDismissListener(this, 2));
            return;
        }

        // The pending values are written onto the pig before hasChanges, which decides between the
        // "nothing changed" notice and a real save.
        pig.setEarTag(earTag);
        pig.setCode(code);

        if(!pig.hasChanges()) {
            final DialogUtils dialogUtils = new DialogUtils(getActivity(), 2131100881);
            dialogUtils.setTitle(R.string.detail_value_saved);
            dialogUtils.showFor(2000, new ChangePigIdentifierDismissListener(this, 3));

            return;
        }

        // The keys in the pig's changes map show which identifiers really differ. Those flags
        // choose both the message parts and the API actions sent.
        final HashMap changes = pig.changes;
        final boolean hasEarTag;
        final boolean hasCode;
        hasEarTag = changes.containsKey("earTag");
        hasCode = changes.containsKey("code");

        if(AppSettings.isConfirmationsEnabled(getActivity())) {
            final StringBuilder sb = new StringBuilder();
            // capIdx marks where the code part starts after the separator so its first letter can
            // be lowercased. It stays -1 when only the code changed, so a lone part keeps its
            // capital.
            int capIdx = -1;
            if(hasEarTag) {
                if(pig.getParsedEarTag() == null) {
                    sb.append(getText(R.string.detail_ear_tag_removed));
                } else {
                    sb.append(getString(R.string.detail_ear_tag_value, pig.getParsedEarTag().getShortId()));
                }
            }
            if(hasCode) {
                if(sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append(' ').append(getText(R.string.comma)).append(' ');
                    capIdx = sb.length();
                }

                if(pig.getCode() == null) {
                    sb.append(getText(R.string.detail_sticker_removed));
                } else {
                    sb.append(getString(R.string.detail_id_value, pig.getCode()));
                }
                if(capIdx > 0) {
                    sb.replace(capIdx, capIdx + 1, sb.substring(capIdx, capIdx + 1).toLowerCase(Locale.getDefault()));
                }
            }

            // With confirmations on, nothing is saved yet. The Save button's listener gets the pig
            // and both flags, and Cancel or dismissing runs the other listeners.
            final com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(getActivity(), 2131100940);
            dialog.w(sb);
            ((Dialog) dialog.d).setOnCancelListener(new DialogCancelListener(0, this));
            dialog.y(R.string.cancel, Icons.CANCEL, new DialogCloseListener(1));
            dialog.A(R.string.save, Icons.SAVE, new ChangePigIdentifierClickListener(this, pig, hasEarTag, hasCode));
            dialog.G();
        } else {
            // With confirmations off, the changes are submitted first and the "applied" wording is
            // built afterwards.
            submitPigChanges(pig, hasEarTag, hasCode);
            // Create a message describing the changes that were applied.
            final StringBuilder sb = new StringBuilder();
            int capIdx = -1;
            if(hasEarTag) {
                if(pig.getParsedEarTag() == null) {
                    sb.append(getText(R.string.detail_ear_tag_removed_applied));
                } else {
                    sb.append(getString(R.string.detail_ear_tag_value_applied, pig.getParsedEarTag().getShortId()));
                }
            }
            if(hasCode) {
                if(sb.length() > 0) {
                    sb.append(' ').append(getText(R.string.comma)).append(' ');
                    // Example: a 10-character ear tag part plus the separator " , " (with a
                    // one-character comma text) makes capIdx 13, so the character at 13 becomes
                    // lowercase.
                    capIdx = sb.length();
                }
                if(pig.getCode() == null) {
                    sb.append(getText(R.string.detail_sticker_removed_applied));
                } else {
                    sb.append(getString(R.string.detail_id_value_applied, pig.getCode()));
                }
                if(capIdx > 0) {
                    sb.replace(capIdx, capIdx + 1, sb.substring(capIdx, capIdx + 1).toLowerCase(Locale.getDefault()));
                }
            }

            AppHelper.clearEarTagAndCode(pig, hasEarTag, hasCode);

            // Show a message for the applied changes.
            DialogUtils.showDialog(getActivity(), sb, Colors.SUCCESS, false);
        }
    }

    public final void submitPigChanges(Pig pig, boolean hasEarTag, boolean hasCode) {
        // The pig is saved before any API action is queued, and the API actions are built from its
        // saved fields.
        pig.saveIfChanged();

        // push changes to API
        if(hasEarTag) {
            // Conflict records are selected by their reason value and passed to updateConflicts,
            // one reason per changed identifier.
            final SqlFilter reason = new SqlFilter("reason");
            reason.equalToValue("duplicate_current_ear_tag");
            pig.updateConflicts(reason);

            final Context context = requireContext();
            // API availability is checked before the session token is read and the action is
            // built.
            AppHelper.checkApiAvailable(context);
            final ApiToken token = PenReminderKind.session.currentToken(context);
            // The payload is {"pig": {"ear_tag": …, "changed_at": now}}, stored as the action's
            // "data" string. The action is saved and then linked to the pig.
            final JSONObject pigJson = new JSONObject();
            JsonHelpers.put(pigJson, "ear_tag", pig.getEarTag());
            JsonHelpers.putDate(pigJson, "changed_at", JsonHelpers.clock.now());
            final JSONObject data = new JSONObject();
            JsonHelpers.put(data, "pig", pigJson);
            final ApiAction action = e0_2.f("type", "leeo/v2/changePigEarTag", token);
            action.setValue(data.toString(), "data");
            action.saveOrThrow();
            action.addPig(pig, null);
        }
        if(hasCode) {
            final SqlFilter reason = new SqlFilter("reason");
            reason.equalToValue("duplicate_current_code");
            pig.updateConflicts(reason);
            ApiActions.changePigCode(requireContext(), pig);
        }

        // Runs once, after every action for this change is queued.
        triggerSync(false);

        // Finish the current activity
        final Activity activity = getActivity();
        // getActivity is null once the fragment is detached; then there is nothing to finish.
        if(activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }


    /** savePig under the name the editor action handler uses. */
    public final void save() {
        savePig();
    }
}
