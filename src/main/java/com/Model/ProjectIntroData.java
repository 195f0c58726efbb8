/*
 * Wraps a single EstBuilding as its data, with a getter and setter.
 */
package com.Model;

public class ProjectIntroData {
    private EstBuilding data;
    public EstBuilding getData() {
        return data;
    }

    public void setData(EstBuilding data) {
        this.data = data;
    }
}
