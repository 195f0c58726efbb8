// Stand-in for the ArcGIS Runtime class com.esri.core.ogc.wmts.WMTSServiceInfo: the result of
// reading a capabilities document; plain, it holds nothing.
package com.esri.core.ogc.wmts;

import java.io.Serializable;

public class WMTSServiceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
