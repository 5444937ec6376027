/*
 * Plain holder with no logic: each field has one getter and one setter, and nothing here checks
 * ranges or ties the switches to the areas.
 */
package com.pribebex.calculator.entity;

/**
 * The fee calculator's saved choices: the case type, the two areas, the discount in percent and
 * which fee lines are turned on.
 */
public class LawData {
    /**
     * The three text choices stay null until they are set.
     */
    private String lawCaseType;
    private String counselArea;
    private String arbitrationArea;
    /**
     * A new LawData starts at 100 rather than 0, so a holder with no discount set carries 100.
     */
    private float discount = 100;
    /**
     * All five switches start false, so a fresh holder has every fee line turned off.
     */
    private boolean counsel;
    private boolean costs;
    private boolean maintenance;
    private boolean arbitration;
    private boolean execution;

    public String getLawCaseType() {
        return lawCaseType;
    }

    public void setLawCaseType(String lawCaseType) {
        this.lawCaseType = lawCaseType;
    }

    public String getCounselArea() {
        return counselArea;
    }

    public void setCounselArea(String counselArea) {
        this.counselArea = counselArea;
    }

    public String getArbitrationArea() {
        return arbitrationArea;
    }

    public void setArbitrationArea(String arbitrationArea) {
        this.arbitrationArea = arbitrationArea;
    }

    public float getDiscount() {
        return discount;
    }

    /**
     * Any float is accepted; nothing here keeps the value within a percent range.
     */
    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public boolean isCounsel() {
        return counsel;
    }

    public void setCounsel(boolean counsel) {
        this.counsel = counsel;
    }

    public boolean isCosts() {
        return costs;
    }

    public void setCosts(boolean costs) {
        this.costs = costs;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public boolean isArbitration() {
        return arbitration;
    }

    public void setArbitration(boolean arbitration) {
        this.arbitration = arbitration;
    }

    public boolean isExecution() {
        return execution;
    }

    public void setExecution(boolean execution) {
        this.execution = execution;
    }
}
