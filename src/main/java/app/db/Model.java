/*
 * The base of the app's database records. Each subclass names its table and entity and declares
 * its columns. The model keeps current values in data and, for each column changed since the last
 * load or save, its earlier value in changes. setValue converts incoming values to the column's
 * type, the loaders fill data without adding to changes, and save validates, fills timestamps,
 * writes through writeValues and clears changes. writeValues, refresh, load and delete each open a
 * DatabaseManager session and release it in a finally block.
 */
package app.db;

import app.auth.SupportMessage;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TimestampConverter;
import app.exception.ParcelException;
import app.farm.util.JsonHelpers;
import app.json.JsonConvertible;
import app.validation.LengthValidator;
import app.validation.PresenceValidator;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoLocalDate;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Model implements JsonConvertible {

    /**
     * Maps each column name to its Attribute; it always holds _id, plus whatever defineAttributes
     * adds.
     */
    public final HashMap attributes;
    public final HashMap attributeTypes;
    /**
     * Maps each column name to its current value, already converted by setValue or read from a
     * cursor or JSON. A key holding null differs from a missing key, which getValue rejects.
     */
    public final HashMap data;
    public final HashMap loaded;
    public final HashMap values;
    /** The loaded values under the name PigSync uses. */
    public final HashMap selectedFields;
    /**
     * Maps each column name to the value it held before its first change since the last load or
     * save; save clears it, and loadFromCursor drops each column it reads.
     */
    public final HashMap changes;
    /** changes under the name the group edit screen reads. */
    public final HashMap changedValues;
    /**
     * Built once from getEntityName and 3, and also handed to each ErrorMap that validate creates.
     */
    public final SupportMessage cache;
    /** The entity's counted name (cache under the name the action texts use). */
    public final SupportMessage quantityLabel;
    /** The same label under the names the sync progress broadcasts use. */
    public final SupportMessage label;
    public final SupportMessage pluralLabel;
    /** The same label under the name the pig search adapter uses (model.name is the entity type). */
    public final SupportMessage model;
    /**
     * Set by delete, by an update that matched no row, and by refreshOrThrow when the row is
     * missing. Once it is set, isDeleted returns true without querying.
     */
    public boolean dirty;

    /**
     * Converts value to the named column's type, stores it, and records the previous value in
     * changes on the first change only. Unknown names throw ParcelException from getAttributeType,
     * a value of the wrong kind throws IllegalArgumentException, and unparsable text throws the
     * parser's NumberFormatException or DateTimeParseException.
     */
    public final void setValue(Object value, String name) {
        ColumnType type = getAttributeType(name);
        Object converted = null;
        if (value == null) {
            converted = null;
        } else {
            // The cases follow ColumnType's declaration order: 0 String, 1 Integer, 2 Long, 3
            // Float, 4 Double, 5 Boolean, 6 Date, 7 DateTime.
            switch (type.ordinal()) {
                case 0: {
                    if (value instanceof String) {
                        converted = value;
                    } else {
                        // A File becomes its absolute path, a JsonConvertible its JSON text, and
                        // anything else its toString.
                        converted = value instanceof File ? ((File) value).getAbsolutePath() : (value instanceof JsonConvertible ? ((JsonConvertible) value).toJson().toString() : value.toString());
                    }
                    break;
                }
                case 1: {
                    if (value instanceof Integer) {
                        converted = value;
                        break;
                    } else {
                        if (value instanceof Number) {
                            // Other numbers are narrowed, so a Double 2.9 stores Integer 2, and
                            // text such as "42" is parsed.
                            converted = ((Number) value).intValue();
                            break;
                        }
                        if (!(value instanceof String)) {
                            throw new IllegalArgumentException("The value cannot be assigned to a " + type.name() + " attribute");
                        }
                        converted = Integer.parseInt((String) value);
                        break;
                    }
                }
                case 2: {
                    if (value instanceof Long) {
                        converted = value;
                        break;
                    } else {
                        if (value instanceof Number) {
                            converted = ((Number) value).longValue();
                            break;
                        }
                        if (!(value instanceof String)) {
                            throw new IllegalArgumentException("The value cannot be assigned to a " + type.name() + " attribute");
                        }
                        converted = Long.parseLong((String) value);
                        break;
                    }
                }
                case 3: {
                    if (value instanceof Float) {
                        converted = value;
                        break;
                    } else {
                        if (value instanceof Number) {
                            converted = ((Number) value).floatValue();
                            break;
                        }
                        if (!(value instanceof String)) {
                            throw new IllegalArgumentException("The value cannot be assigned to a " + type.name() + " attribute");
                        }
                        converted = Float.parseFloat((String) value);
                        break;
                    }
                }
                case 4: {
                    if (value instanceof Double) {
                        converted = value;
                        break;
                    } else {
                        if (value instanceof Number) {
                            converted = ((Number) value).doubleValue();
                            break;
                        }
                        if (!(value instanceof String)) {
                            throw new IllegalArgumentException("The value cannot be assigned to a " + type.name() + " attribute");
                        }
                        converted = Double.parseDouble((String) value);
                        break;
                    }
                }
                case 5: {
                    // Only a Boolean or text is accepted. Text other than "true" in any letter
                    // case gives false, and a number such as 1 throws.
                    if (value instanceof Boolean) {
                        converted = value;
                        break;
                    } else {
                        if (!(value instanceof String)) {
                            throw new IllegalArgumentException("The value cannot be assigned to a " + type.name() + " attribute");
                        }
                        converted = Boolean.parseBoolean((String) value);
                        break;
                    }
                }
                // Date and DateTime columns both hold a java.util.Date here; the two are stored
                // differently only later, in putValue.
                case 6:
                case 7: {
                    if (value instanceof Date) {
                        converted = value;
                    } else if (value instanceof ChronoLocalDateTime) {
                        ChronoLocalDateTime dateTimeValue = (ChronoLocalDateTime) value;
                        ZoneId zone = ZoneId.systemDefault();
                        converted = DateTimeUtils.toDate(ZonedDateTime.ofLocal((LocalDateTime) dateTimeValue, zone, null).toInstant());
                    } else if (value instanceof ChronoZonedDateTime) {
                        converted = DateTimeUtils.toDate(((ChronoZonedDateTime) value).toInstant());
                    } else if (value instanceof ChronoLocalDate) {
                        ChronoLocalDate dateValue = (ChronoLocalDate) value;
                        LocalTime time = LocalTime.MIDNIGHT;
                        converted = DateTimeUtils.toDate(ZonedDateTime.ofLocal(LocalDateTime.of((LocalDate) dateValue, time), ZoneId.systemDefault(), null).toInstant());
                    } else if (value instanceof Long) {
                        converted = new Date((Long) value);
                    } else if (value instanceof String) {
                        String text = (String) value;
                        Instant instant = Instant.EPOCH;
                        converted = DateTimeUtils.toDate(DateTimeFormatter.ISO_INSTANT.parse(text, Instant.FROM));
                    } else {
                        throw new IllegalArgumentException("The value cannot be assigned to a " + type.name() + " attribute");
                    }
                    break;
                }
                default: {
                    throw new UnsupportedOperationException("Type '" + type + "' is not implemented");
                }
            }
        }
        // Skipped when the column already holds an equal value, so setting the same value twice
        // records no change.
        boolean updateRequired = !this.data.containsKey(name) || !JsonHelpers.equalsNullSafe(this.data.get(name), converted);
        if (updateRequired) {
            Object oldValue = this.data.put(name, converted);
            // Only the first old value is kept. If the column holds "a" and is set to "b" and then
            // "c", changes keeps "a". Setting it back to "a" still leaves the entry, so hasChanges
            // stays true.
            if (!this.changes.containsKey(name)) {
                this.changes.put(name, oldValue);
            }
        }
    }

    public Model() {
        int capacity = 24;
        this.attributes = new HashMap<String, Attribute>(capacity);
        this.data = new HashMap(capacity);
        // loaded and values are the names some callers use for data.
        this.loaded = this.data;
        // The validators ask attributeTypes whether a value is set before reading it.
        this.attributeTypes = this.data;
        this.values = this.data;
        this.selectedFields = this.data;
        this.changes = new HashMap(capacity);
        this.changedValues = this.changes;
        // getEntityName runs during construction, so its result cannot depend on fields that the
        // subclass constructor sets later.
        this.cache = new SupportMessage(this.getEntityName(), 3);
        this.quantityLabel = this.cache;
        this.label = this.cache;
        this.pluralLabel = this.cache;
        this.model = this.cache;
        // _id is registered first as a unique Long so every model has it; defineAttributes can
        // still replace it.
        Attribute idAttribute = new Attribute(ColumnType.Long);
        idAttribute.unique = true;
        this.attributes.put("_id", idAttribute);
        this.defineAttributes(this.attributes);
    }

    /**
     * For a model whose table follows a field its constructor sets (SyncTable, FormFieldChoice, EntityKind): the
     * constructor above ran defineAttributes before that field was set, so the columns are defined again for it.
     */
    protected final void redefineAttributes() {
        // The same _id Attribute instance is kept while every other column is dropped and defined
        // again.
        Attribute idAttribute = (Attribute) this.attributes.get("_id");
        this.attributes.clear();
        this.attributes.put("_id", idAttribute);
        this.defineAttributes(this.attributes);
    }

    public abstract String getTableName();

    public abstract void defineAttributes(HashMap map);

    public abstract String getEntityName();

    public void beforeValidate() {
    }

    public void onBeforeCreate() {
    }

    public void onAfterSave() {
    }

    /**
     * Throws ParcelException for names missing from attributes; setValue and clearAttributes rely
     * on this to reject unknown columns.
     */
    public final ColumnType getAttributeType(String name) {
        Attribute attribute = (Attribute) this.attributes.get(name);
        if (attribute == null) {
            throw new ParcelException("Attribute " + name + " does not exist");
        }
        return attribute.type;
    }

    /**
     * Throws ParcelException when the column was never set or loaded; a column set to null returns
     * null.
     */
    public final Object getValue(String name) {
        if (!this.data.containsKey(name)) {
            throw new ParcelException(name, 5);
        }
        return this.data.get(name);
    }

    /** An integer attribute (getValue as an Integer; null stays null). */
    public final Integer getInteger(String name) {
        Object value = getValue(name);
        return value == null ? null : Integer.valueOf(((Number) value).intValue());
    }

    /** A date attribute (getValue cast to Date). */
    public final Date getDate(String name) {
        return (Date) getValue(name);
    }

    public final void setId(long id) {
        setValue(id, "_id");
    }

    /**
     * Reads data directly instead of through getValue, so a model without an id gives null instead
     * of throwing.
     */
    public final Long getId() {
        return (Long) this.data.get("_id");
    }

    public final boolean hasChanges() {
        // A record without an id always counts as changed, even when changes is empty.
        if (isNew()) {
            return true;
        }
        return !this.changes.isEmpty();
    }

    // True once the record was deleted or its row is no longer in the table.
    public final boolean isDeleted() {
        if (this.dirty) {
            return true;
        }
        // Only a persisted record can have lost its row; a new one is never reported deleted.
        if (isPersisted()) {
            // Asks whether a row with this table's _id equal to the id still exists. If none does,
            // the method returns true without setting dirty.
            QueryBuilder qb = new QueryBuilder();
            qb.setTable(getTableName());
            SqlFilter filter = new SqlFilter(getTableName(), "_id");
            filter.equalToValue(getId());
            SqlFilter[] filters = {filter};
            ArrayList whereArgs = (ArrayList) qb.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) qb.whereClause, whereArgs, filters, true);
            if (!qb.exists()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Runs beforeValidate, then checks each attribute for presence, uniqueness and length,
     * collecting failures in a new ErrorMap. It returns that map without throwing, and its
     * uniqueness checks query the database.
     */
    public ErrorMap validate() {
        beforeValidate();
        ErrorMap errorMap = new ErrorMap(this.cache);
        Set<Map.Entry> attributes = (Set<Map.Entry>) this.attributes.entrySet();
        for (Map.Entry entry : attributes) {
            String attribName = (String) entry.getKey();
            Attribute attribData = (Attribute) entry.getValue();
            // createdAt and updatedAt are exempt because save fills them only after validation
            // passes.
            if (attribData.required && !JsonHelpers.containsValue(attribName, "createdAt", "updatedAt")) {
                new PresenceValidator(this, attribName).validate(errorMap);
            }
            if (attribData.unique) {
                if (!this.attributes.containsKey(attribName)) {
                    throw new IllegalArgumentException("Attribute definition '" + attribName + "' does not exist");
                }
                QueryBuilder qb = new QueryBuilder();
                qb.setTable(getTableName());
                // Uniqueness is checked only for a set, non-_id column on a new record or on one
                // whose value changed, so an unchanged persisted value is not queried again.
                if (this.data.containsKey(attribName) && !"_id".equals(attribName) && (!isPersisted() || this.changes.containsKey(attribName))) {
                    Object val = getValue(attribName);
                    if (val != null) {
                        // Date columns are compared in the form JsonHelpers.toUtcMidnight gives,
                        // while DateTime values are used as held.
                        if (JsonHelpers.equalsNullSafe(((Attribute) this.attributes.get(attribName)).type, ColumnType.Date) && val instanceof Date) {
                            val = JsonHelpers.toUtcMidnight((Date) val);
                        }
                        qb.addWhere(ViewUtils.concat(attribName, "=?"), val);
                        // The record's own row is excluded so that it does not clash with itself.
                        if (isPersisted()) {
                            qb.addWhere("_id<>?", getId());
                        }
                        if (qb.exists()) {
                            errorMap.addError(attribName, "uniqueness");
                        }
                    }
                }
            }
            // Only String columns built with the length constructor have a positive length; all
            // others carry -1 and skip this check.
            if (attribData.length > 0 && attribData.type == ColumnType.String) {
                LengthValidator lengthValidator = new LengthValidator(this, attribName);
                lengthValidator.configured = true;
                lengthValidator.maxLength = attribData.length;
                lengthValidator.validate(errorMap);
            }
        }
        return errorMap;
    }

    /**
     * Empties data as well as changes, which also drops _id, so the model reports isNew
     * afterwards.
     */
    public final void clearChanges() {
        this.data.clear();
        this.changes.clear();
    }

    /**
     * Writes one value into ContentValues in its column's storage form, and ignores names that
     * have no attribute. The casts expect data to hold the types that setValue or the loaders
     * produce; any other type throws ClassCastException.
     */
    public final void putValue(ContentValues contentValues, String name, Object value) {
        Attribute attributeData = (Attribute) this.attributes.get(name);
        if (attributeData != null) {
            switch (attributeData.type.ordinal()) {
                case 0: {
                    contentValues.put(name, (String) value);
                    break;
                }
                case 1: {
                    contentValues.put(name, (Integer) value);
                    break;
                }
                case 2: {
                    contentValues.put(name, (Long) value);
                    break;
                }
                case 3: {
                    contentValues.put(name, (Float) value);
                    break;
                }
                case 4: {
                    contentValues.put(name, (Double) value);
                    break;
                }
                case 5: {
                    // A Boolean is stored as 1 or 0, and null as SQL NULL.
                    Boolean bool = (Boolean) value;
                    if (bool == null) {
                        contentValues.putNull(name);
                        break;
                    } else {
                        contentValues.put(name, bool ? 1 : 0);
                        break;
                    }
                }
                // Date columns go through putDateOnly and DateTime columns through putDateValue;
                // on reading, loadFromCursor passes only the Date case through fromUtcMidnight.
                case 6: {
                    JsonHelpers.putDateOnly(contentValues, name, (Date) value);
                    break;
                }
                case 7: {
                    JsonHelpers.putDateValue(contentValues, name, (Date) value);
                    break;
                }
            }
        }
    }

    /**
     * Copies the cursor's current row into data for every column that matches an attribute, and
     * removes each such column from changes. Columns without an attribute, and keys not present in
     * the row, are left as they were.
     */
    public final void loadFromCursor(Cursor cursor) {
        String prefix = this.getTableName() + "_";
        String dotPrefix = this.getTableName() + ".";
        // If any column carries this table's prefix, prefixes decide which columns belong to this
        // model. With table "items", "items.name" or "items_name" loads into name, and "farm._id"
        // is skipped. Without any prefixed column, every name is used as it stands.
        boolean hasPrefix = false;
        for (String columnName : cursor.getColumnNames()) {
            if (columnName.startsWith(dotPrefix) || columnName.startsWith(prefix)) {
                hasPrefix = true;
                break;
            }
        }
        String useColumnName = null;
        for (int columnIndex = 0; columnIndex < cursor.getColumnNames().length; columnIndex++) {
            useColumnName = cursor.getColumnNames()[columnIndex];
            if (hasPrefix) {
                if (useColumnName.startsWith(dotPrefix)) {
                    useColumnName = useColumnName.substring(dotPrefix.length());
                } else if (useColumnName.startsWith(prefix)) {
                    useColumnName = useColumnName.substring(prefix.length());
                } else if (true) {
                    continue;
                }
            }
            Attribute attributeData = (Attribute) this.attributes.get(useColumnName);
            if (attributeData != null) {
                switch (attributeData.type.ordinal()) {
                    case 0: {
                        this.data.put(useColumnName, cursor.getString(columnIndex));
                        break;
                    }
                    case 1: {
                        this.data.put(useColumnName, (Object) JsonHelpers.getIntegerFromCursor(cursor, columnIndex));
                        break;
                    }
                    case 2: {
                        this.data.put(useColumnName, (Object) JsonHelpers.getLongFromCursor(cursor, columnIndex));
                        break;
                    }
                    case 3: {
                        Float fVal = null;
                        // A NULL cell stays null instead of becoming 0.
                        if (!cursor.isNull(columnIndex)) {
                            fVal = Float.valueOf(cursor.getFloat(columnIndex));
                        }
                        this.data.put(useColumnName, fVal);
                        break;
                    }
                    case 4: {
                        Double dVal = null;
                        if (!cursor.isNull(columnIndex)) {
                            dVal = cursor.getDouble(columnIndex);
                        }
                        this.data.put(useColumnName, dVal);
                        break;
                    }
                    case 5: {
                        this.data.put(useColumnName, JsonHelpers.getBooleanFromCursor(cursor, columnIndex));
                        break;
                    }
                    case 6: {
                        // Date columns pass through JsonHelpers.fromUtcMidnight after reading;
                        // DateTime columns do not.
                        this.data.put(useColumnName, (Object) JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, columnIndex)));
                        break;
                    }
                    case 7: {
                        this.data.put(useColumnName, JsonHelpers.getDateFromCursor(cursor, columnIndex));
                        break;
                    }
                }
                // The loaded value becomes the clean one, so any pending change to this column is
                // dropped.
                this.changes.remove(useColumnName);
            }
        }
    }

    /**
     * Fills data from each JSON key that names an attribute and skips other keys. Unlike
     * loadFromCursor it leaves changes untouched, so earlier pending changes keep their recorded
     * old values.
     */
    public final void loadFromJson(JSONObject json) throws JSONException {
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Attribute attributeData = (Attribute) this.attributes.get(key);
            if (attributeData == null) {
            } else {
                switch (attributeData.type.ordinal()) {
                    case 0: {
                        this.data.put(key, JsonHelpers.getString(key, json));
                        break;
                    }
                    case 1: {
                        this.data.put(key, JsonHelpers.getInteger(key, json));
                        break;
                    }
                    case 2: {
                        this.data.put(key, JsonHelpers.getLong(key, json));
                        break;
                    }
                    case 3: {
                        this.data.put(key, JsonHelpers.getFloat(key, json));
                        break;
                    }
                    case 4: {
                        Object o = json.get(key);
                        Double dVal = null;
                        // JSON null becomes null; any other value is read as a Number.
                        if (o != JSONObject.NULL) {
                            dVal = Double.valueOf(((Number) o).doubleValue());
                        }
                        this.data.put(key, dVal);
                        break;
                    }
                    case 5: {
                        this.data.put(key, JsonHelpers.getBoolean(key, json));
                        break;
                    }
                    case 6:
                    case 7: {
                        this.data.put(key, JsonHelpers.getDate(key, json));
                        break;
                    }
                    default: {
                        throw new UnsupportedOperationException("Type '" + attributeData.type + "' is not implemented");
                    }
                }
            }
        }
    }

    /**
     * Inserts when the model has no id and stores the new row id; otherwise it updates the row by
     * _id. The session is released whether or not the write throws.
     */
    public final void writeValues(ContentValues values) {
        DatabaseSession session = DatabaseManager.openSession();
        SQLiteDatabase db = session.getDatabase();
        try {
            if (getId() == null) {
                // insertOrThrow throws SQLException on failure. setId goes through setValue, so
                // _id enters changes until save clears them.
                setId(db.insertOrThrow(getTableName(), "_id", values));
            } else {
                String[] whereArgs = new String[] { Long.toString(getId().longValue()) };
                // When no row matches, the record is gone: dirty is set before
                // EntityNotFoundException is thrown, so isDeleted reports it.
                if (db.update(getTableName(), values, "_id=?", whereArgs) == 0) {
                    this.dirty = true;
                    throw new EntityNotFoundException();
                }
            }
        } finally {
            session.release(false);
        }
    }

    /**
     * Sets one column, writes only that column right away, then drops it from changes, leaving
     * other pending changes in place. A model without an id throws ParcelException first, and a
     * failed write leaves the column in changes.
     */
    public final void updateValue(Object value, String name) {
        if (getId() == null) {
            throw new ParcelException("_id", 5);
        }
        setValue(value, name);
        ContentValues values = new ContentValues();
        putValue(values, name, this.data.get(name));
        writeValues(values);
        this.changes.remove(name);
    }

    /**
     * The short names some callers use for getValue and setValue.
     */
    public final Object get(String name) {
        return getValue(name);
    }

    /** The entity name, as relations store it in associationType. */
    public String getEntityType() {
        return getEntityName();
    }

    public final Object getAttribute(String name) {
        return getValue(name);
    }

    public final void set(Object value, String name) {
        setValue(value, name);
    }

    public final void put(Object value, String name) {
        setValue(value, name);
    }

    public final void setAttribute(Object value, String name) {
        setValue(value, name);
    }

    /** setValue under the name the pig distribution dialog uses (sets, does not save). */
    public final void putAttribute(Object value, String name) {
        setValue(value, name);
    }

    /** Reloads one column from the stored row, throwing when the row is gone (refreshOrThrow). */
    public final void reloadField(String name) {
        refreshOrThrow(name);
    }

    /**
     * The name callers use for updateValue: sets and writes one column at once.
     */
    public final void saveAttribute(Object value, String name) {
        updateValue(value, name);
    }

    /**
     * Re-reads the row by _id and returns false, leaving data unchanged, when the row is gone.
     */
    public final boolean refresh(String... columns) {
        Long id = getId();
        if (id == null) {
            throw new ParcelException("_id", 5);
        }
        String[] projection = columns;
        Cursor cursor = null;
        // An empty column list becomes a null projection, which SQLite's query treats as all
        // columns.
        if (projection != null && projection.length == 0) {
            projection = null;
        }
        DatabaseSession session = DatabaseManager.openSession();
        try {
            // The id is a Long, so joining it into the selection gives a plain number such as
            // _id=42.
            String selection = "_id=" + id.toString();
            cursor = session.getDatabase().query(getTableName(), projection, selection, null, null, null, null, "1");
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor);
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            session.release(false);
        }
    }

    /**
     * Loads the first row of this model's table whose column holds value, as refresh does by _id. Returns false when
     * no row matches.
     */
    public final boolean load(Object value, String column) {
        // value is bound as text through String.valueOf, while column goes into the SQL as given.
        Cursor cursor = null;
        DatabaseSession session = DatabaseManager.openSession();
        try {
            cursor = session.getDatabase().query(getTableName(), null, column + "=?", new String[]{String.valueOf(value)}, null, null, null, "1");
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor);
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            session.release(false);
        }
    }

    /** The name some callers use for save: the errors, or null once saved. */
    public final ErrorMap trySave(boolean fromUser, boolean partialUpdate) {
        return save(fromUser, partialUpdate);
    }

    // 保存到数据库
    public final ErrorMap save(boolean fromUser, boolean partialUpdate) {
        // Taken before validation, so a new record always gets onBeforeCreate and a full-row
        // write.
        boolean isNewRecord = isNew();
        // With errors, a call from the user throws ValidationException and any other call returns
        // the map; nothing is written in either case.
        ErrorMap errors = validate();
        if (errors.hasErrors()) {
            if (fromUser) {
                throw new ValidationException(errors);
            }
            return errors;
        }
        // A partial save of an unchanged persisted record returns null without writing or touching
        // updatedAt. A new record always counts as changed.
        if (partialUpdate && !hasChanges()) {
            return null;
        }
        if (isNewRecord) {
            onBeforeCreate();
        }
        // createdAt is filled only for a new record that has none. updatedAt is overwritten on
        // every save, and because setValue puts it into changes, partial saves write it too.
        if (isNew() && this.attributes.containsKey("createdAt") && !this.data.containsKey("createdAt")) {
            setValue(JsonHelpers.clock.now(), "createdAt");
        }
        if (this.attributes.containsKey("updatedAt")) {
            setValue(JsonHelpers.clock.now(), "updatedAt");   // 设置更新时间
        }
        ContentValues contentValues = new ContentValues();
        // New records and full saves write every held column, while partial saves of existing
        // records write only the changed ones. _id is left out because writeValues uses it in the
        // WHERE clause or gets it back from the insert.
        if (isNewRecord || !partialUpdate) {
            for (Map.Entry dataEntry : (Set<Map.Entry>) this.data.entrySet()) {
                if (!((String) dataEntry.getKey()).equals("_id")) {
                    putValue(contentValues, (String) dataEntry.getKey(), dataEntry.getValue());
                }
            }
        } else {
            for (String change : (Set<String>) this.changes.keySet()) {
                if (!change.equals("_id")) {
                    // Reads the current value, so a column changed and then set back to its old
                    // value is still written.
                    putValue(contentValues, change, this.data.get(change));
                }
            }
        }
        // onAfterSave runs only after a successful write, and changes are cleared last, so a write
        // that throws leaves them in place.
        writeValues(contentValues);   // 写入数据库
        onAfterSave();
        this.changes.clear();
        // null means saved; a non-null result comes back only for invalid input when fromUser is
        // false.
        return null;
    }

    /**
     * Prints as #<Entity@hex key: value, ...>, using Object's identity hash instead of the
     * id-based hashCode below.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("#<");
        sb.append(getEntityName());
        sb.append('@');
        sb.append(Integer.toHexString(super.hashCode()));
        sb.append(' ');
        int index = 0;
        for (Map.Entry dataEntry : (Set<Map.Entry>) this.data.entrySet()) {
            if (index > 0) {
                sb.append(", ");
            }
            index++;
            sb.append((String) dataEntry.getKey());
            sb.append(": ");
            sb.append(dataEntry.getValue());
        }
        sb.append('>');
        return sb.toString();
    }

    /**
     * Each name is checked before removal, so an unknown name throws ParcelException after earlier
     * names in the list are already removed.
     */
    public final void clearAttributes(String... attributes) {
        for (String attrName : attributes) {
            getAttributeType(attrName);
            this.data.remove(attrName);
            this.changes.remove(attrName);
        }
    }

    public final boolean isNew() {
        return getId() == null;
    }

    public final boolean isPersisted() {
        return !isNew();
    }

    @Override
    public final int hashCode() {
        Long id = getId();
        if (id == null) {
            return super.hashCode();
        }
        return id.hashCode();
    }

    /**
     * Models are equal only with the same entity name and the same non-null id; two unsaved models
     * are equal only when they are the same object.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean nameMatch = other instanceof Model
                && JsonHelpers.equalsNullSafe(getEntityName(), ((Model) other).getEntityName());
        if (!nameMatch || getId() == null || ((Model) other).getId() == null
                || !JsonHelpers.equalsNullSafe(getId(), ((Model) other).getId())) {
            return false;
        }
        return true;
    }

    /**
     * Deletes the row by _id and marks the model dirty even when no row matched, then returns
     * whether a row was removed. data is left in place.
     */
    public final boolean delete() {
        if (getId() == null) {
            throw new ParcelException("_id", 5);
        }
        DatabaseSession session = DatabaseManager.openSession();
        SQLiteDatabase db = session.getDatabase();
        int deleted;
        try {
            deleted = db.delete(getTableName(), "_id=?", new String[] { Long.toString(getId().longValue()) });
        } finally {
            session.release(false);
        }
        this.dirty = true;
        return deleted > 0;
    }

    /**
     * Returns false without saving when nothing changed; otherwise it does a partial save that
     * throws ValidationException on invalid input.
     */
    public final boolean saveIfChanged() {
        if (!hasChanges()) {
            return false;
        }
        save(true, true);
        return true;
    }

    /**
     * A full save of every held column that throws ValidationException on invalid input.
     */
    public final void saveOrThrow() {
        save(true, false);
    }

    /** Saves a new record, throwing ValidationException when it is invalid (saveOrThrow). */
    public final void insert() {
        saveOrThrow();
    }

    /**
     * Works like refresh, but a missing row sets dirty and throws EntityNotFoundException.
     */
    public final void refreshOrThrow(String... columns) {
        if (!refresh(columns)) {
            this.dirty = true;
            throw new EntityNotFoundException();
        }
    }

    /**
     * Serialises each held value that has an attribute. Scalar types, Boolean included, go through
     * JsonHelpers.putValue as held, and the two date types through their own writers.
     */
    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry dataEntry : (Set<Map.Entry>) this.data.entrySet()) {
            Attribute attributeData = (Attribute) this.attributes.get(dataEntry.getKey());
            if (attributeData == null) {
            } else {
                switch (attributeData.type.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        JsonHelpers.putValue(json, (String) dataEntry.getKey(), dataEntry.getValue());
                        break;
                    }
                    case 6: {
                        JsonHelpers.putDate2(json, (String) dataEntry.getKey(), (Date) dataEntry.getValue());
                        break;
                    }
                    case 7: {
                        JsonHelpers.putDateTime2(json, (String) dataEntry.getKey(), (Date) dataEntry.getValue());
                        break;
                    }
                    default: {
                        throw new UnsupportedOperationException("Type '" + attributeData.type + "' is not implemented");
                    }
                }
            }
        }
        return json;
    }

    // Names the callers use for the members above; each one only forwards.

    public final boolean hasId() {
        return getId() != null;
    }

    public final Long id() {
        return getId();
    }

    public final String getTypeName() {
        return getEntityName();
    }

    public final boolean isNewRecord() {
        return isNew();
    }

    public final boolean reload(String... columns) {
        return refresh(columns);
    }

    public final void readFrom(Cursor cursor) {
        loadFromCursor(cursor);
    }
}
