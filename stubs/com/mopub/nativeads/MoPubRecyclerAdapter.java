// Stand-in for the MoPub SDK's MoPubRecyclerAdapter (com.mopub.nativeads); see ../common/MoPub.java.
// It wraps the app's adapter and would place native ads among its items. No ad is ever fetched,
// so every position is the wrapped adapter's own, and its changes are passed straight on.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final RecyclerView.Adapter originalAdapter;
  private final List<MoPubAdRenderer> renderers = new ArrayList<>();
  private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
    @Override public void onChanged() {
      notifyDataSetChanged();
    }

    @Override public void onItemRangeChanged(int start, int count) {
      notifyItemRangeChanged(start, count);
    }

    @Override public void onItemRangeChanged(int start, int count, Object payload) {
      notifyItemRangeChanged(start, count, payload);
    }

    @Override public void onItemRangeInserted(int start, int count) {
      notifyItemRangeInserted(start, count);
    }

    @Override public void onItemRangeRemoved(int start, int count) {
      notifyItemRangeRemoved(start, count);
    }

    @Override public void onItemRangeMoved(int from, int to, int count) {
      for (int i = 0; i < count; i++) notifyItemMoved(from + i, to + i);
    }
  };

  public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
      MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
    this.originalAdapter = originalAdapter;
    super.setHasStableIds(originalAdapter.hasStableIds());
    originalAdapter.registerAdapterDataObserver(observer);
  }

  public void registerAdRenderer(MoPubAdRenderer renderer) {
    renderers.add(renderer);
  }

  /** Would fetch ads for the unit; none are fetched. */
  public void loadAds(String adUnitId, RequestParameters requestParameters) {
  }

  public void refreshAds(String adUnitId, RequestParameters requestParameters) {
  }

  public void clearAds() {
  }

  public boolean isAd(int position) {
    return false;
  }

  public int getOriginalPosition(int position) {
    return position;
  }

  public int getAdjustedPosition(int originalPosition) {
    return originalPosition;
  }

  public void destroy() {
    originalAdapter.unregisterAdapterDataObserver(observer);
    renderers.clear();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return originalAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    originalAdapter.onBindViewHolder(holder, getOriginalPosition(position));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    originalAdapter.onBindViewHolder(holder, getOriginalPosition(position), payloads);
  }

  @Override public int getItemCount() {
    return originalAdapter.getItemCount();
  }

  @Override public int getItemViewType(int position) {
    return originalAdapter.getItemViewType(getOriginalPosition(position));
  }

  @Override public long getItemId(int position) {
    return originalAdapter.getItemId(getOriginalPosition(position));
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
    originalAdapter.onViewRecycled(holder);
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    originalAdapter.onViewAttachedToWindow(holder);
  }

  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    originalAdapter.onViewDetachedFromWindow(holder);
  }
}
