package app.farm;

import androidx.databinding.ObservableArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form of a pig action, also the drug setup of a vaccination session: the drugs given, one
 * DrugEntryForm each. A new form holds one empty entry. In JSON the entries are the array
 * "drugEntries". The treatment forms (TreatmentStep, TreatmentObservation) extend it; it extends ObservationRecord
 * so the observation treatment is both an observation form and a drug form.
 */
public class DrugUsageRecord extends ObservationRecord {
    public final ObservableArrayList<DrugEntryForm> drugEntries = new ObservableArrayList<>();

    /** The same list under the names the bindings and the vaccination code use. */
    public final ObservableArrayList<DrugEntryForm> entries = drugEntries;

    public final ObservableArrayList<DrugEntryForm> items = drugEntries;

    public DrugUsageRecord() {
        drugEntries.add(new DrugEntryForm());
        // a new form starts now: the vaccination dashboard keeps a session's drugs while their form is recent
        prepare();
    }

    /** The entry at the index, or null past the end. */
    public final DrugEntryForm getEntry(int index) {
        return index < drugEntries.size() ? drugEntries.get(index) : null;
    }

    /** getEntry under the name the treatment summary binding calls. */
    public final DrugEntryForm getItem(int index) {
        return getEntry(index);
    }

    public final void addEntry() {
        drugEntries.add(new DrugEntryForm());
    }

    @Override
    public JSONObject getActionDate() {
        JSONObject json = super.getActionDate();
        JSONArray array = new JSONArray();
        for (DrugEntryForm entry : drugEntries) {
            array.put(entry.toJson());
        }
        try {
            json.put("drugEntries", array);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        JSONArray array = json.optJSONArray("drugEntries");
        if (array != null) {
            drugEntries.clear();
            for (int i = 0; i < array.length(); i++) {
                DrugEntryForm entry = new DrugEntryForm();
                entry.fromJson(array.getJSONObject(i));
                drugEntries.add(entry);
            }
        }
    }
}
