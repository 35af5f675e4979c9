/*
 * Pairs an action type key with factories for its record and definition.
 */
package app.actions;

import app.farm.JsonRecord;

public interface ActionSpec {

    String getType();

    JsonRecord createEntity();

    ActionDefinition createDefinition();
}
