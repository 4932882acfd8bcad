package com.se.bean;

import com.se.util.Config;
import com.se.util.Logger;

/**
 * Information ueber ein Rechteck Position, Laenge und Breite
 */
public class Rectangle {

	private Logger log = new Logger(Rectangle.class);
	/**
	 * The quadrant is static and shared by every Rectangle. Each constructor or setQuadrant call
	 * changes it for all instances.
	 */
	private static int m_iQuadrant ;
	private int m_iX; // Oben linke x-Koord
	private int m_iY; // Oben linke y-Koord
	private int m_iWidth; // Breite
	private int m_iHeight; // Hoehe
	private int m_iQuadrWidth ; // Quadranten Breite
	private int m_iQuadrHeight ; // Quadranten Hoehe

	/**
	 * Konstruktor mit Info anlegen:
	 * 
	 * @param pQuadr
	 *            - Start-Quadrant
	 * @param pLeft
	 *            - Position links des Rechteckes
	 * @param pRight
	 *            - Position rechts des Rechteckes
	 * @param pUp
	 *            - Position oben des Rechteckes
	 * @param pDown
	 *            - Position unten des Rechteckes
	 * 
	 */
	public Rectangle(int pQuadr, int pLeft, int pRight, int pUp, int pDown) {
		m_iQuadrant = pQuadr;
		m_iX 		= pLeft;
		m_iY 		= pUp;
		m_iWidth 	= (pRight - pLeft);
		m_iHeight 	= (pDown - pUp);
		// Integer division drops an odd pixel: a width of 101 gives quadrants 50 wide.
		m_iQuadrHeight = m_iHeight / 2 ;
		m_iQuadrWidth = m_iWidth / 2 ;
	}

	public int nextRandQuadrant() {
		// Quadrant berechnen (und NIE wieder auf dem selben landen)
		// Zufällig 1-3 dazu addieren
		m_iQuadrant += (int) (Config.getRandom()*3) + 1;
		// The modulo keeps the result in 0..3 only while the quadrant is non-negative, since
		// Java's % keeps the sign.
		m_iQuadrant %= 4;
		return m_iQuadrant;
	}
	public int nextQuadrant() {
		m_iQuadrant++;
		m_iQuadrant %= 4;
		return m_iQuadrant;
	}
	/**
	 * This static form leaves the shared quadrant untouched.
	 */
	public static int nextQuadrant(int p_iQuad) {
		p_iQuad++;
		p_iQuad %= 4;
		return p_iQuad;
	}
	public int getQuadrant() {
		return m_iQuadrant;
	}

	public void setQuadrant(int pQuadr) {
		m_iQuadrant = pQuadr;
	}

	public int getX() {
		return m_iX;
	}

	public int getY() {
		return m_iY;
	}

	public int getWidth() {
		return m_iWidth;
	}


	public int getHeight() {
		return m_iHeight;
	}

	public int getQuadrHeight() {
		return m_iQuadrHeight;
	}

	public int getQuadrWidth() {
		return m_iQuadrWidth;
	}

	public void setX(int pX) {
		m_iX = pX;
	}

	public void setY(int pY) {
		m_iY = pY;
	}


	public String toString() {
		return "Pos:=" + m_iQuadrant + "|x:=" + m_iX + "|y:=" + m_iY + "|w:=" + m_iWidth + "|h:=" + m_iHeight ;
	}

	public boolean checkCenter(int pX, int pY) {
		// TODO Checking Rectangle
		return false ;
	}
	
	public Point getPointFromQuadr(float pX, float pY) {
		// Quadrant 0 adds no offset, 1 moves right, 2 moves down and 3 moves both. For example,
		// with x=10, quadrant width 50, quadrant 3 and pX=5, the result is x=65.
		switch(m_iQuadrant) {
		case 1: pX += m_iQuadrWidth;break;
		case 2: pY += m_iQuadrHeight;break;
		case 3: pX += m_iQuadrWidth;pY += m_iQuadrHeight;break;
		case 4: log.debug("i shouldn't be here");pX *=2;pY *=2;break;
		}
		pX += m_iX ;
		pY += m_iY ;
		return new Point(pX,pY);
	}

}
