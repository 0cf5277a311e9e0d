package com.pelterio.prayer.times.almoazin;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Qibla;

/**
 * Direction of the Kaaba in Makkah, as the great-circle initial bearing from a point.
 */
public class QiblaDirectionCalculator {

  /** Degrees clockwise from true north, from 0 to 360. */
  public static double getQiblaDirectionFromNorth(double latitude, double longitude) {
    return new Qibla(new Coordinates(latitude, longitude)).direction;
  }
}
