package com.se.bean;

/**
 * Punkt eines Planes K-oordinaten
 */
public class Point {

    /**
     * Coordinates are set only in the constructor. Callers cast them to int, which truncates
     * toward zero.
     */
    private float m_iX ;
    private float m_iY ;

    /**
     * Konstruktor mit Punktkoordinaten:
     *
     * @param pX - X-Koordinate
     * @param pY - Y-Koordinate
     *
     */
    public Point(float pX, float pY) {

        m_iX = pX;
        m_iY = pY;
    }
    
    public float getX() {
        return m_iX;
    }
    public float getY() {
        return m_iY;
    }


}
