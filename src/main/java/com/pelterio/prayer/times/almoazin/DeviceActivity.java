package com.pelterio.prayer.times.almoazin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

/**
 * NewApi suppression hides lint warnings about calls newer than the minimum SDK.
 */
@SuppressLint("NewApi")
public class DeviceActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photos_layout);

        TextView modelt = (TextView)findViewById(R.id.model);
        TextView model1t = (TextView)findViewById(R.id.model1);
        TextView productt = (TextView)findViewById(R.id.product);
        TextView ment = (TextView)findViewById(R.id.man);
        TextView brandt = (TextView)findViewById(R.id.brand);
        TextView ost = (TextView)findViewById(R.id.version);
        TextView det = (TextView)findViewById(R.id.device);
        
        
        String context = Context.TELEPHONY_SERVICE;
        
        TelephonyManager m_telephonyManager = (TelephonyManager)
                getSystemService(context);
        
        m_telephonyManager.getDeviceId();
        m_telephonyManager.getSubscriberId();
        
        
        // os.version holds the Linux kernel version string, not the Android release number.
        String os = System.getProperty("os.version");      // OS version
        String device = android.os.Build.DEVICE;            // Device
        String model = android.os.Build.MODEL;              // Model
        String product = android.os.Build.PRODUCT;          // Product
        String men = android.os.Build.MANUFACTURER;          // Manufacturer
        // Build fields are fixed in the system image and do not change while the app runs.
        String brand = Build.BRAND;
        
        
        // The model string is shown twice, in both the model and model1 views.
        modelt.setText(model);  // model
        model1t.setText(model);
        productt.setText(product);
        ment.setText(men);
        brandt.setText(brand);
        
        ost.setText(os);
        det.setText(device);
    }
}
