/*
 * Shows the title menu as a background plus the highlight image for one of four entries (start,
 * options, help, close). Keys move the selection in a wrapping cycle and confirm it: start resumes
 * the game through Config and shows GAME_PLAY, options shows OPTION_MENU, help turns on
 * SplashScreen's help overlay, and close destroys the application. While help is showing, any key
 * only closes it.
 */
package com.se.gui;

import com.se.manager.Frame;
import com.se.manager.SplashScreen;
import com.se.util.Config;
import com.se.util.Logger;
import com.se.util.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas
{
    private Logger log = new Logger(MainMenu.class);

    /**
     * Ranges 0 to 3 in the order start, options, help, close; keyPressed keeps it in this range.
     */
    private int m_iMenuPos = 0;                               //position im hauptmenü
    
    //images für das hauptmenü
    private String m_strBGpath = "/com/se/res/menu/mm_bg.png";
    private String m_strSTpath = "/com/se/res/menu/mm_st.png";
    private String m_strOPpath = "/com/se/res/menu/mm_op.png";
    private String m_strHPpath = "/com/se/res/menu/mm_hp.png";
    private String m_strCSpath = "/com/se/res/menu/mm_cs.png";
    
    private Image m_imgBG;
    private Image m_imgStart;
    private Image m_imgOptions;
    private Image m_imgHelp;
    private Image m_imgClose;
    
//*******************************************************************************
    
    public MainMenu() throws IOException
    {
        log.debug("creating Images - background");
        m_imgBG     = Image.createImage(m_strBGpath);
        
        log.debug("creating Images - ST");
        m_imgStart  = Image.createImage(m_strSTpath);
        
        log.debug("creating Images - OP");
        m_imgOptions= Image.createImage(m_strOPpath);
        
        log.debug("creating Images - HP");
        m_imgHelp   = Image.createImage(m_strHPpath);
        
        log.debug("creating Images - CS");
        m_imgClose  = Image.createImage(m_strCSpath);
        
        //male das game menü
        log.debug("draw Menu");
        // Only requests a repaint; the canvas is actually painted when it is shown.
        repaint();                      //MainMenüinhalt zeichnen
    }
    
/*------------------------------------------------------------------*/    
    protected void paint(Graphics g)
    {
        drawBackground(g);
        drawMenuSelection(g);
        
        // Drawn last so the help overlay covers the menu whenever the help flag is set.
        SplashScreen.GameHelp(g);
    }
    
/*------------------------------------------------------------------*/    
    private void drawBackground(Graphics g)
    {
        g.drawImage(m_imgBG, 0,0, Graphics.TOP | Graphics.LEFT);
    }

/*------------------------------------------------------------------*/    
    //zeichnet die aktuelle Position aus der Auswahl
    private void drawMenuSelection(Graphics g)
    {
        // Each entry's image sits 26 pixels left of the one before (135, 109, 83, 57), all at y
        // 143; any other index would draw no highlight.
        switch(m_iMenuPos)
        {
            case 0: //game start
                    g.drawImage(m_imgStart, 135, 143, Graphics.TOP | Graphics.LEFT);
                    break;
            case 1: //options
                    g.drawImage(m_imgOptions, 109, 143, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2: //help
                    g.drawImage(m_imgHelp, 83, 143, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3: //close
                    g.drawImage(m_imgClose, 57, 143, Graphics.TOP | Graphics.LEFT);
                    break;
        }
    }


/*------------------------------------------------------------------*/    

    //**************************************************************************
    protected void keyPressed(int keyCode)
    {
        // While help is visible the key is consumed only to close it, so it never moves or
        // confirms the selection.
        if(SplashScreen.isShowingHelp())
        {
            SplashScreen.setGameHelp(false);
            repaint();
            return;
        }
        
        switch(keyCode)
        {
            // Key code -4 and KEY_NUM6 step backwards with wraparound, so 0 goes to 3.
            case -4:
            case KEY_NUM6:      //Sprung um 1 nach oben
            {
                if(m_iMenuPos == 0) m_iMenuPos = 3;
                else m_iMenuPos--;
                repaint();
                break;
            }
            
            // Key code -3 and KEY_NUM4 step forwards with wraparound, so 3 goes back to 0.
            case -3:
            case KEY_NUM4:
            {
                if(m_iMenuPos == 3) m_iMenuPos = 0;
                else m_iMenuPos++;
                repaint();
                break;
            }
            
            case -5:
            case KEY_NUM5:
            {
               // Exactly one of these checks matches, because none of them changes m_iMenuPos.
               if(m_iMenuPos == 0)        //Starte Spiel
               {
                    Sound.play(1);
                    // Resuming before switching screens lets the GamePlay loop start the countdown
                    // as soon as the canvas is shown.
                    Config.gameResume();
                    Display.getDisplay(Frame.SOCCER).setCurrent(Frame.GAME_PLAY);
               }
               
                if(m_iMenuPos == 1)        //Optionen
                   Display.getDisplay(Frame.SOCCER).setCurrent(Frame.OPTION_MENU);

                if(m_iMenuPos == 2) { SplashScreen.setGameHelp(true); repaint();}

                // Passes true to destroyApp, which ends the application from the close entry.
                if(m_iMenuPos == 3) Frame.SOCCER.destroyApp(true);
                
                break;
            }
        } // switch(keyCode)

    } // keyPressed(int keyCode)

}
