package viewmodels;

import app.model.PigGroup;
import kotlin.jvm.functions.Function0;

/** Makes an empty PigGroup model for each row a pig groups query loads (PigQueries.queryList). */
public final class PigGroupEntityFactory implements Function0 {
    public static final PigGroupEntityFactory INSTANCE = new PigGroupEntityFactory();

    private PigGroupEntityFactory() {
    }

    @Override
    public final Object invoke() {
        return new PigGroup();
    }
}
