/*
 * Loads the not-weaned pigs of one pen into the group info inherited from GroupInfoViewModel and
 * counts those that are not children of the pen's sow. The pen is assigned to the pig field from
 * outside; refresh reloads it from the database and then recomputes, while update and
 * refreshChildren only recompute. childCount is set with postValue.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.Pig;
import app.model.state.GroupInfoViewModel;
import app.pig2.PigQuery2;

public class SowCardViewModel extends GroupInfoViewModel
{
    /**
     * The pen whose pigs are shown; refreshChildren does nothing while it is null, but refresh
     * requires it.
     */
    public Pen pig;
    public final MutableLiveData < Integer > childCount;
    /** totalCount, the pen's not-weaned pigs, under the name the pen adoption card reads. */
    public final MutableLiveData pigCountLive = totalCount;
    
    // -- Constructors --------------------------------------------------------
    
    public SowCardViewModel() {
        this.childCount = new MutableLiveData < > ();
    }
    
    // -- Public methods ------------------------------------------------------
    
    @Override
    public final Model createQuery() {
        return this.pig;
    }
    
    @Override
    public final void refresh() {
        this.pig.refreshOrThrow();
        this.refreshChildren();
    }
    
    /** refreshChildren under the name the pen's sow card item calls once it has checked the pen. */
    public final void update() {
        refreshChildren();
    }

    public final void refreshChildren() {
        final Pen key = this.pig;
        if (key == null) return;
        
        final QueryBuilder pigs = key.getPigs();
        final SqlFilter notWeaned = new SqlFilter("isWeaned");
        notWeaned.equalToValue(Boolean.FALSE);
        final FieldRules queryField = ModelFinder.ensureTable(pigs.having(new SqlFilter[] { notWeaned }), "pigs");
        
        final PigQuery2 model = new PigQuery2(queryField, 0);
        this.load(model, true);
        
        // Only a farrowing pen has a sow to relate the pigs to
        Model mother;
        // Pens of any other type get a childCount of 0.
        if (JsonHelpers.equalsNullSafe(this.pig.getType(), "farrowing")) {
            final ModelFinder finder = this.pig.getPigs().sows().finder();
            // Only the first sow found is used; a farrowing pen without one also gives a count of
            // 0.
            mother = (Pig) finder.findFirst(finder);
        }
        else {
            mother = null;
        }
        
        final MutableLiveData < Integer > childCount = this.childCount;
        if (mother != null) {
            final SqlFilter motherFilter = new SqlFilter("pigs", "motherId");
            motherFilter.negated = true;
            motherFilter.equalToValue(mother.id());
            final SqlFilter noMother = new SqlFilter("pigs", "motherId");
            noMother.isNull();
            // motherId IS NULL is OR-ed in because an SQL comparison with NULL is never true, so
            // pigs with no mother would otherwise be left out.
            motherFilter.or(noMother);
            final Integer value = model.having(new SqlFilter[] { motherFilter })
                    .count(null);
            childCount.postValue(value);
            return;
        }
        childCount.postValue(0);
    }
}
