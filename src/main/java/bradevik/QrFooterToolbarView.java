/*
 * Toolbar view that slides the QR footer out of sight when scrolled content reaches its end and
 * brings it back when the content can scroll again. It also sets the right button's icon and click
 * handling for each toolbar mode.
 */
package bradevik;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import activity.MainClickListener;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.FilterFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;
import io.elvizo.core.views.themes.custom.bradevik.BradevikQRFooterView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import app.blog.cache.AppCache;

import data.AppDependencies;

public class QrFooterToolbarView extends BlueLionToolbarView {

	public View.OnClickListener searchClickListener;
	public BradevikQRFooterView footerView;


	public QrFooterToolbarView(MainActivity context,
							BradevikQRFooterView footerView,
							AppCache settings,
							AppDependencies dependencies) {
		super(context, settings, dependencies);
		this.footerView = footerView;

		searchClickListener = new MainClickListener(context, 2);

		rightButton.setImageResource(R.drawable.search_icon);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (recyclerView != null) {

			// Only the sign matters here: a positive value asks about scrolling further down. At
			// the bottom the footer moves down by its own measured height; otherwise it returns to
			// 0. Each move takes 300 ms.
			if(!recyclerView.canScrollVertically(20)){
				footerView.animate().translationY(footerView.getMeasuredHeight()).setDuration(300).start();
			} else {
				footerView.animate().translationY(0).setDuration(300).start();
			}
		}
	}

	@Override
	public void setMode(ToolbarView.ToolbarMode mode) {
		super.setMode(mode);
		if(mode == ToolbarView.ToolbarMode.STANDARD){
			Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
			// On a filter screen the button shows the header image and keeps whatever click
			// listener it already had; other standard screens get the search icon and the search
			// listener.
			if(current instanceof FilterFragment){
				rightButton.setImageResource(R.drawable.bradevik_header);
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setImageResource(R.drawable.search_icon);
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setOnClickListener(searchClickListener);
			}


		} else if(mode == ToolbarView.ToolbarMode.POST){
			// Post mode also shows search; other modes leave the button as the superclass set it.
			rightButton.setImageResource(R.drawable.search_icon);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(searchClickListener);
		}
	}

}
