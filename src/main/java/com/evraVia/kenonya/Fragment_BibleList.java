/*
 * Shows one of three record sets (key 1, 2 or 3) fetched through Class_GetData as a list, and
 * opens a detail or note screen for the tapped row. ArrangeData rebuilds the list for the current
 * HistoryKey, and the click handler reads the same ArrangedData rows by column. PutHistoryKey
 * changes the key and category values and rebuilds at once, so it relies on onCreateView having
 * already set listData.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_BibleList extends Fragment{
	
	private String [][] ArrangedData;
	private ListView listData;
	/**
	 * Only the values 1, 2 and 3 are handled; any other value leaves ArrangedData null, and
	 * ArrangeData then fails on its length.
	 */
	private int HistoryKey=2;//1 = BookMarks,2= HighLights,3=Notes
	private ArrayList<HashMap<String, ?>> data=new ArrayList<HashMap<String,?>>();
	private Class_GetData GetData=new Class_GetData();
	private int ListItemSize=22;
	private String CategoryColor="",CategoryName="",CategoryHighlightColor="";
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v=inflater.inflate(R.layout.fragment_biblelist, null);
		
		listData=(ListView)v.findViewById(R.id.listmybibledata);
		
		//---List Size------//
		ListItemSize=Integer.parseInt(GetData.Get_FlagValue(getActivity(), "ListItemSize_ar"));
		    
		 //------Bind List-------//
         ArrangeData();
         
         listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adp, View v, int i,
                                        long l) {
                	
                	Intent INAs7a7Details=new Intent(getActivity(),Activity_MyBibleAs7a7Details.class);
                	// Columns used: 0 is the int key, 1 and 2 are the names, 3 is the As7a7 value,
                	// 4 is As7a7atNo for keys 1 and 2 but Verse for key 3, and 5 is Verse for key
                	// 2.
                	if(HistoryKey==2){
                		INAs7a7Details.putExtra("Verse", ArrangedData[i][5]);
                		INAs7a7Details.putExtra("VerseHistory", "true");
                		INAs7a7Details.putExtra("As7a7atNo", ArrangedData[i][4]);
                	}else if(HistoryKey==1){
                		INAs7a7Details.putExtra("VerseHistory", "false");
                		INAs7a7Details.putExtra("As7a7atNo", ArrangedData[i][4]);
                	}else if(HistoryKey==3){
                		// Key 3 replaces the intent with one for the note screen; the shared
                		// extras below are then added to this new intent.
                		INAs7a7Details=new Intent(getActivity(),Activity_MyBibleAddNote.class);
                		INAs7a7Details.putExtra("Verse", ArrangedData[i][4]);
                		INAs7a7Details.putExtra("VerseHistory", "true");
                	}
                	INAs7a7Details.putExtra("New", "false");
                	INAs7a7Details.putExtra("BibleName", ArrangedData[i][2]);
                	INAs7a7Details.putExtra("BibleNameEnglish", ArrangedData[i][1]);
                	// Column 0 must be numeric text, or parseInt throws when the row is tapped.
                	INAs7a7Details.putExtra("AsfarKey", Integer.parseInt(ArrangedData[i][0]));
                	INAs7a7Details.putExtra("As7a7", ArrangedData[i][3]);
                	  INAs7a7Details.putExtra("CategoryColor", CategoryColor);
                     INAs7a7Details.putExtra("CategoryName", CategoryName);
                     INAs7a7Details.putExtra("CategoryHighlightColor", CategoryHighlightColor);
                     INAs7a7Details.putExtra("FragmentNo",String.valueOf(HistoryKey));
                	startActivity(INAs7a7Details);
                	getActivity().finish();
                }
         });
         
		return v;
        }
	    
		/**
		 * Calls ArrangeData at once, which uses listData and getActivity, so this must come after
		 * onCreateView.
		 */
		public void PutHistoryKey(int key,String CategoryColorV,String CategoryNameV,String CategoryHighlightColorV){
			HistoryKey=key;
			
			CategoryColor=CategoryColorV;
			CategoryName=CategoryNameV;
			CategoryHighlightColor=CategoryHighlightColorV;
			
			ArrangeData();
			
		}
		
		private void ArrangeData(){
			ArrangedData=null;
			if(HistoryKey==1){
			ArrangedData=GetData.GetMyBibleBookMarks(getActivity());
			}else if(HistoryKey==2){
			ArrangedData=GetData.GetMyBibleHighLights(getActivity());
			}else if(HistoryKey==3){
			ArrangedData=GetData.GetMyBibleNotes(getActivity());
			}
			data=null;
	    	data=new ArrayList<HashMap<String, ?>>();
	    	
	    	for(int i=0;i<ArrangedData.length;i++){
		    	HashMap<String, Object> row = new HashMap<String, Object>();
		    	if(HistoryKey==1){
		    		row.put("HistoryDate", ArrangedData[i][2]+" - "+ArrangedData[i][3]);
		    	}else if(HistoryKey==2){
		    		// Builds each row's label from the row's columns; for example, with key 2 the
		    		// row {"0","E","N","3","7","12"} shows "N  3 : 12", and with key 1 it shows "N
		    		// - 3".
		    		row.put("HistoryDate", ArrangedData[i][2]+"  "+ArrangedData[i][3]+" : "+ArrangedData[i][5]);
		    	}else if(HistoryKey==3){
		    		row.put("HistoryDate", ArrangedData[i][2]+"  "+ArrangedData[i][3]+" : "+ArrangedData[i][4]);
		    	}
		    	
		    	row.put("HistoryIcon", R.drawable.pointer);
		    		    	
				data.add(row);
		    	}
	    	
			// The keys "HistoryDate" and "HistoryIcon" must match the names put into each row map,
			// because SimpleAdapter binds them in order to the text and image views.
			SimpleAdapter ad = new SimpleAdapter(getActivity(), data, R.layout.listview_kenrowenblack, new String[] { "HistoryDate","HistoryIcon" }, new int[] { R.id.txthistoryfield,R.id.imagehistoryfield }){

        	    @Override
        	    public View getView(int position, View convertView, ViewGroup parent) {
        	     View view = super.getView(position, convertView, parent);

        	     TextView textView = (TextView) view.findViewById(R.id.txthistoryfield);
        	     textView.setTextSize(ListItemSize);

        	     return view;
        	    }
        	   };
        	   
		listData.setAdapter(ad);
	        ad.notifyDataSetChanged();
        	return;
		}
	
	}
