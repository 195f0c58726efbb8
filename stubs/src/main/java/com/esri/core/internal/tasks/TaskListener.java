// Stand-in for the ArcGIS Runtime internal interface com.esri.core.internal.tasks.TaskListener;
// only its type is used.
package com.esri.core.internal.tasks;

public interface TaskListener<T> {
}
