/*
 * Recognises an eight-key input sequence using a static step counter shared by all callers, and
 * returns true only on the call that completes it.
 */
package com.se.util;

import javax.microedition.lcdui.Canvas;

public class Cheat 
{
    private static int m_iDoGoal = 8;
    
    //Vorgabe um eine Goal zu machen 8,7,6,5,4,3,2,1,0
    public static boolean doGoal(int iButton)
    {
        // A key that does not match the current step resets to 8 without being rechecked as a
        // first key: -4 followed by -4 leaves the counter at 8, not 7.
        if (iButton == -4 && m_iDoGoal == 8) 
            m_iDoGoal--;
        else if (iButton == -3 && m_iDoGoal == 7)
            m_iDoGoal--;
        else if (iButton == -4 && m_iDoGoal == 6)
            m_iDoGoal--;
        else if (iButton == Canvas.KEY_NUM1 && m_iDoGoal == 5)
            m_iDoGoal--;  
        else if (iButton == -1 && m_iDoGoal == 4)
            m_iDoGoal--;
        else if (iButton == Canvas.KEY_NUM9 && m_iDoGoal == 3)
            m_iDoGoal--;
        else if (iButton == -2 && m_iDoGoal == 2)
            m_iDoGoal--;
        else if (iButton == Canvas.KEY_NUM5 && m_iDoGoal == 1)
            m_iDoGoal--;
        else
            m_iDoGoal = 8; //fehlgeschlagen
        
        if (m_iDoGoal==0)
        {
            m_iDoGoal = 8;
            return true;
        }
        else
            return false;

    }
}
