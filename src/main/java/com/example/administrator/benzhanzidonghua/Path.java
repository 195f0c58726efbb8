package com.example.administrator.benzhanzidonghua;

/**
 * Server addresses, read from the system properties at each call so a run or a test can point
 * them elsewhere; the defaults are the stand-in server on this machine.
 */
public class Path {

    /** The SOAP web service that every runnable calls. */
    public static String get_ZanShibeidouPath() {
        return System.getProperty("benzhan.webservice", "http://127.0.0.1:8089/WebService.asmx");
    }

    /** The ArcGIS dynamic map service; its sublayers are {@code <url>/<id>}. */
    public static String get_MapUrl() {
        return System.getProperty("benzhan.mapserver", "http://127.0.0.1:8089/arcgis/rest/services/benzhan/MapServer");
    }

    /** The name of the pump-station annotation sublayer, which the map screens hide on load. */
    public static String get_BengZhanZhuJi() {
        return "泵站注记";
    }
}
