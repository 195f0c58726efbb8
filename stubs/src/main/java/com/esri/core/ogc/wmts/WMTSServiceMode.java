// Stand-in for the ArcGIS Runtime enum com.esri.core.ogc.wmts.WMTSServiceMode: how a WMTS
// service is called (key-value pairs or REST URLs).
package com.esri.core.ogc.wmts;

public enum WMTSServiceMode {
    KVP, REST
}
