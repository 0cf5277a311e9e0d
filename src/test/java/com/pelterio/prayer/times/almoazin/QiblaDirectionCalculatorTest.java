package com.pelterio.prayer.times.almoazin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bearing that the Qibla tab shows, against known values east and west of Makkah. */
public class QiblaDirectionCalculatorTest {

	@Test
	public void bearingFromNorthIsTheGreatCircleDirectionToTheKaaba() {
		assertEquals(58.5, QiblaDirectionCalculator.getQiblaDirectionFromNorth(40.7128, -74.0060), 0.1);
		assertEquals(119.0, QiblaDirectionCalculator.getQiblaDirectionFromNorth(51.5074, -0.1278), 0.1);
		assertEquals(260.4, QiblaDirectionCalculator.getQiblaDirectionFromNorth(31.5204, 74.3587), 0.1);
	}
}
