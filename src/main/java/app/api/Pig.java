/*
 * Data holder for one pig: identity, tags, pen, gender and sex, dates of birth, sale, death and
 * weighing, weight, and a raw JSON details object. It has a static FACTORY built once at class
 * load.
 */
package app.api;

import java.util.Date;

import org.json.JSONObject;

import io.sentry.android.core.G_2;

public final class Pig
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public Integer age;
    public String breed;
    public String code;
    public String color;
    public Date diedAt;
    public JSONObject details;
    public String earTag;
    public String id;
    public Date bornAt;
    public String gender;
    public String pen;
    public String name;
    public String notes;
    public String reason;
    public Date soldAt;
    public String status;
    /**
     * Boxed, so a missing weight stays null rather than 0.
     */
    public Float weight;
    public Date weighedAt;

    static {
        FACTORY = new G_2(26);
    }

    public Pig() {
    }

    // Fields the decoder fills.
    public String sex;
    public String tagNumber;
}
