/*
 * Checks that HttpMultipartRequest.send posts two form fields and one file as multipart/form-data,
 * and that its boolean result follows the answer status. A JDK HttpServer on a free loopback port
 * records the Content-Type header and the raw body into the two fields. The assertions read those
 * fields after send returns.
 */
package com.se.mms;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Scanner;
import org.junit.Test;

public class HttpMultipartRequestTest {

    private String m_strType, m_strBody;

    private boolean post(int status) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/up", ex -> {
            m_strType = ex.getRequestHeaders().getFirst("Content-Type");
            // ISO-8859-1 maps each byte to one char, so the file bytes (0xff, NUL, CR LF) can be
            // compared as text; the "\\A" delimiter makes next() return the whole body.
            m_strBody = new Scanner(ex.getRequestBody(), "ISO-8859-1").useDelimiter("\\A").next();
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        s.start();
        try {
            return request("http://127.0.0.1:" + s.getAddress().getPort() + "/up").send();
        } finally {
            // Runs even when send throws, so the port is released.
            s.stop(0);
        }
    }

    private static HttpMultipartRequest request(String url) {
        Hashtable p = new Hashtable();
        p.put("number", "4711");
        p.put("score", "23");
        // The file bytes contain CR LF and "--", so the assertion shows they pass into the body
        // untouched beside the boundary lines.
        return new HttpMultipartRequest(url, p, "upload_field", "shot.png", "image/jpg",
                new byte[] { (byte) 0xff, (byte) 0xd8, 0, 13, 10, 45, 45, (byte) 0xff, (byte) 0xd9 });
    }

    @Test
    public void postsFieldsAndFileAndIsTrueOn200() throws Exception {
        assertTrue(post(200));
        // Takes everything after "boundary=" as the boundary, so this assumes no further header
        // parameter follows it.
        String boundary = m_strType.substring(m_strType.indexOf("boundary=") + 9);
        assertTrue(m_strType.startsWith("multipart/form-data"));
        String d = "--" + boundary + "\r\nContent-Disposition: form-data; name=";
        assertTrue(m_strBody, m_strBody.contains(d + "\"number\"\r\n\r\n4711\r\n"));
        assertTrue(m_strBody, m_strBody.contains(d + "\"score\"\r\n\r\n23\r\n"));
        // The file part must come last, ending with CR LF, then the boundary closed by "--".
        assertTrue(m_strBody, m_strBody.endsWith(d + "\"upload_field\"; filename=\"shot.png\"\r\n"
                + "Content-Type: image/jpg\r\n\r\n\u00ff\u00d8\0\r\n--\u00ff\u00d9\r\n--" + boundary + "--\r\n"));
    }

    @Test
    public void isFalseOnErrorAnswerOrNoServer() throws Exception {
        assertFalse(post(500));
        // Binding and closing a ServerSocket yields a port with nobody listening, so the
        // connection is refused and send must give false.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertFalse(request("http://127.0.0.1:" + closed.getLocalPort() + "/up").send());
    }
}
