/*
 * Tracks which entity is being surveyed and with which form. It finds the entity to survey next
 * and when the current one was last surveyed. setSurveyable stores the entity together with its
 * type name. findNextSurveyable walks pig groups in name order, or pens through their pen, room
 * and barn links. findLastSurveyDate reads the newest matching SurveyResults row for the selected
 * form.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Date;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.FieldRules;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.PigGroup;
import app.model.Room;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PenQuery;

public class SurveyNavigationViewModel extends ViewModel {
    public final MutableLiveData surveyableType = new MutableLiveData();
    public final MutableLiveData selectedForm = new MutableLiveData();
    public final MutableLiveData surveyable = new MutableLiveData();
    public boolean isSurveyableSet = false;
    public boolean hasNext = false;

    public final SyncedEntity findNextSurveyable() {
        SyncedEntity entity = (SyncedEntity) surveyable.getValue();
        if (entity == null) {
            return null;
        }

        String surveyableType = entity.getEntityName();
        // "Pig" has no successor and gives null. Unknown types are reported through
        // reportException rather than thrown, and also give null.
        switch (surveyableType) {
            case "Pig":
                break;
            case "pigGroup":
                final PigGroup pigGroup = (PigGroup) entity;
                // Pig group ids are ordered by name, and the group after this one is returned. The
                // last group, or one missing from the list, falls through to null.
                final Long[] pigGroups = DatabaseTables.PIG_GROUPS.orderBy("PigGroups", "name", 1, true).pluckLongsOf("PigGroups", "_id");
                final int pigGroupIndex = JsonHelpers.indexOfValue(pigGroup.getId(), pigGroups);
                if ((pigGroupIndex != -1) && (pigGroupIndex < (pigGroups.length - 1))) {
                    return (PigGroup) DatabaseTables.PIG_GROUPS.findById(pigGroups[pigGroupIndex + 1]);
                }
                break;
            case "Pen":
                Pen pen = (Pen) entity;
                Long nextPenId = pen.getNextPenId();
                // Order of lookup: the pen's explicit next pen, then the first pen by name in the
                // next room, then the first pen of the next barn at the same customer location. A
                // missing room, barn or successor at any step gives null.
                if (nextPenId != null) {
                    return (Pen) DatabaseTables.PENS.findById(nextPenId);
                }

                Room room = pen.getRoom();
                if (room == null) return null;

                Long nextRoomId = room.getNextRoomId();
                if (nextRoomId != null) {
                    final PenQuery pens = DatabaseTables.PENS;
                    return (Pen) pens.findFirst(pens.listPensByName().having(new SqlFilter[]{androidx.lifecycle.e0_2.g(nextRoomId, "pens", "roomId")}));
                }

                Model barn = room.getBarn();
                if (barn == null) return null;

                // Continue with the first room of the next barn at the same location
                QueryBuilder barns = DatabaseTables.BARNS.selectAll();
                SqlFilter locationFilter = new SqlFilter("barns", "customer_location_id");
                locationFilter.equalToValue((Long) barn.getValue("customer_location_id"));
                Long[] barnIds = barns.having(new SqlFilter[]{locationFilter}).pluckLongsOf("barns", "_id");
                // The next barn is the one after this barn's id in the order the query returns; a
                // missing or last barn leaves it null.
                int barnIdIdx = JsonHelpers.indexOfValue(barn.getId(), barnIds);
                Long nextBarnId = ((barnIdIdx != -1) && (barnIdIdx < (barnIds.length - 1)))
                        ? barnIds[barnIdIdx + 1] : null;

                if (nextBarnId != null) {
                    // The room taken is the first from ROOMS.whereUnnamed() in the next barn, and
                    // its pens are listed by name.
                    Room nextRoom = (Room) DatabaseTables.ROOMS.findFirst(DatabaseTables.ROOMS.whereUnnamed().having(new SqlFilter[]{androidx.lifecycle.e0_2.g(nextBarnId, "rooms", "barnId")}));
                    if (nextRoom != null) {
                        ModelFinder roomPens = nextRoom.getPens().listPensByName();
                        return (Pen) roomPens.findFirst(roomPens);
                    }
                }

                break;
            default:
                JsonHelpers.reportException(new IllegalStateException("Entity type not implemented: ".concat(surveyableType)).fillInStackTrace(), true);
        }

        return null;
    }

    public final Date findLastSurveyDate(SyncedEntity entity) {
        Model form = (Model) selectedForm.getValue();
        // Returns null when no form is selected.
        if (form == null) {
            return null;
        }

        QueryBuilder surveyResults = DatabaseTables.SURVEY_RESULTS;
        SqlFilter formFilter = new SqlFilter("SurveyResults", "surveyFormId");
        formFilter.equalToValue(form.getId());
        FieldRules byForm = ModelFinder.ensureTable(surveyResults.having(new SqlFilter[]{formFilter}), "SurveyResults");
        // The results are narrowed first by form, then by the entity's type name and id, and the
        // newest createdAt among them is read.
        QueryBuilder formResults = new PigQuery(byForm, 22);
        SqlFilter typeFilter = new SqlFilter("SurveyResults", "surveyableType");
        typeFilter.equalToValue(entity.getEntityName());
        SqlFilter idFilter = new SqlFilter("SurveyResults", "surveyableId");
        idFilter.equalToValue(entity.getId());
        FieldRules byEntity = ModelFinder.ensureTable(formResults.having(new SqlFilter[]{typeFilter, idFilter}), "SurveyResults");
        return new PigQuery(byEntity, 22).scalarDateTime("MAX(SurveyResults.createdAt)");
    }

    /**
     * The type name is set before the entity; a null argument throws before either one is set.
     */
    public final void setSurveyable(SyncedEntity surveyable) {
        this.surveyableType.setValue(surveyable.getEntityName());
        this.surveyable.setValue(surveyable);
    }

    /** setSurveyable under the name the pig group list calls. */
    public final void selectPigGroup(SyncedEntity pigGroup) {
        setSurveyable(pigGroup);
    }
}
