/*
 * Takes the outcome of a transport recipient lookup for a location code and hands the result to
 * the search fragment. On success, a missing recipient may be replaced by a generic customer,
 * built when the code fits the current country's location code format. On error the recipient is
 * cleared. In both cases the fragment hears of the failure only when notifyOnFailure was set.
 */
package app.ui2;

import eu.renrinex.android.R;

public final class CustomerLocationCallback implements app.ui4.SuccessCallback, app.ui4.ErrorCallback {

    public final TransportRecipientSearchFragment fragment;
    public final String locationCode;
    public final boolean notifyOnFailure;

    public CustomerLocationCallback(TransportRecipientSearchFragment fragment, boolean notifyOnFailure, String locationCode) {
        this.fragment = fragment;
        this.notifyOnFailure = notifyOnFailure;
        this.locationCode = locationCode;
    }

    /**
     * Stores the same fields as the other constructor, with the last two parameters in swapped
     * order, so either argument order can be used.
     */
    public CustomerLocationCallback(TransportRecipientSearchFragment fragment, String locationCode, boolean notifyOnFailure) {
        this.fragment = fragment;
        this.locationCode = locationCode;
        this.notifyOnFailure = notifyOnFailure;
    }

    @Override
    public void onSuccess2(Object result) {
        app.model.TransportRecipient recipient = (app.model.TransportRecipient) result;
        final TransportRecipientSearchFragment localFragment = fragment;
        final String locationCode = this.locationCode;

        if (recipient == null) {
            // Fall back to a generic customer when the code matches the country's location code format
            final app.model.GovernmentCodePatternRecord record = app.model.GovernmentCodePatternRecord.findForCurrentCountry(localFragment.requireContext());
            final patterns.CodePattern format;
            if (record == null) {
                format = null;
            } else {
                format = record.getLocationCodeFormat();
            }
            // A country with no pattern record, or a record with no format, skips the fallback and
            // leaves recipient null.
            if (format != null && format.matchesPattern(locationCode)) {
                recipient = new app.model.TransportRecipient();
                recipient.setValue("Customer", "type");
                recipient.setValue(localFragment.getString(R.string.customer), "name");
                recipient.setValue(null, "governmentCode");
                recipient.setValue(null, "locationName");
                recipient.setValue(locationCode, "locationGovernmentCode");
                recipient.setValue(null, "locationAddress");
                recipient.setValue(null, "locationSyncId");
                recipient.setValue(null, "syncId");
            }
        }

        // setRecipient is called even with null when neither the lookup nor the fallback produced
        // a recipient.
        localFragment.setRecipient(recipient);

        if (recipient == null && notifyOnFailure) {
            // A null exception here marks a lookup that finished but found no match, as opposed to
            // the exception passed from onError.
            localFragment.onRecipientLookupFailed(locationCode, null);
        }
    }

    @Override
    public void onError(Exception e) {
        final TransportRecipientSearchFragment localFragment = fragment;

        localFragment.setRecipient(null);
        if (notifyOnFailure) {
            localFragment.onRecipientLookupFailed(locationCode, e);
        }
    }
}
