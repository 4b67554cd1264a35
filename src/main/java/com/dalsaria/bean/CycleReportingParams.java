/*
 * Holds the data of one periodic report as plain fields. The constructor builds only the status
 * part from the address request's device data, and every other part starts as null or zero until
 * its setter is called. The caller numbers the report with the sequence setter and attaches the
 * EPG, function, streaming, receiver and program parts, which are built elsewhere from the
 * period's statistics.
 */
package com.dalsaria.bean;

import java.util.List;

/**
 * One periodic report: the device status, start-up, EPG and function measures, streaming and
 * receiver statistics, and the programs played, numbered in sequence.
 */
public class CycleReportingParams {
    /**
     * Numbers the reports in order; this class neither increments it nor checks it for duplicates.
     */
    private int SequenceNumber;
    private long StartTime;
    private StatusInformation StatusInformation;
    private InitializationParams Initialization;
    private EPGParams EPG;
    private FunctionParams Function;
    private Has HAS;
    private Receiver Receiver;
    private List<ProgramInfoParams> ProgramInfo;
    private List<ProgramPeriodicParams> ProgramPeriodic;

    /**
     * Only the status part is built here; a report sent before the other setters are called
     * carries nulls for those parts.
     */
    public CycleReportingParams(RequestTiaAddressParams params) {
        StatusInformation = new StatusInformation(params);
    }

    public int getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    /**
     * There is no setter, so a caller changes the status part only through this returned object.
     */
    public StatusInformation getStatusInformation() {
        return StatusInformation;
    }

    public void setInitialization(InitializationParams initialization) {
        Initialization = initialization;
    }

    public void setEPG(EPGParams epg) {
        EPG = epg;
    }

    public void setFunction(FunctionParams function) {
        Function = function;
    }

    public void setHAS(Has has) {
        HAS = has;
    }

    public void setReceiver(Receiver receiver) {
        Receiver = receiver;
    }

    public void setProgramInfo(List<ProgramInfoParams> programInfo) {
        ProgramInfo = programInfo;
    }

    /**
     * The list is stored as given, so later changes the caller makes to that list show up in this
     * report.
     */
    public void setProgramPeriodic(List<ProgramPeriodicParams> programPeriodic) {
        ProgramPeriodic = programPeriodic;
    }
}
