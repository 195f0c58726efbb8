// Stand-in for the ArcGIS Runtime internal JSON helpers (Jackson 1.x parsers).
package com.esri.core.internal.util;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
import java.util.Map;

public class d {

    private static final JsonFactory FACTORY = new JsonFactory();

    /** A parser over the text, or null when none can be made. */
    public static JsonParser c(String json) {
        try {
            return FACTORY.createJsonParser(json);
        } catch (IOException e) {
            return null;
        }
    }

    /** Moves to the first token and tells whether it starts an object. */
    public static boolean c(JsonParser parser) {
        if (parser == null) {
            return false;
        }
        try {
            if (parser.getCurrentToken() == null) {
                parser.nextToken();
            }
            return parser.getCurrentToken() == JsonToken.START_OBJECT;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the members of the object at the parser's current START_OBJECT into the map, up to
     * its END_OBJECT. Numbers keep the type Jackson gives them; nested objects and arrays are
     * skipped.
     */
    public static void a(JsonParser parser, Map<String, Object> map) throws IOException {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if (token == JsonToken.VALUE_STRING) {
                map.put(key, parser.getText());
            } else if (token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT) {
                map.put(key, parser.getNumberValue());
            } else if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
                map.put(key, parser.getBooleanValue());
            } else if (token == JsonToken.VALUE_NULL) {
                map.put(key, null);
            } else {
                parser.skipChildren();
            }
        }
    }
}
