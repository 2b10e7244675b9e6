/*
 * Large button centred horizontally at 75% of the screen height that resumes play by calling
 * back() on its screen.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.Screen;

public class PausePlayBtn extends ImageButton {
  
  private Screen screen;
  
  public PausePlayBtn(TextureAtlas.AtlasRegion region,
      Screen screen, Sound sound) {
    
    // Half the region width is removed with int division, which truncates odd widths by half a
    // pixel.
    super(BiteBite.WIDTH * 0.5f - region.getRegionWidth() / 2, BiteBite.HEIGHT * 0.75f,
        0, 0, region, sound);
    
    this.screen = screen;
  }
  
  @Override
  protected void touchUp() {
    screen.back();
  }
}
