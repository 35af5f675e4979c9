/*
 * Mutable record of one drug applicator's state, merged from an IdalDevice by apply. Fields fill
 * in as the applicator reports them; when the total or the session date is unknown, a
 * CounterCommand or SessionCommand is queued with an OwnerRef to this record. The dirty flag is
 * cleared whenever serial, pigId, session id or sessionType change, and DeviceSessionManager sets
 * it after queuing an upload, so false means data not yet queued.
 */
package device.session;

import kotlin.jvm.internal.Intrinsics;

import model.Article;

import app.bluetooth.NoOpOperation;

import ble.drugapplicator.CounterCommand;
import ble.drugapplicator.IdalDevice;
import ble.drugapplicator.SessionCommand;
import ble.drugapplicator.SessionInfo;

import android.bluetooth.BluetoothGattService;

import org.threeten.bp.LocalDate;

public final class DeviceInfo {
    public String serial;
    public String firmwareVersion;
    public Integer modelCode;
    public Integer pigId;
    public Integer pigIdFallback;
    public Integer totalShots;
    public Integer sessionId;
    public LocalDate expiryDate;
    public Integer sessionType;
    public Integer sessionCount;
    public boolean dirty;

    public final void apply(IdalDevice applicator) {
        Intrinsics.checkNotNullParameter(applicator, "applicator");
        ble.drugapplicator.DeviceInfo dInfo = applicator.deviceInfo;
        // The serial is adopted once; a different serial later throws, so one record never mixes
        // two devices.
        if (dInfo.serial != null) {
            String str = this.serial;
            String newSer = dInfo.serial;
            if (str == null) {
                this.serial = newSer;
                this.dirty = false;
            } else if (!str.equals(newSer)) {
                throw new IllegalArgumentException("Serial is already set");
            }

            String dType = dInfo.deviceType;
            Integer mCode = null;

            // Device type gives model code 4 for "IDAL 3G MONO" and 5 for "IDAL 3G TWIN"; any
            // other or missing type stores null.
            if (dType != null) {
                DeviceInfo dManager = DeviceSessionManager.cachedDevice;

                if (dType.equals("IDAL 3G MONO")) {
                    mCode = 4;
                } else if (dType.equals("IDAL 3G TWIN")) {
                    mCode = 5;
                }

            }

            this.modelCode = mCode;
            this.firmwareVersion = dInfo.firmware;
        }

        if (applicator.totalShots != null) {
            Integer tShots = applicator.totalShots;
            // pigId receives the applicator's total shots and pigIdFallback its last counter; both
            // change only when the total differs.
            if (!Intrinsics.areEqual(this.pigId, tShots)) {
                this.pigId = applicator.totalShots;
                this.pigIdFallback = applicator.lastCounter;
                this.dirty = false;
            }

        } else {
            // Without a total, a CounterCommand is queued with five NoOpOperations behind it, but
            // only when the IDAL GATT service is available.
            OwnerRef ownerRef = new OwnerRef(this);

            BluetoothGattService bGattService = applicator.getIdalService();
            if (bGattService != null)
                applicator.enqueueCommands(
                        new CounterCommand(applicator, bGattService, ownerRef),
                        new NoOpOperation(),
                        new NoOpOperation(),
                        new NoOpOperation(),
                        new NoOpOperation(),
                        new NoOpOperation()
                );

        }

        Article bStatus = applicator.batteryStatus;
        if (bStatus != null) {

            // The battery value is truncated to int into totalShots.
            this.totalShots = (int) bStatus.value;

        }

        SessionInfo sInfo = applicator.session;
        if (sInfo != null) {
            Integer sId = this.sessionId;
            int sessId = sInfo.sessionId;


            // The session id is taken only while unset; an id already stored is kept.
            if (sId == null) {

                if (sId == null) {
                    this.sessionId = sessId;
                    this.dirty = false;
                } else if (sId != sessId) {
                    throw new IllegalArgumentException("Session is already set");
                }
            }

            LocalDate dateTimeValue = this.expiryDate;
            LocalDate createdOn = sInfo.createdOn;
            // When neither the stored nor the reported session date is known, a SessionCommand for
            // the session id is queued instead of updating; the early return skips nothing, as
            // this is the last step.
            if (dateTimeValue == null && createdOn == null) {
                OwnerRef ownerRef = new OwnerRef(this);

                BluetoothGattService bGattService = applicator.getIdalService();

                if (bGattService == null) {
                    return;
                }
                applicator.enqueueCommands(
                        new SessionCommand(applicator, bGattService, sessId, ownerRef),
                        new NoOpOperation()
                );
            } else {
                Integer shCount = sInfo.shotCount;
                Integer rinseCount = sInfo.rinseCount;
                this.setSession(createdOn, shCount, rinseCount);
            }


        }

    }

    /** apply under the name the session finish calls: takes the applicator's last data before its session is stopped. */
    public final void end(IdalDevice applicator) {
        apply(applicator);
    }

    /**
     * Shots must be non-null, since equals is called on it. Only a change of shots clears dirty;
     * date and rinses are overwritten without touching it.
     */
    public final void setSession(LocalDate date, Integer shots, Integer rinses) {
        this.expiryDate = date;

        if (!shots.equals(this.sessionType)) {
            this.sessionType = shots;
            this.dirty = false;
        }
        this.sessionCount = rinses;
    }
}
