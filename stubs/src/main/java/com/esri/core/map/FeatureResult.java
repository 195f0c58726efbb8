// Stand-in for the ArcGIS Runtime class com.esri.core.map.FeatureResult: the type of a parsed
// feature query result (see com.esri.core.internal.tasks.f.a_2).
package com.esri.core.map;

public abstract class FeatureResult {
}
