// Stand-in for the MoPub SDK's MediaViewBinder (com.mopub.nativeads); see ../common/MoPub.java. Like
// ViewBinder, with a MediaLayout for video ads.
package com.mopub.nativeads;

public class MediaViewBinder {

  public final int layoutId;
  public final int titleId;
  public final int textId;
  public final int mediaLayoutId;
  public final int callToActionId;
  public final int privacyInformationIconImageId;

  private MediaViewBinder(Builder b) {
    layoutId = b.layoutId;
    titleId = b.titleId;
    textId = b.textId;
    mediaLayoutId = b.mediaLayoutId;
    callToActionId = b.callToActionId;
    privacyInformationIconImageId = b.privacyInformationIconImageId;
  }

  public static final class Builder {
    private final int layoutId;
    private int titleId;
    private int textId;
    private int mediaLayoutId;
    private int callToActionId;
    private int privacyInformationIconImageId;

    public Builder(int layoutId) {
      this.layoutId = layoutId;
    }

    public Builder titleId(int id) {
      titleId = id;
      return this;
    }

    public Builder textId(int id) {
      textId = id;
      return this;
    }

    public Builder mediaLayoutId(int id) {
      mediaLayoutId = id;
      return this;
    }

    public Builder callToActionId(int id) {
      callToActionId = id;
      return this;
    }

    public Builder privacyInformationIconImageId(int id) {
      privacyInformationIconImageId = id;
      return this;
    }

    /**
     * The MoPub class's builder also takes icon-image and extra view ids; this stub keeps only
     * these six, and any id left unset stays 0.
     */
    public MediaViewBinder build() {
      return new MediaViewBinder(this);
    }
  }
}
