// Stand-in for the ArcGIS Runtime internal feature of a query result: its attributes.
package com.esri.core.internal.tasks.ags.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {

    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public Object getAttributeValue(String name) {
        return attributes.get(name);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
