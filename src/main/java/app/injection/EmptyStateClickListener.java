/*
 * Lets one OnClickListener class serve many screens. Each constructor overload stores its argument
 * as the target together with a fixed kind code, and onClick switches on that code, casts the
 * target back to the matching type and runs that screen's action. The actions include moving on
 * from the splash screen, refreshing lists and toolbars, opening browser, share and follow
 * intents, and pushing or reopening fragments in MainActivity. Both fields are final and set only
 * by the constructors, so the kind and the target's type always agree.
 */
package app.injection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleKt;

import app.blog.cache.ViewUtils;
import app.jalmedor.PostFragment;
import app.databinding.PostListBinding;
import app.fragments.BaseMainFragment;
import app.fragments.SubscriptionCheck;
import app.fragments.ThreeColumnFilterResultCallback;
import bradevik.SearchFilterHeaderFragment;
import app.pager.PostPager;

import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.admin.AppListActivity;
import io.elvizo.core.activities.blog.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.PlusFragment;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.fragments.ShareAppFragment;
import io.elvizo.core.fragments.ThreeColumnFilterFragment;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;
import io.elvizo.core.views.themes.bluelion.BlueLionTwitterHeader;
import io.elvizo.core.views.themes.curved.CurvedToolbarView;
import io.elvizo.core.views.themes.generic.ToolbarView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraMenuView;
import io.elvizo.core.views.themes.redeagle.RedEagleToolbarView;

import ui.views.PostDetailFragment;

public final class EmptyStateClickListener implements View.OnClickListener {
    
    /**
     * The object the action works on; its runtime type is the parameter type of the constructor
     * that chose the kind.
     */
    public final Object target;
    /**
     * Branch selector for onClick, from 0 to 17, one value per constructor; 17 has no case label
     * and is served by the default branch.
     */
    public final int kind;

    /**
     * The clicked view is ignored and everything comes from target; each branch returns right
     * after its action, so no case falls through.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SplashScreen target1 = ((SplashScreen) target);

                target1.navigateNext();
                return;
            case 1:
                AppListActivity target2 = ((AppListActivity)
                                                  target);

                target2.onRefresh();
                return;
            case 2:
                LoginActivity target3 = ((LoginActivity)
                                                  target);

                String[] urlParts = target3.appConfig.data.getWpBlog()
                                                       .getSiteurl()
                                                       .split("\\?");
                // Any query from the site URL is moved after the lostpassword action and joined
                // with '&', because the login path has to come before the query.
                String url = String.format("%s/wp-login.php?action=lostpassword%s", urlParts[0], urlParts.length > 1
                                                                                                 ? "&" + urlParts[1]
                                                                                                 : "");

                // The reset page opens in whatever app handles VIEW for that URL, usually a
                // browser.
                Intent resetPasswordIntent = new
                        Intent(Intent.ACTION_VIEW);
                resetPasswordIntent.setData(Uri.parse(url));
                target3.startActivity(resetPasswordIntent);
                return;
            case 3:
                PlusFragment target4 = ((PlusFragment)
                                                target);

                // The view lifecycle is used instead of the fragment's own, so the check is tied
                // to the fragment's current view.
                androidx.lifecycle.LifecycleOwner lifecycleOwner = target4.getViewLifecycleOwner();
                androidx.lifecycle.Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                // launchWhenStarted runs SubscriptionCheck only while that lifecycle is at least
                // started, suspending it otherwise.
                LifecycleKt.getCoroutineScope(lifecycle).launchWhenStarted(new SubscriptionCheck(target4));
                return;
            case 4:
                // Cast to SearchFragment but held as BaseMainFragment, whose activity field gives
                // the hosting MainActivity.
                BaseMainFragment target5 = ((SearchFragment) target);

                MainActivity activityRef = target5.activity;
                // The activity and its toolbar may each be unset, so both are checked before the
                // toolbar refresh.
                if (activityRef != null) {
                    ToolbarView toolbar = activityRef.toolbarView;
                    if (toolbar != null) {
                        toolbar.refresh();
                    }
                }

                return;
            case 5:
                ShareAppFragment target6 = ((ShareAppFragment) target);

                // Sends the app's share URL as plain text through a system chooser titled with the
                // generic share string.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, target6.appInfo.data.getShareUrl());
                target6.startActivity(Intent.createChooser(shareIntent, target6.getActivity()
                                                                     .getResources()
                                                                     .getString(R.string.generic_share)));
                return;
            case 6:
                ThreeColumnFilterFragment target7 = ((ThreeColumnFilterFragment)
                                                             target);

                // Nothing happens unless a main content is selected and it has at least one child.
                Content content0 = target7.selectedMainContent;

                if (content0 != null && content0.getChildren() != null && content0.getChildren().size() > 0) {
                    // Descend to the first leaf of the content tree
                    Content content = content0.getChildren().get(0);
                    // Follows first children until a node with a null or empty child list; e.g.
                    // main → A → A1 with no children stops at A1.
                    while (content != null &&
                           content.getChildren() != null &&
                           content.getChildren().size() > 0) {
                        content = content.getChildren().get(0);
                    }

                    // Only a leaf with an id is loaded for the session's app; the result is
                    // observed against the fragment's view lifecycle and handled by
                    // ThreeColumnFilterResultCallback.
                    if (content != null && content.getId() != null) {
                        target7.apiServiceProvider.getRepository().loadContent(target7.appCache.session.appId,
                                                    content.getId(),
                                                    null,
                                                    null).observe(target7.getViewLifecycleOwner(), new ThreeColumnFilterResultCallback(target7));
                    }
                }

                return;
            case 7:
                PostFragment target8 = ((PostFragment) target);

                target8.fetchPostContent();
                return;
            case 8:
                // The binding's recyclerView is cast to ElvizoRecyclerView to reach its refresh;
                // kind 9 does the same through a fragment's binding.
                PostListBinding target9 = ((PostListBinding)
                                        target);

                ((ElvizoRecyclerView) target9.recyclerView).refresh();
                return;
            case 9:
                GenericPostListFragment target10 = ((GenericPostListFragment)
                                                            target);

                ((ElvizoRecyclerView) target10.binding.recyclerView).refresh();
                return;
            case 10:
                BlueLionMenuView target11 = ((BlueLionMenuView)
                                                    target);

                // Opens a fixed website from the menu view's context.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.vendor.example"));
                target11.getContext().startActivity(i);
                return;
            case 11:
                BlueLionTwitterHeader target12 = ((BlueLionTwitterHeader)
                                                          target);

                String url0 = "https://twitter.com/intent/follow?screen_name=" +
                              target12.author.getScreenName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url0));
                target12.getContext().startActivity(intent);
                return;
            case 12:
                CurvedToolbarView target13 = ((CurvedToolbarView)
                                                      target);

                // Shares the hosting activity's current post, passing the toolbar's state as the
                // third argument.
                ViewUtils.sharePost(target13.getContext(),
                                    target13.activity.currentPost,
                                    target13.state);
                return;
            case 13:
                SearchFilterHeaderFragment target14 = ((SearchFilterHeaderFragment)
                                                              target);

                // Only a MainActivity host can push the search screen; any other host ignores the
                // click.
                if (target14.getActivity() instanceof MainActivity) {
                    Fragment fragment0 = new SearchFragment();
                    Bundle bundle = new Bundle();
                    // The new SearchFragment gets page_id 0 in its arguments before it is handed
                    // to pushFragment.
                    bundle.putInt("page_id", 0);
                    fragment0.setArguments(bundle);
                    ((MainActivity) target14.getActivity()).pushFragment(fragment0, null);
                }

                return;
            case 14:
                PostDetailFragment target15 = ((PostDetailFragment)
                                                      target);

                // Reopens the post only once the fragment has restored its state, passing the
                // current page's id as the first openPost argument.
                if (target15.hasRestored &&
                    target15.getActivity() instanceof MainActivity) {
                    ((MainActivity) target15.getActivity()).openPost(
                            (
                                    (MainActivity) target15.getActivity()).currentPage.getId(),
                            target15.post,
                            false);
                }

                return;
            case 15:
                PostPager.PostPageFragment target16 = ((PostPager.PostPageFragment) target);

                // Like kind 14, but with no restored-state check and 0 in place of the current
                // page's id.
                if (target16.getActivity() instanceof MainActivity) {
                    ((MainActivity) target16.getActivity()).openPost(0,
                                                               target16.post,
                                                               false);
                }

                return;
            case 16:
                GreenZebraMenuView target17 = ((GreenZebraMenuView)
                                                       target);

                target17.bindPage();
                return;
            default:
                RedEagleToolbarView target18 = ((RedEagleToolbarView)
                                                        target);

                // Same share as kind 12, but passes appCache instead of a state object as the
                // third argument.
                ViewUtils.sharePost(target18.getContext(),
                                    target18.activity.currentPost,
                                    target18.appCache);
                return;

        }
    }

    /**
     * Each overload fixes kind to the branch that casts target to that overload's parameter type,
     * which keeps the cast in onClick from failing.
     */
    public EmptyStateClickListener(SplashScreen target) {
        this.kind = 0;
        this.target = target;
    }

    public EmptyStateClickListener(AppListActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public EmptyStateClickListener(LoginActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public EmptyStateClickListener(PlusFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public EmptyStateClickListener(SearchFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public EmptyStateClickListener(ShareAppFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public EmptyStateClickListener(ThreeColumnFilterFragment target) {
        this.kind = 6;
        this.target = target;
    }

    public EmptyStateClickListener(GenericPostListFragment target) {
        this.kind = 9;
        this.target = target;
    }

    public EmptyStateClickListener(BlueLionMenuView target) {
        this.kind = 10;
        this.target = target;
    }

    public EmptyStateClickListener(BlueLionTwitterHeader target) {
        this.kind = 11;
        this.target = target;
    }

    public EmptyStateClickListener(CurvedToolbarView target) {
        this.kind = 12;
        this.target = target;
    }

    public EmptyStateClickListener(GreenZebraMenuView target) {
        this.kind = 16;
        this.target = target;
    }

    public EmptyStateClickListener(RedEagleToolbarView target) {
        this.kind = 17;
        this.target = target;
    }

    public EmptyStateClickListener(PostFragment target) {
        this.kind = 7;
        this.target = target;
    }

    public EmptyStateClickListener(SearchFilterHeaderFragment target) {
        this.kind = 13;
        this.target = target;
    }

    public EmptyStateClickListener(PostDetailFragment target) {
        this.kind = 14;
        this.target = target;
    }

    public EmptyStateClickListener(PostPager.PostPageFragment target) {
        this.kind = 15;
        this.target = target;
    }

    public EmptyStateClickListener(PostListBinding target) {
        this.kind = 8;
        this.target = target;
    }

}
