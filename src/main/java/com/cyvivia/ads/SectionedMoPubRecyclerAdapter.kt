package com.cyvivia.ads

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

/**
 * The ad-placing adapter for the fast-scrolling lists: the fast-scroll bubble of a row shows the
 * wrapped adapter's section name for that row, and an ad row has none.
 */
class SectionedMoPubRecyclerAdapter(
    activity: Activity?,
    private val originalAdapter: RecyclerView.Adapter<*>,
    positioning: MoPubNativeAdPositioning.MoPubServerPositioning
) : MoPubRecyclerAdapter(activity, originalAdapter, positioning), FastScrollRecyclerView.SectionedAdapter {

    override fun getSectionName(position: Int): String {
        if (isAd(position)) return ""
        return (originalAdapter as? FastScrollRecyclerView.SectionedAdapter)
            ?.getSectionName(getOriginalPosition(position)) ?: ""
    }
}
