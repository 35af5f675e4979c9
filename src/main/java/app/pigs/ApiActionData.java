package app.pigs;

import java.util.Date;

import org.json.JSONObject;

/**
 * Plain holder with public fields. count and position default to 0 and the rest to null.
 */
public final class ApiActionData {
    public String name;
    public String code;
    public Date date;
    public String notes;
    public String type;
    public int count;
    public int position;
    public JSONObject data;
}
