/*
 * Wraps another RecyclerView adapter and puts up to two extra rows in front of its items: an
 * optional header view and an optional ad banner image. Every position handed to the delegate is
 * reduced by getHeaderCount(). Every change the delegate reports is raised by the same amount
 * through shiftedObserver, which is attached to the delegate only while this adapter has observers
 * of its own. View types -1000 and -999 mark the header and banner rows, and all other view types,
 * creates and binds pass through to the delegate. The banner row takes its width from bannerSizer
 * and its height from the banner image's aspect ratio.
 */
package app.feed.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme2.BaseTheme;
import com.bumptech.glide.Glide;
import data.BannerSizer;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Ads;
import io.elvizo.core.views.themes.generic.HeaderView;

public class AdWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView.Adapter delegate;
    public HeaderView header;
    public Ads ads = null;
    public int headerHeight;
    public int bannerHeight;
    public final BannerSizer bannerSizer;

    public boolean headerVisible = true;
    public boolean bannerVisible = false;

    /**
     * Hands the delegate's changes on to this adapter's observers, shifted by the header rows.
     */
    public final RecyclerView.AdapterDataObserver shiftedObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }
    };

    public AdWrapperAdapter(
            RecyclerView.Adapter delegate,
            BaseTheme theme,
            BannerSizer bannerSizer
    ) {
        this.delegate = delegate;
        this.header = null;
        this.bannerSizer = bannerSizer;
        // The header and banner heights both start at the theme's panel height; the banner row is
        // actually sized in onCreateViewHolder.
        headerHeight = theme.getPanelHeight();
        bannerHeight = theme.getPanelHeight();
    }

    public AdWrapperAdapter(
            RecyclerView.Adapter delegate,
            HeaderView header,
            BaseTheme theme,
            BannerSizer bannerSizer,
            boolean bannerVisible,
            Ads ads
    ) {
        this.delegate = delegate;
        this.header = header;
        this.bannerVisible = bannerVisible;
        this.ads = ads;
        this.bannerSizer = bannerSizer;
        headerHeight = theme.getPanelHeight();
        bannerHeight = theme.getPanelHeight();
    }

    @Override
    public int getItemCount() {
        // With three delegate items, a visible header and a visible banner, this gives five rows.
        return delegate.getItemCount() + getHeaderCount();
    }

    // -1000 is the header row, -999 the banner row
    @Override
    public int getItemViewType(int position)
    {
        // The header counts only if a view was supplied and it is not hidden, the same test
        // getHeaderCount() uses. Example with header and banner shown: position 0 gives -1000, 1
        // gives -999, 2 gives delegate type 0. With the header hidden: 0 gives -999 and 1 gives
        // delegate position 0.
        boolean headerShown = header != null && headerVisible;
        if(position == 0 && headerShown) {
            return -1000;
        }else
        if((position == 0 && !headerShown ||
            position == 1 && headerShown ) && bannerVisible) {
            return -999;
        }else{
            return delegate.getItemViewType(position - getHeaderCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header and banner rows get all their content when created, so only delegate rows are
        // bound.
        if(type != -1000 && type != -999){
            delegate.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType == -1000) {
            // The holder wraps the single shared header instance, so it is marked non-recyclable
            // to keep that view from being rebound as another row.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(header) {
            };
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    headerHeight));
            header.setHeaderHeight(headerHeight);
            holder.setIsRecyclable(false);
            return holder;
        }else if(viewType == -999){

            ImageView adView = new ImageView(parent.getContext());
            adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without ad data the row is an empty ImageView with no layout params.
            if(ads != null && ads.getBanner() != null) {
                Glide
                        .with(parent.getContext())
                        .load(ads.getBanner().getImage())
                        .into(adView);
                adView.setOnClickListener(new ClickHandler(this, parent));
                // The sizer is recomputed when the device orientation differs from the one it last
                // measured, so the width matches the current screen.
                if(bannerSizer.orientation !=
                        parent.getContext().getResources().getConfiguration().orientation)
                {
                    bannerSizer.update(parent.getContext());
                }
                int bw = bannerSizer.width;
                // Example: a sizer width of 1080 and a 640 x 100 banner give a ratio of 1.6875 and
                // a height of 168.
                float wr = bw * 1.0f / (ads.getBanner().getWidth() * 1.0f);
                int bh = (int) (wr * ads.getBanner().getHeight());
                adView.setLayoutParams(new ViewGroup.LayoutParams(
                        bw, bh));
            }

            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(adView){};
            holder.setIsRecyclable(false);
            return holder;

        }else{
            return delegate.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The shifted observer is attached to the delegate only for the first observer, so each
        // delegate change is forwarded once and not once per observer.
        if (!hasObservers()) {
            delegate.registerAdapterDataObserver(shiftedObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // The delegate link is dropped only after the last observer is removed.
        if (!hasObservers()) {
            delegate.unregisterAdapterDataObserver(shiftedObserver);
        }
    }

    public final int getHeaderCount(){
        return (header != null && headerVisible ? 1 : 0) +
                (bannerVisible ? 1 : 0);
    }

    public void setHeader(HeaderView header) {
        this.header = header;
        // A header change alters the row count and every later position, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
        notifyDataSetChanged();
    }
}
