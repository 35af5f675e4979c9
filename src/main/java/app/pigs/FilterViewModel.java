package app.pigs;

import N0.m_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

public final class FilterViewModel extends ViewModel {
    public final K_2 pigs = new K_2();
    public final K_2 picklists = new K_2();
    public final m_2 selection = new m_2();
    public final K_2 messages = new K_2();
    /**
     * Starts as loading and not enabled until these values are changed.
     */
    public final K_2 isLoading = new K_2(Boolean.TRUE);
    public final K_2 isEnabled = new K_2(Boolean.FALSE);
}
