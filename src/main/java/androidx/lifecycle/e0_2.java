package androidx.lifecycle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;

import org.json.JSONObject;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.model.ApiAction;
import app.model.ApiToken;

/**
 * The app's shared helper calls, gathered by the shrinker under this name: SQL filter and query
 * builders, view-model provider creation, icon drawables, queued API actions, navigation and
 * small string and hash helpers.
 */
public final class e0_2 {

    private e0_2() {
    }

    /** table.column = otherTable.otherColumn */
    public static SqlFilter j(String table, String column, String otherTable, String otherColumn) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.equalToColumn(otherTable, otherColumn);
        return filter;
    }

    /** table.column = ? with the value as argument (IS NULL for a null value). */
    public static SqlFilter i(String table, String column, Object value) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.equalToValue(value);
        return filter;
    }

    /** Same as {@link #i} with the value first. */
    public static SqlFilter g(Object value, String table, String column) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.equalToValue(value);
        return filter;
    }

    /** column = ? on an unqualified column. */
    public static SqlFilter h(String column, Object value) {
        SqlFilter filter = new SqlFilter(column);
        filter.equalToValue(value);
        return filter;
    }

    /** table.column IS NULL */
    public static SqlFilter z(String table, String column) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.isNull();
        return filter;
    }

    /** table.column IN (values), values being an Iterable or an array. */
    public static SqlFilter k(String table, String column, Object values) {
        SqlFilter filter = new SqlFilter(table, column);
        if (values instanceof Iterable) {
            filter.inValues((Iterable) values);
        } else {
            filter.inArray(values);
        }
        return filter;
    }

    /** A new mutable query on the table. */
    public static QueryBuilder l(String table) {
        QueryBuilder query = new QueryBuilder();
        query.setTable(table);
        return query;
    }

    public static ViewModelProvider m(ViewModelProvider.Factory checked, String name, ViewModelStore store,
            ViewModelProvider.Factory factory, CreationExtras extras) {
        if (checked == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return new ViewModelProvider(store, factory, extras);
    }

    public static IconDrawable r(FontAwesomeIcon checked, String name, Context context, FontAwesomeIcon icon) {
        if (checked == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return new IconDrawable(context, icon);
    }

    /** Reads the drawable's bounds, which must be present. */
    public static Rect x(Drawable drawable, String expression) {
        Rect bounds = drawable.getBounds();
        if (bounds == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return bounds;
    }

    /** A new unsaved API action of the given type for the token. */
    public static ApiAction f(String attribute, String type, ApiToken token) {
        ApiAction action = new ApiAction();
        action.setValue(type, attribute);
        action.setApiToken(token);
        return action;
    }

    /** Stores the JSON payload in the action and saves it, which queues it. */
    public static void w(JSONObject data, ApiAction action, String attribute) {
        action.setValue(data.toString(), attribute);
        action.saveOrThrow();
    }

    public static void s(int destination, NavController navController) {
        navController.navigate(destination);
    }

    /** (a + b) * c + d, one step of a generated hashCode. */
    public static int y(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }

    public static StringBuilder p(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder q(String start, Object middle, String end) {
        StringBuilder sb = new StringBuilder(start);
        sb.append(middle);
        sb.append(end);
        return sb;
    }

    public static String o(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
