package com.dortavik.common.queue;

/**
 * Consumes data from vehicleAuditDataQueue to perform computations and
 * processing etc
 * 
 * 
 */
public interface VehicleAuditDataConsumer extends Runnable {

}
