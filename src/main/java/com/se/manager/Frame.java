package com.se.manager;

import com.se.gui.GamePlay;
import com.se.gui.MainMenu;
import com.se.gui.OptionMenu;
import com.se.main.SEWCSoccer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds the MIDlet and its three screens, set by startApp, so every class can switch screens.
 */
public class Frame
{
    public static SEWCSoccer SOCCER;
    public static MainMenu MAIN_MENU;
    public static OptionMenu OPTION_MENU;
    public static GamePlay GAME_PLAY;

    /**
     * Returns a copy of the image turned clockwise by 90, 180 or 270 degrees; any other value
     * gives an unturned copy.
     */
    public static Image rotateImage(Image pImage, int pDegrees)
    {
        int iTransform = Sprite.TRANS_NONE;
        if (pDegrees == 90)  iTransform = Sprite.TRANS_ROT90;
        if (pDegrees == 180) iTransform = Sprite.TRANS_ROT180;
        if (pDegrees == 270) iTransform = Sprite.TRANS_ROT270;
        return Image.createImage(pImage, 0, 0, pImage.getWidth(), pImage.getHeight(), iTransform);
    }
}
