// Stand-in for the ArcGIS Runtime class com.esri.core.map.Field: a field of a feature layer as
// the REST JSON describes it ({"name":..,"type":"esriFieldType..."}).
package com.esri.core.map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;

public class Field {

    // The type codes: esriFieldType<TYPES[i]> has the code 10 * (i + 1); Single and Double share 30.
    private static final String[] TYPES = {"SmallInteger", "Integer", "Double", "String", "Date",
            "OID", "Geometry", "Blob", "Raster", "GUID", "GlobalID", "XML"};

    private String name;
    private int fieldType;

    /** Reads the field object at the parser's current START_OBJECT, up to its END_OBJECT. */
    public static Field fromJson(JsonParser parser) throws IOException {
        Field field = new Field();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            parser.nextToken();
            if ("name".equals(key)) {
                field.name = parser.getText();
            } else if ("type".equals(key)) {
                String type = parser.getText().replace("esriFieldType", "");
                if (type.equals("Single")) {
                    type = "Double";
                }
                for (int i = 0; i < TYPES.length; i++) {
                    if (TYPES[i].equals(type)) {
                        field.fieldType = 10 * (i + 1);
                    }
                }
            } else {
                parser.skipChildren();
            }
        }
        return field;
    }

    public String getName() {
        return name;
    }

    public int getFieldType() {
        return fieldType;
    }
}
