/*
 * A plain holder, not a Room entity, that carries one text value, activeFeature, through a getter
 * and setter.
 */
package com.welrozo.android.model;

public class DashboardModel {

    private String activeFeature;

    public String getActiveFeature() {
        return activeFeature;
    }

    public void setActiveFeature(String activeFeature) {
        this.activeFeature = activeFeature;
    }
}
