/*
 * Builds the settings-menu row that frees every monster: an image button with a black localized
 * "freeMonster" label. Tapping it wipes the stored monster data, tells the SettingsScreen to
 * release all monsters and then leaves that screen.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.SettingsScreen;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public class MenuReleaseMonsterBtn extends ImageButton {
  
  private SettingsScreen settingsScreen;
  private Text text;
  
  public MenuReleaseMonsterBtn(TextureAtlas.AtlasRegion region,
      BitmapFont bitmapFont,
      BiteBite game,
      Sound sound, SettingsScreen settingsScreen) {
    
    // The icon is centred at 22.5% of the screen width, using truncating int halving of the region
    // width, with its y at 51.5% of the screen height.
    super(BiteBite.WIDTH * 0.225f - region.getRegionWidth() / 2, BiteBite.HEIGHT * 0.515f,
        0, 0, region, sound);
    
    this.settingsScreen = settingsScreen;
    
    String str = Strings.getText("freeMonster");
    
    // The label's y is raised by half the region height, where the quit row lowers it.
    text = new Text(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.525f + region.getRegionHeight() / 2,
        BiteBite.WIDTH * 0.7f, 0,
        str, new Label.LabelStyle(bitmapFont, Color.valueOf("000000FF")),
        Align.left);
    
    // The cell uses the measured text width and 1.5 times the text height, after a left gap of 5%
    // of the screen width.
    add(text).padLeft(BiteBite.WIDTH * 0.05f)
        .width(Text.getTextWidth(str, bitmapFont)).height(Text.getTextHeight(str, bitmapFont) * 1.5f);
    
    redefineDimensions();
  }
  
  @Override
  protected void touchUp() {
    // The saved monster info is cleared to an empty string before the screen releases its
    // monsters. This way the stored data is already empty when the release and the navigation back
    // run.
    Preferences.setMonstersInfo("");

    settingsScreen.releaseAllMonsters();
    // Navigating back comes last, after the release has been done on this screen.
    settingsScreen.back();
  }
}
