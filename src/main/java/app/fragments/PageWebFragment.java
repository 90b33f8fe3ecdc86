package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import api.ApiServiceProvider;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.blog.cache.ViewUtils;
import app.reporting.ErrorReporter;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.generic.ToolbarView.ToolbarMode;

import java.util.ArrayList;

import data.AppDependencies;
import data.BannerSizer;

public class PageWebFragment extends HiltFragmentBase {

    public AppDependencies dependencies;

    /**
     * Index of the content entry whose text is the start URL; only that first entry is ever
     * loaded.
     */
    public static final int DEFAULT_CODE = 0;

    public WebView webView;

    public AppCache siteContext;

    public ApiServiceProvider postRepository;

    public BannerSizer bannerSizer;

    @Override
    public boolean handleBackPress() {
        // Consumes back while the WebView has history; the loader turned on here is turned off
        // again by onPageFinished.
        if(webView.canGoBack()) {
            setLoading(true);
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void updateHeaderStyle() {
        if(activity != null) {
            // The pages header setting picks a fixed or transparent toolbar; siteContext must
            // already be injected when this runs.
            activity.setThemeMode(siteContext.appInfo.getSettings().getPagesWebsiteHeaderEnable() ? ToolbarMode.FIXED : ToolbarMode.TRANSPARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code onShowFileChooser starts the picker with; results for other
        // requests are ignored here.
        if (requestCode != 100) {
            return;
        }
        if (filePathCallback == null) {
            return;
        }
        // parseResult yields null when the picker was cancelled, telling the page no file was
        // chosen; clearing the field lets the next chooser start fresh.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        filePathCallback = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new WebView is built on each call, so history and page state do not survive a
        // recreated view.
        webView = new WebView(getActivity());
        Page page = null;

        // Arguments must be set. A "url" argument wins and is wrapped in a one-entry Page, so both
        // sources go through the same check and load below.
        if(getArguments().containsKey("url")) {
            String url = getArguments().getString("url");
            page = new Page();
            page.setContent(new ArrayList<>());

            Content content = new Content();
            content.setContent(url);

            page.getContent().add(content);
        } else {
            // Without a "url" argument, activity must be non-null here; a null currentPage just
            // leaves the WebView empty.
            page = activity.currentPage;

        }

        // A missing or empty page skips all setup, leaving a blank WebView and the loader
        // untouched.
        if(page != null && page.getContent() != null && page.getContent().size() != 0) {
            // Returning true swallows every long press, so the WebView shows no selection or
            // context menu.
            webView.setOnLongClickListener(v -> true);
            webView.setHapticFeedbackEnabled(false);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    // Only one pickup can be pending: an earlier callback is answered with null
                    // before the new one is stored.
                    ValueCallback<Uri[]> oldCallback = PageWebFragment.this.filePathCallback;
                    if (oldCallback != null) {
                        oldCallback.onReceiveValue(null);
                        PageWebFragment.this.filePathCallback = null;
                    }
                    PageWebFragment.this.filePathCallback = filePathCallback;
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        PageWebFragment.this.startActivityForResult(intent, 100);
                    } catch (ActivityNotFoundException e) {
                        // With no app able to pick files the callback is dropped and false
                        // returned, telling the WebView that no chooser opened.
                        PageWebFragment.this.filePathCallback = null;
                        Toast.makeText(PageWebFragment.this.getActivity(), R.string.main_web_fileChooserError_label_title, Toast.LENGTH_LONG).show();
                        return false;
                    }

                    return true;
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Turns off the loader that the initial load, handleBackPress and in-place
                    // navigations switched on.
                    setLoading(false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A null URL is left to the WebView with the loader on; the checks below need
                    // a URL.
                    if(url == null) {
                        setLoading(true);
                        return false;
                    }

                    if (url.toLowerCase().contains(".jpg") ||
                            url.toLowerCase().contains(".jpeg") ||
                            url.toLowerCase().contains(".png") ||
                            url.toLowerCase().contains(".webp")) {
                        ViewUtils.showDialog(PageWebFragment.this.getActivity(), url, dependencies.theme, bannerSizer);
                        return true;
                    }

                    // Blog links open as posts; if that fails the page is loaded with the "?no_post" marker instead
                    if(siteContext.appInfo.getWpBlog() != null &&
                            url.contains(siteContext.appInfo.getWpBlog().getHostname()) &&
                            !url.contains("?no_post") &&
                            !siteContext.appInfo.getSettings().getPostsInternalLinkingDisabled()) {
                        // The lookup is asynchronous: true is returned at once so the WebView
                        // stays put until the callback opens the post or reloads the URL.
                        postRepository.getApi().getPostByUrl(siteContext.session.appId, url).enqueue(new ResultCallback() {
                            @Override
                            public void onError(String exception) {
                                webView.loadUrl(url + "?no_post");
                            }

                            @Override
                            public void onSuccess(Object result) {
                                Post post = (Post) result;
                                // The post opens under this fragment's page_id argument; getInt
                                // gives 0 when that key is absent.
                                activity.openPost(getArguments().getInt("page_id"), post, false);
                            }
                        });

                        return true;
                    } else if(url.startsWith("sitekit://page/")) {
                        // The text after the prefix must start with an integer; ".../page/12/" looks up
                        // page 12. An unknown id opens nothing, but navigation is still consumed.
                        Page page = siteContext.appInfo.getPageForId(Integer.valueOf(url.replace("sitekit://page/", "").replaceFirst("\\D.*", "")));
                        if(page != null) {
                            activity.openPage(page);
                        }

                        return true;
                    } else if(url.startsWith("https://" + siteContext.session.appId + ".app.sitekit.example/page/")) {
                        Page page = siteContext.appInfo.getPageForId(Integer.valueOf(url.replace("https://" + siteContext.session.appId + ".app.sitekit.example/page/", "").replaceFirst("\\D.*", "")));
                        if(page != null) {
                            activity.openPage(page);
                        }

                        return true;
                    } else if(url.equalsIgnoreCase("sitekit://share")) {
                        // Shares the URL currently shown rather than the sitekit link; any failure
                        // is reported and swallowed, and navigation is still consumed.
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
                            Intent shareIntent = Intent.createChooser(sendIntent, null);
                            startActivity(shareIntent);

                        } catch(Exception f) {
                            ErrorReporter.getInstance().recordError(f);
                            f.printStackTrace();
                        }

                        return true;
                    } else {
                        // Every other URL loads normally inside this WebView, with the loader on
                        // until onPageFinished.
                        setLoading(true);
                        return false;
                    }
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // The toQueryString result is appended as-is to the content URL; no separator is added
            // here.
            webView.loadUrl(page.getContent().get(DEFAULT_CODE).getContent() + dependencies.urlParameters.toQueryString());

            setLoading(true);
        }

        // Runs even when nothing was loaded, so the toolbar mode follows the header setting in
        // both cases.
        updateHeaderStyle();
        return webView;
    }

    /**
     * Pending upload callback: set by onShowFileChooser, answered once by onActivityResult, and
     * null while no picker is open.
     */
    public ValueCallback<Uri[]> filePathCallback;
}
