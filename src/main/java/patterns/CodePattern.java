package patterns;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.GovernmentCodePatternRecord;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * One government code format of a country's code pattern record (the location code or the drug
 * code): the names of the record's columns holding the code's name, pattern, example and prefill.
 */
public final class CodePattern {
    public final GovernmentCodePatternRecord record;
    public final String nameKey;
    public final String patternKey;
    public final String exampleKey;
    public final String prefillKey;
    /** The compiled pattern; null until matchesPattern builds it, and cleared when it changes. */
    public Pattern cachedFormat;

    public CodePattern(GovernmentCodePatternRecord record, String nameKey, String patternKey, String exampleKey, String prefillKey) {
        this.record = record;
        this.nameKey = nameKey;
        this.patternKey = patternKey;
        this.exampleKey = exampleKey;
        this.prefillKey = prefillKey;
    }

    public boolean matchesPattern(String str) {
        Pattern pattern;
        // A null cachedFormat means "not computed". An empty or invalid pattern leaves it null, so
        // the lookup repeats on each call.
        if (cachedFormat == null) {
            String patternText = (String) record.getValue(patternKey);
            if (!StringUtils.isNullOrEmpty(patternText)) {
                try {
                    pattern = Pattern.compile(patternText);
                } catch (PatternSyntaxException e) {
                    // An invalid regex is reported and then treated as no constraint.
                    JsonHelpers.reportException(e, true);
                    pattern = null;
                }
            } else {
                pattern = null;
            }
            cachedFormat = pattern;
        }
        if (cachedFormat != null) {
            // matches() requires the whole string to match, not just a substring.
            return cachedFormat.matcher(str).matches();
        }
        // With no usable pattern, every input is accepted.
        return true;
    }
}
