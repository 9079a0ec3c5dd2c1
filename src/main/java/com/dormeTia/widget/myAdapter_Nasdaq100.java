package com.dormeTia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists stocks, one row each: the symbol in R.id.ticker and the name in R.id.name. It wraps the
 * given list itself, so changes to that list show after notifyDataSetChanged.
 */
public class myAdapter_Nasdaq100 extends ArrayAdapter<Stock> {

	public myAdapter_Nasdaq100(Context context, ArrayList<Stock> stocks) {
		super(context, R.layout.nasdaq100_list_item, stocks);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.nasdaq100_list_item, parent, false);
		}
		Stock stock = getItem(position);
		((TextView) row.findViewById(R.id.ticker)).setText(stock.getSymbol());
		((TextView) row.findViewById(R.id.name)).setText(stock.getName());
		return row;
	}
}
