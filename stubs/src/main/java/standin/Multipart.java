// Part of the stand-in server (it stands in for the app's JSON API): reads a multipart/form-data
// body, records its fields and stores its files.
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

class Multipart {

    static void parse(byte[] body, String contentType, File uploads, Request request) throws IOException {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                request.params.put(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
            } else {
                uploads.mkdirs();
                String base = new File(filename).getName();
                File file = new File(uploads, base);
                for (int i = 1; file.exists(); i++) {
                    file = new File(uploads, i + "_" + base);
                }
                FileOutputStream out = new FileOutputStream(file);
                out.write(body, contentStart, contentEnd - contentStart);
                out.close();
                request.params.put(name, filename);
                request.files.add(file);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
