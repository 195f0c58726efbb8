// Stand-in for the server framework's page wrapper as it arrives in the JSON replies (Gson fills it
// by field name). Only the page's records are read by the app; other fields of the JSON are skipped.
package com.repast.core.system;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pagination<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<T> records = new ArrayList<T>();

    public List<T> getRecords() {
        return records;
    }
}
