/*
 * Walks through the menus by key presses in name order, each test starting where the last one
 * left, and reads the menu position and the menu music player from private fields.
 */
package com.se.gui;

import com.se.Phone;
import com.se.manager.Frame;
import com.se.manager.SplashScreen;
import com.se.util.Sound;
import com.se.util.Vibration;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static com.se.Phone.current;
import static com.se.Phone.keys;
import static org.junit.Assert.*;

/** The menus as a player walks through them: -3 left, -4 right, -1 up, -2 down, -5 select. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    private static int menuMusicState() throws Exception {
        Player[] players = Phone.field(Sound.m_objMP, "m_objPlayer");
        // The first player is taken as the menu music; its state shows whether the music plays.
        return players[0].getState();
    }

    private static int position(Object menu) throws Exception {
        return Phone.<Integer>field(menu, "m_iMenuPos");
    }

    @Test
    public void a_startShowsMainMenuWithMusic() throws Exception {
        assertSame(Frame.MAIN_MENU, current());
        assertEquals(Player.STARTED, menuMusicState());
    }

    @Test
    public void b_mainMenuWrapsAndShowsHelpUntilAnyKey() throws Exception {
        keys(-4);
        // From entry 0, -4 wraps to 3 and -3 moves forward again to 0.
        assertEquals(3, position(Frame.MAIN_MENU));
        keys(-3);
        assertEquals(0, position(Frame.MAIN_MENU));
        keys(-4, -4, -5);
        assertTrue(SplashScreen.isShowingHelp());
        keys(-3);
        // Any key closes the help without moving the cursor, which stays at 2; three more -3
        // presses reach entry 1, the options.
        assertFalse(SplashScreen.isShowingHelp());
        assertEquals(2, position(Frame.MAIN_MENU));
        keys(-3, -3, -3, -5);
        assertSame(Frame.OPTION_MENU, current());
    }

    @Test
    public void c_optionsToggleSoundAndVibrationAndGoBack() throws Exception {
        keys(-1);
        // Up stops the menu music, leaving it PREFETCHED, and down starts it again; after -3, up
        // turns vibration off and once more on.
        assertEquals(Player.PREFETCHED, menuMusicState());
        keys(-2);
        assertEquals(Player.STARTED, menuMusicState());
        keys(-3, -1);
        assertFalse(Vibration.isOn());
        keys(-1);
        assertTrue(Vibration.isOn());
        keys(-5);
        assertSame(Frame.OPTION_MENU, current());
        keys(-4, -4, -5);
        assertEquals(3, position(Frame.OPTION_MENU));
        assertSame(Frame.MAIN_MENU, current());
    }

    @Test
    public void d_closeEndsTheMidlet() throws Exception {
        keys(-4, -4);
        assertEquals(3, position(Frame.MAIN_MENU));
        // Only the press is sent, without the flush in keys(), since the MIDlet ends on it; the
        // test then polls until another MIDlet is current.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Frame.SOCCER);
        assertNull(Sound.m_objMP);
    }
}
