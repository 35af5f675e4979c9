/*
 * Sign-up screen that does not require login: onCreate inflates a label-and-button layout, gives
 * the label the app's default typeface, and attaches a click handler to the button.
 */
package eu.renrinex.android;

import app.ui.binding.ButtonLabelBinding;

import app.icons.TypefaceStore;

import android.os.Bundle;

import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;

public class SignUpActivity extends BaseActivity {

    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        enableHomeButton();

        super.onCreate(savedInstanceState);

        setWindowBackground();
        setTitle(2131888337);

        ButtonLabelBinding binding = (ButtonLabelBinding) inflateBinding(2131493501);
        binding.label.setTypeface(TypefaceStore.getDefaultTypeface());
        binding.button.setOnClickListener(new ActivityClickHandler(7, this));
    }
}
