/*
 * Plays the second of two MIDI tracks and checks that on_off stops the started player. Phone.field
 * reads MyPlayer's private player array so the test can see each player's state.
 */
package com.se.util;

import com.se.Phone;

import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.*;

public class MyPlayerTest {

    @Test
    public void soundOffStopsWhateverPlays() throws Exception {
        Phone.start();
        MyPlayer player = new MyPlayer(new String[] { "menue.mid", "menue.mid" },
                new String[] { Sound.AUDIO_MIDI, Sound.AUDIO_MIDI });
        Player[] players = Phone.field(player, "m_objPlayer");
        player.play(1);
        assertEquals(Player.STARTED, players[1].getState());
        player.on_off();
        // PREFETCHED means the player is stopped but keeps its resources.
        assertEquals(Player.PREFETCHED, players[1].getState());
        player.destroy();
    }
}
