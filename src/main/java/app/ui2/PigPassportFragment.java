/*
 * Shows the details of one pig through a PigDetailViewModel bound to the pig_detail layout.
 * onResume picks the source: a PIG_ID argument loads the pig and its parents from the local
 * database inside a session that onPause closes. Otherwise a passport already held in memory or
 * passed in the arguments is turned into an unsaved Pig by savePigPassport, or, when there is
 * none, a lookup by sync id starts through startPassportSync. The passport survives recreation as
 * a JSON string written in onSaveInstanceState and parsed back in onCreate. onCreateView, onResume
 * and savePigPassport each look the view model up in the fragment's own store under the same key,
 * so they share one instance.
 */
package app.ui2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.PigPassport;
import app.api.WeighingRecord;
import app.cache.holder.DialogUtils;
import app.ui.binding.PigDetailBinding2;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.farm.util.JsonHelpers;
import app.icons2.Icons;
import app.model.Breed;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel;
import eu.renrinex.android.PigActivity;
import eu.renrinex.android.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class PigPassportFragment extends SyncAwareFragment {
    /**
     * Dismissed in onDestroy when set.
     */
    public ProgressDialog progressDialog;
    /**
     * Opened in onResume on the PIG_ID path and closed and cleared in onPause, so at most one
     * session is held between a resume and the next pause.
     */
    public DatabaseSession pendingCancellable;
    /**
     * Restored from saved state in onCreate and preferred by getPigPassport over the passport in
     * the arguments.
     */
    public PigPassport pigPassport;

    public final void openPig(Pig pig) {
        // A stored pig is opened by its local id. Otherwise the sync id is used, and both the
        // syncId key and a non-null value are required; with neither, nothing is started.
        if (pig.isPersisted()) {
            startActivity(new Intent(getActivity(), PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
            return;
        }
        if (pig.attributes.containsKey("syncId") && pig.getSyncId() != null) {
            startActivity(new Intent(getActivity(), PigActivity.class).putExtra("nl.leeo.extra.PIG_SYNC_ID", pig.getSyncId()));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent, since the fragment manager adds the returned
        // root view itself.
        PigDetailBinding2 inflate = (PigDetailBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.pig_detail, viewGroup, false);
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // Builds a provider over this fragment's store, its default factory and its default
        // creation extras; the same construction appears in onResume and savePigPassport.
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String className = modelClass.getQualifiedName();
        // getQualifiedName() is null for local and anonymous classes, which cannot form the lookup
        // key.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default key prefix plus the class name, which is the key
        // ViewModelProvider.get(Class) uses, so every lookup in this fragment returns the same
        // view model.
        PigDetailViewModel detailViewModel = (PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        inflate.setViewModel(detailViewModel);
        // Both link views share one listener class, and the index (0 for the first, 1 for the
        // second) tells them apart.
        inflate.firstLinkView.setOnClickListener(new PassportClickListener(this, detailViewModel, 0));
        inflate.secondLinkView.setOnClickListener(new PassportClickListener(this, detailViewModel, 1));
        return inflate.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // close(false) ends the session opened in onResume. The field is cleared so a second pause
        // does not close it again; the next resume on the PIG_ID path opens a new one.
        DatabaseSession databaseSession = this.pendingCancellable;
        if (databaseSession != null) {
            databaseSession.close(false);
            this.pendingCancellable = null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only saved state carrying "ApiPigPassport" is restored. On a parse error the failure is
        // logged and pigPassport stays null, so onResume falls back to the arguments or to a
        // network lookup.
        if (bundle != null && bundle.containsKey("ApiPigPassport")) {
            try {
                this.pigPassport = (PigPassport) PigPassport.PARSER.parse(new JSONObject(bundle.getString("ApiPigPassport")));
            } catch (JSONException e) {
                SentryLogcatAdapter.e("PigPassport", "Could not parse pig passport from bundle", e);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Without a passport nothing is written, so onCreate restores nothing.
        PigPassport pigPassport = this.pigPassport;
        if (pigPassport != null) {
            JSONObject jSONObject = new JSONObject();
            // The resulting string, stored under "ApiPigPassport", is read back in onCreate
            // through PigPassport.PARSER. Calendar dates go through putDate2 and timestamps
            // through putDateTime2.
            JsonHelpers.putValue(jSONObject, "current_ear_tag", pigPassport.currentEarTag);
            JsonHelpers.putValue(jSONObject, "current_ear_tag_format", this.pigPassport.currentEarTagFormat);
            JsonHelpers.putValue(jSONObject, "current_formatted_ear_tag", this.pigPassport.currentFormattedEarTag);
            JsonHelpers.putValue(jSONObject, "current_code", this.pigPassport.currentCode);
            JsonHelpers.putValue(jSONObject, "breed_registry_code", this.pigPassport.breedRegistryCode);
            JsonHelpers.putValue(jSONObject, "sex", this.pigPassport.sex);
            JsonHelpers.putValue(jSONObject, "breeding_pig", this.pigPassport.breedingPig);
            JsonHelpers.putValue(jSONObject, "current_parity", this.pigPassport.currentParity);
            JsonHelpers.putValue(jSONObject, "litter_number", this.pigPassport.litterNumber);
            JsonHelpers.putDate2(jSONObject, "born_on", this.pigPassport.bornOn);
            JsonHelpers.putDateTime2(jSONObject, "weaned_at", this.pigPassport.weanedAt);
            JsonHelpers.putDate2(jSONObject, "died_on", this.pigPassport.diedOn);
            JsonHelpers.putDateTime2(jSONObject, "death_reported_at", this.pigPassport.deathReportedAt);
            JsonHelpers.putDateTime2(jSONObject, "neutered_at", this.pigPassport.neuteredAt);
            JsonHelpers.putDateTime2(jSONObject, "partially_neutered_at", this.pigPassport.partiallyNeuteredAt);
            JsonHelpers.putValue(jSONObject, "teats_left", this.pigPassport.teatsLeft);
            JsonHelpers.putValue(jSONObject, "teats_right", this.pigPassport.teatsRight);
            JsonHelpers.putValue(jSONObject, "anterior_teats_left", this.pigPassport.anteriorTeatsLeft);
            JsonHelpers.putValue(jSONObject, "anterior_teats_right", this.pigPassport.anteriorTeatsRight);
            JSONObject jSONObject2 = null;
            // Pen, mother, father, insemination and breed objects are built only when their id is
            // set; otherwise null is passed for the key. The names and codes beside an id are
            // written only together with it.
            JSONObject jSONObject3 = this.pigPassport.currentPenId != null ? new JSONObject() : null;
            if (jSONObject3 != null) {
                JsonHelpers.putValue(jSONObject3, "id", this.pigPassport.currentPenId);
                JsonHelpers.putValue(jSONObject3, "name", this.pigPassport.currentPenName);
            }
            JsonHelpers.putValue(jSONObject, "current_pen", jSONObject3);
            JSONObject jSONObject4 = this.pigPassport.motherId != null ? new JSONObject() : null;
            if (jSONObject4 != null) {
                JsonHelpers.putValue(jSONObject4, "id", this.pigPassport.motherId);
                JsonHelpers.putValue(jSONObject4, "current_ear_tag", this.pigPassport.motherEarTag);
                JsonHelpers.putValue(jSONObject4, "current_code", this.pigPassport.motherCurrentCode);
                JsonHelpers.putValue(jSONObject4, "breed_registry_code", this.pigPassport.motherBreedRegistryCode);
            }
            JsonHelpers.putValue(jSONObject, "mother", jSONObject4);
            JSONObject jSONObject5 = this.pigPassport.fatherId != null ? new JSONObject() : null;
            if (jSONObject5 != null) {
                JsonHelpers.putValue(jSONObject5, "id", this.pigPassport.fatherId);
                JsonHelpers.putValue(jSONObject5, "current_ear_tag", this.pigPassport.fatherEarTag);
                JsonHelpers.putValue(jSONObject5, "current_code", this.pigPassport.fatherCurrentCode);
                JsonHelpers.putValue(jSONObject5, "breed_registry_code", this.pigPassport.fatherBreedRegistryCode);
            }
            JsonHelpers.putValue(jSONObject, "father", jSONObject5);
            JSONObject jSONObject6 = this.pigPassport.inseminationId != null ? new JSONObject() : null;
            if (jSONObject6 != null) {
                JsonHelpers.putValue(jSONObject6, "id", this.pigPassport.inseminationId);
                JsonHelpers.putValue(jSONObject6, "semen_barcode", this.pigPassport.semenBarcode);
            }
            JsonHelpers.putValue(jSONObject, "insemination", jSONObject6);
            if (this.pigPassport.breedId != null) {
                jSONObject2 = new JSONObject();
            }
            if (jSONObject2 != null) {
                JsonHelpers.putValue(jSONObject2, "id", this.pigPassport.breedId);
                JsonHelpers.putValue(jSONObject2, "name", this.pigPassport.breedName);
            }
            JsonHelpers.putValue(jSONObject, "breed", jSONObject2);
            // Unlike pen, parents, insemination and breed, the offspring key is left out entirely
            // when the count is null, instead of being set to null.
            if (this.pigPassport.offspringCount != null) {
                JSONObject jSONObject7 = new JSONObject();
                JsonHelpers.putValue(jSONObject7, "count", this.pigPassport.offspringCount);
                JsonHelpers.putValue(jSONObject7, "stillborn", this.pigPassport.offspringStillborn);
                JsonHelpers.putValue(jSONObject7, "died_within_24h", this.pigPassport.offspringDiedWithin24h);
                JsonHelpers.putValue(jSONObject7, "average_litter_weight", this.pigPassport.averageLitterWeight);
                JsonHelpers.putValue(jSONObject, "offspring", jSONObject7);
            }
            // Each weighing record is written with its own toJson(); an empty list gives an empty
            // array.
            JSONArray jSONArray = new JSONArray();
            for (WeighingRecord weight : this.pigPassport.weights) {
                jSONArray.put(weight.toJson());
            }
            JsonHelpers.putValue(jSONObject, "weights", jSONArray);
            bundle.putString("ApiPigPassport", jSONObject.toString());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the fragment.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        String str;
        super.onResume();
        // Nothing is loaded while the fragment has no view.
        View view = this.getView();
        if (view != null) {
            // Either argument is missing PIG_ID, or there are no arguments at all. Then a
            // PIG_SYNC_ID argument supplies the sync id directly; otherwise the sync id is read
            // from the pig row for getPigId().
            if (getArguments() == null || !getArguments().containsKey("nl.leeo.extra.PIG_ID")) {
                Bundle bundle = getArguments();
                if (bundle == null || !bundle.containsKey("nl.leeo.extra.PIG_SYNC_ID")) {
                    // getPigId() reads the same PIG_ID argument that was just found missing, so
                    // here it returns null and str stays null.
                    Long pigId = getPigId();
                    if (pigId == null) {
                        str = null;
                    } else {
                        Pig pig = new Pig();
                        pig.setValue(pigId, "_id");
                        // refreshOrThrow loads only the syncId column for this _id and throws if
                        // the row cannot be read.
                        pig.refreshOrThrow("syncId");
                        str = pig.getSyncId();
                    }
                } else {
                    str = getArguments().getString("nl.leeo.extra.PIG_SYNC_ID");
                }
                // A passport already in memory or in the arguments is shown without a network
                // call; otherwise the lookup starts with str, which may be null.
                PigPassport getPigPassport = getPigPassport();
                if (getPigPassport == null) {
                    startPassportSync(str);
                } else {
                    savePigPassport(getPigPassport);
                }
            } else {
                // The session is opened before the lookup and held until onPause, including when
                // the pig is not found.
                this.pendingCancellable = DatabaseManager.openSession();
                Pig pig2 = (Pig) DatabaseTables.PIGS.findById(getPigId());
                if (pig2 == null) {
                    DialogUtils.showMessage(getActivity(), R.string.no_pig_found_with_id);
                    // 8 is View.GONE, so the whole detail view is removed from the layout after
                    // the message.
                    view.setVisibility(8);
                    return;
                }
                ViewModelStore viewModelStore = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
                KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
                String className = modelClass.getQualifiedName();
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                PigDetailViewModel detailViewModel = (PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
                // After the loaded pig is set, each parent in fatherPig and motherPig is checked.
                // A parent that reports isNew() is passed to fetchPigPassport together with its
                // LiveData.
                detailViewModel.setEntity(pig2);
                androidx.lifecycle.MutableLiveData k_22 = detailViewModel.fatherPig;
                Pig pig3 = (Pig) k_22.getValue();
                if (pig3 != null && pig3.isNew()) {
                    fetchPigPassport(pig3, k_22);
                }
                androidx.lifecycle.MutableLiveData k_23 = detailViewModel.motherPig;
                Pig pig4 = (Pig) k_23.getValue();
                if (pig4 != null && pig4.isNew()) {
                    fetchPigPassport(pig4, k_23);
                }
            }
        }
    }

    public final void startPassportSync(String str) {
        // Offline, no lookup is started. A dialog is built with a retry action and a cancel
        // action, and the cancel listener also receives the sync id.
        if (!JsonHelpers.isNetworkConnected(requireContext())) {
            com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(getActivity(), R.color.notification_sync_status);
            dialog.v(R.string.error_network_not_available);
            dialog.y(R.string.retry, Icons.RETRY, new PigPassportDialogListener(this, 0));
            dialog.A(R.string.cancel_action, Icons.CANCEL, new ActionDialogListener(this, 25, str));
            dialog.G();
            return;
        }
        // Runs on the thread-pool executor, so this lookup can run in parallel with other
        // AsyncTasks. The execute() call in fetchPigPassport uses the default serial executor.
        new PigLookupTask(this, str).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final Long getPigId() {
        Bundle bundle = getArguments();
        // Returns the id boxed, or null when there are no arguments or they lack PIG_ID.
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PIG_ID")) {
            return Long.valueOf(getArguments().getLong("nl.leeo.extra.PIG_ID"));
        }
        return null;
    }

    public final PigPassport getPigPassport() {
        // The in-memory passport wins. A passport parsed from the arguments is not stored in the
        // field, so each call parses it again.
        PigPassport pigPassport2 = this.pigPassport;
        if (pigPassport2 != null) {
            return pigPassport2;
        }
        Bundle bundle = getArguments();
        // The arguments use "nl.leeo.extra.API_PIG_PASSPORT", a key different from the
        // "ApiPigPassport" key used for saved state.
        if (bundle == null || !bundle.containsKey("nl.leeo.extra.API_PIG_PASSPORT")) {
            return null;
        }
        try {
            return (PigPassport) PigPassport.PARSER.parse(new JSONObject(getArguments().getString("nl.leeo.extra.API_PIG_PASSPORT")));
        } catch (JSONException e) {
            // A malformed argument gives null, which makes onResume start a network lookup.
            SentryLogcatAdapter.e("PigPassport", "Could not parse pig passport from bundle", e);
            return null;
        }
    }

    // Loads the missing details of a partially known pig from its passport.
    public final void fetchPigPassport(Pig pig, androidx.lifecycle.MutableLiveData liveData) {
        HashMap values = pig.attributes;
        // A lookup runs only when at least one of earTag, code or breedRegistryCode is missing and
        // a non-null sync id is present. For example, a parent with earTag and code but no
        // breedRegistryCode is looked up; one holding all three is not.
        if ((!values.containsKey("earTag") || !values.containsKey("code") || !values.containsKey("breedRegistryCode"))
                && values.containsKey("syncId") && pig.getSyncId() != null) {
            // The task gets the context, the sync id and the LiveData the parent came from.
            new PigLookupTask(requireContext(), pig.getSyncId(), liveData).execute();
        }
    }

    public final void savePigPassport(PigPassport apiPigPassport) {
        // Builds a new, unsaved Pig from the passport. Fields that refer to local rows (death
        // observation, parents, breed, location, insemination) are set to null; parents are linked
        // through their sync ids.
        Pig pig6 = new Pig();
        pig6.setValue(apiPigPassport.currentEarTag, "earTag");
        pig6.setValue(apiPigPassport.currentEarTagFormat, "earTagFormat");
        pig6.setValue(apiPigPassport.currentFormattedEarTag, "formattedEarTag");
        pig6.setValue(apiPigPassport.breedRegistryCode, "breedRegistryCode");
        pig6.setValue(apiPigPassport.currentCode, "code");
        pig6.setValue(apiPigPassport.sex, "sex");
        pig6.setValue(apiPigPassport.bornOn, "bornOn");
        pig6.setValue(apiPigPassport.deathType, "deathType");
        pig6.setValue((Long) null, "deathObservationId");
        pig6.setValue(apiPigPassport.diedOn, "diedOn");
        pig6.setValue(apiPigPassport.deathReportedAt, "deathReportedAt");
        pig6.setValue(apiPigPassport.neuteredAt, "neuteredAt");
        pig6.setValue(apiPigPassport.partiallyNeuteredAt, "partiallyNeuteredAt");
        pig6.setValue(apiPigPassport.teatsLeft, "teatsLeft");
        pig6.setValue(apiPigPassport.teatsRight, "teatsRight");
        pig6.setValue(apiPigPassport.anteriorTeatsLeft, "anteriorTeatsLeft");
        pig6.setValue(apiPigPassport.anteriorTeatsRight, "anteriorTeatsRight");
        pig6.setWeaned(apiPigPassport.weaned);
        pig6.setValue(apiPigPassport.weanedAt, "weanedAt");
        // A weanedAt timestamp forces weaned to true even when the passport's weaned flag is
        // false.
        if (apiPigPassport.weanedAt != null) {
            pig6.setWeaned(true);
        }
        // The pig's own litterNumber goes to parity, and currentParity goes to sowParity.
        pig6.setValue(apiPigPassport.litterNumber, "parity");
        pig6.setValue(apiPigPassport.currentParity, "sowParity");
        pig6.setBreedingPig(apiPigPassport.breedingPig);
        pig6.setValue(apiPigPassport.motherId, "motherSyncId");
        pig6.setValue(apiPigPassport.fatherId, "fatherSyncId");
        pig6.setValue((Long) null, "motherId");
        pig6.setValue((Long) null, "fatherId");
        // Marked as having no conflicts.
        pig6.setHasConflicts(false);
        pig6.setValue((Long) null, "breedId");
        pig6.setLocationId((Long) null);
        pig6.setValue((Long) null, "inseminationId");
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigDetailViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        PigDetailViewModel detailViewModel = (PigDetailViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        Breed breed;
        // The breed is looked up locally by sync id. When it is not found but a name is given, a
        // transient Breed with only the name and a null color is used; with neither, the breed
        // stays null.
        if (apiPigPassport.breedId == null) {
            breed = null;
        } else {
            breed = (Breed) DatabaseTables.BREEDS.findBy(apiPigPassport.breedId, "syncId");
        }
        if (breed == null && apiPigPassport.breedName != null) {
            breed = new Breed();
            breed.setValue(apiPigPassport.breedName, "name");
            breed.setValue((Long) null, "color");
        }
        Pig mother;
        // A mother found locally is used as is, and her local id is written to motherId. Otherwise
        // an unsaved placeholder is built from the passport's mother fields, marked as a breeding
        // pig and given the sync id.
        if (apiPigPassport.motherId != null) {
            mother = DatabaseTables.PIGS.findBySyncId(apiPigPassport.motherId).source;
            if (mother == null) {
                mother = new Pig();
                mother.setValue(apiPigPassport.motherEarTag, "earTag");
                mother.setValue(apiPigPassport.motherEarTagFormat, "earTagFormat");
                mother.setValue(apiPigPassport.motherFormattedEarTag, "formattedEarTag");
                mother.setValue(apiPigPassport.motherCurrentCode, "code");
                mother.setValue(apiPigPassport.motherBreedRegistryCode, "breedRegistryCode");
                mother.setBreedingPig(true);
                mother.setSyncId(apiPigPassport.motherId);
            } else {
                pig6.setValue(mother.getId(), "motherId");
            }
        } else {
            mother = null;
        }
        Pig boar;
        // The father follows the same rule as the mother: a local row sets fatherId, and a missing
        // one becomes an unsaved placeholder.
        if (apiPigPassport.fatherId != null) {
            boar = DatabaseTables.PIGS.findBySyncId(apiPigPassport.fatherId).source;
            if (boar == null) {
                boar = new Pig();
                boar.setValue(apiPigPassport.fatherEarTag, "earTag");
                boar.setValue(apiPigPassport.fatherEarTagFormat, "earTagFormat");
                boar.setValue(apiPigPassport.fatherFormattedEarTag, "formattedEarTag");
                boar.setValue(apiPigPassport.fatherCurrentCode, "code");
                boar.setValue(apiPigPassport.fatherBreedRegistryCode, "breedRegistryCode");
                boar.setBreedingPig(true);
                boar.setSyncId(apiPigPassport.fatherId);
            } else {
                pig6.setValue(boar.getId(), "fatherId");
            }
        } else {
            boar = null;
        }
        Insemination insemination;
        // An insemination is built when either a semen barcode or a father sync id is present.
        // boarId is filled only when the boar is non-null and not isNew().
        if (apiPigPassport.semenBarcode == null && apiPigPassport.fatherId == null) {
            insemination = null;
        } else {
            insemination = new Insemination();
            insemination.setValue(apiPigPassport.semenBarcode, "semenBarcode");
            insemination.setValue(apiPigPassport.fatherId, "boarSyncId");
            insemination.setValue(boar != null && !boar.isNew() ? boar.getId() : null, "boarId");
        }
        // Both parent breed objects are always created, even when the passport's breed name is
        // null.
        Breed boarBreed = new Breed();
        boarBreed.setValue(apiPigPassport.fatherBreedName, "name");
        boarBreed.setValue((Long) null, "color");
        Breed motherBreed = new Breed();
        motherBreed.setValue(apiPigPassport.motherBreedName, "name");
        motherBreed.setValue((Long) null, "color");
        // The entity is set first, then the breed, parent and insemination LiveData are filled
        // from the values resolved above.
        detailViewModel.setEntity(pig6);
        detailViewModel.birthDate.setValue(breed);
        detailViewModel.fatherBreed.setValue(motherBreed);
        detailViewModel.motherBreed.setValue(boarBreed);
        detailViewModel.fatherPig.setValue(mother);
        detailViewModel.pigGroup.setValue(insemination);
        detailViewModel.motherPig.setValue(boar);
    }
}
