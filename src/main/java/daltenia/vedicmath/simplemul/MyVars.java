/*
 * Keeps the best time in the Application object so activities share it in memory.
 */
package daltenia.vedicmath.simplemul;

import android.app.Application;

public class MyVars extends Application{

	private String strBestRecord;
	
	public void setBestRecord(String bestRecord){
		strBestRecord = bestRecord;
	}
	
	public String getBestRecord(){
		return strBestRecord;
	}
	
}
