package app.model;

import java.util.Date;

/**
 * A record about a pig that the record summary shows: when it was recorded, where the pig came from
 * and how it is identified. The record may be linked to a known pig's own record; without one it
 * carries its own origin and identifier. Implemented by models, which give getValue.
 */
public interface PigRecord {
    PigRecord getPig();

    NamedModel getOrigin();

    Date getRecordedAt();

    String getIdentifier();

    Object getValue(String name);
}
