/*
 * Names the columns of the "branch" table and builds its create statement. ID holds the parent
 * category and may be null, while the auto-increment _id is the row key.
 */
package com.pribebex.calculator.local;

public class BranchTable {
    public final static String TABLE_NAME = "branch";

    public final static String _ID = "_id";

    public final static String ID = "ID";

    public final static String THUMB = "THUMB";

    public final static String TITLE = "TITLE";

    public final static String URL = "URL";

    public final static String CREATE_TABLE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" + _ID + " integer primary key autoincrement, "
                    + ID + " text, "
                    + THUMB + " text, "
                    + TITLE + " text, "
                    + URL + " text"
                    + ");";
}
