/*
 * Builds a multipart/form-data POST body once and posts it to a URL. The constructor writes one
 * text part per parameter, in the table's enumeration order, then the file part: a text header,
 * the raw file bytes and the closing delimiter, all kept as one byte array. Each send() opens a
 * new connection, posts that array with a matching Content-Type and Content-Length, and reports
 * only whether the status was 200.
 */
package com.se.mms;

import com.se.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts the parameters and one file as multipart/form-data: one part per parameter, then the file
 * part. The body is built in the constructor and sent by send().
 */
public class HttpMultipartRequest
{
    /**
     * Each part opens with two dashes and this value, and the closing delimiter adds two more
     * dashes after it, so the value must not occur inside a parameter value or the file bytes.
     */
    private static final String BOUNDARY = "----------7d93b2a1c5e84f06";

    private Logger  log = new Logger(HttpMultipartRequest.class);
    private String  m_strURL;
    private byte[]  m_arrBody;

    public HttpMultipartRequest(String pURL, Hashtable pParams, String pFileField, String pFileName,
            String pFileType, byte[] pFileBytes)
    {
        m_strURL = pURL;

        StringBuffer sbHead = new StringBuffer();
        Enumeration keys = pParams.keys();
        while (keys.hasMoreElements())
        {
            // Keys are cast to String, so the table may hold only String keys; each value is
            // appended through its toString().
            String strKey = (String) keys.nextElement();
            sbHead.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
                  .append(strKey).append("\"\r\n\r\n").append(pParams.get(strKey)).append("\r\n");
        }
        sbHead.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
              .append(pFileField).append("\"; filename=\"").append(pFileName)
              .append("\"\r\nContent-Type: ").append(pFileType).append("\r\n\r\n");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getBytes() encodes the part headers and parameter values with the platform's default
        // encoding.
        byte[] arrHead = sbHead.toString().getBytes();
        byte[] arrTail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
        out.write(arrHead, 0, arrHead.length);
        out.write(pFileBytes, 0, pFileBytes.length);
        out.write(arrTail, 0, arrTail.length);
        m_arrBody = out.toByteArray();
    }

    /**
     * True when the server answers 200; false on any other answer or an IOException.
     */
    public boolean send()
    {
        HttpConnection hc = null;
        OutputStream os = null;
        try
        {
            hc = (HttpConnection) Connector.open(m_strURL);
            hc.setRequestMethod(HttpConnection.POST);
            hc.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // The length is exact because the whole body was built before the connection is
            // opened.
            hc.setRequestProperty("Content-Length", String.valueOf(m_arrBody.length));
            os = hc.openOutputStream();
            os.write(m_arrBody);
            os.flush();

            // Reading the status code finishes the request; any status but 200, other 2xx codes
            // included, makes send() return false.
            int iCode = hc.getResponseCode();
            log.debug("POST " + m_strURL + " (" + m_arrBody.length + " bytes) -> " + iCode);
            return iCode == HttpConnection.HTTP_OK;
        }
        catch (IOException e)
        {
            log.error(e.toString());
            return false;
        }
        finally
        {
            // The stream is closed before the connection; close() skips a null left by an early
            // failure.
            close(os);
            close(hc);
        }
    }

    private void close(Object pStreamOrConnection)
    {
        try
        {
            if (pStreamOrConnection instanceof OutputStream)
                ((OutputStream) pStreamOrConnection).close();
            else if (pStreamOrConnection != null)
                ((HttpConnection) pStreamOrConnection).close();
        }
        catch (IOException e)
        {
            log.error(e.toString());
        }
    }

}
