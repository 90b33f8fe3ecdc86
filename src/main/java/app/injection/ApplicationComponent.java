package app.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.k0_2;

import api.ApiServiceProvider;
import api.ApiServiceProviderImpl;
import app.billing.BillingHandler;
import app.billing.BillingHandlerImpl;
import app.blog.cache.AppCache;
import app.jalmedor.PostFragment;
import app.fragments.PageWebFragment;
import app.fragments.SliderFragment;
import app.ui.hooks.HiltSliderFragment;
import content.ContentFragment;
import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;
import header.DefaultPostHeader;
import io.elvizo.core.BaseApplication;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.admin.AppDetailActivity;
import io.elvizo.core.activities.admin.AppListActivity;
import io.elvizo.core.activities.admin.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel;
import io.elvizo.core.extension.gpat.SocialLoginActivity;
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

public final class ApplicationComponent extends ApplicationComponentBase {
  public final ApplicationComponent component = this;

  public final xb.a_2 appModule;

  public ae.a_2<BillingHandler> storageProvider;

  public ae.a_2<ba.i_2> gsonProvider;

  public ae.a_2<SharedPreferences> sharedPreferencesProvider;

  public ae.a_2<AppCache> cacheManagerProvider;

  public ae.a_2<xf.a_2> httpLoggingInterceptorProvider;

  public ae.a_2<lf.o_2> dispatcherProvider;

  public ae.a_2<String> androidIdProvider;

  public ae.a_2<String> languageProvider;

  public ae.a_2<SessionStore> authManagerProvider;

  public ae.a_2<AppDependencies> appDataProvider;

  public ae.a_2<lf.w_2> interceptorProvider;

  public ae.a_2<lf.z_2> okHttpClientProvider;

  public ae.a_2<String> serverUrlProvider;

  public ae.a_2<ApiServiceProvider> apiServiceProvider;

  public ae.a_2<BannerSizer> networkMonitorProvider;

  /**
   * Builds the application-wide providers without creating any of their values. A
   * SwitchingProvider only stores its id, and it reads the other providers from this component
   * when get() runs. The assignment order here therefore does not matter, as long as every field
   * is set before the first get(). Each id must match its case in SwitchingProvider.get(), not the
   * position of the field. For example, the cache manager uses 1 and the API service uses 4,
   * although they are assigned fourth and fourteenth.
   */
  public ApplicationComponent(xb.a_2 appModule, ApplicationComponentMarker m) {
    this.appModule = appModule;

    // Each provider is wrapped so that it creates its value only once.
    ae.a_2<BillingHandler> storage = new SwitchingProvider<>(this, 0);
    Object uninitialized = zb.a_2.c;
    this.storageProvider = !(storage instanceof zb.a_2) ? new zb.a_2<>(storage) : storage;
    ae.a_2<ba.i_2> gson = new SwitchingProvider<>(this, 2);
    this.gsonProvider = !(gson instanceof zb.a_2) ? new zb.a_2<>(gson) : gson;
    ae.a_2<SharedPreferences> sharedPreferences = new SwitchingProvider<>(this, 3);
    this.sharedPreferencesProvider = !(sharedPreferences instanceof zb.a_2) ? new zb.a_2<>(sharedPreferences) : sharedPreferences;
    ae.a_2<AppCache> cacheManager = new SwitchingProvider<>(this, 1);
    this.cacheManagerProvider = !(cacheManager instanceof zb.a_2) ? new zb.a_2<>(cacheManager) : cacheManager;
    ae.a_2<xf.a_2> httpLoggingInterceptor = new SwitchingProvider<>(this, 6);
    this.httpLoggingInterceptorProvider = !(httpLoggingInterceptor instanceof zb.a_2) ? new zb.a_2<>(httpLoggingInterceptor) : httpLoggingInterceptor;
    ae.a_2<lf.o_2> dispatcher = new SwitchingProvider<>(this, 7);
    this.dispatcherProvider = !(dispatcher instanceof zb.a_2) ? new zb.a_2<>(dispatcher) : dispatcher;
    ae.a_2<String> androidId = new SwitchingProvider<>(this, 9);
    this.androidIdProvider = !(androidId instanceof zb.a_2) ? new zb.a_2<>(androidId) : androidId;
    ae.a_2<String> language = new SwitchingProvider<>(this, 10);
    this.languageProvider = !(language instanceof zb.a_2) ? new zb.a_2<>(language) : language;
    ae.a_2<SessionStore> authManager = new SwitchingProvider<>(this, 11);
    this.authManagerProvider = !(authManager instanceof zb.a_2) ? new zb.a_2<>(authManager) : authManager;
    ae.a_2<AppDependencies> appData = new SwitchingProvider<>(this, 12);
    this.appDataProvider = !(appData instanceof zb.a_2) ? new zb.a_2<>(appData) : appData;
    ae.a_2<lf.w_2> interceptor = new SwitchingProvider<>(this, 8);
    this.interceptorProvider = !(interceptor instanceof zb.a_2) ? new zb.a_2<>(interceptor) : interceptor;
    ae.a_2<lf.z_2> okHttpClient = new SwitchingProvider<>(this, 5);
    this.okHttpClientProvider = !(okHttpClient instanceof zb.a_2) ? new zb.a_2<>(okHttpClient) : okHttpClient;
    ae.a_2<String> serverUrl = new SwitchingProvider<>(this, 13);
    this.serverUrlProvider = !(serverUrl instanceof zb.a_2) ? new zb.a_2<>(serverUrl) : serverUrl;
    ae.a_2<ApiServiceProvider> apiService = new SwitchingProvider<>(this, 4);
    this.apiServiceProvider = !(apiService instanceof zb.a_2) ? new zb.a_2<>(apiService) : apiService;
    ae.a_2<BannerSizer> networkMonitor = new SwitchingProvider<>(this, 14);
    this.networkMonitorProvider = !(networkMonitor instanceof zb.a_2) ? new zb.a_2<>(networkMonitor) : networkMonitor;
  }

  @Override
  public vb.d_2 serviceComponentBuilder() {
    return new ServiceComponentBuilder(component, null);
  }

  @Override
  public void injectBaseApplication(BaseApplication baseApplication) {
    // Requesting the cache manager also creates the gson instance and the shared preferences if
    // neither exists yet, since case 1 reads both.
    baseApplication.elvizoBillingHandler = storageProvider.get();
    baseApplication.cacheManager = cacheManagerProvider.get();
    baseApplication.sharedPreferences = sharedPreferencesProvider.get();
  }

  @Override
  public vb.b_2 activityRetainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(component, null);
  }

  /**
   * A single provider class serves every application-level binding, and the id selects which one.
   * The cases depend on each other as follows: 4 needs 5, 13 and 2; 5 needs 6, 7 and 8; 8 needs 9,
   * 10, 11, 12, 1 and 3; 11 needs 1 and 3; 12 needs 1; 1 needs 2 and 3. No case leads back to
   * itself. A new case must keep the graph free of such loops.
   */
  public static final class SwitchingProvider<T> implements ae.a_2<T> {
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
            Context context = xb.b_2.a(component.appModule);
            return (T) new BillingHandlerImpl(context);
          }
        case 1:
          {
            ba.i_2 gson = component.gsonProvider.get();
            SharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            // Gson comes from case 2 and the preferences from case 3. Both are requested before
            // the cache is constructed.
            return (T) new AppCache(gson, sharedPreferences);
          }
        case 2:
          return (T) new ba.j_2().a();
        case 3:
          {
            Context context = xb.b_2.a(component.appModule);
            // AppCache, SessionStore, the header interceptor and several injected screens all read
            // this one private file. Renaming it would leave them without the data stored under
            // the old name.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sessionStore", Context.MODE_PRIVATE);
            return (T) sharedPreferences;
          }
        case 4:
          {
            lf.z_2 okHttpClient = component.okHttpClientProvider.get();
            String serverUrl = component.serverUrlProvider.get();
            ba.i_2 gson = component.gsonProvider.get();
            retrofit2.Platform platform = retrofit2.Platform.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            lf.v_2.a_2 urlBuilder = new lf.v_2.a_2();
            urlBuilder.e(null, serverUrl);
            lf.v_2 baseUrl = urlBuilder.b();
            // The server URL from case 13 ends in "/v2/", so its last path segment is empty and
            // the check below passes. Without that trailing slash this case throws
            // IllegalArgumentException the first time the API service is requested. Splash, main
            // and login screens all request it during injection.
            List<String> pathSegments = baseUrl.g;
            // The base URL has to end with a slash.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
              String message = "baseUrl must end in /: " + baseUrl;
              throw new IllegalArgumentException(message);
            }
            converterFactories.add(new bg.a_2(gson));
            Executor callbackExecutor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            retrofit2.DefaultCallAdapterFactory defaultFactory = new retrofit2.DefaultCallAdapterFactory(callbackExecutor);
            // The default call adapter factory is always present and always last. When the
            // platform flag is set, the future-based factory is placed ahead of it.
            adapterFactories.addAll(platform.a
                ? Arrays.asList(new retrofit2.CallAdapter.Factory[]{retrofit2.CompletableFutureCallAdapterFactory.a, defaultFactory})
                : Collections.singletonList(defaultFactory));
            // The list is sized exactly for what is added below: the supplied converters, one
            // built-in entry, and one more when the platform flag is set. With the single
            // converter built from gson, that is 2, or 3 with the flag.
            int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
            ArrayList allConverterFactories = new ArrayList<>(converterCount);
            // The built-in converters go first and the one built from gson second. Retrofit asks
            // factories in list order, so anything appended later is consulted only after these.
            allConverterFactories.add(new retrofit2.BuiltInConverters());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(retrofit2.OptionalConverterFactory.a) : Collections.emptyList());
            List converters = Collections.unmodifiableList(allConverterFactories);
            List adapters = Collections.unmodifiableList(adapterFactories);
            // The final argument leaves eager validation off. A malformed method on a service
            // interface is reported when that interface is first used, not while building this
            // instance.
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit(okHttpClient, baseUrl, converters, adapters, callbackExecutor, false);
            RetrofitApiCreator apiCreator = new RetrofitApiCreator(retrofit);
            return (T) new ApiServiceProviderImpl(apiCreator);
          }
        case 5:
          {
            xf.a_2 httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
            lf.o_2 dispatcher = component.dispatcherProvider.get();
            lf.w_2 interceptor = component.interceptorProvider.get();
            lf.z_2.a_2 builder = new lf.z_2.a_2();
            builder.a = dispatcher;
            // The interceptor from case 8 goes into the builder's list first, and the one from
            // case 6 is added last. Adding the case 6 one earlier would put it ahead of the case 8
            // interceptor.
            builder.c.add(interceptor);
            TimeUnit unit = TimeUnit.SECONDS;
            // All three limits are in seconds: two of 60 and one of 40.
            builder.s = mf.c_2.b("timeout", 60L, unit);
            builder.t = mf.c_2.b("timeout", 60L, unit);
            builder.r = mf.c_2.b("timeout", 40L, unit);
            builder.c.add(httpLoggingInterceptor);
            return (T) new lf.z_2(builder);
          }
        case 6:
          {
            xf.a_2 httpLoggingInterceptor = new xf.a_2(null, 1);
            xf.a_2.a_3 level = xf.a_2.a_3.BASIC;
            httpLoggingInterceptor.b = level;
            return (T) httpLoggingInterceptor;
          }
        case 7:
          {
            lf.o_2 dispatcher = new lf.o_2();
            // The field is written while holding the dispatcher's own monitor, which is the lock
            // shared by any code synchronizing on this instance. b() is called only after that
            // lock is released.
            synchronized (dispatcher) {
              dispatcher.a = 10000;
            }
            dispatcher.b();
            return (T) dispatcher;
          }
        case 8:
          {
            String androidId = component.androidIdProvider.get();
            String lang = component.languageProvider.get();
            SessionStore authManager = component.authManagerProvider.get();
            AppDependencies appData = component.appDataProvider.get();
            AppCache cacheManager = component.cacheManagerProvider.get();
            SharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            // The arguments are fetched in one order and passed in another. Follow the
            // UdidHeaderInterceptor constructor's parameter order, not the order of the fetches
            // above.
            return (T) new UdidHeaderInterceptor(androidId, lang, sharedPreferences, cacheManager, authManager, appData);
          }
        case 9:
          {
            Context context = xb.b_2.a(component.appModule);
            // Settings.Secure.getString returns null when the setting is absent. The value is
            // passed to case 8 without a check.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return (T) androidId;
          }
        case 10:
          {
            // Only the language part of the default locale is kept, e.g. "en" for en_US. It is
            // read when this case runs, so a later locale change reaches only values created
            // afterwards.
            String language = Locale.getDefault().getLanguage();
            return (T) language;
          }
        case 11:
          {
            AppCache cacheManager = component.cacheManagerProvider.get();
            SharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            // The session store is built on top of the cache from case 1 and the same preference
            // file as case 3.
            return (T) new SessionStore(cacheManager, sharedPreferences);
          }
        case 12:
          {
            AppCache cacheManager = component.cacheManagerProvider.get();
            return (T) new AppDependencies(cacheManager);
          }
        case 13:
          // Must keep its trailing slash because of the base URL check in case 4.
          return (T) "https://api.service.example/v2/";
        case 14:
          {
            Context context = xb.b_2.a(component.appModule);
            return (T) new BannerSizer(context);
          }
        default:
          // An id without a case is not caught when the provider is built. It fails here, on the
          // first get().
          throw new AssertionError(id);
      }
    }
  }

  public static final class ServiceComponentImpl extends ServiceComponentBase {
    public final ApplicationComponent component;

    public ServiceComponentImpl(ApplicationComponent component, Service service) {
      this.component = component;
    }

    @Override
    public void injectPushListener(PushListener arg0) {
      component.appDataProvider.get();
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.restManager = component.apiServiceProvider.get();
      arg0.gson = component.gsonProvider.get();
    }
  }

  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final ApplicationComponent component;

    public ae.a_2 lifecycleProvider;

    public ActivityRetainedComponentImpl(ApplicationComponent component, ApplicationComponentMarker m) {
      this.component = component;
      ae.a_2 lifecycle = new LifecycleProvider<>(component, this, 0);
      Object uninitialized = zb.a_2.c;
      this.lifecycleProvider = !(lifecycle instanceof zb.a_2) ? new zb.a_2<>(lifecycle) : lifecycle;
    }

    @Override
    public vb.a_2 activityComponentBuilder() {
      return new ActivityComponentBuilder(component, activityRetainedComponentImpl, null);
    }

    @Override
    public tb.a_2 getActivityRetainedLifecycle() {
      // The cast matches what LifecycleProvider.get() returns. Changing that return type breaks
      // this method at run time, not at compile time.
      return (tb.a_2) lifecycleProvider.get();
    }

    public static final class LifecycleProvider<T> implements ae.a_2<T> {
      public LifecycleProvider(ApplicationComponent component,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The constructor arguments and id are ignored. Every call creates a new instance, and the
        // field set in the component constructor holds the wrapped provider.
        return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
      }
    }
  }

  public static final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ae.a_2<FilterPostListViewModel> filterPostListViewModelProvider;

    public ae.a_2<GenericPostListViewModel> genericPostListViewModelProvider;

    public ae.a_2<SettingsFragmentViewModel> settingsFragmentViewModelProvider;

    public ViewModelComponentImpl(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, i0_2 handle,
        ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      // Unlike the application providers, these are not wrapped. Every get() builds a new view
      // model, while the services handed to it still come from the application component's
      // providers.
      this.filterPostListViewModelProvider = new ViewModelSwitchingProvider<>(component, activityRetainedComponent, this, 0);
      this.genericPostListViewModelProvider = new ViewModelSwitchingProvider<>(component, activityRetainedComponent, this, 1);
      this.settingsFragmentViewModelProvider = new ViewModelSwitchingProvider<>(component, activityRetainedComponent, this, 2);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, ae.a_2<k0_2>> getHiltViewModelMap() {
      // Keys are fully qualified class names. They must stay identical to the key set built in
      // ActivityComponentImpl.getViewModelFactory(), and adding a view model means updating both
      // and adding a case below.
      b0_2 mapBuilder = new b0_2(3);
      mapBuilder.k.put("io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel", filterPostListViewModelProvider);
      mapBuilder.k.put("io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel", genericPostListViewModelProvider);
      mapBuilder.k.put("io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel", settingsFragmentViewModelProvider);
      // With the three entries above, the unmodifiable map branch is always taken here.
      return mapBuilder.k.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.k);
    }

    public static final class ViewModelSwitchingProvider<T> implements ae.a_2<T> {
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
        ApplicationComponent component = viewModelComponent.component;
        switch (id) {
          case 0:
            // Case 0 and case 1 take the same two services in the same order. Only the view model
            // class differs.
            return (T) new FilterPostListViewModel(component.apiServiceProvider.get(), component.cacheManagerProvider.get());

          case 1:
            return (T) new GenericPostListViewModel(component.apiServiceProvider.get(), component.cacheManagerProvider.get());

          case 2:
            // The settings view model is the only one that also receives the session store, the
            // app dependencies and the shared preferences.
            return (T) new SettingsFragmentViewModel(component.apiServiceProvider.get(), component.appDataProvider.get(),
                component.authManagerProvider.get(), component.cacheManagerProvider.get(),
                component.sharedPreferencesProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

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
    public wb.a_2.c_2 getViewModelFactory() {
      Application application = g7.k0_2.g(component.appModule.a);
      // Fails with NullPointerException and this message when no Application can be obtained from
      // the module.
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      ArrayList<String> keys = new ArrayList<>(3);
      keys.add("io.elvizo.core.fragments.post_list.filter.FilterPostListViewModel");
      keys.add("io.elvizo.core.fragments.post_list.generic.GenericPostListViewModel");
      keys.add("io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel");
      // With three keys this takes the HashSet branch. One key would give a singleton set, and
      // none an empty set.
      Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
          : keys.size() == 1 ? Collections.singleton(keys.get(0))
          : Collections.unmodifiableSet(new HashSet<>(keys));
      // A new builder is made on every call, so each factory returned here creates its own view
      // model components.
      ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(component, activityRetainedComponent, null);
      return new wb.a_2.c_2(application, keySet, viewModelComponentBuilder);
    }

    @Override
    public void injectAppDetailActivity(AppDetailActivity arg0) {
      arg0.selectedAppStore = component.appDataProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
      arg0.screenMetrics = component.networkMonitorProvider.get();
    }

    @Override
    public void injectSocialLoginActivity(SocialLoginActivity arg0) {
      component.appDataProvider.get();
      arg0.prefs = component.sharedPreferencesProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
    }

    @Override
    public void injectSplashScreen(SplashScreen arg0) {
      arg0.apiService = component.apiServiceProvider.get();
      arg0.appLauncher = component.appDataProvider.get();
      arg0.session = component.authManagerProvider.get();
      arg0.appState = component.cacheManagerProvider.get();
      arg0.screenMetrics = component.networkMonitorProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
      arg0.prefs = component.sharedPreferencesProvider.get();
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      arg0.appComponents = component.appDataProvider.get();
      arg0.appState = component.cacheManagerProvider.get();
      arg0.loginHelper = component.networkMonitorProvider.get();
      arg0.networkHelper = component.authManagerProvider.get();
      arg0.preferences = component.sharedPreferencesProvider.get();
      arg0.jsonSerializer = component.gsonProvider.get();
      arg0.repository = component.apiServiceProvider.get();
      arg0.billingHandler = component.storageProvider.get();
    }

    @Override
    public void injectLoginActivity(LoginActivity arg0) {
      arg0.sessionStore = component.authManagerProvider.get();
      arg0.authRepository = component.apiServiceProvider.get();
    }

    @Override
    public vb.e_2 viewComponentBuilder() {
      return new ViewComponentBuilder(component, activityRetainedComponent, activityComponentImpl, null);
    }

    @Override
    public void injectBlogLoginActivity(
        io.elvizo.core.activities.blog.LoginActivity arg0) {
      component.appDataProvider.get();
      arg0.appConfig = component.cacheManagerProvider.get();
      arg0.screenSize = component.networkMonitorProvider.get();
      arg0.authService = component.apiServiceProvider.get();
    }

    @Override
    public void injectAppListActivity(AppListActivity arg0) {
      component.appDataProvider.get();
      arg0.session = component.authManagerProvider.get();
      arg0.apiService = component.apiServiceProvider.get();
      arg0.screenMetrics = component.networkMonitorProvider.get();
      arg0.jsonParser = component.gsonProvider.get();
    }

    @Override
    public vb.c_2 fragmentComponentBuilder() {
      return new FragmentComponentBuilder(component, activityRetainedComponent, activityComponentImpl, null);
    }
  }

  public static final class ViewComponentImpl extends ViewComponentBase {
    public final ApplicationComponent component;

    public ViewComponentImpl(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.component = component;
    }

    @Override
    public void injectBlueLionMenuView(BlueLionMenuView arg0) {
      component.networkMonitorProvider.get();
    }

    @Override
    public void injectElvizoRecyclerView(ElvizoRecyclerView arg0) {
    }
  }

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
    public wb.a_2.c_2 getViewModelFactory() {
      // Fragments use the same key set as their activity. Each call still builds a new factory,
      // because the activity method creates one every time.
      return activityComponent.getViewModelFactory();
    }

    @Override
    public void injectDefaultPostHeader(DefaultPostHeader arg0) {
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.networkMonitor = component.networkMonitorProvider.get();
      arg0.themeCacheManager = component.cacheManagerProvider.get();
      arg0.themeNetworkMonitor = component.networkMonitorProvider.get();
    }

    @Override
    public void injectPostFragment(PostFragment arg0) {
      arg0.themeHolder = component.appDataProvider.get();
      arg0.appContext = component.cacheManagerProvider.get();
      arg0.postRepository = component.apiServiceProvider.get();
      arg0.preferences = component.sharedPreferencesProvider.get();
      arg0.linkHandler = component.networkMonitorProvider.get();
    }

    @Override
    public void injectBloggerSliderFragment(BloggerSliderFragment arg0) {
      arg0.appConfig = component.cacheManagerProvider.get();
    }

    @Override
    public void injectGreenzebraSliderFragment(GreenzebraSliderFragment arg0) {
      arg0.config = component.cacheManagerProvider.get();
      arg0.metrics = component.networkMonitorProvider.get();
    }

    @Override
    public void injectRedEaglePostHeader(RedEaglePostHeader arg0) {
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void injectTwitterFragment(TwitterFragment arg0) {
      arg0.themeProvider = component.appDataProvider.get();
      arg0.pageConfig = component.cacheManagerProvider.get();
      arg0.tweetService = component.apiServiceProvider.get();
      arg0.postStyle = component.networkMonitorProvider.get();
    }

    @Override
    public void injectFeedFragment(FeedFragment arg0) {
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.networkMonitor = component.networkMonitorProvider.get();
    }

    @Override
    public void injectContentFragment(ContentFragment arg0) {
      arg0.appData = component.appDataProvider.get();
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.apiService = component.apiServiceProvider.get();
      arg0.gson = component.gsonProvider.get();
    }

    @Override
    public void injectCurvedSliderFragment(CurvedSliderFragment arg0) {
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void injectPageWebFragment(PageWebFragment arg0) {
      arg0.dependencies = component.appDataProvider.get();
      arg0.siteContext = component.cacheManagerProvider.get();
      arg0.postRepository = component.apiServiceProvider.get();
      arg0.urlRouter = component.networkMonitorProvider.get();
    }

    @Override
    public void injectThreeColumnFilterFragment(ThreeColumnFilterFragment arg0) {
      component.appDataProvider.get();
      arg0.theme = component.cacheManagerProvider.get();
      arg0.contentHelper = component.apiServiceProvider.get();
    }

    @Override
    public void injectFilterPostListFragment(FilterPostListFragment arg0) {
      arg0.themeHost = component.appDataProvider.get();
      arg0.appConfig = component.cacheManagerProvider.get();
      arg0.adsDelegate = component.networkMonitorProvider.get();
      arg0.themeHelper = component.apiServiceProvider.get();
    }

    @Override
    public void injectRedEagleSliderFragment(RedEagleSliderFragment arg0) {
      arg0.config = component.cacheManagerProvider.get();
      arg0.dimens = component.networkMonitorProvider.get();
    }

    @Override
    public void injectBlueLionRecommendationFragment(BlueLionRecommendationFragment arg0) {
      arg0.theme = component.cacheManagerProvider.get();
      arg0.screenMetrics = component.networkMonitorProvider.get();
    }

    @Override
    public void injectShareAppFragment(ShareAppFragment arg0) {
      arg0.appInfo = component.cacheManagerProvider.get();
    }

    @Override
    public void injectReadLaterFragment(ReadLaterFragment arg0) {
      arg0.dataProvider = component.appDataProvider.get();
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void injectPlusFragment(PlusFragment arg0) {
      component.appDataProvider.get();
      arg0.cacheManager = component.cacheManagerProvider.get();
      arg0.sharedPreferences = component.sharedPreferencesProvider.get();
      arg0.systemInfo = component.networkMonitorProvider.get();
      arg0.elvizoBillingHandler = component.storageProvider.get();
    }

    @Override
    public void injectBlueLionFilterHeaderFragment(BlueLionFilterHeaderFragment arg0) {
      arg0.appConfig = component.cacheManagerProvider.get();
    }

    @Override
    public void injectSearchFragment(SearchFragment arg0) {
      arg0.dataProvider = component.appDataProvider.get();
      arg0.config = component.cacheManagerProvider.get();
      arg0.searchService = component.apiServiceProvider.get();
    }

    @Override
    public void injectFilterFragment(FilterFragment arg0) {
      arg0.dataProvider = component.appDataProvider.get();
      arg0.config = component.cacheManagerProvider.get();
      arg0.adapterFactory = component.networkMonitorProvider.get();
    }

    @Override
    public void injectSliderFragment(SliderFragment arg0) {
      arg0.dependencies = component.appDataProvider.get();
      arg0.siteContext = component.cacheManagerProvider.get();
      arg0.postRepository = component.apiServiceProvider.get();
    }

    @Override
    public void injectHiltSliderFragment(HiltSliderFragment arg0) {
      arg0.appState = component.cacheManagerProvider.get();
    }

    @Override
    public void injectGenericPostListFragment(GenericPostListFragment arg0) {
      arg0.themeHost = component.appDataProvider.get();
      arg0.appConfig = component.cacheManagerProvider.get();
      arg0.adsDelegate = component.networkMonitorProvider.get();
      arg0.themeHelper = component.apiServiceProvider.get();
    }

    @Override
    public void injectCurvedPostHeader(CurvedPostHeader arg0) {
      arg0.config = component.cacheManagerProvider.get();
    }

    @Override
    public void injectBlueLionSliderFragment(BlueLionSliderFragment arg0) {
    }
  }

  public static final class ServiceComponentBuilder implements vb.d_2 {
    public Service service;

    public final ApplicationComponent component;

    public ServiceComponentBuilder(ApplicationComponent component, ApplicationComponentMarker m) {
      this.component = component;
    }
  }

  public static final class ViewModelComponentBuilder implements vb.f_2 {
    public i0_2 handle;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilder(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  public static final class ViewComponentBuilder implements vb.e_2 {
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
  }

  public static final class FragmentComponentBuilder implements vb.c_2 {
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
  }

  public static final class ActivityComponentBuilder implements vb.a_2 {
    public Activity activity;

    public final ApplicationComponent component;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(ApplicationComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent, ApplicationComponentMarker m) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  public static final class ActivityRetainedComponentBuilder implements vb.b_2 {
    public final ApplicationComponent component;

    public ActivityRetainedComponentBuilder(ApplicationComponent component, ApplicationComponentMarker m) {
      this.component = component;
    }
  }
}
