/*
 * Stores the best time as text in a one-column SQLite table, managed by a nested SQLiteOpenHelper.
 * Callers create the adapter, call open before any query and close it when done. selRow reads the
 * record, insertSetRow adds the first row, and updateSetRow overwrites every row.
 */
package daltenia.vedicmath.simplemul;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MCDBAdapter {

	/* Database info */
	private static final String DB = "vedicmathsimplemul.db";

	/* Database version */
	private static final int DB_VERSION = 1;

	/* Table name */
	private static final String SET_TABLE = "vmsimplemul";

	/* Database table columns */
	public static final String BESTRECORD = "best_record";

	/* Variables */
	private final Context mCtx;
	private static final String TAG = "MCDBAdapter";
	private DatabaseHelper mDBHelper;
	private SQLiteDatabase mDb;

	/* Create table SQL */
	private static final String CREATE_SET_TABLE = "create table " + SET_TABLE + " ("
			+ BESTRECORD + " varchar(10) not null)";

	/* Drop table sql */
	private static final String DROP_SET_TABLE = "drop table " + SET_TABLE
			+ ";";

	/* DatabaseHelper Class */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DB, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_SET_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// On a version change the table is dropped and rebuilt, discarding any stored record.
			db.execSQL(DROP_SET_TABLE);
			onCreate(db);
		}

	}

	/* Constructor */
	public MCDBAdapter(Context ctx) {
		mCtx = ctx;
	}

	/* DB open */
	public MCDBAdapter open() throws SQLException {
		mDBHelper = new DatabaseHelper(mCtx);
		try {
			// If no writable database can be opened, it falls back to a readable one, so later
			// insert or update calls may not succeed.
			mDb = mDBHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			Log.e("Message Convert", e.toString());
			mDb = mDBHelper.getReadableDatabase();
		}
		return this;
	}

	/* DB close */
	public void close() {
		mDBHelper.close();
	}

	public String selRow() {
		// An aggregate with no GROUP BY returns exactly one row. moveToFirst therefore succeeds
		// even on an empty table, and getString(0) is then null.
		Cursor rs = mDb.rawQuery("select max(best_record) from vmsimplemul", null);
		rs.moveToFirst();
		String bestRecord = rs.getString(0);
		rs.close();
		return  bestRecord;
	}

	/* Insert set info */
	public String insertSetRow(String bestRecord) {

		ContentValues values = new ContentValues();
		values.put(BESTRECORD, bestRecord);
		
		// SQLiteDatabase.insert returns -1 on error, which is reported as an empty string;
		// otherwise the new row id is returned as text.
		long id = mDb.insert(SET_TABLE, null, values);

		return id < 0 ? "" : Long.toString(id);
	}

	/* update set info */
	public int updateSetRow(String bestRecord) {

		ContentValues updateValues = new ContentValues();
		updateValues.put(BESTRECORD, bestRecord);

		// A null where clause updates every row; the return value is the number of rows changed.
		return mDb.update(SET_TABLE, updateValues, null, null);
	}
}
