/*
 * Value-type key made of a domain, scope, key, tag and optional argument array, usable in
 * hash-based collections because equals and hashCode cover the same five parts.
 */
package app.db;

import app.farm.util.JsonHelpers;

import java.util.Arrays;

public final class FieldKey {

    public final String domain;
    public final String scope;
    public final String key;
    public final String tag;
    public final Object[] args;

    public FieldKey(String domain, String scope, String key, String tag, Object[] args) {
        this.domain = domain;
        this.scope = scope;
        this.key = key;
        this.tag = tag;

        // Empty arrays become null because Arrays.equals treats null and an empty array as
        // different; storing null makes both forms of no args compare and hash the same.
        if (JsonHelpers.isEmptyArray(args)) {
            this.args = null;
        } else {
            this.args = args;
        }
    }

    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof FieldKey)) {
            return false;
        }

        FieldKey that = (FieldKey)obj;

        // Domain, scope, key, tag and args all take part in equality and the hash.
        return JsonHelpers.equalsNullSafe(this.domain, that.domain)
                && JsonHelpers.equalsNullSafe(this.scope, that.scope)
                && JsonHelpers.equalsNullSafe(this.key, that.key)
                && JsonHelpers.equalsNullSafe(this.tag, that.tag)
                && Arrays.equals(this.args, that.args);
    }

    @Override
    public final int hashCode() {

        // Standard 31-multiplier polynomial over the parts with null counted as 0, so a key whose
        // parts and args are all null hashes to 0.
        int hc = ((domain != null) ? domain.hashCode() : 0);
        hc *= 31;
        hc += ((scope != null) ? scope.hashCode() : 0);
        hc *= 31;
        hc += ((key != null) ? key.hashCode() : 0);
        hc *= 31;
        hc += ((tag != null) ? tag.hashCode() : 0);
        hc *= 31;
        hc += Arrays.hashCode(args);

        return hc;
    }
}
