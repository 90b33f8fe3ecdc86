package viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Creates ViewModel Factories for activities and {@link Fragment}s. */
public final class ViewModelFactories {

  /** Entry point for creating {@link Fragment} scoped ViewModels. */
  public interface FragmentEntryPoint {
    ViewModelFactoryHolder getFactoryBuilder();
  }

  /** Entry point for creating activity scoped ViewModels. */
  public interface ActivityEntryPoint {
    ViewModelFactoryHolder getFactoryBuilder();
  }

  /** Holds dependencies required for building the {@link ViewModelProvider.Factory}. */
  public static final class ViewModelFactoryHolder {
    public final Application application;
    public final Set<String> keys;
    public final ViewModelComponentBuilder delegate;

    public ViewModelFactoryHolder(
        Application application, Set<String> keys, ViewModelComponentBuilder delegate) {
      this.application = application;
      this.keys = keys;
      this.delegate = delegate;
    }

    /**
     * Without a caller-supplied default, a SavedStateViewModelFactory bound to this owner and
     * these args serves classes outside keys.
     */
    public final ViewModelProvider.Factory createFactory(
        SavedStateRegistryOwner owner,
        Bundle defaultArgs,
        ViewModelProvider.Factory defaultFactory) {
      defaultFactory =
          defaultFactory == null
              ? new SavedStateViewModelFactory(application, owner, defaultArgs)
              : defaultFactory;
      // defaultFactory becomes the fallback, while this holder's delegate is passed as the source
      // of providers for classes in keys.
      return new DelegatingViewModelFactory(owner, defaultArgs, keys, defaultFactory, delegate);
    }
  }

  /**
   * Creates the ViewModel factory for {@link Fragment}s.
   *
   * @param defaultFactory the factory to use if the requested ViewModel's class name is not
   *     among the holder's keys.
   */
  public static ViewModelProvider.Factory createFragmentFactory(
      Fragment fragment, ViewModelProvider.Factory defaultFactory) {
    ViewModelFactoryHolder holder =
        EntryPoints.get(fragment, FragmentEntryPoint.class).getFactoryBuilder();
    // The fragment's arguments bundle is passed as the default args.
    return holder.createFactory(fragment, fragment.getArguments(), defaultFactory);
  }

  /**
   * Creates the ViewModel factory for activity scoped ViewModels
   *
   * @param defaultFactory the factory to use if the requested ViewModel's class name is not
   *     among the holder's keys.
   */
  public static ViewModelProvider.Factory createActivityFactory(
      ComponentActivity activity, ViewModelProvider.Factory defaultFactory) {
    ViewModelFactoryHolder holder =
        EntryPoints.get(activity, ActivityEntryPoint.class).getFactoryBuilder();
    // Activity default args come from the launching intent's extras, or null when there is no
    // intent.
    return holder.createFactory(
        activity,
        activity.getIntent() != null ? activity.getIntent().getExtras() : null,
        defaultFactory);
  }
}
