package com.dortavik.common.model;

import java.io.Serializable;

/**
 * A speed recorded while a vehicle stood, kept in VehiclesStopped.speedValues.
 */
public class VehicleSpeed implements Serializable {

  private static final long serialVersionUID = 1L;
}
