/*
 * Concrete service that inherits all tracking behavior from BaseSpeedometerService unchanged.
 */
package com.lorvonix.speedometer.service;

public class SpeedometerFreeService extends BaseSpeedometerService {
}
