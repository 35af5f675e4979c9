/*
 * Maps the geneticBreedingConfigurations table, which holds a customer location id and a flag for
 * performing a full teat count. The class extends Model directly, and its defineAttributes does
 * not call a superclass version.
 */
package app.model;

import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;

import java.util.HashMap;

public final class GeneticBreedingConfigurationRecord extends Model
{
    @Override
    public String getTableName() {
        return "geneticBreedingConfigurations";
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        map.put("customerLocationId", new Attribute(ColumnType.Long));
        map.put("performFullTeatCount", new Attribute(ColumnType.Boolean));
    }
    
    @Override
    public String getEntityName() {
        return "geneticBreedingConfiguration";
    }
}
