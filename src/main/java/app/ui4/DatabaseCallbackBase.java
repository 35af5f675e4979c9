package app.ui4;

import N0.q_2;
import N0.r_2;

/**
 * All four callbacks drop both int arguments and pass only the source to d().
 */
public abstract class DatabaseCallbackBase extends q_2 {

    @Override
    public void e(r_2 source, int first, int second) {
        this.d(source);
    }

    @Override
    public void f(r_2 source, int first, int second) {
        this.d(source);
    }

    @Override
    public final void g(r_2 source, int first, int second) {
        this.d(source);
    }

    @Override
    public final void h(r_2 source, int first, int second) {
        this.d(source);
    }
}
