// A stand-in for the push server: it keeps the registered devices with what each sent, forgets one
// on unregister, answers 400 to what it cannot read and prints its registrations after each request.
// Start: java stubs/PushServer.java [port, 8089 if none]
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.*;

public class PushServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Map<String, Map<String, String>> devices = new TreeMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 400;
            String path = exchange.getRequestURI().getPath();
            synchronized (devices) {
                try {
                    Map<String, String> form = new TreeMap<>();
                    for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                        String[] nameValue = pair.split("=", 2);
                        form.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
                    }
                    String device = Objects.requireNonNull(form.get("device_id"));
                    if (path.equals("/register") && form.containsKey("token")) {
                        devices.put(device, form);
                    } else if (path.equals("/unregister")) {
                        devices.remove(device);
                    } else {
                        throw new IllegalArgumentException(path);
                    }
                    status = 200;
                } catch (Exception unreadable) {
                }
                System.out.println(path + " " + status + ", registrations: " + devices);
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Push server listening on localhost:" + port);
    }
}
