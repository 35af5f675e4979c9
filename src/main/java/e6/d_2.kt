/*
 * Builds a Handler for a given Looper whose messages are asynchronous. On API 28 and later it uses
 * Handler.createAsync, found by reflection. Below that it uses the hidden three-argument
 * constructor with async set to true, and it falls back to a plain Handler if that constructor is
 * absent.
 */
package e6

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class d_2 {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Any failure while building c_2 on the main looper is swallowed, which leaves this
            // local null.
            val main: c_2? = runCatching { c_2(a(Looper.getMainLooper()), false) }.getOrNull()
        }

        @JvmStatic
        fun a(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java
                        .getDeclaredMethod(
                                "createAsync",
                                Looper::class.java
                        )
                        .invoke(null, looper) as Handler
            }
            val declaredConstructor: Constructor<Handler> = try {
                Handler::class.java
                        .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                        )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            return declaredConstructor.newInstance(looper, null, true)
        }
    }
}
