/*
 * Static helpers shared across the app. They build select-all table queries, or queries carrying a
 * false condition, and API URLs and JSON fetches through BaseApiRequest and ResponseParser. They
 * also concatenate strings, size and tint icons, and name anchor type codes. The class has no
 * fields, so calls share no state. Sixteen of the 28 public methods only forward to createQuery,
 * formatWithInt, toJson, setDimensionAndTint or applyTextStyle, so a change to one of those
 * reaches all of its aliases.
 */
package app.ui4;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.api.BaseApiRequest;
import app.auth.SupportMessage;
import app.bindings.CompoundDrawableHelper;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.json.ResponseParser;
import app.http.DeviceSet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import okhttp3.HttpUrl;

public abstract class ClientUtils {
    /**
     * Builds a QueryBuilder that selects every column and binds it to the named table through
     * ModelFinder.forTable; queryTable, tableQuery and table forward here unchanged.
     */
    public static FieldRules createQuery(String str) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.selectAll();
        return ModelFinder.forTable(queryBuilder, str);
    }

    public static FieldRules queryTable(String table) {
        return createQuery(table);
    }

    /** The names the query classes use for createQuery. */
    public static FieldRules tableQuery(String table) {
        return createQuery(table);
    }

    public static FieldRules table(String table) {
        return createQuery(table);
    }

    /** A query over the table that matches no row (for an entity not saved yet). */
    public static FieldRules emptyQuery(String table) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.selectAll();
        // The false condition is added after selectAll and before the builder goes to forTable, so
        // the returned query already carries it.
        queryBuilder.addFalseCondition();
        return ModelFinder.forTable(queryBuilder, table);
    }

    /**
     * Starts from the URL that BaseApiRequest.urlBuilder makes from str and str2, then appends
     * str3 and then str4 as two path segments; OkHttp's addPathSegment percent-encodes each one,
     * so a slash inside str3 becomes %2F rather than a new level.
     */
    public static HttpUrl createRequest(String str, String str2, String str3, String str4) {
        HttpUrl.Builder urlBuilder = BaseApiRequest.urlBuilder(str, str2);
        urlBuilder.addPathSegment(str3);
        urlBuilder.addPathSegment(str4);
        return urlBuilder.build();
    }

    /**
     * Returns str, first, str2, second in that order, e.g. (3, 4, "x=", ", y=") gives "x=3, y=4";
     * a null str throws NullPointerException from the StringBuilder constructor, while a null str2
     * is appended as "null".
     */
    public static String formatPair(int first, int second, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(first);
        sb.append(str2);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The int comes first in the parameters but last in the result: (5, "Page ") gives "Page 5";
     * str must not be null.
     */
    public static String formatWithInt(int value, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(value);
        return sb.toString();
    }

    /** formatWithInt under the name the form fragments call. */
    public static String concatInt(int value, String str) {
        return formatWithInt(value, str);
    }

    /**
     * Appends to the caller's builder itself, so any text already in it is kept and returned too;
     * the view must be non-null because its getters are called, while a null adapter or layout
     * manager prints as "null".
     */
    public static String itemCountText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Returns str with the char added at its end, e.g. ("ab", 'c') gives "abc"; a null str throws
     * NullPointerException.
     */
    public static String prefixWithChar(String str, char suffix) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The call is built from the finished URL and the SupportMessage and run with execute first;
     * only then is the same call object handed to ResponseParser.toJson. IOException and
     * JSONException reach the caller.
     */
    public static JSONObject sendRequestAndParse(HttpUrl.Builder urlBuilder, SupportMessage supportMessage) throws java.io.IOException, org.json.JSONException {
        DeviceSet call = BaseApiRequest.createCall(urlBuilder.build(), supportMessage);
        call.execute();
        return ResponseParser.toJson(call);
    }

    /**
     * GETs the URL with the token's Authorization header and returns the JSON reply (null when
     * empty); a status outside 2xx throws ApiException.
     */
    public static JSONObject toJson(okhttp3.HttpUrl.Builder urlBuilder, SupportMessage token) throws java.io.IOException, org.json.JSONException {
        // Unlike sendRequestAndParse, nothing is executed here before parsing: the object from
        // buildHeaders goes straight to ResponseParser.parse.
        DeviceSet request = BaseApiRequest.buildHeaders(urlBuilder.build(), token);
        return ResponseParser.parse(request);
    }

    /**
     * execute, fetch and getJson are all plain aliases of toJson with the same exceptions.
     */
    public static JSONObject execute(okhttp3.HttpUrl.Builder urlBuilder, SupportMessage token) throws java.io.IOException, org.json.JSONException {
        return toJson(urlBuilder, token);
    }

    public static JSONObject fetch(okhttp3.HttpUrl.Builder urlBuilder, SupportMessage token) throws java.io.IOException, org.json.JSONException {
        return toJson(urlBuilder, token);
    }

    public static JSONObject getJson(okhttp3.HttpUrl.Builder urlBuilder, SupportMessage token) throws java.io.IOException, org.json.JSONException {
        return toJson(urlBuilder, token);
    }

    /**
     * The size is read from context's resources as whole pixels via getDimensionPixelSize, while
     * the colour list is resolved against context2, so the two lookups can use different contexts
     * and themes.
     */
    public static void setDimensionAndTint(Context context, int dimenRes, IconDrawable iconDrawable, Context context2, int colorRes) {
        iconDrawable.setSize(context.getResources().getDimensionPixelSize(dimenRes));
        iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context2, colorRes));
    }

    /** setDimensionAndTint under the name the dialogs and list adapters call. */
    public static void applyStyle(Context context, int dimenRes, IconDrawable iconDrawable, Context context2, int colorRes) {
        setDimensionAndTint(context, dimenRes, iconDrawable, context2, colorRes);
    }

    /** setDimensionAndTint under the names the weighing and work list screens call. */
    public static void applyIconStyle(Context context, int dimenRes, IconDrawable iconDrawable, Context context2, int colorRes) {
        setDimensionAndTint(context, dimenRes, iconDrawable, context2, colorRes);
    }

    public static void setIconSizeAndColor(Context context, int dimenRes, IconDrawable iconDrawable, Context context2, int colorRes) {
        setDimensionAndTint(context, dimenRes, iconDrawable, context2, colorRes);
    }

    /** setDimensionAndTint under the name the action views call. */
    public static void styleIcon(Context context, int dimenRes, IconDrawable iconDrawable, Context context2, int colorRes) {
        setDimensionAndTint(context, dimenRes, iconDrawable, context2, colorRes);
    }

    /**
     * textView only supplies the resources for the dimension, read as an unrounded float via
     * getDimension, unlike the int size in setDimensionAndTint; the icon and colours go onto
     * textView2 as its start drawable.
     */
    public static void applyTextStyle(TextView textView, int dimenRes, TextView textView2, FontAwesomeIcon icon, ColorStateList colorStateList) {
        CompoundDrawableHelper.applyStartIcon(textView2, icon, textView.getResources().getDimension(dimenRes), colorStateList);
    }

    /** applyTextStyle under the name the detail bindings call. */
    public static void applyTextIcon(TextView textView, int dimenRes, TextView textView2, FontAwesomeIcon icon, ColorStateList colorStateList) {
        applyTextStyle(textView, dimenRes, textView2, icon, colorStateList);
    }

    /** applyTextStyle under the names the summary and profile bindings call. */
    public static void setSizedTextIcon(TextView textView, int dimenRes, TextView textView2, FontAwesomeIcon icon, ColorStateList colorStateList) {
        applyTextStyle(textView, dimenRes, textView2, icon, colorStateList);
    }

    public static void setIconWithSize(TextView textView, int dimenRes, TextView textView2, FontAwesomeIcon icon, ColorStateList colorStateList) {
        applyTextStyle(textView, dimenRes, textView2, icon, colorStateList);
    }

    /** applyTextStyle under the name the summary bindings call. */
    public static void applyIcon(TextView textView, int dimenRes, TextView textView2, FontAwesomeIcon icon, ColorStateList colorStateList) {
        applyTextStyle(textView, dimenRes, textView2, icon, colorStateList);
    }

    /** applyTextStyle under the name the count bindings call. */
    public static void bindSizedIcon(TextView textView, int dimenRes, TextView textView2, FontAwesomeIcon icon, ColorStateList colorStateList) {
        applyTextStyle(textView, dimenRes, textView2, icon, colorStateList);
    }

    /**
     * Maps 1 to 9 in order to NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X and
     * CENTER_Y; zero, negatives and values above 9 reach throw null, which throws
     * NullPointerException.
     */
    public static String anchorTypeName(int type) {
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }
}
