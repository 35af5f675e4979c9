/*
 * Runs one deferred action, picked by taskType, on a target and an argument whose types depend on
 * that type. Cases 0 to 28 cover image-available delivery, resource release, surface requests,
 * observable and live-data delivery, surface-termination checks, keyboard and list positioning,
 * survey, vaccination, weaning and withdrawal screens, work notifications, and GL
 * surface-processor setup; any other value falls to the default case. Each case casts both fields
 * for itself, so pairing a taskType with the wrong objects ends in ClassCastException. The fields
 * are final and set once, so a single instance always performs the same action each time it runs.
 */
package app.databinding.adapters;

import adapter.RoomAdapter;

import app.ui.binding.DetailCardsBinding;
import binding.DetailCardsBindingImpl;

import app.ui.DateListDialogFragment;

import app.ui2.DateHighlightListFragment;
import app.ui2.DefaultCallbacks;
import app.ui2.VaccinationPigListFragmentArgs;

import support.NavControllers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ScrollView;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.PerformableActionWorkerFragment;
import eu.renrinex.android.fragment.PigSamplingSummaryFragment;
import eu.renrinex.android.fragment.SelectSurveyableTypeFragment;
import eu.renrinex.android.fragment.SurveyFinishedFragment;
import eu.renrinex.android.fragment.SurveyPenListFragment;
import eu.renrinex.android.fragment.SurveyPigGroupListFragment;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodFragment;
import eu.renrinex.android.fragment.VaccinationPigListFragment;
import eu.renrinex.android.fragment.VaccinationSessionSummaryFragment;
import eu.renrinex.android.fragment.WeaningPrepareFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import viewmodel.SurveyViewModel;
import viewmodel.TransportWithdrawalViewModel;
import viewmodel.VaccinationPigListViewModel;
import viewmodel.VaccinationSessionViewModel;
import viewmodel.WeaningViewModel;

import app.pig2.DatabaseTables;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import navigation.NavAction;
import app.db.ModelFinder;

/**
 * Runs one of several deferred tasks, chosen by {@code taskType}, on {@code target} and {@code argument}.
 */
public final class TaskRunnable implements java.lang.Runnable {
    public final int taskType;
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public TaskRunnable(java.lang.Object target, int taskType, java.lang.Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Values outside 0 to 28, including negative ones, fall through to the default
        // output-event case.
        switch (taskType) {
            case 0: {
                final ImageReaderProxy proxy = (ImageReaderProxy) target;
                ((cameraimpl.ImageAvailableListener) argument).onImageAvailable(proxy);
                break;
            }
            case 1: {
                ((Releasable) target).release();
                Releasable releasable = (Releasable) argument;
                if (releasable != null) {
                    releasable.release();
                    return;
                }
                return;
            }
            case 2: {
                final TaggedImageReader reader = (TaggedImageReader) target;
                ((cameraimpl.ImageAvailableListener) argument).onImageAvailable(reader);
                break;
            }
            case 3: {
                ((SurfaceRequestHandler) target).onSurfaceRequested((OutputSurfaceRequest) argument);
                break;
            }
            case 4: {
                final cameraimpl.ResultObserver observer = (cameraimpl.ResultObserver) argument;
                cameraimpl.ObservableValue observable = (cameraimpl.ObservableValue) target;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Case 4 passes the observable's current result value straight to the
                    // observer; only ExecutionException and InterruptedException are sent to
                    // onError.
                    observer.onResult(observable.result.value);
                    break;
                } catch (java.util.concurrent.ExecutionException | java.lang.InterruptedException e) {
                    observer.onError(e);
                    break;
                }
            }
            case 5: {
                cameraimpl.ManagedSurface managedSurface = (cameraimpl.ManagedSurface) target;
                java.lang.String stackTrace = (java.lang.String) argument;
                try {
                    // get() blocks the running thread until the termination future finishes. On
                    // success, the shared active count drops by one and is logged next to the
                    // total count.
                    managedSurface.terminationFuture.get();
                    managedSurface.logCounts(cameraimpl.ManagedSurface.activeCount.decrementAndGet(), "Surface terminated", cameraimpl.ManagedSurface.totalCount.get());
                    return;
                } catch (Exception e2) {
                    // argument is the stack trace string captured earlier, so the log shows where
                    // the surface was created or used.
                    logging.CameraLog.error("DeferrableSurface", "Unexpected surface termination for " + managedSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (managedSurface.lock) {
                        // closed and useCount are read while holding the surface's lock, so the
                        // message reports a consistent pair.
                        throw new java.lang.IllegalArgumentException(java.lang.String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", managedSurface, java.lang.Boolean.valueOf(managedSurface.closed), java.lang.Integer.valueOf(managedSurface.useCount)), e2);
                    }
                }
            }
            case 6: {
                ((androidx.lifecycle.K_2) ((shared.LiveDataObservable) target).liveData).j((cameraimpl.LiveDataObserverAdapter) argument);
                break;
            }
            case 7: {
                cameraimpl.ObservedResult result = (cameraimpl.ObservedResult) ((androidx.lifecycle.K_2) ((shared.LiveDataObservable) target).liveData).d();
                futures.ResultCompleter completer = (futures.ResultCompleter) argument;
                // Case 7: a null observed result fails the completer with IllegalStateException;
                // otherwise the completer receives the result's value.
                if (result != null) {
                    completer.set(result.value);
                    return;
                } else {
                    completer.setException(new java.lang.IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                }
            }
            case 8: {
                final cameraimpl.LiveDataObserverAdapter observerAdapter = (cameraimpl.LiveDataObserverAdapter) target;
                // Case 8 drops the value once the adapter's active flag is cleared, so an observer
                // that was detached is not called again.
                if (observerAdapter.active.get()) {
                    final cameraimpl.ObservedResult result = (cameraimpl.ObservedResult) argument;
                    final cameraimpl.StateValue value = result.value;
                    observerAdapter.observer.onValue(value);
                    break;
                }
                break;
            }
            case 9: {
                final IBinder windowToken = ((View) argument).getWindowToken();
                ((InputMethodManager) target).hideSoftInputFromWindow(windowToken, 0);
                break;
            }
            // Case 10 scrolls the date list to the selected date. With no selected date it selects
            // the last row, and with a date that is not in the adapter it selects the first row.
            case 10: {
                final DateListDialogFragment dateListFragment = (DateListDialogFragment) target;
                final java.util.Date selectedDate = dateListFragment.getSelectedDate();
                final ListView listView = (ListView) argument;
                if (selectedDate != null) {
                    int position = dateListFragment.dateAdapter.positionOf(selectedDate);
                    if (position < 0) {
                        listView.setSelection(0);
                        return;
                    }
                    // A missing argument bundle counts as no date picker.
                    final Bundle arguments = dateListFragment.V;
                    // The date picker row shifts every date one position down
                    if (arguments != null ? arguments.getBoolean("EnableDatePicker", false) : false) {
                        ++position;
                    }
                    // If no row has been laid out yet, the selection is left unchanged.
                    final View child = listView.getChildAt(0);
                    if (child != null) {
                        // The offset centres the row: in an 800 px list with 100 px rows, the
                        // target row's top is placed 350 px down.
                        listView.setSelectionFromTop(position, listView.getHeight() / 2 - child.getHeight() / 2);
                        return;
                    }
                    return;
                } else {
                    listView.setSelection(listView.getCount() - 1);
                    return;
                }
            }
            case 11: {
                // Case 11 scrolls vertically to the argument view's top edge, keeping x at 0.
                final int top = ((View) argument).getTop();
                ((ScrollView) target).smoothScrollTo(0, top);
                break;
            }
            case 12: {
                ((PerformableActionWorkerFragment) target).setItems((List) argument);
                break;
            }
            // Case 13 shows a pen only when the selection has no pig, room or group ids and
            // exactly one pen id. Any other selection, including a null one, binds a null pen.
            case 13: {
                DetailCardsBinding cardsBinding = (DetailCardsBinding) target;
                final PigSelection pigSelection = (PigSelection) ((PigSamplingSummaryFragment) argument).getViewModel().selection.d();
                Pen pen = null;
                if (pigSelection != null && pigSelection.getPigIds().isEmpty() && pigSelection.getRoomIds().isEmpty() && pigSelection.getGroupIds().isEmpty()) {
                    if (pigSelection.getPenIds().size() == 1) {
                        final ModelFinder penFinder = pigSelection.getPenModel(false);
                        if (penFinder != null) {
                            final Pen selectedPen = (Pen) penFinder.first(penFinder);
                            if (selectedPen != null) {
                                // The linked pen, when it exists, takes priority over the location
                                // fallback.
                                final Number linkedPenId = selectedPen.getLinkedPenId();
                                Pen found = null;
                                linkedLookup: {
                                    if (linkedPenId != null) {
                                        found = (Pen) DatabaseTables.PENS.findById(linkedPenId.longValue());
                                        if (found != null) {
                                            break linkedLookup;
                                        }
                                    }
                                    // Fall back to the first pen of the selected pen's location
                                    final Number locationId = selectedPen.getLocation().getId();
                                    Pen fallback = null;
                                    locationLookup: {
                                        if (locationId != null) {
                                            // The fallback is the first pen the location query
                                            // returns. If the location id is null or the query
                                            // finds nothing, the result is null.
                                            final ModelFinder locationFinder = DatabaseTables.PENS.whereLocation(locationId.longValue()).toFinder();
                                            fallback = (Pen) locationFinder.first(locationFinder);
                                            if (fallback != null) {
                                                break locationLookup;
                                            }
                                        }
                                        fallback = null;
                                    }
                                    found = fallback;
                                }
                                pen = found;
                            }
                        }
                    }
                }

                DetailCardsBindingImpl bindingImpl = (DetailCardsBindingImpl) cardsBinding;
                bindingImpl.pen = pen;
                // dirtyFlags is updated while holding the binding's monitor; notifying property
                // 115 and requesting a rebind then brings the new pen into the bound views.
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 0x400L;
                }
                bindingImpl.notifyPropertyChanged(115);
                bindingImpl.requestRebind();
                break;
            }
            // Case 14 repeats the case 10 positioning rules for DateHighlightListFragment.
            case 14: {
                final DateHighlightListFragment dateHighlightListFragment = (DateHighlightListFragment) target;
                final java.util.Date selectedDate = dateHighlightListFragment.getSelectedDate();
                final ListView listView2 = (ListView) argument;
                if (selectedDate != null) {
                    int position = dateHighlightListFragment.dateAdapter.positionOf(selectedDate);
                    if (position < 0) {
                        listView2.setSelection(0);
                        return;
                    }
                    final Bundle arguments = dateHighlightListFragment.V;
                    // The date picker row shifts every date one position down
                    if (arguments != null ? arguments.getBoolean("EnableDatePicker", false) : false) {
                        ++position;
                    }
                    final View child2 = listView2.getChildAt(0);
                    if (child2 != null) {
                        listView2.setSelectionFromTop(position, listView2.getHeight() / 2 - child2.getHeight() / 2);
                        return;
                    }
                    return;
                } else {
                    listView2.setSelection(listView2.getCount() - 1);
                    return;
                }
            }
            case 15: {
                SelectSurveyableTypeFragment selectSurveyableTypeFragment = (SelectSurveyableTypeFragment) target;
                selectSurveyableTypeFragment.getViewModel().setSubject((Pig) argument);
                // Setting the subject comes before navigating, so the screen that is opened sees
                // the chosen pig.
                selectSurveyableTypeFragment.navigate(new NavAction(2131298488));
                break;
            }
            // Cases 16 to 18 differ only in the type of subject, Pen, Pig or SyncedEntity, and
            // then take the default action.
            case 16: {
                SurveyFinishedFragment surveyFinishedFragment = (SurveyFinishedFragment) target;
                surveyFinishedFragment.getViewModel().setSubject((Pen) argument);
                surveyFinishedFragment.navigate(DefaultCallbacks.createDefaultAction());
                break;
            }
            case 17: {
                final SurveyFinishedFragment surveyFinishedFragment2 = (SurveyFinishedFragment) target;
                surveyFinishedFragment2.getViewModel().setSubject((Pig) argument);
                surveyFinishedFragment2.navigate(DefaultCallbacks.createDefaultAction());
                break;
            }
            case 18: {
                final SurveyFinishedFragment surveyFinishedFragment3 = (SurveyFinishedFragment) target;
                surveyFinishedFragment3.getViewModel().setSubject((SyncedEntity) argument);
                surveyFinishedFragment3.navigate(DefaultCallbacks.createDefaultAction());
                break;
            }
            case 19: {
                final SurveyPenListFragment surveyPenListFragment = (SurveyPenListFragment) target;
                ((SurveyViewModel) surveyPenListFragment.getViewModelProvider().get(runtime.KotlinClasses.of(SurveyViewModel.class))).setSubject((Pen) argument);
                surveyPenListFragment.navigate(new NavAction(2131298488));
                break;
            }
            case 20: {
                final SurveyPigGroupListFragment surveyPigGroupListFragment = (SurveyPigGroupListFragment) target;
                ((SurveyViewModel) surveyPigGroupListFragment.getViewModelProvider().get(runtime.KotlinClasses.of(SurveyViewModel.class))).setSubject((PigGroup) argument);
                surveyPigGroupListFragment.navigate(new NavAction(2131298488));
                break;
            }
            case 21: {
                final TransportWithdrawalPeriodFragment transportWithdrawalPeriodFragment = (TransportWithdrawalPeriodFragment) target;
                // Case 21 does nothing unless both t0() and w0() return true.
                if (transportWithdrawalPeriodFragment.t0() && transportWithdrawalPeriodFragment.w0()) {
                    final TransportWithdrawalViewModel withdrawalViewModel = transportWithdrawalPeriodFragment.getViewModel();
                    // The argument list, Boolean.FALSE and null go to withdrawalPeriods, loading
                    // and error before showState draws the view model.
                    withdrawalViewModel.withdrawalPeriods.k((List) argument);
                    withdrawalViewModel.loading.k(Boolean.FALSE);
                    withdrawalViewModel.error.k(null);
                    transportWithdrawalPeriodFragment.showState(withdrawalViewModel);
                    break;
                }
                break;
            }
            case 22: {
                final VaccinationPigListFragmentArgs args = (VaccinationPigListFragmentArgs) target;
                final Number penId = args.getPenId();
                Pen pen3 = null;
                if (penId != null) {
                    pen3 = (Pen) DatabaseTables.PENS.findById(penId.longValue());
                }
                final VaccinationPigListFragment fragment = (VaccinationPigListFragment) argument;
                // Case 22 continues when the pen is found or when no pen id was given. An id that
                // matches no pen is reported and the fragment navigates up.
                if (pen3 != null || args.getPenId() == null) {
                    final VaccinationPigListViewModel pigListViewModel = fragment.getViewModel();
                    final Context context = fragment.Z0();
                    final VaccinationSessionViewModel sessionViewModel = (VaccinationSessionViewModel) fragment.sessionViewModel.getValue();
                    // penId receives the found pen's id, or null when no pen id was given.
                    pigListViewModel.penId.i((pen3 != null) ? pen3.getId() : null);
                    final androidx.lifecycle.F_2 title = pigListViewModel.title;
                    if (pen3 != null) {
                        final String name = pen3.getName();
                        java.lang.Object displayName;
                        if (name == null) {
                            // A pen without a name falls back to a title formatted from its
                            // number.
                            displayName = Pen.formatName(context, pen3.getNumber());
                        }
                        else {
                            displayName = name;
                        }
                        title.i(displayName);
                        pigListViewModel.load(sessionViewModel, pen3);
                        break;
                    }
                    // With no pen id, the title comes from a string resource and loading runs with
                    // a null pen.
                    title.i(context.getText(2131886165));
                    pigListViewModel.load(sessionViewModel, null);
                    break;
                }
                else {
                    io.sentry.android.core.H_2.p("VaccinationPigList", "Cannot find pen `" + args.getPenId() + "`");
                    NavControllers.find(fragment).navigateUp();
                    break;
                }
            }
            case 23: {
                final RoomAdapter roomAdapter = ((VaccinationSessionSummaryFragment) target).roomAdapter;
                // Case 23 needs the fragment's roomAdapter to be set; if it is not,
                // throwUninitialized throws before the list is submitted.
                if (roomAdapter != null) {
                    roomAdapter.submitList((List) argument);
                    break;
                }
                runtime.LateinitChecks.throwUninitialized("roomAdapter");
                throw null;
            }
            case 24: {
                ((WeaningViewModel) ((WeaningPrepareFragment) target).viewModel.getValue()).setSubject((Pig) argument);
                break;
            }
            case 25: {
                final work.WorkProcessor processor = (work.WorkProcessor) target;
                final shared.WorkId workId = (shared.WorkId) argument;
                // Case 25 holds processor.lock for the whole loop and tells each listener the work
                // finished with false.
                synchronized (processor.lock) {
                    for (work.WorkListener listener : (ArrayList<work.WorkListener>) processor.listeners) {
                        listener.onExecuted(workId, false);
                    }
                }
                break;
            }
            case 26: {
                final scheduling.WorkStopper workStopper = (scheduling.WorkStopper) target;
                ((io.sentry.internal.debugmeta.c_2) workStopper.launcher).C((work.WorkToken) argument, 3);
                break;
            }
            case 27: {
                final processing.GlSurfaceProcessor processor = (processing.GlSurfaceProcessor) target;
                final processing.ProcessorOutput output = (processing.ProcessorOutput) argument;
                // Case 27 asks the output for its surface on the GL executor, with a SurfaceTask
                // built from this processor and output.
                final Surface outputSurface = output.getSurface(processor.glExecutor, new capture.SurfaceTask(processor, 1, output));
                processor.renderer.registerOutputSurface(outputSurface);
                // outputSurfaces keeps each output's surface, so registering the same output again
                // replaces its earlier entry.
                processor.outputSurfaces.put(output, outputSurface);
                break;
            }
            case 28: {
                final processing.GlSurfaceProcessor processor = (processing.GlSurfaceProcessor) target;
                // The count goes up before the checks below, so it stays incremented if one of
                // them throws.
                ++processor.inputSurfaceCount;
                final processing.GlRenderer renderer = processor.renderer;
                // Both checks must pass, meaning the renderer is initialized and this code runs on
                // its GL thread, before the texture is created on renderer.externalTextureId.
                threading.GlChecks.checkInitState((java.util.concurrent.atomic.AtomicBoolean) renderer.initialized, true);
                threading.GlChecks.checkGlThread((java.lang.Thread) renderer.glThread);
                final SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.externalTextureId);
                final OutputSurfaceRequest request = (OutputSurfaceRequest) argument;
                final Size resolution = request.resolution;
                // The buffer size is set from the requested resolution before the Surface is
                // created, so the producer gets the requested size.
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                final Surface surface = new Surface(surfaceTexture);
                final MultiCallback callback = new MultiCallback(processor, 10, request);
                final executors.ThreadExecutor glExecutor = processor.glExecutor;
                // The listener is added before provideSurface, so it is in place before the
                // surface is handed to the request.
                request.addListener(glExecutor, callback);
                // InputSurfaceReleaser holds the processor, request, texture and surface for when
                // the surface is released.
                request.provideSurface(surface, glExecutor, new processing.InputSurfaceReleaser(processor, request, surfaceTexture, surface));
                // Frame notifications go to the processor on its GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler);
                break;
            }
            default: {
                final processing.ProcessorOutput output = (processing.ProcessorOutput) target;
                ((function.ValueConsumer) ((AtomicReference) argument).get()).accept(new OutputEvent(output));
                break;
            }
        }
    }
}
