package app.pig2;

import app.model.FeedRecord;
import app.model.FeedTranslationRecord;
import app.model.GeneticBreedingConfigurationRecord;
import app.model.Insemination;
import app.model.Note;
import app.model.Observation;
import app.model.ObservationProcess;
import app.model.ObservationTranslation;
import app.model.Pig;
import app.model.SyncTable;
import app.model.SyncedEntity;
import app.model.EntityKind;
import app.model.EnumValueTranslation;
import app.model.Eula;
import app.model.Event;
import app.model.FatThickness;
import app.model.AiBoar;
import app.model.Anomaly;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.ApiToken;
import app.model.Barn;
import app.model.Breed;
import app.model.CullReason;
import app.model.CustomerLocationEjaculate;
import app.model.CustomerLocation;
import app.model.DeathCause;
import app.model.Disease;
import app.model.DrugAdministration;
import app.model.DrugGovernmentInfo;
import app.model.Drug;
import app.model.DrugPackagingUnit;

import app.db.FieldKey;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.core.ApplicatorFilter;
import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.ui4.ClientUtils;
import app.ui4.PenReminderKind;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * A finder whose kind decides which model class newModel creates. Each query method returns a new
 * EntityQuery whose kind has to match the table it sets, such as 28 with observations.
 */
public final class EntityQuery extends ModelFinder {
   public int kind;

   public EntityQuery(FieldRules rules, int kind) {
      super(rules);
      this.kind = kind;
   }

   /**
    * Moves the rows that rules selects and that are still unconfirmed to pending, and stamps
    * statusAt. It then repeats for actions whose relations point at the rows just moved and that
    * have no unconfirmed dependency left. The return value counts only this level, not the
    * recursive calls.
    */
   public static int markPending(FieldRules rules) {
      ContentValues values = new ContentValues();
      values.put("status", "pending");
      JsonHelpers.putDateValue(values, "statusAt", JsonHelpers.clock.now());
      QueryBuilder query = new QueryBuilder(rules, 1);
      SqlFilter[] filters = {e0_2.i("apiActions", "status", "unconfirmed")};
      ArrayList whereArgs = (ArrayList) query.whereArgs;
      QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
      // Ids are read before the update because the update rewrites status, the column the filter
      // above tests. Read afterwards, the same rows would no longer match.
      Long[] ids = query.pluckLongsOf("apiActions", "_id");
      int updated = query.updateRows(values);
      // Recursion stops once a round updates no row.
      if (updated > 0) {
         EntityQuery apiActions = DatabaseTables.API_ACTIONS;
         // The dependency subquery covers unconfirmed actions, aliased as dependencies, that are
         // reached through a relation row's dependentActionId.
         FieldRules dependencies = apiActions.unconfirmed().selectFrom("apiActions AS dependencies")
               .joinTable("apiActionRelations", "dependentActionId", "dependencies", "_id");
         SqlFilter[] dependencyFilters = {e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id")};
         QueryBuilder dependencyQuery = (QueryBuilder) dependencies;
         ArrayList dependencyArgs = (ArrayList) dependencyQuery.whereArgs;
         QueryBuilder.appendFilters((StringBuilder) dependencyQuery.whereClause, dependencyArgs, dependencyFilters, true);
         SqlFilter actionFilter = e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id");
         SqlFilter dependentFilter = new SqlFilter("apiActionRelations", "dependentActionId");
         // Only relations naming one of the just-updated ids as dependentActionId lead to
         // candidates for the next round.
         dependentFilter.inArray(ids);
         FieldRules dependents = apiActions.joinOn("apiActionRelations", actionFilter, dependentFilter);
         // A candidate for which the dependency subquery finds any row is left as it is.
         SqlFilter[] dependentFilters = {SqlFilter.notExists(dependencyQuery)};
         QueryBuilder dependentQuery = (QueryBuilder) dependents;
         ArrayList dependentArgs = (ArrayList) dependentQuery.whereArgs;
         QueryBuilder.appendFilters((StringBuilder) dependentQuery.whereClause, dependentArgs, dependentFilters, true);
         // actions depending on the ones just released may now be released too
         markPending(dependentQuery);
      }
      return updated;
   }

   /**
    * Left-joins the finder's table to its relation rows, matched on the model's entity name and its
    * _id, and then on to apiActions, so rows without an action stay with null apiActions columns.
    * The model from newModel is used only for its entity name and table name.
    */
   public static FieldRules filterByAssociation(ModelFinder finder) {
      Model model = finder.newModel();
      SqlFilter typeFilter = new SqlFilter("apiActionRelations", "associationType");
      typeFilter.equalToValue(model.getEntityName());
      SqlFilter idFilter = new SqlFilter("apiActionRelations", "associationId");
      idFilter.equalToColumn(model.getTableName(), "_id");
      return ((QueryBuilder) finder.addLeftJoinWhere("apiActionRelations", typeFilter, idFilter))
            .addLeftJoinEq("apiActions", "_id", "apiActionRelations", "apiActionId");
   }

   /**
    * createdAt breaks ties between inseminations on the same date.
    */
   public EntityQuery orderedByInseminationDate() {
      return new EntityQuery(ModelFinder.ensureTable(orderBy("inseminations", "inseminatedOn", 2, false).orderBy("inseminations", "createdAt", 2, false),
            "inseminations"), 26);
   }

   public EntityQuery unarchivedBreeds() {
      SqlFilter archived = new SqlFilter("breeds", "archived");
      archived.equalToValue(Boolean.FALSE);
      QueryBuilder query = having(new SqlFilter[]{archived});
      query.from("breeds");
      return new EntityQuery(query, 7);
   }

   /** The rows (api actions, observations) of the given type. */
   public EntityQuery ofType(String type) {
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.h("type", type)}), getKey()), this.kind);
   }

   /** The observations still in use (notArchivedObservations). */
   public EntityQuery enabled() {
      return notArchivedObservations();
   }

   public EntityQuery notArchivedObservations() {
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.z("observations", "archivedAt")}), "observations"), 28);
   }

   public EntityQuery unconfirmed() {
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.h("status", "unconfirmed")}), "apiActions"), 3);
   }

   public EntityQuery validTokens() {
      SqlFilter valid = new SqlFilter("apiTokens", "valid");
      valid.equalToValue(Boolean.TRUE);
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{valid}), "apiTokens"), 5);
   }

   public EntityQuery withErrors() {
      SqlFilter message = new SqlFilter("apiActions", "lastErrorMessage");
      message.negated = true;
      message.isNull();
      SqlFilter status = new SqlFilter("apiActions", "lastErrorStatus");
      status.negated = true;
      status.isNull();
      // An action counts as failed when either error column is set, hence whereAny.
      return new EntityQuery(ModelFinder.ensureTable(orConditions(new SqlFilter[]{message, status}), "apiActions"), 3);
   }

   public EntityQuery breedingConfigurationsOfType(String type) {
      QueryBuilder query = having(new SqlFilter[]{e0_2.i("breedingRegistrationConfigurations", "type", type)});
      query.from("breedingRegistrationConfigurations");
      return new EntityQuery(query, 8);
   }

   public EntityQuery observationsOfType(String type) {
      // short_list and all mean no type restriction, so this query is returned unchanged.
      if (!type.equals("short_list") && !type.equals("all")) {
         return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.i("observations", "type", type)}), "observations"), 28);
      }
      return this;
   }

   /** The ejaculate stock of one customer location (customerLocationEjaculates rows). */
   public EntityQuery ejaculatesByLocation(Long customerLocationId) {
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.g(customerLocationId, "customerLocationEjaculates", "customerLocationId")}), "customerLocationEjaculates"), 10);
   }

   public EntityQuery eulasExcluding(HashSet syncIds) {
      // An empty set has nothing to exclude, so the query is returned as is.
      if (syncIds.isEmpty()) {
         return this;
      }
      SqlFilter syncIdFilter = new SqlFilter("eulas", "syncId");
      syncIdFilter.negated = true;
      syncIdFilter.inValues(syncIds);
      SqlFilter createdFilter = new SqlFilter("eulas", "createdAt");
      createdFilter.lessThanTimestamp(JsonHelpers.addToDate(JsonHelpers.currentDate(), 5, -14));
      // This is an OR: a eula outside the set always matches, and one inside it still matches when
      // it was created before the cutoff (its 14 days of postponement are over).
      return new EntityQuery(ModelFinder.ensureTable(orConditions(new SqlFilter[]{syncIdFilter, createdFilter}), "eulas"), 20);
   }

   @Override
   public final Model newModel() {
      // Kinds 0 to 28 map one to one. Kind 29 and any other value fall to ObservationProcess.
      switch (kind) {
         case 0:
            return new ObservationTranslation();
         case 1:
            return new AiBoar();
         case 2:
            return new Anomaly();
         case 3:
            return new ApiAction();
         case 4:
            return new ApiActionRelation();
         case 5:
            return new ApiToken();
         case 6:
            return new Barn();
         case 7:
            return new Breed();
         case 8:
            return new SyncTable(1);
         case 9:
            return new CullReason();
         case 10:
            return new CustomerLocationEjaculate();
         case 11:
            return new CustomerLocation();
         case 12:
            return new DeathCause();
         case 13:
            return new Disease();
         case 14:
            return new DrugAdministration();
         case 15:
            return new DrugGovernmentInfo();
         case 16:
            return new Drug();
         case 17:
            return new DrugPackagingUnit();
         case 18:
            return new EntityKind(0);
         case 19:
            return new EnumValueTranslation();
         case 20:
            return new Eula();
         case 21:
            return new Event();
         case 22:
            return new FatThickness();
         case 23:
            return new FeedRecord();
         case 24:
            return new FeedTranslationRecord();
         case 25:
            return new GeneticBreedingConfigurationRecord();
         case 26:
            return new Insemination();
         case 27:
            return new Note();
         case 28:
            return new Observation();
         default:
            return new ObservationProcess();
      }
   }

   /** Observations treated as afflictions (afflictionTreatments). */
   public EntityQuery withTreatedAffliction() {
      return afflictionTreatments();
   }

   public EntityQuery afflictionTreatments() {
      QueryBuilder query = withProcessTypes("treatAfflictions");
      SqlFilter affliction = new SqlFilter("observationProcesses", "affliction");
      affliction.equalToValue(Boolean.TRUE);
      return new EntityQuery(ModelFinder.ensureTable(query.having(new SqlFilter[]{affliction}), "observations"), 28);
   }

   /**
    * Cancels the unconfirmed and pending actions this query selects. Here statusAt is written as
    * epoch milliseconds.
    */
   public void cancelOpen() {
      ContentValues values = new ContentValues();
      values.put("status", "canceled");
      values.put("statusAt", Long.valueOf(JsonHelpers.clock.millis()));
      SqlFilter status = new SqlFilter("apiActions", "status");
      status.inArray(new String[]{"unconfirmed", "pending"});
      having(new SqlFilter[]{status}).updateRows(values);
   }

   /** cancelOpen under the name the sync of cancelled API requests uses. */
   public void cancelPending() {
      cancelOpen();
   }

   /**
    * Narrows to actions of the given type that are linked to one of the ids of associationType.
    * They are then handed to markPending, which also releases their dependents.
    */
   public int markPendingFor(String type, String associationType, long... associationIds) {
      QueryBuilder relations = new QueryBuilder(new String[]{"1"});
      relations.from("apiActionRelations");
      SqlFilter actionFilter = new SqlFilter("apiActionRelations", "apiActionId");
      actionFilter.equalToColumn("apiActions", "_id");
      SqlFilter typeFilter = new SqlFilter("apiActionRelations", "associationType");
      typeFilter.equalToValue(associationType);
      SqlFilter idFilter = new SqlFilter("apiActionRelations", "associationId");
      idFilter.inArray(associationIds);
      SqlFilter[] filters = {actionFilter, typeFilter, idFilter};
      ArrayList whereArgs = (ArrayList) relations.whereArgs;
      QueryBuilder.appendFilters((StringBuilder) relations.whereClause, whereArgs, filters, true);
      return markPending(filteredBy("EXISTS(" + relations.toSql(false) + ")", relations.getArguments())
            .whereAll(new SqlFilter[]{e0_2.i("apiActions", "type", type)}));
   }

   /**
    * Only unconfirmed actions linked to this model are deleted; actions in any other status stay.
    */
   public int deleteUnconfirmedFor(Model model) {
      QueryBuilder relations = new QueryBuilder(new String[]{"1"});
      relations.from("apiActionRelations");
      relations.addWhere("apiActionId=apiActions._id AND associationType=? AND associationId=?", model.getEntityType(), model.getId());
      return filteredBy("EXISTS(" + relations.toSql(false) + ")", relations.getArguments()).deleteWhere("status=?", "unconfirmed");
   }

   /**
    * Drops observations that have any process row flagged mummified or stillborn.
    */
   public EntityQuery excludingStillbornAndMummified() {
      // The select list is just 1 because the subquery is only tested with NOT EXISTS.
      QueryBuilder excluded = new QueryBuilder(new String[]{"1"});
      excluded.from("observationProcesses stillbornAndMummifiedExclusionFilter");
      SqlFilter mummified = new SqlFilter("stillbornAndMummifiedExclusionFilter", "mummified");
      Boolean isTrue = Boolean.TRUE;
      mummified.equalToValue(isTrue);
      SqlFilter stillborn = new SqlFilter("stillbornAndMummifiedExclusionFilter", "stillborn");
      stillborn.equalToValue(isTrue);
      SqlFilter[] filters = {mummified, stillborn};
      ArrayList whereArgs = (ArrayList) excluded.whereArgs;
      StringBuilder whereClause = (StringBuilder) excluded.whereClause;
      // mummified OR stillborn, then AND-ed with the link to the observation
      QueryBuilder.appendFilters(whereClause, whereArgs, filters, false);
      QueryBuilder.appendFilters(whereClause, whereArgs,
            new SqlFilter[]{e0_2.j("stillbornAndMummifiedExclusionFilter", "observationId", "observations", "_id")},
            true);
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{SqlFilter.notExists(excluded)}), "observations"), 28);
   }

   public EntityQuery femaleBreeds() {
      // Breeds with no sex set count as both female and male.
      SqlFilter female = e0_2.h("sex", "female");
      SqlFilter sexNotSet = new SqlFilter("sex");
      sexNotSet.isNull();
      female.or(sexNotSet);
      QueryBuilder query = having(new SqlFilter[]{female});
      query.from("breeds");
      return new EntityQuery(query, 7);
   }

   public EntityQuery drugsWithGtin(String gtin) {
      // drugPackagingUnits is joined only when it is not joined yet, so chained calls don't add
      // the table twice. A drug with several matching units can appear once per unit.
      FieldRules rules = !hasJoin("drugPackagingUnits") ? innerJoinEq("drugPackagingUnits", "drugId", "drugs", "_id") : this;
      return new EntityQuery(ModelFinder.ensureTable(rules.having(e0_2.i("drugPackagingUnits", "gtin", gtin)), "drugs"), 16);
   }

   /** The AI boar whose barcode, code, breed registry code or name matches (findAiBoar). */
   public AiBoar aiBoarMatching(String code) {
      return findAiBoar(code);
   }

   public AiBoar findAiBoar(String code) {
      // The code is tried as barcode, code, breed registry code and, through a raw comparison,
      // name. When several rows match, the first one found wins.
      ModelFinder finder = new EntityQuery(ModelFinder.ensureTable(orConditions(new SqlFilter[]{e0_2.i("aiBoars", "barcode", code), e0_2.i("aiBoars", "code", code),
            e0_2.i("aiBoars", "breedRegistryCode", code), ApplicatorFilter.sqlRawComparison("aiBoars", "name", code, false, false)}), "aiBoars"), 1);
      return (AiBoar) finder.findFirst(finder);
   }

   public ApiAction findApiActionFor(Model model, String type) {
      QueryBuilder relations = new QueryBuilder(new String[]{"1"});
      relations.from("apiActionRelations");
      relations.addWhere("apiActionId=apiActions._id AND associationType=? AND associationId=?", model.getEntityType(), model.getId());
      QueryBuilder query = filteredBy("EXISTS(" + relations.toSql(false) + ")", relations.getArguments());
      SqlFilter[] filters = {e0_2.i("apiActions", "type", type)};
      ArrayList whereArgs = (ArrayList) query.whereArgs;
      QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
      query.addOrderBy("apiActions", "queuedAt", 2, false);
      return (ApiAction) findFirst(query);
   }

   public EntityQuery breedingConfigurationsForBreed(Long breedId) {
      SqlFilter filter;
      if (breedId == null) {
         filter = e0_2.z("breedingRegistrationConfigurations", "breedId");
      } else {
         filter = new SqlFilter("breedingRegistrationConfigurations", "breedId");
         filter.inArray(new Object[]{breedId, null});
      }
      QueryBuilder query = having(new SqlFilter[]{filter});
      query.from("breedingRegistrationConfigurations");
      return new EntityQuery(query, 8);
   }

   public EntityQuery governmentInfoForDrug(long drugId) {
      SqlFilter filter = new SqlFilter("drugGovernmentInfo", "drugId");
      filter.equalToValue(drugId);
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{filter}), "drugGovernmentInfo"), 15);
   }

   public EntityQuery relationsFor(SyncedEntity entity) {
      SqlFilter typeFilter = new SqlFilter("apiActionRelations", "associationType");
      typeFilter.isEqualTo(entity.getEntityType());
      SqlFilter idFilter = new SqlFilter("apiActionRelations", "associationId");
      idFilter.equalToValue(entity.getId());
      QueryBuilder query = having(new SqlFilter[]{typeFilter, idFilter});
      query.from("apiActionRelations");
      return new EntityQuery(query, 4);
   }

   public EntityQuery eventsFor(SyncedEntity entity) {
      QueryBuilder query = filteredBy("belongsToType=?", new Object[]{entity.getEntityType()});
      // Entities with an id match on belongsToId, and those without one fall back to
      // belongsToSyncId. An entity with neither throws IllegalStateException.
      if (entity.hasId()) {
         query.addWhere("belongsToId=?", entity.getId());
      } else {
         if (entity.getSyncId() == null) {
            throw new IllegalStateException("Entity should either contain an id or syncId: " + entity.toString());
         }
         query.addWhere("belongsToSyncId=?", entity.getSyncId());
      }
      return new EntityQuery(ModelFinder.ensureTable(query, "events"), 21);
   }

   /** notesFor under the name the events screen calls. */
   public EntityQuery notesOf(SyncedEntity entity) {
      return notesFor(entity);
   }

   /** The distinct values of one column (distinctValues). */
   public String[] pluckDistinct(String table, String column) {
      return distinctValues(table, column);
   }

   public EntityQuery notesFor(SyncedEntity entity) {
      SqlFilter typeFilter = new SqlFilter("notes", "notableType");
      typeFilter.isEqualTo(entity.getEntityType());
      QueryBuilder query = having(new SqlFilter[]{typeFilter});
      boolean hasId = entity.hasId();
      StringBuilder whereClause = (StringBuilder) query.whereClause;
      ArrayList whereArgs = (ArrayList) query.whereArgs;
      // Same id-or-syncId rule as eventsFor, applied to notableId and notableSyncId.
      if (hasId) {
         SqlFilter idFilter = new SqlFilter("notes", "notableId");
         idFilter.equalToValue(entity.getId());
         QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{idFilter}, true);
      } else {
         if (entity.getSyncId() == null) {
            throw new IllegalStateException("Entity should either contain an id or syncId: " + entity.toString());
         }
         SqlFilter syncIdFilter = new SqlFilter("notes", "notableSyncId");
         syncIdFilter.equalToValue(entity.getSyncId());
         QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{syncIdFilter}, true);
      }
      return new EntityQuery(ModelFinder.ensureTable(query, "notes"), 27);
   }

   public EntityQuery ejaculatesAt(CustomerLocation location) {
      // A null location returns every ejaculate row from a fresh table query. Filters already on
      // this query are not carried over.
      if (location == null) {
         return new EntityQuery(ClientUtils.tableQuery("customerLocationEjaculates"), 10);
      }
      SqlFilter filter = new SqlFilter("customerLocationEjaculates", "customerLocationId");
      filter.equalToValue(location.getId());
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{filter}), "customerLocationEjaculates"), 10);
   }

   /** The feeds for a pen of the given type (feedsForStage), as the V1 feed registration asks for them. */
   public EntityQuery feedsForCategory(String penType) {
      return feedsForStage(penType);
   }

   public EntityQuery feedsForStage(String stage) {
      switch (stage) {
         case "nursery":
            return feedsForPigCategories("nursery");
         case "farrowing":
            return feedsForPigCategories("suckling", "breeding");
         case "finisher":
            return feedsForPigCategories("rearing");
         case "breeding":
         case "gestation":
            return feedsForPigCategories("breeding");
         // Unknown stages return all feeds from a fresh table query, which drops this query's
         // filters.
         default:
            return new EntityQuery(ClientUtils.tableQuery("feeds"), 23);
      }
   }

   public EntityQuery feedsForPigCategories(String... pigCategories) {
      ArrayList<String> list = new ArrayList<>(pigCategories.length);
      for (String category : pigCategories) {
         // A null category throws NullPointerException before any SQL is built.
         Objects.requireNonNull(category);
         list.add(category);
      }
      Collection<String> categories = Collections.unmodifiableList(list);
      int size = categories.size();
      boolean first = true;
      String condition;
      if (size == 1) {
         // Categories are written into the SQL instead of being bound, so each one is escaped. One
         // category gives "='x'" and several give " IN ('x','y')".
         condition = "=" + DatabaseUtils.sqlEscapeString(categories.iterator().next());
      } else {
         StringBuilder builder = new StringBuilder(" IN (");
         for (String category : categories) {
            if (first) {
               first = false;
            } else {
               builder.append(",");
            }
            builder.append(DatabaseUtils.sqlEscapeString(category));
         }
         builder.append(")");
         condition = builder.toString();
      }
      // SUM over a comparison counts, per feed, the category rows that match. For suckling and
      // breeding, a feed tagged breeding and rearing sums to 1, and a feed tagged only nursery
      // sums to 0.
      QueryBuilder categoryQuery = new QueryBuilder(new String[]{"feedId", "SUM(pigCategory" + condition + ") AS sum"});
      categoryQuery.from("feedPigCategories");
      categoryQuery.groupBy(null, "feedId");
      FieldRules rules = leftJoinSubquery(categoryQuery, "pigCategoryFilter", "feedId", "feeds", "_id");
      Object[] noArgs = new Object[0];
      QueryBuilder query = (QueryBuilder) rules;
      // A feed with no category rows gets NULL from the left join and is kept as fitting every
      // category. A feed whose rows match none sums to 0 and is dropped.
      query.addWhere("pigCategoryFilter.sum IS NULL OR pigCategoryFilter.sum<>0", noArgs);
      return new EntityQuery(ModelFinder.ensureTable(query, "feeds"), 23);
   }

   /** observationsForPigs under the name the observation type dialog calls. */
   public EntityQuery observationsForPigModel(PigQuery2 pigModel) {
      return observationsForPigs(pigModel);
   }

   public EntityQuery observationsForPigs(PigQuery2 pigModel) {
      String[] types = PenReminderKind.pigTypes(pigModel);
      // With no pig types there is nothing to filter on, and this query comes back unchanged.
      if (types.length == 0) {
         return this;
      }
      String[] typesCopy = Arrays.copyOf(types, types.length);
      ArrayList<SqlFilter> list = new ArrayList<>(typesCopy.length);
      for (String type : typesCopy) {
         SqlFilter filter;
         // Pig types map onto differently named process flags: farrowing to suckling, finisher to
         // rearing, and birth to farrowing. Unrecognised types add no filter.
         switch (type) {
            case "nursery":
               filter = new SqlFilter("observationProcesses", "nursery");
               filter.equalToValue(Boolean.TRUE);
               break;
            case "farrowing":
               filter = new SqlFilter("observationProcesses", "suckling");
               filter.equalToValue(Boolean.TRUE);
               break;
            case "finisher":
               filter = new SqlFilter("observationProcesses", "rearing");
               filter.equalToValue(Boolean.TRUE);
               break;
            case "breeding":
               filter = new SqlFilter("observationProcesses", "breeding");
               filter.equalToValue(Boolean.TRUE);
               break;
            case "birth":
               filter = new SqlFilter("observationProcesses", "farrowing");
               filter.equalToValue(Boolean.TRUE);
               break;
            default:
               filter = null;
               break;
         }
         if (filter != null) {
            list.add(filter);
         }
      }
      SqlFilter[] filters = list.toArray(new SqlFilter[0]);
      // The types are joined with OR, so an observation that fits any of the pigs' stages matches.
      EntityQuery observations = new EntityQuery(ModelFinder.ensureTable(orConditions(Arrays.copyOf(filters, filters.length)), "observations"),
            28);
      String[] sexes = pigModel.finder().distinctValues("pigs", "sex");
      // A sex condition is added only when all pigs share exactly one non-null sex. Mixed or
      // missing sexes leave processes of every sex in.
      if (sexes.length == 1) {
         String sex = sexes[0];
         if (sex != null) {
            return new EntityQuery(ModelFinder.ensureTable(observations.orConditions(new SqlFilter[]{e0_2.z("observationProcesses", "sex"),
                  e0_2.i("observationProcesses", "sex", sex)}), "observations"), 28);
         }
      }
      return observations;
   }

   public EntityQuery withProcessTypes(String... observationProcessType) {
      SqlFilter observationLink = e0_2.j("observationProcesses", "observationId", "observations", "_id");
      SqlFilter typeFilter = new SqlFilter("observationProcesses", "type");
      typeFilter.inArray(Arrays.copyOf(observationProcessType, observationProcessType.length));
      // The join yields one row per matching process, so an observation with several processes of
      // the listed types can repeat.
      return new EntityQuery(ModelFinder.ensureTable(joinOn("observationProcesses", observationLink, typeFilter), "observations"), 28);
   }

   public EntityQuery apiActionsFor(Model model) {
      QueryBuilder relations = new QueryBuilder(new String[]{"1"});
      relations.from("apiActionRelations");
      relations.addWhere("apiActionId=apiActions._id AND associationType=? AND associationId=?", model.getEntityType(), model.getId());
      return new EntityQuery(ModelFinder.ensureTable(filteredBy("EXISTS(" + relations.toSql(false) + ")", relations.getArguments()), "apiActions"), 3);
   }

   public EntityQuery breedingConfigurationsForSex(String sex) {
      SqlFilter filter;
      if (sex == null) {
         filter = e0_2.z("breedingRegistrationConfigurations", "sex");
      } else {
         filter = new SqlFilter("breedingRegistrationConfigurations", "sex");
         filter.inArray(new String[]{sex, null});
      }
      QueryBuilder query = having(new SqlFilter[]{filter});
      query.from("breedingRegistrationConfigurations");
      return new EntityQuery(query, 8);
   }

   public EntityQuery apiActionsOfType(String type) {
      return new EntityQuery(ModelFinder.ensureTable(filteredBy("apiActions.type=?", new Object[]{type}), "apiActions"), 3);
   }

   /**
    * The observations joined with their processes, one row per process: the base that forProcesses and
    * applicableTo narrow and that the observation search reads observationProcesses columns from.
    */
   public EntityQuery processes() {
      SqlFilter observationLink = e0_2.j("observationProcesses", "observationId", "observations", "_id");
      return new EntityQuery(ModelFinder.ensureTable(joinOn("observationProcesses", observationLink), "observations"), 28);
   }

   public EntityQuery processesOfType(String type) {
      return new EntityQuery(having(new SqlFilter[]{e0_2.i("observationProcesses", "type", type)}));
   }

   /** The observations with a process of the given type (forProcesses), as the pig observations screen checks for. */
   public EntityQuery withKey(String processType) {
      return forProcesses(processType);
   }

   public EntityQuery orderedByImportance() {
      return new EntityQuery(ModelFinder.ensureTable(orderBy("notes", "important", 2, false), "notes"), 27);
   }

   public EntityQuery withDescriptionTranslation() {
      String[] columns = new String[2];
      columns[0] = "feeds.*";
      FieldRules translation = QueryHelpers.translationQuery("feedTranslations", "description");
      SqlFilter[] filters = {e0_2.j("feedTranslations", "feedId", "feeds", "_id")};
      QueryBuilder translationQuery = (QueryBuilder) translation;
      ArrayList whereArgs = (ArrayList) translationQuery.whereArgs;
      QueryBuilder.appendFilters((StringBuilder) translationQuery.whereClause, whereArgs, filters, true);
      // LIMIT 1 keeps the correlated subquery to one value per feed. A feed with no translation
      // still appears, with NULL in this column.
      columns[1] = "(" + translationQuery.toSql(false) + " LIMIT 1) AS feed_description_translation";
      return new EntityQuery(ModelFinder.ensureTable(select(null, false, columns), "feeds"), 23);
   }

   public EntityQuery withNameTranslation() {
      String[] columns = new String[2];
      columns[0] = "feeds.*";
      FieldRules translation = QueryHelpers.translationQuery("feedTranslations", "name");
      SqlFilter[] filters = {e0_2.j("feedTranslations", "feedId", "feeds", "_id")};
      QueryBuilder translationQuery = (QueryBuilder) translation;
      ArrayList whereArgs = (ArrayList) translationQuery.whereArgs;
      QueryBuilder.appendFilters((StringBuilder) translationQuery.whereClause, whereArgs, filters, true);
      // Same approach as the description column, applied to the name.
      columns[1] = "(" + translationQuery.toSql(false) + " LIMIT 1) AS feed_name_translation";
      return new EntityQuery(ModelFinder.ensureTable(select(null, false, columns), "feeds"), 23);
   }

   public EntityQuery apiActionsForPigs(PigQuery2 pigModel) {
      new Pig();
      Pattern pattern = StringUtils.pattern;
      String alias = new StringBuilder().append("").append("Pig").toString() + "_apiActionRelations";
      boolean aliasEmpty = StringUtils.isEmpty(alias);
      String tableName = "apiActionRelations";
      String relationTable;
      if (aliasEmpty) {
         relationTable = "apiActionRelations";
      } else {
         relationTable = alias;
      }
      // Relations are joined under the alias Pig_apiActionRelations and limited to associationType
      // "Pig", so the pigs join below can refer to them by that alias.
      QueryBuilder apiActions = new EntityQuery(ModelFinder.ensureTable(joinOn(!StringUtils.isEmpty(alias) ? ViewUtils.concat("apiActionRelations ", alias) : tableName,
            e0_2.j(relationTable, "apiActionId", "apiActions", "_id"), e0_2.i(relationTable, "associationType", "Pig"),
            e0_2.z(relationTable, "type")), "apiActions"), 3);
      // With no search text, field keys or columns on the pig query, pigs is joined as a plain
      // table. Otherwise the pig query itself is joined, so its filters also limit which actions
      // come back.
      FieldRules rules = StringUtils.isBlank(pigModel.getDomain()) && JsonHelpers.isEmpty(pigModel.getFields()) && JsonHelpers.isEmpty(pigModel.getRequirements())
            ? apiActions.joinOn("pigs", e0_2.j("pigs", "_id", alias, "associationId")) : apiActions.joinQuery(pigModel, "pigs", "_id", alias, "associationId");
      return new EntityQuery(ModelFinder.ensureTable(rules, "apiActions"), 3);
   }

   /** The api actions related to the given pigs (see apiActionsForPigs). */
   public EntityQuery withPigs(PigQuery2 pigModel) {
      return apiActionsForPigs(pigModel);
   }

   /** The observations with their translated names joined (filteredObservations). */
   public EntityQuery observationsOfQuery() {
      return filteredObservations();
   }

   public EntityQuery filteredObservations() {
      return new EntityQuery(ModelFinder.ensureTable(QueryHelpers.joinObservationTranslations(this), "observations"), 28);
   }

   public EntityQuery lastInseminations() {
      // Keeps one row per sow. The key joins inseminatedOn, createdAt and the id padded to 20
      // digits, and MAX picks the largest. Padding makes ids compare as numbers inside the text:
      // id 42 becomes '00000000000000000042' and sorts below id 100, where plain '42' would sort
      // above '100'.
      QueryBuilder latest = DatabaseTables.INSEMINATIONS.groupedBy(null, "sowId")
            .select(null, false, "sowId",
            "MAX(cast(inseminations.inseminatedOn as text) || cast(inseminations.createdAt as text) || SUBSTR('00000000000000000000' || cast(inseminations._id as text), -20, 20)) AS maxInseminatedOnAndCreatedAt");
      SqlFilter sowFilter = e0_2.j("lastInseminations", "sowId", "inseminations", "sowId");
      SqlFilter maxFilter = new SqlFilter("lastInseminations", "maxInseminatedOnAndCreatedAt");
      // Must stay identical to the expression inside MAX above, or an insemination row may never
      // equal its sow's maximum and the join finds nothing. Because _id is part of the key, two
      // inseminations with the same date and creation time still give a single winner.
      maxFilter.equalTo("cast(inseminations.inseminatedOn as text) || cast(inseminations.createdAt as text) || SUBSTR('00000000000000000000' || cast(inseminations._id as text), -20, 20)");
      return new EntityQuery(ModelFinder.ensureTable(joinSubquery(latest, "lastInseminations", sowFilter, maxFilter), "inseminations"), 26);
   }

   public EntityQuery maleBreeds() {
      SqlFilter male = e0_2.h("sex", "male");
      SqlFilter sexNotSet = new SqlFilter("sex");
      sexNotSet.isNull();
      male.or(sexNotSet);
      QueryBuilder query = having(new SqlFilter[]{male});
      query.from("breeds");
      return new EntityQuery(query, 7);
   }

   public EntityQuery orderedByOccurrence() {
      // Times are treated as milliseconds and divided by 1000.0 for 'unixepoch', so 86400000
      // becomes 86400 seconds. Events with no occurredOn, or occurring on their registration day,
      // sort by full registration time; the others sort by occurrence date alone. A date-only key
      // is a prefix of any datetime key of the same day, so it sorts before them.
      return new EntityQuery(ModelFinder.ensureTable(orderBy(null,
            "CASE WHEN events.occurredOn IS NULL OR date(events.occurredOn/1000.0, 'unixepoch')=date(events.registeredAt/1000.0, 'unixepoch') THEN datetime(events.registeredAt/1000.0, 'unixepoch') ELSE date(events.occurredOn/1000.0, 'unixepoch') END",
            2, false), "events"), 21);
   }

   public EntityQuery orderedByCreation() {
      return new EntityQuery(ModelFinder.ensureTable(orderBy("notes", "createdAt", 2, false), "notes"), 27);
   }

   /** Notes in creation order (see orderedByCreation). */
   public EntityQuery orderByCreatedAt() {
      return orderedByCreation();
   }

   /**
    * The notes not deleted: a note deleted on the server has its local row removed by the note
    * sync (EventSyncLoader), so every stored row qualifies and the query is returned as is.
    */
   public EntityQuery whereNotDeleted() {
      return this;
   }

   /** The date value of an aggregate over a date column, e.g. "MIN(inseminatedOn)" (see scalarDate). */
   public java.util.Date selectDate(String domain) {
      return scalarDate(domain);
   }

   /** The api actions linked to the model (see apiActionsFor). */
   public EntityQuery relatedTo(Model model) {
      return apiActionsFor(model);
   }

   public EntityQuery forModel(Model model) {
      return apiActionsFor(model);
   }

   /** The observations with a process of one of the types (see withProcessTypes). */
   public EntityQuery forProcesses(String... processTypes) {
      // Where the processes are joined already (processes()), only their type is narrowed, so the table is not
      // joined twice.
      if (hasJoin("observationProcesses")) {
         SqlFilter typeFilter = new SqlFilter("observationProcesses", "type");
         typeFilter.inArray(Arrays.copyOf(processTypes, processTypes.length));
         return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{typeFilter}), "observations"), 28);
      }
      return withProcessTypes(processTypes);
   }

   /** The observations applicable to the pigs' types (see observationsForPigs). */
   public EntityQuery applicableTo(PigQuery2 pigModel) {
      return observationsForPigs(pigModel);
   }

   public EntityQuery orderedByName() {
      return new EntityQuery(ModelFinder.ensureTable(orderBy("barns", "name", 1, true), "barns"), 6);
   }

   public EntityQuery pending() {
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{e0_2.h("status", "pending")}), "apiActions"), 3);
   }

   /** markPendingFor under the name the weaning screen calls. */
   public int linkPendingAction(String type, String associationType, long... associationIds) {
      return markPendingFor(type, associationType, associationIds);
   }

   /**
    * Counts the actions of the given type, still unconfirmed or pending, that are linked to one of
    * the ids of associationType.
    */
   public int countPending(String type, String associationType, long... associationIds) {
      QueryBuilder relations = new QueryBuilder(new String[]{"1"});
      relations.from("apiActionRelations");
      SqlFilter actionFilter = new SqlFilter("apiActionRelations", "apiActionId");
      actionFilter.equalToColumn("apiActions", "_id");
      SqlFilter typeFilter = new SqlFilter("apiActionRelations", "associationType");
      typeFilter.equalToValue(associationType);
      SqlFilter idFilter = new SqlFilter("apiActionRelations", "associationId");
      idFilter.inArray(associationIds);
      QueryBuilder.appendFilters(relations.whereClause, (ArrayList) relations.whereArgs, new SqlFilter[]{actionFilter, typeFilter, idFilter}, true);
      return unconfirmedOrPending().filteredBy("EXISTS(" + relations.toSql(false) + ")", relations.getArguments())
            .whereAll(new SqlFilter[]{e0_2.i("apiActions", "type", type)}).count(null);
   }

   public EntityQuery unconfirmedOrPending() {
      SqlFilter status = new SqlFilter("status");
      status.inArray(new String[]{"unconfirmed", "pending"});
      return new EntityQuery(ModelFinder.ensureTable(having(new SqlFilter[]{status}), "apiActions"), 3);
   }

   /**
    * The actions still to be sent (unconfirmedOrPending), as the pig group asks whether queued actions may still carry
    * its recent memberships.
    */
   public EntityQuery current() {
      return unconfirmedOrPending();
   }

   /** Whether the query finds a row (exists), under the name the pig group asks it of current(). */
   public boolean isSyncEnabled() {
      return exists();
   }

   /** A copy of this query of the same kind, to build on. */
   @Override
   public EntityQuery query() {
      return new EntityQuery(this, kind);
   }

   public EntityQuery pendingActions() {
      return pending();
   }

   /** A copy of this query of the same kind, to build on without changing the shared query. */
   public EntityQuery all() {
      return query();
   }

   /** The actions of one endpoint path, such as "leeo/v2/createBarnLayout" (stored as their type). */
   public EntityQuery whereUrl(String path) {
      return apiActionsOfType(path);
   }

   /** The actions whose last upload failed (see withErrors). */
   public EntityQuery failed() {
      return withErrors();
   }

   /** The last queued action of this type for the model. */
   public ApiAction lastActionFor(Model model, String type) {
      return findApiActionFor(model, type);
   }

   public EntityQuery filterPending() {
      return pending();
   }

   /** Actions neither sent nor canceled yet: still unconfirmed or pending. */
   public EntityQuery whereNotSent() {
      return unconfirmedOrPending();
   }

   public EntityQuery withLastError() {
      return withErrors();
   }

   /** The actions of one endpoint path (stored as their type), as whereUrl. */
   public EntityQuery forPath(String path) {
      return apiActionsOfType(path);
   }

   /** The actions of one endpoint path (stored as their type), as whereUrl. */
   public EntityQuery whereAction(String path) {
      return apiActionsOfType(path);
   }

   /** The actions of one endpoint path (stored as their type), as whereUrl. */
   public EntityQuery whereEndpoint(String path) {
      return apiActionsOfType(path);
   }

   /**
    * These api actions joined through apiActionRelations to the rows of the entities' table they
    * concern (associationType is the entities' model name, e.g. the weaned pigs of wean actions).
    */
   public QueryBuilder join(ModelFinder entities) {
      Model entity = entities.newModel();
      SqlFilter[] filters = {androidx.lifecycle.e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"),
            androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", entity.getEntityName())};
      return (QueryBuilder) ((QueryBuilder) joinWhere("apiActionRelations", filters)).innerJoinEq(entity.getTableName(), "_id", "apiActionRelations", "associationId");
   }

   /** findApiActionFor under the names the weaning, birth, weight and pig edit screens call. */
   public ApiAction findForPig(Model model, String type) {
      return findApiActionFor(model, type);
   }

   public ApiAction findForModel(Model model, String type) {
      return findApiActionFor(model, type);
   }

   public ApiAction findLatest(Model model, String type) {
      return findApiActionFor(model, type);
   }

   public ApiAction findFor(Model model, String type) {
      return findApiActionFor(model, type);
   }

   public ApiAction queueForEntity(Model model, String type) {
      return findApiActionFor(model, type);
   }

   /** The number of api actions associated with the model. */
   public int countActionsFor(Model model) {
      return apiActionsFor(model).count(null);
   }

   /** The last queued action of this type for the model. */
   public ApiAction findLast(Model model, String type) {
      return findApiActionFor(model, type);
   }

   /** The last queued action of this type for the model. */
   public ApiAction findAction(Model model, String type) {
      return findApiActionFor(model, type);
   }

   public EntityQuery withType(String type) {
      return apiActionsOfType(type);
   }

   public EntityQuery actionsOfType(String type) {
      return apiActionsOfType(type);
   }

   public EntityQuery actionsForAssociation(Model model) {
      return apiActionsFor(model);
   }

   public ApiAction actionsOfTypeForAssociation(Model model, String type) {
      return findApiActionFor(model, type);
   }

   /** The notes (kind 27), events (kind 21) or api actions of the entity. */
   public EntityQuery forEntity(Model entity) {
      switch (kind) {
         case 27:
            return notesFor((SyncedEntity) entity);
         case 21:
            return eventsFor((SyncedEntity) entity);
         default:
            return apiActionsFor(entity);
      }
   }

   public EntityQuery(QueryBuilder query) {
      // kind is set to 29 after the super call, so rows come back as ObservationProcess.
      super(ModelFinder.ensureTable(query, "observationProcesses"), 0);
      kind = 29;
   }

   public EntityQuery(int kind) {
      // Kind 29 starts from observationProcesses; every other kind starts from defaultTable.
      super(kind == 29
            ? ModelFinder.ensureTable(e0_2.l("observationProcesses"), "observationProcesses")
            : e0_2.l(defaultTable(kind)), 0);
      this.kind = kind;
   }

   // Table the plain query of a kind starts from
   private static String defaultTable(int kind) {
      // Only kinds 4, 13, 15 and 28 have their own table here; all others start from anomalies.
      switch (kind) {
         case 4:
            return "apiActionRelations";
         case 13:
            return "diseases";
         case 15:
            return "drugGovernmentInfo";
         case 28:
            return "observations";
         default:
            return "anomalies";
      }
   }

   /** Names the sync actions use: relationsFor, apiActionsFor and validTokens. */
   public EntityQuery apiActionsByAssociation(SyncedEntity entity) {
      return relationsFor(entity);
   }

   public EntityQuery forPig(Pig pig) {
      return relationsFor(pig);
   }

   public EntityQuery forAssociation(Model model) {
      return apiActionsFor(model);
   }

   public EntityQuery validApiTokens() {
      return validTokens();
   }

   /** A new finder over a copy of this query, so the shared finder is left as it is. */
   public EntityQuery newQuery() {
      return new EntityQuery(copy(), kind);
   }

   /** The rows matching the SQL condition, its ? bound to args (see where). */
   public QueryBuilder filteredBy(String condition, Object[] args) {
      return where(condition, args);
   }

   /**
    * The observations of the type (the pig passport asks whether any "defect" observation is known; the observations
    * table has no column of that name).
    */
   public QueryBuilder whereNotNull(String type) {
      return having(new SqlFilter[]{e0_2.h("type", type)});
   }

   public QueryBuilder whereSql(String condition, Object[] args) {
      return where(condition, args);
   }

   /** Inner join of table on the filters (see innerJoinWhere). */
   public QueryBuilder joinOn(String table, SqlFilter... filters) {
      return (QueryBuilder) innerJoinWhere(table, filters);
   }

   /** Inner join of table on table.field = otherTable.otherField (see innerJoinEq). */
   public QueryBuilder joinEq(String table, String field, String otherTable, String otherField) {
      return (QueryBuilder) innerJoinEq(table, field, otherTable, otherField);
   }

   /** Inner join of a subquery under alias on the filters (see innerJoinSubqueryWhere). */
   public QueryBuilder joinSubquery(FieldRules subquery, String alias, SqlFilter... filters) {
      return (QueryBuilder) innerJoinSubqueryWhere(subquery, alias, filters);
   }

   /** Left join of a subquery under alias on alias.field = otherTable.otherField (see addLeftJoinSubqueryEq). */
   public QueryBuilder leftJoinSubquery(FieldRules subquery, String alias, String field, String otherTable, String otherField) {
      return (QueryBuilder) addLeftJoinSubqueryEq(subquery, alias, field, otherTable, otherField);
   }

   /** The same query read from another table expression, e.g. "apiActions AS dependencies" (see from). */
   public QueryBuilder selectFrom(String table) {
      return from(table);
   }

   /** Inseminations, latest first (see orderedByInseminationDate). */
   public EntityQuery orderByLatest() {
      return orderedByInseminationDate();
   }

   /** Inseminations, latest first (see orderedByInseminationDate); notes (kind 27) newest first (orderedByCreation). */
   public EntityQuery latestFirst() {
      return kind == 27 ? orderedByCreation() : orderedByInseminationDate();
   }

   /** The actions still unconfirmed (see unconfirmed). */
   public EntityQuery unconfirmedActions() {
      return unconfirmed();
   }

   /** The drugs sold under the GTIN (see drugsWithGtin). */
   public EntityQuery byGtin(String gtin) {
      return drugsWithGtin(gtin);
   }

   /** The ejaculates held at the location (see ejaculatesAt). */
   public EntityQuery forLocation(CustomerLocation location) {
      return ejaculatesAt(location);
   }

   /** The actions still unconfirmed or pending (see unconfirmedOrPending). */
   public EntityQuery unconfirmedOrPendingActions() {
      return unconfirmedOrPending();
   }

   /** The latest insemination of each sow (see lastInseminations). */
   public EntityQuery latestInseminations() {
      return lastInseminations();
   }

   /** The breeds not archived (see unarchivedBreeds). */
   public EntityQuery notArchivedBreeds() {
      return unarchivedBreeds();
   }

   /** The government information of one drug (see governmentInfoForDrug). */
   public EntityQuery governmentInfoByDrug(long drugId) {
      return governmentInfoForDrug(drugId);
   }

   /** The observation processes of one type (see processesOfType). */
   public EntityQuery withObservationProcessType(String type) {
      return processesOfType(type);
   }

   /** Every row as a new model, in a list that cannot be modified (see PigQueries.queryList). */
   public List toList() {
      return PigQueries.queryList(this, this::newModel);
   }

   /** The number of still unconfirmed actions of this query that are linked to the model. */
   public int countUnconfirmedForAssociation(Model model) {
      return unconfirmed().apiActionsFor(model).count(null);
   }

   /** A copy of the breeds query to narrow by sex with forFemales or forMales. */
   public EntityQuery bySex() {
      return query();
   }

   /** Breeds for females, including those with no sex set (see femaleBreeds). */
   public EntityQuery forFemales() {
      return femaleBreeds();
   }

   /** Breeds for males, including those with no sex set (see maleBreeds). */
   public EntityQuery forMales() {
      return maleBreeds();
   }

   /** The events belonging to the entity (see eventsFor). */
   public EntityQuery queryFor(SyncedEntity entity) {
      return eventsFor(entity);
   }

   /** The events belonging to the pig (see eventsFor). */
   public EntityQuery eventsOf(Pig pig) {
      return eventsFor(pig);
   }

   /** Events by occurrence, newest first (see orderedByOccurrence). */
   public EntityQuery newestFirst() {
      return orderedByOccurrence();
   }

   /** A copy of this query to add conditions to (see copy). */
   public QueryBuilder createQuery() {
      return copy();
   }

   /** The drugs whose packaging barcode (GTIN) matches (see drugsWithGtin). */
   public EntityQuery byBarcode(String barcode) {
      return drugsWithGtin(barcode);
   }

   /** Barns ordered by name (see orderedByName). */
   public EntityQuery orderedBarns() {
      return orderedByName();
   }

   /** Barns ordered by name (see orderedByName). */
   public EntityQuery ordered() {
      return orderedByName();
   }
   /** The feeds (FEEDS) with feed_name_translation, as a FeedQuery for the feed selection's filters. */
   public FeedQuery feedsWithNameTranslation() {
      return new FeedQuery(withNameTranslation(), 0);
   }
}
