/*
 * Holds a Eula in label and builds the owner text shown for it.
 */
package app.pigs;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Eula;

public final class TextFormatViewModel extends ViewModel {
    public final MutableLiveData<Eula> label = new MutableLiveData<>();

    /**
     * Picks one of four string resources by whether the Eula has a change summary and a corporate
     * name. With a name, it is formatted into the string; without one, the plain text is returned.
     * A null Eula gives null.
     */
    public static CharSequence describeOwner(Context context, Eula eula) {
        if (eula == null) {
            return null;
        } else {
            String changeSummary = eula.getChangeSummary();
            if (changeSummary == null) {
                return eula.getCorporateName() != null ? (CharSequence) context.getString(2131886911, new Object[]{eula.getCorporateName()}) : context.getText(2131886910);
            } else {
                return eula.getCorporateName() != null ? (CharSequence) context.getString(2131886909, new Object[]{eula.getCorporateName()}) : context.getText(2131886908);
            }
        }
    }
}
