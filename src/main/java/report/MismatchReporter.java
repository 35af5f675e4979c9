package report;

import android.content.Context;

import io.sentry.android.core.SentryLogcatAdapter;

import model.PigMismatch;

/**
 * Reports a vaccination mismatch that is left undecided when the scan screen goes away, to the
 * app's log (and, through it, the error reports).
 */
public final class MismatchReporter {

    private MismatchReporter() {
    }

    public static void report(Context context, PigMismatch mismatch) {
        SentryLogcatAdapter.w("VaccinationFragment", "Mismatch left pending with " + mismatch.getEntries().size() + " pigs");
    }
}
