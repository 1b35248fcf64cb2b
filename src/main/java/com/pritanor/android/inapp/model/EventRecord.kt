/*
 * Holds an event's name, date and payload; reading any unassigned field throws.
 */
package com.pritanor.android.inapp.model

class EventRecord {
    lateinit var eventName: String
    lateinit var eventDate: String
    lateinit var eventPayload: String
}
