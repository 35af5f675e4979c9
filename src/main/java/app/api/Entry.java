/*
 * Lets records of different classes expose a date and a title through one shared type.
 */
package app.api;

import java.util.Date;

public interface Entry {
    Date getDate();

    String getTitle();
}
