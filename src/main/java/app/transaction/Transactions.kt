@file:JvmName("Transactions")
package app.transaction

/** A new Transaction, filled in by the given builder. */
fun newTransaction(builder: (Transaction) -> Any?): Transaction = Transaction().also { builder(it) }
