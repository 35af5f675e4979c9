/*
 * Step built from a parent context alone; process passes the input through
 * ResultChecks.checkResult and returns it unchanged.
 */
package app.ui.transform;

import app.task.ParentContext;

import app.task.step.BaseStep;

import app.databinding.text.ResultChecks;

public final class NonNullTransform extends BaseStep {
    public NonNullTransform(ParentContext parentContext) {
        super(parentContext);
    }

    @Override
    public final Object process(Object obj) {
        ResultChecks.checkResult(obj);
        return obj;
    }
}
