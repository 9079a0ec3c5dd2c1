/*
 * Shows the user's stocks, held in the shared Globals.List_of_Stocks, in a ListView. A tap opens a
 * rename dialog and a long tap removes the entry. The add button opens StockSearchActivity for a
 * result, unless the package name lacks "PRO" and five or more stocks are already listed, in which
 * case an upgrade dialog appears instead. Every change to the shared list is followed by
 * Refresh_List, and onResume calls it too, so the screen matches the list whenever it returns to
 * the front.
 */
package com.dormeTia.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class User_Stocks extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	
	/**
	 * Static and assigned in onCreate; EDIT_Dialog builds its dialog from it, so that dialog
	 * depends on onCreate having run.
	 */
	public static Context mContext;
	ListView mList;
	myAdapter_Nasdaq100 adpt;
	/**
	 * Filled from the package lookup in onCreate; the add button checks it for "PRO" to decide
	 * whether the free limit applies.
	 */
	String packageName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		
		setContentView(R.layout.user_stocks);
		
		mList = (ListView) findViewById(R.id.list_user_stocks);
		mList.setOnItemLongClickListener(this);
		mList.setOnItemClickListener(this);
		
		Refresh_List();
		
		// back to what launched this activity
		Button button_OK = (Button)findViewById(R.id.button_OK);
		button_OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// PRO or FREE version ?
		final PackageManager manager = getPackageManager();
		PackageInfo mInfo;
		try {
			// Looks up this app's own package, so the name read back is the one the build was
			// installed under.
			mInfo = manager.getPackageInfo(getPackageName(), 0);
			packageName = mInfo.packageName;
			Log.i("Hub", "packageName=" + packageName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Hub", "Erreur lors du PackageInfo : " + e.getMessage().toString());
		}
		
		Button button_Add = (Button)findViewById(R.id.button_Add);
		button_Add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: in a free build with 5 stocks listed, 5 >= 5 opens GO_PRO_Dialog; with
				// 4 stocks the search screen opens with request code 1.
				if (!packageName.contains("PRO")) {
					// FREE VERSION
					if ( Globals.List_of_Stocks.size() >= 5 ) {
						GO_PRO_Dialog();
					} else {
						Intent add_stock_intent = new Intent(User_Stocks.this, StockSearchActivity.class);
						startActivityForResult(add_stock_intent, 1);
					}
				} else {
					// PRO VERSION
					Intent add_stock_intent = new Intent(User_Stocks.this, StockSearchActivity.class);
					startActivityForResult(add_stock_intent, 1);
				}
			}
		});
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// long tap removes the stock from the list
		Globals.List_of_Stocks.remove(position);
		Refresh_List();
		return true;
	}
	
	private void Refresh_List() {
		// Builds a new adapter over the shared list on each call, so the rows always show its
		// current contents; the empty view is shown when the list has no entries.
		myAdapter_Nasdaq100 adpt = new myAdapter_Nasdaq100(this, Globals.List_of_Stocks);
		mList.setAdapter(adpt);
		mList.setEmptyView(findViewById(R.id.emptyView));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the shared list directly, for the same reason as in
		// onItemLongClick.
		String stock_symbol = Globals.List_of_Stocks.get(position).getSymbol();
		String stock_name = Globals.List_of_Stocks.get(position).getName();
		String stock_exchange = Globals.List_of_Stocks.get(position).getExchange();
		EDIT_Dialog(stock_symbol, stock_exchange, stock_name, view);
	}
	
	// ---------------------------------------------------------------------------------------------
	public void EDIT_Dialog(final String _symbol, final String _exchange, final String _stockname, View _item_clicked){
		
		AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
		ad.setInverseBackgroundForced(true);
		
		// Inflate the dialog layout
		View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_stock, null);
		
		final TextView mTicker = (TextView) mView.findViewById(R.id.edittext_ticker);
		final TextView mExchange = (TextView) mView.findViewById(R.id.edittext_exchange);
		final EditText mEditName = (EditText) mView.findViewById(R.id.edittext_name);
		
		mTicker.setText(_symbol);
		mExchange.setText(_exchange);
		mEditName.setText(_stockname);
		// Puts the cursor after the existing name so the user can keep typing.
		mEditName.setSelection(mEditName.getText().length());
		
		ad.setView(mView);
		
		ad.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
	        @Override
			public void onClick(DialogInterface dialog, int which) {
	        	// Matches by symbol, ignoring case, rather than by position, so every entry with
	        	// that symbol gets the new name. The list is rebuilt after each match.
	        	for (int n=0 ; n < Globals.List_of_Stocks.size() ; n++ ) {
					if ( Globals.List_of_Stocks.get(n).getSymbol().equalsIgnoreCase(_symbol) ) {
						Globals.List_of_Stocks.get(n).setName(mEditName.getText().toString());
						Refresh_List();
					}
				}
	        }
	    });
		
		// Cancel does nothing beyond closing the dialog, so the name stays unchanged.
		ad.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
	        @Override
			public void onClick(DialogInterface dialog, int which) {
	        }
	    });
		
		ad.show();
		
	}
	
	
	public void GO_PRO_Dialog(){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setIcon(R.drawable.icon_48x48);
		// The 5 in the title matches the size limit checked by the add button.
		ad.setTitle("Max 5 stocks in this FREE version ...");
	    
		ad.setNegativeButton("Go PRO !", new DialogInterface.OnClickListener() {
	        @Override
			public void onClick(DialogInterface dialog, int which) {
	        	// Opens the store link held in a string resource with a VIEW intent.
	        	Intent android_market_intent = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.android_market_LINK_PRO)));
	    		startActivity(android_market_intent);
	        }
	    });
		
		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        @Override
			public void onClick(DialogInterface dialog, int which) {
	        }
	    });
		
		ad.show();
	}
	
	// ---------------------------------------------------------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("Hub", "onResume()");
		// Rebuilds the list each time the screen returns, for example when StockSearchActivity
		// finishes.
		Refresh_List();
	}

}
