/*
 * Inflates tutorial_last_page, keeps its four views in public fields and gives both texts the
 * regular sans-serif typeface.
 */
package app.injection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

/**
 * Last tutorial page: the logo with a closing text. TutorialFragment grows its circles inside
 * `circleContainer` and hides the texts when the page has settled.
 */
public class TutorialLastFragment extends Fragment {
    /**
     * These fields are null until onCreateView runs and are set again each time the view is
     * recreated, so any reader must wait until the view exists.
     */
    public TextView headlineView;
    public TextView subtitleView;
    public RelativeLayout circleContainer;
    public ImageView logoView;

    public TutorialLastFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View aRootView = inflater.inflate(R.layout.tutorial_last_page, group, false);
        circleContainer = (RelativeLayout) aRootView.findViewById(R.id.tutorial_circles);
        logoView = (ImageView) aRootView.findViewById(R.id.tutorial_logo);
        headlineView = (TextView) aRootView.findViewById(R.id.tutorial_headline);
        subtitleView = (TextView) aRootView.findViewById(R.id.tutorial_subtitle);
        // FontUtils.getTypeface(Context) gives the regular sans-serif, so headline and subtitle
        // share one face.
        headlineView.setTypeface(FontUtils.getTypeface(aRootView.getContext()));
        subtitleView.setTypeface(FontUtils.getTypeface(aRootView.getContext()));
        return aRootView;
    }
}
