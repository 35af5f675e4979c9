/*
 * Converts between threetenbp Instant and java.util.Date at millisecond precision.
 */
package app.databinding.text;

import org.threeten.bp.Instant;

import java.util.Date;

public abstract class TimestampConverter {
	
	public static Date toDate(Instant it) {
		try {
			return new Date(it.toEpochMilli());
		} catch (ArithmeticException e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	public static Instant fromDate(Date isoText) {
		return Instant.ofEpochMilli(isoText.getTime());
	}
}
