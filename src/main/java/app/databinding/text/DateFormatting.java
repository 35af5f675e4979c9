package app.databinding.text;

import android.os.Build;

import com.google.android.material.datepicker.I_2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatting {

    /**
     * Reads the default locale on each call. API 24 and later use "yMMMd"; older versions use the
     * MEDIUM style.
     */
    public static String formatDate(long milliseconds) {
        Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return I_2.c("yMMMd", locale).format(new Date(milliseconds));
        }
        return I_2.e(DateFormat.MEDIUM, locale).format(new Date(milliseconds));
    }
}
