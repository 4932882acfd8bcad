/*
 * Holds one collectible modifier: a square sprite, its type code and a counter of visible time
 * left. Each Item is its own TimerTask, scheduled in the constructor. run counts down only while
 * the sprite is visible, and when the counter drops below 1 the item hides itself. Hiding refills
 * the counter from Config, so the next show() starts a full period. Collision with another sprite
 * is reported as 1 or 0.
 */
package com.se.bean;

import com.se.util.Config;
import com.se.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Information ueber die Items die platziert werden (TYPE Modifiers).
 */
public class Item extends TimerTask {
	
	private static Logger log = new Logger(Item.class);


    /**
     * These type codes run from 1 to 6; Popup's TYPE_ codes for the same effects run from 0 to 5,
     * so the two sets can't be swapped directly.
     */
    public static final int ITEM_COUNT = 6;
    public static final int EMPTY_ITEM = -1;
    public static final int GRAVITY_PLUS = 1;
    public static final int TARGET_PLUS = 2;
    public static final int TIME_PLUS = 3;
    public static final int GRAVITY_MINUS = 4;
    public static final int TARGET_MINUS = 5;
    public static final int TIME_MINUS = 6;
   
    private int m_iType ;
    private Sprite m_objSprite;
    private int m_iINTERVAL;
    private int[] m_arrFRAME_SEQ;
    
    /**
     * Konstruktor mit Info anlegen:
     *
     * @param p_strImagePath -
     *            Pfad des Bildes
     *
     */
    public Item(String p_strImagePath, int p_iType ) {

        /*
         * Image
         */
        try {
        	
            Image imgItem = Image.createImage(p_strImagePath);
            // Frames are square, with the image width used for both sides.
            m_objSprite = new Sprite(imgItem, imgItem.getWidth(), imgItem
                    .getWidth());
        }        
        catch (Throwable t) {
            // A load failure is only logged here, which leaves the sprite null for every later
            // call.
            log.error("imgItem:=" + t.toString() );
        }
        m_iType = p_iType;        
        m_iINTERVAL = Config.getItemTimeToShow() ;
        Timer  objTimer = new Timer();
        // Each Item runs its own Timer thread. The first tick comes at once, then one every
        // second. With 5, a shown item lasts 5 ticks, that is 5 seconds.
        objTimer.schedule(this, 0, 1000);
    }
    
    public Sprite getSprite() {
    	return m_objSprite ;
    }
    public void hide() {
    	m_objSprite.setVisible(false);
    	m_iINTERVAL = Config.getItemTimeToShow() ;
    }
    
    public void show() {
    	m_objSprite.setVisible(true);
    }
    
    public void setPosition(int pX, int pY) {
    	m_objSprite.setPosition(pX, pY);
    }
    
    public int isColidatingWith(Sprite sprite ) {
    	
    	int iRet = 0;
 
        // Pixel-level test, so transparent pixels don't count as a hit.
        if (m_objSprite.collidesWith(sprite, true)) {

            iRet =  1; 
        }

        return iRet;
    }
    
    public int getType() {
    	return m_iType;
    }

	public void run() {
		if (m_objSprite.isVisible()) {
			m_iINTERVAL--;
			log.debug("inter[" + m_iType + "]:=" + m_iINTERVAL);
		}
		if (m_iINTERVAL < 1) {
			hide();
		}
	}
}
