/*
 * Navigation directions for the download-withdrawal-periods action, carrying one boolean argument,
 * sendTransport. The flag is kept in a map under its name and copied into a Bundle when the
 * navigation component asks for arguments. Equality, hashing and the text form depend only on that
 * flag, because the action id is fixed.
 */
package app.ui2;

import android.os.Bundle;

import eu.renrinex.android.R;

import java.util.HashMap;

public final class DownloadWithdrawalPeriodsArgs implements androidx.navigation.NavDirections {
    /**
     * Keyed by argument name. The constructor always stores sendTransport, so getSendTransport
     * unboxes a value for instances built through it.
     */
    public final HashMap arguments = new HashMap();

    public DownloadWithdrawalPeriodsArgs(boolean sendTransport) {
        this.arguments.put("sendTransport", Boolean.valueOf(sendTransport));
    }

    public final boolean getSendTransport() {
        return ((Boolean) this.arguments.get("sendTransport")).booleanValue();
    }

    @Override
    public final int getActionId() {
        return R.id.download_withdrawal_periods;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map reach the Bundle, which here gives a Bundle with one
        // boolean.
        if (this.arguments.containsKey("sendTransport")) {
            bundle.putBoolean("sendTransport", ((Boolean) ((HashMap) this.arguments).get("sendTransport")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DownloadWithdrawalPeriodsArgs.class != obj.getClass()) {
            return false;
        }
        DownloadWithdrawalPeriodsArgs downloadWithdrawalPeriodsArgs = (DownloadWithdrawalPeriodsArgs) obj;
        if (this.arguments.containsKey("sendTransport") != downloadWithdrawalPeriodsArgs.arguments.containsKey("sendTransport")) {
            return false;
        }
        return getSendTransport() == downloadWithdrawalPeriodsArgs.getSendTransport();
    }

    @Override
    public final int hashCode() {
        // Example: sendTransport true gives (1 + 31) * 31 + action id = 992 + id, and false gives
        // 961 + id.
        return (((getSendTransport() ? 1 : 0) + 31) * 31) + R.id.download_withdrawal_periods;
    }

    @Override
    public final String toString() {
        return "DownloadWithdrawalPeriods(actionId=" + R.id.download_withdrawal_periods + "){sendTransport=" + getSendTransport() + "}";
    }
}
