package app.databinding.text;

import app.time.InstantCodec;

import java.util.Date;

public abstract class TimestampConverter {
	
	public static Date toDate(InstantCodec it) {
		// An ArithmeticException from toEpochMilli becomes IllegalArgumentException, kept as the
		// cause.
		try {
			return new Date(it.toEpochMilli());
		} catch (ArithmeticException e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	public static InstantCodec fromDate(Date isoText) {
		return InstantCodec.ofEpochMilli(isoText.getTime());
	}
}
