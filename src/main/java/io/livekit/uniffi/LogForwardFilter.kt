/*
 * Lists log filter thresholds from OFF through TRACE, in declared order.
 */
package io.livekit.uniffi

enum class LogForwardFilter {
    
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;

    


    companion object
}
