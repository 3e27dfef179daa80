/*
 * Mutable pair of a name string and a value string, compared by both fields.
 */
package uniffi.livekit_net

data class Header (
    var `name`: kotlin.String
    ,
    var `value`: kotlin.String
) {
    companion object
}
