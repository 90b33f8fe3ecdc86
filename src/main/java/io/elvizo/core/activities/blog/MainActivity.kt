/*
 * Hosts the blog app's main screen: it builds the themed layout, the page menu and the toolbar,
 * and swaps fragments into the main content area as pages and posts are opened. The theme
 * controller is created once, cached in the injected dependencies, and supplies the layout, menu
 * and navigation that initViews wires up. Pages replace the whole back stack through
 * showPageFragment under the tag "PAGE", while posts are stacked on top through pushFragment under
 * the tag "POST". Deep links, post ids and URLs from intents all lead into openPage or openPost.
 * currentPage is saved as JSON so a recreated activity can reuse the fragment that survived.
 */
package io.elvizo.core.activities.blog

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import com.google.gson.Gson
import app.billing.BillingHandler
import butterknife.BindView
import butterknife.ButterKnife
import app.blog.cache.AppCache
import app.blog.cache.AppInfoCallback
import app.blog.cache.CacheArgs
import cache.NoOpCallback
import app.blog.cache.ResultCallback
import app.blog.cache.ViewUtils
import app.fragments.BaseMainFragment
import fragments.HeaderStyleUpdatable
import app.fragments.PageWebFragment
import app.fragments.SliderFragment
import io.elvizo.a9000.R
import io.elvizo.core.fragments.FilterFragment
import io.elvizo.core.fragments.PlusFragment
import io.elvizo.core.fragments.ReadLaterFragment
import io.elvizo.core.fragments.SearchFragment
import io.elvizo.core.fragments.ShareAppFragment
import io.elvizo.core.fragments.ThreeColumnFilterFragment
import io.elvizo.core.fragments.TwitterFragment
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page.PageType.*
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post
import io.elvizo.core.views.themes.bluelion.BlueLionPostLoadingIndicator
import io.elvizo.core.views.themes.bluelion.BlueLionTheme
import io.elvizo.core.views.themes.generic.ToolbarView
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import activity.MainBackStackListener
import activity.MainBillingStarter
import activity.BillingStateCollector
import activity.MainComponentActivity
import activity.MembershipDialogListener
import activity.PostLoadCallback
import alternate.AlternateThemeViewFactory
import bradevik.QrFooterTheme
import app.callbacks.TutorialCloser
import app.jalmedor.PostFragment
import data.AppDependencies
import data.BannerSizer
import data.SessionStore
import settings.SettingsFragment
import specialtheme.SpecialTheme
import app.theme2.BaseTheme
import app.injection.TutorialFragment
import app.theme3.ThemeViewFactory
import ui.views.BaseLayoutView
import ui.views.PageMenuView
import app.reporting.ErrorReporter
import tracking.AnalyticsClient
import tracking.AnalyticsTracker

/**
 * Main Activity
 * Handles page loading & other main tasks
 */
class MainActivity : MainComponentActivity() {
    /**
     * Built from the theme in initViews, and cleared and rebound on every openPage so the menu
     * reflects the new current page.
     */
    lateinit var pageListController: PageMenuView
    lateinit var toolbarView: ToolbarView
    /**
     * Added to screenContainer in initViews; setLoading and several back and page paths show or
     * hide it.
     */
    lateinit var loadingIndicator: BaseLayoutView
    /**
     * The page whose fragment is shown; restorePage fills it from saved state, and otherwise
     * initViews sets it to the first app page.
     */
    @JvmField
    var currentPage: Page? = null
    @JvmField
    var currentPost: Post? = null

    @JvmField
    @BindView(R.id.root_container)
    var rootContainer: ViewGroup? = null

    @JvmField
    @BindView(R.id.listHost)
    var contentHost: FrameLayout? = null

    @JvmField
    @BindView(R.id.screenContainer)
    var screenContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.header_bar)
    var toolbarContainer: FrameLayout? = null

    @JvmField
    @BindView(R.id.tutorial_container)
    var tutorialContainer: FrameLayout? = null
    /**
     * Receives every onActivityResult after the superclass has handled it; null means results are
     * not forwarded.
     */
    @JvmField
    var activityResultListener: PreferenceManager.OnActivityResultListener? = null

    @Inject
    lateinit var appComponents: AppDependencies

    @Inject
    lateinit var appState: AppCache

    @Inject
    lateinit var bannerSizer: BannerSizer

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var jsonSerializer: Gson

    @Inject
    lateinit var repository: ApiServiceProvider

    @Inject
    lateinit var billingHandler: BillingHandler
    /**
     * Must run after injection and after restorePage, because it reads appState and, when
     * restoring is true, keeps the currentPage already restored instead of resetting it and
     * rebuilding the page fragment.
     */
    fun initViews(restoring: Boolean) {
        setContentView(themeController.getColumnCount())
        ButterKnife.bind(this, window.decorView)

        // loading indicator
        loadingIndicator = BlueLionPostLoadingIndicator(this)
        // The indicator is pinned to the bottom of screenContainer; its layout params are
        // RelativeLayout params only after it has been added to that RelativeLayout, which is why
        // the add comes first.
        screenContainer!!.addView(loadingIndicator as BlueLionPostLoadingIndicator)
        val loadingLayoutParams = loadingIndicator!!.layoutParams as RelativeLayout.LayoutParams
        loadingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        loadingIndicator!!.layoutParams = loadingLayoutParams

        // initial page
        if (!restoring) {
            // On a fresh start the first page in app info becomes the current page.
            currentPage = appState.appInfo.pages[0] as Page
        }
        val pages: MutableList<Page?> = ArrayList()
        // For app id 5310 every page titled "Modelle", in any letter case, is left out of the menu
        // list; all other apps get every page.
        if (appState.appConfig.appId == 5310) {
            for (i in appState.appInfo.pages.indices) {
                if (!(appState.appInfo.pages[i] as Page).title
                        .equals("Modelle", ignoreCase = true)) {
                    pages.add(appState.appInfo.pages[i] as Page)
                }
            }
        } else {
            pages.addAll(appState.appInfo.pages)
        }

        // pages which can be shown in the popup menu
        pageListController = themeController.createMenu(this, pages)
        // The menu is bound before initViews is called on it.
        themeController.bindMenu(this, pageListController)
        pageListController.initViews()

        // setup post toolbar
        toolbarView = appComponents.theme.createNavigation(this)
        // The navigation view is created by the cached theme and placed in the header bar
        // container that the content host is laid out below.
        toolbarContainer!!.addView(toolbarView)
        val window = window
        // Drawing system bar backgrounds, with translucent status cleared, is needed for
        // statusBarColor to take the theme's primary colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = appState.themeConfig.colors.primaryColor

        // set post feed as initial content
        if (!restoring) {
            showPageFragment()
        }
    }

    /**
     * Forwards scroll deltas to the toolbar, keeping the last forwarded dy. A jump of more than 50
     * from the last dy is forwarded only if dy is non-zero or the last dy was positive: with last
     * 80 and dy 0 it is forwarded and last becomes 0, but with last -60 and dy 0 it is skipped and
     * last stays -60. Smaller changes are always forwarded.
     */
    fun onListScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        if (Math.abs(dy - lastScrollY) > 50) {
            if (dy != 0 || lastScrollY > 0) {
                toolbarView.onScrolled(recyclerView, dx, dy)
                lastScrollY = dy
            }
        } else {
            toolbarView.onScrolled(recyclerView, dx, dy)
            lastScrollY = dy
        }
    }

    /**
     * Opens the given post
     */
    fun openPost(pageId: Int, post: Post?, clearBackStack: Boolean) {
        // A null post does nothing. The page id and post id go into the fragment arguments, and
        // the Post object itself is handed over directly.
        if (post != null) {
            ErrorReporter.getInstance().log("Opening post #" + post.id + " on page #" + pageId)
            val arguments = Bundle()
            arguments.putInt("page_id", pageId)
            arguments.putString("post_id", post.id)
            val fragment: PostFragment = PostFragment()
            fragment.currentPost = post
            fragment.arguments = arguments
            // Clearing pops every back-stack entry, so the post then sits directly on the page
            // fragment.
            if (clearBackStack) {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // The tag "POST" is what onCreate looks up to keep a post after recreation.
            pushFragment(fragment, "POST")
        }
    }

    /**
     * Uses the cached post when one is stored under the id; otherwise it fetches the post, shows
     * the loading indicator, and opens it under the current page when the fetch returns.
     */
    fun openPostById(id: String, clearBackStack: Boolean?) {
        var post: Post? = null
        if (appState.postCache != null && appState.postCache.containsKey(id)) {
            if (appState.postCache.get(id) != null) {
                post = appState.postCache.get(id)
            }
        }
        // A cached entry that is null counts as missing and triggers the fetch.
        if (post == null) {
            setLoading(true)
            val call = repository.postService().getPost(appState.appConfig.appId, id)
            call.observe(this, object : ResultCallback<Post>() {
                override fun onError(e: String?) {
                    setLoading(false)
                }

                override fun onSuccess(result: Post?) {
                    val loadedPost = result as Post
                    // The fetched post is cached and persisted before opening, so a second request
                    // for the same id skips the network.
                    appState.postCache.put(loadedPost.id, loadedPost)
                    appState.persist()
                    openPost(currentPage!!.id!!, loadedPost, clearBackStack!!)
                    setLoading(false)
                }
            })
        } else {
            openPost(currentPage!!.id!!, post, clearBackStack!!)
        }
    }

    /**
     * Asks the server to resolve the URL to a post; if the call fails, or returns no usable post
     * or no current page id, the URL is opened externally instead.
     */
    fun openPostByUrl(url: String) {
        setLoading(true)
        val call = repository.postService().getPostByUrl(appState.appConfig.appId, url)
        call.observe(this, object : ResultCallback<Post>() {
            override fun onError(e: String?) {
                openExternalUrl(this@MainActivity, url)
                setLoading(false)
            }

            override fun onSuccess(result: Post?) {
                // The post is opened on top of the existing back stack, which is never cleared
                // here.
                val post = result as Post?
                if (post != null && post.id != null && currentPage != null && currentPage!!.id != null) {
                    openPost(currentPage!!.id!!, post, false)
                } else {
                    openExternalUrl(this@MainActivity, url)
                }
                setLoading(false)
            }
        })
    }

    /**
     * Rebuilds the main content for currentPage: it sets the content host layout, picks a fragment
     * by page type, clears the back stack and replaces the main content under the tag "PAGE".
     * currentPage and its id must be non-null.
     */
    fun showPageFragment() {
        // Cleared on every page switch; only the FILTER branch for app 5310 sets it again, and
        // canGoBack and goBack read it.
        threeColumnFilter = null
        // In edit mode the content fills the whole container; otherwise it starts below the header
        // bar.
        if (toolbarView.isEditing()) {
            contentHost!!.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        } else {
            val listBelowToolbarParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            listBelowToolbarParams.addRule(RelativeLayout.BELOW, R.id.header_bar)
            contentHost!!.layoutParams = listBelowToolbarParams
        }

        // assign id to feed
        val arguments = Bundle()
        // Each page fragment receives the id of the page it shows.
        arguments.putInt("page_id", currentPage!!.id!!)
        val fragment: BaseMainFragment

        // create fragment for the set page type
        when (currentPage!!.pageType) {
            MAIN_PAGE -> fragment = GenericPostListFragment()
            SEARCH -> fragment = SearchFragment()
            FILTER -> {
                // For app 5310 the three-column filter is rooted on additionalContent when that
                // list is non-empty, or on content otherwise; additionalContent is then reset to
                // an empty list, so showing the page again uses content. For example,
                // additionalContent of 2 entries is used once, and the next visit falls back to
                // content.
                if (appState.appConfig.appId == 5310) {
                    val columnFragment = ThreeColumnFilterFragment()
                    fragment = columnFragment
                    threeColumnFilter = columnFragment
                    val root = Content()
                    if (currentPage!!.additionalContent.size > 0) {
                        root.children = currentPage!!.additionalContent
                    } else {
                        root.children = currentPage!!.content
                    }
                    columnFragment.rootContent = root
                    currentPage!!.additionalContent = ArrayList()
                } else {
                    val filterFragment = FilterFragment()
                    fragment = filterFragment
                    val root = Content()
                    root.children = currentPage!!.content
                    filterFragment.content = root
                }
            }
            PLUS_PAGE -> fragment = PlusFragment()
            SUBPAGE -> fragment = PostFragment()
            FULLSCREEN_SLIDER -> fragment = SliderFragment()
            SHARE_APP -> fragment = ShareAppFragment()
            // A first content entry whose external value is 1 opens its content link outside the
            // app and returns without replacing the current fragment; any other HTML page is shown
            // in a PageWebFragment.
            HTML -> {
                // open external html content in a browser
                val pageChild = currentPage!!.content[0] as Content?
                if (pageChild != null && pageChild.content != null && (pageChild.external != null && pageChild.external!!.toInt() == 1)) {
                    val link = pageChild.content
                    val webpage = Uri.parse(link)
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    val targetedShareIntents: MutableList<Intent> = ArrayList()
                    // Every activity that can view the link is listed except this app's own
                    // package, so the app is never offered to handle its own link.
                    val matches = packageManager.queryIntentActivities(intent, 0)
                    for (resInfo in matches) {
                        val target = Intent(intent)
                        if (resInfo.activityInfo.packageName == packageName) {
                            continue
                        }
                        target.setPackage(resInfo.activityInfo.packageName)
                        targetedShareIntents.add(target)
                    }
                    // With no other app able to view the link, a toast is shown and the page is
                    // left as it was.
                    if (targetedShareIntents.isEmpty()) {
                        Toast.makeText(this, R.string.main_web_linkOpenError_label_title, Toast.LENGTH_LONG).show()
                        return
                    }
                    // The first matching intent becomes the chooser's main target and the rest are
                    // offered as initial intents; with 3 matches, one is the target and 2 go into
                    // the extra.
                    val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Open")
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray())
                    startActivity(chooserIntent)
                    return
                }
                fragment = PageWebFragment()
            }
            // A null content list counts as empty. Exactly one content entry with at least one
            // child yields a FilterFragment rooted on those children; anything else falls back to
            // a post list.
            TOPIC_PAGE -> { // open topic page in article picker if there is only one main filter group
                val content: List<Content> = if (currentPage!!.content == null) ArrayList() else currentPage!!.content
                if (content.size == 1 && content[0].children != null && content[0].children!!.size > 0) {
                    val filterFragment = FilterFragment()
                    val container = Content()
                    container.children = (currentPage!!.content[0] as Content).children
                    filterFragment.content = container
                    fragment = filterFragment
                } else {
                    fragment = GenericPostListFragment()
                }
            }
            SETTINGS -> fragment = SettingsFragment()
            TWITTER -> fragment = TwitterFragment()
            READ_LATER -> fragment = ReadLaterFragment()
            else -> fragment = GenericPostListFragment()
        }
        // The page fragment replaces everything in main_content after the whole back stack is
        // popped, so no post stays stacked above a new page.
        fragment.arguments = arguments
        // backstack has to be cleared
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val mainTransaction = supportFragmentManager.beginTransaction()
        mainTransaction.replace(R.id.main_content, fragment as Fragment, "PAGE")
        mainTransaction.commit()
        // currentFragment tracks the page fragment only; posts pushed later do not update it.
        loadingIndicator.hide()
        currentFragment = fragment
    }

    /**
     * Restores currentPage from the JSON saved under "page"; a missing bundle, a missing entry or
     * a parse failure leaves currentPage unchanged.
     */
    fun restorePage(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val serializedPage = savedInstanceState.getString("page")
            if (serializedPage != null) {
                try {
                    val page = Gson().fromJson(serializedPage, Page::class.java)
                    currentPage = page
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens another fragment
     */
    fun openPage(page: Page) {
        // A page with a membership list is opened only when app info holds at least one of those
        // memberships: page memberships [3, 7] with user memberships [7] open the page. An empty
        // list on the page is never satisfied.
        ErrorReporter.getInstance().log("Opening page #" + page.id)

        // check for membership requirements
        if (page.memberships != null) {
            var hasMembership = false
            for (i in page.memberships!!.indices) {
                if (appState.appInfo.memberShips != null) {
                    if (appState.appInfo.memberShips!!.contains(page.memberships!![i])) {
                        hasMembership = true
                        break
                    }
                }
            }
            // When blocked, the dialog always has a "more" button and "Ok"; the login button
            // appears only when app info has no membership list at all, while an existing but
            // non-matching list gets a different message.
            if (!hasMembership) {

                // show error message
                val alert = AlertDialog.Builder(this)
                alert.setTitle(R.string.main_wcMembership_requiredTitle_label_title)
                val listener = MembershipDialogListener(this, 0)
                alert.setNeutralButton(R.string.generic_more, listener)
                alert.setNegativeButton("Ok", null)

                // without memberships the login button is shown,
                // otherwise a default message
                if (appState.appInfo.memberShips != null) {
                    alert.setMessage(R.string.main_wcMembership_otherRequiredDesc_label_title)
                } else {
                    alert.setMessage(R.string.main_wcMembership_requiredDesc_label_title)
                    val listener2 = MembershipDialogListener(this, 1)
                    alert.setPositiveButton(R.string.generic_login, listener2)
                }
                alert.create().show()
                return
            }
        }
        // The page view is reported with a callback that ignores the result, so tracking errors
        // never stop the page from opening.
        repository.statisticsService()
                .trackPageView(appState.appConfig.appId, page.id.toString())
                .observe(this, NoOpCallback())
        // currentPage must be set before showPageFragment, which reads it, and before the menu is
        // rebound.
        currentPage = page
        showPageFragment()
        pageListController.clearViews()
        pageListController.bindPage()
    }

    /**
     * True slides the indicator to translationY 0; false delegates to the indicator's hide.
     */
    fun setLoading(state: Boolean) {
        if (state) {
            (loadingIndicator as BlueLionPostLoadingIndicator).animate().translationY(0.toFloat()).start()
        } else {
            loadingIndicator.hide()
        }
    }

    /**
     * Without the three-column filter, back is possible only while the back stack has an entry.
     * With it, steps in the filter's column history also count, so an empty back stack with 2
     * history entries still returns true.
     */
    @get:JvmName("canGoBack")
    val canGoBack: Boolean
        get() {
            if (threeColumnFilter == null) {
                return supportFragmentManager.backStackEntryCount >= 1
            }
            val filterFragment = threeColumnFilter as ThreeColumnFilterFragment
            return filterFragment.columnHistory.size > 0 || supportFragmentManager.backStackEntryCount >= 1
        }

    /**
     * Switches tool bar style
     */
    fun setThemeMode(mode: ToolbarView.ToolbarMode?) {
        // Applies a toolbar mode to the theme and toolbar and then re-lays out the content host,
        // matching the edit-mode rule used in showPageFragment.
        appComponents.theme.applyOptions(mode)
        toolbarView.setMode(mode)
        toolbarView.setButtonColor(Color.WHITE)
        toolbarView.refreshViews()
        if (toolbarView.isEditing()) {
            contentHost!!.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        } else {
            val listBelowToolbarParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            listBelowToolbarParams.addRule(RelativeLayout.BELOW, R.id.header_bar)
            contentHost!!.layoutParams = listBelowToolbarParams
        }
    }

    /**
     * Creates the theme once per dependency container and caches it in appComponents.theme. The
     * app ids 1968 and 930 are checked before themeType; themeType 5 and 6 use the same factory
     * with 1 and 0 as the last argument, and 3 and 4 use the alternate factory with 0 and 1. Any
     * other value gets BlueLionTheme.
     */
    val themeController: BaseTheme
        /**
         * Returns the active theme controller
         */
        get() {
            val components = appComponents
            var c: BaseTheme?
            if (components.theme == null) {
                c = if (components.appState.appConfig.appId == 1968) {
                    SpecialTheme(this, bannerSizer, components.appState, sessionStore, components, repository)
                } else if (components.appState.appConfig.appId == 930) {
                    QrFooterTheme(this, bannerSizer, components.appState, sessionStore, components, repository)
                } else if (components.appState.themeConfig.themeType == 5) {
                    ThemeViewFactory(this, bannerSizer, components.appState, sessionStore, components, repository, 1)
                } else if (components.appState.themeConfig.themeType == 6) {
                    ThemeViewFactory(this, bannerSizer, components.appState, sessionStore, components, repository, 0)
                } else if (components.appState.themeConfig.themeType == 3) {
                    AlternateThemeViewFactory(this, bannerSizer, components.appState, sessionStore, components, repository, 0)
                } else if (components.appState.themeConfig.themeType == 4) {
                    AlternateThemeViewFactory(this, bannerSizer, components.appState, sessionStore, components, repository, 1)
                } else {
                    BlueLionTheme(this, bannerSizer, components.appState, sessionStore, components, repository)
                }
                components.theme = c
            } else if (components.theme.context != this) {
                // A cached theme created by an earlier activity is pointed at this activity, since
                // onDestroy sets its context to null.
                components.theme.context = this
            }
            c = components.theme
            return c!!
        }

    /**
     * Set by showPageFragment to the page fragment last placed in main_content.
     */
    @JvmField
    var currentFragment: Fragment? = null

    /**
     * Non-null only while a three-column filter page is shown; goBack and canGoBack cast it to
     * ThreeColumnFilterFragment.
     */
    var threeColumnFilter: HeaderStyleUpdatable? = null

    /**
     * Pops the back stack when there is no three-column filter or when the back stack is
     * non-empty; only with an empty back stack does it step the filter back one column. The
     * loading indicator is hidden in every case.
     */
    fun goBack() {
        if (threeColumnFilter == null) {
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.backStackEntryCount >= 1) {
            // Stacked posts are popped before the filter's own column history is used.
            supportFragmentManager.popBackStack()
        } else {
            // step back one column in the filter
            val filterFragment = threeColumnFilter as ThreeColumnFilterFragment
            if (filterFragment.columnHistory.size > 0) {
                if (filterFragment.activity != null) {
                    // The toolbar title becomes the upper-cased title of the last history entry,
                    // when that entry has a non-empty title.
                    val parent = filterFragment.columnHistory[filterFragment.columnHistory.size - 1]
                    if (parent != null && parent.title != null && parent.title != "") {
                        filterFragment.activity!!.toolbarView.setTitleWithCount(parent.title!!.uppercase(Locale.getDefault()), 0)
                    }
                }
                // The second column is redrawn for the selected main content, passing true only
                // when that content has no children.
                if (filterFragment.selectedMainContent.children != null) {
                    filterFragment.showSecondFilter(filterFragment.selectedMainContent, false)
                } else {
                    filterFragment.showSecondFilter(filterFragment.selectedMainContent, true)
                }
                val history = filterFragment.columnHistory
                // The last history entry is shown as the main column and then removed, so each
                // call moves back exactly one level.
                filterFragment.showMainFilter(history[history.size - 1])
                history.removeAt(history.size - 1)
                val owner = filterFragment.activity
                if (owner != null) {
                    owner.toolbarView.hideSearch()
                }
            }
        }
        setLoading(false)
    }

    /**
     * Adds the given fragment on top of the main content
     */
    fun pushFragment(fragment: Fragment?, id: String?) {
        // Does nothing once the activity is finishing, so no transaction is committed on a closing
        // activity.
        if (isFinishing) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The animations are, in order, enter and exit for the push, then enter and exit for the
        // matching pop.
        transaction.setCustomAnimations(
                R.anim.post_content_slide_in,
                R.anim.main_content_slide_out,
                R.anim.main_content_slide_in,
                R.anim.post_content_slide_out)
        // The fragment is added over the page rather than replacing it, and the back-stack entry
        // lets a back press remove it again.
        transaction.add(R.id.main_content, fragment!!, id)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    // pass events to the normal fragment view handler
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass handles the result first, then the optional listener receives the same
        // values.
        super.onActivityResult(requestCode, resultCode, data)
        if (activityResultListener != null) {
            activityResultListener!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The fragment in main_content gets the first chance; if it reports the press as handled,
     * nothing else happens. Otherwise default back handling runs and the loading indicator is
     * hidden.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_content)
        if (currentFragment != null && currentFragment is BaseMainFragment) {
            if (currentFragment.handleBackPress()) {
                return
            }
        }
        onBackPressedDispatcher.onBackPressed()
        loadingIndicator.hide()
    }

    /**
     * Routes an intent to a page, a post URL or a post id. Intent data takes priority; the
     * "showPost" extra is read only when there is no data.
     */
    fun handleIntent(intent: Intent) {
        // An empty URL means no link was given, so the URL branch below is skipped.
        var url: String? = ""
        var openPostId: String? = null

        // handle deep links and site urls
        if (intent.data != null) {
            val schemePrefix = 3 // The length of the "://" sequence is three
            // Any failure, such as a missing scheme, is swallowed and leaves the URL empty, so
            // nothing is opened.
            try {

                // does not need to be prefixed if its already a full url
                url = if (intent.data.toString().startsWith("http")) intent.data.toString() else "blogapp://" + intent.data.toString().substring(
                        intent.scheme!!.length + schemePrefix)
            } catch (e: Exception) {
            }

            // or we want to open a specific post
        } else if (intent.hasExtra("showPost")) {
            openPostId = intent.getStringExtra("showPost")
        }
        if (!url!!.isEmpty()) {
            // After the page prefix, a numeric rest is looked up as a page id and anything else as
            // a page name; an unknown page opens nothing.
            if (url.startsWith("blogapp://page/")) {
                val pageStr = url.replace("blogapp://page/", "")
                var page: Page? = null
                if (ViewUtils.isNumeric(pageStr)) {
                    page = appState.appInfo.getPageForId(pageStr.toInt())
                } else {
                    page = appState.appInfo.getPageForName(pageStr)
                }
                if (page != null) {
                    openPage(page)
                }
            } else if (url.startsWith("https://" + appState.appConfig.appId + ".app.blogplatform.example/page/")) {
                // The app's own web page URLs, built from its app id, resolve pages with the same
                // id-or-name rule.
                val pageStr = url.replace("https://" + appState.appConfig.appId + ".app.blogplatform.example/page/", "")
                var page: Page? = null
                if (ViewUtils.isNumeric(pageStr)) {
                    page = appState.appInfo.getPageForId(pageStr.toInt())
                } else {
                    page = appState.appInfo.getPageForName(pageStr)
                }
                if (page != null) {
                    openPage(page)
                }
            } else {
                // Every other URL is handed to the server lookup, which opens it externally when
                // it does not resolve to a post.
                openPostByUrl(url)
            }
        }
        // Both a URL and a post id may be handled from one intent only if data is null, since the
        // id is read only then.
        if (openPostId != null) {
            setLoading(true)
            val call = repository.postService().getPost(appState.appConfig.appId, openPostId)
            call.observe(this, PostLoadCallback(this))
        }
    }

    /**
     * Restores currentPage before anything reads it, restores the dependencies after recreation,
     * and then builds the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restorePage(savedInstanceState)
        // After recreation the injected dependencies are restored with the saved app id before any
        // theme or app info is used.
        if (savedInstanceState != null) {
            appComponents.restore(this, appState.appConfig.appId, bannerSizer, preferences, jsonSerializer)
        }

        // analytics
        if (appState.appInfo.analyticsId != null) {
            // The dispatch period is set on the shared client before the tracker is created.
            val ana = AnalyticsClient.getInstance(this)
            ana.service.getDispatcher().setDispatchPeriod(1800)
            val analyticsId = appState.appInfo.analyticsId
            // Tracker creation and initialization are done while holding the client's lock, and
            // the initialized tracker is returned from the block.
            val tracker = synchronized(ana) {
                val newTracker = AnalyticsTracker(ana.service, analyticsId)
                newTracker.initialize()
                newTracker
            }
            tracker.enableReporting(true)
            tracker.enabled = true
            tracker.enableAutoTracking(true)
        }
        // Views are treated as restored only when there is saved state and a "PAGE" fragment
        // survived; otherwise initViews resets currentPage to the first page and builds a new page
        // fragment.
        val restoreTab = savedInstanceState != null
        initViews(restoreTab && supportFragmentManager.findFragmentByTag("PAGE") != null)
        if (appState.appInfo.settings!!.cacheEnabled) {
            // The cache WebView is built on the theme's context, which the themeController getter
            // has already pointed at this activity during initViews.
            cacheWebView = WebView(
                    appComponents.theme.context)
            cacheWebView!!.settings.setJavaScriptEnabled(true)
            cacheWebView!!.settings.setLoadsImagesAutomatically(true)
            cacheWebView!!.settings.setDomStorageEnabled(true)
            cacheWebView!!.settings.setAllowFileAccess(true)
            cacheWebView!!.settings.setCacheMode(WebSettings.LOAD_DEFAULT)
            // The 1×1 invisible WebView lives in this activity's view tree and is kept in the
            // companion object, so other code can reach it without a reference to this activity.
            val layoutParams = ViewGroup.LayoutParams(1, 1)
            cacheWebView!!.visibility = View.INVISIBLE
            rootContainer!!.addView(cacheWebView, layoutParams)
            // App info is fetched again in the background, with the cache arguments passed to its
            // callback.
            val cacheArgs = CacheArgs(appState, repository, appComponents, appState, this)
            val appCall = repository.appService().getAppInfo(appState.appConfig.appId)
            appCall.enqueue(AppInfoCallback(appState, cacheArgs))
        }
        // This first back-stack listener is registered on every create, whether or not the method
        // later returns early.
        supportFragmentManager.addOnBackStackChangedListener(MainBackStackListener(this, 0))

        // should the app show the tutorial?
        if (appState.appInfo.tutorial) {
            // The tutorial appears only when app info enables it, it has not been shown yet and
            // the general tutorial switch is not disabled.
            if (!appState.appConfig.tutorialShown && !appState.appInfo.settings!!.generalTutorialDisable) {
                val fragment = TutorialFragment()
                fragment.hostCallback = TutorialCloser(this, fragment)
                // The tutorial container is brought to the front so the tutorial draws over the
                // main content.
                tutorialContainer!!.bringToFront()
                val mainTransaction = supportFragmentManager.beginTransaction()
                mainTransaction.replace(R.id.tutorial_container, fragment, null)
                mainTransaction.commit()
            }
        }

        // check gps permission for sorting
        if (appState.appInfo.settings!!.postsGpsSort) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The SDK check comes first, so shouldShowRequestPermissionRationale is called
                // only on API 23 and above; when a rationale should be shown, no request is made
                // here.
                if (Build.VERSION.SDK_INT < 23 || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 12345)
                }
            }
        }
        // Deep links are handled after views and page setup, so they can replace the initial page
        // or push a post on top of it.
        handleIntent(intent)
        // A surviving "POST" fragment is kept as restored and the method returns. That skips the
        // second back-stack listener and the billing observer below.
        if (savedInstanceState != null) {
            // A "POST" fragment that is not added is pushed again under the same tag.
            if (supportFragmentManager.findFragmentByTag("POST") != null) {
                if (!supportFragmentManager.findFragmentByTag("POST")!!.isAdded) pushFragment(supportFragmentManager.findFragmentByTag("POST"), "POST")
                return
            } else if (supportFragmentManager.findFragmentByTag("PAGE") != null) {
                // A surviving page fragment is put back as the only content in main_content after
                // the back stack is cleared.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val mainTransaction = supportFragmentManager.beginTransaction()
                mainTransaction.replace(R.id.main_content, supportFragmentManager.findFragmentByTag("PAGE")!!, "PAGE")
                mainTransaction.commit()
            }
        }
        // The second listener is registered only when the method did not return early for a
        // restored post.
        supportFragmentManager.addOnBackStackChangedListener(MainBackStackListener(this, 1))

        // observe the billing handler within the activity lifecycle
        val viewLifecycle = this.lifecycle
        // launchWhenStarted runs the billing collector only while the activity is at least
        // started, and the lifecycle scope cancels it on destroy.
        val callback = MainBillingStarter(this)
        viewLifecycle.coroutineScope
                .launchWhenStarted(BillingStateCollector(billingHandler, callback))
    }

    /**
     * The page is parsed again from the same bundle after onCreate has run.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restorePage(savedInstanceState)
    }

    /**
     * The dy last forwarded to the toolbar by onListScrolled; it starts at 0.
     */
    var lastScrollY = 0
    /**
     * A new intent on an existing activity goes through the same routing as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only a non-null currentPage is saved, as JSON under "page", which restorePage reads back.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        if (currentPage != null) {
            savedInstanceState.putString("page", Gson().toJson(currentPage))
        }
    }

    /**
     * Only a resumed activity is published through activeInstance, and only weakly, so it can
     * still be collected.
     */
    override fun onResume() {
        super.onResume()
        activeInstance = WeakReference(this)
    }

    override fun onPause() {
        super.onPause()
        // App state is persisted each time the activity leaves the foreground.
        appState.persist()
        // Clearing on pause means activeInstance is empty whenever no instance of this activity is
        // resumed.
        activeInstance.clear()
    }

    /**
     * Detaches the cached theme from this activity so it does not keep a destroyed activity, and
     * drops the shared cache WebView only when it belongs to this activity's root container.
     */
    override fun onDestroy() {
        val theme = appComponents.theme
        if (theme != null) {
            theme.context = null
        }
        // The shared cache WebView sits in this activity's views, so it is dropped with them.
        if (cacheWebView?.parent == rootContainer) cacheWebView = null
        // Cleared again in case the activity is destroyed without a matching onPause clear.
        activeInstance.clear()
        super.onDestroy()
    }

    /**
     * Shared across all instances of the activity.
     */
    companion object {
        /**
         * The currently resumed activity, or empty; set in onResume and cleared in onPause and
         * onDestroy.
         */
        @JvmField
        var activeInstance = WeakReference<MainActivity?>(null)
        /**
         * Set in onCreate only when caching is enabled in app settings, and cleared on destroy by
         * the activity that owns its parent view.
         */
        @JvmField
        var cacheWebView: WebView? = null

        /**
         * Opens an external page for the given url in browser
         */
        fun openExternalUrl(activity: MainActivity, url: String) {
            // Builds a view intent for the URL and starts it; any failure to start it shows the
            // link-open error toast instead of crashing.
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(url)
            // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task.
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                activity.startActivity(browserIntent)
            } catch (e: Exception) {
                Toast.makeText(activity, R.string.main_web_linkOpenError_label_title, Toast.LENGTH_LONG).show()
            }
        }
    }
}
