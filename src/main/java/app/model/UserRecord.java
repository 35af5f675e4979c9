/*
 * Maps a user row in the users table, with names, contact details, unit and time zone settings,
 * and a role. From these it derives a display name and whether the role is a transporter role.
 */
package app.model;

import android.content.Context;

import app.db.Attribute;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import java.util.HashMap;

public final class UserRecord extends SyncedEntity {
    @Override
    public String getEntityName() {
        return "User";
    }
    
    @Override
    public String getTableName() {
        return "users";
    }
    
    public String getDisplayName(final Context context) {
        // Falls back to the other name part when one part is null or empty. For example, firstName
        // "Ana" with an empty lastName gives "Ana". If both parts are empty, lastName is returned
        // as stored, which may be null or empty.
        if (StringUtils.isNullOrEmpty((String)this.getValue("firstName"))) {
            return (String)this.getValue("lastName");
        }
        if (StringUtils.isNullOrEmpty((String)this.getValue("lastName"))) {
            return (String)this.getValue("firstName");
        }
        // When both parts are present, they are passed to a string resource format in first-name,
        // last-name order.
        return context.getString(2131888684, new Object[] { this.getValue("firstName"), this.getValue("lastName") });
    }
    
    public boolean isTransporter() {
        // Passes the role and the two transporter role names to JsonHelpers.containsValue.
        // usesCustomers returns this same result.
        return JsonHelpers.containsValue((String)this.getValue("role"), "transporter_employee", "transporter_admin");
    }
    
    @Override
    public void defineAttributes(final HashMap map) {
        super.defineAttributes(map);
        map.put("companyName", new Attribute(50));
        map.put("userName", new Attribute(50));
        map.put("firstName", new Attribute(256));
        map.put("lastName", new Attribute(256));
        map.put("emailAddress", new Attribute(256));
        map.put("unitOfMeasurement", new Attribute(10));
        map.put("authorizationContext", new Attribute(40));
        map.put("role", new Attribute(40));
        map.put("timeZoneId", new Attribute(50));
    }

    /** Transporters work for several customers, so their location lists are searched by customer. */
    public boolean usesCustomers() {
        return isTransporter();
    }
}
