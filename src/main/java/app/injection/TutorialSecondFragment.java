/*
 * Builds the second tutorial page from the shared tutpage1 layout. The page image shows the search
 * icon, tinted when pageColor is set, and the second image shows a phone picture. Both labels get
 * the app typeface and the search title and description texts. pageColor is read only in
 * onCreateView, so it must be assigned before the view is created.
 */
package app.injection;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

/**
 * Second tutorial page, laid out like the first one: it shows the search. `pageColor` is set on
 * the instance, so a recreated page has no colour.
 */
public class TutorialSecondFragment extends Fragment {
    public Integer pageColor;

    /**
     * Android recreates fragments through this no-argument constructor, so it has to stay public.
     */
    public TutorialSecondFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        ViewGroup aRootView = (ViewGroup) inflater.inflate(R.layout.tutpage1, group, false);
        ImageView pageImage = (ImageView) aRootView.findViewById(R.id.imageView1);
        // A null pageColor leaves the image's tint as the layout defines it.
        if (pageColor != null) {
            ImageViewCompat.setImageTintList(pageImage, ColorStateList.valueOf(pageColor.intValue()));
        }
        // The tint is set on the ImageView itself, so it still applies after the image is swapped
        // here.
        pageImage.setImageResource(R.drawable.search_icon);
        ((ImageView) aRootView.findViewById(R.id.filterView)).setImageResource(R.drawable.iphone);
        TextView welcomeLabel = (TextView) aRootView.findViewById(R.id.welcomeLabel);
        welcomeLabel.setTypeface(FontUtils.getTypeface(aRootView.getContext()));
        TextView infoLabel = (TextView) aRootView.findViewById(R.id.textView2);
        infoLabel.setTypeface(FontUtils.getTypeface(aRootView.getContext()));
        welcomeLabel.setText(getResources().getString(R.string.main_tutorial_search_label_title));
        infoLabel.setText(getResources().getString(R.string.main_tutorial_searchDesc_label_title));
        return aRootView;
    }
}
