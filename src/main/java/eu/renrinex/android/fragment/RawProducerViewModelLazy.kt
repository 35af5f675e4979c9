package eu.renrinex.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Lets the fragments pass their kind-selected producer classes (Java classes implementing the raw
 * Function0) to createViewModelLazy: each producer returns the store, the creation extras or the
 * factory that its kind selects, so the casts only restore the types the raw interface drops.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: Function0<*>,
    extrasProducer: Function0<*>,
    factoryProducer: Function0<*>?,
): Lazy<VM> =
    createViewModelLazy(
        viewModelClass,
        storeProducer as () -> ViewModelStore,
        extrasProducer as () -> CreationExtras,
        factoryProducer as (() -> ViewModelProvider.Factory)?,
    )
