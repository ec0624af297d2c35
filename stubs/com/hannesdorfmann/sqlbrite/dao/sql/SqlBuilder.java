// Stand-in for the SQLBrite DAO library's (com.hannesdorfmann.sqlbrite.dao) SQL builder, which no
// registry serves: SELECT ... FROM ... JOIN ... WHERE ... clauses appended in call order.
package com.hannesdorfmann.sqlbrite.dao.sql;

import android.database.sqlite.SQLiteDatabase;
import java.util.LinkedHashSet;
import java.util.Set;

public class SqlBuilder implements SqlFinishedStatement {

  private final StringBuilder sql = new StringBuilder();
  private final Set<String> tables = new LinkedHashSet<>();

  private SqlBuilder(String start) {
    sql.append(start);
  }

  public static SqlBuilder select(String... columns) {
    return new SqlBuilder("SELECT " + join(columns));
  }

  public static SqlBuilder createTable(String table, String... columns) {
    return new SqlBuilder("CREATE TABLE " + table + " (" + join(columns) + ")");
  }

  private static String join(String... parts) {
    StringBuilder out = new StringBuilder();
    for (String part : parts) {
      if (out.length() > 0) out.append(", ");
      out.append(part);
    }
    return out.toString();
  }

  private SqlBuilder clause(String keyword, String text) {
    sql.append(' ').append(keyword).append(' ').append(text);
    return this;
  }

  public SqlBuilder FROM(String... tables) {
    for (String table : tables) this.tables.add(table);
    return clause("FROM", join(tables));
  }

  public SqlBuilder LEFT_OUTER_JOIN(String table) {
    tables.add(table);
    return clause("LEFT OUTER JOIN", table);
  }

  public SqlBuilder ON(String condition) {
    return clause("ON", condition);
  }

  public SqlBuilder WHERE(String condition) {
    return clause("WHERE", condition);
  }

  public SqlBuilder GROUP_BY(String columns) {
    return clause("GROUP BY", columns);
  }

  public SqlBuilder HAVING(String condition) {
    return clause("HAVING", condition);
  }

  public SqlBuilder ORDER_BY(String order) {
    return clause("ORDER BY", order);
  }

  public SqlBuilder LIMIT(String limit) {
    return clause("LIMIT", limit);
  }

  /** Runs the statement (a CREATE TABLE) on the given database. */
  public void execute(SQLiteDatabase database) {
    database.execSQL(sql.toString());
  }

  @Override public String getSql() {
    return sql.toString();
  }

  @Override public Set<String> getTables() {
    return tables;
  }

  @Override public String toString() {
    return sql.toString();
  }
}
