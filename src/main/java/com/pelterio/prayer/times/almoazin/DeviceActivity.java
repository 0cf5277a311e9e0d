/*
 * Fills a screen with the device's build identifiers, read from android.os.Build fields and the
 * os.version system property; the model string is shown in two separate views.
 */
package com.pelterio.prayer.times.almoazin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

@SuppressLint("NewApi")
public class DeviceActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photos_layout);

        TextView modelText = (TextView)findViewById(R.id.model);
        TextView model1Text = (TextView)findViewById(R.id.model1);
        TextView productText = (TextView)findViewById(R.id.product);
        TextView manufacturerText = (TextView)findViewById(R.id.man);
        TextView brandText = (TextView)findViewById(R.id.brand);
        TextView osText = (TextView)findViewById(R.id.version);
        TextView deviceText = (TextView)findViewById(R.id.device);
        
        
        TelephonyManager telephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        
        telephonyManager.getDeviceId();
        telephonyManager.getSubscriberId();
        
        
        // os.version is the Java system property, which on Android holds the Linux kernel version
        // string.
        String os = System.getProperty("os.version");      // OS version
        // Build fields are constants set from the system image, so reading them needs no
        // permission and they do not change while the app runs.
        String device = android.os.Build.DEVICE;            // Device
        String model = android.os.Build.MODEL;              // Model
        String product = android.os.Build.PRODUCT;          // Product
        String manufacturer = android.os.Build.MANUFACTURER; // Manufacturer
        String brand = Build.BRAND;
        
        
        modelText.setText(model);  // model
        model1Text.setText(model);
        productText.setText(product);
        manufacturerText.setText(manufacturer);
        brandText.setText(brand);
        
        // Each value goes straight into its view with no null check; TextView.setText accepts null
        // and shows empty text.
        osText.setText(os);
        deviceText.setText(device);
    }
}
