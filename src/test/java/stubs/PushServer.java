package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

import com.sun.net.httpserver.HttpServer;

/**
 * @Description Stand-in for the push server, for the tests and the example: answers every request
 * with 200 and echoes it on one line: method, URI with its query, Content-Type, body as UTF-8.
 */
public class PushServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The "\A" delimiter returns the whole body as one token; an empty body gives no
            // token, hence "".
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + (body.hasNext() ? body.next() : "");
            byte[] out = echo.getBytes("UTF-8");
            // The length must be the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // Default port 1818 matches the default host used by Example.
        start(args.length > 0 ? Integer.parseInt(args[0]) : 1818);
    }
}
