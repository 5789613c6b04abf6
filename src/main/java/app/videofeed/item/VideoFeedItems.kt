/*
 * Declares an empty class with no members or behaviour.
 */
package app.videofeed.item

class VideoFeedItems
