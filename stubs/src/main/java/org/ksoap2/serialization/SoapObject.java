// Stands in for ksoap2-android's org.ksoap2.serialization.SoapObject: a named element with
// ordered, named properties (a request's parameters, or a parsed reply element's children).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    protected String namespace;
    protected String name;
    final List<String> names = new ArrayList<String>();
    final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** The first property of that name; a missing one throws, it never gives null. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(i);
    }

    public int getPropertyCount() {
        return values.size();
    }

    /** {@code name{a=1; b=2; }}; a nested object prints its own form, an empty element {@code anyType{}}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
