/*
 * Unchecked exception for parcel and attribute failures. Its constructors build the message from
 * plain text, a cause, a Parcel's current position and size, or a numeric kind that messageFor
 * turns into text.
 */
package app.exception;

import app.util.ColorMath;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;

public class ParcelException extends RuntimeException {

	public ParcelException() {
		super();
	}

	public ParcelException(String message) {
		super(message);
	}

	public ParcelException(String message, Throwable cause) {
		super(message, cause);
	}

	public ParcelException(String message, Parcel parcel) {
		// For a parcel at position 8 of 24 bytes, "Bad data" becomes "Bad data Parcel: pos=8
		// size=24".
		super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
	}

	public ParcelException(String message, int kind) {
		super(messageFor(message, kind));
	}

	public ParcelException(Throwable cause) {
		super(cause);
	}

	// Kind 11 takes the message as given; any other kind reports an unavailable attribute.
	private static String messageFor(String message, int kind) {
		switch (kind) {
			case 11:
				Intrinsics.checkNotNullParameter(message, "message");
				return message;
			default:
				return ColorMath.concat("Attribute '", message, "' is not available");
		}
	}

}
