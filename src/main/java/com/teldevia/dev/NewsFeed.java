/*
 * Shows the news items of one RSS feed in a list and opens other screens from four image buttons.
 * onCreate reads feedId from the launching intent. GetClientData then downloads and parses that
 * feed synchronously into the news list, and only after that is NewsAdapter built over the same
 * list, so the rows show whatever was parsed before any failure. Taps on a row's title or
 * description go to the adapter, which matches the tapped text back to an item and opens its link
 * in a viewer.
 */
package com.teldevia.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NewsFeed extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	ArrayList<NewsItem> news = new ArrayList<NewsItem>();
	ListView newsListView;
	String feedId; //used to get different category news from feed
	NewsAdapter cAdapter;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		//get the feed id from the bundle created for this screen
        HarvestBundleData(getIntent().getExtras());
        
        // Runs on the thread that called onCreate and before the adapter exists, so the list is
        // already complete, partial or empty when it is first shown.
        GetClientData();
		
        // Must come before setAdapter, since newsListView is null until AssignViews looks it up.
        AssignViews();
        
        cAdapter = new NewsAdapter(this, R.layout.newsrow, news);
		newsListView.setAdapter(cAdapter);
		((ImageOnlyButton) findViewById(R.id.armtech_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.policybook_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.gears_button)).setOnClickListener(this);
		((ImageOnlyButton) findViewById(R.id.products_button)).setOnClickListener(this);
		
	}
	
	/**
	 * The launching intent must carry extras; with none, extras is null and this call throws
	 * before any download starts.
	 */
	private void HarvestBundleData(Bundle extras) {	
		feedId = extras.getString("feedId");
	}

	@Override
	public void onClick(View v) {
      	switch (v.getId()){
            case R.id.policybook_button:
                startActivity(new Intent(this,PolicyView.class));
                break;
            case R.id.armtech_button:
           		startActivity(new Intent(this,ArmtechAdvantage.class));
                break;
            case R.id.gears_button:
            	startActivity(new Intent(this,Settings.class));
            	break;
            case R.id.products_button:
            	startActivity(new Intent(this,Products.class));
            	break;
            default:
            	break;
        }
	}

	
	private void GetClientData() {
    	Document doc = null;
    	try {
    		// Thread.interrupted clears the flag as it reads it; an interrupt here or just before
    		// parsing ends the fetch with only a debug log and no items.
    		if (Thread.interrupted()) {
                throw new InterruptedException();
            }
			Log.i("Client Details URL", "http://www.newsfeed.example/NewsFeedsRss.ashx?FeedId=" + feedId);
			URL url = new URL("http://www.newsfeed.example/NewsFeedsRss.ashx?FeedId=" + feedId);
	    	URLConnection urlCon = url.openConnection();

	        if (Thread.interrupted()) {
	            throw new InterruptedException();
	        }
	        DocumentBuilder db;
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        db = dbf.newDocumentBuilder();
	        
	        // Connect and read errors surface here as IOException and malformed XML as
	        // SAXException; both are only logged, and nothing has been added to news yet.
	        doc = db.parse(urlCon.getInputStream());
	        
	        doc.getDocumentElement().normalize();
	
	        // The search covers the whole document, so every item element at any depth becomes one
	        // NewsItem, in document order; a missing title, description or link is stored as an
	        // empty string.
	        NodeList nodes = doc.getElementsByTagName("item");
	        for (int i = 0; i < nodes.getLength(); i++) {
	            Element e = (Element) nodes.item(i);
	            NewsItem item = new NewsItem();
                item.setDescription(GetTextFromNode(e, "description"));
                item.setTitle(GetTextFromNode(e, "title"));
                item.setUrl(GetTextFromNode(e, "link"));
                
	            news.add(item);
	        }
	        
	    } catch (IOException ie) {
	        Log.e("GET NEWS ITEMS", "IOException", ie);
	    } catch (ParserConfigurationException pce) {
	        Log.e("GET NEWS ITEMS", "IOException", pce);
	    } catch (SAXException se) {
	        Log.e("GET NEWS ITEMS", "IOException", se);
	    } catch (InterruptedException e) {
	    	Log.d("GET NEWS ITEMS","InterruptedException", e);
		} catch (RuntimeException re) {
			// any other failure in the background fetch is only logged
			Log.e("BACKGROUND_PROC", String.valueOf(re.getMessage()));
		}
	}

	/**
	 * Returns the text of the first child of the first descendant element named value, or an empty
	 * string when no such element exists. An element with no children makes item(0) null, and the
	 * exception that follows is caught, so that case also yields an empty string.
	 */
	private String GetTextFromNode(Element e, String value) {
        String temp = "";

        try {
            NodeList nodes = e.getElementsByTagName(value);
            
            if (nodes != null && nodes.getLength() > 0)
                temp = nodes.item(0).getChildNodes().item(0)
                        .getNodeValue();

        } catch (Exception ex) {
            Log.e("NODE EXCEPTION", value + " is EMPTY");
        }

        Log.i(value, temp);
        return temp;
    }
	
	private class NewsAdapter extends ArrayAdapter<NewsItem> implements View.OnClickListener
    {
        private ArrayList<NewsItem> items;        
        
		public NewsAdapter(Context context, int textViewResourceId,
                ArrayList<NewsItem> items) 
        {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override 
        public View getView(int position, View convertView, ViewGroup parent) 
        {
                View v = convertView;
               
            	if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.newsrow, null);               	
                }
                
                NewsItem i = items.get(position);
                
                if (i != null) {

                	TextView o1 = (TextView) v.findViewById(R.id.news_title);
                	TextView o2 = (TextView) v.findViewById(R.id.news_description);
                	// The adapter is the click listener for every row, so it must find the item
                	// again from the clicked text rather than from a position.
                	o1.setOnClickListener(this);
                	o2.setOnClickListener(this);
                	
            		o1.setText(i.getTitle());
                	o2.setText(i.getDescription()); 
                	
                }
                
                return v;
        }
		
		/**
		 * Starts an ACTION_VIEW intent for each item whose title, or description, is contained in
		 * the tapped text. Because contains is used, an item with an empty title matches every
		 * title tap, and two items whose titles both occur in the tapped text both open their
		 * links.
		 */
		public void onClick(View v) {
			String title = "";
			switch (v.getId()){
				case R.id.news_title:
					title = ((TextView) v).getText().toString();
					for (int i = 0; i < items.size(); i++){
						if (title.contains(items.get(i).getTitle())){
							Log.i("NEWS TITLE MATCH", items.get(i).getTitle());
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(new StringBuilder(items.get(i).getUrl()).toString()));
                            startActivity(intent);
						}
					}
					break;
				case R.id.news_description:
					String desc = "";
					desc = ((TextView) v).getText().toString();
					for (int i = 0; i < items.size(); i++){
						if (desc.contains(items.get(i).getDescription())){
							Log.i("NEWS DESCRIPTION MATCH", items.get(i).getDescription());
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(new StringBuilder(items.get(i).getUrl()).toString()));
                            startActivity(intent);
						}
					}
					break;
				default:
					break;
			}
			
		}
    }
	private void AssignViews() {
		newsListView = (ListView) this.findViewById(R.id.newslist);
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
