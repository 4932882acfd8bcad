/*
 * Describes a short-lived info popup shown after an item is collected: an image chosen by type, a
 * screen position and a remaining-time budget. The caller switches it visible, then calls
 * decrementTime once per frame. Each call drains the budget and drifts the popup one pixel right,
 * until isTimeExpired reports true. setVisibility refills the budget, so a reused popup starts a
 * fresh display.
 */
package com.se.bean;

import com.se.util.Logger;

import javax.microedition.lcdui.Image;

/**
 * Info-Popup (beim Einsammeln der Items) mit Type, zusammen mit seiner Position
 * (x und y),
 * 
 * Zusammen auch mit seiner verbleibenden Anzeigezeit: wenn diese
 * unter Eins rutscht wird das Popup nicht mehr angezeigt
 */
public class Popup {

	private static Logger log = new Logger(Popup.class);

	public static final int TYPE_EMPTY = -1;
	public static final int TYPE_TIME_PLUS = 0;
	public static final int TYPE_TIME_MINUS = 1;
	public static final int TYPE_GRAVITY_PLUS = 2;
	public static final int TYPE_GRAVITY_MINUS = 3;
	public static final int TYPE_TARGET_PLUS = 4;
	public static final int TYPE_TARGET_MINUS = 5;
	
	/**
	 * decrementTime removes 20 per call, so a fresh budget of 1000 expires after 50 calls.
	 */
	public static final int TIME_TO_DISPLAY = 1000;

	private static String m_strTimePlus = "/com/se/res/popup/time_1frames_1stage_plus.png";
	private static String m_strTimeMinus = "/com/se/res/popup/time_1frames_1stage_minus.png";
	private static String m_strGravityPlus = "/com/se/res/popup/gravity_1frames_1stage_plus.png";
	private static String m_strGravityMinus = "/com/se/res/popup/gravity_1frames_1stage_minus.png";
	private static String m_strTargetPlus = "/com/se/res/popup/target_1frames_1stage_plus.png";
	private static String m_strTargetMinus = "/com/se/res/popup/target_1frames_1stage_minus.png";

	private Image m_imgPopup;
	private int m_iTime ;
	private int m_iX ; 
	private int m_iY ;
	private boolean m_bIsVisible;

	/**
	 * Konstruktor mit Item-Type:
	 * 
	 * @param pType
	 *            - Type des Popups
	 * 
	 */
	public Popup(int pType, int pX, int pY) {
		m_iX = pX ;
		m_iY = pY ;
		// A new popup starts hidden; setVisibility(true) is needed before it counts as shown.
		m_bIsVisible = false ;
		m_iTime = TIME_TO_DISPLAY;
		/*
		 * Image
		 */
		try {

			m_imgPopup = Image.createImage(getImagePath4Type(pType));
		} catch (Throwable t) {
			// For a type with no path the lookup gives null, image creation fails here and the
			// image stays null.
			log.error(t.toString());
		}
 	}

	public boolean isVisible() {
		return m_bIsVisible;
	}
	public boolean setVisibility(boolean pVisible) {
		m_iTime = TIME_TO_DISPLAY;
		m_bIsVisible = pVisible;
		return m_bIsVisible;
	}
	public void setPosition(int pX, int pY) {
		m_iX = pX;
		m_iY = pY;
	}
	public Image getImage() {
		return m_imgPopup;
	}
	public void decrementTime() {
		if ( m_iTime > 0 ) {
			// The budget only shrinks in steps of 20, so from 1000 it lands exactly on 0 and then
			// stays there.
			m_iTime = m_iTime-20 ;
		}
		// x keeps moving on every call, even after the time has run out.
		m_iX++;
	}
	public boolean isTimeExpired() {
		return m_iTime <= 0;
	}
	public int getX() {
		return m_iX;
	}
	public int getY() {
		return m_iY;
	}

	/**
	 * Maps each TYPE_ constant to its resource path; any other value, including TYPE_EMPTY, falls
	 * through to null.
	 */
	private String getImagePath4Type(int pType) {

		switch (pType) {
		case TYPE_TIME_PLUS:
			return m_strTimePlus;
		case TYPE_TIME_MINUS:
			return m_strTimeMinus;
		case TYPE_GRAVITY_PLUS:
			return m_strGravityPlus;
		case TYPE_GRAVITY_MINUS:
			return m_strGravityMinus;
		case TYPE_TARGET_PLUS:
			return m_strTargetPlus;
		case TYPE_TARGET_MINUS:
			return m_strTargetMinus;
		default:
			break;
		}

		return null;
	}

}
