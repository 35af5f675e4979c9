/*
 * Packs many small zero-argument functions into one Function0. The int kind, fixed at
 * construction, picks which body invoke runs, and receiver and argument hold that body's inputs,
 * cast to the needed types only when invoke executes. Kinds 0 to 23 all resolve a
 * ViewModelProvider.Factory the same way and differ only in the receiver type used as the
 * fallback. Kinds 24 to 26 act through a lock or the receiver's database and return Unit.INSTANCE,
 * and kind 27 applies a Function1 to a WorkDatabase. Kind 28 and every unmatched kind call into
 * the receiver's Q field. Nothing is cached, so each invoke repeats its work.
 */
package app.ui;

import app.ui2.EulaFragment;
import app.ui2.GroupedPigListFragment;
import app.ui2.InseminationDetailFragment;
import app.ui2.PenDetailFragment;
import app.ui2.PenListFragment;
import app.ui2.PigColorFragment;
import app.ui2.PigPagerFragment;
import app.ui2.RfidTagScanFragment;
import app.ui2.RoomFragment;

import androidx.work.impl.WorkDatabase;

import eu.renrinex.android.dialog.EditWeanedPigletDialogFragment;
import eu.renrinex.android.dialog.VaccinationPigInfoDialogFragment;
import eu.renrinex.android.fragment.BalancePenScanFragment;
import eu.renrinex.android.fragment.BalancePigSelectionMoveOutFragment;
import eu.renrinex.android.fragment.CollectGroupReferenceWeightFragment;
import eu.renrinex.android.fragment.CreateDrugFragment;
import eu.renrinex.android.fragment.FeedRegistrationSetupBucketFragment;
import eu.renrinex.android.fragment.PigColorGroupCollectWeightFragment;
import eu.renrinex.android.fragment.PigColorGroupEditFragment;
import eu.renrinex.android.fragment.PigSamplingSummaryFragment;
import eu.renrinex.android.fragment.RoundUpSummaryFragment;
import eu.renrinex.android.fragment.VaccinationPigListFragment;
import eu.renrinex.android.fragment.WeaningPrepareFragment;
import eu.renrinex.android.fragment.WeaningWeightSummaryFragment;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.Lazy;

/**
 * Extending Kotlin's Lambda with arity 0 lets instances go wherever a Kotlin function of no
 * arguments is expected.
 */
public final class PigDetailRecord extends Lambda implements Function0 {
    /**
     * Values 0 to 28 each have their own case. Any other value, negative ones included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: a fragment or ItemViewModel for 0 to 23, a String for 26, a
     * Function1 for 27, and otherwise the object whose fields the case reads. Being Object, a
     * wrong type shows up only as a ClassCastException inside invoke.
     */
    public final Object receiver;
    /**
     * A Lazy whose value must be a ViewModelStoreOwner for kinds 0 to 23, a UUID for 25, the
     * manager for 26, a WorkDatabase for 27 and a String for 28. It is cast lazily, like receiver.
     */
    public final Object argument;

    /**
     * The kind is forced to 27, so a function and a database passed here always reach the branch
     * that applies the one to the other.
     */
    public PigDetailRecord(Function1 function, WorkDatabase database) {
        super(0);
        this.kind = 27;
        this.receiver = function;
        this.argument = database;
    }

    /**
     * The parameter order is receiver, kind, argument. Nothing is checked here, so a kind paired
     * with the wrong objects fails only on the first invoke.
     */
    public PigDetailRecord(Object receiver, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Runs the body selected by kind on the captured receiver and argument.
    @Override
    public final Object invoke() {
        // Apart from 24, every case returns a value. Cases 24, 25, 26 and 28 have no result of
        // their own and return the shared Unit.a.
        switch (kind) {
            // Kinds 0 to 23 share one rule: prefer the default factory of the store owner held by
            // argument, and fall back to the receiver's own factory. Here the fallback receiver is
            // an EditWeanedPigletDialogFragment.
            case 0: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                // getValue forces the Lazy, so the owner is created on the first invoke if it
                // doesn't exist yet. Its value must be a ViewModelStoreOwner or the cast throws.
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                // A null owner, or one that doesn't implement HasDefaultViewModelProviderFactory,
                // yields null, so instanceof also serves as the null check.
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                // The assignment inside the condition keeps the owner's factory. The fallback runs
                // when the owner offers none or returns null. Example: a plain ViewModelStoreOwner
                // without the interface goes straight to the receiver's factory.
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    // The receiver is cast only on this path, so a receiver of the wrong type goes
                    // unnoticed as long as the owner supplies a factory.
                    defaultViewModelProviderFactory = ((EditWeanedPigletDialogFragment) receiver).getDefaultViewModelProviderFactory();
                    // Throws if the fallback is null, so this kind never returns null.
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                // This is either the owner's non-null factory or the checked fallback, so it is
                // never null.
                return defaultViewModelProviderFactory;
            }
            // Same rule as kind 0, but the receiver is an ItemViewModel and the fallback comes
            // from its G method instead of getDefaultViewModelProviderFactory.
            case 1: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    // G's result passes through the same null check, so G must hand back a
                    // non-null factory whenever the owner offers none.
                    defaultViewModelProviderFactory = ((ItemViewModel) receiver).G();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 2 pairs with a VaccinationPigInfoDialogFragment receiver. Only that type
            // survives the fallback cast.
            case 2: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((VaccinationPigInfoDialogFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 3 expects a PenDetailFragment receiver for the fallback.
            case 3: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PenDetailFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 4 expects a BalancePenScanFragment. A different fragment here throws only when
            // the owner lacks a factory.
            case 4: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((BalancePenScanFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 5 falls back to a BalancePigSelectionMoveOutFragment's default factory.
            case 5: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((BalancePigSelectionMoveOutFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 6 falls back to a RoomFragment.
            case 6: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((RoomFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 7 pairs with a CollectGroupReferenceWeightFragment receiver.
            case 7: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((CollectGroupReferenceWeightFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 8 falls back to a CreateDrugFragment's factory.
            case 8: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((CreateDrugFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 9 expects an EulaFragment receiver.
            case 9: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((EulaFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 10 pairs with a FeedRegistrationSetupBucketFragment receiver.
            case 10: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((FeedRegistrationSetupBucketFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 11 falls back to a GroupedPigListFragment.
            case 11: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((GroupedPigListFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 12 expects a PenListFragment receiver.
            case 12: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PenListFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 13 falls back to an RfidTagScanFragment's factory.
            case 13: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((RfidTagScanFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 14 pairs with a PigColorGroupCollectWeightFragment receiver.
            case 14: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PigColorGroupCollectWeightFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 15 falls back to a PigColorGroupEditFragment.
            case 15: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PigColorGroupEditFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 16 expects a PigColorFragment receiver.
            case 16: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PigColorFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 17 falls back to a PigSamplingSummaryFragment's factory.
            case 17: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PigSamplingSummaryFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 18 pairs with an InseminationDetailFragment receiver.
            case 18: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((InseminationDetailFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 19 falls back to a RoundUpSummaryFragment.
            case 19: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((RoundUpSummaryFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 20 expects a VaccinationPigListFragment receiver.
            case 20: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((VaccinationPigListFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 21 falls back to a PigPagerFragment's factory.
            case 21: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((PigPagerFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 22 pairs with a WeaningPrepareFragment receiver.
            case 22: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((WeaningPrepareFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Kind 23 is the last factory case and falls back to a WeaningWeightSummaryFragment.
            // From kind 24 on, receiver and argument play other roles.
            case 23: {
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory;
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) (((Lazy) argument).getValue());
                androidx.lifecycle.HasDefaultViewModelProviderFactory storeOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (storeOwner == null || (defaultViewModelProviderFactory = storeOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = ((WeaningWeightSummaryFragment) receiver).getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                }
                return defaultViewModelProviderFactory;
            }
            // Removes the listener held in argument from the tracker reached through the
            // receiver's field a.
            case 24: {
                P1.f_2 tracker = ((O1.c_2) receiver).a;
                O1.a_2 listener = (O1.a_2) argument;
                // Removal and the emptiness test run under the tracker's lock object c. Another
                // thread holding that lock can't add a listener between them and the d() call.
                synchronized (tracker.c) {
                    // Because && short-circuits, d() runs only when this call actually removed the
                    // listener and left the collection empty. Example: removing the only listener
                    // calls d(), while removing one that was never added does nothing, even if the
                    // collection is empty.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d();
                    }
                }
                // Returned after the lock is released. The value carries no information.
                return Unit.INSTANCE;
            }
            // The receiver is the manager and the argument a UUID. Work goes to the manager's
            // database first, then the manager's fields b, c and e are passed on.
            case 25: {
                J1.u_2 workManagerImpl = (J1.u_2) receiver;
                WorkDatabase workDatabase = workManagerImpl.c;
                // Throws if the manager's c field is null, before anything reaches the database.
                Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
                // The database call comes first. If it throws, the follow-up call below is
                // skipped.
                workDatabase.o(new N.d_2(workManagerImpl, 8, (UUID) argument));
                // The c passed here is the same database used just above.
                J1.k_2.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e);
                return Unit.INSTANCE;
            }
            // Receiver and argument swap roles compared with kind 25: the receiver is a name and
            // the argument is the manager.
            case 26: {
                String name = (String) receiver;
                // Both inputs are null-checked before any database access, so a missing name or
                // manager throws without side effects.
                Intrinsics.checkNotNullParameter(name, "name");
                J1.u_2 workManagerImpl = (J1.u_2) argument;
                Intrinsics.checkNotNullParameter(workManagerImpl, "workManagerImpl");
                WorkDatabase workDatabase = workManagerImpl.c;
                Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
                // Same two-step order as kind 25: first o on the database, then the call with the
                // manager's fields b, c and e.
                workDatabase.o(new C.g0_2(workDatabase, name, workManagerImpl, 15));
                J1.k_2.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e);
                return Unit.INSTANCE;
            }
            // Reached through the two-argument constructor. Whatever the function returns for that
            // database is returned unchanged, null included.
            case 27:
                return ((Function1) receiver).invoke((WorkDatabase) argument);
            // Calls r on the receiver's Q field with the String argument. Any result of that call
            // is dropped and Unit.INSTANCE is returned.
            case 28:
                ((io.sentry.android.sqlite.d_2) receiver).Q.r((String) argument);
                return Unit.INSTANCE;
            // Any kind not matched above lands here, including negatives and values over 28.
            // Unlike kind 28, it returns the result of I, called with the argument cast to u1.e.
            default:
                return ((io.sentry.android.sqlite.d_2) receiver).Q.I((u1.e) argument);
        }
    }
}
