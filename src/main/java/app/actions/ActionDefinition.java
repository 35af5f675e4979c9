/*
 * Declares the contract each pig action fulfils: a type key and priority, a localized title and
 * selection label, a fresh record to fill in, a summary view and fragment, a filter narrowing the
 * offered pigs, and two validation hooks, one taking a pig and one taking a stored model with the
 * filled record.
 */
package app.actions;

import app.db.Model;

import app.farm.JsonRecord;


import app.model.Pig;

import app.pig2.PigQuery2;

import app.validation.ActionRecorder;
import app.validation.ValidationError;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import eu.renrinex.android.PigSelection;

public interface ActionDefinition {

    String getType();

    int getPriority();

    CharSequence getTitle(Context context);

    String getLabelFor(PigSelection selection, JsonRecord entity);

    JsonRecord newEntity();

    void applySelection(PigSelection selection, JsonRecord entity);

    ActionRecorder createRecorder();

    View createView(LayoutInflater inflater, FrameLayout container, JsonRecord entity);

    void bindEntity(JsonRecord entity);

    androidx.fragment.app.Fragment createSpec();

    PigQuery2 applyFilter(PigQuery2 query, JsonRecord entity);

    ValidationError validateNew(Context context, Pig pig, JsonRecord entity);

    ValidationError validate(Context context, Model entity, JsonRecord actionRecord);

}
