/*
 * Loads two tab-separated asset lists at startup and drives three cascading spinners from them,
 * then opens a details screen for the chosen entry. The first spinner's choice picks the old or
 * new arrays and fills the second spinner; the second spinner's choice fills the third with the
 * numbers 1 to N, where N comes from that entry's number column. The shared Current* fields record
 * each level's selection, and the click handler reads them. Values from PutCategoryValues are only
 * passed along as extras.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Fragment_BibleFilter extends Fragment{
	private Spinner CenturySpinner,AsfarSpinner,As7a7Spinner ;
	public String[] OldAsfarArray,NewAsfarArray,OldSplittedAsfarArrayName
	,OldSplittedAsfarArrayNo,OldSplittedAsfarArrayNameEnglish,NewSplittedAsfarArrayName,NewSplittedAsfarArrayNo,NewSplittedAsfarArrayNameEnglish;
	/**
	 * Current3ahdArray (0 or 1) picks the old or new arrays, CurrentAssfarArray indexes into them,
	 * and CurrentAs7a7Array is 1-based; it stays 0 until the third spinner reports a selection.
	 */
	private int CurrentAssfarArray=0,CurrentAs7a7Array=0,Current3ahdArray=0;
	private ImageButton StartRead;
	private String CategoryColor="",CategoryName="",CategoryHighlightColor="";
	private int ListItemSize=22;
	private Class_GetData GD=new Class_GetData();
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v=inflater.inflate(R.layout.fragment_biblefilter, null);
		
		//-----------------get spinner ids-------------------//
		CenturySpinner=(Spinner)v.findViewById(R.id.spinner1);
		AsfarSpinner=(Spinner)v.findViewById(R.id.spinner2);
		As7a7Spinner=(Spinner)v.findViewById(R.id.spinner3);
		
		//-----------bibles spinner-----------//
		GetAsfarArray(0);
		// Both lists are parsed before any adapter is set, so either set of split arrays is ready
		// whichever entry the first spinner reports.
		GetAsfarArray(1);
		//---List Size------//
		ListItemSize=Integer.parseInt(GD.Get_FlagValue(getActivity(), "ListItemSize_ar"));

		//------------------bind spinner---------------//
		List<String> list = new ArrayList<String>();
		
		
		  list.add("العهد القديم"); list.add("العهد الجديد");
		    
		    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), 
		      R.layout.spinner_item, list){

		   @Override
		   public View getView(int position, View convertView, ViewGroup parent) {
		    // Only the closed spinner view is resized here; dropdown rows come from
		    // getDropDownView, which is not overridden and keeps the size set in
		    // spinner_dropdownitem.
		    View view = super.getView(position, convertView, parent);

		    TextView textView = (TextView) view.findViewById(R.id.text1);
		    textView.setTextSize(ListItemSize);

		    return view;
		   }
		  }; 

		  dataAdapter.setDropDownViewResource(R.layout.spinner_dropdownitem);

		  // Once laid out, the spinner reports its initial position 0, which binds the second
		  // spinner; that spinner's first report in turn binds the third, so all three levels get
		  // filled without user input.
		  CenturySpinner.setAdapter(dataAdapter);

		//---------------Spinners Events----------//
		CenturySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	   BindAsfarSpinner(position);
               }

               @Override
               public void onNothingSelected(AdapterView<?> parentView) {
                   
               }

           });
		
		AsfarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	   BindAs7a7atSpinner(position);
               }

               @Override
               public void onNothingSelected(AdapterView<?> parentView) {
                   
               }

           });
		
		As7a7Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	   // Adds one so that position 0 maps to number 1, matching the labels built in
            	   // BindAs7a7atSpinner.
            	   CurrentAs7a7Array=position+1;
               }

               @Override
               public void onNothingSelected(AdapterView<?> parentView) {
                   
               }

           });
		
		
		StartRead=(ImageButton)v.findViewById(R.id.Btn_GoToBibleRead);
		View.OnClickListener OCLStartRead=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inBible = new Intent(getActivity(), Activity_MyBibleAs7a7Details.class);
				// The same index reads from the old or new arrays depending on the first spinner's
				// last choice; it stays in range because CurrentAssfarArray is always set from the
				// spinner that shows the array just chosen.
				if(Current3ahdArray==0){
					inBible.putExtra("BibleName", OldSplittedAsfarArrayName[CurrentAssfarArray]);
					inBible.putExtra("BibleNameEnglish", OldSplittedAsfarArrayNameEnglish[CurrentAssfarArray]);
					inBible.putExtra("As7a7atNo", OldSplittedAsfarArrayNo[CurrentAssfarArray]);
					}else{
					inBible.putExtra("BibleName", NewSplittedAsfarArrayName[CurrentAssfarArray]);
					inBible.putExtra("BibleNameEnglish", NewSplittedAsfarArrayNameEnglish[CurrentAssfarArray]);
					inBible.putExtra("As7a7atNo", NewSplittedAsfarArrayNo[CurrentAssfarArray]);
				}
				inBible.putExtra("AsfarKey", Current3ahdArray);
				inBible.putExtra("New", "false");
				inBible.putExtra("As7a7", String.valueOf(CurrentAs7a7Array));
		        inBible.putExtra("VerseHistory", "false");
		        inBible.putExtra("CategoryColor", CategoryColor);
		        inBible.putExtra("CategoryName", CategoryName);
		        inBible.putExtra("CategoryHighlightColor", CategoryHighlightColor);
		        inBible.putExtra("FragmentNo","0");
		        
		       	startActivity(inBible);
		       	// The host activity is closed, so going back from the details screen does not
		       	// return to this filter.
		       	getActivity().finish();
			}
		};
		
		StartRead.setOnClickListener(OCLStartRead);
		return v;
    }

/**
 * Must be called before the read button is pressed for its values to reach the extras; otherwise
 * empty strings are sent.
 */
public void PutCategoryValues(String CategoryColorV,String CategoryNameV,String CategoryHighlightColorV){
	
	CategoryColor=CategoryColorV;
	CategoryName=CategoryNameV;
	CategoryHighlightColor=CategoryHighlightColorV;
	    
}
	private void BindAsfarSpinner(int Century){
		
		//------------------bind spinner---------------//
		ArrayAdapter<String> dataAdapterAsfar = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, (Century==0)?OldSplittedAsfarArrayName:NewSplittedAsfarArrayName){

		   @Override
		   public View getView(int position, View convertView, ViewGroup parent) {
		    View view = super.getView(position, convertView, parent);

		    TextView textView = (TextView) view.findViewById(R.id.text1);
		    textView.setTextSize(ListItemSize);

		    return view;
		   }
		  };
		  dataAdapterAsfar.setDropDownViewResource(R.layout.spinner_dropdownitem);
		  AsfarSpinner.setAdapter(dataAdapterAsfar);
		  // Set after the adapter so BindAs7a7atSpinner, fired by the new adapter's selection,
		  // reads the matching array set.
		  Current3ahdArray=Century;

	}
	
	private void BindAs7a7atSpinner(int Sefr){
		CurrentAssfarArray=Sefr;
		  int NoOfAs7a7atInSefr = 0;
		if(Current3ahdArray==0){
			// The number column is parsed here; for example "5" gives the labels "1" through "5".
			// A value of "0" gives an empty third spinner, and non-numeric text throws
			// NumberFormatException.
			NoOfAs7a7atInSefr=Integer.parseInt(OldSplittedAsfarArrayNo[Sefr]);
		}else{
			NoOfAs7a7atInSefr=Integer.parseInt(NewSplittedAsfarArrayNo[Sefr]);
		    }
		
		String[] As7a7NoArray=new String[NoOfAs7a7atInSefr];	
		for(int i=0;i<NoOfAs7a7atInSefr;i++){
			As7a7NoArray[i]=String.valueOf(i+1);
		    }
		//------------------bind spinner---------------//
				ArrayAdapter<String> dataAdapterAs7a7 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, As7a7NoArray){

				   @Override
				   public View getView(int position, View convertView, ViewGroup parent) {
				    View view = super.getView(position, convertView, parent);

				    TextView textView = (TextView) view.findViewById(R.id.text1);
				    textView.setTextSize(ListItemSize);

				    return view;
				   }
				  };
				  dataAdapterAs7a7.setDropDownViewResource(R.layout.spinner_dropdownitem);
				  As7a7Spinner.setAdapter(dataAdapterAs7a7);
			
	}
	
	
	public void GetAsfarArray(int AsfarKey){
		//-----------Get data------------//
		InputStream is;
		try {
			if(AsfarKey==0){
				// Fixed capacities: the old file must have exactly 46 lines and the new one 27. An
				// extra line throws ArrayIndexOutOfBoundsException, which the IOException catch
				// does not handle, and a missing line leaves a null that fails in split below.
				OldAsfarArray=new String[46];
				is=getActivity().getAssets().open("mybible/old/OldAsfarName.txt");
				}else{
				NewAsfarArray=new String[27];
				is=getActivity().getAssets().open("mybible/new/NewAsfarName.txt");
			    }
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
		    String line;int i=0;
		    
		    while ((line = br.readLine()) != null){
				if(AsfarKey==0){
				OldAsfarArray[i]=line.toString();
				}else{
				NewAsfarArray[i]=line.toString();
			    }
		    	i++;
		    	}
		    br.close();
		} catch (IOException e) {
			// After a caught read error the code still goes on to the splitting step below.
			e.printStackTrace();
		}

		if(AsfarKey==0){
			OldSplittedAsfarArrayName=new String[OldAsfarArray.length];
			OldSplittedAsfarArrayNo=new String[OldAsfarArray.length];
			OldSplittedAsfarArrayNameEnglish=new String[OldAsfarArray.length];
			
			for(int j=0;j<OldAsfarArray.length;j++){
				// Each line must hold name, double tab, number, double tab, English name. With
				// limit 2, "A\t\t5\t\tB" first gives "A" and "5\t\tB", then "5" and "B"; a line
				// without two double-tab separators makes ss[1] or s[1] out of bounds.
				String[] ss =OldAsfarArray[j].split("\t\t", 2);//Name, No+Eng.Name
				OldSplittedAsfarArrayName[j]=ss[0].trim();
				String[] s=ss[1].split("\t\t", 2);//No+Eng.Name
				OldSplittedAsfarArrayNo[j]=s[0].trim();
				OldSplittedAsfarArrayNameEnglish[j]=s[1].trim();
			    }
			// Returns so that a call with key 0 never touches the new arrays.
			return;
			}
		
		NewSplittedAsfarArrayName=new String[NewAsfarArray.length];
		NewSplittedAsfarArrayNo=new String[NewAsfarArray.length];
		NewSplittedAsfarArrayNameEnglish=new String[NewAsfarArray.length];
		
		for(int j=0;j<NewAsfarArray.length;j++){
			String[] ss =NewAsfarArray[j].split("\t\t", 2);//Name, No+Eng.Name
			NewSplittedAsfarArrayName[j]=ss[0].trim();
			String[] s=ss[1].split("\t\t", 2);//No+Eng.Name
			NewSplittedAsfarArrayNo[j]=s[0].trim();
			NewSplittedAsfarArrayNameEnglish[j]=s[1].trim();
		    }
		}	
	
}
