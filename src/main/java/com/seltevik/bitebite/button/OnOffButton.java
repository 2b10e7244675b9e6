/*
 * Base class for two-state image buttons whose state lives outside the button. Subclasses report
 * the current state through checkOn and change it through actionOn and actionOff. The button swaps
 * the actor in its first cell between an on image and an off image to match.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class OnOffButton extends ImageButton {
  
  private Image on;
  private Image off;
  
  public OnOffButton(float xPos, float yPos,
      float xOffset, float yOffset,
      TextureAtlas.AtlasRegion regionOn, TextureAtlas.AtlasRegion regionOff,
      Sound sound) {
    
    // The on region goes to the superclass only so that the first cell starts with an image.
    // update() replaces that image immediately afterwards.
    super(xPos, yPos,
        xOffset, yOffset,
        regionOn,
        sound);
    
    on = new Image(regionOn);
    off = new Image(regionOff);
    
    // Both images get the same offset position, so swapping them does not move the icon.
    on.setX(xOffset + xPos);
    on.setY(yOffset + yPos);
    
    off.setX(xOffset + xPos);
    off.setY(yOffset + yPos);
    
    // This runs the subclass's checkOn before the subclass constructor body, so overrides may use
    // only static or external state.
    update();
  }
  
  /**
   * Public so callers can resync the icon after the setting is changed from somewhere else. It
   * relies on cell 0 being the image cell.
   */
  public void update() {
    if(checkOn()) {
      getCells().get(0).setActor(on);
    }
    else {
      getCells().get(0).setActor(off);
    }
  }
  
  protected abstract boolean checkOn();
  protected abstract void actionOn();
  protected abstract void actionOff();
  
  @Override
  protected void touchUp() {
    // The state is read before the toggle. Whichever state it was in, the opposite action runs,
    // and the image is set directly rather than being read back through checkOn.
    if(checkOn()) {
      actionOff();
      getCells().get(0).setActor(off);
    }
    else {
      actionOn();
      getCells().get(0).setActor(on);
    }
  }
}
