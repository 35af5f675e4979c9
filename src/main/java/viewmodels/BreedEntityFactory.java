package viewmodels;

import app.model.Breed;
import kotlin.jvm.functions.Function0;

/** Makes an empty Breed model for each row a breeds query loads (PigQueries.queryList). */
public final class BreedEntityFactory implements Function0 {
    public static final BreedEntityFactory INSTANCE = new BreedEntityFactory();

    private BreedEntityFactory() {
    }

    @Override
    public final Object invoke() {
        return new Breed();
    }
}
