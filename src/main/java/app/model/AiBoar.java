/*
 * Describes a boar row of the aiBoars table on top of SyncedEntity. defineAttributes registers its
 * identifier, breed, parent and date columns, and the getters read them back from the stored
 * values. getPrimaryName and getSecondaryName decide which identifiers to show, and
 * getDisplayLabel and the name aliases build on those two, so the fallback rules live in one
 * place.
 */
package app.model;

import android.text.TextUtils;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.farm.util.StringUtils;

import java.util.HashMap;
import java.util.Objects;

public final class AiBoar extends SyncedEntity {

    public final String getBreedRegistryCode() {
        return (String) this.getValue("breedRegistryCode");
    }

    public final String getCode() {
        return (String) this.getValue("code");
    }

    /**
     * Joins the primary name and the secondary one in parentheses, e.g. name Max and code B12 give
     * "Max (B12)". The secondary name is non-null only when a name or a code exists, so the concat
     * branch always has a primary; with no secondary, a null primary becomes an empty label.
     */
    public final CharSequence getDisplayLabel() {
        CharSequence concat;
        String primaryName = this.getPrimaryName();
        String secondaryName = this.getSecondaryName();
        if (TextUtils.isEmpty(secondaryName)) {
            concat = primaryName == null ? "" : primaryName;
        } else {
            concat = TextUtils.concat(primaryName, " (", secondaryName, ")");
        }
        return concat;
    }

    /** The display label as plain text, for dialog titles. */
    public final String getDisplayName() {
        return getDisplayLabel().toString();
    }

    @Override
    public final String getEntityName() {
        return "aiBoar";
    }

    /**
     * The fallback order is name, code, breed registry code, then barcode. The barcode is returned
     * even when it is empty or null, so the result can be null.
     */
    public final String getPrimaryName() {
        if (!StringUtils.isEmpty((String) this.getValue("name"))) {
            return (String) this.getValue("name");
        } else if (!StringUtils.isEmpty(this.getCode())) {
            return this.getCode();
        } else if (!StringUtils.isEmpty(this.getBreedRegistryCode())) {
            return this.getBreedRegistryCode();
        } else {
            return (String) this.getValue("barcode");
        }
    }

    /**
     * Returns an identifier only when it differs from the primary one. With a name, that is the
     * code if it differs from the name, else the registry code if that differs. With no name the
     * primary is the code, so the registry code is returned when both exist and differ: no name,
     * code A1 and registry R9 give R9. Every other case gives null.
     */
    public final String getSecondaryName() {
        if (!StringUtils.isEmpty((String) this.getValue("name"))) {
            if (!StringUtils.isEmpty(this.getCode()) && !Objects.equals((String) this.getValue("name"), this.getCode())) {
                return this.getCode();
            }
            if (!StringUtils.isEmpty(this.getBreedRegistryCode()) && !Objects.equals((String) this.getValue("name"), this.getBreedRegistryCode())) {
                return this.getBreedRegistryCode();
            }
        } else if (!StringUtils.isEmpty(this.getCode()) && !StringUtils.isEmpty(this.getBreedRegistryCode()) && !Objects.equals(this.getCode(), this.getBreedRegistryCode())) {
            return this.getBreedRegistryCode();
        }
        return null;
    }

    /** The boar's names under the names the boar rows read: the primary name, then the secondary one. */
    public final String getName() {
        return getPrimaryName();
    }

    public final String getDetails() {
        return getSecondaryName();
    }

    public final String getDescription() {
        return getSecondaryName();
    }

    @Override
    public final String getTableName() {
        return "aiBoars";
    }

    @Override
    public final void defineAttributes(HashMap hashMap) {
        super.defineAttributes(hashMap);
        ColumnType columnType = ColumnType.String;
        ColumnType columnType2 = ColumnType.Long;
        ColumnType columnType3 = ColumnType.Date;
        Attribute attribute = new Attribute(40);
        attribute.indexed = true;
        Attribute putAttribute = ViewUtils.putAttribute(hashMap, "code", attribute, 250);
        putAttribute.indexed = true;
        Attribute putAttribute2 = ViewUtils.putAttribute(hashMap, "barcode", putAttribute, 50);
        putAttribute2.indexed = true;
        Attribute putAttribute3 = ViewUtils.putAttribute(hashMap, "name", putAttribute2, 40);
        putAttribute3.indexed = true;
        hashMap.put("breedRegistryCode", putAttribute3);
        Attribute attribute2 = new Attribute(columnType2);
        new Breed();
        attribute2.setRelation(2, "breeds");
        hashMap.put("breedId", attribute2);
        hashMap.put("motherSyncId", new Attribute(columnType));
        hashMap.put("fatherSyncId", new Attribute(columnType));
        hashMap.put("startedOn", new Attribute(columnType3));
        hashMap.put("endedOn", new Attribute(columnType3));
    }
}
