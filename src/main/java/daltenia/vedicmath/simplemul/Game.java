/*
 * Runs a timed drill of ten multiplication problems. In each problem the two factors share a tens
 * digit and their units add to ten. initProblem draws a problem and advances iCount. The editor
 * listener checks each answer. On the tenth correct answer, gameComplete stops the chronometer,
 * compares the time with the stored best and shows a result dialog. The best time is an "mm:ss"
 * string kept in the database through MCDBAdapter and copied into the shared MyVars object, with
 * "99:99" meaning no record yet. The adapter is opened in onCreate and closed in onDestroy.
 */
package daltenia.vedicmath.simplemul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

public class Game extends Activity{
	
	static final String ACTION_TYPE = "GAME";
	static final int VIEW_MAIN = 99;
	/**
	 * Number of correct answers that ends a round; it is also the denominator shown in the
	 * counter.
	 */
	static final int iComplete = 10;
	
	TextView txtView;
	EditText etView;
	TextView txtCount;
	TextView txtReTry;
	
	Chronometer chron;
	int iVal1,iVal2,iVal3;
	int maxValue,minValue;
	/**
	 * Number of the problem now shown, counting from 1. initProblem increments it before
	 * displaying, so it equals iComplete while the last problem is open.
	 */
	int iCount = 0;
	boolean bNext = false;
	String strTime;
	/**
	 * Best time as read in onResume, or "99:99" when the database has none; checkBestRecord
	 * replaces it after a faster round.
	 */
	String strBestRecord;
	
	private MCDBAdapter mDbHelper;
	MyVars mv;
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        
        // The cast requires the application object to be a MyVars instance, otherwise it throws
        // ClassCastException.
        mv = (MyVars) getApplicationContext();
        
        //Set DB
        mDbHelper = new MCDBAdapter(this);
        mDbHelper.open();
		
		Button btnBack = (Button)findViewById(R.id.btnBack);
		
		btnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				  // Returns to the caller with RESULT_OK and an ACTION_TYPE extra. This button is
				  // a deliberate exit, since onBackPressed swallows the back key.
				  Intent i = new Intent();
	    		  i.putExtra(ACTION_TYPE,"ok");
	    		  setResult(RESULT_OK, i);
				  finish();
			}
		});
		
		txtView = (TextView)findViewById(R.id.txtProblem);
		etView = (EditText)findViewById(R.id.txtSolution);
        txtCount = (TextView)findViewById(R.id.txtCount);
        txtReTry = (TextView)findViewById(R.id.txtReTry);
		
	    //set font
        Typeface typeFace;
        typeFace = Typeface.createFromAsset(getAssets(), "NanumPen.ttf");
	    txtView.setTypeface(typeFace);
	    txtReTry.setTypeface(typeFace);
        
		//show key pad
	    etView.requestFocus();
	    // Forces the soft keyboard open so the answer can be typed at once.
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.showSoftInput(etView, 0);

		//initialize
	    initProblem();
		
	    //check
		etView.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event){				
				//check
				String strTmp = etView.getText().toString().trim();
				// An empty entry is consumed and does not count as a wrong answer.
				if("".equals(strTmp)) return true;
				
				// A correct answer on the tenth problem ends the round; any other correct answer
				// draws the next problem. A wrong answer clears the field and shows the retry
				// hint, keeping the same problem.
				if (Integer.parseInt(strTmp) == iVal3){
					if (iCount == iComplete){
						gameComplete();
					}else{
						initProblem();	
					}
				}else{
					etView.setText("");
					txtReTry.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
	
		//Game Time 
		chron = (Chronometer) findViewById(R.id.chron);
		// The chronometer shows time elapsed since this base, so timing starts at the end of
		// setup.
		chron.setBase(SystemClock.elapsedRealtime());
		chron.start();

	}
	
	/* Initialize problem - Text View Clear*/
	public void initProblem(){
		this.setProblem();
		etView.setText("");
		bNext = false;
		iCount++;
		txtCount.setText(iCount+"/"+iComplete);
		txtReTry.setVisibility(View.INVISIBLE);
	}
	
	/* Set Problem */
	public void setProblem(){
		// The tens part is 10 to 90 and the units are 1 to 9. The second factor keeps the tens and
		// uses 10 minus the units, e.g. tens 30 and units 4 give 34 * 36 = 1224.
		int iTensPart = (((int)(9*Math.random()) + 1) * 10);  //10~90
		int iUnits = (int)(9*Math.random()) + 1;			 //1~9
		iVal1 = iTensPart + iUnits;
		iVal2 = (10 - iUnits) + iTensPart;
		iVal3 = iVal1 * iVal2;
		
		txtView.setText(iVal1+" * " + (iVal2) +" = ");
		
	}

	/* When Game Complete */
	public void gameComplete(){
		// The displayed time is read before stopping, so the recorded string matches what the
		// player saw.
		strTime = chron.getText().toString().trim();
		chron.stop();

		//check
		checkBestRecord();

		viewResult();
		
	}
	
	/* View Result */
	public void viewResult(){
		
		LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.game_complete_popup, (ViewGroup)findViewById(R.id.popup));

		//기록 표시
		TextView txtTime = (TextView)layout.findViewById(R.id.txtTime);
		TextView txtBR = (TextView)layout.findViewById(R.id.txtBestRecord);

	    txtTime.setText("Time " + strTime);
	    // checkBestRecord has already run, so a time that just beat the record shows here as the
	    // best.
	    txtBR.setText("Best Record " + mv.getBestRecord());
				
		// Ranking 버튼 
		Button btnRanking = (Button)layout.findViewById(R.id.btnGoRanking);
		btnRanking.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(getApplicationContext(),Ranking.class);
				// Ranking is launched and this activity finishes right away, so no result comes
				// back here.
				startActivityForResult(intent,VIEW_MAIN);
				finish();
			}
		});
		
		AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
		aDialog.setView(layout);
		aDialog.setNegativeButton("RETRY", new DialogInterface.OnClickListener(){
		      public void onClick(DialogInterface dialog,int which){
		    	  // RETRY restarts timing from now and sets iCount to 0, which initProblem raises
		    	  // to 1 for the first problem.
		    	  chron.setBase(SystemClock.elapsedRealtime());
		    	  chron.start();
		    	  iCount = 0;
		    	  initProblem();
		      }
		});
		aDialog.setPositiveButton("MAIN", new DialogInterface.OnClickListener(){
			      public void onClick(DialogInterface dialog,int which){
			    	  Intent i = new Intent();
		    		  i.putExtra(ACTION_TYPE,"ok");
		    		  setResult(RESULT_OK, i);
					  finish();
			      }
		});
		AlertDialog ad = aDialog.create();
		ad.show();
		
	}

	/* Check */
	private void checkBestRecord() {
		//When New Best Record
		if(Integer.parseInt(strTime.replaceAll(":", "")) < Integer.parseInt((strBestRecord.replaceAll(":", "")))){
			//insert or update DB
			if("99:99".equals(strBestRecord)) mDbHelper.insertSetRow(strTime);
			else mDbHelper.updateSetRow(strTime);
				
			//변수에 Best Record update
			mv.setBestRecord(strTime);
			// Keeping this copy in step with the database means a RETRY round is compared against
			// the new time. The comparison above strips colons, so "01:23" becomes 123 against
			// 9999 for "99:99". That marker also picks insert over update, because no row exists
			// yet.
			strBestRecord = strTime;
		}
	}
	
	/* View(Activity) Resume*/
	@Override
	protected void onResume(){
		super.onResume();
		
		//Game Time Restart
		chron.start();
		
		//초기 기록 설정(strBestRecord)
		strBestRecord = mDbHelper.selRow();
		// selRow gives null when the table is empty. The "99:99" marker then serves both the time
		// comparison and the insert choice in checkBestRecord.
		if (strBestRecord == null){
			strBestRecord = "99:99";
		}
		// Published to MyVars so the result dialog can read it.
		mv.setBestRecord(strBestRecord);
	}
	
	/* View(Activity) Pause*/
	@Override
	protected void onPause(){
		// Stops the display while paused; onResume starts it again.
		chron.stop();
		super.onPause();
	}
	
	/* Back Key Disable */
	@Override
	public void onBackPressed(){
		// The back key is swallowed, leaving the on-screen Back button and the dialog buttons as
		// the ways out.
		return;
	}
	
	/* View(Activity) Destroy */
	@Override
	protected void onDestroy(){
		// Releases the database helper opened in onCreate.
		mDbHelper.close();
		super.onDestroy();
	}

}
