/*
 * Manages the pig colour groups: the user's groups in list order, plus a separate gray group that
 * takes pigs no listed group matches. saveGroups writes the groups as JSON, the gray group's id
 * and the collect-weights choice to shared preferences. buildGroupPigsQuery and findGroupByPigId
 * read current memberships through the PigGroupPigs join table. assignGroup tests each group's
 * rules against a pig in list order and moves the pig from its old group to the chosen one, so
 * list order decides which group wins when several match.
 */
package app.pigs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import kotlinx.serialization.json.Json;
import app.model.Pig;
import app.model.WeightRecord;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupRules;
import app.ui4.SingleUseValue;
import app.farm.util.JsonHelpers;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public final class PigGroupViewModel2 extends ViewModel {
    /**
     * The user's groups in the order assignGroup tests them; being observable, bound views see
     * additions and removals.
     */
    public final ObservableArrayList groups = new ObservableArrayList();
    /**
     * The residual group: assignGroup falls back to it, and findGroupByName and findGroupByPigId
     * check it before the list.
     */
    public final PigColorGroup grayGroup = new PigColorGroup("gray", null, null, 2);
    public final MutableLiveData collectWeights = new MutableLiveData();
    /**
     * Receives a SingleUseValue wrapping a group whenever assignGroup adds a pig to a group that
     * had no groupId; postValue allows this from any thread.
     */
    public final MutableLiveData groupEvents = new MutableLiveData();
    public final MutableLiveData assignedGroup = new MutableLiveData();
    /** Set when weight rules are used while no pig was weighed lately (the colour-group editor's warning). */
    public final MutableLiveData showWeightWarning = new MutableLiveData();

    public final void saveGroups(Context context) {
        boolean collectWeightsDefault = false;
        // Opens the preferences file in private mode (0); SavedAt stores the current millis from
        // JsonHelpers.clock.
        SharedPreferences.Editor edit = context.getSharedPreferences("eu.renrinex.color_group_wizard", 0).edit();
        edit.putLong("SavedAt", JsonHelpers.clock.nowMillis());
        Json json = Json.Default;
        // The observable list is copied to a plain list and encoded with a list serializer built
        // from PigColorGroup's serializer.
        List groupList = CollectionsKt.toMutableList(this.groups);
        KSerializer serializer = BuiltinSerializersKt.ListSerializer(PigColorGroup.Companion.serializer());
        String groupsJson = json.encodeToString(serializer, groupList);
        edit.putString("Groups", groupsJson);
        Long grayGroupId = this.grayGroup.groupId;
        // A gray group that has no id yet is stored as 0.
        edit.putLong("ResidualGroupId", grayGroupId != null ? grayGroupId.longValue() : 0L);
        Boolean collect = (Boolean) this.collectWeights.getValue();
        // An unset collectWeights is saved as false; apply then writes the edits asynchronously.
        edit.putBoolean("CollectWeights", collect != null ? collect.booleanValue() : collectWeightsDefault);
        edit.apply();
    }

    /**
     * Returns true as soon as one group's changeTracker holds a count above zero, and false for an
     * empty list. Each tracker's value is cast to Number, so every group's tracker needs a value.
     */
    public final boolean anyGroupHasPigs() {
        ArrayList groupList = this.groups;
        if (groupList == null || !groupList.isEmpty()) {
            for (PigColorGroup pigColorGroup : (ArrayList<PigColorGroup>) groupList) {
                Object count = pigColorGroup.changeTracker.getValue();
                if (((Number) count).intValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first key of PigColorGroup.textColorIds, in the map's iteration order, that is
     * neither gray nor the color of an existing group. For example, with keys iterating as gray,
     * red, blue and red already used, it returns blue; it returns null when every colour is taken.
     */
    public final String nextUnusedGroupName() {
        ArrayList groupList = this.groups;
        ArrayList usedColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupList, 10));
        for (PigColorGroup pigColorGroup : (ArrayList<PigColorGroup>) groupList) {
            usedColors.add(pigColorGroup.color);
        }
        Iterator iterator = ((Map) PigColorGroup.textColorIds).keySet().iterator();
        while (iterator.hasNext()) {
            String color = (String) iterator.next();
            if (!Objects.equals(color, "gray") && !usedColors.contains(color)) {
                return color;
            }
        }
        return null;
    }

    /**
     * gray is matched before the list is searched, and other names are compared with each group's
     * color. A null name throws on name.equals.
     */
    public final PigColorGroup findGroupByName(String name) {
        if (name.equals("gray")) {
            return this.grayGroup;
        }
        for (PigColorGroup pigColorGroup : (ArrayList<PigColorGroup>) this.groups) {
            if (Objects.equals(pigColorGroup.color, name)) {
                return pigColorGroup;
            }
        }
        return null;
    }

    /**
     * Reads the groupId recorded for the pig in PigGroupPigs, limited to this view model's groups,
     * and maps it back to gray or a listed group. It returns null when the pig is in none of them
     * or no loaded group carries that id.
     */
    public final PigColorGroup findGroupByPigId(long pigId) {
        QueryBuilder groupPigsQuery = buildGroupPigsQuery();
        SqlFilter sqlFilter = new SqlFilter("PigGroupPigs", "pigId");
        sqlFilter.equalToValue(Long.valueOf(pigId));
        Long groupId = groupPigsQuery.having(new SqlFilter[]{sqlFilter}).scalarLongOf("PigGroupPigs", "groupId");
        if (groupId == null) {
            return null;
        }
        PigColorGroup gray = this.grayGroup;
        if (Objects.equals(gray.groupId, groupId)) {
            return gray;
        }
        Iterator iterator = this.groups.iterator();
        while (iterator.hasNext()) {
            PigColorGroup pigColorGroup = (PigColorGroup) iterator.next();
            if (Objects.equals(pigColorGroup.groupId, groupId)) {
                return pigColorGroup;
            }
        }
        return null;
    }

    /**
     * Builds a PIGS query inner-joined to PigGroupPigs on pigId = pigs._id, keeping rows whose
     * groupId is among the listed groups' ids plus gray's id. Groups without an id are left out.
     * For example, listed ids 3 and null with gray id 9 give groupId IN (3, 9).
     */
    public final PigQuery2 buildGroupPigsQuery() {
        QueryBuilder queryBuilder = DatabaseTables.PIGS;
        SqlFilter sqlFilter = new SqlFilter("PigGroupPigs", "groupId");
        ArrayList groupIds = new ArrayList<>();
        Iterator iterator = this.groups.iterator();
        while (iterator.hasNext()) {
            Long groupId = ((PigColorGroup) iterator.next()).groupId;
            if (groupId != null) {
                groupIds.add(groupId);
            }
        }
        Long grayGroupId = this.grayGroup.groupId;
        sqlFilter.inValues(grayGroupId != null ? CollectionsKt.plus(groupIds, grayGroupId) : groupIds);
        SqlFilter sqlFilter2 = new SqlFilter("PigGroupPigs", "pigId");
        sqlFilter2.equalToColumn("pigs", "_id");
        FieldRules joined = ModelFinder.ensureTable(queryBuilder.innerJoinWhere("PigGroupPigs", sqlFilter, sqlFilter2), "pigs");
        return new PigQuery2(joined, 0);
    }

    /**
     * Returns the pig's current group as is unless reassign is true. Otherwise it takes the first
     * listed group whose non-null rules all hold, falling back to gray, and moves the pig only
     * when that group differs from its current one.
     */
    public final PigColorGroup assignGroup(Pig pig, boolean reassign) {
        Number pigId = pig.getId();
        PigColorGroup findGroupByPigId = findGroupByPigId(pigId.longValue());
        if (findGroupByPigId != null && !reassign) {
            return findGroupByPigId;
        }
        // The first group whose rules all match the pig, else the gray group
        PigColorGroup matchingGroup = null;
        Iterator iterator = this.groups.iterator();
        while (iterator.hasNext()) {
            PigColorGroup candidate = (PigColorGroup) iterator.next();
            PigColorGroupRules rules = candidate.rules;
            // A group with no rules matches every pig and ends the search, so groups after it are
            // never tested.
            if (rules == null) {
                matchingGroup = candidate;
                break;
            }
            // Each null rule is skipped, and each non-null rule that fails moves on to the next
            // group. A missing pig value fails any rule that needs it.
            List sexes = rules.sex;
            if (sexes != null && !sexes.contains(pig.getSex())) {
                continue;
            }
            Number minAge = rules.minAge;
            if (minAge != null) {
                // Bounds are inclusive and truncated with intValue. With minAge 30, a pig aged 30
                // days passes and one aged 29 fails.
                int intValue = minAge.intValue();
                if (pig.getAgeInDays() == null || pig.getAgeInDays().intValue() < intValue) {
                    continue;
                }
            }
            Number maxAge = rules.maxAge;
            if (maxAge != null) {
                int intValue = maxAge.intValue();
                if (pig.getAgeInDays() == null || pig.getAgeInDays().intValue() > intValue) {
                    continue;
                }
            }
            Number minWeaningAge = rules.minWeaningAge;
            if (minWeaningAge != null) {
                int intValue = minWeaningAge.intValue();
                if (pig.getAgeAtWeaningInDays() == null || pig.getAgeAtWeaningInDays().intValue() < intValue) {
                    continue;
                }
            }
            Number maxWeaningAge = rules.maxWeaningAge;
            if (maxWeaningAge != null) {
                int intValue = maxWeaningAge.intValue();
                if (pig.getAgeAtWeaningInDays() == null || pig.getAgeAtWeaningInDays().intValue() > intValue) {
                    continue;
                }
            }
            Number minCurrentWeight = rules.minCurrentWeight;
            if (minCurrentWeight != null) {
                int intValue = minCurrentWeight.intValue();
                // Current weight is the record from getWeightDaysAgo(21); when that is null, any
                // current-weight bound rejects the pig.
                WeightRecord weightDaysAgo = pig.getWeightDaysAgo(21);
                if (weightDaysAgo == null || weightDaysAgo.getWeight() < intValue) {
                    continue;
                }
            }
            Number maxCurrentWeight = rules.maxCurrentWeight;
            if (maxCurrentWeight != null) {
                int intValue = maxCurrentWeight.intValue();
                WeightRecord weightDaysAgo = pig.getWeightDaysAgo(21);
                if (weightDaysAgo == null || weightDaysAgo.getWeight() > intValue) {
                    continue;
                }
            }
            Number minDailyGain = rules.minDailyGain;
            if (minDailyGain != null) {
                int intValue = minDailyGain.intValue();
                Number dailyGain = pig.getAverageDailyGain();
                if (dailyGain == null || dailyGain.intValue() < intValue) {
                    continue;
                }
            }
            Number maxDailyGain = rules.maxDailyGain;
            if (maxDailyGain != null) {
                int intValue = maxDailyGain.intValue();
                // Daily gain is compared after intValue drops any fraction, so a gain of 1.8
                // against a maxDailyGain of 1 passes.
                Number dailyGain = pig.getAverageDailyGain();
                if (dailyGain == null || dailyGain.intValue() > intValue) {
                    continue;
                }
            }
            Number minBirthWeight = rules.minBirthWeight;
            if (minBirthWeight != null) {
                int intValue = minBirthWeight.intValue();
                // Birth and weaning weights come from the birth and weaning events; a pig without
                // the event fails that bound.
                WeightRecord birthEvent = pig.getBirthEvent();
                if (birthEvent == null || birthEvent.getWeight() < intValue) {
                    continue;
                }
            }
            Number maxBirthWeight = rules.maxBirthWeight;
            if (maxBirthWeight != null) {
                int intValue = maxBirthWeight.intValue();
                WeightRecord birthEvent = pig.getBirthEvent();
                if (birthEvent == null || birthEvent.getWeight() > intValue) {
                    continue;
                }
            }
            Number minWeaningWeight = rules.minWeaningWeight;
            if (minWeaningWeight != null) {
                int intValue = minWeaningWeight.intValue();
                WeightRecord weaningEvent = pig.getWeaningEvent();
                if (weaningEvent == null || weaningEvent.getWeight() < intValue) {
                    continue;
                }
            }
            Number maxWeaningWeight = rules.maxWeaningWeight;
            if (maxWeaningWeight != null) {
                int intValue = maxWeaningWeight.intValue();
                WeightRecord weaningEvent = pig.getWeaningEvent();
                if (weaningEvent == null || weaningEvent.getWeight() > intValue) {
                    continue;
                }
            }
            // Sex and breed rules are membership tests on lists, and a null list accepts any
            // value.
            List breeds = rules.breeds;
            if (breeds != null && !breeds.contains(pig.getBreedId())) {
                continue;
            }
            // The pigGroups rule is tested last and is the only rule that queries the database.
            // When it is null, passing every earlier rule makes this group the match.
            List pigGroups = rules.pigGroups;
            if (pigGroups == null) {
                matchingGroup = candidate;
                break;
            }
            // Looks for a PigGroupPigs row whose groupId is in the rule's list and whose pigId is
            // this pig. Both filters are appended to the same where clause and arguments, and if
            // no row exists the loop goes on to the next group.
            QueryBuilder groupPigs = androidx.lifecycle.e0_2.l("PigGroupPigs");
            SqlFilter groupFilter = new SqlFilter("groupId");
            groupFilter.inValues(pigGroups);
            SqlFilter[] groupFilters = {groupFilter};
            ArrayList whereArgs = (ArrayList) groupPigs.whereArgs;
            StringBuilder whereClause = (StringBuilder) groupPigs.whereClause;
            QueryBuilder.appendFilters(whereClause, whereArgs, groupFilters, true);
            SqlFilter pigFilter = new SqlFilter("pigId");
            pigFilter.equalToValue(pig.getId());
            QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{pigFilter}, true);
            if (groupPigs.exists()) {
                matchingGroup = candidate;
                break;
            }
        }
        PigColorGroup pigColorGroup = matchingGroup;
        if (pigColorGroup == null) {
            pigColorGroup = this.grayGroup;
        }
        // Nothing is written when the pig already sits in the chosen group. Otherwise the pig
        // leaves its old group before joining the new one.
        if (!Objects.equals(pigColorGroup, findGroupByPigId)) {
            if (findGroupByPigId != null) {
                Number previousPigId = pig.getId();
                findGroupByPigId.removePig(previousPigId.longValue());
            }
            // Captured before addPig, so the event depends on whether the group lacked an id
            // beforehand.
            boolean isNewGroup = pigColorGroup.groupId == null;
            Number addedPigId = pig.getId();
            pigColorGroup.addPig(addedPigId.longValue());
            if (isNewGroup) {
                this.groupEvents.postValue(new SingleUseValue(pigColorGroup));
            }
        }
        return pigColorGroup;
    }
    /** Whether applying the groups has pigs to re-sort: some group already holds pigs (anyGroupHasPigs). */
    public final boolean hasPendingChanges() {
        return anyGroupHasPigs();
    }
}
