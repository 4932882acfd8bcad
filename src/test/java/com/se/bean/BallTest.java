/*
 * Tests Ball's rolling, edge bounce, freeze and gravity stage by calling calcPos directly, on a
 * 240 by 432 area, with tilts built from the running game's sensor.
 */
package com.se.bean;

import com.se.Phone;
import com.se.manager.Frame;
import com.se.util.AccSensor;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class BallTest {

    private static AccSensor sensor;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        // Axis is an inner class of AccSensor, so the game's own sensor instance is needed to
        // construct one.
        sensor = Phone.field(Frame.GAME_PLAY, "m_objAS");
    }

    private static void roll(Ball ball, int x, int y, int frames) {
        for (int i = 0; i < frames; i++) {
            ball.calcPos(240, 432, sensor.new Axis(x, y, 0));
        }
    }

    @Test
    public void rollsTheWayItIsTilted() throws Exception {
        Ball ball = new Ball();
        int x = ball.getSprite().getX(), y = ball.getSprite().getY();
        roll(ball, -300, 300, 10);
        // A negative x tilt must move the sprite to larger x and a positive y tilt to larger y;
        // reset() then puts the ball back at its start point for the opposite tilt.
        assertTrue(ball.getSprite().getX() > x && ball.getSprite().getY() > y);
        ball.reset();
        roll(ball, 300, -300, 10);
        assertTrue(ball.getSprite().getX() < x && ball.getSprite().getY() < y);
    }

    @Test
    public void bouncesBackInsideAtAnEdge() throws Exception {
        Ball ball = new Ball();
        int max = 240 - ball.getSprite().getWidth();
        boolean reached = false, back = false;
        for (int i = 0; i < 200; i++) {
            roll(ball, -100, 0, 1);
            int x = ball.getSprite().getX();
            assertTrue(x >= 0 && x <= max);
            // back is updated before reached, so the frame that first touches max cannot count as
            // the bounce back.
            back |= reached && x < max;
            reached |= x == max;
        }
        assertTrue(back);
    }

    @Test
    public void staysPutWhileFrozenAndRollsAfter() throws Exception {
        Ball ball = new Ball();
        int x = ball.getSprite().getX();
        ball.freeze(1);
        roll(ball, -300, 0, 10);
        assertEquals(x, ball.getSprite().getX());
        Thread.sleep(1100);
        roll(ball, -300, 0, 10);
        assertTrue(ball.getSprite().getX() > x);
    }

    @Test
    public void higherGravityStageRollsSlower() throws Exception {
        Ball low = new Ball(), high = new Ball();
        int x = low.getSprite().getX();
        roll(low, -50, 0, 20);
        // The gravity stage lives in Config and is shared by all balls, so low rolls at the stage
        // 0 set by both constructors before the stage is raised for high.
        high.setGravityStage(3);
        roll(high, -50, 0, 20);
        assertTrue(2 * (high.getSprite().getX() - x) < low.getSprite().getX() - x);
        assertTrue(high.getSprite().getX() > x);
    }
}
