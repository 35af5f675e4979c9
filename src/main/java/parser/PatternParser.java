package parser;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Handles the text replies of the drug applicator that match its pattern. The GATT callback
 * matches each notified line against the current handler's pattern and passes the match on.
 */
public abstract class PatternParser {
  public final Regex pattern;

  public PatternParser(Regex pattern) {
    this.pattern = pattern;
  }

  public abstract void onMatch(MatchResult match);
}
