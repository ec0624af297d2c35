// Stand-in for the SQLBrite DAO library's (com.hannesdorfmann.sqlbrite.dao) statement type, which no
// registry serves: a finished SQL statement that a Dao can query, with the tables it reads.
package com.hannesdorfmann.sqlbrite.dao.sql;

import java.util.Set;

public interface SqlFinishedStatement {

  /** The SQL text of the statement. */
  String getSql();

  /** The tables the statement reads, so that writes to them re-run the query. */
  Set<String> getTables();
}
