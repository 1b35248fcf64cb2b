/*
 * Describes one in-app message as a mutable tree of nested classes, with every field defaulting to
 * a non-null value except deepLink, so a freshly built instance can be read without null checks.
 * Style and Actions both reuse the Action type, and every list field starts empty rather than
 * null.
 */
package com.pritanor.android.inapp.model

class InAppPayload {
    /**
     * messageId, language and status default to the string "0" rather than an empty string.
     */
    var messageId: String = "0"
    var language: String = "0"
    var status: String = "0"
    var active: Boolean = false
    var timestamp: Long = 0
    var campaignName: String = ""
    var tag: Tag = Tag()
    var title: String = ""
    var subtitle: String = ""
    var body: String = ""
    var imageUrl: String = ""
    /**
     * The only nullable field, defaulting to null, so readers must handle a missing value.
     */
    var deepLink: String? = null
    var style: Style = Style()
    var content: Content = Content()
    var tracking: Tracking = Tracking()
    var displayOrder: Int = 0
    var priority: Int = 0
    var retryCount: Int = 0


    class Tag {
        var label: String = ""
    }

    class Style {
        var color: String = ""
        var action: Action = Action()
    }

    class Content {
        var heading: String = ""
        var message: String = ""
        var actions: Actions = Actions()
        var images: ArrayList<String> = ArrayList()
        var tags: ArrayList<String> = ArrayList()
    }

    class Tracking {
        var trackingUrls: ArrayList<String> = ArrayList()
        var customData: ArrayList<KeyValue> = ArrayList()
    }

    class KeyValue {
        var key: String = ""
        var value: String = ""
    }

    class Actions {
        var name: String = ""
        var actionList: ArrayList<Action> = ArrayList()
    }

    class Action {
        var label: String = ""
        var type: String = ""
        var url: String = ""
        var params: ArrayList<ActionParam> = ArrayList()
        var text: String = ""
        var delay: Long = 0
    }

    class ActionParam {
        var key: String = ""
        var value: String = ""
        var dataType: String = ""
        var format: String = ""
    }

}
