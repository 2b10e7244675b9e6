/*
 * Image button centred on the given point that, when tapped, simply calls back() on its screen,
 * the same call the back-to-map button makes.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.seltevik.bitebite.screen.Screen;

public class MouthRetryBtn extends ImageButton {
  
  private Screen screen;
  
  public MouthRetryBtn(float xPos, float yPos,
      float xOffset, float yOffset,
      TextureAtlas.AtlasRegion region,
      Screen screen, Sound sound) {
    
    // The region size is an int, so halving it truncates: an 81 by 81 region at (100, 100) starts
    // at (60, 60).
    super(xPos - region.getRegionWidth() / 2, yPos - region.getRegionHeight() / 2,
        xOffset, yOffset,
        region, sound);
    
    this.screen = screen;
  }
  
  @Override
  protected void touchUp() {
    screen.back();
  }
}
