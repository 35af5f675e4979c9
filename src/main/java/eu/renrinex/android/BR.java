package eu.renrinex.android;

/**
 * Data-binding variable ids, as the data-binding compiler generates them: 0 stands for all
 * properties of an observable; each layout variable gets its id.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 209;
}
