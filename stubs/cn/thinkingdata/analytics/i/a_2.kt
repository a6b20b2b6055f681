// Stand-in for the ThinkingData analytics SDK (not on Maven Central), under the obfuscated name the app calls:
// a.g(event, properties) tracks an event (here: written to the log), a.b() flushes, a_2.g(...) is the same
// track call. Nothing is sent anywhere.
package cn.thinkingdata.analytics.i

import android.util.Log
import org.json.JSONObject

class a_2 private constructor() {

    fun g(eventName: String, properties: JSONObject?) {
        Log.i("ThinkingData", "track $eventName $properties")
    }

    fun b() {
        Log.i("ThinkingData", "flush")
    }

    companion object {
        @JvmField
        val a = a_2()

        fun g(eventName: String, properties: JSONObject?) = a.g(eventName, properties)
    }
}
