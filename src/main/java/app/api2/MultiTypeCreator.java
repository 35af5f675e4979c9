/*
 * One Parcelable.Creator that serves two types, chosen by the constructor argument. Type 0
 * rebuilds a Status from a parcel of tagged fields, and any other value rebuilds a k_2 from a
 * single long. createFromParcel and newArray branch on the same value, so an instance must be
 * created with the type of the object that was written.
 */
package app.api2;

import app.databinding.text.ObservationRecord;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import common.ResultInfo;

public final class MultiTypeCreator implements Parcelable.Creator {
    public final int type;

    public MultiTypeCreator(int type) {
        this.type = type;
    }

    // android.os.Parcelable.Creator
    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // The returned value bounds the field loop and is checked again by ensureAtEnd, so
                // it marks where this object's data ends.
                int index = ObservationRecord.validateObjectHeader(parcel);
                // Fields absent from the parcel keep these defaults: null for the references and 0
                // for the int.
                PendingIntent pendingIntent = null;
                String str = null;
                ResultInfo resultInfo = null;
                int i = 0;
                while (parcel.dataPosition() < index) {
                    int header = parcel.readInt();
                    // The field id sits in the low 16 bits of the header.
                    char fieldId = (char) header;
                    // Field ids map to Status constructor arguments: 1 is the int, 2 the string, 3
                    // the PendingIntent and 4 the ResultInfo. Fields may come in any order, and a
                    // repeated id overwrites the earlier value.
                    if (fieldId == 1) {
                        i = ObservationRecord.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        str = ObservationRecord.createString(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) ObservationRecord.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        // Any other id is passed to skipUnknownField instead of failing, so
                        // parcels with extra fields still read.
                        ObservationRecord.skipUnknownField(parcel, header);
                    } else {
                        resultInfo = (ResultInfo) ObservationRecord.createParcelable(parcel, header, ResultInfo.CREATOR);
                    }
                }
                // Checks that reading stopped at the end position before the Status is built.
                ObservationRecord.ensureAtEnd(parcel, index);
                return new Status(i, str, pendingIntent, resultInfo);
            }
            default: {
                // Any type other than 0 reads one long and hands it to the k_2 constructor.
                long creationTime = parcel.readLong();
                return new com.google.android.material.datepicker.k_2(creationTime);
            }
        }
    }

    // android.os.Parcelable.Creator
    @Override
    public Object[] newArray(int size) {
        // Arrays follow the same split: 0 gives Status[], and anything else gives k_2[].
        switch (type) {
            case 0:
                return new Status[size];
            default:
                return new com.google.android.material.datepicker.k_2[size];
        }
    }
}
