/*
 * Wraps one MMAPI Player per sound resource; all are created when the object is built and left
 * stopped. An on/off flag gates play, and play stops every player before starting the chosen one.
 * Media errors are caught and logged, never thrown to callers.
 */
package com.se.util;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MyPlayer {
	/**
	 * With the Logger list shown, output from this class is not printed.
	 */
	private Logger log = new Logger(MyPlayer.class);

	private boolean m_bON_OFF;
	private String m_strPath = "/com/se/res/sound/";
	private String[] m_arrSounds;
	private String[] m_arrSoundTypes;
	private Player[] m_objPlayer;

	public MyPlayer(String[] pArrSounds, String[] pArrSoundType) {
		this(pArrSounds, pArrSoundType, null);
	}

	/**
	 * The two arrays are paired by index, so the type at each position must describe the file at
	 * the same position; a null path keeps the default resource folder.
	 */
	public MyPlayer(String[] pArrSounds, String[] pArrSoundType, String p_strPath) {
		m_arrSounds = pArrSounds;
		m_arrSoundTypes = pArrSoundType;
		m_bON_OFF = true;

		if (p_strPath != null)
			m_strPath = p_strPath;
		load();
	}

	public void on_off() {
		m_bON_OFF = !m_bON_OFF;
		
		try {
			for (int iPos = 0; iPos < m_objPlayer.length; iPos++) {
				if (m_bON_OFF)
					m_objPlayer[0].start();
				else
					stop(iPos);
			}
		} catch (MediaException ex) {
			log.error("on_off:=" + ex.toString());
		}
	}

	public void destroy() {
		try {
			int iSoundCount = m_arrSounds.length;
			for (int iPos = 0; iPos < iSoundCount; iPos++) {
				m_objPlayer[iPos].stop();
				m_objPlayer[iPos].close();
				m_objPlayer[iPos] = null;
			}
		} catch (Throwable ex) {
			log.error("destroy:=" + ex.toString());
		}
	}

	private void load() {
		try {
			// An exception while creating any player ends the loop, leaving that slot and all
			// later slots null.
			int iSoundCount = m_arrSounds.length;
			m_objPlayer = new Player[ iSoundCount ];
			for (int iPos = 0; iPos < iSoundCount; iPos++) {
				InputStream objIS = getClass().getResourceAsStream(m_strPath + m_arrSounds[iPos]);
				m_objPlayer[iPos] = Manager.createPlayer(objIS, m_arrSoundTypes[iPos]);
				m_objPlayer[iPos].realize();

				// the first two sounds loop endlessly
				if (iPos == 0 || iPos == 1)
					m_objPlayer[iPos].setLoopCount(-1);

				m_objPlayer[iPos].prefetch();
				// Prefetching reserves resources so a later start begins quickly; stop then leaves
				// the player ready but silent.
				m_objPlayer[iPos].stop();
			}
		} catch (Throwable t) {
			log.error("load:=" + t.toString());
		}
	}

	public void play(int pSound) {
		if (!m_bON_OFF)
			return;
		
		try {
			if (pSound >= m_objPlayer.length)
				throw new IllegalAccessException( "Es gibt keinen Sound an der Stelle " + pSound
												+ "(max=" + m_objPlayer.length + ")");

			for (int i=0;i<m_objPlayer.length;i++)
				pause(i);

			m_objPlayer[pSound].start();
		} catch (Throwable t) {
			log.error("play:=" + t.toString());
		}
	}

	/**
	 * Stop on an MMAPI Player keeps its media position, so resume continues from the same point.
	 */
	public void pause(int pSound) {
		stop(pSound);
	}

	public void resume(int pSound) {
		try {
			m_objPlayer[pSound].start();
		} catch (Throwable t) {
			log.error("resume:=" + t.toString());
		}
	}

	public void stop(int pSound) {
		try {
			m_objPlayer[pSound].stop();
		} catch (Throwable t) {
			log.error("stop:=" + t.toString());
		}
	}

}
