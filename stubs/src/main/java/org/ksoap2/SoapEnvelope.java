// Stands in for ksoap2-android's org.ksoap2.SoapEnvelope (no registry serves ksoap2): the SOAP 1.1
// envelope around a request body and the parsed reply body. Written from the app's calls.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The parsed first element of the reply's Body, or null when the Body is empty. */
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The whole request document. */
    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        writeBody(sb);
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    protected void writeBody(StringBuilder sb) {
    }

    /** Reads a reply document into bodyIn; a Fault in the Body is thrown as SoapFault. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser p = factory.newPullParser();
        p.setInput(in, null);
        bodyIn = null;
        p.nextTag();
        p.require(XmlPullParser.START_TAG, null, "Envelope");
        while (p.nextTag() == XmlPullParser.START_TAG) {
            if (!"Body".equals(p.getName())) {
                skip(p);
                continue;
            }
            if (p.nextTag() == XmlPullParser.START_TAG) {
                if ("Fault".equals(p.getName())) {
                    throw readFault(p);
                }
                bodyIn = readBody(p);
            }
            return;
        }
    }

    /** Reads the element at the parser's START_TAG up to and including its END_TAG. */
    protected Object readBody(XmlPullParser p) throws IOException, XmlPullParserException {
        skip(p);
        return null;
    }

    private SoapFault readFault(XmlPullParser p) throws IOException, XmlPullParserException {
        String code = null, string = null;
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            if ("faultcode".equals(name)) {
                code = p.nextText();
            } else if ("faultstring".equals(name)) {
                string = p.nextText();
            } else {
                skip(p);
            }
        }
        return new SoapFault(code, string);
    }

    protected static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = p.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }
}
