/*
 * Pause icon pinned near the top-right of the mouth screen, at 91.5% of the width and 95% of the
 * height. Tapping it opens that screen's pause screen.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.MouthScreen;

public class MouthPauseBtn extends ImageButton {
  
  private MouthScreen screen;
  
  public MouthPauseBtn(float xOffset, float yOffset,
      TextureAtlas.AtlasRegion region,
      MouthScreen screen, Sound sound) {
    
    super(BiteBite.WIDTH * 0.915f, BiteBite.HEIGHT * 0.950f,
        xOffset, yOffset,
        region, sound);
    
    this.screen = screen;
  }
  
  @Override
  protected void touchUp() {
    // Typed as MouthScreen, not the general Screen, because only that class offers
    // showPauseScreen.
    screen.showPauseScreen();
  }
}
