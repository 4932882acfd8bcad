package com.se.bean;

import com.se.util.AccSensor;
import com.se.util.Config;
import com.se.util.Physics;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Der Ball: ein Sprite, das von der Physik nach dem Beschleunigungssensor bewegt wird.
 */
public class Ball {

    private String m_strBallPath = "/com/se/res/ball.png";
    private Sprite m_objSprite;
    private Physics m_objPhysics;
    /**
     * The position is kept with fractions, so speeds below one pixel per frame still move the
     * ball; the sprite gets the whole pixels.
     */
    private double m_iX;
    private double m_iY;
    private int m_iCOUNT;
    //Ende des Einfrierens in Millisekunden
    private long m_iFreezeEnd;

    public Ball() throws IOException {
        Image imgBall = Image.createImage(m_strBallPath);
        // Frames are squares of the image width, stacked like the item frames.
        m_objSprite = new Sprite(imgBall, imgBall.getWidth(), imgBall.getWidth());
        m_objPhysics = new Physics();
        reset();
    }

    public Sprite getSprite() {
        return m_objSprite;
    }

    /**
     * Rolls the ball by the tilt and keeps it inside pWidth x pHeight; at an edge it bounces
     * back with the bounce friction. A frozen ball does not move.
     */
    public void calcPos(int pWidth, int pHeight, AccSensor.Axis pAxis) {
        if (System.currentTimeMillis() < m_iFreezeEnd) return;

        m_objPhysics.accelerate(pAxis);
        m_objPhysics.recalculate();
        m_iX += m_objPhysics.getSpeedX();
        m_iY += m_objPhysics.getSpeedY();

        int iMaxX = pWidth - m_objSprite.getWidth();
        int iMaxY = pHeight - m_objSprite.getHeight();
        if (m_iX < 0 || m_iX > iMaxX) {
            m_iX = m_iX < 0 ? 0 : iMaxX;
            m_objPhysics.setFrictionX();
        }
        if (m_iY < 0 || m_iY > iMaxY) {
            m_iY = m_iY < 0 ? 0 : iMaxY;
            m_objPhysics.setFrictionY();
        }
        m_objSprite.setPosition((int) m_iX, (int) m_iY);
    }

    //naechstes Bild der Animation; ein Bild haelt getSpeed() Aufrufe
    public void refresh() {
        if (m_iCOUNT <= 0) {
            m_objSprite.nextFrame();
            m_iCOUNT = m_objPhysics.getSpeed();
        }
        m_iCOUNT--;
    }

    //Ball fuer pSec Sekunden anhalten
    public void freeze(int pSec) {
        m_iFreezeEnd = System.currentTimeMillis() + pSec * 1000L;
    }

    /**
     * Config turns the stage into the gravity: stage 0 gives 9.82*2, stage 3 gives 9.82*0.5, so
     * the same tilt accelerates the ball less at a higher stage.
     */
    public void setGravityStage(int pStage) {
        Config.setGRAVITY_ACCELERATOR(pStage);
    }

    //Ball in die Mitte, ohne Geschwindigkeit
    public void reset() {
        // The screen is portrait: its width is Config's DOWN, its height Config's RIGHT.
        m_iX = (Config.getScreen_DOWN() - m_objSprite.getWidth()) / 2;
        m_iY = (Config.getScreen_RIGHT() - m_objSprite.getHeight()) / 2;
        m_objSprite.setPosition((int) m_iX, (int) m_iY);
        m_objPhysics.setSpeedX(0);
        m_objPhysics.setSpeedY(0);
        m_objPhysics.setSpeedZ(0);
        setGravityStage(0);
        m_iFreezeEnd = 0;
    }
}
