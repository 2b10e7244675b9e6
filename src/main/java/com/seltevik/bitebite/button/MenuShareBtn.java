/*
 * Builds the menu row that opens the platform's share dialog: an image button with a black
 * localized "share" label. It is laid out like the release-monster row but placed higher, at 58%
 * of the screen height.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Strings;

public class MenuShareBtn extends ImageButton {
  
  private Text text;
  
  public MenuShareBtn(TextureAtlas.AtlasRegion region,
      BitmapFont bitmapFont,
      BiteBite game,
      Sound sound) {
    
    super(BiteBite.WIDTH * 0.225f - region.getRegionWidth() / 2, BiteBite.HEIGHT * 0.58f,
        0, 0, region, sound);
    
    String str = Strings.getText("share");
    
    // The label is placed the same way as in the release-monster row, at 40% of the width and half
    // a region height above 52.5% of the height.
    text = new Text(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.525f + region.getRegionHeight() / 2,
        BiteBite.WIDTH * 0.7f, 0,
        str, new Label.LabelStyle(bitmapFont, Color.valueOf("000000FF")),
        Align.left);
    
    add(text).padLeft(BiteBite.WIDTH * 0.05f)
        .width(Text.getTextWidth(str, bitmapFont)).height(Text.getTextHeight(str, bitmapFont) * 1.5f);
    
    redefineDimensions();
  }
  
  @Override
  protected void touchUp() {
    // The "share" string is used both for the label and as the first share argument. The title and
    // body come from the "shareTitle" and "shareText" keys.
    BiteBite.nativeApp.share(Strings.getText("share"), Strings.getText("shareTitle"), Strings.getText("shareText"));
  }
}
