/*
 * Keeps one process-wide SQLite database in static fields and offers static helpers that read
 * quotes, authors, author sections and favorites, and that read and write favorites and user
 * details. A caller builds a DbManager with a Context and calls open(name): this stores the file
 * name, builds the helper and opens a writable and a readable handle, which every later static
 * call uses. Each helper does nothing when its handle is null, and it wraps its query in
 * acquireReference/releaseReference, closes the cursor and calls releaseMemory. Exceptions are
 * printed and swallowed, so callers get an empty or partial list or a default boolean. Rows are
 * returned either as flat lists of column strings or as '#'-joined strings.
 */
package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Static access helpers for the quotes database.
 */
public class DbManager 
{
	
	private static final String TAG = "DbManager";
	/**
	 * Replaced on each open call and null until the first one; CloseDatabase before open throws a
	 * NullPointerException, which is caught and printed.
	 */
	public static DatabaseHelper mDbHelperQuotesApp;
	/**
	 * Set by CreateQuotesReadWriteObjectApp; while null, every write helper skips its statements.
	 */
	public static SQLiteDatabase mDb_WritableQuotesApp;
	/**
	 * While null, every read helper returns an empty list or its default boolean without querying.
	 */
	public static SQLiteDatabase mDb_ReadableQuotesApp;
	private final Context mCtx;
	/**
	 * Static so the helper constructor can read it; it must be set before a DatabaseHelper is
	 * built, which open does in that order.
	 */
	public static String databaseName;
	
	/**
	 * Builds only the options table; the other tables read below must already be present in the
	 * database file.
	 */
	private static final String DATABASE_CREATE = "create table options (_id integer primary key autoincrement,username text not null, usernamepasswordhash text not null);";

	/**
	 * The file actually opened is named by databaseName, which open sets from its parameter; that
	 * parameter shadows this constant inside open.
	 */
	private static final String DATABASE_NAME = "quotes_2.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade for an existing file of a lower version.
	 */
	private static final int DATABASE_VERSION = 1; 
	
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{

		public DatabaseHelper(Context context)
		{
			// A null databaseName here gives SQLiteOpenHelper an in-memory database instead of a
			// file.
			super(context, databaseName, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			try
			{
				// Looks in a fixed app databases directory; the create statement runs only when no
				// file with that name is found there.
				File checkDatabaseFile = new File("/data/data/com.melrevia.quotes/databases/"+databaseName);
				boolean doesDatabaseFileAlreadyExist = checkDatabaseFile.exists();
				if(doesDatabaseFileAlreadyExist == false)
				{
					db.execSQL(DATABASE_CREATE);
				}
			}
			catch(SQLException ex)
			{
				// SQL errors are printed and not rethrown, so opening the database continues.
				ex.printStackTrace();
			}
		
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			//because the onUpgrade will be called only when the Database version changes
			
			try
			{
				// Reruns onCreate, so the same file-existence check decides whether the create
				// statement runs.
				onCreate(db);
			}
			catch(SQLException ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public DbManager(Context ctx) 
	{
		this.mCtx = ctx;
	}
	
	//---opens the database for reading and writing---
	public DbManager open(String DATABASE_NAME) throws SQLException 
	{	
		try
		{
		// Assigned before the helper is built because the helper constructor reads it.
		databaseName=DATABASE_NAME;
		mDbHelperQuotesApp = null;
		mDbHelperQuotesApp = new DatabaseHelper(mCtx);
		// Any failure is caught, so open returns this even when no handle was opened; callers can
		// only tell by the static handles.
		CreateQuotesReadWriteObjectApp();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return this;
	}
	
	public static void CreateQuotesReadWriteObjectApp ( )
	{
		// When open has not yet built a helper, this leaves both handles as they were.
		if(mDbHelperQuotesApp != null)
		{
			try
			{
				// If the writable open throws, the readable open is skipped and both fields keep
				// their earlier values.
				mDb_WritableQuotesApp = mDbHelperQuotesApp.getWritableDatabase();
				mDb_ReadableQuotesApp = mDbHelperQuotesApp.getReadableDatabase();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public static void CloseDatabase ( )
	{
		try
		{
			// Closes the helper's database; the two static handle fields are not cleared and still
			// refer to it.
			mDbHelperQuotesApp.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	//getQuoteWithID selects a quote for QuoteID
		public static ArrayList getQuoteWithID ( String quoteID )
	{
		// Gets four strings per matching row, columns 0 to 3 in table order, with "~~~" removed
		// from column 1; one row with id "7" gives a list of size 4.
		ArrayList quotesListAsPerID = new ArrayList ( );
		SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
		
		try
		{
			if(mSQLDatabase != null)
			{
				mDb_ReadableQuotesApp.acquireReference();
				StringBuilder sbSQLWhereClause = new StringBuilder();
				
					sbSQLWhereClause.append("id = ?");
			
				// String.valueOf on a null id yields the text "null", which is then bound as the
				// value.
				Cursor mCursor = mDb_ReadableQuotesApp.query("quotes", null, new String(sbSQLWhereClause), new String[] { String.valueOf(quoteID) }, null, null, null, null);
				if (mCursor.moveToFirst()) 
				{
					// moveToFirst tells whether any row exists; rewinding to -1 lets the
					// moveToNext loop visit the first row as well.
					mCursor.moveToPosition( -1 );
					while ( mCursor.moveToNext() ) 
					{ 
						quotesListAsPerID.add(mCursor.getString(0));
						// A NULL in column 1 makes replace throw; the exception is caught and the
						// list is returned with the rows added so far.
						quotesListAsPerID.add(mCursor.getString(1).replace("~~~", ""));
						quotesListAsPerID.add(mCursor.getString(2));
						quotesListAsPerID.add(mCursor.getString(3));
						
					}
				}
				mCursor.deactivate();
				mCursor.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
		}
		
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return quotesListAsPerID;
	}


	
	//getAuthorWithID selects an author for the given ID
		public static ArrayList getAuthorWithID ( String authorID )
	{
		// Same pattern as getQuoteWithID, but three strings per row and no "~~~" removal.
		ArrayList quotesListAsPerID = new ArrayList ( );
		SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
		
		try
		{
			if(mSQLDatabase != null)
			{
				mDb_ReadableQuotesApp.acquireReference();
				StringBuilder sbSQLWhereClause = new StringBuilder();
				
					sbSQLWhereClause.append("id = ?");
			
				Cursor mCursor = mDb_ReadableQuotesApp.query("authors", null, new String(sbSQLWhereClause), new String[] { String.valueOf(authorID) }, null, null, null, null);
				if (mCursor.moveToFirst()) 
				{
					mCursor.moveToPosition( -1 );
					while ( mCursor.moveToNext() ) 
					{ 
						quotesListAsPerID.add(mCursor.getString(0));
						quotesListAsPerID.add(mCursor.getString(1));
						quotesListAsPerID.add(mCursor.getString(2));
								
					}
				}
				mCursor.deactivate();
				mCursor.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
		}
		
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return quotesListAsPerID;
	}

		
	/**
	 * Deleting before inserting means repeated calls for one id leave a single favorites row from
	 * this method. The result is true in every case, including a null handle or a failed
	 * statement.
	 */
	public static boolean addToFavoritesQuoteWithID ( String quoteID )
		{
			boolean returnParam = true;
			
			//First delete the quote if it is already a favorite
			if(mDb_WritableQuotesApp != null)
			{
				try
				{
					mDb_WritableQuotesApp.acquireReference();
					mDb_WritableQuotesApp.execSQL("DELETE FROM favorites WHERE quoteID = ?;", new Object[] { String.valueOf(quoteID) });
					mDb_WritableQuotesApp.releaseReference();
					SQLiteDatabase.releaseMemory();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			//Then insert a new one
			if(mDb_WritableQuotesApp != null)
			{
				try
				{
					mDb_WritableQuotesApp.execSQL("INSERT INTO favorites(quoteID) VALUES(?)", new Object[] { String.valueOf(quoteID) });
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
	
			return returnParam;
		}

	/**
	 * Errors are dropped without printing, and the result is true in every case.
	 */
	public static boolean removeFromFavoritesQuoteWithID ( String quoteID )
	{
		boolean returnParam = true;

		if(mDb_WritableQuotesApp != null)
		{
			try
			{
				mDb_WritableQuotesApp.acquireReference();
				mDb_WritableQuotesApp.execSQL("DELETE FROM favorites WHERE quoteID = ?;", new Object[] { String.valueOf(quoteID) });
				mDb_WritableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
			catch(Exception ex)
			{
			}
		}

		
		return returnParam;
	}

	
	
	//gets the other quotes of the same author 
		public static ArrayList getAllQuotesFromAuthor ( String author , String quoteID )
		{
			// Joins quotes to authors and keeps the author's other quotes, leaving out quoteID.
			// The author is matched with LIKE, so '%' or '_' in it act as wildcards. With null
			// columns the join returns the quotes columns before the authors columns, and indices
			// 0 to 3 take the first four, four strings per row.
			ArrayList arrayList_Quotes = new ArrayList ( );
			SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
			
			try
			{
				if(mSQLDatabase != null)
				{
					mDb_ReadableQuotesApp.acquireReference();
					StringBuilder sbSQLWhereClause = new StringBuilder();
					sbSQLWhereClause.append("(a.id = q.author_id) AND (a.name LIKE ?) AND (q.id != ?)");
													
					Cursor mCursor = mDb_ReadableQuotesApp.query("quotes q, authors a", null, new String(sbSQLWhereClause), new String[] { String.valueOf(author), String.valueOf(quoteID) }, null, null, null, null);
					if (mCursor.moveToFirst()) 
					{
						mCursor.moveToPosition( -1 );
						while ( mCursor.moveToNext() ) 
						{ 
							arrayList_Quotes.add(mCursor.getString(0));
							arrayList_Quotes.add(mCursor.getString(1).replace("~~~", ""));
							arrayList_Quotes.add(mCursor.getString(2));
							arrayList_Quotes.add(mCursor.getString(3));
						}
					}
					mCursor.deactivate();
					mCursor.close();
					mDb_ReadableQuotesApp.releaseReference();
					SQLiteDatabase.releaseMemory();
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return arrayList_Quotes;
		}

	
	
	//gets the quotes of the author with the given ID
		public static ArrayList getAllQuotesFromAuthorWithID ( String author_id )
		{
			ArrayList arrayList_Quotes = new ArrayList ( );
						
			SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
			
			try
			{
				if(mSQLDatabase != null)
				{
					mDb_ReadableQuotesApp.acquireReference();
					StringBuilder sbSQLWhereClause = new StringBuilder();
					sbSQLWhereClause.append("author_id = ?");
													
					Cursor mCursor = mDb_ReadableQuotesApp.query("quotes", null, new String(sbSQLWhereClause), new String[] { String.valueOf(author_id) }, null, null, null, null);
					if (mCursor.moveToFirst()) 
					{
						mCursor.moveToPosition( -1 );
						while ( mCursor.moveToNext() ) 
						{ 
							// Joins id and cleaned text with '#', so a row (12, "Be~~~ kind")
							// gives "12#Be kind".
							arrayList_Quotes.add(mCursor.getString(0)+"#"+mCursor.getString(1).replace("~~~", ""));
							
						}
					}
					mCursor.deactivate();
					mCursor.close();
					mDb_ReadableQuotesApp.releaseReference();
					SQLiteDatabase.releaseMemory();
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return arrayList_Quotes;
		}
	
	
	//gets all the quotes that match the text according to the user search
	public static ArrayList getAllQuotesMatchingKeyword ( String keyword )
	{
		ArrayList arrayList_QuotesMatcingKeyword = new ArrayList ( );
		String[] selectColumns = {"q.id AS id", "q.text AS text", "a.name AS author","a.info AS author_info"};
		SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
		
		try
		{
			if(mSQLDatabase != null)
			{
				mDb_ReadableQuotesApp.acquireReference();
				StringBuilder sbSQLWhereClause = new StringBuilder();
				sbSQLWhereClause.append("(a.id = q.author_id) AND (q.text LIKE ? OR a.name LIKE ?)");
				// The keyword "love" becomes "%love%", matching it anywhere in the quote text or
				// the author name.
				String likePattern = "%" + keyword + "%";
												
				// The orderBy argument also carries the limit, so rows come sorted by quote id
				// with at most 150 of them.
				Cursor mCursor = mDb_ReadableQuotesApp.query("quotes q, authors a", selectColumns, new String(sbSQLWhereClause), new String[] { likePattern, likePattern }, null, null, "q.id LIMIT 150", null);
				if (mCursor.moveToFirst()) 
				{
					mCursor.moveToPosition( -1 );
					while ( mCursor.moveToNext() ) 
					{ 
						// Builds "id#text#author" with "~~~" removed from the text.
						arrayList_QuotesMatcingKeyword.add(mCursor.getString(0)+"#"+mCursor.getString(1).replace("~~~", "")+"#"+mCursor.getString(2));
						
					}
				}
				mCursor.deactivate();
				mCursor.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return arrayList_QuotesMatcingKeyword;
	}

	
	
		public static boolean checkIfQuoteIsInFavorites ( String quoteID )
	{
		// Starts true, so a null handle or an exception thrown before the cursor check makes the
		// result true.
		boolean isInFavorites = true;
		if(mDb_ReadableQuotesApp != null)
		{
			try
			{
				mDb_ReadableQuotesApp.acquireReference();
				StringBuilder sbSQLWhereClause = new StringBuilder();
				sbSQLWhereClause.append("quoteID = ?");
									
				Cursor mCursor = mDb_ReadableQuotesApp.query("favorites", null, new String(sbSQLWhereClause), new String[] { String.valueOf(quoteID) }, null, null, null, null);
				// Any row for the id counts; duplicates change nothing.
				if(mCursor.moveToFirst())
				{
					isInFavorites = true;
				}
				else
				{
					isInFavorites = false;
				}
				mCursor.deactivate();
				mCursor.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return isInFavorites;
	}

	public static ArrayList<String> getAllAuthors()
	{
		ArrayList<String> arrayList_AllAuthors= new ArrayList<String> ();
		String[] columns={"id","name","num_quotes"};
		SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
		
		try
		{
			if(mSQLDatabase!=null)
			{
				mDb_ReadableQuotesApp.acquireReference();
				
				// Rows come back sorted by name.
				Cursor mCursor_AllListAuthors = mDb_ReadableQuotesApp.query("authors", columns, null, null, null, null, "name ASC", null);
				mCursor_AllListAuthors.moveToFirst();
		
				if (mCursor_AllListAuthors.moveToFirst())
				{
					mCursor_AllListAuthors.moveToPosition( -1 );
					while ( mCursor_AllListAuthors.moveToNext() ) 
					{ 
						// Order is num_quotes, name, id, the reverse of the column array; id 3,
						// name "A", num_quotes 40 gives "40#A#3".
						arrayList_AllAuthors.add(mCursor_AllListAuthors.getString(2)+"#"+mCursor_AllListAuthors.getString(1)+"#"+mCursor_AllListAuthors.getString(0));
					}
				}
				mCursor_AllListAuthors.deactivate();
				mCursor_AllListAuthors.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return arrayList_AllAuthors;
	}

	
	
	public static ArrayList getListOfAuthorsSections ( )
	{
		ArrayList arrayList_AllAuthorsSections = new ArrayList ( );
		String[] columns = {"letter","num_authors"};
		
		if(mDb_ReadableQuotesApp != null)
		{
			try
			{
				mDb_ReadableQuotesApp.acquireReference();
				
				// A new cursor sits before its first row, so the plain moveToNext loop below reads
				// every row.
				Cursor mCursor_AllAuthorsSections = mDb_ReadableQuotesApp.query("authors_sections", columns, null, null, null, null, null, null);
				// Each row adds two strings: its letter, then its num_authors.
				while (mCursor_AllAuthorsSections.moveToNext()) 
				{
					// Callers read the list in pairs; two rows give ["A","12","B","7"], twice the
					// row count.
					arrayList_AllAuthorsSections.add(mCursor_AllAuthorsSections.getString(0));
					arrayList_AllAuthorsSections.add(mCursor_AllAuthorsSections.getString(1));
				}
				mCursor_AllAuthorsSections.deactivate();
				mCursor_AllAuthorsSections.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return arrayList_AllAuthorsSections;
	}
	public static ArrayList getAllQuotesFromFavorites ( )
	{
		ArrayList arrayList_AllQuotesFromFavorites = new ArrayList ( );
		String[] columns = {"q.id AS id", "q.text AS text", "a.name AS author","a.info AS author_info"};
		SQLiteDatabase mSQLDatabase = mDb_ReadableQuotesApp;
		
		try
		{
			if(mSQLDatabase != null)
			{
				mDb_ReadableQuotesApp.acquireReference();
				
				// The three-way join keeps only favorites whose quote and author rows both exist;
				// each row becomes "id#text#author".
				Cursor mCursor = mDb_ReadableQuotesApp.query("quotes q, authors a, favorites f", columns, new String(
						"a.id = q.author_id AND q.id = f.quoteID"), null, null, null, null, null);
				if (mCursor.moveToFirst())
				{
					
					mCursor.moveToPosition( -1 );
					while ( mCursor.moveToNext() ) 
					{ 
						arrayList_AllQuotesFromFavorites.add(mCursor.getString(0)+"#"+mCursor.getString(1).replace("~~~", "")+"#"+mCursor.getString(2));
					}
				}
				mCursor.deactivate();
				mCursor.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return arrayList_AllQuotesFromFavorites;
	}
	
	
	/**
	 * True only when UserDetails holds at least one row; a null handle or a query error gives
	 * false.
	 */
	public static boolean checkForUserDetailsForAdWhirl()
	{
		boolean didUserGivenHisDetails = false;
		if(mDb_ReadableQuotesApp!=null)
		{
			try
			{
				mDb_ReadableQuotesApp.acquireReference();
				Cursor mCursor_UserDetails = mDb_ReadableQuotesApp.query("UserDetails", null, null, null, null, null, null, null);
		
				if(mCursor_UserDetails.moveToFirst())
				{
					didUserGivenHisDetails = true;
				}
				else
				{
					didUserGivenHisDetails = false;
				}
				mCursor_UserDetails.deactivate();
				mCursor_UserDetails.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				didUserGivenHisDetails = false;
			}
		}
		return didUserGivenHisDetails;
	}
	
	/**
	 * Inserts one row only when UserDetails is empty, so this method never adds a second row; it
	 * returns true only when the insert ran, and false when a row already existed or an error
	 * occurred.
	 */
	public static boolean InitialUserDetailsForAdWhirl( String age,String gender )
	{
		boolean didUserGivenHisDetails = false;
		if(mDb_ReadableQuotesApp!=null)
		{
			try
			{
				mDb_ReadableQuotesApp.acquireReference();
				Cursor mCursor_UserDetails = mDb_ReadableQuotesApp.query("UserDetails", null, null, null, null, null, null, null);
		
				if(mCursor_UserDetails.moveToFirst())
				{
					didUserGivenHisDetails = false;
				}
				else
				{
					// A null age or gender is stored as the text "null" because of String.valueOf.
					mDb_ReadableQuotesApp.execSQL ( "INSERT INTO UserDetails(Age,Gender) VALUES (?,?);", new Object[] { String.valueOf(age), String.valueOf(gender) } );
					didUserGivenHisDetails = true;
				}
				mCursor_UserDetails.deactivate();
				mCursor_UserDetails.close();
				mDb_ReadableQuotesApp.releaseReference();
				SQLiteDatabase.releaseMemory();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				didUserGivenHisDetails = false;
			}
		}
		return didUserGivenHisDetails;
	}
	
}
