package E1;

import androidx.viewpager2.widget.ViewPager2;

import eu.renrinex.android.ShowSurveyResultActivity;

/**
 * Page-change callbacks of the app's pagers; the kind selects the screen.
 * <ul>
 * <li>4: the survey result pager selects the result of the page the user moved to.</li>
 * </ul>
 */
public final class c_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 4:
                ((ShowSurveyResultActivity) target).getPagerViewModel().selectPosition(position);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
