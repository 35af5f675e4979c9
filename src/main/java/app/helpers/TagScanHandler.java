/*
 * Resolves a scanned code to a pig and routes the outcome. handleTag picks a lookup by scanner
 * kind. It then passes a found pig to the callback, or reports a code conflict, several matches, a
 * dead pig or no match. Reports go through a toast, an ear-tag issue dialog built by
 * createBySender and shown by showDialog, or the callback's UnsuccessfulTagCallback side. The host
 * activity or fragment and the callback are held weakly, so once either is collected a scan does
 * nothing. Unmatched kind 1 codes may instead match a pen.
 */
package app.helpers;

import app.ui.StringCallback;
import app.model.Pen;
import app.model.Pig;
import app.ui2.ScaleActionRunnable;
import app.ui2.BarcodeCallback;
import app.databinding.text.WeightSensorUtils;
import app.ui4.BaseActivity;
import app.weight.filter.ScaleController;
import app.cache.holder.EarTagIssueDialogBuilder;
import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.PigSource;
import app.farm.util.JsonHelpers;
import app.renvotro.ReaderRegistry;
import app.log.LogSink;

import android.content.Context;
import android.os.Bundle;

import eu.renrinex.android.UnsuccessfulTag;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import eu.renrinex.android.R;

public final class TagScanHandler {
    /**
     * Matches an http or https URL on the hosts the pattern allows, whose path is /pigs/ followed
     * by 6 to 30 letters or digits. Group 1 is that id.
     */
    public static final Pattern PIG_URL_PATTERN;
    /**
     * Passed into the create-new and manual-entry dialog arguments; null unless set.
     */
    public Long preventUntilDate;
    /**
     * When true, dead pigs go to the callback like live ones.
     */
    public boolean noCheckDead;
    /**
     * When true, an unmatched kind 1 code longer than 24 characters is dropped, and the sender's
     * mode is reset if there is a sender.
     */
    public boolean lengthCheck;
    public final WeakReference<BaseActivity> activityRef;
    public final WeakReference<androidx.fragment.app.Fragment> fragmentRef;
    public final WeakReference<TagResultCallback> callbackRef;
    /**
     * Set at construction: true when the callback does not implement RfidTagCallback. In that case
     * a pen match only resets the sender's mode.
     */
    public boolean noRfidCallback;

    static {
        PIG_URL_PATTERN = Pattern.compile("^https?://(?:(?:[^/\\s]+\\.)?farmapp\\.|localhost)[^/\\s]+/pigs/([a-zA-Z0-9]{6,30})$");
    }

    /**
     * Only the activity reference is set, so the context and dialogs come from the activity.
     */
    public TagScanHandler(BaseActivity activity) {
        TagResultCallback tagResultCallback = LogSink.asCallback(activity);
        this.lengthCheck = true;
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
        this.callbackRef = new WeakReference<>(tagResultCallback);
        this.noRfidCallback = !(tagResultCallback instanceof RfidTagCallback);
    }

    public TagScanHandler(androidx.fragment.app.Fragment fragment) {
        TagResultCallback tagResultCallback = LogSink.asCallback(fragment);
        this.lengthCheck = true;
        this.activityRef = null;
        this.fragmentRef = new WeakReference<>(fragment);
        this.callbackRef = new WeakReference<>(tagResultCallback);
        this.noRfidCallback = !(tagResultCallback instanceof RfidTagCallback);
    }

    /**
     * The second builder argument is false for kinds 1 and 5. Kind 5 always offers the locate
     * action, and also offers delete when the activity or the fragment implements StringCallback.
     */
    public final EarTagIssueDialogBuilder createBySender(int scannerTag, String tag) {
        EarTagIssueDialogBuilder it = new EarTagIssueDialogBuilder(tag, scannerTag != 1 && scannerTag != 5);
        if (scannerTag == 5) {
            Bundle extras = it.arguments;
            extras.putBoolean("ShowLocateAction", true);
            Reference activity = this.activityRef;
            if (activity == null || !(activity.get() instanceof StringCallback)) {
                Reference fragment = this.fragmentRef;
                if (fragment == null || !(fragment.get() instanceof StringCallback)) {
                    return it;
                }
            }
            extras.putBoolean("ShowDeleteAction", true);
        }
        return it;
    }

    /** A tag read by an RFID reader controller (not a scan fragment): handled as by handleTag. */
    public final int handleScan(ScaleController sender, String tag, int scannerTag) {
        return handleTag(sender, tag, scannerTag);
    }

    /** handleTag under the name the pig group selection calls. */
    public final int handle(ScaleController sender, String tag, int scannerTag) {
        return handleTag(sender, tag, scannerTag);
    }

    public final int handleScan(BarcodeCallback sender, String tag, int scannerTag) {
        return handleTag(sender.reader, tag, scannerTag);
    }

    /**
     * Returns 0 without acting when the host context or the callback is gone, or when the kind is
     * not 1 to 5. Returns -1 after any problem it reports itself. Otherwise it returns 0 or the
     * callback's result.
     */
    public final int handleTag(ScaleController sender, String tag, int scannerTag) {
        String tag2 = tag;
        Reference activity = this.activityRef;
        Reference fragment = this.fragmentRef;
        Context context;
        if (activity != null) {
            context = (Context) activity.get();
        } else if (fragment != null) {
            androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment) fragment.get();
            if (host != null) {
                context = host.getContext();
            } else {
                context = null;
            }
        } else {
            context = null;
        }
        TagResultCallback callback = this.callbackRef.get();
        if (context != null && callback != null) {
            // A kind 2 code that is a pig URL is reduced to its id and treated as kind 4, a sync
            // id lookup. For example, a URL ending in /pigs/abc123 becomes abc123.
            if (scannerTag == 2) {
                Matcher matcher = PIG_URL_PATTERN.matcher(tag);
                if (matcher.matches()) {
                    tag2 = matcher.group(1);
                    // Group 1 always takes part in a successful match, so this check cannot fail
                    // here.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(tag2);
                    scannerTag = 4;
                }
            }
            PigQuery2 pigs = DatabaseTables.PIGS;
            PigSource findByEarTag;
            if (scannerTag != 1) {
                if (scannerTag == 2 || scannerTag == 3) {
                    findByEarTag = pigs.findByIdentifier(tag2);
                } else if (scannerTag == 4) {
                    findByEarTag = pigs.findBySyncId(tag2);
                } else {
                    if (scannerTag != 5) {
                        return 0;
                    }
                    findByEarTag = pigs.findByEarTag(tag2);
                }
            } else {
                findByEarTag = pigs.findByEarTag(tag2);
            }
            // A code conflict is checked first. A connected kind 1 sender with an
            // UnsuccessfulTagCallback gets the failure; every other case gets a resolve-conflicts
            // dialog.
            if (findByEarTag.hasCodeConflict) {
                if (scannerTag == 1 && sender != null && sender.isConnected() && callback instanceof UnsuccessfulTagCallback) {
                    AnalyticsLogger.logResult(0);
                    ((UnsuccessfulTagCallback) callback).handleUnsuccessful(new UnsuccessfulTag(ReaderRegistry.createTagFromString(tag2), context.getString(2131887858)));
                } else {
                    EarTagIssueDialogBuilder dialog = createBySender(scannerTag, tag2);
                    dialog.setResolveConflictsArgs(findByEarTag);
                    showDialog(sender, dialog);
                }
                if (scannerTag != 5) {
                    AnalyticsLogger.logResult(3);
                }
                return -1;
            }
            // Several matches end the scan for every kind but 5, which goes on to the checks
            // below.
            if (findByEarTag.getCount() > 1) {
                int msg = 2131888249;
                if (scannerTag == 1 && (sender != null && sender.isConnected() && callback instanceof UnsuccessfulTagCallback)) {
                    ((UnsuccessfulTagCallback) callback).handleUnsuccessful(new UnsuccessfulTag(ReaderRegistry.createTagFromString(tag2), context.getString(2131888249)));
                } else {
                    if (sender != null) {
                        sender.stop();
                    }
                    // Kind 3 shows a different message resource from the other kinds.
                    DialogUtils.showToast(context, JsonHelpers.areEqual(Integer.valueOf(scannerTag), Integer.valueOf(3)) ? 2131888268 : msg, 2000,
                            new ScaleActionRunnable(sender, 6));
                }
                if (scannerTag != 5) {
                    AnalyticsLogger.logResult(0);
                    return -1;
                }
            }
            Pig recordTag = findByEarTag.source;
            if (recordTag != null) {
                // A dead pig is refused unless noCheckDead is set. A connected kind 1 sender
                // reports it, kind 4 stops the sender with a toast, and other kinds get a dialog.
                if (!noCheckDead && recordTag.isDead()) {
                    if (scannerTag != 5) {
                        AnalyticsLogger.logResult(0);
                    }
                    if (scannerTag == 1 && sender != null && sender.isConnected() && callback instanceof UnsuccessfulTagCallback) {
                        ((UnsuccessfulTagCallback) callback).handleUnsuccessful(new UnsuccessfulTag(recordTag.getParsedEarTag(), context.getString(2131887867)));
                        return -1;
                    }
                    if (scannerTag == 4) {
                        if (sender != null) {
                            sender.stop();
                        }
                        DialogUtils.showToast(context, 2131887867, 2000, new ScaleActionRunnable(sender, 9));
                        return -1;
                    }
                    EarTagIssueDialogBuilder dialog2 = createBySender(scannerTag, tag2);
                    dialog2.arguments.putInt("Message", R.string.tag_scan_2);
                    // The create-new option is offered only when no death report date is recorded
                    // or it lies before the cutoff from JsonHelpers.pastDate.
                    if (recordTag.getDeathReportedAt() == null || recordTag.getDeathReportedAt().before(JsonHelpers.pastDate(24, 10))) {
                        dialog2.setCreateNewArgs(this.preventUntilDate);
                    }
                    showDialog(sender, dialog2);
                    return -1;
                }
                return callback.onPigScanned(sender, recordTag, scannerTag);
            }
            // No pig was found. Kind 4 stops the sender and shows a toast; kinds 2, 3 and 5 go on
            // to the generic handling below.
            if (scannerTag != 1) {
                if (scannerTag == 4) {
                    if (sender != null) {
                        sender.stop();
                    }
                    DialogUtils.showToast(context, 2131887889, 2000, new ScaleActionRunnable(sender, 7));
                    return -1;
                }
            } else {
                // noRfidCallback is the negation of the second test for the same callback. The pen
                // lookup by rfidTag therefore runs for every unmatched kind 1 code.
                if (noRfidCallback || callback instanceof RfidTagCallback) {
                    Pen pen = (Pen) DatabaseTables.PENS.findOneBy(tag2, "rfidTag");
                    if (pen != null) {
                        if (noRfidCallback) {
                            if (sender != null) {
                                sender.setMode(WeightSensorUtils.modeFor(context));
                                return 0;
                            }
                            return 0;
                        }
                        return ((RfidTagCallback) callback).onPenScanned(sender, pen);
                    }
                }
                if (lengthCheck && tag2.length() > 24) {
                    if (sender != null) {
                        sender.setMode(WeightSensorUtils.modeFor(context));
                        return 0;
                    }
                    return 0;
                }
            }
            // A CodeCallback takes over any unmatched code that reaches this point, and its result
            // is returned.
            if (callback instanceof CodeCallback) {
                return ((CodeCallback) callback).handleCode(scannerTag, tag2);
            }
            // Kind 1 codes over 24 characters reach this only when lengthCheck is false. All other
            // codes are reported as unknown: through UnsuccessfulTagCallback for a connected kind
            // 1 sender, otherwise through a manual-entry dialog.
            if (scannerTag != 1 || tag2.length() <= 24) {
                if (scannerTag == 1 && sender != null && sender.isConnected() && callback instanceof UnsuccessfulTagCallback) {
                    AnalyticsLogger.logResult(0);
                    ((UnsuccessfulTagCallback) callback).handleUnsuccessful(new UnsuccessfulTag(ReaderRegistry.createTagFromString(tag2), context.getString(2131887910)));
                    return -1;
                }
                if (scannerTag != 5) {
                    AnalyticsLogger.logResult(3);
                }
                EarTagIssueDialogBuilder dialog3 = createBySender(scannerTag, tag2);
                dialog3.setManualEntryArgs(this.preventUntilDate);
                showDialog(sender, dialog3);
                return -1;
            }
            // A long kind 1 code from a missing or disconnected sender stops it and shows a toast.
            // From a connected sender it is ignored, and 0 is returned.
            if (sender == null || !sender.isConnected()) {
                if (sender != null) {
                    sender.stop();
                }
                Context context3;
                if (activity != null) {
                    context3 = (Context) activity.get();
                } else if (fragment != null) {
                    androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment) fragment.get();
                    if (host != null) {
                        context3 = host.getContext();
                    } else {
                        context3 = null;
                    }
                } else {
                    context3 = null;
                }
                DialogUtils.showToast(context3, 2131887911, 3500, new ScaleActionRunnable(sender, 8));
                return -1;
            }
        }
        return 0;
    }

    /**
     * Attaches the dialog to the activity if that reference exists, else to the fragment. If the
     * referent has been collected, nothing is shown; if neither reference exists, the state is
     * reported as an exception instead.
     */
    public final void showDialog(ScaleController sender, EarTagIssueDialogBuilder dialog) {
        Reference activity = this.activityRef;
        if (activity != null) {
            androidx.appcompat.app.AppCompatActivity host = (androidx.appcompat.app.AppCompatActivity) activity.get();
            if (host == null) {
                return;
            }
            dialog.activity = host;
        } else {
            Reference fragment = this.fragmentRef;
            if (fragment == null) {
                JsonHelpers.reportException(new IllegalStateException("Activity and Fragment references are both NULL").fillInStackTrace(),
                        true);
                return;
            }
            androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment) fragment.get();
            if (host == null) {
                return;
            }
            dialog.fragment = host;
        }
        dialog.scaleController = sender;
        dialog.showEarTagIssueDialog();
    }
}
