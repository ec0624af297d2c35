// Stand-in for the MoPub SDK's MoPubRecyclerAdapter (com.mopub.nativeads); see ../common/MoPub.java.
// It wraps the app's adapter and places native ads among its items. No ad is ever fetched: once
// the app loads ads, a placeholder row drawn from the first renderer's layout stands before the
// third item and then before every ninth item after it, until the app clears them.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int AD_VIEW_TYPE = -0x4D50;
  private static final int FIRST_AD = 2;
  private static final int AD_INTERVAL = 9;

  private final RecyclerView.Adapter originalAdapter;
  private final List<MoPubAdRenderer> renderers = new ArrayList<>();
  private boolean adsPlaced;
  // With ads placed, a change of the wrapped items moves the ad rows, so the whole list changes.
  private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
    @Override public void onChanged() {
      notifyDataSetChanged();
    }

    @Override public void onItemRangeChanged(int start, int count) {
      if (adsPlaced) notifyDataSetChanged(); else notifyItemRangeChanged(start, count);
    }

    @Override public void onItemRangeChanged(int start, int count, Object payload) {
      if (adsPlaced) notifyDataSetChanged(); else notifyItemRangeChanged(start, count, payload);
    }

    @Override public void onItemRangeInserted(int start, int count) {
      if (adsPlaced) notifyDataSetChanged(); else notifyItemRangeInserted(start, count);
    }

    @Override public void onItemRangeRemoved(int start, int count) {
      if (adsPlaced) notifyDataSetChanged(); else notifyItemRangeRemoved(start, count);
    }

    @Override public void onItemRangeMoved(int from, int to, int count) {
      if (adsPlaced) {
        notifyDataSetChanged();
      } else {
        for (int i = 0; i < count; i++) notifyItemMoved(from + i, to + i);
      }
    }
  };

  private static final class AdViewHolder extends RecyclerView.ViewHolder {
    AdViewHolder(View view) {
      super(view);
    }
  }

  // Ignores the activity and the positioning; in the SDK the server positioning decides where ads
  // go, while here they sit at fixed rows.
  public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
      MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
    this.originalAdapter = originalAdapter;
    super.setHasStableIds(originalAdapter.hasStableIds());
    originalAdapter.registerAdapterDataObserver(observer);
  }

  public void registerAdRenderer(MoPubAdRenderer renderer) {
    renderers.add(renderer);
  }

  /** Places the placeholder ads; with no renderer there is nothing to draw them with. */
  public void loadAds(String adUnitId, RequestParameters requestParameters) {
    // The ad unit and the request parameters are ignored; the SDK requests ads for that unit from
    // the network.
    if (renderers.isEmpty()) return;
    adsPlaced = true;
    notifyDataSetChanged();
  }

  public void refreshAds(String adUnitId, RequestParameters requestParameters) {
    loadAds(adUnitId, requestParameters);
  }

  public void clearAds() {
    if (!adsPlaced) return;
    adsPlaced = false;
    notifyDataSetChanged();
  }

  /** Ads stand before original items 2, 11, 20, ... that exist. */
  private int adCount() {
    int items = originalAdapter.getItemCount();
    return !adsPlaced || items <= FIRST_AD ? 0 : (items - 1 - FIRST_AD) / AD_INTERVAL + 1;
  }

  public boolean isAd(int position) {
    int offset = position - FIRST_AD;
    return offset >= 0 && offset % (AD_INTERVAL + 1) == 0 && offset / (AD_INTERVAL + 1) < adCount();
  }

  /** The wrapped adapter's position of a row, or -1 for an ad row. */
  public int getOriginalPosition(int position) {
    if (isAd(position)) return -1;
    int adsBefore = position <= FIRST_AD ? 0 : (position - FIRST_AD - 1) / (AD_INTERVAL + 1) + 1;
    return position - Math.min(adsBefore, adCount());
  }

  public int getAdjustedPosition(int originalPosition) {
    int adsBefore = originalPosition < FIRST_AD ? 0 : (originalPosition - FIRST_AD) / AD_INTERVAL + 1;
    return originalPosition + Math.min(adsBefore, adCount());
  }

  public void destroy() {
    adsPlaced = false;
    originalAdapter.unregisterAdapterDataObserver(observer);
    renderers.clear();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every ad row is drawn by the first registered renderer; the SDK picks, for each loaded ad, a
    // renderer that supports it.
    if (viewType == AD_VIEW_TYPE) return new AdViewHolder(renderers.get(0).createAdView(parent.getContext(), parent));
    return originalAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Ad rows are left as inflated; the SDK binds the ad's title, text and images into them.
    if (!(holder instanceof AdViewHolder)) originalAdapter.onBindViewHolder(holder, getOriginalPosition(position));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    if (!(holder instanceof AdViewHolder)) originalAdapter.onBindViewHolder(holder, getOriginalPosition(position), payloads);
  }

  @Override public int getItemCount() {
    return originalAdapter.getItemCount() + adCount();
  }

  @Override public int getItemViewType(int position) {
    return isAd(position) ? AD_VIEW_TYPE : originalAdapter.getItemViewType(getOriginalPosition(position));
  }

  @Override public long getItemId(int position) {
    return isAd(position) ? Long.MIN_VALUE + position : originalAdapter.getItemId(getOriginalPosition(position));
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
    if (!(holder instanceof AdViewHolder)) originalAdapter.onViewRecycled(holder);
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    if (!(holder instanceof AdViewHolder)) originalAdapter.onViewAttachedToWindow(holder);
  }

  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (!(holder instanceof AdViewHolder)) originalAdapter.onViewDetachedFromWindow(holder);
  }
}
