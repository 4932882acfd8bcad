/*
 * Checks that a shown Item is hidden again after Config's show time.
 */
package com.se.bean;

import com.se.Phone;
import com.se.util.Config;

import org.junit.Test;

import static org.junit.Assert.*;

public class ItemTest {

    @Test
    public void shownItemHidesAfterItsShowTimeInSeconds() throws Exception {
        Phone.start();
        Item item = new Item("/com/se/res/items/time_3frames_1stage_plus.png", Item.TIME_PLUS);
        item.hide();
        item.show();
        // The show time is in seconds; one extra second allows for timing slack.
        Thread.sleep(Config.getItemTimeToShow() * 1000 + 1000);
        assertFalse(item.getSprite().isVisible());
    }
}
