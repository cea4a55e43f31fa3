/*
 * Launcher screen whose three buttons start Game, Training and Ranking for a result. All three go
 * through one helper and share one request code.
 */
package daltenia.vedicmath.simplemul;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: its buttons open Game, Training and Ranking.
 */
public class Main extends Activity{

	/**
	 * Request code sent with every screen start, which MainTest expects to find on each started
	 * intent.
	 */
	static final int VIEW_MAIN = 99;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		open(R.id.btnGame, Game.class);
		open(R.id.btnTraining, Training.class);
		open(R.id.btnRanking, Ranking.class);
	}

	/* Button opens its screen */
	private void open(int id, final Class<?> screen){
		findViewById(id).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The target class is captured from open's final parameter, so each button keeps
				// its own screen.
				Intent intent = new Intent(getApplicationContext(), screen);
				startActivityForResult(intent, VIEW_MAIN);
			}
		});
	}
}
