package app.handlers;

/**
 * Handler variable of the pig group card layout (PigGroupCardBindingBase.setGroupHandler). The
 * layout binds no expression to it.
 */
public interface GroupHandler {
}
