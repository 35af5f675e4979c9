package app.ui;

/**
 * The locate-pig dialog: the tag number dialog, shown for the tag passed as TAG_NUMBER argument
 * (as the pig action screen shows it under the tag "LocatePigDialog").
 */
public class LocatePigDialog extends TagNumberDialog {
}
