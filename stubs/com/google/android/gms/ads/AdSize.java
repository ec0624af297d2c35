// Stand-in for AdMob's AdSize (com.google.android.gms.ads); see AdView.java.
package com.google.android.gms.ads;

public final class AdSize {

  public static final AdSize LARGE_BANNER = new AdSize(320, 100);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override public String toString() {
    return width + "x" + height;
  }
}
