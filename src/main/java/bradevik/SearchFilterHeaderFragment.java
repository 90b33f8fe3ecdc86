/*
 * Filter header fragment that replaces the title area with a tappable white search box when there
 * is no content title. It hides the underline, centres and empties the title, and builds a
 * RelativeLayout holding a grey-tinted search icon with an uppercase label to its right. It then
 * hides the inherited searchBar and routes taps on the box to EmptyStateClickListener. When a
 * title is present, the superclass layout is left unchanged.
 */
package bradevik;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import app.injection.EmptyStateClickListener;

import app.blog.cache.ViewUtils;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.views.themes.bluelion.BlueLionFilterHeaderFragment;

public class SearchFilterHeaderFragment extends BlueLionFilterHeaderFragment {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a title, the header shows a search prompt instead.
        if(content == null || content.getTitle() == null){
            titleUnderline.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // A subject of 0 removes the right-alignment rule so the horizontal centring can take
            // effect.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = 0;
            title.setLayoutParams(params);
            title.setText("");

            RelativeLayout searchLayout = new RelativeLayout(getContext());
            ((RelativeLayout) view).addView(searchLayout);

            // The box must be added before its params are read: addView gives it RelativeLayout
            // params from the root, which the cast needs, so the root view must be a
            // RelativeLayout.
            RelativeLayout.LayoutParams searchLayoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
            searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            searchLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // 30 dp margins on every side inset the box within the header; the padding below is 30
            // dp horizontally and 15 dp vertically.
            searchLayoutParams.setMargins(
                    ViewUtils.dpToPx(getActivity(),30),
                    ViewUtils.dpToPx(getActivity(),30),
                    ViewUtils.dpToPx(getActivity(),30),
                    ViewUtils.dpToPx(getActivity(),30)
            );
            searchLayout.setLayoutParams(searchLayoutParams);
            searchLayout.setPadding(
                    ViewUtils.dpToPx(getActivity(),30),
                    ViewUtils.dpToPx(getActivity(),15),
                    ViewUtils.dpToPx(getActivity(),30),
                    ViewUtils.dpToPx(getActivity(),15)
            );
            searchLayout.setBackgroundColor(getResources().getColor(android.R.color.white));

            ImageView searchIcon = new ImageView(getActivity());
            searchIcon.setImageResource(R.drawable.search_icon);
            ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(Color.parseColor("#B0B0B0")));
            // The icon needs an id so the label can be placed RIGHT_OF it.
            searchIcon.setId(R.id.search_icon);
            searchLayout.addView(searchIcon);

            TextView searchTitle = new TextView(getActivity());
            searchTitle.setText(getResources().getString(R.string.main_bradevik_headerTitle_label_title).toUpperCase());
            searchTitle.setTypeface(FontUtils.getTypeface(requireContext()));
            searchLayout.addView(searchTitle);
            RelativeLayout.LayoutParams searchTitleParams = (RelativeLayout.LayoutParams) searchTitle.getLayoutParams();
            searchTitleParams.addRule(RelativeLayout.RIGHT_OF, R.id.search_icon);
            searchTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            searchTitle.setLayoutParams(searchTitleParams);
            searchTitle.setTextColor(getResources().getColor(R.color.custom_bradevik_font));
            // 5 dp of left padding separates the label from the icon.
            searchTitle.setPadding(ViewUtils.dpToPx(getActivity(), 5), 0, 0, 0);


            // The inherited search bar is hidden so only the new box shows.
            searchBar.setVisibility(View.GONE);

            searchLayout.setOnClickListener(new EmptyStateClickListener(this));
        }

    }
}
