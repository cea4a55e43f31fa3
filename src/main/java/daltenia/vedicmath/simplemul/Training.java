/*
 * Walks through the same kind of problem as Game, without timing or scoring. The first press of
 * the editor action shows a three-step breakdown of the product, and the next press draws a new
 * problem. bNext records which of the two the next press does: initProblem clears it and
 * setSolution sets it. The typed answer is never checked.
 */
package daltenia.vedicmath.simplemul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Training extends Activity{
	
	static final String ACTION_TYPE = "TRAINING";
	
	TextView txtView;
	EditText etView;
	TextView txtSol1;
	TextView txtSol2;
	TextView txtSol3;
	
	int iVal1,iVal2,iVal3;
	int maxValue,minValue;
	/**
	 * False while a problem awaits its breakdown; true once the breakdown is shown.
	 */
	boolean bNext = false;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.training);
		
		Button btnBack = (Button)findViewById(R.id.btnBack);
		
		btnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				  Intent i = new Intent();
				  i.putExtra(ACTION_TYPE,"ok");
				  setResult(RESULT_OK, i);
				  finish();
			}
		});
		
		txtView = (TextView)findViewById(R.id.txtProblem);
		etView = (EditText)findViewById(R.id.txtSolution);
		txtSol1 = (TextView)findViewById(R.id.txtSolView1);
		txtSol2 = (TextView)findViewById(R.id.txtSolView2);
		txtSol3 = (TextView)findViewById(R.id.txtSolView3);
		
	    //set font
        Typeface typeFace;
        typeFace = Typeface.createFromAsset(getAssets(), "NanumPen.ttf");
	    txtView.setTypeface(typeFace);
	    txtSol1.setTypeface(typeFace);
	    txtSol2.setTypeface(typeFace);
	    txtSol3.setTypeface(typeFace);
         
		//show key pad
	    etView.requestFocus();
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.showSoftInput(etView, 0);
	    
		//initialize
    	initProblem();

	    //check
		etView.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event){				
				// Alternates each press between revealing the breakdown and loading the next
				// problem.
				if (bNext) initProblem();
				else setSolution();
				return true;
			}
		});
		
	}
	
	/* Initialize problem - Text View Clear*/
	public void initProblem(){
		this.setProblem();
		etView.setText("");
		txtSol1.setText("");
		txtSol2.setText("");
		txtSol3.setText("");
		
		bNext = false;
	}
	
	/* Set Problem */
	public void setProblem(){
		// Same draw as in Game: shared tens digit, units adding to ten.
		int iTensPart = (((int)(9*Math.random()) + 1) * 10);  //10~90
		int iUnits = (int)(9*Math.random()) + 1;			 //1~9
		iVal1 = iTensPart + iUnits;
		iVal2 = (10 - iUnits) + iTensPart;
		iVal3 = iVal1 * iVal2;
		
		txtView.setText(iVal1+" * " + (iVal2) +" = ");
		
	}
	
	public void setSolution(){
		// Because both factors share the tens digit and their units sum to ten, the product is
		// tens*(tens+1) hundreds plus units1*units2. For 34 * 36 that is 3*4 = 12, then 4*6 = 24,
		// then 1200 + 24 = 1224.
		int tensDigit = iVal1 / 10;
		int tensProduct = tensDigit * (tensDigit + 1);
		int units1 = iVal1 - tensDigit * 10;
		int units2 = iVal2 - tensDigit * 10;
		int unitsProduct = units1 * units2;
		
		txtSol1.setText(tensDigit+" * (" + (tensDigit) +" + 1) = " + tensProduct);
		txtSol2.setText(units1+" * " + units2 +" = " + unitsProduct);
		// Appending "00" writes tensProduct as hundreds. unitsProduct is at most 25 (5*5), so it
		// never reaches the hundreds.
		txtSol3.setText(tensProduct+ "00 + " + unitsProduct +" = " + iVal3);
		
		bNext = true;
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}

	
	/* Back Key Disable */
	@Override
	public void onBackPressed(){
		// The back key is swallowed; the on-screen Back button returns a result instead.
		return;
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

}
