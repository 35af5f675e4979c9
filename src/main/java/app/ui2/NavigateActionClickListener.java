package app.ui2;

import android.view.View;

/**
 * Each click builds a fresh action. Mode 0 uses one destination id and every other mode the
 * second, so no mode value is rejected.
 */
public final class NavigateActionClickListener implements View.OnClickListener {
    public final int mode;
    public final f1.B_2 navController;

    public NavigateActionClickListener(int i, f1.B_2 navController) {
        this.mode = i;
        this.navController = navController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final f1.a_2 navAction = new f1.a_2(2131297275);
                this.navController.d(navAction);
                return;
            }
            default: {
                final f1.a_2 navAction2 = new f1.a_2(2131298487);
                this.navController.d(navAction2);
            }
        }
    }
}
