/*
 * Exposes the game's sounds through static methods that share one lazily built MyPlayer; each call
 * first creates it if missing, then forwards the same index. The SOUND_ constants are positions in
 * the file and type arrays below, and the MIME strings are content types for MMAPI player
 * creation.
 */
package com.se.util;

/**
 * This class manages the sounds
 */
public class Sound {
	
	public static final int SOUND_MENU 		= 0;
	public static final int SOUND_GAME_PLAY = 1;
	public static final int SOUND_GAME_OVER = 2;
	
	public static final String AUDIO_WAV 		= "audio/x-wav";
	public static final String AUDIO_MIDI 		= "audio/midi";
	public static final String AUDIO_TONE_SEQ 	= "audio/x-tone-seq";
	public static final String AUDIO_SP_MIDI 	= "audio/sp-midi";
	public static final String AUDIO_NOKIA_RNG 	= "audio/x-nokia-rng";
	public static final String AUDIO_AMR 		= "audio/amr";
	public static final String AUDIO_3GPP 		= "video/3gpp";
	public static final String AUDIO_MPEG 		= "audio/mpeg";
	
	// Sound für SE - Soccer
    private static String[] m_arrSounds     = new String[] {"menue.mid", "crowd.amr", "game_over.mid"};
	/**
	 * Positions here must line up with the file list, since MyPlayer pairs them by index.
	 */
	private static String[] m_arrSoundTypes = new String[] {AUDIO_MIDI, AUDIO_AMR, AUDIO_MIDI};	

    
    public static MyPlayer m_objMP = null;

    /**
     * Clearing the reference after destroying makes the next play or other call load every sound
     * again.
     */
    public static void destroy() { 
    	if (m_objMP != null)
        	m_objMP.destroy();

    	m_objMP = null;
    }
	
	private static void init() {
		if (m_objMP == null)
			m_objMP = new MyPlayer(Sound.m_arrSounds, Sound.m_arrSoundTypes);
	}
	
	public static void play(int pSound) {
		init();
		m_objMP.play(pSound);
	}

	public static void pause(int pSound) {
		init();
		m_objMP.pause(pSound);
	}

	public static void resume(int pSound) {
		init();
		m_objMP.resume(pSound);
	}
	
	public static void on_off() {
		init();
		m_objMP.on_off();
	}
	
	public static void stop(int pSound) {
		init();
		m_objMP.stop(pSound);
	}
	
}
