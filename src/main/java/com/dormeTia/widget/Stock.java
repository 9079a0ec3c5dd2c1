package com.dormeTia.widget;

import java.io.Serializable;

/**
 * One stock of the watch list or of a search result. Serializable because the watch list is saved
 * to a file per widget.
 */
public class Stock implements Serializable {

	private static final long serialVersionUID = 1L;

	private String exchange;
	private String name;
	private String symbol;

	public Stock(String exchange, String name, String symbol) {
		this.exchange = exchange;
		this.name = name;
		this.symbol = symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSymbol() {
		return symbol;
	}
}
