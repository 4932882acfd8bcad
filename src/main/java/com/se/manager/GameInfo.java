/*
 * Tracks three stage counters (gravity, time and target), each kept within 0..3 by its add and
 * minus methods, and draws a status panel that shows the target and gravity stages as rows of
 * filled squares. The panel image is loaded during field initialisation, which is why the
 * constructor can throw IOException. reset returns all three counters to 0.
 */
package com.se.manager;

import com.se.util.Config;
import com.se.util.Logger;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameInfo {
    
    private Logger log = new Logger(GameInfo.class);
    
    private static final int STAGE_MIN = 0;
    private static final int STAGE_MAX = 3;    
    
    private int m_iGravityStage;
    private int m_iTimeStage;
    private int m_iTargetStage;
    private String m_strStatusPath = "/com/se/res/gameinfo.png";
    private Image m_imgStatus = Image.createImage(m_strStatusPath);

    public GameInfo() throws IOException {
        reset();
    }

    public void reset() {
        m_iGravityStage = STAGE_MIN;
        m_iTimeStage = STAGE_MIN;
        m_iTargetStage = STAGE_MIN;
    }

    public void drawStatus(Graphics g) {
        
    	int iY = Config.getGameInfoY();
    	log.debug("Status zeichnen");
        g.drawImage(m_imgStatus, Config.getGameInfoX(), iY,
                Graphics.TOP | Graphics.LEFT);

        g.setColor(61440);

        log.debug("targetstage:=" + m_iTargetStage);
        for (int i = 1; i <= m_iTargetStage; i++) {
            // Squares are 5 px wide with 1 px gaps: i=1 gives x=3, i=2 gives x=9 and i=3 gives
            // x=15. The target row sits 23 px below the panel top.
            g.fillRect(2 + ((i-1) * 5) + i, iY + 23, 5, 5);
        }

        log.debug("gravitystage:=" + m_iGravityStage);
        for (int i = 1; i <= m_iGravityStage; i++) {
            // Gravity uses the same spacing, 48 px below the panel top. The time stage is not
            // drawn here.
            g.fillRect(2 + ((i-1) * 5) + i, iY + 48, 5, 5);
        }
    }

    public int getGravityStage() {
        return m_iGravityStage;
    }

    public int getTimeStage() {
        return m_iTimeStage;
    }

    public int getTargetStage() {
        return m_iTargetStage;
    }

    public void addTargetStage() {
        if (m_iTargetStage < STAGE_MAX) {
            m_iTargetStage++;
        }
    }

    public void addTimeStage() {
        if (m_iTimeStage < STAGE_MAX) {
            m_iTimeStage++;
        }
    }

    public void addGravityStage() {
        if (m_iGravityStage < STAGE_MAX) {
            m_iGravityStage++;
        }
    }
    
    public void minusTargetStage() {
        if (m_iTargetStage > STAGE_MIN) {
            m_iTargetStage--;
        }
    }

    public void minusTimeStage() {
        if (m_iTimeStage > STAGE_MIN) {
            m_iTimeStage--;
        }
    }

    public void minusGravityStage() {
        if (m_iGravityStage > STAGE_MIN) {
            m_iGravityStage--;
        }
    }
}
