/*
 * Shows one azkar row per text: the ArrayAdapter base fills txtZekr in azkar_row with
 * texts[position], and getView then sets images[position] on imgZekr.
 */
package com.pelterio.prayer.times.almoazin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Azkar list: row i shows image i beside text i.
 */
public class AzkarAdapter extends ArrayAdapter<String> {

	private final Integer[] images;

	public AzkarAdapter(Context context, Integer[] images, String[] texts) {
		super(context, R.layout.azkar_row, R.id.txtZekr, texts);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base call reuses convertView when given, so images needs an entry for each text
		// position.
		View row = super.getView(position, convertView, parent);
		((ImageView) row.findViewById(R.id.imgZekr)).setImageResource(images[position]);
		return row;
	}
}
