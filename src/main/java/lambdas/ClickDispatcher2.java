package lambdas;

import app.db.FieldRules;
import app.db.SqlFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Merged lambda dispatcher. Case 7: the drug list search, called once per search token, adds one
 * rule matching the token in the drug's name or producer to the query held in the ref.
 */
public final class ClickDispatcher2 implements Function1 {
    public final int type;
    public final Object target;

    public ClickDispatcher2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 7:
                String token = (String) obj;
                Ref.ObjectRef queryRef = (Ref.ObjectRef) this.target;
                SqlFilter name = new SqlFilter("drugs", "name");
                name.like(token, true, true);
                SqlFilter producer = new SqlFilter("drugs", "producer");
                producer.like(token, true, true);
                queryRef.element = ((FieldRules) queryRef.element).withRule(name, producer);
                return null;
            default:
                throw new IllegalStateException("Unknown dispatcher case " + this.type);
        }
    }
}
