// Stand-in for the SQLBrite DAO library's Dao (com.hannesdorfmann.sqlbrite.dao), which no registry
// serves. Built on the served com.squareup.sqlbrite BriteDatabase: queries re-emit when a write
// touches one of their tables; inserts, updates and deletes run when subscribed.
package com.hannesdorfmann.sqlbrite.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.hannesdorfmann.sqlbrite.dao.sql.SqlBuilder;
import com.hannesdorfmann.sqlbrite.dao.sql.SqlFinishedStatement;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.QueryObservable;
import java.util.Collections;
import java.util.Set;
import rx.Observable;

public abstract class Dao {

  /** Set by {@link DaoManager} when the database is built. */
  protected BriteDatabase db;

  void setSqlBriteDb(BriteDatabase db) {
    this.db = db;
  }

  public abstract void createTable(SQLiteDatabase database);

  public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

  protected SqlBuilder SELECT(String... columns) {
    return SqlBuilder.select(columns);
  }

  protected SqlBuilder CREATE_TABLE(String table, String... columnDefinitions) {
    return SqlBuilder.createTable(table, columnDefinitions);
  }

  protected QueryBuilder query(SqlFinishedStatement statement) {
    return new QueryBuilder(statement.getTables(), statement.getSql());
  }

  /** A query in plain SQL; it re-runs when the given table changes. */
  protected QueryBuilder rawQuery(String table, String sql) {
    return new QueryBuilder(Collections.singleton(table), sql);
  }

  /** A query in plain SQL that names no table, so it runs once per subscription. */
  protected QueryBuilder rawQuery(String sql) {
    return new QueryBuilder(Collections.<String>emptySet(), sql);
  }

  protected BriteDatabase.Transaction newTransaction() {
    return db.newTransaction();
  }

  protected Observable<Long> insert(final String table, final ContentValues values) {
    return Observable.fromCallable(() -> db.insert(table, values));
  }

  protected Observable<Long> insert(final String table, final ContentValues values,
      final int conflictAlgorithm) {
    return Observable.fromCallable(() -> db.insert(table, values, conflictAlgorithm));
  }

  protected Observable<Integer> update(final String table, final ContentValues values,
      final String whereClause, final String[] whereArgs) {
    return Observable.fromCallable(() -> db.update(table, values, whereClause, whereArgs));
  }

  protected Observable<Integer> update(String table, ContentValues values, String whereClause,
      String firstArg, String... moreArgs) {
    return update(table, values, whereClause, prepend(firstArg, moreArgs));
  }

  protected Observable<Integer> delete(String table) {
    return delete(table, null);
  }

  protected Observable<Integer> delete(final String table, final String whereClause,
      final String... whereArgs) {
    return Observable.fromCallable(() -> db.delete(table, whereClause, whereArgs));
  }

  private static String[] prepend(String first, String[] more) {
    String[] all = new String[more.length + 1];
    all[0] = first;
    System.arraycopy(more, 0, all, 1, more.length);
    return all;
  }

  /** A query waiting for its arguments; {@link #run()} hands it to the BriteDatabase. */
  public class QueryBuilder {
    private final Set<String> tables;
    private final String sql;
    private String[] args = new String[0];

    QueryBuilder(Set<String> tables, String sql) {
      this.tables = tables;
      this.sql = sql;
    }

    public QueryBuilder args(String... args) {
      this.args = args;
      return this;
    }

    public QueryObservable run() {
      return db.createQuery(tables, sql, args);
    }
  }
}
