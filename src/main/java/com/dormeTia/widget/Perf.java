/*
 * Holds a flat record of string and float values for one ticker: identifying strings, a date, day
 * prices and volume, change figures, 52-week bounds, range strings and further float metrics.
 * Every value is passed in at construction and exposed through plain getters and setters, with no
 * checks or derived values. Instances can be serialized whole, and compareTo lets a collection of
 * them be sorted by last_pct.
 */
package com.dormeTia.widget;

import java.io.Serializable;

public class Perf implements Comparable, Serializable
{
    /**
     * A fixed version id keeps previously serialized instances readable as long as the fields stay
     * compatible; changing fields without care breaks reading stored data.
     */
    private static final long serialVersionUID = -8213663162453463934L;
    
    private String ticker;    
    /**
     * These floats and the range52w string are set independently; nothing here derives one from
     * the other, so callers must keep them consistent.
     */
    private float high_52w, low_52w;    
    private String date;
    private float open, high, low, last, volume, last_pct, last_chg;
    private float perf_2010, vol_avg;
    private float eps_cy, eps_ny, pe_cy, pe_ny, mkcap, eps, growth1_eps, growth2_eps;
    private float sales_cy, sales_ny, growth_sales;
    private String name;
    /**
     * Stored as text, separate from the high, low, high_52w and low_52w floats.
     */
    private String range52w, rangeDay;
 
    /**
     * Parameter order differs from field declaration order, for example last_chg follows last_pct
     * and the two range strings come last. Many float arguments sit in a row, so swapping two
     * still compiles; callers must match this order exactly.
     */
    public Perf(    
    		String ticker, 
    		String name, 
    		String date, 
    		float open, 
    		float high, 
    		float low, 
    		float last, 
    		float volume, 
    		float last_pct, 
    		float last_chg,
    		float high_52w, 
    		float low_52w, 
    		float vol_avg, 
    		float perf_2010, 
    		float eps_cy, 
    		float eps_ny, 
    		float pe_cy, 
    		float pe_ny, 
    		float mkcap, 
    		float eps, 
    		float growth1_eps, 
    		float growth2_eps, 
    		float sales_cy, 
    		float sales_ny, 
    		float growth_sales,
    		String range52w,
    		String rangeDay
    		)   
    {
    	this.ticker = ticker;
    	
    		// Going through setters for name, last_chg and the range strings has the same effect
    		// as direct assignment, since those setters only store the value.
    		this.setName(name);
    	
    	this.date = date;
    	this.open = open;
    	this.high = high;
    	this.low = low;
    	this.last = last;
    	this.volume = volume;
    	this.last_pct = last_pct;
    	setLast_chg(last_chg);
    	this.high_52w = high_52w;
    	this.low_52w = low_52w; 
    	this.vol_avg = vol_avg;
    	this.perf_2010 = perf_2010;
    	this.eps_cy = eps_cy; 
        this.eps_ny = eps_ny; 
        this.pe_cy = pe_cy;
        this.pe_ny = pe_ny; 
        this.mkcap = mkcap; 
        this.eps = eps; 
        this.growth1_eps = growth1_eps; 
        this.growth2_eps = growth2_eps;
        this.sales_cy = sales_cy; 
        this.sales_ny = sales_ny; 
        this.growth_sales = growth_sales;
        
        setRange52w(range52w);
    	setRangeDay(rangeDay);    	
    }
    
	public float getSales_cy() {
		return sales_cy;
	}

	public void setSales_cy(float salesCy) {
		this.sales_cy = salesCy;
	}

	public float getSales_ny() {
		return sales_ny;
	}

	public void setSales_ny(float salesNy) {
		this.sales_ny = salesNy;
	}

	public float getGrowth_sales() {
		return growth_sales;
	}

	public void setGrowth_sales(float growthSales) {
		this.growth_sales = growthSales;
	}

	public float getGrowth1_eps() {
		return growth1_eps;
	}

	public void setGrowth1_eps(float growth1Eps) {
		this.growth1_eps = growth1Eps;
	}

	public float getGrowth2_eps() {
		return growth2_eps;
	}

	public void setGrowth2_eps(float growth2Eps) {
		this.growth2_eps = growth2Eps;
	}

	public float getEps() {
		return eps;
	}

	public void setEps(float eps) {
		this.eps = eps;
	}

	public float getMkcap() {
		return mkcap;
	}

	public void setMkcap(float mkcap) {
		this.mkcap = mkcap;
	}

	public float getEps_cy() {
		return eps_cy;
	}

	public void setEps_cy(float epsCy) {
		this.eps_cy = epsCy;
	}

	public float getEps_ny() {
		return eps_ny;
	}

	public void setEps_ny(float epsNy) {
		this.eps_ny = epsNy;
	}

	public float getPe_cy() {
		return pe_cy;
	}

	public void setPe_cy(float peCy) {
		this.pe_cy = peCy;
	}

	public float getPe_ny() {
		return pe_ny;
	}

	public void setPe_ny(float peNy) {
		this.pe_ny = peNy;
	}

	public float getPerf_2010() {
		return perf_2010;
	}

	public void setPerf_2010(float perf_2010) {
		this.perf_2010 = perf_2010;
	}

	public float getVol_avg() {
		return vol_avg;
	}

	public void setVol_avg(float volAvg) {
		this.vol_avg = volAvg;
	}

	public float getHigh_52w() {
		return high_52w;
	}

	public void setHigh_52w(float high_52w) {
		this.high_52w = high_52w;
	}

	public float getLow_52w() {
		return low_52w;
	}

	public void setLow_52w(float low_52w) {
		this.low_52w = low_52w;
	}

	public String getTicker() {
		return ticker;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public float getOpen() {
		return open;
	}

	public void setOpen(float open) {
		this.open = open;
	}

	public float getHigh() {
		return high;
	}

	public void setHigh(float high) {
		this.high = high;
	}

	public float getLow() {
		return low;
	}

	public void setLow(float low) {
		this.low = low;
	}

	public float getLast() {
		return last;
	}

	public void setLast(float last) {
		this.last = last;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getLast_pct() {
		return last_pct;
	}

	public void setLast_pct(float lastPct) {
		this.last_pct = lastPct;
	}

	/**
	 * Orders by last_pct ascending. With this at 1.5 and another at 3.0, nombre1 is 3.0, which is
	 * greater than 1.5, so the result is -1 and this sorts first; equal values give 0. Because
	 * Comparable is raw, the argument is cast to Perf: comparing with another type throws
	 * ClassCastException, and null throws NullPointerException.
	 */
	@Override
	public int compareTo(Object another) {
		float nombre1 = ((Perf) another).getLast_pct();
		float nombre2 = this.getLast_pct();
		return nombre1>nombre2 ? -1 : (nombre1==nombre2 ? 0 : 1); 
	}

	public void setLast_chg(float last_chg) {
		this.last_chg = last_chg;
	}

	public float getLast_chg() {
		return last_chg;
	}

	public void setName(String name) {
		this.name = name;
	}
       
    public String getName() {
		return name;
	}


	/**
	 * Stored verbatim, with no parsing or check against high_52w or low_52w.
	 */
	public void setRange52w(String range52w) {
		this.range52w = range52w;
	}


	public String getRange52w() {
		return range52w;
	}

	/**
	 * Stored verbatim, with no check against the high and low floats.
	 */
	public void setRangeDay(String rangeDay) {
		this.rangeDay = rangeDay;
	}

	public String getRangeDay() {
		return rangeDay;
	}
    
    
}
