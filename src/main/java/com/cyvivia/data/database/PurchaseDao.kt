/*
 * Mirrors the user's purchases as order and product id pairs in the purchases table. saveAll
 * replaces the whole set inside one transaction, so readers see either the old set or the new set.
 * The table is created for databases upgraded from versions before 5.
 */
package com.cyvivia.data.database

import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.Purchase
import com.cyvivia.data.api.model.PurchaseMapper

import timber.log.Timber

import rx.Observable

class PurchaseDao : Dao() {
    fun getAll(): Observable<List<Purchase>> {
        return query(SELECT("*").FROM("purchases")).run().mapToList(PurchaseMapper.MAPPER)
    }

    fun save(purchase: Purchase): Observable<Long> {
        return insert("purchases", purchase.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun saveAll(purchases: Collection<Purchase>) {
        val transaction = newTransaction()
        // Replace all stored purchases: delete first, then insert each one
        val operations = ArrayList<Observable<out Any>>()
        // The delete is queued first, and concat runs the operations in list order. So the old
        // rows are removed before the new ones are inserted, all in the same transaction.
        operations.add(deleteAll())
        purchases.mapTo(operations) { insert("purchases", it.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE) }
        Observable.concat(Observable.from(operations))
                .subscribe(
                    {},
                    {
                        // An error in the delete or in any insert ends the transaction without
                        // marking it successful. The stored purchases then stay as they were.
                        transaction.end()
                        Timber.e(it, "An error occurred while saving purchases. Rolling back transaction.")
                    },
                    {
                        transaction.markSuccessful()
                        // An empty collection still commits, which leaves the table empty.
                        transaction.end()
                        Timber.d("Saved ${purchases.size} purchases. Transaction successful.")
                    })
    }

    fun deleteAll(): Observable<Int> {
        // The count is logged on every emission, including when saveAll calls this.
        return delete("purchases").doOnNext { Timber.d("Deleted $it purchases.") }
    }

    override fun createTable(database: SQLiteDatabase?) {
        CREATE_TABLE("purchases",
                "order_id TEXT NOT NULL",
                "product_id TEXT NOT NULL")
                .execute(database)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Databases created at version 5 or later get the table from createTable, so only older
        // ones need it added here.
        if (oldVersion < 5) {
            createTable(db)
        }
    }
}
