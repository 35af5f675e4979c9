/*
 * One Parcelable.Creator serving three types, picked by what: 0 gives TitledIndex, 1 gives
 * PigSelection and any other value gives UnsuccessfulTag. newArray and createFromParcel choose
 * from the same value, so a creator's arrays and objects always match.
 */
package app.ui4;

import android.os.Parcel;
import android.os.Parcelable;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.UnsuccessfulTag;

public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int what;

    public ParcelCreatorFactory(int method) {
        this.what = method;
    }


    @Override
    public Object[] newArray(int i) {
        switch (what) {
            case 0:
                return new TitledIndex[i];
            case 1:
                return new PigSelection[i];
            default:
                return new UnsuccessfulTag[i];
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (what) {
            case 0:
                // Reads the title, then the index; whatever writes a TitledIndex must write them
                // in that order, or the fields come back shifted.
                TitledIndex parcelable = new TitledIndex();
                parcelable.title = parcel.readString();
                parcelable.index = parcel.readInt();
                return parcelable;
            case 1:
                return new PigSelection(parcel);
            default:
                return new UnsuccessfulTag(parcel, 0);
        }
    }
}
