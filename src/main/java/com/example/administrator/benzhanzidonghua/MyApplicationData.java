package com.example.administrator.benzhanzidonghua;

/**
 * Application-wide settings.
 */
public class MyApplicationData {

    /** The SOAP web service address, the same one Path gives. */
    public static String get_WebServicesURL() {
        return System.getProperty("benzhan.webservice", "http://127.0.0.1:8089/WebService.asmx");
    }
}
