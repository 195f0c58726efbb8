// Stands in for ksoap2-android's org.ksoap2.serialization.MarshalBase64: once registered with an
// envelope, byte[] parameter values are sent as base64 text.
package org.ksoap2.serialization;

public class MarshalBase64 {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64 = true;
    }
}
