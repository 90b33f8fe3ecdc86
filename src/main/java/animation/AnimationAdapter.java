package animation;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps another adapter and fades each row in the first time it is shown. Everything else is left
 * to the wrapped adapter, which also receives the list's data observers.
 */
public class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DURATION = 300;

    public final RecyclerView.Adapter adapter;
    /**
     * The highest position animated so far; rows at or above it appear without a fade.
     */
    public int lastPosition = -1;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition > lastPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            lastPosition = adapterPosition;
        } else {
            holder.itemView.setAlpha(1f);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
