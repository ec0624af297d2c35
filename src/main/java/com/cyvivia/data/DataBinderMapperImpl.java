/*
 * Data-binding mapper for the data package. It builds no bindings and knows no layout tags. It
 * only answers BR id-to-name lookups from a static table and names the base adapters mapper as its
 * one dependency.
 */
package com.cyvivia.data;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the com.cyvivia.data package. The package declares binding variables (BR) but no
 * layouts, so every layout lookup returns null or 0 and only the BR names are mapped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returning null lets the merged mapper try its other mappers, since no layout here has a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * 0 means this mapper does not know the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Looks up the table below. An id with no entry, outside 0 to 44, returns null, as
   * SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1, for the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 45 entries below, ids 0 to 44. Each name matches the constant of the same
     * value in com.cyvivia.BR, for example 22 to item.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actor");
      sKeys.put(2, "adapter");
      sKeys.put(3, "airDate");
      sKeys.put(4, "airsDescription");
      sKeys.put(5, "airsText");
      sKeys.put(6, "cardMargin");
      sKeys.put(7, "clickListener");
      sKeys.put(8, "counts");
      sKeys.put(9, "countsViewModel");
      sKeys.put(10, "day");
      sKeys.put(11, "dayIntString");
      sKeys.put(12, "episode");
      sKeys.put(13, "episodeAirDate");
      sKeys.put(14, "episodeCounts");
      sKeys.put(15, "episodeFormat");
      sKeys.put(16, "episodeId");
      sKeys.put(17, "episodeNumber");
      sKeys.put(18, "episodeTitle");
      sKeys.put(19, "favorite");
      sKeys.put(20, "format");
      sKeys.put(21, "formattedEpisodeTitle");
      sKeys.put(22, "item");
      sKeys.put(23, "logoVisible");
      sKeys.put(24, "model");
      sKeys.put(25, "month");
      sKeys.put(26, "next");
      sKeys.put(27, "now");
      sKeys.put(28, "overview");
      sKeys.put(29, "parameters");
      sKeys.put(30, "posterLoadErrorHandler");
      sKeys.put(31, "query");
      sKeys.put(32, "relativeAirDateTime");
      sKeys.put(33, "relativeDateTime");
      sKeys.put(34, "show");
      sKeys.put(35, "showCounts");
      sKeys.put(36, "showPosterUrl");
      sKeys.put(37, "showTitle");
      sKeys.put(38, "showTitleVisible");
      sKeys.put(39, "title");
      sKeys.put(40, "unwatchedColor");
      sKeys.put(41, "viewModel");
      sKeys.put(42, "watched");
      sKeys.put(43, "watchedColor");
      sKeys.put(44, "yearStatus");
    }
  }
}
