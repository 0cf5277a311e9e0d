package com.pelterio.prayer.times.almoazin.host;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.pelterio.prayer.times.almoazin.AndroidTabLayoutActivity;
import com.pelterio.prayer.times.almoazin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on its host, Robolectric, as a launcher would, and prints what the screen shows:
 * the two tab labels and the text of the tab shown first. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws InterruptedException {
		AndroidTabLayoutActivity app = Host.startApp();
		TabWidget tabs = app.getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			System.out.println("Tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		View shown = app.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		System.out.println("Shown: " + ((TextView) shown.findViewById(R.id.txtQibla)).getText());
	}
}
