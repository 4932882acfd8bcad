/*
 * Runs one round of the ball game on a canvas. A background thread loops every 10 ms while Config
 * reports the game running: it moves the ball from the acceleration sensor, scores when the ball
 * stays in the target long enough, applies items the ball touches, then advances sprite frames and
 * repaints. When the countdown reaches zero it pauses the game, renders a screenshot into an
 * off-screen buffer and raises either the high-score upload prompt or the game-over splash. Key
 * presses move between pause, game over and upload through SplashScreen's static flags, and
 * resetGame restores every component for a new round.
 */
package com.se.gui;

import com.nokia.mid.ui.DeviceControl;
import com.se.bean.Ball;
import com.se.bean.Item;
import com.se.bean.Point;
import com.se.bean.Popup;
import com.se.bean.ScoreDisplay;
import com.se.bean.Target;
import com.se.manager.Frame;
import com.se.manager.GameInfo;
import com.se.manager.GoalTimeBar;
import com.se.manager.ItemManager;
import com.se.manager.PopupDisplay;
import com.se.manager.SplashScreen;
import com.se.manager.TimeDisplay;
import com.se.mms.SendScreenshot;
import com.se.util.AccSensor;
import com.se.util.Cheat;
import com.se.util.Common;
import com.se.util.Config;
import com.se.util.ItemProperty;
import com.se.util.Logger;
import com.se.util.Sound;
import com.se.util.Vibration;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class GamePlay extends Canvas implements Runnable
{
    private Logger log = new Logger(GamePlay.class);

    /**
     * Its getAxis value drives Ball.calcPos on every running frame; it is destroyed only when the
     * loop thread is interrupted.
     */
    private AccSensor m_objAS;                                          //beschleunigungssensor

    /**
     * Started once in the constructor; it executes run() until it is interrupted.
     */
    private Thread m_objThread;
    
    /**
     * Holds the ball, target, score and time sprites and is also handed to ItemManager; it is
     * painted both to the screen and into the screenshot buffer.
     */
    private LayerManager m_objLM = new LayerManager();
    private Ball m_objBall;
    private Target m_objT;                                              //objekt für zielanzeige
    private ItemManager m_objItemMan;                                   //manager für gegenstände & items
    private ScoreDisplay m_objScore;                                    //punkteanzeige
    private TimeDisplay m_objTimer;                                     //timer
    private GoalTimeBar m_objGoalTimeBar;                               //goaltimebar
    private GameInfo m_objGameInfo;                                     //informationen zum spiel
    private PopupDisplay m_objPopupDisplay;                             //popup-manager für aufgesammelte items
    
    private Image m_imgBG;                                            //hintergrundbild
    private String m_strBGpath = "/com/se/res/gp_bg.png";

    //bild für mms
    private Image m_imgScreenshot;
    /**
     * Off-screen image as wide as the canvas and Config.getScreen_RIGHT() pixels high;
     * createScreenshot draws into it and the same image object is passed to SendScreenshot. Field
     * initializers run before the constructor body, so getWidth is read during construction.
     */
    private Image m_imgBuffer = Image.createImage(this.getWidth(), Config.getScreen_RIGHT());
    /**
     * Graphics of the buffer, reused for every screenshot, so each new screenshot overwrites the
     * previous one.
     */
    private Graphics m_gBuffer = m_imgBuffer.getGraphics();


    
    //************************************************************************************

    public GamePlay() throws IOException
    {
        m_objGameInfo = new GameInfo();
        m_objBall = new Ball();
        m_objT = new Target();
        m_objItemMan = new ItemManager(m_objLM);                           //manager für gegenstände & items
        m_objItemMan.setItemsInterval(Config.getItemsInterval());       //item interval festlegen
        m_objGoalTimeBar = new GoalTimeBar(3000);                       //goaltimebar
        
        //createScoreDisplay
        log.debug("creating ScoreDisplay");
        m_objScore = new ScoreDisplay(Config.getScoreSize(), new Point(Config.getScore_X(), Config.getScore_Y()));

        //create timer
        log.debug("creating TimeDisplay");
        m_objTimer = new TimeDisplay(Config.getTimeMin(), Config.getTimeSec(),  new Point(Config.getTimeDisplay_X(), Config.getTimeDisplay_Y()));
        
        m_objPopupDisplay = new PopupDisplay();                         //popup für das einsammeln von items
        
        log.debug("creating Background-Image");
        m_imgBG = Image.createImage(m_strBGpath);
        
        // LayerManager paints its first-appended layer on top, so the ball is drawn over the
        // target and both are drawn over the score and time digits appended below.
        m_objLM.append(m_objBall.getSprite());
        m_objLM.append(m_objT.getSprite());

        //array von score und timer sprites abholen
        Sprite[] arrSpriteScore = m_objScore.getSprites();
        Sprite[] arrSpriteTime = m_objTimer.getSprites();
        
        //sprites an layermanager hängen
        for(int i=0; i<arrSpriteScore.length; i++) m_objLM.append(arrSpriteScore[i]);
        for(int i=0; i<arrSpriteTime.length; i++) m_objLM.append(arrSpriteTime[i]);
        
        //beschleunigungsensor initus
        log.debug("init von AccSensor");
        m_objAS = new AccSensor();
        
        log.debug("Thread starten");
        // The loop thread is running before the pause below, but it only moves the game while
        // Config.isGameRunning is true.
        m_objThread = new Thread(this);
        m_objThread.start();
        
        // The round stays paused until MainMenu calls Config.gameResume on start; until then the
        // loop only keeps the timer stopped.
        Config.gamePause();                 //spiel erstmal pausieren


        
    } // konstruktor GamePlay



/*==============================================================================*/
    protected void keyPressed(int keyCode)
    {
        log.debug("KEY_CODE: '" + keyCode);
        
        //20x hochzählen bei cheat-taste
        if(Cheat.doGoal(keyCode)) for(int i=0;i<20;i++) m_objScore.increment();
        
        switch(keyCode)
        {
            case -8:      //löschen-taste: pause
                    // Pausing is refused once the round is over; repaint is needed because the
                    // loop stops repainting while the game is paused.
                    if(!SplashScreen.isGameOver())
                    {
                        Config.gamePause();                                             //spiel pausieren
                        SplashScreen.setGamePause(true);                                //pause zeigen
                        repaint();
                    }
                    
                    break;
                    
            case KEY_STAR:    //screenshot senden
                //screenshot
                log.debug("screenshot wird erstellt");
                
                // The star key sends whatever createScreenshot last drew into the buffer, together
                // with the current score, in any game state.
                SplashScreen.setSendingHS(true);
                
                new SendScreenshot(m_imgBuffer, m_objScore.getScore());
                break;                

            // Key codes -7 and -5 are checked in priority order: upload prompt first, then pause,
            // then game over. At the prompt they accept the upload; in pause they abandon the
            // round and return to the main menu; after game over they reset and immediately start
            // a new round.
            case -7:
            case -5:
                if(SplashScreen.isSendHighScore())
                {
                    SplashScreen.setSendHighScore(false);                       //upload menü nicht mehr anzeigen
                    SplashScreen.setGameOverSend(true);                         //game over send verläuft bzw. wurde geklickt
                    
                    //screenshot
                    log.debug("screenshot wird erstellt");
                    SplashScreen.setSendingHS(true);
                    new SendScreenshot(m_imgBuffer, m_objScore.getScore());
                }
                else if (SplashScreen.isGamePause())
                {
                    //game over
                    resetGame();
                    Sound.play(0);
                    Display.getDisplay(Frame.SOCCER).setCurrent(Frame.MAIN_MENU);   //game over
                }
                else if(SplashScreen.isGameOver())
                {
                                                                    
                    resetGame();
                    
                    Sound.play(1);
                    // Resuming lets the loop start the timer and move the ball again on its next
                    // iteration.
                    Config.gameResume();
                }
                break;
                
            // Key code -6 uses the same priority order: at the upload prompt it declines and shows
            // the game-over splash; in pause it resumes play; after game over it resets and
            // returns to the main menu.
            case -6:
                if(SplashScreen.isSendHighScore())
                {
                    SplashScreen.setSendHighScore(false);
                    SplashScreen.setSendingHS(false);                       //no high score send :)
                    SplashScreen.setGameOverSend(false);                    
                    SplashScreen.setGameOver(true);                         //game is over
                    
                    repaint();
                }
                else if (SplashScreen.isGamePause())
                {
                    SplashScreen.setGamePause(false);                   //nicht mehr pausierenm bildschirm löschen
                    Config.gameResume();                                //spiel weiter starten
                }
                else if(SplashScreen.isGameOver())
                {
                    //game over
                    Config.gamePause();                                 //spiel pausieren
                    // The game is paused first so the loop stays idle until MainMenu resumes it
                    // for the next round.
                    resetGame();
                    Sound.play(0);
                    Display.getDisplay(Frame.SOCCER).setCurrent(Frame.MAIN_MENU);   //game over
                }
                break;
                
            default:
                    log.info("Key not defined ...");
                break;
        } // switch(keyCode)

    } // keyPressed(int keyCode)
    
/**********************************************************************/    
    public void run()
    {
        try
        {
            // The loop ends only through the InterruptedException that Thread.sleep throws when
            // the thread is interrupted.
            while(true)
            {
                if(Config.isGameRunning())
                {
                    // Called on every running frame; the else branch below stops it on every
                    // paused frame, so the countdown follows Config's running state.
                    m_objTimer.startTimer();

                    if(Common.isTimerZero(m_objTimer.getTime()))
                    {
                        // One final frame refresh before the screenshot, so the capture shows the
                        // last positions.
                        refreshFrames();                              //aktivere ball und target

                        log.debug("time:=" + Common.formatTime(m_objTimer.getTime()));                 //Ausgabe der Restzeit
                        // Pausing here stops this branch from running again and stops the timer on
                        // the next iteration.
                        Config.gamePause();
                        
                        Sound.play(2);
                        
                        // The screenshot is drawn before the SendHighScore or GameOver flag below
                        // is set.
                        createScreenshot();

                        // The comparison is strict: with a minimum of 10, a score of 10 gives the
                        // game-over splash and 11 gives the upload prompt.
                        if(m_objScore.getScore() > Config.getMinScoreForUpload())
                                SplashScreen.setSendHighScore(true);
                        else    SplashScreen.setGameOver(true);
                        
                        repaint();
                    }
                    else
                    {
                        // The ball moves within the canvas width and height using the current
                        // sensor axis; the target and item checks below then use this new
                        // position.
                        m_objBall.calcPos(this.getWidth(), this.getHeight(), m_objAS.getAxis());
                        calcInTarget();
                        ItemProperty objIP;
                        
                        if((objIP = ballHitsItem()) != null)
                        {
                            // By this point ballHitsItem has already rewritten the type to a Popup
                            // constant, so the popup matches the collected item.
                            m_objPopupDisplay.showPopup(objIP.getType(), objIP.getX(),objIP.getY());
                        }
                        
                        // Reapplied on every running frame while play continues.
                        DeviceControl.setLights(0,1);

                        refreshFrames();
                        repaint();
                    }
                }
                else m_objTimer.stopTimer();            //wenn spiel pausiert,dann auch timer pausieren
                
                // Sets the frame pace; the loop keeps sleeping and polling while paused.
                Thread.sleep(10);
            }
        }
        catch(InterruptedException EX)
        {
            log.debug("InterruptException:=" + EX.toString());
            // The sensor is released when the thread is interrupted; a failure is only printed
            // before the thread returns.
            try{        m_objAS.destroy();        }
            catch(IOException exc){        exc.printStackTrace(); }
            return;
        }
        
    } // run()
    
    /**********************************************************************/
    public void paint(Graphics g)
    {
        // Drawing order decides overlap: background first, then the layers, the target ring, the
        // goal bar, the status display and the popups, and the splash overlays last so they cover
        // the play field.
        drawBackground(g);                                  //zeichnet den hintergrund
        m_objLM.paint(g, 0,0);                            // zeichnet ball, score, timer
        m_objT.drawRing(g);
        m_objGoalTimeBar.drawGoalBar(g);                    //goaltimebar
        m_objGameInfo.drawStatus(g);                        //zeichnet information-display
        m_objPopupDisplay.drawPopups(g);                    //popup wenn item eingesammelt wurde
        SplashScreen.GamePause_Show(g);
        SplashScreen.GameOver_Show(g);
        SplashScreen.SendingHS_Show(g);
        SplashScreen.GameOverSend_Show(g);
        SplashScreen.SendHighScore_Show(g);
        
    }

//*************************************************************************************

    public Image getScreenShot(){ return m_imgScreenshot;}

/*----------------------------------------------------------------------------*/
    private void createScreenshot()
    {
        // Uses the same drawing sequence as paint but leaves out popups and the sending,
        // game-over-send and upload overlays.
        drawBackground(m_gBuffer);                                  //zeichnet den hintergrund
        m_objLM.paint(m_gBuffer, 0,0);                            // zeichnet ball, score, timer
        m_objT.drawRing(m_gBuffer);
        m_objGoalTimeBar.drawGoalBar(m_gBuffer);                    //goaltimebar
        m_objGameInfo.drawStatus(m_gBuffer);                        //zeichnet information-display
        SplashScreen.GamePause_Show(m_gBuffer);
        SplashScreen.GameOver_Show(m_gBuffer);
        // This keeps a reference to the buffer itself, so later drawing through m_gBuffer also
        // changes the image returned here.
        m_imgScreenshot = m_imgBuffer;
    }
    
/*----------------------------------------------------------------------------*/
    private ItemProperty ballHitsItem()
    {
        // Returns null when there is no collision. Otherwise it applies the item's effect and
        // changes its type from an Item constant to the matching Popup constant for the caller's
        // popup. A type not listed keeps its type and has no effect, but it still triggers
        // vibration.
        ItemProperty objIP = m_objItemMan.isColWithItem(m_objBall.getSprite());
        
        if(objIP == null) return null;
        
        //wirkung des items anwenden und den typ des items wechseln
        switch(objIP.getType())
        {
            case Item.GRAVITY_PLUS:
                // GameInfo is updated first and the ball then takes the new stage from it, so both
                // hold the same gravity stage.
                m_objGameInfo.addGravityStage();
                                                    //informiere ball
                m_objBall.setGravityStage(m_objGameInfo.getGravityStage());
                
                log.debug("G++ --> Gravity Stage :" + m_objGameInfo.getGravityStage());
                
                objIP.setType(Popup.TYPE_GRAVITY_PLUS);
                break;

            case Item.TARGET_PLUS:
                // Both the GameInfo stage and the target's own size are changed, so the two stay
                // in step.
                m_objGameInfo.addTargetStage();
                m_objT.incrementSize();
                
                log.debug("Targ++ --> Target Stage :" + m_objT.getActSize());
                
                objIP.setType(Popup.TYPE_TARGET_PLUS);
                break;

            case Item.TARGET_MINUS:
                m_objGameInfo.minusTargetStage();
                m_objT.decrementSize();
                
                log.debug("Targ-- --> Target Stage :" + m_objT.getActSize());
                
                objIP.setType(Popup.TYPE_TARGET_MINUS);
                break;

            case Item.TIME_PLUS:
                objIP.setType(Popup.TYPE_TIME_PLUS);
                // Same type change and freeze pattern as for the ball below.
                m_objTimer.freeze(5);
                log.debug("T++ --> Time Plus :");
                break;

            case Item.TIME_MINUS:
                objIP.setType(Popup.TYPE_TIME_MINUS);
                m_objBall.freeze(3);                    //freeze von ball
                log.debug("T-- --> Time Minus :");
                break;
                
            case Item.GRAVITY_MINUS:
                m_objGameInfo.minusGravityStage();
                
                //informiere ball
                m_objBall.setGravityStage(m_objGameInfo.getGravityStage());
                
                log.debug("G-- --> Gravity Stage :" + m_objGameInfo.getGravityStage());
                
                objIP.setType(Popup.TYPE_GRAVITY_MINUS);
                break;
        }
        
        Vibration.doit();
        return objIP;
    }
/*----------------------------------------------------------------------------*/
    private void calcInTarget()
    {
        //in target
        if(m_objT.isInTarget(m_objBall.getSprite()) > 0)
        {
            // A goal counts only when the bar has expired while the ball is still in the target.
            // Until then each frame inside the target starts or keeps the bar running.
            if(m_objGoalTimeBar.getState() == GoalTimeBar.TIMER_EXPIRED)
            {
                log.debug("state:=" + m_objGoalTimeBar.getState());
                m_objScore.increment();
                // After a goal the bar is reset and a new target is generated; if the ball is in
                // the new target, the next frame starts the bar again.
                m_objGoalTimeBar.reset();
                m_objT.generateNext();
                Vibration.doit();
            }
            else m_objGoalTimeBar.start();
        }
        else m_objGoalTimeBar.stop();
    }
    
/*----------------------------------------------------------------------------*/
    private void drawBackground(Graphics g)
    {
        g.drawImage(m_imgBG, 0,0, Graphics.TOP | Graphics.LEFT);
    }

/*----------------------------------------------------------------------------*/
    private void refreshFrames()
    {
          // Advances animation frames for the ball, target, timer and items; it runs on every
          // running frame and once more when the round ends.
          m_objBall.refresh();                           //aktulisiere frames vom ball, target, timer etc.
          m_objT.refresh();
          m_objTimer.refresh();
          m_objItemMan.nextFrame();
    }

    /*----------------------------------------------------------------------------*/
    private void resetGame()
    {
        //screenshot auf null setzen
        m_imgScreenshot = null;
                                                                        
        // Does not change Config's running flag; each caller pauses or resumes afterwards.
        m_objBall.reset();                                              
        m_objT.reset();
        m_objTimer.reset();
        // Clearing both flags takes the key handler out of its game-over and pause branches and
        // hides those overlays.
        SplashScreen.setGameOver(false);                                   //game over flag zum überspringen
        SplashScreen.setGamePause(false);
        m_objScore.reset();
        m_objItemMan.reset();
        m_objGameInfo.reset();
    }
} // class GamePlay
