// Stand-in for the ArcGIS Runtime internal type of a task's input: it gives the request
// parameters of the task.
package com.esri.core.internal.tasks;

import java.io.Serializable;
import java.util.Map;

public abstract class TaskParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract Map<String, String> generateRequestParams();
}
