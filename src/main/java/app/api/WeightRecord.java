/*
 * Public-field record that implements Entry by returning its own title and date, with a shared
 * FACTORY parser. Limits appear in two forms: Float numericMinValue and numericMaxValue, and
 * Integer weightMinimum and weightMaximum. Each is null until set.
 */
package app.api;

import app.core.StatusInfo;

import java.util.Date;

public final class WeightRecord implements Entry {
    public static final JsonRecordParser FACTORY = new JsonRecordParser(28);

    public String pigId;
    public Date date;
    public String title;
    public Float weight;
    public Float adjustedWeight;
    public String scale;
    public boolean verified;
    public Integer sequence;
    public boolean locked;
    public boolean archived;
    public Attachment[] attachments;
    public Integer days;
    public Integer gain;
    public StatusInfo status;
    public boolean deleted;

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    // Fields the decoder fills.
    public String id;
    /**
     * removed and deleted are separate primitive flags; both read as false until set, and nothing
     * here keeps them in step.
     */
    public boolean removed;
    public Date syncVersion;
    public String valueType;
    public Integer position;
    public boolean required;
    public Attachment[] translations;
    public String numericUnit;
    public Float numericMinValue;
    public Float numericMaxValue;
    public boolean multipleChoice;
    public boolean saveAsPigWeight;
    public Integer weightMinimum;
    public Integer weightMaximum;
    public String syncId;
    public app.common.ItemsWrapper choices;
}
