package app.api.action;

import app.db.Model;

/**
 * An action refers to a local row that has no sync id yet (and no queued action that will give it
 * one), so the action cannot be sent.
 */
public final class LocalIdException extends ActionException {
    public final Model entity;

    public LocalIdException(Model entity) {
        super("Entity has no sync id: " + entity);
        this.entity = entity;
    }

    public LocalIdException(String message) {
        super(message);
        this.entity = null;
    }
}
