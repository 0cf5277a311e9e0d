/*
 * Shows the current Wi-Fi and mobile data state. It reads Wi-Fi connection details from
 * WifiManager and each network's state from ConnectivityManager, and fills the detail views only
 * when Wi-Fi is connected or connecting.
 */
package com.pelterio.prayer.times.almoazin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

public class NetworkActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.videos_layout);

        	 TextView state1 = (TextView)findViewById(R.id.state1);
        	 TextView ip1= (TextView)findViewById(R.id.ip1);
       	   	TextView speed1 = (TextView)findViewById(R.id.speed1);
       	   	TextView mac1 = (TextView)findViewById(R.id.mac1);
       	   	TextView bssid1 = (TextView)findViewById(R.id.bssid1);
       	   	TextView ssid1 = (TextView)findViewById(R.id.ssid1);
       	    TextView mstate1 = (TextView)findViewById(R.id.mstate1);
         
       
              WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
              // Read before the connectivity check, but its fields are only displayed in the
              // connected branch.
              WifiInfo info = wifiManager.getConnectionInfo ();

              ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
              // getNetworkInfo returns null when the device has no network of that type, a case
              // the null check below covers.
              NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

              // A connecting state also counts, so the details are shown while Wi-Fi is still
              // being set up.
              if(wifiNetworkInfo !=null && wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnectedOrConnecting()) {
              	  
              	  state1.setText("Connected");
              	  ssid1.setText(info.getSSID());
              	  bssid1.setText(info.getBSSID());
              	  // getIpAddress returns the IPv4 address as an int with the first octet in the
              	  // low byte; for 0x0100A8C0, formatIpAddress gives 192.168.0.1.
              	  ip1.setText(Formatter.formatIpAddress(info.getIpAddress()));
              	  mac1.setText(info.getMacAddress());
              	  // Link speed is already in Mbps, so only the unit text is appended; for example,
              	  // 72 becomes "72   Mbps".
              	  speed1.setText(info.getLinkSpeed() + "   Mbps");
              }else
              
                {
              	   	// When Wi-Fi is not connected, every detail view shows the "---" placeholder.
              		String placeholder = "---";
              
                	state1.setText("Not Avaialable");
              	  ssid1.setText(placeholder);
              	  bssid1.setText(placeholder);
              	  ip1.setText(placeholder);
              	  mac1.setText(placeholder);
              	  speed1.setText(placeholder);                
              }
                
              // Mobile data is checked on its own, so both states can show Connected at the same
              // time.
              NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

              if(mobileNetworkInfo != null && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnectedOrConnecting()) {
              	mstate1.setText("Connected");
              	
              }else
              
                {
                	mstate1.setText("Not Available");
                }
    }

}
