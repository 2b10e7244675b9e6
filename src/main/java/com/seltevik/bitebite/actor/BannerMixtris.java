/*
 * Builds a small clickable banner: a background, a logo, a store icon and a grid of mini boxes
 * laid out like a falling-block board, plus a looping script that plays one move on that grid. The
 * constructor places every image relative to bgBanner and attaches a forever action to
 * boxYellow74. That action's run steps raise the showMix, showMixtrisOrange and showMixtrisGreen
 * flags and fade or move other boxes. draw() renders the children, then plays each flagged burst
 * animation once over the grid and clears its flag, so the action timeline and the draw loop share
 * state only through those three flags and their timers. A transparent button covering the whole
 * banner is added last.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.button.ImageButton;
import com.seltevik.bitebite.utils.GameResources;

public class BannerMixtris extends Group {
    /**
     * Clock and bottom-left draw corner of the single burst shown over boxRed72 when the falling
     * box lands; mixTime advances only while showMix is true.
     */
    private float mixTime, mixY, mixX;
    private boolean showMix;
    private Animation<TextureAtlas.AtlasRegion> mixAnimation;
    /**
     * The only box kept as a field, because it is the falling piece whose forever action drives
     * the whole looping script.
     */
    private Image boxYellow74;

    /**
     * Flag, shared clock and four draw corners for the orange burst; all four animations read the
     * same mixtrisOrangeTime, so they stay in step.
     */
    private boolean showMixtrisOrange;
    private float mixtrisOrangeTime;
    private float mixtrisOrange1x, mixtrisOrange1y;
    private float mixtrisOrange2x, mixtrisOrange2y;
    private float mixtrisOrange3x, mixtrisOrange3y;
    private float mixtrisOrange4x, mixtrisOrange4y;
    private Animation<TextureAtlas.AtlasRegion> mixtrisOrange1;
    private Animation<TextureAtlas.AtlasRegion> mixtrisOrange2;
    private Animation<TextureAtlas.AtlasRegion> mixtrisOrange3;
    private Animation<TextureAtlas.AtlasRegion> mixtrisOrange4;

    /**
     * Same arrangement as the orange burst, for the second clear that follows the gravity step.
     */
    private boolean showMixtrisGreen;
    private float mixtrisGreenTime;
    private float mixtrisGreen1x, mixtrisGreen1y;
    private float mixtrisGreen2x, mixtrisGreen2y;
    private float mixtrisGreen3x, mixtrisGreen3y;
    private float mixtrisGreen4x, mixtrisGreen4y;
    private Animation<TextureAtlas.AtlasRegion> mixtrisGreen1;
    private Animation<TextureAtlas.AtlasRegion> mixtrisGreen2;
    private Animation<TextureAtlas.AtlasRegion> mixtrisGreen3;
    private Animation<TextureAtlas.AtlasRegion> mixtrisGreen4;

    /**
     * Every position below comes from bgBanner's size, the BiteBite.WIDTH and HEIGHT constants and
     * the mini box sizes, so changing the background image shifts the whole layout.
     */
    public BannerMixtris(GameResources gr){
        Image bgBanner = new Image(gr.bgBanner);
        // Centres the banner horizontally and lifts it 2.5% of the screen height from the bottom.
        bgBanner.setX(BiteBite.WIDTH * 0.5f - bgBanner.getWidth() * 0.5f);
        bgBanner.setY(BiteBite.HEIGHT * 0.025f);
        addActor(bgBanner);
        Image logoMixtris = new Image(gr.miniLogoMixtris);
        logoMixtris.setX(bgBanner.getX() + BiteBite.WIDTH * 0.085f);
        logoMixtris.setY(bgBanner.getY() + bgBanner.getHeight() * 0.5f - logoMixtris.getHeight() * 0.5f);
        addActor(logoMixtris);
        Image googlePlayIcon = new Image(gr.googlePlayIcon);
        googlePlayIcon.setX(bgBanner.getX() + BiteBite.WIDTH * 0.555f);
        googlePlayIcon.setY(bgBanner.getY() + bgBanner.getHeight() * 0.5f - googlePlayIcon.getHeight() * 0.5f);
        addActor(googlePlayIcon);

        // Grid origin: boxGreen11 sits on the banner's bottom edge, and each later box is offset
        // by whole multiples of one box width or height from it or from a neighbour, so the boxes
        // line up as cells.
        Image boxGreen11 = new Image(gr.miniboxGreen);
        boxGreen11.setX(bgBanner.getX() + BiteBite.WIDTH * 0.015f);
        boxGreen11.setY(bgBanner.getY());
        addActor(boxGreen11);

        Image boxYellow21 = new Image(gr.miniboxYellow);
        boxYellow21.setX(boxGreen11.getX() + boxYellow21.getWidth());
        boxYellow21.setY(boxGreen11.getY());
        addActor(boxYellow21);

        Image boxBlue12 = new Image(gr.miniboxBlue);
        boxBlue12.setX(boxGreen11.getX());
        boxBlue12.setY(boxGreen11.getY() + boxBlue12.getHeight());
        addActor(boxBlue12);

        Image boxPurple13 = new Image(gr.miniboxPurple);
        boxPurple13.setX(boxGreen11.getX());
        boxPurple13.setY(boxGreen11.getY() + boxPurple13.getHeight() * 2f);
        addActor(boxPurple13);



        // A second cluster starts five box widths right of boxGreen11; the boxes from here to
        // boxPurple84 hold the cells the scripted move changes.
        Image boxYellow31 = new Image(gr.miniboxYellow);
        boxYellow31.setX(boxGreen11.getX() + boxYellow31.getWidth() * 5f);
        boxYellow31.setY(boxGreen11.getY());
        addActor(boxYellow31);

        Image boxRed41 = new Image(gr.miniboxRed);
        boxRed41.setX(boxYellow31.getX() + boxRed41.getWidth());
        boxRed41.setY(boxYellow31.getY());
        addActor(boxRed41);

        Image boxPurple42 = new Image(gr.miniboxPurple);
        boxPurple42.setX(boxRed41.getX());
        boxPurple42.setY(boxRed41.getY() + boxPurple13.getHeight());
        addActor(boxPurple42);

        // boxGreen53 starts two rows above boxRed41's row, with boxOrange52's cell between it and
        // boxGreen51, which is why the script later drops it by one row.
        Image boxGreen53 = new Image(gr.miniboxGreen);
        boxGreen53.setX(boxRed41.getX() + boxGreen53.getWidth());
        boxGreen53.setY(boxRed41.getY() + boxGreen53.getHeight() * 2f);
        addActor(boxGreen53);

        Image boxGreen51 = new Image(gr.miniboxGreen);
        boxGreen51.setX(boxRed41.getX() + boxGreen51.getWidth());
        boxGreen51.setY(boxRed41.getY());
        addActor(boxGreen51);

        Image boxGreen61 = new Image(gr.miniboxGreen);
        boxGreen61.setX(boxGreen51.getX() + boxGreen61.getWidth());
        boxGreen61.setY(boxGreen51.getY());
        addActor(boxGreen61);

        // boxGreen63 likewise hangs two rows up, above boxOrange62's cell.
        Image boxGreen63 = new Image(gr.miniboxGreen);
        boxGreen63.setX(boxGreen61.getX());
        boxGreen63.setY(boxGreen61.getY() + boxGreen63.getHeight() * 2f);
        addActor(boxGreen63);

        // boxOrange52, boxOrange62, boxOrange71 and boxRed72 are the four cells emptied together
        // in the first clear.
        Image boxOrange52 = new Image(gr.miniboxOrange);
        boxOrange52.setX(boxGreen51.getX());
        boxOrange52.setY(boxGreen51.getY() + boxOrange52.getHeight());
        addActor(boxOrange52);

        Image boxOrange62 = new Image(gr.miniboxOrange);
        boxOrange62.setX(boxOrange52.getX() + boxOrange62.getWidth());
        boxOrange62.setY(boxOrange52.getY());
        addActor(boxOrange62);

        Image boxOrange71 = new Image(gr.miniboxOrange);
        boxOrange71.setX(boxGreen61.getX() + boxOrange71.getWidth());
        boxOrange71.setY(boxGreen61.getY());
        addActor(boxOrange71);

        Image boxRed72 = new Image(gr.miniboxRed);
        boxRed72.setX(boxOrange71.getX());
        boxRed72.setY(boxOrange71.getY() + boxOrange71.getHeight());
        addActor(boxRed72);

        Image boxBlue81 = new Image(gr.miniboxBlue);
        boxBlue81.setX(boxOrange71.getX() + boxOrange71.getWidth());
        boxBlue81.setY(boxOrange71.getY());
        addActor(boxBlue81);

        Image boxPurple83 = new Image(gr.miniboxPurple);
        boxPurple83.setX(boxBlue81.getX());
        boxPurple83.setY(boxBlue81.getY() + boxBlue81.getHeight());
        addActor(boxPurple83);

        Image boxPurple84 = new Image(gr.miniboxPurple);
        boxPurple84.setX(boxBlue81.getX());
        boxPurple84.setY(boxBlue81.getY() + boxPurple84.getHeight() * 2f);
        addActor(boxPurple84);

        // Starts hidden, 2.5 box heights above boxRed72's bottom; each loop the script drops it to
        // rest directly on boxRed72 and then jumps it back here.
        boxYellow74 = new Image(gr.miniboxYellow);
        boxYellow74.setVisible(false);
        boxYellow74.setX(boxRed72.getX());
        boxYellow74.setY(boxRed72.getY() + boxRed72.getHeight() * 2.5f);
        addActor(boxYellow74);

        // mix particle
        mixAnimation = new Animation<>(1 / 16f, gr.miniMixOrangeAnimation);
        // Centres the first frame on boxRed72 (box centre minus half the frame size); later frames
        // are drawn from the same corner, so they stay centred only if they match the first
        // frame's size.
        mixX = boxRed72.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixOrangeAnimation.get(0).getRegionWidth() * 0.5f;
        mixY = boxRed72.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixOrangeAnimation.get(0).getRegionHeight() * 0.5f;

        // mixtris particle (orange animation)
        mixtrisOrange1 = new Animation<>(1 / 16f, gr.miniMixtrisOrange);
        // Each orange burst is centred on its own box but uses boxRed72's width and height as the
        // cell size. Example: a 20x20 cell at x=100 and a 40px-wide frame give 100 + 10 - 20 = 90.
        mixtrisOrange1x = boxOrange52.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionWidth() * 0.5f;
        mixtrisOrange1y = boxOrange52.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionHeight() * 0.5f;

        mixtrisOrange2 = new Animation<>(1 / 16f, gr.miniMixtrisOrange);
        mixtrisOrange2x = boxOrange62.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionWidth() * 0.5f;
        mixtrisOrange2y = boxOrange62.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionHeight() * 0.5f;

        mixtrisOrange3 = new Animation<>(1 / 16f, gr.miniMixtrisOrange);
        mixtrisOrange3x = boxRed72.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionWidth() * 0.5f;
        mixtrisOrange3y = boxRed72.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionHeight() * 0.5f;

        mixtrisOrange4 = new Animation<>(1 / 16f, gr.miniMixtrisOrange);
        mixtrisOrange4x = boxOrange71.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionWidth() * 0.5f;
        mixtrisOrange4y = boxOrange71.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisOrange.get(0).getRegionHeight() * 0.5f;

        // mixtris particle (green animation)
        mixtrisGreen1 = new Animation<>(1 / 16f, gr.miniMixtrisGreen);
        // Green bursts 3 and 4 use boxOrange52's and boxOrange62's cells because boxGreen53 and
        // boxGreen63 have fallen into those emptied cells by the time the green clear plays.
        mixtrisGreen1x = boxGreen51.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionWidth() * 0.5f;
        mixtrisGreen1y = boxGreen51.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionHeight() * 0.5f;

        mixtrisGreen2 = new Animation<>(1 / 16f, gr.miniMixtrisGreen);
        mixtrisGreen2x = boxGreen61.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionWidth() * 0.5f;
        mixtrisGreen2y = boxGreen61.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionHeight() * 0.5f;

        mixtrisGreen3 = new Animation<>(1 / 16f, gr.miniMixtrisGreen);
        mixtrisGreen3x = boxOrange52.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionWidth() * 0.5f;
        mixtrisGreen3y = boxOrange52.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionHeight() * 0.5f;

        mixtrisGreen4 = new Animation<>(1 / 16f, gr.miniMixtrisGreen);
        mixtrisGreen4x = boxOrange62.getX() + boxRed72.getWidth() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionWidth() * 0.5f;
        mixtrisGreen4y = boxOrange62.getY() + boxRed72.getHeight() * 0.5f - gr.miniMixtrisGreen.get(0).getRegionHeight() * 0.5f;

        // One loop: after 1s the hidden box appears, waits 0.2s, slides onto boxRed72 in 0.25s,
        // rests 0.25s, hides and jumps back up. The run steps then fire 0, 0.65, 1.3, 1.65 and
        // 2.65s after that jump, so a loop lasts 1.7 + 2.65 = 4.35s. The leading 1s delay also
        // gives the last step's 0.25s fade-ins time to finish before the next drop.
        boxYellow74.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.delay(1f),
                                Actions.visible(true),
                                Actions.delay(0.2f),
                                Actions.moveTo(
                                        boxRed72.getX(),
                                        boxRed72.getY() + boxRed72.getHeight(),
                                        0.25f
                                ),
                                Actions.delay(0.25f),
                                Actions.visible(false),
                                Actions.moveTo(
                                        boxRed72.getX(),
                                        boxRed72.getY() + boxRed72.getHeight() * 2.5f
                                ),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Landing: start the burst over boxRed72 and hide boxRed72
                                        // with a zero-length fade, so the burst takes its place.
                                        showMix = true;
                                        boxRed72.addAction(Actions.fadeOut(0f));
                                    }
                                }),
                                Actions.delay(0.65f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // First clear: the four orange bursts start while their
                                        // remaining three cells turn transparent (boxRed72 was
                                        // hidden in the landing step).
                                        showMixtrisOrange = true;
                                        boxOrange52.addAction(Actions.fadeOut(0f));
                                        boxOrange62.addAction(Actions.fadeOut(0f));
                                        boxOrange71.addAction(Actions.fadeOut(0f));
                                    }
                                }),
                                Actions.delay(0.65f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Gravity step: the two boxes left hanging fall one row in
                                        // 0.1s into boxOrange52's and boxOrange62's former cells.
                                        boxGreen53.addAction(Actions.moveTo(
                                                        boxGreen51.getX(),
                                                        boxGreen51.getY() + boxGreen51.getHeight(),
                                                        0.1f
                                                )
                                        );
                                        boxGreen63.addAction(Actions.moveTo(
                                                        boxGreen61.getX(),
                                                        boxGreen61.getY() + boxGreen61.getHeight(),
                                                        0.1f
                                                )
                                        );
                                    }
                                }),
                                Actions.delay(0.35f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Second clear: boxGreen51, boxGreen61 and the two fallen
                                        // boxes now fill a 2x2 block, which the green bursts cover
                                        // as all four fade out.
                                        showMixtrisGreen = true;
                                        boxGreen51.addAction(Actions.fadeOut(0f));
                                        boxGreen61.addAction(Actions.fadeOut(0f));
                                        boxGreen53.addAction(Actions.fadeOut(0f));
                                        boxGreen63.addAction(Actions.fadeOut(0f));
                                    }
                                }),

                                Actions.delay(1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reset for the next loop: instant moves put the two
                                        // fallen boxes back two rows up, then every cleared box
                                        // fades back in over 0.25s.
                                        boxGreen53.addAction(Actions.moveTo(
                                                        boxGreen51.getX(),
                                                        boxGreen51.getY() + boxGreen51.getHeight() * 2f
                                                )
                                        );
                                        boxGreen63.addAction(Actions.moveTo(
                                                        boxGreen61.getX(),
                                                        boxGreen61.getY() + boxGreen61.getHeight() * 2f
                                                )
                                        );

                                        boxRed72.addAction(Actions.fadeIn(0.25f));
                                        boxOrange52.addAction(Actions.fadeIn(0.25f));
                                        boxOrange62.addAction(Actions.fadeIn(0.25f));
                                        boxOrange71.addAction(Actions.fadeOut(0f));
                                        boxOrange71.setVisible(true);
                                        boxOrange71.addAction(Actions.fadeIn(0.25f));

                                        boxGreen51.addAction(Actions.fadeIn(0.25f));
                                        boxGreen61.addAction(Actions.fadeIn(0.25f));
                                        boxGreen53.addAction(Actions.fadeIn(0.25f));
                                        boxGreen63.addAction(Actions.fadeIn(0.25f));
                                    }
                                })
                        )
                )
        );

        // An empty Image sized to the banner gives the button a hit area without drawing anything.
        // Because it is added last and scene2d hit testing checks later children first, it
        // receives the tap before the images below it.
        Image btnImage = new Image();
        btnImage.setWidth(bgBanner.getWidth());
        btnImage.setHeight(bgBanner.getHeight());
        ImageButton btn = new ImageButton(bgBanner.getX(), bgBanner.getY(), 0f, 0f, btnImage, null) {
            @Override
            protected void touchUp() {
                // Releasing a tap anywhere on the banner hands control to BiteBite.nativeApp.
                BiteBite.nativeApp.goToMixtris();
            }
        };
        addActor(btn);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Children are drawn first, so the bursts appear on top of the boxes.
        super.draw(batch, alpha);

        if(showMix){
            // The timer advances by the graphics frame delta inside draw, so a burst progresses
            // only while the banner is being drawn, independent of act().
            mixTime += Gdx.graphics.getDeltaTime();
            // Each burst plays once: when it is finished, the timer and flag reset so the next
            // trigger starts from frame 0, and nothing is drawn on that frame.
            if(!mixAnimation.isAnimationFinished(mixTime)){
                batch.draw(
                        mixAnimation.getKeyFrame(mixTime),
                        mixX,
                        mixY
                );
            }else{
                mixTime = 0;
                showMix = false;
            }
        }
        if(showMixtrisOrange){
            mixtrisOrangeTime += Gdx.graphics.getDeltaTime();
            // Only mixtrisOrange1 is checked for the end; the other three use the same frames,
            // frame duration and clock, so they finish on the same frame.
            if(!mixtrisOrange1.isAnimationFinished(mixtrisOrangeTime)){
                batch.draw(
                        mixtrisOrange1.getKeyFrame(mixtrisOrangeTime),
                        mixtrisOrange1x,
                        mixtrisOrange1y
                );
                batch.draw(
                        mixtrisOrange2.getKeyFrame(mixtrisOrangeTime),
                        mixtrisOrange2x,
                        mixtrisOrange2y
                );
                batch.draw(
                        mixtrisOrange3.getKeyFrame(mixtrisOrangeTime),
                        mixtrisOrange3x,
                        mixtrisOrange3y
                );
                batch.draw(
                        mixtrisOrange4.getKeyFrame(mixtrisOrangeTime),
                        mixtrisOrange4x,
                        mixtrisOrange4y
                );
            }else{
                mixtrisOrangeTime = 0;
                showMixtrisOrange = false;
            }
        }
        if(showMixtrisGreen){
            mixtrisGreenTime += Gdx.graphics.getDeltaTime();
            // As with the orange bursts, the first green animation decides when all four stop.
            if(!mixtrisGreen1.isAnimationFinished(mixtrisGreenTime)){
                batch.draw(
                        mixtrisGreen1.getKeyFrame(mixtrisGreenTime),
                        mixtrisGreen1x,
                        mixtrisGreen1y
                );
                batch.draw(
                        mixtrisGreen2.getKeyFrame(mixtrisGreenTime),
                        mixtrisGreen2x,
                        mixtrisGreen2y
                );
                batch.draw(
                        mixtrisGreen3.getKeyFrame(mixtrisGreenTime),
                        mixtrisGreen3x,
                        mixtrisGreen3y
                );
                batch.draw(
                        mixtrisGreen4.getKeyFrame(mixtrisGreenTime),
                        mixtrisGreen4x,
                        mixtrisGreen4y
                );
            }else{
                mixtrisGreenTime = 0;
                showMixtrisGreen = false;
            }
        }
    }
}
