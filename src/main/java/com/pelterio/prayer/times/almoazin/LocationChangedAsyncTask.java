package com.pelterio.prayer.times.almoazin;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * An {@code AsyncTask} to calculate the Qibla direction in degrees from North
 * for a location and post it to a handler.
 */
class LocationChangedAsyncTask extends AsyncTask<Location, Void, Double> {

  private final Handler mHandler;

  public LocationChangedAsyncTask(Handler handler) {
    mHandler = handler;
  }

  /**
   * Only the first location passed to execute is used, and any further arguments are ignored.
   */
  @Override
  protected Double doInBackground(Location... params) {
    assert params[0] != null;
    return QiblaDirectionCalculator.getQiblaDirectionFromNorth(
        params[0].getLatitude(), params[0].getLongitude());
  }
  
  /**
   * Runs on the main thread once the background calculation has finished.
   */
  @Override
  protected void onPostExecute(Double result) {
    Message message = mHandler.obtainMessage();
    // Receivers identify this result by what == 3 and read the bearing in degrees under the key
    // "deviceLocation".
    message.what = 3;
    Bundle bundle = new Bundle();
    bundle.putDouble("deviceLocation", result);
    message.setData(bundle);
    mHandler.sendMessage(message);
  }
}
