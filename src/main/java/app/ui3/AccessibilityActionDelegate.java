/*
 * Carries several accessibility behaviours in one delegate class. kind picks the behaviour, and
 * target is cast to the object that kind serves, so a kind must come with a target of the matching
 * type or the casts fail. onInitializeNodeInfo mostly lets the original delegate fill the node and
 * then adjusts it. performAction handles a few actions itself and passes the rest to the base
 * delegate. The targets are a scroll view or app bar behaviour, a sheet dialog, a toggle-button
 * group, a date picker, a recycler item delegate, a checkable image button, a navigation menu item
 * and a transient bar.
 */
package app.ui3;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfo;
import app.bars.ProgressTracker;
import app.bars.TransientBar;
import app.preference.GroupAdapter;
import app.preference.ItemAccessibilityDelegate;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerHolder;
import app.sheet.SheetDialog;
import app.ui2.ActivityHost;
import app.viewtree.ViewAccessibilityDelegate;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout$BaseBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class AccessibilityActionDelegate extends ViewAccessibilityDelegate {
    /**
     * Selects the branch in each override. Kinds with no case of their own fall to default, which
     * in onInitializeNodeInfo marks the node dismissable.
     */
    public final int kind;
    public final Object target;

    public AccessibilityActionDelegate(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeEvent(View view, AccessibilityEvent event) {
        switch (kind) {
            case 5:
                super.onInitializeEvent(view, event);
                // Only kind 5 adds anything to the event: the value of the button's T field
                // becomes the event's checked state.
                event.setChecked(((CheckableImageButton) target).T);
                return;
            default:
                super.onInitializeEvent(view, event);
                return;
        }
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfo info) {
        Object obj = target;
        View.AccessibilityDelegate delegate = originalDelegate;
        switch (kind) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(view, info.info);
                // Reporting ScrollView as the class name makes services see this view as that
                // widget.
                info.setClassName(ScrollView.class.getName());
                return;
            case 1: {
                AccessibilityNodeInfo accessibilityNodeInfo = info.info;
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Dismiss (action id 1048576) is offered only while the dialog is cancelable, and
                // setDismissable follows the same flag.
                if (((SheetDialog) obj).cancelable) {
                    info.addActionId(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                } else {
                    accessibilityNodeInfo.setDismissable(false);
                    return;
                }
            }
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(view, info.info);
                int i = MaterialButtonToggleGroup.j0;
                // The position counts only visible MaterialButton children before this view,
                // skipping those at visibility 8 (GONE). With children A, B (gone) and C, C gets
                // position 1. It stays -1 if the view is not found or is not a MaterialButton.
                int position = -1;
                if (view instanceof MaterialButton) {
                    int visibleIndex = 0;
                    for (int child = 0; child < ((MaterialButtonToggleGroup) obj).getChildCount(); child++) {
                        if (((MaterialButtonToggleGroup) obj).getChildAt(child) == view) {
                            position = visibleIndex;
                            break;
                        }
                        if ((((MaterialButtonToggleGroup) obj).getChildAt(child) instanceof MaterialButton)
                                && (((MaterialButtonToggleGroup) obj).getChildAt(child).getVisibility() != 8)) {
                            visibleIndex++;
                        }
                    }
                }
                info.setItemInfo(ActivityHost.obtainItemInfo(0, 1, position, 1, false, ((MaterialButton) view).h0));
                return;
            case 3:
                delegate.onInitializeAccessibilityNodeInfo(view, info.info);
                q_2 picker = (q_2) obj;
                // The click action's label is one of two string resources, chosen by whether a1
                // reports visibility 0 (VISIBLE).
                String string =
                        picker.a1.getVisibility() == 0
                                ? picker.m0(2131887416)
                                : picker.m0(2131887414);
                // 16 is the platform click action id, so services announce this label for a click.
                info.addAction(new NodeAction(16, string));
                return;
            case 4:
                ItemAccessibilityDelegate itemDelegate = (ItemAccessibilityDelegate) obj;
                itemDelegate.defaultDelegate.onInitializeNodeInfo(view, info);
                RecyclerView recyclerView = itemDelegate.recyclerView;
                RecyclerHolder recyclerHolder = RecyclerView.O(view);
                // The adapter position stays -1 when the view has no holder or its holder has no
                // owning RecyclerView.
                int adapterPosition = -1;
                if ((recyclerHolder != null) && (recyclerHolder.ownerRecyclerView != null)) {
                    adapterPosition = recyclerHolder.ownerRecyclerView.L(recyclerHolder);
                }
                RecyclerAdapter adapter = recyclerView.getAdapter();
                if (adapter instanceof GroupAdapter) {
                    ((GroupAdapter) adapter).itemAt(adapterPosition);
                    return;
                }
                return;
            case 5: {
                AccessibilityNodeInfo accessibilityNodeInfo = info.info;
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
                accessibilityNodeInfo.setCheckable(checkableImageButton.U);
                accessibilityNodeInfo.setChecked(checkableImageButton.T);
                return;
            }
            case 6: {
                AccessibilityNodeInfo accessibilityNodeInfo = info.info;
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setCheckable(
                        ((NavigationMenuItemView) obj).q0);
                return;
            }
            default: {
                AccessibilityNodeInfo accessibilityNodeInfo = info.info;
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Reached by kind 7 among others, this branch always offers dismiss.
                info.addActionId(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            }
        }
    }

    @Override
    public boolean performAction(View view, int action, Bundle bundle) {
        Object obj = target;
        switch (kind) {
            case 0:
                // For kind 0, scroll forward (4096) and scroll backward (8192) return false here
                // without reaching the base delegate; other actions go to super.
                if (action == 4096) {
                    return false;
                }

                if (action == 8192) {
                    AppBarLayout$BaseBehavior baseBehavior = (AppBarLayout$BaseBehavior) obj;
                    baseBehavior.getClass();
                    return false;
                }
                break;
            case 1:
                // Only a cancelable dialog is cancelled. For a non-cancelable one, the action
                // falls through to the base delegate, which decides the result.
                if (action == 1048576) {
                    SheetDialog sheetDialog = (SheetDialog) obj;
                    if (sheetDialog.cancelable) {
                        sheetDialog.cancel();
                        return true;
                    }
                }
                break;
            case 4:
                ItemAccessibilityDelegate itemDelegate = (ItemAccessibilityDelegate) obj;
                // Kind 4 skips the base delegate and returns whatever the item's default delegate
                // reports.
                return itemDelegate.defaultDelegate.performAction(view, action, bundle);
            case 7:
                if (action == 1048576) {
                    ((ProgressTracker) (TransientBar) obj).dismiss(3);
                    return true;
                }
                break;
            default:
                return super.performAction(view, action, bundle);
        }
        return super.performAction(view, action, bundle);
    }

    /**
     * Builds a kind 0 delegate whose target is the given app bar behaviour.
     */
    public AccessibilityActionDelegate(AppBarLayout$BaseBehavior behavior, CoordinatorLayout layout) {
        super();
        kind = 0;
        target = behavior;
    }
}
