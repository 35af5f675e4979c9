/*
 * Applies one boolean to a target chosen by kind. Kind 0 shows or hides a card's root view, kind 1
 * sets a connection callback's resuming mode, and any other value switches a camera control
 * between active and inactive.
 */
package app.item;

import app.ui.binding.BalanceRemovePigCardBinding;

import app.core.ConnectionCallback;
import app.core.CameraController;

import app.futures.FutureChain;

import app.callback.CallbackFuture;

import app.task.AttachTask;

import app.listener.ResultRunnable;

import app.errors.CameraInactiveException;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CameraControlState;

public final class ViewUpdater implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean flag;

    public ViewUpdater(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((BalanceRemovePigCardBinding) this.target).rootView.setVisibility(((this.flag) ? 0 : 8));
                return;
            }
            case 1: {
                ConnectionCallback cb = (ConnectionCallback) this.target;
                cb.resumingMode = flag;
                // The camera is reopened only when resuming is turned on while the callback's
                // state is 4; turning resuming off just records the flag.
                if (this.flag && cb.state == 4) {
                    cb.openCamera(false);
                }
                return;
            }
            default: {
                CameraControlState control = (CameraControlState) this.target;
                // Nothing happens when the state is unchanged. Going inactive fails any pending
                // completer with CameraInactiveException and clears it, so it completes at most
                // once. Going active runs a pending update through the controller, with its
                // listener on the control's executor, and clears the pending flag.
                if (control.active != flag) {
                    control.active = flag;
                    if (!flag) {
                        CameraInactiveException exception = new CameraInactiveException("The camera control has became inactive.");
                        CallbackToFutureAdapter.Completer completer = control.completer;
                        if (completer != null) {
                            completer.setException(exception);
                            control.completer = null;
                        }
                    } else if (control.pendingUpdate) {
                        CameraController controller = control.controller;
                        controller.getClass();
                        FutureChain.wrap(CallbackFuture.create(new AttachTask(23, controller))).addListener(new ResultRunnable(1, control), control.executor);
                        control.pendingUpdate = false;
                    }
                }
            }
        }
    }
}
