/*
 * Static settings shared across the game: screen, item-area, goal and display coordinates, timing
 * and score values, a gravity value derived from an adjustable factor, a running flag, and device
 * identity read from system properties. Every member is static and read through getters, so no
 * instance is needed. Static fields initialise in declaration order, which matters where one field
 * is computed from another. The sound and vibration toggles only forward to Sound and Vibration.
 */
package com.se.util;

import java.util.Random;

public class Config
{  
    /**
     * Declared before m_iGRAVITY because that initialiser reads it; the default 2 equals stage 0
     * of setGRAVITY_ACCELERATOR and gives a starting gravity of 19.64.
     */
    private static double GRAVITY_ACCELERATOR       = 2; //9.82 (real) mal Beschleunigung
    /**
     * 9.82 times the factor; setGRAVITY_ACCELERATOR() computes it again.
     */
    private static double m_iGRAVITY				= 9.82*GRAVITY_ACCELERATOR;
    
    private static int m_iGameInfo_X                = 0;
    private static int m_iGameInfo_Y                = 360;
	private static int m_iScore_X					= 208;
	private static int m_iScore_Y					= 192;
	private static int m_iTimeDisplay_X				= 229;
	private static int m_iTimeDisplay_Y				= 397;
	
    private static int m_iScreen_LEFT               = 0;
	private static int m_iScreen_RIGHT				= 432;
	private static int m_iScreen_UP     			= 0;
	private static int m_iScreen_DOWN   			= 240;
	
	private static int m_iItem_LEFT					= 0;
	/**
	 * The item area, 0 to 402 horizontally and 30 to 190 vertically, lies inside the screen bounds
	 * of 0 to 432 and 0 to 240.
	 */
	private static int m_iItem_RIGHT				= 402;
	private static int m_iItem_UP					= 30;
	private static int m_iItem_DOWN				    = 190;
	
	private static int m_iGOAL_UP 					= 79;
	private static int m_iGOAL_LEFT 				= 15;
	/**
	 * Derived from the fields above, which must stay declared first: down is 79+224=303 and right
	 * is 15+147=162.
	 */
	private static int m_iGOAL_DOWN 				= m_iGOAL_UP+224;
	private static int m_iGOAL_RIGHT				= m_iGOAL_LEFT+147;

	/**
	 * Starts false, so isGameRunning reports false until gameResume has been called.
	 */
	private static boolean m_bGameRunning           = false;
	
	private static int m_iScoreSize					= 3; //Punkteanzahl > Zahlen
	private static int m_iItemsInterval				= 5; //Intervall fuer die ersten Item's
	private static int m_iItemsIntervalDelay		= 5; //Delay fuer die naechste bewegte sich dann das Intervall
	private static int m_iItemTimeToShow			= 3; //Timer wird dann angezeigt
	
	//HighScore Server URL - PHP wird auf diese URL aufgerufen
	private static String m_strSERVER_URL	  	    = "http://scores.example/app/phone.php"; //POST
	private static int m_iMinScoreForUpload			= 18; //mindestpunktzahl fuer upload
	
	//return the url for the highsocre submitting php
	public static String getHighScoreURL()
	{
		// SendScreenshot posts its multipart score upload to this URL.
		return m_strSERVER_URL;
	}
	
	//aktuelle Schwerkraft ausgeben
	public static double getGravity()
	{
		return m_iGRAVITY;
	}
	
	//anzahl der stellen bei der Punkteanzeige zurückgeben
	public static int getScoreSize()
	{
		return m_iScoreSize;
	}
	
	//Abstand zwischen zwei Items in Sekunden
	public static int getItemsInterval()
	{
		return m_iItemsInterval;
	}

    //return delay we are waiting for a new item!
    public static int getItemsDelay()
    {
        return m_iItemsIntervalDelay;
    }

	//gibt zurück für wie lange der Schwamm angezeigt werden soll
	public static int getItemTimeToShow()
	{
		return m_iItemTimeToShow;
	}
	
	public static int getTimeMin()
	{
		return 5;
	}
	
	public static int getTimeSec()
	{
		return 1;
	}
	
	//Pause
    public static void gamePause()
    {
        m_bGameRunning = false;
    }
	
	//Resume
	public static void gameResume()
	{
	    m_bGameRunning = true;
	}
	
	//ueberprueft ob das Spiel laeuft
	public static boolean isGameRunning()
	{
	    return m_bGameRunning;
	}
	
	//Sound On/Off
    public static void soundOnOff()
    {
        Sound.on_off();
    }
    
    //Vibration On/Off
    public static void vibrationOnOff()
    {
        Vibration.setOn_Off();
    }

    //getGoal 
    public static int getGoalLeft()
    {
        return m_iGOAL_LEFT;
    }

    public static int getGoalUp()
    {
        return m_iGOAL_UP;
    }

    public static int getGoalRight()
    {
        return m_iGOAL_RIGHT;
    }

    public static int getGoalDown()
    {
        return m_iGOAL_DOWN;
    }

    //gibt die Erdbeschleunigung zurueck - Schwerkraft
    public static double getGRAVITY_ACCELERATOR() 
    {
        return GRAVITY_ACCELERATOR;
    }

    //setzt die Erdbeschleunigung - Schwerkraft
    public static void setGRAVITY_ACCELERATOR(
            double pGravityStage) {
        
        // Maps the stage to 2 - stage/2. For example, 0 gives 2, 1 gives 1.5 and 2 gives 1.
        Config.GRAVITY_ACCELERATOR = 2-(pGravityStage*0.5);
        // Kept in step with the factor on every call, so stage 1 yields 9.82*1.5=14.73; stages
        // above 4 make the factor negative.
        m_iGRAVITY = 9.82*Config.GRAVITY_ACCELERATOR;
    }
    
    //get a randowm float
    public static float getRandom()
    {
        Random r = new Random();
        
        // nextFloat gives a value in [0,1), so multiplying by 1 and taking the remainder by 100
        // return it unchanged; setSeed runs after the value is drawn on a generator that is then
        // discarded, so it does not affect the result.
        float f = r.nextFloat();
         
        r.setSeed(System.currentTimeMillis());
        f=f*1f%100f;
        
        return f;
    }
    
    
    /**
     * SendScreenshot sends this result as the number field of the score upload.
     */
    public static String getNumberIMEI()
    {
        // getIMEI returns a fixed fallback text rather than null, so that text is what gets
        // cleaned when no property is set.
        String strIMEI = getIMEI();
        if (strIMEI == null)
            return null;
        else
        {
            // Common.replace is applied three times to drop the IMEI label, spaces and hyphens
            // from the property text.
            strIMEI = Common.replace(strIMEI, "IMEI", "");
            strIMEI = Common.replace(strIMEI, " ", "");
            strIMEI = Common.replace(strIMEI, "-", "");
        }
        
        return strIMEI;
    }

    private static String getIMEI()
    {      
        // Checks several vendor-specific system properties in a fixed order and returns the first
        // one that is set; the generic IMEI property comes last.
        String imeiSE = System.getProperty("com.sonyericsson.imei");
        if (imeiSE != null)
            return imeiSE;
        
        //Nokia
        String imeiNOKIA = System.getProperty("com.nokia.mid.imei");
        if(imeiNOKIA != null)
            return imeiNOKIA;
        
        //andere nokia
        imeiNOKIA = System.getProperty("phone.imei");
        if(imeiNOKIA != null)
            return imeiNOKIA;
        
        // andere Nokia
        imeiNOKIA = System.getProperty("com.nokia.IMEI");
        if(imeiNOKIA != null)
            return imeiNOKIA;
        
        String imeiS = System.getProperty("com.siemens.IMEI");
        if(imeiS != null)
            return imeiS;
        
        String imeiM = System.getProperty("IMEI");
        if(imeiM != null)
            return imeiM;
        
        return "No IMEI Support";
    }

    public static String getPhoneNumber() 
    {
        String carrier = System.getProperty("m.CARRIER");
        String vendor = System.getProperty("m.VENDER");
        // Null when the device does not set these properties.
        if (carrier == null || vendor == null)
            return null;
        // Upper-casing lets the carrier comparisons below ignore case.
        carrier = carrier.toUpperCase();
        
        String phoneNumber = null;
        
        // For one vendor and model pair the number comes from MIN with a leading prefix cut off:
        // three characters if it starts with 0, otherwise two.
        if( vendor.toUpperCase().equals("LG") && "56".equals(System.getProperty("m.MODEL")) )
        {
            phoneNumber =  System.getProperty("MIN");
            
            if (phoneNumber.charAt(0) == '0')
                phoneNumber = phoneNumber.substring(3);
            else
                phoneNumber = phoneNumber.substring(2);
        }
        else
        {
            phoneNumber = System.getProperty("m.MIN");
        }
                
        // Each known carrier code maps to a three-digit prefix; any other carrier string is
        // prepended itself, so carrier abc with number 1234567 gives ABC1234567.
        if(carrier.equals("SKT")) 
        {
            phoneNumber = "011" + phoneNumber;
        } 
        else if(carrier.equals("STI")) 
        {
            phoneNumber = "017" + phoneNumber;
        } 
        else if(carrier.equals("KTF"))
        {
            phoneNumber = "016" + phoneNumber;
        } 
        else if(carrier.equals("HSP"))
        {
            phoneNumber = "018" + phoneNumber;
        } 
        else if(carrier.equals("LGT")) 
        {
            phoneNumber = "019" + phoneNumber;
        } 
        else if(carrier.equals("010")) 
        {
            // This case yields the same string the fallback branch would produce.
            phoneNumber = "010" + phoneNumber;
        }
        else
        {
            phoneNumber = carrier + phoneNumber;
        }
                
        return phoneNumber;
    }

    public static String getSMSC()
    {
        // Returns null when the device does not define the property.
        return System.getProperty("wireless.messaging.sms.smsc");
    }
    
    public static int getItem_DOWN() 
    {
        return m_iItem_DOWN;
    }

    public static int getItem_LEFT() 
    {
        return m_iItem_LEFT;
    }

    public static int getItem_RIGHT() 
    {
        return m_iItem_RIGHT;
    }

    public static int getItem_UP() 
    {
        return m_iItem_UP;
    }

    public static int getScore_X() 
    {
        return m_iScore_X;
    }

    public static int getScore_Y() 
    {
        return m_iScore_Y;
    }

    public static int getScreen_DOWN() 
    {
        return m_iScreen_DOWN;
    }

    public static int getScreen_LEFT() 
    {
        return m_iScreen_LEFT;
    }

    public static int getScreen_RIGHT()
    {
        return m_iScreen_RIGHT;
    }

    public static int getScreen_UP()
    {
        return m_iScreen_UP;
    }

    public static int getTimeDisplay_X()
    {
        return m_iTimeDisplay_X;
    }

    public static int getTimeDisplay_Y() 
    {
        return m_iTimeDisplay_Y;
    }
    
    public static int getGameInfoX()
    {
        return m_iGameInfo_X;
    }

    public static int getGameInfoY()
    {
        return m_iGameInfo_Y;
    }

    public static int getMinScoreForUpload() 
    {
        return m_iMinScoreForUpload;
    }
    
    

}
