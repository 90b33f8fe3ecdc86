/*
 * Builds a settings screen in code from the cached taxonomies. It is a scrolling vertical list
 * with a centered title for each taxonomy, followed by one row per child holding the child's title
 * on the left and a checkbox on the right. Checkbox changes go through TaxonomyCheckListener,
 * which edits and saves the cache; when the view is destroyed the cache is saved again and
 * Bootstrap.setup reruns.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.blog.cache.AppCache;
import app.blog.cache.Bootstrap;
import app.blog.cache.ViewUtils;
import app.fragments.BaseMainFragment;

import com.google.gson.Gson;

import colors.ThemeColors;

import data.AppDependencies;

import app.fonts.FontUtils;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Taxonomy;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TaxonomyChild;

import api.ApiServiceProvider;

public class TaxonomyFragment extends BaseMainFragment {

    public final AppCache cacheManager;
    public final Gson gson;
    public final AppDependencies appData;
    public final ApiServiceProvider apiService;

    public TaxonomyFragment(AppCache cacheManager, Gson gson, AppDependencies appData,
                            ApiServiceProvider apiService){
        this.cacheManager = cacheManager;
        this.gson = gson;
        this.appData = appData;
        this.apiService = apiService;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ScrollView scrollView = new ScrollView(getActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the scroll view fills its parent and the
        // list inside grows with its rows.
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        scrollView.setBackgroundColor(-1);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // A ScrollView holds a single child, so every header and row goes into this LinearLayout.
        scrollView.addView(linearLayout);

        // i2 counts taxonomies and i3 counts children within the current one; together they are
        // the indices TaxonomyCheckListener uses to find the child again.
        int i2 = 0;
        for (Taxonomy taxonomy: this.cacheManager.appData.taxonomies) {
            int i3;
            TextView textView = new TextView(getActivity());
            textView.setHeight(ViewUtils.dpToPx(getActivity(), 25));
            textView.setText(taxonomy.getTitle());
            // 17 is Gravity.CENTER.
            textView.setGravity(17);
            // The header background comes from ViewUtils.getMappedValue for POST_LIST_BACKGROUND
            // under appData.theme.
            textView.setBackgroundColor(
                ViewUtils.getMappedValue(ThemeColors.ColorToken.POST_LIST_BACKGROUND,
                this.appData.theme));

            linearLayout.addView(textView);

            i3 = 0;
            for (TaxonomyChild taxonomyChild: taxonomy.getChilds()) {
                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                relativeLayout.setBackgroundColor(-1);
                relativeLayout.setMinimumHeight(ViewUtils.dpToPx(getActivity(), 50));
                relativeLayout.setPadding(
                    ViewUtils.dpToPx(getActivity(), 10),
                    ViewUtils.dpToPx(getActivity(), 10),
                    ViewUtils.dpToPx(getActivity(), 10),
                    ViewUtils.dpToPx(getActivity(), 10));

                TextView textView2 = new TextView(getActivity());
                textView2.setTypeface(FontUtils.getTypeface(requireContext()));
                textView2.setText(taxonomyChild.getTitle());
                // 16 centers vertically, and unit 2 is scaled pixels, so the text follows the
                // user's font scale.
                textView2.setGravity(16);
                textView2.setTextSize(2, 15.0f);
                textView2.setTextColor(-16777216);
                // The view must be added before its params are cast, since addView gives it
                // RelativeLayout params; rules 9 and 15 then pin it to the left edge and center it
                // vertically.
                relativeLayout.addView(textView2);
                ((RelativeLayout.LayoutParams) textView2.getLayoutParams()).addRule(9);
                ((RelativeLayout.LayoutParams) textView2.getLayoutParams()).addRule(15);
                // Setting the mutated params back requests a new layout so the added rules take
                // effect.
                textView2.setLayoutParams(textView2.getLayoutParams());

                CheckBox checkBox = new CheckBox(getActivity());
                boolean z = true;
                // getSelected is unboxed, so null throws NullPointerException; any value other
                // than 1 shows unchecked.
                if (taxonomyChild.getSelected().intValue() != 1) {
                    z = false;
                }
                checkBox.setChecked(z);
                // The checked state is set before the listener is attached, so building the row
                // does not trigger a save.
                checkBox.setOnCheckedChangeListener(new TaxonomyCheckListener(this, i2, i3));
                // Rule 11 then pins the checkbox to the parent's right edge.
                relativeLayout.addView(checkBox);
                ((RelativeLayout.LayoutParams) checkBox.getLayoutParams()).addRule(11);
                checkBox.setLayoutParams(checkBox.getLayoutParams());
                linearLayout.addView(relativeLayout);
                i3++;
            }
            i2++;
        }
        return scrollView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Saves again, then reruns Bootstrap.setup with the cache, API service and Gson.
        this.cacheManager.save();
        Bootstrap.setup(this.cacheManager, this.apiService, this.gson);
    }

    /**
     * Left empty, so this fragment changes no header style.
     */
    @Override
    public void updateHeaderStyle() {
    }
}
