/*
 * Models one solver row as a defining variable equal to a constant plus a sum of
 * coefficient-weighted variables, as toString prints it. The terms are held in a RowVariables
 * list. The create methods build inequality rows with a slack variable, and getPivotCandidate
 * chooses the most negative eligible coefficient. pivot solves the row for a chosen variable.
 * mergeRow and removeVariable substitute other rows or known values into the terms, and flag the
 * row as simple once only the constant remains.
 */
package constraints.solver;

import io.sentry.Q2_2;

import java.util.ArrayList;

public class SolverRow {
    public final RowVariables variables;
    /**
     * The variable this row defines, or null while the row reads 0 = constant + terms.
     */
    public SolverVariable variable = null;
    public float constant = 0;
    public final ArrayList pendingRows;
    public boolean isSimple = false;

    public SolverRow(Q2_2 system) {
        this.pendingRows = new ArrayList();
        this.variables = new RowVariables(this, system);
    }

    /**
     * With margin m, the constant becomes the absolute value of m and the terms are -A + B +
     * slack; all three signs flip when m is negative. Example: margin -3 gives constant 3, with A
     * at +1, B at -1 and slack at -1.
     */
    public void createRowGreaterThan(SolverVariable variableA,
                                     SolverVariable variableB, SolverVariable slack, int margin) {
        boolean inverse = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                inverse = true;
            }
            this.constant = margin;
        }
        if (!inverse) {
            variables.add(variableA, -1);
            variables.add(variableB, 1);
            variables.add(slack, 1);
        } else {
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(slack, -1);
        }
    }

    /**
     * Works like createRowGreaterThan, except that the slack term carries the opposite sign: -A +
     * B - slack for a non-negative margin.
     */
    public void createRowLowerThan(SolverVariable variableA, SolverVariable variableB,
                                   SolverVariable slack, int margin) {
        boolean inverse = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                inverse = true;
            }
            this.constant = margin;
        }
        if (!inverse) {
            variables.add(variableA, -1);
            variables.add(variableB, 1);
            variables.add(slack, -1);
        } else {
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(slack, 1);
        }
    }

    public SolverVariable pickPivot(boolean[] filteredSet) {
        return getPivotCandidate(filteredSet, null);
    }

    public boolean isEmpty() {
        return variable == null && constant == 0 && variables.size() == 0;
    }

    /**
     * Only negative coefficients count, and only for variables of type 3 or 4 that are not marked
     * in filteredSet by id and are not the excluded variable. The most negative coefficient wins,
     * and ties keep the first. Example: coefficients -0.5 and -2 pick the -2 variable. Each
     * getValueAt and getVariableAt call walks from the head, so the scan is quadratic in the
     * number of terms.
     */
    public final SolverVariable getPivotCandidate(boolean[] filteredSet, SolverVariable empty) {
        SolverVariable pivot = null;
        float value = 0;
        int length = variables.size();
        for (int i = 0; i < length; i++) {
            float current = variables.getValueAt(i);
            if (current < 0) {
                SolverVariable v = variables.getVariableAt(i);
                if ((filteredSet == null || !filteredSet[v.id])
                        &&  v != empty) {
                    if ((v.type == 3
                            || v.type == 4)
                            && current < value) {
                        value = current;
                        pivot = v;
                    }
                }
            }
        }
        return pivot;
    }

    /**
     * Adds two fresh error variables from the system, both at the given strength, with
     * coefficients +1 and -1.
     */
    public void addError(ApplicatorBase system, int strength) {
        variables.add(system.createErrorVariable(strength),
                1);
        variables.add(system.createErrorVariable(strength),
                -1);
    }

    /**
     * An existing defining variable first goes back into the terms with coefficient -1 and loses
     * its definitionId. Then v is removed and the row is divided by minus its coefficient.
     * Example: 0 = 6 - 2v + 4w gives amount 2, so v = 3 + 2w.
     */
    public void pivot(SolverVariable v) {
        if (variable != null) {
            variables.add(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }
        final float amount = -1 * (variables.removeVariable(v, true));
        variable = v;
        // A removed coefficient of -1 gives amount 1, so no rescaling is needed.
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        final int count = variables.size();
        int current = variables.head;
        for (int i = 0; current != -1 && i < count; i++) {
            variables.values[current] /= amount;
            current = variables.nextIndices[current];
        }
    }

    @Override
    public String toString() {
        String result = "";
        if (variable == null) {
            result += "0";
        } else {
            result += variable;
        }
        result += " = ";
        boolean addedVariable = false;
        // Example output: x = 3.0 + 2.0 w - y. A leading negative term prints as "- name", and a
        // row with no constant and no terms prints 0.0 after the equals sign.
        if (constant != 0) {
            result += constant;
            addedVariable = true;
        }
        int count = variables.size();
        for (int i = 0; i < count; i++) {
            SolverVariable v = variables.getVariableAt(i);
            if (v == null) {
                continue;
            }
            float amount = variables.getValueAt(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                result += name;
            } else {
                result += amount + " " + name;
            }
            addedVariable = true;
        }
        if (!addedVariable) {
            result += "0.0";
        }
        return result;
    }

    /**
     * Acts only on a variable with a final value: its computed value times its coefficient moves
     * into the constant, and the term is dropped. Example: constant 1 and term 2y, with y computed
     * as 4, give constant 9. When no terms remain, both the row and the system are flagged as
     * simple.
     */
    public final void removeVariable(ApplicatorBase system, SolverVariable variable,
                        boolean removeFromDefinition) {
        if (variable == null) {
            return;
        }
        if (variable.isFinalValue) {
            float value = variables.getValueFor(variable);
            constant += variable.computedValue * value;
            variables.removeVariable(variable, removeFromDefinition);
            if (removeFromDefinition) {
                variable.removeFromRow(this);
            }
            if (variables.size() == 0) {
                this.isSimple = true;
                system.hasSimpleDefinition = true;
            }
        }
    }

    /**
     * Substitutes row's definition for row.variable. It takes that variable's coefficient here,
     * removes the term, then adds each of row's terms and its constant scaled by that coefficient
     * through addOrUpdate, so matching terms sum and near-zero results drop. Example: x = 1 + 2y
     * merged with y = 3 + z gives x = 7 + 2z. If row.variable is absent here, amount is 0 and
     * nothing is added.
     */
    public void mergeRow(ApplicatorBase system, SolverRow row, boolean removeFromDefinition) {
        RowVariables definition = variables;
        RowVariables rowDefinition = row.variables;
        float amount = definition.getValueFor(row.variable);
        definition.removeVariable(row.variable, removeFromDefinition);
        int rowVariableCount = rowDefinition.size();
        for (int i = 0; i < rowVariableCount; i++) {
            SolverVariable v = rowDefinition.getVariableAt(i);
            float rowValue = rowDefinition.getValueFor(v);
            definition.addOrUpdate(v, rowValue * amount, removeFromDefinition);
        }
        constant += row.constant * amount;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        // isSimple is set only when the row defines a variable and has no terms left.
        if (variable != null && variables.size() == 0) {
            this.isSimple = true;
            system.hasSimpleDefinition = true;
        }
    }
}
