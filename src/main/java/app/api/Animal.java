/*
 * Plain data holder for one animal record, with public fields filled by the shared AnimalDecoder.
 * Its date and title are exposed through Entry so it can be handled beside other Entry types.
 * Counts and measures are boxed and may stay null, while the booleans default to false.
 */
package app.api;

import app.remote.FeederRef;

import java.util.Date;

import app.common.ItemsWrapper;


public final class Animal
        implements Entry {
    /**
     * A single decoder instance shared by every Animal, built once when the class loads.
     */
    public static final AnimalDecoder FACTORY;
    public String id;
    public Integer number;
    public String name;
    public boolean male;
    public String breed;
    public Integer age;
    public Integer parity;
    public String status;
    public String color;
    public Float weight;
    public Float height;
    public boolean castrated;
    public ItemsWrapper group;
    public Date date;
    public String title;
    public boolean alive;

    static {
        FACTORY = new AnimalDecoder();
    }

    public Animal() {
    }

    @Override
    public final Date getDate() {
        return this.date;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    // Fields the decoder fills.
    public Integer groupSize;
    public Integer testGroupCount;
    public Integer minWeight;
    public Integer maxWeightVariance;
    public FeederRef customerLocation;
    public boolean performingAllotment;
    public Date createdAt;
    public Date updatedAt;
    public Date archivedAt;
    public FeederRef[] sourcePens;
    public FeederRef[] excludedObservations;
    public String valueType;
}
