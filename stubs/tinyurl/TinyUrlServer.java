/*
 * Stand-in for the TinyURL create API, for runs and tests on this machine: a single-file program,
 * started as `java stubs/tinyurl/TinyUrlServer.java PORT`. GET /api-create.php?url=LONG answers
 * with a short URL of its own on this server; the same long URL always gets the same short one.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class TinyUrlServer {

    public static void main(String[] args) throws IOException {
        final ArrayList<String> urls = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api-create.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String url = query != null && query.startsWith("url=") ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
                String answer = "Error";
                int status = 400;
                if (url.length() > 0) {
                    synchronized (urls) {
                        if (!urls.contains(url)) urls.add(url);
                        answer = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + Integer.toString(urls.indexOf(url), 36);
                    }
                    status = 200;
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }
}
