// Stand-in for the ArcGIS Runtime class com.esri.core.io.EsriServiceException (unchecked).
package com.esri.core.io;

public class EsriServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EsriServiceException(String message) {
        super(message);
    }
}
