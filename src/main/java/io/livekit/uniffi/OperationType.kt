/*
 * Enumerates four operation kinds: create, update, delete and reaction.
 */
package io.livekit.uniffi

enum class OperationType {
    
    CREATE,
    UPDATE,
    DELETE,
    REACTION;

    


    companion object
}
