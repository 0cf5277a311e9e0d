package com.pelterio.prayer.times.almoazin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TabHost;

import com.pelterio.prayer.times.almoazin.AndroidTabLayoutActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * The device's part of running the app under Robolectric, its host here: the permissions that an
 * install grants at target SDK 22, media that MediaPlayer can open, and the launcher's start.
 */
public class Host {

	/** Grants the manifest's permissions and lets every sound play for an hour. */
	public static void prepare() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
				"android.permission.ACCESS_COARSE_LOCATION", "android.permission.INTERNET",
				"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
				"android.permission.READ_PHONE_STATE");
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(60 * 60 * 1000, 0));
	}

	/** Starts the launcher activity and runs the main looper until its tabs are there. */
	public static AndroidTabLayoutActivity startApp() throws InterruptedException {
		prepare();
		AndroidTabLayoutActivity app = Robolectric.buildActivity(AndroidTabLayoutActivity.class).setup().get();
		TabHost tabs = app.getTabHost();
		for (int waited = 0; tabs.getTabWidget().getTabCount() < 2 && waited < 10000; waited += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return app;
	}
}
