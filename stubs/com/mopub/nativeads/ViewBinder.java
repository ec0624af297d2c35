// Stand-in for the MoPub SDK's ViewBinder (com.mopub.nativeads); see ../common/MoPub.java. It names
// the layout of a native ad and the views in it for each part of the ad.
package com.mopub.nativeads;

public class ViewBinder {

  public final int layoutId;
  public final int titleId;
  public final int textId;
  public final int iconImageId;
  public final int mainImageId;
  public final int callToActionId;
  public final int privacyInformationIconImageId;

  private ViewBinder(Builder b) {
    layoutId = b.layoutId;
    titleId = b.titleId;
    textId = b.textId;
    iconImageId = b.iconImageId;
    mainImageId = b.mainImageId;
    callToActionId = b.callToActionId;
    privacyInformationIconImageId = b.privacyInformationIconImageId;
  }

  /**
   * Has no addExtra or addExtras, which the SDK builder offers for further views keyed by name.
   */
  public static final class Builder {
    private final int layoutId;
    private int titleId;
    private int textId;
    private int iconImageId;
    private int mainImageId;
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

    public Builder iconImageId(int id) {
      iconImageId = id;
      return this;
    }

    public Builder mainImageId(int id) {
      mainImageId = id;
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

    public ViewBinder build() {
      return new ViewBinder(this);
    }
  }
}
