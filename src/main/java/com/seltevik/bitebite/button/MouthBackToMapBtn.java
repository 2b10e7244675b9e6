/*
 * Labelled button with white localized "backToMap" text that returns from its screen by calling
 * back(). The given position is treated as the button's centre.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.seltevik.bitebite.screen.Screen;
import com.seltevik.bitebite.utils.Strings;

public class MouthBackToMapBtn extends ImageTextButton {
  
  private Screen screen;
  
  public MouthBackToMapBtn(final float xPos, final float yPos,
      final float xOffset, final float yOffset,
      TextureAtlas.AtlasRegion region,
      BitmapFont bm, Screen screen, Sound sound) {
    
    // Subtracting half the region size in float turns the centre point into the bottom-left
    // corner. For example, a 64 by 32 region at (200, 100) starts at (168, 84).
    super(xPos  - region.getRegionWidth() * 0.5f, yPos  - region.getRegionHeight() * 0.5f,
        xOffset, yOffset,
        region,
        Strings.getText("backToMap"), bm,
        Color.valueOf("FFFFFFFF"), sound);
    
    this.screen = screen;
  }
  
  @Override
  protected void touchUp() {
    screen.back();
  }
}
