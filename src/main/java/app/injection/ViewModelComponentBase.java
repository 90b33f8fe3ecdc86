package app.injection;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

import viewmodel.DelegatingViewModelFactory;

/**
 * The component of one view model; DelegatingViewModelFactory reads its providers by class name.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
        DelegatingViewModelFactory.ProviderEntryPoint {
}
