package app.pigs;

import N0.m_2;

/**
 * Keeps the chosen tags and chosen stages as two separate selections.
 */
public class DualListViewModel extends BaseListViewModel {
    public final m_2 selectedTags = new m_2();
    public final m_2 selectedStages = new m_2();
}
