package app.pigs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.ModelFinder;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import androidx.lifecycle.Transformations;
import app.ui4.MultiActionLambda;
import kotlin.jvm.internal.Ref;

/**
 * Pig list state: a free-text query mapped to PigQuery2 results, plus a selection and a show-all
 * flag.
 */
public final class PigListViewModel extends ViewModel
{
    public final MutableLiveData < Boolean > showAll;
    public final MutableLiveData < PigQuery2 > pigs;
    public final MediatorLiveData < PigQuery2 > results;
    public final MutableLiveData < String > query;
    public final MutableLiveData < PigQuery2 > selection;
    /** query and results under the names the manual pig search's handlers use. */
    public final MutableLiveData < String > searchText;
    public final MediatorLiveData < PigQuery2 > pigQuery;
    /** Whether the search input is in alphanumeric mode; the manual pig search's input toggle sets it. */
    public final MutableLiveData < Boolean > enabled = new MutableLiveData < > ();
    /** enabled under the name the partial input binding reads: it picks the input mode label. */
    public final MutableLiveData < Boolean > dirty = enabled;
    /** The subtitle of the input panel; the panel's subtitle row is hidden while it is null. */
    public final MutableLiveData < CharSequence > panelSubtitle = new MutableLiveData < > ();
    
    // -- Constructors --------------------------------------------------------
    
    @SuppressWarnings("unchecked")
    public PigListViewModel() {
        this.showAll = new MutableLiveData < > (false);
        this.pigs = new MutableLiveData < > ();
        this.query = new MutableLiveData < > ("");
        // The initial selection is a query on pigs with a breedingPig column condition.
        this.selection = new MutableLiveData < > (new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.orderBy("pigs", "breedingPig", 2, false), "pigs"), 0));
        final MultiActionLambda mapper = new MultiActionLambda(13, this);
        final Ref.ObjectRef currentSource = new Ref.ObjectRef();
        final MutableLiveData < String > query = this.query;
        MediatorLiveData < PigQuery2 > results;
        // Start with the current value of the source mapped from the initial query, if there is one
        if (!query.isInitialized()) {
            results = new MediatorLiveData < > ();
        }
        else {
            final LiveData < PigQuery2 > initial = (LiveData < PigQuery2 >) mapper.invoke(query.getValue());
            // If the mapped source has no value yet, results starts empty and emits only once a
            // source delivers.
            if (!initial.isInitialized()) {
                results = new MediatorLiveData < > ();
            }
            else {
                results = new MediatorLiveData < > (initial.getValue());
            }
        }
        // Every query change is mapped again through mapper, and the callback forwards into
        // results.
        results = (MediatorLiveData < PigQuery2 >) Transformations.switchMap(query, mapper);
        this.results = results;
        this.searchText = this.query;
        this.pigQuery = results;
    }
}
