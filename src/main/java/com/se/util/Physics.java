/*
 * Integrates a speed from accelerometer readings: accelerate stores scaled sensor values,
 * recalculate adds them times the configured gravity and applies damping, and the bounce methods
 * reverse one axis.
 */
package com.se.util;

public class Physics {
	
    private double m_iFRICTION = 0.01;
    private double m_iBOUNCE_FRICTION = 0.15;
 
    private double m_iACCELERATION_DIVIDER = 10000.0;
    
    private double m_iSpeedX = 0;
    private double m_iSpeedY = 0;
    private double m_iSpeedZ = 0;
    private double m_iAccelX = 0;
    private double m_iAccelY = 0;
    private double m_iAccelZ = 0;
        
    
    public void accelerate(AccSensor.Axis pAxis) {
        // Scale the raw sensor values down
    	m_iAccelY = pAxis.getY() / m_iACCELERATION_DIVIDER;
    	m_iAccelX = -(pAxis.getX() / m_iACCELERATION_DIVIDER);
    	m_iAccelZ = -(pAxis.getZ() / m_iACCELERATION_DIVIDER);
    }

    public int getSpeed() {
    	// Either axis below a threshold selects the lower step, so X=5 and Y=2 give 8; any
    	// negative speed gives 5.
    	if (m_iSpeedX < 1 || m_iSpeedY < 1)
    		return 5;
    	else if (m_iSpeedX < 4 || m_iSpeedY < 4)
			return 8;
    	else if (m_iSpeedX < 7 || m_iSpeedY < 7)
			return 10;
    	else
    		return 15;
    }

    public void recalculate() {
    	m_iSpeedY += (m_iAccelY * Config.getGravity());
    	m_iSpeedX += (m_iAccelX * Config.getGravity());
    	m_iSpeedZ += (m_iAccelZ * Config.getGravity());
    	// Only X and Y lose 1% per step, so a speed of 10 becomes 9.9; Z is never damped here.
    	m_iSpeedY -= (m_iSpeedY * m_iFRICTION);
    	m_iSpeedX -= (m_iSpeedX * m_iFRICTION);
    }

    public void setFrictionX() {
    	// Reverses X and keeps 85% of it: a speed of 10 becomes -8.5.
    	m_iSpeedX = -(m_iSpeedX - (m_iSpeedX * m_iBOUNCE_FRICTION));
    }
    
    public void setFrictionY() {
    	m_iSpeedY = -(m_iSpeedY - (m_iSpeedY * m_iBOUNCE_FRICTION));
    }
    
	public void setSpeedX(double iSpeed) {
		m_iSpeedX = iSpeed;
	}

	public void setSpeedY(double iSpeed) {
		m_iSpeedY = iSpeed;
	}
	
	public void setSpeedZ(double iSpeed) {
		m_iSpeedZ = iSpeed;
	}
	
	public double getSpeedX() {
		return m_iSpeedX;
	}

	public double getSpeedY() {
		return m_iSpeedY;
	}

	public double getSpeedZ() {
		return m_iSpeedZ;
	}

	public double getAccelerationDivider() {
		return m_iACCELERATION_DIVIDER;
	}
	
	public void setAccelerationDivider(double pDivider) {
		this.m_iACCELERATION_DIVIDER = pDivider;
	}
}
