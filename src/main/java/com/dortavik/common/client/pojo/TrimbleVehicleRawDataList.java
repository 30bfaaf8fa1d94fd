/*
 * Jackson binding target for the remote response body; its vehicles list stays null when the JSON
 * lacks that property.
 */
package com.dortavik.common.client.pojo;

import com.dortavik.common.model.VehicleAuditData;

import java.util.List;

public class TrimbleVehicleRawDataList {
    private List<VehicleAuditData> vehicles;

    public List<VehicleAuditData> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleAuditData> vehicles) {
        this.vehicles = vehicles;
    }
}
