/*
 * Shows a decimal number as a fixed row of DigitDisplay sprites, one per digit position. Every
 * value passes through setScoreDisplay, which turns it into a string with Common.getDigitFillZero
 * and sets each digit sprite from one character. increment and reset always update the display.
 * setScore does nothing unless Config reports a running game.
 */
package com.se.bean;

import com.se.util.Common;
import com.se.util.Config;
import com.se.util.Logger;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

/**
 * Klasse enthaelt einen Dezimal-counter; d.h. ein Array von Ziffern
 * z.B.: 007 (0-9, 0-9, 0-9)
 */
public class ScoreDisplay {

	private Logger log = new Logger(ScoreDisplay.class);
    private int m_iSize;
    private int m_iScore;
    private DigitDisplay[] m_arrScore;


    public ScoreDisplay(int pSize, Point pCoor) throws IOException {
    	log.debug("ScoreDisplay: Größe und Koordinatenberechnung");
    	reset();
    	m_iSize = pSize;
    	m_arrScore = new DigitDisplay[pSize];
    	m_arrScore[0] = new DigitDisplay(pCoor, false);
    	for ( int i = 0 ; i < pSize ; i++ ) {
    		// Each position is offset from pCoor along the y axis by i digit widths, measured from
    		// the first sprite.
    		m_arrScore[i] = new DigitDisplay(new Point(pCoor.getX(), pCoor.getY()+i*m_arrScore[0].getSprite().getWidth()), false);
    	}
    }

    /**
     * Liefert die Sprites dieses Scores
     * 
     * @return Sprite[] - ein Sprite je Ziffer
     */
    public Sprite[] getSprites() {
    	log.debug("getSprites: liefert ein SpriteArray zurück");
    	Sprite arrSprite[] = new Sprite[m_arrScore.length];
    	for ( int i = 0 ; i < m_arrScore.length; i++ ) {
    		arrSprite[i] = m_arrScore[i].getSprite();
    	}

        return arrSprite;
    }

    public void increment() {
    	setScoreDisplay(m_iScore+1);
    }
    
    public void reset() {
    	setScoreDisplay(0);
    }
    
    public int getScore() {
    	return m_iScore;
    }
    
    public void setScore(int pScore) {
    	// Score changes from outside are dropped while no game is running; increment and reset
    	// don't check this.
    	if (! Config.isGameRunning()) { return;}
    	setScoreDisplay(pScore);
	}
    private void setScoreDisplay(int pScore) {
    	m_iScore = pScore;
    	String str = Common.getDigitFillZero(pScore, m_iSize);
    	for (int i =0 ; i <  m_iSize; i++ ) {
    		// Relies on the string having at least m_iSize characters, each a decimal digit;
    		// otherwise charAt or parseInt throws.
    		m_arrScore[i].setDisplayOn(Integer.parseInt(str.charAt(i)+""));
    	}
    }

}
