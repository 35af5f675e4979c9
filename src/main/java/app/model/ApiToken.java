/*
 * Stores an API token row for a user, with its refresh token, expiry time and validity flag.
 * defineAttributes adds these columns to the SyncedEntity ones. isExpired compares the expiry with
 * a time derived from the clock, and getUser resolves userId through the users table.
 */
package app.model;

import app.auth.SupportMessage;
import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import java.util.Date;
import java.util.HashMap;

public final class ApiToken extends SyncedEntity {
   @Override
   public final String getEntityName() {
      return "ApiToken";
   }

   @Override
   public final String getTableName() {
      return "apiTokens";
   }

   public final boolean isExpired() {
      // Compares expiresAt with the point JsonHelpers.addToDate derives from the clock's now, not
      // with now itself; if expiresAt has no value, the call on the cast result throws
      // NullPointerException.
      return ((Date)this.getValue("expiresAt")).before(JsonHelpers.addToDate(JsonHelpers.clock.now(), 12, 5));
   }

   public final boolean isValid() {
      // Unboxing throws NullPointerException if valid has no value; its definition defaults it to
      // TRUE.
      return (Boolean)this.getValue("valid");
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      super.defineAttributes(definitions);
      Attribute attribute = new Attribute(ColumnType.Long);
      new UserRecord();
      attribute.setRelation(2, "users");
      attribute = ViewUtils.addAttribute(definitions, "userId", attribute, 64);
      attribute.required = true;
      definitions.put("token", attribute);
      ColumnType dateTimeType = ColumnType.DateTime;
      attribute = new Attribute(dateTimeType);
      attribute.required = true;
      attribute = ViewUtils.addAttribute(definitions, "expiresAt", attribute, 64);
      attribute.required = true;
      definitions.put("refreshToken", attribute);
      attribute = new Attribute(ColumnType.Boolean);
      attribute.required = true;
      // New tokens start with valid set to TRUE unless a value is given.
      attribute.defaultValue = Boolean.TRUE;
      attribute = ViewUtils.addTypedAttribute(definitions, "valid", attribute, dateTimeType);
      attribute.required = true;
      definitions.put("createdAt", attribute);
   }

   public final SupportMessage getToken() {
      // Wraps the raw token string in a SupportMessage for callers.
      return new SupportMessage((String)this.getValue("token"), 1);
   }

   public final UserRecord getUser() {
      Long userId = this.getUserId();
      UserRecord user;
      // Without a userId there is nothing to look up, so null is returned without querying USERS.
      if (userId != null) {
         user = (UserRecord)DatabaseTables.USERS.findById(userId);
      } else {
         user = null;
      }

      return user;
   }

   public final Long getUserId() {
      return (Long)this.getValue("userId");
   }
}
