package app.ui4;

import androidx.databinding.ObservableList;


/**
 * All four callbacks drop both int arguments and pass only the source to d().
 */
public abstract class DatabaseCallbackBase extends ObservableList.OnListChangedCallback {

    @Override
    public void e(ObservableList source, int first, int second) {
        this.d(source);
    }

    @Override
    public void f(ObservableList source, int first, int second) {
        this.d(source);
    }

    @Override
    public final void g(ObservableList source, int first, int second) {
        this.d(source);
    }

    @Override
    public final void h(ObservableList source, int first, int second) {
        this.d(source);
    }
}
