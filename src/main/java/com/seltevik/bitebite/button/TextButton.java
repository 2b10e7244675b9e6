package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.text.Text;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * Text-only button whose single cell is sized exactly to its string's measured width and height,
 * with the text centred and drawn in the given colour.
 */
public class TextButton extends Button {
  
  private Text text;
  
  public TextButton(float xPos, float yPos,
      float xOffset, float yOffset,
      String string, BitmapFont bm, Color color,
      Sound sound) {
    
    super(xPos, yPos, xOffset, yOffset, sound);
    
    // centre the button horizontally on the given position
    setX(xOffset + xPos - Text.getTextWidth(string, bm) / 2);
    
    // The label itself is created at the origin with zero size, because its cell sets its width
    // and height.
    text = new Text(0, 0, 0, 0, string, new Label.LabelStyle(bm, color), Align.center);
    
    add(text).width(Text.getTextWidth(string, bm)).height(Text.getTextHeight(string, bm));
    
    redefineDimensions();
  }
  
  @Override
  protected void touchUp() {
    throw new NotImplementedException();
  }
  
  /**
   * Only the label's text changes here; the cell size and centred x stay as measured from the
   * string given to the constructor.
   */
  public void setText(String string) {
    text.setText(string);
  }
}
