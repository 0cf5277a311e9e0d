package com.pelterio.prayer.times.almoazin;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * City list: one row per added name, in the order added.
 */
public class MySimpleSearchAdapter extends ArrayAdapter<String> {

	public MySimpleSearchAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	public void addItem(String item) {
		add(item);
	}
}
