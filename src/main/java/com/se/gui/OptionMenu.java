/*
 * Options screen with four positions: sound, vibration and motion toggles and a return entry.
 * Three local flags hold what the screen shows. Toggling sound or vibration also calls the
 * matching Config switch, while motion flips only its local flag. paint draws the background, an
 * off marker for each disabled setting, the highlight bar with the on or off image for the
 * selected setting, and an arrow above the selected toggle.
 */
package com.se.gui;

import com.se.manager.Frame;
import com.se.util.Config;
import com.se.util.Logger;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OptionMenu extends Canvas
{
    private Logger log = new Logger(OptionMenu.class);

    /**
     * 0 to 2 select sound, vibration and motion, and 3 is the return entry; the key handler wraps
     * it within 0 to 3.
     */
    private int m_iMenuPos;
    
    //images für das optionsmenü
    private String m_strBGpath = "/com/se/res/menu/om_bg.png";
    private String m_strOFFpath_0 = "/com/se/res/menu/om_off_0.png";
    private String m_strOFFpath_1 = "/com/se/res/menu/om_off_1.png";
    private String m_strOFFpath_2 = "/com/se/res/menu/om_off_2.png";
    private String m_strBAR_0   = "/com/se/res/menu/om_bar_0.png";
    private String m_strBAR_1   = "/com/se/res/menu/om_bar_1.png";
    private String m_strBAR_2   = "/com/se/res/menu/om_bar_2.png";
    private String m_strBAR_3   = "/com/se/res/menu/om_bar_3.png";
    private String m_strARROWpath = "/com/se/res/menu/om_arrow.png";
    private String m_strONpath = "/com/se/res/menu/om_on.png";
    private String m_strOFFpath = "/com/se/res/menu/om_off.png";
    
    private Image m_imgBG;
    private Image m_imgOFF0;
    private Image m_imgOFF1;
    private Image m_imgOFF2;
    private Image m_imgBAR_0;
    private Image m_imgBAR_1;
    private Image m_imgBAR_2;
    private Image m_imgBAR_3;
    private Image m_imgON;
    private Image m_imgOFF;
    private Image m_imgARROW;
    
    /**
     * Screen-side flags set to true in the constructor and flipped in keyPressed; they decide
     * which on, off and marker images are drawn.
     */
    private boolean m_bSound_ONOFF;
    private boolean m_bVibration_ONOFF;
    private boolean m_bMotion_ONOFF;
    
//*******************************************************************************
    
    public OptionMenu() throws IOException
    {
        m_iMenuPos = 0;
                
        log.debug("creating Images - Background");
        m_imgBG     = Image.createImage(m_strBGpath);
        
        log.debug("creating Images - OFFpath_0");
        m_imgOFF0   = Image.createImage(m_strOFFpath_0);
        m_imgOFF1   = Image.createImage(m_strOFFpath_1);
        m_imgOFF2   = Image.createImage(m_strOFFpath_2);
        
        m_imgBAR_0  = Image.createImage(m_strBAR_0);
        m_imgBAR_1  = Image.createImage(m_strBAR_1);
        m_imgBAR_2  = Image.createImage(m_strBAR_2);
        m_imgBAR_3  = Image.createImage(m_strBAR_3);
        
        m_imgARROW  = Image.createImage(m_strARROWpath);
        m_imgOFF    = Image.createImage(m_strOFFpath);
        m_imgON     = Image.createImage(m_strONpath);

        m_bSound_ONOFF = true;
        m_bVibration_ONOFF = true;
        m_bMotion_ONOFF = true;
    }
    
/*------------------------------------------------------------------*/    
    protected void paint(Graphics g)
    {
        drawBackground(g);
        
        //on off malen
        drawOnOff(g);

        //benötige menüposition für balken
        drawBar(g);

        drawArrow(g);

    }
    
/*------------------------------------------------------------------*/    
    private void drawBackground(Graphics g)
    {
        g.drawImage(m_imgBG, 0,0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Each disabled setting gets an off marker in its own column, 27 pixels apart (153, 126, 99),
     * whether or not it is selected.
     */
    private void drawOnOff(Graphics g)
    {
        if(!m_bSound_ONOFF)             g.drawImage(m_imgOFF0,153,260, Graphics.TOP | Graphics.LEFT );
        if(!m_bVibration_ONOFF)         g.drawImage(m_imgOFF1,126,260, Graphics.TOP | Graphics.LEFT );
        if(!m_bMotion_ONOFF)            g.drawImage(m_imgOFF2, 99,260, Graphics.TOP | Graphics.LEFT );
    }

    /**
     * For a selected toggle the bar is drawn along with the on or off image two pixels right of
     * that column's marker, so the selected column shows its current state. Position 3 draws only
     * its bar at x 50.
     */
    private void drawBar(Graphics g)
    {
        if(m_iMenuPos == 0)
        {
            g.drawImage(m_imgBAR_0, 149, 119, Graphics.TOP | Graphics.LEFT);
            g.drawImage(m_bSound_ONOFF ? m_imgON : m_imgOFF, 151,260, Graphics.TOP | Graphics.LEFT);
        }

        if(m_iMenuPos == 1)
        {
            g.drawImage(m_imgBAR_1, 122, 119, Graphics.TOP | Graphics.LEFT);
            g.drawImage(m_bVibration_ONOFF ? m_imgON : m_imgOFF, 124,260, Graphics.TOP | Graphics.LEFT);
        }
        
        if(m_iMenuPos == 2)
        {
            g.drawImage(m_imgBAR_2, 95, 119, Graphics.TOP | Graphics.LEFT);
            g.drawImage(m_bMotion_ONOFF ? m_imgON : m_imgOFF, 97,260, Graphics.TOP | Graphics.LEFT);
        }
        
        if(m_iMenuPos == 3)
        {
            g.drawImage(m_imgBAR_3, 50, 119, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * The arrow marks only the three toggle columns, so it is absent when the return entry is
     * selected.
     */
    private void drawArrow(Graphics g)
    {
        if(m_iMenuPos == 0)        g.drawImage(m_imgARROW, 154, 248, Graphics.TOP | Graphics.LEFT);
        if(m_iMenuPos == 1)        g.drawImage(m_imgARROW, 127, 248, Graphics.TOP | Graphics.LEFT);
        if(m_iMenuPos == 2)        g.drawImage(m_imgARROW, 100, 248, Graphics.TOP | Graphics.LEFT);
    }
/*------------------------------------------------------------------*/    

    //**************************************************************************
    protected void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
            // Key code -4 and KEY_NUM6 step backwards with wraparound (0 goes to 3); key code -3
            // and KEY_NUM4 below step forwards (3 goes to 0).
            case -4:
            case KEY_NUM6:      //position --
            {
                if(m_iMenuPos == 0) m_iMenuPos = 3;
                else m_iMenuPos--;
                repaint();
                break;
            }

            case -3:
            case KEY_NUM4:      //position ++
            {
                if(m_iMenuPos == 3) m_iMenuPos = 0;
                else m_iMenuPos++;
                repaint();
                break;
            }

            // Key codes -2 and -1, KEY_NUM2 and KEY_NUM8 flip the selected setting; at position 3
            // nothing flips but the screen is still repainted.
            case -2:
            case -1:
            case KEY_NUM2:      //ON/OFF umschalten
            case KEY_NUM8:
            {
                if(m_iMenuPos == 0)
                {
                    m_bSound_ONOFF = !m_bSound_ONOFF;
                    // Each flip calls Config's toggle once, so the local flag and Config change
                    // together.
                    Config.soundOnOff();
                }
                
                if(m_iMenuPos == 1)
                {
                
                    m_bVibration_ONOFF = !m_bVibration_ONOFF;
                    Config.vibrationOnOff();
                }
                
                if(m_iMenuPos == 2)
                {
                    // Motion has no Config call here; only the displayed state changes.
                    m_bMotion_ONOFF = !m_bMotion_ONOFF;
                }
                
                repaint();
                
                break;
            }
            
            
            case -5:
            case KEY_NUM5:
            {
            
               // Confirm acts only on the return entry, which shows the main menu; at the toggle
               // positions confirm does nothing.
               if(m_iMenuPos == 3) Display.getDisplay(Frame.SOCCER).setCurrent(Frame.MAIN_MENU);

                break;
            }
            
        } // switch(keyCode)

    } // keyPressed(int keyCode)

}
