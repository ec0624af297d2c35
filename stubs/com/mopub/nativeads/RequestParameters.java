// Stand-in for the MoPub SDK's RequestParameters (com.mopub.nativeads); see ../common/MoPub.java.
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {

  public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING }

  private final EnumSet<NativeAdAsset> desiredAssets;

  private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
    this.desiredAssets = desiredAssets;
  }

  public EnumSet<NativeAdAsset> getDesiredAssets() {
    return desiredAssets;
  }

  /**
   * Takes only desired assets; the SDK builder also takes keywords and a location.
   */
  public static final class Builder {
    private EnumSet<NativeAdAsset> desiredAssets = EnumSet.noneOf(NativeAdAsset.class);

    public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
      this.desiredAssets = EnumSet.copyOf(desiredAssets);
      return this;
    }

    public RequestParameters build() {
      return new RequestParameters(desiredAssets);
    }
  }
}
