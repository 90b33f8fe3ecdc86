package app.modules;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiCall;
import api.ApiServiceProvider;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.pager.PostPager;

import data.AppDependencies;
import data.BannerSizer;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;

/**
 * The posts related to a post, one recommendation page each. The module stays hidden until the
 * server has sent at least one.
 */
public class RelatedModule extends LinearLayout {
    public final Post post;
    public final AppCache appConfig;
    public final ViewPager2 pager;
    /**
     * Set when the post screen's view is gone; an answer arriving later is then dropped.
     */
    public boolean destroyed = false;

    public RelatedModule(Context context, Post post, AppCache appConfig, AppDependencies dependencies, ApiServiceProvider api, BannerSizer dimens) {
        super(context);
        this.post = post;
        this.appConfig = appConfig;
        setOrientation(VERTICAL);
        setVisibility(GONE);

        pager = new ViewPager2(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, dimens.width / 2));

        new ApiCall<>(api.getPostRestManager().getPostRelated(appConfig.session.appId, post.getId())).enqueue(new ResultCallback<PostList>() {
            @Override
            public void onSuccess(PostList list) {
                if (destroyed || list.getPosts().isEmpty()) {
                    return;
                }
                // The pages are fragments of the post screen that holds this module.
                pager.setAdapter(new PostPager(FragmentManager.findFragment(RelatedModule.this), list.getPosts()));
                setVisibility(VISIBLE);
            }
        });
    }
}
