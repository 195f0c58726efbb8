// Stand-in for the ArcGIS Runtime internal input of the WMTS capabilities task: the service
// mode and the request parameters.
package com.esri.core.internal.tasks.e.b;

import com.esri.core.internal.tasks.TaskParameters;
import com.esri.core.ogc.wmts.WMTSServiceMode;

import java.util.HashMap;
import java.util.Map;

public class c extends TaskParameters {

    private static final long serialVersionUID = 1L;
    private final WMTSServiceMode mode;
    private final HashMap<String, String> params;

    public c(WMTSServiceMode mode, Map<String, String> params) {
        this.mode = mode;
        this.params = new HashMap<String, String>(params);
    }

    public boolean validate() {
        return mode != null;
    }

    public WMTSServiceMode b() {
        return mode;
    }

    @Override
    public Map<String, String> generateRequestParams() {
        return new HashMap<String, String>(params);
    }
}
