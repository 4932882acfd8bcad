/*
 * Opens a server-mode SMS connection on a fixed port, registers itself as listener and keeps the
 * last text payload in m_strText. The constructor drives the sequence: connectSMSServer blocks
 * until a first message arrives, and only if that succeeds is a test text sent, one more message
 * received and the connection closed. A failure while connecting closes the connection and returns
 * false, so the constructor skips the rest.
 */
package com.se.sms;

import javax.microedition.io.Connector;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class SMS implements MessageListener 
{
    MessageConnection messageConnection;
    private static String port = "5000";
    private String m_strText;
    
    public SMS() 
    {
        //connect to SMS Server        
        if (connectSMSServer())
        {
            System.out.println("sms:= Good connection");
            // Sent to the port this connection listens on, so the next receive can read it back.
            sendTextmessage("sms://localhost:" + port, "test");
            receiveTextMessage();
            closeConnection();
        }
    }
    
    //get the internal text
    public String getText()
    {
        return m_strText;
    }
    
    //connect
    public boolean connectSMSServer()
    {
        try
        {
            // A URL without a host opens the connection in server mode, which receive needs.
            messageConnection = (MessageConnection) Connector.open("sms://:" + port);
            messageConnection.setMessageListener(this);
            // Blocks until a message arrives; a message that is not text fails the cast and ends
            // in the catch.
            Message message = messageConnection.receive();
            System.out.println("xxx address:="+message.getAddress());
            m_strText = ((TextMessage) message).getPayloadText();
            return true;
        }
        catch(Throwable t)
        {
            System.out.println("sms:= | err:="+t.toString());
            closeConnection();
            return false;
        }
    }
    
    //send a text message
    public void sendTextmessage(String address, String message)
    {
        try
        {
            TextMessage msg = (TextMessage) messageConnection.newMessage(MessageConnection.TEXT_MESSAGE, address);
            msg.setPayloadText(message);
            messageConnection.send(msg);
        }
        catch(Throwable t)
        {
            System.out.println("sms:= | send-err:="+t.toString());
        }
    }
    
    //receive a message
    public void receiveTextMessage()
    {
        try
        {
            Message message = messageConnection.receive();
            
            System.out.println("sms:= | adr:="+message.getAddress());
            // Replaces the text read during connect, so getText returns the newer message.
            m_strText = ((TextMessage) message).getPayloadText();
        }
        catch(Throwable t)
        {
            System.out.println("sms:= | rec-err:="+t.toString());
        }
    }
    
    //notfiy
    public synchronized void notifyIncomingMessage(MessageConnection conn) 
    {
        synchronized (this) 
        {
            // notify must run while holding this object's monitor; it wakes one thread waiting on
            // it.
            notify();
        }
    }
    
    //close the connection
    public void closeConnection()
    {
        if (messageConnection != null) 
        {
            try 
            {
                messageConnection.setMessageListener(null);
                messageConnection.close();
            }
            catch(Throwable t)
            {
                System.out.println("sms:= | err:="+t.toString());
            }
        }
    }

}
