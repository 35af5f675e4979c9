/*
 * Base for objects that bind an inflated view from the layout they name and refresh it later.
 * Every holder is tied to one FragmentActivity owner. getViewModel fetches view models scoped to
 * that activity, so holders with the same owner asking for the same class share one instance.
 */
package app.item;

import kotlin.reflect.KClass;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class BindingHolder {
   public final FragmentActivity owner;

   public BindingHolder(FragmentActivity owner) {
      this.owner = owner;
   }

   public abstract void bind(View view);

   public abstract int getLayoutId();

   public abstract void refresh();

   /**
    * Builds a provider from the activity's store, default factory and creation extras. It keys the
    * lookup with the class's qualified name after the default-key prefix, so the result matches
    * what a plain provider get on this activity returns.
    */
   public final ViewModel getViewModel(Class type) {
      FragmentActivity owner = this.owner;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
      ViewModelStore store = owner.getViewModelStore();
      ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
      CreationExtras extras = owner.getDefaultViewModelCreationExtras();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "store");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
      String canonicalName = viewModelClass.getQualifiedName();
      // Local and anonymous classes have no qualified name, so no key can be built for them and
      // they are rejected.
      if (canonicalName == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      } else {
         return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), viewModelClass);
      }
   }
}
