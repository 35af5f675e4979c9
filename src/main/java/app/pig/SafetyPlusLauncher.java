/*
 * Works out which animal categories apply to a pig, pen or pig group and starts an external app
 * with intent extras describing them. launchSafetyPlus checks the installed package version,
 * derives categories from pig types and from counts of the query builders below, then launches
 * directly for one category or opens CategoryLauncher for several, after storing the entity in the
 * activity's PigViewModel. Each query helper extends a pig query with left joins and filter
 * conditions and returns the builder, which is then counted. A missing or outdated install ends in
 * showLaunchDialog.
 */
package app.pig;

import app.ui.DialogClickHandler;

import app.model.Pen;
import app.model.Pig;
import app.model.SyncedEntity;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;


import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.ui4.PenReminderKind;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

import androidx.lifecycle.ViewModelProvider;

import app.farm.util.JsonHelpers;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.d_2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import eu.renrinex.android.R;

public final class SafetyPlusLauncher {
    /**
     * Formats the current time as hour and minute digits for the leeoId extra, so 09:30 becomes
     * 0930; Locale.ROOT keeps the digits the same whatever the device locale.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm", Locale.ROOT);
    public final SyncedEntity pig;

    public SafetyPlusLauncher(SyncedEntity syncedEntity) {
        this.pig = syncedEntity;
    }

    /**
     * animalGroupId is always set; a null entity stops there, and any other entity adds leeoId,
     * animalCount and, when an average weight exists, animalWeight.
     */
    public static void addAnimalExtras(Intent intent, EbjCategory category, SyncedEntity syncedEntity) {
        PigQuery2 whereStage;
        intent.putExtra("animalGroupId", category.groupId);
        if (syncedEntity != null) {
            // leeoId joins entity name, sync id and HHmm time with colons: a name of pig and sync
            // id 17 at 14:05 give pig:17:1405.
            StringBuilder sb = new StringBuilder();
            sb.append(syncedEntity.getEntityName());
            sb.append(":");
            sb.append(syncedEntity.getSyncId());
            sb.append(":");
            sb.append(timeFormat.format(JsonHelpers.clock.now()));
            intent.putExtra("leeoId", sb.toString());
            // A single pig is queried by its own _id and skips the category switch, so the count
            // and weight cover just that pig.
            if (syncedEntity instanceof Pig) {
                QueryBuilder queryBuilder = new QueryBuilder();
                SqlFilter sqlFilter = new SqlFilter("pigs", "_id");
                sqlFilter.equalToValue(syncedEntity.getId());
                SqlFilter[] filters = {sqlFilter};
                ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
                QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, filters, true);
                whereStage = new PigQuery2(ModelFinder.ensureTable(queryBuilder, "pigs"), 0);
            } else {
                if (syncedEntity instanceof Pen) {
                    whereStage = ((Pen) syncedEntity).getPigs();
                } else {
                    // Anything that is neither Pig nor Pen is cast to PigGroup, so callers must
                    // pass one of those three types.
                    whereStage = ((app.model.PigGroup) syncedEntity).getPigs();
                }
                // Relies on EbjCategory declaration order: ordinals 0 to 2 narrow the pigs to the
                // farrowing, nursery and finisher stages, and ordinals 3 to 5 use the boar,
                // lactating and remount queries. Reordering the enum changes which filter each
                // category gets.
                int ordinal = category.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        whereStage = null;
                                    } else {
                                        // The join helpers return builders, so each one is wrapped
                                        // back into a PigQuery2 for the count and weight steps
                                        // below.
                                        whereStage = new PigQuery2(ModelFinder.ensureTable(remountQuery(whereStage), "pigs"), 0);
                                    }
                                } else {
                                    whereStage = new PigQuery2(ModelFinder.ensureTable(lactatingSowQuery(whereStage), "pigs"), 0);
                                }
                            } else {
                                whereStage = new PigQuery2(ModelFinder.ensureTable(boarInseminationQuery(whereStage), "pigs"), 0);
                            }
                        } else {
                            whereStage = whereStage.whereStage("finisher");
                        }
                    } else {
                        whereStage = whereStage.whereStage("nursery");
                    }
                } else {
                    whereStage = whereStage.whereStage("farrowing");
                }
            }
            // A null query sends neither count nor weight.
            if (whereStage != null) {
                intent.putExtra("animalCount", whereStage.count(null));
                // Averages weights.weight over the query narrowed by withLatestWeighedOn with a
                // JsonHelpers.pastDate value; when scalarInt gives null, animalWeight is left out.
                Integer numScalarInt = whereStage.withLatestWeighedOn(JsonHelpers.pastDate(30, 6)).scalarInt("AVG(weights.weight)");
                if (numScalarInt != null) {
                    intent.putExtra("animalWeight", numScalarInt);
                }
            }
        }
    }

    /**
     * Left-joins each pig to its latest insemination as sow, to inseminations naming it as boar,
     * and to the unweaned-pig subquery of its pen. The HAVING filters are a negated null check on
     * boarInseminations.boarId, and a negated null check on inseminations._id and-ed with a chain:
     * successful equal to false, or a negated null check on litterBornOn and-ed with a null
     * unweanedPigs.one.
     */
    public static FieldRules boarInseminationQuery(PigQuery2 query) {
        EntityQuery inseminations = DatabaseTables.INSEMINATIONS;
        FieldRules inseminationJoin = query.leftJoinSubqueryEq(inseminations.latestInseminations(), "inseminations", "sowId", "pigs", "_id");
        FieldRules boarJoin = new PigQuery2(ModelFinder.ensureTable(inseminationJoin, "pigs"), 0).addLeftJoinSubqueryEq(inseminations.copy().addTableColumns(null, false, "boarId"), "boarInseminations", "boarId", "pigs", "_id");
        FieldRules unweanedPigs = unweanedPigQuery();
        FieldRules unweanedJoin = ((QueryBuilder) boarJoin).addLeftJoinSubqueryEq(unweanedPigs, "unweanedPigs", "penId", "pigs", "penId");
        SqlFilter sqlFilter = new SqlFilter("boarInseminations", "boarId");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        SqlFilter sqlFilter2 = new SqlFilter("inseminations", "_id");
        sqlFilter2.negated = true;
        sqlFilter2.isNull();
        SqlFilter sqlFilter3 = new SqlFilter("inseminations", "successful");
        sqlFilter3.equalToValue(Boolean.FALSE);
        SqlFilter sqlFilter4 = new SqlFilter("inseminations", "litterBornOn");
        sqlFilter4.negated = true;
        sqlFilter4.isNull();
        SqlFilter sqlFilter5 = new SqlFilter("unweanedPigs.one");
        sqlFilter5.isNull();
        sqlFilter4.and(sqlFilter5);
        sqlFilter3.or(sqlFilter4);
        sqlFilter2.and(sqlFilter3);
        SqlFilter[] filters = {sqlFilter, sqlFilter2};
        QueryBuilder queryBuilder = (QueryBuilder) unweanedJoin;
        queryBuilder.having(filters);
        return queryBuilder;
    }

    /**
     * Joins the latest insemination as sow and the pen's unweaned-pig subquery, then passes two
     * HAVING groups. The first needs a joined insemination, a female pig, a null litterBornOn, and
     * successful true or null; that or is built on its own filter before being and-ed in. The
     * second needs a non-null unweanedPigs.one, a female breeding pig, successful true and a
     * litterBornOn set.
     */
    public static FieldRules lactatingSowQuery(PigQuery2 query) {
        FieldRules inseminationJoin = query.leftJoinSubqueryEq(DatabaseTables.INSEMINATIONS.latestInseminations(), "inseminations", "sowId", "pigs", "_id");
        FieldRules unweanedJoin = new PigQuery2(ModelFinder.ensureTable(inseminationJoin, "pigs"), 0).addLeftJoinSubqueryEq(unweanedPigQuery(), "unweanedPigs", "penId", "pigs", "penId");
        SqlFilter sqlFilter = new SqlFilter("inseminations", "_id");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        SqlFilter sqlFilter2 = new SqlFilter("pigs", "sex");
        sqlFilter2.equalToValue("female");
        sqlFilter.and(sqlFilter2);
        SqlFilter sqlFilter3 = new SqlFilter("inseminations", "litterBornOn");
        sqlFilter3.isNull();
        sqlFilter.and(sqlFilter3);
        SqlFilter sqlFilter4 = new SqlFilter("inseminations", "successful");
        Boolean bool = Boolean.TRUE;
        sqlFilter4.equalToValue(bool);
        SqlFilter sqlFilter5 = new SqlFilter("inseminations", "successful");
        sqlFilter5.isNull();
        sqlFilter4.or(sqlFilter5);
        sqlFilter.and(sqlFilter4);
        SqlFilter sqlFilter6 = new SqlFilter("unweanedPigs", "one");
        sqlFilter6.negated = true;
        sqlFilter6.isNull();
        SqlFilter sqlFilter7 = new SqlFilter("pigs", "sex");
        sqlFilter7.equalToValue("female");
        sqlFilter6.and(sqlFilter7);
        SqlFilter sqlFilter8 = new SqlFilter("pigs", "breedingPig");
        sqlFilter8.equalToValue(bool);
        sqlFilter6.and(sqlFilter8);
        SqlFilter sqlFilter9 = new SqlFilter("inseminations", "successful");
        sqlFilter9.equalToValue(bool);
        sqlFilter6.and(sqlFilter9);
        SqlFilter sqlFilter10 = new SqlFilter("inseminations", "litterBornOn");
        sqlFilter10.negated = true;
        sqlFilter10.isNull();
        sqlFilter6.and(sqlFilter10);
        SqlFilter[] filters = {sqlFilter, sqlFilter6};
        QueryBuilder queryBuilder = (QueryBuilder) unweanedJoin;
        queryBuilder.having(filters);
        return queryBuilder;
    }

    /**
     * Joins the pig's pen and an insemination subquery matched through e0_2.j or-ed with boarId
     * equal to pigs._id. The where filters want breedingPig true or a pen of type breeding or
     * gestation, plus a null inseminations.sowId, which is null when no insemination row joined.
     */
    public static FieldRules remountQuery(PigQuery2 query) {
        FieldRules penJoin = query.addLeftJoinEq("pens", "_id", "pigs", "penId");
        QueryBuilder queryBuilderAddTableColumns = DatabaseTables.INSEMINATIONS.copy().addTableColumns(null, false, "sowId", "boarId");
        SqlFilter sowFilter = e0_2.j("inseminations", "sowId", "pigs", "_id");
        SqlFilter sqlFilter = new SqlFilter("inseminations", "boarId");
        sqlFilter.equalToColumn("pigs", "_id");
        sowFilter.or(sqlFilter);
        SqlFilter[] joinFilters = {sowFilter};
        FieldRules inseminationJoin = ((QueryBuilder) penJoin).leftJoinSubqueryWhere(queryBuilderAddTableColumns, "inseminations", joinFilters);
        SqlFilter sqlFilter2 = new SqlFilter("pigs", "breedingPig");
        sqlFilter2.equalToValue(Boolean.TRUE);
        SqlFilter sqlFilter3 = new SqlFilter("pens", "type");
        sqlFilter3.inArray(new String[]{"breeding", "gestation"});
        sqlFilter2.or(sqlFilter3);
        SqlFilter sqlFilter4 = new SqlFilter("inseminations", "sowId");
        sqlFilter4.isNull();
        SqlFilter[] filters = {sqlFilter2, sqlFilter4, e0_2.z("inseminations", "boarId")};
        QueryBuilder queryBuilder = (QueryBuilder) inseminationJoin;
        ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, filters, true);
        return queryBuilder;
    }

    /**
     * Selects penId and a constant 1 as one for every pig whose isWeaned is false; after a left
     * join on penId, one is null only when the pen holds no unweaned pig.
     */
    public static FieldRules unweanedPigQuery() {
        QueryBuilder queryBuilderAddTableColumns = DatabaseTables.PIGS.copy().addTableColumns(null, false, "penId", "1 as one");
        SqlFilter sqlFilter = new SqlFilter("pigs", "isWeaned");
        sqlFilter.equalToValue(Boolean.FALSE);
        SqlFilter[] filters = {sqlFilter};
        ArrayList whereArgs = (ArrayList) queryBuilderAddTableColumns.whereArgs;
        QueryBuilder.appendFilters(queryBuilderAddTableColumns.whereClause, whereArgs, filters, true);
        return queryBuilderAddTableColumns;
    }

    /**
     * z picks one of two resource ids for each of the first three builder calls: callers pass true
     * when the package is installed but too old or has no launch intent, and false when the
     * package lookup failed.
     */
    public static void showLaunchDialog(FragmentActivity activity, boolean z) {
        d_2 material3AlertDialogBuilder = new d_2(activity, R.color.summary_card);
        material3AlertDialogBuilder.D(z ? R.string.safety_plus_launcher_material3_alert_dialog_builder_title_set_ti : R.string.safety_plus_launcher_material3_alert_dialog_builder_title, material3AlertDialogBuilder.f_3);
        material3AlertDialogBuilder.v(z ? R.string.safety_plus_launcher_material3_alert_dialog_builder_message_set : R.string.safety_plus_launcher_material3_alert_dialog_builder_message);
        material3AlertDialogBuilder.s(-1, z ? R.string.safety_plus_launcher_material3_alert_dialog_builder_button : R.string.connect_reader_begin_scan, 0, null, new DialogClickHandler(15, activity));
        material3AlertDialogBuilder.y(R.string.insemination_4, null, null);
        material3AlertDialogBuilder.G();
    }

    public final void launchSafetyPlus(FragmentActivity activity) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo("ch.qualitas.ebj.safetyplus", 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        // SafetyPlus needs version code 102008 or newer to receive the animal category
        if (packageInfo == null || packageInfo.versionCode < 102008) {
            showLaunchDialog(activity, packageInfo != null);
            return;
        }
        // Categories are appended in a fixed order, the stage categories as pig types come back
        // and then LactatingSows, BoarsOrNonLactatingSows and RemountPigs; that order becomes the
        // dialog's choice order.
        ArrayList<EbjCategory> arrayList = new ArrayList<>();
        SyncedEntity syncedEntity = this.pig;
        boolean z = syncedEntity instanceof Pig;
        EbjCategory[] categories;
        collect: {
            PigQuery2 whereStage;
            String[] pigTypes;
            if (z) {
                QueryBuilder queryBuilder = new QueryBuilder();
                SqlFilter sqlFilter = new SqlFilter("pigs", "_id");
                sqlFilter.equalToValue(syncedEntity.getId());
                SqlFilter[] filters = {sqlFilter};
                ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
                QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, filters, true);
                whereStage = new PigQuery2(ModelFinder.ensureTable(queryBuilder, "pigs"), 0);
                Pig pig = (Pig) syncedEntity;
                Intrinsics.checkNotNullParameter(pig, "pig");
                // The chain is checked in order: a new pig is birth, an unweaned one farrowing, a
                // breeding pig breeding; otherwise a pen of type nursery or farrowing gives
                // nursery, and no pen or any other type gives finisher. A weaned non-breeding pig
                // in a farrowing pen thus counts as nursery.
                pigTypes = new String[]{pig.isNew() ? "birth" : !pig.isWeaned() ? "farrowing" : pig.isBreedingPig() ? "breeding" : (pig.getPenId() == null || !JsonHelpers.containsValue(pig.getPen().getType(), "nursery", "farrowing")) ? "finisher" : "nursery"};
            } else if (syncedEntity instanceof app.model.PigGroup) {
                whereStage = ((app.model.PigGroup) syncedEntity).getPigs();
                // For groups and pens the pig types come from getPigTypes on the same pig query
                // that the counts below reuse.
                pigTypes = PenReminderKind.getPigTypes(whereStage);
            } else if (syncedEntity instanceof Pen) {
                whereStage = ((Pen) syncedEntity).getPigs();
                pigTypes = PenReminderKind.getPigTypes(whereStage);
            } else {
                categories = null;
                break collect;
            }
            boolean z2 = true;
            int breeding = 0;
            // Birth and farrowing both map to SucklingPigs, strings outside the cases are ignored,
            // and breeding only sets a flag that the counts below resolve.
            for (String str : pigTypes) {
                if (str.equals("breeding")) {
                    breeding = 1;
                } else {
                    switch (str) {
                        case "birth":
                        case "farrowing":
                            arrayList.add(EbjCategory.SucklingPigs);
                            break;
                        case "nursery":
                            arrayList.add(EbjCategory.WeanedPigs);
                            break;
                        case "finisher":
                            arrayList.add(EbjCategory.FatteningPigs);
                            break;
                    }
                }
            }
            if (breeding != 0) {
                // The remaining breeding pigs start at 1 for a single pig, which can only reach
                // here when its one type is breeding, and otherwise at the whereBreeding count.
                int iCount = z ? 1 : whereStage.whereBreeding().count(null);
                int iCount2 = ((QueryBuilder) lactatingSowQuery(whereStage)).count(null);
                if (iCount2 > 0) {
                    arrayList.add(EbjCategory.LactatingSows);
                    iCount -= iCount2;
                }
                // Each later query runs only while breeding pigs remain unaccounted for: with 10
                // breeding pigs, 4 lactating and 3 matching the boar query, 3 remain, and
                // RemountPigs is added if the remount query counts any row.
                if (iCount > 0) {
                    int iCount3 = ((QueryBuilder) boarInseminationQuery(whereStage)).count(null);
                    if (iCount3 > 0) {
                        arrayList.add(EbjCategory.BoarsOrNonLactatingSows);
                        iCount -= iCount3;
                    }
                }
                if (iCount <= 0 || ((QueryBuilder) remountQuery(whereStage)).count(null) <= 0) {
                    z2 = false;
                }
                if (z2) {
                    arrayList.add(EbjCategory.RemountPigs);
                }
            }
            categories = arrayList.toArray(new EbjCategory[0]);
        }
        // A single category launches SafetyPlus directly, several let the user pick one
        if (categories.length == 1) {
            Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("ch.qualitas.ebj.safetyplus");
            if (launchIntentForPackage != null) {
                addAnimalExtras(launchIntentForPackage, categories[0], syncedEntity);
                activity.startActivity(launchIntentForPackage);
                return;
            }
            // The version check above already found the package installed, so the dialog is shown
            // with true.
            JsonHelpers.reportException(new IllegalStateException("EBJ launch intent was null!").fillInStackTrace(), true);
            showLaunchDialog(activity, true);
            return;
        }
        // An empty category array reaches neither branch, so nothing is launched or shown.
        if (categories.length > 1) {
            CategoryLauncher categoryLauncher = new CategoryLauncher();
            Bundle bundle = new Bundle();
            bundle.putParcelable("TITLE_ICON", Icons.ebjIcon);
            bundle.putInt("TITLE_TEXT", 2131886844);
            bundle.putInt("DESCRIPTION", 2131886843);
            ArrayList<Integer> arrayList2 = new ArrayList<>(categories.length);
            int length = categories.length;
            int i = 0;
            while (i < length) {
                // The choice ids are the labelRes values that notifyChoice later maps back to
                // categories.
                arrayList2.add(Integer.valueOf(categories[i].labelRes));
                i++;
            }
            bundle.putIntegerArrayList("CHOICE_RES_IDS", arrayList2);
            // Builds a provider over the activity's own store and default factory and uses the key
            // format of ViewModelProvider's default key, so the PigViewModel set here is the
            // instance CategoryLauncher gets through requireActivity.
            Intrinsics.checkNotNullParameter(activity, "owner");
            ViewModelStore store = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras viewModelOwner = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            ViewModelProvider factoryProvider = new ViewModelProvider(store, factory, viewModelOwner);
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(PigViewModel.class);
            String simpleName = viewModelClass.getQualifiedName();
            // getQualifiedName is null for local and anonymous classes, so no default key could be
            // built.
            if (simpleName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigViewModel) factoryProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(simpleName), viewModelClass)).pig = syncedEntity;
            categoryLauncher.setArguments(bundle);
            categoryLauncher.show(activity.getSupportFragmentManager(), null);
        }
    }
}
