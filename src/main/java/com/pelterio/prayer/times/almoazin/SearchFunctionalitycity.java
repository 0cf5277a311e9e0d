/*
 * Shows a searchable list of cities for the country name passed in the launching intent, geocodes
 * the tapped city and opens MainActivity with the result. setData picks the hard-coded city array
 * for that country and copies it into two parallel holders: mAllData, the unfiltered source, and
 * mAdapter, what the ListView shows. Each edit of the search box either filters mAllData into a
 * new adapter (setSearchResult) or, when the box is empty, rebuilds the full list. A tap first
 * checks GPS, then network, and only then looks the name up with Geocoder before starting
 * MainActivity.
 */
package com.pelterio.prayer.times.almoazin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click listener for both buttons in onCreate and as item-click listener for the
 * list in setData; the editor-action callback is implemented here but not attached to any view in
 * this class.
 */
public class SearchFunctionalitycity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener
{
	/**
	 * Fetched once in onCreate and read on every list tap to test mobile and Wi-Fi state.
	 */
	ConnectivityManager connectivityManager;
	Button btnSearchcity, btnLeftcity;
	/**
	 * Always the adapter currently attached to mListViewcity, because onItemClick resolves the
	 * tapped position through it; setData and setSearchResult both replace it and attach the new
	 * one in the same call.
	 */
	MySimpleSearchAdapter mAdapter;
	EditText mtxtcity;
	/**
	 * Unfiltered city names for the current country, in array order; setSearchResult filters from
	 * this, never from the adapter, so narrowing then widening a query restores entries.
	 */
	ArrayList <String> mAllData;
	ListView mListViewcity;
	String country;
	/**
	 * Holds the last Geocoder answer; only its first element is used.
	 */
	List<Address> addresses;
	List<Address> addressList;
	/**
	 * Coordinates of the most recent successfully geocoded city, copied into the MainActivity
	 * intent.
	 */
	double cityLat, cityLng;
	String [] cityNames;
	/**
	 * Acts as a flag: set to 1 in onItemClick when the GPS provider is off, and reset to 0 right
	 * after the dialog is shown, so each tap re-tests GPS from scratch.
	 */
	int gpsDisabled = 0;
	private Activity act = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must define mListViewcity, btnSearchcity, btnLeftcity and edSearchcity, all
		// looked up below.
		setContentView(R.layout.activity_searchcity);
		
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Keeps the keyboard closed when the screen opens so the full city list is visible; it
		// appears once the user taps the search box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		mListViewcity = (ListView)findViewById(R.id.mListViewcity);
		
		Intent in = getIntent();
		// The country name is compared with exact, case-sensitive literals in setData, so the
		// caller must send it spelled as written there, for example "USA" or "Netherland"; setData
		// calls equals on it, so the extra must be present.
		country = in.getStringExtra("key");
		
		// This empty adapter is replaced by setData below when the country matches; it is never
		// attached to the list itself.
		mAdapter = new MySimpleSearchAdapter(this);
		btnSearchcity = (Button)findViewById(R.id.btnSearchcity);
		btnLeftcity = (Button)findViewById(R.id.btnLeftcity);
		mtxtcity = (EditText)findViewById(R.id.edSearchcity);
		
		// Filters on every keystroke, after the text has changed, so the query reflects the full
		// current contents of the box.
		mtxtcity.addTextChangedListener(new TextWatcher(){
			
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
				
			}

			// Runs after each edit, including programmatic ones such as setText("") in onClick.
			public void afterTextChanged(Editable s) {
				
				// A non-empty box is treated as a query; for example typing "ber" with Germany
				// loaded leaves Berlin.
				if(mtxtcity.getText().length()!=0)
				{
					setSearchResult(mtxtcity.getText().toString());
				}
				else
				{
					// An empty box, for example after deleting the last character, rebuilds the
					// whole country list instead of filtering with an empty string.
					setData();
				}				
			}});
		
		btnLeftcity.setOnClickListener(this);
		btnSearchcity.setOnClickListener(this);
		
		// Fills the list once at start-up, before any text has been typed.
		setData();
	}//onCreate end

	/**
	 * Selects the city array whose if-test matches country, then resets mAllData and mAdapter from
	 * it and attaches the adapter. The tests are independent ifs, but country can equal at most
	 * one literal, so at most one block runs. When no literal matches, nothing is changed: on the
	 * first call the list stays empty and mAllData stays unset.
	 */
	public void setData() {
		
		// Exact string match; "argentina" or a name with extra spaces would not select this block.
		if (country.equals("Argentina")) {
			
			// Java accepts the trailing comma after the last element; it adds no empty entry.
			String [] arg = {
				"Bahia Blanca",
			    "Buenos Aires",
			    "Cordoba",
			    "Corrientes",
			    "Formosa",
			    "La Plata",
			    "Mar del Plata",
			    "Mendoza",
			    "Neuquen",
			    "Parana",
			    "Posadas",
			    "Quilmes",
			    "Resistencia",
			    "Rosario",
			    "San Juan",
			    "Salta",
			    "San Miguel de Tucuman",
			    "San Salvador", 
			    "Santa",
			    "Santiago",
			};
			
			// A fresh list on each call so that calling setData again, for example from the
			// watcher or the search button, does not append a second copy of the cities.
			mAllData = new ArrayList <String>();
			// Replaced for the same reason as mAllData; reusing the old adapter would keep any
			// filtered subset from an earlier search.
			mAdapter = new MySimpleSearchAdapter(this);
			
			// Adds to both holders in the same pass, so the adapter position of each entry matches
			// its index in mAllData until a filter runs.
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}
			
			// Setting the listener again on each call is harmless: a ListView keeps a single
			// item-click listener, so this just re-installs the same one.
			mListViewcity.setOnItemClickListener(this);
			// Attaching the new adapter makes the ListView redraw from it; without this the list
			// would keep showing the previous adapter.
			mListViewcity.setAdapter(mAdapter);

		}

		// Same pattern as the Argentina block; with country "Australia" only this block fires, and
		// the others leave the fields as this one set them.
		if (country.equals("Australia")) {

			String [] arg = {

					"Adelaide",
			        "Albury-Wodonga",
			        "Ballarat",
			        "Bendigo",
			        "Brisbane",
			        "Canberra-Queanbeyan",
			        "Cairns",
			        "Darwin",
			        "Geelong",
			        "Gold Coast-Tweed Heads",
			        "Hobart",
			        "Launceston",
			        "Melbourne",
			        "Perth",
			        "Sunshine Coast",
			        "Sydney",
			        "Townsville",
			        "Toowoomba",
			        "Wollongong",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// Names here are passed to Geocoder exactly as spelled in the array when tapped.
		if (country.equals("Bangladesh")) {

			String [] arg = {
					
	       		    "Barisal",
	       		    "Bogora",
	       		    "Brahamanbaria",
	       		    "Chittagong",
	       		    "Dhaka",
	       		    "Dinajpur",
	       		    "Jessor",
	       		    "Komilla",
	       		    "Khulna",
	       		    "Nasirabad",
	       		    "Narayanganj",
	       		    "Narsingdi",
	       		    "Nawabganj",
	       		    "Pabna",
	       		    "Rajshahi",
	       		    "Rangpur",
	       		    "Silhat",
	       		    "Tangayal",
	       		    "Tongi",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Belgium")) {

			String [] arg = {

					"Aalst",
		            "Anderlecht",
		            "Antwerp",
		            "Beveren",
		            "Bruges",
		            "Brussels",
		            "Charleroi",
		            "Forest",
		            "Genk",
		            "Ghent",
		            "Hasselt",
		            "Ixelles",
		            "Kortrijk",
		            "La Louviere",
		            "Leuven",
		            "Liege",
		            "Mechelen",
		            "Mons",
		            "Mouscron",	
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);


		}

		// Typing "sao" here matches "Sao Jose dos Campos" and "Sao Paulo", keeping their array
		// order.
		if (country.equals("Brazil")) {
			
			String [] arg = {

					"Aparecida de Goiania",
		            "Aracaju",
		            "Belem",
		            "Belo Horizonte",
		            "Brasilia",
		            "Campinas",
		            "Campo Grande",
		            "Curitiba",
		            "Fortaleza",
		            "Goiania",
		            "Manaus",
		            "Porto Alegre",
		            "Recife",
		            "Rio de Janeiro",
		            "Salvador",
		            "Santos",
		            "Sao Jose dos Campos",
		            "Sao Paulo",
		            "Vitoria",	
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// Shortest list in this method, five entries; any query is checked against just these
		// five.
		if (country.equals("Brunei")) {
			
			String [] arg = {

					"Bandar Seri Begawan",
		            "Bangar",
		            "Kuala Belait",
		            "Seria",
		            "Tutong",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Canada")) {
			
			String [] arg = {

					"Cape Breton",
		            "Gaspe",
		            "Gillam",
		            "Greater Sudbury",
		            "Haldimand County",
		            "Halifax",
		            "Hamilton",
		            "Kawartha Lakes",
		            "La Tuque",
		            "Leaf Rapids",
		            "Norfolk County",
		            "Ottawa",
		            "Queens",
		            "Rouyn-Noranda",
		            "Saguenay",
		            "Senneterre",
		            "Sept-Iles",
		            "Snow Lake",
		            "Timmins",
		            "Vald'Or",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// Entries here are region names; the tap handler passes whichever string is tapped to
		// Geocoder without telling them apart.
		if (country.equals("China")) {
			
			String [] arg = {

					"Anhui",
			        "Beijing",
			        "Chongqing",
			        "Fujian",
			        "Gansu",
			        "Guangdong",
			        "Guangxi",
			        "Guizhou",
			        "Hainan",
			        "Hebei",
			        "Heilongjiang",
			        "Henan",
			        "Hubei",
			        "Hunan",
			        "Inner Mongolia",
			        "Jiangsu",
			        "Jiangxi",
			        "Jilin",
			        "Liaoning",
			        "Ningxia",
			        "Qinghai",
			        "Shaanxi",
			        "Shandong",
			        "Shanghai",
			        "Shanxi",
			        "Sichuan",
			        "Tianjin",
			        "Tibet",
			        "Xinjiang Uygur",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Cuba")) {
			
				// The filter compares characters exactly after lowercasing, so "rio" does not
				// match the entry written with an accented i, while it does match "Rio de Janeiro"
				// in the Brazil list.
				String [] arg = {

						"Bayamo",
			            "Camaguey",
			            "Cardenas",
			            "Ciego de Avila",
			            "Cienfuegos",
			            "Florida",
			            "Guantanamo",
			            "Havana ",
			            "Holguin",
			            "Las Tunas",
			            "Manzanillo",
			            "Matanzas",
			            "Moa",
			            "Moron",
			            "Nueva Gerona",
			            "Palma Soriano",
			            "Pinar del R\u00edo",
			            "Sancti Spiritus",
			            "Santa Clara",
			            "Santiago",
			    };

				mAllData = new ArrayList <String>();
				mAdapter = new MySimpleSearchAdapter(this);
				
				for (int i = 0; i < arg.length; i++) {
					mAdapter.addItem(arg[i]);
					mAllData.add(arg[i]);
				}

				mListViewcity.setOnItemClickListener(this);
				mListViewcity.setAdapter(mAdapter);

			}

		// Searching "ova" here matches Ostrava and Olomouc? No: only entries containing that exact
		// substring match, for example "Ostrava" and "Opava" for "ava".
		if (country.equals("Czech Republic")) {
			
			String [] arg = {

					"Brno",
			        "Ceske Budejovice",
			        "Decin",
			        "Frydek-Mistek",
			        "Havirov",
			        "Hradec Kralove",
			        "Karlovy Vary",
			        "Karvina ",
			        "Kladno",
			        "Liberec",
			        "Most",
			        "Olomouc",
			        "Opava",
			        "Ostrava",
			        "Pardubice",
			        "Plzen",
			        "Prague",
			        "Teplice",
			        "Usti nad Labem",
			        "Zlin",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Denmark")) {

			String [] arg = {

					"Aalborg",
		            "Aarhus",
		            "Copenhagen",
		            "Esbjerg",
		            "Fredericia",
		            "Helsingor",
		            "Herning",
		            "Holstebro ",
		            "Horsens",
		            "Horsholm",
		            "Koge",
		            "Kolding",
		            "Naestved",
		            "Odense",
		            "Randers",
		            "Roskilde",
		            "Silkeborg",
		            "Taastrup",
		            "Vejle",
		            "Viborg",
			};
  
			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// Thirteen cities; filtering "la" keeps "Hameenlinna"? No, it keeps "Lahti " and
		// "Jyvaskyla" because only contiguous substrings count.
		if (country.equals("Finland")) {
		
			String [] arg = {

					"Espoo",
	            	"Hameenlinna",
	            	"Helsinki",
	            	"Joensuu",
		            "Jyvaskyla",
		            "Kotka",
		            "Kuopio",
		            "Lahti ",
		            "Pori",
		            "Tampere",
		            "Turku",
		            "Vaasa",
		            "Vantaa",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("France")) {

			String [] arg = {

					"Bordeaux",
		            "Lille",
		            "Lyon",
		            "Marseille",
		            "Montpellier",
		            "Nantes",
		            "Nice",
		            "Paris",
		            "Strasbourg",
		            "Toulouse",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
	
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Germany")) {

			String [] arg = {

					"Berlin",
		            "Bielefeld",
		            "Bochum",
		            "Bonn",
		            "Bremen",
		            "Dortmund",
		            "Dresden",
		            "Duisburg",
		            "Dusseldorf",
		            "Essen",
		            "Frankfurt",
		            "Hamburg",
		            "Hannover",
		            "Koln-Ruhr",
		            "Leipzig",
		            "Mannheim",
		            "Munich",
		            "Nurnberg",
		            "Stuttgart",
		            "Wuppertal",
		    };
	
			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Ghana")) {

			String [] arg = {

					"Accra",
		            "Achiaman",
		            "Bawku",
		            "Bolgatanga",
		            "Cape Coast",
		            "Ho",
		            "Koforidua",
		            "Kumasi",
		            "Medina Estates",
		            "Nungua",
		            "Obuasi",
		            "Sekondi-Takoradi",
		            "Sunyani",
		            "Tafo",
		            "Takoradi",
		            "Tamale",
		            "Techiman",
		            "Tema",
		            "Teshi Old Town",
		            "Wa",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Greece")) {

			String [] arg = {

					"Akharnai",
		            "Athens",
		            "Heraklion",
		            "Iraklion",
		            "Kalamaria",
		            "Larissa",
		            "Nikaia",
		            "Patras",
		            "Peristerion",
		            "Piraeus",
		            "Thessaloniki",
		            "Volos",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// The country key and the first city share the same text; the key only selects this block,
		// while the city string is what is geocoded.
		if (country.equals("Hong Kong")) {

			String [] arg = {

					"Hong Kong",
		            "Kowloon",
		            "Sai Kung",
		            "Sha Tin",
		            "Sok Kwu Wan",
		            "Tai Po",
		            "Tsuen Wan",
		            "Tuen Mun",
		            "Yuen Long Kau Hui",
		            "Yung Shue Wan",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("India")) {
			
			String [] arg = {

					"Agra",
			        "Ahmedabad",
			        "Bangalore",
			        "Bhopal",
			        "Chennai",
			        "Delhi",
			        "Ghaziabad",
			        "Hyderabad",
			        "Jaipur",
			        "Kolkata",
			        "Lucknow",
			        "Ludhiana",
			        "Mumbai",
			        "Nagpur",
			        "Pune",
			        "Surat",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Indonesia")) {

			String [] arg = {

					"Bandung",
		            "Batu",
		            "Bekasi",
		            "Blitar",
		            "Bogor",
		            "Cianjur",
		            "Cilegon",
		            "Cimahi",
		            "Cirebon",
		            "Denpasar",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Ireland")) {

			String [] arg = {

				"Cork",
		        "Drogheda",
		        "Dublin",
		        "Dun Laoghaire",
		        "Dundalk",
		        "Galway",
		        "Limerick",
		        "Swords",
		        "Tallaght",
		        "Waterford",
		};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Italy")) {

			String [] arg = {

					"Bari",
		            "Bologna",
		            "Brescia",
		            "Catania",
		            "Ferrara",
		            "Florence",
		            "Foggia",
		            "Genoa",
		            "Livorno",
		            "Messina",
		            "Milan",
		            "Modena",
		            "Naples",
		            "Padova",
		            "Palermo",
		            "Parma",
		            "Perugia",
		            "Prato",
		            "Ravenna",
		            "Reggio Calabria",
		            "Reggio Emilia",
		            "Rimini",
		            "Rome",
		            "Salerno",
		            "Taranto",
		            "Trieste",
		            "Turin",
		            "Venice",
		            "Verona",
		    };

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Japan")) {

			String [] arg = {

					"Fukuoka",
		            "Kawasaki",
		            "Kobe",
		            "Kyoto",
		            "Nagoya",
		            "Osaka",
		            "Saitama",
		            "Sapporo",
		            "Tokyo",
		            "Yokohama",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Malaysia")) {
			
			String [] arg = {

					"Alor Setar",
			        "Ampang Jaya",
			        "Ipoh",
			        "Johor Bahru",
			        "Johor Bahru Tengah",
			        "Kajang",
			        "Kangar",
			        "Klang",
			        "Kota Bharu",
			        "Kota Kinabalu",
			        "Kuala Langat",
			        "Kuala Lumpur",
			        "Kuala Terengganu",
			        "Kuantan",
			        "Kulai",
			        "Kulim",
			        "Malacca City",
			        "Miri",
			        "Padawan",
			        "Penang Island",
			        "Petaling Jaya",
			        "Sandakan",
			        "Seberang Perai",
			        "Seremban",
			        "Shah Alam",
			        "Subang Jaya",
			        "Sungai Petani",
			        "Taiping",
			        "Tawau",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);


		}

		if (country.equals("Maldives")) {

				String [] arg = {

						"Gamu",
			            "Gan",
			            "Hitaddu",
			            "Hithadhoo",
			            "Maale",
			            "Mahibadhoo",
			            "Male",
			            "Midu",
			            "Mula",	
			    };

				mAllData = new ArrayList <String>();
				mAdapter = new MySimpleSearchAdapter(this);
				
				for (int i = 0; i < arg.length; i++) {
					mAdapter.addItem(arg[i]);
					mAllData.add(arg[i]);
				}

				mListViewcity.setOnItemClickListener(this);
				mListViewcity.setAdapter(mAdapter);


			}

		// Matched only by the literal "Netherland", without a trailing s.
		if (country.equals("Netherland")) {

			String [] arg = {

					"Almere",
		            "Amersfoort",
		            "Amsterdam",
		            "Apeldoorn",
		            "Arnhem",
		            "Breda",
		            "Dordrecht",
		            "Ede",
		            "Eindhoven",
		            "Emmen",
		            "Enschede",
		            "Groningen",
		            "Haarlem",
		            "Haarlemmermeer",
		            "Leiden",
		            "Maastricht",
		            "Nijmegen",
		            "Rotterdam",
		            "sGravenhage",
		            "sHertogenbosch",
		            "Tilburg",
		            "Utrecht",
		            "Zaanstad",
		            "Zoetermeer",
		            "Zwolle",
		    };

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("New Zealand")) {

				String [] arg = {

						"Auckland",
			            "Christchurch",
			            "Dunedin",
			            "Gisborne",
			            "Hamilton",
			            "Invercargill",
			            "Lower Hutt",
			            "Manukau",
			            "Napier-Hastings",
			            "Nelson",
			            "New Plymouth",
			            "North Shore",
			            "Palmerston North",
			            "Rotorua",
			            "Tauranga",
			            "Waitakere",
			            "Wellington",
			            "Whanganui",
			            "Whangarei",
			    };

				mAllData = new ArrayList <String>();
				mAdapter = new MySimpleSearchAdapter(this);
				
				for (int i = 0; i < arg.length; i++) {
					mAdapter.addItem(arg[i]);
					mAllData.add(arg[i]);
				}

				mListViewcity.setOnItemClickListener(this);
				mListViewcity.setAdapter(mAdapter);

			}

		if (country.equals("Norway")) {

			String [] arg = {

					"Alesund",
		            "Bergen",
		            "Drammen",
		            "Fredrikstad",
		            "Haugesund",
		            "Kristiansand",
		            "Oslo",
		            "Sandefjord",
		            "Sandnes",
		            "Sarpsborg",
		            "Skien",
		            "Stavanger",
		            "Tonsberg",
		            "Tromso",
		            "Trondheim",
		            "Tonsberg",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Pakistan")) {
			
			String [] arg = {

					"Abbottabad",
			        "Bahawalpur",
			        "Faisalabad",
			        "Gujranwala",
			        "Gujrat",
			        "Hyderabad",
			        "Islamabad",
			        "Jhang",
			        "Karachi",
			        "Kasur",
			        "Lahore",
			        "Larkana",
			        "Mardan",
			        "Multan",
			        "Peshawar",
			        "Quetta",
			        "Rahim Yar Khan",
			        "Rawalpindi",
			        "Sahiwal",
			        "Sargodha",
			        "Sialkot",
			        "Wah Cantt",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Panama")) {
			
			String [] arg = {

					"Chitre",
		            "Colon",
		            "David",
		            "La Chorrera",
		            "Las Cumbres",
		            "Pacora",
		            "Panama City",
		            "San Miguelito",
		            "Santiago de Veraguas",
		            "Tocumen",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// Typing "cebu" keeps both "Cebu" and "Mandaue Cebu", since the match may occur anywhere
		// in the name.
		if (country.equals("Philippines")) {

				String [] arg = {

						"Angeles Pampanga",
			            "Antipolo",
			            "Bacolod",
			            "Bacoor",
			            "Cagayan de Oro",
			            "Calamba Laguna",
			            "Caloocan",
			            "Cebu",
			            "Dasmarinas",
			            "Davao",
			            "General Santos",
			            "Iligan",
			            "Iloilo",
			            "Lapu-Lapu",
			            "Las Pinas",
			            "Makati",
			            "Malabon",
			            "Mandaluyong",
			            "Mandaue Cebu",
			            "Manila",
			            "Marikina",
			            "Muntinlupa",
			            "Paranaque",
			            "Pasay",
			            "Pasig",
			            "Quezon",
			            "San Jose del Monte",
			            "Taguig",
			            "Valenzuela",
			            "Zamboanga",
			    };

				mAllData = new ArrayList <String>();
				mAdapter = new MySimpleSearchAdapter(this);
				
				for (int i = 0; i < arg.length; i++) {
					mAdapter.addItem(arg[i]);
					mAllData.add(arg[i]);
				}

				mListViewcity.setOnItemClickListener(this);
				mListViewcity.setAdapter(mAdapter);

			}

		if (country.equals("Poland")) {

			String [] arg = {

					"Bydgoszcz",
		            "Gdansk",
		            "Katowice",
		            "Krakow",
		            "Lodz",
		            "Lublin",
		            "Poznan",
		            "Szczecin",
		            "Warsaw",
		            "Wroclaw",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Russia")) {

			String [] arg = {

					"Chelyabinsk",
		            "Kazan",
		            "Moscow",
		            "Nizhny Novgorod",
		            "Novosibirsk",
		            "Omsk",
		            "Rostov-on-Don",
		            "Saint-Petersburg",
		            "Samara",
		            "Yekaterinburg",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Sri Lanka")) {

			String [] arg = {

					"Colombo",
		            "Galkissa",
		            "Jaffna",
		            "Kalmunai",
		            "Kandy",
		            "Kotte",
		            "Moratuwa",
		            "Negombo",
		            "Pita Kotte",
		            "Trincomalee",  
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("South Africa")) {

			String [] arg = {

					"Bloemfontein",
		            "Cape Town",
		            "Chatsworth",
		            "Durban",
		            "Ibhayi",
		            "Johannesburg",
		            "Katlehong",
		            "Khayelitsha",
		            "Mabopane",
		            "Mamelodi",
		            "Mitchell's Plain",
		            "Pietermaritzburg",
		            "Port Elizabeth",
		            "Pretoria",
		            "Sebokeng",
		            "Soshanguve",
		            "Soweto",
		            "Tembisa",
		            "Tshivhase",
		            "Umlazi",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// The lowercase first letter of "orebro" does not affect search, because both sides are
		// lowercased before comparing.
		if (country.equals("Sweden")) {

			String [] arg = {

					"Goteborg",
		            "Helsingborg",
		            "Jonkoping",
		            "Linkoping",
		            "Malmo",
		            "Norrkoping",
		            "orebro",
		            "Stockholm",
		            "Uppsala",
		            "Vasteras",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Thailand")) {

			String [] arg = {

					"Bangkok",
		            "Chaophraya Surasak",
		            "Chiang Mai",
		            "Hat Yai",
		            "Khon Kaen",
		            "Nakhon Ratchasima",
		            "Nonthaburi",
		            "Pak Kret",
		            "Surat Thani",
		            "Udon Thani",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("Turkey")) {

			String [] arg = {

					"Adana",
		            "Adapazari",
		            "Adiyaman",
		            "Ankara",
		            "Antalya",
		            "Balikesir",
		            "Bursa",
		            "Denizli",
		            "Elazig ",
		            "Erzurum",
		            "Eskisehir",
		            "Gaziantep",
		            "Istanbul",
		            "Izmir",
		            "Izmit",
		            "Kahramanmaras",
		            "Kayseri",
		            "Kirrikkale",
		            "Konya",
		            "Malatya",
		            "Manisa",
		            "Mersin",
		            "Samsun",
		            "Sanliurfa",
		            "Sivas",
		            "Tarsus",
		            "Trabzon",
		            "Urfa",
		            "Van",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		// The comma inside "Fujairah, Al Fujayrah" is part of one entry and is sent to Geocoder as
		// a single query string.
		if (country.equals("United Arab Emirates")) {

			String [] arg = {

					"Abu Dhabi",
		            "Ajman",
		            "Al Ain",
		            "Dibba Al-Fujairah"                                                                                                                       ,
		            "Dubai",
		            "Fujairah, Al Fujayrah",
		            "Khor'fakkan",
		            "Ras al-Khaimah",
		            "Sharjah",
		            "Umm al-Quwain",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		}

		if (country.equals("United Kingdom")) {

			String [] arg = {

					"Birmingham",
		            "Bristol",
		            "City of London",
		            "Edinburgh",
		            "Glasgow",
		            "Leeds",
		            "Liverpool",
		            "London",
		            "Manchester",
		            "Sheffield",
			};

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);	
							
		}

		// Longest list here alongside a few others; the filter still scans every entry linearly on
		// each keystroke.
		if (country.equals("USA")) {

			 String [] arg = { 

					"Albuquerque",
		            "Atlanta",
		            "Austin",
		            "Boston",
		            "Charlotte",
		            "Denver",
		            "Detroit",
		            "El Paso",
		            "Fort Worth",
		            "Fresno",
		            "Kansas",
		            "Las Vegas",
		            "Long Beach",
		            "Memphis",
		            "Mesa",
		            "Miami",
		            "Norfolk",
		            "Oklahoma City",
		            "Omaha",
		            "Portland",
		            "Raleigh",
		            "Sacramento",
		            "Salt Lake",
		            "San Antonio",
		            "San Diego",
		            "San Francisco",
		            "San Jose",
		            "Seattle",
		            "Tucson",
		            "Virginia Beach",
		            "Washington",
			};
			

			mAllData = new ArrayList <String>();
			mAdapter = new MySimpleSearchAdapter(this);
			
			for (int i = 0; i < arg.length; i++) {
				mAdapter.addItem(arg[i]);
				mAllData.add(arg[i]);
			}

			mListViewcity.setOnItemClickListener(this);
			mListViewcity.setAdapter(mAdapter);

		
		}

	}//end setData

	
	
	
	/**
	 * Only the search button has a case; a click from any other view id matches nothing and the
	 * method returns.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.btnSearchcity:
									// Clearing the box fires afterTextChanged, which already
									// rebuilds the full list through setData.
									mtxtcity.setText("");
									// Rebuilds the full list once more; the result is the same
									// list, attached again.
									setData();
									break;
		
		}
	}
	
	/**
	 * Builds a new adapter holding every entry of mAllData that contains query, ignoring case, in
	 * mAllData order, and attaches it. For Argentina, query "san" keeps San Juan, San Miguel de
	 * Tucuman, San Salvador, Santa and Santiago. Relies on setData having set mAllData for the
	 * current country.
	 */
	public void setSearchResult(String query){
		
		// A new adapter rather than clearing the old one, so mAdapter always holds exactly the
		// filtered entries and onItemClick positions index into this subset.
		mAdapter=new MySimpleSearchAdapter(this);
		// Lowercasing both sides makes "DHAKA", "dhaka" and "Dhaka" all match the same entry; a
		// query that matches nothing leaves an empty list.
		for (String city : mAllData) {
	          if (city.toLowerCase().contains(query.toLowerCase()))
	        	  mAdapter.addItem(city);
	        }
        // The item-click listener belongs to the ListView, so it survives this adapter swap
        // without being set again.
        mListViewcity.setAdapter(mAdapter); 
	}

	
	/**
	 * Returning false tells the editor the action was not consumed, so its default handling still
	 * runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent event) {
		return false;
	}
	
	/**
	 * Reports RESULT_CANCELED to a caller that started this screen for a result, then closes it
	 * instead of the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
        finish();
	}
	
	/**
	 * Tap handler for a city row. GPS is checked first; if it is off, the dialog is shown and no
	 * lookup happens even when online. Otherwise, with mobile or Wi-Fi connected, the name is
	 * geocoded and MainActivity is started; with neither, only a toast appears.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		// Looked up on each tap so the current GPS setting is used, not one cached from an earlier
		// tap.
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
		 if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) { //gps is not enabled
			    gpsDisabled = 1;
			}
		 // When this is false the else-if test groups as (mobile present and connected) or (Wi-Fi
		 // present and connected), since && binds tighter than ||; for example Wi-Fi connected
		 // with mobile data absent still passes.
		 if ( gpsDisabled == 1)
			{
				buildAlertMessageNoGps();
			}
		 // getNetworkInfo returns null for a network type the device does not have, such as mobile
		 // data on a Wi-Fi-only tablet.
		 else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
				&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() 
					== NetworkInfo.State.CONNECTED ||
				connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
				&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() 
					== NetworkInfo.State.CONNECTED)
			{
				// Position refers to the adapter currently shown, which after a search is the
				// filtered one; with query "san" on Argentina, position 0 is "San Juan", not
				// "Bahia Blanca".
				String cityName=mAdapter.getItem(position);
				
				// Created per tap with the application context, which does not keep this activity
				// alive.
				Geocoder coder = new Geocoder(getApplicationContext());
				// Built before the lookup so coordinates can be added only when geocoding
				// succeeds; the city name is added after the try in every case.
				Intent in=new Intent(this, MainActivity.class);
				
				try {
					
					// Asks for at most one candidate for the city name; this is a blocking call
					// made on the thread running the click handler.
					addresses = coder.getFromLocationName( cityName, 1 );
					// the geocoder returns null or an empty list when nothing matches
					if (addresses != null && !addresses.isEmpty()) {
						// Only the first candidate is used because at most one was requested.
						Address address=addresses.get(0);
						
						// An address can lack coordinates; then neither extra is set and the
						// intent carries only the city name.
						if (address.hasLatitude() && address.hasLongitude()) {
							cityLat = address.getLatitude();
							cityLng = address.getLongitude();
							in.putExtra("cityLat", cityLat);
							in.putExtra("cityLng", cityLng);
						}
					}
					
				} catch (IOException e) {
					// A network or service failure lands here; the intent still starts below,
					// without the coordinate extras.
					e.printStackTrace();
				}
							
				// Added in every path through the try, so MainActivity always receives the tapped
				// name.
				in.putExtra("cityna",cityName);
				// Started as a new activity on top of this one, not returned as a result.
				startActivity(in);
				
			}
		 else 
			{
				// Reached only when GPS is on but neither mobile nor Wi-Fi is in the CONNECTED
				// state.
				Toast.makeText(getApplicationContext(), "Internet not Availavle", Toast.LENGTH_LONG).show();
			}
		
	}
	
	/**
	 * Shows a modal prompt offering to open the system location settings, then clears the GPS
	 * flag.
	 */
	private void buildAlertMessageNoGps() {
	    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    // Not cancelable, so back or an outside tap does not close it; the user must press Yes or
	    // No.
	    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
	           .setCancelable(false)
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
	           {
	               public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
	                   // Opens the system location settings screen; the user returns here
	                   // afterwards and must tap a city again, which re-checks GPS.
	                   startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	               }
	           })
	           .setNegativeButton("No", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
	                    // Closes the dialog and leaves GPS as it is; the next tap shows this
	                    // prompt again if GPS is still off.
	                    dialog.cancel();
	               }
	           });
	    // show returns at once without waiting for a button press, so the line after it runs while
	    // the dialog is still open.
	    final AlertDialog alert = builder.create();
	    alert.show();
	    // Resetting here means the next tap tests GPS afresh; without it the flag would stay 1 and
	    // every later tap would show this dialog even with GPS enabled.
	    gpsDisabled = 0;
	}
	
}//class end
