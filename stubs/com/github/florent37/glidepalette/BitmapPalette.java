// Stand-in for florent37's GlidePalette library (com.github.florent37.glidepalette), which no
// registry serves: the callback that receives the palette of a loaded image.
package com.github.florent37.glidepalette;

import androidx.palette.graphics.Palette;

public abstract class BitmapPalette {

  public interface CallBack {
    void onPaletteLoaded(Palette palette);
  }
}
