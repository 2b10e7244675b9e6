/*
 * Toggle that keeps the sound setting in Preferences. OnOffButton reads the stored value to choose
 * the icon and calls the on or off action when the button is tapped.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.seltevik.bitebite.utils.Preferences;

public class MenuSoundBtn extends OnOffButton {
  
  public MenuSoundBtn(float xPos, float yPos,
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
    // OnOffButton calls this from its constructor as well as on every tap. It must therefore work
    // before this subclass has finished constructing, which holds here because it only reads
    // Preferences.
    return Preferences.isSoundOn();
  }
  
  @Override
  protected void actionOn() {
    Preferences.setSoundOn(true);
  }
  
  @Override
  protected void actionOff() {
    Preferences.setSoundOn(false);
  }
}
