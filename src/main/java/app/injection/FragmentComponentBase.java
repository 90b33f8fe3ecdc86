/*
 * Declares the fragment-level Hilt component as one type that extends the injector interfaces of
 * many fragments and the fragment view model entry point. A fragment's Hilt base can then cast
 * generatedComponent() to this type and call its own inject method. Three inject methods are
 * declared here; the rest come from the extended interfaces. SliderFragmentInjector and
 * PostHeaderInjector exist in several packages, so all but the imported one are written fully
 * qualified.
 */
package app.injection;

import app.fragments.FilterFragmentInjector;
import app.fragments.PageWebFragmentInjector;
import app.fragments.PlusFragmentInjector;
import app.fragments.ReadLaterFragmentInjector;
import app.fragments.SearchFragmentInjector;
import app.fragments.ShareAppFragmentInjector;
import app.fragments.SliderFragmentInjector;
import app.fragments.ThreeColumnFilterFragmentInjector;
import app.fragments.TwitterFragmentInjector;
import app.jalmedor.PostFragmentCallback;
import app.postlist.FilterPostListInjector;
import app.postlist2.PostListInjector;
import app.ui.hooks.FilterHeaderFragmentInjector;
import app.ui.hooks.RecommendationFragmentInjector;
import app.ui.hooks.SliderFragmentComponentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.elvizo.core.views.themes.blogger.BloggerSliderFragment;
import io.elvizo.core.views.themes.greenzebra.GreenzebraSliderFragment;

import settings.FragmentInjector;

import viewmodel.ViewModelFactories;

/**
 * The component of one fragment: it injects the fragment and gives its view model factory.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        ViewModelFactories.FragmentEntryPoint, FilterFragmentInjector, PageWebFragmentInjector,
        PlusFragmentInjector, ReadLaterFragmentInjector, SearchFragmentInjector, ShareAppFragmentInjector,
        SliderFragmentInjector, ThreeColumnFilterFragmentInjector, TwitterFragmentInjector,
        PostFragmentCallback, FilterPostListInjector, PostListInjector, FilterHeaderFragmentInjector,
        RecommendationFragmentInjector, SliderFragmentComponentInjector,
        app.ui.hooks.SliderFragmentInjector, app.ui.hilt.SliderFragmentInjector, app.ui.hilt.PostHeaderInjector,
        app.theme3.SliderFragmentInjector, app.theme3.PostHeaderInjector, FragmentInjector {

    /**
     * The blogger and greenzebra slider fragments get their own inject methods here, besides the
     * slider injector interfaces above.
     */
    public abstract void injectBloggerSliderFragment(BloggerSliderFragment fragment);

    public abstract void injectGreenzebraSliderFragment(GreenzebraSliderFragment fragment);

    /**
     * BaseTutorialFragment.injectOnce casts the component to this type and calls this method, so
     * renaming or removing it breaks tutorial injection.
     */
    public abstract void injectTutorialFragment(TutorialFragment fragment);
}
