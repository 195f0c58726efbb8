// Stand-in for the ArcGIS Runtime internal SAX handler of a WMTS capabilities document; plain,
// it hands back a WMTSServiceInfo once a document has been parsed.
package com.esri.core.internal.tasks.e.b;

import com.esri.core.ogc.wmts.WMTSServiceInfo;

import org.xml.sax.helpers.DefaultHandler;

public class a_2 extends DefaultHandler {

    private WMTSServiceInfo info;

    @Override
    public void endDocument() {
        info = new WMTSServiceInfo();
    }

    public WMTSServiceInfo a() {
        return info;
    }
}
