/*
 * Bundles many small interface implementations into one class, whose int Internal picks the
 * variant for the switch-based methods: 18 selects company decoding, 8 selects insemination types
 * and records, and other values take the default branches. The static helpers stand alone. They
 * match package signatures against KnownSignatures, run a one-time initialize that installs the
 * provider and stores a shared instance in internal, delete text around a collapsed cursor while
 * removing overlapping ActionRecord spans whole, and load classes while reporting failures through
 * an optional ILogger. The instance methods map JSON to records, compute a partial string
 * similarity percent, and name profile-installer results. They also build Sentry events from log
 * messages and start feed registration for a pig selection.
 */
package playservices2;

import app.databinding.adapters.ImageProcessingException;

import checks.ConnectionCallback;

import records.CountryCodeRecord;

import components.Container;
import components.RecordListener;

import matching.BaseActivity;

import spans.ActionRecord;

import farm.BinderBase;
import farm.InseminationRecord;
import app.farm.ObservationRecord;

import app.farm.util.JsonHelpers;
import app.farm.util.Logger2;

import app.actions.ActionDefinition;
import app.actions.ActionSpec;
import app.actions.PigActionType;

import app.api.CompanyResource;
import app.api.TicketRecord;

import app.core.ApplicatorFilter;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pigs.PigSelectionFilter;

import services.ServiceBinding;
import services.ServiceFactory;

import diff.DiffOp;
import diff.ServiceAvailability;
import diff.VersionProvider;

import state.StateEvent;
import state.StateListener;

import images.ImageListener;

import input.BatchEditor;

import diagnostics.DiagnosticsListener;

import decoding.JsonDecoder;

import modules.ServiceModule;

import results.Result;

import preferences.PreferencesProvider;

import activities.Activity2;

import eu.renrinex.android.FeedRegistrationActivity;
import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.PigSelection;

import io.sentry.A1_2;
import io.sentry.ILogger;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.H_2;
import io.sentry.SentryOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import visitors.Device;
import visitors.Visitor;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

public class AppHelper implements VersionProvider, Logger2, RecordListener, ActionSpec, StateListener, ImageListener, com.google.android.material.datepicker.f_2, Device, DiagnosticsListener, JsonDecoder, PigSelectionFilter, ServiceModule {
    /**
     * Shared instance assigned once by initialize under the class lock; it stays null until that
     * first call finishes.
     */
    public static AppHelper internal;
    /**
     * Variant selector read by decode, getType, createRecord and createDefinition; fixed at
     * construction.
     */
    public final int Internal;

    public AppHelper(int i) {
        Internal = i;
    }

    /**
     * Returns the first entry of knownSignatures whose equals accepts the package's sole signature
     * bytes wrapped in ReadNotifier, or null. A package with no signature array yields null
     * without any call to H_2.p. An array with any length other than one is refused after H_2.p is
     * called, so it never matches. An empty knownSignatures also yields null.
     */
    public static final ServiceSetup findMatchingSignature(PackageInfo info, ServiceSetup... knownSignatures) {
        Signature[] signatures = info.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                H_2.p("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            // The comparison runs as knownSignatures[j].equals(wrapper), so matching depends on
            // each known entry's equals accepting a ReadNotifier.
            ReadNotifier signatureBytes = new ReadNotifier(info.signatures[0].toByteArray());
            for (int j = 0; j < knownSignatures.length; j++) {
                if (knownSignatures[j].equals(signatureBytes)) {
                    return knownSignatures[j];
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when callerPkg and its signatures are non-null and a known signature
     * matches. For the two package names tested below, the applicationInfo flags decide the
     * candidates: a bit of mask 129 set allows the whole KnownSignatures list, otherwise only its
     * first entry is tried. A null applicationInfo also limits the check to that first entry. Any
     * other package name is checked against the whole list.
     */
    public static final boolean isTrustedGooglePackage(PackageInfo callerPkg) {
        boolean isGoogleOrPlatformSigned;
        if (callerPkg != null) {
            if ("com.android.vending".equals(callerPkg.packageName) || "com.google.android.gms".equals(callerPkg.packageName)) {
                ApplicationInfo applicationInfo = callerPkg.applicationInfo;
                isGoogleOrPlatformSigned = applicationInfo != null && (applicationInfo.flags & 129) != 0;
            } else {
                isGoogleOrPlatformSigned = true;
            }
        } else {
            isGoogleOrPlatformSigned = true;
        }
        // A null callerPkg or null signatures short-circuits to false before any matching,
        // whatever the flag above says.
        return (callerPkg == null || callerPkg.signatures == null || ((isGoogleOrPlatformSigned ? findMatchingSignature(callerPkg, KnownSignatures.signatures) : findMatchingSignature(callerPkg, KnownSignatures.signatures[0])) == null)) ? false : true;
    }

    /**
     * Creates the shared instance at most once: the null check runs inside the class lock, so
     * concurrent callers cannot both run ProviderInstaller.install. internal is assigned only
     * after install returns, so if install throws, the next call tries again.
     */
    public static void initialize(Context context) {
        ConnectionCallback.requireContext(context);
        synchronized (AppHelper.class) {
            if (internal == null) {
                ProviderInstaller.install(context);
                AppHelper helper = new AppHelper(0);
                context.getApplicationContext();
                internal = helper;
            }
        }
    }

    /**
     * Deletes text around a collapsed cursor, but only when the computed range overlaps at least
     * one ActionRecord span. In that case the range is widened to cover every such span whole,
     * deleted in one batch on editor, and true is returned. Returns false without touching the
     * text when editable is null, a length is negative, there is no cursor, the selection is
     * non-empty, a code-point walk hits a broken surrogate pair, or no ActionRecord span lies in
     * the range.
     */
    public static boolean deleteSurroundingCodePoints(BatchEditor editor, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk back over whole code points; -1 marks a broken surrogate pair.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // The backward walk runs only when the cursor lies within the text;
                        // otherwise selectionStart falls through to -1.
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean afterLowSurrogate = false;
                                while (true) {
                                    // Enough code points have been consumed, so selectionStart now
                                    // marks the start of the range.
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Reaching the start of the text ends the walk early, clamped
                                    // to 0, unless the walk stopped after a low surrogate whose
                                    // high half is missing.
                                    if (--selectionStart < 0) {
                                        if (afterLowSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    // Example: for 'a', a surrogate pair and 'b' with the cursor
                                    // at 3 and beforeLength 1, index 2 is the low half and index 1
                                    // the high half, so one code point is consumed and
                                    // selectionStart ends at 1.
                                    char charAt = editable.charAt(selectionStart);
                                    // The previous char was a low surrogate, so this one must be
                                    // its high half; the pair counts as one code point.
                                    if (afterLowSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Walking backwards, a high surrogate met before any low half
                                    // has no partner on its right, so the pair is broken.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    afterLowSurrogate = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // Walk forward over whole code points; -1 marks a broken surrogate pair.
                    int remainingAfter = Math.max(afterLength, 0);
                    // end serves as the text-length bound until the forward walk settles it.
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean afterHighSurrogate = false;
                                while (true) {
                                    // Done: end becomes the position just past the last consumed
                                    // code point.
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Running off the end of the text stops the walk with end left
                                    // at the text length, unless a high surrogate is still waiting
                                    // for its low half.
                                    if (selectionEnd >= end) {
                                        if (afterHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (afterHighSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // Step past the high surrogate; the code point is counted only
                                    // once its low half is seen.
                                    selectionEnd++;
                                    afterHighSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char-unit mode clamps instead of failing: cursor 5, beforeLength 2 and
                    // afterLength 3 on a 6-char text give the range [3, 6).
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only ActionRecord spans trigger a deletion; when none overlaps the range, the
                // text is left alone and false is returned.
                ActionRecord[] actionRecordArr = editable.getSpans(selectionStart, end, ActionRecord.class);
                if (actionRecordArr != null && actionRecordArr.length > 0) {
                    // Widen the range so every touched span is deleted whole.
                    for (ActionRecord actionRecord : actionRecordArr) {
                        int spanStart = editable.getSpanStart(actionRecord);
                        int spanEnd = editable.getSpanEnd(actionRecord);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Example: range [3, 6) touching a span [2, 7) widens to [2, 7); the clamps
                    // keep both bounds inside the text.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The delete sits between beginBatchEdit and endBatchEdit, so editor receives
                    // it as one batched edit.
                    editor.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    editor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null sentryOptions means no logger, so failures are not reported.
     */
    public static boolean isClassAvailable(SentryOptions sentryOptions, String className) {
        return isClassLoadable(className, sentryOptions != null ? sentryOptions.getLogger() : null);
    }

    public static boolean isClassLoadable(String className, ILogger logger) {
        return loadClassOrNull(className, logger) != null;
    }

    /**
     * Class.forName also initializes the class, so a failing static initializer lands in the
     * Throwable branch. Every failure returns null. A missing class is reported at INFO; a
     * native-link failure and any other throwable are reported at ERROR with the throwable
     * attached. With a null logger nothing is reported.
     */
    public static Class loadClassOrNull(String className, ILogger logger) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            if (logger != null) {
                logger.e(SentryLevel.INFO, "Class not available: ".concat(className));
                return null;
            }
            return null;
        } catch (UnsatisfiedLinkError e) {
            if (logger != null) {
                logger.q(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) ".concat(className), e);
                return null;
            }
            return null;
        } catch (Throwable e) {
            if (logger != null) {
                logger.q(SentryLevel.ERROR, "Failed to initialize ".concat(className), e);
                return null;
            }
            return null;
        }
    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * Delegates to ServiceAvailability.queryStatus unchanged.
     */
    @Override
    public int getStatus(Context ctx, String packageName) {
        return ServiceAvailability.queryStatus(ctx, packageName);
    }

    /**
     * Internal 18 builds a CompanyResource; every other value builds a TicketRecord. locationId
     * comes from the nested location object's id and stays unset when JsonHelpers.getJsonObject
     * returns null. location.getString throws JSONException when that nested object lacks an id.
     */
    @Override
    public Object decode(JSONObject object) throws JSONException {
        switch (this.Internal) {
            case 18: {
                CompanyResource companyResource = new CompanyResource();
                companyResource.id = JsonHelpers.getString("id", object);
                JSONObject location = JsonHelpers.getJsonObject("location", object);
                if (location != null) {
                    companyResource.locationId = location.getString("id");
                }
                companyResource.name = JsonHelpers.getString("name", object);
                companyResource.archivedAt = JsonHelpers.getDate("archived_at", object);
                companyResource.updatedAt = JsonHelpers.getDate("updated_at", object);
                return companyResource;
            }
            default: {
                TicketRecord ticketRecord = new TicketRecord();
                ticketRecord.id = JsonHelpers.getString("id", object);
                ticketRecord.updatedAt = JsonHelpers.getDate("updated_at", object);
                // Unlike the JsonHelpers reads, org.json getBoolean throws JSONException when
                // archived is missing or cannot be read as a boolean, so this key is required.
                ticketRecord.archived = object.getBoolean("archived");
                ticketRecord.name = JsonHelpers.getString("name", object);
                ticketRecord.address = JsonHelpers.getString("address", object);
                ticketRecord.governmentCode = JsonHelpers.getString("government_code", object);
                return ticketRecord;
            }
        }
    }

    // Partial ratio: best similarity of the shorter string against windows of the longer one
    // aligned on the matching blocks of an edit-distance alignment.
    @Override
    public int similarityPercent(String calculator, String str) {
        String shorter;
        String longer;
        // On equal lengths the else branch runs, so str is treated as the shorter string.
        if (calculator.length() < str.length()) {
            shorter = calculator;
            longer = str;
        } else {
            longer = calculator;
            shorter = str;
        }
        int shorterLength = shorter.length();
        int longerLength = longer.length();
        // remaining1 and remaining2 are the lengths still to align, and offset1 and offset2 mark
        // where that region starts. prefixLength is later added back so that edit positions index
        // the full strings.
        int remaining1 = shorter.length();
        int remaining2 = longer.length();
        char[] chars1 = shorter.toCharArray();
        char[] chars2 = longer.toCharArray();
        int offset1 = 0;
        int offset2 = 0;
        int prefixLength = 0;
        // Skip the common prefix and suffix.
        while (remaining1 > 0 && remaining2 > 0 && chars1[offset1] == chars2[offset2]) {
            remaining1--;
            remaining2--;
            offset1++;
            offset2++;
            prefixLength++;
        }
        // Trims the common suffix. Example: abXcd against abYYcd leaves prefixLength 2, remaining1
        // 1 (X) and remaining2 2 (YY).
        for (; remaining1 > 0 && remaining2 > 0 && chars1[offset1 + remaining1 - 1] == chars2[offset2 + remaining2 - 1]; remaining1--, remaining2--) {}
        // The edit-distance matrix is stored row-major in one array, with a row per char of the
        // shorter middle and a column per char of the longer. Row 0 and column 0 hold the cost of
        // inserting or deleting everything up to that point; the example above gives a 2 by 3
        // matrix.
        int rows = remaining1 + 1;
        int columns = remaining2 + 1;
        int index = columns * rows;
        int[] matrix = new int[index];
        for (int column = 0; column < columns; column++) {
            matrix[column] = column;
        }
        for (int row = 1; row < rows; row++) {
            matrix[columns * row] = row;
        }
        for (int row = 1; row < rows; row++) {
            int previous = (row - 1) * columns;
            int current = row * columns;
            int rowEnd = current + columns - 1;
            char c = chars1[offset1 + row - 1];
            int cell = current + 1;
            int value = row;
            int position2 = offset2;
            // Each cell takes the minimum of diagonal plus substitution cost, left plus one and
            // above plus one; value carries the left neighbour along the row.
            while (cell <= rowEnd) {
                int next = previous + 1;
                int diagonal = matrix[previous];
                int nextPosition2 = position2 + 1;
                int cost = diagonal + (c != chars2[position2] ? 1 : 0);
                int left = value + 1;
                if (left <= cost) {
                    cost = left;
                }
                value = matrix[next] + 1;
                if (cost <= value) {
                    value = cost;
                }
                int nextCell = cell + 1;
                matrix[cell] = value;
                cell = nextCell;
                previous = next;
                position2 = nextPosition2;
            }
        }
        // The bottom-right cell is the edit distance (2 in the example), which fixes how many
        // DiffOp entries backtracking emits. ops is filled from its end, so it ends up in forward
        // order.
        index--;
        int opIndex = matrix[index];
        DiffOp[] ops = new DiffOp[opIndex];
        int opCount = opIndex;
        // column tracks the position in the longer middle while remaining1 counts down rows;
        // remaining2 stays fixed as the row width minus one.
        int column = remaining2;
        // Backtrack through the matrix, collecting edit operations.
        while (true) {
            int direction = 0;
            while (true) {
                // Backtracking has reached the origin. What follows turns the ops into matching
                // blocks in two passes.
                if (remaining1 <= 0 && column <= 0) {
                    int remainingOps = opCount;
                    int destPos = 0;
                    int sourcePos = 0;
                    int opPosition = 0;
                    int blockCount = 0;
                    // The first pass only counts blocks so the blocks array can be sized exactly.
                    while (remainingOps != 0) {
                        DiffOp op;
                        int type;
                        while (true) {
                            op = ops[opPosition];
                            type = op.tag;
                            // Ops tagged 5 are skipped in both passes.
                            if (type != 5 || --remainingOps == 0) {
                                break;
                            }
                            opPosition++;
                        }
                        if (remainingOps == 0) {
                            break;
                        }
                        int opSource = op.pos1;
                        // A gap between the running positions and the next op's positions marks an
                        // unchanged stretch, which counts as one block.
                        if (sourcePos < opSource || destPos < op.pos2) {
                            blockCount++;
                            destPos = op.pos2;
                            sourcePos = opSource;
                        }
                        // classify sorts the tag into kinds 0, 2 and 3, which advance the source
                        // position, the destination position, or both. A run of ops with the same
                        // tag at adjacent positions is consumed in one go.
                        int kind = ApplicatorFilter.classify(type);
                        if (kind != 0) {
                            if (kind != 2) {
                                if (kind != 3) {
                                    continue;
                                }
                                DiffOp nextOp;
                                do {
                                    sourcePos++;
                                    destPos++;
                                    remainingOps--;
                                    opPosition++;
                                    if (remainingOps == 0) {
                                        break;
                                    }
                                    nextOp = ops[opPosition];
                                } while (nextOp.tag == type && sourcePos == nextOp.pos1 && destPos == nextOp.pos2);
                                continue;
                            }
                            DiffOp nextOp;
                            do {
                                destPos++;
                                remainingOps--;
                                opPosition++;
                                if (remainingOps == 0) {
                                    break;
                                }
                                nextOp = ops[opPosition];
                            } while (nextOp.tag == type && sourcePos == nextOp.pos1 && destPos == nextOp.pos2);
                            continue;
                        }
                        DiffOp nextOp;
                        do {
                            sourcePos++;
                            remainingOps--;
                            opPosition++;
                            if (remainingOps == 0) {
                                break;
                            }
                            nextOp = ops[opPosition];
                        } while (nextOp.tag == type && sourcePos == nextOp.pos1 && destPos == nextOp.pos2);
                    }
                    // One extra block for a trailing unchanged stretch, and one for the
                    // terminating block added below.
                    if (sourcePos < shorterLength || destPos < longerLength) {
                        blockCount++;
                    }
                    blockCount++;
                    DiffOp[] blocks = new DiffOp[blockCount];
                    int blockDest = 0;
                    int blockSource = 0;
                    int position = 0;
                    int blockIndex = 0;
                    // The second pass repeats the same walk, now recording each unchanged stretch
                    // as a block; it consumes opCount, which is not needed afterwards.
                    while (opCount != 0) {
                        DiffOp op;
                        while (true) {
                            op = ops[position];
                            if (op.tag != 5 || --opCount == 0) {
                                break;
                            }
                            position++;
                        }
                        if (opCount == 0) {
                            break;
                        }
                        int opSource = op.pos1;
                        if (blockSource < opSource || blockDest < op.pos2) {
                            // Blocks reuse DiffOp fields: tag is the source start, pos1 the
                            // destination start and pos2 the length.
                            DiffOp block = new DiffOp(2);
                            block.tag = blockSource;
                            block.pos1 = blockDest;
                            block.pos2 = opSource - blockSource;
                            blockDest = op.pos2;
                            blocks[blockIndex] = block;
                            blockIndex++;
                            blockSource = opSource;
                        }
                        int type = ops[position].tag;
                        int kind = ApplicatorFilter.classify(type);
                        if (kind != 0) {
                            if (kind != 2) {
                                if (kind != 3) {
                                    continue;
                                }
                                DiffOp nextOp;
                                do {
                                    blockSource++;
                                    blockDest++;
                                    opCount--;
                                    position++;
                                    if (opCount == 0) {
                                        break;
                                    }
                                    nextOp = ops[position];
                                } while (nextOp.tag == type && blockSource == nextOp.pos1 && blockDest == nextOp.pos2);
                                continue;
                            }
                            DiffOp nextOp;
                            do {
                                blockDest++;
                                opCount--;
                                position++;
                                if (opCount == 0) {
                                    break;
                                }
                                nextOp = ops[position];
                            } while (nextOp.tag == type && blockSource == nextOp.pos1 && blockDest == nextOp.pos2);
                            continue;
                        }
                        DiffOp nextOp;
                        do {
                            blockSource++;
                            opCount--;
                            position++;
                            if (opCount == 0) {
                                break;
                            }
                            nextOp = ops[position];
                        } while (nextOp.tag == type && blockSource == nextOp.pos1 && blockDest == nextOp.pos2);
                    }
                    if (blockSource < shorterLength || blockDest < longerLength) {
                        DiffOp block = new DiffOp(2);
                        block.tag = blockSource;
                        block.pos1 = blockDest;
                        block.pos2 = shorterLength - blockSource;
                        blocks[blockIndex] = block;
                        blockIndex++;
                    }
                    // Terminating block at the end of both strings, with length 0. Example:
                    // identical abc and abc produce no ops, so the blocks are (0, 0, 3) and this
                    // (3, 3, 0).
                    DiffOp last = new DiffOp(2);
                    last.tag = shorterLength;
                    last.pos1 = longerLength;
                    last.pos2 = 0;
                    blocks[blockIndex] = last;
                    ArrayList arrayList = new ArrayList<>();
                    for (int i = 0; i < blockCount; i++) {
                        DiffOp block = blocks[i];
                        // The window in the longer string is aligned so the block's source start
                        // meets its destination start, then clamped to the text. Example: a block
                        // with tag 0 and pos1 2, on shorter abc and longer xxabcx, gives start 2
                        // and end 5, the window abc.
                        int start = block.pos1 - block.tag;
                        if (start <= 0) {
                            start = 0;
                        }
                        int end = shorter.length() + start;
                        if (end > longer.length()) {
                            end = longer.length();
                        }
                        double similarity = BaseActivity.similarity(shorter, longer.substring(start, end));
                        // A near-perfect window ends the search at once with 100.
                        if (similarity > 0.995) {
                            return 100;
                        }
                        arrayList.add(Double.valueOf(similarity));
                    }
                    // Otherwise the best window score is scaled to a percentage and rounded; for
                    // example, 0.874 becomes 87.
                    return (int) Math.round(((Double) Collections.max(arrayList)).doubleValue() * 100.0);
                }
                // A diagonal step with equal cost and equal characters is a match and emits no op.
                // index moves back by columns + 1 (remaining2 + 2), and breaking out resets
                // direction to 0.
                if (remaining1 != 0 && column != 0 && (matrix[index] == matrix[index - columns - 1] && chars1[offset1 + remaining1 - 1] == chars2[offset2 + column - 1])) {
                    remaining1--;
                    column--;
                    index -= remaining2 + 2;
                    break;
                }
                // direction keeps the walk moving the same way once an op has been chosen:
                // negative continues left with tag 3 ops, positive continues up with tag 1 ops.
                if (direction < 0 && column != 0 && matrix[index] == matrix[index - 1] + 1) {
                    DiffOp op = new DiffOp(1);
                    opIndex--;
                    ops[opIndex] = op;
                    op.tag = 3;
                    op.pos1 = remaining1 + prefixLength;
                    column--;
                    op.pos2 = column + prefixLength;
                    index--;
                    continue;
                }
                if (direction > 0 && remaining1 != 0) {
                    int value = matrix[index];
                    int above = index - columns;
                    if (value == matrix[above] + 1) {
                        DiffOp op = new DiffOp(1);
                        opIndex--;
                        ops[opIndex] = op;
                        op.tag = 1;
                        remaining1--;
                        op.pos1 = remaining1 + prefixLength;
                        op.pos2 = column + prefixLength;
                        index = above;
                        continue;
                    }
                }
                // A diagonal step that costs one emits a tag 4 op and also resets direction, since
                // the outer loop restarts with direction 0.
                if (remaining1 != 0 && column != 0 && matrix[index] == matrix[index - columns - 1] + 1) {
                    opIndex--;
                    DiffOp op = new DiffOp(1);
                    ops[opIndex] = op;
                    op.tag = 4;
                    remaining1--;
                    op.pos1 = remaining1 + prefixLength;
                    column--;
                    op.pos2 = column + prefixLength;
                    index -= remaining2 + 2;
                    break;
                }
                // With no direction chosen, a horizontal step is tried before a vertical one.
                if (direction == 0 && column != 0 && matrix[index] == matrix[index - 1] + 1) {
                    opIndex--;
                    DiffOp op = new DiffOp(1);
                    ops[opIndex] = op;
                    op.tag = 3;
                    op.pos1 = remaining1 + prefixLength;
                    column--;
                    op.pos2 = column + prefixLength;
                    index--;
                    direction = -1;
                    continue;
                }
                if (direction == 0 && remaining1 != 0) {
                    int value = matrix[index];
                    int above = index - columns;
                    if (value == matrix[above] + 1) {
                        opIndex--;
                        DiffOp op = new DiffOp(1);
                        ops[opIndex] = op;
                        op.tag = 1;
                        remaining1--;
                        op.pos1 = remaining1 + prefixLength;
                        op.pos2 = column + prefixLength;
                        index = above;
                        direction = 1;
                    }
                }
            }
        }
    }

    @Override
    public void onImageProcessingError(ImageProcessingException exception) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Maps the result code to its name and logs it under ProfileInstaller; unknown codes such as 9
     * get an empty name. For 6, 7 and 8, data is cast to Throwable and passed with the name to
     * H_2.d, so callers must supply one for those codes.
     */
    @Override
    public void onInstallResult(int result, Serializable data) {
        String str;
        switch (result) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                switch (result) {
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        str = "";
                        break;
                }
        }
        if (result == 6 || result == 7 || result == 8) {
            H_2.d("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    /**
     * Internal 8 yields insemination; every other value yields registerObservation, in step with
     * createRecord and createDefinition.
     */
    @Override
    public String getType() {
        switch (this.Internal) {
            case 8:
                return "insemination";
            default:
                return "registerObservation";
        }
    }

    @Override
    public void onStateChanged(StateEvent event) {
    }

    /**
     * Same Internal split as getType: 8 builds an InseminationRecord, anything else an
     * ObservationRecord.
     */
    @Override
    public BinderBase createRecord() {
        switch (this.Internal) {
            case 8:
                return new InseminationRecord();
            default:
                return new ObservationRecord();
        }
    }

    @Override
    public void logException(Throwable throwable) {
        A1_2.b().v(throwable);
    }

    @Override
    public void onRecordUpdated(CountryCodeRecord host) {
    }

    /**
     * Hands itself to visitor and casts the answer to Result, so a visitor must return a Result or
     * null.
     */
    @Override
    public Object acceptVisitor(Visitor visitor) {
        return (Result) visitor.accept(this);
    }

    @Override
    public void onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Priorities 2 and 3 map to DEBUG, 4 to INFO, 5 to WARNING, and 6 and 7 to ERROR; anything
     * below 2 falls to DEBUG and anything above 7 to ERROR. The text goes into a Message on a new
     * SentryEvent carrying the level and loggerName, which is then passed to A1_2.b().p.
     */
    @Override
    public void logMessage(String loggerName, int priority, String text) {
        SentryLevel sentryLevel;
        switch (priority) {
            case 2:
            case 3:
                sentryLevel = SentryLevel.DEBUG;
                break;
            case 4:
                sentryLevel = SentryLevel.INFO;
                break;
            case 5:
                sentryLevel = SentryLevel.WARNING;
                break;
            case 6:
            case 7:
                sentryLevel = SentryLevel.ERROR;
                break;
            default:
                sentryLevel = priority < 2 ? SentryLevel.DEBUG : SentryLevel.ERROR;
                break;
        }
        io.sentry.protocol.Message message = new io.sentry.protocol.Message();
        message.R = text;
        SentryEvent sentryEvent = new SentryEvent();
        sentryEvent.k0 = sentryLevel;
        sentryEvent.h0 = loggerName;
        sentryEvent.g0 = message;
        A1_2.b().p(sentryEvent);
    }

    /**
     * Opens feed registration for the selection and returns whether it started. The activity class
     * follows the enableFeedRegistrationV2 preference, which defaults to a boolean resource.
     * Exactly one selected pen is passed as PEN_ID. Otherwise, with no pig ids, the screen opens
     * only when the selection reports isEmpty. With pigs selected it always opens, carrying a pen
     * id only when the count below is 1.
     */
    @Override
    public boolean matches(Activity2 activity, PigSelection pigSelectionFragment) {
        boolean defaultEnabled = activity.getResources().getBoolean(2131034124);
        Class cls = activity.getSharedPreferences(PreferencesProvider.defaultPreferencesName(activity), 0).getBoolean("enableFeedRegistrationV2", defaultEnabled)
                ? FeedRegistrationActivity.class : OldFeedRegistrationActivity.class;
        Intent intent = new Intent(activity, cls);
        boolean start;
        if (pigSelectionFragment.getPenIds().size() == 1) {
            intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelectionFragment.getPenIds().get(0));
            start = true;
        } else if (pigSelectionFragment.getPigIds().isEmpty()) {
            start = pigSelectionFragment.isEmpty();
        } else {
            // Joins pens to the pigs' penId and appends a condition, built from a negated null
            // test on pens._id, to the existing where clause before counting.
            FieldRules rules = pigSelectionFragment.getModel().join("pens", "_id", "pigs", "penId");
            SqlFilter filter = new SqlFilter("pens", "_id");
            filter.negated = true;
            filter.isNull();
            SqlFilter[] filters = {filter};
            QueryBuilder builder = (QueryBuilder) rules;
            ArrayList whereArgs = (ArrayList) builder.whereArgs;
            QueryBuilder.appendConditions((StringBuilder) builder.whereClause, whereArgs, filters, true);
            // Only a count of exactly 1 attaches the pen id from scalarLongOf; any other count
            // still opens the screen without it.
            if (builder.build().countOfColumn("pens", "_id") == 1) {
                intent.putExtra("nl.leeo.extra.PEN_ID", builder.scalarLongOf("pens", "_id"));
            }
            start = true;
        }
        if (start) {
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public ActionDefinition createDefinition() {
        // Internal 8 gives PigActionType(5) and any other value PigActionType(11), in step with
        // getType.
        switch (this.Internal) {
            case 8:
                return new PigActionType(5);
            default:
                return new PigActionType(11);
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * Returns true as soon as one non-null validator's h accepts date; null entries are skipped,
     * and an empty list gives false.
     */
    @Override
    public boolean r(List dateValidators, long date) {
        for (com.google.android.material.datepicker.b_2 dateValidator : (List<com.google.android.material.datepicker.b_2>) dateValidators) {
            if (dateValidator == null || !dateValidator.h(date)) {
                continue;
            }
            return true;
        }
        return false;
    }

    @Override
    public int getStatusWithResolution(Context context, String packageName, boolean z) {
        return ServiceAvailability.queryStatusWithResolution(context, packageName, z);
    }

    /**
     * NameNotFoundException from getPackageInfo propagates when packageName is not installed.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Looks up the ServiceBinding in container, then returns a new ServiceFactory(0) on each call.
     */
    @Override
    public Object createFactory(Container container) {
        Object instance = ServiceFactory.INSTANCE;
        ServiceBinding serviceBinding = (ServiceBinding) container.get(ServiceBinding.class);
        return new ServiceFactory(0);
    }
}
