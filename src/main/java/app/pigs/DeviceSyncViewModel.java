/*
 * Holds the state of an RFID reader's status panel as LiveData and drives the reader through a
 * host RfidReaderController. setHost points statusCode, statusLabel and statusMessage at the
 * host's own live data, or at placeholders when the host is cleared. canSubmit and canCancel
 * together form the reader's running or paused state: retryOrUpdate flips canCancel while
 * canSubmit is on, and enableSubmit returns it to running. onRetryClicked branches on the host's
 * status code, restarting the reader for 0 and toggling the pause for 3 or 4.
 */
package app.pigs;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui2.ConfirmActionListener;
import app.weight.filter.RfidReaderController;

import com.google.android.material.datepicker.d_2;

import app.reader.ReaderException;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSyncViewModel extends ViewModel {
    public RfidReaderController host;
    public final MutableLiveData visible = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData messageShown = new MutableLiveData(null);
    public final MutableLiveData busy = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData canSubmit = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData canCancel = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData canRetry = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData hasErrors = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData text = new MutableLiveData();
    /** Whether the scan panel offers its scan options and the manual entry: shown unless a screen hides them. */
    public final MutableLiveData optionsVisible = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData manualEntryVisible = new MutableLiveData(Boolean.TRUE);
    /**
     * These three stay null until setHost first assigns them, and onRetryClicked returns early
     * while statusCode is null.
     */
    public MutableLiveData statusCode;
    public MutableLiveData statusLabel;
    public MutableLiveData statusMessage;
    /** The status card's buttons: the main one restarts the reader (onRetryClicked), the second pauses or resumes it (retryOrUpdate). */
    public final app.actions.BucketActionHandler actions = new app.actions.BucketActionHandler() {
        @Override
        public void onPrimaryAction() {
            // Without a host there is no context to restart the reader with, so the primary button
            // does nothing.
            if (host != null) {
                onRetryClicked(host.getContext());
            }
        }

        @Override
        public void onSecondaryAction() {
            retryOrUpdate(DeviceSyncViewModel.this);
        }
    };

    /**
     * True only for 0, 3 and 4: -1, 1 and 2 are ruled out explicitly, and any other value fails
     * the final 3-or-4 test, so 5 gives false.
     */
    public static final boolean isFinalStatus(int i) {
        return i != -1 && (i == 0 || i != 1 && i != 2 && (i == 3 || i == 4));
    }

    /**
     * A null or FALSE canSubmit leaves everything unchanged, so a reader that is not submitting
     * can't be paused.
     */
    public static void enableCancelIfSelected(DeviceSyncViewModel deviceSyncViewModel) {
        if (Intrinsics.areEqual(deviceSyncViewModel.canSubmit.getValue(), Boolean.TRUE)) {
            deviceSyncViewModel.canCancel.setValue(Boolean.TRUE);
        }
    }

    /**
     * With canSubmit TRUE, a TRUE canCancel becomes FALSE through enableSubmit and anything else
     * becomes TRUE. With canSubmit not TRUE nothing happens, so a stopped reader stays stopped.
     */
    public static void retryOrUpdate(DeviceSyncViewModel deviceSyncViewModel) {
        if (Intrinsics.areEqual(deviceSyncViewModel.canSubmit.getValue(), Boolean.TRUE)) {
            if (Intrinsics.areEqual(deviceSyncViewModel.canCancel.getValue(), Boolean.TRUE)) {
                deviceSyncViewModel.enableSubmit();
            } else {
                enableCancelIfSelected(deviceSyncViewModel);
            }
        }
    }

    public final void onRetryClicked(Context context) {
        LiveData statusLive;
        if (context == null || (statusLive = this.statusCode) == null) {
            return;
        }
        // A null status, or any code other than 0, 3 or 4, leaves the reader untouched. This
        // includes the Integer.MIN_VALUE placeholder that setHost sets.
        Integer num = (Integer) statusLive.getValue();
        if (num != null) {
            int intValue = num.intValue();
            if (intValue != 0) {
                if (intValue == 3 || intValue == 4) {
                    retryOrUpdate(this);
                    return;
                }
                return;
            }
        } else {
            return;
        }
        // Status 0 restarts the reader: errors are flagged on the host's own view model and the
        // host is reset before the active reader is started again with the host's enabled state.
        try {
            RfidReaderController rfidReaderController = this.host;
            if (rfidReaderController != null) {
                DeviceSyncViewModel deviceSyncViewModel = rfidReaderController.viewModel;
                Intrinsics.checkNotNull(deviceSyncViewModel);
                deviceSyncViewModel.hasErrors.setValue(Boolean.TRUE);
                rfidReaderController.reset();
            }
            RfidReaderController rfidReaderController2 = this.host;
            if (rfidReaderController2 != null) {
                Reader activeReader = ReaderRegistry.getActiveReader(rfidReaderController2.getContext());
                // With no active reader for the host's context, the host stays reset with no
                // reader started.
                if (activeReader != null) {
                    rfidReaderController2.startReader(activeReader, rfidReaderController2.isEnabled());
                }
            }
        } catch (ReaderException e) {
            // A ReaderException from reset or startReader ends the restart; its package name,
            // which must not be null, goes with the context to the ConfirmActionListener passed to
            // d_2.
            String packageName = e.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            d_2 dialogBuilder = new d_2(context, 2131100881);
            dialogBuilder.D(2131888086, (FontAwesomeIcon) dialogBuilder.f_3);
            dialogBuilder.v(2131888085);
            dialogBuilder.s(-1, 2131887179, 0, Icons.SETTINGS, new ConfirmActionListener(context, packageName));
            dialogBuilder.y(2131886614, null, null);
            dialogBuilder.G();
        }
    }

    public final void setMessageShown(boolean z) {
        this.messageShown.setValue(Boolean.valueOf(z));
    }

    public final void setVisible(boolean z) {
        this.visible.setValue(Boolean.valueOf(z));
    }

    public final void setProgress(int i) {
        this.progress.setValue(Integer.valueOf(i));
    }

    public final void setHost(RfidReaderController rfidReaderController) {
        // Nothing is rebound unless the host changes, so observers keep the status holders they
        // already hold.
        if (!JsonHelpers.equalsNullSafe(this.host, rfidReaderController)) {
            this.host = rfidReaderController;
            if (rfidReaderController != null) {
                // A non-null host shares its own stateData, connectedData and infoData objects, so
                // the host's later updates show up here directly.
                this.statusCode = rfidReaderController.stateData;
                this.statusLabel = rfidReaderController.connectedData;
                this.statusMessage = rfidReaderController.infoData;
            } else {
                // Integer.MIN_VALUE is not 0, 3 or 4, so onRetryClicked ignores this placeholder
                // and isFinalStatus gives false for it.
                this.statusCode = new MutableLiveData(Integer.valueOf(Integer.MIN_VALUE));
                this.statusLabel = new MutableLiveData(Boolean.FALSE);
                this.statusMessage = new MutableLiveData(null);
            }
        }
    }

    public final void setText(CharSequence charSequence) {
        this.text.setValue(charSequence);
    }

    /** Whether the reader reads: submitting is on and it is not paused (canCancel, see RfidReaderController). */
    public final boolean isActive() {
        return Boolean.TRUE.equals(canSubmit.getValue()) && !Boolean.TRUE.equals(canCancel.getValue());
    }

    /** setText under the name the weaning summary's header calls. */
    public final void setTitle(CharSequence title) {
        setText(title);
    }

    /**
     * Submitting is turned on and the pause cleared, the state for which isActive returns true.
     */
    public final void enableSubmit() {
        MutableLiveData submitLive = this.canSubmit;
        Boolean bool = Boolean.TRUE;
        submitLive.setValue(bool);
        this.canCancel.setValue(Boolean.FALSE);
    }
}
