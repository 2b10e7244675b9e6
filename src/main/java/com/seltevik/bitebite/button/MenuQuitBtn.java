/*
 * Builds the pause-menu row that leads out of the current level: an image button with a black,
 * left-aligned localized "quit" label beside it. Tapping it does not quit by itself; it asks the
 * owning PauseScreen to show its back-to-map screen.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.PauseScreen;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Strings;

public class MenuQuitBtn extends ImageButton {
  
  private PauseScreen screen;
  private Text text;
  
  public MenuQuitBtn(TextureAtlas.AtlasRegion region,
      BitmapFont bitmapFont,
      PauseScreen screen,
      Sound sound) {
    
    // The icon's left edge is set so its centre sits at 32.5% of the screen width. The region
    // width is an int, so halving it truncates: a 101-pixel region gives 50.
    super(BiteBite.WIDTH * 0.325f - region.getRegionWidth() / 2, BiteBite.HEIGHT * 0.55f,
        0, 0, region, sound);
    
    this.screen = screen;
    
    String str = Strings.getText("quit");
    
    text = new Text(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.75f - region.getRegionHeight() / 2,
        800, 200,
        str, new Label.LabelStyle(bitmapFont, Color.valueOf("000000FF")),
        Align.left);
    
    // The label cell is as wide as the measured text and 1.5 times its height, with a gap of 5% of
    // the screen width before it.
    add(text).padLeft(BiteBite.WIDTH * 0.05f)
        .width(Text.getTextWidth(str, bitmapFont)).height(Text.getTextHeight(str, bitmapFont) * 1.5f);
    
    // Called only after the label cell has been added and sized.
    redefineDimensions();
  }
  
  @Override
  protected void touchUp() {
    screen.showBackToMapScreen();
  }
}
