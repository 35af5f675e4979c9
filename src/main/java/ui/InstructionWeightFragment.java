package ui;

import app.ui2.InstructionFragment;

/**
 * The weighing step of the old feed registration: shows the "InstructionText" argument (the
 * bucket or feeding bag hint) while the scale is read, and hands the weight to the activity's
 * onWeighingResult. Its own type lets the activity tell this step from the other instruction
 * screens.
 */
public class InstructionWeightFragment extends InstructionFragment {
}
