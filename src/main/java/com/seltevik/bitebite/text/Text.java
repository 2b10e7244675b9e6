/*
 * A Label that takes its position, size, text, style and alignment in one constructor, with static
 * helpers that measure a string in a given font.
 */
package com.seltevik.bitebite.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Text extends Label {

    public Text(float x, float y, float width, float height, CharSequence text, LabelStyle labelStyle, int alignment) {
        super("", labelStyle);

        setWidth(width);
        setHeight(height);
        setX(x);
        setY(y);
        setText(text);
        // A text of width 0 is a single line anchored on x: libGDX 1.11 would wrap it at every few
        // characters.
        setWrap(width > 0);
        // With width 0 the alignment is relative to x: Align.center centres the text on that point
        // and Align.right ends it there.
        setAlignment(alignment);
    }

    public static float getTextWidth(String text, BitmapFont bm) {
        // Builds a new GlyphLayout on every call; the result is the width of the widest line at
        // the font's current scale.
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(bm, text);
        return glyphLayout.width;
    }

    public static float getTextHeight(String text, BitmapFont bm) {
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(bm, text);
        return glyphLayout.height;
    }

}
