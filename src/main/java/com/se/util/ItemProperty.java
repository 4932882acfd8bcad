/*
 * Holds an integer type code and an x/y position; the position is fixed at construction, while the
 * type can be changed later through setType.
 */
package com.se.util;

public class ItemProperty {
    private int m_iType = 0;
    private int m_iX = 0;
    private int m_iY = 0;

    public ItemProperty(int pType, int pX, int pY) {
        m_iType = pType;
        m_iX = pX;
        m_iY = pY;
    }

    public int getType() {
        return m_iType;
    }

    public int getX() {
        return m_iX;
    }

    public int getY() {
        return m_iY;
    }

    public void setType(int pType) {
        m_iType = pType;
    }
}
