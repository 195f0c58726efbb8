package com.example.administrator.benzhanzidonghua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Request;
import standin.StandInServer;

/**
 * Runs the stand-in server on a free port with a temporary data folder for each test and points
 * every benzhan.* setting at it.
 */
public class StandInRule extends ExternalResource {
    private static final String[] PROPERTIES = {"benzhan.webservice", "benzhan.mapserver", "benzhan.csm",
            "benzhan.upload", "benzhan.maplayers", "benzhan.images"};
    private File data;
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        data = Files.createTempDirectory("standin").toFile();
        server = new StandInServer(0, data);
        server.start();
        String base = server.baseUrl();
        String[] values = {base + StandInServer.SOAP_PATH, base + StandInServer.MAP_PATH, base + "/csm/",
                base + "/csm/UIController/upload.json?modelForder=appointmentrepair", base + "/mapLayers.xml", base};
        for (int i = 0; i < PROPERTIES.length; i++) {
            System.setProperty(PROPERTIES[i], values[i]);
        }
    }

    @Override
    protected void after() {
        server.stop();
        for (String property : PROPERTIES) {
            System.clearProperty(property);
        }
        delete(data);
    }

    /** The Result content of a SOAP method: rows as elements, or plain text. */
    public StandInRule soap(String method, String xml) throws IOException {
        return file(new File(data, "soap/" + method + ".xml"), xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The reply to POST /csm/&lt;path&gt;. */
    public StandInRule csm(String path, String json) throws IOException {
        return file(new File(data, "csm/" + path), json.getBytes(StandardCharsets.UTF_8));
    }

    /** service.json or &lt;layer id&gt;.json of the map service. */
    public StandInRule map(String name, String json) throws IOException {
        return file(new File(data, "map/" + name), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A file served at GET /&lt;path&gt;. */
    public StandInRule file(String path, String content) throws IOException {
        return file(path, content.getBytes(StandardCharsets.UTF_8));
    }

    public StandInRule file(String path, byte[] content) throws IOException {
        return file(new File(data, "files/" + path), content);
    }

    private StandInRule file(File file, byte[] content) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return this;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public List<Request> requests() {
        return server.requests();
    }

    /** The last request for a SOAP method, or whose path ends with the given text; null if none. */
    public Request last(String soapMethodOrPath) {
        List<Request> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Request r = all.get(i);
            if (soapMethodOrPath.equals(r.soapMethod) || r.path.endsWith(soapMethodOrPath)) {
                return r;
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Row elements: each row is {field, value, field, value...}; an empty value gives an empty element. */
    public static String rows(String tag, String[]... rows) {
        StringBuilder sb = new StringBuilder();
        for (String[] row : rows) {
            sb.append('<').append(tag).append('>');
            for (int i = 0; i < row.length; i += 2) {
                String value = row[i + 1].replace("&", "&amp;").replace("<", "&lt;");
                sb.append('<').append(row[i]).append(value.isEmpty() ? " />" : ">" + value + "</" + row[i] + ">");
            }
            sb.append("</").append(tag).append('>');
        }
        return sb.toString();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
