/*
 * Backs a pager over every survey result. resultIds holds the ids ordered by createdAt,
 * positionLive holds the index of the shown result, and resultLive holds the loaded SurveyResult.
 * selectResultId and selectPosition convert between ids and indices. reloadResultIds refreshes the
 * ids and keeps the position on the shown result. position and result are the same objects as
 * positionLive and resultLive.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import app.model.SurveyResult;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public final class SurveyResultPagerViewModel extends ViewModel {
    public final MutableLiveData positionLive = new MutableLiveData();
    public final MutableLiveData resultLive = new MutableLiveData();
    public final ObservableList resultIds = new ObservableArrayList();
    public final MutableLiveData position = this.positionLive;
    public final MutableLiveData result = this.resultLive;

    /**
     * Loads the ids on first use. An id missing from the list leaves position null but still loads
     * the result with findById.
     */
    public final void selectResultId(long resultId) {
        ObservableList observableList = this.resultIds;
        if (observableList.isEmpty()) {
            reloadResultIds();
        }
        // The long is boxed to a Long, so indexOf compares it with the stored Long ids.
        int indexOf = observableList.indexOf(resultId);
        this.positionLive.setValue(indexOf >= 0 ? Integer.valueOf(indexOf) : null);
        this.resultLive.setValue(DatabaseTables.SURVEY_RESULTS.findById(resultId));
    }

    /**
     * Reads the position and shown result before clearing, so the result can be found again in the
     * new list. Position is rewritten only when the result moved, for example from 3 to 4; if the
     * result is gone, position stays as it was.
     */
    public final void reloadResultIds() {
        Integer num = (Integer) this.position.getValue();
        SurveyResult surveyResult = (SurveyResult) this.result.getValue();
        Long selectedId = surveyResult != null ? (Long) surveyResult.getId() : null;
        ObservableList observableList = this.resultIds;
        observableList.clear();
        CollectionsKt.addAll(observableList, DatabaseTables.SURVEY_RESULTS.query().orderBy(null, "createdAt", 2, false).pluckLongsOf("SurveyResults", "_id"));
        if (selectedId != null) {
            int indexOf = observableList.indexOf(selectedId.longValue());
            if (indexOf < 0) {
                return;
            }
            if (num == null || indexOf != num.intValue()) {
                this.positionLive.setValue(Integer.valueOf(indexOf));
            }
        }
    }

    /**
     * Does nothing when position is already current; otherwise it selects the id at that index,
     * which sets both LiveData. An index outside the list throws from get, and a null id throws
     * IllegalArgumentException.
     */
    public final void selectPosition(int position) {
        Integer num = (Integer) this.positionLive.getValue();
        if (num == null || position != num.intValue()) {
            Long resultId = (Long) this.resultIds.get(position);
            if (resultId != null) {
                selectResultId(resultId.longValue());
                return;
            }
            throw new IllegalArgumentException(ClientUtils.formatWithInt(position, "Invalid position: ").toString());
        }
    }
}
