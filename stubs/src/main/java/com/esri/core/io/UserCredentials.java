// Stand-in for the ArcGIS Runtime class com.esri.core.io.UserCredentials; only its type is used
// (the stand-in server asks for no credentials).
package com.esri.core.io;

import java.io.Serializable;

public class UserCredentials implements Serializable {

    private static final long serialVersionUID = 1L;
}
