/*
 * Holds static flags for full-screen overlays (pause, game over, game over after sending, help and
 * the send-high-score prompt) and a sending-in-progress notice, each with its own setter and
 * getter. Each Show method draws nothing unless its flag is set. It loads its image from resources
 * the first time it is needed and keeps it for later frames. Overlays are drawn at 0,0 over the
 * whole canvas, so the caller's draw order decides which one ends up on top.
 */
package com.se.manager;

import com.se.util.Logger;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen
{
	private static Logger log = new Logger(SplashScreen.class);

	private static boolean m_bIsGameOver;
	private static Image m_imgGameOver;
	private static String m_strGameOverPath = "/com/se/res/gameover.png";

	private static boolean m_bIsGamePause = false;
	private static Image m_imgGamePause = null;
	private static String m_strGamePausePath = "/com/se/res/gamepause.png";

	private static boolean m_bIsSendingHS = false;
	private static Image m_imgSendingHS = null;
	private static String m_strSendingHS = "/com/se/res/highscoresending.png";

	private static boolean m_bIsGameOverSend = false;
	private static Image m_imgGameOverSend = null;
	private static String m_strGameOverSend = "/com/se/res/gameover2.png";

	private static boolean m_bIsHelp = false;
	private static Image m_imgHelp = null;
	private static String m_strHelp = "/com/se/res/bg_help.png";
	
	private static boolean m_bIsSendHighScore = false;
	private static Image m_imgSendHighScore = null;
	private static String m_strSendHighScore = "/com/se/res/sendhighscore.png";

	public static boolean isGamePause()
	{
		return m_bIsGamePause;
	}

	public static void setGamePause(boolean paused)
	{
		m_bIsGamePause = paused;
	}

	public static void GamePause_Show(Graphics g)
	{
		if (!m_bIsGamePause)
			return;

		// The image is read only once, on the first paint with the pause flag set. A failure here
		// is logged rather than printed.
		if (m_imgGamePause == null)
		{
			try
			{
				m_imgGamePause = Image.createImage(m_strGamePausePath);
			} catch (Throwable t)
			{
				log.error(t.toString());
			}
		}
		g.drawImage(m_imgGamePause, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	public static boolean isSendingHS()
	{
		return m_bIsSendingHS;
	}

	public static void setSendingHS(boolean sending)
	{
		m_bIsSendingHS = sending;
		// Changing this flag repaints the game screen at once, so Frame.GAME_PLAY must already
		// exist, as set up in startApp.
		Frame.GAME_PLAY.repaint();
	}

	public static void SendingHS_Show(Graphics g)
	{
		if (!isSendingHS())
			return;

		// Unlike the other overlays, this notice is plain text in the top-left corner, drawn with
		// the current colour.
		g.drawString("Senden...", 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public static boolean isGameOver()
	{
		return m_bIsGameOver;
	}

	public static void GameOver_Show(Graphics g)
	{
		if (!m_bIsGameOver)
			return;

		if (m_imgGameOver == null)
		{
			try
			{
				m_imgGameOver = Image.createImage(m_strGameOverPath);
			} catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		g.drawImage(m_imgGameOver, 0, 0, Graphics.LEFT | Graphics.TOP);

	}

	public static void setGameOver(boolean over)
	{
		// setGameOver does not repaint, so the overlay appears on the caller's next paint.
		m_bIsGameOver = over;
	}

	public static boolean isGameOverSend()
	{
		return m_bIsGameOverSend;
	}

	public static void GameOverSend_Show(Graphics g)
	{

		if (!m_bIsGameOverSend)
			return;

		if (m_imgGameOverSend == null)
		{
			try
			{
				m_imgGameOverSend = Image.createImage(m_strGameOverSend);
			} catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		g.drawImage(m_imgGameOverSend, 0, 0, Graphics.LEFT | Graphics.TOP);

	}

	public static void setGameOverSend(boolean sending)
	{
		m_bIsGameOverSend = sending;
	}

	public static void setGameHelp(boolean showing)
	{
		m_bIsHelp = showing;
	}

	/**
	 * GameHelp follows the Show pattern despite its name: it paints the help background only while
	 * the help flag is set.
	 */
	public static void GameHelp(Graphics g)
	{
		if (!m_bIsHelp)
			return;

		if (m_imgHelp == null)
		{
			try
			{
				m_imgHelp = Image.createImage(m_strHelp);
			} catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		g.drawImage(m_imgHelp, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	public static boolean isShowingHelp()
	{
		return m_bIsHelp;
	}

	public static void setSendHighScore(boolean send)
	{
		m_bIsSendHighScore = send;
	}

	public static void SendHighScore_Show(Graphics g)
	{
		if (!m_bIsSendHighScore)
			return;
		
		if (m_imgSendHighScore == null)
		{
			try
			{
				m_imgSendHighScore = Image.createImage(m_strSendHighScore);
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}

		g.drawImage(m_imgSendHighScore, 0, 0, Graphics.LEFT | Graphics.TOP);
	}
	
	public static boolean isSendHighScore()
	{
		return m_bIsSendHighScore;
	}
	
	

}
