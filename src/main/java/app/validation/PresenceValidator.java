/*
 * Adds a presence error when an attribute's value is null or, for a type-ordinal-0 String, blank
 * per StringUtils.isBlank. A saved model lacking the attribute is skipped, while a new one is
 * judged on the attribute's default value; no configuration step is needed.
 */
package app.validation;

import app.db.ErrorMap;
import app.db.Model;
import app.farm.util.StringUtils;

public final class PresenceValidator extends AttributeValidator {
    public PresenceValidator(Model model, String str) {
        super(model, str);
    }

    public final void validate(ErrorMap errorMap) {
        String name = (String) this.target;
        Model model = (Model) this.owner;
        Object value;
        if (model.attributeTypes.containsKey(name)) {
            value = model.getValue(name);
        } else if (model.isNew()) {
            // unset attributes of a new model fall back to the default value
            value = getAttribute().defaultValue;
        } else {
            return;
        }
        if (value == null || (getAttribute().type.ordinal() == 0 && value instanceof String && StringUtils.isBlank((String) value))) {
            errorMap.addError(name, "presence");
        }
    }
}
