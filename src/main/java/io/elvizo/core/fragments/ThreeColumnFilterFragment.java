/*
 * Shows a tree of Content as side-by-side filter columns. The main column sits in mainFilter. When
 * the layout also has secondFilter, picking an item fills the second column with either a child
 * filter column or, for a leaf (null children), a post list. Picking inside the second column
 * shifts everything one step left: the old main content is pushed onto columnHistory, the second
 * column's content becomes the main column, and the new pick fills the second column. onCreateView
 * binds the views, and onActivityCreated then sets the column weights and starts from rootContent.
 */
package io.elvizo.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import api.ApiServiceProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;

import app.fonts.FontUtils;

import fragments.HeaderStyleUpdatable;
import app.fragments.ThreeColumnFilterFragmentBase;

import io.elvizo.a9000.R;
import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;

import java.util.ArrayList;

import app.injection.EmptyStateClickListener;

public class ThreeColumnFilterFragment extends ThreeColumnFilterFragmentBase implements HeaderStyleUpdatable {

    /**
     * Bound optionally, so it is null when the inflated layout has no second column. That null is
     * the switch between single-column mode (the main column shows its header and has no listener)
     * and two-column mode.
     */
    @BindView(R.id.second_filter)
    public FrameLayout secondFilter;
    /**
     * mainFilter and filterContainer are bound as required views, unlike secondFilter,
     * startButtonContainer and startButton, which may be null.
     */
    @BindView(R.id.main_filter)
    public FrameLayout mainFilter;
    @BindView(R.id.filterContainer)
    public LinearLayout filterContainer;

    @BindView(R.id.startButtonContainer)
    public RelativeLayout startButtonContainer;
    @BindView(R.id.startButton)
    public TextView startButton;

    /**
     * Header update for this screen only hides the toolbar search.
     */
    @Override
    public void updateHeaderStyle() {
        activity.toolbarView.hideSearch();
    }

    /**
     * Grows by one entry, the previous main content, each time a pick in the second column shifts
     * the columns; the code here never removes from it.
     */
    public ArrayList<Content> columnHistory = new ArrayList<>();
    public Content selectedMainContent = null;
    public Content selectedSecondContent = null;

    /**
     * Must be set before onActivityCreated, which passes it to showMainFilter as the first main
     * column.
     */
    public Content rootContent;
    /**
     * Read in onActivityCreated for session.appId and the accent colour, so it must be non-null by
     * then.
     */
    public AppCache appCache;
    public ApiServiceProvider apiServiceProvider;


    /**
     * page_id comes from the arguments, not from content, so every filter column carries the same
     * page_id whatever content it shows.
     */
    public final FilterFragment createFilterFragment(Content content) {
        FilterFragment mainColumnFragment = new FilterFragment();
        mainColumnFragment.content = content;
        // Columns start without a header; showMainFilter turns it back on only in single-column
        // mode.
        mainColumnFragment.showHeader = false;
        Bundle bundle = new Bundle();
        // Needs arguments on this fragment; a missing page_id key gives 0 through Bundle.getInt.
        bundle.putInt("page_id", getArguments().getInt("page_id"));
        mainColumnFragment.setArguments(bundle);
        return mainColumnFragment;
    }

    /**
     * Replaces whatever is in mainFilter. With a second column, a pick is forwarded to
     * showSecondFilter with isLastLevel true exactly when the picked content has null children, so
     * a leaf opens a post list and anything else opens another filter column.
     */
    public void showMainFilter(Content content) {
        selectedMainContent = content;
        FilterFragment mainColumnFragment = createFilterFragment(content);
        if (secondFilter == null) {
            mainColumnFragment.showHeader = true;
        } else {
            mainColumnFragment.selectionListener = new FilterFragment.ContentSelector() {
                @Override
                public void onContentSelected(Content newContent) {
                    showSecondFilter(newContent, newContent.getChildren() == null ? true : false);
                }

                @Override
                public boolean isSelecting() {
                    return secondFilter != null;
                }
            };

        }

        // Any exception from the manager lookup or the commit, such as an IllegalStateException
        // after state is saved, is caught and printed, and the main column is then left unchanged.
        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            fragmentManager.beginTransaction().replace(mainFilter.getId(), mainColumnFragment, null).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the selection first, even in single-column mode, where nothing else happens.
     */
    public void showSecondFilter(Content newContent, Boolean isLastLevel) {

        selectedSecondContent = newContent;
        if (secondFilter != null) {
            if (isLastLevel) {
                FilterPostListFragment listFragment = new FilterPostListFragment();
                listFragment.content = selectedSecondContent;
                Bundle bundle = new Bundle();
                // Unlike filter columns, which inherit this fragment's page_id, the post list is
                // keyed by the selected content's own id.
                bundle.putInt("page_id", selectedSecondContent.getId());
                bundle.putBoolean("change_header", false);
                listFragment.setArguments(bundle);
                // The leaf list is committed only while this fragment is added; otherwise the
                // selection is recorded but nothing is shown.
                if (isAdded()) {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    fragmentManager.beginTransaction().replace(secondFilter.getId(), listFragment, null).commit();
                }
            } else {
                final FilterFragment filterFragment = createFilterFragment(selectedSecondContent);
                // Order matters: history is pushed before showMainFilter overwrites
                // selectedMainContent. Example: root in main and A in second; picking B in A's
                // column gives history [root], A in main and B in second.
                filterFragment.selectionListener = new FilterFragment.ContentSelector() {
                    @Override
                    public void onContentSelected(Content content) {
                        columnHistory.add(selectedMainContent);
                        showMainFilter(newContent);
                        if (activity != null) activity.toolbarView.hideSearch();
                        showSecondFilter(content, content.getChildren() == null ? true : false);
                    }

                    @Override
                    public boolean isSelecting() {
                        return true;
                    }
                };

                FragmentManager fragmentManager = getParentFragmentManager();
                fragmentManager.beginTransaction().replace(secondFilter.getId(), filterFragment, null).commit();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three-part layout with a visible start button is used only when a second column
        // exists and the session appId equals 5310; the button container then takes 1 of the 3
        // weight units.
        if (secondFilter != null && appCache.session.appId == 5310) {
            filterContainer.setWeightSum(3);
            if (startButtonContainer != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) startButtonContainer.getLayoutParams();
                params.weight = 1;
                startButtonContainer.setLayoutParams(params);
                startButtonContainer.setVisibility(View.VISIBLE);

                if (startButton != null) {
                    startButton.setBackgroundColor(appCache.design.colors.accent);
                    startButton.setTypeface(FontUtils.getTypeface(requireContext(), R.font.raleway_medium));
                }
            }
        } else {
            // In other two-column layouts the container gets weight 0 and GONE, so the filters
            // share a weightSum of 2; single-column layouts are left as inflated.
            if (secondFilter != null) {
                filterContainer.setWeightSum(2);
                if (startButtonContainer != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) startButtonContainer.getLayoutParams();
                    params.weight = 0;
                    startButtonContainer.setLayoutParams(params);
                    startButtonContainer.setVisibility(View.GONE);
                }
            }

        }
        // Runs after the layout setup, so the first column is placed into an already sized
        // container.
        showMainFilter(rootContent);
        if (startButton != null)
            startButton.setOnClickListener(new EmptyStateClickListener(this));
    }


    /**
     * Inflates three_column_filter and binds it; which optional fields end up null depends on the
     * layout variant resolved for the device.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.three_column_filter, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
