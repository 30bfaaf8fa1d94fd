package com.dortavik.common.model.pojo;

/**
 * Plain holder for hop totals with no persistence mapping. The totals are primitives, so a total
 * that was never set reads as 0 and looks the same as a real zero.
 */
public class AggregatedHopOutput {


    private String homeHub;
    private String pilotCode;
    private String startHub;
    private String endHub;
    /**
     * Fuel and TAT totals are float while totalKm is double. A float has a 24-bit mantissa, so
     * above 16,777,216 adding 1.0 no longer changes the value. Long running sums here lose
     * precision sooner than totalKm.
     */
    private float totalFuelConsumed;
    private double totalKm;
    private float totalTATAdharance;
    private String pilotName;
    /**
     * These int counters wrap to negative past 2,147,483,647.
     */
    private int totalUnscheduleStoppages;
    private int totalTrips;
    private int totalAccidents;
    private String vehicleType;


    /**
     * Gets homeHub.
     *
     * @return value of homeHub
     */
    public String getHomeHub() {
        return homeHub;
    }

    /**
     * Gets pilotCode.
     *
     * @return value of pilotCode
     */
    public String getPilotCode() {
        return pilotCode;
    }

    /**
     * Gets startHub.
     *
     * @return value of startHub
     */
    public String getStartHub() {
        return startHub;
    }

    /**
     * Gets endHub.
     *
     * @return value of endHub
     */
    public String getEndHub() {
        return endHub;
    }

    /**
     * Gets totalFuelConsumed.
     *
     * @return value of totalFuelConsumed
     */
    public float getTotalFuelConsumed() {
        return totalFuelConsumed;
    }

    /**
     * Gets totalKm.
     *
     * @return value of totalKm
     */
    public double getTotalKm() {
        return totalKm;
    }

    /**
     * Gets totalTATAdharance.
     *
     * @return value of totalTATAdharance
     */
    public float getTotalTATAdharance() {
        return totalTATAdharance;
    }

    /**
     * Gets pilotName.
     *
     * @return value of pilotName
     */
    public String getPilotName() {
        return pilotName;
    }

    /**
     * Gets totalUnscheduleStoppages.
     *
     * @return value of totalUnscheduleStoppages
     */
    public int getTotalUnscheduleStoppages() {
        return totalUnscheduleStoppages;
    }

    /**
     * Gets totalTrips.
     *
     * @return value of totalTrips
     */
    public int getTotalTrips() {
        return totalTrips;
    }

    /**
     * Gets totalAccidents.
     *
     * @return value of totalAccidents
     */
    public int getTotalAccidents() {
        return totalAccidents;
    }

    /**
     * Gets vehicleType.
     *
     * @return value of vehicleType
     */
    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Sets new homeHub.
     *
     * @param homeHub New value of homeHub.
     */
    public void setHomeHub(String homeHub) {
        this.homeHub = homeHub;
    }

    /**
     * Sets new pilotCode.
     *
     * @param pilotCode New value of pilotCode.
     */
    public void setPilotCode(String pilotCode) {
        this.pilotCode = pilotCode;
    }

    /**
     * Sets new startHub.
     *
     * @param startHub New value of startHub.
     */
    public void setStartHub(String startHub) {
        this.startHub = startHub;
    }

    /**
     * Sets new endHub.
     *
     * @param endHub New value of endHub.
     */
    public void setEndHub(String endHub) {
        this.endHub = endHub;
    }

    /**
     * Sets new totalFuelConsumed.
     *
     * @param totalFuelConsumed New value of totalFuelConsumed.
     */
    public void setTotalFuelConsumed(float totalFuelConsumed) {
        this.totalFuelConsumed = totalFuelConsumed;
    }

    /**
     * Sets new totalKm.
     *
     * @param totalKm New value of totalKm.
     */
    public void setTotalKm(double totalKm) {
        this.totalKm = totalKm;
    }

    /**
     * Sets new totalTATAdharance.
     *
     * @param totalTATAdharance New value of totalTATAdharance.
     */
    public void setTotalTATAdharance(float totalTATAdharance) {
        this.totalTATAdharance = totalTATAdharance;
    }

    /**
     * Sets new pilotName.
     *
     * @param pilotName New value of pilotName.
     */
    public void setPilotName(String pilotName) {
        this.pilotName = pilotName;
    }

    /**
     * Sets new totalUnscheduleStoppages.
     *
     * @param totalUnscheduleStoppages New value of totalUnscheduleStoppages.
     */
    public void setTotalUnscheduleStoppages(int totalUnscheduleStoppages) {
        this.totalUnscheduleStoppages = totalUnscheduleStoppages;
    }

    /**
     * Sets new totalTrips.
     *
     * @param totalTrips New value of totalTrips.
     */
    public void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    /**
     * Sets new totalAccidents.
     *
     * @param totalAccidents New value of totalAccidents.
     */
    public void setTotalAccidents(int totalAccidents) {
        this.totalAccidents = totalAccidents;
    }

    /**
     * Sets new vehicleType.
     *
     * @param vehicleType New value of vehicleType.
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }


    /**
     * Reads through the getters. Unset String fields print "null" and unset numeric fields print
     * 0.
     */
    public String toString() {
        return "AggregatedHopOutput(homeHub=" + this.getHomeHub() + ", pilotCode=" + this.getPilotCode() + ", startHub=" + this.getStartHub() + ", endHub=" + this.getEndHub() + ", totalFuelConsumed=" + this.getTotalFuelConsumed() + ", totalKm=" + this.getTotalKm() + ", totalTATAdharance=" + this.getTotalTATAdharance() + ", pilotName=" + this.getPilotName() +  ", totalUnscheduleStoppages=" + this.getTotalUnscheduleStoppages() + ", totalTrips=" + this.getTotalTrips() + ", totalAccidents=" + this.getTotalAccidents() + ", vehicleType=" + this.getVehicleType() + ")";
    }
}
