/*
 * Boots the game as a MIDlet. startApp publishes itself and three full-screen screens through
 * static Frame fields, starts sound 0 and shows the main menu. destroyApp releases sound before
 * telling the platform the MIDlet is finished.
 */
package com.se.main;

import com.se.gui.GamePlay;
import com.se.gui.MainMenu;
import com.se.gui.OptionMenu;
import com.se.manager.Frame;
import com.se.util.Logger;
import com.se.util.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SEWCSoccer extends MIDlet {

    public Logger log = new Logger(SEWCSoccer.class);

    public SEWCSoccer() {
    }

    public void startApp() {
        try
        {
        	Frame.SOCCER = this;
        	Frame.MAIN_MENU = new MainMenu();
            Frame.MAIN_MENU.setFullScreenMode(true);
            Frame.OPTION_MENU = new OptionMenu();
        	Frame.OPTION_MENU.setFullScreenMode(true);
            Frame.GAME_PLAY = new GamePlay();
        	Frame.GAME_PLAY.setFullScreenMode(true);
        	Sound.play(0);
            Display.getDisplay(this).setCurrent(Frame.MAIN_MENU);
        }
        catch (IOException ex)
        {
        	// If any screen constructor fails with IOException, the error is logged and no screen
        	// is made current.
        	log.error(ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    	Sound.destroy();
    	notifyDestroyed();
    }
    
}
