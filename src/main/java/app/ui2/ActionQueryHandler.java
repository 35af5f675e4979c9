/*
 * Builds the list queries, row formatters and drill-down arguments for eight kinds of recorded
 * actions, chosen by kind: sows with piglets, drug administrations, inseminations, pig
 * observations, pig sex, pens on the from side, births, and deaths in the default branch. The host
 * fragment's arguments decide which level of a drill-down is shown. useGroupedAdapter reports
 * whether that level lists groups. buildActionQuery extends the base action query with the joins,
 * filters and grouping for the level. When a grouped row is picked, populateExtras writes the key
 * that the next level's query and useGroupedAdapter look for, which chains the levels together. No
 * state is kept beyond kind and host, and the arguments are reread on every call.
 */
package app.ui2;

import eu.renrinex.android.R;

import android.os.BaseBundle;
import android.os.Bundle;

import app.cache.holder.PenTitleFormatter;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.EntityQuery;
import app.pig2.QueryHelpers;

import adapter.CursorRow;
import adapter.QuantityCursorAdapter;
import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.Date;

/**
 * Each of the four overridden methods switches on kind with the same branches, so a new kind has
 * to be added to all of them together; any value other than 0 to 6, negative ones included, falls
 * into the default, death-related branch.
 */
public final class ActionQueryHandler extends CursorListAdapterBase {
    /**
     * Chooses the action type; it is final and set only in the constructor, so one instance serves
     * a single kind for its whole life.
     */
    public final int kind;
    /**
     * The fragment whose arguments are read on every call, so the level built always follows the
     * bundle it holds at that moment.
     */
    public final ActionListFragment host;
    
    /**
     * Passes the fragment and 0 to the base class, and keeps the same fragment as host for
     * argument lookups.
     */
    public ActionQueryHandler(ActionListFragment fragment, int kind) {
        super(fragment, 0);
        this.kind = kind;
        this.host = fragment;
    }
    
    /**
     * Sets the adapter's name formatter, plural resource, hint text or quantity label for this
     * kind and level. Hint text and quantity formatters are assigned as fields, so
     * notifyDataSetChanged follows whenever a cursor is already attached, letting visible rows
     * redraw with the new value; with no cursor yet, nothing is refreshed.
     */
    @Override
    public final void onAdapterCreated(QuantityCursorAdapter adapter) {
        switch(kind) {
            case 0:
                adapter.setNameFormatter(new SowPenCellFormatter(this));
                adapter.setPluralRes(R.plurals.piglets_alive);
                break;
            case 1:
                // With null arguments no hint or formatter is set, and only the plural resource
                // below applies.
                if(host.getArguments() != null) {
                    // Quantity is tested before DRUG_ID because buildActionQuery reads Quantity
                    // only inside its DRUG_ID branch, so the barcode level carries both keys;
                    // testing DRUG_ID first would show the drug hint there.
                    if(host.getArguments().containsKey("Quantity")) {
                        adapter.hintText = host.getText(R.string.ActionListFragment_hintText_forBarcode);
                        if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
                    } else if(host.getArguments().containsKey("nl.leeo.extra.DRUG_ID")) {
                        adapter.hintText = host.getText(R.string.ActionListFragment_hintText_forDrug);
                        if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
                        // Only the level that groups rows by quantity and unit gets the
                        // drug-quantity formatter.
                        adapter.setNameFormatter(new DrugQuantityCellFormatter(this));
                    } else {
                        adapter.hintText = host.getText(R.string.ActionListFragment_hintText_forDrugTypeAndQuantity);
                        if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
                    }
                }
                adapter.setPluralRes(R.plurals.drugs_administered);
                break;
            case 2:
                if(host.getArguments() != null) {
                    // BREED_ID is tested before InseminatedOn for the same reason:
                    // buildActionQuery reads BREED_ID only inside its InseminatedOn branch, so
                    // that level holds both keys.
                    if(host.getArguments().containsKey("nl.leeo.extra.BREED_ID")) {
                        adapter.hintText = host.getText(R.string.ActionListFragment_hintText_forBoar);
                        if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
                    } else if(host.getArguments().containsKey("InseminatedOn")) {
                        // At the breed-or-boar level, rows carry pig columns from the left join
                        // and breeds.name as their name.
                        adapter.setNameFormatter(new PigNameCellFormatter());
                    } else {
                        // Top level, where rows are grouped by insemination date.
                        adapter.setNameFormatter(new InseminationDateCellFormatter(this));
                    }
                }
                adapter.setPluralRes(R.plurals.pigs_inseminated);
                break;
            case 3:
                // Kind 3 sets no plural resource; its label is built from a fixed type string
                // instead.
                adapter.quantityFormatter = new ActionQuantityLabel(this, "leeo/v2/createPigObservation");
                if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
                
                break;
            case 4:
                adapter.setNameFormatter(new SexNameCellFormatter(this));
                adapter.setPluralRes(R.plurals.gender_of_pigs_changed);
                
                break;
            case 5:
                adapter.setNameFormatter(new PenTitleFormatter(this));
                // Type is null when there are no arguments or the key is absent, and that null is
                // passed on to the label.
                String type = host.getArguments() == null ? null : host.getArguments().getString("Type");
                adapter.quantityFormatter = new ActionQuantityLabel(this, type);
                if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
                
                break;
            case 6:
                adapter.setNameFormatter(new SowBirthDateCellFormatter(this));
                adapter.setPluralRes(R.plurals.pigs_born);
                
                break;
            default:
                // Every kind not handled above gets a death quantity label and no plural resource.
                adapter.quantityFormatter = new DeathQuantityLabel(this);
                if(adapter.getCursor() != null) adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Writes into extras the key that the next level filters on, read from the picked row. In
     * kinds 1 and 2 the branch depends on which keys extras already holds, so the same method
     * yields a different key at each level of the chain.
     */
    @Override
    public final void populateExtras(CursorRow row, Bundle extras) {
        switch(kind) {
            case 0:
                // These columns come from the grouped branch of buildActionQuery, which adds
                // sows._id, pens._id and pens.roomId with the true flag; getColumnIndexOrThrow
                // throws if a column is absent from the cursor.
                extras.putLong("nl.leeo.extra.PIG_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("sows__id")));
                extras.putLong("nl.leeo.extra.PEN_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("pens__id")));
                extras.putLong("nl.leeo.extra.ROOM_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("pens_roomId")));
                break;
            case 1:
                // Chain for kind 1: extras without DRUG_ID gets DRUG_ID from drugs__id; with
                // DRUG_ID only, it gets Quantity; with DRUG_ID and Quantity, it gets Barcode from
                // the row name, which the barcode level selects as barcode AS name.
                if(extras.containsKey("Quantity")) {
                    extras.putString("Barcode", row.name);
                } else if(extras.containsKey("nl.leeo.extra.DRUG_ID")) {
                    // Read from the quantity column that the second level groups by;
                    // buildActionQuery later matches it on drugAdministrations.quantity.
                    extras.putDouble("Quantity", row.cursor.getDouble(row.cursor.getColumnIndexOrThrow("quantity")));
                } else {
                    extras.putLong("nl.leeo.extra.DRUG_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("drugs__id")));
                }
                
                break;
            case 2:
                // Chain for kind 2: no InseminatedOn writes the date; InseminatedOn alone writes a
                // boar's PIG_ID or a BREED_ID; InseminatedOn with BREED_ID writes the semen
                // barcode from the row name.
                if(extras.containsKey("nl.leeo.extra.BREED_ID")) {
                    extras.putString("Barcode", row.name);
                } else if(extras.containsKey("InseminatedOn")) {
                    // pigs__id comes from the left join on boarId and can be null, as the check
                    // here shows. A row without a boar passes its breed instead, which leads to
                    // the semen-barcode level rather than the boar leaf.
                    Long pigId = JsonHelpers.getLongFromCursor(row.cursor, row.cursor.getColumnIndexOrThrow("pigs__id"));
                    if(pigId != null) extras.putLong("nl.leeo.extra.PIG_ID", pigId);
                    else extras.putLong("nl.leeo.extra.BREED_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("breeds__id")));
                } else {
                    // Stored as epoch milliseconds after fromUtcMidnight; buildActionQuery turns
                    // the value back into a Date and matches it with equalToDate on
                    // inseminations.inseminatedOn.
                    extras.putLong("InseminatedOn", JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(row.cursor, row.cursor.getColumnIndexOrThrow("inseminatedOn"))).getTime());
                }
                break;
            case 3:
                extras.putLong("nl.leeo.extra.OBSERVATION_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("observations__id")));
                
                break;
            case 4:
                // The sex level selects sex AS name, so the row name is the raw sex value, later
                // matched against pigs.sex.
                extras.putString("Sex", row.name);
                
                break;
            case 5:
                extras.putLong("nl.leeo.extra.PEN_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("pens__id")));
                
                break;
            case 6:
                extras.putLong("nl.leeo.extra.PIG_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("sows__id")));
                // BornOn is written only when the date helper returns non-null. The leaf query
                // adds its bornOn filter only when the key is present, so a null date widens the
                // leaf to every pig with that mother.
                Date date = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(row.cursor, row.cursor.getColumnIndexOrThrow("bornOn")));
                if(date != null) extras.putLong("BornOn", date.getTime());
                break;
            default:
                // In the death query, observations__id is the observation joined through
                // pigs.deathObservationId, and the leaf filters on that same column.
                extras.putLong("nl.leeo.extra.DEATH_OBSERVATION_ID", row.cursor.getLong(row.cursor.getColumnIndexOrThrow("observations__id")));
        }
    }
    
    /**
     * Returns true while the arguments still lack the key or keys of the final level, and false
     * once they are present; null arguments always mean a grouped level.
     */
    @Override
    public final boolean useGroupedAdapter() {
        switch(kind) {
            case 0:
                return host.getArguments() == null || !host.getArguments().containsKey("nl.leeo.extra.PIG_ID");
            case 1:
                // Kind 1 is a leaf only when DRUG_ID, Quantity and Barcode are all present. For
                // example, arguments with DRUG_ID and Quantity but no Barcode return true, which
                // matches the barcode-grouping branch of buildActionQuery.
                return host.getArguments() == null || !host.getArguments().containsKey("nl.leeo.extra.DRUG_ID") || !host.getArguments().containsKey("Quantity") || !host.getArguments().containsKey("Barcode");
            case 2:
                // && binds tighter than ||, so this is false only when InseminatedOn is present
                // together with PIG_ID, or together with both BREED_ID and Barcode. Example:
                // InseminatedOn plus BREED_ID without Barcode gives true, the semen-barcode
                // grouping; InseminatedOn plus PIG_ID gives false, the boar leaf.
                return host.getArguments() == null || !host.getArguments().containsKey("InseminatedOn") || !host.getArguments().containsKey("nl.leeo.extra.PIG_ID") && (!host.getArguments().containsKey("nl.leeo.extra.BREED_ID") || !host.getArguments().containsKey("Barcode"));
            case 3:
                return host.getArguments() == null || !host.getArguments().containsKey("nl.leeo.extra.OBSERVATION_ID");
            case 4:
                return host.getArguments() == null || !host.getArguments().containsKey("Sex");
            case 5:
                return host.getArguments() == null || !host.getArguments().containsKey("nl.leeo.extra.PEN_ID");
            case 6:
                return host.getArguments() == null || !host.getArguments().containsKey("nl.leeo.extra.PIG_ID");
            default:
                return host.getArguments() == null || !host.getArguments().containsKey("nl.leeo.extra.DEATH_OBSERVATION_ID");
        }
    }
    
    /**
     * Extends query with the relation and entity joins for this kind. It then either narrows the
     * query to the picked group, using addActionColumns with false plus WHERE filters, or groups
     * it for a list level, using addActionColumns with true plus key columns and GROUP BY. Filters
     * are appended to the builder's own whereClause and whereArgs, so they add to the conditions
     * already there.
     */
    @Override
    public final FieldRules buildActionQuery(EntityQuery query) {
        switch(kind) {
            case 0: {
                BaseBundle args = host.getArguments();
                // The sow is linked through Pig relations of type sow, joined under the alias
                // sowRelations so that later relation joins can reuse the table.
                FieldRules sowRelations = query.innerJoinEq("apiActionRelations AS sowRelations",
                        e0_2.j("sowRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("sowRelations", "associationType", "Pig"),
                        e0_2.i("sowRelations", "type", "sow"));
                FieldRules sows = ((QueryBuilder) sowRelations).innerJoinWhere("pigs sows", e0_2.j("sows", "_id", "sowRelations", "associationId"));
                // pen relation of type "to" or without type
                SqlFilter penTypeFilter = e0_2.i("penRelations", "type", "to");
                SqlFilter penTypeNullFilter = new SqlFilter("penRelations", "type");
                penTypeNullFilter.isNull();
                penTypeFilter.or(penTypeNullFilter);
                SqlFilter penActionFilter = new SqlFilter("penRelations", "apiActionId");
                penActionFilter.equalToColumn("apiActions", "_id");
                SqlFilter penAssociationFilter = new SqlFilter("penRelations", "associationType");
                penAssociationFilter.equalToValue("Pen");
                // The three filters are join conditions for penRelations; the first already
                // carries the OR with an untyped relation.
                FieldRules pens = ((QueryBuilder) ((QueryBuilder) sows).innerJoinEq("apiActionRelations AS penRelations", penTypeFilter, penActionFilter, penAssociationFilter))
                        .innerJoinEq("pens", "_id", "penRelations", "associationId");
                QueryBuilder result;
                // A picked sow-and-room row selects the leaf level: piglets linked through Pig
                // relations of type piglet to the same actions.
                if(args != null && args.containsKey("nl.leeo.extra.PIG_ID")) {
                    FieldRules withActions = addActionColumns(pens, false);
                    FieldRules piglets = ((QueryBuilder) ((QueryBuilder) withActions).innerJoinEq("apiActionRelations AS pigletRelations",
                            e0_2.j("pigletRelations", "apiActionId", "apiActions", "_id"),
                            e0_2.i("pigletRelations", "associationType", "Pig"),
                            e0_2.i("pigletRelations", "type", "piglet")))
                            .innerJoinEq("pigs", "_id", "pigletRelations", "associationId");
                    SqlFilter sowFilter = new SqlFilter("sows", "_id");
                    // Both values come from populateExtras kind 0; if ROOM_ID were missing,
                    // Bundle.getLong would return 0 and match only room 0.
                    sowFilter.equalToValue(args.getLong("nl.leeo.extra.PIG_ID"));
                    SqlFilter roomFilter = new SqlFilter("pens", "roomId");
                    roomFilter.equalToValue(args.getLong("nl.leeo.extra.ROOM_ID"));
                    result = (QueryBuilder) piglets;
                    ArrayList selectionArgs = (ArrayList) result.whereArgs;
                    // The leaf keeps only piglets whose sow and room are the ones chosen at the
                    // grouped level.
                    QueryBuilder.appendFilters(result.whereClause, selectionArgs, new SqlFilter[]{sowFilter, roomFilter}, true);
                } else {
                    // Grouped level: one row per sow and room, with the sow's identification
                    // columns and the pen's id and name alongside.
                    result = (QueryBuilder) addActionColumns(pens, true);
                    result.addTableColumns("sows", true, "_id");
                    result.addTableColumns("sows", false, "code", "earTag", "earTagFormat", "formattedEarTag", "breedRegistryCode");
                    result.addTableColumns("pens", true, "_id", "name", "roomId");
                    result.addGroupBy("sows", "_id");
                    result.addGroupBy("pens", "roomId");
                }
                return result;
            }
                
            case 1: {
                BaseBundle args = host.getArguments();
                FieldRules drugAdministrations = ((QueryBuilder) query.innerJoinWhere("apiActionRelations",
                        e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("apiActionRelations", "associationType", "DrugAdministration")))
                        .innerJoinEq("drugAdministrations", "_id", "apiActionRelations", "associationId");
                FieldRules result;
                // The level is chosen by how many of DRUG_ID, Quantity and Barcode the arguments
                // hold, mirroring the chain in populateExtras.
                if(args != null && args.containsKey("nl.leeo.extra.DRUG_ID")) {
                    long drugId = args.getLong("nl.leeo.extra.DRUG_ID");
                    SqlFilter drugFilter = new SqlFilter("drugAdministrations", "drugId");
                    // a zero id or quantity is matched as null
                    drugFilter.equalToValue(drugId == 0L ? null : Long.valueOf(drugId));
                    QueryBuilder builder = (QueryBuilder) drugAdministrations;
                    ArrayList selectionArgs = (ArrayList) builder.whereArgs;
                    StringBuilder selection = builder.whereClause;
                    QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{drugFilter}, true);
                    if(args.containsKey("Quantity")) {
                        double quantity = args.getDouble("Quantity");
                        SqlFilter quantityFilter = new SqlFilter("drugAdministrations", "quantity");
                        quantityFilter.equalToValue(quantity == 0.0 ? null : Double.valueOf(quantity));
                        QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{quantityFilter}, true);
                        // Leaf level: administrations of this drug, quantity and barcode, joined
                        // to the receiving pig through drugAdministrations.pigId.
                        if(args.containsKey("Barcode")) {
                            FieldRules withActions = addActionColumns(builder, false);
                            SqlFilter barcodeFilter = new SqlFilter("drugAdministrations", "barcode");
                            barcodeFilter.equalToValue(args.getString("Barcode"));
                            QueryBuilder barcodeBuilder = (QueryBuilder) withActions;
                            ArrayList barcodeArgs = (ArrayList) barcodeBuilder.whereArgs;
                            QueryBuilder.appendFilters(barcodeBuilder.whereClause, barcodeArgs, new SqlFilter[]{barcodeFilter}, true);
                            result = barcodeBuilder.innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
                        } else {
                            FieldRules withActions = addActionColumns(builder, true);
                            // Third level: one row per barcode, with the barcode used as the row
                            // name.
                            result = ((QueryBuilder) withActions).addTableColumns(null, false, "barcode AS name").groupBy(null, "barcode");
                        }
                    } else {
                        FieldRules drugs = ((QueryBuilder) addActionColumns(builder, true)).innerJoinEq("drugs", "_id", "drugAdministrations", "drugId");
                        // Second level: one row per quantity, with its unit, for the chosen drug.
                        result = ((QueryBuilder) drugs).addTableColumns(null, false, "quantity", "unit").groupBy(null, "quantity");
                    }
                } else {
                    // Top level: one row per drug, named after drugs.name and keyed by drugs._id
                    // for populateExtras.
                    FieldRules drugs = ((QueryBuilder) addActionColumns(drugAdministrations, true)).innerJoinEq("drugs", "_id", "drugAdministrations", "drugId");
                    QueryBuilder builder = ((QueryBuilder) drugs).addTableColumns(null, false, "name AS name");
                    result = builder;
                    builder.addTableColumns("drugs", true, "_id");
                    builder.addGroupBy("drugs", "_id");
                }
                return result;
            }
                
            case 2: {
                BaseBundle args = host.getArguments();
                FieldRules inseminations = ((QueryBuilder) query.addTableColumns(null, false, new String[0])
                        .join("apiActionRelations",
                        e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("apiActionRelations", "associationType", "Insemination")))
                        .innerJoinEq("inseminations", "_id", "apiActionRelations", "associationId");
                FieldRules result;
                // InseminatedOn is the first key written in kind 2, so without it this builds the
                // top level grouped by date.
                if(args != null && args.containsKey("InseminatedOn")) {
                    SqlFilter dateFilter = new SqlFilter("inseminations", "inseminatedOn");
                    // The milliseconds written by populateExtras are turned back into a Date and
                    // matched with equalToDate.
                    dateFilter.equalToDate(new Date(args.getLong("InseminatedOn")));
                    QueryBuilder builder = (QueryBuilder) inseminations;
                    ArrayList selectionArgs = (ArrayList) builder.whereArgs;
                    StringBuilder selection = builder.whereClause;
                    QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{dateFilter}, true);
                    // Breed branch: filter by semen breed, then group by semen barcode, or list
                    // the sows once Barcode is known.
                    if(args.containsKey("nl.leeo.extra.BREED_ID")) {
                        SqlFilter breedFilter = new SqlFilter("inseminations", "semenBreedId");
                        breedFilter.equalToValue(args.getLong("nl.leeo.extra.BREED_ID"));
                        QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{breedFilter}, true);
                        if(args.containsKey("Barcode")) {
                            FieldRules withActions = addActionColumns(inseminations, false);
                            SqlFilter barcodeFilter = new SqlFilter("inseminations", "semenBarcode");
                            barcodeFilter.equalToValue(args.getString("Barcode"));
                            QueryBuilder barcodeBuilder = (QueryBuilder) withActions;
                            ArrayList barcodeArgs = (ArrayList) barcodeBuilder.whereArgs;
                            QueryBuilder.appendFilters(barcodeBuilder.whereClause, barcodeArgs, new SqlFilter[]{barcodeFilter}, true);
                            // Leaf rows are joined to the inseminated sow through
                            // inseminations.sowId.
                            result = barcodeBuilder.innerJoinEq("pigs", "_id", "inseminations", "sowId");
                        } else {
                            FieldRules withActions = addActionColumns(inseminations, true);
                            result = ((QueryBuilder) withActions).addTableColumns(null, false, "semenBarcode AS name").groupBy(null, "semenBarcode");
                        }
                    } else if(args.containsKey("nl.leeo.extra.PIG_ID")) {
                        // Boar branch: inseminations whose boarId is the picked pig, joined to the
                        // sow; useGroupedAdapter returns false here, so this is a leaf.
                        FieldRules withActions = addActionColumns(inseminations, false);
                        SqlFilter boarFilter = new SqlFilter("inseminations", "boarId");
                        boarFilter.equalToValue(args.getLong("nl.leeo.extra.PIG_ID"));
                        QueryBuilder boarBuilder = (QueryBuilder) withActions;
                        ArrayList boarArgs = (ArrayList) boarBuilder.whereArgs;
                        QueryBuilder.appendFilters(boarBuilder.whereClause, boarArgs, new SqlFilter[]{boarFilter}, true);
                        result = boarBuilder.innerJoinEq("pigs", "_id", "inseminations", "sowId");
                    } else {
                        // Breeds are inner-joined and boars left-joined, so inseminations without
                        // a boar still form a group with null pig columns. Grouping by pig and
                        // breed splits one breed across its boars; for example, breed B used with
                        // boars P1 and P2 and once without a boar gives three rows: (P1, B), (P2,
                        // B) and (null, B).
                        FieldRules breedsAndBoars = ((QueryBuilder) ((QueryBuilder) addActionColumns(inseminations, true))
                                .innerJoinEq("breeds", "_id", "inseminations", "semenBreedId"))
                                .addLeftJoinEq("pigs", "_id", "inseminations", "boarId");
                        QueryBuilder breedBuilder = (QueryBuilder) breedsAndBoars;
                        breedBuilder.addTableColumns("breeds", true, "_id");
                        QueryBuilder named = breedBuilder.addTableColumns(null, false, "breeds.name AS name");
                        result = named;
                        named.addTableColumns("pigs", true, "_id", "code", "earTag", "earTagFormat", "formattedEarTag", "breedRegistryCode");
                        named.addGroupBy("pigs", "_id");
                        named.addGroupBy("breeds", "_id");
                    }
                } else {
                    QueryBuilder builder = (QueryBuilder) addActionColumns(inseminations, true);
                    result = builder;
                    // Top level: one row per distinct insemination date.
                    builder.addTableColumns("inseminations", false, "inseminatedOn");
                    builder.addGroupBy("inseminations", "inseminatedOn");
                }
                return result;
            }
                
            case 3: {
                BaseBundle args = host.getArguments();
                FieldRules pigObservations = ((QueryBuilder) query.innerJoinWhere("apiActionRelations",
                        e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("apiActionRelations", "associationType", "PigObservation")))
                        .innerJoinEq("pigObservations", "_id", "apiActionRelations", "associationId");
                FieldRules result;
                // Leaf level: pig observations of the picked observation, joined to the observed
                // pig through pigObservations.pigId.
                if(args != null && args.containsKey("nl.leeo.extra.OBSERVATION_ID")) {
                    FieldRules withActions = addActionColumns(pigObservations, false);
                    SqlFilter observationFilter = new SqlFilter("pigObservations", "observationId");
                    observationFilter.equalToValue(args.getLong("nl.leeo.extra.OBSERVATION_ID"));
                    QueryBuilder builder = (QueryBuilder) withActions;
                    ArrayList selectionArgs = (ArrayList) builder.whereArgs;
                    QueryBuilder.appendFilters(builder.whereClause, selectionArgs, new SqlFilter[]{observationFilter}, true);
                    result = builder.innerJoinEq("pigs", "_id", "pigObservations", "pigId");
                } else {
                    // the translated observations are wrapped as a subquery named apiActions
                    QueryBuilder outer = new QueryBuilder();
                    // The subquery joins observations and their translations, and selects every
                    // apiActions column plus observations._id and the translation name. The outer
                    // query then reads these two as observations__id and
                    // defaultObservationTranslations_name.
                    FieldRules translated = QueryHelpers.joinObservationTranslations(((QueryBuilder) pigObservations).innerJoinEq("observations", "_id", "pigObservations", "observationId"));
                    QueryBuilder sub = (QueryBuilder) translated;
                    sub.addTableColumns("apiActions", false, "*");
                    sub.addTableColumns("observations", true, "_id");
                    sub.addTableColumns("defaultObservationTranslations", true, "name");
                    outer.fromSubquery(sub, "apiActions");
                    FieldRules withActions = addActionColumns(outer, true);
                    // One row per observation, named after its default translation and keyed by
                    // observations__id for populateExtras.
                    result = ((QueryBuilder) withActions).addTableColumns(null, false, "defaultObservationTranslations_name AS name").addTableColumns(null, false, "observations__id")
                            .groupBy(null, "observations__id");
                }
                return result;
            }
            case 4: {
                BaseBundle args = host.getArguments();
                FieldRules pigs = ((QueryBuilder) query.addTableColumns(null, false, new String[0])
                        .join("apiActionRelations",
                        e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("apiActionRelations", "associationType", "Pig")))
                        .innerJoinEq("pigs", "_id", "apiActionRelations", "associationId");
                QueryBuilder result;
                // Leaf level: pigs of the picked sex, matched against the raw value that
                // populateExtras took from row.name.
                if(args != null && args.containsKey("Sex")) {
                    FieldRules withActions = addActionColumns(pigs, false);
                    SqlFilter sexFilter = new SqlFilter("pigs", "sex");
                    sexFilter.equalToValue(args.getString("Sex"));
                    result = (QueryBuilder) withActions;
                    ArrayList selectionArgs = (ArrayList) result.whereArgs;
                    QueryBuilder.appendFilters(result.whereClause, selectionArgs, new SqlFilter[]{sexFilter}, true);
                } else {
                    FieldRules withActions = addActionColumns(pigs, true);
                    // Grouped level: one row per sex value, which doubles as the row name.
                    result = ((QueryBuilder) withActions).addTableColumns(null, false, "sex AS name").groupBy(null, "sex");
                }
                return result;
            }
                
            case 5: {
                BaseBundle args = host.getArguments();
                SqlFilter actionFilter = e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id");
                SqlFilter penFilter = e0_2.i("apiActionRelations", "associationType", "Pen");
                // pen relation of type "from" or without type
                SqlFilter fromFilter = e0_2.i("apiActionRelations", "type", "from");
                SqlFilter typeNullFilter = new SqlFilter("apiActionRelations", "type");
                typeNullFilter.isNull();
                fromFilter.or(typeNullFilter);
                // Only Pen relations of type from, or untyped ones, qualify, so each action is
                // counted under the pen on its from side.
                FieldRules penRelations = query.innerJoinEq("apiActionRelations", actionFilter, penFilter, fromFilter);
                FieldRules result;
                // Leaf level: actions from the picked pen, joined through a second relation alias,
                // pigRelations, to the pigs linked to the same actions.
                if(args != null && args.containsKey("nl.leeo.extra.PEN_ID")) {
                    FieldRules withActions = addActionColumns(penRelations, false);
                    SqlFilter penIdFilter = new SqlFilter("apiActionRelations", "associationId");
                    penIdFilter.equalToValue(args.getLong("nl.leeo.extra.PEN_ID"));
                    QueryBuilder builder = (QueryBuilder) withActions;
                    ArrayList selectionArgs = (ArrayList) builder.whereArgs;
                    QueryBuilder.appendFilters(builder.whereClause, selectionArgs, new SqlFilter[]{penIdFilter}, true);
                    result = ((QueryBuilder) builder.innerJoinWhere("apiActionRelations AS pigRelations",
                            e0_2.j("pigRelations", "apiActionId", "apiActions", "_id"),
                            e0_2.i("pigRelations", "associationType", "Pig")))
                            .innerJoinEq("pigs", "_id", "pigRelations", "associationId");
                } else {
                    // Grouped level: one row per pen, with its name and type, keyed by pens._id.
                    FieldRules pens = ((QueryBuilder) addActionColumns(penRelations, true)).innerJoinEq("pens", "_id", "apiActionRelations", "associationId");
                    QueryBuilder builder = (QueryBuilder) pens;
                    result = builder;
                    builder.addTableColumns("pens", true, "_id", "name", "type");
                    builder.addGroupBy("pens", "_id");
                }
                return result;
            }
                
            case 6: {
                BaseBundle args = host.getArguments();
                // The pig relation uses the alias pigRelations, which keeps it apart from the
                // penRelations join in the grouped branch.
                FieldRules pigs = ((QueryBuilder) query.innerJoinWhere("apiActionRelations AS pigRelations",
                        e0_2.j("pigRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("pigRelations", "associationType", "Pig")))
                        .innerJoinEq("pigs", "_id", "pigRelations", "associationId");
                QueryBuilder result;
                // Leaf level: pigs whose motherId is the picked sow, further narrowed to the
                // BornOn date when that key is present.
                if(args != null && args.containsKey("nl.leeo.extra.PIG_ID")) {
                    FieldRules withActions = addActionColumns(pigs, false);
                    SqlFilter motherFilter = new SqlFilter("pigs", "motherId");
                    motherFilter.equalToValue(args.getLong("nl.leeo.extra.PIG_ID"));
                    result = (QueryBuilder) withActions;
                    ArrayList selectionArgs = (ArrayList) result.whereArgs;
                    QueryBuilder.appendFilters(result.whereClause, selectionArgs, new SqlFilter[]{motherFilter}, true);
                    if(args.containsKey("BornOn")) {
                        SqlFilter bornFilter = new SqlFilter("pigs", "bornOn");
                        bornFilter.equalToDate(new Date(args.getLong("BornOn")));
                        QueryBuilder.appendFilters(result.whereClause, selectionArgs, new SqlFilter[]{bornFilter}, true);
                    }
                } else {
                    // Grouped level: each pig's mother is joined as sows and the action's pen as
                    // pens, then rows are grouped by sow, pen and birth date. For example, one sow
                    // with births recorded on two dates in the same pen gives two rows.
                    FieldRules withActions = addActionColumns(pigs, true);
                    FieldRules sows = ((QueryBuilder) withActions).innerJoinWhere("pigs AS sows", e0_2.j("sows", "_id", "pigs", "motherId"));
                    FieldRules pens = ((QueryBuilder) ((QueryBuilder) sows).innerJoinWhere("apiActionRelations AS penRelations",
                            e0_2.j("penRelations", "apiActionId", "apiActions", "_id"),
                            e0_2.i("penRelations", "associationType", "Pen")))
                            .innerJoinEq("pens", "_id", "penRelations", "associationId");
                    result = (QueryBuilder) pens;
                    result.addTableColumns("sows", true, "_id");
                    result.addTableColumns("sows", false, "code", "earTag", "earTagFormat", "formattedEarTag", "breedRegistryCode");
                    result.addTableColumns("pigs", false, "bornOn");
                    result.addTableColumns("pens", true, "_id", "name");
                    result.addGroupBy("sows", "_id");
                    result.addGroupBy("pens", "_id");
                    result.addGroupBy("pigs", "bornOn");
                }
                return result;
            }
                
            default: {
                BaseBundle args = host.getArguments();
                FieldRules pigs = ((QueryBuilder) query.innerJoinWhere("apiActionRelations",
                        e0_2.j("apiActionRelations", "apiActionId", "apiActions", "_id"),
                        e0_2.i("apiActionRelations", "associationType", "Pig")))
                        .innerJoinEq("pigs", "_id", "apiActionRelations", "associationId");
                QueryBuilder result;
                // Leaf level: pigs whose deathObservationId is the picked observation.
                if(args != null && args.containsKey("nl.leeo.extra.DEATH_OBSERVATION_ID")) {
                    FieldRules withActions = addActionColumns(pigs, false);
                    SqlFilter deathFilter = new SqlFilter("pigs", "deathObservationId");
                    deathFilter.equalToValue(args.getLong("nl.leeo.extra.DEATH_OBSERVATION_ID"));
                    result = (QueryBuilder) withActions;
                    ArrayList selectionArgs = (ArrayList) result.whereArgs;
                    QueryBuilder.appendFilters(result.whereClause, selectionArgs, new SqlFilter[]{deathFilter}, true);
                } else {
                    // the translated observations are wrapped as a subquery named apiActions
                    QueryBuilder outer = new QueryBuilder();
                    // Same subquery wrapping as kind 3, except that observations are reached
                    // through pigs.deathObservationId instead of a pigObservations row.
                    FieldRules translated = QueryHelpers.joinObservationTranslations(((QueryBuilder) pigs).innerJoinEq("observations", "_id", "pigs", "deathObservationId"));
                    QueryBuilder sub = (QueryBuilder) translated;
                    sub.addTableColumns("apiActions", false, "*");
                    sub.addTableColumns("observations", true, "_id");
                    sub.addTableColumns("defaultObservationTranslations", true, "name");
                    outer.fromSubquery(sub, "apiActions");
                    FieldRules withActions = addActionColumns(outer, true);
                    result = ((QueryBuilder) withActions).addTableColumns(null, false, "defaultObservationTranslations_name AS name").addTableColumns(null, false, "observations__id")
                            .groupBy(null, "observations__id");
                }
                return result;
            }
        }
    }
}
