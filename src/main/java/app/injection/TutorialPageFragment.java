/*
 * First tutorial page: it inflates its layout and tints the main image with pageColor when one is
 * set. It applies the app font to both labels and fills them with the read-later title and
 * description strings.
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

public class TutorialPageFragment extends Fragment {
    /**
     * Tint for the page image, set by the tutorial adapter; null leaves the image untinted.
     */
    public Integer pageColor;

    public TutorialPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        ViewGroup aRootView = (ViewGroup) inflater.inflate(R.layout.tutpage1, group, false);
        ImageView pageImage = (ImageView) aRootView.findViewById(R.id.imageView1);
        Integer num = this.pageColor;
        if (num != null) {
            // The tint list is applied before the glasses image is set and stays on the view, so
            // it still colours the new image.
            ImageViewCompat.setImageTintList(pageImage, ColorStateList.valueOf(num.intValue()));
        }
        pageImage.setImageResource(R.drawable.ic_glasses);
        ((ImageView) aRootView.findViewById(R.id.filterView)).setImageResource(R.drawable.iphone);
        TextView welcomeLabel = (TextView) aRootView.findViewById(R.id.welcomeLabel);
        welcomeLabel.setTypeface(FontUtils.getTypeface(aRootView.getContext()));
        TextView infoLabel = (TextView) aRootView.findViewById(R.id.textView2);
        infoLabel.setTypeface(FontUtils.getTypeface(aRootView.getContext()));
        welcomeLabel.setText(getContext().getResources().getString(R.string.generic_readLater));
        infoLabel.setText(getContext().getResources().getString(R.string.main_tutorial_readLaterDesc_label_title));
        return aRootView;
    }
}
