// Stand-in for the server framework's BaseEntity, the superclass of its entities: serialisable,
// with no fields of its own (Gson would reject fields that the subclasses declare again).
package com.repast.core.system;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
