// Stands in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive: a reply element that
// holds only text; toString() gives the text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
