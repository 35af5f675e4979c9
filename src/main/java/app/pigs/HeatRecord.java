package app.pigs;

import java.util.Date;

import org.json.JSONObject;

/**
 * One application in the health card's day summary (PigDetailViewModel2.groupList, drawn by bindHeatGroups): its
 * label and detail text, its score, when it was recorded and the applicator's metadata (JSON, e.g. ApplicatorType and
 * GroupRegistration).
 */
public final class HeatRecord {
    public String label;
    public String detail;
    public int score;
    public Date createdAt;
    public JSONObject metadata;
}
