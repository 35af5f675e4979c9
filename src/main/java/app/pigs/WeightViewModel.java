/*
 * Records a pig's weight from the weighing screens. selectedPig, pendingWeight and entryType hold
 * the inputs. saveWeight, also reached through bind, either creates a weight row with a
 * createWeight API action or rewrites the pig's pending unconfirmed one. It then lowers
 * remainingWeight, moves the pig to savedPig unless editing, and posts the result as an Event.
 * setFeeder switches the scale reader and clears remainingWeight when the reader changes.
 */
package app.pigs;

import app.api.action.ApiActions;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.sync.action.WeightSync;
import app.ui4.Event;
import app.ui4.SingleUseValue;
import scale.reader.ScaleReader;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightViewModel extends BaseContextViewModel {
  public final MutableLiveData selectedPig = new MutableLiveData();
  public final MutableLiveData weightEntry = new MutableLiveData();
  // The names the weighing card's header reads: the pig being weighed, the pen weighed in, the number of pigs in
  // that pen (counted off the main thread when the pen is set) and whether the counts are shown.
  public final MutableLiveData pig = selectedPig;
  public final MutableLiveData pen = weightEntry;
  public final MutableLiveData maxProgress = new MutableLiveData();
  public boolean showCounts;
  public final MutableLiveData weightUnit = new MutableLiveData();
  public final MutableLiveData savedPig = new MutableLiveData();
  public final MutableLiveData pendingWeight = new MutableLiveData();
  public final MutableLiveData remainingWeight = new MutableLiveData();
  /** remainingWeight under the name the weighing observers read it by. */
  public final MutableLiveData weight = remainingWeight;
  /** remainingWeight under the name the manual tag dialog's reader observer writes it by. */
  public final MutableLiveData value = remainingWeight;
  public final MutableLiveData entryType = new MutableLiveData();
  public final MutableLiveData saveResult = new MutableLiveData();
  /** The group scale's delay before the next pig, in ms (Integer); the colour group scan screen counts down above 1000. */
  public final MutableLiveData nextPigDelay = new MutableLiveData();
  public ScaleReader currentEntry = null;
  public boolean isDefaultType = false;
  /**
   * When true, saveWeight leaves the pig selected and does not set savedPig.
   */
  public boolean isEditing = false;

  @Override
  public final void bind(Context ctx) {
    saveWeight(ctx);
  }

  public final void setPig(Pig pig) {
    this.selectedPig.setValue(pig);
  }

  /**
   * Only a different reader, by Objects.equals, replaces the reader and flag and clears
   * remainingWeight. Passing the same reader again changes nothing.
   */
  public final void setFeeder(ScaleReader feeder, boolean isDefaultType) {
    if (!Objects.equals(this.currentEntry, feeder)) {
      this.currentEntry = feeder;
      this.isDefaultType = isDefaultType;
      this.remainingWeight.setValue(null);
    }
  }

  public final void setEntryType(String type) {
    this.entryType.setValue(type);
  }

  /**
   * Does its database work on the calling thread and uses setValue, so it must be called on the
   * main thread.
   */
  public final void saveWeight(Context ctx) {
    WeightRecord weightRecord;

    Pig pig = (Pig) this.selectedPig.getValue();
    Integer num = (Integer) this.pendingWeight.getValue();
    // Without a pig or a pending weight, or when the entry type is "none", nothing is saved and no
    // Event is posted.
    if (pig == null || num == null || "none".equals(this.entryType.getValue())) {
      return;
    }

    {
      // Looks for a "normal" weight of this pig whose createWeight action is still unconfirmed,
      // taking the first matching row ordered by createdAt.
      FieldRules query = EntityQuery.filterByAssociation(DatabaseTables.WEIGHTS);

      {
        SqlFilter a1 = androidx.lifecycle.e0_2.i("apiActions", "type", "leeo/v2/createWeight");
        SqlFilter a2 = androidx.lifecycle.e0_2.i("apiActions", "status", "unconfirmed");
        SqlFilter a3; {
          a3 = new SqlFilter("weights", "pigId");
          a3.equalToValue(pig.getId());
        }
        SqlFilter a4; {
          a4 = new SqlFilter("weights", "type");
          a4.equalToValue("normal");
        }

        QueryBuilder queryBuilder = (QueryBuilder) query;
        QueryBuilder.appendFilters(queryBuilder.whereClause, (ArrayList) queryBuilder.whereArgs, new SqlFilter[]{a1, a2, a3, a4}, true);
        query = queryBuilder;
      }

      weightRecord = (WeightRecord) DatabaseTables.WEIGHTS.findFirst(((QueryBuilder) query).orderBy("weights", "createdAt", 2, false));
    }
    ApiAction apiAction;

    if (weightRecord == null) {
      weightRecord = new WeightRecord();
      weightRecord.setValue(pig.getId(), "pigId");
      weightRecord.setValue(num, "weight");
      weightRecord.setValue(JsonHelpers.clock.now(), "weighedOn");
      weightRecord.setValue("normal", "type");
      weightRecord.setValue((String) this.entryType.getValue(), "entryType");
      weightRecord.saveOrThrow();
      ApiActions.createWeight(ctx, weightRecord, false);
    } else {
      apiAction = DatabaseTables.API_ACTIONS.unconfirmedActions().actionsOfTypeForAssociation(weightRecord, "leeo/v2/createWeight");

      weightRecord.setValue(num, "weight");
      weightRecord.setValue(JsonHelpers.clock.now(), "weighedOn");
      weightRecord.setEntryType((String) this.entryType.getValue());

      // The action's JSON is rewritten only when an action exists and saveIfChanged reports a
      // change. Otherwise weightRecord becomes null and the posted Event carries null.
      if (apiAction != null && weightRecord.saveIfChanged()) {
        int i = WeightSync.SORT_ORDER;

        // saveIfChanged has already written the row by this point; a confirmed action then throws
        // IllegalStateException.
        if (apiAction.isUnconfirmed()) {
          try {
            // The nested "weight" object of the action data gets the new weight, the weighed_on
            // date and the created_at time. The whole object is then stored back as the action's
            // data string.
            JSONObject data = apiAction.getData();
            JSONObject weightJson = JsonHelpers.getJsonObject("weight", data);
            JsonHelpers.putValue(weightJson, "weight", weightRecord.getWeight());
            JsonHelpers.putDate2(weightJson, "weighed_on", weightRecord.getWeighedOn());
            JsonHelpers.putDateTime2(weightJson, "created_at", (Date) weightRecord.getValue("createdAt"));

            apiAction.setValue(data.toString(), "data");
            apiAction.saveOrThrow();
          } catch (JSONException e) {
            throw new RuntimeException("Could not parse action data", e);
          }
        } else {
          throw new IllegalStateException("Cannot edit a confirmed api action");
        }
      } else {
        weightRecord = null;
      }
    }

    {
      // Subtracts this weight from the running remainder, and a null remainder stays null.
      // Example: 1200 minus 95 leaves 1105.
      Integer remaining = (Integer) this.remainingWeight.getValue();
      if (remaining != null) {
        this.remainingWeight.setValue(Integer.valueOf(remaining.intValue() - num.intValue()));
      }

      if (!this.isEditing) {
        this.selectedPig.setValue(null);
        this.savedPig.setValue(pig);
      }

      // With pendingWeight cleared, a second call before a new weight arrives returns at the early
      // check and saves nothing again.
      this.pendingWeight.setValue(null);
      this.saveResult.postValue(new Event(weightRecord));   // the one-off value AddWeightsActivity's observer reads
    }
  }
}
