/*
 * Links an API action to another synced entity, and optionally to a dependent action, as a row of
 * apiActionRelations. defineAttributes declares the columns, with apiActionId and
 * dependentActionId both relating to apiActions. setApiAction and setAssociation fill those
 * columns from live objects. setAssociation copies the entity's type name, its local id and, when
 * one can be had, its sync id.
 */
package app.model;

import app.databinding.adapters.ViewUtils;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.Model;
import java.util.HashMap;
import io.sentry.android.core.SentryLogcatAdapter;

public final class ApiActionRelation extends Model {
   @Override
   public final String getEntityName() {
      return "APIActionRelation";
   }

   @Override
   public final String getTableName() {
      return "apiActionRelations";
   }

   @Override
   public final void defineAttributes(HashMap definitions) {
      ColumnType longType = ColumnType.Long;
      // apiActionId is made required; dependentActionId below is built the same way but is not
      // made required.
      Attribute relation = new Attribute(longType);
      relation.required = true;
      new ApiAction();
      relation.setRelation(1, "apiActions");
      // Each ViewUtils.addAttribute call hands back the attribute that the following lines
      // configure and put under the next key.
      Attribute attribute = ViewUtils.addAttribute(definitions, "apiActionId", relation, 60);
      attribute.required = true;
      attribute.indexed = true;
      attribute = ViewUtils.addTypedAttribute(definitions, "associationType", attribute, longType);
      attribute.indexed = true;
      definitions.put("associationId", attribute);
      definitions.put("associationSyncId", new Attribute(36));
      relation = new Attribute(longType);
      new ApiAction();
      relation.setRelation(1, "apiActions");
      attribute = ViewUtils.addAttribute(definitions, "dependentActionId", relation, 60);
      attribute.indexed = true;
      definitions.put("type", attribute);
   }

   public final String getType() {
      return (String)this.getValue("type");
   }

   /**
    * Stores only the action's id; a null action is rejected with IllegalArgumentException before
    * anything is written.
    */
   public final void setApiAction(ApiAction action) {
      if (action != null) {
         Object id = action.getId();
         this.setValue(id, "apiActionId");
      } else {
         throw new IllegalArgumentException("Action must not be null");
      }
   }

   public final void setAssociation(SyncedEntity entity) {
      if (entity != null) {
         this.setValue(entity.getEntityName(), "associationType");
         Object value = entity.getId();
         this.setValue(value, "associationId");
         // The sync id is read only when the entity is saved or already holds syncId in its
         // values; an unsaved entity without one leaves associationSyncId unset.
         boolean hasSyncId = entity.values.containsKey("syncId");
         if (entity.isPersisted() || hasSyncId) {
            // A saved entity whose values lack syncId is logged as a warning, then refreshOrThrow
            // loads that column, and it must succeed before getSyncId is read.
            if (!hasSyncId) {
               String description = entity.toString();
               StringBuilder message = new StringBuilder("Value did not contain SYNC_ID, consider loading it yourself. ");
               message.append(description);
               SentryLogcatAdapter.w("APIActionRelation", message.toString());
               entity.refreshOrThrow("syncId");
            }

            value = entity.getSyncId();
            this.setValue(value, "associationSyncId");
         }
      } else {
         throw new IllegalArgumentException("Value must not be null");
      }
   }
}
