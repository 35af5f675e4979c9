package app.validation;

import app.db.Attribute;
import app.db.ErrorMap;
import app.db.Model;
import app.util.ColorMath;

/**
 * Base of the attribute validators of a model: owner is the model, target the attribute's name.
 * Each validator adds its errors for that attribute to the given ErrorMap.
 */
public abstract class AttributeValidator {
    public final Object owner;
    public final Object target;

    /**
     * The attribute must be defined on the model, or IllegalArgumentException is thrown.
     */
    public AttributeValidator(Model model, String attributeName) {
        if (!model.attributes.containsKey(attributeName)) {
            throw new IllegalArgumentException(ColorMath.concat("Attribute definition '", attributeName, "' does not exist"));
        }
        this.owner = model;
        this.target = attributeName;
    }

    public abstract void validate(ErrorMap errorMap);

    /**
     * The definition of the validated attribute.
     */
    public Attribute getAttribute() {
        return (Attribute) ((Model) owner).attributes.get((String) target);
    }
}
