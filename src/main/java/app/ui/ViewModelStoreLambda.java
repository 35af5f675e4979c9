/*
 * Hands back, on each call, either the ViewModelStore or the default CreationExtras of the owner
 * held in a Lazy, chosen by id. For ids 0 to 28 an even id gives the store and an odd id gives the
 * extras; any other id also gives the extras through the default branch. The owner is obtained
 * through the Lazy when invoke() runs, not when this object is built, so it can be created after
 * this provider exists.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

/**
 * Extends Kotlin's Lambda with arity 0 through super(0), so an instance can be passed wherever a
 * no-argument Function0 producer is expected.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {
    /**
     * The parity of the id picks the result. For example, id 12 gives the store, id 13 gives the
     * extras, and id 40 gives the extras through the default branch.
     */
    public final int id;
    /**
     * Declared as Object but always holds the Lazy from the constructor. Every branch casts it
     * back, so nothing else may be stored here.
     */
    public final Object viewModelLazy;

    /**
     * Only stores the Lazy; getValue() is not called here, so the owner does not need to exist yet
     * when this object is built.
     */
    public ViewModelStoreLambda(Lazy viewModelLazy, int id) {
        super(0);
        this.id = id;
        this.viewModelLazy = viewModelLazy;
    }

    @Override
    public final Object invoke() {
        // getValue() runs on every call to a(). The value it yields must be an
        // androidx.lifecycle.ViewModelStoreOwner, or the cast throws ClassCastException.
        switch (id) {
            
            case 0:
            {
                // Store branches have no fallback: the result is whatever the owner's
                // getViewModelStore() returns, and any exception from it propagates.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            
            case 1:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                // Owners that are not androidx.lifecycle.HasDefaultViewModelProviderFactory fall back to androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE instead of
                // failing.
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                // A null value from the Lazy passes the cast and fails instanceof, so it also
                // yields CreationExtras.Empty.INSTANCE; the store branches instead throw
                // NullPointerException on a null owner.
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 2:
            {
                // Same as id 0. From here on, each even id up to 28 is a store branch and each odd
                // id up to 27 is an extras branch.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 3:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                // The extras are fetched again from the owner on every call; this class keeps no
                // copy, so a later call reflects whatever the owner returns at that time.
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 4:
            {
                // Ids 4 and 5 form the same store and extras pair as 0 and 1; what each returns
                // depends only on the Lazy passed in, not on which pair it belongs to.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 5:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 6:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 7:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 8:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 9:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 10:
            {
                // Worked case: id 10 is even and at most 28, so it returns the store, while id 11
                // reaches the extras branch just below.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 11:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 12:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 13:
            {
                // The cast to ViewModelStoreOwner happens before the instanceof test, so a value
                // that provides default extras but is not a store owner throws ClassCastException
                // instead of reaching the fallback.
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 14:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 15:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 16:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 17:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 18:
            {
                // The store returned is the owner's own object, so any ViewModels a caller puts
                // into it are held in that owner's store.
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 19:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 20:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 21:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 22:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 23:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 24:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 25:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            case 26:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            case 27:
            {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            
            // 28 is the highest id with a store branch; 29 and above reach the default branch and
            // get extras.
            case 28:
            {
                return ((androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }

            // No case label matches a negative id either, so -1 or -5 also lands here and yields
            // extras, with the same fallback to CreationExtras.Empty.INSTANCE.
            default: {
                androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) viewModelLazy).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefault = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return hasDefault != null ? hasDefault.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }

        }
    }
}
