// Stand-in for the ArcGIS Runtime class com.esri.core.io.EsriSecurityException; only its type is
// used, in throws clauses.
package com.esri.core.io;

public class EsriSecurityException extends Exception {

    private static final long serialVersionUID = 1L;
}
