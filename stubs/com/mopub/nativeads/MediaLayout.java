// Stand-in for the MoPub SDK's MediaLayout (com.mopub.nativeads); see ../common/MoPub.java. The frame
// a video ad plays in; with no ads it stays empty.
package com.mopub.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaLayout extends RelativeLayout {

  public MediaLayout(Context context) {
    super(context);
  }

  public MediaLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MediaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
