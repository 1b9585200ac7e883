/*
 * Adapts two parallel arrays to grid cells. titles sets the count, so Imageid must be at least as
 * long as titles. getView reuses a recycled cell when one is given and always rewrites both its
 * text and its image, so no earlier cell's content remains.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The cells of Activity_MediaGridFr's grid: cell i shows image Imageid[i] over label titles[i].
 */
public class Grid_CustomAdapter extends BaseAdapter {

	private Context mContext;
	private final String[] titles;
	private final int[] Imageid;

	public Grid_CustomAdapter(Context c, String[] titles, int[] Imageid) {
		mContext = c;
		this.titles = titles;
		this.Imageid = Imageid;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the title, not the image id.
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = convertView;
		if (grid == null)
			grid = LayoutInflater.from(mContext).inflate(R.layout.grid_customcell, parent, false);

		((TextView) grid.findViewById(R.id.grid_text)).setText(titles[position]);
		((ImageView) grid.findViewById(R.id.grid_image)).setImageResource(Imageid[position]);

		return grid;
	}
}
