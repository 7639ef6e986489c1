/*
 * Builds ViewModels by finding the InitializerEntry whose class matches the request and running
 * its initializer with the given extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(
    vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last matching initializer wins
        var viewModel: T? = null
        for (entry in initializers) {
            if (entry.viewModelClass == modelClass) {
                // Every matching initializer is invoked, not just the last.
                viewModel = entry.initializer.invoke(extras) as? T
            }
        }
        // With no match, creation fails with an exception naming the class.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
