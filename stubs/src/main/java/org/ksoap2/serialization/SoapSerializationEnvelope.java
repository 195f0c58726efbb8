// Stands in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the
// SoapObject request into the Body and reads the reply Body into SoapObject / SoapPrimitive trees.
package org.ksoap2.serialization;

import android.util.Base64;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** A .NET service: the parameters take the method's namespace. */
    public boolean dotNet;
    boolean base64;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the reply body (the {@code <Method>Result} element), or null. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        // Only the first child is returned; when the reply element holds two or more,
        // ksoap2-android returns all of them in a Vector.
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        SoapObject request = (SoapObject) bodyOut;
        if (dotNet) {
            sb.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
            writeProperties(sb, request);
            sb.append("</").append(request.name).append('>');
        } else {
            sb.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
            writeProperties(sb, request);
            sb.append("</n0:").append(request.name).append('>');
        }
    }

    private void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.names.get(i);
            Object value = object.values.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" />");
                continue;
            }
            // Values are written with no type attribute; ksoap2-android writes an XML Schema type
            // on each value unless implicitTypes is set.
            sb.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(sb, (SoapObject) value);
            } else if (value instanceof byte[]) {
                if (!base64) {
                    throw new RuntimeException("Cannot serialize: byte[] (MarshalBase64 is not registered)");
                }
                sb.append(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
            } else {
                sb.append(escape(value.toString()));
            }
            sb.append("</").append(name).append('>');
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    protected Object readBody(XmlPullParser p) throws IOException, XmlPullParserException {
        return read(p, true);
    }

    /**
     * An element with child elements becomes a SoapObject named after it, a text-only one a
     * SoapPrimitive, an empty one a SoapObject named "anyType" with no properties.
     */
    private static Object read(XmlPullParser p, boolean object) throws IOException, XmlPullParserException {
        String namespace = p.getNamespace();
        String name = p.getName();
        SoapObject children = object ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        for (int event = p.next(); event != XmlPullParser.END_TAG; event = p.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (children == null) {
                    children = new SoapObject(namespace, name);
                }
                String child = p.getName();
                children.addProperty(child, read(p, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        if (children != null) {
            return children;
        }
        if (text.toString().trim().length() == 0) {
            return new SoapObject(namespace, "anyType");
        }
        return new SoapPrimitive(namespace, name, text.toString());
    }
}
