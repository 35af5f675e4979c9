/*
 * One observer class serves several unrelated lifecycle jobs, with kind choosing the job and first
 * and second holding the two objects it needs. Any callback a kind does not use falls through to
 * the interface default. Kinds 0 and 1 fill a dialog's PairViewModel with a translation and its
 * instructions on create. Kind 2 posts a delayed task on resume. Kinds 3 and 5 attach a property
 * callback on start and detach it on stop. Kind 4 sets a flag and walks a collection on start and
 * stop. Every other kind hands a created NavHostFragment to its activity.
 */
package app.ui2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;
import androidx.navigation.fragment.NavHostFragment;

import app.cache.holder.ViewModelFactoryProvider;
import app.farm.PropertyChangeForwarder;
import app.handler.HandlerFactory;
import app.handler.SwitchingRunnable;
import app.host.Fragment;
import app.internal.Intrinsics;
import app.internal.KClassRef;
import app.internal.Reflection;
import app.model.FormFieldTranslation;
import app.model.FormTranslation;
import app.observable.Observable;
import app.pigs.PairViewModel;
import app.ui.HtmlDocumentDialog;
import app.ui.ObservableCallback;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.activity.BalanceRemovePigsActivity;
import io.sentry.android.core.D_2;
import io.sentry.android.core.E_2;
import io.sentry.android.core.F_2;

import java.util.Iterator;

// Lifecycle observer whose behaviour is selected by kind.
public final class SwitchingLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Picks the branch in every callback. Each constructor sets it, and the single-argument
     * constructor always sets 4.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchingLifecycleObserver(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fills the same fields as the other two-object constructor, taking second before kind.
     */
    public SwitchingLifecycleObserver(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                // Kind 0: first is a form translation whose instructions value is cast to String,
                // so a non-string value throws ClassCastException here.
                FormTranslation translation = (FormTranslation) this.first;
                Object value = translation.getValue("instructions");
                String str = (String) value;
                Fragment fragment = (HtmlDocumentDialog) this.second;
                h0_2 store = fragment.getViewModelStore();
                f0_2 factory = fragment.getDefaultViewModelProviderFactory();
                ViewModelFactoryProvider provider = e0_2.m(factory, "factory", store, factory, fragment.getDefaultViewModelCreationExtras());
                KClassRef viewModelClass = Reflection.getOrCreateKotlinClass(PairViewModel.class);
                String qualifiedName = viewModelClass.getQualifiedName();
                // The lookup key is ViewModelProvider's default-key prefix plus the class's
                // qualified name. A lookup with the default key in the same store therefore finds
                // this same PairViewModel.
                if (qualifiedName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                PairViewModel pairViewModel = (PairViewModel) provider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                // Both values go into a view model held in the dialog's own store, so they stay
                // with that dialog.
                pairViewModel.translation.setValue(translation);
                pairViewModel.instructions.setValue(str);
                return;
            case 1:
                // Kind 1: the same steps as kind 0, but for a single form field's translation.
                FormFieldTranslation translation2 = (FormFieldTranslation) this.first;
                Object value2 = translation2.getValue("instructions");
                String str2 = (String) value2;
                Fragment fragment2 = (HtmlDocumentDialog) this.second;
                h0_2 store2 = fragment2.getViewModelStore();
                f0_2 factory2 = fragment2.getDefaultViewModelProviderFactory();
                ViewModelFactoryProvider provider2 = e0_2.m(factory2, "factory", store2, factory2, fragment2.getDefaultViewModelCreationExtras());
                KClassRef viewModelClass2 = Reflection.getOrCreateKotlinClass(PairViewModel.class);
                String qualifiedName2 = viewModelClass2.getQualifiedName();
                if (qualifiedName2 == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                PairViewModel pairViewModel2 = (PairViewModel) provider2.get(viewModelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName2));
                pairViewModel2.translation.setValue(translation2);
                pairViewModel2.instructions.setValue(str2);
                return;
            case 2:
                // Kinds 2 to 5 do nothing on create.
                DefaultLifecycleObserver.super.onCreate(owner);
                return;
            case 3:
                DefaultLifecycleObserver.super.onCreate(owner);
                return;
            case 4:
                DefaultLifecycleObserver.super.onCreate(owner);
                return;
            case 5:
                DefaultLifecycleObserver.super.onCreate(owner);
                return;
            default:
                // Default kind: owner must be non-null. The activity in second is handed the nav
                // host fragment in first once it is created.
                Intrinsics.checkNotNullParameter(owner, "owner");
                NavHostFragment navHostFragment = (NavHostFragment) this.first;
                int flags = BalanceRemovePigsActivity.DEFAULT_FLAGS;
                BalanceRemovePigsActivity balanceRemovePigsActivity = (BalanceRemovePigsActivity) this.second;
                balanceRemovePigsActivity.onNavHostFragmentCreated(navHostFragment);
                return;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        // Only kinds 3 and 5 act on destroy, each calling f on the owner's lifecycle with this
        // observer. The rest use the default.
        switch (this.kind) {
            case 0:
                DefaultLifecycleObserver.super.onDestroy(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onDestroy(owner);
                return;
            case 2:
                DefaultLifecycleObserver.super.onDestroy(owner);
                return;
            case 3:
                owner.getLifecycle().f(this);
                return;
            case 4:
                DefaultLifecycleObserver.super.onDestroy(owner);
                return;
            case 5:
                owner.getLifecycle().f(this);
                return;
            default:
                DefaultLifecycleObserver.super.onDestroy(owner);
                return;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        // No kind acts on pause; every branch uses the interface default.
        switch (this.kind) {
            case 0:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            case 2:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            case 3:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            case 4:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            case 5:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            default:
                DefaultLifecycleObserver.super.onPause(owner);
                return;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        Handler handler;
        switch (this.kind) {
            case 0:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            case 2:
                // Kind 2: first is an EmojiCompatInitializer, and getClass() only makes a null
                // first fail at once.
                EmojiCompatInitializer emojiCompatInitializer = (EmojiCompatInitializer) this.first;
                emojiCompatInitializer.getClass();
                long delayMillis = 500;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The task runs 500 milliseconds after this resume.
                handler.postDelayed(new SwitchingRunnable(0), delayMillis);
                ((androidx.lifecycle.y) this.second).f(this);
                return;
            case 3:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            case 4:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            case 5:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            default:
                DefaultLifecycleObserver.super.onResume(owner);
                return;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            case 2:
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            case 3:
                // Kind 3: the callback attached here is detached in onStop, so it receives
                // property changes only while the owner is at least started.
                ObservableCallback observableCallback = (ObservableCallback) this.first;
                ((Observable) this.second).addOnPropertyChangedCallback(observableCallback);
                return;
            case 4:
                // Kind 4: onStart sets T to FALSE and calls f on each element of second. onStop
                // sets TRUE and calls j on each element.
                F_2 tracker = (F_2) this.first;
                tracker.T = Boolean.FALSE;
                Iterator iterator = ((E_2) this.second).iterator();
                while (iterator.hasNext()) {
                    ((D_2) iterator.next()).f();
                }
                return;
            case 5:
                // Kind 5: the forwarder follows the selection's property changes only between
                // start and stop.
                PigSelection pigSelection = (PigSelection) this.first;
                pigSelection.addOnPropertyChangedCallback((PropertyChangeForwarder) this.second);
                return;
            default:
                DefaultLifecycleObserver.super.onStart(owner);
                return;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                DefaultLifecycleObserver.super.onStop(owner);
                return;
            case 1:
                DefaultLifecycleObserver.super.onStop(owner);
                return;
            case 2:
                DefaultLifecycleObserver.super.onStop(owner);
                return;
            case 3:
                // Removing on stop balances the add in onStart, so registrations stay paired
                // across repeated start and stop cycles.
                ObservableCallback observableCallback = (ObservableCallback) this.first;
                ((Observable) this.second).removeOnPropertyChangedCallback(observableCallback);
                return;
            case 4:
                F_2 tracker = (F_2) this.first;
                tracker.T = Boolean.TRUE;
                Iterator iterator = ((E_2) this.second).iterator();
                while (iterator.hasNext()) {
                    ((D_2) iterator.next()).j();
                }
                return;
            case 5:
                PigSelection pigSelection = (PigSelection) this.first;
                pigSelection.removeOnPropertyChangedCallback((PropertyChangeForwarder) this.second);
                return;
            default:
                DefaultLifecycleObserver.super.onStop(owner);
                return;
        }
    }

    /**
     * Builds a kind-4 observer. second is created here around this observer, so callers supply
     * only the F_2.
     */
    public SwitchingLifecycleObserver(F_2 tracker) {
        this.kind = 4;
        this.first = tracker;
        this.second = new E_2(0, this);
    }
}
