/*
 * Runs one of two background jobs for a fragment that is held only through a weak reference, so a
 * fragment that is gone just ends the job with no UI work. The company-name constructor trims the
 * name; before the work a progress dialog is shown, the background step fetches the authentication
 * settings, and the result step dismisses the dialog and then either navigates according to the
 * settings or shows a message chosen from the stored error. The support constructor has the
 * payload write its support info in the background, then builds a ticket with that file attached
 * and submits it.
 */
package app.ui2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.TrafficStats;
import android.view.View;

import app.api.AuthenticationSettings;
import app.auth.SupportMessage;
import app.cache.holder.DialogUtils;
import app.databinding.text.FragmentScope;
import app.farm.util.JsonHelpers;
import app.pigs.ScanViewModel;
import app.ui4.PenReminderKind;
import androidx.fragment.app.FragmentActivity;
import eu.renrinex.android.SupportTicketActivity;
import eu.renrinex.android.fragment.LoginCompanyNameFragment;
import helpdesk.TicketContact;
import info.ActionMessage;
import app.errors.ApiException;
import support2.SupportTicketCallback;
import support2.SupportTicketFragment;
import app.task.AsyncTaskBase;
import tasks.SupportPayload;
import tasks.TicketMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import io.sentry.android.core.SentryLogcatAdapter;

// Mode 0 looks up the login settings of a company, mode 1 prepares and submits a support ticket.
public final class BackgroundTask2 extends AsyncTaskBase {
    /**
     * Weak so this task does not keep a closed fragment alive; every phase reads it again and
     * returns quietly when it is null.
     */
    public final WeakReference contextRef;
    /**
     * Set only by the constructors, 1 for the support ticket and 0 for the company lookup;
     * doInBackground and onPostExecute treat every value other than 1 as the lookup.
     */
    public final int mode;
    /**
     * Either the SupportPayload or the trimmed company name, cast back according to the mode.
     */
    public final Object argument;

    public BackgroundTask2(SupportTicketFragment fragment, SupportPayload payload) {
        this.mode = 1;
        this.contextRef = new WeakReference<>(fragment);
        this.argument = payload;
    }

    public BackgroundTask2(LoginCompanyNameFragment fragment, String companyName) {
        this.mode = 0;
        this.contextRef = new WeakReference<>(fragment);
        // Trimmed once here so the lookup and the value later stored in the view model match, e.g.
        // "  Farm A " becomes "Farm A"; a null name throws a NullPointerException at this point.
        this.argument = companyName.trim();
    }

    @Override
    public final Object doInBackground(Object[] args) {
        FragmentActivity activity;
        switch (this.mode) {
            case 1:
                SupportTicketFragment fragment = (SupportTicketFragment) this.contextRef.get();
                // FALSE when the fragment or its activity is gone; onPostExecute then does
                // nothing, because only an exception or TRUE leads to work there.
                if (fragment == null) {
                    return Boolean.FALSE;
                }
                activity = fragment.getActivity();
                if (activity == null) {
                    return Boolean.FALSE;
                }
                // An IOException is returned rather than thrown, so onPostExecute can detect it
                // with instanceof and show the error state.
                try {
                    ((SupportPayload) this.argument).writeSupportInfo(activity);
                    return Boolean.TRUE;
                } catch (IOException e) {
                    return e;
                }
            default:
                AuthenticationSettings authSettings;
                try {
                    // Tags this thread's network traffic for the platform's traffic statistics
                    // before the request is made.
                    TrafficStats.setThreadStatsTag(3);
                    authSettings = AuthenticationSettings.fetchAuthenticationSettings((String) this.argument);
                } catch (Exception ex) {
                    // On any failure the exception is logged and kept in error and null is
                    // returned; onPostExecute then takes the error path because null is not an
                    // AuthenticationSettings.
                    SentryLogcatAdapter.e("Login#AuthSetting", "Getting SSO Setting failed", ex);
                    error = ex;
                    authSettings = null;
                }
                return authSettings;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 1:
                // The base onPostExecute is called only in the support branch; the lookup branch
                // does not call it.
                super.onPostExecute(result);
                SupportTicketFragment fragment = (SupportTicketFragment) this.contextRef.get();
                if (fragment != null) {
                    // On a write failure the error is shown and, if the view exists, the form
                    // layout is made visible again (0 is VISIBLE) while the progress view is
                    // hidden (8 is GONE).
                    if (result instanceof Exception) {
                        fragment.showError("supportInfoException");
                        View view = fragment.getView();
                        if (view != null) {
                            fragment.findView(view, "layout").setVisibility(0);
                            view.findViewById(android.R.id.progress).setVisibility(8);
                            return;
                        }
                        return;
                    }
                    // The null-safe comparison lets a FALSE or null result end here without
                    // sending anything.
                    if (JsonHelpers.equalsNullSafe(result, Boolean.TRUE)) {
                        // The host activity must be a SupportTicketActivity, since it is cast to
                        // the callback and then to that class.
                        SupportTicketCallback callback = (SupportTicketCallback) fragment.getActivity();
                        if (callback != null) {
                            SupportTicketActivity supportTicketActivity = (SupportTicketActivity) callback;
                            SupportPayload supportPayload = (SupportPayload) this.argument;
                            String string = (String) supportPayload.subject;
                            // The ticket message is built from the payload's body and subject; the
                            // tag and the written support-info file are added next.
                            TicketContact ticketContact = new TicketContact(new TicketMessage((String) supportPayload.body, 1, string));
                            ticketContact.tag = (String) supportPayload.tag;
                            File file = (File) supportPayload.file;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "supportInfoFile");
                            // The archives list is created on first use so the support-info file
                            // can be appended to it.
                            if (ticketContact.archives == null) {
                                ticketContact.archives = new ArrayList<>();
                            }
                            ArrayList arrayList = ticketContact.archives;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
                            arrayList.add(file);
                            // Values collected through ActionMessage for the activity are merged
                            // into the ticket's values before submission.
                            HashMap values = new ActionMessage(supportTicketActivity, 7).collect(PenReminderKind.session.describe(supportTicketActivity));
                            ticketContact.values.putAll(values);
                            // The handler receives the activity, fragment and payload so it can
                            // act on the outcome of the submission.
                            new SupportMessage(8).submitSupportTicket(ticketContact, new support2.SupportTicketSentHandler(supportTicketActivity, fragment, supportPayload));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                LoginCompanyNameFragment loginCompanyNameFragment = (LoginCompanyNameFragment) this.contextRef.get();
                if (loginCompanyNameFragment != null) {
                    // The dialog shown in onPreExecute is dismissed and cleared first, on success
                    // and failure alike.
                    Dialog dialog = loginCompanyNameFragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        loginCompanyNameFragment.progressDialog = null;
                    }
                    if (result instanceof AuthenticationSettings) {
                        AuthenticationSettings authenticationSettings = (AuthenticationSettings) result;
                        // The company name and the settings title are stored in the ScanViewModel
                        // obtained from the fragment's view model provider.
                        ScanViewModel scanViewModel = (ScanViewModel) loginCompanyNameFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScanViewModel.class));
                        scanViewModel.dataLiveData.setValue((String) this.argument);
                        scanViewModel.statusLiveData.setValue(authenticationSettings.title);
                        String str = authenticationSettings.authenticationType;
                        // A missing type or "credentials" posts no settings and navigates to the
                        // same destination as the non-redirect case below.
                        if (str == null || "credentials".equals(str)) {
                            scanViewModel.postResult(null);
                            androidx.lifecycle.e0_2.s(2131297452, FragmentScope.navigatorFor(loginCompanyNameFragment));
                            return;
                        } else {
                            scanViewModel.postResult(authenticationSettings);
                            // For any other type the settings are posted, and the redirect flag
                            // alone picks between the two destinations.
                            if (authenticationSettings.redirect) {
                                androidx.lifecycle.e0_2.s(2131297453, FragmentScope.navigatorFor(loginCompanyNameFragment));
                                return;
                            } else {
                                androidx.lifecycle.e0_2.s(2131297452, FragmentScope.navigatorFor(loginCompanyNameFragment));
                                return;
                            }
                        }
                    }
                    // Reached when the result is not settings, which includes the null returned
                    // after a failed fetch; the stored error picks the message.
                    Exception exc = (Exception) this.error;
                    // The continue button is enabled again so the user can retry.
                    loginCompanyNameFragment.binding.continueButton.setEnabled(true);
                    // API errors with status 503 and 404 get their own messages; any other error,
                    // including a null one, gets the generic message.
                    if ((exc instanceof ApiException) && ((ApiException) exc).statusCode == 503) {
                        DialogUtils.showMessage(loginCompanyNameFragment.requireContext(), 2131887195, 2000, null);
                        return;
                    } else if ((exc instanceof ApiException) && ((ApiException) exc).statusCode == 404) {
                        DialogUtils.showMessage(loginCompanyNameFragment.requireContext(), 2131887234, 2000, null);
                        return;
                    } else {
                        DialogUtils.showMessage(loginCompanyNameFragment.requireContext(), 2131887238, 2000, null);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                LoginCompanyNameFragment loginCompanyNameFragment = (LoginCompanyNameFragment) this.contextRef.get();
                if (loginCompanyNameFragment != null) {
                    // An indeterminate progress dialog is shown before the lookup and kept on the
                    // fragment so onPostExecute can dismiss it.
                    loginCompanyNameFragment.progressDialog = ProgressDialog.show(loginCompanyNameFragment.getContext(), null, loginCompanyNameFragment.getText(2131887244), true);
                    return;
                }
                return;
            default:
                // The support mode needs no setup beyond the base class.
                super.onPreExecute();
                return;
        }
    }
}
