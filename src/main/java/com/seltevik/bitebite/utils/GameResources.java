/*
 * Holds every image, animation, nine-patch, sound, music track and bitmap font the game draws or
 * plays, and exposes them as public fields for other classes to read. Loading happens in two
 * phases on the AssetManager taken from the game object. The constructor queues the texture atlas,
 * the sounds and the music, and it generates all fonts at once. After the manager has finished its
 * queue, getGameResources and getGameSounds take the loaded assets out and fill the fields.
 * unloadGameResources releases the atlas, the audio and the fonts, and it needs both get methods
 * to have run first because it dereferences the fields they set.
 */
package com.seltevik.bitebite.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.seltevik.bitebite.BiteBite;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The region, animation, nine-patch, sound and music fields stay null from construction until
 * their get method runs, while the font fields are already set when the constructor returns.
 * Callers read these public fields directly, so reading one before its get method has run gives
 * null.
 */
public class GameResources
{
    //Imagenes pack
    public TextureAtlas.AtlasRegion
        //Imagenes de fondo
            bgCongratulations,
            bgHowtoPlay,
            bgMap,
            bgPopGameOver,
            bgPopQuit,
            bgPopToFast,
            bgWonGame,
            bgCongratulationsBack,
        //Botones + iconos
            mapBtnHowtoPlay,
            menuIcon,
            quitNoCircle,
            menuBtnGoogleIn,
            menuBtnGoogleOut,
            gameBtnPause,
            gameBtnReplay,
            menuBtnMusic,
            menuBtnMusicOn,
            menuBtnSound,
            menuBtnSoundOn,
            menuBtnVibration,
            menuBtnVibrationOn,
            iconNext,
            closeAdIcon,
            googlePlayIcon,
            googlePlayIconBig,
        //Imagenes SPLASH
            logoMixtris,
            miniLogoMixtris,
            bitebite,
        //Imagenes juego
            gameCage,
            gameFinger,
            gameHeart,
            pushCircle,
            circle1,
            circle2,
            circle3,
            blackFinger,
        //Imagenes mapa
            mapBalloonLeft,
            mapBalloonRight,
            mapBalloonTrain,
            mapCage,
        //Imagenes menu
            menuBtnPlay,
            menuClose,
            menuFooter,
            menuFooter2,
            menuIconAchievements,
            menuIconCage,
            menuIconHow,
            menuIconLeader,
            menuIconQuit,
            menuIconShare,
            menuLogo,
        //Papelitos
            papelitoAmarillo,
            papelitoAzul,
            papelitoBlanco,
            papelitoEstrellaAmarillo,
            papelitoEstrellaBlanco,
            papelitoEstrellaNaranja,
            papelitoEstrellaVerde,
            papelitoNaranja84,
            papelitoNaranja86,
            papelitoRosa,
            papelitoVerde,
            papelitoVioleta,
            popGameOverHandCut,
            popToFastImage;

    /**
     * Each array holds every atlas region stored under one name, in the order of their index in
     * the pack, as findRegions returns them, so the frames can be played in sequence; a name with
     * no regions gives an empty array.
     */
    public Array<TextureAtlas.AtlasRegion>
        //Animaciones juego
            gameEyeAlone,
            gameEyeBig,
            gameEyeSmall,
        //Imagenes How to play
            howToPlayAnimation,
        //Animaciones mapa
            mapMonster1,
            mapMonster2,
            mapMonster3,
            mapMonster4,
            mapMonster5,
            mapMonsterTrain,
            mapRiver;


    // Sonidos y música
    public Sound
            bite1Sound, //Sonido mordida
            bite2Sound, //Sonido mordida
            clickSound, //Sonido click
            fingerCutSound, //Sonido cortar dedo
            grunt1Sound, //Sonido gruñido
            grunt2Sound, //Sonido gruñido
            grunt3Sound, //Sonido gruñido
            jumpSound, //Sonido monstruos saltando
            flySound, //Sonido moscas
            killFlySound, //Sonido moscas que mató
            pointSound, //Sonido realizar un punto.
            riverSound, //Sonido del río
            toFastSound, //Sonido demasiado rápido

            win1Sound, //Sonido victoria
            win2Sound, //Sonido victoria
            win3Sound, //Sonido victoria
            winGameSound, //Sonido finalizar juego

            // MIXTRIS SOUNDS
            bombSound, //Sonido explotar bomba
            mixSound, //Sonido hacer mix
            mixtrisSound, //Sonido hacer mixtris
            popSound, //Sonido pop
            winSound, //Sonido al ganar
            textSound; //Sonido al aparecer texto

    /**
     * These are loaded with the Music class, so the manager creates streamed tracks for them; the
     * Sound fields above are short effects kept in memory. getGameSounds sets all three.
     */
    public Music
            mapMusic, //Musica del mapa
            gameMusic,//Musica del juego principal
            //MIXTRIS MUSIC
            mixtrisMusic; //Musica del mixtris

    //Objetos BitmapFonts
    public BitmapFont
            font_billy_20,
            font_billy_23,
            font_billy_27,
            font_billy_33,
            font_billy_47,
            font_billy_bold_23,
            font_billy_bold_27,
            font_billy_bold_33,
            font_billy_bold_40,
            font_billy_bold_50,
            font_billy_bold_83,
            font_oswaldRegular_10,
            font_oswaldRegular_13,
            font_oswaldRegular_50;

    //MIXTRIS VARIABLES
    public TextureAtlas.AtlasRegion
            //BG
            bgBanner,
            bgMixtris,
            boxBlue,
            boxBlueGoal,
            boxGreen,
            boxGreenGoal,
            boxOrange,
            boxPurple,
            boxPurpleGoal,
            boxRed,
            boxRedGoal,
            boxWhite,
            boxYellow,
            boxYellowGoal,
            miniboxBlue,
            miniboxGreen,
            miniboxOrange,
            miniboxPurple,
            miniboxRed,
            miniboxYellow,
            //Mixes Goal
            mixOrangeGoal,
            mixGreenGoal;

    //Monstruos juego
    public NinePatch
            gameMonster01BottomMouth,
            gameMonster01TopMouth,
            gameMonster02BottomMouth,
            gameMonster02TopMouth,
            gameMonster03BottomMouth,
            gameMonster03TopMouth,
            gameMonster04BottomMouth,
            gameMonster04TopMouth,
            gameMonster05BottomMouth,
            gameMonster05TopMouth,
            gameMonsterTrainBottomMouth,
            gameMonsterTrainTopMouth;

    /**
     * Further frame sequences filled from findRegions; the region name does not always match the
     * field name, for example mixtrisRed is read from the region named red.
     */
    public Array<TextureAtlas.AtlasRegion>
            miniMixOrangeAnimation,
            miniMixtrisOrange,
            miniMixtrisGreen,
            //MIXTRIS INSETOS
            mixtrisRed,
            mixtrisYellow,
            mixtrisOrange,
            mixtrisGreen,
            mixtrisPurple,
            mixtrisWhite,
            //Mixes animacion
            mixPurpleAnimation;

    //Insectos juego
    public TextureAtlas.AtlasRegion
            bee, fly, gameMouth,
            //Pop Terminar el juego
            gamePopWinBalloon,
            hold;

    //Atlas juego
    private TextureAtlas gameAtlas;

    //Audios
    private final String BITEBITE_PACK = "img/img/BiteBite.pack";
    /**
     * Each path constant is the AssetManager key in three places, the load, the get and the
     * unload, so all three use the same string; renaming a file means changing only its constant
     * here.
     */
    private final String BITE1_SOUND = "sound/bite1.mp3";
    private final String BITE2_SOUND = "sound/bite2.mp3";
    private final String CLICK_SOUND = "sound/click.mp3";
    private final String FINGER_CUT_SOUND = "sound/fingerCut.mp3";
    private final String GRUNT1_SOUND = "sound/grunt1.mp3";
    private final String GRUNT2_SOUND = "sound/grunt2.mp3";
    private final String GRUNT3_SOUND = "sound/grunt3.mp3";
    private final String JUMP_SOUND = "sound/jump.mp3";
    private final String FLY_SOUND = "sound/fly.mp3";
    private final String KILL_FLY_SOUND = "sound/killFly.mp3";
    private final String POINT_SOUND = "sound/point.mp3";
    private final String RIVER_SOUND = "sound/river.mp3";
    private final String TO_FAST_SOUND = "sound/toFast.mp3";
    private final String WIN1_SOUND = "sound/win1.mp3";
    private final String WIN2_SOUND = "sound/win2.mp3";
    private final String WIN3_SOUND = "sound/win3.mp3";
    private final String WIN_GAME_SOUND = "sound/winGame.mp3";
    private final String BOMB_SOUND = "sound/bomb.mp3";
    private final String MIX_SOUND = "sound/mix.mp3";
    private final String MIXTRIS_SOUND = "sound/mixtris.mp3";
    /**
     * This effect is the only WAV file among the paths; the key still has to match the file name
     * exactly, extension included.
     */
    private final String POP_SOUND = "sound/pop.wav";
    private final String WIN_SOUND = "sound/win.mp3";
    private final String TEXT_SOUND = "sound/text.mp3";

    /**
     * Music paths, passed to the manager with the Music class rather than Sound so that they come
     * back as streaming tracks.
     */
    private final String MAP_MUSIC = "sound/mapMusic.mp3";
    private final String GAME_MUSIC = "sound/gameMusic.mp3";
    private final String MIXTRIS_MUSIC = "sound/mixtrisMusic.mp3";

    //Assetmanager
    private AssetManager assetManager;

    /**
     * Only queues the atlas and the audio on the game's AssetManager and does not wait for them,
     * so the assets can be read only after the manager has finished loading (through update or
     * finishLoading) and getGameResources and getGameSounds have been called. Fonts are generated
     * synchronously here, so construction blocks until all fourteen fonts exist.
     */
    public GameResources(BiteBite game)
    {
        // The manager belongs to the game object, so the queued assets go into the same manager
        // the rest of the game uses and load whenever that manager is driven.
        assetManager = game.assetManager;

        // The order of these three calls does not affect loading, because the first two only queue
        // paths and font generation uses nothing from the manager.
        loadGameGraphics();
        loadGameSounds();
        loadGameFonts();
    }

    /**
     * Queues the single texture pack that every image, animation and nine-patch field comes from;
     * the atlas object itself is fetched later in getGameResources.
     */
    private void loadGameGraphics()
    {
        assetManager.load(BITEBITE_PACK, TextureAtlas.class);
    }

    /**
     * Fills every image, animation and nine-patch field from the loaded atlas. It must run only
     * after the manager has finished loading the pack, because get throws for an asset that is not
     * yet loaded. Calling it again looks up the same atlas and overwrites the fields.
     */
    public void getGameResources()
    {
        // The atlas is kept in a field because unloadGameResources disposes it later.
        gameAtlas = assetManager.get(BITEBITE_PACK,TextureAtlas.class);

        // Cargar imagenes de fondo
        this.bgCongratulations = gameAtlas.findRegion("bgCongratulations");
        // Regions are looked up by the exact names stored in the pack; findRegion returns null for
        // a name the pack lacks, and that null surfaces only later, when the field is used.
        this.bgCongratulationsBack = gameAtlas.findRegion("bgCongratulationsBack");
        this.bgHowtoPlay = gameAtlas.findRegion("bgHowtoPlay");
        this.bgMap = gameAtlas.findRegion("bgMap");
        this.mapBtnHowtoPlay = gameAtlas.findRegion("mapBtnHowtoPlay");
        this.menuIcon = gameAtlas.findRegion("menuIcon");
        this.bgPopGameOver = gameAtlas.findRegion("bgPopGameOver");
        this.bgPopQuit = gameAtlas.findRegion("bgPopQuit");
        this.bgPopToFast = gameAtlas.findRegion("bgPopToFast");
        this.bgWonGame = gameAtlas.findRegion("bgWonGame");
        this.bitebite = gameAtlas.findRegion("bitebite");
        this.quitNoCircle = gameAtlas.findRegion("quitNoCircle");
        // Button regions are stored under names with a btn prefix and without the menu or game
        // prefix of their fields, so a field name cannot be used to locate its region.
        this.menuBtnGoogleIn = gameAtlas.findRegion("btnGoogleIn");
        this.menuBtnGoogleOut = gameAtlas.findRegion("btnGoogleOut");
        this.gameBtnPause = gameAtlas.findRegion("btnPause");
        this.gameBtnReplay = gameAtlas.findRegion("btnReplay");
        this.menuBtnMusic = gameAtlas.findRegion("btnMusic");
        this.menuBtnMusicOn = gameAtlas.findRegion("btnMusicOn");
        this.menuBtnSound = gameAtlas.findRegion("btnSound");
        this.menuBtnSoundOn = gameAtlas.findRegion("btnSoundOn");
        this.menuBtnVibration = gameAtlas.findRegion("btnVibration");
        this.menuBtnVibrationOn = gameAtlas.findRegion("btnVibrationOn");

        this.gameCage = gameAtlas.findRegion("gameCage");
        // The eye animations use findRegions, which gathers every region sharing the name into a
        // new Array ordered by index.
        this.gameEyeAlone = gameAtlas.findRegions("gameEyeAlone");
        this.gameEyeBig = gameAtlas.findRegions("gameEyeBig");
        this.gameEyeSmall = gameAtlas.findRegions("gameEyeSmall");
        this.gameFinger = gameAtlas.findRegion("gameFinger");
        // The heart field is read from the region named heart, not gameHeart.
        this.gameHeart = gameAtlas.findRegion("heart");
        this.blackFinger = gameAtlas.findRegion("blackFinger");
        this.pushCircle = gameAtlas.findRegion("pushCircle");
        this.circle1 = gameAtlas.findRegion("circle1");
        this.circle2= gameAtlas.findRegion("circle2");
        this.circle3 = gameAtlas.findRegion("circle3");

        // The how-to-play frames are stored under the lowercase name howtoplay.
        this.howToPlayAnimation = gameAtlas.findRegions("howtoplay");

        this.mapBalloonRight = gameAtlas.findRegion("mapBalloonRight");
        this.mapBalloonLeft = gameAtlas.findRegion("mapBalloonLeft");
        this.mapBalloonTrain = gameAtlas.findRegion("mapBalloonTrain");
        this.mapCage = gameAtlas.findRegion("mapCage");
        this.mapMonster1 = gameAtlas.findRegions("mapMonster1");
        this.mapMonster2 = gameAtlas.findRegions("mapMonster2");
        this.mapMonster3 = gameAtlas.findRegions("mapMonster3");
        this.mapMonster4 = gameAtlas.findRegions("mapMonster4");
        this.mapMonster5 = gameAtlas.findRegions("mapMonster5");
        this.mapMonsterTrain = gameAtlas.findRegions("mapMonsterTrain");
        this.mapRiver = gameAtlas.findRegions("mapRiver");

        this.menuBtnPlay = gameAtlas.findRegion("menuBtnPlay");
        this.menuClose = gameAtlas.findRegion("menuClose");
        this.menuFooter =  gameAtlas.findRegion("menuFooter");
        this.menuFooter2 = gameAtlas.findRegion("menuFooter2");
        this.menuIconAchievements = gameAtlas.findRegion("menuIconAchievements");
        this.menuIconCage =  gameAtlas.findRegion("menuIconCage");
        this.menuIconHow = gameAtlas.findRegion("menuIconHow");
        this.menuIconLeader = gameAtlas.findRegion("menuIconLeader");
        this.menuIconQuit = gameAtlas.findRegion("menuIconQuit");
        this.menuIconShare = gameAtlas.findRegion("menuIconShare");
        this.menuLogo = gameAtlas.findRegion("menuLogo");

        this.papelitoAmarillo = gameAtlas.findRegion("papelitoAmarillo");
        this.papelitoAzul = gameAtlas.findRegion("papelitoAzul");
        this.papelitoBlanco =  gameAtlas.findRegion("papelitoBlanco");
        this.papelitoEstrellaAmarillo = gameAtlas.findRegion("papelitoEstrellaAmarillo");
        this.papelitoEstrellaBlanco = gameAtlas.findRegion("papelitoEstrellaBlanco");
        this.papelitoEstrellaNaranja =  gameAtlas.findRegion("papelitoEstrellaNaranja");
        this.papelitoEstrellaVerde = gameAtlas.findRegion("papelitoEstrellaVerde");
        // The two orange confetti pieces are separate single regions, looked up by their full
        // names including the hyphen and number.
        this.papelitoNaranja84 = gameAtlas.findRegion("papelitoNaranja-84");
        this.papelitoNaranja86 =  gameAtlas.findRegion("papelitoNaranja-86");
        this.papelitoRosa = gameAtlas.findRegion("papelitoRosa");
        this.papelitoVerde = gameAtlas.findRegion("papelitoVerde");
        this.papelitoVioleta = gameAtlas.findRegion("papelitoVioleta");

        this.bee = gameAtlas.findRegion("bee");
        this.fly = gameAtlas.findRegion("fly");
        this.gameMouth = gameAtlas.findRegion("gameMouth");

        this.gamePopWinBalloon = gameAtlas.findRegion("gamePopWinBalloon");
        this.popGameOverHandCut = gameAtlas.findRegion("popGameOverHandCut");
        this.popToFastImage = gameAtlas.findRegion("popToFastImage");

        // The monster mouths are built with createPatch, which throws if the region is missing or
        // has no split data in the pack, unlike findRegion, which returns null. A renamed mouth
        // region therefore fails here and not when it is drawn. Each call builds a new NinePatch
        // object.
        this.gameMonster01BottomMouth = gameAtlas.createPatch("gameMonster01BottomMouth");
        this.gameMonster01TopMouth = gameAtlas.createPatch("gameMonster01TopMouth");
        this.gameMonster02BottomMouth =gameAtlas.createPatch("gameMonster02BottomMouth");
        this.gameMonster02TopMouth = gameAtlas.createPatch("gameMonster02TopMouth");
        this.gameMonster03BottomMouth =gameAtlas.createPatch("gameMonster03BottomMouth");
        this.gameMonster03TopMouth =gameAtlas.createPatch("gameMonster03TopMouth");
        this.gameMonster04BottomMouth =gameAtlas.createPatch("gameMonster04BottomMouth");
        this.gameMonster04TopMouth =gameAtlas.createPatch("gameMonster04TopMouth");
        this.gameMonster05BottomMouth =gameAtlas.createPatch("gameMonster05BottomMouth");
        this.gameMonster05TopMouth = gameAtlas.createPatch("gameMonster05TopMouth");
        this.gameMonsterTrainBottomMouth = gameAtlas.createPatch("gameMonsterTrainBottomMouth");
        this.gameMonsterTrainTopMouth =gameAtlas.createPatch("gameMonsterTrainTopMouth");

        // The Mixtris images come from the same BiteBite pack as the rest, so disposing the single
        // atlas in unloadGameResources covers them too.
        this.bgBanner = gameAtlas.findRegion("bgBanner");
        this.miniboxBlue = gameAtlas.findRegion("miniboxBlue");
        this.miniboxGreen = gameAtlas.findRegion("miniboxGreen");
        this.miniboxOrange = gameAtlas.findRegion("miniboxOrange");
        this.miniboxPurple = gameAtlas.findRegion("miniboxPurple");
        this.miniboxRed = gameAtlas.findRegion("miniboxRed");
        this.miniboxYellow = gameAtlas.findRegion("miniboxYellow");
        this.logoMixtris = gameAtlas.findRegion("logoMixtris");
        this.miniLogoMixtris = gameAtlas.findRegion("miniLogoMixtris");
        this.googlePlayIcon = gameAtlas.findRegion("googlePlayIcon");
        this.googlePlayIconBig = gameAtlas.findRegion("googlePlayIconBig");
        // The mini animations come from regions named mixOrangeMini, miniOrange and miniGreen,
        // which differ from their field names.
        this.miniMixOrangeAnimation = gameAtlas.findRegions("mixOrangeMini");
        this.miniMixtrisOrange = gameAtlas.findRegions("miniOrange");
        this.miniMixtrisGreen =  gameAtlas.findRegions("miniGreen");
        this.bgMixtris = gameAtlas.findRegion("bgMixtris");
        this.closeAdIcon = gameAtlas.findRegion("closeAdIcon");
        this.iconNext = gameAtlas.findRegion("iconNext");
        this.boxBlue = gameAtlas.findRegion("boxBlue");
        this.boxGreen = gameAtlas.findRegion("boxGreen");
        this.boxOrange = gameAtlas.findRegion("boxOrange");
        this.boxPurple = gameAtlas.findRegion("boxPurple");
        this.boxRed = gameAtlas.findRegion("boxRed");
        this.boxWhite = gameAtlas.findRegion("boxWhite");
        this.boxYellow = gameAtlas.findRegion("boxYellow");
        this.boxRedGoal = gameAtlas.findRegion("boxRedGoal");
        this.boxBlueGoal = gameAtlas.findRegion("boxBlueGoal");
        this.boxYellowGoal = gameAtlas.findRegion("boxYellowGoal");
        this.boxGreenGoal = gameAtlas.findRegion("boxGreenGoal");
        this.boxPurpleGoal = gameAtlas.findRegion("boxPurpleGoal");
        // Both mix goal fields are read from the microbox regions, not from regions named after
        // the fields.
        this.mixOrangeGoal = gameAtlas.findRegion("microboxOrange");
        this.mixGreenGoal = gameAtlas.findRegion("microboxGreen");
        this.hold = gameAtlas.findRegion("hold");
        // The colour sequences are stored under bare colour names, so each field receives every
        // frame named red, yellow and so on.
        this.mixtrisRed = gameAtlas.findRegions("red");
        this.mixtrisYellow = gameAtlas.findRegions("yellow");
        this.mixtrisOrange = gameAtlas.findRegions("orange");
        this.mixtrisGreen = gameAtlas.findRegions("green");
        this.mixtrisPurple = gameAtlas.findRegions("purple");
        this.mixtrisWhite = gameAtlas.findRegions("white");
        this.mixPurpleAnimation = gameAtlas.findRegions("mixPurple");
    }

    /**
     * Metodo para generar todas las fuentes que se utilizaran en el juego a partir de los archivos de fuentes
     */
    private void loadGameFonts()
    {
        //Inicializacion de variables utilizadas para crear cada fuente
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        //Generadores de cada archivo de fuente
        FreeTypeFontGenerator generator;
        // Each generator opens one font file and is disposed right after the last font of its face
        // is produced, so a new size for a face has to be generated between that generator's
        // creation and its dispose call.
        FreeTypeFontGenerator generatorBold;
        FreeTypeFontGenerator generatorOswald;

        // One parameter object serves every font, and each block sets only size and characters, so
        // any other setting assigned to it would carry into every font generated after that point.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/billy.otf"));

        //Fuente billy.otf tamaño 20px
        parameter.size = (int)(20 * BiteBite.FACTOR);
        // Pixel sizes are scaled by BiteBite.FACTOR and truncated by the int cast, so with a
        // factor of 1.5, 20 becomes 30 and 23 becomes 34 rather than 34.5. The character set here
        // is only the deduplicated letters of the train text, so this font has glyphs for those
        // letters alone.
        parameter.characters= deleteDuplicateLetters(Strings.getText("train"));
        font_billy_20 = generator.generateFont(parameter);

        //Fuente billy.otf tamaño 23px
        parameter.size = (int)(23 * BiteBite.FACTOR);
        //Palabras para fuente 23
        parameter.characters=deleteDuplicateLetters(
                //Lista de palabras para font 23
                Strings.getText("achievements")+
                Strings.getText("best")+
                Strings.getText("freeMonster")+
                Strings.getText("get2xMultiplier")+
                Strings.getText("howToSubTitle")+
                Strings.getText("howToPlay")+
                Strings.getText("keepTraining")+
                Strings.getText("keepPlaying")+
                Strings.getText("leaderboard")+
                Strings.getText("quit")+
                Strings.getText("score")+
                Strings.getText("share")+
                Strings.getText("tooFastLower")+
                Strings.getText("train") +
                Strings.getText("tryAgainToCageHim"));
        // The 23 px set merges the letters of every text drawn at this size. A text added at this
        // size containing a letter that is in none of these fifteen texts would have no glyph for
        // it, so that text's key has to be appended to the concatenation above.
        font_billy_23 = generator.generateFont(parameter);

        //Fuente billy.otf tamaño 27px
        parameter.size = (int)(27 * BiteBite.FACTOR);
        //Palabras para fuente 27
        parameter.characters = deleteDuplicateLetters(
                //Lista de palabras para font 27
                Strings.getText("best") +
                Strings.getText("holdYourFinger") +
                Strings.getText("pullOutYourFinger") +
                Strings.getText("score") +
                Strings.getText("waitUntilBite"));
        // Keys such as best and score appear in several sets because each font is generated on its
        // own and needs its own glyphs for those letters.
        font_billy_27 = generator.generateFont(parameter);

        //Fuente billy.otf tamaño 33px
        parameter.size = (int)(33* BiteBite.FACTOR);
        // The longer message texts feed the 33 px set; deduplication means a long text enlarges
        // the font only by the characters it adds to the set.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a las palabras para el font 33
                Strings.getText("bitesLeft") +
                Strings.getText("facebookDoesntInstall") +
                Strings.getText("googleLoginError") +
                Strings.getText("howToBottomText") +
                Strings.getText("rateApp") +
                Strings.getText("storagePermissionTw") +
                Strings.getText("twitterDoesntInstall") +
                Strings.getText("watchVideo1") +
                Strings.getText("watchVideo2"));
        font_billy_33 = generator.generateFont(parameter);

        //Fuente billy.otf tamaño 47px
        parameter.size = (int)(47 * BiteBite.FACTOR);
        parameter.characters = deleteDuplicateLetters(
                //Llamada a las palabras para el font 47
                Strings.getText("bitesLeft"));
        // bitesLeft is drawn at both 33 and 47 px, so its letters are generated into two fonts.
        font_billy_47 = generator.generateFont(parameter);
        // All regular billy sizes are generated by this point, and no font of this face is
        // generated after this line.
        generator.dispose();

        //Fuente billy_bold.otf
        generatorBold = new FreeTypeFontGenerator(Gdx.files.internal("fonts/billy_bold.otf"));

        //Fuente billy_bold tamaño 23px
        parameter.size = (int)(23 * BiteBite.FACTOR);
        parameter.characters = deleteDuplicateLetters(
                //Llamada a las palabras para el font 23
                Strings.getText("train"));
        // The bold 23 px font overwrites the characters left from the previous font with only the
        // letters of the train text.
        font_billy_bold_23 = generatorBold.generateFont(parameter);

        //Fuente billy_bold tamaño 27px
        parameter.size = (int)(27 * BiteBite.FACTOR);
        // Digits and the colon are listed literally so that they are always in the set, whatever
        // the texts contain; deduplication drops any of them that the texts repeat.
        parameter.characters= deleteDuplicateLetters(
                //Llamada a los numeros, a los dos puntos y al signo 2x
                "0123456789:" +
                Strings.getText("2x") +
                //Llamada a palabras para el font 27
                Strings.getText("backToMap") +
                Strings.getText("howToText1") +
                Strings.getText("howToText2") +
                Strings.getText("winGameText"));
        font_billy_bold_27 = generatorBold.generateFont(parameter);

        //Fuente billy_bold tamaño 33px
        parameter.size = (int)(33 * BiteBite.FACTOR);
        // The ten digits and a question mark are added literally alongside the congratulations
        // text.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a los numeros y al signo de interrogacion
                "0123456789?" +
                //Llamada a las palabras para el font 33
                Strings.getText("congratulations"));
        font_billy_bold_33 = generatorBold.generateFont(parameter);

        //Fuente billy_bold tamaño 40px
        parameter.size = (int)(40 * BiteBite.FACTOR);
        // As with the other large bold sizes, the ten digits come first so numbers can be drawn at
        // 40 px even if no text supplies them.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a los numeros
                "0123456789" +
                //Llamada a las palabras para el font 40
                Strings.getText("backToMapQuestion") +
                Strings.getText("biteYou") +
                Strings.getText("gameOver") +
                Strings.getText("howToTitle") +
                Strings.getText("tooFast") +
                Strings.getText("youWin"));
        font_billy_bold_40 = generatorBold.generateFont(parameter);

        //Fuente billy_bold tamaño 50px
        parameter.size = (int)(50 * BiteBite.FACTOR);
        // The 50 px set adds the ten digits to short answer and prompt texts, including both the
        // lowercase and uppercase yes and no keys.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a los numeros
                "0123456789" +
                //Llamada a las palabras para el font 50
                Strings.getText("great") +
                Strings.getText("logout") +
                Strings.getText("no") +
                Strings.getText("noUpper") +
                Strings.getText("Ok") +
                Strings.getText("quitQuestion") +
                Strings.getText("yes") +
                Strings.getText("yesUpper"));
        font_billy_bold_50 = generatorBold.generateFont(parameter);

        //Fuente billy_bold tamaño 83px
        parameter.size = (int)(83 * BiteBite.FACTOR);
        // The 83 px font holds only these five characters, plus, minus, 1, 2 and 4, so it cannot
        // draw any other digit, such as 3 or 0.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a los numeros y a simbolos
                "+-124");
        font_billy_bold_83 = generatorBold.generateFont(parameter);
        // The bold generator is released once its sixth and largest font is generated.
        generatorBold.dispose();

        //Fuentes Oswald Regular
        generatorOswald = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oswaldRegular.ttf"));
        //Fuente OswaldRegular.tff tamaño 10px
        parameter.size = (int)(10* BiteBite.FACTOR);
        // The smallest Oswald font is limited to the letters of the hold text.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a la palabra para el font 10
                Strings.getText("hold"));
        font_oswaldRegular_10 = generatorOswald.generateFont(parameter);

        //Fuente OswaldRegular.tff tamaño 13px
        parameter.size = (int)(13 * BiteBite.FACTOR);
        // The digits are appended after the texts here; their position in the string does not
        // matter, because the set only decides which glyphs exist.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a las palabras para el font 13
                Strings.getText("goal") +
                Strings.getText("next") +
                Strings.getText("hold") +
                //Lista de numeros
                "1234567890");
        font_oswaldRegular_13 = generatorOswald.generateFont(parameter);

        //Fuente OswaldRegular.tff tamaño 50px
        parameter.size = (int)(50 * BiteBite.FACTOR);
        // The large Oswald set gathers seven promotional texts into one character set.
        parameter.characters = deleteDuplicateLetters(
                //Llamada a las palabras para el font 50
                Strings.getText("newAndroidGame") +
                Strings.getText("makeMixtris") +
                Strings.getText("mixColors") +
                Strings.getText("mixMixtris") +
                Strings.getText("explodeBombs") +
                Strings.getText("greatCombos") +
                Strings.getText("downloadNow"));
        font_oswaldRegular_50 = generatorOswald.generateFont(parameter);

        // Releases the last generator; the generated fonts stay in their fields until
        // unloadGameResources disposes them.
        generatorOswald.dispose();
    }

    /**
     * Metodo para eliminar los caracteres repetidos y los espacios en una cadena
     *
     * @param string Cadena a validar
     * @return returna el string sin caracteres repetidos
     */
    private String deleteDuplicateLetters(String string)
    {
        // The string is processed as UTF-16 chars; an empty input yields an empty result, and a
        // null argument throws here.
        char[] chars = string.toCharArray();
        // LinkedHashSet keeps the first occurrence of each character in input order and ignores
        // later repeats, so "best score" becomes "bestcor".
        Set<Character> charSet = new LinkedHashSet<Character>();
        for (char c : chars)
        {
            // isSpaceChar drops Unicode space, line and paragraph separators, such as the ordinary
            // and the no-break space, but keeps tabs and newlines, which are control characters
            // and not separators.
            if (!Character.isSpaceChar(c))
            {
                charSet.add(c);
            }
        }

        // The result is rebuilt from the set in insertion order, so an input made only of spaces
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (Character character : charSet)
        {
            sb.append(character);
        }

        return sb.toString();
    }

    /**
     * Queues three music tracks and twenty-three sound effects; like the atlas, they become usable
     * only after the manager finishes and getGameSounds copies them into the fields.
     */
    private void loadGameSounds()
    {
        //Cargar musica
        assetManager.load(MAP_MUSIC, Music.class);
        assetManager.load(GAME_MUSIC, Music.class);
        assetManager.load(MIXTRIS_MUSIC, Music.class);
        //Cargar sonido
        assetManager.load(RIVER_SOUND,Sound.class);
        // Effects are queued in a different order from the field declarations, which does not
        // matter, because get later looks each asset up by its path.
        assetManager.load(JUMP_SOUND,Sound.class);
        assetManager.load(CLICK_SOUND,Sound.class);
        assetManager.load(GRUNT1_SOUND,Sound.class);
        assetManager.load(GRUNT2_SOUND,Sound.class);
        assetManager.load(GRUNT3_SOUND,Sound.class);
        assetManager.load(BITE1_SOUND,Sound.class);
        assetManager.load(BITE2_SOUND,Sound.class);
        assetManager.load(FINGER_CUT_SOUND,Sound.class);
        assetManager.load(FLY_SOUND,Sound.class);
        assetManager.load(KILL_FLY_SOUND,Sound.class);
        assetManager.load(POINT_SOUND,Sound.class);
        assetManager.load(TO_FAST_SOUND,Sound.class);
        assetManager.load(WIN1_SOUND,Sound.class);
        assetManager.load(WIN2_SOUND,Sound.class);
        assetManager.load(WIN3_SOUND,Sound.class);
        assetManager.load(WIN_GAME_SOUND,Sound.class);
        assetManager.load(BOMB_SOUND,Sound.class);
        assetManager.load(MIX_SOUND,Sound.class);
        assetManager.load(MIXTRIS_SOUND,Sound.class);
        assetManager.load(POP_SOUND,Sound.class);
        assetManager.load(WIN_SOUND,Sound.class);
        assetManager.load(TEXT_SOUND,Sound.class);
    }

    /**
     * Copies each loaded track and effect out of the manager using the same path and class that
     * queued it; calling this before loading completes makes get throw. The objects stored here
     * are the manager's own instances, the same ones later passed to dispose in
     * unloadGameResources.
     */
    public void getGameSounds()
    {
        //Asignar musica
        this.mapMusic = assetManager.get(MAP_MUSIC,Music.class);
        this.gameMusic = assetManager.get(GAME_MUSIC,Music.class);
        this.mixtrisMusic = assetManager.get(MIXTRIS_MUSIC,Music.class);
        //Asignar sonido
        this.riverSound = assetManager.get (RIVER_SOUND,Sound.class);
        // The sounds are fetched in the same order they were queued, one field per path constant.
        this.jumpSound = assetManager.get (JUMP_SOUND,Sound.class);
        this.clickSound = assetManager.get(CLICK_SOUND,Sound.class);
        this.grunt1Sound = assetManager.get(GRUNT1_SOUND,Sound.class);
        this.grunt2Sound = assetManager.get(GRUNT2_SOUND,Sound.class);
        this.grunt3Sound = assetManager.get(GRUNT3_SOUND,Sound.class);
        this.bite1Sound = assetManager.get(BITE1_SOUND,Sound.class);
        this.bite2Sound = assetManager.get(BITE2_SOUND,Sound.class);
        this.fingerCutSound = assetManager.get(FINGER_CUT_SOUND,Sound.class);
        this.flySound = assetManager.get(FLY_SOUND,Sound.class);
        this.killFlySound = assetManager.get(KILL_FLY_SOUND,Sound.class);
        this.pointSound = assetManager.get(POINT_SOUND,Sound.class);
        this.toFastSound = assetManager.get(TO_FAST_SOUND,Sound.class);
        this.win1Sound = assetManager.get(WIN1_SOUND,Sound.class);
        this.win2Sound = assetManager.get(WIN2_SOUND,Sound.class);
        this.win3Sound = assetManager.get(WIN3_SOUND,Sound.class);
        this.winGameSound = assetManager.get(WIN_GAME_SOUND,Sound.class);
        this.bombSound = assetManager.get(BOMB_SOUND,Sound.class);
        this.mixSound = assetManager.get(MIX_SOUND,Sound.class);
        this.mixtrisSound = assetManager.get(MIXTRIS_SOUND,Sound.class);
        this.popSound = assetManager.get(POP_SOUND,Sound.class);
        this.winSound = assetManager.get(WIN_SOUND,Sound.class);
        this.textSound = assetManager.get(TEXT_SOUND,Sound.class);
    }

    /**
     * Releases everything this class holds. The atlas and each audio asset get dispose on the
     * object and then unload on its path, and after that all fourteen fonts are disposed. Every
     * field it touches must be set, so it may run only after getGameResources and getGameSounds;
     * otherwise the first null field throws a NullPointerException. After it returns, the fields
     * still refer to the released objects.
     */
    public void unloadGameResources()
    {
        //Desechar imagenes y hacer unload del assetManager
        gameAtlas.dispose();
        // Unloading removes this class's entry for the pack from the manager, so using the atlas
        // again requires queuing the path and fetching it anew.
        assetManager.unload(BITEBITE_PACK);
        //Desechar y hacer unload sonidos y musica
        mapMusic.dispose();
        // Every track and effect follows the same dispose-then-unload pair, so a new audio asset
        // needs a path constant, a load call, a get call and a pair here.
        assetManager.unload(MAP_MUSIC);
        gameMusic.dispose();
        assetManager.unload(GAME_MUSIC);
        mixtrisMusic.dispose();
        assetManager.unload(MIXTRIS_MUSIC);
        bite1Sound.dispose();
        assetManager.unload(BITE1_SOUND);
        bite2Sound.dispose();
        assetManager.unload(BITE2_SOUND);
        clickSound.dispose();
        assetManager.unload(CLICK_SOUND);
        fingerCutSound.dispose();
        assetManager.unload(FINGER_CUT_SOUND);
        grunt1Sound.dispose();
        assetManager.unload(GRUNT1_SOUND);
        grunt2Sound.dispose();
        assetManager.unload(GRUNT2_SOUND);
        grunt3Sound.dispose();
        assetManager.unload(GRUNT3_SOUND);
        jumpSound.dispose();
        assetManager.unload(JUMP_SOUND);
        flySound.dispose();
        assetManager.unload(FLY_SOUND);
        killFlySound.dispose();
        assetManager.unload(KILL_FLY_SOUND);
        pointSound.dispose();
        assetManager.unload(POINT_SOUND);
        riverSound.dispose();
        assetManager.unload(RIVER_SOUND);
        toFastSound.dispose();
        assetManager.unload(TO_FAST_SOUND);
        win1Sound.dispose();
        assetManager.unload(WIN1_SOUND);
        win2Sound.dispose();
        assetManager.unload(WIN2_SOUND);
        win3Sound.dispose();
        assetManager.unload(WIN3_SOUND);
        winGameSound.dispose();
        assetManager.unload(WIN_GAME_SOUND);
        bombSound.dispose();
        assetManager.unload(BOMB_SOUND);
        mixSound.dispose();
        assetManager.unload(MIX_SOUND);
        mixtrisSound.dispose();
        assetManager.unload(MIXTRIS_SOUND);
        popSound.dispose();
        assetManager.unload(POP_SOUND);
        winSound.dispose();
        assetManager.unload(WIN_SOUND);
        textSound.dispose();
        assetManager.unload(TEXT_SOUND);
        //Desechar fuentes
        font_billy_20.dispose();
        // Fonts get only dispose because they were generated directly and never went through the
        // manager.
        font_billy_23.dispose();
        font_billy_27.dispose();
        font_billy_33.dispose();
        font_billy_47.dispose();
        font_billy_bold_23.dispose();
        font_billy_bold_27.dispose();
        font_billy_bold_33.dispose();
        font_billy_bold_40.dispose();
        font_billy_bold_50.dispose();
        font_billy_bold_83.dispose();
        font_oswaldRegular_10.dispose();
        font_oswaldRegular_13.dispose();
        font_oswaldRegular_50.dispose();
    }
}
