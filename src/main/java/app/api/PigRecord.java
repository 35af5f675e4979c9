/*
 * Value type for a pig holding tag, weight and descriptive fields, compared field by field. equals
 * and hashCode both use the same nine fields through java.util.Objects, so equal records hash
 * alike. The treatment and withdrawal fields filled by the decoder are ignored by both methods.
 */
package app.api;

import java.util.Date;
import java.util.Objects;

public final class PigRecord {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(24);
    /** FACTORY under the name the withdrawal period and recent treatment loader reads. */
    public static final JsonRecordParser JSON_PARSER = FACTORY;

    public String pigId;
    public String tagNumber;
    public Integer weightKg;
    public Date birthDate;
    public Date createdAt;
    public Date updatedAt;
    public String sex;
    public String breed;
    public String color;
    public String penName;

    // birthDate takes no part in equality or hashing
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class type = obj.getClass();
                // This is an exact class test rather than instanceof; because the class is final,
                // it accepts the same objects, and null has already been rejected just above.
                if (PigRecord.class == type) {
                    PigRecord other = (PigRecord)obj;
                    if (Objects.equals(this.pigId, other.pigId) &&
                            Objects.equals(this.tagNumber, other.tagNumber) &&
                            Objects.equals(this.weightKg, other.weightKg) &&
                            Objects.equals(this.createdAt, other.createdAt) &&
                            Objects.equals(this.updatedAt, other.updatedAt) &&
                            Objects.equals(this.sex, other.sex) &&
                            Objects.equals(this.breed, other.breed) &&
                            Objects.equals(this.color, other.color) &&
                            Objects.equals(this.penName, other.penName)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Objects.hash gives the same value as Arrays.hashCode over the arguments: a null counts
        // as 0 and argument order matters. Keep this list in step with the fields compared in
        // equals.
        return Objects.hash(
                this.pigId, this.tagNumber, this.weightKg, this.createdAt, this.updatedAt,
                this.sex, this.breed, this.color, this.penName
        );
    }

    // Fields the decoder fills.
    public String drugName;
    public String registrationCode;
    public Integer withdrawalPeriod;
    public Date treatmentStart;
    public Date treatmentEnd;
    public Date withdrawalPeriodEnd;
    public String roomName;
    public String earTag;
}
