/*
 * Shows an integer score as a fixed row of digit sprites. setScore zero-pads the value to the
 * display size and sets each sprite to one digit, and increment and reset both go through
 * setScore.
 */
package com.se.manager;

import com.se.bean.DigitDisplay;
import com.se.bean.Point;
import com.se.util.Common;
import com.se.util.Logger;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class ScoreDisplay
{
	private Logger log = new Logger(ScoreDisplay.class);

	private int m_iSize;
	private int m_iScore;
	private DigitDisplay[] m_arrScore;

	public ScoreDisplay(int pSize, Point pCoor) throws IOException
	{
		log.debug("ScoreDisplay: Gr\u00f6\u00dfe und Koordinatenberechnung");
		reset();
		m_iSize = pSize;
		m_arrScore = new DigitDisplay[pSize];
		// This first sprite only serves to measure the digit width. The loop replaces it with one
		// at the same position for index 0.
		m_arrScore[0] = new DigitDisplay(pCoor, false);
		for (int i = 0; i < pSize; i++)
		{
			m_arrScore[i] = new DigitDisplay(new Point(pCoor.getX(),
					pCoor.getY() + (i * m_arrScore[0].getSprite().getWidth())), false);
		}
	}

	public Sprite[] getSprites()
	{
		log.debug("getSprites: liefert ein SpriteArray zur\u00fcck");
		Sprite[] arrSprite = new Sprite[m_arrScore.length];
		for (int i = 0; i < m_arrScore.length; i++)
		{
			arrSprite[i] = m_arrScore[i].getSprite();
		}
		return arrSprite;
	}

	public void increment()
	{
		setScore(m_iScore + 1);
	}

	public void reset()
	{
		setScore(0);
	}

	public int getScore()
	{
		return m_iScore;
	}

	public void setScore(int pScore)
	{
		this.m_iScore = pScore;
		String digits = Common.getDigitFillZero(pScore, m_iSize);
		for (int i = 0; i < m_iSize; i++)
		{
			// Character i of the padded string goes to sprite i, so sprite 0 gets the leftmost
			// character.
			m_arrScore[i].setDisplayOn(Integer.parseInt(digits.charAt(i)+""));
		}
	}
}
