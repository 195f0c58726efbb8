// Stand-in server: stands in for the three servers the app talks to (the .NET SOAP web service, the
// JSON API under /csm/ and the ArcGIS map server), plus plain files. It serves only what its data
// folder holds and records every request (DESIGN section 5).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public class StandInServer {
    public static final String SOAP_PATH = "/WebService.asmx";
    public static final String CSM_PATH = "/csm/";
    public static final String MAP_PATH = "/arcgis/rest/services/benzhan/MapServer";

    private final int requestedPort;
    private final File dataDir;
    private final List<Request> requests = new ArrayList<Request>();
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(int port, File dataDir) {
        this.requestedPort = port;
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    StandInServer.this.handle(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    private void record(Request request) {
        synchronized (requests) {
            requests.add(request);
        }
        System.out.println("stand-in: " + request);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (method.equals("POST") && path.equals(SOAP_PATH)) {
            soap(exchange, body);
            return;
        }
        Request request = new Request(method, path, null);
        form(exchange.getRequestURI().getRawQuery(), request.params);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, new File(dataDir, "uploads"), request);
        }
        record(request);
        if (method.equals("POST") && path.startsWith(CSM_PATH)) {
            sendFile(exchange, new File(dataDir, "csm/" + path.substring(CSM_PATH.length())), "application/json;charset=UTF-8");
        } else if (path.equals(MAP_PATH) || path.equals(MAP_PATH + "/")) {
            sendFile(exchange, new File(dataDir, "map/service.json"), "application/json;charset=UTF-8");
        } else if (path.startsWith(MAP_PATH + "/") && path.endsWith("/query")) {
            String id = path.substring(MAP_PATH.length() + 1, path.length() - "/query".length());
            File file = new File(dataDir, "map/" + id + ".json");
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json;charset=UTF-8",
                    MapQuery.query(json, request.params).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && !path.startsWith(MAP_PATH)) {
            File file = new File(dataDir, "files" + path);
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            sendFile(exchange, file, contentType != null ? contentType : "application/octet-stream");
        } else {
            // Other map-server addresses, such as a layer's own description under MapServer/0 or
            // export and tile requests, get an empty 404 here, though ArcGIS Server answers them.
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** Reads the method (the Body's element) and its parameters; replies with soap/<Method>.xml as the Result. */
    private void soap(HttpExchange exchange, byte[] body) throws IOException {
        Request request;
        try {
            XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new java.io.ByteArrayInputStream(body));
            // The SOAPAction header is never read: the method comes from the first element inside
            // Body, whereas an ASMX service by default picks the method from SOAPAction.
            while (!(r.next() == XMLStreamConstants.START_ELEMENT && r.getLocalName().equals("Body"))) {
            }
            r.nextTag();
            request = new Request("POST", SOAP_PATH, r.getLocalName());
            while (r.nextTag() == XMLStreamConstants.START_ELEMENT) {
                String name = r.getLocalName();
                StringBuilder text = new StringBuilder();
                for (int depth = 1; depth > 0; ) {
                    int event = r.next();
                    if (event == XMLStreamConstants.START_ELEMENT) {
                        depth++;
                    } else if (event == XMLStreamConstants.END_ELEMENT) {
                        depth--;
                    } else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) {
                        text.append(r.getText());
                    }
                }
                // Each parameter becomes the joined text of everything inside it, so nested
                // elements are flattened into one string, whereas an ASMX service deserializes
                // them into objects.
                request.params.put(name, text.toString());
            }
        } catch (Exception e) {
            record(new Request("POST", SOAP_PATH, null));
            String fault = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e))
                    + "</faultstring></soap:Fault>";
            send(exchange, 500, "text/xml; charset=utf-8", envelope(fault).getBytes(StandardCharsets.UTF_8));
            return;
        }
        record(request);
        String m = request.soapMethod;
        File file = new File(dataDir, "soap/" + m + ".xml");
        String result = file.isFile()
                ? "<" + m + "Result>" + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() + "</" + m + "Result>"
                : "<" + m + "Result />";
        // The Response element always carries this fixed namespace, whatever namespace the request
        // used; an ASMX service answers in the namespace its WebService attribute declares.
        String reply = envelope("<" + m + "Response xmlns=\"http://tempuri.org/\">" + result + "</" + m + "Response>");
        send(exchange, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void sendFile(HttpExchange exchange, File file, String contentType) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Arguments: port (default 8089), data folder (default stubs/data). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        StandInServer server = new StandInServer(port, data);
        server.start();
        System.out.println("stand-in server on " + server.baseUrl() + ", data " + data.getAbsolutePath());
    }
}
