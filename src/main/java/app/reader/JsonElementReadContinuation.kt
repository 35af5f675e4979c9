/*
 * Peeks the controller's next token and reads a value, object or array to match it, failing on any
 * other token.
 */
package app.reader

import app.core.RecursiveScope
import app.db.JsonElementReader
import app.json.JsonValue
import app.parse.ConnectionController

class JsonElementReadContinuation(private val source: JsonElementReader) {

    suspend fun read(scope: RecursiveScope): JsonValue {
        val conn = source.controller as ConnectionController
        val token = conn.peekToken()
        return when (token.toInt()) {
            1 -> source.readValue(true)
            0 -> source.readValue(false)
            6 -> source.readObject(scope)
            8 -> source.readArray()
            else -> conn.fail("Can't begin reading element, unexpected token")
        }
    }
}
