/*
 * Shows the stored best time and submits it to a Google Play Games leaderboard. onResume reloads
 * the record into strBestRecord and into a numeric score, lBestRecord. conLeaderBoard submits that
 * score, then opens the leaderboard screen. Sign-in state comes from the inherited
 * BaseGameActivity methods. The sign-in button toggles between signing in and out, and a
 * successful sign-in opens the leaderboard at once.
 */
package daltenia.vedicmath.simplemul;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Ranking extends BaseGameActivity{

	static final String LB_ID = "YOUR_LEADERBOARD_ID";
	static final String ACTION_TYPE = "RANKING";
    static final int VIEW_MAIN = 99;
    
	Button btnSignIn;
	Button btnLeaderBoard;

	
	String strBestRecord;
	/**
	 * Score form of the record, the time with colons removed, e.g. "01:23" gives 123. It is not
	 * set while no record exists.
	 */
	long lBestRecord;
	
	private MCDBAdapter mDbHelper;
    MyVars mv;

    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    
    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking);

        mv = (MyVars) getApplicationContext();
        
        //Set DB
        mDbHelper = new MCDBAdapter(this);
        mDbHelper.open();
        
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
        
        btnSignIn = (Button)findViewById(R.id.btnSignIn);
        // The label reflects sign-in state at creation; the click handler and onSignInSucceeded
        // change it later.
        if (isSignedIn()){
        	btnSignIn.setText(getString(R.string.txtSignOut));
        }else{
        	btnSignIn.setText(getString(R.string.txtSignIn));
        }
	  	  btnSignIn.setOnClickListener(new View.OnClickListener(){
	  		  @Override
	  		  public void onClick(View v){
	  			  if (isSignedIn()){
	  				  signOut();
		  			  btnSignIn.setText(getString(R.string.txtSignIn));
	  			  }else{
			  		  // Sign-in finishes asynchronously, and onSignInSucceeded relabels the
			  		  // button, so only the sign-out branch relabels it here.
			  		  beginUserInitiatedSignIn();
	  			  }
	  			  
	  		  }
	  	  });
	  	  
	  	  //리더보드
	  	  btnLeaderBoard = (Button)findViewById(R.id.btnLeaderBoard);
	  	  btnLeaderBoard.setOnClickListener(new View.OnClickListener(){
	  		  @Override
	  		  public void onClick(View v) {
	  			  // The leaderboard needs a signed-in client; otherwise an alert explains why it
	  			  // is unavailable.
	  			  if (isSignedIn()){
	  				conLeaderBoard();
	  			  }else{
	  				  showAlert(getString(R.string.leaderboards_not_available));
	  			  }
	  		  }
	  	  });
	  	  
	  	  //set font
	  	  TextView txtGP = (TextView)findViewById(R.id.txtGooglePlus);
	  	  Typeface typeFace;
	      typeFace = Typeface.createFromAsset(getAssets(), "NanumPen.ttf"); 
	      
	      txtGP.setTypeface(typeFace);
	      
    }

    @Override
	protected void onResume(){
		super.onResume();
		//기록 설정
		strBestRecord = mDbHelper.selRow();
		// selRow returns null when no row exists; "99:99" marks that case from here on.
		if (strBestRecord == null){
			strBestRecord = "99:99";
		}
		mv.setBestRecord(strBestRecord);
		
		TextView txtBRecord = (TextView)findViewById(R.id.txtBestRecord);
		// With no record, the label is hidden and parsing is skipped, which also keeps
		// conLeaderBoard from submitting a score.
		if ("99:99".equals(strBestRecord)){
			txtBRecord.setVisibility(View.INVISIBLE);
		}else{
			txtBRecord.setText(strBestRecord);
			lBestRecord = Long.parseLong(strBestRecord.replaceAll(":", ""));
		}
	}
    
    /**
     * Leader board
     */
    public void conLeaderBoard(){
    	// Only a real record is submitted; the leaderboard screen opens either way.
    	if (!"99:99".equals(strBestRecord)){
    		//기록을 구글 서버로 전송 - 기록없을 시 아무것도 안하게끔 설정 
	  	      Games.Leaderboards.submitScore(getApiClient(), LB_ID, lBestRecord);
    	}
	  	  
    	//리더보드 창 출력
	  	  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),LB_ID), RC_UNUSED);
    }

	@Override
	protected void onDestroy() {
		mDbHelper.close();
		super.onDestroy();
		
	}
    
    @Override
	public void onBackPressed(){
		// The back key is swallowed; the on-screen Back button returns a result instead.
		return;
	}
  
	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		// Opens the leaderboard as soon as sign-in succeeds, without a second tap.
		btnSignIn.setText(getString(R.string.txtSignOut));
		//로그인이 되고 리더보드를 바로 출력해준다.
	  	conLeaderBoard();
	  	
	}
	
}
