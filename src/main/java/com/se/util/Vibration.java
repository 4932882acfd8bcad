/*
 * Keeps a global vibration switch and, when it is on, vibrates the device for 250 ms through the
 * display of Frame.SOCCER; setOn_Off toggles the switch.
 */
package com.se.util;

import com.se.manager.Frame;

import javax.microedition.lcdui.Display;

public class Vibration {
    private static boolean m_bVibration = true;
    private static final int VIBRATION_DURATION = 250;
    
    public static void doit() {
        if (m_bVibration)
            Display.getDisplay(Frame.SOCCER).vibrate(VIBRATION_DURATION);
    }
    
    public static boolean isOn() {
        return m_bVibration;
    }
    
    public static void setOn_Off() {
        m_bVibration = !m_bVibration;
    }
}
