// Part of the stand-in server (it stands in for the app's SOAP web service, JSON API and ArcGIS
// map server): one recorded request.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    /** The HTTP method. */
    public final String method;
    public final String path;
    /** The SOAP method name, null unless a SOAP call. */
    public final String soapMethod;
    /** SOAP parameters, form fields or query parameters, in order. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Uploaded files, as stored under {@code <data>/uploads/}. */
    public final List<File> files = new ArrayList<File>();

    public Request(String method, String path, String soapMethod) {
        this.method = method;
        this.path = path;
        this.soapMethod = soapMethod;
    }

    @Override
    public String toString() {
        return method + " " + path + (soapMethod != null ? " " + soapMethod : "") + " " + params
                + (files.isEmpty() ? "" : " files=" + files);
    }
}
