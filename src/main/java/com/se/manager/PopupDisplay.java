package com.se.manager;

import com.se.bean.Popup;
import com.se.util.Logger;

import javax.microedition.lcdui.Graphics;

/**
 * Keeps one reusable popup per type, indexed 0..5, so showing a type again just moves and re-shows
 * its single instance.
 */
public class PopupDisplay {

	private static Logger log = new Logger(PopupDisplay.class);
	
	private final int m_iPopupCount;
	private Popup[] m_arrPopups;
	
	public PopupDisplay()
	{
		m_iPopupCount = 6;
		m_arrPopups = new Popup[m_iPopupCount];
		for (int i = 0; i < m_arrPopups.length; i++)
		{
			m_arrPopups[i] = new Popup(i, 0, 0);
		}
	}
	
	public void showPopup(int pType, int pX, int pY)
	{
		// pType must be 0..5. The x coordinate is shifted 5 px right of the given point.
		m_arrPopups[pType].setPosition(pX + 5, pY);
		m_arrPopups[pType].setVisibility(true);
	}
	
	public void drawPopups(Graphics pG)
	{
		for (int i = 0; i < m_iPopupCount; i++) {
			if (m_arrPopups[i].isVisible()) {
				m_arrPopups[i].decrementTime();

				pG.drawImage(m_arrPopups[i].getImage(), m_arrPopups[i].getX(),
						     m_arrPopups[i].getY(),
						     Graphics.TOP | Graphics.LEFT);
				
				// Expiry is checked after drawing, so a popup still appears on the frame where its
				// time runs out.
				if (m_arrPopups[i].isTimeExpired())
					m_arrPopups[i].setVisibility(false);

			}
		}
	}

}
