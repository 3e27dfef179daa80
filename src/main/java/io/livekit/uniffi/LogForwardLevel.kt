/*
 * Names the five severities a forwarded log entry can carry; unlike the filter, it has no OFF.
 */
package io.livekit.uniffi

enum class LogForwardLevel {
    
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;

    


    companion object
}
