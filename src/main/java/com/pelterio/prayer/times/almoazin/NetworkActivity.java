package com.pelterio.prayer.times.almoazin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.widget.TextView;

/**
 * Screen showing Wi-Fi connection details and, separately, whether mobile data is connected.
 */
public class NetworkActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.videos_layout);

        	 TextView view = (TextView)findViewById(R.id.title);	
        	 TextView state1 = (TextView)findViewById(R.id.state1);
        	 TextView ip1= (TextView)findViewById(R.id.ip1);
       	   	TextView speed1 = (TextView)findViewById(R.id.speed1);
       	   	TextView mac1 = (TextView)findViewById(R.id.mac1);
       	   	TextView bssid1 = (TextView)findViewById(R.id.bssid1);
       	   	TextView ssid1 = (TextView)findViewById(R.id.ssid1);
       	    TextView mstate1 = (TextView)findViewById(R.id.mstate1);
         
       
              WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
              WifiInfo info = wifiManager.getConnectionInfo ();

              ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
              NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

              // isConnectedOrConnecting reports a connection that is still being set up as
              // Connected.
              if(networkInfo !=null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
              	  
              	  String x = "Connected";
              	  String ssid;
              	  String bssid;
              	  int ip;
              	  String ipAddress;
              	  String macAddr;
              	  Integer speed;
              
              	  state1.setText(x);
              	  // getSSID returns the network name wrapped in double quotes when it decodes as
              	  // UTF-8.
              	  ssid = info.getSSID();
              	  ssid1.setText(ssid);
              	  bssid = info.getBSSID();
              	  bssid1.setText(bssid);
              	  ip = info.getIpAddress();
              	  // getIpAddress packs the IPv4 address into an int in little-endian byte order.
              	  // For example, 0x0100A8C0 formats as 192.168.0.1.
              	  ipAddress = Formatter.formatIpAddress(ip);
              	  ip1.setText(ipAddress);
              	  macAddr = info.getMacAddress();
              	  mac1.setText(macAddr);
              	  // The link speed is reported in Mbps, which matches the suffix below.
              	  speed = info.getLinkSpeed();
              	  speed1.setText(speed + "   Mbps");
              }else
              
                {
              	   	// When Wi-Fi is not connected, every detail view shows the "---" placeholder
              	   	// instead of the values read from info.
              	   	String x = "Not Avaialable";
              		String y = "---";
              		int ip;
              		Integer speed;
              
                	state1.setText(x);
                	String ssid = info.getSSID();
              	  ssid1.setText(y);
              	  String bssid = info.getBSSID();
              	  bssid1.setText(y);
              	  ip = info.getIpAddress();
              	  String ipAddress = Formatter.formatIpAddress(ip);
              	  ip1.setText(y);
              	  String macAddr = info.getMacAddress();
              	  mac1.setText(y);
              	  speed = info.getLinkSpeed();
              	  speed1.setText(y);                
              }
                
              // getNetworkInfo returns null for a network type the device does not support, hence
              // the null checks below.
              NetworkInfo networkInfo2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

              if(networkInfo2 !=null  && networkInfo2.getSubtype()!= TelephonyManager.NETWORK_TYPE_GPRS ){
              	networkInfo2.getSubtype();
              }

              // Mobile state is checked independently of Wi-Fi, so both can read Connected at the
              // same time.
              if(networkInfo2 != null && networkInfo2.isAvailable() && networkInfo2.isConnectedOrConnecting()) {
              	 String t = "Connected";
              	mstate1.setText(t);
              	
              }else
              
                {
              	   	String t = "Not Available";              	 
                	mstate1.setText(t);
                }
    }

}
