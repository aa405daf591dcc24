/*
 * Base for a SQLite table whose subclasses supply the column definitions and a
 * model-to-ContentValues mapping. create assembles a CREATE TABLE statement with an autoincrement
 * _id key plus each column from columns(), and insert writes one model as a row; both catch and
 * log any thrown error instead of propagating it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.apm.insight.l.l11ili;
import com.apm.insight.l_2;

import java.util.HashMap;

/**
 * 数据表。
 *
 */
public abstract class DatabaseTable<T> {

    protected final String tableName;
    protected final String suffix;

    protected DatabaseTable(String tableName) {
        suffix = "";
        this.tableName = tableName;
    }

    /**
     * 获取 model 对应的 ContentValues。
     */
    protected abstract ContentValues toValues(T model);

    /**
     * 建表所需的列名与类型。
     */
    protected abstract HashMap<String, String> columns();

    /**
     * 创建数据表。
     */
    public void create(SQLiteDatabase db) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE ");
            // Example: columns {name: TEXT} build "CREATE TABLE t (_id INTEGER PRIMARY KEY
            // AUTOINCREMENT, name TEXT," and the trailing comma is then swapped for ")"; column
            // order follows HashMap iteration.
            builder.append(tableName).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            HashMap<String, String> map = columns();
            // A null map skips the statement, so no table is created.
            if (map != null) {
                for (String key : map.keySet()) {
                    builder.append(key).append(" ").append(map.get(key));
                    builder.append(",");
                }
                builder.delete(builder.length() - 1, builder.length());
                builder.append(")");
                db.execSQL(builder.toString());
            }
        } catch (Throwable t) {
            l_2.li1llI1ll().li1llI1ll("", t);
        }
    }

    /**
     * 插入数据。
     */
    public void insert(SQLiteDatabase db, T model) {
        // A null database or model is ignored without logging.
        if (db == null || model == null) {
            return;
        }
        try {
            db.insert(tableName, null, toValues(model));
        } catch (Throwable t) {
            l11ili.l(t);
        }
    }
}
