/*
 * Holder that keeps the animal-info binding of its root view so binding code can reach the row's
 * views.
 */
package adapter;

import app.ui.binding.AnimalInfoBinding;

public final class PigHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AnimalInfoBinding binding;

    public PigHolder(AnimalInfoBinding animalInfoBinding) {
        super(animalInfoBinding.getRoot());
        this.binding = animalInfoBinding;
    }
}
