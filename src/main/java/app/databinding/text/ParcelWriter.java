/*
 * Writes tagged fields into an Android Parcel. Each writer skips null input entirely, so an absent
 * field leaves no bytes. Otherwise it writes a header through beginObjectHeader, then the payload,
 * and finishObjectHeader patches the payload size back into the header. The array and list writers
 * prefix an element count and give each element a slot that holds 0 for null or the element's byte
 * length. beginObjectHeader and finishObjectHeader must be called as a pair, with nothing
 * rewinding the parcel between them.
 */
package app.databinding.text;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int begin = beginObjectHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, begin);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int begin = beginObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, begin);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int begin = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, begin);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int begin = beginObjectHeader(parcel, id);
        parcel.writeStringArray(values);
        finishObjectHeader(parcel, begin);
    }

    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int begin = beginObjectHeader(parcel, id);
        int length = parcelables.length;
        // The count comes first, so a reader knows how many element slots follow, nulls included.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int headerPosition = parcel.dataPosition();
                // The 1 only reserves the slot; once the payload is written, the code rewinds and
                // overwrites it with the payload length.
                parcel.writeInt(1);
                int startPosition = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int endPosition = parcel.dataPosition();
                parcel.setDataPosition(headerPosition);
                // Example: the slot sits at 36 and the payload runs from 40 to 64, so 24 is
                // written at 36 and the position returns to 64 for the next element.
                parcel.writeInt(endPosition - startPosition);
                parcel.setDataPosition(endPosition);
            }
        }
        finishObjectHeader(parcel, begin);
    }

    public static void writeParcelableList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int begin = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int headerPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int startPosition = parcel.dataPosition();
                // Unlike writeParcelableArray, this writer always writes list elements with flags
                // 0.
                parcelable.writeToParcel(parcel, 0);
                int endPosition = parcel.dataPosition();
                parcel.setDataPosition(headerPosition);
                parcel.writeInt(endPosition - startPosition);
                parcel.setDataPosition(endPosition);
            }
        }
        finishObjectHeader(parcel, begin);
    }

    // Writes the field header with a placeholder size and returns where the payload starts
    public static int beginObjectHeader(Parcel parcel, int id) {
        // The upper 16 bits are all ones and the id fills the low bits, so id 3 gives 0xffff0003;
        // the zero that follows is the size placeholder.
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Goes back and fills in the payload size written by beginObjectHeader
    public static void finishObjectHeader(Parcel parcel, int begin) {
        int end = parcel.dataPosition();
        int size = end - begin;
        // The placeholder is the 4 bytes just before begin. Example: the header starts at 0 and
        // begin is 8, and the payload ends at 20, so 12 is written at 4 and the cursor returns to
        // 20.
        parcel.setDataPosition(begin - 4);
        parcel.writeInt(size);
        parcel.setDataPosition(end);
    }

    public static void writeShortPair(Parcel parcel, int id, int size) {
        // Packs size into the high 16 bits and id into the low bits, so id 5 with size 4 gives
        // 0x00040005; the two stay separate only while id is below 65536.
        parcel.writeInt(id | (size << 16));
    }
}
