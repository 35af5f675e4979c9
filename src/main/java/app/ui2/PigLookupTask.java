/*
 * Runs one API lookup for an ear tag in one of two modes. Mode 0 fetches a pig resource and copies
 * its identifying fields into the pig held by a MutableLiveData. Mode 1 shows a progress dialog
 * first, then requests the pig's passport. On success it hands the passport to the fragment and
 * its host activity; otherwise it opens a dialog with cancel and retry actions. The fragment is
 * held only through a weak reference, and every use checks that it is still there.
 */
package app.ui2;

import java.io.IOException;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.BaseApiRequest;
import app.api.JsonRecordParser;
import app.api.PigPassport;
import app.api.PigResource;
import app.auth.SupportMessage;
import app.http.DeviceSet;
import app.icons2.Icons;
import app.json.ResponseParser;
import app.model.ApiToken;
import app.model.Pig;
import app.ui4.ApiAsyncTask;
import okhttp3.HttpUrl;
import eu.renrinex.android.R;

/**
 * Mode 0 looks up a pig by ear tag and merges the result into a live pig value,
 * mode 1 loads the passport of a pig for a {@link PigPassportFragment}.
 */
public final class PigLookupTask extends ApiAsyncTask {
    /**
     * 0 for the LiveData constructor and 1 for the fragment constructor; it selects the branch in
     * all three overridden methods.
     */
    public final int mode;
    /**
     * Holds a MutableLiveData in mode 0 and a WeakReference to the PigPassportFragment in mode 1,
     * so each branch casts it accordingly.
     */
    public final Object target;
    public final String earTag;

    public PigLookupTask(Context context, String earTag, androidx.lifecycle.MutableLiveData pigData) {
        super(context);
        this.mode = 0;
        this.earTag = earTag;
        this.target = pigData;
    }

    public PigLookupTask(PigPassportFragment fragment, String earTag) {
        super(fragment.getActivity());
        this.mode = 1;
        // The fragment may be destroyed before the result arrives, so it is wrapped rather than
        // held directly.
        this.target = new WeakReference<>(fragment);
        this.earTag = earTag;
    }

    @Override
    public final Object callApi(ApiToken token) throws JSONException, IOException {
        String earTag = this.earTag;
        switch (mode) {
            case 0:
                return PigResource.fetchPig(token.getToken(), earTag);
            default: {
                SupportMessage accessToken = token.getToken();
                JsonRecordParser parser = PigPassport.FACTORY;
                // The ear tag is added as its own path segment, so an ear tag of "NL123" gives
                // /api/v2/pigs/NL123/passport, and HttpUrl encodes characters such as a slash.
                HttpUrl.Builder path = BaseApiRequest.pathBuilder("/api/v2", "pigs");
                path.addPathSegment(earTag);
                path.addPathSegment("passport");
                DeviceSet request = BaseApiRequest.newRequest(path.build(), accessToken);
                request.execute();
                // A response without a "pig" object throws JSONException, which propagates out of
                // callApi.
                JSONObject object = ResponseParser.readJson(request);
                return (PigPassport) PigPassport.FACTORY.parse(object.getJSONObject("pig"));
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                // Any other result is ignored in mode 0, and the live value is left unchanged.
                if (result instanceof PigResource) {
                    PigResource resource = (PigResource) result;
                    androidx.lifecycle.LiveData pigData = (androidx.lifecycle.MutableLiveData) this.target;
                    Pig pig = (Pig) pigData.getValue();
                    // With no pig loaded yet, a new one is seeded with the typed ear tag so the
                    // fetched fields have somewhere to go.
                    if (pig == null) {
                        pig = new Pig();
                        pig.setEarTagText(earTag);
                    }
                    // Each call sets one named field. Fields of an existing pig not listed here
                    // keep their values.
                    pig.setValue(resource.earTag, "earTag");
                    pig.setValue(resource.earTagFormat, "earTagFormat");
                    pig.setValue(resource.formattedEarTag, "formattedEarTag");
                    pig.setValue(resource.code, "code");
                    pig.setValue(resource.breedRegistryCode, "breedRegistryCode");
                    ((androidx.lifecycle.MutableLiveData) pigData).setValue(pig);
                }
                return;
            default: {
                // Only mode 1 calls the superclass here; mode 0 skips its post-execute handling.
                super.onPostExecute(result);
                PigPassportFragment fragment = (PigPassportFragment) ((WeakReference) this.target).get();
                if (fragment != null) {
                    if (result instanceof PigPassport) {
                        PigPassport passport = (PigPassport) result;
                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        // The passport is kept on the fragment even without a view. It is shown
                        // only while the view exists.
                        fragment.pigPassport = passport;
                        if (fragment.getView() != null) {
                            fragment.savePigPassport(passport);
                        }
                        // The host activity is cast to ResultCallback without a check, so any
                        // host activity must implement it.
                        if (activity != null) {
                            ((ResultCallback) activity).onSelected(passport);
                        }
                    } else {
                        // Any result that is not a PigPassport counts as a failure. The retry
                        // listener receives this task and the fragment, and the cancel listener
                        // receives the fragment.
                        Context context = (Context) contextRef.get();
                        PigPassportDialogListener cancelAction = new PigPassportDialogListener(fragment, 1);
                        ActionDialogListener retryAction = new ActionDialogListener(this, 26, fragment);
                        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(context,
                                2131099788);
                        dialog.v(2131887092);
                        dialog.y(2131886614, Icons.cancelIcon, cancelAction);
                        dialog.A(2131888079, Icons.reloadIcon, retryAction);
                        dialog.G();
                    }
                    // The progress dialog stored in onPreExecute is closed and cleared after both
                    // outcomes.
                    fragment.progressDialog.dismiss();
                    fragment.progressDialog = null;
                }
                return;
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 1: {
                Reference reference = this.contextRef;
                Context context = (Context) reference.get();
                PigPassportFragment fragment = (PigPassportFragment) ((WeakReference) target).get();
                // The dialog is shown only while both the context and the fragment are still
                // alive.
                if (context != null && fragment != null) {
                    Context dialogContext = (Context) reference.get();
                    ProgressDialog dialog = new ProgressDialog(dialogContext);
                    dialog.setMessage(dialogContext.getText(2131887093));
                    dialog.setIndeterminate(true);
                    // Back cancels the dialog through DialogCancelListener, which receives this
                    // task, but touches outside it do not.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(new DialogCancelListener(7, this));
                    // -2 is DialogInterface.BUTTON_NEGATIVE.
                    dialog.setButton(-2, dialogContext.getText(R.string.insemination_4), new DialogCloseListener(19));
                    dialog.show();
                    fragment.progressDialog = dialog;
                }
                return;
            }
            default:
                // Mode 0 uses the superclass pre-execute step; mode 1 replaces it without calling
                // super.
                super.onPreExecute();
                return;
        }
    }
}
