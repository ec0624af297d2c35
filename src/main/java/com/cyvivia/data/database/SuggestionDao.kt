/*
 * Keeps a table of suggestion titles together with an fts4 full-text table that takes its content
 * from it, and answers prefix searches on the first and full-text searches through the second.
 * replaceAll swaps the whole set inside a transaction. Once the transaction commits, it refills
 * and rebuilds the full-text index.
 */
package com.cyvivia.data.database

import android.database.sqlite.SQLiteDatabase
import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.data.api.model.SuggestionMapper
import rx.Observable
import timber.log.Timber

class SuggestionDao : Dao() {

    override fun createTable(database: SQLiteDatabase?) {
        database?.execSQL("CREATE TABLE suggestions (_id INTEGER PRIMARY KEY, title TEXT)")
        // content='suggestions' makes this an external-content table that holds only the index,
        // and search joins its docid to suggestions._id.
        database?.execSQL("CREATE VIRTUAL TABLE ft_suggestions USING fts4 (content='suggestions', title)")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // On an upgrade from below VERSION_6 both tables are created here.
        if (oldVersion < TVSFDatabase.VERSION_6) {
            createTable(db)
        }
    }

    fun search(query: String): Observable<List<Suggestion>> {
        // MATCH applies fts4 query syntax to title, and the matching docids select which
        // suggestions rows are returned.
        return rawQuery("SELECT * FROM ${Suggestion.TABLE} WHERE _id IN (SELECT docid FROM ft_${Suggestion.TABLE} WHERE ft_${Suggestion.TABLE} MATCH ?)")
                .args(query)
                .run()
                .mapToList(SuggestionMapper.MAPPER)
    }

    fun startsWith(text: String): Observable<List<Suggestion>> {
        // The argument becomes a prefix pattern, for example "Bre" becomes "Bre%" and matches
        // "Bread".
        return query(SELECT("*")
                .FROM(Suggestion.TABLE)
                .WHERE("title LIKE ?"))
                .args("$text%")
                .run()
                .mapToList(SuggestionMapper.MAPPER)
    }

    fun replaceAll(suggestions: Collection<Suggestion>) {
        val transaction = newTransaction()

        val list = arrayListOf<Observable<*>>()

        list.add(deleteAll())

        suggestions.forEach {
            list += insert(Suggestion.TABLE, it.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
        }

        Observable
                .concat(Observable.from(list))
                .subscribe({ },
                        { e ->
                            transaction.end()
                            Timber.e(e, "An error occurred while saving suggestions. Rolling back transaction.")
                        },
                        {
                            transaction.markSuccessful()
                            transaction.end()
                            // The full-text index is refilled only after the commit and outside
                            // the transaction.
                            buildFullTextTable()
                            Timber.d("Saved suggestions. Transaction successful.")
                        })
    }

    fun deleteAll(): Observable<Int> {
        return delete(Suggestion.TABLE)
                .flatMap {
                    // The full-text table is cleared only after the delete on suggestions emits
                    // its count.
                    delete("ft_${Suggestion.TABLE}")
                }
    }

    private fun buildFullTextTable() {
        val statement1 = "INSERT INTO ft_${Suggestion.TABLE} (docid, title) SELECT _id, title FROM ${Suggestion.TABLE}";
        // The 'rebuild' command regenerates the fts4 index from the content table.
        val statement2 = "INSERT INTO ft_${Suggestion.TABLE}(ft_${Suggestion.TABLE}) VALUES('rebuild')";

        db.execute(statement1)
        db.execute(statement2)
    }
}
