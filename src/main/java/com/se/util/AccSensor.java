/*
 * Finds acceleration sensors through the SensorManager, checks that a sensor reports three integer
 * channels, and keeps the latest readings of those channels as an Axis snapshot. The constructor
 * runs setInfo on the calling thread, so a sensor with the wrong channel count or an
 * int-incompatible type throws out of the constructor before the background thread starts. That
 * thread opens the URL chosen by setInfo and registers this object as data listener. dataReceived
 * then replaces m_objAxis on each callback, getAxis hands out the latest snapshot, and destroy
 * closes the connection if it was opened.
 */
package com.se.util;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class AccSensor implements Runnable, DataListener
{
    private SensorConnection    m_objSensor;
    
    private String              m_strURL;
    /**
     * Last integer value seen per channel, indexed in the same order as m_arrChannelNames; values
     * persist across callbacks.
     */
    private int                 [] m_arrChannels = new int[3];
    private String              [] m_arrChannelNames = new String[3];

    /**
     * Set to (0,0,0) first in the constructor, so getAxis has a value to return before the first
     * reading.
     */
    private Axis                m_objAxis;
    
    private boolean             m_bIsLog;
    
    private final Logger 	log	    = new Logger(AccSensor.class);

    public AccSensor() 
    {
        m_objAxis = new Axis(0,0,0);
        
        // Find a sensor for "Acceleration" "quantity"	
        log.debug("findSensors");
        // Searches by quantity and context type; with no match the array is empty, setInfo loops
        // zero times and m_strURL stays null.
        SensorInfo []  arrSI = SensorManager.findSensors("acceleration", "user");  
        for (int i=0; i<arrSI.length; i++)
            log.debug("arr["+i+"]:="+arrSI[i]);
        
        //Info...
        setInfo(arrSI);
        
        //Start the thread!
        new Thread(this).start();
    }
    
    //get the axis data
    public Axis getAxis()
    {
        return m_objAxis;
    }
    
    private void setInfo(SensorInfo [] pArrSI)
    {
        StringBuffer objSB = new StringBuffer();
        
        for(int i = 0; i < pArrSI.length; ++i) 
        {
            SensorInfo s = pArrSI[i];
            objSB.append("getDescription: " + s.getDescription());
            objSB.append("isAvailable: " + s.isAvailable());
            objSB.append("isAvailabilityPushSupported: " + s.isAvailabilityPushSupported());
            objSB.append("isConditionPushSupported: " + s.isConditionPushSupported());
            objSB.append("getConnectionType: " + s.getConnectionType());
            objSB.append("getContextType: " + s.getContextType());
            objSB.append("getMaxBufferSize: " + s.getMaxBufferSize());
            objSB.append("getModel: " + s.getModel());
            objSB.append("getQuantity: " + s.getQuantity());
            
            // Assigned on every iteration, as are the channel names, so with several sensors the
            // URL and names kept are those of the last one in the array.
            m_strURL = s.getUrl();
            objSB.append("getUrl: " + m_strURL);
            objSB.append("Properties:");
            
            String [] propNames = s.getPropertyNames();
            for(int r = 0; r < propNames.length; r++) 
            {
                objSB.append("  " + propNames[r] + ": " + s.getProperty(propNames[r]));
            }
            
            ChannelInfo [] cInfos = s.getChannelInfos();
            // Exactly three channels are required because m_arrChannelNames and m_arrChannels have
            // three slots.
            if (cInfos.length != 3) 
            {
                objSB.append("Should support 3 channels but reports " + cInfos.length);
                throw new IllegalArgumentException("Should support 3 channels but reports " + cInfos.length);
            }
            
                   
            objSB.append("Channels:");
            for(int r = 0; r < cInfos.length; r++) 
            {
                ChannelInfo c = cInfos[r];
                m_arrChannelNames[r] = c.getName();
                objSB.append("  getName: " + m_arrChannelNames[r]);
                
                int type = c.getDataType();
                switch (type) 
                {
                    case ChannelInfo.TYPE_DOUBLE:
                        objSB.append("  Data type: TYPE_DOUBLE");
                        objSB.append("Should be TYPE_INT");
                        throw new IllegalArgumentException("Should be TYPE_INT");
                    case ChannelInfo.TYPE_INT: 
                        objSB.append("  Data type: TYPE_INT");
                        break;
                    case ChannelInfo.TYPE_OBJECT:
                        objSB.append("  Data type: TYPE_OBJECT");
                        objSB.append("Should be TYPE_INT");
                        throw new IllegalArgumentException("Should be TYPE_INT");
                    // Data types other than the three listed pass without error.
                    default:
                        break;
                }
                
                objSB.append("  getScale: " + c.getScale());
                objSB.append("  getUnit: " + c.getUnit().toString());
                objSB.append("  getAccuracy: " + c.getAccuracy());
                
                MeasurementRange [] ranges = c.getMeasurementRanges();

                objSB.append("  Measurement range:");
                for(int p = 0; p < ranges.length; p++) 
                {
                    MeasurementRange m = ranges[p];
                    objSB.append("    getSmallestValue:" + m.getSmallestValue());
                    objSB.append("    getLargestValue: " + m.getLargestValue());
                    objSB.append("    getResolution: " + m.getResolution());
                }
            }
        }//for
        
        m_bIsLog = false;
    }
    
    //ueberprueft ob der Logger vorbereitet ist
    public boolean isLogger()
    {
        return m_bIsLog;
    }
    
    //liefert URL zum SensorConnector zurueck
    public String getURL()
    {
        return m_strURL;
    }
    
    //Runnable
    public void run()
    {
        // The buffer size of 1 given to setDataListener means each callback carries one value per
        // channel, which is why dataReceived reads only index 0.
        try 
        {
            // This runs on the thread started in the constructor, so m_objSensor stays null until
            // the open succeeds.
            m_objSensor = (SensorConnection) Connector.open(m_strURL);
            
            // Listen for updates when buffers are full
            m_objSensor.setDataListener(this, 1);
            
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    //eigenen Destruktor
    public void destroy() throws IOException
    {
        // The null check covers the case where the thread has not opened the connection yet or the
        // open failed.
        if (m_objSensor != null)
            m_objSensor.close();
    }
    
    //Listener
    public void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost) 
    {
        for(int i = 0; i < data.length; i++) 
        {
            // Each Data item is matched to a slot by channel name; a name matching none of the
            // three is ignored.
            if (data[i].getChannelInfo().getName().compareTo(m_arrChannelNames[0]) == 0) 
            {
                m_arrChannels[0] = data[i].getIntValues()[0];
            }
            else if (data[i].getChannelInfo().getName().compareTo(m_arrChannelNames[1]) == 0) 
            { 
                m_arrChannels[1] = data[i].getIntValues()[0];
            } 
            else if (data[i].getChannelInfo().getName().compareTo(m_arrChannelNames[2]) == 0) 
            {        
                m_arrChannels[2] = data[i].getIntValues()[0];
            }
        }
        // A new Axis is built instead of changing fields, so a caller holding the previous one
        // sees three values from one moment. Channels absent from this batch keep their last
        // value: if only the second channel arrives with 120, the new Axis has the old x and z and
        // a y of 120.
        m_objAxis = new Axis(m_arrChannels[0], m_arrChannels[1], m_arrChannels[2]);
    } 
    
    /**
     * Immutable triple of readings, with x, y and z taken from channel slots 0, 1 and 2.
     */
    public class Axis
    {
        private int m_iX;
        private int m_iY;
        private int m_iZ;
        
        public Axis(int iX, int iY, int iZ)
        {
            m_iX = iX;
            m_iY = iY;
            m_iZ = iZ;
        }
        
        //get X-Axis
        public int getX()
        {
            return m_iX; 
        }
        
        //get Y-Axis
        public int getY()
        {
            return m_iY; 
        }
        
        //get Z-Axis
        public int getZ()
        {
            return m_iZ; 
        }

        
    }
}
