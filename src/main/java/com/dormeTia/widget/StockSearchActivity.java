/*
 * Lets the user type a search term, runs the search off the UI thread and lists results from the
 * shared Globals.List_Search_Results. Choosing a result appends a new Stock to
 * Globals.List_of_Stocks, sets Globals.stock_has_been_added and closes the screen. The adapter,
 * text watcher, background task and click handlers all share that one results list, which is
 * cleared when the screen opens and on each text change. The adapter is notified again when each
 * search task completes.
 */
package com.dormeTia.widget;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

public class StockSearchActivity extends Activity {

	myAdapter_Nasdaq100 adpt;
	
	public static final String LOG_TAG = "Widget";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.google_stock_search);
		// Clearing before the adapter is built keeps results from an earlier visit from showing.
		Globals.List_Search_Results.clear();

		ListView mList = (ListView) findViewById(R.id.list);
		final EditText mEditText = (EditText)findViewById(R.id.edit_text_search);
		//-----------------------------
		adpt = new myAdapter_Nasdaq100(this, Globals.List_Search_Results);
		mList.setAdapter(adpt);

		mList.setOnItemClickListener (new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,	long id) 
			{
				// position indexes directly into Globals.List_Search_Results, because the adapter
				// is built over that same list.
				String name_of_stock = Globals.List_Search_Results.get(position).getName(); 
				String exchange_of_stock = Globals.List_Search_Results.get(position).getExchange(); 
				String symbol_of_stock = Globals.List_Search_Results.get(position).getSymbol(); 

				Toast my_toast = Toast.makeText(getApplicationContext(),
						symbol_of_stock + " added to your list",
						Toast.LENGTH_LONG);

				my_toast.setGravity(Gravity.CENTER, 0, 0);
				my_toast.show();		                
				
				Stock stock1 = new Stock(exchange_of_stock, name_of_stock,symbol_of_stock);
				Globals.List_of_Stocks.add(stock1);
				
				Globals.stock_has_been_added = true; 
				
				finish();
			}
		});
		//-----------------------------
		

		Button goButton = (Button) findViewById(R.id.btn_go);
		// Adds only when exactly one result is listed; with zero or several results nothing is
		// added, but the activity finishes in every case.
		goButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// Only a single search result is added directly
					if ( adpt.getCount() == 1 ) {
					String name_of_stock = Globals.List_Search_Results.get(0).getName(); 
					String exchange_of_stock = Globals.List_Search_Results.get(0).getExchange(); 
					String symbol_of_stock = Globals.List_Search_Results.get(0).getSymbol(); 

					Toast my_toast = Toast.makeText(getApplicationContext(),
							symbol_of_stock + " added to your list",
							Toast.LENGTH_LONG);

					my_toast.setGravity(Gravity.CENTER, 0, 0);
					my_toast.show();		                
					
					Stock stock1 = new Stock(exchange_of_stock, name_of_stock,symbol_of_stock);
					Globals.List_of_Stocks.add(stock1);
					
					Globals.stock_has_been_added = true; 
					}
				finish();
			}
		});
		
		mEditText.addTextChangedListener ( new TextWatcher() {
		    @Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
		    @Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Each text change empties the results and starts a new task, so several searches
				// for successive inputs can be running at once.
				Globals.List_Search_Results.clear();
				
		        String item_to_search; 				
		        item_to_search = mEditText.getText().toString();
		        // Escapes four characters for use in a query: "AT&T Inc" becomes "AT%26T%20Inc".
		        // All other characters pass through unchanged.
		        item_to_search = item_to_search.replace(" ", "%20");
		        item_to_search = item_to_search.replace("&", "%26");
		        item_to_search = item_to_search.replace("'", "%27");
		        item_to_search = item_to_search.replace(":", "%3A");
		        
		        Stock_search_on_Google_Task task = new Stock_search_on_Google_Task();
		        task.execute( item_to_search );        	 
		        
	            // Refreshes at once, so the cleared list shows empty until onPostExecute notifies
	            // the adapter again.
	            adpt.notifyDataSetChanged(); 
		    }
		    @Override
			public void afterTextChanged (Editable s){
		        			        	
			}

		});
		
	}	

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the UI thread, so the adapter
	 * refresh happens where view changes are allowed.
	 */
	private class Stock_search_on_Google_Task extends AsyncTask<String, Void, String> {
		int array_counter = -1;

	      @Override
	      protected String doInBackground(String... urls) {
	          // The result stays "" if the search call throws (the exception is only printed) and
	          // becomes "OK" once a call returns; onPostExecute refreshes the adapter in both
	          // cases.
	          String response = "";
	          Log.w(LOG_TAG, "Stock_search_on_Google_Task.doInBackground...");
	          for (String url : urls) {
	          	array_counter++;
		          		try {
		          			Utils.Search_Stocks_on_Google ( url );
		          			
		                    response = "OK";
						} catch (Exception e) {
							e.printStackTrace();
						} 	                	
	            
	          }			   
	          return response;
	      }

		// Called once the background activity has completed
	      // Updates the activity content
	      @Override
	      protected void onPostExecute(String result) {
	          Log.w(LOG_TAG, "Stock_search_on_Google_Task.onPostExecute(String result)=" + result);
	          	adpt.notifyDataSetChanged(); 	          	
	      }      
	  }
	
}
