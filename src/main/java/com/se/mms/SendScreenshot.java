package com.se.mms;

import com.se.manager.Frame;
import com.se.manager.SplashScreen;
import com.se.util.Config;
import com.se.util.Logger;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The thread starts itself in the constructor. The screenshot is encoded and uploaded together
 * with the score on this thread.
 */
public class SendScreenshot extends Thread
{
    private boolean m_bIsSendingOK;
    
    private Logger 	log 				= new Logger(SendScreenshot.class);
    private Image 	m_imgScreenshot;
    private int		m_iScore;
    
	public SendScreenshot(Image pScreenshot, int pScore)
	{
        m_imgScreenshot = pScreenshot;
        m_iScore		= pScore;
        m_bIsSendingOK  = false; 
    	start();
	}//init
	
	public void run()
	{
        try
        {
            log.debug("jpeg instance");
            JpegEncoder jpg = new JpegEncoder(Frame.rotateImage(m_imgScreenshot, 270), 60);
            
            byte[] bytesJPG = jpg.getBytes();
            
            //Hasthable ohne Ueberprüfung!!!
            Hashtable params = new Hashtable();
            params.put("number", 	
                    Config.getNumberIMEI());
            params.put("score", 	
                    ""+m_iScore);          
            
            HttpMultipartRequest req = new HttpMultipartRequest(Config.getHighScoreURL(),
                    params, "upload_field", "original_filename.png", "image/jpg", bytesJPG);

            //IS SENDING...
            if (req.send())
                log.debug("ERFOLGREICH abgespeichert!");
            else
                log.debug("Highscore konnte nicht an Server gesendet werden!");
            
            //OK...
            // These flags change whether or not the server accepted the upload. Only a thrown
            // error skips them.
            SplashScreen.setGameOverSend(false);
            SplashScreen.setGameOver(true);
            // Cleared last, so the repaint it asks for already shows the game-over overlay.
            SplashScreen.setSendingHS(false);
            // Set when run() reaches its end without an exception, even if send() returned false.
            m_bIsSendingOK=true;
		}			
		catch(Throwable t) 
		{
			log.error(t.toString());
		}//catch
	}
    
    //is sending done
    public boolean isSendingDone()
    {
        return m_bIsSendingOK;
    }

}
