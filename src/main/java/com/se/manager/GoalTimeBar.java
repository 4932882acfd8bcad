/*
 * Counts down a goal time on a timer thread that ticks every 100 ms from construction, and draws a
 * progress bar while the countdown runs. start switches OFF to ON, and stop restores the saved
 * time and goes OFF. run subtracts one second per ten ticks until the time counts as zero, which
 * sets EXPIRED. Only reset leaves EXPIRED, since start and stop both ignore that state.
 */
package com.se.manager;

import com.se.util.Common;
import com.se.util.Logger;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GoalTimeBar extends TimerTask
{
	private final Logger log = new Logger(GoalTimeBar.class);

	private static final int INTERVAL = 100; // in MilliSec
	private int m_iIntervalCount;
	private static final int INTERVAL_DEKREMENT = 1000;
	public static final int TIMER_ON = 1;
	public static final int TIMER_OFF = 0;
	public static final int TIMER_EXPIRED = -1;
	public static final int BAR_SIZE = 57;
	
	private int m_iState;
	private long m_iTime;
	private long m_iTime_save;
	private String m_strGoalBorderPath = "/com/se/res/target/goalborder.png";
	private Image m_imgGoalBorder;

	public GoalTimeBar(long iMilisec) throws IOException
	{
		log.debug("Instanzierung");
		m_iState = TIMER_OFF;
		m_iTime = iMilisec;
		m_iTime_save = iMilisec;
		
		log.debug("Image laden");
		m_imgGoalBorder = Image.createImage(m_strGoalBorderPath);
		m_iIntervalCount = INTERVAL_DEKREMENT;
		Timer objTimer = new Timer();
		// The task is scheduled at once, but run does nothing until start sets TIMER_ON.
		objTimer.schedule(this, 0, INTERVAL);
	}

	public void start()
	{
		if (m_iState == TIMER_ON)
			return;
		
		if (m_iState != TIMER_EXPIRED)
			m_iState = TIMER_ON;
	}

	public void stop()
	{
		if (m_iState == TIMER_OFF)
			return;

		if (m_iState != TIMER_EXPIRED)
		{
			// Stopping rewinds to the full saved time, so the next start counts from the
			// beginning.
			m_iTime = m_iTime_save;
			m_iIntervalCount = INTERVAL_DEKREMENT;
			m_iState = TIMER_OFF;
		}
	}

	public int getState()
	{
		log.debug("state:=" + m_iState);
		return m_iState;
	}

	public void drawGoalBar(Graphics g)
	{
		if (m_iState == TIMER_ON)
		{
			log.debug("drawGoalBorder");
			g.setColor(26367);

            // The width grows with elapsed ticks: with 10000 ms saved and m_iIntervalCount 5000,
            // 57 * 5000 / 10000 = 28 px.
            g.fillRect(177, 8,
                       (int) ((BAR_SIZE * m_iIntervalCount) / m_iTime_save), 14);
			
            // The border is drawn after the fill so that its frame lies over the bar's edge, one
            // pixel up and left of it.
            g.drawImage(m_imgGoalBorder, 176, 7,
                        Graphics.TOP | Graphics.LEFT);
		}
	}
	
	public void run()
	{
		if (m_iState != TIMER_ON)
			return;

		// m_iIntervalCount starts at 1000 and grows by 100 per tick, so one second is subtracted
		// on the first tick and on every tenth tick after it.
		if (m_iIntervalCount % INTERVAL_DEKREMENT == 0)
		{
			log.debug("interval:=" + Common.formatTime(m_iTime));
			m_iTime = m_iTime - INTERVAL_DEKREMENT;
			
			if (Common.isTimerZero(m_iTime))
			{
				log.debug("time is zero");
				m_iState = TIMER_EXPIRED;
			}
		}
		
		m_iIntervalCount += INTERVAL;
	}

	public void reset()
	{
		log.debug("switch to off");
		m_iTime = m_iTime_save;
		m_iIntervalCount = INTERVAL_DEKREMENT;
		m_iState = TIMER_OFF;
	}
}
