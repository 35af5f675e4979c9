package app.ui;

/**
 * Resolves one of three values from owner.X0() on each call.
 */
public final class ActivityViewModelLambda extends S5.j_2 implements R5.a_2 {
    public final int id;
    public final HostFragment owner;

    public ActivityViewModelLambda(HostFragment owner, int id) {
        super(0);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        // Ids 0 and 3 return U(), 1 and 4 return H(), and 2 and any other id return G().
        switch (id) {
            
            case 0:
            {
                androidx.lifecycle.h0_2 store = this.owner.X0().U();
                return store;
            }
            
            case 1:
            {
                return this.owner.X0().H();
            }
            
            case 2:
            {
                androidx.lifecycle.f0_2 factory = this.owner.X0().G();
                return factory;
            }

            case 3:
            {
                androidx.lifecycle.h0_2 store = this.owner.X0().U();
                return store;
            }
            
            case 4:
            {
                return this.owner.X0().H();
            }
            
            default:
            {
                androidx.lifecycle.f0_2 factory = this.owner.X0().G();
                return factory;
            }
        }
    }
}
