/*
 * Reads and writes Parcel data as a run of tagged fields, each starting with a size int and then a
 * field id int. The h method writes these headers, e walks them to find a field, and a creates a
 * nested instance over the same parcel.
 */
package app.parcel;

import B1.a_2;

import app.databinding.adapters.ViewUtils;

import android.os.Parcel;
import android.util.SparseIntArray;

import h0.e;

public final class ParcelWriter extends a_2 {
	public final Parcel parcel;
	public final int parcelEnd;
	public final int parcelStart;

	public final String prefix;
	public final SparseIntArray offsets = new SparseIntArray();
	public int position;
	/**
	 * Field being written. -1 means no header has been written yet, so h has nothing to backpatch.
	 */
	public int currentFieldId = -1;
	public int readFieldId = -1;

	public ParcelWriter(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new e(0), new e(0), new e(0));
	}

	public ParcelWriter(Parcel parcel, int parcelStart, int parcelEnd, String prefix, e parcelableCreators, e binders, e codecs) {
		super(parcelableCreators, binders, codecs);
		this.parcel = parcel;
		this.parcelStart = parcelStart;
		this.parcelEnd = parcelEnd;
		this.position = parcelStart;
		this.prefix = prefix;
	}

	/**
	 * The child starts at the parcel's live position, shares this instance's three tables, and
	 * indents its prefix by two more spaces.
	 */
	@Override
	public final ParcelWriter a() {
		Parcel parcel = this.parcel;
		int dataPosition = parcel.dataPosition();
		int position = this.position;
		// A child that has not read anything yet reaches to the end of this parcel.
		int end = position == this.parcelStart ? this.parcelEnd : position;
		String childPrefix = ViewUtils.concat(new StringBuilder(), this.prefix, "  ");
		return new ParcelWriter(parcel, dataPosition, end, childPrefix, this.a, b, this.c);
	}

	@Override
	public final boolean e(int fieldId) {
		while (this.position < this.parcelEnd) {
			int readFieldId = this.readFieldId;
			if (readFieldId == fieldId) return true;
			// Ids are compared as decimal strings. At id 10 while seeking 9, "10" sorts before
			// "9", so scanning goes on instead of stopping.
			if (String.valueOf(readFieldId).compareTo(String.valueOf(fieldId)) > 0) return false;

			this.parcel.setDataPosition(this.position);
			int fieldSize = this.parcel.readInt();
			this.readFieldId = this.parcel.readInt();
			// The stored size includes the 8-byte header, because h measures from the header
			// start, so position lands on the next field's header.
			this.position += fieldSize;
		}
		return readFieldId == fieldId;
	}

	@Override
	public final void h(int fieldId) {
		int previousFieldId = this.currentFieldId;
		SparseIntArray sparseIntArray = this.offsets;
		Parcel parcel = this.parcel;
		if (previousFieldId >= 0) {
			// Write the size of the previous field at its start.
			int fieldStart = sparseIntArray.get(previousFieldId);
			int dataPosition = parcel.dataPosition();
			parcel.setDataPosition(fieldStart);
			parcel.writeInt(dataPosition - fieldStart);
			parcel.setDataPosition(dataPosition);
		}
		this.currentFieldId = fieldId;
		sparseIntArray.put(fieldId, parcel.dataPosition());
		// The 0 is a placeholder size, overwritten when the next h call closes this field.
		parcel.writeInt(0);
		parcel.writeInt(fieldId);
	}
}
