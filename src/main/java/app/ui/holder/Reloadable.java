/*
 * Contract with two no-argument methods, load and refresh, for implementers.
 */
package app.ui.holder;

public interface Reloadable {
    void load();

    void refresh();
}
