package com.se.manager;

import com.se.bean.DigitDisplay;
import com.se.bean.Point;
import com.se.util.Common;
import com.se.util.Logger;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

/**
 * Anzeige und Steuerung fuer Timer
 */
public class TimeDisplay extends TimerTask
{
  //Logger
  private final Logger log  = new Logger(TimeDisplay.class);
  //Interval fuer den Timer
  private final static int INTERVAL=1000;
  //Interval fuer Dekrement
  private final static int INTERVAL_DEKREMENT=1000;
  /**
   * Digit counts for minutes and seconds. m_arrTime holds the minute digits first and then the
   * second digits, so its length is m_iMinSize+m_iSecSize.
   */
  private int m_iMinSize;
  private int m_iMin;
  private int m_iSecSize;
  private int m_iSec;
  //aktuelle Timer Zeit
  private long m_iTime;
  //eingefrorene Timer Zeit
  private long m_iTime_freeze;
  //Gespeicherte Timer Zeit
  private long m_iTime_save;
  //Timerlauf Kennzeichen
  private boolean m_bRun;
  //Timer-Zahlen Ausgabe
  private DigitDisplay[] m_arrTime;
    
  //Konstruktor
  public TimeDisplay(int iMin, int iSec, Point pCoor) throws IOException
  {
    log.debug("TimeDisplay: Größe und Koordinatenberechnung");
    m_bRun=false;
    //Grosse
    m_iMinSize=2;
    m_iMin=0;
    m_iSecSize=2;
    m_iSec=0;
    m_arrTime=new DigitDisplay[m_iMinSize+m_iSecSize];
    //Koordinaten fuer die Darstellung der Zeit
    //erste Stelle
    m_arrTime[0]=new DigitDisplay(pCoor, true);
    // This loop also replaces index 0. The object built on the line above only supplies the sprite
    // width used for spacing.
    for (int i=0; i<m_iMinSize; i++)
      m_arrTime[i]=new DigitDisplay(new Point(pCoor.getX(), pCoor.getY()+(i*m_arrTime[0].getSprite().getWidth())), true);
    // The second digits get one extra pixel of gap. With a sprite width of 10 the Y offsets are 0,
    // 10, 21 and 31.
    for (int i=m_iMinSize; i<m_iMinSize+m_iSecSize; i++)
      m_arrTime[i]=new DigitDisplay(new Point(pCoor.getX(), 1+pCoor.getY()+((i)*m_arrTime[0].getSprite().getWidth())), true);
    m_iTime=Common.initTime(iMin, iSec);
    m_iTime_save=m_iTime;
    // -1 means no freeze is active. run() only counts the freeze down while it is above 0.
    m_iTime_freeze=-1;
        
    //ein neue Timertask starten
    Timer myTimer=new Timer();
    // The task ticks every second from construction on, but it only changes the time while m_bRun
    // is set.
    myTimer.schedule(this, 0, INTERVAL);
  }
    
  //aktuelle Zeiteit ausgeben
  public long getTime()
  {
    return m_iTime;
  }
    
  //holt sich die aktuelle Zeit Sprites
  public Sprite[] getSprites()
  {
    log.debug("getSprites: liefert ein SpriteArray zurück");
    Sprite[] arrSprite=new Sprite[m_iMinSize+m_iSecSize];
    for (int i=0; i<m_arrTime.length; i++)
      arrSprite[i]=m_arrTime[i].getSprite();
    return arrSprite;
  }
    
  //prüft ob der Timer läuft
  public boolean isRunning()
  {
    return m_bRun;
  }
    
  //alle Sprites neu holen
  public synchronized void refresh()
  {
    setTime(m_iTime);
  }
    
  //aktuelle Zeit auf eingestellte Zeit zuruecksetzen
  public synchronized void reset()
  {
    stopTimer();
    m_iTime=m_iTime_save;
    m_iTime_freeze=-1;
  }
    
    
  //setzt eine neue Zeit
  public synchronized void setTime(long pTime)
  {
    m_iTime=pTime;
    Calendar objC=Common.getTime(m_iTime);
    m_iMin=objC.get(Calendar.MINUTE);
    m_iSec=objC.get(Calendar.SECOND);
    String strMin=Common.getDigitFillZero(m_iMin, m_iMinSize);
    String strSec=Common.getDigitFillZero(m_iSec, m_iSecSize);
        
    log.debug("min:="+strMin+" | sec:="+strSec);
        
    for (int i=0; i<m_iMinSize; i++)
    {
      m_arrTime[i].setDisplayOn(Integer.parseInt(""+strMin.charAt(i)));
      // Digit i of the minutes and digit i of the seconds are set in the same pass, which relies
      // on both sizes being equal.
      m_arrTime[i+m_iMinSize].setDisplayOn(Integer.parseInt(""+strSec.charAt(i)));
    }
  }
    
  //Timer starten
  public void startTimer()
  {
    m_bRun=true;
  }
    
  //Timer stoppen
  public void stopTimer()
  {
    m_bRun=false;
  }
    
  //Timertask
  public synchronized void run()
  {
    if (m_bRun)
    {
      // While a freeze is pending the shown time stays put and the freeze budget is used up
      // instead.
      if (m_iTime_freeze>0)
        m_iTime_freeze-=INTERVAL_DEKREMENT;
      else
        m_iTime-=INTERVAL_DEKREMENT;
    }  
    // A used-up freeze goes back to -1, the same inactive value that reset() uses.
    if (m_iTime_freeze==0)
      m_iTime_freeze=-1;
  }
   
  //friert die Anzeige auf die Anzahl Sekunden ein
  public synchronized void freeze(int pSec)
  {
    if (pSec<2) return; //nicht unter 2 Einfrieren
    pSec--;//die erste Sekunde nicht mitzaehlen! (weil Anzeige bleibt gleich)
    // For example, freeze(3) sets 2000 ms, which holds the time for two ticks.
    m_iTime_freeze=pSec*INTERVAL;  
  }

}
