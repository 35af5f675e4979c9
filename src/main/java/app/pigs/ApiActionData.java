package app.pigs;

import java.util.Date;

import org.json.JSONObject;

/**
 * Plain holder with public fields. administrationCount and pigCount default to 0 and the rest to null.
 */
public final class ApiActionData {
    public String drugName;
    public String batchNumber;
    public Date lastAdministeredAt;
    public String treatmentName;
    public String observationName;
    public int administrationCount;
    public int pigCount;
    public JSONObject metadata;
}
