/*
 * Builds and hands out the app's shared objects with Hilt: one application-wide set of singletons
 * (billing, JSON, preferences, cache, session, HTTP client and API service), plus nested service,
 * activity-retained, activity, view-model, view and fragment scopes that pass them on. Each
 * singleton comes from a SwitchingProvider that builds it by numeric id and is cached by
 * DoubleCheck. The first get() in any scope builds the object and whatever it depends on, and
 * every later get() returns that same object. Child components keep a reference to this component
 * and read its provider fields directly. Their inject methods copy those shared values into screen
 * fields.
 */
package app.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.ApiServiceProvider;
import api.ApiServiceProviderImpl;
import app.billing.BillingHandler;
import app.billing.BillingHandlerImpl;
import app.blog.cache.AppCache;
import app.jalmedor.PostFragment;
import app.fragments.PageWebFragment;
import app.fragments.SliderFragment;
import app.ui.hooks.HiltSliderFragment;
import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;
import io.elvizo.core.BaseApplication;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.admin.AppDetailActivity;
import io.elvizo.core.activities.admin.AppListActivity;
import io.elvizo.core.activities.admin.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel;
import io.elvizo.core.fragments.FilterFragment;
import io.elvizo.core.fragments.PlusFragment;
import io.elvizo.core.fragments.ReadLaterFragment;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.fragments.ShareAppFragment;
import io.elvizo.core.fragments.ThreeColumnFilterFragment;
import io.elvizo.core.fragments.TwitterFragment;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;
import io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel;
import io.elvizo.core.helpers.PushListener;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.blogger.BloggerSliderFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionFilterHeaderFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;
import io.elvizo.core.views.themes.bluelion.BlueLionRecommendationFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionSliderFragment;
import io.elvizo.core.views.themes.curved.CurvedPostHeader;
import io.elvizo.core.views.themes.curved.CurvedSliderFragment;
import io.elvizo.core.views.themes.greenzebra.GreenzebraSliderFragment;
import io.elvizo.core.views.themes.redeagle.RedEaglePostHeader;
import io.elvizo.core.views.themes.redeagle.RedEagleSliderFragment;
import network.RetrofitApiCreator;
import request.UdidHeaderInterceptor;
import settings.SettingsFragment;
import viewmodel.ViewModelFactories.ViewModelFactoryHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Root of the graph. Every nested component reads these provider fields, so all of them must be
 * assigned before any child component calls get().
 */
public final class ApplicationComponent extends ApplicationComponentBase {
  /**
   * Self-reference passed to every builder this component creates, so child scopes reach the same
   * provider fields.
   */
  public final ApplicationComponent component = this;

  /**
   * Source of the application Context used by ids 0, 3, 9 and 14, and of the Application passed to
   * the view model factory.
   */
  public final ApplicationContextModule appModule;

  /**
   * Yields the single BillingHandlerImpl from id 0, which the application, MainActivity and
   * PlusFragment all receive.
   */
  public Provider<BillingHandler> storageProvider;

  public Provider<Gson> gsonProvider;

  /**
   * The one "sessionStore" preferences file from id 3. AppCache, SessionStore, the header
   * interceptor and several screens all share it.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Shared AppCache from id 1, the most widely injected object. SessionStore, AppDependencies and
   * the header interceptor are each built on top of it.
   */
  public Provider<AppCache> cacheManagerProvider;

  public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public Provider<Dispatcher> dispatcherProvider;

  /**
   * Read once and cached, so the header interceptor keeps the value seen at first use for the life
   * of the process.
   */
  public Provider<String> androidIdProvider;

  public Provider<String> languageProvider;

  public Provider<SessionStore> sessionStoreProvider;

  public Provider<AppDependencies> appDataProvider;

  /**
   * The UdidHeaderInterceptor from id 8, typed only as Interceptor so the client builder accepts
   * it like any other interceptor.
   */
  public Provider<Interceptor> interceptorProvider;

  /**
   * Single client behind every API call, so all requests share one dispatcher, one connection pool
   * and one set of timeouts.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Base URL read once from api.ServerUrl by id 13 and fixed for the life of the component.
   */
  public Provider<String> serverUrlProvider;

  /**
   * Single ApiServiceProvider from id 4. Its first get() builds the whole network chain: client,
   * header interceptor, session store and cache.
   */
  public Provider<ApiServiceProvider> apiServiceProvider;

  public Provider<BannerSizer> bannerSizerProvider;

  /**
   * The constructor only wraps providers and creates nothing. Each SwitchingProvider looks up its
   * dependencies through these fields at get() time, so the assignment order below does not
   * matter, as long as every field is set before the component is handed out.
   */
  public ApplicationComponent(ApplicationContextModule appModule, ApplicationComponentMarker m) {
    this.appModule = appModule;

    // Each provider is wrapped so that it creates its value only once.
    Provider<BillingHandler> storage = new SwitchingProvider<>(this, 0);
    this.storageProvider = DoubleCheck.provider(storage);
    Provider<Gson> gson = new SwitchingProvider<>(this, 2);
    this.gsonProvider = DoubleCheck.provider(gson);
    Provider<SharedPreferences> sharedPreferences = new SwitchingProvider<>(this, 3);
    this.sharedPreferencesProvider = DoubleCheck.provider(sharedPreferences);
    // Ids are the switch cases in SwitchingProvider.get() and need not follow field order. Here id
    // 1 builds AppCache from the gson and sharedPreferences fields assigned just above.
    Provider<AppCache> cacheManager = new SwitchingProvider<>(this, 1);
    this.cacheManagerProvider = DoubleCheck.provider(cacheManager);
    Provider<HttpLoggingInterceptor> httpLoggingInterceptor = new SwitchingProvider<>(this, 6);
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(httpLoggingInterceptor);
    Provider<Dispatcher> dispatcher = new SwitchingProvider<>(this, 7);
    this.dispatcherProvider = DoubleCheck.provider(dispatcher);
    Provider<String> androidId = new SwitchingProvider<>(this, 9);
    this.androidIdProvider = DoubleCheck.provider(androidId);
    Provider<String> language = new SwitchingProvider<>(this, 10);
    this.languageProvider = DoubleCheck.provider(language);
    Provider<SessionStore> sessionStore = new SwitchingProvider<>(this, 11);
    this.sessionStoreProvider = DoubleCheck.provider(sessionStore);
    Provider<AppDependencies> appData = new SwitchingProvider<>(this, 12);
    this.appDataProvider = DoubleCheck.provider(appData);
    Provider<Interceptor> interceptor = new SwitchingProvider<>(this, 8);
    this.interceptorProvider = DoubleCheck.provider(interceptor);
    Provider<OkHttpClient> okHttpClient = new SwitchingProvider<>(this, 5);
    this.okHttpClientProvider = DoubleCheck.provider(okHttpClient);
    Provider<String> serverUrl = new SwitchingProvider<>(this, 13);
    this.serverUrlProvider = DoubleCheck.provider(serverUrl);
    Provider<ApiServiceProvider> apiService = new SwitchingProvider<>(this, 4);
    this.apiServiceProvider = DoubleCheck.provider(apiService);
    Provider<BannerSizer> bannerSizer = new SwitchingProvider<>(this, 14);
    this.bannerSizerProvider = DoubleCheck.provider(bannerSizer);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a builder bound to this component. Callers must pass the Service to it before
    // build().
    return new ServiceComponentBuilder(component, null);
  }

  @Override
  public void injectBaseApplication(BaseApplication baseApplication) {
    // On first run this is where BillingHandlerImpl, AppCache (and with it Gson) and the
    // preferences file are first created. The application then holds the same instances every
    // screen later receives.
    baseApplication.elvizoBillingHandler = storageProvider.get();
    baseApplication.cacheManager = cacheManagerProvider.get();
    baseApplication.sharedPreferences = sharedPreferencesProvider.get();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call gives a builder for a new retained scope with its own lifecycle object, while the
    // app-wide singletons stay shared.
    return new ActivityRetainedComponentBuilder(component, null);
  }

  /**
   * One class serves every app-wide binding and picks what to build by id. The unchecked casts
   * hold only because each id is paired with a field of the matching type in the constructor.
   * Pairing an id with a field of another type would fail with ClassCastException at the caller,
   * not here.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponent component;

    public final int id;

    public SwitchingProvider(ApplicationComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public T get() {
      switch (id) {
        case 0:
          {
            // Built on the application Context rather than an activity, because the cached handler
            // outlives every screen.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            return (T) new BillingHandlerImpl(context);
          }
        case 1:
          {
            // Going through the cached providers means AppCache shares the same Gson and
            // preferences instances that screens are given.
            Gson gson = component.gsonProvider.get();
            SharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            return (T) new AppCache(gson, sharedPreferences);
          }
        case 2:
          // Default Gson with no custom adapters or naming policy. The same instance serves
          // AppCache, the Retrofit converter and every injected jsonParser or gson field.
          return (T) new GsonBuilder().create();
        case 3:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            // Private file named "sessionStore". Every consumer of SharedPreferences in this graph
            // gets this one file, not the default preferences.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sessionStore", Context.MODE_PRIVATE);
            return (T) sharedPreferences;
          }
        case 4:
          {
            // Getting the client here builds id 5 on first use, which in turn builds the header
            // interceptor and its session and cache dependencies.
            OkHttpClient okHttpClient = component.okHttpClientProvider.get();
            String serverUrl = component.serverUrlProvider.get();
            Gson gson = component.gsonProvider.get();
            // The server URL from case 13 ends in "/v2/", so its last path segment is empty and
            // the check below passes. Without that trailing slash this case throws
            // IllegalArgumentException the first time the API service is requested. Splash, main
            // and login screens all request it during injection.
            // Eager validation is left off. A malformed method on a service
            // interface is reported when that interface is first used, not while building this
            // instance.
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder().baseUrl(serverUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
            // The Retrofit instance lives only inside this creator. The ApiServiceProviderImpl
            // wrapping it is what every screen, view model and the push listener receive.
            RetrofitApiCreator apiCreator = new RetrofitApiCreator(retrofit);
            return (T) new ApiServiceProviderImpl(apiCreator);
          }
        case 5:
          {
            // Logging interceptor, dispatcher and header interceptor are resolved first, so the
            // builder below is given the shared instances.
            HttpLoggingInterceptor httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
            Dispatcher dispatcher = component.dispatcherProvider.get();
            Interceptor interceptor = component.interceptorProvider.get();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Uses the shared dispatcher from id 7 with its raised total request limit. OkHttp's
            // per-host limit is left at its default.
            builder.dispatcher(dispatcher);
            // Added before the logging interceptor, and application interceptors run in the order
            // they were added. The header interceptor therefore runs first, and logging sees the
            // request after it has been changed.
            builder.addInterceptor(interceptor);
            TimeUnit unit = TimeUnit.SECONDS;
            // Per-call limits: 60 seconds of silence while reading or writing, 40 seconds to
            // connect. For example, a server that accepts the connection but stalls mid-response
            // fails after 60 seconds with no bytes.
            builder.readTimeout(60L, unit);
            builder.writeTimeout(60L, unit);
            builder.connectTimeout(40L, unit);
            builder.addInterceptor(httpLoggingInterceptor);
            return (T) builder.build();
          }
        case 6:
          {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BASIC writes one line per request and one per response (method, URL, status, size,
            // time), without headers or bodies.
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
            httpLoggingInterceptor.setLevel(level);
            return (T) httpLoggingInterceptor;
          }
        case 7:
          {
            Dispatcher dispatcher = new Dispatcher();
            // Only the overall limit on concurrent async calls is raised. Calls beyond a limit
            // wait in the dispatcher queue rather than failing.
            dispatcher.setMaxRequests(10000);
            return (T) dispatcher;
          }
        case 8:
          {
            // Pulls six shared values, so building the interceptor creates AppCache, SessionStore
            // and AppDependencies if nothing else has done so yet.
            String androidId = component.androidIdProvider.get();
            String lang = component.languageProvider.get();
            SessionStore sessionStore = component.sessionStoreProvider.get();
            AppDependencies appData = component.appDataProvider.get();
            AppCache cacheManager = component.cacheManagerProvider.get();
            SharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            return (T) new UdidHeaderInterceptor(androidId, lang, sharedPreferences, cacheManager, sessionStore, appData);
          }
        case 9:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            // Read once from the system settings through the application ContentResolver. The
            // cached string is what the header interceptor receives.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return (T) androidId;
          }
        case 10:
          {
            // Only the language code is kept, e.g. "en" under an English default locale. Because
            // the result is cached, a later locale change is not seen until the process restarts.
            String language = Locale.getDefault().getLanguage();
            return (T) language;
          }
        case 11:
          {
            AppCache cacheManager = component.cacheManagerProvider.get();
            SharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            // SessionStore is built on the same AppCache and preferences file as everything else,
            // so changes made through either are visible to all holders.
            return (T) new SessionStore(cacheManager, sharedPreferences);
          }
        case 12:
          {
            AppCache cacheManager = component.cacheManagerProvider.get();
            // Depends only on AppCache, so requesting it also builds Gson and the preferences file
            // on first use.
            return (T) new AppDependencies(cacheManager);
          }
        case 13:
          // Read on first request only. Later changes to what api.ServerUrl returns do not reach
          // the Retrofit base URL built in id 4.
          return (T) api.ServerUrl.get();
        case 14:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            // Uses the application Context, so the cached BannerSizer is tied to no single
            // activity.
            return (T) new BannerSizer(context);
          }
        default:
          // Any id not listed above is a wiring mistake in the constructor and fails on the first
          // get().
          throw new AssertionError(id);
      }
    }
  }

  /**
   * The service scope holds no objects of its own. register() reads straight from the application
   * singletons.
   */
  public static final class ServiceComponentImpl extends ServiceComponentBase {
    public final ApplicationComponent component;

    public ServiceComponentImpl(ApplicationComponent component, Service service) {
      this.component = component;
    }

    @Override
    public void register(PushListener arg0) {
      // The returned value is not stored, but the call still creates and caches AppDependencies,
      // and AppCache behind it, before the fields below are set.
      component.appDataProvider.get();
      arg0.cacheManager = component.cacheManagerProvider.get();
      // The push listener gets the shared ApiServiceProvider, so it sends through the same client
      // and header interceptor as the screens.
      arg0.restManager = component.apiServiceProvider.get();
      arg0.gson = component.gsonProvider.get();
    }
  }

  /**
   * One per retained activity scope. It holds only the retained lifecycle, which the activity and
   * view model components built from it share.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final ApplicationComponent component;

    public Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(ApplicationComponent component, ApplicationComponentMarker m) {
      this.component = component;
      // Raw Provider wrapped by DoubleCheck, so getActivityRetainedLifecycle() returns one
      // lifecycle object for the whole retained scope. The cast there relies on LifecycleProvider
      // returning that type.
      Provider lifecycle = new LifecycleProvider<>(component, this, 0);
      this.lifecycleProvider = DoubleCheck.provider(lifecycle);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Child activity components are given this retained component, so activities built from it
      // share its lifecycle object.
      return new ActivityComponentBuilder(component, activityRetainedComponentImpl, null);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Ignores its arguments and creates a new lifecycle on each get(). The DoubleCheck wrapper in
     * the constructor is what limits it to one per scope.
     */
    public static final class LifecycleProvider<T> implements Provider<T> {
      public LifecycleProvider(ApplicationComponent component,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }
    }
  }

  /**
   * A new one is built for each view model through ViewModelComponentBuilder. Its providers are
   * not cached, so each get() constructs a fresh view model from the shared singletons, and
   * keeping one per owner is left to the ViewModelStore.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Provider<FilterPostListViewModel> filterPostListViewModelProvider;

    public Provider<GenericPostListViewModel> genericPostListViewModelProvider;

    public Provider<SettingsFragmentViewModel> settingsFragmentViewModelProvider;

    public ViewModelComponentImpl(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle handle,
        ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      // Ids 0, 1 and 2 must match the cases in ViewModelSwitchingProvider.get() and the keys
      // registered in getProviders().
      this.filterPostListViewModelProvider = new ViewModelSwitchingProvider<>(component, activityRetainedComponent, this, 0);
      this.genericPostListViewModelProvider = new ViewModelSwitchingProvider<>(component, activityRetainedComponent, this, 1);
      this.settingsFragmentViewModelProvider = new ViewModelSwitchingProvider<>(component, activityRetainedComponent, this, 2);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getProviders() {
      // Keys are fully qualified class names. They must stay identical to the key set built in
      // ActivityComponentImpl.getFactoryBuilder(), and adding a view model means updating both
      // and adding a case below.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(3);
      mapBuilder.put("io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel", filterPostListViewModelProvider);
      mapBuilder.put("io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel", genericPostListViewModelProvider);
      mapBuilder.put("io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel", settingsFragmentViewModelProvider);
      return mapBuilder.build();
    }

    /**
     * Each view model reads its dependencies through the outer component, so all view models share
     * the same API service, cache and session objects.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      public final ViewModelComponentImpl viewModelComponent;

      public final int id;

      public ViewModelSwitchingProvider(ApplicationComponent component,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Resolved at get() time, so view models always receive the cached app singletons rather
        // than copies.
        ApplicationComponent component = viewModelComponent.component;
        switch (id) {
          case 0:
            return (T) new FilterPostListViewModel(component.apiServiceProvider.get(), component.cacheManagerProvider.get());

          case 1:
            return (T) new GenericPostListViewModel(component.apiServiceProvider.get(), component.cacheManagerProvider.get());

          case 2:
            // Settings needs five shared objects, so creating it builds SessionStore,
            // AppDependencies and the network chain if they do not exist yet.
            return (T) new SettingsFragmentViewModel(component.apiServiceProvider.get(), component.appDataProvider.get(),
                component.sessionStoreProvider.get(), component.cacheManagerProvider.get(),
                component.sharedPreferencesProvider.get());

          // Ids outside 0 to 2 fail here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The activity scope caches nothing itself. Every inject method pulls the application
   * singletons, so all activities share one AppCache, one SessionStore and one API service.
   */
  public static final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl activityComponentImpl = this;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelFactoryHolder getFactoryBuilder() {
      // The Application comes from the context module. The check below throws NullPointerException
      // with that message if the module ever returns null.
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      ArrayList<String> keys = new ArrayList<>(3);
      keys.add("io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel");
      keys.add("io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel");
      keys.add("io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel");
      // With the three keys above, this takes the last branch and wraps a HashSet. One key would
      // give a singleton set and none an empty set. The set is rebuilt on each call.
      Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
          : keys.size() == 1 ? Collections.singleton(keys.get(0))
          : Collections.unmodifiableSet(new HashSet<>(keys));
      // The builder is not built here. The factory must call savedStateHandle() on it before
      // build(), so each view model gets its own component tied to its own handle.
      ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(component, activityRetainedComponent, null);
      return new ViewModelFactoryHolder(application, keySet, viewModelComponentBuilder);
    }

    @Override
    public void injectAppDetailActivity(AppDetailActivity arg0) {
      // AppDetailActivity receives the same AppDependencies, Gson and BannerSizer as the other
      // screens. selectedAppStore holds AppDependencies whatever its name.
      arg0.selectedAppStore = component.appDataProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
      arg0.screenMetrics = component.bannerSizerProvider.get();
    }

    @Override
    public void injectSplashScreen(SplashScreen arg0) {
      // SplashScreen, MainActivity and both login screens take the API service. Whichever of them
      // is injected first builds the full network stack on the calling thread.
      arg0.apiService = component.apiServiceProvider.get();
      arg0.appLauncher = component.appDataProvider.get();
      arg0.session = component.sessionStoreProvider.get();
      arg0.appState = component.cacheManagerProvider.get();
      arg0.screenMetrics = component.bannerSizerProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
      arg0.prefs = component.sharedPreferencesProvider.get();
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      // MainActivity takes the most objects of any activity, including the billing handler the
      // application already holds, so both point at the same BillingHandlerImpl.
      arg0.appComponents = component.appDataProvider.get();
      arg0.appState = component.cacheManagerProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
      arg0.sessionStore = component.sessionStoreProvider.get();
      arg0.preferences = component.sharedPreferencesProvider.get();
      arg0.jsonSerializer = component.gsonProvider.get();
      arg0.repository = component.apiServiceProvider.get();
      arg0.billingHandler = component.storageProvider.get();
    }

    @Override
    public void injectLoginActivity(LoginActivity arg0) {
      // Admin login. The overload below takes the blog LoginActivity instead, and Java picks
      // between them by the parameter's declared type.
      arg0.sessionStore = component.sessionStoreProvider.get();
      arg0.authRepository = component.apiServiceProvider.get();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(component, activityRetainedComponent, activityComponentImpl, null);
    }

    @Override
    public void injectLoginActivity(
        io.elvizo.core.activities.blog.LoginActivity arg0) {
      // Creates AppDependencies if needed without assigning it. The blog login keeps only
      // AppCache, BannerSizer and the API service.
      component.appDataProvider.get();
      arg0.appConfig = component.cacheManagerProvider.get();
      arg0.screenSize = component.bannerSizerProvider.get();
      arg0.authService = component.apiServiceProvider.get();
    }

    @Override
    public void injectAppListActivity(AppListActivity arg0) {
      // Same pattern: AppDependencies is only ensured to exist, and the list screen gets session,
      // API, sizing and Gson.
      component.appDataProvider.get();
      arg0.session = component.sessionStoreProvider.get();
      arg0.apiService = component.apiServiceProvider.get();
      arg0.screenMetrics = component.bannerSizerProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments built from this builder reach back to this activity component for their view
      // model factory.
      return new FragmentComponentBuilder(component, activityRetainedComponent, activityComponentImpl, null);
    }
  }

  /**
   * The view scope owns nothing. Its methods only read shared singletons.
   */
  public static final class ViewComponentImpl extends ViewComponentBase {
    public final ApplicationComponent component;

    public ViewComponentImpl(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.component = component;
    }

    @Override
    public void injectMenuView(BlueLionMenuView arg0) {
      // The BannerSizer is created and cached if needed, but nothing is assigned to the view.
      component.bannerSizerProvider.get();
    }

    @Override
    public void inject(ElvizoRecyclerView arg0) {
    }
  }

  /**
   * Fragment scope. It keeps its activity component so getFactoryBuilder() can defer to it, and
   * takes every other object from the application singletons.
   */
  public static final class FragmentComponentImpl extends FragmentComponentBase {
    public final FragmentComponentImpl fragmentComponentImpl = this;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelFactoryHolder getFactoryBuilder() {
      // Delegates to the hosting activity, so fragment view models use the same key set and the
      // same retained scope as that activity, and a new holder is made on each call.
      return activityComponent.getFactoryBuilder();
    }

    @Override
    public void inject(PostFragment arg0) {
      // themeHolder receives AppDependencies and appContext receives AppCache. Go by these types,
      // not the field names.
      arg0.themeHolder = component.appDataProvider.get();
      arg0.appContext = component.cacheManagerProvider.get();
      arg0.postRepository = component.apiServiceProvider.get();
      arg0.preferences = component.sharedPreferencesProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
    }

    @Override
    public void injectBloggerSliderFragment(BloggerSliderFragment arg0) {
      // Theme slider and header fragments need only AppCache, some with BannerSizer, so they never
      // trigger the network chain.
      arg0.appConfig = component.cacheManagerProvider.get();
    }

    @Override
    public void injectGreenzebraSliderFragment(GreenzebraSliderFragment arg0) {
      arg0.config = component.cacheManagerProvider.get();
      arg0.metrics = component.bannerSizerProvider.get();
    }

    @Override
    public void injectPostHeader(RedEaglePostHeader arg0) {
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void inject(TwitterFragment arg0) {
      // TwitterFragment gets the shared API service, so its calls pass through the same header
      // interceptor and client as every other screen.
      arg0.themeProvider = component.appDataProvider.get();
      arg0.pageConfig = component.cacheManagerProvider.get();
      arg0.tweetService = component.apiServiceProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
    }

    @Override
    public void injectSliderFragment(CurvedSliderFragment arg0) {
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void inject(PageWebFragment arg0) {
      arg0.dependencies = component.appDataProvider.get();
      arg0.siteContext = component.cacheManagerProvider.get();
      arg0.postRepository = component.apiServiceProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
    }

    @Override
    public void inject(ThreeColumnFilterFragment arg0) {
      // AppDependencies is ensured but not assigned. The fragment keeps AppCache and the API
      // service.
      component.appDataProvider.get();
      arg0.appCache = component.cacheManagerProvider.get();
      arg0.apiServiceProvider = component.apiServiceProvider.get();
    }

    @Override
    public void inject(FilterPostListFragment arg0) {
      // The filter and generic post list fragments take the same four objects, matching what their
      // view models receive through ViewModelSwitchingProvider.
      arg0.themeHost = component.appDataProvider.get();
      arg0.appConfig = component.cacheManagerProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
      arg0.apiServiceProvider = component.apiServiceProvider.get();
    }

    @Override
    public void injectSliderFragment(RedEagleSliderFragment arg0) {
      arg0.config = component.cacheManagerProvider.get();
      arg0.dimens = component.bannerSizerProvider.get();
    }

    @Override
    public void injectRecommendationFragment(BlueLionRecommendationFragment arg0) {
      arg0.theme = component.cacheManagerProvider.get();
      arg0.screenMetrics = component.bannerSizerProvider.get();
    }

    @Override
    public void inject(ShareAppFragment arg0) {
      arg0.appInfo = component.cacheManagerProvider.get();
    }

    @Override
    public void inject(ReadLaterFragment arg0) {
      arg0.dataProvider = component.appDataProvider.get();
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void inject(PlusFragment arg0) {
      // AppDependencies is ensured but not assigned. PlusFragment also gets the billing handler,
      // the same instance MainActivity and the application hold.
      component.appDataProvider.get();
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.sharedPreferences = component.sharedPreferencesProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
      arg0.elvizoBillingHandler = component.storageProvider.get();
    }

    @Override
    public void injectFilterHeaderFragment(BlueLionFilterHeaderFragment arg0) {
      arg0.appConfig = component.cacheManagerProvider.get();
    }

    @Override
    public void inject(SearchFragment arg0) {
      // Search requests go through the shared API service, so they use the same headers and
      // timeouts as every other call.
      arg0.dataProvider = component.appDataProvider.get();
      arg0.config = component.cacheManagerProvider.get();
      arg0.searchService = component.apiServiceProvider.get();
    }

    @Override
    public void inject(FilterFragment arg0) {
      arg0.dataProvider = component.appDataProvider.get();
      arg0.appInfo = component.cacheManagerProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
    }

    @Override
    public void inject(SliderFragment arg0) {
      // SliderFragment in app.fragments is wired like PageWebFragment but without BannerSizer.
      arg0.dependencies = component.appDataProvider.get();
      arg0.siteContext = component.cacheManagerProvider.get();
      arg0.postRepository = component.apiServiceProvider.get();
    }

    @Override
    public void injectSliderFragment(HiltSliderFragment arg0) {
      arg0.appState = component.cacheManagerProvider.get();
    }

    @Override
    public void inject(GenericPostListFragment arg0) {
      arg0.themeHost = component.appDataProvider.get();
      arg0.appConfig = component.cacheManagerProvider.get();
      arg0.bannerSizer = component.bannerSizerProvider.get();
      arg0.apiServiceProvider = component.apiServiceProvider.get();
    }

    @Override
    public void injectPostHeader(CurvedPostHeader arg0) {
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void injectSliderFragment(BlueLionSliderFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
      // SettingsFragment also gets Gson, the same instance used by AppCache and the Retrofit
      // converter.
      arg0.appData = component.appDataProvider.get();
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.apiService = component.apiServiceProvider.get();
      arg0.gson = component.gsonProvider.get();
    }

    @Override
    public void injectTutorialFragment(TutorialFragment arg0) {
      // sessionController is given the AppCache, not SessionStore.
      arg0.sessionController = component.cacheManagerProvider.get();
      arg0.screenMetrics = component.bannerSizerProvider.get();
    }
  }

  /**
   * Every builder below keeps the same contract: the setter rejects null at once, and build()
   * throws if the setter was never called.
   */
  public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public Service service;

    public final ApplicationComponent component;

    public ServiceComponentBuilder(ApplicationComponent component, ApplicationComponentMarker m) {
      this.component = component;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // checkNotNull throws NullPointerException here, so a null Service never reaches build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      // Throws IllegalStateException if service() was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(component, service);
    }
  }

  /**
   * The view model factory uses it once per view model, each time with that view model's own
   * SavedStateHandle.
   */
  public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public SavedStateHandle handle;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilder(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.handle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentImpl build() {
      // Fails with IllegalStateException when savedStateHandle() was skipped, before any view
      // model is constructed.
      Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
      return new ViewModelComponentImpl(component, activityRetainedComponent, handle, null);
    }
  }

  public static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public View view;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public ViewComponentBuilder(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      // A null View fails here with NullPointerException rather than later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentImpl build() {
      // The view component keeps the retained and activity components it came from, so views share
      // their activity's scope.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(component, activityRetainedComponent, activityComponent, view);
    }
  }

  public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public Fragment fragment;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilder(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null Fragment fails here with NullPointerException rather than later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentImpl build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The new fragment component gets the builder's activity component, which
      // getFactoryBuilder() delegates to.
      return new FragmentComponentImpl(component, activityRetainedComponent, activityComponent, fragment);
    }
  }

  public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null Activity fails here with NullPointerException rather than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentImpl build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build makes a new activity component, but every one of them reads the same
      // application singletons.
      return new ActivityComponentImpl(component, activityRetainedComponent, activity);
    }
  }

  /**
   * Needs no input. It only carries the application component into each new retained scope.
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponent component;

    public ActivityRetainedComponentBuilder(ApplicationComponent component, ApplicationComponentMarker m) {
      this.component = component;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
      // Each call creates a new retained component with its own cached lifecycle object.
      return new ActivityRetainedComponentImpl(component, null);
    }
  }
}
