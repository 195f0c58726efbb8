// Stand-in for the ArcGIS Runtime internal input of the WMTS byte fetch task: the service mode
// and the request parameters (in REST mode the "RestUrl" entry).
package com.esri.core.internal.tasks.e.b;

import com.esri.core.internal.tasks.TaskParameters;
import com.esri.core.ogc.wmts.WMTSServiceMode;

import java.util.HashMap;
import java.util.Map;

public class e extends TaskParameters {

    private static final long serialVersionUID = 1L;
    private final WMTSServiceMode mode;
    private final HashMap<String, String> params;

    public e(WMTSServiceMode mode, Map<String, String> params) {
        this.mode = mode;
        this.params = new HashMap<String, String>(params);
    }

    public WMTSServiceMode a() {
        return mode;
    }

    @Override
    public Map<String, String> generateRequestParams() {
        return new HashMap<String, String>(params);
    }
}
