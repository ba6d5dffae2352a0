// Small working replacement of WorkManager (androidx.work, an AAR that can't be had): a request's key-value input.
package androidx.work

class Data private constructor(private val values: Map<String, Any?>) {
    fun getString(key: String): String? = values[key] as? String

    @Suppress("UNCHECKED_CAST")
    fun getStringArray(key: String): Array<String>? = (values[key] as? Array<String>)?.copyOf()

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun putString(key: String, value: String?) = apply { values[key] = value }

        fun putStringArray(key: String, value: Array<String>) = apply { values[key] = value.copyOf() }

        fun build() = Data(LinkedHashMap(values))
    }
}
