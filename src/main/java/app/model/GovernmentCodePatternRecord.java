/*
 * Holds per-country formats for government location codes and drug codes in the
 * governmentCodePatterns table. Each format is stored as a name, a pattern, an example and a
 * prefill column. A lookup goes from the session's current location to its country code, then to
 * the first matching row, which is loaded into a new record. getLocationCodeFormat wraps the four
 * location code columns in a CodePattern.
 */
package app.model;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import app.db.Attribute;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import patterns.CodePattern;
import app.ui4.PenReminderKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class GovernmentCodePatternRecord extends Model
{
    public static GovernmentCodePatternRecord findForCurrentCountry(final Context context) {
        // Returns null when no current location is set or the location has no country code, so
        // callers must handle a missing pattern.
        final CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(context);
        if (currentLocation == null || currentLocation.getCountryCode() == null) {
            return null;
        }
        return findByCountryCode(currentLocation.getCountryCode());
    }
    
    public static GovernmentCodePatternRecord findByCountryCode(final String s) {
        GovernmentCodePatternRecord loadFromCursor = null;
        // A null code returns before any database session is opened, so nothing needs releasing.
        if (s == null) {
            return null;
        }
        final DatabaseSession openSession = DatabaseManager.openSession();
        final QueryBuilder query = e0_2.l("governmentCodePatterns");
        final SqlFilter[] filters = { e0_2.h("countryCode", s) };
        final ArrayList whereArgs = (ArrayList)query.whereArgs;
        QueryBuilder.appendFilters(query.whereClause, whereArgs, filters, true);
        // Only the first row is read. When no row matches, moveToNext is false and the method
        // returns null.
        final Cursor queryFirst = query.queryFirst(openSession);
        try {
            if (queryFirst.moveToNext()) {
                loadFromCursor = new GovernmentCodePatternRecord();
                loadFromCursor.loadFromCursor(queryFirst);
            }
        }
        finally {
            // The cursor is closed and then the session is released, even if loading throws, so
            // neither stays open.
            queryFirst.close();
            openSession.release(false);
        }
        return loadFromCursor;
    }
    
    @Override
    public String getTableName() {
        return "governmentCodePatterns";
    }
    
    public CodePattern getLocationCodeFormat() {
        return new CodePattern(this, "locationCodeName", "locationCodePattern", "locationCodeExample", "locationCodePrefill");
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        final Attribute countryCode = new Attribute(2);
        // countryCode is the only required column. Every name, pattern, example and prefill column
        // may be left unset.
        countryCode.required = true;
        map.put("countryCode", countryCode);
        map.put("locationCodeName", new Attribute(255));
        map.put("locationCodePattern", new Attribute(255));
        map.put("locationCodeExample", new Attribute(255));
        map.put("locationCodePrefill", new Attribute(255));
        map.put("drugCodeName", new Attribute(255));
        map.put("drugCodePattern", new Attribute(255));
        map.put("drugCodeExample", new Attribute(255));
        map.put("drugCodePrefill", new Attribute(255));
    }
    
    @Override
    public String getEntityName() {
        return "governmentCodePattern";
    }
    
    static {
        Pattern.compile("[a-z]", 2);
    }
}
