/*
 * Shows one blog post, or a page's content when no post is set, as HTML in a WebView inside a
 * vertical scroll column, with an optional stretchable header, follow-on modules and swipe
 * navigation. onCreateView works out the post id and neighbouring posts, builds the view tree and
 * configures the WebView, then calls fetchPostContent, which gets the HTML from the content API or
 * from the cached map in AppCache and hands it to loadHtml. When the page finishes loading, the
 * WebView client may inject a dark-mode script, fades the WebView in, and adds the share, related,
 * prev/next and comment modules once per view. Link taps are routed to in-app pages, posts, the
 * share sheet, an image dialog or the browser. All of this state lives in public fields, so the
 * dependency fields and currentPost must be set before onCreateView runs.
 */
package app.jalmedor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import api.ApiServiceProvider;
import app.blog.cache.AppCache;
import app.blog.cache.ImageCachingWebViewClient;
import app.blog.cache.PostObserver;
import app.blog.cache.ResultCallback;
import app.blog.cache.TouchInterceptLayout;
import app.blog.cache.ViewUtils;
import data.AppDependencies;
import data.BannerSizer;
import app.fragments.FragmentEventHandler;
import app.injection.EmptyStateClickListener;
import app.modules.CommentBox;
import app.modules.CommentWriteHandle;
import app.modules.RelatedModule;
import app.recycler.SwipeAnimationState;
import app.reporting.ErrorReporter;
import app.scroll.ScrollViewWrapper;
import app.settings2.ThemeOption;
import logging.AppLog;
import scrolling.OverScrollEffect;
import scrolling.OverScrollListener;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostContent;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;
import io.elvizo.core.views.themes.bluelion.BlueLionPrevNextModule;
import io.elvizo.core.views.themes.bluelion.BlueLionShareModule;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostFragment extends HiltFragment {

    public static final int PARAMETER_POST_ID = 0;

    /**
     * onCreateView reads these dependency fields straight away (repository, cache, theme,
     * settings), so they must all be assigned before the view is created.
     */
    public AppDependencies themeHolder;
    public AppCache appContext;
    public ApiServiceProvider postRepository;
    public SharedPreferences preferences;
    public BannerSizer bannerSizer;

    /**
     * When this is null, the fragment runs in page-content mode: no header, no modules, a FIXED
     * toolbar, and the post id may come from a subpage.
     */
    public Post currentPost;

    public HeaderView headerView;
    public LinearLayout contentLayout;
    /**
     * The HTML body that loadHtml renders. fetchPostContent fills it from the network or, on
     * error, from appContext.postContents.
     */
    public String htmlContent;
    public NestedScrollView scrollView;
    public CommentBox commentsView;
    public CommentWriteHandle commentWriteModule;
    public TouchInterceptLayout rootLayout;
    public RelatedModule relatedModule;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public PlaceholderView emptyStateView;
    public String postId = null;
    public WebView webView;
    /**
     * Guards onPageFinished, which can fire more than once per view, so each module is added only
     * once. onCreateView resets it to false for every new view.
     */
    public boolean modulesLoaded = false;
    /**
     * Turns mostly horizontal flings into post navigation. A fling is ignored if it moves more
     * than 200 px vertically, and it needs more than 60 px horizontal travel and more than 100
     * px/s horizontal speed. For example, a fling from x=400 to x=300 with vertical drift 30 and
     * speed 500 counts as right-to-left and opens nextPost.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
        private int MIN_SWIPE_DISTANCE_X = 60;
        private int MAX_SWIPE_DISTANCE_Y = 200;
        private int MIN_FLING_VELOCITY = 100;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float dY = e1.getY() - e2.getY();

                if (Math.abs(dY) > MAX_SWIPE_DISTANCE_Y) {
                    return false;
                }
                //right to left swipe
                if (e1.getX() - e2.getX() > MIN_SWIPE_DISTANCE_X && Math.abs(velocityX) > MIN_FLING_VELOCITY) {
                    if (appContext.appInfo.getSettings().getPostsSwipeNext()) {
                        if (PostFragment.this.nextPost != null) {
                            if (PostFragment.this.activity != null) {
                                PostFragment.this.activity.openPost(0, PostFragment.this.nextPost, true);
                            }

                        }
                    }
                    else {
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                }
                //left to right swipe
                else if (e2.getX() - e1.getX() > MIN_SWIPE_DISTANCE_X && Math.abs(velocityX) > MIN_FLING_VELOCITY){
                    if(appContext.appInfo.getSettings().getPostsSwipePrev()) {
                        if(PostFragment.this.previousPost == null) {
                            if(PostFragment.this.activity != null) {
                                PostFragment.this.activity.goBack();
                            }
                        }
                        else {
                            if (PostFragment.this.activity != null) {
                                PostFragment.this.activity.openPost(0, PostFragment.this.previousPost, true);
                            }
                        }
                    }
                    else {
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                }
            } catch (Exception e) {
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    });
    /**
     * The neighbours of currentPost in the current page's post list, worked out in onCreateView
     * and used by the fling handler.
     */
    public Post previousPost;
    public Post nextPost;

    @Override
    public void updateHeaderStyle() {
        updateToolbarMode();
    }

    /**
     * Loads htmlContent with the post's share URL as the base URL, so relative links and assets
     * resolve against the post's own address. It does nothing when the fragment is detached or has
     * no activity.
     */
    public void loadHtml() {
        if (!isDetached()) {
            if (activity != null) {
                webView.loadDataWithBaseURL(currentPost != null ? currentPost.getShareUrl() : "", htmlContent, "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Must run after emptyStateView exists, because its first step hides it. The result is
     * observed with the view lifecycle owner, so callbacks stop when the view is destroyed.
     */
    public void fetchPostContent() {
        emptyStateView.hide();
        setLoading(true);
        String message = "Post: " + postId;
        Object[] args = new Object[0];
        // Sends the debug message to every registered log tree by hand, with an empty argument
        // array.
        for (AppLog.LogTree tree : AppLog.trees) {
            tree.debug(message, args);
        }
        postRepository.contentApi().getPostContent(appContext.session.appId, postId).observe(getViewLifecycleOwner(), new ResultCallback<List<PostContent>>() {
            @Override
            public void onError(String message) {
                if (activity != null) {
                    activity.setLoading(false);
                }
                //fall back to the cached content
                if (appContext.postContents != null && postId != null) {
                    if (appContext.postContents.containsKey(postId)) {
                        htmlContent = appContext.postContents.get(postId);
                        updateToolbarMode();
                        loadHtml();
                        return;
                    }
                }
                emptyStateView.show();
                emptyStateView.setState(PlaceholderView.PlaceholderState.RETRY_CONNECTION);
            }

            @Override
            public void onSuccess(List<PostContent> list) {
                // Only the first entry is used; an empty list shows the empty state.
                if (list.isEmpty()) {
                    if (activity != null) {
                        activity.setLoading(false);
                    }
                    emptyStateView.setState(PlaceholderView.PlaceholderState.NO_CONTENT);
                    emptyStateView.show();
                    return;
                }
                // The first content entry's HTML is written to the in-memory map under postId and
                // persisted with save, so the onError path can show it later when offline.
                htmlContent = list.get(0).getContent();
                //cache it
                if (appContext.postContents != null && postId != null) {
                    appContext.postContents.put(postId, htmlContent);
                    appContext.save();
                }
                updateToolbarMode();
                loadHtml();
            }
        });
    }

    /**
     * The activity's toolbar switches to POST mode when a post is shown and to FIXED mode when
     * page content is shown.
     */
    public void updateToolbarMode() {
        if (activity != null) {
            activity.setThemeMode(currentPost == null ? ToolbarView.ToolbarMode.FIXED : ToolbarView.ToolbarMode.POST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //get post id
        this.postId = getArguments().getString("post_id");
        if (postId == null) {
            if (savedInstanceState != null) {
                String postId = savedInstanceState.getString("post_id");
                if (postId != null) {
                    this.postId = postId;
                }
            }
        }

        if(activity != null) {
            // Reports a zero scroll to the activity so its toolbar starts from the unscrolled
            // state for this new screen.
            activity.onListScrolled(null, 0, 0);
        }

        if (postId != null) {
            // The post metadata request starts here with the id known at this point. A later
            // subpage id only affects fetchPostContent.
            postRepository.postApi().getPost(appContext.session.appId, postId).observe(getViewLifecycleOwner(), new PostObserver());
        }

        rootLayout = new TouchInterceptLayout(getActivity());
        rootLayout.setBackgroundColor(Color.WHITE);

        scrollView = new NestedScrollView(getActivity(), null);
        // Blocking descendant focus keeps the WebView and modules from taking focus and making the
        // scroll view jump to them.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);


        rootLayout.addView(scrollView);

        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);

        if (activity != null) {
            if (activity.currentPage != null) {
                if (activity.currentPage.getId() != null) {
                    // Looks up the current post in the cached post list of the activity's current
                    // page. previousPost is the entry before it, or null when the post is first,
                    // and nextPost is the entry after it, or null when the post is last.
                    List<Post> posts = appContext.getOrCreatePage(activity.currentPage.getId()).posts;

                    int index = posts.indexOf(currentPost);

                    previousPost = index > 0 ? posts.get(index - 1) : null;

                    nextPost = posts.size() != index + 1 ? posts.get(index + 1) : null;
                }
            }
        }

        if (this.currentPost != null) {
            if (this.activity != null) {
                this.activity.currentPost = currentPost;
            }
            // The header is built from a one-element list holding just this post, with a fixed
            // height from the theme. Its layout params are what the over-scroll listener below
            // changes.
            headerView = themeHolder.theme.createSecondaryHeader(this);

            final List<Post> postList = new ArrayList<>();
            postList.add(currentPost);

            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, themeHolder.theme.getPanelHeight()));
            headerView.setData(postList);

            // The header is added only when getPostsHeaderHide returns false.
            if(!appContext.appInfo.getSettings().getPostsHeaderHide()) {
                contentLayout.addView(headerView);
            }

            // Pulling the scroll view past its top stretches the header and feeds the negative
            // offset to the activity's scroll handling.
            SwipeAnimationState behaviour = new SwipeAnimationState(new ScrollViewWrapper(PostFragment.this.scrollView));
            behaviour.updateListener = new OverScrollListener() {
                public int initialHeight = 0;
                @Override
                public void onOverScroll(OverScrollEffect type, int event, float f) {
                    // Only positive over-scroll offsets stretch the header. The height measured
                    // the first time becomes the base, so a measured 300 px header pulled by 40 px
                    // is set to 340 px.
                    if (f > 0.0f) {
                        if (PostFragment.this.activity != null) {
                            PostFragment.this.activity.onListScrolled(null, 0, -((int)f));
                        }
                        if (initialHeight == 0) {
                            initialHeight = headerView.getMeasuredHeight();
                        }

                        LinearLayout.LayoutParams paramsProgress = (LinearLayout.LayoutParams) (PostFragment.this.headerView.getLayoutParams());
                        paramsProgress.height = (int) (initialHeight + f);

                        PostFragment.this.headerView.setLayoutParams(paramsProgress);
                    }
                }
            };
        }
        else {
            if (this.activity != null) {
                if (this.activity.currentPage != null) {
                    if(this.activity.currentPage.getPageType() == Page.PageType.SUBPAGE) {
                        // For a subpage, the text content of the page's first content item is used
                        // as the post id, replacing any earlier id, and fetchPostContent at the
                        // end of onCreateView loads it.
                        this.postId = this.activity.currentPage.getContent().get(0).getContent();

                    }
                }
            }
        }

        webView = new WebView(getActivity());
        // The WebView stays invisible until onPageFinished fades it in, so the unstyled page is
        // not shown before any dark-mode script runs.
        webView.setAlpha(0.0f);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setWebViewClient(new ImageCachingWebViewClient(this.themeHolder, this.appContext) {
            @Override
            public void onPageFinished(final WebView view, String url) {
                if (PostFragment.this.getContext() != null) {
                    // Reads the stored theme setting and writes 1 when none is stored yet. The
                    // dark script runs when the setting is 2, or when it is 0 and the system
                    // configuration is in night mode; any other value skips it.
                    int themeSetting = preferences.getInt("theme_setting", -1);

                    if (themeSetting == -1) {
                        themeSetting = 1;
                        preferences.edit().putInt("theme_setting", themeSetting).apply();
                    }


                    if (themeSetting == 2 || (themeSetting == 0
                            && ((PostFragment.this.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                                    ? ThemeOption.DARK : ThemeOption.LIGHT) == ThemeOption.DARK)) {
                        // Joins the lines of the raw dark-mode resource with no separators, wraps
                        // them in an immediately invoked function, and runs it through a
                        // javascript: URL on the loaded page. An IOException only prints the stack
                        // trace.
                        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(PostFragment.this.getContext().getResources().openRawResource(R.raw.dark_mode)))) {
                            StringBuilder str = new StringBuilder();

                            while(true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    view.loadUrl("javascript:(function f() { " + str.toString() + " } )()");
                                    break;
                                }
                                str.append(line);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                super.onPageFinished(view, url);

                if (PostFragment.this.activity != null) {
                    PostFragment.this.activity.setLoading(false);
                }

                // Fades the WebView from alpha 0 to 1 after a 150 ms delay, once the page is
                // ready.
                webView.animate().alpha(1.0f).setStartDelay(150).start();

                // add the modules only once
                if (!modulesLoaded && !(currentPost == null)) {
                    //modules
                    if (!appContext.appInfo.getSettings().getPostsSharebarHide()) {
                        BlueLionTheme theme = (BlueLionTheme) themeHolder.theme;
                        BlueLionShareModule shareModule = new BlueLionShareModule(theme.context, currentPost, theme.appConfig);
                        contentLayout.addView(shareModule);
                    }

                    if (!appContext.appInfo.getSettings().getPostsRelatedDisable() && !currentPost.getNotRelated()) {
                        BlueLionTheme theme = (BlueLionTheme) themeHolder.theme;
                        relatedModule = new RelatedModule(theme.context, currentPost, theme.appConfig, theme.dataProvider, theme.optionsProvider, theme.bannerSizer);
                        PostFragment.this.contentLayout.addView(relatedModule);
                    }
                    

                    if(appContext.appInfo.getSettings().getPostsPrevnext()) {
                        BlueLionTheme theme = (BlueLionTheme) themeHolder.theme;
                        BlueLionPrevNextModule prevNextModule = new BlueLionPrevNextModule(theme.context, currentPost, theme.appConfig);
                        contentLayout.addView(prevNextModule);
                    }

                    if (currentPost.getCommentStatus() != 0) {
                        BlueLionTheme theme = (BlueLionTheme) themeHolder.theme;
                        commentsView = new CommentBox(theme.context, currentPost, theme.appConfig, theme.dataProvider, theme.bannerSizer, theme.optionsProvider);
                        contentLayout.addView(commentsView);
                    }

                    if (currentPost.getCanComment()) {
                        // Switching the window to resize mode makes the soft keyboard shrink the
                        // layout, so the comment input stays visible.
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        BlueLionTheme theme = (BlueLionTheme) themeHolder.theme;
                        commentWriteModule = new BlueLionCommentWriteModule(theme.context, currentPost, theme.appConfig, theme.sessionStore, theme.optionsProvider);
                        if (commentsView != null) {
                            commentsView.setCommentClickAdapter(new FragmentEventHandler(PostFragment.this));
                        }
                        // The comment writer goes into rootLayout rather than contentLayout, so it
                        // sits outside the scrolling column.
                        rootLayout.addView(commentWriteModule);
                    }

                    modulesLoaded = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                try {
                    if (url == null) {
                        return true;
                    }

                    if (
                            url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".jpeg") || url.toLowerCase().contains(".png") || url.toLowerCase().contains(".webp")
                    ) {
                        ViewUtils.showDialog(PostFragment.this.getActivity(), url, PostFragment.this.themeHolder.theme, bannerSizer);


                        return true;
                    }
                    
                    if (url.startsWith("webapp://page/")) {
                        url = url.replace("webapp://page/", "");

                        Page page = null;

                        // A numeric path is looked up as a page id. Otherwise "name/slug1/slug2"
                        // opens page "name" and walks its content tree by slug, and a name with no
                        // slash is looked up by page name.
                        if (ViewUtils.isNumeric(url)) {
                            page = appContext.appInfo.getPageForId(Integer.valueOf(url));
                        } else {
                            if (url.contains("/")) {
                                // The first slash must come after at least one character. A path
                                // starting with "/" finds no page, so nothing opens.
                                if (url.indexOf("/") > 0) {
                                    String name = url.substring(0, url.indexOf("/"));
                                    page = appContext.appInfo.getPageForName(name);

                                    String[] components = url.substring(name.length() + 1).split("/");

                                    Log.e("pages", Arrays.toString(components));

                                    // walk down the content tree by slug, keeping the deepest match
                                    Content currentContent = null;
                                    // For "docs/guide/intro", the components are
                                    // ["guide","intro"]. "guide" is matched case-insensitively
                                    // among the page's top-level content, then "intro" among
                                    // guide's children. The walk stops at the first component that
                                    // does not match and keeps the deepest match found so far.
                                    for (int i = 0; i < components.length; i++) {
                                        Content found = null;
                                        if (i == 0) {
                                            for (Content content : page.getContent()) {
                                                if (content.getSlug().equalsIgnoreCase(components[i])) {
                                                    found = content;
                                                    break;
                                                }
                                            }

                                            if (found == null) {
                                                break;
                                            }
                                        } else {
                                            for (Content content : currentContent.getChildren()) {
                                                if (content.getSlug().equalsIgnoreCase(components[i])) {
                                                    found = content;
                                                    break;
                                                }
                                            }

                                            if (found == null) {
                                                break;
                                            }
                                        }
                                        currentContent = found;
                                    }

                                    if (currentContent != null) {
                                        // The children of the deepest matched content node are
                                        // attached to the page as additional content before it is
                                        // opened.
                                        page.setAdditionalContent(currentContent.getChildren());
                                    }

                                }
                            } else {
                                page = appContext.appInfo.getPageForName(url);
                            }
                        }

                        if (page != null) {
                            PostFragment.this.activity.openPage(page);
                        }

                        return true;

                    } else if (url.startsWith("https://" + appContext.session.appId + ".app.webapp.example/page/")) {
                        url = url.replace("https://" + appContext.session.appId + ".app.webapp.example/page/", "");

                        Page page1 = null;

                        if (ViewUtils.isNumeric(url)) {
                            page1 = appContext.appInfo.getPageForId(Integer.valueOf(url));
                        } else {
                            page1 = appContext.appInfo.getPageForName(url);
                        }

                        if (page1 != null) {
                            PostFragment.this.activity.openPage(page1);
                        }

                        return true;
                    } else if (appContext.appInfo.getWpBlog() != null && url.contains(appContext.appInfo.getWpBlog().getHostname())) {
                        if (!appContext.appInfo.getSettings().getPostsInternalLinkingDisabled()) {
                            PostFragment.this.activity.openPostByUrl(url);
                        } else {
                            PostFragment.this.openInBrowser(PostFragment.this, url);
                        }
                        return true;
                    } else if (url.startsWith("webapp://post/")) {
                        if (!appContext.appInfo.getSettings().getPostsInternalLinkingDisabled()) {
                            if (PostFragment.this.activity != null) {
                                url = url.substring(14);
                                if (url.contains("?nostack") || url.contains("?inverted&nostack")) {
                                    url = url.substring(0, url.indexOf("?"));
                                    if (url != null && !url.trim().isEmpty()) {
                                        PostFragment.this.activity.openPostById(url, true);
                                    }
                                } else {
                                    if (!url.trim().isEmpty()) {
                                        PostFragment.this.activity.openPostById(url, false);
                                    }
                                }
                            }

                            return true;
                        } else {
                            PostFragment.this.openInBrowser(PostFragment.this, url);
                            return true;
                        }

                    }else if (url.equalsIgnoreCase("webapp://share")) {
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // Shares the post's link as plain text through the system chooser. A
                            // failure is sent to the error reporter and the link is still treated
                            // as handled.
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, PostFragment.this.currentPost.getLink());
                            PostFragment.this.startActivity(Intent.createChooser(sharingIntent, null));
                        } catch (Exception e) {
                            ErrorReporter.getInstance().recordError(e);
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        openInBrowser(PostFragment.this, url);
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        });

        // With caching turned on in settings, the WebView prefers cached resources over the
        // network, keeps its app cache in the app's files directory, and allows it up to 1024 *
        // 1024 * 1024 bytes (1 GiB).
        if (appContext.appInfo.getSettings().getCacheEnabled()) {
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAppCachePath(PostFragment.this.getActivity().getFilesDir().getAbsolutePath());
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 1024);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(webViewParams);

        contentLayout.addView(webView);

        // The listener is kept in a field so onDestroyView can remove it from the same view tree
        // observer.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ScrollListener(this));

        // The placeholder must be created before fetchPostContent runs, because that method hides
        // it and its callbacks show it. It starts hidden and sits below the WebView.
        emptyStateView = themeHolder.theme.createItemView(PlaceholderView.PlaceholderState.NO_CONTENT);
        emptyStateView.setVisibility(View.GONE);
        emptyStateView.setClickListener(new EmptyStateClickListener(this));
        contentLayout.addView(emptyStateView);

        // Reset for each new view, so modules are added again after the view is recreated.
        modulesLoaded = false;

        updateToolbarMode();
        fetchPostContent();


        // Forwards touches that pass through the root layout to TouchForwarder, whose handling is
        // defined elsewhere.
        rootLayout.setTransparentTouchListener(new TouchForwarder(this));


        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard that may have been opened for comments, then clears and destroys the
        // WebView so it does not outlive its view.
        if (commentsView != null) {
            ViewUtils.hideKeyboard(commentsView);
        }
        if (webView != null) {
            webView.clearHistory();

            webView.removeAllViews();
            webView.clearView();
            webView.destroy();
        }
        if(scrollListener != null && scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }

        if(relatedModule != null) {
            // Marks the related module as destroyed, so its own code can see that the fragment's
            // view is gone.
            relatedModule.destroyed = true;
        }
    }



    @Override
    public void onSaveInstanceState(Bundle toSave) {
        // Same "post_id" key that onCreateView and onViewStateRestored read back.
        toSave.putString("post_id", postId);
    }

    @Override
    public void onViewStateRestored(Bundle savedBundle) {
        super.onViewStateRestored(savedBundle);
        if (savedBundle != null) {
            // A second read of the same key that onCreateView already checked. A non-null saved id
            // overwrites postId.
            String postId = savedBundle.getString("post_id");
            if (postId != null) {
                this.postId = postId;
            }
        }
    }

    /**
     * Opens the URL in an external app as a new task. If starting the activity throws, for example
     * when no app can handle the URL, a long toast with the link-error message is shown instead.
     */
    public static void openInBrowser(PostFragment postFragment, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            postFragment.getActivity().startActivity(intent);
        }
        catch (Exception e) {
            Toast.makeText(postFragment.getActivity(), R.string.main_web_linkOpenError_label_title, Toast.LENGTH_LONG).show();
        }
    }
}
