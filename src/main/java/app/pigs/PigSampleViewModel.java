/*
 * Backs a pig-sampling screen: the user picks a pig and a sample type, scans a barcode, and save
 * turns these into a stored PigSample plus a queued upload action. A PigFilterLiveData mediator
 * follows the pig and the type through two ValidationCallback observers, and several public fields
 * are the same LiveData under the names a binding reads. save validates before touching any state,
 * then clears the inputs, cancels the retry countdown, writes the sample and its action, and
 * publishes the sample last. startTimer replaces any running countdown with a new one.
 */
package app.pigs;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.action.ApiActions;
import app.bindings.SampleJsonBuilder;
import app.cache.holder.DialogUtils;
import app.db.ErrorMap;
import com.google.android.gms.common.GoogleSignatureVerifier;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.model.PigSample;
import app.pig2.DatabaseTables;
import app.sync.action.SyncAction;
import app.ui2.ObserverWrapper;
import app.ui4.PenReminderKind;

import java.util.HashMap;

public final class PigSampleViewModel extends ViewModel
{
    public final MutableLiveData<String> syncId = new MutableLiveData<>();
    public final MutableLiveData<Pig> pig = new MutableLiveData<>();
    public final MutableLiveData<String> type = new MutableLiveData<>();
    public final MutableLiveData<String> barcode = new MutableLiveData<>();
    public final MutableLiveData < String > remark = new MutableLiveData < > ();
    public final PigFilterLiveData mediator;
    /**
     * When true the pig is kept after a save; as read after the sample is written, false also
     * marks the upload action unconfirmed.
     */
    public final MutableLiveData < Boolean > confirmed;
    public final MutableLiveData < Throwable > saving;
    public final MutableLiveData < RetryCountdownTimer > timer;
    public final MutableLiveData < PigSample > savedSample;
    /**
     * The fields under the names the sampling screen's binding reads: the retry countdown, the sample barcode, the
     * warning that the pig already has a sample of this type today, and whether the pig stays for the next sample
     * (pigCountVisible, cardsVisible).
     */
    public final MutableLiveData<RetryCountdownTimer> retryTimer;
    public final MutableLiveData<String> label = barcode;
    public final PigFilterLiveData hintVisible;
    public final MutableLiveData<Boolean> pigCountVisible;
    public final MutableLiveData<Boolean> cardsVisible;
    
    // -- Constructors --------------------------------------------------------
    
    public PigSampleViewModel() {
        PigFilterLiveData mediator = new PigFilterLiveData();
        ValidationCallback callback = new ValidationCallback(mediator, this, 0);
        // A MediatorLiveData source observer runs on each change of that source while the mediator
        // is active, so the mediator reacts to either the pig or the type changing.
        mediator.addSource(this.pig, new ObserverWrapper(18, callback));
        callback = new ValidationCallback(mediator, this, 1);
        mediator.addSource(this.type, new ObserverWrapper(18, callback));
        this.mediator = mediator;
        confirmed = new MutableLiveData < > (false);
        saving = new MutableLiveData < > ();
        timer = new MutableLiveData < > ();
        savedSample = new MutableLiveData < > ();
        retryTimer = timer;
        hintVisible = mediator;
        pigCountVisible = confirmed;
        cardsVisible = confirmed;
    }
    
    // -- Public methods ------------------------------------------------------
    
    public final void save(Context context) {
        MutableLiveData<Pig> pigData = this.pig;
        Pig pig = pigData.getValue();
        // A missing pig, type or barcode makes save a no-op: nothing is cleared, validated or
        // stored.
        if (pig == null) return;
        
        String type = this.type.getValue();
        if (type == null) return;
        
        MutableLiveData<String> barcodeData = this.barcode;
        String barcode = barcodeData.getValue();
        if (barcode == null) return;

        // The sample's own check comes before anything is reset (an empty barcode is none): its message is shown,
        // the refused barcode is dropped and the pig and type stay for the next barcode.
        PigSample checked = new PigSample();
        // checked is used only for validation and is not stored; the stored sample is built again
        // below, with the remark and sync id added.
        checked.setValue(pig.id().longValue(), "pigId");
        checked.setValue(type, "type");
        checked.setValue(barcode, "barcode");
        ErrorMap errors = checked.validate();
        if (errors.hasErrors()) {
            barcodeData.setValue(null);
            DialogUtils.showError(context, errors.buildMessage(context));
            return;
        }
        
        MutableLiveData<String> remarkData = this.remark;
        String remark = remarkData.getValue();
        
        MutableLiveData<Boolean> confirmedData = this.confirmed;
        final boolean confirmed = Boolean.TRUE.equals(confirmedData.getValue());
        // Unconfirmed, the pig is cleared along with the other inputs; confirmed, it stays
        // selected.
        if (!confirmed) {
            pigData.setValue(null);
        }
        
        barcodeData.setValue(null);
        remarkData.setValue(null);
        saving.setValue(null);
        
        MutableLiveData<RetryCountdownTimer> timerData = this.timer;
        // Cancelling before dropping the reference stops the old countdown from still ticking once
        // nothing holds it.
        CountDownTimer current = timerData.getValue();
        if (current != null) {
            current.cancel();
        }
        timerData.setValue(null);
        
        // Built from the values read at the start, so clearing the LiveData above does not lose
        // them. If saveOrThrow throws, the inputs are already cleared and no upload action is
        // created.
        PigSample sample = new PigSample();
        sample.setValue(pig.id().longValue(), "pigId");
        sample.setValue(type, "type");
        sample.setValue(barcode, "barcode");
        sample.setValue(remark, "remark");
        sample.setValue(this.syncId.getValue(), "createdBySyncId");
        sample.saveOrThrow();
        final boolean confirmed2 = Boolean.TRUE.equals(confirmedData.getValue());
        
        // Queue the sample for upload
        HashMap<?, ?> registry = ApiActions.actionHandlers;
        GoogleSignatureVerifier.getInstance(context);
        ApiToken apiToken = PenReminderKind.session.getCurrentToken(context);
        // The pig is loaded again from the pigs table by the stored sample's pig id, and the
        // action's data is the JSON built from the sample and that pig.
        Pig samplePig = (Pig) SyncAction.loadEntity(DatabaseTables.PIGS, sample.getPigId());
        ApiAction action = new ApiAction();
        action.setValue("leeo/v2/createPigSample", "type");
        action.setApiToken(apiToken);
        action.setValue(SampleJsonBuilder.build(sample, samplePig).toString(), "data");
        // A confirmed sample keeps whatever status a new ApiAction has by default.
        if (!confirmed2) {
            action.setStatus("unconfirmed");
        }
        action.saveOrThrow();
        action.linkPig(samplePig, null);
        action.linkSample(sample, null);
        // Set only after the action is saved and linked, so observers of savedSample see a sample
        // whose upload is already queued.
        savedSample.setValue(sample);
    }
    
    public final void startTimer(Context context) {
        MutableLiveData<RetryCountdownTimer> timerData = this.timer;
        CountDownTimer current = timerData.getValue();
        if (current != null) {
            current.cancel();
        }
        // The previous timer is cancelled first so only one countdown started here runs at a time.
        RetryCountdownTimer next = new RetryCountdownTimer(this, context);
        next.start();
        timerData.setValue(next);
    }
}
