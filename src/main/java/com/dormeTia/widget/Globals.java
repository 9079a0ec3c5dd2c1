/*
 * Holds the widget's process-wide shared state in static fields of a class that has no methods and
 * no constructor logic: mutable flags and counters, lists of Stock and Perf objects, a two-level
 * grid of ticker strings, a set of numbered index slots, and many fixed tables that pair a market
 * symbol with a display name. Since there are no accessors, any class in the package reads and
 * writes these fields directly, and the order of those assignments is the only ordering the state
 * has. All fields get their initial values when the class is first initialized, so the lists start
 * empty, unset numbers start at zero and unset strings at null. Nothing here synchronizes access.
 */
package com.dormeTia.widget;

import java.util.ArrayList;

/**
 * This is where we store everything we don't really know where to store.
 * Its more a memory easing tool than anything else.
 *
 */
public class Globals {
	
	/**
	 * Despite its name, this holds the address of an XML resource, not text. Being public, static,
	 * final and initialized from a literal makes it a compile-time constant, so Java may inline it
	 * into other classes when they are compiled, and changing it means recompiling those classes
	 * as well.
	 */
	public static final String version_and_hello_text = "http://www.quotes-widget.example/widget.xml";
	
    /**
     * Package-private and not final, so any class in the package can change it at run time. It
     * starts at 20, while log_number further down starts at 0; the two are separate fields and
     * nothing in this class ties one to the other.
     */
    static int max_trial_log_number = 20;
    
	/**
	 * These tracker IDs are package-private and not final. Only classes in com.dormeTia.widget
	 * can read or reassign them, and the _PRO ID is a separate field from the other.
	 */
	static String analytics_tracker = "UA-XXXXXXXX-1";
	static String analytics_tracker_PRO = "UA-XXXXXXXX-2";
	
	/**
	 * Both start with neutral values, zero and an empty string, and both are public and mutable. A
	 * reader that runs before anything assigns them gets exactly those start values.
	 */
	public static int latest_version = 0; 
	public static String hello_en = "";
	
	/**
	 * manual_refresh is public, while the three flags after it are package-private. None of the
	 * four is volatile, so under the Java memory model a write made on one thread is not
	 * guaranteed to be seen by another thread unless some other synchronization connects them.
	 */
	public static boolean manual_refresh = false;
	/**
	 * The explicit false initializers here and on the next two lines match Java's default for
	 * static booleans, so removing them would not change what the code does.
	 */
	static boolean update_is_success = false;
	static boolean stock_has_been_added = false;
	static boolean coming_back_from_config_save_button = false;
	
    /** Stock lists and NASDAQ 100 performance records **/
    static ArrayList<Stock> List_of_Stocks = new ArrayList<Stock>();
    /**
     * This list and List_of_Stocks are separate ArrayList instances, each empty when the class
     * initializes. ArrayList accepts null and duplicate elements and is not synchronized, so
     * neither list on its own keeps its Stock entries unique, and use from more than one thread
     * needs outside locking.
     */
    static ArrayList<Stock> List_Search_Results = new ArrayList<Stock>();
    /**
     * ArrayList holds references. If the same Perf object is placed in both this list and
     * nasdaq100_copy, it is one shared object, and a change to its fields shows through both
     * lists.
     */
    static ArrayList<Perf> nasdaq100 = new ArrayList<Perf>();
    /**
     * Created by its own new call, independent of nasdaq100. Its initializer does nothing to tie
     * the two lists together, so they stay in step only if other code keeps them that way.
     */
    static ArrayList<Perf> nasdaq100_copy = new ArrayList<Perf>();
    
    /**
     * Static floats default to 0.0f until assigned. A float carries roughly seven significant
     * decimal digits: for example, 123456.78 is stored as 123456.78125, because values near that
     * size are spaced 0.0078125 apart.
     */
    static float NDX_last_index_level;
    static float NDX_last_change;
    /**
     * Starts as null. If it is concatenated into a string before anything assigns it, Java renders
     * the null reference as the four letters null.
     */
    static String NDX_last_chg_string;
    /**
     * A float separate from NDX_last_change two lines up. Each is written and read on its own, so
     * updating one leaves the other at its earlier value, or at 0.0f if it was never set.
     */
    static float NDX_last_chg;
    /**
     * A plain static int shared by the whole process. Incrementing it with ++ is not atomic across
     * threads, and adding 1 past Integer.MAX_VALUE wraps it to Integer.MIN_VALUE.
     */
    static int log_number = 0;
    
    
    /**
     * Allocated eagerly as 100 rows of 100 slots, which is 10,000 references, all null until set.
     * Both indexes run from 0 to 99, and any index outside that range throws
     * ArrayIndexOutOfBoundsException. The field is not final, so the whole grid can also be
     * replaced.
     */
    static String[][] TICKERS = new String[100][100];
    /**
     * INDEX is the one mutable selection among the numbered slots below and starts equal to
     * INDEX_0. Most values are stored already percent-encoded, with %5E being the encoded caret,
     * while a few slots hold plain symbols, either with a dot suffix or without any prefix.
     */
    public static String INDEX = "%5EDJI";
	public static String INDEX_0 = "%5EDJI";
    public static String INDEX_1 = "%5ENDX";
    public static String INDEX_2 = "%5EGSPC";
    public static String INDEX_3 = "%5EGDAXI";
    public static String INDEX_4 = "%5EFCHI";
    public static String INDEX_5 = "%5EIBEX";
    public static String INDEX_6 = "FTSEMIB.MI";
    public static String INDEX_7 = "%5EBSESN";
    public static String INDEX_8 = "%5EAEX";
    public static String INDEX_9 = "%5EBFX";
    public static String INDEX_10 = "%5ESSMI";
    public static String INDEX_11 = "%5EATX";
    public static String INDEX_12 = "%5EPSI20";
    public static String INDEX_13 = "%5EHSI";
    public static String INDEX_14 = "%5EBVSP";
    /**
     * Several slots repeat a value. This one equals INDEX_2, and INDEX_0, INDEX_19, INDEX_20 and
     * INDEX_24 all hold the same string, so a symbol cannot be mapped back to a single slot
     * number.
     */
    public static String INDEX_15 = "%5EGSPC";
    public static String INDEX_16 = "%5EGSPTSE";
    public static String INDEX_17 = "EEM";
    public static String INDEX_18 = "%5ESSEC";
    public static String INDEX_19 = "%5EDJI";
    public static String INDEX_20 = "%5EDJI";
    public static String INDEX_21 = "%5ESTI";
    public static String INDEX_22 = "RTS.RS";
    public static String INDEX_23 = "CR-Y.NYB";
    public static String INDEX_24 = "%5EDJI";
    public static String INDEX_25 = "%5EN225";
    /**
     * Each INDEX_n_NAME pairs with INDEX_n only through the shared number in their names. Adding
     * or renumbering a slot therefore means editing both fields. Some names differ from others
     * only in letter case, for example INDEX_19_NAME and INDEX_20_NAME, and String.equals treats
     * such names as different.
     */
    public static String INDEX_0_NAME = "DOW JONES";
    public static String INDEX_1_NAME = "NASDAQ 100";
    public static String INDEX_2_NAME = "ST 50";
    public static String INDEX_3_NAME = "DAX";
    public static String INDEX_4_NAME = "CAC 40";
    public static String INDEX_5_NAME = "IBEX 35";
    public static String INDEX_6_NAME = "MIB";
    public static String INDEX_7_NAME = "SENSEX";
    public static String INDEX_8_NAME = "AEX";
    public static String INDEX_9_NAME = "BEL 20";
    public static String INDEX_10_NAME = "SMI";
    public static String INDEX_11_NAME = "ATX";
    public static String INDEX_12_NAME = "PSI";
    public static String INDEX_13_NAME = "HSI";
    public static String INDEX_14_NAME = "Bovespa";
    public static String INDEX_15_NAME = "S&P 500";
    public static String INDEX_16_NAME = "TSX";
    public static String INDEX_17_NAME = "iShares EEM";
    public static String INDEX_18_NAME = "Shanghai";
    public static String INDEX_19_NAME = "DOW JONES";
    public static String INDEX_20_NAME = "Dow Jones";
    public static String INDEX_21_NAME = "STI";
    public static String INDEX_22_NAME = "RTS";
    public static String INDEX_23_NAME = "CRB INDEX";
    public static String INDEX_24_NAME = "Dow Jones";
    public static String INDEX_25_NAME = "Nikkei 225";
    
    /**
     * Each table from here to the end of the class is an array of two-element rows; in most of
     * them element 0 is a market symbol and element 1 a short display name. final fixes only the
     * array reference: the rows and their elements can still be reassigned by package code, since
     * Java arrays have no read-only form. This table has 30 rows, and each of its symbols has an
     * exchange prefix followed by a colon.
     */
    final static String[][] INDEX_DOW = {
    	{  "NYSE:AA"  ,     "Alcoa"      },
    	{  "NYSE:AXP" ,  "American Expr" },
    	{  "NYSE:BA"  ,     "Boeing"     },
    	{  "NYSE:BAC" ,  "Bank of America" },
    	{  "NYSE:CAT" ,     "Caterpillar"   },
    	{  "NASDAQ:CSCO" ,  "Cisco Systems" },
    	{  "NYSE:CVX" ,     "Chevron"   },
    	{  "NYSE:DD"  ,       "DuPont"  },
    	{  "NYSE:DIS" ,     "Walt Disney"  },
    	{  "NYSE:GE"  ,  "General Electric" },
    	{  "NYSE:HD"  ,  "Home Depot"    },
    	{  "NYSE:HPQ" , "Hewlett Packard"},
    	{  "NYSE:IBM" ,       "IBM"   },
    	{  "NASDAQ:INTC" ,    "Intel"    },
    	{  "NYSE:JNJ" ,     "Johnson &John" },
    	{  "NYSE:JPM" , "JP Morgan Chase"    },
    	{  "NYSE:KFT" ,  "Kraft Foods"   },
    	{  "NYSE:KO"  ,  "Coca-Cola"  },
    	{  "NYSE:MCD" ,   "McDonald's"  },
    	{  "NYSE:MMM" ,   "3M"   },
    	{  "NYSE:MRK" ,   "Merck"   },
    	{  "NASDAQ:MSFT" , "Microsoft" },
    	{  "NYSE:PFE" ,     "Pfizer"   },
    	{  "NYSE:PG"  , "Procter &Gamble"   },
    	{  "NYSE:T"   ,  "AT&T"  },
    	{  "NYSE:TRV" ,  "Travelers"  },
    	{  "NYSE:UTX" , "United Techn"   },
    	{  "NYSE:VZ"  ,  "Verizon"   },
    	{  "NYSE:WMT" , "Wal-Mart"    },
    	{  "NYSE:XOM" , "Exxon Mobil"    }
    };
    /**
     * Holds 98 rows, so loops over it should be bounded by length rather than by a fixed count.
     * Each symbol shares the same prefix, and the rows run in ascending symbol order.
     */
    final static String[][] INDEX_NASDAQ = {
    	{    "NASDAQ:AAPL"   ,   "Apple"    },
    	{    "NASDAQ:ADBE"   ,   "Adobe"    },
    	{    "NASDAQ:ADP"    ,   "Automatic Data"  },
    	{    "NASDAQ:ADSK"   ,   "Autodesk"      },
    	{    "NASDAQ:AKAM"   ,   "Akamai"         },
    	{    "NASDAQ:ALTR"   ,   "Altera"         },
    	{    "NASDAQ:AMAT"   ,   "Applied Material" },
    	{    "NASDAQ:AMZN"   ,   "Amazon.com"     },
    	{    "NASDAQ:APOL"   ,   "Apollo Group"  },
    	{    "NASDAQ:ATVI"   ,   "Activision"     },
    	{    "NASDAQ:BBBY"   ,   "Bed Bath & Bey." },
    	{    "NASDAQ:BIDU"   ,   "Baidu"         },
    	{    "NASDAQ:BIIB"   ,   "Biogen"         },
    	{    "NASDAQ:BMC"    ,   "BMC Software"    },
    	{    "NASDAQ:BRCM"   ,   "Broadcom"        },
    	{    "NASDAQ:CA"     ,   "Computer Ass."   },
    	{    "NASDAQ:CELG"   ,   "Celgene"        },
    	{    "NASDAQ:CEPH"   ,   "Cephalon"       },
    	{    "NASDAQ:CERN"   ,   "Cerner Corp."     },
    	{    "NASDAQ:CHKP"   ,   "Check Point"     },
    	{    "NASDAQ:CHRW"   ,   "C.H. Robinson"      },
    	{    "NASDAQ:CMCSA"  ,   "Comcast"        },
    	{    "NASDAQ:COST"   ,   "Costco"         },
    	{    "NASDAQ:CSCO"   ,   "Cisco Systems"  },
    	{    "NASDAQ:CTRP"   ,   "Ctrip.com"         },
    	{    "NASDAQ:CTSH"   ,   "Cognizant"       },
    	{    "NASDAQ:CTXS"   ,   "Citrix Systems"  },
    	{    "NASDAQ:DELL"   ,   "Dell"             },
    	{    "NASDAQ:DLTR"   ,   "Dollar Tree"     },
    	{    "NASDAQ:DTV"    ,   "DIRECTV"         },
    	{    "NASDAQ:EBAY"   ,   "eBay"            },
    	{    "NASDAQ:ERTS"   ,   "Electronic Arts"  },
    	{    "NASDAQ:ESRX"   ,   "Express Scripts"  },
    	{    "NASDAQ:EXPD"   ,   "Expeditors"       },
    	{    "NASDAQ:EXPE"   ,   "Expedia"          },
    	{    "NASDAQ:FAST"   ,   "Fastenal"         },
    	{    "NASDAQ:FFIV"   ,   "F5 Networks"      },
    	{    "NASDAQ:FISV"   ,   "Fiserv"           },
    	{    "NASDAQ:FLEX"   ,   "Flextronics"      },
    	{    "NASDAQ:FLIR"   ,   "FLIR Systems"      },
    	{    "NASDAQ:FSLR"   ,   "First Solar"      },
    	{    "NASDAQ:GILD"   ,   "Gilead"           },
    	{    "NASDAQ:GMCR"   ,   "Green Mountain"   },
    	{    "NASDAQ:GOOG"   ,   "Google"           },
    	{    "NASDAQ:GRMN"   ,   "Garmin"           },
    	{    "NASDAQ:HSIC"   ,   "Henry Schein"     },
    	{    "NASDAQ:ILMN"   ,   "Illumina"         },
    	{    "NASDAQ:INFY"   ,   "Infosys"          },
    	{    "NASDAQ:INTC"   ,   "Intel"            },
    	{    "NASDAQ:INTU"   ,   "Intuit"           },
    	{    "NASDAQ:ISRG"   ,   "Intuitive Surg."    },
    	{    "NASDAQ:JOYG"   ,   "Joy Global"        },
    	{    "NASDAQ:KLAC"   ,   "KLA-Tencor"        },
    	{    "NASDAQ:LIFE"   ,   "Life Techno."    },
    	{    "NASDAQ:LINTA"  ,   "Liberty Media"     },
    	{    "NASDAQ:LLTC"   ,   "Linear Tech."      },
    	{    "NASDAQ:LRCX"   ,   "Lam Research"     },
    	{    "NASDAQ:MAT"    ,   "Mattel"            },
    	{    "NASDAQ:MCHP"   ,   "Microchip"         },
    	{    "NASDAQ:MRVL"   ,   "Marvell Tech."   },
    	{    "NASDAQ:MSFT"   ,   "Microsoft"        },
    	{    "NASDAQ:MU"     ,   "Micron Tech."      },
    	{    "NASDAQ:MXIM"   ,   "Maxim"             },
    	{    "NASDAQ:MYL"    ,   "Mylan"             },
    	{    "NASDAQ:NFLX"   ,   "Netflix"           },
    	{    "NASDAQ:NIHD"   ,   "NII Holdings"      },
    	{    "NASDAQ:NTAP"   ,   "NetApp"            },
    	{    "NASDAQ:NVDA"   ,   "NVIDIA"            },
    	{    "NASDAQ:NWSA"   ,   "News Corp"           },
    	{    "NASDAQ:ORCL"   ,   "Oracle"            },
    	{    "NASDAQ:ORLY"   ,   "O'Reilly"          },
    	{    "NASDAQ:PAYX"   ,   "Paychex"           },
    	{    "NASDAQ:PCAR"   ,   "PACCAR"            },
    	{    "NASDAQ:PCLN"   ,   "Priceline.com"    },
    	{    "NASDAQ:QCOM"   ,   "QUALCOMM"          },
    	{    "NASDAQ:QGEN"   ,   "Qiagen"            },
    	{    "NASDAQ:RIMM"   ,   "Research In Mot"      },
    	{    "NASDAQ:ROST"   ,   "Ross Stores"       },
    	{    "NASDAQ:SBUX"   ,   "Starbucks"         },
    	{    "NASDAQ:SHLD"   ,   "Sears Holdings"     },
    	{    "NASDAQ:SIAL"   ,   "Sigma-Aldrich"      },
    	{    "NASDAQ:SNDK"   ,   "SanDisk"               },
    	{    "NASDAQ:SPLS"   ,   "Staples"              },
    	{    "NASDAQ:SRCL"   ,   "Stericycle"          },
    	{    "NASDAQ:STX"    ,   "Seagate"               },
    	{    "NASDAQ:SYMC"   ,   "Symantec"            },
    	{    "NASDAQ:TEVA"   ,   "Teva Pharma"         },
    	{    "NASDAQ:URBN"   ,   "Urban Outfitters"    },
    	{    "NASDAQ:VMED"   ,   "Virgin Media"         },
    	{    "NASDAQ:VOD"    ,   "Vodafone"             },
    	{    "NASDAQ:VRSN"   ,   "VeriSign"             },
    	{    "NASDAQ:VRTX"   ,   "Vertex Pharma"       },
    	{    "NASDAQ:WCRX"   ,   "Warner Chilcott"    },
    	{    "NASDAQ:WFM"    ,   "Whole Foods"           },
    	{    "NASDAQ:WYNN"   ,   "Wynn Resorts"        },
    	{    "NASDAQ:XLNX"   ,   "Xilinx"                },
    	{    "NASDAQ:XRAY"   , "Dentsply"    },
    	{    "NASDAQ:YHOO"   , "Yahoo!"    }
    };
    /**
     * Holds 100 rows with two different exchange prefixes, so the part before the colon is not
     * constant within a table. The symbol NYSE:BRK.B has a dot inside it, so splitting symbols on
     * a dot would misread it as a market suffix.
     */
    final static String[][] INDEX_SP100 = {  
    	{	"NYSE:AA",  "Alcoa"},		
{	"NASDAQ:AAPL","Apple"},		
{	"NYSE:ABT", "Abbott Lab."},		
{	"NYSE:AEP","Am. Elec. Pwr"},		
{	"NYSE:ALL", "Allstate"},		
{	"NYSE:AMGN", "Amgen"},		
{	"NASDAQ:AMZN", "Amazon.com"},		
{	"NYSE:AVP", "Avon Products"},		
{	"NYSE:AXP", "American Express"},		
{	"NYSE:BA", "Boeing"},		
{	"NYSE:BAC", "Bank of America"},		
{	"NYSE:BAX", "Baxter"},		
{	"NYSE:BHI", "Baker Hughes"},		
{	"NYSE:BK", "Bank of New York"},		
{	"NYSE:BMY", "Bristol-M Squibb"},		
{	"NYSE:BRK.B" ,"Berkshire Hath."},		
{	"NYSE:C", "Citigroup"},		
{	"NYSE:CAT", "Caterpillar"},		
{	"NYSE:CL", "Colgate-Palmol."},		
{	"NASDAQ:CMCSA", "Comcast"},		
{	"NYSE:COF", "Capital One Fin."},		
{	"NYSE:COP", "ConocoPhillips"},		
{	"NASDAQ:COST" ,"Costco"},		
{	"NYSE:CPB", "Campbell Soup"},		
{	"NASDAQ:CSCO", "Cisco Systems"},		
{	"NYSE:CVS", "CVS Caremark"},		
{	"NYSE:CVX", "Chevron"},		
{	"NYSE:DD", "DuPont"},		
{	"NASDAQ:DELL", "Dell"},		
{	"NYSE:DIS", "Walt Disney"},		
{	"NYSE:DOW", "Dow Chemical"},		
{	"NYSE:DVN", "Devon Energy"},		
{	"NYSE:EMC", "EMC"},		
{	"NYSE:ETR", "Entergy"},		
{	"NYSE:EXC", "Exelon"},		
{	"NYSE:F", "Ford Motor"},		
{	"NYSE:FCX", "Freeport-McMoran"},		
{	"NYSE:FDX" ,"FedEx"},		
{	"NYSE:GD", "General Dynamics"},		
{	"NYSE:GE", "General Electric"},		
{	"NASDAQ:GILD", "Gilead"},		
{	"NASDAQ:GOOG", "Google"},		
{	"NYSE:GS", "Goldman Sachs"},		
{	"NYSE:HAL", "Halliburton"},		
{	"NYSE:HD", "Home Depot"},		
{	"NYSE:HNZ", "H. J. Heinz"},		
{	"NYSE:HON", "Honeywell"},		
{	"NYSE:HPQ", "Hewlett Packard"},		
{	"NYSE:IBM", "IBM"},		
{	"NASDAQ:INTC", "Intel"},		
{	"NYSE:JNJ", "Johnson &Johnson"},		
{	"NYSE:JPM", "JP Morgan Chase"},		
{	"NYSE:KFT", "Kraft Foods"},		
{	"NYSE:KO", "Coca-Cola"},		
{	"NYSE:LMT", "Lockheed-Martin"},		
{	"NYSE:LOW", "Lowe's"},		
{	"NYSE:MA", "Mastercard"},		
{	"NYSE:MCD", "McDonald's"},		
{	"NYSE:MDT", "Medtronic"},		
{	"NYSE:MET", "Metlife"},		
{	"NYSE:MMM", "3M"},		
{	"NYSE:MO" ,"Altria"},		
{	"NYSE:MON", "Monsanto"},		
{	"NYSE:MRK", "Merck"},		
{	"NYSE:MS", "Morgan Stanley"},		
{	"NASDAQ:MSFT", "Microsoft"},		
{	"NYSE:NKE", "Nike"},		
{	"NYSE:NOV", "Nat. Oil. Varco"},		
{	"NYSE:NSC", "Norfolk Southern"},		
{	"NASDAQ:NWSA" ,"News Corp."},		
{	"NYSE:NYX", "NYSE Euronext"},		
{	"NASDAQ:ORCL", "Oracle"},		
{	"NYSE:OXY", "Occid. Petrol."},		
{	"NYSE:PEP", "Pepsico"},		
{	"NYSE:PFE", "Pfizer"},		
{	"NYSE:PG", "Procter & Gamble"},		
{	"NYSE:PM", "Phillip Morris"},		
{	"NASDAQ:QCOM", "Qualcomm"},		
{	"NYSE:RF", "Regions Fin."},		
{	"NYSE:RTN", "Raytheon"},		
{	"NYSE:S", "Sprint Nextel"},		
{	"NYSE:SLB", "Schlumberger"},		
{	"NYSE:SLE", "Sara Lee"},		
{	"NYSE:SO", "Southern Comp."},		
{	"NYSE:T", "AT&T"},		
{	"NYSE:TGT" ,"Target"},		
{	"NYSE:TWX", "Time Warner"},		
{	"NYSE:TXN", "Texas Instrum."},		
{	"NYSE:UNH", "UnitedHealth"},		
{	"NYSE:UPS", "UPS"},		
{	"NYSE:USB", "US Bancorp"},		
{	"NYSE:UTX", "United Techn"},		
{	"NYSE:VZ", "Verizon"},		
{	"NYSE:WAG", "Walgreens"},		
{	"NYSE:WFC" ,"Wells Fargo"},		
{	"NYSE:WMB", "Williams"},		
{	"NYSE:WMT", "Wal-Mart"},		
{	"NYSE:WY", "Weyerhauser"},		
{	"NYSE:XOM", "Exxon Mobil"},		
{	"NYSE:XRX", "Xerox"}
    };
    /**
     * Holds 50 rows in no symbol order, with mixed prefixes. The ISRG and CERN rows use the same
     * symbol strings as rows in INDEX_NASDAQ but carry different display names, so a display name
     * belongs to a row in a given table, not to a symbol.
     */
    final static String[][] INDEX_ST50 = {
    	{     "NASDAQ:ASGN" ,  "On Assignment"   },
    	{     "NYSE:LNKD"   ,  "LinkedIn"         },
    	{     "NASDAQ:CSOD" ,  "Cornerstone"      },
    	{     "NYSE:KORS"   ,  "Michael Kors"     },
    	{     "NYSE:DDD"    ,  "3D Systems"       },
    	{     "NASDAQ:AZPN" ,  "Aspen Technology" },
    	{     "NYSE:AZZ"    ,  "AZZ Inc."         },
    	{     "NYSE:LEN"    ,  "Lennar Corp."     },
    	{     "NASDAQ:XXIA" ,  "Ixia"             },
    	{     "NASDAQ:DXPE" ,  "DXP Enterprises"  },
    	{     "NYSE:RRC"    ,  "Range Resources"  },
    	{     "NYSE:N"      ,  "NetSuite"         },
    	{     "NASDAQ:SSYS" ,  "Stratasys"        },
    	{     "NASDAQ:KEYW" ,  "KEYW Holding"     },
    	{     "NASDAQ:CRAY" ,  "Cray Inc."        },
    	{     "NASDAQ:MIDD" ,  "Middleby Corp."   },
    	{     "NYSE:UA"     ,  "Under Armour"     },
    	{     "NASDAQ:MGAM" ,  "Multimedia Games" },
    	{     "NASDAQ:CVLT" ,  "CommVault Syst"   },
    	{     "NYSE:BYI"    ,  "Bally Techno"     },
    	{     "NASDAQ:NTCT" ,  "NetScout Systems" },
    	{     "NASDAQ:ULTI" ,  "Ultimate Softw"   },
    	{     "NASDAQ:TFM"  ,  "Fresh Market"     },
    	{     "NASDAQ:EQIX" ,  "Equinix"          },
    	{     "NASDAQ:ISRG" ,  "Intuitive Surgic" },
    	{     "NASDAQ:OSIS" ,  "OSI Systems"      },
    	{     "NASDAQ:SYNT" ,  "Syntel"           },
    	{     "NASDAQ:CERN" ,  "Cerner Corp"      },
    	{     "NYSE:EME"    ,  "EMCOR Group"      },
    	{     "NASDAQ:PNRA" ,  "Panera Bread"     },
    	{     "NASDAQ:EFII" ,  "Elec for Imaging" },
    	{     "NYSE:VFC"    ,  "V.F. Corp"        },
    	{     "NASDAQ:EBAY" ,  "eBay"             },
    	{     "NASDAQ:NTSP" ,  "Netspend Hold"    },
    	{     "NASDAQ:ARMH" ,  "ARM Holdings"     },
    	{     "NASDAQ:WFM"  ,  "Whole Foods"      },
    	{     "NASDAQ:CYBX" ,  "Cyberonics"       },
    	{     "NASDAQ:INTU" ,  "Intuit"           },
    	{     "NYSE:INXN"   ,  "Interxion Hold"   },
    	{     "NASDAQ:HEES" ,  "H&E Equipment"    },
    	{     "NASDAQ:AMGN" ,  "Amgen"            },
    	{     "NASDAQ:SBNY" ,  "Signature Bank"   },
    	{     "NASDAQ:CONN" ,  "Conn's Inc"       },
    	{     "NYSE:LNN"    ,  "Lindsay Corp"     },
    	{     "NYSE:EL"     ,  "Estee Lauder"     },
    	{     "NYSE:LZB"    ,  "La-Z-Boy"         },
    	{     "NYSE:MIC"    ,  "Macquarie Infra"  },
    	{     "NASDAQ:RDEN" ,  "Elizabeth Arden"  },
    	{     "NYSE:IFF"    ,  "Intern Flavors"   },
    	{     "NYSE:WLK"    ,  "Westlake Chem"    }
    };
    /**
     * Holds 30 rows that all share one prefix. The display names here are upper case, unlike the
     * mixed case in the tables above, so a case-sensitive comparison of names across tables will
     * not match.
     */
    final static String[][] INDEX_DAX = {   
    	{	 "ETR:ADS", "ADIDAS"},
    	{	 "ETR:ALV", "ALLIANZ"},
    	{	 "ETR:BAS", "BASF"},
    	{	 "ETR:BAYN","BAYER"},
    	{	 "ETR:BEI", "BEIERSDORF"},
    	{	 "ETR:BMW", "BMW"},
    	{	 "ETR:CBK", "COMMERZBANK"},
    	{	 "ETR:DAI", "DAIMLER"},
    	{	 "ETR:DB1", "DEUTSCHE BOERSE"},
    	{	 "ETR:DBK", "DEUTSCHE BANK"},
    	{	 "ETR:DPW", "DEUTSCHE POST"},
    	{	 "ETR:DTE", "DEUTSCHE TEL"},
    	{	 "ETR:EOAN","E.ON"},
    	{	 "ETR:FME", "FRESENIUS MED"},
    	{	 "ETR:FRE", "FRESENIUS"},
    	{	 "ETR:HEI", "HEIDELBERGCEMENT"},
    	{	 "ETR:HEN3","HENKEL"},
    	{	 "ETR:IFX","INFINEON TECHNO"},
    	{	 "ETR:LHA", "LUFTHANSA"},
    	{	 "ETR:LIN", "LINDE"},
    	{	 "ETR:MAN", "MAN"},
    	{	 "ETR:MEO", "METRO"},
    	{	 "ETR:MRK", "MERCK"},
    	{	 "ETR:MUV2", "MUNICHRE"},
    	{	 "ETR:RWE", "RWE"},
    	{	 "ETR:SAP", "SAP"},
    	{	 "ETR:SDF", "K+S"},
    	{	 "ETR:SIE", "SIEMENS"},
    	{	 "ETR:TKA", "THYSSENKRUPP"},
    	{	 "ETR:VOW3","VOLKSWAGEN"}
    };
    /**
     * Holds 40 rows. One row, AMS:MT, uses a different exchange prefix from the rest, and the same
     * string also appears in INDEX_AEX, so a symbol can belong to more than one table and an edit
     * in one table leaves the other unchanged.
     */
    final static String[][] INDEX_CAC = {   
    	{  "EPA:AC", "ACCOR"},
    	{  "EPA:ACA","CREDIT AGRI"},
    	{  "EPA:AI", "AIR LIQUIDE"},
    	{  "EPA:ALO","ALSTOM"},
    	{  "EPA:ALU","ALCATEL-LUCENT"},
    	{  "EPA:BN", "DANONE"},
    	{  "EPA:BNP","BNP PARIBAS"},
    	{  "EPA:CA", "CARREFOUR"},
    	{  "EPA:CAP","CAP GEMINI"},
    	{  "EPA:CS", "AXA"},
    	{  "EPA:DG", "VINCI"},
    	{  "EPA:EAD","EADS"},
    	{  "EPA:EDF","EDF"},
    	{  "EPA:EI", "ESSILOR"},
    	{  "EPA:EN", "BOUYGUES"},
    	{  "EPA:FP", "TOTAL"},
    	{  "EPA:FTE","FRANCE TELECOM"},
    	{  "EPA:GLE","STE GENERALE"},
    	{  "EPA:GSZ","GDF SUEZ"},
    	{  "EPA:KN", "NATIXIS"},
    	{  "EPA:LG", "LAFARGE"},
    	{  "EPA:MC", "LVMH"},
    	{  "EPA:ML", "MICHELIN"},
    	{  "AMS:MT", "ARCELORMITTAL"},
    	{  "EPA:OR", "L'OREAL"},
    	{  "EPA:PP", "PPR"},
    	{  "EPA:PUB","PUBLICIS"},
    	{  "EPA:RI", "PERNOD RICARD"},
    	{  "EPA:RNO","RENAULT"},
    	{  "EPA:SAN","SANOFI"},
    	{  "EPA:SEV","SUEZ ENVIRON."},
    	{  "EPA:SGO","SAINT GOBAIN"},
    	{  "EPA:STM","STMICRO."},
    	{  "EPA:SU", "SCHNEIDER ELEC."},
    	{  "EPA:TEC","TECHNIP"},
    	{  "EPA:UG", "PEUGEOT"},
    	{  "EPA:UL", "UNIBAIL-RODAM"},
    	{  "EPA:VIE","VEOLIA ENVIR."},
    	{  "EPA:VIV","VIVENDI"},
    	{  "EPA:VK", "VALLOUREC"}
    };
    /**
     * Holds 34 rows in dot-suffix form, with the market after the symbol rather than an exchange
     * prefix before it, so code that reads symbols from several tables meets both forms. Two
     * display names end in a space: length() counts that space, and trim() would remove it.
     */
    final static String[][] INDEX_IBEX = {   
    	{   "BBVA.MC", "BBVA"},
    	{   "ABE.MC", "ABERTIS"},
    	{   "ABG.MC", "ABENGOA"},
    	{   "ACS.MC", "ACS"},
    	{   "ACX.MC", "ACERINOX"},
    	{   "ANA.MC", "ACCIONA"},
    	{   "IDR.MC", "INDRA SISTEMAS"},
    	{   "BKT.MC", "BANKINTER"},
    	{   "BME.MC", "BOLSAS MERCADOS"},
    	{   "BTO.MC", "BANESTO "},
    	{   "CABK.MC", "CAIXABANK"},
    	{   "ELE.MC", "ENDESA "},
    	{   "ENG.MC", "ENAGAS"},
    	{   "EBRO.MC", "EBRO FOODS"},
    	{   "FCC.MC", "FCC"},
    	{   "GAM.MC", "GAMESA"},
    	{   "GAS.MC", "GAS NATURAL"},
    	{   "GRF.MC", "GRIFOLS"},
    	{   "IBE.MC", "IBERDROLA"},
    	{   "AMS.MC", "AMADEUS IT"},
    	{   "IBR.MC", "IBERDROLA RENOV."},
    	{   "ITX.MC", "INDITEX"},
    	{   "MAP.MC", "MAPFRE"},
    	{   "MTS.MC", "ARCELORMITTAL"},
    	{   "OHL.MC", "OHL"},
    	{   "POP.MC", "BANCO POPULAR"},
    	{   "REE.MC", "RED EL CORP"},
    	{   "REP.MC", "REPSOL"},
    	{   "SAB.MC", "BANCO SABADELL"},
    	{   "SAN.MC", "BANCO SANTANDER"},
    	{   "SYV.MC", "SACYR"},
    	{   "TEF.MC", "TELEFONICA"},
    	{   "TL5.MC", "MEDIASET ESPANA"},
    	{   "TRE.MC", "TECNICAS REUNID"}
    };
    /**
     * Holds 40 rows that all share the BIT: prefix and run in ascending symbol order. A digit
     * sorts before letters, which is why A2A comes ahead of AGL.
     */
    final static String[][] INDEX_MIB = {   
    	{   "BIT:A2A" ,  "A2A"        },
    	{   "BIT:AGL" ,  "AUTOGRILL"  },
    	{   "BIT:ATL" ,  "ATLANTIA"   },
    	{   "BIT:AZM" ,  "AZIMUT HOLDING" },
    	{   "BIT:BMPS" , "BANCA MPS"     },
    	{   "BIT:BP" ,   "BANCO POPOLARE" },
    	{   "BIT:BUL" ,  "BULGARI"    },
    	{   "BIT:BZU" ,  "BUZZI UNICEM" },
    	{   "BIT:CIR" ,  "CIR-COMP IND"},
    	{   "BIT:CPR" ,  "CAMPARI"    },
    	{   "BIT:ENEL" , "ENEL"       },
    	{   "BIT:ENI" ,  "ENI"        },
    	{   "BIT:EXO" ,  "EXOR"       },
    	{   "BIT:F"    , "FIAT"       },
    	{   "BIT:FNC" ,  "FINMECCANICA" },
    	{   "BIT:FSA" ,  "FONDIARIA-SAI" },
    	{   "BIT:G" ,    "GENERALI"   },
    	{   "BIT:GEO" ,  "GEOX"       },
    	{   "BIT:IPG" ,  "IMPREGILO"  },
    	{   "BIT:ISP" ,  "INTESA SANPAOLO" },
    	{   "BIT:IT" ,   "ITALCEMENTI" },
    	{   "BIT:LTO" ,  "LOTTOMATICA" },
    	{   "BIT:LUX" ,  "LUXOTTICA GROUP" },
    	{   "BIT:MB" , "MEDIOBANCA" },
    	{   "BIT:MED" ,  "MEDIOLANUM" },
    	{   "BIT:MS"  ,  "MEDIASET" },
    	{   "BIT:PC" , "PIRELLI"   },
    	{   "BIT:PLT" , "PARMALAT" },
    	{   "BIT:PMI" , "BCA POP. MILANO" },
    	{   "BIT:PRY" , "PRYSMIAN" },
    	{   "BIT:SPM" , "SAIPEM" },
    	{   "BIT:SRG" , "SNAM RETE GAS" },
    	{   "BIT:STM" , "STMICRO" },
    	{   "BIT:STS" , "ANSALDO" },
    	{   "BIT:TEN" , "TENARIS" },
    	{   "BIT:TIT" , "TELECOM ITALIA" },
    	{   "BIT:TRN" , "TERNA" },
    	{   "BIT:UBI" , "UBI BANCA" },
    	{   "BIT:UCG" , "UNICREDIT" },
    	{   "BIT:UNI" , "UNIPOL" }
    };
    /**
     * Holds 24 rows. The first row has an exchange prefix unlike the others, and the AMS:MT row
     * repeats a symbol string that INDEX_CAC also lists.
     */
    final static String[][] INDEX_AEX = {   
    	{   "EPA:AF" ,  "AIR FRANCE KLM"  },
    	{   "AMS:AGN" , "AEGON" },
    	{   "AMS:AH" ,  "AHOLD" },
    	{   "AMS:AKZA" , "AKZO NOBEL" },
    	{   "AMS:APAM" ,  "APERAM" },
    	{   "AMS:ASML" ,  "ASML" },
    	{   "AMS:BOKA" ,  "BOSKALIS" },
    	{   "AMS:CORA" ,  "CORIO" },
    	{   "AMS:DSM" ,  "DSM" },
    	{   "AMS:FUR" ,  "FUGRO" },
    	{   "AMS:HEIA" , "HEINEKEN" },
    	{   "AMS:INGA" , "ING GROEP" },
    	{   "AMS:KPN" ,  "KPN" },
    	{   "AMS:MT" , "ARCELORMITTAL" }, 
    	{   "AMS:PHIA" , "ROY.PHILIPS" },
    	{   "AMS:PNL" , "POSTNL" },
    	{   "AMS:RAND" , "RANDSTAD" },
    	{   "AMS:RDSA" , "ROYAL DUTCH" },
    	{   "AMS:REN" , "REED ELSEVIER" },
    	{   "AMS:SBMO" , "SBM OFFSHORE" },
    	{   "AMS:TNTE" , "TNT EXPRESS " },
    	{   "AMS:TOM2" , "TOMTOM" },
    	{   "AMS:UNA" , "UNILEVER" },
    	{   "AMS:WKL" , "WOLTERS KLUWER" }
    };
    /**
     * Holds 20 rows. The EPA:GSZ row carries a prefix unlike the rest and is the same symbol
     * string as a row in INDEX_CAC.
     */
    final static String[][] INDEX_BEL20 = {   
    	{   "EBR:ABI" , "AB INBEV"   },
    	{   "EBR:ACKB" , "ACKERMANS" },
    	{   "EBR:AGS" , "AGEAS" },
    	{   "EBR:BEFB" , "BEFIMMO" },
    	{   "EBR:BEKB" , "BEKAERT" },
    	{   "EBR:BELG" , "BELGACOM" },
    	{   "EBR:COFB" , "COFINIMMO" },
    	{   "EBR:COLR" , "COLRUYT" },
    	{   "EBR:DELB" , "DELHAIZE" },
    	{   "EBR:DEXB" , "DEXIA" },
    	{   "EBR:GBLB" , "GBL" },
    	{   "EPA:GSZ" , "GDF SUEZ" },
    	{   "EBR:KBC" , "KBC" },
    	{   "EBR:NYR" , "NYRSTAR" },
    	{   "EBR:MOBB" , "MOBISTAR" },
    	{   "EBR:OME" , "OMEGA PHARMA" },
    	{   "EBR:SOLB" , "SOLVAY" },
    	{   "EBR:TNET" , "TELENET" }, 
    	{   "EBR:UCB" , "UCB" }, 
    	{   "EBR:UMI" , "UMICORE" } 
    };
    /**
     * Holds 20 rows in dot-suffix form. The first symbol is all digits before the suffix, unlike
     * the letter symbols that follow it, and the RHI.VI row has a display name ending in a space.
     */
    final static String[][] INDEX_ATX = {   
    	{  "430021.VI", "OMV"          },
    	{  "ANDR.VI"  , "ANDRITZ"      },
    	{  "CAI.VI"   , "CA IMMOB"     },
    	{  "CWI.VI"   , "CONWERT IMMOBIL" },
    	{  "EBS.VI"   , "ERSTE GROUP BK" },
    	{  "EVN.VI"   , "EVN"          },
    	{  "ICLL.VI"  , "INTERCELL"    },
    	{  "IIA.VI"   , "IMMOFINANZ"   },
    	{  "POST.VI"  , "OESTERREICH POST" },
    	{  "RBI.VI"   , "RAIFF BANK"   },
    	{  "RHI.VI"   , "RHI "         },
    	{  "SBO.VI"   , "SCHOELLER-BLECK." },
    	{  "SEM.VI"   , "SEMPERIT"     },
    	{  "STR.VI"   , "STRABAG"      },
    	{  "TKA.VI"   , "TELEKOM AUSTRIA" },
    	{  "VER.VI"   , "VERBUND"      },
    	{  "VIG.VI"   , "VIENNA INSUR." },
    	{  "VOE.VI"   , "VOESTALPINE"  },
    	{  "WIE.VI"   , "WIENERBERGER" },
    	{  "ZAG.VI"   , "ZUMTOBEL"     }
    };
    /**
     * Holds 20 rows. The letters after the colon in ELI:ALTR also appear in INDEX_NASDAQ under a
     * different prefix, so it is the whole string, prefix included, that tells the two apart.
     */
    final static String[][] INDEX_PSI = {   
    	{   "ELI:ALTR" , "ALTRI" },
    	{   "ELI:BES" , "ESPIRITO SANTO" },
    	{   "ELI:BNF" , "BANIF" },
    	{   "ELI:BPI" , "BANCO BPI" },
    	{   "ELI:BRI" , "BRISA" },
    	{   "ELI:CPR" , "CIMPOR" },
    	{   "ELI:EDP" , "EDP-ENERGIAS" },
    	{   "ELI:EDPR" , "EDP RENOVAVEIS" },
    	{   "ELI:EGL" , "MOTA-ENGIL" },
    	{   "ELI:GALP" , "GALP ENERGIA" },
    	{   "ELI:JMT" , "JERONIMO MARTINS" },
    	{   "ELI:BCP" , "BCP" },
    	{   "ELI:PTC" , "PT TELECOM" },
    	{   "ELI:PTI" , "PORTUCEL" },
    	{   "ELI:RENE" , "REN" }, 
    	{   "ELI:SEM" , "SEMAPA" },
    	{   "ELI:SNC" , "SONAECOM" }, 
    	{   "ELI:SON" , "SONAE" }, 
    	{   "ELI:SONI" , "SONAE INDUSTRIA" }, 
    	{   "ELI:ZON" , "ZON MULTIMEDIA" } 
    };
    /**
     * Holds 46 rows whose symbols are zero-padded four-digit codes in ascending order, so string
     * order and numeric order agree. Parsing them as integers would lose the padding:
     * Integer.parseInt applied to 0005 returns 5.
     */
    final static String[][] INDEX_HSI = {   
    	{   "HKG:0001" , "CHEUNG KONG" },
    	{   "HKG:0002" , "CLP" },
    	{   "HKG:0003" , "HK & CHINA GAS" },
    	{   "HKG:0004" , "WHARF" },
    	{   "HKG:0005" , "HSBC" },
    	{   "HKG:0006" , "POWER ASSETS" },
    	{   "HKG:0011" , "HANG SENG BANK" },
    	{   "HKG:0012" , "HENDERSON LAND" },
    	{   "HKG:0013" , "HUTCHISON" },
    	{   "HKG:0016" , "SHK PPT" },
    	{   "HKG:0017" , "NEW WORLD DEV" },
    	{   "HKG:0019" , "SWIRE PACIFIC" },
    	{   "HKG:0023" , "BANK OF E ASIA" },
    	{   "HKG:0066" , "MTR CORP" },
    	{   "HKG:0083" , "SINO LAND" },
    	{   "HKG:0101" , "HANG LUNG PPT" },
    	{   "HKG:0144" , "CHINA MER" },
    	{   "HKG:0267" , "CITIC PACIFIC" },
    	{   "HKG:0291" , "CHINA RESOURCES" }, 
    	{   "HKG:0293" , "CATHAY PAC" }, 
    	{   "HKG:0330" , "ESPRIT" },
    	{   "HKG:0386" , "SINOPEC" },
    	{   "HKG:0388" , "HKEX" },
    	{   "HKG:0494" , "LI & FUNG" },
    	{   "HKG:0688" , "CHINA OVERSEAS" },
    	{   "HKG:0700" , "TENCENT" }, 
    	{   "HKG:0762" , "CHINA UNICOM" },
    	{   "HKG:0836" , "CHINA RES POWER" },
    	{   "HKG:0857" , "PETROCHINA" },
    	{   "HKG:0883" , "CNOOC" },
    	{   "HKG:0939" , "CCB" }, 
    	{   "HKG:0941" , "CHINA MOBILE" }, 
    	{   "HKG:1044" , "HENGAN INT'L" },
    	{   "HKG:1088" , "CHINA SHENHUA" },
    	{   "HKG:1109" , "CHINA RES LAND" },
    	{   "HKG:1199" , "COSCO PACIFIC" },
    	{   "HKG:1299" , "AIA" },
    	{   "HKG:1398" , "ICBC" }, 
    	{   "HKG:1880" , "BELLE INT'L" }, 
    	{   "HKG:1898" , "CHINA COAL" },
    	{   "HKG:2318" , "PING AN" },
    	{   "HKG:2388" , "BOC HONG KONG" },
    	{   "HKG:2600" , "CHALCO" },
    	{   "HKG:2628" , "CHINA LIFE" }, 
    	{   "HKG:3328" , "BANKCOMM" }, 
    	{   "HKG:3988" , "BANK OF CHINA" } 
    };
    /**
     * Holds 49 rows in dot-suffix form where the digit before the suffix varies among 3, 4, 5 and
     * 6, so a symbol cannot be rebuilt from its letters alone. The ELET3 and ELET6 rows differ
     * only in that digit, and both of their display names end in spaces.
     */
    final static String[][] INDEX_BOVESPA = {   
    	{   "ALLL3.SA"  , "ALL AMER LAT" },
    	{   "AMBV4.SA"  , "AMBEV" },
    	{   "BBAS3.SA"  , "BRASIL" },
    	{   "BBDC4.SA"  , "BRADESCO" },
    	{   "BISA3.SA"  , "BROOKFIELD" },
    	{   "BRAP4.SA"  , "BRADESPAR" },
    	{   "BRFS3.SA"  , "BRF FOODS" },
    	{   "BRKM5.SA"  , "BRASKEM" },
    	{   "BRTO4.SA"  , "BRASIL TELEC" },
    	{   "BTOW3.SA"  , "B2W VAREJO" },
    	{   "BVMF3.SA"  , "BMFBOVESPA" },
    	{   "CCRO3.SA"  , "CCR" },
    	{   "CESP6.SA"  , "CESP" },
    	{   "CIEL3.SA"  , "CIELO" },
    	{   "CMIG4.SA"  , "CEMIG" },
    	{   "CPFE3.SA"  , "CPFL ENERGIA" },
    	{   "CPLE6.SA"  , "COPEL" },
    	{   "CRUZ3.SA"  , "SOUZA CRUZ" },
    	{   "CSAN3.SA"  , "COSAN" },
    	{   "CSNA3.SA"  , "SID NACIONAL" },
    	{   "CYRE3.SA"  , "CYRELA REALT" },
    	{   "DTEX3.SA"  , "DURATEX" },
    	{   "ECOD3.SA"  , "ECODIESEL" },
    	{   "ELET3.SA"  , "ELETROBRAS-ON  " },
    	{   "ELET6.SA"  , "ELETROBRAS-PNB " },
    	{   "ELPL4.SA"  , "ELETROPAULO" },
    	{   "EMBR3.SA"  , "EMBRAER" },
    	{   "FIBR3.SA"  , "FIBRIA" },
    	{   "GFSA3.SA"  , "GAFISA" },
    	{   "GGBR4.SA"  , "GERDAU" },
    	{   "GOAU4.SA"  , "GERDAU MET" },
    	{   "GOLL4.SA"  , "GOL" },
    	{   "HYPE3.SA"  , "HYPERMARCAS" },
    	{   "ITSA4.SA"  , "ITAUSA" },
    	{   "ITUB4.SA"  , "ITAUUNIBANCO" },
    	{   "JBSS3.SA"  , "JBS" },
    	{   "KLBN4.SA"  , "KLABIN" },
    	{   "LAME4.SA"  , "LOJAS AMERIC" },
    	{   "LIGT3.SA"  , "LIGHT S/A" },
    	{   "LLXL3.SA"  , "LLX LOG" },
    	{   "LREN3.SA"  , "LOJAS RENNER" },
    	{   "MMXM3.SA"  , "MMX MINER" },
    	{   "MRFG3.SA"  , "MARFRIG" },
    	{   "MRVE3.SA"  , "MRV" },
    	{   "NATU3.SA"  , "NATURA" },
    	{   "OGXP3.SA"  , "OGX PETROLEO" },
    	{   "PCAR4.SA"  , "P.ACUCAR" }, 
    	{   "PDGR3.SA"  , "PDG REALT" },
    	{   "PETR3.SA"  , "PETROBRAS" } 
    };
    /**
     * Holds 20 rows sharing one suffix, ordered by the display-name column rather than by symbol;
     * a space sorts before a letter, so SWISS RE comes ahead of SWISSCOM.
     */
    final static String[][] INDEX_SMI = {   
    	{   "ABBN.VX"  , "ABB" }, 
    	{   "ATLN.VX"  , "ACTELION" }, 
    	{   "ADEN.VX"  , "ADECCO" }, 
    	{   "CSGN.VX"  , "CS GROUP" }, 
    	{   "HOLN.VX"  , "HOLCIM" }, 
    	{   "BAER.VX"  , "JULIUS BAER" }, 
    	{   "LONN.VX"  , "LONZA" }, 
    	{   "NESN.VX"  , "NESTLE" }, 
    	{   "NOVN.VX"  , "NOVARTIS" }, 
    	{   "CFR.VX"  ,  "RICHEMONT" }, 
    	{   "ROG.VX"  ,  "ROCHE" }, 
    	{   "SGSN.VX"  , "SGS" }, 
    	{   "UHR.VX"  ,  "SWATCH" }, 
    	{   "RUKN.VX"  , "SWISS RE" }, 
    	{   "SCMN.VX"  , "SWISSCOM" }, 
    	{   "SYNN.VX"  , "SYNGENTA" }, 
    	{   "SYST.VX"  , "SYNTHES" }, 
    	{   "RIGN.VX"  , "TRANSOCEAN" },
    	{   "UBSN.VX"  , "UBS" }, 
    	{   "ZURN.VX"  , "ZURICH" } 
    };
    /**
     * Holds 60 rows. Some symbols end in a dot and a single letter, such as TSE:BAM.A, so a dot
     * inside a prefixed symbol is part of the symbol and not a market suffix like the ones used in
     * the dot-suffix tables.
     */
    final static String[][] INDEX_TSX = {   
    {   "TSE:ABX","BARRICK GOLD"},
    {	"TSE:AEM","AGNICO-EAGLE"},
    {	"TSE:AGU","AGRIUM"},
    {	"TSE:ARX","ARC RESOURCES"},
    {	"TSE:BAM.A","BROOKFIELD ASSET"},
    {	"TSE:BBD.B","BOMBARDIER"},
    {	"TSE:BCE","BCE"},
    {	"TSE:BMO","BANK OF MONTREAL"},
    {	"TSE:BNS","BANK OF NOVA"},
    {	"TSE:CCO","CAMECO"},
    {	"TSE:CM","CAN. IMPERIAL"},
    {	"TSE:CNQ","CDN NATURAL RES"},
    {	"TSE:CNR","CAN. NATIONAL"},
    {	"TSE:COS","CAN. OIL SAND"},
    {	"TSE:CP" ,"CAN. PACIFIC "},
    {	"TSE:CTC.A","CAN. TIRE COR"},
    {	"TSE:CVE","CENOVUS ENERGY"},
    {	"TSE:ECA","ENCANA"},
    {	"TSE:ELD","ELDORADO GOLD"},
    {	"TSE:ENB","ENBRIDGE"},
    {	"TSE:ERF","ENERPLUS CORP"},
    {	"TSE:FM","FIRST QUANTUM"},
    {	"TSE:FTS","FORTIS"},
    {	"TSE:G" ,"GOLDCORP"},
    {	"TSE:GIL","GILDAN ACTIVEW."},
    {	"TSE:HSE","HUSKY ENERGY"},
    {	"TSE:IMG","IAMGOLD"},
    {	"TSE:IMN","INMET MNG"},
    {	"TSE:IMO","IMPERIAL OIL"},
    {	"TSE:K" ,"KINROSS GOLD"},
    {	"TSE:L" ,"LOBLAW"},
    {	"TSE:MFC","MANULIFE"},
    {	"TSE:MG","MAGNA INTERN"},
    {	"TSE:MRU.A","METRO INC"},
    {	"TSE:NA","NATIONAL BANK"},
    {	"TSE:NXY","NEXEN"},
    {	"TSE:POT","POTASH"},
    {	"TSE:POW","POWER CORP"},
    {	"TSE:PWT","PENN WEST PETR"},
    {	"TSE:RCI.B","ROGERS"},
    {	"TSE:RIM","RIMM"},
    {	"TSE:RY" ,"ROYAL BANK OF C."},
    {	"TSE:SAP","SAPUTO"},
    {	"TSE:SC","SHOPPERS DRUG"},
    {	"TSE:SJR.B","SHAW"},
    {	"TSE:SLF","SUN LIFE FIN"},
    {	"TSE:SNC","SNC-LAVALIN"},
    {	"TSE:SU","SUNCOR ENERGY"},
    {	"TSE:T" ,"TELUS"},
    {	"TSE:TA","TRANSALTA CORP"},
    {	"TSE:TCK.B","TECK RESOURCES"},
    {	"TSE:TD","TD US Small-Cap"},
    {	"TSE:THI","TIM HORTONS"},
    {	"TSE:TLM" ,"TALISMAN ENERGY"},
    {	"TSE:TRI" ,"THOMSON REUTERS"},
    {	"TSE:TRP" ,"TRANSCANADA CORP"},
    {	"TSE:VRX" ,"VALEANT PHARMA"},
    {	"TSE:WN","WESTON GEORGE"},
    {	"TSE:YLO","YELLOW MEDIA"},
    {	"TSE:YRI","YAMANA GOLD"}
    };
    /**
     * Holds 30 rows whose symbols are six-digit numbers after the prefix, in no numeric order.
     * Sorting them numerically would require parsing the part after the colon.
     */
    final static String[][] INDEX_SENSEX = {   
    	{   "BOM:500410",  "ACC Limited" },
    	{   "BOM:532454",  "Bharti Airtel" },
    	{   "BOM:500103",  "Bharat Heavy Elec" },
    	{   "BOM:500087",  "Cipla" },
    	{   "BOM:532868",  "DLF Limited" },
    	{   "BOM:500010",  "Housing Dev" },
    	{   "BOM:500180",  "HDFC Bank" },
    	{   "BOM:500182",  "Hero Honda" },
    	{   "BOM:500440",  "HINDALCO" },
    	{   "BOM:500696",  "Hindustan Unilev." },
    	{   "BOM:532174",  "ICICI Bank" },
    	{   "BOM:500209",  "INFOSYS" },
    	{   "BOM:500875",  "ITC Limited" },
    	{   "BOM:532532",  "Jaiprakash" },
    	{   "BOM:532286",  "Jindal Steel" },
    	{   "BOM:500510",  "Larsen & Toubro" },
    	{   "BOM:532500",  "Maruti Suzuki" },
    	{   "BOM:500520",  "Mahindra & Ma" },
    	{   "BOM:532555",  "NTPC" },
    	{   "BOM:500312",  "ONG CORP" },
    	{   "BOM:532712",  "Reliance Com" },
    	{   "BOM:500390",  "Reliance Infra" },
    	{   "BOM:500325",  "Reliance Indu" },
    	{   "BOM:500112",  "State Bank India" },
    	{   "BOM:500900",  "Sterlite" },
    	{   "BOM:500570",  "Tata Motors" },
    	{   "BOM:500400",  "Tata Power" },
    	{   "BOM:500470",  "Tata Steel" },
    	{   "BOM:532540",  "TCS" },
    	{   "BOM:507685",  "Wipro" }
    };
	    /**
	     * Holds 66 rows in six groups separated by blank lines, with three different prefixes.
	     * Each row of INDEX_CHINESE_ADR also appears here, in the same order and with the same
	     * strings, so an edit to one of those rows has to be repeated in the other table.
	     */
	    final static String[][] INDEX_BRIC_ADR = {
	    	{ "PINK:OGZPY" ,"Gazprom"},
	    	{ "PINK:LUKOY" ,"Lukoil"},
	    	{ "PINK:OPYGY" , "OJSC Polyus Gold"},
	    	{ "NYSE:PBR" ,"Petrobras"},
	    	{ "NYSE:VALE" ,"Vale"},
	    	{ "NYSE:ITUB" ,"Itau Unibanco"},
	    	{ "NYSE:ABV" ,"AmBev"},
	    	{ "NYSE:BBD" ,"Bank Bradesco"},
	    	{ "PINK:BDORY" ,"Banco do Brasil"},
	    	{ "NYSE:BSBR" ,"Banco Santander Brasil"},
	    	{ "NYSE:SID" ,"Siderurgica Nacional"},
	    	{ "NYSE:EBR" , "Eletrobras"},
	    	{ "NYSE:GGB" ,"Gerdau"},
	    	{ "NYSE:VIV" ,"Telecom of Sao Paulo"},
	    	{ "NYSE:BRFS" ,"Brasil Foods"},
	    	{ "NYSE:CPL" ,"CPFL Energy"},
	    	{ "NYSE:CIG" ,"Minas Gerais"},
	    	{ "NYSE:BAK" ,"Braskem"},

	    	{ "NYSE:TSU" , "TSU"},
	    	{ "NYSE:CBD" ,"Brazilian Distribution"},
	    	{ "NYSE:UGP" ,"Ultrapar"},
	    	{ "NYSE:TNE" , "Tele Norte Leste"},
	    	{ "NYSE:ELP" ,"Energy Company of Parana"},
	    	{ "NYSE:SBS" ,"Basic Sanitation Company" },
	    	{ "NYSE:FBR" ,"Fibria Celulose"},
	    	{ "NYSE:BTM" ,"Brazil Telecom"},
	    	{ "NYSE:ERJ" , "Embraer"},
	    	{ "NYSE:GOL" ,"Gol Intelligent Airlines"},
	    	{ "PINK:IDCBY" , "ICBC"},

	    	{ "NYSE:PTR" ,"PetroChina"},
	    	{ "PINK:CICHY" , "China Construction Bank"},
	    	{ "NYSE:CHL" , "China Mobile"},
	    	{ "NYSE:CEO" , "CNOOC"},
	    	{ "NYSE:LFC" , "China Life Insurance"},
	    	{ "NYSE:SNP" , "China Petroleum & Chemical"},
	    	{ "PINK:TCEHY" ,"Tencent"},
	    	{ "NYSE:CHU" ,"China United Network Comm"},
	    	{ "NYSE:CHA" ,"China Telecom"},
	    	{ "NASDAQ:BIDU" ,"Baidu"},
	    	
	    	{ "NYSE:YZC" ,"Yanzhou Coal Mining"},
	    	{ "NYSE:ACH" , "Aluminum Corp of China"},
	    	{ "PINK:WEICY" , "Weichai Power"},
	    	{ "NYSE:HNP" , "Huaneng Power"},
	    	{ "PINK:BYDDY" ,"BYD"},
	    	{ "NASDAQ:MPEL" ,"Melco Crown"},
	    	{ "NASDAQ:CTRP" ,"Ctrip.com"},
	    	{ "NASDAQ:NTES" , "NetEase.com"},
	    	{ "NYSE:ZNH" , "China Southern Airlines"},
	    	{ "NYSE:CEA" , "China Eastern Airlines"},
	    	
	    	{ "NYSE:RENN" , "Renren"},
	    	{ "NYSE:EDU" ,"New Oriental Education"},
	    	{ "NASDAQ:FMCN" , "Focus Media"},
	    	{ "NYSE:YOKU" ,"Youku.com"},
	    	{ "NYSE:MR" ,"Mindray Medical"},
	    	{ "NYSE:SHI" , "Sinopec Shanghai Petro"},
	    	{ "NASDAQ:INFY" ,"Infosys"},
	    	{ "NYSE:WIT" ,"Wipro"},
	    	{ "NYSE:IBN" ,"ICICI"},
	    	{ "NYSE:HDB" ,"HDFC"},
	    	
	    	{ "NYSE:TTM" ,"Tata Motors"},
	    	{ "NYSE:SLT" ,"Sterlite Industries"},
	    	{ "NYSE:RDY" ,"Dr. Reddy"},
	    	{ "NYSE:VIP" , "VimpelCom"},
	    	{ "PINK:NILSY" , "MMC Norilsk Nickel"},
	    	{ "NYSE:MBT" ,"Mobile TeleSystems"},
	    	{ "NYSE:MTL" ,"Mechel"}
    };
	    /**
	     * Holds 27 rows, each matching a row of INDEX_BRIC_ADR. The two tables are still distinct
	     * arrays built from their own literals, so reassigning an element in one does not change
	     * the other.
	     */
	    final static String[][] INDEX_CHINESE_ADR = {
	    	{ "PINK:IDCBY" , "ICBC"},
			{ "NYSE:PTR" ,"PetroChina"},
			{ "PINK:CICHY" , "China Construction Bank"},
			{ "NYSE:CHL" , "China Mobile"},
			{ "NYSE:CEO" , "CNOOC"},
			{ "NYSE:LFC" , "China Life Insurance"},
			{ "NYSE:SNP" , "China Petroleum & Chemical"},
			{ "PINK:TCEHY" ,"Tencent"},
			{ "NYSE:CHU" ,"China United Network Comm"},
			{ "NYSE:CHA" ,"China Telecom"},
			{ "NASDAQ:BIDU" ,"Baidu"},
			
			{ "NYSE:YZC" ,"Yanzhou Coal Mining"},
			{ "NYSE:ACH" , "Aluminum Corp of China"},
			{ "PINK:WEICY" , "Weichai Power"},
			{ "NYSE:HNP" , "Huaneng Power"},
			{ "PINK:BYDDY" ,"BYD"},
			{ "NASDAQ:MPEL" ,"Melco Crown"},
			{ "NASDAQ:CTRP" ,"Ctrip.com"},
			{ "NASDAQ:NTES" ,"NetEase.com"},
			{ "NYSE:ZNH" ,"China Southern Airlines"},
			{ "NYSE:CEA" ,"China Eastern Airlines"},
			
			{ "NYSE:RENN" ,"Renren"},
			{ "NYSE:EDU" ,"New Oriental Education"},
			{ "NASDAQ:FMCN" ,"Focus Media"},
			{ "NYSE:YOKU" ,"Youku.com"},
			{ "NYSE:MR" ,"Mindray Medical"},
			{ "NYSE:SHI" , "Sinopec Shanghai Petro"}
	    };
	    /**
	     * Holds 16 rows that all share one prefix. Their labels name a sector or an asset group
	     * rather than a company, so the second column is not the same kind of value as in the
	     * other tables.
	     */
	    final static String[][] INDEX_SECTORS =  {   
	    	{   "NYSE:XLY" , "Consumer Disc" },
	    	{   "NYSE:XLP" , "Staples" },
	    	{   "NYSE:XLE" , "Energy" },
	    	{   "NYSE:XLF" , "Financials" },
	    	{   "NYSE:XLV" , "Health Care" },
	    	{   "NYSE:XLI" , "Industrials" },
	    	{   "NYSE:XLB" , "Materials" },
	    	{   "NYSE:XLK" , "Technology" },
	    	{   "NYSE:IYZ" , "Telecoms" },
	    	{   "NYSE:XLU" , "Utilities" },
	    	{   "NYSE:DBC" , "Commodities" },
	    	{   "NYSE:DBA" , "Agriculture" },
	    	{   "NYSE:IAU" , "Gold" },
	    	{   "NYSE:DBB" , "Base Metals" },
	    	{   "NYSE:DBO" , "Oil" },
	    	{   "NYSE:SCHH" ,"REITs" }
	    };
	    /**
	     * Holds 15 rows with a different prefix on almost every row. Two symbols start with a dot
	     * after the colon: splitting INDEXSP:.INX on the colon gives .INX, and splitting that on a
	     * dot in Java gives an empty first piece followed by INX.
	     */
	    final static String[][] INDEX_MAINS = {   
	    	{  "INDEXSP:.INX"   , "S&P 500" },
	    	{  "INDEXNASDAQ:.IXIC" , "Nasdaq Comp" },
	    	{  "SHA:000001"   , "Shanghai" },
	    	{  "INDEXNIKKEI:NI225"   , "Nikkei" },
	    	{  "INDEXHANGSENG:HSI"   , "HSI" },
	    	{  "TPE:TAIEX"   , "TSEC" },
	    	{  "INDEXDJSTOXX:SX5E" , "EURO STOXX 50" },
	    	{  "INDEXDB:DAX"   , "DAX" },
	    	{  "INDEXEURO:PX1"   , "CAC 40" },
	    	{  "TSE:OSPTX"   , "TSX" },
	    	{  "INDEXASX:XJO"   , "ASX" },
	    	{  "INDEXBOM:SENSEX"  , "SENSEX" },
	    	{  "INDEXFTSE:FTSEMIB"   , "MIB" },
	    	{  "INDEXEURO:AEX"   , "AEX" },
	    	{  "INDEXEURO:BEL20" , "BEL20" }
	    };
		/**
		 * Holds 30 rows in dot-suffix form. The symbols mix letters and digits, and some end in a
		 * letter, such as C38U, so no fixed length or character pattern fits all of them.
		 */
		final static String[][] INDEX_STI = {   
			{  "BN4.SI", "Kep Corp"  },
			{  "C07.SI", "Jardine C&C" },
			{  "C09.SI", "City Dev" },
			{  "C31.SI", "Capitaland" },
			{  "C38U.SI","CapitaMalls Tr." },
			{  "C52.SI", "ComfortDelGro" },
			{  "C6L.SI", "SIA" },
			{  "CC3.SI", "StarHub" },
			{  "D05.SI", "DBS Group" },
			{  "E5H.SI", "GoldenAgr" },
			{  "F34.SI", "Wilmar" },
			{  "F99.SI", "F & N" },
			{  "G13.SI", "Genting SP" },
			{  "H78.SI", "HKLand US$" },
			{  "J36.SI", "JMH 400US$" },
			{  "J37.SI", "JSH 500US$" },
			{  "JS8.SI", "CapitaMalls Asia" },
			{  "MC0.SI", "Global Logistic" },
			{  "N03.SI", "Neptune Orient"},
			{  "N21.SI", "Noble Group" },
			{  "O32.SI", "Olam" },
			{  "O39.SI", "OCBC Bank" },
			{  "S51.SI", "SembMar" },
			{	"S59.SI", "SIA Engg"},
			{	"S63.SI", "Sing Tech Eng"},
			{	"S68.SI", "Sing Exchange"},
			{	"T39.SI", "Sing Press"},
			{	"U11.SI", "UO Bank"},
			{	"U96.SI", "Semb Corp"},
			{	"Z74.SI", "SingTel"}
		};
		/**
		 * Holds 33 rows. The SNGS.ME and SNGSP.ME rows share one display name, so the name column
		 * cannot serve as a unique key for looking up a symbol.
		 */
		final static String[][] INDEX_RTS = {   
			{  "AKRN.ME", "Acron" },
			{  "AFLT.ME", "Aeroflot" },
			{  "AVAZ.ME", "AvtoVAZ" },
			{  "FEES.ME", "FGC UES" },
			{  "GAZP.ME", "Gazprom" },
			{  "SIBN.ME", "Gazprom Neft" },
			{  "MRKH.ME", "Holding MRSK" },
			{  "IRGZ.ME", "Irkutskenergo" },
			{  "LKOH.ME", "Lukoil" },
			{  "MAGN.ME", "Magnitogorsk I" },
			{  "MTLR.ME", "Mechel" },
			{  "GMKN.ME", "MMC Norilsk" },
			{  "MSNG.ME", "Mosenergo" },
			{  "NLMK.ME", "Novolipetsk St" },
			{  "MGNT.ME", "OJSC Magnit" },
			{  "OPIN.ME", "OPIN" },
			{  "PHST.ME", "Pharmstandard" },
			{  "PMTL.ME", "Polymetal" },
			{  "PLZL.ME", "Polyus Gold" },
			{  "RASP.ME", "Raspadskaya" },
			{  "ROSN.ME", "Rosneft" },
			{  "RTKM.ME", "Rostelecom" },
			{  "HYDR.ME", "RusHydro" },
			{  "CHMF.ME", "SeverStal" },
			{  "SVAV.ME", "Sollers JSC" },
			{  "SNGS.ME", "Surgutneftegas" },
			{  "SNGSP.ME", "Surgutneftegas" },
			{  "TRNFP.ME", "Transneft" },
			{  "URKA.ME", "Uralkali" },
			{  "VSMO.ME", "VSMPO-Avisma" },
			{  "VTBR.ME", "VTB Bank" },
			{  "WBDF.ME", "WBD Foods" },
			{  "OGKC.ME", "WGC-3" }
		};
	    /**
	     * Holds 13 rows whose first column is a short plain-word label, some with a space in it,
	     * rather than an exchange-qualified symbol, so this table does not follow the symbol
	     * formats of the tables above. The second column holds a longer contract description.
	     */
	    final static String[][] INDEX_COMMO = {   
	    	{  "Hogs" , "Lean Pit Hogs"   },
			{  "Heat Oil" ,  "Heating Oil NY" },
			{  "Crude Oil" ,  "Light Sweet Crude" },
			{  "Cocoa" ,  "Cocoa ICE FUT US" },
			{  "Sugar" ,  "Sugar World No.11 ICE FUT" },
			{  "Copper" ,  "High Grade Copper COMEX" },
			{  "Cotton" ,  "Cotton No.2 ICE FUT US" },
			{  "Cattle" ,  "Live Pit Cattle CME" },
			{  "Silver" ,  "Silver 5000 Oz COMEX" },
			{  "Gold" ,  "Gold 100 Troy Oz COMEX" },
			{  "Gas" ,  "Natural Gas NYMEX" },
			{  "Orange Juice" ,  "Orange Juice ICE FUT US" },
			{  "Coffee" ,  "Coffee C ICE FUT US" }
		};
	    /**
	     * Holds 6 rows keyed by three-letter ISO 4217 currency codes, each with a currency name
	     * beside it. The table records no base currency for the codes.
	     */
	    final static String[][] INDEX_FOREX =  {   
			{  "EUR"   ,   "The Euro" },
			{  "JPY"   ,   "Japanese Yen" },
			{  "GBP"   ,   "Pound Sterling" },
			{  "AUD"   ,   "Aussie Dollar" },
			{  "CAD"   ,   "Canadian Dollar" },
			{  "CHF"   ,   "Swiss Franc" }
		};
		/**
		 * Holds 30 rows whose symbols are four-digit numbers after the prefix, in ascending order.
		 * Because every code has the same length, string order matches numeric order; for example,
		 * 9020 sorts before 9432 both as strings and as numbers.
		 */
		final static String[][] INDEX_TOPIX = {   
			{  "TYO:2914",  "Japan Tobacco" },
			{  "TYO:3382",  "Seven & I Hold" },
			{  "TYO:4063",  "Shin-Etsu Chemical" },
			{  "TYO:4502",  "Takeda Pharma" },
			{  "TYO:4503",  "Astellas Pharma" },
			{  "TYO:5401",  "Nippon Steel" },
			{  "TYO:6301",  "Komatsu" },
			{  "TYO:6502",  "Toshiba" },
			{  "TYO:6752",  "Panasonic" },
			{  "TYO:6758",  "Sony" },
			{  "TYO:6954",  "Fanuc" },
			{  "TYO:7201",  "Nissan" },
			{  "TYO:7203",  "Toyota" },
			{  "TYO:7267",  "Honda" },
			{  "TYO:7751",  "Canon" },
			{  "TYO:7974",  "Nintendo" },
			{  "TYO:8031",  "Mitsui" },
			{  "TYO:8058",  "Mitsubishi" },
			{  "TYO:8306",  "UFJ Financial" },
			{  "TYO:8316",  "SMFG" },
			{  "TYO:8411",  "Mizuho Financial" },
			{  "TYO:8604",  "Nomura" },
			{  "TYO:8766",  "Tokio Marine" },
			{  "TYO:8802",  "Mitsu Estate" },
			{  "TYO:9020",  "East JRailway" },
			{  "TYO:9432",  "NTT" },
			{  "TYO:9433",  "KDDI" },
			{  "TYO:9437",  "DoCoMo" },
			{  "TYO:9503",  "Kansai Elec Power" },
			{  "TYO:9984",  "Softbank" }
		};

}
