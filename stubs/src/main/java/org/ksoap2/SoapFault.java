// Stands in for ksoap2-android's org.ksoap2.SoapFault: a SOAP Fault reply, thrown by
// HttpTransportSE.call as an IOException.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
