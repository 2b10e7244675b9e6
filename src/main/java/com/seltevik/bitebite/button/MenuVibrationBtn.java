/*
 * Toggle that keeps the vibration setting in Preferences. OnOffButton reads the stored flag to
 * pick the on or off icon and writes the opposite value on each tap.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.seltevik.bitebite.utils.Preferences;

public class MenuVibrationBtn extends OnOffButton {
  
  public MenuVibrationBtn(float xPos, float yPos,
      float xOffset, float yOffset,
      TextureAtlas.AtlasRegion regionOn, TextureAtlas.AtlasRegion regionOff,
      Sound sound) {
    
    super(xPos, yPos,
        xOffset, yOffset,
        regionOn, regionOff,
        sound);
  }
  
  @Override
  protected boolean checkOn() {
    // This also runs during the superclass constructor through update(), so it must not depend on
    // any state of this subclass.
    return Preferences.isVibrateOn();
  }
  
  @Override
  protected void actionOn() {
    Preferences.setVibrateOn(true);
  }
  
  @Override
  protected void actionOff() {
    Preferences.setVibrateOn(false);
  }
}
