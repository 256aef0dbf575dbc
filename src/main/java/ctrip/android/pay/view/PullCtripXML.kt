package ctrip.android.pay.view

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Reads a pay service's XML pay text into a map of element name to text.
 */
object PullCtripXML {

    /**
     * Adds each element's text to valueMap and returns it; null for an empty or unreadable text.
     */
    @JvmStatic
    fun getValueMapl(xml: String?, valueMap: HashMap<String, String>): HashMap<String, String>? {
        if (xml.isNullOrEmpty()) {
            return null
        }
        return try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var tag: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> {
                        val text = parser.text?.trim()
                        if (tag != null && !text.isNullOrEmpty()) {
                            valueMap[tag] = text
                        }
                    }
                    XmlPullParser.END_TAG -> tag = null
                }
                event = parser.next()
            }
            valueMap
        } catch (e: Exception) {
            null
        }
    }
}
