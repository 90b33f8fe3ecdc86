/*
 * Fills one list row per dashboard app in a BaseAdapter, reusing the row view passed in when there
 * is one. getView inflates or reuses the row, then writes the name and a version line. It starts a
 * Glide load of the icon from get_120 with rounded corners, or clears the icon when there is none.
 */
package io.elvizo.core.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import app.blog.cache.ViewUtils;

import data.BannerSizer;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DashboardApp;

import java.security.MessageDigest;
import java.util.List;

/**
 * The apps of the dashboard account: icon, name and the latest version. The list is the
 * activity's own, so notifyDataSetChanged shows its new content.
 */
public class AppsListAdapter extends BaseAdapter {

    public final Activity activity;
    public final List<DashboardApp> apps;
    /**
     * Passed to ViewUtils.roundCorners for each icon that is loaded.
     */
    public final BannerSizer screenMetrics;

    public AppsListAdapter(Activity activity, List<DashboardApp> apps, BannerSizer screenMetrics) {
        this.activity = activity;
        this.apps = apps;
        this.screenMetrics = screenMetrics;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public DashboardApp getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        DashboardApp app = apps.get(position);
        // Falls back to the position when the app has no id; e.g. an app without an id at position
        // 3 gets id 3.
        return app.getId() != null ? app.getId() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old content, so each view below is set on every call, including
        // the empty cases.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.admin_app_list_item, parent, false);
        DashboardApp app = apps.get(position);
        ImageView icon = (ImageView) row.findViewById(R.id.app_icon);
        ((TextView) row.findViewById(R.id.app_name)).setText(app.getName());
        TextView status = (TextView) row.findViewById(R.id.status_label);
        if (app.getLatestVersion() != null && app.getLatestVersion().getVersion() != null) {
            // E.g. version "2.1" with title "Beta" shows "2.1 Beta"; a null title leaves a
            // trailing space after the version.
            status.setText(app.getLatestVersion().getVersion() + " " + (app.getLatestVersion().getTitle() != null ? app.getLatestVersion().getTitle() : ""));
        } else {
            status.setText("");
        }
        if (app.getIcons() != null && app.getIcons().get_120() != null) {
            Glide.with(activity)
                    .load(app.getIcons().get_120())
                    .apply(new RequestOptions().transform(new BitmapTransformation() {
                        @Override
                        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                            // The pool and target sizes are not used; the result depends only on
                            // the bitmap and screenMetrics.
                            return ViewUtils.roundCorners(toTransform, screenMetrics);
                        }

                        @Override
                        public void updateDiskCacheKey(MessageDigest messageDigest) {
                        }
                    }))
                    .into(icon);
        } else {
            // Clearing the drawable keeps a reused row from showing another app's icon.
            icon.setImageDrawable(null);
        }
        return row;
    }
}
