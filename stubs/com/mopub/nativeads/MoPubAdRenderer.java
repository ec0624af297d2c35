// Stand-in for the MoPub SDK's MoPubAdRenderer (com.mopub.nativeads); see ../common/MoPub.java. A
// renderer draws one kind of native ad from its binder's layout; with no ad fetched, the layout
// shows as it is written, as a placeholder.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
  View createAdView(Context context, ViewGroup parent);
}
