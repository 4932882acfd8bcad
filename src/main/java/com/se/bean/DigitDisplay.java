/*
 * Shows one digit as a Sprite cut from a strip image of ten equal-width frames, in a small or a
 * large variant chosen at construction. setDisplayOn records the value that getDigit returns and
 * switches the sprite frame. Callers add the Sprite from getSprite to their own layer.
 */
package com.se.bean;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Klasse für die Anzeige einer Ziffer
 */
public class DigitDisplay {

    private String m_strSDigitPath = "/com/se/res/digit/6x8_kleine_Zahlen_von_0_bis_10.png";
    private String m_strLDigitPath = "/com/se/res/digit/12x16_grosse_Zahlen_von_0_bis_10.png";
    private Image m_imgDigitDisp;
    private Sprite m_spDigitDisp;
    private int[] m_arrFRAME_asc_SEQ = new int[]{ 0, 1, 2, 3, 4, 5, 6, 7, 8,
            9 };
    private int[] m_arrFRAME_desc_SEQ = new int[]{ 9, 8, 7, 6, 5, 4, 3, 2, 1,
            0 };
    private int m_iScore = 0;

    public DigitDisplay(Point pCoor, boolean pSmallDigit) throws IOException {

        if (pSmallDigit) {

            m_imgDigitDisp = Image.createImage(m_strSDigitPath);
        }
        else {

            m_imgDigitDisp = Image.createImage(m_strLDigitPath);
        }

        // Each frame is the strip width divided by ten (the sequence length) and the full image
        // height.
        m_spDigitDisp = new Sprite(m_imgDigitDisp, m_imgDigitDisp.getWidth()
                / m_arrFRAME_desc_SEQ.length, m_imgDigitDisp.getHeight());

        m_spDigitDisp.setFrameSequence(m_arrFRAME_desc_SEQ);

        m_spDigitDisp.setPosition((int) pCoor.getX(), (int) pCoor.getY());

        m_spDigitDisp.setFrame(0);
    }

    public Sprite getSprite() {

        return m_spDigitDisp;
    }

    public void setDisplayOn(int pDigit) {

        m_iScore = pDigit;
        // setFrame indexes the descending frame sequence, not the image itself, so 3 selects
        // sequence position 3, which is image frame 6; Sprite throws for values outside 0 to 9.
        m_spDigitDisp.setFrame(pDigit);
    }

    public int getDigit() {

        return m_iScore;
    }
}
