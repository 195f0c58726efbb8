/*
 * Parses a feature-result JSON object into a list of attribute maps, a list of field definitions
 * and a transfer-limit flag, wrapped in an a_2 result. A second path converts attribute values
 * already held by features to match their field definitions. Fields with type code 30 get their
 * values turned into Double. Fields with type code 50 get their Integer values turned into Long.
 */
package com.esri.core.internal.tasks.f;

import com.esri.core.internal.util.d;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Utility operations to parse feature results and to coerce attribute values to their field types.
 */
public class c {

	/**
	 * Builds a parser from the string with d.c and hands it to the parser overload, so both entry
	 * points share one parse path.
	 */
	public static FeatureResult a(String json) {
		JsonParser jparser = d.c(json);
		return a(jparser);
	}

	/**
	 * Returns null when the initial check on the parser fails or the result cannot be parsed.
	 */
	public static FeatureResult a(JsonParser jparser) {
		if (!d.c(jparser))
			return null;

		boolean exceededTransferLimit = false;
		ArrayList<Field> fieldList = new ArrayList<Field>();
		ArrayList features = new ArrayList();
		try {
			// Each pass reads one top-level key, then advances to its value, so the branches below
			// always start on the value token.
			while (jparser.nextToken() != JsonToken.END_OBJECT) {
				String ky = jparser.getCurrentName();
				jparser.nextToken();

				if ("fields".equals(ky)) {
					if (jparser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jparser.nextToken() != JsonToken.END_ARRAY) {
							Field fld = Field.fromJson(jparser);
							fieldList.add(fld);
						}
					}
				} else if ("features".equals(ky)) {

					if (jparser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jparser.nextToken() != JsonToken.END_ARRAY) {
							// Each feature object is read key by key; only its "attributes" value
							// is kept, and every other key's value is skipped whole.
							while (jparser.nextToken() != JsonToken.END_OBJECT) {
								String featKy = jparser.getCurrentName();
								jparser.nextToken();
								if ("attributes".equals(featKy)) {
									LinkedHashMap<String, Object> intmp = new LinkedHashMap<String, Object>();
									// A LinkedHashMap keeps the attributes in the order they
									// appear in the JSON.
									d.a(jparser, intmp);
									features.add(intmp);
								} else {
									jparser.skipChildren();
								}
							}
						}
					}
				} else if ("exceededTransferLimit".equals(ky)) {
					exceededTransferLimit = jparser.getBooleanValue();
				} else {
					jparser.skipChildren();
				}
			}
		} catch (Exception e) {
			// Any exception discards everything parsed so far and yields null, not a partial
			// result.
			e.printStackTrace();
			return null;
		}

		return new a_2(features, fieldList, exceededTransferLimit);
	}

	public static void a(ArrayList<com.esri.core.internal.tasks.ags.c.a_2> features,
			List<Field> fields) {
		// Nothing is changed when there are no features or no fields.
		if (features == null || features.size() < 1)
			return;

		if (fields == null)
			return;

		for (Field f : fields) {
			if (f.getFieldType() == 30) {
				String fName = f.getName();
				for (com.esri.core.internal.tasks.ags.c.a_2 fgi : features) {
					Object val = fgi.getAttributeValue(fName);
					if (val == null)
						continue;
					// An Integer 5 becomes Double 5.0 by parsing its text "5"; a value whose text
					// is not a number throws NumberFormatException.
					if (!(val instanceof Double)) {
						fgi.getAttributes().put(fName,
								new Double(val.toString()));
					}
				}
			} else if (f.getFieldType() == 50) {
				String fName = f.getName();
				for (com.esri.core.internal.tasks.ags.c.a_2 fgi : features) {
					Object val = fgi.getAttributeValue(fName);
					if (val == null)
						continue;
					// Only Integer values are widened; Long or other types are left as they are.
					if (val instanceof Integer) {
						fgi.getAttributes()
								.put(fName,
										new Long(val.toString()));
					}
				}
			}
		}
	}
}
