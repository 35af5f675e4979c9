/*
 * Edits the ear tag recorded for one slaughter-transport pig, whose id comes from the navigation
 * arguments; the pig is reloaded from the database on every use. Tags arrive through readTag and
 * onTagScanned. Only a tag that differs from the stored one goes to TagScanHandler, which is built
 * with this fragment as its callbacks. The onPigScanned and handleCode callbacks both end in
 * updateTag. updateTag either opens the double-scan screen, when the tag is already used, or
 * stores the tag and moves on. onResume leaves the screen once the pig no longer exists.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.TextInputBinding;

import app.ui.ClickDispatcher;

import app.model.Pig;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;

import app.ui2.EditSlaughterTagClickListener;
import app.ui2.EditSlaughterTagFragmentArgs;
import app.ui2.OnDoubleScanArgs;

import app.db.Model;

import app.helpers.TagResultCallback;
import app.helpers.CodeCallback;
import app.helpers.TagScanHandler;

import app.databinding.text.WeightSensorUtils;
import androidx.navigation.fragment.FragmentKt;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.EarTagIssueDialogBuilder;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.ActionOnlyNavDirections;

import app.renvotro.ReaderRegistry;

import kotlin.text.StringsKt;

import java.util.Objects;

import app.pigs.SlaughterTagViewModel;
import app.pigs.DeviceSyncViewModel;

public class EditSlaughterTagFragment extends ScanTagFragment implements TagResultCallback, CodeCallback {

    /**
     * Built with this fragment, which implements both TagResultCallback and CodeCallback.
     */
    public final TagScanHandler scanHandler = new TagScanHandler(this);
    /** The reader, as the sender of the tags this screen hands on. */
    public final app.weight.filter.RfidReaderController scanContext = reader;

    /** Tags read here are handled by this screen itself (onTagScanned), not passed to a host. */
    @Override
    public final void readTag(int source, String tag) {
        onTagScanned(source, tag);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TextInputBinding textInputBinding = (TextInputBinding) DataBindingUtil.inflate(layoutInflater, 2131493083, viewGroup, false);
        textInputBinding.setLifecycleOwner(getViewLifecycleOwner());
        DeviceSyncViewModel deviceSyncViewModel = getDeviceSyncViewModel();
        textInputBinding.setScanViewModel(deviceSyncViewModel);
        SlaughterTransportPig transportPig = getTransportPig();
        textInputBinding.setItem(transportPig);
        // The field starts with the stored tag, or empty when the pig is gone.
        textInputBinding.inputField.setText(transportPig == null ? null : (String) transportPig.getValue("earTag"));
        textInputBinding.firstButton.setOnClickListener(new EditSlaughterTagClickListener(this, 0));
        textInputBinding.secondButton.setOnClickListener(new EditSlaughterTagClickListener(this, 1));
        textInputBinding.thirdButton.setOnClickListener(new ClickDispatcher(this, 7, textInputBinding));
        return textInputBinding.getRoot();
    }

    public final void onTagScanned(int i6, String str) {
        SlaughterTransportPig transportPig = getTransportPig();
        // Without a pig, the scan only logs event 0 and shows a message.
        if (transportPig == null) {
            AnalyticsLogger.log(0);
            DialogUtils.show(requireContext(), 2131887078);
            return;
        }
        String str2 = (String) transportPig.getValue("earTag");
        // A scan is a repeat when it equals the stored tag or, for source 3, the stored tag's
        // short id; every other read is treated as a new tag.
        if (!str.equals(str2) && (i6 != 3 || !str.equals(ReaderRegistry.createTagFromString(str2).getShortId()))) {
            if (i6 == 1) {
                SlaughterTagViewModel slaughterTagViewModel = (SlaughterTagViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class));
                // A blank or all-zero tag clears the recorded tag
                if (StringsKt.isBlank(str) || str.endsWith("000000000000")) {
                    ((SlaughterTagViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class))).updateSlaughterRecord(transportPig, null, null);
                    AnalyticsLogger.log(5);
                    return;
                }
            }
            // A new tag is processed by the handler with the reader as context.
            this.scanHandler.handleScan(scanContext, str, i6);
            return;
        }
        // For source 3, a repeat scan ends through x7. Other sources log event 2 and restart the
        // reader after its delay.
        if (i6 == 3) {
            FragmentKt.findNavController(this).popBackStack();
            return;
        }
        AnalyticsLogger.log(2);
        // The restart delay comes from WeightSensorUtils for this activity.
        startReaderDelayed(WeightSensorUtils.getReaderRestartDelay(getActivity()));
    }

    /**
     * Reloads on each call, so a deleted pig gives null and every caller checks for it.
     */
    public final SlaughterTransportPig getTransportPig() {
        EditSlaughterTagFragmentArgs args = EditSlaughterTagFragmentArgs.fromBundle(requireArguments());
        return (SlaughterTransportPig) DatabaseTables.SLAUGHTER_TRANSPORT_PIGS.findById(args.getTransportPigId());
    }

    /**
     * Returns 0 when the transport pig is gone, 2 when the tag is already in use,
     * 1 when the tag was stored and -1 when storing failed.
     */
    public final int updateTag(int i6, Pig pig, String str) {
        SlaughterTagViewModel slaughterTagViewModel = (SlaughterTagViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class));
        SlaughterTransportPig transportPig = getTransportPig();
        if (transportPig == null) {
            return 0;
        }
        // Clearing (null tag and null pig) skips the in-use check; otherwise a non-null
        // findExistingRecord means the tag is already in use.
        if (((str == null && pig == null) || slaughterTagViewModel.findExistingRecord(pig, str) == null) ? false : true) {
            Long l6 = transportPig.getId();
            Long l7 = pig == null ? null : pig.getId();
            // Passes the transport pig id, the tag and the pig's id (or null) to the double-scan
            // screen.
            navigate(new OnDoubleScanArgs(l6, str, l7));
            // Source 3 skips the analytics events here and after a successful store.
            if (i6 != 3) {
                AnalyticsLogger.log(3);
            }
            return 2;
        }
        if (slaughterTagViewModel.updateSlaughterRecord(transportPig, str, pig)) {
            if (i6 != 3) {
                // Clearing logs event 5, the same event as onTagScanned's clear path; storing a
                // tag logs event 1.
                if (str == null && pig == null) {
                    AnalyticsLogger.log(5);
                } else {
                    AnalyticsLogger.log(1);
                }
            }
            navigate(new ActionOnlyNavDirections(2131296719));
            return 1;
        }
        return -1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so the screen pops when the pig was removed while it was away.
        if (getTransportPig() == null) {
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int i6) {
        // The pig's own ear tag is used as the tag string.
        return updateTag(i6, pig, pig.getEarTag());
    }

    @Override
    public final int handleCode(int i6, String str) {
        Model slaughterTransport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class))).transportLiveData.getValue();
        // The transport must already be loaded; a null value throws NullPointerException here.
        Objects.requireNonNull(slaughterTransport);
        // Unknown codes are stored directly only when the transport allows unknown tags; otherwise
        // the issue dialog opens and -1 is returned.
        if (((Boolean) slaughterTransport.getValue("allowUnknownTags")).booleanValue()) {
            return updateTag(i6, null, str);
        }
        AnalyticsLogger.log(3);
        // The second argument is true for every source except 1.
        EarTagIssueDialogBuilder drugAdministrationManager = new EarTagIssueDialogBuilder(str, i6 != 1);
        drugAdministrationManager.fragment = this;
        drugAdministrationManager.scaleController = scanContext;
        drugAdministrationManager.setManualEntryArgs(null);
        drugAdministrationManager.showEarTagIssueDialog();
        return -1;
    }
}
