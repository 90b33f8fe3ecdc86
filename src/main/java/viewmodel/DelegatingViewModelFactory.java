/*
 * Routes ViewModel creation by class name. Names found in keys go to a saved-state factory built
 * here, and every other name goes to the delegate. For a key, that factory receives a
 * SavedStateHandle and builds a component from the builder with it. It then reads the provider map
 * through ProviderEntryPoint and calls the provider stored under the class name.
 */
package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Creates {@link ViewModel}s whose class name is among the keys through a saved-state factory,
 * and all others through the delegate {@link ViewModelProvider.Factory}.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {

  /** Entry point to access the {@link ViewModel} providers by class name. */
  public interface ProviderEntryPoint {

    Map<String, Provider<ViewModel>> getProviders();
  }

  public final Set<String> keys;
  public final ViewModelProvider.Factory delegate;
  public final AbstractSavedStateViewModelFactory localFactory;

  public DelegatingViewModelFactory(
      SavedStateRegistryOwner owner, Bundle defaultArgs, Set<String> keys, ViewModelProvider.Factory delegate, ViewModelComponentBuilder providers) {
    this.keys = keys;
    this.delegate = delegate;
    this.localFactory =
        new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
          @Override
          @SuppressWarnings("unchecked")
          protected <T extends ViewModel> T create(
              String key, Class<T> modelClass, SavedStateHandle handle) {
            // A new component is built for each ViewModel created. A class name absent from the
            // map yields null, and calling get on it throws NullPointerException.
            return (T) EntryPoints.get(providers.savedStateHandle(handle).build(), ProviderEntryPoint.class)
                .getProviders().get(modelClass.getName()).get();
          }
        };
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // The match is on the exact binary name; a nested class appears as Outer$Inner.
    if (keys.contains(modelClass.getName())) {
      return localFactory.create(modelClass);
    } else {
      return delegate.create(modelClass);
    }
  }
}
