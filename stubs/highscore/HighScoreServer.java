// Stand-in for the game's high-score server (the PHP script behind Config.getHighScoreURL()): takes the multipart upload, prints the fields, stores the picture.
package highscore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Usage: HighScoreServer <port on 127.0.0.1> <folder for uploads>. Reach it as an HTTP proxy or directly. */
public class HighScoreServer {

    public static void main(String[] args) throws IOException {
        final File folder = new File(args[1]);
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        // An absolute request URI (proxy form) is matched by its path, so this also serves http://scores.example/app/phone.php.
        server.createContext("/app/phone.php", ex -> handle(ex, folder));
        server.start();
        System.out.println("high-score server on 127.0.0.1:" + server.getAddress().getPort() + ", uploads to " + folder);
    }

    private static void handle(HttpExchange ex, File folder) throws IOException {
        int status = 400;
        String answer = "expected a multipart/form-data POST";
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && type != null && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 maps each byte to one char and back, so the file bytes survive.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; )
                bytes.write(buf, 0, n);
            String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            String number = null, score = null;
            File stored = null;
            for (String part : body.split("\r\n--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0)
                    continue;
                String head = part.substring(0, split), content = part.substring(split + 4);
                if (head.contains("name=\"number\""))
                    number = content;
                else if (head.contains("name=\"score\""))
                    score = content;
                else if (head.contains("name=\"upload_field\"")) {
                    stored = new File(folder, "upload-" + System.currentTimeMillis() + ".jpg");
                    Files.write(stored.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            System.out.println("number=" + number + " score=" + score);
            System.out.println("stored " + (stored == null ? "no file" : stored.getAbsolutePath()));
            status = 200;
            answer = "OK score=" + score;
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
