/*
 * Step built with a parent and a task context; process hands its input to ResultChecks.checkResult
 * and then returns that same object unchanged.
 */
package app.ui.transform;

import app.task.ParentContext;
import app.task.TaskContext;

import app.task.step.ContextStep;

import app.databinding.text.ResultChecks;

public final class NonNullParamTransform extends ContextStep {
    public NonNullParamTransform(ParentContext parentContext, TaskContext taskContext) {
        super(parentContext, taskContext);
    }

    @Override
    public final Object process(Object obj) {
        ResultChecks.checkResult(obj);
        return obj;
    }
}
