/*
 * MediaChatStub is declared as an empty class with no members or behaviour.
 */
package chat.media.model

class MediaChatStub
