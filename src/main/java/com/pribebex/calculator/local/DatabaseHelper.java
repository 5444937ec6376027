/*
 * Single SQLite store for the branch and honour lists. getInstance shares one object, and that
 * object keeps one database handle that it opens when it is constructed. backup replaces a list's
 * rows inside one transaction by deleting first and then inserting. The two getData overloads read
 * rows back into bean objects. For writes, the element type of the list decides which table is
 * touched; for reads, the overload decides.
 */
package com.pribebex.calculator.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.entity.HonourBean;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    private static final String DB_NAME = "calculator.db";

    /**
     * Opened once in the constructor and used by every read and write; nothing here closes it.
     */
    private SQLiteDatabase db;

    public static DatabaseHelper instance;

    /**
     * Synchronized, so threads racing on the first call share one instance. It keeps the
     * application context, not the caller's activity.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // In a new object db is always null, so this always opens the database, and on first
        // install that runs onCreate.
        if (db == null || !db.isOpen()) {
            db = getReadableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BranchTable.CREATE_TABLE_SQL);
        db.execSQL("CREATE TABLE honour (_id integer primary key autoincrement, ID text, NAME text, IMAGE text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and rebuilds them, so every backed-up row is lost when the
        // version changes.
        db.execSQL("DROP TABLE IF EXISTS " + BranchTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS honour");
        onCreate(db);
    }

    private void delete(String id) {
        // SQL "= NULL" never matches, so the null category needs IS NULL; getData splits its query
        // the same way.
        if (id == null) {
            db.delete(BranchTable.TABLE_NAME, BranchTable.ID + " IS NULL", null);
        } else {
            db.delete(BranchTable.TABLE_NAME, BranchTable.ID + " = ?", new String[]{id});
        }
    }

    private void delete() {
        db.delete("honour", null, null);
    }

    private long insert(String parentId, BranchBean.Data data) {
        // An item with no image is skipped and reports -1, the same value SQLite insert returns on
        // failure.
        if (data.getThumb() == null) return -1;
        ContentValues values = new ContentValues();
        // Leaving ID unset stores NULL, which the IS NULL delete and query then find again.
        if (parentId != null)
            values.put(BranchTable.ID, parentId);
        values.put(BranchTable.THUMB, data.getThumb());
        values.put(BranchTable.TITLE, data.getTitle());
        values.put(BranchTable.URL, data.getUrl());
        return db.insert(BranchTable.TABLE_NAME, null, values);
    }

    private long insert(HonourBean.Data data) {
        if (data.getImage() == null) return -1;
        ContentValues values = new ContentValues();
        values.put("ID", data.getId());
        values.put("IMAGE", data.getImage());
        values.put("NAME", data.getCatname());
        return db.insert("honour", null, values);
    }

    public <T> void backup(String id, List<T> data) {
        // A null or empty list returns before the delete, so the old rows are kept rather than
        // wiped.
        if (data == null || data.size() == 0) return;
        db.beginTransaction();
        try {
            // Only the first element decides which table is cleared; the loop then checks each
            // element again to pick the insert.
            if (data.get(0) instanceof HonourBean.Data) {
                delete();
            } else {
                delete(id);
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof HonourBean.Data) {
                    insert((HonourBean.Data) data.get(i));
                } else {
                    // Any element that is not a honour item is cast to a branch item, so a list of
                    // another type throws ClassCastException, which the catch below logs.
                    insert(id, (BranchBean.Data) data.get(i));
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public List<BranchBean.Data> getData(String id) {
        Cursor cursor;
        if (id == null) {
            cursor = db.query(BranchTable.TABLE_NAME, null, BranchTable.ID + " IS NULL", null, null, null, null);
        } else {
            cursor = db.query(BranchTable.TABLE_NAME, null, BranchTable.ID + " = ?", new String[]{id}, null, null, null);
        }
        List<BranchBean.Data> list = null;
        // The list is null only if query returns null; an empty table gives an empty list.
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                BranchBean.Data branch = new BranchBean.Data();
                branch.setId(cursor.getString(cursor.getColumnIndex(BranchTable.ID)));
                branch.setThumb(cursor.getString(cursor.getColumnIndex(BranchTable.THUMB)));
                branch.setTitle(cursor.getString(cursor.getColumnIndex(BranchTable.TITLE)));
                branch.setUrl(cursor.getString(cursor.getColumnIndex(BranchTable.URL)));
                list.add(branch);
            }
            cursor.close();
        }
        return list;
    }

    public List<HonourBean.Data> getData() {
        Cursor cursor = db.query("honour", null, null, null, null, null, null);
        List<HonourBean.Data> dataList = null;
        if (cursor != null) {
            dataList = new ArrayList<>();
            while (cursor.moveToNext()) {
                HonourBean.Data honour = new HonourBean.Data();
                honour.setId(cursor.getString(cursor.getColumnIndex("ID")));
                honour.setCatname(cursor.getString(cursor.getColumnIndex("NAME")));
                honour.setImage(cursor.getString(cursor.getColumnIndex("IMAGE")));
                dataList.add(honour);
            }
            cursor.close();
        }
        return dataList;
    }
}
