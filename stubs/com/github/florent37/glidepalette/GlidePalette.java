// Stand-in for florent37's GlidePalette (com.github.florent37.glidepalette), which no registry
// serves: a Glide 4 request listener that, once the image is ready, generates its palette with the
// served androidx palette library and hands it to the callbacks. Glide still sets the image.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.util.ArrayList;
import java.util.List;

public class GlidePalette extends BitmapPalette implements RequestListener<Drawable> {

  private final String url;
  private final List<CallBack> callBacks = new ArrayList<>();

  private GlidePalette(String url) {
    this.url = url;
  }

  public static GlidePalette with(String url) {
    return new GlidePalette(url);
  }

  public GlidePalette intoCallBack(CallBack callBack) {
    if (callBack != null) callBacks.add(callBack);
    return this;
  }

  @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
      boolean isFirstResource) {
    return false;
  }

  @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
      DataSource dataSource, boolean isFirstResource) {
    if (resource instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
      if (bitmap != null) {
        Palette.from(bitmap).generate(palette -> {
          for (CallBack callBack : callBacks) callBack.onPaletteLoaded(palette);
        });
      }
    }
    return false;
  }

  @Override public String toString() {
    return "GlidePalette(" + url + ")";
  }
}
