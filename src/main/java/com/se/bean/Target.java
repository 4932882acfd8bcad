/*
 * Manages the animated goal marker and the ring drawn around it while the ball overlaps it. The
 * sprite cycles through a seven-frame window of its strip, and the ring stage (0 to 3) picks that
 * window, so incrementSize and decrementSize change both the ring image and the animation.
 * generateNext places the marker at a random point inside the next quadrant of a goal rectangle
 * built from Config bounds. isInTarget records whether the ball touches the marker and drawRing
 * reads that flag, so isInTarget has to run before drawRing in each frame.
 */
package com.se.bean;

import com.se.util.Config;
import com.se.util.Logger;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Information ueber die Zielmarkierung inkl. zugehoerigem Ring
 * 
 * @see com.se.util.Config
 */
public class Target {
	
	private Logger log = new Logger(Target.class);

    private Sprite m_objSprite;
    private int m_iRadius;
    private int m_iCOUNT ;
    /**
     * The counter starts at 4, so refresh first advances the animation on its fifth call and then
     * on every fourth call after that.
     */
    private int m_iSLEEP = 4;
    private Image m_imgTarget;
    private String m_strTargetPath = "/com/se/res/target/66x66_Target_4x8Frames.png";
    private int m_iStage = 0 ;
    private boolean m_bIsInTarget;
    private String m_strRingPath = "/com/se/res/target/ring_%.png";
    private Image[] m_imgRing = new Image[4];
    private Rectangle m_objGoal ;

    public Target() throws IOException {
    	
    	m_iCOUNT = m_iSLEEP ;
    	m_bIsInTarget = false;
    	m_imgTarget = Image.createImage(m_strTargetPath);
    	for ( int i = 0 ; i < 4 ; i++ ) {
    		// '%' is replaced by the digit i, giving ring_0.png to ring_3.png, one image per
    		// stage.
    		log.debug(m_strRingPath.replace('%', Integer.toString(i).charAt(0)));
	    	m_imgRing[i] = Image.createImage(m_strRingPath.replace('%', Integer.toString(i).charAt(0)));
    	}
        m_iRadius = m_imgTarget.getWidth() / 2;

        m_objSprite = new Sprite(m_imgTarget, m_imgTarget.getWidth(), m_imgTarget
                .getWidth());
        
        m_objSprite.setRefPixelPosition(m_iRadius, m_iRadius);

        m_objSprite.setFrameSequence(getFrameSequence());
       
        // Starting quadrant 2 means the first generateNext below places the marker in quadrant 3.
        // Rectangle keeps the quadrant in a static field, so every Rectangle shares it.
        m_objGoal = new Rectangle(2, Config.getGoalLeft(), Config.getGoalRight(), Config.getGoalUp(), Config.getGoalDown());
        
        generateNext();
    }

    /**
     * Zeichnet den Ring um das Target herum
     * 
     * @param g - Graphics-Context
     * 
     */
	public void drawRing(Graphics g) {
		if(m_bIsInTarget) {
			// Each ring is drawn offset by 3 minus the stage: stage 0 sits 3 pixels right of and
			// below the sprite position, and stage 3 sits exactly on it.
			g.drawImage(m_imgRing[m_iStage], (int)getX()+(3-m_iStage), (int)getY()+(3-m_iStage), Graphics.TOP|Graphics.LEFT);
			log.debug("Stage" + m_iStage);	
		}
	}
	
	public void refresh() {
		if ( m_iCOUNT == 0 ) {
			m_objSprite.nextFrame();
			m_iCOUNT = m_iSLEEP;
		}
		m_iCOUNT--;
	}

	public void generateNext() {
		// The random offset within one quadrant is computed first, then added to the corner of the
		// quadrant the rectangle moves to next.
		float iX = m_objGoal.getQuadrWidth()*Config.getRandom() ;
		float iY = m_objGoal.getQuadrHeight()*Config.getRandom() ;
		// Quadrants cycle 0, 1, 2, 3. getPointFromQuadr adds half the goal width for quadrants 1
		// and 3, half the height for 2 and 3, then the goal origin. Example: quadrant 3, half
		// sizes 40 and 30, offset (10,5) and origin (0,20) give (50,55).
		m_objGoal.nextQuadrant();
		Point curPos = m_objGoal.getPointFromQuadr(iX, iY);
		
		log.debug("Quadrant = " + m_objGoal.getQuadrant() + "  X=" + (int)curPos.getX() + "/Y=" + (int)curPos.getY());
		m_objSprite.setPosition((int)curPos.getX(), (int)curPos.getY());
	}

	public Image getImage() {
		return m_imgTarget ;
	}
	
    public Sprite getSprite() {
        return m_objSprite;
    }

    public int getRadius() {
        return m_iRadius;
    }

    public float getX() {
        return m_objSprite.getX();
    }
    public float getY() {
        return m_objSprite.getY();
    }
    public Point getPoint() {
    	return new Point(m_objSprite.getX(), m_objSprite.getY());
    }

    /**
     * Prueft ob der Ball schon getroffen wurde
     *
     * @param sprite - Ball-Sprite
     * @return int - 0 = nicht getroffen bzw. 1 = im Ziel
     *
    */
    public int isInTarget(Sprite sprite) {

    	int iRet = 0;

        // Pixel-level collision; the flag it sets is kept until the next call.
        if (m_objSprite.collidesWith(sprite, true)) {
        	m_bIsInTarget = true;
            iRet = 1; 
        }
        else {
        	m_bIsInTarget = false;
        }

        return iRet;
    }
    
    /**
     * Erhöht die Größe des Ringes
     * 
     * @return int - neue Größe des Ringes
     * 
     */
	public int incrementSize() {
		// The stage is capped at 3 to match the four ring images, and the frame sequence is
		// rebuilt only when the stage changes.
		if (m_iStage < 3) {
			m_iStage++;
			m_objSprite.setFrameSequence(getFrameSequence());
		}
		return m_iStage;
	}

    /**
     * Verkleinert die Größe des Ringes
     * 
     * @return int - neue Größe des Ringes
     * 
     */
    public int decrementSize() {
        if (m_iStage > 0) {
        	m_iStage--;
			m_objSprite.setFrameSequence(getFrameSequence());
        }
        return m_iStage;
    }
	
	public int getActSize() {
		return m_iStage;
	}

	public void reset() {
		this.generateNext();
	}
	private int[] getFrameSequence() {
		int[] arrFrSeq = new int[7];
		for ( int i = 0 ; i < 7; i++) {
			// Stage s uses image frames 8s to 8s+6, so stage 2 gives frames 16 to 22.
			arrFrSeq[i] = 8*m_iStage + i;
		}
		return arrFrSeq;
	}
}
