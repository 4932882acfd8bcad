/*
 * Plays rounds through key presses, with tests run in name order because each starts on the screen
 * the previous one left: a game is started, scored, paused and left, then a cheat round uploads
 * its score and a plain round ends. Ball, score and timer are read once from GamePlay's private
 * fields, so every test checks the same objects.
 */
package com.se.gui;

import com.se.Phone;
import com.se.bean.Ball;
import com.se.bean.Item;
import com.se.bean.Popup;
import com.se.bean.ScoreDisplay;
import com.se.bean.Target;
import com.se.manager.Frame;
import com.se.manager.GameInfo;
import com.se.manager.ItemManager;
import com.se.manager.SplashScreen;
import com.se.manager.TimeDisplay;
import com.se.util.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.se.Phone.current;
import static com.se.Phone.keys;
import static com.se.Phone.waitFor;
import static org.junit.Assert.*;

/** A round as a player plays it, from the main menu: -5 select, -6/-7 soft keys, -8 C. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamePlayTest {

    private static Ball ball;
    private static ScoreDisplay score;
    private static TimeDisplay timer;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        ball = Phone.field(Frame.GAME_PLAY, "m_objBall");
        score = Phone.field(Frame.GAME_PLAY, "m_objScore");
        timer = Phone.field(Frame.GAME_PLAY, "m_objTimer");
    }

    /** Holds the ball on the sprite, as the ball freeze item does. */
    private static void holdBallOn(Sprite sprite) {
        // Freezing for five seconds keeps calcPos from moving the sprite, so it stays two pixels
        // inside the other sprite's top left corner.
        ball.freeze(5);
        ball.getSprite().setPosition(sprite.getX() + 2, sprite.getY() + 2);
    }

    @Test
    public void a_playCountsDownAndRollsTheBallByTilt() throws Exception {
        keys(-5);
        assertSame(Frame.GAME_PLAY, current());
        assertTrue(Config.isGameRunning());
        // The clock starts at 301000 ms, five minutes and one second, and must drop to 300000 to
        // show it runs.
        assertEquals(301000, timer.getTime());
        waitFor(() -> timer.getTime() <= 300000);
        int x = ball.getSprite().getX();
        Phone.tilt("-300 0 0");
        waitFor(() -> ball.getSprite().getX() > x);
        Phone.tilt("0 0 0");
    }

    @Test
    public void b_ballHeldInTargetScoresAGoal() throws Exception {
        Target target = Phone.field(Frame.GAME_PLAY, "m_objT");
        int x = target.getSprite().getX(), y = target.getSprite().getY();
        holdBallOn(target.getSprite());
        Thread.sleep(1000);
        // The score is still 0 after a second on the target and reaches 1 later, so a goal counts
        // only once the ball has stayed a while; the target then moves.
        assertEquals(0, score.getScore());
        waitFor(() -> score.getScore() == 1);
        assertTrue(target.getSprite().getX() != x || target.getSprite().getY() != y);
    }

    @Test
    public void c_itemsApplyTheirEffectWithPopup() throws Exception {
        ItemManager items = Phone.field(Frame.GAME_PLAY, "m_objItemMan");
        Item[] all = Phone.field(items, "m_objItems");
        GameInfo info = Phone.field(Frame.GAME_PLAY, "m_objGameInfo");
        Popup[] popups = Phone.field(Phone.field(Frame.GAME_PLAY, "m_objPopupDisplay"), "m_arrPopups");
        // The first argument picks a group of six item slots: type t in group 0 is slot t-1, in
        // group 1 slot 6+t-1.
        items.changeVisibility(0, Item.GRAVITY_PLUS);
        holdBallOn(all[Item.GRAVITY_PLUS - 1].getSprite());
        // The popup comes last, after the effect.
        waitFor(() -> popups[Popup.TYPE_GRAVITY_PLUS].isVisible());
        assertEquals(1, info.getGravityStage());
        assertFalse(all[Item.GRAVITY_PLUS - 1].getSprite().isVisible());
        items.changeVisibility(1, Item.TARGET_PLUS);
        holdBallOn(all[6 + Item.TARGET_PLUS - 1].getSprite());
        waitFor(() -> popups[Popup.TYPE_TARGET_PLUS].isVisible());
        assertEquals(1, info.getTargetStage());
        assertEquals(1, Phone.<Target>field(Frame.GAME_PLAY, "m_objT").getActSize());
    }

    @Test
    public void d_pauseResumesOrGoesBackToTheMenu() throws Exception {
        keys(-8);
        assertTrue(SplashScreen.isGamePause());
        assertFalse(Config.isGameRunning());
        keys(-6);
        assertFalse(SplashScreen.isGamePause());
        assertTrue(Config.isGameRunning());
        // C pauses again and select then leaves to the main menu, which resets score and clock.
        keys(-8, -5);
        assertSame(Frame.MAIN_MENU, current());
        assertFalse(Config.isGameRunning());
        assertEquals(0, score.getScore());
        assertEquals(301000, timer.getTime());
    }

    @Test
    public void e_cheatThenTimeOutUploadsTheScreenshot() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port; the handler keeps the request body and answers
        // 200 with no body (-1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/phone.php", exchange -> {
            byte[] buffer = new byte[8192];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // java.net then sends HTTP requests through this server as proxy, so the path matched
        // above is the game's upload path; the properties stay set for the later test.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        System.setProperty("IMEI", "IMEI 35-1234");

        keys(-5);
        // After select starts the round, arrows plus the number keys 1, 9 and 5 (codes 49, 57, 53)
        // must give a score of 20.
        keys(-4, -3, -4, 49, -1, 57, -2, 53);
        assertEquals(20, score.getScore());
        timer.setTime(1000);
        waitFor(SplashScreen::isSendHighScore);
        assertFalse(Config.isGameRunning());
        keys(-5);
        waitFor(() -> SplashScreen.isGameOver() && !SplashScreen.isSendingHS());
        server.stop(0);

        // ISO-8859-1 maps each byte to one char, so the index of FF D8 in the text is the JPEG's
        // start offset in the bytes.
        String text = body.toString("ISO-8859-1");
        // The number part must carry only the digits of the IMEI property and come before the
        // score part.
        assertTrue(text.matches("(?s).*name=\"number\"\r\n\r\n351234\r\n.*name=\"score\"\r\n\r\n20\r\n.*"));
        int jpeg = text.indexOf("\u00ff\u00d8");
        BufferedImage shot = ImageIO.read(new ByteArrayInputStream(body.toByteArray(), jpeg, body.size() - jpeg));
        assertEquals(432, shot.getWidth());
        assertEquals(240, shot.getHeight());
    }

    @Test
    public void f_timeOutWithoutHighScoreShowsGameOver() throws Exception {
        keys(-5);
        assertTrue(Config.isGameRunning());
        assertFalse(SplashScreen.isGameOver());
        assertEquals(0, score.getScore());
        // With score 0 the round ends in game over without the upload prompt; C then does not
        // pause, and the left soft key returns to the menu.
        timer.setTime(1000);
        waitFor(SplashScreen::isGameOver);
        assertFalse(SplashScreen.isSendHighScore());
        keys(-8);
        assertFalse(SplashScreen.isGamePause());
        keys(-6);
        assertSame(Frame.MAIN_MENU, current());
        assertFalse(Config.isGameRunning());
    }
}
