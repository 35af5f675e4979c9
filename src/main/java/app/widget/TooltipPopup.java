/*
 * Popup window shown beside an anchor view with an animated reveal and a dimmed background, which
 * closes in two steps. Opening hides the content root, starts AppHelper.revealPopup with true and
 * turns dimming on. The first dismiss turns dimming off and starts revealPopup with false; the
 * window itself closes once state is 2, through setState(2) or a later dismiss.
 */
package app.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.helpers.AppHelper;

public final class TooltipPopup
        extends PopupWindow {
    public int state;
    public boolean dismissing;
    public View anchorView;
    public Animator animator;

    /**
     * Sets the transparent background, focus, touch and outside touch, content-wrapping size, 8 dp
     * elevation and window animation style 0.
     */
    public static TooltipPopup create(View view) {
        final TooltipPopup popup = new TooltipPopup();
        // State 2 means closed.
        popup.state = 2;
        popup.setAnimationStyle(0);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.getResources().getDisplayMetrics()));
        return popup;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        anchorView = anchor;
        // The root is hidden before the reveal starts; with a null anchor no reveal runs.
        if (anchorView != null) {
            final View root = getContentView().getRootView();
            if (root != null) {
                root.setVisibility(View.INVISIBLE);
            }
            AppHelper.revealPopup(this, anchorView, true);
        }
        setDimBackground(true);
        dismissing = false;
    }

    @Override
    public void showAtLocation(View anchor, int gravity, int xoff, int yoff) {
        super.showAtLocation(anchor, gravity, xoff, yoff);

        // Unlike showAsDropDown, this does not set anchorView, so the reveal runs only if an
        // anchor was stored earlier, as showNearView does.
        if (anchorView != null) {
            final View root = getContentView().getRootView();
            if (root != null) {
                root.setVisibility(View.INVISIBLE);
            }
            AppHelper.revealPopup(this, anchorView, true);
        }

        setDimBackground(true);
        dismissing = false;
    }

    /**
     * State 2 hides the root, clears dismissing, cancels and drops any animator and closes the
     * window; any other state makes the root visible.
     */
    public void setState(int state) {
        this.state = state;
        if (state == 2) {
            getContentView().getRootView().setVisibility(View.INVISIBLE);
            dismissing = false;
            if (animator != null) {
                // A failing cancel is ignored so that the window still closes.
                try {
                    animator.cancel();
                } catch (RuntimeException ignored) {
                }
                animator = null;
            }
            super.dismiss();
        } else {
            getContentView().getRootView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing() && getContentView() != null) {
            setDimBackground(false);

            if (!dismissing) {
                dismissing = true;
                AppHelper.revealPopup(this, anchorView, false);
            } else if (state == 2) {
                dismissing = false;
                if (animator != null) {
                    try {
                        animator.cancel();
                    } catch (RuntimeException ignored) {
                    }
                    animator = null;
                }
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Acts only when the root's layout params are window params. Turning dimming on sets
     * dim-behind at 0.3; turning it off clears the flag and sets the amount to 1.0.
     * updateViewLayout then applies the change to the open window.
     */
    public void setDimBackground(boolean enabled) {
        final View popupView = getContentView();
        if (popupView == null) {
            return;
        }

        final View dimView = popupView.getRootView();
        if (dimView == null) {
            return;
        }

        final ViewGroup.LayoutParams params = dimView.getLayoutParams();
        if (!(params instanceof WindowManager.LayoutParams)) {
            return;
        }

        final WindowManager.LayoutParams dimParams = (WindowManager.LayoutParams)params;

        if (enabled) {
            dimParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dimParams.dimAmount = 0.3f;
        } else {
            dimParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dimParams.dimAmount = 1.0f;
        }

        final WindowManager wm = (WindowManager)dimView.getContext().getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            wm.updateViewLayout(dimView, dimParams);
        }
    }

    /**
     * Toggles: a call while showing starts dismissal instead. Otherwise the anchor's on-screen
     * rectangle, taken from its measured size, picks a screen edge or the centre on each axis.
     */
    public void showNearView(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }

        anchorView = anchor;
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        final Rect position = new Rect(x, y, x + anchor.getMeasuredWidth(), y + anchor.getMeasuredHeight());

        final Point screenSize = new Point();
        ((WindowManager)anchor.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(screenSize);

        int gravity;

        // Past two thirds picks the far side, short of one third the near side, and anything else
        // the centre. On a 1080-wide screen, an anchor spanning 900 to 1000 gets RIGHT, and one
        // spanning 400 to 600 gets CENTER_HORIZONTAL.
        if (position.right > screenSize.x * 0.66) {
            gravity = Gravity.RIGHT;
        } else if (position.left < screenSize.x * 0.33) {
            gravity = Gravity.LEFT;
        } else {
            gravity = Gravity.CENTER_HORIZONTAL;
        }

        if (position.bottom > screenSize.y * 0.66) {
            gravity |= Gravity.BOTTOM;
        } else if (position.top < screenSize.y * 0.33) {
            gravity |= Gravity.TOP;
        } else {
            gravity |= Gravity.CENTER_VERTICAL;
        }

        final int centerX;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT: {
                // With RIGHT, the offset counts from the right screen edge; the anchor above gets
                // 1080 - 1000 = 80, lining up its right side with the popup's.
                centerX = screenSize.x - position.right;
                break;
            }
            case Gravity.CENTER_HORIZONTAL: {
                // Centred offsets are measured from the screen centre, so the 400 to 600 anchor
                // gets 500 - 540 = -40.
                centerX = position.centerX() - screenSize.x / 2;
                break;
            }
            case Gravity.LEFT:
                centerX = position.left;
                break;
            default:
                centerX = 0;
                break;
        }

        final int centerY;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM: {
                centerY = screenSize.y - position.bottom;
                break;
            }
            case Gravity.CENTER_VERTICAL: {
                centerY = position.centerY() - screenSize.y / 2;
                break;
            }
            case Gravity.TOP:
                centerY = position.top;
                break;
            default:
                centerY = 0;
                break;
        }

        showAtLocation(anchor, gravity, centerX, centerY);
    }

}
