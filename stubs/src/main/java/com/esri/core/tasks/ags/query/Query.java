// Stand-in for the ArcGIS Runtime class com.esri.core.tasks.ags.query.Query: the parameters of a
// layer query; what is left unset is not sent.
package com.esri.core.tasks.ags.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;

public class Query {

    Geometry geometry;
    String where;
    String[] outFields;
    Boolean returnGeometry;
    SpatialReference outSR;

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setOutFields(String[] outFields) {
        this.outFields = outFields;
    }

    public void setReturnGeometry(boolean returnGeometry) {
        this.returnGeometry = returnGeometry;
    }

    public void setOutSpatialReference(SpatialReference outSR) {
        this.outSR = outSR;
    }
}
